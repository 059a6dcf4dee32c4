package com.valnelin.android.kat6wifi;

import static com.valnelin.android.kat6wifi.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ControllerStandIn;
import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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

    @Test
    public void settingsOfPageOneDeviceAreShownSavedAndPublished() throws Exception {
        // Slot 7 with screen number 1: the first settings button then leads to device 7, as the
        // shown name Гараж confirms.
        store("7", "192.168.1.57", "kat1_dev7", "Гараж");
        // The test expects stored version 1 to make the screen raise its new-version toast,
        // checked below.
        AppHarness.prefs().edit().putString("nomEkrana", "1").putString("etVersiyaProsh7", "1")
                .putString("etTimeZone7", "-4").apply();
        Activity main = start();
        // Waiting for the Status subscription ensures the main screen is connected before the
        // Kanal 20 settings request is expected.
        AppHarness.waitFor("the subscriptions", () -> broker.subscribed.contains("/kat1_dev7/Status"));
        Activity setting = openSettings(main);
        AppHarness.waitFor("the settings request", () -> broker.published.contains("/kat1_dev7/Kanal 20"));
        assertEquals("Гараж", text(setting, R.id.etNameDevice1));
        assertEquals("25", text(setting, R.id.etTempzad1));
        // The time zone spinner must select the stored -4.
        assertEquals("-4", ((Spinner) setting.findViewById(R.id.spTZ)).getSelectedItem().toString());
        String newVersion = setting.getString(R.string.str27SettingActiviry);
        AppHarness.waitFor("the new version message", () -> newVersion.equals(ShadowToast.getTextOfLatestToast()));

        setting.findViewById(R.id.btIp).performClick();
        // The IP button starts a view intent at the device's address, which is caught here instead
        // of opening a browser.
        Intent browser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://192.168.1.57", browser.getDataString());

        ((EditText) setting.findViewById(R.id.etTempzad1)).setText("26");
        // btUpdate and btReload set flags that the save turns into the OtaUpdate and Reload 1
        // messages; the last two assertions check that both flags are then blank in preferences.
        setting.findViewById(R.id.btUpdate).performClick();
        setting.findViewById(R.id.btReload).performClick();
        // Cleared so the messages awaited below come from the save, not from the settings request
        // sent on opening.
        broker.published.clear();
        setting.findViewById(R.id.butSohrIvernutsya1).performClick();
        assertTrue(setting.isFinishing());
        AppHarness.handBack(main, setting);
        // Each field goes out on its own topic with the stored value, except the edited TempZAD
        // 26.
        List<String> sent = List.of("/kat1_dev7/Kanal 1", "/kat1_dev7/TempZAD 26", "/kat1_dev7/VlagZad 0",
                "/kat1_dev7/Gisterezis 2", "/kat1_dev7/VremOtkr 0", "/kat1_dev7/TokOtsechki 3", "/kat1_dev7/PeriodIzmer 10",
                "/kat1_dev7/OtaUpdate http://ota.example/app/firmware.ino.binf2", "/kat1_dev7/Reload 1", "/kat1_dev7/TimeZone -4");
        AppHarness.waitFor("the settings at the broker", () -> broker.published.containsAll(sent));
        SharedPreferences prefs = AppHarness.prefs();
        assertEquals("26", prefs.getString("etTempzad7", ""));
        assertEquals("", prefs.getString("etFlagUpdate7", ""));
        assertEquals("", prefs.getString("etReload7", ""));
    }

    @Test
    public void aVersionThatIsNoWholeNumberSendsTheSettingsWithoutAnUpdate() throws Exception {
        store("1", "192.168.1.50", "kat1_test1", "Теплица");
        // 1.2 is not a whole number, so pressing update must still send the other settings but no
        // OtaUpdate message.
        AppHarness.prefs().edit().putString("etVersiyaProsh1", "1.2").apply();
        Activity main = start();
        AppHarness.waitFor("the subscriptions", () -> broker.subscribed.contains("/kat1_test1/Status"));
        Activity setting = openSettings(main);
        setting.findViewById(R.id.btUpdate).performClick();
        setting.findViewById(R.id.butSohrIvernutsya1).performClick();
        AppHarness.handBack(main, setting);
        // PeriodIzmer 10 shows that the save reached the broker before the absence of OtaUpdate is
        // checked.
        AppHarness.waitFor("the settings at the broker", () -> broker.published.contains("/kat1_test1/PeriodIzmer 10"));
        assertFalse(broker.published.toString().contains("OtaUpdate"));
    }

    @Test
    public void settingsOfAccessPointDeviceArePostedToIt() throws Exception {
        store("1", "192.168.4.1", "kat1_ap1", "Погреб");
        Activity main = start();
        Activity setting = openSettings(main);
        ((EditText) setting.findViewById(R.id.etTempzad1)).setText("27");
        ((EditText) setting.findViewById(R.id.etKanal1)).setText(""); // keeps the stored 1
        setting.findViewById(R.id.butSohrIvernutsya1).performClick();
        AppHarness.waitFor("the /param request", () -> !device.lastParam().isEmpty());
        Map<String, String> param = device.lastParam();
        // param1 is the kept channel and param2 the edited temperature; param4 and param7 carry
        // the stored etGistereziszad 2 and etPeriodizmerdatzad 10, and param8 carries the stored
        // time zone.
        assertEquals("1", param.get("param1"));
        assertEquals("27", param.get("param2"));
        assertEquals("2", param.get("param4"));
        assertEquals("10", param.get("param7"));
        assertEquals(AppHarness.prefs().getString("etTimeZone1", ""), param.get("param8"));
        AppHarness.waitFor("the reply stored", () -> "1".equals(AppHarness.prefs().getString("vseti1", "")));
        device.paramReply = "ok"; // a reply with no "|" clears the flag
        // Opening and saving again posts once more, now answered with the plain reply.
        openSettings(main).findViewById(R.id.butSohrIvernutsya1).performClick();
        AppHarness.waitFor("the flag cleared", () -> AppHarness.prefs().getString("vseti1", "").isEmpty());
    }

    @Test
    public void confirmedDeleteClearsDeviceAndTakesItOffThePage() throws Exception {
        store("1", "192.168.1.50", "kat1_test1", "Теплица");
        store("2", "192.168.1.51", "kat1_test2", "Погреб");
        Activity main = start();
        Activity setting = openSettings(main);
        setting.findViewById(R.id.btDeleteustr).performClick();
        // Confirms the delete dialog, and idling the main looper lets the confirmed action run
        // before the screen's state is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        AppHarness.handBack(main, setting);
        // Slot 1's address and id are blanked, while slot 2 stays on the main page.
        assertEquals("", AppHarness.prefs().getString("etip1", ""));
        assertEquals("", AppHarness.prefs().getString("idesp1", ""));
        // Texts shown in the main window after the return: the deleted name must be gone and the
        // other name kept.
        List<String> shown = AppHarness.shownTexts(main.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Теплица"));
        assertTrue(shown.toString(), shown.contains("Погреб"));
    }

    /** Stores a device as AddActivity does, with its settings. */
    private static void store(String n, String ip, String idesp, String name) {
        // Keys are the base name plus n, so n "7" writes etip7, etTempzad7 and so on; the
        // publishes and /param fields are checked against these values.
        AppHarness.prefs().edit().putString("etip" + n, ip).putString("idesp" + n, idesp)
                .putString("etNameDevice" + n, name).putString("etKanal" + n, "1").putString("etTempzad" + n, "25")
                .putString("etVlagn" + n, "0").putString("etGistereziszad" + n, "2").putString("etVremotkr" + n, "0")
                .putString("etTokprivodazad" + n, "3").putString("etPeriodizmerdatzad" + n, "10").apply();
    }

    private static Activity start() throws Exception {
        return AppHarness.launch().get();
    }

    /** Presses the settings button of the first slot and follows into the settings screen. */
    private Activity openSettings(Activity main) {
        main.findViewById(R.id.ibSetting1).performClick();
        // Advances the main looper by 500 ms, so delayed work from the press runs before the
        // started activity is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return AppHarness.follow(main, SettingActivity.class).get();
    }
}
