package com.valnelin.android.kat6wifi;

import static com.valnelin.android.kat6wifi.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.ControllerStandIn;
import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    private LocalBroker broker;
    private final ControllerStandIn standIn = ControllerStandIn.start();

    @Before
    public void setUp() {
        // The broker's published and subscribed lists are cleared here, so a check on
        // broker.published sees only this test's messages.
        broker = AppHarness.servers();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
    }

    /** Opens AddActivity from the screen's add button, fills it in, presses Add, waits until it finishes and returns to the screen. */
    private void add(ActivityController<? extends Activity> caller, int addButton, int preset, String name, String login, String password) {
        // An answer of 0 presses no dialog button, so the add must finish without asking a
        // question.
        add(caller, addButton, preset, name, login, password, 0);
    }

    /** As above, pressing {@code answer} (a dialog button, or 0 for none) in the KAT1/KAT6 question. */
    private void add(ActivityController<? extends Activity> caller, int addButton, int preset, String name, String login,
            String password, int answer) {
        Activity from = caller.get();
        from.findViewById(addButton).performClick();
        ActivityController<AddActivity> c = AppHarness.follow(from, AddActivity.class);
        // The caller stops only after AddActivity is set up, as on a device, where the new screen
        // appears before the old one stops.
        caller.pause().stop();
        AddActivity add = c.get();
        ((RadioButton) add.findViewById(preset)).setChecked(true);
        ((EditText) add.findViewById(R.id.etNameDevice1)).setText(name);
        ((EditText) add.findViewById(R.id.etLoginWifizad1)).setText(login);
        ((EditText) add.findViewById(R.id.etParWifizad1)).setText(password);
        add.findViewById(R.id.butAddUstr1).performClick();
        // A non-empty reply is the sign that the /rele1 exchange finished; waitFor runs the main
        // looper in real time for up to 15 s.
        AppHarness.waitFor("the /rele1 reply", () -> !add.getOtvpost1().isEmpty());
        // Advancing the looper clock by 600 ms lets work posted with a delay after the reply run
        // before isFinishing() is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        if (answer != 0) {
            assertFalse(add.isFinishing()); // the question is answered first
            ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(add.isFinishing());
        // The result is handed back between restart and resume, the same order in which Android
        // delivers a result before onResume.
        caller.restart();
        AppHarness.handBack(from, add);
        caller.resume();
    }

    @Test
    public void addsCategory1DeviceToFirstFreeSlotAndShowsIt() throws Exception {
        // Slot 1 is already taken, so the new device is expected in slot 2 (etip2, idesp2,
        // tvNameDevice2).
        AppHarness.prefs().edit().putString("etip1", "192.168.1.60").putString("idesp1", "kat1_old")
                .putString("etNameDevice1", "Old").apply();
        standIn.id = "kat1_NEW1";
        standIn.homeIp = "192.168.1.77";
        ActivityController<? extends Activity> mainController = AppHarness.launch();
        Activity main = mainController.get();

        add(mainController, R.id.btAddustr1, R.id.radioButton1, "Теплица 2", " HomeNet ", "secret");

        Map<String, String> posted = standIn.lastRele1();
        assertEquals("HomeNet", posted.get("wifiLogin"));
        assertEquals("secret", posted.get("wifiPassword"));
        // The values that the radioButton1 preset posts: etKanal "2", etTempZad "25" and param13
        // set to the current year.
        assertEquals("2", posted.get("etKanal"));
        assertEquals("25", posted.get("etTempZad"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), posted.get("param13"));
        assertEquals("192.168.1.77", AppHarness.prefs().getString("etip2", ""));
        assertEquals("kat1_NEW1", AppHarness.prefs().getString("idesp2", ""));
        assertEquals("200", AppHarness.prefs().getString("etTokprivodazad2", ""));
        assertEquals("Теплица 2", text(main, R.id.tvNameDevice2));
        // Ten seconds of looper time let the screen start polling the new device, which shows up
        // as a publish to its "Kanal 21" topic.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHarness.waitFor("the new device's sensor request", () -> broker.published.contains("/kat1_NEW1/Kanal 21"));
    }

    @Test
    public void addsCategory6DevicesFromBothScreensToFreeScreens() throws Exception {
        standIn.id = "kat6_NEW6";
        standIn.kind = "kat6";
        ActivityController<? extends Activity> mainController = AppHarness.launch();
        Activity main = mainController.get();

        // With empty preferences, a device from the radioButton5 preset goes into the "1k6" keys,
        // and the main screen then opens MainActivityKat6.
        add(mainController, R.id.btAddustr1, R.id.radioButton5, "Полив", "HomeNet", "secret");

        assertEquals("kat6_NEW6", AppHarness.prefs().getString("1k6idesp", ""));
        assertEquals("192.168.1.50", AppHarness.prefs().getString("1k6etip", ""));
        // Channel keys 4 and 5 are stored as "4" and "0".
        assertEquals("4", AppHarness.prefs().getString("1k6etKanal4", ""));
        assertEquals("0", AppHarness.prefs().getString("1k6etKanal5", ""));
        ActivityController<MainActivityKat6> kat6Controller = AppHarness.follow(main, MainActivityKat6.class);
        MainActivityKat6 kat6 = kat6Controller.get();
        assertEquals("1", kat6.getIntent().getStringExtra("AddNewDevice"));
        assertEquals("Полив", text(kat6, R.id.tvNameDevice));

        standIn.id = "kat6_SECOND";
        // The second add starts from the category-6 screen's own button. It must fill "2k6" and
        // leave the "1k6" device in place, and that makes the right arrow visible.
        add(kat6Controller, R.id.btAddustr, R.id.radioButton5, "Полив 2", "HomeNet", "secret");

        assertEquals("kat6_SECOND", AppHarness.prefs().getString("2k6idesp", ""));
        assertEquals("kat6_NEW6", AppHarness.prefs().getString("1k6idesp", ""));
        assertEquals(View.VISIBLE, kat6.findViewById(R.id.btArrowRight).getVisibility());
    }

    @Test
    public void controllerOfNoNamedKindIsAddedAsTheKindTheUserPicks() throws Exception {
        standIn.id = "A1B2C3";
        standIn.kind = "";
        standIn.homeIp = "192.168.1.78";
        ActivityController<? extends Activity> mainController = AppHarness.launch();

        add(mainController, R.id.btAddustr1, R.id.radioButton1, "Котёл", "HomeNet", "secret", AlertDialog.BUTTON_NEGATIVE);

        assertEquals("192.168.1.78 A1B2C3", AppHarness.prefs().getString("etip1", "") + " " + AppHarness.prefs().getString("idesp1", ""));
        assertEquals("Котёл", text(mainController.get(), R.id.tvNameDevice1));
    }

    @Test
    public void controllerWhoseReplyLacksTheKindIsAddedAsItsNameSays() throws Exception {
        standIn.id = "kat1_OLD";
        // With no kind in the reply, add() presses no button, so no question may block the finish;
        // the id is stored as it stands.
        standIn.kind = null;
        add(AppHarness.launch(), R.id.btAddustr1, R.id.radioButton1, "Котёл", "HomeNet", "secret");
        assertEquals("kat1_OLD", AppHarness.prefs().getString("idesp1", ""));
    }

    @Test
    public void aSecondTapStoresTheDeviceOnce() throws Exception {
        Activity main = AppHarness.launch().get();
        main.findViewById(R.id.btAddustr1).performClick();
        AddActivity add = AppHarness.follow(main, AddActivity.class).get();
        add.findViewById(R.id.butAddUstr1).performClick();
        // The second tap comes before the reply arrives. Only one slot may be filled: etip1 holds
        // the address and etip2 stays empty, which is where the trailing space in the expected
        // string comes from.
        add.findViewById(R.id.butAddUstr1).performClick();
        AppHarness.waitFor("the /rele1 reply", () -> !add.getOtvpost1().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(add.isFinishing());
        assertEquals("192.168.4.1 ", AppHarness.prefs().getString("etip1", "") + " " + AppHarness.prefs().getString("etip2", ""));
    }

    @Test
    public void aScreenLeftWhileWaitingStoresNothing() throws Exception {
        Activity main = AppHarness.launch().get();
        main.findViewById(R.id.btAddustr1).performClick();
        ActivityController<AddActivity> add = AppHarness.follow(main, AddActivity.class);
        add.get().findViewById(R.id.butAddUstr1).performClick();
        AppHarness.waitFor("the /rele1 reply", () -> !add.get().getOtvpost1().isEmpty());
        // The screen is destroyed after the reply but before any delayed work runs. The 3 s of
        // idling that follow must not store anything.
        add.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", AppHarness.prefs().getString("etip1", ""));
    }

    @Test
    public void addWithoutHomeLoginKeepsDeviceAtItsAccessPointAndPollsIt() throws Exception {
        ActivityController<? extends Activity> mainController = AppHarness.launch();
        Activity main = mainController.get();

        add(mainController, R.id.btAddustr1, R.id.radioButton3, "Свет", "", "");

        assertEquals("apmode", standIn.lastRele1().get("wifiLogin"));
        assertEquals("12345678", standIn.lastRele1().get("wifiPassword"));
        assertEquals("192.168.4.1", AppHarness.prefs().getString("etip1", ""));
        // The temperature text comes from polling the device at its access-point address.
        AppHarness.waitFor("the access point poll", () -> text(main, R.id.tvTemp1).equals("T=23C\u00B0"));
        assertEquals("Свет", text(main, R.id.tvNameDevice1));
    }
}
