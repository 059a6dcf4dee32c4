package com.valnelin.android.kat6wifi;

import static com.valnelin.android.kat6wifi.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import java.time.Duration;
import java.util.List;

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
public class MainActivityKat6Test {

    /**
     * Collects what the app sent over MQTT; tests clear its published list to count only requests
     * made after a given point.
     */
    private LocalBroker broker;
    private ControllerStandIn device;

    /**
     * Both servers are started fresh before each test and closed in tearDown, so no connection or
     * recorded message carries over to the next test.
     */
    @Before
    public void setUp() {
        broker = AppHarness.servers();
        device = ControllerStandIn.start();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
    }

    /** Stores a category-6 device on screen e, as AddActivity does. */
    private static void store(int e, String ip, String id, String name) {
        // The key prefix is the screen number: e = 2 and "k6etip" give "2k6etip", so screen 2
        // reads its own address, id and name.
        AppHarness.prefs().edit().putString(e + "k6etip", ip).putString(e + "k6idesp", id)
                .putString(e + "k6etNameDevice", name).apply();
    }

    private MainActivityKat6 start() throws Exception {
        // Only category-6 devices are stored, so the launch screen is expected to start
        // MainActivityKat6 itself; follow returns the controller of that started activity.
        return AppHarness.follow(AppHarness.launch().get(), MainActivityKat6.class).get();
    }

