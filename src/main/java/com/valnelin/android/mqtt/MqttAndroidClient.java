/*
 * The app's MQTT client: a wrapper over Eclipse Paho's MqttAsyncClient (in-memory persistence)
 * that delivers every action listener and callback call on the main thread.
 * All objects that name the same client id share one broker connection, so a second screen
 * opened with the app's id does not knock the first one off the broker.
 */
package com.valnelin.android.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MqttAndroidClient {

    /** One shared connection per client id, for the life of the process. */
    private static final Map<String, Shared> SHARED = new HashMap<>();

    private final String serverURI;
    private final Shared shared;
    private volatile MqttCallback callback;

    /** The context is not kept: Paho needs no Android resources. */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this.serverURI = serverURI;
        synchronized (SHARED) {
            Shared s = SHARED.get(clientId);
            if (s == null) {
                s = new Shared(clientId);
                SHARED.put(clientId, s);
            }
            shared = s;
        }
        shared.addOwner(this);
    }

    /** True while the shared connection is up; false before it was first connected. */
    public boolean isConnected() {
        MqttAsyncClient c = shared.client;
        try {
            return c != null && c.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Events of the shared connection reach this callback (if it is an MqttCallbackExtended, connectComplete too). */
    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    /**
     * Connects the shared connection. Already connected: the token succeeds. A connect already
     * pending: the token completes with it.
     */
    public IMqttToken connect(MqttConnectOptions options) throws MqttException {
        return shared.connect(serverURI, options);
    }

    /** Disconnects the shared connection, for every object that shares it. */
    public IMqttToken disconnect() throws MqttException {
        Token t = new Token(client(), null);
        t.client.disconnect(null, t);
        return t;
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        Token t = new Token(client(), new String[] {topic});
        t.client.subscribe(topic, qos, null, t);
        return t;
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        Token t = new Token(client(), new String[] {topic});
        t.client.unsubscribe(topic, null, t);
        return t;
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) throws MqttException {
        return client().publish(topic, message);
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        return client().publish(topic, payload, qos, retained);
    }

    private MqttAsyncClient client() throws MqttException {
        MqttAsyncClient c = shared.client;
        if (c == null) {
            throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
        }
        return c;
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** One broker connection and the objects that share it. Paho reports to it on its own threads. */
    private static final class Shared implements MqttCallbackExtended, IMqttActionListener {
        private final String clientId;
        private final List<WeakReference<MqttAndroidClient>> owners = new ArrayList<>();
        volatile MqttAsyncClient client;
        private List<Token> pending; // tokens of the connect in progress, null when none

        Shared(String clientId) {
            this.clientId = clientId;
        }

        synchronized void addOwner(MqttAndroidClient owner) {
            owners.add(new WeakReference<>(owner));
        }

        IMqttToken connect(String uri, MqttConnectOptions options) throws MqttException {
            MqttAsyncClient c;
            Token t;
            synchronized (this) {
                if (client != null && client.isConnected()) {
                    t = new Token(client, null);
                    t.onSuccess(null);
                    return t;
                }
                if (pending != null) {
                    t = new Token(client, null);
                    pending.add(t);
                    return t;
                }
                // Not connected: start over with a new Paho client, so that a disconnect or an
                // automatic reconnect still under way in the old one does not refuse this connect.
                if (client != null) {
                    try {
                        client.close(true);
                    } catch (MqttException ignored) {
                        // the old client is dropped all the same
                    }
                }
                client = new MqttAsyncClient(uri, clientId, new MemoryPersistence());
                client.setCallback(this);
                c = client;
                t = new Token(c, null);
                pending = new ArrayList<>();
                pending.add(t);
            }
            try {
                c.connect(options, null, this);
            } catch (MqttException | RuntimeException e) {
                synchronized (this) {
                    pending = null;
                }
                throw e;
            }
            return t;
        }

        // Result of the connect in progress: completes every token waiting on it.
        @Override
        public void onSuccess(IMqttToken result) {
            for (Token t : takePending()) {
                t.onSuccess(result);
            }
        }

        @Override
        public void onFailure(IMqttToken result, Throwable e) {
            for (Token t : takePending()) {
                t.onFailure(result, e);
            }
        }

        private synchronized List<Token> takePending() {
            List<Token> done = pending != null ? pending : new ArrayList<>();
            pending = null;
            return done;
        }

        // Connection events go, on the main thread, to the callback each live owner has then.
        @Override
        public void connectComplete(final boolean reconnect, final String serverURI) {
            each(cb -> {
                if (cb instanceof MqttCallbackExtended) {
                    ((MqttCallbackExtended) cb).connectComplete(reconnect, serverURI);
                }
            });
        }

        @Override
        public void connectionLost(final Throwable cause) {
            each(cb -> cb.connectionLost(cause));
        }

        @Override
        public void messageArrived(final String topic, final MqttMessage message) {
            each(cb -> cb.messageArrived(topic, message));
        }

        @Override
        public void deliveryComplete(final IMqttDeliveryToken token) {
            each(cb -> cb.deliveryComplete(token));
        }

        private interface Event {
            void deliver(MqttCallback cb) throws Exception;
        }

        private void each(final Event event) {
            onMain(() -> {
                for (MqttAndroidClient owner : liveOwners()) {
                    MqttCallback cb = owner.callback;
                    if (cb == null) {
                        continue;
                    }
                    try {
                        event.deliver(cb);
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }

        private synchronized List<MqttAndroidClient> liveOwners() {
            List<MqttAndroidClient> live = new ArrayList<>();
            for (Iterator<WeakReference<MqttAndroidClient>> it = owners.iterator(); it.hasNext(); ) {
                MqttAndroidClient owner = it.next().get();
                if (owner == null) {
                    it.remove();
                } else {
                    live.add(owner);
                }
            }
            return live;
        }
    }

    /**
     * The token handed to the caller. It is also the listener Paho reports the action to. The
     * caller's listener, set before or after completion, is called once, on the main thread.
     */
    private static final class Token implements IMqttToken, IMqttActionListener {
        final MqttAsyncClient client;
        private final String[] topics;
        private IMqttActionListener listener;
        private Object userContext;
        private boolean done;
        private boolean reported;
        private MqttException error;
        private IMqttToken result; // Paho's token of the finished action, if any

        Token(MqttAsyncClient client, String[] topics) {
            this.client = client;
            this.topics = topics;
        }

        @Override
        public void onSuccess(IMqttToken result) {
            complete(result, null);
        }

        @Override
        public void onFailure(IMqttToken result, Throwable e) {
            complete(result, e != null ? e : new MqttException(MqttException.REASON_CODE_UNEXPECTED_ERROR));
        }

        void complete(IMqttToken result, Throwable e) {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
                this.result = result;
                error = e == null || e instanceof MqttException ? (MqttException) e : new MqttException(e);
                notifyAll();
            }
            report();
        }

        private void report() {
            final IMqttActionListener l;
            final MqttException e;
            synchronized (this) {
                if (!done || listener == null || reported) {
                    return;
                }
                reported = true;
                l = listener;
                e = error;
            }
            onMain(() -> {
                if (e == null) {
                    l.onSuccess(this);
                } else {
                    l.onFailure(this, e);
                }
            });
        }

        @Override
        public void setActionCallback(IMqttActionListener listener) {
            synchronized (this) {
                this.listener = listener;
            }
            report();
        }

        @Override
        public synchronized IMqttActionListener getActionCallback() {
            return listener;
        }

        @Override
        public void waitForCompletion() throws MqttException {
            waitForCompletion(-1);
        }

        @Override
        public synchronized void waitForCompletion(long timeout) throws MqttException {
            long end = System.currentTimeMillis() + timeout;
            while (!done) {
                long left = timeout > 0 ? end - System.currentTimeMillis() : 0;
                if (timeout > 0 && left <= 0) {
                    throw new MqttException(MqttException.REASON_CODE_CLIENT_TIMEOUT);
                }
                try {
                    wait(left);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw new MqttException(ie);
                }
            }
            if (error != null) {
                throw error;
            }
        }

        @Override
        public synchronized boolean isComplete() {
            return done;
        }

        @Override
        public synchronized MqttException getException() {
            return error;
        }

        @Override
        public IMqttAsyncClient getClient() {
            return client;
        }

        @Override
        public String[] getTopics() {
            return topics;
        }

        @Override
        public synchronized void setUserContext(Object userContext) {
            this.userContext = userContext;
        }

        @Override
        public synchronized Object getUserContext() {
            return userContext;
        }

        @Override
        public synchronized int getMessageId() {
            return result != null ? result.getMessageId() : 0;
        }

        @Override
        public synchronized int[] getGrantedQos() {
            return result != null ? result.getGrantedQos() : null;
        }

        @Override
        public synchronized boolean getSessionPresent() {
            return result != null && result.getSessionPresent();
        }

        @Override
        public synchronized MqttWireMessage getResponse() {
            return result != null ? result.getResponse() : null;
        }
    }
}
