/*
 * Robolectric tests check the category-1 main screen, MainActivity, against a LocalBroker and a
 * ControllerStandIn that serves devices stored at 192.168.4.1. setUp stores device 1 on the home
 * network under keys ending in the device number, such as "etip1". Tests cover the sensor request
 * sent on connect, how device publishes are stored and shown, and relay switching over MQTT and at
 * the access point. They also cover polling through refresh, pause and destroy, and paging between
 * devices with the arrows. Results are read from views, preferences, the broker's recorded topics
 * and the paths ControllerStandIn received.
 */
package com.valnelin.android.kat6wifi;

import static com.valnelin.android.kat6wifi.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;

import java.time.Duration;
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
public class MainActivityTest {

    private LocalBroker broker;
    private ControllerStandIn device;

    @Before
    public void setUp() {
        broker = AppHarness.servers();
        device = ControllerStandIn.start();
        // Device 1 is stored for every test; a page index of "1" moves the screen past it to
        // devices 7 and 8.
        AppHarness.prefs().edit().putString("etip1", "192.168.1.50").putString("idesp1", "kat1_test1")
                .putString("etNameDevice1", "Теплица").apply();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
    }

    @Test
    public void startShowsDeviceAndAsksItForSensorData() throws Exception {
        Activity main = AppHarness.launch().get();
        assertEquals("Теплица", text(main, R.id.tvNameDevice1));
        AppHarness.waitFor("the sensor request", () -> broker.published.contains("/kat1_test1/Kanal 21"));
        assertTrue(broker.subscribed.contains("/kat1_test1/esp/DHT/Temperature"));
        // The broker sees the app's connection under the fixed client id MainActivity.MQTT_ID.
        assertTrue(broker.clients().contains(MainActivity.MQTT_ID));
    }

    @Test
    public void devicePublishesAreStoredAndShown() throws Exception {
        // A second device that never publishes lets the test check that its temperature stays
        // empty.
        AppHarness.prefs().edit().putString("etip2", "192.168.1.52").putString("idesp2", "kat1_test2").apply();
        Activity main = startConnected("kat1_test1");
        // The two arrays pair by index: topic i is published with value i + 1 and must be stored
        // under keys[i] + "1", so "Gisterezis" = 4 lands in "etGistereziszad1".
        String[] topics = {"Kanal", "TempZAD", "VlagZad", "Gisterezis", "VremOtkr", "TokOtsechki", "PeriodIzmer",
                "VersiyaProsh", "TimeZone", "VrHour", "VrMinute"};
        String[] keys = {"etKanal", "etTempzad", "etVlagn", "etGistereziszad", "etVremotkr", "etTokprivodazad",
                "etPeriodizmerdatzad", "etVersiyaProsh", "etTimeZone", "etVrHour", "etVrMinute"};
        for (int i = 0; i < topics.length; i++) broker.publish("/kat1_test1/esp/" + topics[i], String.valueOf(i + 1));
        broker.publish("/kat1_test1/esp/DS1820/Temperature", "23");
        broker.publish("/kat1_test1/esp/DHT/Humidity", "45");
        broker.publish("/kat1_test1/esp/MeasWifi", "66");
        broker.publish("/kat1_test1/esp/Relay/1", "1");
        broker.publish("/kat1_test1/esp/chisloshagov1", "3");
        broker.publish("/kat1_test1/esp/LDR", "12");
        // The LDR reading is published last, so waiting for it assumes the earlier messages were
        // handled in publish order.
        AppHarness.waitFor("the readings", () -> "12".equals(AppHarness.prefs().getString("ldr1", "")));
        for (int i = 0; i < keys.length; i++) assertEquals(String.valueOf(i + 1), AppHarness.prefs().getString(keys[i] + "1", ""));
        assertEquals("T=23C°", text(main, R.id.tvTemp1));
        assertEquals("H=45%", text(main, R.id.tvVlagn1));
        // A MeasWifi value of 66 is expected to pick wifi_symbol_3.
        assertEquals(R.drawable.wifi_symbol_3, wifiIcon(main));
        assertTrue(((Switch) main.findViewById(R.id.switch1)).isChecked());
        assertEquals("3", text(main, R.id.tvChisloshagov1));
        SeekBar seekBar = main.findViewById(R.id.seekBar1);
        assertEquals(3, seekBar.getProgress());
        // The seek bar's progress comes from chisloshagov1 = 3 and its maximum from the
        // hysteresis.
        assertEquals(4, seekBar.getMax()); // the hysteresis "Gisterezis" = 4 from above

        broker.publish("/kat1_test1/esp/DHT/Temperature", "-5");
        // An "offline" status is expected to switch the signal icon to wifi_symbol_00.
        broker.publish("/kat1_test1/Status", "offline");
        broker.publish("/kat1_test1/esp/Relay/1", "0");
        AppHarness.waitFor("the second readings", () -> !((Switch) main.findViewById(R.id.switch1)).isChecked());
        assertEquals("T=-5C°", text(main, R.id.tvTemp1));
        assertEquals(R.drawable.wifi_symbol_00, wifiIcon(main));
        assertEquals(main.getString(R.string.lbl_temp_empty), text(main, R.id.tvTemp2)); // device 2 sent no temperature
    }

