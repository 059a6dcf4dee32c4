/*
 * Stand-in for the maker's MQTT broker (ssl://broker.example:8883 and its other names): the served
 * Moquette broker, started inside this JVM with TLS on 8883. The JVM's hosts file (stubs/hosts)
 * points the broker's names at this machine and its trust store holds the broker's certificate,
 * both set in the pom. It records what clients publish and subscribe, and publishes as a device.
 */
package stubs;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalBroker {

    private static LocalBroker instance;

    private final Server server = new Server();
    /** "topic payload" of every message a client published, in order. */
    public final List<String> published = new CopyOnWriteArrayList<>();
    /** Every topic filter a client subscribed to. */
    public final List<String> subscribed = new CopyOnWriteArrayList<>();

    /** Starts the broker once per JVM, with the HTTP stand-in beside it. */
    public static synchronized LocalBroker start() throws IOException {
        if (instance == null) {
            instance = new LocalBroker();
            instance.run();
        }
        ControllerStandIn.start();
        return instance;
    }

    private void run() throws IOException {
        Properties p = new Properties();
        p.setProperty("port", "disabled");
        p.setProperty("ssl_port", "8883");
        p.setProperty("host", "127.0.0.1");
        p.setProperty("jks_path", System.getProperty("stub.keystore"));
        p.setProperty("key_store_password", System.getProperty("stub.password"));
        p.setProperty("key_manager_password", System.getProperty("stub.password"));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        server.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "recorder";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                published.add(msg.getTopicName() + " " + msg.getPayload().toString(StandardCharsets.UTF_8));
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }
        }));
    }

    /** Publishes as a device does: the message goes to every subscribed client. */
    public void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "device");
    }

    /** Ids of the clients connected now. */
    public List<String> clients() {
        return server.listConnectedClients().stream().map(c -> c.getClientID()).toList();
    }
}
