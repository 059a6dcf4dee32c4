package com.valnelin.android.kat6wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ControllerStandIn;
import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class MainActivityKat6Test {

    private LocalBroker broker;
    private ControllerStandIn device;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        broker = AppHarness.servers();
        device = ControllerStandIn.start();
        broker.published.clear();
        broker.subscribed.clear();
        device.reset();
    }

    @After
    public void tearDown() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    /** Stores a category-6 device on screen e, as AddActivity does. */
    private static void store(int e, String ip, String id, String name) {
        AppHarness.prefs().edit().putString(e + "k6etip", ip).putString(e + "k6idesp", id)
                .putString(e + "k6etNameDevice", name).apply();
    }

    private MainActivityKat6 start() throws Exception {
        ActivityController<? extends Activity> main = AppHarness.launch();
        started.add(main);
        ActivityController<MainActivityKat6> kat6 = AppHarness.follow(main.get(), MainActivityKat6.class);
        started.add(kat6);
        return kat6.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void startOpensCategory6ShowsDeviceAndFollowsIt() throws Exception {
        store(1, "192.168.1.60", "kat6_a", "Теплица 6");
        store(2, "192.168.1.61", "kat6_b", "Погреб");
        AppHarness.prefs().edit().putString("1k6NameKanal1", "Окно").putString("1k6NameKanal6", "Насос")
                .putString("1k6temp", "22").putString("1k6vlag", "50").putString("1k6chisloshagov1", "3")
                .putString("1k6etTempzad1", "25").putString("1k6etGistereziszad1", "4").putString("1k6etVlagn1", "0")
                .putString("1k6etVlagn2", "60").putString("1k6etGistereziszad2", "5").apply();

        MainActivityKat6 kat6 = start();
        assertEquals("kat6", AppHarness.prefs().getString("mainact", ""));
        assertEquals("Теплица 6", text(kat6, R.id.tvNameDevice));
        assertEquals("Окно", text(kat6, R.id.tvNomkanal1));
        assertEquals("Насос", text(kat6, R.id.tvNomkanal6));
        assertEquals("T=22C°", text(kat6, R.id.tvTemp));
        assertEquals("H=50%", text(kat6, R.id.tvVlagn));
        assertEquals("3 шаг.", text(kat6, R.id.tvChisloshagov1));
        assertEquals("25° 21° 60% 55%", text(kat6, R.id.tvVerhnPorog1) + " " + text(kat6, R.id.tvNignPorog1)
                + " " + text(kat6, R.id.tvVerhnPorog2) + " " + text(kat6, R.id.tvNignPorog2));

        AppHarness.waitFor("the state request", () -> broker.published.contains("/kat6_a/NomKan1/Kanal 21"));
        assertTrue(broker.subscribed.contains("/kat6_a/esp/Relay/6"));
        assertTrue(broker.subscribed.contains("/kat6_b/esp/DHT/Temperature"));
        broker.publish("/kat6_a/esp/Relay/6", "1");
        broker.publish("/kat6_a/esp/DHT/Temperature", "24.5");
        AppHarness.waitFor("the device's temperature", () -> text(kat6, R.id.tvTemp).equals("T=24C°"));
        assertTrue(checked(kat6, R.id.switch6));
    }
}
