package com.valnelin.android.kat6wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        LocalBroker broker = AppHarness.servers();
        broker.published.clear();
        broker.subscribed.clear();
        AppHarness.prefs().edit().putString("etip1", "192.168.1.50").putString("idesp1", "kat1_test1")
                .putString("etNameDevice1", "Теплица").putString("1k6etip", "192.168.1.60")
                .putString("1k6idesp", "kat6_test6").putString("1k6etNameDevice", "Полив")
                .putString("1k6NameKanal2", "Насос").apply();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> c : started) c.pause().stop().destroy();
    }

    /** Presses the screen's info button and presses Share there; returns the chooser's ACTION_SEND. */
    private Intent share(Activity from) {
        from.findViewById(R.id.ibInfo).performClick();
        ActivityController<InfoActivity2> c = AppHarness.follow(from, InfoActivity2.class);
        started.add(c);
        c.get().findViewById(R.id.btShared).performClick();
        Intent chooser = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void infoScreenShowsVersionOpensManualAndSharesDevices() throws Exception {
        ActivityController<? extends Activity> main = AppHarness.launch();
        started.add(main);

        Intent send = share(main.get());

        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("etip1=192.168.1.50|idesp1=kat1_test1|etNameDevice1=Теплица|1k6etip=192.168.1.60|"
                + "1k6idesp=kat6_test6|1k6etNameDevice=Полив|1k6NameKanal2=Насос|", send.getStringExtra(Intent.EXTRA_TEXT));
        Activity info = started.get(1).get();
        assertEquals("Версия 1.0", ((TextView) info.findViewById(R.id.tvVersion)).getText().toString());
        info.findViewById(R.id.button).performClick();
        Intent manual = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals("http://device.example/app/instruction_app_kat6.pdf", manual.getDataString());
    }

    @Test
    public void listSharedFromCategory6ScreenImportsIntoMainScreen() throws Exception {
        AppHarness.prefs().edit().putString("mainact", "kat6").apply();
        ActivityController<? extends Activity> main = AppHarness.launch();
        started.add(main);
        ActivityController<MainActivityKat6> kat6 = AppHarness.follow(main.get(), MainActivityKat6.class);
        started.add(kat6);
        Intent send = share(kat6.get());

        AppHarness.prefs().edit().clear().commit();
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class, send).setup();
        started.add(other);

        assertEquals("kat1_test1", AppHarness.prefs().getString("idesp1", ""));
        assertEquals("Насос", AppHarness.prefs().getString("1k6NameKanal2", ""));
        assertEquals("kat6_test6", AppHarness.prefs().getString("1k6idesp", ""));
        assertEquals("Теплица", ((TextView) other.get().findViewById(R.id.tvNameDevice1)).getText().toString());
        assertEquals(View.VISIBLE, other.get().findViewById(R.id.btArrowRight).getVisibility());
    }
}
