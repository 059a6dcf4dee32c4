package com.valnelin.android.kat6wifi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.valnelin.android.mqtt.MqttAndroidClient;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MainActivity extends AppCompatActivity {

    // =============================================================================
    // константы
    // ==============================================================================
    ActivityResultLauncher<Intent> startInfoActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            }
    );
    /**
     * Client id is "AN1" plus the last 11 characters of a random UUID plus the trailing digits of
     * the current millisecond clock, so each process start gets a new id. With a 13-digit clock
     * value, substring(11) keeps the last 2 digits.
     */
    public static String MQTT_ID = "AN1" + UUID.randomUUID().toString().substring(25) + String.valueOf(System.currentTimeMillis()).substring(11);
    // =============================================================================
    // поля класса
    // ==============================================================================
    SharedPreferences pref; //объект для считывания-записи ап префференсис
    private final OkHttpClient client = new OkHttpClient(); //переменная для опроса еспешки по уайфаю
    private MqttAndroidClient mqtt; // переменная для клиента МКТТ
    private CountDownTimer timer5a; // таймер
    private TextView tvTemp1, tvVlagn1, tvChisloshagov1,tvTemp2, tvVlagn2, tvChisloshagov2,
            tvTemp3, tvVlagn3, tvChisloshagov3,tvTemp4, tvVlagn4, tvChisloshagov4,tvT,
            tvTemp5, tvVlagn5, tvChisloshagov5,tvTemp6, tvVlagn6, tvChisloshagov6,
            tvStrelka;
    private ImageView ivLogoServer;
    private SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6;
    private Button btArrowRight;

    // =============================================================================
    // метод получения данных под ключами из преффересис
    // ==============================================================================
    private String getDataESP(String k) {
        // Missing keys read as an empty string, so callers test isEmpty rather than null.
        return pref.getString(k, "");
    }

    // =============================================================================
    // метод записи данных под ключами в презенцию
    // ==============================================================================
    private void saveDataESP(String k, String data) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(k, data);
        // apply writes asynchronously; a read right after still sees the new value from the
        // in-memory copy.
        editor.apply();
    }



    // =============================================================================
    // Переход на активити расписания с передачей в него номера устройства
    // ==============================================================================
    private void goactivitySchedule(String nomdevice) {
        // The periodic timer is stopped before leaving, so it cannot keep firing while another
        // screen is in front.
        if (timer5a != null) timer5a.cancel();
        Intent intent = new Intent(this, ScheduleActivity.class);
        intent.putExtra("nomDevice", nomdevice);
        // The device id is read from the key "idesp" followed by the device number, so "3" reads
        // "idesp3".
        intent.putExtra("idesp", getDataESP("idesp" + nomdevice));
        activityResultLauncher.launch(intent);
    }

    // =============================================================================
    // Задержка 0.5 с перед переходом на активити настройки
    // ==============================================================================
    private void timer1sec(String nomKanala) {
        // One-shot timer: interval equals duration, so onTick does nothing useful and only
        // onFinish acts after 500 ms.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                goactivitySetting(nomKanala);
            }
        }.start();
    }

    // =============================================================================
    // Переход на активити настройки с передачей в него номера устройства
    // ==============================================================================
    private void goactivitySetting(String nomdevice) {
        if (timer5a != null) timer5a.cancel();
        Intent intent = new Intent(this, SettingActivity.class);
        // This screen receives the number under "newDevice", unlike the schedule screen, which
        // uses "nomDevice".
        intent.putExtra("newDevice", nomdevice);
        activityResultLauncher.launch(intent);
    }

    // =============================================================================
    // Переход на активити инфо
    // ==============================================================================
    private void goactivityInfo() {
        if (timer5a != null) timer5a.cancel();
        Intent intent = new Intent(this, InfoActivity2.class);
        startInfoActivity.launch(intent);
    }

    // =============================================================================
    // Переход на активити AddActivity
    // ==============================================================================
    private void goactivityAdd() {
        if (timer5a != null) timer5a.cancel();
        Intent intent = new Intent(this, AddActivity.class);
        startAddActivity.launch(intent);
    }

    // =============================================================================
    // Переход на активити MainActivityKat6
    // ==============================================================================
    private void goactivityMainActyivityKat6(String s) {
        if (timer5a != null) timer5a.cancel();
        // если есть сохранённые данные под ключом 1k6etip, показываем стрелку
        if (!getDataESP("1k6etip").isEmpty()) {
            btArrowRight.setVisibility(View.VISIBLE);
            tvStrelka.setText(getResources().getText(R.string.str12MainActivity));
            tvStrelka.setVisibility(View.VISIBLE);
        }
        Intent intent = new Intent(this, MainActivityKat6.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivityKat6 instance above the stack
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("AddNewDevice", s);
        // The broker connection is closed before switching screens, so the next screen starts
        // without this client's session.
        disconnectMQTT();
        startMainActyivityKat6.launch(intent);
    }

    // =============================================================================
    // метод Post
    // ==============================================================================
    void post(String uri, String parametr, String per, String knopka)
    {
        String etip = getDataESP("etip" + knopka);
        // Requests go out only when the stored address for this button is the access-point
        // address; any other stored value, including an empty one, returns without a request.
        if (!etip.equals("192.168.4.1")) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add(parametr, per)
                .build();
        Request request = new Request.Builder()
                .url("http://" + etip + "/" + uri)
                .post(formBody)
                .build();
        // The call is asynchronous, so the callbacks run on an OkHttp worker thread; views are
        // touched only inside runOnUiThread below.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged; the screen keeps its previous values.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is copied into a string before leaving
                    // the worker thread.
                    final String myResponse = response.body().string();

                    MainActivity.this.runOnUiThread(() -> {
                        //разбивка строки на отдельные слова (разделенные вертикальной чертой |)
                        String zaprMET[] = new String[12];
                        // Every slot starts as an empty string so that missing fields compare and
                        // test for emptiness without null checks.
                        zaprMET[0] = "";zaprMET[1] = "";zaprMET[2] = "";
                        zaprMET[3] = "";zaprMET[4] = "";zaprMET[5] = "";
                        zaprMET[6] = "";zaprMET[7] = "";zaprMET[8] = "";zaprMET[9] = "";
                        zaprMET[10] = "";zaprMET[11] = "";
                        int i;
                        int iskom = 0;
                        for (i = 0; i < myResponse.length(); i++) {
                            // Splits the body on '|' into fixed slots, so at most 11 separators
                            // fit; a twelfth '|' would index past the array. Consecutive
                            // separators leave an empty slot, and a body like "x|1|23|45|7" gives
                            // slot 1 = "1", slot 2 = "23", slot 3 = "45", slot 4 = "7".
                            if (myResponse.charAt(i) == '|') iskom++;
                            else
                                zaprMET[iskom] = zaprMET[iskom] + myResponse.charAt(i);
                        }
                        // далее следуют присваивания полученных данных
                        if(zaprMET[1].equals("1")) {
                            switch (knopka) {
                                case "1":
                                    // Temperature is shown only when it has at most three
                                    // characters, so "23.5" is skipped but "23" or "-5" is shown;
                                    // an empty value still passes and shows "T=C°".
                                    if (zaprMET[2].length() < 4) tvTemp1.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) tvVlagn1.setText("H=" + zaprMET[3] + "%");
                                    if (!zaprMET[4].isEmpty()) {
                                        // Integer.parseInt throws on a non-numeric step count, and
                                        // this runs on the UI thread, so the device must send
                                        // digits only in the fifth slot.
                                        seekBar1.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov1.setText(zaprMET[4]);
                                    }
                                    break;
                                case "2":
                                    if (zaprMET[2].length() < 4) tvTemp2.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) tvVlagn2.setText("H=" + zaprMET[3] + "%");
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar2.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov2.setText(zaprMET[4]);
                                    }
                                    break;
                                case "3":
                                    if (zaprMET[2].length() < 4) tvTemp3.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) tvVlagn3.setText("H=" + zaprMET[3] + "%");
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar3.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov3.setText(zaprMET[4]);
                                    }
                                    break;
                                case "4":
                                    if (zaprMET[2].length() < 4) tvTemp4.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) tvVlagn4.setText("H=" + zaprMET[3] + "%");
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar4.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov4.setText(zaprMET[4]);
                                    }
                                    break;
                                case "5":
                                    if (zaprMET[2].length() < 4) tvTemp5.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) tvVlagn5.setText("H=" + zaprMET[3] + "%");
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar5.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov5.setText(zaprMET[4]);
                                    }
                                    break;
                                case "6":
                                    if (zaprMET[2].length() < 4) tvTemp6.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) tvVlagn6.setText("H=" + zaprMET[3] + "%");
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar6.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov6.setText(zaprMET[4]);
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }
    // =======================================================
    // всплывающее сообщение тоаст
    // =======================================================
    private void showToast(String s) {
        Toast.makeText(MainActivity.this, s, Toast.LENGTH_LONG).show();
    }
    // =======================================================
    // подключение брокера и подписка на все темы
    // =======================================================
    private void connectMQTT() {
        // Connects only when at least one of the 18 device slots has a stored address; with all
        // slots empty no broker connection is made.
        if (!getDataESP("etip1").isEmpty() || !getDataESP("etip2").isEmpty() ||
                !getDataESP("etip3").isEmpty() || !getDataESP("etip4").isEmpty() ||
                !getDataESP("etip5").isEmpty() || !getDataESP("etip6").isEmpty() ||
                !getDataESP("etip7").isEmpty() || !getDataESP("etip8").isEmpty() ||
                !getDataESP("etip9").isEmpty() || !getDataESP("etip10").isEmpty() ||
                !getDataESP("etip11").isEmpty() || !getDataESP("etip12").isEmpty() ||
                !getDataESP("etip13").isEmpty() || !getDataESP("etip14").isEmpty() ||
                !getDataESP("etip15").isEmpty() || !getDataESP("etip16").isEmpty() ||
                !getDataESP("etip17").isEmpty() || !getDataESP("etip18").isEmpty()
        ) {
            Log.w("MainActivity", "Connecting MQTT server...");
            MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            mqttConnectOptions.setUserName("<mqtt-user>");
            mqttConnectOptions.setPassword("<mqtt-password>".toCharArray());
            // Automatic reconnect with a clean session means subscriptions are not kept by the
            // broker, so they are made again in the success callback.
            mqttConnectOptions.setAutomaticReconnect(true);
            mqttConnectOptions.setCleanSession(true);
            // Keep-alive is given in seconds: 60 * 60 = 3600, one hour between pings.
            mqttConnectOptions.setKeepAliveInterval(60 * 60);
            try {
                mqtt.connect(mqttConnectOptions).setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.w("MainActivity", "Connect success");
                        tvT.setText(" Connect suc " + MQTT_ID);
                        ivLogoServer.setImageResource(R.drawable.logo_cloud_pusto);
                        ivLogoServer.setVisibility(View.VISIBLE);
                        // Subscribing and requesting sensor data happen only after the connection
                        // succeeds, since both need a live session.
                        MySubscribe();
                        zapros_datchikov();
                    }
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                        Log.e("MainActivity", "Error..." + e.getMessage());
                        Log.d("mylog","2999 Error..." + e.getMessage());
                        tvT.setText(" Conn Err " + MQTT_ID);
                        ivLogoServer.setVisibility(View.GONE);
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }
    // =======================================================
    // подписка MySubscribe
    // =======================================================
    private void MySubscribe() {
        // проверка подключения к брокеру
        if (!mqtt.isConnected()) {
            return;
        }
        // перебор устройств 1..18
        for (int kyda = 1; kyda < 19; kyda++) {
            // в переменную nomdev текущий номер итерации строкой
            String nomdev = Integer.toString(kyda);
            // проверка на то что еспешка под номером данной итерации имеется и не в режиме точки доступа
            if (getDataESP("etip" + kyda).isEmpty()) continue;
            // A device still at the access-point address is reached over local HTTP through post,
            // not through the broker, so it gets no subscriptions.
            if (getDataESP("etip" + kyda).equals("192.168.4.1")) continue;

            subscribe("/esp/LDR", nomdev); // Освещенность
            subscribe("/esp/DS1820/Temperature", nomdev); // Температура с выносного термометра
            subscribe("/esp/Relay/" + 1, nomdev); // реле 1
            subscribe("/esp/DHT/Temperature", nomdev); // температура DHT
            subscribe("/esp/DHT/Humidity", nomdev); // влажность DHT
            subscribe("/esp/Kanal", nomdev); // номер канала
            subscribe("/esp/chisloshagov1", nomdev); //  число шагов в первом канале
            subscribe("/esp/VersiyaProsh", nomdev); //  версия прошивки
            subscribe("/esp/VrHour", nomdev); // часы
            subscribe("/esp/VrMinute", nomdev); // минуты
            subscribe("/esp/TimeZone", nomdev); // часовой пояс
            subscribe("/esp/TempZAD", nomdev); // заданная температура
            subscribe("/esp/VlagZad", nomdev); // заданная влажность
            subscribe("/esp/Gisterezis", nomdev); // гистерезис
            subscribe("/esp/VremOtkr", nomdev); // время открытия
            subscribe("/esp/TokOtsechki", nomdev); // ток отсечки
            subscribe("/esp/PeriodIzmer", nomdev); // период измерения
            subscribe("/esp/MeasWifi", nomdev); // измерение сигнала wifi
            subscribe("/Status", nomdev); // состояние
        }
    }
}