    private static boolean checked(Activity a, int id) {
        // CompoundButton covers the relay switches, so one helper reads any of them.
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void startOpensCategory6ShowsDeviceAndFollowsIt() throws Exception {
        store(1, "192.168.1.60", "kat6_a", "Теплица 6");
        store(2, "192.168.1.61", "kat6_b", "Погреб");
        // Channel values for screen 1; the thresholds at the end of the test are derived from
        // them.
        AppHarness.prefs().edit().putString("1k6NameKanal1", "Окно").putString("1k6NameKanal6", "Насос")
                .putString("1k6temp", "22").putString("1k6vlag", "50").putString("1k6chisloshagov1", "3")
                .putString("1k6etTempzad1", "25").putString("1k6etGistereziszad1", "4").putString("1k6etVlagn1", "0")
                .putString("1k6etVlagn2", "60").putString("1k6etGistereziszad2", "5").apply();

        MainActivityKat6 kat6 = start();
        // Opening this screen records "kat6" under "mainact", which the relaunch at the end of the
        // test relies on.
        assertEquals("kat6", AppHarness.prefs().getString("mainact", ""));
        assertEquals("Теплица 6", text(kat6, R.id.tvNameDevice));
        assertEquals("Окно", text(kat6, R.id.tvNomkanal1));
        assertEquals("Насос", text(kat6, R.id.tvNomkanal6));
        assertEquals("T=22C°", text(kat6, R.id.tvTemp));
        assertEquals("H=50%", text(kat6, R.id.tvVlagn));
        assertEquals("3 шаг.", text(kat6, R.id.tvChisloshagov1));
        // Lower thresholds are the target minus the hysteresis: 25 - 4 = 21° for channel 1 and 60
        // - 5 = 55% for channel 2, while "1k6etVlagn1" = "0" leaves channel 2's humidity target
        // from "1k6etVlagn2".
        assertEquals("25° 21° 60% 55%", text(kat6, R.id.tvVerhnPorog1) + " " + text(kat6, R.id.tvNignPorog1)
                + " " + text(kat6, R.id.tvVerhnPorog2) + " " + text(kat6, R.id.tvNignPorog2));

        // The connection's own state request must arrive before clearing, otherwise the refresh
        // check below could pass on that first request.
        AppHarness.waitFor("the state request", () -> broker.published.contains("/kat6_a/NomKan1/Kanal 21"));
        broker.published.clear();
        kat6.findViewById(R.id.ibRefresh).performClick();
        AppHarness.waitFor("the refresh button's request", () -> broker.published.contains("/kat6_a/NomKan1/Kanal 21"));
        // Both stored devices are subscribed, not just the one on the shown screen.
        assertTrue(broker.subscribed.contains("/kat6_a/esp/Relay/6"));
        assertTrue(broker.subscribed.contains("/kat6_b/esp/DHT/Temperature"));
        broker.publish("/kat6_a/esp/Relay/6", "1");
        broker.publish("/kat6_a/esp/DHT/Temperature", "24.5");
        // The published 24.5 is expected as "T=24C°", with no fractional part.
        AppHarness.waitFor("the device's temperature", () -> text(kat6, R.id.tvTemp).equals("T=24C°"));
        assertTrue(checked(kat6, R.id.switch6));
        broker.publish("/kat6_a/esp/NomKan3/chisloshagov1", "2"); // channel 3 has no stored hysteresis
        AppHarness.waitFor("channel 3's step count", () -> "2".equals(AppHarness.prefs().getString("1k6chisloshagov3", "")));

        // category 6 was the last one used: the next start opens it even with a category-1 device stored
        AppHarness.prefs().edit().putString("etip1", "192.168.1.50").putString("idesp1", "kat1_test1").apply();
        // Only the next started activity is inspected, so this launch does not actually open
        // category 6.
        ActivityController<? extends Activity> again = AppHarness.launch();
        assertEquals(MainActivityKat6.class.getName(),
                shadowOf(again.get()).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrowsMoveBetweenDevicesAndTheFirstLeftReturnsToCategory1() throws Exception {
        // With a category-1 device stored, the launch stays on MainActivity and the right arrow
        // leads to category 6.
        AppHarness.prefs().edit().putString("etip1", "192.168.1.50").putString("idesp1", "kat1_test1").apply();
        store(1, "192.168.1.60", "kat6_a", "Теплица 6");
        store(2, "192.168.1.61", "kat6_b", "Погреб");
        AppHarness.prefs().edit().putString("1k6temp", "12").apply();
        ActivityController<? extends Activity> main = AppHarness.launch();
        // Waiting for MainActivity's sensor request makes sure it is connected before it is left.
        AppHarness.waitFor("the main screen's connection", () -> broker.published.contains("/kat1_test1/Kanal 21"));
        main.get().findViewById(R.id.btArrowRight).performClick();
        MainActivityKat6 kat6 = AppHarness.follow(main.get(), MainActivityKat6.class).get();

        // The arrow switches screens inside the same activity instead of starting a new one.
        kat6.findViewById(R.id.btArrowRight).performClick();
        assertEquals("Погреб", text(kat6, R.id.tvNameDevice));
        assertEquals(kat6.getString(R.string.lbl_temp_empty), text(kat6, R.id.tvTemp)); // not screen 1's 12
        AppHarness.waitFor("device 2's state request", () -> broker.published.contains("/kat6_b/NomKan1/Kanal 21"));
        kat6.findViewById(R.id.btArrowLeft).performClick();
        assertEquals("Теплица 6", text(kat6, R.id.tvNameDevice));

        // A left arrow on screen 1 finishes the activity; handing back to MainActivity makes it
        // write "kat1" to "mainact".
        kat6.findViewById(R.id.btArrowLeft).performClick();
        assertTrue(kat6.isFinishing());
        AppHarness.handBack(main.get(), kat6);
        assertEquals("kat1", AppHarness.prefs().getString("mainact", ""));
    }

    /** Screen 1: a device reached through the broker; screen 2: a device at its access point. Waits for the connection. */
    private MainActivityKat6 startWithBrokerAndAccessPointDevices() throws Exception {
        store(1, "192.168.1.60", "kat6_a", "Теплица 6");
        store(2, "192.168.4.1", "kat6_ap", "Точка");
        MainActivityKat6 kat6 = start();
        AppHarness.waitFor("the connection", () -> broker.published.contains("/kat6_a/NomKan1/Kanal 21"));
        return kat6;
    }

    private static void idle(long seconds) {
        // Advances the main looper's clock so delayed posts, such as the end of a relay's run
        // time, run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void relaysSwitchThroughTheBrokerOrTheAccessPointAndCountDownTheRunTime() throws Exception {
        // A run time of 3 for relay 1 on screen 1 keeps the name replaced for 3 s after switching
        // on.
        AppHarness.prefs().edit().putString("1k6etVremotkr1", "3").apply();
        MainActivityKat6 kat6 = startWithBrokerAndAccessPointDevices();

        kat6.findViewById(R.id.switch1).performClick();
        AppHarness.waitFor("relay 1 on", () -> broker.published.contains("/kat6_a/Relay/1 1"));
        assertEquals("Открывается…", text(kat6, R.id.tvNameDevice));
        idle(3);
        assertEquals("Теплица 6", text(kat6, R.id.tvNameDevice));
        // Two clicks give an on and then an off publish, and both must appear.
        kat6.findViewById(R.id.switch6).performClick();
        kat6.findViewById(R.id.switch6).performClick();
        AppHarness.waitFor("relay 6 on and off", () -> broker.published.containsAll(List.of("/kat6_a/Relay/6 1", "/kat6_a/Relay/6 0")));

        // Screen 2 holds the access-point device, so its switches go to ControllerStandIn instead
        // of the broker.
        kat6.findViewById(R.id.btArrowRight).performClick();
        kat6.findViewById(R.id.switch4).performClick();
        AppHarness.waitFor("relay 4 on at the access point", () -> device.relay(4));
        ((CompoundButton) kat6.findViewById(R.id.switch4)).setChecked(true); // a poll answered before the switch may have reset it
        kat6.findViewById(R.id.switch4).performClick();
        AppHarness.waitFor("relay 4 off at the access point", () -> !device.relay(4));
    }

    @Test
    public void atTheAccessPointRefreshAndPollingFillTheState() throws Exception {
        // ControllerStandIn is given step 3 on channel 2 and relay 5 on before the start, so the
        // first poll's reply carries them.
        store(1, "192.168.4.1", "kat6_ap", "Точка");
        device.setStep(2, 3);
        device.setRelay(5, true);
        MainActivityKat6 kat6 = start();
        // The reply's temperature is expected as "T=23C°" and its humidity as "H=45%" without
        // being set here.
        AppHarness.waitFor("the first poll", () -> text(kat6, R.id.tvTemp).equals("T=23C°"));
        assertEquals("H=45% 3", text(kat6, R.id.tvVlagn) + " " + text(kat6, R.id.tvChisloshagov2));
        assertTrue(kat6.findViewById(R.id.tvVlagn).isShown());
        assertTrue(checked(kat6, R.id.switch5));

        device.temperature = "19";
        kat6.findViewById(R.id.ibRefresh).performClick();
        AppHarness.waitFor("the refreshed temperature", () -> text(kat6, R.id.tvTemp).equals("T=19C°"));
        device.temperature = "18";
        device.setRelay(5, false);
        // Five seconds of looper time are expected to trigger exactly one further poll.
        idle(5);
        AppHarness.waitFor("the polled state", () -> text(kat6, R.id.tvTemp).equals("T=18C°") && !checked(kat6, R.id.switch5));
        // The first poll, the refresh button and the timed poll each asked for "/refreshtemp", and
        // nothing else was requested.
        assertEquals(List.of("/refreshtemp", "/refreshtemp", "/refreshtemp"), device.paths);
    }

    /** Presses the settings button of channel k and follows into SettingActivityKat6, which opens 500 ms later. */
    private SettingActivityKat6 openSettings(MainActivityKat6 kat6, int k, int button) {
        kat6.findViewById(button).performClick();
        // One second covers the 500 ms delay before SettingActivityKat6 is started.
        idle(1);
        SettingActivityKat6 setting = AppHarness.follow(kat6, SettingActivityKat6.class).get();
        // The settings screen shows which channel it was opened for in tvTest.
        assertEquals(String.valueOf(k), text(setting, R.id.tvTest));
        return setting;
    }

    @Test
    public void channelSettingsAreAskedShownStoredAndPublished() throws Exception {
        // Stored channel-2 settings and a time zone that the settings screen must show.
        AppHarness.prefs().edit().putString("1k6NameKanal2", "Вентиль").putString("1k6etKanal2", "1")
                .putString("1k6etTempzad2", "25").putString("1k6etGistereziszad2", "2").putString("1k6etTimeZone", "3")
                .putString("1k6etVersiyaProsh", "7").apply();
        MainActivityKat6 kat6 = startWithBrokerAndAccessPointDevices();
        SettingActivityKat6 setting = openSettings(kat6, 2, R.id.ibSetting2);
        // Opening a channel's settings asks the broker device with "Kanal 20" on that channel's
        // NomKan topic.
        AppHarness.waitFor("the settings request", () -> broker.published.contains("/kat6_a/NomKan2/Kanal 20"));
        // The fields come from the stored preferences of screen 1 and channel 2, and the spinner
        // shows the stored time zone 3.
        assertEquals("Теплица 6 Вентиль 1 25 2 192.168.1.60 3", text(setting, R.id.etNameDevice1) + " "
                + text(setting, R.id.etNameKanal) + " " + text(setting, R.id.etKanal1) + " " + text(setting, R.id.etTempzad1)
                + " " + text(setting, R.id.etGistereziszad1) + " " + text(setting, R.id.etip1) + " "
                + ((Spinner) setting.findViewById(R.id.spTZ)).getSelectedItem());

        ((EditText) setting.findViewById(R.id.etNameKanal)).setText("Клапан");
        ((EditText) setting.findViewById(R.id.etTempzad1)).setText("30");
        ((Spinner) setting.findViewById(R.id.spTZ)).setSelection(5);
        // Reload and update are pressed before saving, so their publishes are checked together
        // with the changed fields.
        setting.findViewById(R.id.btReload).performClick();
        setting.findViewById(R.id.btUpdate).performClick();
        setting.findViewById(R.id.butSohrIvernutsya1).performClick();
        AppHarness.handBack(kat6, setting);

        assertEquals("Клапан", text(kat6, R.id.tvNomkanal2));
        assertEquals("30", AppHarness.prefs().getString("1k6etTempzad2", ""));
        // The spinner's position 5 is published as "TimeZone 5", and the edited target as
        // "NomKan2/TempZAD 30".
        AppHarness.waitFor("the changed settings", () -> broker.published.containsAll(List.of("/kat6_a/NomKan2/TempZAD 30",
                "/kat6_a/TimeZone 5", "/kat6_a/Reload 1", "/kat6_a/OtaUpdate http://device-cloud.example/app/kat6.ino.binf8")));
        // The channel value "1" was not changed, so no "Kanal 1" message is sent; only edited
        // fields are published.
        assertFalse(broker.published.contains("/kat6_a/NomKan2/Kanal 1"));
    }

    @Test
    public void accessPointSettingsArePostedAndDeleteClearsTheDevice() throws Exception {
        store(1, "192.168.4.1", "kat6_ap", "Точка");
        AppHarness.prefs().edit().putString("1k6etTempzad1", "25").apply();
        // The controller is kept so the screen can be paused and resumed like a real screen
        // change.
        ActivityController<MainActivityKat6> controller = AppHarness.follow(AppHarness.launch().get(), MainActivityKat6.class);
        MainActivityKat6 kat6 = controller.get();
        SettingActivityKat6 setting = openSettings(kat6, 1, R.id.ibSetting1);
        // Pausing while settings are open matches what happens when another activity comes to the
        // front.
        controller.pause();
        ((EditText) setting.findViewById(R.id.etKanal1)).setText("2");
        ((EditText) setting.findViewById(R.id.etTempzad1)).setText(""); // keeps the stored 25
        setting.findViewById(R.id.butSohrIvernutsya1).performClick();
        // At the access point the settings are posted as parameters; channel 1 is sent as nomkan
        // 0, and the emptied target falls back to the stored 25 in param2.
        AppHarness.waitFor("the posted settings", () -> "2".equals(device.lastParam().get("param1")));
        assertEquals("0 25", device.lastParam().get("nomkan") + " " + device.lastParam().get("param2"));
        AppHarness.handBack(kat6, setting);
        assertEquals("2", AppHarness.prefs().getString("1k6etKanal1", ""));
        device.paths.clear();
        // Resuming must start polling again, seen as a new "/refreshtemp" request.
        controller.resume();
        AppHarness.waitFor("a poll after the settings", () -> device.paths.contains("/refreshtemp"));

        setting = openSettings(kat6, 1, R.id.ibSetting1);
        setting.findViewById(R.id.btDeleteustr).performClick();
        // Deletion needs the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A zero-length idle runs the tasks already posted to the main looper.
        idle(0);
        AppHarness.handBack(kat6, setting);
        // With "x" as default, the joined result is empty only if each of the four keys is stored
        // as an empty string rather than left unset.
        assertEquals("", AppHarness.prefs().getString("1k6etip", "x") + AppHarness.prefs().getString("1k6idesp", "x")
                + AppHarness.prefs().getString("1k6etKanal1", "x") + AppHarness.prefs().getString("mainact", "x"));
        // After deletion the device's control group is no longer shown.
        assertFalse(kat6.findViewById(R.id.group).isShown());
    }
}
