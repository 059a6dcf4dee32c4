package com.valnelin.android.kat6wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.valnelin.android.mqtt.MqttAndroidClient;

import stubs.ControllerStandIn;
import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityKat6Test {

    private LocalBroker broker;
    private ControllerStandIn device;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        broker = AppHarness.servers();
        device = ControllerStandIn.start();
        broker.published.clear();
        broker.subscribed.clear();
        device.reset();
        disconnect();
    }

    @After
    public void tearDown() throws Exception {
        disconnect();
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    /** Closes the app's shared broker connection and waits for it, so that no disconnect is under way when a test connects. */
    private void disconnect() throws Exception {
        MqttAndroidClient mqtt = new MqttAndroidClient(RuntimeEnvironment.getApplication(), "ssl://broker.example:8883", MainActivity.MQTT_ID);
        if (mqtt.isConnected()) {
            mqtt.disconnect().waitForCompletion(5000);
        }
        AppHarness.waitFor("the disconnect", () -> !broker.clients().contains(MainActivity.MQTT_ID));
    }

    private static void store(int e, String ip, String id) {
        AppHarness.prefs().edit().putString(e + "k6etip", ip).putString(e + "k6idesp", id).apply();
    }

    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        ActivityController<T> c = AppHarness.follow(from, cls);
        started.add(c);
        return c.get();
    }

    /** Starts the app, which opens category 6, and presses the schedule button on the given screen. */
    private ScheduleActivityKat6 openSchedule(int screen) throws Exception {
        ActivityController<? extends Activity> main = AppHarness.launch();
        started.add(main);
        MainActivityKat6 kat6 = follow(main.get(), MainActivityKat6.class);
        for (int e = 1; e < screen; e++) {
            kat6.findViewById(R.id.btArrowRight).performClick();
        }
        kat6.findViewById(R.id.ibSchedule).performClick();
        return follow(kat6, ScheduleActivityKat6.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheShownDevicesSchedulesAndPublishesTheEditedOne() throws Exception {
        store(1, "192.168.1.60", "kat6_a");
        store(2, "192.168.1.61", "kat6_b");
        AppHarness.prefs().edit().putString("2k6masschedule010", "1").putString("2k6masschedule011", "30")
                .putString("2k6masschedule0110", "2").apply();
        ScheduleActivityKat6 schedule = openSchedule(2);
        assertTrue(text(schedule, R.id.tvr1), text(schedule, R.id.tvr1).matches(".* 30.* k3"));

        schedule.findViewById(R.id.bt3).performClick();
        select(schedule, R.id.spinner1, 3);
        select(schedule, R.id.spinnerSek, 15);
        select(schedule, R.id.spinnerMin, 30);
        select(schedule, R.id.spinnerHour, 8);
        select(schedule, R.id.spinnerNomerKanala, 1);
        ((CompoundButton) schedule.findViewById(R.id.rbSched1)).setChecked(true);
        ((CompoundButton) schedule.findViewById(R.id.rbSched3)).setChecked(true);
        ((CompoundButton) schedule.findViewById(R.id.rbSched10)).setChecked(true);
        AppHarness.waitFor("the connection", () -> broker.published.stream().anyMatch(m -> m.endsWith("/NomKan1/Kanal 21")));
        schedule.findViewById(R.id.btSave1).performClick();

        AppHarness.waitFor("the schedule", () -> broker.published.contains("/kat6_b/Schedule 2 3 15 30 8 1 1 5 1 2024 1"));
        assertEquals("3", AppHarness.prefs().getString("2k6masschedule030", ""));
        assertTrue(text(schedule, R.id.tvr3), text(schedule, R.id.tvr3).endsWith(" k2"));
    }

    @Test
    public void atTheAccessPointTheScheduleIsPosted() throws Exception {
        store(1, "192.168.4.1", "kat6_ap");
        ScheduleActivityKat6 schedule = openSchedule(1);
        schedule.findViewById(R.id.bt12).performClick();
        schedule.findViewById(R.id.btSave1).performClick();
        AppHarness.waitFor("the posted schedule", () -> device.scheduleLines.contains("11 0 0 0 0 1 1 0 0 2024 0"));
        assertEquals("11", AppHarness.prefs().getString("1k6masschedule128", ""));
    }
}