    @Test
    public void switchSwitchesRelayOverMqttAndAtAccessPointAndCountsDown() throws Exception {
        // page 1: device 7 in the home network with a run time, device 8 at its access point
        AppHarness.prefs().edit().putString("nomEkrana", "1")
                .putString("etip7", "192.168.1.57").putString("idesp7", "kat1_dev7").putString("etNameDevice7", "Гараж")
                .putString("etVremotkr7", "10")
                .putString("etip8", "192.168.4.1").putString("idesp8", "kat1_ap8").putString("etNameDevice8", "Погреб")
                .apply();
        Activity main = startConnected("kat1_dev7");
        main.findViewById(R.id.switch1).performClick();
        AppHarness.waitFor("relay on", () -> broker.published.contains("/kat1_dev7/Relay/1 1"));
        // While device 7's run time of 10 lasts, its name is replaced by str17MainActivity, and
        // the 10 s idle brings the name back.
        assertEquals(main.getString(R.string.str17MainActivity), text(main, R.id.tvNameDevice1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Гараж", text(main, R.id.tvNameDevice1));
        main.findViewById(R.id.switch1).performClick();
        AppHarness.waitFor("relay off", () -> broker.published.contains("/kat1_dev7/Relay/1 0"));
        // Switching off shows str18MainActivity in the name's place.
        assertEquals(main.getString(R.string.str18MainActivity), text(main, R.id.tvNameDevice1));

        main.findViewById(R.id.switch2).performClick();
        // Device 8's only relay is relay 1 at ControllerStandIn.
        AppHarness.waitFor("the stand-in's relay on", () -> device.relay(1));
        main.findViewById(R.id.switch2).performClick();
        AppHarness.waitFor("the stand-in's relay off", () -> !device.relay(1));
    }

    @Test
    public void refreshAndPollingAskDevicesAndShowAccessPointReply() throws Exception {
        // page 1: device 7 in the home network, device 8 at its access point
        AppHarness.prefs().edit().putString("nomEkrana", "1")
                .putString("etip7", "192.168.1.57").putString("idesp7", "kat1_dev7").putString("etNameDevice7", "Гараж")
                .putString("etip8", "192.168.4.1").putString("idesp8", "kat1_ap8").putString("etNameDevice8", "Погреб")
                .apply();
        // ControllerStandIn's reply values are set before the start so the first poll shows them.
        device.temperature = "21";
        device.setStep(1, 4);
        Activity main = startConnected("kat1_dev7");
        // the polling's first round runs at the start
        AppHarness.waitFor("the polled reply", () -> text(main, R.id.tvTemp2).equals("T=21C°"));
        assertEquals("4", text(main, R.id.tvChisloshagov2));
        assertTrue(main.findViewById(R.id.tvTemp2).isShown());
        assertTrue(main.findViewById(R.id.tvVlagn2).isShown()); // the reply's humidity, 45

        broker.published.clear();
        // Slot 1's refresh publishes a sensor request, while slot 2's refresh asks the
        // access-point device directly.
        main.findViewById(R.id.ibRefresh1).performClick();
        AppHarness.waitFor("the sensor request", () -> broker.published.contains("/kat1_dev7/Kanal 21"));
        device.temperature = "19";
        main.findViewById(R.id.ibRefresh2).performClick();
        AppHarness.waitFor("the refreshed reply", () -> text(main, R.id.tvTemp2).equals("T=19C°"));

        device.temperature = "17";
        // Five seconds of looper time trigger the next poll, which picks up the new temperature
        // 17.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppHarness.waitFor("the next polled reply", () -> text(main, R.id.tvTemp2).equals("T=17C°"));
    }

    @Test
    public void pollingRunsAgainAfterAnotherScreen() throws Exception {
        // Moving device 1 to the access-point address makes the screen poll ControllerStandIn.
        AppHarness.prefs().edit().putString("etip1", "192.168.4.1").apply();
        ActivityController<? extends Activity> controller = AppHarness.launch();
        AppHarness.waitFor("the first poll", () -> device.paths.contains("/refreshtemp"));
        controller.get().findViewById(R.id.ibInfo).performClick();
        // The screen is paused before the info screen is handed back, so resume is what must
        // restart polling.
        controller.pause();
        AppHarness.handBack(controller.get(), AppHarness.follow(controller.get(), InfoActivity2.class).get());
        device.paths.clear();
        controller.resume();
        AppHarness.waitFor("a poll after the info screen", () -> device.paths.contains("/refreshtemp"));
    }

    @Test
    public void aClosedScreenPollsNoMore() throws Exception {
        AppHarness.prefs().edit().putString("etip1", "192.168.4.1").apply();
        ActivityController<? extends Activity> controller = AppHarness.launch();
        AppHarness.waitFor("the first poll", () -> device.paths.contains("/refreshtemp"));
        // After destroy, neither 10 s of looper time nor 500 ms of real time may produce a
        // request.
        controller.pause().stop().destroy();
        device.paths.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(500);
        assertEquals(List.of(), device.paths);
    }

    @Test
    public void stepCountShowsForDeviceWithNoStoredHysteresis() throws Exception {
        // No hysteresis is stored for device 1, yet the step count must still be shown.
        Activity main = startConnected("kat1_test1");
        broker.publish("/kat1_test1/esp/chisloshagov1", "2");
        AppHarness.waitFor("the step count", () -> text(main, R.id.tvChisloshagov1).equals("2"));
    }

    @Test
    public void arrowsMoveBetweenPagesAndThePageIsKept() throws Exception {
        // Device 1's stored readings must not appear once the page shows other devices.
        AppHarness.prefs().edit().putString("temp1", "27").putString("ldr1", "12").apply();
        AppHarness.prefs().edit().putString("etip7", "192.168.1.57").putString("idesp7", "kat1_dev7")
                .putString("etNameDevice7", "Гараж").putString("etip13", "192.168.1.63").putString("idesp13", "kat1_dev13")
                .putString("etNameDevice13", "Баня").apply();
        ActivityController<? extends Activity> first = AppHarness.launch();
        Activity main = first.get();
        // The heading tvMain names the page: str13MainActivity on the first page,
        // str14MainActivity after one left arrow.
        assertEquals(main.getString(R.string.str13MainActivity), text(main, R.id.tvMain));
        main.findViewById(R.id.btArrowLeft).performClick();
        assertEquals("Гараж", text(main, R.id.tvNameDevice1));
        assertEquals(main.getString(R.string.str14MainActivity), text(main, R.id.tvMain));
        assertEquals(main.getString(R.string.lbl_temp_empty), text(main, R.id.tvTemp1)); // not device 1's 27
        assertEquals("", text(main, R.id.tvLDR1));
        main.findViewById(R.id.btArrowLeft).performClick();
        assertEquals("Баня", text(main, R.id.tvNameDevice1));
        // Device 13's page is the last one to the left, so the left arrow is hidden there.
        assertFalse(main.findViewById(R.id.btArrowLeft).isShown());
        main.findViewById(R.id.btArrowRight).performClick();
        assertEquals("Гараж", text(main, R.id.tvNameDevice1));
        first.pause().stop().destroy();
        // Destroying the screen stores the shown page, here "1" for device 7.
        assertEquals("1", AppHarness.prefs().getString("nomEkrana", ""));

        // A new launch reopens the stored page, and a right arrow returns to device 1.
        Activity again = AppHarness.launch().get();
        assertEquals("Гараж", text(again, R.id.tvNameDevice1));
        again.findViewById(R.id.btArrowRight).performClick();
        assertEquals("Теплица", text(again, R.id.tvNameDevice1));
    }

    /** Starts the app and waits until it has subscribed to the device's topics. */
    private Activity startConnected(String idesp) throws Exception {
        Activity main = AppHarness.launch().get();
        // Subscribing to the device's Status topic is taken as the sign that the connection is
        // ready.
        AppHarness.waitFor("the subscriptions", () -> broker.subscribed.contains("/" + idesp + "/Status"));
        return main;
    }

    private static int wifiIcon(Activity a) {
        // getCreatedFromResId gives the drawable resource the signal icon was loaded from, so it
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(R.id.ivVseti1)).getDrawable()).getCreatedFromResId();
    }
}
