/*
 * Robolectric tests check MqttAndroidClient's delivery of results and messages to
 * IMqttActionListener and MqttCallbackExtended on the main thread. Each listener and callback
 * appends a line to events, marked "on main" or "off main" by comparing the current looper with
 * the main one. One test lets a connect fail and attaches the listener only afterwards. The other
 * creates two clients with the same client id but different server URIs and checks that they share
 * one broker connection, its subscriptions and its incoming messages, including after one of them
 * disconnects.
 */
package com.valnelin.android.kat6wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valnelin.android.mqtt.MqttAndroidClient;

import stubs.LocalBroker;

@RunWith(RobolectricTestRunner.class)
public class MqttAndroidClientTest {

    /** What reached the listeners and callbacks, each marked with whether it ran on the main thread. */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void failedConnectReportsToALateListenerOnceOnTheMainThread() throws Exception {
        // Nothing is expected to accept a connection at localhost port 1, so this connect fails.
        MqttAndroidClient client = new MqttAndroidClient(RuntimeEnvironment.getApplication(), "ssl://localhost:1", "test-fail");
        IMqttToken token = client.connect(new MqttConnectOptions());
        try {
            token.waitForCompletion(10000);
        } catch (MqttException expected) {
            // the failure is reported to the listener below
        }
        // The listener is attached after the token has finished; idling the main looper must then
        // deliver the failure exactly once, as the exact-list check shows.
        token.setActionCallback(listener("connect"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("connect failed on main"), events);
        assertFalse(client.isConnected());
    }

    @Test
    public void clientsWithOneIdShareOneConnectionAndItsEvents() throws Exception {
        LocalBroker broker = AppHarness.servers();
        // Both clients use the client id "test-share"; the server URIs differ, so sharing follows
        // the id.
        MqttAndroidClient first = client("ssl://broker.example:8883", "first");
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        first.connect(options).setActionCallback(listener("first connect"));
        AppHarness.waitFor("the first connect", () -> events.contains("first connect done on main") && events.contains("first connected on main"));

        MqttAndroidClient second = client("ssl://mqtt.example:8883", "second");
        // The second client reports connected before its own connect because the first one's
        // connection is shared.
        assertTrue(second.isConnected());
        second.connect(options).setActionCallback(listener("second connect"));
        first.subscribe("/shared/t", 0).setActionCallback(listener("subscribe"));
        AppHarness.waitFor("the second connect", () -> events.contains("second connect done on main") && events.contains("subscribe done on main"));
        broker.publish("/shared/t", "21");
        AppHarness.waitFor("the message", () -> events.contains("first got /shared/t 21 on main") && events.contains("second got /shared/t 21 on main"));
        // The broker counts a single client with id "test-share".
        assertEquals(1, broker.clients().stream().filter("test-share"::equals).count());

        // a connect right after a disconnect starts over and succeeds
        first.disconnect();
        // After the first client disconnects, the second's connect opens the shared connection
        // again, and the first reports connected too.
        second.connect(options).setActionCallback(listener("reconnect"));
        AppHarness.waitFor("the reconnect", () -> events.contains("reconnect done on main") && first.isConnected());
        assertNotNull(first.publish("/shared/t", new MqttMessage("20".getBytes())));
    }

    private MqttAndroidClient client(String uri, String name) {
        MqttAndroidClient client = new MqttAndroidClient(RuntimeEnvironment.getApplication(), uri, "test-share");
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                events.add(name + " connected" + where());
            }

            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // The message text is its payload as a string, so the event reads "name got topic
                // payload".
                events.add(name + " got " + topic + " " + message + where());
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        return client;
    }

    private IMqttActionListener listener(String name) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                events.add(name + " done" + where());
            }

            @Override
            public void onFailure(IMqttToken token, Throwable e) {
                // A failure with a null cause is recorded separately, so the first test's exact
                // match also requires a cause.
                events.add(name + (e != null ? " failed" : " failed without a cause") + where());
            }
        };
    }

    private static String where() {
        return Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main";
    }
}
