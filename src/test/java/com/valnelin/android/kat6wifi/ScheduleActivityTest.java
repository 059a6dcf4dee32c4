package com.valnelin.android.kat6wifi;

import static com.valnelin.android.kat6wifi.AppHarness.select;
import static com.valnelin.android.kat6wifi.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ControllerStandIn;
import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private LocalBroker broker;
    private ControllerStandIn standIn;

    @Before
    public void setUp() {
        broker = AppHarness.servers();
        standIn = ControllerStandIn.start();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
    }

    @Test
    public void weekdayScheduleReachesBrokerAndReopensStored() throws Exception {
        AppHarness.prefs().edit().putString("etip1", "192.168.1.50").putString("idesp1", "kat1_test1")
                .putString("etip2", "192.168.1.51").putString("idesp2", "kat1_test2").apply();
        Activity main = AppHarness.launch().get();
        // Kanal 21 is what the main screen publishes for slot 1 once connected, so waiting for it
        // makes sure the MQTT link is up before the schedule is sent.
        AppHarness.waitFor("the main screen's connection", () -> broker.published.contains("/kat1_test1/Kanal 21"));

        ActivityController<ScheduleActivity> scheduleController = openSchedule(main, R.id.ibSchedule1);
        Activity schedule = scheduleController.get();
        // bt2 picks the second row, which goes out as row 1 in the line below, just as bt10 goes
        // out as 9 in the access-point test.
        schedule.findViewById(R.id.bt2).performClick();
        select(schedule, R.id.spinner1, 3);
        select(schedule, R.id.spinnerSek, 15);
        select(schedule, R.id.spinnerMin, 30);
        select(schedule, R.id.spinnerHour, 7);
        schedule.findViewById(R.id.rbSched1).performClick();
        schedule.findViewById(R.id.rbSched3).performClick();
        schedule.findViewById(R.id.rbSched10).performClick();
        schedule.findViewById(R.id.btSave1).performClick();

        // The fields trace the picks: row 1, then spinner1, seconds, minutes and hour at positions
        // 3, 15, 30 and 7. Next, 1 1 are the untouched day and month spinners at position 0, and 5
        // is the days Monday (1) plus Wednesday (4). Last come 1 for rbSched10 and 2024 for year
        // position 0.
        AppHarness.waitFor("the schedule line", () -> broker.published.contains("/kat1_test1/Schedule 1 3 15 30 7 1 1 5 1 2024"));
        String row2 = text(schedule, R.id.tvr2);
        assertTrue(row2, row2.contains("Пн ") && row2.contains("Ср ") && row2.endsWith("7ч 30м 15с Вкл"));
        // The same day mask 5 is kept for slot 1, row 2, field 6.
        assertEquals("5", AppHarness.prefs().getString("1masschedule26", ""));

        schedule.findViewById(R.id.btVernutsya2).performClick();
        assertTrue(schedule.isFinishing());
        AppHarness.handBack(main, schedule);
        // The schedule screen is destroyed completely, so the refresh and client check below show
        // that the main screen's MQTT connection outlives it.
        scheduleController.pause().stop().destroy();
        // Cleared so the wait below can only be met by a Kanal 21 sent after the refresh press.
        broker.published.clear();
        main.findViewById(R.id.ibRefresh1).performClick();
        AppHarness.waitFor("a request from the main screen", () -> broker.published.contains("/kat1_test1/Kanal 21"));
        assertTrue(broker.clients().contains(MainActivity.MQTT_ID));

        assertEquals("Не задано", text(openSchedule(main, R.id.ibSchedule2).get(), R.id.tvr2)); // device 2 lists none of it
        Activity again = openSchedule(main, R.id.ibSchedule1).get();
        // The reopened screen rebuilds row 2's list text from preferences, so it must match what
        // was shown before.
        assertEquals(row2, text(again, R.id.tvr2));
        again.findViewById(R.id.bt2).performClick();
        // Lets posted main-thread work run before the spinner positions are read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals(7, ((Spinner) again.findViewById(R.id.spinnerHour)).getSelectedItemPosition());
        assertTrue(((CheckBox) again.findViewById(R.id.rbSched3)).isChecked());
        // rbSched2 was never picked, so only the saved days may come back checked.
        assertFalse(((CheckBox) again.findViewById(R.id.rbSched2)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rbSched10)).isChecked());
    }

    @Test
    public void scheduleOfAccessPointDeviceReachesStandIn() throws Exception {
        AppHarness.prefs().edit().putString("etip1", "192.168.4.1").putString("idesp1", "kat1_ap")
                .putString("1masschedule107", "0").apply(); // row 10 stored as mode 0
        Activity main = AppHarness.launch().get();

        ActivityController<ScheduleActivity> controller = openSchedule(main, R.id.ibSchedule1);
        Activity schedule = controller.get();
        schedule.findViewById(R.id.bt10).performClick();
        select(schedule, R.id.spinner1, 6);
        select(schedule, R.id.spinnerHour, 8);
        select(schedule, R.id.spinnerMonthDya, 14);
        select(schedule, R.id.spinnerMonth, 2);
        select(schedule, R.id.spinnerYear, 1);
        schedule.findViewById(R.id.rbSched12).performClick();
        controller.pause().resume(); // the user leaves the app and comes back: the open row keeps its edits
        schedule.findViewById(R.id.btSave1).performClick();

        // Row 9 for bt10; day position 14 and month position 2 go out as 15 and 3, rbSched12 as 2,
        // and year position 1 as 2025.
        AppHarness.waitFor("the schedule post", () -> standIn.scheduleLines.contains("9 6 0 0 8 15 3 0 2 2025"));
        // The access-point device gets the schedule only by HTTP: nothing was published on any
        // Schedule topic.
        assertTrue(broker.published.stream().noneMatch(m -> m.contains("/Schedule")));
        Activity again = openSchedule(main, R.id.ibSchedule1).get();
        again.findViewById(R.id.bt10).performClick();
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinnerYear)).getSelectedItemPosition()); // the year is kept
    }

    @Test
    public void aRowOpensWithItsOwnDaysAndTheListKeepsEachRowsDays() throws Exception {
        // Row 1 holds days 5 (Monday and Wednesday) and row 2 holds 16, the value that the
        // rbSched5 check box shows.
        AppHarness.prefs().edit().putString("etip1", "192.168.4.1").putString("idesp1", "kat1_ap")
                .putString("1masschedule10", "3").putString("1masschedule16", "5")
                .putString("1masschedule20", "3").putString("1masschedule26", "16").apply();
        Activity schedule = openSchedule(AppHarness.launch().get(), R.id.ibSchedule1).get();
        schedule.findViewById(R.id.bt1).performClick();
        schedule.findViewById(R.id.btSave1).performClick();
        // Saving row 1 and then opening row 2 must not carry row 1's days into row 2's check
        // boxes.
        schedule.findViewById(R.id.bt2).performClick();
        assertFalse(((CheckBox) schedule.findViewById(R.id.rbSched1)).isChecked());
        assertFalse(((CheckBox) schedule.findViewById(R.id.rbSched3)).isChecked());
        assertTrue(((CheckBox) schedule.findViewById(R.id.rbSched5)).isChecked());
        schedule.findViewById(R.id.btSave1).performClick();
        // Saving row 2 keeps its own mask 16, while row 1's list text still shows Monday and
        // Wednesday but not Friday.
        assertEquals("16", AppHarness.prefs().getString("1masschedule26", ""));
        String row1 = text(schedule, R.id.tvr1);
        assertTrue(row1, row1.contains("Пн ") && row1.contains("Ср ") && !row1.contains("Пт "));
    }

    /**
     * Presses a slot's schedule button and returns the controller of the ScheduleActivity it
     * started, so a caller can also drive that screen's lifecycle.
     */
    private static ActivityController<ScheduleActivity> openSchedule(Activity main, int button) {
        main.findViewById(button).performClick();
        return AppHarness.follow(main, ScheduleActivity.class);
    }
}
