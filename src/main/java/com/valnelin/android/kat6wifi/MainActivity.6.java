package com.valnelin.android.kat6wifi;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import com.valnelin.android.mqtt.MqttAndroidClient;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MainActivity extends AppCompatActivity {

    private MqttAndroidClient mqtt;
    private CountDownTimer timer5a;
    private CountDownTimer timer1a;
    private CountDownTimer timerStrelkaServerUp;
    private CountDownTimer timerStrelkaServerDown;
    private ImageView ivStrelkaServerUp;
    private ImageView ivStrelkaServerDown;
    private ImageView ivLogoServer;

    static int alphaStrelkaUp =0;
    static int alphaStrelkaDown =0;
    static boolean znakUp = true;
    static boolean znakDown = true;
    int nomEkrana = 0;

    /**
     * This must list the same suffixes that are subscribed for the device, or those subscriptions
     * stay active.
     */
    private void MyUnsubscribe(String nomustr) { // отписки
        unsubscribe("/esp/LDR",nomustr);
        unsubscribe("/esp/DS1820/Temperature",nomustr);
        unsubscribe("/esp/Relay/1",nomustr);
        unsubscribe("/esp/DHT/Temperature",nomustr);
        unsubscribe("/esp/DHT/Humidity",nomustr);
        unsubscribe("/esp/Kanal",nomustr);
        unsubscribe("/esp/chisloshagov1",nomustr);
    }

    /**
     * The logo is hidden only when a connection existed. The result of the disconnect is only
     * logged.
     */
    private void disconnectMQTT() {
            if (mqtt.isConnected()) {
                Log.d("MainActivity", "1090 Disconnecting MQTT server...");
                ivLogoServer.setVisibility(View.GONE);
                try {
                    IMqttToken token = mqtt.disconnect();
                    token.setActionCallback(new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken iMqttToken) {
                            Log.w("MainActivity", "1096 Disconnect success...");
                        }

                        @Override
                        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                            Log.e("MainActivity", "1101 Disconnect failed...");
                        }
                    });
                } catch (MqttException e) {
                    e.printStackTrace();
                    Log.e("MainActivity", "1106 Error..." + e.getMessage());
                }
            }
    }

    /**
     * The topic is "/" + the stored id for this device + topic. Nothing is subscribed while
     * disconnected, and the result arrives only through the callback.
     */
    private void subscribe(String topic, String nomustr) {
        String topic2 = "/" + getDataESP("idesp" + nomustr) + topic;
        Log.w("MainActivity", "Try to subscribe " + topic2 + " topics");
        if(!mqtt.isConnected()) {
            return;
        }
        if(TextUtils.isEmpty(topic2)) {
            return;
        }
        topic2 = topic2.trim(); // Обрезаем пробелы в теме подписки
        try {
            IMqttToken token = mqtt.subscribe(topic2, 0);
            token.setActionCallback(new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Log.w("MainActivity", "3351Subscribed..." + Arrays.toString(iMqttToken.getTopics()));
                    Log.d("mylog", "3351Subscribed..." + Arrays.toString(iMqttToken.getTopics()));
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    Log.e("MainActivity", "Subscribe failed..." + Arrays.toString(iMqttToken.getTopics()));

                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Here nomustr goes into the topic as given, not looked up through "idesp", and no connection
     * check is made before calling the client.
     */
    private void unsubscribe(String topic, String nomustr) {
        String topic2 = "/" + nomustr + topic;
        try {
            IMqttToken token = mqtt.unsubscribe(topic2);
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Log.w("MainActivity", "UnSubscribed..." + Arrays.toString(iMqttToken.getTopics()));
                }
                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    Log.e("MainActivity", "UnSubscribed failed..." + Arrays.toString(iMqttToken.getTopics()));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void MyPublic(String nomustr)  { // публикация настроек устройства
        publish("/Kanal", getDataESP("etKanal" + nomustr), nomustr);
        publish("/TempZAD", getDataESP("etTempzad" + nomustr), nomustr);
        publish("/VlagZad", getDataESP("etVlagn" + nomustr), nomustr);
        publish("/Gisterezis", getDataESP("etGistereziszad" + nomustr), nomustr);
        publish("/VremOtkr", getDataESP("etVremotkr" + nomustr), nomustr);
        publish("/TokOtsechki", getDataESP("etTokprivodazad" + nomustr), nomustr);
        publish("/PeriodIzmer", getDataESP("etPeriodizmerdatzad" + nomustr), nomustr);
        // Update and reload are one-shot flags. They are cleared before publishing, so a flag is
        // consumed even when publish drops the message because the client is not connected.
        if (!getDataESP("etFlagUpdate" + nomustr).isEmpty()) {
            saveDataESP("etFlagUpdate" + nomustr, "");
            if (!getDataESP("etVersiyaProsh" + nomustr).isEmpty()) {
                // The requested firmware is the stored version plus one, so "3" asks for the file
                // ending in 4. A non-numeric version makes parseInt throw NumberFormatException,
                // which this method does not catch.
                publish("/OtaUpdate", "http://ota.example/app/firmware.ino.binf" + (Integer.parseInt(getDataESP("etVersiyaProsh"+nomustr))+1), nomustr);
            }
        }
        if (!getDataESP("etReload" + nomustr).isEmpty()) {
            saveDataESP("etReload" + nomustr, "");
            publish("/Reload", "1", nomustr);
        }
        publish("/TimeZone", getDataESP("etTimeZone" + nomustr), nomustr);
    }

    /**
     * The topic is "/" + the stored device id + top, so id "abc" with "/Kanal" gives "/abc/Kanal".
     * The message is silently dropped when the client is not connected or the text is empty, so
     * settings left blank are never sent.
     */
    public  void publish(String top, String mess, String nomustr) { // публикация
        String topic = "/" + getDataESP("idesp" + nomustr) + top;
        if(!mqtt.isConnected()) { return;}
        if(TextUtils.isEmpty(topic)) {return;}
        if(TextUtils.isEmpty(mess)) { return; }
        topic = topic.trim(); // обрезаем пробелы в теме публикации
        mess = mess.trim();  // обрезаем пробелы в тексте сообщения
        try {
            byte[] encodedPayload;
            encodedPayload = mess.getBytes(StandardCharsets.UTF_8);
            MqttMessage message = new MqttMessage(encodedPayload);
            mqtt.publish(topic, message); // Публикуем данные
            Log.d("mylog", "Publish " + topic + "/" + message);
            // The upload arrow flashes only after publish returned without throwing.
            timerStrelkaServerUp();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new 1 s timer and overwrites the field without cancelling the previous
     * one, so overlapping timers can drive the same image at once. The alpha and direction fields
     * are static, so the animation carries its phase over between calls and across instances.
     */
    private void timerStrelkaServerUp() {
        ivStrelkaServerUp.setVisibility(View.VISIBLE);
        // 1000 ms at 10 ms ticks gives about 100 steps of 5. Starting from 0 with znakUp true, the
        // first tick gives -5, which flips the direction, and alpha then climbs toward 254 before
        // turning back down. When the timer ends, the image is left at alpha 50.
        timerStrelkaServerUp = new CountDownTimer(1000, 10) {
            public void onTick(long millisUntilFinished) {
                if (znakUp) {alphaStrelkaUp = alphaStrelkaUp - 5;}
                if (!znakUp) {alphaStrelkaUp = alphaStrelkaUp + 5;}
                if (alphaStrelkaUp >= 254) {znakUp = true;}
                if (alphaStrelkaUp <= 1) {znakUp = false;}
                ivStrelkaServerUp.setImageAlpha(alphaStrelkaUp);
            }
            public void onFinish() { ivStrelkaServerUp.setImageAlpha(50); }
        }.start();
    }

    private void timerStrelkaServerDown() {
        ivStrelkaServerDown.setVisibility(View.VISIBLE);
        timerStrelkaServerDown = new CountDownTimer(1000, 10) {
            public void onTick(long millisUntilFinished) {
                if (znakDown) {alphaStrelkaDown = alphaStrelkaDown - 5;}
                if (!znakDown) {alphaStrelkaDown = alphaStrelkaDown + 5;}
                if (alphaStrelkaDown >= 254) {znakDown = true;}
                if (alphaStrelkaDown <= 1) {znakDown = false;}
                ivStrelkaServerDown.setImageAlpha(alphaStrelkaDown);
            }
            public void onFinish() { ivStrelkaServerDown.setImageAlpha(50); }
        }.start();
    }

    /**
     * This runs once per activity instance because timer1a is never cleared. It checks the
     * connection at the start and again at 5 s, reconnecting if needed. At 10 s it subscribes and
     * requests sensor data, whether or not the connection has come up by then.
     */
    private void timersekund() {
        if (timer1a != null) { return; }
        timer1a = new CountDownTimer(10000, 5000) {
            public void onTick(long millisUntilFinished) {
                if(!mqtt.isConnected()) { connectMQTT(); }
            }
            public void onFinish() {
                if(!mqtt.isConnected()) { connectMQTT(); }
                MySubscribe();
                zapros_datchikov();
            }
        }.start();
    }

    public void timer5sek(int nomustr) {
        if (timer5a != null) { return; }
        // Опрос по HTTP только если хотя бы одно устройство задано адресом 192.168.4.1
        if (getDataESP("etip1").equals("192.168.4.1") ||
            getDataESP("etip2").equals("192.168.4.1") ||
            getDataESP("etip3").equals("192.168.4.1") ||
            getDataESP("etip4").equals("192.168.4.1") ||
            getDataESP("etip5").equals("192.168.4.1") ||
            getDataESP("etip6").equals("192.168.4.1") ||
            getDataESP("etip7").equals("192.168.4.1") ||
            getDataESP("etip8").equals("192.168.4.1") ||
            getDataESP("etip9").equals("192.168.4.1") ||
            getDataESP("etip10").equals("192.168.4.1") ||
            getDataESP("etip11").equals("192.168.4.1") ||
            getDataESP("etip12").equals("192.168.4.1") ||
            getDataESP("etip13").equals("192.168.4.1") ||
            getDataESP("etip14").equals("192.168.4.1") ||
            getDataESP("etip15").equals("192.168.4.1") ||
            getDataESP("etip16").equals("192.168.4.1")||
            getDataESP("etip17").equals("192.168.4.1")||
            getDataESP("etip18").equals("192.168.4.1"))
        timer5a = new CountDownTimer(nomustr*1000, 5000) {
            public void onTick(long millisUntilFinished) {
                // nomEkrana selects a page of six devices: 0 polls devices 1 to 6, 1 polls 7 to
                // 12, and 2 polls 13 to 18. Any other value sends nothing.
                if (nomEkrana == 0) {
                    if (getDataESP("etip1").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","1");// запрос температуры
                    }
                    if (getDataESP("etip2").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","2");// запрос температуры
                    }
                    if (getDataESP("etip3").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","3");// запрос температуры
                    }
                    if (getDataESP("etip4").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","4");// запрос температуры
                    }
                    if (getDataESP("etip5").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","5");// запрос температуры
                    }
                    if (getDataESP("etip6").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","6");// запрос температуры
                    }
                }
                if (nomEkrana == 1) {
                    if (getDataESP("etip7").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","7");// запрос температуры
                    }
                    if (getDataESP("etip8").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","8");// запрос температуры
                    }
                    if (getDataESP("etip9").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","9");// запрос температуры
                    }
                    if (getDataESP("etip10").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","10");// запрос температуры
                    }
                    if (getDataESP("etip11").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","11");// запрос температуры
                    }
                    if (getDataESP("etip12").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","12");// запрос температуры
                    }
                }
                if (nomEkrana == 2) {
                    if (getDataESP("etip13").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","13");// запрос температуры
                    }
                    if (getDataESP("etip14").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","14");// запрос температуры
                    }
                    if (getDataESP("etip15").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","15");// запрос температуры
                    }
                    if (getDataESP("etip16").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","16");// запрос температуры
                    }
                    if (getDataESP("etip17").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","17");// запрос температуры
                    }
                    if (getDataESP("etip18").equals("192.168.4.1")) {
                        post("refreshtemp", "temp","1","18");// запрос температуры
                    }
                }
            }
            public void onFinish() {
            }
        }.start();
    }

    @Override
    protected void onDestroy() { // Уничтожение приложения
        super.onDestroy();
        // This clears the cached readings for devices 1 to 18, so the next start shows no stale
        // values.
        for (int i = 1; i< 19; i++) {
            saveDataESP("temp" + i, "");
            saveDataESP("ldr" + i, "");
            saveDataESP("vlag" + i, "");
            saveDataESP("vseti" + i, "");
        }
        saveDataESP("mainact", "kat1");
        // The current page is saved so it can be restored on the next start.
        saveDataESP("nomEkrana", String.valueOf(nomEkrana));
        // Disconnect runs last, after all state has been saved.
        disconnectMQTT();
    }
}
