package com.valnelin.android.kat6wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private LocalBroker broker;

    @Before
    public void setUp() {
        broker = AppHarness.servers();
        broker.published.clear();
        broker.subscribed.clear();
        AppHarness.prefs().edit().putString("etip1", "192.168.1.50").putString("idesp1", "kat1_test1")
                .putString("etNameDevice1", "Теплица").apply();
    }

    @Test
    public void startShowsDeviceAndAsksItForSensorData() throws Exception {
        Activity main = AppHarness.launch().get();
        assertEquals("Теплица", ((TextView) main.findViewById(R.id.tvNameDevice1)).getText().toString());
        AppHarness.waitFor("the sensor request", () -> broker.published.contains("/kat1_test1/Kanal 21"));
        assertTrue(broker.subscribed.contains("/kat1_test1/esp/DHT/Temperature"));
        assertTrue(broker.clients().contains(MainActivity.MQTT_ID));
    }
}
