/*
 * Robolectric tests check ScheduleActivityKat6, reached from MainActivityKat6 by the schedule
 * button on a chosen screen. Each test stores devices and schedule rows in shared preferences,
 * opens the schedule list, and edits a row with its button, the spinners and the day buttons. It
 * then checks what btSave1 publishes through the LocalBroker or posts to ControllerStandIn, and
 * what is stored and shown afterwards. Rows are kept under keys prefixed with the screen number,
 * so screen 2 reads "2k6…" keys.
 */
package com.valnelin.android.kat6wifi;

import static com.valnelin.android.kat6wifi.AppHarness.select;
import static com.valnelin.android.kat6wifi.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ControllerStandIn;
import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityKat6Test {

    private LocalBroker broker;
    private ControllerStandIn device;

    @Before
    public void setUp() {
        broker = AppHarness.servers();
        device = ControllerStandIn.start();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
    }

    private static void store(int e, String ip, String id) {
        // Only address and id are stored; the schedule screen needs no device name.
        AppHarness.prefs().edit().putString(e + "k6etip", ip).putString(e + "k6idesp", id).apply();
    }

    /** Starts the app, which opens category 6, and presses the schedule button on the given screen. */
    private ActivityController<ScheduleActivityKat6> openSchedule(int screen) throws Exception {
        MainActivityKat6 kat6 = AppHarness.follow(AppHarness.launch().get(), MainActivityKat6.class).get();
        // The right arrow is pressed screen - 1 times, so screen 2 takes one press.
        for (int e = 1; e < screen; e++) {
            kat6.findViewById(R.id.btArrowRight).performClick();
        }
        kat6.findViewById(R.id.ibSchedule).performClick();
        return AppHarness.follow(kat6, ScheduleActivityKat6.class);
    }

    @Test
    public void listsTheShownDevicesSchedulesAndPublishesTheEditedOne() throws Exception {
        store(1, "192.168.1.60", "kat6_a");
        store(2, "192.168.1.61", "kat6_b");
        // Stored values for row 1 of screen 2; the list must show its 30 and end with " k3".
        AppHarness.prefs().edit().putString("2k6masschedule010", "1").putString("2k6masschedule011", "30")
                .putString("2k6masschedule0110", "2").apply();
        ScheduleActivityKat6 schedule = openSchedule(2).get();
        assertTrue(text(schedule, R.id.tvr1), text(schedule, R.id.tvr1).matches(".* 30.* k3"));

        // The row button opens row 3 for editing; the spinners are then set by position.
        schedule.findViewById(R.id.bt3).performClick();
        select(schedule, R.id.spinner1, 3);
        select(schedule, R.id.spinnerSek, 15);
        select(schedule, R.id.spinnerMin, 30);
        select(schedule, R.id.spinnerHour, 8);
        select(schedule, R.id.spinnerNomerKanala, 1);
        ((CompoundButton) schedule.findViewById(R.id.rbSched1)).setChecked(true);
        ((CompoundButton) schedule.findViewById(R.id.rbSched3)).setChecked(true);
        ((CompoundButton) schedule.findViewById(R.id.rbSched10)).setChecked(true);
        // Saving is done only after a connection's state request has been published.
        AppHarness.waitFor("the connection", () -> broker.published.stream().anyMatch(m -> m.endsWith("/NomKan1/Kanal 21")));
        schedule.findViewById(R.id.btSave1).performClick();

        AppHarness.waitFor("the schedule", () -> broker.published.contains("/kat6_b/Schedule 2 3 15 30 8 1 1 5 1 2024 1"));
        // The saved spinner position 3 is kept under "2k6masschedule030".
        assertEquals("3", AppHarness.prefs().getString("2k6masschedule030", ""));
        // Channel spinner position 1 makes row 3 end with " k2".
        assertTrue(text(schedule, R.id.tvr3), text(schedule, R.id.tvr3).endsWith(" k2"));
    }

    @Test
    public void aRowOpensWithItsOwnDaysAndTheListKeepsEachRowsDays() throws Exception {
        store(1, "192.168.4.1", "kat6_ap");
        AppHarness.prefs().edit().putString("1k6masschedule090", "3").putString("1k6masschedule096", "34")
                .putString("1k6masschedule040", "3").putString("1k6masschedule046", "8").apply();
        ScheduleActivityKat6 schedule = openSchedule(1).get();
        // Row 9 is opened and saved first, so row 4 must open with its own days and not with row
        // 9's.
        schedule.findViewById(R.id.bt9).performClick();
        schedule.findViewById(R.id.btSave1).performClick();
        schedule.findViewById(R.id.bt4).performClick();
        assertFalse(((CompoundButton) schedule.findViewById(R.id.rbSched2)).isChecked());
        assertTrue(((CompoundButton) schedule.findViewById(R.id.rbSched4)).isChecked());
        schedule.findViewById(R.id.btSave1).performClick();
        // The access-point device receives row 4's line through ControllerStandIn's scheduleLines.
        AppHarness.waitFor("the posted schedule", () -> device.scheduleLines.contains("3 3 0 0 0 1 1 8 0 2024 0"));
        String row9 = text(schedule, R.id.tvr9);
        // Row 9's list text still names its own days after row 4 was saved.
        assertTrue(row9, row9.contains("Вт ") && row9.contains("Сб ") && !row9.contains("Чт "));
    }

    @Test
    public void atTheAccessPointTheScheduleIsPosted() throws Exception {
        store(1, "192.168.4.1", "kat6_ap");
        AppHarness.prefs().edit().putString("1k6masschedule127", "0").apply(); // row 12 stored as mode 0
        ActivityController<ScheduleActivityKat6> controller = openSchedule(1);
        ScheduleActivityKat6 schedule = controller.get();
        schedule.findViewById(R.id.bt12).performClick();
        schedule.findViewById(R.id.rbSched10).performClick();
        controller.pause().resume(); // the user leaves the app and comes back: the open row keeps its edits
        schedule.findViewById(R.id.btSave1).performClick();
        // The posted line and the stored "1k6masschedule128" both carry 11 after saving row 12.
        AppHarness.waitFor("the posted schedule", () -> device.scheduleLines.contains("11 0 0 0 0 1 1 0 1 2024 0"));
        assertEquals("11", AppHarness.prefs().getString("1k6masschedule128", ""));
    }
}
