/*
 * Drives a main screen that shows up to eighteen controller devices, six at a time, on three pages
 * picked by nomEkrana, where slot k of page p shows device p*6+k. Every per-device value is a
 * string in SharedPreferences under a key ending in the device number. MQTT messages, HTTP replies
 * and results from other screens write there, and risuemVidget redraws the current page by reading
 * those keys back. User actions go out as MQTT publishes on "/" + idesp + suffix topics, or as
 * OkHttp POSTs for devices stored at the fixed device address. Timers handle polling,
 * reconnecting, relay countdowns and arrow animation, and they are cancelled around navigation and
 * destruction.
 */
package com.valnelin.android.kat6wifi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.valnelin.android.mqtt.MqttAndroidClient;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The activity owns the page index, the MQTT client and the six slots of views. Other screens are
 * reached through the ActivityResultLauncher fields. Those are field initialisers, so they
 * register before onCreate, which registerForActivityResult requires.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Warnings and errors are logged under this tag; the debug trace lines use the separate
     * "mylog" tag.
     */
    private static final String TAG = "MainActivity";
    /**
     * Assigned in onCreate after the click listeners are attached, but before any click can be
     * handled. Listeners, publish, subscribe and onResume all dereference it, so it stays non-null
     * for the activity's life.
     */
    private MqttAndroidClient mqtt; //объект, который соединяет и отсоединяет mqtt
    /**
     * Built once when the class loads and shared by every instance in the process. UUID.toString
     * has 36 characters, so substring(25) keeps the last 11 hex digits. A 13-digit millisecond
     * count keeps its last two digits after substring(11). Example: "AN1" + 11 hex chars + "47"
     * gives a 16-character client id. connectMQTT also prints it in tvT.
     */
    public static String MQTT_ID = "AN1" + (UUID.randomUUID().toString()).substring(25) + String.valueOf(System.currentTimeMillis()).substring(11);
    /**
     * Page index, 0 to 2. The left arrow raises it and the right arrow lowers it. It is restored
     * from the "nomEkrana" key in onCreate and written back in onDestroy. Slot k shows device
     * nomEkrana*6+k, so on page 1 slot 3 is device 9.
     */
    int nomEkrana = 0; //текущий экран приложения
    /**
     * Counts taps on the hidden button; at the fifth tap (value 5, which is above 4) tvT becomes
     * visible. It is never reset, so later taps keep it visible.
     */
    int perbtSkrito = 0; //первая невидимая кнопка на экране
    /**
     * One OkHttp client serves every POST from post(). enqueue runs the network call and its
     * callbacks off the main thread.
     */
    private final OkHttpClient client = new OkHttpClient(); //http-клиент
    /**
     * Held only so that timersekund can cancel a running 10 s reconnect-and-subscribe timer before
     * starting a new one, and so that onDestroy can stop it.
     */
    private CountDownTimer timer1a;
    /**
     * Polling timer created by timer5sek. Every goactivity method cancels it before another screen
     * opens, and onResume creates it again through timer5sek(500).
     */
    private CountDownTimer timer5a; // таймер
    /**
     * Set in onCreate before the first getDataESP call. getDataESP and saveDataESP both go through
     * it, so nothing may read or write keys before that assignment.
     */
    SharedPreferences pref; //переменные хранения данных

    //стрелки и надписи для переключения экранов
    private ImageView ivStrelkaServerUp, ivStrelkaServerDown, ivLogoServer;
    /**
     * The right arrow lowers nomEkrana, and on page 0 it leaves for the MainActivityKat6 screen.
     * The left arrow raises nomEkrana up to 2. risuemVidget decides when each one is visible.
     */
    private Button btArrowLeft, btArrowRight; //кнопки влево-вправо на главном экране MainActivity
    /**
     * tvStrelka labels the right arrow: str12MainActivity on page 0, str2MainActivityKat6 on pages
     * 1 and 2. tvstrelkaleft follows the left arrow's visibility. tvMain carries the page title.
     */
    private TextView tvStrelka, tvstrelkaleft, tvMain;
    /**
     * Status line that starts hidden. The connect callbacks write " Connect suc " or " Conn Err "
     * plus MQTT_ID into it, and the hidden button reveals it.
     */
    private TextView tvT;

    //группа
    private Group group1, group2, group3, group4, group5, group6;

    //тумблеры
    private Switch switch1, switch2, switch3, switch4, switch5, switch6;

    //данные для термостата
    private TextView tvNameDevice1, tvTemp1, tvVlagn1, tvLDR1, tvVerhnPorog1, tvNignPorog1, tvChisloshagov1;
    /**
     * One row of readout views per slot. tvNameDeviceK also serves as the countdown label while
     * slot K's relay timer runs, and risuemVidget puts the device name back when that timer
     * finishes.
     */
    private TextView tvNameDevice2, tvTemp2, tvVlagn2, tvLDR2, tvVerhnPorog2, tvNignPorog2, tvChisloshagov2;
    private TextView tvNameDevice3, tvTemp3, tvVlagn3, tvLDR3, tvVerhnPorog3, tvNignPorog3, tvChisloshagov3;
    private TextView tvNameDevice4, tvTemp4, tvVlagn4, tvLDR4, tvVerhnPorog4, tvNignPorog4, tvChisloshagov4;
    private TextView tvNameDevice5, tvTemp5, tvVlagn5, tvLDR5, tvVerhnPorog5, tvNignPorog5, tvChisloshagov5;
    private TextView tvNameDevice6, tvTemp6, tvVlagn6, tvLDR6, tvVerhnPorog6, tvNignPorog6, tvChisloshagov6;

    //ползунки
    private SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6; //seekbar(слайдер)

    //ico
    private ImageView ivZnakTermostat1, ivHumidity1, ivSunny1;
    /**
     * Icon views beside the temperature, humidity and light readings of each slot. The readings'
     * redraw code shows or hides them together with their text.
     */
    private ImageView ivZnakTermostat2, ivHumidity2, ivSunny2;
    private ImageView ivZnakTermostat3, ivHumidity3, ivSunny3;
    private ImageView ivZnakTermostat4, ivHumidity4, ivSunny4;
    private ImageView ivZnakTermostat5, ivHumidity5, ivSunny5;
    /**
     * ivSunny6 is shown only when the device in slot 6 has etKanal "3"; otherwise the light
     * reading is drawn without it.
     */
    private ImageView ivZnakTermostat6, ivHumidity6, ivSunny6;

    /**
     * Signal icons, one per slot. setIvseti picks the drawable from the stored "vseti" string of
     * the device shown in that slot.
     */
    private ImageView ivVseti1, ivVseti2, ivVseti3, ivVseti4, ivVseti5, ivVseti6;

    //флаги
    static boolean znakUp = true;
    /**
     * Direction flags for the two arrow fade animations; true means the alpha is falling. They are
     * static, so an animation carries on from where the previous one left off, even across
     * instances.
     */
    static boolean znakDown = true;

    /**
     * Current image alpha of the upload arrow, moved in steps of 5 by timerStrelkaServerUp and
     * reset to 50 when each run ends.
     */
    static int alphaStrelkaUp = 0;
    /**
     * Current image alpha of the download arrow, driven by timerStrelkaServerDown in the same way.
     */
    static int alphaStrelkaDown = 0;

    /**
     * Each publish starts a new one-second upload-arrow timer, and each incoming MQTT message
     * starts a new download-arrow timer.
     */
    private CountDownTimer timerStrelkaServerUp, timerStrelkaServerDown;
    /**
     * Per-slot relay countdown timers created by the switch listeners. Both arrow handlers force
     * them to finish, because the timers write into slot views that show a different device once
     * the page changes.
     */
    private CountDownTimer timerNag1, timerNag2, timerNag3, timerNag4, timerNag5, timerNag6;

    /**
     * State of slot 1's relay countdown. 0 means idle. 1 is set on every tick of the first
     * countdown. 2 is set during the six-second countdown started by a second press. Only state 0
     * lets a new first countdown start.
     */
    private int nomerNag1 = 0;
    /**
     * Same three states as nomerNag1, for slot 2.
     */
    private int nomerNag2 = 0;
    /**
     * Same three states as nomerNag1, for slot 3.
     */
    private int nomerNag3 = 0;
    /**
     * Same three states as nomerNag1, for slot 4.
     */
    private int nomerNag4 = 0;
    /**
     * Same three states as nomerNag1, for slot 5.
     */
    private int nomerNag5 = 0;
    /**
     * Same three states as nomerNag1, for slot 6.
     */
    private int nomerNag6 = 0;

    //при нажатии пункта настроек
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // One callback serves both the schedule and the setting screens, because
                // goactivitySchedule and goactivitySetting launch through this same launcher. Only
                // RESULT_OK results are acted on. The first extra picks the action and the second
                // names the device number as text.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled or back-pressed screen returns a code other than RESULT_OK and
                    // nothing changes.
                    if (result != null) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // Two values of this extra are handled, "butSohr" and "btDeleteustr";
                            // any other value leaves preferences and views as they are.
                            String otvetOtSettingActivity1 = data.getStringExtra("otvetOtSettingActivity1");
                            // For both actions this is the device number as text, such as "9" for
                            // page 1 slot 3. MyPublic and the delete switch both key their
                            // preferences on it.
                            String otvetOtSettingActivity2 = data.getStringExtra("otvetOtSettingActivity2");

                            //кнопка Сохранить
                            if (otvetOtSettingActivity1.equals("butSohr")){
                                // The second extra is the device number as text, "1" to "18".
                                MyPublic(Objects.requireNonNull(otvetOtSettingActivity2));
                            }

                            //кнопка Delete устройство
                            if (otvetOtSettingActivity1.equals("btDeleteustr")){
                                // Each case unsubscribes the device's topics and empties its etip
                                // key. From then on connectMQTT, MySubscribe, risuemVidget and the
                                // polling all treat the device as absent. The case then hides one
                                // slot group at once.
                                switch (Objects.requireNonNull(otvetOtSettingActivity2)) {
                                    // Devices 1 to 6 live on page 0, so removing device 1 empties
                                    // etip1 and hides group1 straight away.
                                    case "1":
                                        MyUnsubscribe(getDataESP("etip1"));
                                        saveDataESP("etip1", "");
                                        group1.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    // Device 2 is slot 2 of page 0. Its etip2 key is cleared, so
                                    // risuemVidget keeps group2 hidden while page 0 is shown.
                                    case "2":
                                        MyUnsubscribe(getDataESP("etip2"));
                                        saveDataESP("etip2", "");
                                        group2.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "3":
                                        MyUnsubscribe(getDataESP("etip3"));
                                        saveDataESP("etip3", "");
                                        group3.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "4":
                                        MyUnsubscribe(getDataESP("etip4"));
                                        saveDataESP("etip4", "");
                                        group4.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "5":
                                        MyUnsubscribe(getDataESP("etip5"));
                                        saveDataESP("etip5", "");
                                        group5.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "6":
                                        MyUnsubscribe(getDataESP("etip6"));
                                        saveDataESP("etip6", "");
                                        group6.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    // Devices 7 to 12 are slots 1 to 6 of page 1. They reuse
                                    // group1 to group6, so hiding group1 here hides whatever slot
                                    // 1 currently shows. The redraw that follows restores the
                                    // groups of devices that still exist.
                                    case "7":
                                        MyUnsubscribe(getDataESP("etip7"));
                                        saveDataESP("etip7", "");
                                        group1.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "8":
                                        MyUnsubscribe(getDataESP("etip8"));
                                        saveDataESP("etip8", "");
                                        group2.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "9":
                                        MyUnsubscribe(getDataESP("etip9"));
                                        saveDataESP("etip9", "");
                                        group3.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "10":
                                        MyUnsubscribe(getDataESP("etip10"));
                                        saveDataESP("etip10", "");
                                        group4.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "11":
                                        MyUnsubscribe(getDataESP("etip11"));
                                        saveDataESP("etip11", "");
                                        group5.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "12":
                                        MyUnsubscribe(getDataESP("etip12"));
                                        saveDataESP("etip12", "");
                                        group6.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    // Devices 13 to 18 are page 2. Device 13 is slot 1 there, so
                                    // group1 is hidden until risuemVidget redraws.
                                    case "13":
                                        MyUnsubscribe(getDataESP("etip13"));
                                        saveDataESP("etip13", "");
                                        group1.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "14":
                                        MyUnsubscribe(getDataESP("etip14"));
                                        saveDataESP("etip14", "");
                                        group2.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "15":
                                        MyUnsubscribe(getDataESP("etip15"));
                                        saveDataESP("etip15", "");
                                        group4.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "16":
                                        MyUnsubscribe(getDataESP("etip16"));
                                        saveDataESP("etip16", "");
                                        group5.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "17":
                                        MyUnsubscribe(getDataESP("etip17"));
                                        saveDataESP("etip17", "");
                                        group6.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                    case "18":
                                        MyUnsubscribe(getDataESP("etip18"));
                                        saveDataESP("etip18", "");
                                        group3.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
                                }
                                // The redraw runs once, after the switch. It re-checks every etip
                                // key on the current page, so a slot whose group was hidden but
                                // whose device is still present becomes visible again.
                                risuemVidget();
                            }//end Delete устройство

                        }
                    }
                }});

    //окно информации, результат не обрабатывается
    ActivityResultLauncher<Intent> startInfoActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {});


    //при нажатии пункта добавления устройств запускаем настроечное окно от ESP
    ActivityResultLauncher<Intent> startAddActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The add screen returns three extras: which button closed it, a category marker,
                // and the address chosen for the device. Each branch below tests one of them.
                if (result != null) {
                    if (result.getResultCode() == RESULT_OK) {

                        //пришли Extra
                        Intent data = result.getData();
                        // "butAddUstr1" is the only button value acted on, and only for a non-kat6
                        // device that is not at the fixed address.
                        String otvetOtAddActivity1 = data.getStringExtra("otvetOtAddActivity1");
                        // The value "kat6" sends the user on to the MainActivityKat6 screen
                        // instead of adding a slot here.
                        String otvetOtAddActivity3 = data.getStringExtra("otvetOtAddActivity3");
                        // The returned address decides the transport. The fixed address means the
                        // device is reached over HTTP polling; any other address means MQTT.
                        String ipESP = data.getStringExtra("otvetOtAddActivity4");

                        // An MQTT device: timersekund reconnects if needed and subscribes to the
                        // new device's topics ten seconds later, and the redraw shows its slot at
                        // once.
                        if (!otvetOtAddActivity3.equals("kat6")){ //если не пришло от 6кат
                            if (!ipESP.equals("192.168.4.1")){ //если не пришло от настройки ESP
                                if (otvetOtAddActivity1.equals("butAddUstr1")) {
                                    // Restarting this timer on each add lets the device added most
                                    // recently be the one whose topics get subscribed when the 10
                                    // s run ends.
                                    timersekund();
                                    risuemVidget();
                                }
                            }
                        }

                        // For a fixed-address device, polling is restarted with a 500-second
                        // window, because the goactivityAdd call stopped it.
                        if (ipESP.equals("192.168.4.1")){ //пришло от настройки ESP
                            MainActivity.this.timer5sek(500);
                        }

                        // Opens the kat6 screen with "1" as its AddNewDevice extra; the arrow and
                        // startup paths pass "0".
                        if (otvetOtAddActivity3.equals("kat6")){
                            goactivityMainActyivityKat6 ("1"); //открываем группу Kat6
                        }
                    }
                }
            });


    //переключение в категорию 6
    ActivityResultLauncher<Intent> startMainActyivityKat6 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Runs when the kat6 screen returns. goactivityMainActyivityKat6 disconnected MQTT
                // before leaving, and onResume, which follows this callback, reconnects.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // RESULT_OK is the only case that changes the stored "mainact" value; other
                    // results still update the arrow below.
                    if (result != null) {
                        if (result.getResultCode() == RESULT_OK) {
                            // onCreate jumps straight to the kat6 screen only when "mainact"
                            // equals "kat6", so storing "kat1" keeps the next launch on this
                            // screen.
                            saveDataESP("mainact", "kat1");
                        }
                    }

                    //если устройств категории 6 нет, скрываем стрелку вправо и надпись
                    if (getDataESP("1k6etip").isEmpty() && getDataESP("2k6etip").isEmpty() && getDataESP("3k6etip").isEmpty() && getDataESP("4k6etip").isEmpty()) {
                        // With none of the four kat6 address keys set, the right arrow and its
                        // label are hidden. risuemVidget in onResume then recomputes both from the
                        // page index.
                        btArrowRight.setVisibility(View.GONE);
                        tvStrelka.setVisibility(View.GONE);
                    } else {
                        // At least one kat6 address exists, so the arrow is shown with the label
                        // for page 0.
                        btArrowRight.setVisibility(View.VISIBLE);
                        tvStrelka.setText(getResources().getText(R.string.str12MainActivity));
                        tvStrelka.setVisibility(View.VISIBLE);
                    }
                }});


//  MainActyviy start----------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById below, or every view field would be
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

//-----------------Этот код позволяет программе выйти в интернет. Если планируется запускать доступ в интернет в потоке, то его не нужно использовать
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll lifts every StrictMode check for the main thread, so disk or network calls
        // made there are not reported or blocked.
        StrictMode.setThreadPolicy(policy);
//-----------------------------------------------------------------

        tvMain = findViewById(R.id.tvMain);
        // tvT is kept hidden until the hidden button has been tapped five times.
        tvT = findViewById(R.id.tvT);
        tvT.setVisibility(View.GONE);

        btArrowLeft = findViewById(R.id.btArrowLeft);
        // Kept local and final because only its own click listener uses it.
        final Button btSkrito = findViewById(R.id.btSkrito);
        tvstrelkaleft = findViewById(R.id.tvstrelkaleft);


        // Slot 1 views. Whatever the page, they show device nomEkrana*6+1, so they belong to
        // devices 1, 7 and 13 in turn.
        tvNameDevice1 = findViewById(R.id.tvNameDevice1);
        tvTemp1 = findViewById(R.id.tvTemp1);
        tvVlagn1 = findViewById(R.id.tvVlagn1);
        ivVseti1 = findViewById(R.id.ivVseti1);
        tvLDR1 = findViewById(R.id.tvLDR1);
        tvChisloshagov1 = findViewById(R.id.tvChisloshagov1);
        tvVerhnPorog1 = findViewById(R.id.tvVerhnPorog1);
        tvNignPorog1 = findViewById(R.id.tvNignPorog1);
        // The refresh buttons are local; their listeners compute the device number from nomEkrana
        // at click time.
        ImageButton ibRefresh1 = findViewById(R.id.ibRefresh1);
        ivHumidity1 = findViewById(R.id.ivHumidity1);
        ivSunny1 = findViewById(R.id.ivSunny1);
        ivZnakTermostat1 = findViewById(R.id.ivZnakTermostat1);
        // The slider's range comes from the device's etGistereziszad value and its position from
        // chisloshagov, both set in risuemVidget and messageArrived.
        seekBar1 = findViewById(R.id.seekBar1);
        // A Switch toggles before its OnClickListener runs, so the listener sees the new checked
        // state. setChecked from MQTT messages does not fire the click listener and so publishes
        // nothing back.
        switch1 = findViewById(R.id.switch1);

        // Slot 2 views, showing devices 2, 8 and 14 on pages 0, 1 and 2.
        tvNameDevice2 = findViewById(R.id.tvNameDevice2);
        tvTemp2 = findViewById(R.id.tvTemp2);
        tvVlagn2 = findViewById(R.id.tvVlagn2);
        ivVseti2 = findViewById(R.id.ivVseti2);
        tvLDR2 = findViewById(R.id.tvLDR2);
        tvChisloshagov2 = findViewById(R.id.tvChisloshagov2);
        tvVerhnPorog2 = findViewById(R.id.tvVerhnPorog2);
        tvNignPorog2 = findViewById(R.id.tvNignPorog2);
        ImageButton ibRefresh2 = findViewById(R.id.ibRefresh2);
        ivHumidity2 = findViewById(R.id.ivHumidity2);
        ivSunny2 = findViewById(R.id.ivSunny2);
        ivZnakTermostat2 = findViewById(R.id.ivZnakTermostat2);
        seekBar2 = findViewById(R.id.seekBar2);
        switch2 = findViewById(R.id.switch2);

        // Slot 3 views, showing devices 3, 9 and 15.
        tvNameDevice3 = findViewById(R.id.tvNameDevice3);
        tvTemp3 = findViewById(R.id.tvTemp3);
        tvVlagn3 = findViewById(R.id.tvVlagn3);
        ivVseti3 = findViewById(R.id.ivVseti3);
        tvLDR3 = findViewById(R.id.tvLDR3);
        tvChisloshagov3 = findViewById(R.id.tvChisloshagov3);
        tvVerhnPorog3 = findViewById(R.id.tvVerhnPorog3);
        tvNignPorog3 = findViewById(R.id.tvNignPorog3);
        ImageButton ibRefresh3 = findViewById(R.id.ibRefresh3);
        ivHumidity3 = findViewById(R.id.ivHumidity3);
        ivSunny3 = findViewById(R.id.ivSunny3);
        ivZnakTermostat3 = findViewById(R.id.ivZnakTermostat3);
        seekBar3 = findViewById(R.id.seekBar3);
        switch3 = findViewById(R.id.switch3);

        // Slot 4 views, showing devices 4, 10 and 16.
        tvNameDevice4 = findViewById(R.id.tvNameDevice4);
        tvTemp4 = findViewById(R.id.tvTemp4);
        tvVlagn4 = findViewById(R.id.tvVlagn4);
        ivVseti4 = findViewById(R.id.ivVseti4);
        tvLDR4 = findViewById(R.id.tvLDR4);
        tvChisloshagov4 = findViewById(R.id.tvChisloshagov4);
        tvVerhnPorog4 = findViewById(R.id.tvVerhnPorog4);
        tvNignPorog4 = findViewById(R.id.tvNignPorog4);
        ImageButton ibRefresh4 = findViewById(R.id.ibRefresh4);
        ivHumidity4 = findViewById(R.id.ivHumidity4);
        ivSunny4 = findViewById(R.id.ivSunny4);
        ivZnakTermostat4 = findViewById(R.id.ivZnakTermostat4);
        seekBar4 = findViewById(R.id.seekBar4);
        switch4 = findViewById(R.id.switch4);

        // Slot 5 views, showing devices 5, 11 and 17.
        tvNameDevice5 = findViewById(R.id.tvNameDevice5);
        tvTemp5 = findViewById(R.id.tvTemp5);
        tvVlagn5 = findViewById(R.id.tvVlagn5);
        ivVseti5 = findViewById(R.id.ivVseti5);
        tvLDR5 = findViewById(R.id.tvLDR5);
        tvChisloshagov5 = findViewById(R.id.tvChisloshagov5);
        tvVerhnPorog5 = findViewById(R.id.tvVerhnPorog5);
        tvNignPorog5 = findViewById(R.id.tvNignPorog5);
        ImageButton ibRefresh5 = findViewById(R.id.ibRefresh5);
        ivHumidity5 = findViewById(R.id.ivHumidity5);
        ivSunny5 = findViewById(R.id.ivSunny5);
        ivZnakTermostat5 = findViewById(R.id.ivZnakTermostat5);
        seekBar5 = findViewById(R.id.seekBar5);
        switch5 = findViewById(R.id.switch5);

        // Slot 6 views, showing devices 6, 12 and 18.
        tvNameDevice6 = findViewById(R.id.tvNameDevice6);
        tvTemp6 = findViewById(R.id.tvTemp6);
        tvVlagn6 = findViewById(R.id.tvVlagn6);
        ivVseti6 = findViewById(R.id.ivVseti6);
        tvLDR6 = findViewById(R.id.tvLDR6);
        tvChisloshagov6 = findViewById(R.id.tvChisloshagov6);
        tvVerhnPorog6 = findViewById(R.id.tvVerhnPorog6);
        tvNignPorog6 = findViewById(R.id.tvNignPorog6);
        ImageButton ibRefresh6 = findViewById(R.id.ibRefresh6);
        ivHumidity6 = findViewById(R.id.ivHumidity6);
        ivSunny6 = findViewById(R.id.ivSunny6);
        ivZnakTermostat6 = findViewById(R.id.ivZnakTermostat6);
        seekBar6 = findViewById(R.id.seekBar6);
        switch6 = findViewById(R.id.switch6);

        // The cloud logo appears on a successful connect and on every incoming message, and
        // disappears on a failed connect or a disconnect.
        ivLogoServer = findViewById(R.id.ivLogoServer);
        ivLogoServer.setVisibility(View.GONE);
        // Both arrow images start hidden; the first publish or incoming message shows them and
        // animates their alpha.
        ivStrelkaServerUp = findViewById(R.id.ivStrelkaServerUp);
        ivStrelkaServerUp.setImageResource(R.drawable.logo_strelka_up);
        ivStrelkaServerUp.setVisibility(View.GONE);
        ivStrelkaServerDown = findViewById(R.id.ivStrelkaServerDown);
        ivStrelkaServerDown.setImageResource(R.drawable.logo_strelka_down);
        ivStrelkaServerDown.setVisibility(View.GONE);


        // Preferences are opened here, before the first getDataESP read of "nomEkrana". The file
        // name comes from MessagingOptionsKt.APP_PREFERENCES.
        pref = getSharedPreferences(MessagingOptionsKt.APP_PREFERENCES, Context.MODE_PRIVATE);
//--------- кнопки смены экранов -------//
        group1 = findViewById(R.id.group1);
        // The six groups each gather one slot's views. Visibility is switched per group, so a slot
        // with no device disappears as a whole.
        group2 = findViewById(R.id.group2);
        group3 = findViewById(R.id.group3);
        group4 = findViewById(R.id.group4);
        group5 = findViewById(R.id.group5);
        group6 = findViewById(R.id.group6);
        // Opens AddActivity through startAddActivity.
        Button btAddustr = findViewById(R.id.btAddustr1);
        // Visibility and label are recomputed by risuemVidget and the kat6 result callback.
        btArrowRight = findViewById(R.id.btArrowRight);
        tvStrelka = findViewById(R.id.tvStrelka);

        //-----------теперь проверяем наличие nomEkrana если его нет принимаем за ноль и сохраняем-----
        if (!(getDataESP("nomEkrana").isEmpty())) {
            // Restores the page saved by onDestroy. With no stored value the page starts at 0 and
            // "0" is written, so the key exists afterwards.
            nomEkrana = Integer.parseInt(getDataESP("nomEkrana"));
        } else {
            nomEkrana = 0;
            // Writing "0" means later launches take the parse branch.
            saveDataESP("nomEkrana", "0");
        }

//----------------- проверка на прием текста
        Intent intent = getIntent();
        // A text share into this activity arrives as ACTION_SEND with MIME type text/plain.
        String action = intent.getAction();
        String type = intent.getType();
        // Any other action or type skips the import, and startup goes on normally.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                try {
                    // Runs before MQTT is set up further down, so imported etip and idesp keys
                    // already count when connectMQTT decides whether to connect.
                    handleSendText(intent); // Handle text being sent
                } catch (Exception e) {
                    // Any exception during the import is reported only as a toast; keys saved
                    // before the failure stay saved.
                    showToast("413 Exception  ");
                }
            }
        }


//-----------обрботка кнопок на экране-------
        findViewById(R.id.ibSetting1).setOnClickListener(v -> {
            // Page 0 maps this first settings button to device 1, page 1 to device 7, page 2 to
            // device 13. Any other page value does nothing.
            switch (nomEkrana) {
                case 0:
                    // Publishes "20" to the device's /Kanal topic, the same request
                    // zaprosNastrojkiKanala sends, then opens the setting screen after 0.5 s
                    // through timer1sec. Answers that arrive in that half second are saved by
                    // messageArrived first.
                    publish("/Kanal", "20", "1");
                    timer1sec("1");
                    break;
                // Page 1: device 7.
                case 1:
                    publish("/Kanal", "20", "7");
                    timer1sec("7");
                    break;
                // Page 2: device 13.
                case 2:
                    publish("/Kanal", "20", "13");
                    timer1sec("13");
                    break;
            }
        });

        // Same pattern for slot 2: devices 2, 8 and 14.
        findViewById(R.id.ibSetting2).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    publish("/Kanal", "20", "2");
                    timer1sec("2");
                    break;
                case 1:
                    publish("/Kanal", "20", "8");
                    timer1sec("8");
                    break;
                case 2:
                    publish("/Kanal", "20", "14");
                    timer1sec("14");
                    break;
            }
        });
        // Same pattern for slot 3: devices 3, 9 and 15.
        findViewById(R.id.ibSetting3).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    publish("/Kanal", "20", "3");
                    timer1sec("3");
                    break;
                case 1:
                    publish("/Kanal", "20", "9");
                    timer1sec("9");
                    break;
                case 2:
                    publish("/Kanal", "20", "15");
                    timer1sec("15");
                    break;
            }
        });
        // Same pattern for slot 4: devices 4, 10 and 16.
        findViewById(R.id.ibSetting4).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    publish("/Kanal", "20", "4");
                    timer1sec("4");
                    break;
                case 1:
                    publish("/Kanal", "20", "10");
                    timer1sec("10");
                    break;
                case 2:
                    publish("/Kanal", "20", "16");
                    timer1sec("16");
                    break;
            }
        });
        // Same pattern for slot 5: devices 5, 11 and 17.
        findViewById(R.id.ibSetting5).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    publish("/Kanal", "20", "5");
                    timer1sec("5");
                    break;
                case 1:
                    publish("/Kanal", "20", "11");
                    timer1sec("11");
                    break;
                case 2:
                    publish("/Kanal", "20", "17");
                    timer1sec("17");
                    break;
            }
        });
        // Same pattern for slot 6: devices 6, 12 and 18.
        findViewById(R.id.ibSetting6).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    publish("/Kanal", "20", "6");
                    timer1sec("6");
                    break;
                case 1:
                    publish("/Kanal", "20", "12");
                    timer1sec("12");
                    break;
                case 2:
                    publish("/Kanal", "20", "18");
                    timer1sec("18");
                    break;
            }
        });

       //  ---- открываем активити расписание ---
        findViewById(R.id.ibSchedule1).setOnClickListener(v -> {
            // Schedule buttons use the same page-to-device mapping but publish nothing; they open
            // ScheduleActivity at once.
            switch (nomEkrana) {
                case 0:
                    goactivitySchedule("1");
                    break;
                case 1:
                    goactivitySchedule("7");
                    break;
                case 2:
                    goactivitySchedule("13");
                    break;
            }
        });
        // Slot 2 schedule: devices 2, 8 and 14.
        findViewById(R.id.ibSchedule2).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    goactivitySchedule("2");
                    break;
                case 1:
                    goactivitySchedule("8");
                    break;
                case 2:
                    goactivitySchedule("14");
                    break;
            }
        });
        // Slot 3 schedule: devices 3, 9 and 15.
        findViewById(R.id.ibSchedule3).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    goactivitySchedule("3");
                    break;
                case 1:
                    goactivitySchedule("9");
                    break;
                case 2:
                    goactivitySchedule("15");
                    break;
            }
        });
        // Slot 4 schedule: devices 4, 10 and 16.
        findViewById(R.id.ibSchedule4).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    goactivitySchedule("4");
                    break;
                case 1:
                    goactivitySchedule("10");
                    break;
                case 2:
                    goactivitySchedule("16");
                    break;
            }
        });
        // Slot 5 schedule: devices 5, 11 and 17.
        findViewById(R.id.ibSchedule5).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    goactivitySchedule("5");
                    break;
                case 1:
                    goactivitySchedule("11");
                    break;
                case 2:
                    goactivitySchedule("17");
                    break;
            }
        });
        // Slot 6 schedule: devices 6, 12 and 18.
        findViewById(R.id.ibSchedule6).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    goactivitySchedule("6");
                    break;
                case 1:
                    goactivitySchedule("12");
                    break;
                case 2:
                    goactivitySchedule("18");
                    break;
            }
        });

        // The add screen's result is handled by startAddActivity, which may subscribe, restart
        // polling or move on to the kat6 screen.
        btAddustr.setOnClickListener(v -> goactivityAdd()); // открываем активити ввода имен каждого канала

        // The info screen's result is ignored.
        findViewById(R.id.ibInfo).setOnClickListener(v -> goactivityInfo());

//--------- кнопки смены экранов -------в стрелке ВПРАВО единицу надо отнимать----------
        btArrowRight.setOnClickListener(v -> {
            // Pages 1 and 2 step down by one. On page 0 the polling timer is stopped and the kat6
            // screen opens with "0". Example: page 2 goes to 1, page 1 goes to 0.
            if (nomEkrana > 0) {nomEkrana = (nomEkrana - 1);}
            else { if (timer5a != null) {timer5a.cancel();} goactivityMainActyivityKat6("0"); } // на первом экране переходим в активити выбора кат6

            // если были когда-то запущены остановим таймеры счета времени реле
            if (timerNag1 != null) {    timerNag1.onFinish();     timerNag1.cancel();                }
            // Calling onFinish by hand resets the slot state to 0, restores the normal thumb and
            // redraws at once. cancel then stops the real onFinish from running again later. A
            // timer that already finished gets one more onFinish here.
            if (timerNag2 != null) {    timerNag2.onFinish();     timerNag2.cancel();               }
            if (timerNag3 != null) {    timerNag3.onFinish();    timerNag3.cancel();                 }
            if (timerNag4 != null) {    timerNag4.onFinish();    timerNag4.cancel();                 }
            if (timerNag5 != null) {    timerNag5.onFinish();    timerNag5.cancel();                  }
            if (timerNag6 != null) {    timerNag6.onFinish();    timerNag6.cancel();                }

            // Redraws for the new page, including arrows, title and slot groups.
            risuemVidget();
        });

        //--------- кнопки смены экранов -------
        //--------- в стрелке ВЛЕВО надо прибавлять единицу ----------
        btArrowLeft.setOnClickListener(v -> {
            // The page rises first and is clamped afterwards. The relay timers are stopped even
            // when the click changes nothing.
            nomEkrana = nomEkrana + 1;
            // если были когда-то запущены остановим таймеры счета времени реле
            if (timerNag1 != null) {    timerNag1.onFinish();     timerNag1.cancel();               }
            // The same forced finish as in the right-arrow handler. The old timers would otherwise
            // write their labels into slots that now show other devices.
            if (timerNag2 != null) {    timerNag2.onFinish();     timerNag2.cancel();               }
            if (timerNag3 != null) {    timerNag3.onFinish();    timerNag3.cancel();                }
            if (timerNag4 != null) {    timerNag4.onFinish();    timerNag4.cancel();                }
            if (timerNag5 != null) {    timerNag5.onFinish();    timerNag5.cancel();                }
            if (timerNag6 != null) {    timerNag6.onFinish();    timerNag6.cancel();                }

            // A press on page 2 would make 3; it is set back to 2 with no redraw. risuemVidget
            // hides the left arrow on page 2.
            if (nomEkrana > 2) {
                nomEkrana = 2;
            }
            else { risuemVidget(); } // иначе перерисовываем экран
        });

//---------- скрытая кнопка: после пятого нажатия показывает tvT
        btSkrito.setOnClickListener(v -> {
            // Each tap counts. The fifth tap makes the value 5, which is above 4, and tvT turns
            // visible.
            perbtSkrito++;
            if (perbtSkrito > 4) {  tvT.setVisibility(View.VISIBLE); }
        });

//--------------------- Обработка нажатий на кнопки на вкладке экрана ---------------

        switch1.setOnClickListener(v -> { //-------------------- две части если нажатие только-только и если при таймере
            // Slot 1 is device nomEkrana*6+1. State 1 means the first countdown is running. A
            // press in that state switches to the six-second red countdown and cancels the first
            // one.
            if (nomerNag1 == 1 ){                                                // если при таймере если счетчик запущен
                // The red thumb marks the second countdown. The normal drawable returns only in
                // this timer's onFinish or a forced finish from an arrow.
                switch1.setThumbResource(R.drawable.customswitchselector_red); // повторное нажатие во время счета - перекрашиваем в красный
                timerNag1.cancel();
                   // Six seconds with one-second ticks. vr1 starts at 6 and each tick lowers it
                   // and shows it on the switch, so the text reads 5, 4, 3 and so on. The state
                   // stays 2 meanwhile.
                   timerNag1 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag1 = 2;        vr1--;        switch1.setText(String.valueOf(vr1));        tvNameDevice1.setText(R.string.str16MainActivity);    }
                    // At the end the slot goes back to state 0, the switch text is cleared and the
                    // page is redrawn, which restores the device name in tvNameDevice1.
                    public void onFinish() {  nomerNag1 = 0;    switch1.setThumbResource(R.drawable.customswitchselector);   switch1.setText("");   risuemVidget();  }   // после завершения таймера 0 и перекрашивание.
                }.start();
            }
            // Checked after the state-1 branch, so a press that has just started the red countdown
            // is still in state 1 here and does not also start a first countdown. A stored
            // etVremotkr of "0" or an empty one starts no timer. getDataESP returns "" for absent
            // keys.
            if (nomerNag1 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+1)).equals("0")) && !(getDataESP("etVremotkr"+ (nomEkrana*6+1)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+1)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+1))) *1000);
                // The stored value is in seconds. Example: etVremotkr7 = "30" on page 1 gives a
                // 30000 ms countdown with a tick each second.
                timerNag1 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // The state turns to 1 only when the first tick is delivered, and every
                        // later tick writes it again.
                        nomerNag1 = 1;
                        // During the countdown the name view shows str17MainActivity if the switch
                        // is on and str18MainActivity if it is off.
                        if (switch1.isChecked()) {
                            tvNameDevice1.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice1.setText(R.string.str18MainActivity);
                        }
                    }
                    // When the countdown ends the state returns to 0 and risuemVidget puts the
                    // device name back.
                    public void onFinish() { nomerNag1 = 0; risuemVidget(); }   // после завершения таймера 0 и перекрашивание.
                }.start();
            }

            // The relay command goes out as "1" on /Relay/1 only when MQTT is connected. A
            // disconnected client sends nothing over MQTT.
            if (switch1.isChecked()) { if (mqtt.isConnected()) {publish("/Relay/1", "1", Integer.toString(nomEkrana*6+1)); }
                // post() acts only for a device stored at the fixed address; for that case "on" is
                // sent as the temp form field to refreshtemp.
                if ((getDataESP("etip" + (nomEkrana*6+1))).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+1));} } //  войти по вайфаю точке и включить надо
            else  {if (mqtt.isConnected()) {publish("/Relay/1", "0", Integer.toString(nomEkrana*6+1));  }
                // Unchecked fixed-address device: "off" is posted as the temp field.
                if ((getDataESP("etip" + (nomEkrana*6+1))).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+1));} } //  войти по вайфаю на точку и выключить реле
        });

        switch2.setOnClickListener(v -> {
            // Slot 2, device nomEkrana*6+2, with the same countdown states as slot 1.
            if (nomerNag2 == 1) {
                switch2.setThumbResource(R.drawable.customswitchselector_red);
                timerNag2.cancel();
                // vr1 counts down here too, but this slot does not write it onto the switch; only
                // the label and the red thumb mark the countdown.
                timerNag2 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag2 = 2;        vr1--;        tvNameDevice2.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag2 = 0;    switch2.setThumbResource(R.drawable.customswitchselector);   switch2.setText("");   risuemVidget();  }
                }.start();
            }
            // Example: on page 0 the key read is etVremotkr2; "15" starts a 15000 ms countdown.
            if (nomerNag2 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+2))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+2)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+2)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+2))) *1000);
                // Ticks set state 1 and show str17 or str18 in tvNameDevice2 depending on the
                // switch.
                timerNag2 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        nomerNag2 = 1;
                        if (switch2.isChecked()) {
                            tvNameDevice2.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice2.setText(R.string.str18MainActivity);
                        }
                    }
                    // Ending resets state 0 and redraws, so the name for device nomEkrana*6+2
                    // comes back.
                    public void onFinish() {                        nomerNag2 = 0;                        risuemVidget();                    }   // после завершения таймера 0 и перекрашивание.
                }.start();            }

            // The relay command follows the switch's new state: "1" or "0" over MQTT, "on" or
            // "off" over HTTP for a fixed-address device.
            if (switch2.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+2)); }
                if ((getDataESP("etip" + (nomEkrana*6+2))).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+2));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+2)); }
                if ((getDataESP("etip" + (nomEkrana*6+2))).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+2));} }
        });
        switch3.setOnClickListener(v -> {
            // Slot 3, device nomEkrana*6+3; a press while state is 1 starts the red six-second
            // countdown.
            if (nomerNag3 == 1) {
                switch3.setThumbResource(R.drawable.customswitchselector_red);
                timerNag3.cancel();
                timerNag3 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag3 = 2;        vr1--;        tvNameDevice3.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag3 = 0;    switch3.setThumbResource(R.drawable.customswitchselector);   switch3.setText("");   risuemVidget();  }
                }.start();            }
            // Example: on page 2 this reads etVremotkr15.
            if (nomerNag3 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+3))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+3)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+3)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+3))) *1000);
                timerNag3 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        nomerNag3 = 1;
                        if (switch3.isChecked()) {
                            tvNameDevice3.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice3.setText(R.string.str18MainActivity);
                        }
                    }
                    public void onFinish() {
                        nomerNag3 = 0;
                        risuemVidget();
                    }   // после завершения таймера 0 и перекрашивание.
                }.start();            }
            // Same relay send as the other slots, for device nomEkrana*6+3; page 1 sends for
            // device 9.
            if (switch3.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+3));}
                if ((getDataESP("etip" + (nomEkrana*6+3))).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+3));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+3)); }
                if ((getDataESP("etip" + (nomEkrana*6+3))).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+3));} }
        });
        switch4.setOnClickListener(v -> {
            // Slot 4, device nomEkrana*6+4, same state machine.
            if (nomerNag4 == 1) {
                switch4.setThumbResource(R.drawable.customswitchselector_red);
                timerNag4.cancel();
                timerNag4 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag4 = 2;        vr1--;        tvNameDevice4.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag4 = 0;    switch4.setThumbResource(R.drawable.customswitchselector);   switch4.setText("");   risuemVidget();  }
                }.start(); }
            // Example: page 1 reads etVremotkr10.
            if (nomerNag4 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+4))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+4)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+4)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+4))) *1000);
                timerNag4 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        nomerNag4 = 1;
                        if (switch4.isChecked()) {
                            tvNameDevice4.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice4.setText(R.string.str18MainActivity);
                        }
                    }
                    public void onFinish() {                        nomerNag4 = 0;                        risuemVidget();                    }   // после завершения таймера 0 и перекрашивание.
                }.start();            }
            // Relay command for device nomEkrana*6+4, over MQTT and, for a fixed-address device,
            // HTTP.
            if (switch4.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+4)); }
                if ((getDataESP("etip" + (nomEkrana*6+4))).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+4));} } //  войти по вайфаю на точку и включить реле
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+4)); }
                if ((getDataESP("etip" + (nomEkrana*6+4))).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+4));} }
        });
        switch5.setOnClickListener(v -> {
            // Slot 5, device nomEkrana*6+5, same state machine.
            if (nomerNag5 == 1) {
                switch5.setThumbResource(R.drawable.customswitchselector_red);
                timerNag5.cancel();
                timerNag5 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag5 = 2;        vr1--;        tvNameDevice5.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag5 = 0;    switch5.setThumbResource(R.drawable.customswitchselector);   switch5.setText("");   risuemVidget();  }
                }.start();            }
            // Example: page 2 reads etVremotkr17.
            if (nomerNag5 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+5))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+5)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+5)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+5))) *1000);
                timerNag5 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        nomerNag5 = 1;
                        if (switch5.isChecked()) {
                            tvNameDevice5.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice5.setText(R.string.str18MainActivity);
                        }
                    }
                    public void onFinish() {                        nomerNag5 = 0;                        risuemVidget();                    }   // после завершения таймера 0 и перекрашивание.
                }.start();            }
            // Relay command for device nomEkrana*6+5.
            if (switch5.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+5));  }
                if ((getDataESP("etip" + (nomEkrana*6+5))).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+5));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+5));  }
                if ((getDataESP("etip" + (nomEkrana*6+5))).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+5));} }
        });
        switch6.setOnClickListener(v -> {
            // Slot 6, device nomEkrana*6+6, same state machine.
            if (nomerNag6 == 1) {
                switch6.setThumbResource(R.drawable.customswitchselector_red);
                timerNag6.cancel();
                timerNag6 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag6 = 2;        vr1--;        tvNameDevice6.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag6 = 0;    switch6.setThumbResource(R.drawable.customswitchselector);   switch6.setText("");   risuemVidget();  }
                }.start();            }
            // Example: page 0 reads etVremotkr6, page 2 reads etVremotkr18.
            if (nomerNag6 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+6))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+6)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+6)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+6))) *1000);
                timerNag6 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        nomerNag6 = 1;
                        if (switch6.isChecked()) {
                            tvNameDevice6.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice6.setText(R.string.str18MainActivity);
                        }
                    }
                    public void onFinish() {                        nomerNag6 = 0;                        risuemVidget();                    }   // после завершения таймера 0 и перекрашивание.
                }.start();            }
            // Relay command for device nomEkrana*6+6.
            if (switch6.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+6)); }
                if ((getDataESP("etip" + (nomEkrana*6+6))).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+6));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+6)); }
                if ((getDataESP("etip" + (nomEkrana*6+6))).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+6));} }
        });
//--------- кнопки обновить ДАТЧИКИ -----------
        ibRefresh1.setOnClickListener(v -> {
            // Refresh asks the device for fresh readings with "21" on /Kanal, the same request
            // zapros_datchikov sends. post() then adds an HTTP refresh only for a fixed-address
            // device and returns at once for any other.
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+1));  }
            post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+1));   });
        // Slot 2 refresh, device nomEkrana*6+2.
        ibRefresh2.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+2));  }
            post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+2));   });
        // Slot 3 refresh, device nomEkrana*6+3.
        ibRefresh3.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+3));  }
            post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+3));   });
        // Slot 4 refresh, device nomEkrana*6+4.
        ibRefresh4.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+4));  }
            post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+4));   });
        // Slot 5 refresh, device nomEkrana*6+5.
        ibRefresh5.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+5)); }
            post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+5));   });
        // Slot 6 refresh, device nomEkrana*6+6.
        ibRefresh6.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+6));  }
            post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+6));   });

//---------------- работа с MQTT начало ------------------------
        mqtt = new MqttAndroidClient(this, "ssl://broker.example:8883" , MQTT_ID);
        // connectMQTT returns at once with an asynchronous connect and does nothing when no etip
        // key is set. The callback is attached right after it.
        connectMQTT();
        // MqttCallbackExtended adds connectComplete, which reports reconnects as well as the first
        // connect.
        mqtt.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // reconnect is false for the first connection and true for an automatic one.
                Log.w(TAG, "MQTT reconnect..." + reconnect);
                Log.d("mylog", "MQTT reconnect..." + reconnect);
                // With a clean session the broker drops subscriptions when the connection ends, so
                // they are renewed on every connect. The first connect also subscribes from
                // connectMQTT's onSuccess; a repeated subscribe to the same topic replaces the
                // earlier one.
                MySubscribe();
            }

            @Override
            public void connectionLost(Throwable cause) {
                // Only logged; automatic reconnect, set in connectMQTT, restores the link and
                // connectComplete subscribes again.
                if (cause != null) {
                    Log.e( TAG, "MQTT lost..." + cause.getMessage());
                }
            }

            // При получении MQTT уведомления
            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // The payload is taken as text and stored as-is; no parsing happens here.
                String tmpmqtt = message.toString();   Log.d("mylog",  String.format( "MQTT prishlo" + " [%s]: %s", topic, tmpmqtt));

                // Every message shows the cloud logo and animates the download arrow, whether or
                // not it matches a device. tryrisuem records whether a redraw is needed.
                ivLogoServer.setVisibility(View.VISIBLE);timerStrelkaServerDown(); int tryrisuem=0;
                // Each message is compared against all 18 devices. A topic matches when it equals
                // "/" + idespN + suffix. Example: idesp4 = "abc" and topic "/abc/esp/DHT/Humidity"
                // saves the payload as vlag4.
                for (int i=1; i<=18; i++) {
                    // DS1820 and DHT temperatures both go to tempN, so the one that arrives last
                    // is what is shown.
                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/DS1820/Temperature")) { tryrisuem=1;   saveDataESP("temp" + i, tmpmqtt); }

                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/DHT/Temperature"))       {             saveDataESP("temp" + i, tmpmqtt);     tryrisuem=1;      }

                    // Humidity goes to vlagN; risuemVidget draws it only when it has one or two
                    // characters.
                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/DHT/Humidity"))       {          saveDataESP("vlag" + i, tmpmqtt);     tryrisuem=1; }

                    // The MeasWifi payload becomes vsetiN, which setIvseti turns into an icon.
                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/MeasWifi"))       {             saveDataESP("vseti" + i, tmpmqtt);    tryrisuem=1; }

                     // Status updates the same vsetiN key as MeasWifi, so either message can
                     // change the icon.
                     if (topic.equals("/" + getDataESP("idesp" + i) + "/Status")) {
                         // "online" or "1" stores "68", drawn by setIvseti as wifi_symbol_5.
                         if (tmpmqtt.equals("online") || tmpmqtt.equals("1")) { saveDataESP("vseti" + i,"68"); tryrisuem=1; }     // устройство в сети - сохраняем уровень сигнала 68
                         // "offline" or "0" stores "0", drawn as wifi_symbol_00. Any other payload
                         // leaves vsetiN unchanged.
                         if (tmpmqtt.equals("offline") || tmpmqtt.equals("0")) {            saveDataESP("vseti" + i, "0"); tryrisuem=1;      }
                    }

                    // Relay state changes no preference; only the visible switch is updated, and
                    // only when device i is on the shown page.
                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/Relay/1")) {
                        // "0" and "off" both uncheck.
                        if (tmpmqtt.equals("0") || tmpmqtt.equals("off")) {
                            // The slot is i - nomEkrana*6. Example: page 1 and i = 10 gives slot
                            // 4, so switch4 changes. A device on another page touches no switch.
                            switch (nomEkrana) {
                                case 0: if (i==1) {switch1.setChecked(false);} if (i==2) {switch2.setChecked(false);} if (i==3) {switch3.setChecked(false);} if (i==4) {switch4.setChecked(false);} if (i==5) {switch5.setChecked(false);} if (i==6) {switch6.setChecked(false);} break;
                                case 1: if (i==7) {switch1.setChecked(false);} if (i==8) {switch2.setChecked(false);} if (i==9) {switch3.setChecked(false);} if (i==10){switch4.setChecked(false);} if (i==11){switch5.setChecked(false);} if (i==12){switch6.setChecked(false);} break;
                                case 2: if (i==13){switch1.setChecked(false);} if (i==14){switch2.setChecked(false);} if (i==15){switch3.setChecked(false);} if (i==16){switch4.setChecked(false);} if (i==17){switch5.setChecked(false);} if (i==18){switch6.setChecked(false);} break;
                            }
                        }
                        // Only "1" checks the switch; "on" is not matched here.
                        if (tmpmqtt.equals("1")) {
                            switch (nomEkrana) {
                                case 0: if (i==1) {switch1.setChecked(true);} if (i==2) {switch2.setChecked(true);} if (i==3) {switch3.setChecked(true);} if (i==4) {switch4.setChecked(true);} if (i==5) {switch5.setChecked(true);} if (i==6) {switch6.setChecked(true);} break;
                                case 1: if (i==7) {switch1.setChecked(true);} if (i==8) {switch2.setChecked(true);} if (i==9) {switch3.setChecked(true);} if (i==10){switch4.setChecked(true);} if (i==11){switch5.setChecked(true);} if (i==12){switch6.setChecked(true);} break;
                                case 2: if (i==13){switch1.setChecked(true);} if (i==14){switch2.setChecked(true);} if (i==15){switch3.setChecked(true);} if (i==16){switch4.setChecked(true);} if (i==17){switch5.setChecked(true);} if (i==18){switch6.setChecked(true);} break;
                            }
                        }     }


                    // Light readings are saved without setting tryrisuem, so they appear at the
                    // next redraw.
                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/LDR")) {                   saveDataESP("ldr" + i, tmpmqtt); }

                    // A step-count message updates the slot's slider immediately, without a full
                    // redraw.
                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/chisloshagov1")) {    saveDataESP("chisloshagov" + i, tmpmqtt);
                        // An empty payload is stored as "0", so the parse below always has digits
                        // to work with when the device sends them.
                        if(getDataESP("chisloshagov" + i).isEmpty()) { saveDataESP("chisloshagov" + i, "0"); }

                        // Hysteresis "0" becomes a slider maximum of 1. An empty value leaves the
                        // current maximum.
                        if (getDataESP("etGistereziszad" + i).equals("0")) {
                            // Same i-to-slot mapping as the relay switches: page p shows devices
                            // p*6+1 to p*6+6.
                            switch (nomEkrana) {
                                case 0:
                                    if (i == 1) {
                                        seekBar1.setMax(1);
                                    }
                                    if (i == 2) {
                                        seekBar2.setMax(1);
                                    }
                                    if (i == 3) {
                                        seekBar3.setMax(1);
                                    }
                                    if (i == 4) {
                                        seekBar4.setMax(1);
                                    }
                                    if (i == 5) {
                                        seekBar5.setMax(1);
                                    }
                                    if (i == 6) {
                                        seekBar6.setMax(1);
                                    }
                                    break;
                                case 1:
                                    if (i == 7) {
                                        seekBar1.setMax(1);
                                    }
                                    if (i == 8) {
                                        seekBar2.setMax(1);
                                    }
                                    if (i == 9) {
                                        seekBar3.setMax(1);
                                    }
                                    if (i == 10) {
                                        seekBar4.setMax(1);
                                    }
                                    if (i == 11) {
                                        seekBar5.setMax(1);
                                    }
                                    if (i == 12) {
                                        seekBar6.setMax(1);
                                    }
                                    break;
                                case 2:
                                    if (i == 13) {
                                        seekBar1.setMax(1);
                                    }
                                    if (i == 14) {
                                        seekBar2.setMax(1);
                                    }
                                    if (i == 15) {
                                        seekBar3.setMax(1);
                                    }
                                    if (i == 16) {
                                        seekBar4.setMax(1);
                                    }
                                    if (i == 17) {
                                        seekBar5.setMax(1);
                                    }
                                    if (i == 18) {
                                        seekBar6.setMax(1);
                                    }
                                    break;
                            }
                        } else if (!getDataESP("etGistereziszad" + i).isEmpty()) {

                            // Example: etGistereziszad5 = "12" on page 0 sets seekBar5's maximum
                            // to 12.
                            int Interchislo =  Integer.parseInt(getDataESP("etGistereziszad" + i));

                        // Only the slider of device i on the shown page changes.
                        switch (nomEkrana) {
                                    case 0:  if (i==1) {seekBar1.setMax(Interchislo); }   if(i==2) {seekBar2.setMax(Interchislo); }   if(i==3) {seekBar3.setMax(Interchislo); }   if(i==4) {seekBar4.setMax(Interchislo); }
                                        if(i==5) {seekBar5.setMax(Interchislo); }   if(i==6) {seekBar6.setMax(Interchislo); }   break;
                                    case 1:  if (i==7) {seekBar1.setMax(Interchislo); }   if(i==8) {seekBar2.setMax(Interchislo); }   if(i==9) {seekBar3.setMax(Interchislo); }   if(i==10){seekBar4.setMax(Interchislo); }
                                        if(i==11){seekBar5.setMax(Interchislo); }   if(i==12){seekBar6.setMax(Interchislo); }   break;
                                    case 2:  if (i==13){seekBar1.setMax(Interchislo); }   if(i==14){seekBar2.setMax(Interchislo); }   if(i==15){seekBar3.setMax(Interchislo); }   if(i==16){seekBar4.setMax(Interchislo); }
                                        if(i==17){seekBar5.setMax(Interchislo); }   if(i==18){seekBar6.setMax(Interchislo); }   break;
                                }
                            }
                            // Always true here, since an empty count was just replaced by "0".
                            if (!getDataESP("chisloshagov" + i).isEmpty()) {
                                // The count moves the slider and is written as text. Example: "7"
                                // for device 8 on page 1 sets seekBar2 to 7 and tvChisloshagov2 to
                                // "7".
                                int Interchislo =  Integer.parseInt(getDataESP("chisloshagov" + i));
                                switch (nomEkrana) {
                                    case 0:
                                        if (i == 1) { seekBar1.setProgress(Interchislo); tvChisloshagov1.setText(String.valueOf(Interchislo)); }
                                        if (i == 2) { seekBar2.setProgress(Interchislo); tvChisloshagov2.setText(String.valueOf(Interchislo)); }
                                        if (i == 3) { seekBar3.setProgress(Interchislo); tvChisloshagov3.setText(String.valueOf(Interchislo)); }
                                        if (i == 4) { seekBar4.setProgress(Interchislo); tvChisloshagov4.setText(String.valueOf(Interchislo)); }
                                        if (i == 5) { seekBar5.setProgress(Interchislo); tvChisloshagov5.setText(String.valueOf(Interchislo)); }
                                        if (i == 6) { seekBar6.setProgress(Interchislo); tvChisloshagov6.setText(String.valueOf(Interchislo)); }
                                        break;
                                    case 1:
                                        if (i == 7) { seekBar1.setProgress(Interchislo); tvChisloshagov1.setText(String.valueOf(Interchislo)); }
                                        if (i == 8) { seekBar2.setProgress(Interchislo); tvChisloshagov2.setText(String.valueOf(Interchislo)); }
                                        if (i == 9) { seekBar3.setProgress(Interchislo); tvChisloshagov3.setText(String.valueOf(Interchislo)); }
                                        if (i == 10) { seekBar4.setProgress(Interchislo); tvChisloshagov4.setText(String.valueOf(Interchislo)); }
                                        if (i == 11) { seekBar5.setProgress(Interchislo); tvChisloshagov5.setText(String.valueOf(Interchislo)); }
                                        if (i == 12) { seekBar6.setProgress(Interchislo); tvChisloshagov6.setText(String.valueOf(Interchislo)); }
                                        break;
                                    case 2:
                                        if (i == 13) { seekBar1.setProgress(Interchislo); tvChisloshagov1.setText(String.valueOf(Interchislo)); }
                                        if (i == 14) { seekBar2.setProgress(Interchislo); tvChisloshagov2.setText(String.valueOf(Interchislo)); }
                                        if (i == 15) { seekBar3.setProgress(Interchislo); tvChisloshagov3.setText(String.valueOf(Interchislo)); }
                                        if (i == 16) { seekBar4.setProgress(Interchislo); tvChisloshagov4.setText(String.valueOf(Interchislo)); }
                                        if (i == 17) { seekBar5.setProgress(Interchislo); tvChisloshagov5.setText(String.valueOf(Interchislo)); }
                                        if (i == 18) { seekBar6.setProgress(Interchislo); tvChisloshagov6.setText(String.valueOf(Interchislo)); }
                                        break;
                                }
                            } // вывод числа шагов счетчика
                    }


                            // The settings topics from here on only refresh et* keys. They are the
                            // same keys MyPublic reads, so reported settings become the values
                            // sent back on the next save.
                            if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/Kanal")) {              saveDataESP("etKanal" + i, tmpmqtt);              }
                // Target temperature is stored as etTempzadN; risuemVidget uses it for the upper
                // threshold.
                if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/TempZAD")) {            saveDataESP("etTempzad" + i, tmpmqtt);            }
                // Target humidity is stored as etVlagnN; a non-empty value other than "0" makes
                // devices 1 to 7 show thresholds in percent.
                if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VlagZad")) {            saveDataESP("etVlagn" + i, tmpmqtt);            }
                        // Hysteresis sets both the slider maximum and the gap between upper and
                        // lower thresholds.
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/Gisterezis")) {      saveDataESP("etGistereziszad" + i, tmpmqtt);
                        }
                        // etVremotkrN is the number of seconds the first relay countdown runs.
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VremOtkr")) {             saveDataESP("etVremotkr" + i, tmpmqtt);    }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/TokOtsechki")) {            saveDataESP("etTokprivodazad" + i, tmpmqtt);      }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/PeriodIzmer")) {     saveDataESP("etPeriodizmerdatzad" + i, tmpmqtt);      }
                        // The reported firmware version is what MyPublic adds one to when an
                        // update is requested.
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VersiyaProsh")) {    saveDataESP("etVersiyaProsh" + i, tmpmqtt);   }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/TimeZone")) {          saveDataESP("etTimeZone" + i, tmpmqtt);   }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VrHour")) {             saveDataESP("etVrHour" + i, tmpmqtt);     }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VrMinute")) {         saveDataESP("etVrMinute" + i, tmpmqtt);       }
                                       }

                // At most one redraw per message, after all 18 comparisons.
                if (tryrisuem != 0) { risuemVidget(); }            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                // Called when a publish completes.
                Log.w(TAG, "Publish success...");
            }

        });
        // First-run routing: with no device 1 to 18 at all but some kat6 address stored, the kat6
        // screen opens with "0".
        if (   getDataESP("etip1").isEmpty()  && getDataESP("etip2").isEmpty()  && getDataESP("etip3").isEmpty()  && getDataESP("etip4").isEmpty()           // ели данных нет при первой загрузке отправляем на выбор канала 6
                && getDataESP("etip5").isEmpty()  && getDataESP("etip6").isEmpty()  && getDataESP("etip7").isEmpty()  && getDataESP("etip8").isEmpty()
                && getDataESP("etip9").isEmpty()  && getDataESP("etip10").isEmpty()  && getDataESP("etip11").isEmpty()  && getDataESP("etip12").isEmpty()
                && getDataESP("etip13").isEmpty()  && getDataESP("etip14").isEmpty()  && getDataESP("etip15").isEmpty()  && getDataESP("etip16").isEmpty()
                && getDataESP("etip17").isEmpty()  && getDataESP("etip18").isEmpty()  && (!(getDataESP("1k6etip")).isEmpty()  || !(getDataESP("2k6etip")).isEmpty()
                || !(getDataESP("3k6etip")).isEmpty()  || !(getDataESP("4k6etip")).isEmpty()) ) {    goactivityMainActyivityKat6("0"); }// если выбраны кат6 то уходим в активити выбора кат6

         // Separately, stored kat6 addresses together with "mainact" equal to "kat6" also open the
         // kat6 screen at startup.
         if ( (!(getDataESP("1k6etip")).isEmpty()  || !(getDataESP("2k6etip")).isEmpty()  || !(getDataESP("3k6etip")).isEmpty()  || !(getDataESP("4k6etip")).isEmpty()) && (getDataESP("mainact").equals("kat6")) ) {    goactivityMainActyivityKat6("0"); }// если выбраны кат6 то уходим в активити выбора кат6

    } //  MainActyviy start----------------------------------------------------------------




//------------------------------   onResume   ---------------------

    @Override
    public void onResume() {
        // onResume also runs after onCreate and whenever another screen returns. It reconnects,
        // redraws and restarts polling each time.
        super.onResume();
        // Dropped connections, or ones closed by goactivityMainActyivityKat6, are rebuilt here;
        // connectMQTT itself still needs at least one etip key.
        if (!mqtt.isConnected()) { connectMQTT();   }
        risuemVidget();
        // The argument 500 is multiplied by 1000 in timer5sek, giving a 500000 ms window with a
        // poll every 5 s, roughly a hundred rounds.
        timer5sek(500); // опрос устройств в точке доступа, и при первом показе экрана
    }


//----------------------Начало------------- доп. методы -------------------------

    //----------------принять текст из шаринга в виде ключ=значение|ключ=значение
    void handleSendText(Intent intent) {
        // The payload is pipe-separated key=value pairs, for example
        // "etNameDevice1=Hall|etKanal1=3". Each pair is stored as a preference as it stands.
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            Log.d("mylog", "1227sharedText=" + sharedText);
        }
        // No text extra means nothing is imported.
        if (sharedText == null) return;
        // "|" is escaped because split takes a regular expression, where a bare "|" would split
        // between every character.
        String[] parts = sharedText.split("\\|");
        for(int i =0; i< parts.length; i++)
        {
            // Extra "=" signs split further: "a=b=c" stores a = "b" and drops "c". String.split
            // also drops trailing empty strings, so "key=" gives one part.
            String[] keyValue = parts[i].split("=");
            // Because of that, a pair such as "key=" cannot be used to clear a key.
            if (keyValue.length < 2) continue; // a part with no key=value is passed over
            // Any key may be written, including etip, idesp and nomEkrana.
            saveDataESP(keyValue[0], keyValue[1]);
            Log.d("mylog", "1246 saveDataESP=( " + keyValue[0] + ")(" +  keyValue[1] +")");
        }

    }



    //----   опросить датчики температуры влажности счетчики шагов
    public void zapros_datchikov() {
        // Devices 1 to 18 are requested in one pass, whatever page is shown.
        for (int i=1; i<19; i++) {
            // Devices with an address other than the fixed one get "21" on /Kanal. publish returns
            // quietly while disconnected.
            if (!(getDataESP("etip"+i).isEmpty()) && !(getDataESP("etip"+i).equals("192.168.4.1"))) {  publish("/Kanal", "21", Integer.toString(i));
             if ((getDataESP("etip" + i)).equals("192.168.4.1")) {           post("refreshtemp", "temp", "1", Integer.toString(i)); } // обновлеить модуль по тепературе через вайфай.
            }
        }

    }

    //   ------ опросить настройки каналов по MQTT
    public void zaprosNastrojkiKanala() {
        // Asks every MQTT device for its channel settings with "20" on /Kanal.
        for (int i=1; i<19; i++) {
          // Empty addresses and fixed-address devices are skipped; those have no MQTT settings to
          // ask for.
          if (!(getDataESP("etip"+i).isEmpty()) && !(getDataESP("etip"+i).equals("192.168.4.1"))) {
            publish("/Kanal", "20", Integer.toString(i));
               }
        }
    }


    // Refreshes the sensor widgets and arrows for the currently selected screen page.
    private void risuemVidget() throws NumberFormatException {

        // On page 0 the right arrow leads to the kat6 screen, so it is shown only when at least
        // one kat6 address is stored.
        if (nomEkrana == 0 && (!getDataESP("1k6etip").isEmpty() || !getDataESP("2k6etip").isEmpty() || !getDataESP("3k6etip").isEmpty() || !getDataESP("4k6etip").isEmpty())) {
            btArrowRight.setVisibility(View.VISIBLE);
            tvStrelka.setText(getResources().getText(R.string.str12MainActivity));
            tvStrelka.setVisibility(View.VISIBLE);
        } else {
            // Hiding here also covers pages 1 and 2, which the next check shows again.
            btArrowRight.setVisibility(View.GONE);
            tvStrelka.setVisibility(View.GONE);
        }
        // On pages 1 and 2 the right arrow only steps back a page, so it is always shown, with the
        // other label.
        if (nomEkrana == 1 || nomEkrana == 2) {
            btArrowRight.setVisibility(View.VISIBLE);
            tvStrelka.setText(getResources().getText(R.string.str2MainActivityKat6));
            tvStrelka.setVisibility(View.VISIBLE);
        }

        // The left arrow is needed only when some device 7 to 18 exists, because those are the
        // devices on pages 1 and 2.
        if (!(getDataESP("etip7").isEmpty() && getDataESP("etip8").isEmpty() && getDataESP("etip9").isEmpty() && getDataESP("etip10").isEmpty() && getDataESP("etip11").isEmpty() && getDataESP("etip12").isEmpty() && getDataESP("etip13").isEmpty() && getDataESP("etip14").isEmpty() && getDataESP("etip15").isEmpty() && getDataESP("etip16").isEmpty() && getDataESP("etip17").isEmpty() && getDataESP("etip18").isEmpty())) {
            tvstrelkaleft.setVisibility(View.VISIBLE);
            btArrowLeft.setVisibility(View.VISIBLE);
        } else {
            // With only devices 1 to 6, nothing lies to the left.
            tvstrelkaleft.setVisibility(View.GONE);
            btArrowLeft.setVisibility(View.GONE);
        }

        // Each page has its own title string.
        if (nomEkrana == 0) {
            tvMain.setText(getResources().getString(R.string.str13MainActivity));
        }
        if (nomEkrana == 1) {
            tvMain.setText(getResources().getString(R.string.str14MainActivity));
        }
        if (nomEkrana == 2) {
            tvMain.setText(getResources().getString(R.string.str15MainActivity));
            // Page 2 is the last page, so the left arrow is hidden whatever devices exist.
            tvstrelkaleft.setVisibility(View.GONE);
            btArrowLeft.setVisibility(View.GONE);
        }

        if (getDataESP("etip1").isEmpty() && getDataESP("etip2").isEmpty() &&
                getDataESP("etip3").isEmpty() && getDataESP("etip4").isEmpty() &&
                getDataESP("etip5").isEmpty() && getDataESP("etip6").isEmpty() &&
                getDataESP("etip7").isEmpty() && getDataESP("etip8").isEmpty() &&
                getDataESP("etip9").isEmpty() && getDataESP("etip10").isEmpty() &&
                getDataESP("etip11").isEmpty() && getDataESP("etip12").isEmpty() &&
                getDataESP("etip13").isEmpty() && getDataESP("etip14").isEmpty() &&
                getDataESP("etip15").isEmpty() && getDataESP("etip16").isEmpty() &&
                getDataESP("etip17").isEmpty() && getDataESP("etip18").isEmpty() &&
                getDataESP("1k6etip").isEmpty() && getDataESP("2k6etip").isEmpty() &&
                getDataESP("3k6etip").isEmpty() && getDataESP("4k6etip").isEmpty()) {
            // With no device of either kind, this text replaces the page title.
            tvMain.setText(R.string.str19MainActivity);
        }

        // Shared across devices: a device with a missing setting keeps the previous device's value.
        int max = 0;
        // Example of the sharing: device 1 has etGistereziszad1 "10" and device 2 has none, so
        // seekBar2 also gets a maximum of 10. Likewise progress carries over only if a count is
        // missing, which the "0" writes make rare.
        int progress = 0;
        // Page 0 draws devices 1 to 6 into slots 1 to 6; pages 1 and 2 follow with devices 7 to 12
        // and 13 to 18.
        if (nomEkrana == 0) {
            // A device exists when its etip key is non-empty; otherwise its group is hidden in the
            // else branch.
            if (!getDataESP("etip1").isEmpty()) {
                // The group is made visible again after a delete or a page change left it hidden.
                if (group1.getVisibility()==View.GONE){ group1.setVisibility(View.VISIBLE);}
                // Names longer than 7 characters drop to 12sp, shorter ones use 20sp. Example:
                // "Kitchen1", with 8 characters, gets 12sp.
                if (!getDataESP("etNameDevice1").isEmpty()) {
                    tvNameDevice1.setText(getDataESP("etNameDevice1"));

                    // The length is read back from the view, so it is the length of the text just
                    // set.
                    if (tvNameDevice1.length() > 7) {
                        tvNameDevice1.setTextSize(12);
                    }else{tvNameDevice1.setTextSize(20);}
                    } else{tvNameDevice1.setText(getDataESP("etNameDevice1"));}

                // Readings of 4 or more characters are not drawn; a 3-character reading such as
                // "-12" gets the smaller 16sp font, 1 or 2 characters get 18sp. Example: "23"
                // shows as "T=23C°". With no such reading the slot shows the empty placeholder.
                if (!getDataESP("temp1").isEmpty() && getDataESP("temp1").length()<4) {
                    // The thermometer icon and the value are made visible only in this branch;
                    // with no reading they keep their earlier visibility.
                    ivZnakTermostat1.setVisibility(View.VISIBLE);
                    tvTemp1.setVisibility(View.VISIBLE);
                    // "-12" has three characters and gets 16sp; "23" gets 18sp.
                    if (getDataESP("temp1").length() > 2) {tvTemp1.setTextSize(16);}else{tvTemp1.setTextSize(18);}
                    // Never true inside a branch that already needs fewer than 4 characters, so
                    // the text is always built in the else.
                    if (getDataESP("temp1").length() > 3) {tvTemp1.setText(" ");
                    } else {tvTemp1.setText("T="+getDataESP("temp1")+"C\u00B0");}
                } else {tvTemp1.setText(R.string.lbl_temp_empty);}
                // Built text has at most 7 characters, for example "T=-12C°". Only longer text,
                // such as the empty-label resource if it runs longer, is replaced by the blank
                // form.
                if (tvTemp1.getText().toString().length() > 7) {tvTemp1.setText("T=  C\u00B0");}

                // Only one or two characters are shown: "45" becomes "H=45%". "100" or an empty
                // value hides the icon and text.
                if (!getDataESP("vlag1").isEmpty() && getDataESP("vlag1").length()<3) {
                    ivHumidity1.setVisibility(View.VISIBLE);
                    tvVlagn1.setVisibility(View.VISIBLE);
                    tvVlagn1.setText("H="+getDataESP("vlag1") + "%");
                } else {
                    ivHumidity1.setVisibility(View.GONE);
                    tvVlagn1.setVisibility(View.GONE);}

                // Light reading: etKanal1 equal to "3" shows the sun icon with an "L=" prefix. Any
                // other channel hides the icon and prefixes the st1 string.
                if (!getDataESP("ldr1").isEmpty()) {
                   // Slot 1 places "=" between the st1 text and the value; the other slots write
                   // them side by side.
                   if (!getDataESP("etKanal1").equals("3")){
                       ivSunny1.setVisibility(View.GONE);tvLDR1.setTextSize(16);
                       // Readings of four or more characters leave the previous text in place.
                       if(getDataESP("ldr1").length()<4){tvLDR1.setText(getString(R.string.st1) + "=" +getDataESP("ldr1"));}
                   }else{ ivSunny1.setVisibility(View.VISIBLE);
                       if(getDataESP("ldr1").length()<4){tvLDR1.setText("L="+getDataESP("ldr1"));}}
                } else {ivSunny1.setVisibility(View.GONE); tvLDR1.setText("");}

                // Slot 1's signal icon follows the stored vseti1 string.
                setIvseti("vseti1", 1);

                // A missing count is stored as "0" before the parse, so the slider shows 0 instead
                // of the value carried over in progress.
                if (getDataESP("chisloshagov1").isEmpty()) {saveDataESP("chisloshagov1","0");}
                // Hysteresis "0" gives a maximum of 1; a number such as "8" gives 8; an empty
                // value keeps max from the device drawn before.
                if (getDataESP("etGistereziszad1").equals("0")) {
                    seekBar1.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad1").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad1"));
                    // A non-numeric etGistereziszad1 makes Integer.parseInt throw, which is what
                    // the method's throws clause names.
                    seekBar1.setMax(max);}
                if (!getDataESP("chisloshagov1").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov1"));
                // Position and text use the same number. Example: chisloshagov1 = "3" shows 3.
                seekBar1.setProgress(progress);
                tvChisloshagov1.setText(Integer.toString(progress));
                // No humidity target, or "0", means temperature mode; otherwise the thresholds are
                // shown in percent.
                if (getDataESP("etVlagn1").isEmpty() || getDataESP("etVlagn1").equals("0")) {
                    // Upper threshold: the target itself, for example "25" shows "25°".
                    tvVerhnPorog1.setText(getDataESP("etTempzad1") +"\u00B0");
                    if (!getDataESP("etTempzad1").isEmpty() && !getDataESP("etGistereziszad1").isEmpty()) {
                        // Lower threshold is target minus hysteresis: 25 - 2 = 23, shown as "23°".
                        // If either value is missing the old text stays.
                        int porog = Integer.parseInt(getDataESP("etTempzad1")) - Integer.parseInt(getDataESP("etGistereziszad1"));
                        tvNignPorog1.setText(porog + "\u00B0");
                    }
                } else {
                    // Humidity mode. Example: etVlagn1 = "60" and hysteresis "5" give "60%" and
                    // "55%".
                    tvVerhnPorog1.setText(getDataESP("etVlagn1") + "%");
                    if (!getDataESP("etVlagn1").isEmpty() && !getDataESP("etGistereziszad1").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn1")) - Integer.parseInt(getDataESP("etGistereziszad1"));
                        tvNignPorog1.setText(porog +"%");
                    }
                }
            } else {group1.setVisibility(View.GONE);}
            // Slot 2 on page 0, device 2, drawn the same way as slot 1.
            if (!getDataESP("etip2").isEmpty()) {
                if (group2.getVisibility()==View.GONE){ group2.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice2").isEmpty()){
                    tvNameDevice2.setText(getDataESP("etNameDevice2"));
                    // Example: name "Hall" has 4 characters and keeps 20sp.
                    if (tvNameDevice2.length() > 7) {
                        tvNameDevice2.setTextSize(12);
                    }else{tvNameDevice2.setTextSize(20);}
                    } else{tvNameDevice2.setText(getDataESP("etNameDevice2"));}

                // Example: temp2 = "7" gives "T=7C°" at 18sp.
                if (!getDataESP("temp2").isEmpty() && getDataESP("temp2").length()<4) {
                    ivZnakTermostat2.setVisibility(View.VISIBLE);
                    tvTemp2.setVisibility(View.VISIBLE);
                    if (getDataESP("temp2").length() > 2) {tvTemp2.setTextSize(16);}else{tvTemp2.setTextSize(18);}
                    if (getDataESP("temp2").length() > 3) {tvTemp2.setText(" ");
                    } else {tvTemp2.setText("T="+getDataESP("temp2") + "C\u00B0");}
                } else {tvTemp2.setText(R.string.lbl_temp_empty);}
                if (tvTemp2.getText().toString().length() > 7) {tvTemp2.setText("T=  C\u00B0");}

                // Example: vlag2 = "9" shows "H=9%".
                if (!getDataESP("vlag2").isEmpty() && getDataESP("vlag2").length()<3) {
                    ivHumidity2.setVisibility(View.VISIBLE);
                    tvVlagn2.setVisibility(View.VISIBLE);
                    tvVlagn2.setText("H="+getDataESP("vlag2") + "%");
                } else {
                    ivHumidity2.setVisibility(View.GONE);
                    tvVlagn2.setVisibility(View.GONE);}

                if (!getDataESP("ldr2").isEmpty()) {
                    if (!getDataESP("etKanal2").equals("3")){
                        ivSunny2.setVisibility(View.GONE);tvLDR2.setTextSize(16);
                        // Here the st1 text and the value are joined with no "=".
                        if(getDataESP("ldr2").length()<4){tvLDR2.setText(getString(R.string.st1) + getDataESP("ldr2"));}
                    }else{ ivSunny2.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr2").length()<4){tvLDR2.setText("L="+getDataESP("ldr2"));}}
                } else {ivSunny2.setVisibility(View.GONE); tvLDR2.setText("");}

                setIvseti("vseti2", 2);

                // The count key is created as "0" if missing.
                if (getDataESP("chisloshagov2").isEmpty()) {saveDataESP("chisloshagov2","0");}
                if (getDataESP("etGistereziszad2").equals("0")) {
                    seekBar2.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad2").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad2"));
                    // When etGistereziszad2 is empty, the max left by slot 1 is used.
                    seekBar2.setMax(max);}
                if (!getDataESP("chisloshagov2").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov2"));
                seekBar2.setProgress(progress);
                tvChisloshagov2.setText(Integer.toString(progress));
                if (getDataESP("etVlagn2").isEmpty() || getDataESP("etVlagn2").equals("0")) {
                    tvVerhnPorog2.setText(getDataESP("etTempzad2") +"\u00B0");
                    if (!getDataESP("etTempzad2").isEmpty() && !getDataESP("etGistereziszad2").isEmpty()) {
                        // Example: target 30 and hysteresis 4 give 26°.
                        int porog = Integer.parseInt(getDataESP("etTempzad2")) - Integer.parseInt(getDataESP("etGistereziszad2"));
                        tvNignPorog2.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog2.setText(getDataESP("etVlagn2") + "%");
                    if (!getDataESP("etVlagn2").isEmpty() && !getDataESP("etGistereziszad2").isEmpty()) {
                        // Example: target 70% and hysteresis 10 give 60%.
                        int porog = Integer.parseInt(getDataESP("etVlagn2")) - Integer.parseInt(getDataESP("etGistereziszad2"));
                        tvNignPorog2.setText(porog +"%");
                    }
                }
            } else {group2.setVisibility(View.GONE);}
            // Slot 3 on page 0, device 3.
            if (!getDataESP("etip3").isEmpty()) {
                if (group3.getVisibility()==View.GONE){ group3.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice3").isEmpty()) {
                    tvNameDevice3.setText(getDataESP("etNameDevice3"));
                    if (tvNameDevice3.length() > 7) {
                        tvNameDevice3.setTextSize(12);
                    }else{tvNameDevice3.setTextSize(20);}

                    } else{tvNameDevice3.setText(getDataESP("etNameDevice3"));}

                // Example: "-5" has two characters and gets 18sp.
                if (!getDataESP("temp3").isEmpty() && getDataESP("temp3").length()<4) {
                    ivZnakTermostat3.setVisibility(View.VISIBLE);
                    tvTemp3.setVisibility(View.VISIBLE);
                    if (getDataESP("temp3").length() > 2) {tvTemp3.setTextSize(16);}else{tvTemp3.setTextSize(18);}
                    if (getDataESP("temp3").length() > 3) {tvTemp3.setText(" ");
                    } else {tvTemp3.setText("T="+getDataESP("temp3") + "C\u00B0");}
                } else {tvTemp3.setText(R.string.lbl_temp_empty);}
                if (tvTemp3.getText().toString().length() > 7) {tvTemp3.setText("T=  C\u00B0");}

                if (!getDataESP("vlag3").isEmpty() && getDataESP("vlag3").length()<3) {
                    ivHumidity3.setVisibility(View.VISIBLE);
                    tvVlagn3.setVisibility(View.VISIBLE);
                    tvVlagn3.setText("H="+getDataESP("vlag3") + "%");
                } else {
                    ivHumidity3.setVisibility(View.GONE);
                    tvVlagn3.setVisibility(View.GONE);}

                if (!getDataESP("ldr3").isEmpty()) {
                    if (!getDataESP("etKanal3").equals("3")){
                        ivSunny3.setVisibility(View.GONE);tvLDR3.setTextSize(16);
                        if(getDataESP("ldr3").length()<4){tvLDR3.setText(getString(R.string.st1) + getDataESP("ldr3"));}
                    }else{ ivSunny3.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr3").length()<4){tvLDR3.setText("L="+getDataESP("ldr3"));}}
                } else {ivSunny3.setVisibility(View.GONE); tvLDR3.setText("");}

                setIvseti("vseti3", 3);

                if (getDataESP("chisloshagov3").isEmpty()) {saveDataESP("chisloshagov3","0");}
                // "0" makes the slider a two-position bar, range 0 to 1.
                if (getDataESP("etGistereziszad3").equals("0")) {
                    seekBar3.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad3").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad3"));
                    seekBar3.setMax(max);}
                if (!getDataESP("chisloshagov3").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov3"));
                seekBar3.setProgress(progress);
                tvChisloshagov3.setText(Integer.toString(progress));
                if (getDataESP("etVlagn3").isEmpty() || getDataESP("etVlagn3").equals("0")) {
                    tvVerhnPorog3.setText(getDataESP("etTempzad3") +"\u00B0");
                    if (!getDataESP("etTempzad3").isEmpty() && !getDataESP("etGistereziszad3").isEmpty()) {
                        // A negative result is shown as it stands: target 2 and hysteresis 5 show
                        // "-3°".
                        int porog = Integer.parseInt(getDataESP("etTempzad3")) - Integer.parseInt(getDataESP("etGistereziszad3"));
                        tvNignPorog3.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog3.setText(getDataESP("etVlagn3") + "%");
                    if (!getDataESP("etVlagn3").isEmpty() && !getDataESP("etGistereziszad3").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn3")) - Integer.parseInt(getDataESP("etGistereziszad3"));
                        tvNignPorog3.setText(porog +"%");
                    }
                }
            } else {group3.setVisibility(View.GONE);}
            // Slot 4 on page 0, device 4.
            if (!getDataESP("etip4").isEmpty()) {
                if (group4.getVisibility()==View.GONE){ group4.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice4").isEmpty()) {
                    tvNameDevice4.setText(getDataESP("etNameDevice4"));
                    if (tvNameDevice4.length() > 7) {
                        tvNameDevice4.setTextSize(12);
                    }else{tvNameDevice4.setTextSize(20);}
                    } else{tvNameDevice4.setText(getDataESP("etNameDevice4"));}

                if (!getDataESP("temp4").isEmpty() && getDataESP("temp4").length()<4) {
                    ivZnakTermostat4.setVisibility(View.VISIBLE);
                    tvTemp4.setVisibility(View.VISIBLE);
                    if (getDataESP("temp4").length() > 2) {tvTemp4.setTextSize(16);}else{tvTemp4.setTextSize(18);}
                    if (getDataESP("temp4").length() > 3) {tvTemp4.setText(" ");}
                    else {tvTemp4.setText("T="+getDataESP("temp4") + "C\u00B0");}
                } else {tvTemp4.setText(R.string.lbl_temp_empty);}
                if (tvTemp4.getText().toString().length() > 7) {tvTemp4.setText("T=  C\u00B0");}

                // Example: "100" has three characters, so the humidity views are hidden.
                if (!getDataESP("vlag4").isEmpty() && getDataESP("vlag4").length()<3) {
                    ivHumidity4.setVisibility(View.VISIBLE);
                    tvVlagn4.setVisibility(View.VISIBLE);
                    tvVlagn4.setText("H="+getDataESP("vlag4") + "%");
                } else {
                    ivHumidity4.setVisibility(View.GONE);
                    tvVlagn4.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr4").isEmpty()) {
                    if (!getDataESP("etKanal4").equals("3")){
                        ivSunny4.setVisibility(View.GONE);tvLDR4.setTextSize(16);
                        if(getDataESP("ldr4").length()<4){tvLDR4.setText(getString(R.string.st1) + getDataESP("ldr4"));}
                    }else{ ivSunny4.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr4").length()<4){tvLDR4.setText("L="+getDataESP("ldr4"));}}
                } else {ivSunny4.setVisibility(View.GONE); tvLDR4.setText("");}

                setIvseti("vseti4", 4);

                if (getDataESP("chisloshagov4").isEmpty()) {saveDataESP("chisloshagov4","0");}
                // Example: etGistereziszad4 = "20" sets a 0 to 20 range.
                if (getDataESP("etGistereziszad4").equals("0")) {
                    seekBar4.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad4").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad4"));
                    seekBar4.setMax(max);}
                if (!getDataESP("chisloshagov4").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov4"));
                seekBar4.setProgress(progress);
                tvChisloshagov4.setText(Integer.toString(progress));
                if (getDataESP("etVlagn4").isEmpty() || getDataESP("etVlagn4").equals("0")) {
                    tvVerhnPorog4.setText(getDataESP("etTempzad4") +"\u00B0");
                    if (!getDataESP("etTempzad4").isEmpty() && !getDataESP("etGistereziszad4").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad4")) - Integer.parseInt(getDataESP("etGistereziszad4"));
                        tvNignPorog4.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog4.setText(getDataESP("etVlagn4") + "%");
                    if (!getDataESP("etVlagn4").isEmpty() && !getDataESP("etGistereziszad4").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn4")) - Integer.parseInt(getDataESP("etGistereziszad4"));
                        tvNignPorog4.setText(porog +"%");
                    }
                }
            } else { group4.setVisibility(View.GONE);}
            // Slot 5 on page 0, device 5.
            if (!getDataESP("etip5").isEmpty()) {
                if (group5.getVisibility()==View.GONE){ group5.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice5").isEmpty()) {
                    tvNameDevice5.setText(getDataESP("etNameDevice5"));
                    if (tvNameDevice5.length() > 7) {
                        tvNameDevice5.setTextSize(12);
                    }else{tvNameDevice5.setTextSize(20);}
                    } else{  tvNameDevice5.setText(getDataESP("etNameDevice5"));}

                if (!getDataESP("temp5").isEmpty() && getDataESP("temp5").length()<4) {
                    ivZnakTermostat5.setVisibility(View.VISIBLE);
                    tvTemp5.setVisibility(View.VISIBLE);
                    if (getDataESP("temp5").length() > 2) {tvTemp5.setTextSize(16);}else{tvTemp5.setTextSize(18);}
                    if (getDataESP("temp5").length() > 3) {tvTemp5.setText(" ");
                    } else {tvTemp5.setText("T="+getDataESP("temp5") + "C\u00B0");}
                } else {tvTemp5.setText(R.string.lbl_temp_empty);}
                if (tvTemp5.getText().toString().length() > 7) {tvTemp5.setText("T=  C\u00B0");}

                if (!getDataESP("vlag5").isEmpty() && getDataESP("vlag5").length()<3) {
                    ivHumidity5.setVisibility(View.VISIBLE);
                    tvVlagn5.setVisibility(View.VISIBLE);
                    tvVlagn5.setText("H="+getDataESP("vlag5") + "%");
                } else {
                    ivHumidity5.setVisibility(View.GONE);
                    tvVlagn5.setVisibility(View.GONE);
                }

                // etKanal5 selects the light format: "3" gives "L=" with the sun icon, anything
                // else the st1 prefix.
                if (!getDataESP("ldr5").isEmpty()) {
                    if (!getDataESP("etKanal5").equals("3")){
                        ivSunny5.setVisibility(View.GONE);tvLDR5.setTextSize(16);
                        if(getDataESP("ldr5").length()<4){tvLDR5.setText(getString(R.string.st1) + getDataESP("ldr5"));}
                    }else{ ivSunny5.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr5").length()<4){tvLDR5.setText("L="+getDataESP("ldr5"));}}
                } else { ivSunny5.setVisibility(View.GONE); tvLDR5.setText("");}

                setIvseti("vseti5", 5);

                // The "0" is written to preferences, so later reads see it as well.
                if (getDataESP("chisloshagov5").isEmpty()) {saveDataESP("chisloshagov5","0");}
                if (getDataESP("etGistereziszad5").equals("0")) {
                    seekBar5.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad5").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad5"));
                    seekBar5.setMax(max);}
                if (!getDataESP("chisloshagov5").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov5"));
                seekBar5.setProgress(progress);
                tvChisloshagov5.setText(Integer.toString(progress));
                if (getDataESP("etVlagn5").isEmpty() || getDataESP("etVlagn5").equals("0")) {
                    tvVerhnPorog5.setText(getDataESP("etTempzad5") +"\u00B0");
                    if (!getDataESP("etTempzad5").isEmpty() && !getDataESP("etGistereziszad5").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad5")) - Integer.parseInt(getDataESP("etGistereziszad5"));
                        tvNignPorog5.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog5.setText(getDataESP("etVlagn5") + "%");
                    if (!getDataESP("etVlagn5").isEmpty() && !getDataESP("etGistereziszad5").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn5")) - Integer.parseInt(getDataESP("etGistereziszad5"));
                        tvNignPorog5.setText(porog +"%");
                    }
                }
            } else { group5.setVisibility(View.GONE);}
            // Slot 6 on page 0, device 6.
            if (!getDataESP("etip6").isEmpty()) {
                if (group6.getVisibility()==View.GONE){ group6.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice6").isEmpty()) {
                    tvNameDevice6.setText(getDataESP("etNameDevice6"));
                    if (tvNameDevice6.length() > 7) {
                        tvNameDevice6.setTextSize(12);
                    }else{tvNameDevice6.setTextSize(20);}
                    } else{    tvNameDevice6.setText(getDataESP("etNameDevice6"));}

                if (!getDataESP("temp6").isEmpty() && getDataESP("temp6").length()<4) {
                    ivZnakTermostat6.setVisibility(View.VISIBLE);
                    tvTemp6.setVisibility(View.VISIBLE);
                    if (getDataESP("temp6").length() > 2) {tvTemp6.setTextSize(16);}else{tvTemp6.setTextSize(18);}
                    if (getDataESP("temp6").length() > 3) {tvTemp6.setText(" ");}
                    else {tvTemp6.setText("T="+getDataESP("temp6") + "C\u00B0");}
                } else {tvTemp6.setText(R.string.lbl_temp_empty);}
                if (tvTemp6.getText().toString().length() > 7) {tvTemp6.setText("T=  C\u00B0");}

                if (!getDataESP("vlag6").isEmpty() && getDataESP("vlag6").length()<3) {
                    ivHumidity6.setVisibility(View.VISIBLE);
                    tvVlagn6.setVisibility(View.VISIBLE);
                    tvVlagn6.setText("H="+getDataESP("vlag6") + "%");
                } else {
                    ivHumidity6.setVisibility(View.GONE);
                    tvVlagn6.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr6").isEmpty()) {
                    if (!getDataESP("etKanal6").equals("3")){
                        ivSunny6.setVisibility(View.GONE);tvLDR6.setTextSize(16);
                        if(getDataESP("ldr6").length()<4){tvLDR6.setText(getString(R.string.st1) + getDataESP("ldr6"));}
                    }else{ ivSunny6.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr6").length()<4){tvLDR6.setText("L="+getDataESP("ldr6"));}}
                } else { ivSunny6.setVisibility(View.GONE); tvLDR6.setText("");}

                setIvseti("vseti6", 6);

                // Same count, range and threshold steps as the other slots, for device 6.
                if (getDataESP("chisloshagov6").isEmpty()) {saveDataESP("chisloshagov6","0");}
                if (getDataESP("etGistereziszad6").equals("0")) {
                    seekBar6.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad6").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad6"));
                    seekBar6.setMax(max);}
                if (!getDataESP("chisloshagov6").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov6"));
                seekBar6.setProgress(progress);
                tvChisloshagov6.setText(Integer.toString(progress));
                if (getDataESP("etVlagn6").isEmpty() || getDataESP("etVlagn6").equals("0")) {
                    tvVerhnPorog6.setText(getDataESP("etTempzad6") +"\u00B0");
                    if (!getDataESP("etTempzad6").isEmpty() && !getDataESP("etGistereziszad6").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad6")) - Integer.parseInt(getDataESP("etGistereziszad6"));
                        tvNignPorog6.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog6.setText(getDataESP("etVlagn6") + "%");
                    if (!getDataESP("etVlagn6").isEmpty() && !getDataESP("etGistereziszad6").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn6")) - Integer.parseInt(getDataESP("etGistereziszad6"));
                        tvNignPorog6.setText(porog +"%");
                    }
                }
            } else {group6.setVisibility(View.GONE);}
        }
        // Page 1: devices 7 to 12 fill slots 1 to 6, reusing the same views. Device 7 goes into
        // the slot 1 views, device 12 into slot 6.
        if (nomEkrana == 1) {
            // Device 7 is the only device on this page drawn with both threshold forms.
            if (!getDataESP("etip7").isEmpty()) {
                if (group1.getVisibility()==View.GONE){ group1.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice7").isEmpty()) {
                    tvNameDevice1.setText(getDataESP("etNameDevice7"));
                    if (tvNameDevice1.length() > 7) {
                        tvNameDevice1.setTextSize(12);
                    }else{tvNameDevice1.setTextSize(20);}
                    } else {  tvNameDevice1.setText(getDataESP("etNameDevice7"));}

                if (!getDataESP("temp7").isEmpty() && getDataESP("temp7").length()<4) {
                    ivZnakTermostat1.setVisibility(View.VISIBLE);
                    tvTemp1.setVisibility(View.VISIBLE);
                    if (getDataESP("temp7").length() > 2) {tvTemp1.setTextSize(16);}else{tvTemp1.setTextSize(18);}
                    if (getDataESP("temp7").length() > 3) {tvTemp1.setText(" ");
                    } else {tvTemp1.setText("T="+getDataESP("temp7") + "C\u00B0");}
                } else {tvTemp1.setText(R.string.lbl_temp_empty);}
                if (tvTemp1.getText().toString().length() > 7) {tvTemp1.setText("T=  C\u00B0");}

                if (!getDataESP("vlag7").isEmpty() && getDataESP("vlag7").length()<3) {
                    ivHumidity1.setVisibility(View.VISIBLE);
                    tvVlagn1.setVisibility(View.VISIBLE);
                    tvVlagn1.setText("H="+getDataESP("vlag7") + "%");
                } else {
                    ivHumidity1.setVisibility(View.GONE);
                    tvVlagn1.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr7").isEmpty()) {
                    if (!getDataESP("etKanal7").equals("3")){
                        ivSunny1.setVisibility(View.GONE);tvLDR1.setTextSize(16);
                        // As in slot 1 on page 0, "=" goes between the st1 text and the value.
                        if(getDataESP("ldr7").length()<4){tvLDR1.setText(getString(R.string.st1) + "=" +getDataESP("ldr7"));}
                    }else{ ivSunny1.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr7").length()<4){tvLDR1.setText("L="+getDataESP("ldr7"));}}
                } else {ivSunny1.setVisibility(View.GONE); tvLDR1.setText("");}

                // Device 7's signal string drives ivVseti1, since setIvseti maps j = 7 to slot 1.
                setIvseti("vseti7", 7);

                if (getDataESP("chisloshagov7").isEmpty()) {saveDataESP("chisloshagov7","0");}
                if (getDataESP("etGistereziszad7").equals("0")) {
                    seekBar1.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad7").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad7"));
                    seekBar1.setMax(max);}
                if (!getDataESP("chisloshagov7").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov7"));
                seekBar1.setProgress(progress);
                tvChisloshagov1.setText(Integer.toString(progress));
                // Device 7 chooses between temperature and humidity thresholds like devices 1 to
                // 6.
                if (getDataESP("etVlagn7").isEmpty() || getDataESP("etVlagn7").equals("0")) {
                    tvVerhnPorog1.setText(getDataESP("etTempzad7") +"\u00B0");
                    if (!getDataESP("etTempzad7").isEmpty() && !getDataESP("etGistereziszad7").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad7")) - Integer.parseInt(getDataESP("etGistereziszad7"));
                        tvNignPorog1.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog1.setText(getDataESP("etVlagn7") + "%");
                    if (!getDataESP("etVlagn7").isEmpty() && !getDataESP("etGistereziszad7").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn7")) - Integer.parseInt(getDataESP("etGistereziszad7"));
                        tvNignPorog1.setText(porog +"%");
                    }
                }
            } else { group1.setVisibility(View.GONE); }
            // Device 8 in slot 2.
            if (!getDataESP("etip8").isEmpty()) {
                if (group2.getVisibility()==View.GONE){ group2.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice8").isEmpty()) {
                    tvNameDevice2.setText(getDataESP("etNameDevice8"));
                    if (tvNameDevice2.length() > 7) {
                        tvNameDevice2.setTextSize(12);
                    }else{tvNameDevice2.setTextSize(20);}
                    } else {tvNameDevice2.setText(getDataESP("etNameDevice8"));}

                if (!getDataESP("temp8").isEmpty() && getDataESP("temp8").length()<4) {
                    ivZnakTermostat2.setVisibility(View.VISIBLE);
                    tvTemp2.setVisibility(View.VISIBLE);
                    if (getDataESP("temp8").length() > 2) {tvTemp2.setTextSize(16);}else{tvTemp2.setTextSize(18);}
                    if (getDataESP("temp8").length() > 3) {tvTemp2.setText(" ");
                    } else {tvTemp2.setText("T="+getDataESP("temp8") + "C\u00B0");}
                } else {tvTemp2.setText(R.string.lbl_temp_empty);}
                if (tvTemp2.getText().toString().length() > 7) {tvTemp2.setText("T=  C\u00B0");}

                if (!getDataESP("vlag8").isEmpty() && getDataESP("vlag8").length()<3) {
                    ivHumidity2.setVisibility(View.VISIBLE);
                    tvVlagn2.setVisibility(View.VISIBLE);
                    tvVlagn2.setText("H="+getDataESP("vlag8") + "%");
                } else {
                    ivHumidity2.setVisibility(View.GONE);
                    tvVlagn2.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr8").isEmpty()) {
                    if (!getDataESP("etKanal8").equals("3")){
                        ivSunny2.setVisibility(View.GONE);tvLDR2.setTextSize(16);
                        if(getDataESP("ldr8").length()<4){tvLDR2.setText(getString(R.string.st1) + getDataESP("ldr8"));}
                    }else{ ivSunny2.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr8").length()<4){tvLDR2.setText("L="+getDataESP("ldr8"));}}
                } else {ivSunny2.setVisibility(View.GONE); tvLDR2.setText("");}

                setIvseti("vseti8", 8);

                if (getDataESP("chisloshagov8").isEmpty()) {saveDataESP("chisloshagov8","0");}
                if (getDataESP("etGistereziszad8").equals("0")) {
                    seekBar2.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad8").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad8"));
                    seekBar2.setMax(max);}
                if (!getDataESP("chisloshagov8").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov8"));
                seekBar2.setProgress(progress);
                tvChisloshagov2.setText(Integer.toString(progress));
                // For devices 8 to 18 only the temperature form is drawn: etTempzad with "°", with
                // no test of etVlagn.
                tvVerhnPorog2.setText(getDataESP("etTempzad8") +"\u00B0");
                if (!getDataESP("etTempzad8").isEmpty() && !getDataESP("etGistereziszad8").isEmpty()) {
                    // Example: etTempzad8 = "22" and etGistereziszad8 = "1" give a lower threshold
                    // of 21°.
                    int porog = Integer.parseInt(getDataESP("etTempzad8")) - Integer.parseInt(getDataESP("etGistereziszad8"));
                    tvNignPorog2.setText(porog + "\u00B0");
                }
            } else { group2.setVisibility(View.GONE);}
            // Device 9 in slot 3.
            if (!getDataESP("etip9").isEmpty()) {
                if (group3.getVisibility()==View.GONE){ group3.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice9").isEmpty()) {
                    tvNameDevice3.setText(getDataESP("etNameDevice9"));
                    if (tvNameDevice3.length() > 7) {
                        tvNameDevice3.setTextSize(12);
                    }else{tvNameDevice3.setTextSize(20);}
                    } else {tvNameDevice3.setText(getDataESP("etNameDevice9"));}

                if (!getDataESP("temp9").isEmpty() && getDataESP("temp9").length()<4) {
                    ivZnakTermostat3.setVisibility(View.VISIBLE);
                    tvTemp3.setVisibility(View.VISIBLE);
                    if (getDataESP("temp9").length() > 2) {tvTemp3.setTextSize(16);}else{tvTemp3.setTextSize(18);}
                    if (getDataESP("temp9").length() > 3) {tvTemp3.setText(" ");
                    } else{tvTemp3.setText("T="+getDataESP("temp9") + "C\u00B0");}
                } else {tvTemp3.setText(R.string.lbl_temp_empty);}
                if (tvTemp3.getText().toString().length() > 7) {tvTemp3.setText("T=  C\u00B0");}

                if (!getDataESP("vlag9").isEmpty() && getDataESP("vlag9").length()<3) {
                    ivHumidity3.setVisibility(View.VISIBLE);
                    tvVlagn3.setVisibility(View.VISIBLE);
                    tvVlagn3.setText("H="+getDataESP("vlag9") + "%");
                } else {
                    ivHumidity3.setVisibility(View.GONE);
                    tvVlagn3.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr9").isEmpty()) {
                    if (!getDataESP("etKanal9").equals("3")){
                        ivSunny3.setVisibility(View.GONE);tvLDR3.setTextSize(16);
                        if(getDataESP("ldr9").length()<4){tvLDR3.setText(getString(R.string.st1) + getDataESP("ldr9"));}
                    }else{ ivSunny3.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr9").length()<4){tvLDR3.setText("L="+getDataESP("ldr9"));}}
                } else {ivSunny3.setVisibility(View.GONE); tvLDR3.setText("");}

                setIvseti("vseti9", 9);

                if (getDataESP("chisloshagov9").isEmpty()) {saveDataESP("chisloshagov9","0");}
                if (getDataESP("etGistereziszad9").equals("0")) {
                    seekBar3.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad9").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad9"));
                    seekBar3.setMax(max);}
                if (!getDataESP("chisloshagov9").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov9"));
                seekBar3.setProgress(progress);
                tvChisloshagov3.setText(Integer.toString(progress));
                tvVerhnPorog3.setText(getDataESP("etTempzad9") +"\u00B0");
                if (!getDataESP("etTempzad9").isEmpty() && !getDataESP("etGistereziszad9").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad9")) - Integer.parseInt(getDataESP("etGistereziszad9"));
                    tvNignPorog3.setText(porog + "\u00B0");
                }
            } else { group3.setVisibility(View.GONE);}
            // Device 10 in slot 4.
            if (!getDataESP("etip10").isEmpty()) {
                if (group4.getVisibility()==View.GONE){ group4.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice10").isEmpty()) {
                    tvNameDevice4.setText(getDataESP("etNameDevice10"));
                    if (tvNameDevice4.length() > 7) {
                        tvNameDevice4.setTextSize(12);
                    }else{tvNameDevice4.setTextSize(20);}
                    } else{  tvNameDevice4.setText(getDataESP("etNameDevice10"));}

                if (!getDataESP("temp10").isEmpty() && getDataESP("temp10").length()<4) {
                    ivZnakTermostat4.setVisibility(View.VISIBLE);
                    tvTemp4.setVisibility(View.VISIBLE);
                    if (getDataESP("temp10").length() > 2) {tvTemp4.setTextSize(16);}else{tvTemp4.setTextSize(18);}
                    if (getDataESP("temp10").length() > 3) {tvTemp4.setText(" ");}
                    else{tvTemp4.setText("T="+getDataESP("temp10") + "C\u00B0");}
                } else {tvTemp4.setText(R.string.lbl_temp_empty);}
                if (tvTemp4.getText().toString().length() > 7) {tvTemp4.setText("T=  C\u00B0");}

                if (!getDataESP("vlag10").isEmpty() && getDataESP("vlag10").length()<3) {
                    ivHumidity4.setVisibility(View.VISIBLE);
                    tvVlagn4.setVisibility(View.VISIBLE);
                    tvVlagn4.setText("H="+getDataESP("vlag10") + "%");
                } else {
                    ivHumidity4.setVisibility(View.GONE);
                    tvVlagn4.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr10").isEmpty()) {
                    if (!getDataESP("etKanal10").equals("3")){
                        ivSunny4.setVisibility(View.GONE);tvLDR4.setTextSize(16);
                        if(getDataESP("ldr10").length()<4){tvLDR4.setText(getString(R.string.st1) + getDataESP("ldr10"));}
                    }else{ ivSunny4.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr10").length()<4){tvLDR4.setText("L="+getDataESP("ldr10"));}}
                } else {ivSunny4.setVisibility(View.GONE); tvLDR4.setText("");}

                setIvseti("vseti10", 10);

                if (getDataESP("chisloshagov10").isEmpty()) {saveDataESP("chisloshagov10","0");}
                if (getDataESP("etGistereziszad10").equals("0")) {
                    seekBar4.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad10").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad10"));
                    seekBar4.setMax(max);}
                if (!getDataESP("chisloshagov10").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov10"));
                seekBar4.setProgress(progress);
                tvChisloshagov4.setText(Integer.toString(progress));
                tvVerhnPorog4.setText(getDataESP("etTempzad10") +"\u00B0");
                if (!getDataESP("etTempzad10").isEmpty() && !getDataESP("etGistereziszad10").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad10")) - Integer.parseInt(getDataESP("etGistereziszad10"));
                    tvNignPorog4.setText(porog + "\u00B0");
                }
            } else { group4.setVisibility(View.GONE);}
            // Device 11 in slot 5.
            if (!getDataESP("etip11").isEmpty()) {
                if (group5.getVisibility()==View.GONE){ group5.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice11").isEmpty()) {
                    tvNameDevice5.setText(getDataESP("etNameDevice11"));
                    if (tvNameDevice5.length() > 7) {
                        tvNameDevice5.setTextSize(12);
                    }else{tvNameDevice5.setTextSize(20);}
                    } else {tvNameDevice5.setText(getDataESP("etNameDevice11"));}

                if (!getDataESP("temp11").isEmpty() && getDataESP("temp11").length()<4) {
                    ivZnakTermostat5.setVisibility(View.VISIBLE);
                    tvTemp5.setVisibility(View.VISIBLE);
                    if (getDataESP("temp11").length() > 2) {tvTemp5.setTextSize(16);}else{tvTemp5.setTextSize(18);}
                    if (getDataESP("temp11").length() > 3) {tvTemp5.setText(" ");
                    } else {tvTemp5.setText("T="+getDataESP("temp11") + "C\u00B0");}
                } else {tvTemp5.setText(R.string.lbl_temp_empty);}
                if (tvTemp5.getText().toString().length() > 7) {tvTemp5.setText("T=  C\u00B0");}

                if (!getDataESP("vlag11").isEmpty() && getDataESP("vlag11").length()<3) {
                    ivHumidity5.setVisibility(View.VISIBLE);
                    tvVlagn5.setVisibility(View.VISIBLE);
                    tvVlagn5.setText("H="+getDataESP("vlag11") + "%");
                } else {
                    ivHumidity5.setVisibility(View.GONE);
                    tvVlagn5.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr11").isEmpty()) {
                    if (!getDataESP("etKanal11").equals("3")){
                        ivSunny5.setVisibility(View.GONE);tvLDR5.setTextSize(16);
                        if(getDataESP("ldr11").length()<4){tvLDR5.setText(getString(R.string.st1) + getDataESP("ldr11"));}
                    }else{ ivSunny5.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr11").length()<4){tvLDR5.setText("L="+getDataESP("ldr11"));}}
                } else {ivSunny5.setVisibility(View.GONE); tvLDR5.setText("");}

                setIvseti("vseti11", 11);

                if (getDataESP("chisloshagov11").isEmpty()) {saveDataESP("chisloshagov11","0");}
                if (getDataESP("etGistereziszad11").equals("0")) {
                    seekBar5.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad11").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad11"));
                    seekBar5.setMax(max);}
                if (!getDataESP("chisloshagov11").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov11"));
                seekBar5.setProgress(progress);
                tvChisloshagov5.setText(Integer.toString(progress));
                tvVerhnPorog5.setText(getDataESP("etTempzad11") +"\u00B0");
                if (!getDataESP("etTempzad11").isEmpty() && !getDataESP("etGistereziszad11").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad11")) - Integer.parseInt(getDataESP("etGistereziszad11"));
                    tvNignPorog5.setText(porog + "\u00B0");
                }
            } else { group5.setVisibility(View.GONE);}
            // Device 12 in slot 6.
            if (!getDataESP("etip12").isEmpty()) {
                if (group6.getVisibility()==View.GONE){ group6.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice12").isEmpty()) {
                    tvNameDevice6.setText(getDataESP("etNameDevice12"));
                    if (tvNameDevice6.length() > 7) {
                        tvNameDevice6.setTextSize(12);
                    }else{tvNameDevice6.setTextSize(20);}
                    } else{   tvNameDevice6.setText(getDataESP("etNameDevice12"));}

                if (!getDataESP("temp12").isEmpty() && getDataESP("temp12").length()<4) {
                    ivZnakTermostat6.setVisibility(View.VISIBLE);
                    tvTemp6.setVisibility(View.VISIBLE);
                    if (getDataESP("temp12").length() > 2) {tvTemp6.setTextSize(16);}else{tvTemp6.setTextSize(18);}
                    if (getDataESP("temp12").length() > 3) {tvTemp6.setText(" ");
                    } else {tvTemp6.setText("T="+getDataESP("temp12") + "C\u00B0");}
                } else {tvTemp6.setText(R.string.lbl_temp_empty);}
                if (tvTemp6.getText().toString().length() > 7) {tvTemp6.setText("T=  C\u00B0");}

                if (!getDataESP("vlag12").isEmpty() && getDataESP("vlag12").length()<3) {
                    ivHumidity6.setVisibility(View.VISIBLE);
                    tvVlagn6.setVisibility(View.VISIBLE);
                    tvVlagn6.setText("H="+getDataESP("vlag12") + "%");
                } else {
                    ivHumidity6.setVisibility(View.GONE);
                    tvVlagn6.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr12").isEmpty()) {
                    if (!getDataESP("etKanal12").equals("3")){
                        ivSunny6.setVisibility(View.GONE);tvLDR6.setTextSize(16);
                        if(getDataESP("ldr12").length()<4){tvLDR6.setText(getString(R.string.st1) + getDataESP("ldr12"));}
                    }else{ ivSunny6.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr12").length()<4){tvLDR6.setText("L="+getDataESP("ldr12"));}}
                } else { ivSunny6.setVisibility(View.GONE); tvLDR6.setText("");}

                setIvseti("vseti12", 12);

                if (getDataESP("chisloshagov12").isEmpty()) {saveDataESP("chisloshagov12","0");}
                if (getDataESP("etGistereziszad12").equals("0")) {
                    seekBar6.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad12").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad12"));
                    seekBar6.setMax(max);}
                if (!getDataESP("chisloshagov12").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov12"));
                seekBar6.setProgress(progress);
                tvChisloshagov6.setText(Integer.toString(progress));
                tvVerhnPorog6.setText(getDataESP("etTempzad12") +"\u00B0");
                if (!getDataESP("etTempzad12").isEmpty() && !getDataESP("etGistereziszad12").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad12")) - Integer.parseInt(getDataESP("etGistereziszad12"));
                    tvNignPorog6.setText(porog + "\u00B0");
                }
            } else { group6.setVisibility(View.GONE); }
        }
        // Page 2: devices 13 to 18 fill slots 1 to 6. The left arrow is already hidden because
        // this is the last page.
        if (nomEkrana == 2) {
            // Device 13 in slot 1.
            if (!getDataESP("etip13").isEmpty()) {
                if (group1.getVisibility()==View.GONE){ group1.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice13").isEmpty()) {
                    tvNameDevice1.setText(getDataESP("etNameDevice13"));
                    if (tvNameDevice1.length() > 7) {
                        tvNameDevice1.setTextSize(12);
                    }else{tvNameDevice1.setTextSize(20);}
                    } else{tvNameDevice1.setText(getDataESP("etNameDevice13"));}

                if (!getDataESP("temp13").isEmpty() && getDataESP("temp13").length()<4) {
                    ivZnakTermostat1.setVisibility(View.VISIBLE);
                    tvTemp1.setVisibility(View.VISIBLE);
                    if (getDataESP("temp13").length() > 2) {tvTemp1.setTextSize(16);}else{tvTemp1.setTextSize(18);}
                    if (getDataESP("temp13").length() > 3) {tvTemp1.setText(" ");
                    } else {tvTemp1.setText("T="+getDataESP("temp13") + "C\u00B0");}
                } else {tvTemp1.setText(R.string.lbl_temp_empty);}
                if (tvTemp1.getText().toString().length() > 7) {tvTemp1.setText("T=  C\u00B0");}

                if (!getDataESP("vlag13").isEmpty() && getDataESP("vlag13").length()<3) {
                    ivHumidity1.setVisibility(View.VISIBLE);
                    tvVlagn1.setVisibility(View.VISIBLE);
                    tvVlagn1.setText("H="+getDataESP("vlag13") + "%");
                } else {
                    ivHumidity1.setVisibility(View.GONE);
                    tvVlagn1.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr13").isEmpty()) {
                    if (!getDataESP("etKanal13").equals("3")){
                        ivSunny1.setVisibility(View.GONE);tvLDR1.setTextSize(16);
                        // Slot 1's light text again has "=" between the st1 string and the value.
                        if (getDataESP("ldr13").length()<4){tvLDR1.setText(getString(R.string.st1) + "=" +getDataESP("ldr13"));}
                    }else{ ivSunny1.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr13").length()<4){tvLDR1.setText("L="+getDataESP("ldr13"));}}
                } else {ivSunny1.setVisibility(View.GONE); tvLDR1.setText("");}

                setIvseti("vseti13", 13);

                if (getDataESP("chisloshagov13").isEmpty()) {saveDataESP("chisloshagov13","0");}
                if (getDataESP("etGistereziszad13").equals("0")) {
                    seekBar1.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad13").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad13"));
                    seekBar1.setMax(max);}
                if (!getDataESP("chisloshagov13").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov13"));
                seekBar1.setProgress(progress);
                tvChisloshagov1.setText(Integer.toString(progress));
                tvVerhnPorog1.setText(getDataESP("etTempzad13") +"\u00B0");
                if (!getDataESP("etTempzad13").isEmpty() && !getDataESP("etGistereziszad13").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad13")) - Integer.parseInt(getDataESP("etGistereziszad13"));
                    tvNignPorog1.setText(porog + "\u00B0");
                }
            } else {group1.setVisibility(View.GONE);}
            // Device 14 in slot 2.
            if (!getDataESP("etip14").isEmpty()) {
                if (group2.getVisibility()==View.GONE){ group2.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice14").isEmpty()) {
                    tvNameDevice2.setText(getDataESP("etNameDevice14"));
                    if (tvNameDevice2.length() > 7) {
                        tvNameDevice2.setTextSize(12);
                    }else{ tvNameDevice2.setTextSize(20);}
                    } else{  tvNameDevice2.setText(getDataESP("etNameDevice14"));}

                if (!getDataESP("temp14").isEmpty() && getDataESP("temp14").length()<4) {
                    ivZnakTermostat2.setVisibility(View.VISIBLE);
                    tvTemp2.setVisibility(View.VISIBLE);
                    if (getDataESP("temp14").length() > 2) { tvTemp2.setTextSize(16);}else{ tvTemp2.setTextSize(18);}
                    if (getDataESP("temp14").length() > 3) {tvTemp2.setText(" ");
                    } else { tvTemp2.setText("T="+getDataESP("temp14") + "C\u00B0");}
                } else {tvTemp2.setText(R.string.lbl_temp_empty);}
                if (tvTemp2.getText().toString().length() > 7) {tvTemp2.setText("T=  C\u00B0");}

                if (!getDataESP("vlag14").isEmpty() && getDataESP("vlag14").length()<3) {
                    ivHumidity2.setVisibility(View.VISIBLE);
                    tvVlagn2.setVisibility(View.VISIBLE);
                    tvVlagn2.setText("H="+getDataESP("vlag14") + "%");
                } else {
                    ivHumidity2.setVisibility(View.GONE);
                    tvVlagn2.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr14").isEmpty()) {
                    if (!getDataESP("etKanal14").equals("3")){
                        ivSunny2.setVisibility(View.GONE);tvLDR2.setTextSize(16);
                        if(getDataESP("ldr14").length()<4){tvLDR2.setText(getString(R.string.st1) + getDataESP("ldr14"));}
                    }else{ ivSunny2.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr14").length()<4){tvLDR2.setText("L="+getDataESP("ldr14"));}}
                } else {ivSunny2.setVisibility(View.GONE); tvLDR2.setText("");}

                setIvseti("vseti14", 14);

                if (getDataESP("chisloshagov14").isEmpty()) {saveDataESP("chisloshagov14","0");}
                if (getDataESP("etGistereziszad14").equals("0")) {
                    seekBar2.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad14").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad14"));
                    seekBar2.setMax(max);}
                if (!getDataESP("chisloshagov14").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov14"));
                seekBar2.setProgress(progress);
                tvChisloshagov2.setText(Integer.toString(progress));
                tvVerhnPorog2.setText(getDataESP("etTempzad14") +"\u00B0");
                if (!getDataESP("etTempzad14").isEmpty() && !getDataESP("etGistereziszad14").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad14")) - Integer.parseInt(getDataESP("etGistereziszad14"));
                    tvNignPorog2.setText(porog + "\u00B0");
                }
            } else {group2.setVisibility(View.GONE);}
            // Device 15 in slot 3.
            if (!getDataESP("etip15").isEmpty()) {
                if (group3.getVisibility() == View.GONE) {
                    group3.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice15").isEmpty()) {
                    tvNameDevice3.setText(getDataESP("etNameDevice15"));
                    if (tvNameDevice3.length() > 7) {
                        tvNameDevice3.setTextSize(12);
                    } else {
                        tvNameDevice3.setTextSize(20);
                    }
                } else {
                    tvNameDevice3.setText(getDataESP("etNameDevice15"));
                }

                // Example: temp15 = "18" gives "T=18C°" at 18sp.
                if (!getDataESP("temp15").isEmpty() && getDataESP("temp15").length() < 4) {
                    ivZnakTermostat3.setVisibility(View.VISIBLE);
                    tvTemp3.setVisibility(View.VISIBLE);
                    if (getDataESP("temp15").length() > 2) {
                        tvTemp3.setTextSize(16);
                    } else {
                        tvTemp3.setTextSize(18);
                    }
                    if (getDataESP("temp15").length() > 3) {
                        tvTemp3.setText(" ");
                    } else {
                        tvTemp3.setText("T=" + getDataESP("temp15") + "C\u00B0");
                    }
                } else {tvTemp3.setText(R.string.lbl_temp_empty);}
                if (tvTemp3.getText().toString().length() > 7) {
                    tvTemp3.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag15").isEmpty() && getDataESP("vlag15").length() < 3) {
                    ivHumidity3.setVisibility(View.VISIBLE);
                    tvVlagn3.setVisibility(View.VISIBLE);
                    tvVlagn3.setText("H=" + getDataESP("vlag15") + "%");
                } else {
                    ivHumidity3.setVisibility(View.GONE);
                    tvVlagn3.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr15").isEmpty()) {
                    if (!getDataESP("etKanal15").equals("3")) {
                        ivSunny3.setVisibility(View.GONE);
                        tvLDR3.setTextSize(16);
                        if (getDataESP("ldr15").length() < 4) {
                            tvLDR3.setText(getString(R.string.st1) + getDataESP("ldr15"));
                        }
                    } else {
                        ivSunny3.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr15").length() < 4) {
                            tvLDR3.setText("L=" + getDataESP("ldr15"));
                        }
                    }
                } else {
                    ivSunny3.setVisibility(View.GONE); tvLDR3.setText("");
                }

                setIvseti("vseti15", 15);

                if (getDataESP("chisloshagov15").isEmpty()) {
                    saveDataESP("chisloshagov15", "0");
                }
                // Hysteresis "0" for device 15 gives seekBar3 a maximum of 1.
                if (getDataESP("etGistereziszad15").equals("0")) {
                    seekBar3.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad15").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad15"));
                    seekBar3.setMax(max);
                }
                if (!getDataESP("chisloshagov15").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov15"));
                seekBar3.setProgress(progress);
                tvChisloshagov3.setText(Integer.toString(progress));
                tvVerhnPorog3.setText(getDataESP("etTempzad15") + "\u00B0");
                if (!getDataESP("etTempzad15").isEmpty() && !getDataESP("etGistereziszad15").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad15")) - Integer.parseInt(getDataESP("etGistereziszad15"));
                    tvNignPorog3.setText(porog + "\u00B0");
                }
            } else {
                group3.setVisibility(View.GONE);
            }
            // Device 16 in slot 4.
            if (!getDataESP("etip16").isEmpty()) {
                if (group4.getVisibility() == View.GONE) {
                    group4.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice16").isEmpty()) {
                    tvNameDevice4.setText(getDataESP("etNameDevice16"));
                    if (tvNameDevice4.length() > 7) {
                        tvNameDevice4.setTextSize(12);
                    } else {
                        tvNameDevice4.setTextSize(20);
                    }
                } else {
                    tvNameDevice4.setText(getDataESP("etNameDevice16"));
                }

                if (!getDataESP("temp16").isEmpty() && getDataESP("temp16").length() < 4) {
                    ivZnakTermostat4.setVisibility(View.VISIBLE);
                    tvTemp4.setVisibility(View.VISIBLE);
                    if (getDataESP("temp16").length() > 2) {
                        tvTemp4.setTextSize(16);
                    } else {
                        tvTemp4.setTextSize(18);
                    }
                    if (getDataESP("temp16").length() > 3) {
                        tvTemp4.setText(" ");
                    } else {
                        tvTemp4.setText("T=" + getDataESP("temp16") + "C\u00B0");
                    }
                } else {tvTemp4.setText(R.string.lbl_temp_empty);}
                if (tvTemp4.getText().toString().length() > 7) {
                    tvTemp4.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag16").isEmpty() && getDataESP("vlag16").length() < 3) {
                    ivHumidity4.setVisibility(View.VISIBLE);
                    tvVlagn4.setVisibility(View.VISIBLE);
                    tvVlagn4.setText("H=" + getDataESP("vlag16") + "%");
                } else {
                    ivHumidity4.setVisibility(View.GONE);
                    tvVlagn4.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr16").isEmpty()) {
                    if (!getDataESP("etKanal16").equals("3")) {
                        ivSunny4.setVisibility(View.GONE);
                        tvLDR4.setTextSize(16);
                        if (getDataESP("ldr16").length() < 4) {
                            tvLDR4.setText(getString(R.string.st1) + getDataESP("ldr16"));
                        }
                    } else {
                        ivSunny4.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr16").length() < 4) {
                            tvLDR4.setText("L=" + getDataESP("ldr16"));
                        }
                    }
                } else {
                    ivSunny4.setVisibility(View.GONE); tvLDR4.setText("");
                }

                setIvseti("vseti16", 16);

                if (getDataESP("chisloshagov16").isEmpty()) {
                    saveDataESP("chisloshagov16", "0");
                }
                // Example: etGistereziszad16 = "6" sets seekBar4's maximum to 6.
                if (getDataESP("etGistereziszad16").equals("0")) {
                    seekBar4.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad16").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad16"));
                    seekBar4.setMax(max);
                }
                if (!getDataESP("chisloshagov16").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov16"));
                seekBar4.setProgress(progress);
                tvChisloshagov4.setText(Integer.toString(progress));
                tvVerhnPorog4.setText(getDataESP("etTempzad16") + "\u00B0");
                if (!getDataESP("etTempzad16").isEmpty() && !getDataESP("etGistereziszad16").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad16")) - Integer.parseInt(getDataESP("etGistereziszad16"));
                    tvNignPorog4.setText(porog + "\u00B0");
                }
            } else {
                group4.setVisibility(View.GONE);
            }
            // Device 17 in slot 5.
            if (!getDataESP("etip17").isEmpty()) {
                if (group5.getVisibility() == View.GONE) {
                    group5.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice17").isEmpty()) {
                    tvNameDevice5.setText(getDataESP("etNameDevice17"));
                    if (tvNameDevice5.length() > 7) {
                        tvNameDevice5.setTextSize(12);
                    } else {
                        tvNameDevice5.setTextSize(20);
                    }
                } else {
                    tvNameDevice5.setText(getDataESP("etNameDevice17"));
                }

                if (!getDataESP("temp17").isEmpty() && getDataESP("temp17").length() < 4) {
                    ivZnakTermostat5.setVisibility(View.VISIBLE);
                    tvTemp5.setVisibility(View.VISIBLE);
                    if (getDataESP("temp17").length() > 2) {
                        tvTemp5.setTextSize(16);
                    } else {
                        tvTemp5.setTextSize(18);
                    }
                    if (getDataESP("temp17").length() > 3) {
                        tvTemp5.setText(" ");
                    } else {
                        tvTemp5.setText("T=" + getDataESP("temp17") + "C\u00B0");
                    }
                } else {tvTemp5.setText(R.string.lbl_temp_empty);}
                if (tvTemp5.getText().toString().length() > 7) {
                    tvTemp5.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag17").isEmpty() && getDataESP("vlag17").length() < 3) {
                    ivHumidity5.setVisibility(View.VISIBLE);
                    tvVlagn5.setVisibility(View.VISIBLE);
                    tvVlagn5.setText("H=" + getDataESP("vlag17") + "%");
                } else {
                    ivHumidity5.setVisibility(View.GONE);
                    tvVlagn5.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr17").isEmpty()) {
                    if (!getDataESP("etKanal17").equals("3")) {
                        ivSunny5.setVisibility(View.GONE);
                        tvLDR5.setTextSize(16);
                        if (getDataESP("ldr17").length() < 4) {
                            tvLDR5.setText(getString(R.string.st1) + getDataESP("ldr17"));
                        }
                    } else {
                        ivSunny5.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr17").length() < 4) {
                            tvLDR5.setText("L=" + getDataESP("ldr17"));
                        }
                    }
                } else {
                    ivSunny5.setVisibility(View.GONE); tvLDR5.setText("");
                }

                // Device 17's signal string goes to ivVseti5.
                setIvseti("vseti17", 17);

                if (getDataESP("chisloshagov17").isEmpty()) {
                    saveDataESP("chisloshagov17", "0");
                }
                if (getDataESP("etGistereziszad17").equals("0")) {
                    seekBar5.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad17").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad17"));
                    seekBar5.setMax(max);
                }
                if (!getDataESP("chisloshagov17").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov17"));
                seekBar5.setProgress(progress);
                tvChisloshagov5.setText(Integer.toString(progress));
                tvVerhnPorog5.setText(getDataESP("etTempzad17") + "\u00B0");
                if (!getDataESP("etTempzad17").isEmpty() && !getDataESP("etGistereziszad17").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad17")) - Integer.parseInt(getDataESP("etGistereziszad17"));
                    tvNignPorog5.setText(porog + "\u00B0");
                }
            } else {
                group5.setVisibility(View.GONE);
            }
            // Device 18 in slot 6.
            if (!getDataESP("etip18").isEmpty()) {
                if (group6.getVisibility() == View.GONE) {
                    group6.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice18").isEmpty()) {
                    tvNameDevice6.setText(getDataESP("etNameDevice18"));
                    if (tvNameDevice6.length() > 7) {
                        tvNameDevice6.setTextSize(12);
                    } else {
                        tvNameDevice6.setTextSize(20);
                    }
                } else {
                    tvNameDevice6.setText(getDataESP("etNameDevice18"));
                }

                if (!getDataESP("temp18").isEmpty() && getDataESP("temp18").length() < 4) {
                    ivZnakTermostat6.setVisibility(View.VISIBLE);
                    tvTemp6.setVisibility(View.VISIBLE);
                    if (getDataESP("temp18").length() > 2) {
                        tvTemp6.setTextSize(16);
                    } else {
                        tvTemp6.setTextSize(18);
                    }
                    if (getDataESP("temp18").length() > 3) {
                        tvTemp6.setText(" ");
                    } else {
                        tvTemp6.setText("T=" + getDataESP("temp18") + "C\u00B0");
                    }
                } else {tvTemp6.setText(R.string.lbl_temp_empty);}
                if (tvTemp6.getText().toString().length() > 7) {
                    tvTemp6.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag18").isEmpty() && getDataESP("vlag18").length() < 3) {
                    ivHumidity6.setVisibility(View.VISIBLE);
                    tvVlagn6.setVisibility(View.VISIBLE);
                    tvVlagn6.setText("H=" + getDataESP("vlag18") + "%");
                } else {
                    ivHumidity6.setVisibility(View.GONE);
                    tvVlagn6.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr18").isEmpty()) {
                    if (!getDataESP("etKanal18").equals("3")) {
                        ivSunny6.setVisibility(View.GONE);
                        tvLDR6.setTextSize(16);
                        if (getDataESP("ldr18").length() < 4) {
                            tvLDR6.setText(getString(R.string.st1) + getDataESP("ldr18"));
                        }
                    } else {
                        ivSunny6.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr18").length() < 4) {
                            tvLDR6.setText("L=" + getDataESP("ldr18"));
                        }
                    }
                } else {
                    ivSunny6.setVisibility(View.GONE); tvLDR6.setText("");
                }

                setIvseti("vseti18", 18);

                if (getDataESP("chisloshagov18").isEmpty()) {
                    saveDataESP("chisloshagov18", "0");
                }
                if (getDataESP("etGistereziszad18").equals("0")) {
                    seekBar6.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad18").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad18"));
                    seekBar6.setMax(max);
                }
                if (!getDataESP("chisloshagov18").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov18"));
                seekBar6.setProgress(progress);
                tvChisloshagov6.setText(Integer.toString(progress));
                tvVerhnPorog6.setText(getDataESP("etTempzad18") + "\u00B0");
                if (!getDataESP("etTempzad18").isEmpty() && !getDataESP("etGistereziszad18").isEmpty()) {
                    // Example: 19 - 3 = 16, shown as "16°".
                    int porog = Integer.parseInt(getDataESP("etTempzad18")) - Integer.parseInt(getDataESP("etGistereziszad18"));
                    tvNignPorog6.setText(porog + "\u00B0");
                }
            } else {
                group6.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Device number j maps to slot (j - 1) % 6 + 1, so j = 9 updates ivVseti3. Seven strings are
     * recognised: "63" to "68" pick wifi_symbol_0 to wifi_symbol_5 and "0" picks wifi_symbol_00.
     * Any other string, including empty, leaves the icon and its visibility unchanged.
     */
    private void setIvseti(String data, int j) {

        // Read once; the checks below compare this single value.
        String dataWifi = getDataESP(data);

        // Devices 1, 7 and 13 all draw into ivVseti1.
        if (j == 1) {
            // The checks are separate ifs, but at most one can match a given string.
            if (dataWifi.equals("63")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            // "0" is what the Status handler stores for an offline device.
            if (dataWifi.equals("0")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti1.setVisibility(View.VISIBLE);
            }
        }
        // Device 2, slot 2.
        if (j == 2) {
            if (dataWifi.equals("63")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti2.setVisibility(View.VISIBLE);
            }
        }
        // Device 3, slot 3.
        if (j == 3) {
            if (dataWifi.equals("63")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti3.setVisibility(View.VISIBLE);
            }
        }
        // Device 4, slot 4.
        if (j == 4) {
            if (dataWifi.equals("63")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti4.setVisibility(View.VISIBLE);
            }
        }
        // Device 5, slot 5.
        if (j == 5) {
            if (dataWifi.equals("63")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti5.setVisibility(View.VISIBLE);
            }
        }
        // Device 6, slot 6.
        if (j == 6) {
            if (dataWifi.equals("63")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti6.setVisibility(View.VISIBLE);
            }
        }
        // Device 7 is slot 1 on page 1, so it shares ivVseti1 with devices 1 and 13.
        if (j == 7) {
            if (dataWifi.equals("63")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti1.setVisibility(View.VISIBLE);
            }
        }
        // Device 8, slot 2.
        if (j == 8) {
            if (dataWifi.equals("63")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti2.setVisibility(View.VISIBLE);
            }
        }
        // Device 9, slot 3.
        if (j == 9) {
            if (dataWifi.equals("63")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti3.setVisibility(View.VISIBLE);
            }
        }
        // Device 10, slot 4.
        if (j == 10) {
            if (dataWifi.equals("63")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti4.setVisibility(View.VISIBLE);
            }
        }
        // Device 11, slot 5.
        if (j == 11) {
            if (dataWifi.equals("63")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti5.setVisibility(View.VISIBLE);
            }
        }
        // Device 12, slot 6.
        if (j == 12) {
            if (dataWifi.equals("63")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti6.setVisibility(View.VISIBLE);
            }
        }
        // Device 13 is slot 1 on page 2.
        if (j == 13) {
            if (dataWifi.equals("63")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti1.setVisibility(View.VISIBLE);
            }
        }
        // Device 14, slot 2.
        if (j == 14) {
            if (dataWifi.equals("63")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti2.setVisibility(View.VISIBLE);
            }
        }
        // Device 15, slot 3.
        if (j == 15) {
            if (dataWifi.equals("63")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti3.setVisibility(View.VISIBLE);
            }
        }
        // Device 16, slot 4.
        if (j == 16) {
            if (dataWifi.equals("63")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti4.setVisibility(View.VISIBLE);
            }
        }
        // Device 17, slot 5.
        if (j == 17) {
            if (dataWifi.equals("63")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti5.setVisibility(View.VISIBLE);
            }
        }
        // Device 18, slot 6.
        if (j == 18) {
            if (dataWifi.equals("63")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti6.setVisibility(View.VISIBLE);
            }
        }
    }


    // =============================================================================
    // метод получения данных под ключами из преффересис
    // ==============================================================================
    private String getDataESP(String k) {
        // Absent keys read as the empty string, so callers test presence with isEmpty and compare
        // with equals without null checks.
        return pref.getString(k, "");
    }

    // =============================================================================
    // метод записи данных под ключами в презенцию
    // ==============================================================================
    private void saveDataESP(String k, String data) {
        // Each call makes its own editor and commits a single key.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(k, data);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getDataESP right after sees the new value.
        editor.apply();
    }



    // =============================================================================
    // Переход на активити расписания с передачей в него номера устройства
    // ==============================================================================
    private void goactivitySchedule(String nomdevice) {
        // The periodic timer is stopped before leaving, so it cannot keep firing while another
        // screen is in front; onResume starts it again.
        if (timer5a != null) timer5a.cancel();
        // The schedule screen's result goes through the shared launcher, which reacts to "butSohr"
        // and "btDeleteustr".
        Intent intent = new Intent(this, ScheduleActivity.class);
        // Device number as text, for example "14" from the slot 2 schedule button on page 2.
        intent.putExtra("nomDevice", nomdevice);
        // The device's idesp is passed along so the schedule screen has the topic prefix for that
        // device.
        intent.putExtra("idesp", getDataESP("idesp" + nomdevice));
        activityResultLauncher.launch(intent);
    }

    // =============================================================================
    // Задержка 0.5 с перед переходом на активити настройки
    // ==============================================================================
    private void timer1sec(String nomKanala) {
        // A single 500 ms run. Ticks do nothing, and onFinish opens the setting screen.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // nomKanala is the device number passed by the settings button, such as "7".
                goactivitySetting(nomKanala);
            }
        }.start();
    }

    // =============================================================================
    // Переход на активити настройки с передачей в него номера устройства
    // ==============================================================================
    private void goactivitySetting(String nomdevice) {
        // onResume restarts polling when this activity comes back.
        if (timer5a != null) timer5a.cancel();
        Intent intent = new Intent(this, SettingActivity.class);
        // The device number travels under the "newDevice" key, and the result goes to the shared
        // launcher.
        intent.putExtra("newDevice", nomdevice);
        activityResultLauncher.launch(intent);
    }

    // =============================================================================
    // Переход на активити инфо
    // ==============================================================================
    private void goactivityInfo() {
        // Polling stops while the info screen is open.
        if (timer5a != null) timer5a.cancel();
        Intent intent = new Intent(this, InfoActivity2.class);
        startInfoActivity.launch(intent);
    }

    // =============================================================================
    // Переход на активити AddActivity
    // ==============================================================================
    private void goactivityAdd() {
        // Polling stops while the add screen is open; startAddActivity may restart it for a
        // fixed-address device.
        if (timer5a != null) timer5a.cancel();
        Intent intent = new Intent(this, AddActivity.class);
        startAddActivity.launch(intent);
    }

    // =============================================================================
    // Переход на активити MainActivityKat6
    // ==============================================================================
    private void goactivityMainActyivityKat6(String s) {
        // Polling stops first, because this screen is being left.
        if (timer5a != null) timer5a.cancel();
        // если есть сохранённые данные под ключом 1k6etip, показываем стрелку
        if (!getDataESP("1k6etip").isEmpty()) {
            // The right arrow and its page-0 label are shown for when this activity returns.
            btArrowRight.setVisibility(View.VISIBLE);
            tvStrelka.setText(getResources().getText(R.string.str12MainActivity));
            tvStrelka.setVisibility(View.VISIBLE);
        }
        Intent intent = new Intent(this, MainActivityKat6.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing kat6 instance in the task and clears
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // "0" comes from the arrow and startup paths and "1" from the add flow.
        intent.putExtra("AddNewDevice", s);
        // MQTT is closed before leaving. onResume reconnects when the kat6 screen returns.
        disconnectMQTT();
        startMainActyivityKat6.launch(intent);
    }

    // =============================================================================
    // метод Post
    // ==============================================================================
    void post(String uri, String parametr, String per, String knopka)
    {
        // knopka is the device number as text, and the stored address comes from etip + knopka.
        String etip = getDataESP("etip" + knopka);
        // Only a device stored at the fixed address is reached over HTTP; for every other address
        // this returns without sending.
        if (!etip.equals("192.168.4.1")) {
            return;
        }
        // One form field, parametr=per. Example: post("refreshtemp", "temp", "on", "3") sends
        // temp=on to the device's /refreshtemp path.
        FormBody formBody = new FormBody.Builder()
                .add(parametr, per)
                .build();
        // Plain http to the stored address plus the uri argument.
        Request request = new Request.Builder()
                .url("http://" + etip + "/" + uri)
                .post(formBody)
                .build();
        // enqueue returns at once; the callbacks run on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only printed; no view or preference changes.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Non-2xx replies skip parsing, but the response is still closed below.
                if (response.isSuccessful()) {
                    // The body is read on the worker thread; only the parsed values go to the UI
                    // thread.
                    final String myResponse = response.body().string();

                    // View updates must happen on the UI thread, so parsing and drawing are posted
                    // there.
                    MainActivity.this.runOnUiThread(() -> {
                        //разбивка строки на отдельные слова (разделенные вертикальной чертой |)
                        String zaprMET[] = new String[12];
                        // Twelve fields start empty, so missing fields read as "" instead of null.
                        zaprMET[0] = "";zaprMET[1] = "";zaprMET[2] = "";
                        zaprMET[3] = "";zaprMET[4] = "";zaprMET[5] = "";
                        zaprMET[6] = "";zaprMET[7] = "";zaprMET[8] = "";zaprMET[9] = "";
                        zaprMET[10] = "";zaprMET[11] = "";
                        int i;
                        // slot is the current field index; each "|" advances it.
                        int slot = 0;
                        // Example: "x|1|23|45|7" gives field 0 "x", 1 "1", 2 "23", 3 "45", 4 "7".
                        // Characters are appended one by one to the current field.
                        for (i = 0; i < myResponse.length(); i++) {
                            if (myResponse.charAt(i) == '|') slot++;
                            else
                                zaprMET[slot] = zaprMET[slot] + myResponse.charAt(i);
                        }
                        // далее следуют присваивания полученных данных
                        if(zaprMET[1].equals("1")) {
                            // Stored as an MQTT reading is, so later redraws keep both readings in
                            // the device's slot.
                            saveDataESP("temp" + knopka, zaprMET[2]); saveDataESP("vlag" + knopka, zaprMET[3]);
                            // Device number to slot. Example: knopka "9" gives (8 % 6) + 1 = 3, so
                            // slot 3's views change whatever page is shown.
                            switch (String.valueOf((Integer.parseInt(knopka) - 1) % 6 + 1)) { // слот устройства на его странице
                                case "1":
                                    // Field 2 is temperature, shown only with fewer than 4
                                    // characters, like the redraw path.
                                    if (zaprMET[2].length() < 4) tvTemp1.setText("T=" + zaprMET[2] + "C°");
                                    // Field 3 is humidity. A non-empty value is shown and its icon
                                    // made visible, with no length limit here.
                                    if (!zaprMET[3].isEmpty()) {tvVlagn1.setText("H=" + zaprMET[3] + "%"); tvVlagn1.setVisibility(View.VISIBLE); ivHumidity1.setVisibility(View.VISIBLE);}
                                    // Field 4 is the step count and sets the slider and its text.
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar1.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov1.setText(zaprMET[4]);
                                    }
                                    break;
                                case "2":
                                    if (zaprMET[2].length() < 4) tvTemp2.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) {tvVlagn2.setText("H=" + zaprMET[3] + "%"); tvVlagn2.setVisibility(View.VISIBLE); ivHumidity2.setVisibility(View.VISIBLE);}
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar2.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov2.setText(zaprMET[4]);
                                    }
                                    break;
                                case "3":
                                    if (zaprMET[2].length() < 4) tvTemp3.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) {tvVlagn3.setText("H=" + zaprMET[3] + "%"); tvVlagn3.setVisibility(View.VISIBLE); ivHumidity3.setVisibility(View.VISIBLE);}
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar3.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov3.setText(zaprMET[4]);
                                    }
                                    break;
                                case "4":
                                    if (zaprMET[2].length() < 4) tvTemp4.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) {tvVlagn4.setText("H=" + zaprMET[3] + "%"); tvVlagn4.setVisibility(View.VISIBLE); ivHumidity4.setVisibility(View.VISIBLE);}
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar4.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov4.setText(zaprMET[4]);
                                    }
                                    break;
                                case "5":
                                    if (zaprMET[2].length() < 4) tvTemp5.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) {tvVlagn5.setText("H=" + zaprMET[3] + "%"); tvVlagn5.setVisibility(View.VISIBLE); ivHumidity5.setVisibility(View.VISIBLE);}
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar5.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov5.setText(zaprMET[4]);
                                    }
                                    break;
                                case "6":
                                    if (zaprMET[2].length() < 4) tvTemp6.setText("T=" + zaprMET[2] + "C°");
                                    if (!zaprMET[3].isEmpty()) {tvVlagn6.setText("H=" + zaprMET[3] + "%"); tvVlagn6.setVisibility(View.VISIBLE); ivHumidity6.setVisibility(View.VISIBLE);}
                                    if (!zaprMET[4].isEmpty()) {
                                        seekBar6.setProgress(Integer.parseInt(zaprMET[4]));
                                        tvChisloshagov6.setText(zaprMET[4]);
                                    }
                                    break;
                            }
                        }
                    });
                }
                // Closing releases the connection for both successful and unsuccessful replies.
                response.close();
            }
        });
    }
    // =======================================================
    // всплывающее сообщение тоаст
    // =======================================================
    private void showToast(String s) {
        // Long toast on this activity.
        Toast.makeText(MainActivity.this, s, Toast.LENGTH_LONG).show();
    }
    // =======================================================
    // подключение брокера и подписка на все темы
    // =======================================================
    private void connectMQTT() {
        // With no device address stored there is nothing to connect for, so the client stays
        // disconnected.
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
            Log.w(TAG, "Connecting MQTT server...");
            // Fresh options on every attempt.
            MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
            mqttConnectOptions.setUserName("<mqtt-user>");
            mqttConnectOptions.setPassword("<mqtt-password>".toCharArray());
            // The client reconnects by itself after a loss; connectComplete then renews
            // subscriptions.
            mqttConnectOptions.setAutomaticReconnect(true);
            // A clean session keeps no subscriptions or queued messages across connections, so
            // MySubscribe runs after each connect.
            mqttConnectOptions.setCleanSession(true);
            // Keep-alive is given in seconds: 3600, one hour between pings.
            mqttConnectOptions.setKeepAliveInterval(MessagingOptionsKt.SOLACE_CONNECTION_KEEP_ALIVE_INTERVAL);
            try {
                // The connect is asynchronous, and the result arrives in the listener.
                mqtt.connect(mqttConnectOptions).setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.w(TAG, "Connect success");
                        // Writes the client id into the hidden status line for checking.
                        tvT.setText(" Connect suc " + MQTT_ID);
                        ivLogoServer.setImageResource(R.drawable.logo_cloud_pusto);
                        ivLogoServer.setVisibility(View.VISIBLE);
                        // Subscribes every MQTT device first, then asks each for readings; replies
                        // are handled by messageArrived.
                        MySubscribe();
                        zapros_datchikov();
                    }
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                        Log.e(TAG, "Error..." + e.getMessage());
                        Log.d("mylog","2999 Error..." + e.getMessage());
                        // The failure is visible in tvT and by the missing logo; automatic
                        // reconnect does not cover a failed first connect.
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
            // Without a connection subscribe would also return, so the loop is skipped.
            return;
        }
        // перебор устройств 1..18
        for (int i = 1; i < 19; i++) {
            // в переменную nomdev текущий номер итерации строкой
            String nomdev = Integer.toString(i);
            // проверка на то что еспешка под номером данной итерации имеется и не в режиме точки доступа
            if (getDataESP("etip" + i).isEmpty()) continue;
            // Fixed-address devices are polled over HTTP and get no topics.
            if (getDataESP("etip" + i).equals("192.168.4.1")) continue;

            // Nineteen topics per device, so all 18 devices mean 342 subscriptions. subscribe()
            // adds the "/" + idesp prefix.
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
            // Status has no "/esp" part, matching the messageArrived check for "/" + idesp +
            // "/Status".
            subscribe("/Status", nomdev); // состояние
        }
    }


    /**
     * Seven topics are removed. The argument goes straight into the topic as "/" + nomustr +
     * suffix, with no preference lookup.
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

    private void disconnectMQTT() {
            // Disconnecting a client that is not connected is skipped.
            if (mqtt.isConnected()) {
                Log.d(TAG, "1090 Disconnecting MQTT server...");
                ivLogoServer.setVisibility(View.GONE);
                try {
                    // Asynchronous; the result is only logged.
                    IMqttToken token = mqtt.disconnect();
                    token.setActionCallback(new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken iMqttToken) {
                            Log.w(TAG, "1096 Disconnect success...");
                        }

                        @Override
                        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                            Log.e(TAG, "1101 Disconnect failed...");
                        }
                    });
                } catch (MqttException e) {
                    e.printStackTrace();
                    Log.e(TAG, "1106 Error..." + e.getMessage());
                }
            }
    }

    private void subscribe(String topic, String nomustr) {
        // The idesp of the device forms the middle of the topic. Example: idesp3 = "abc" and
        // "/esp/LDR" give "/abc/esp/LDR".
        String topic2 = "/" + getDataESP("idesp" + nomustr) + topic;
        Log.w(TAG, "Try to subscribe " + topic2 + " topics");
        // Offline requests are dropped, not queued; connectComplete subscribes again later.
        if(!mqtt.isConnected()) {
            return;
        }
        if(TextUtils.isEmpty(topic2)) {
            return;
        }
        // Trimming removes spaces stored around the idesp value.
        topic2 = topic2.trim(); // Обрезаем пробелы в теме подписки
        try {
            // QoS 0 subscription.
            IMqttToken token = mqtt.subscribe(topic2, 0);
            token.setActionCallback(new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Log.w(TAG, "3351Subscribed..." + Arrays.toString(iMqttToken.getTopics()));
                    Log.d("mylog", "3351Subscribed..." + Arrays.toString(iMqttToken.getTopics()));
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    Log.e(TAG, "Subscribe failed..." + Arrays.toString(iMqttToken.getTopics()));

                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void unsubscribe(String topic, String nomustr) {
        // Built directly from the argument, unlike subscribe.
        String topic2 = "/" + nomustr + topic;
        try {
            // Sent without a connection check; a failure is caught below.
            IMqttToken token = mqtt.unsubscribe(topic2);
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Log.w(TAG, "UnSubscribed..." + Arrays.toString(iMqttToken.getTopics()));
                }
                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable e) {
                    Log.e(TAG, "UnSubscribed failed..." + Arrays.toString(iMqttToken.getTopics()));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void MyPublic(String nomustr)  { // публикация настроек устройства
        // Seven settings are published from their et* keys. publish drops empty values, so unset
        // settings are not sent.
        publish("/Kanal", getDataESP("etKanal" + nomustr), nomustr);
        publish("/TempZAD", getDataESP("etTempzad" + nomustr), nomustr);
        publish("/VlagZad", getDataESP("etVlagn" + nomustr), nomustr);
        publish("/Gisterezis", getDataESP("etGistereziszad" + nomustr), nomustr);
        publish("/VremOtkr", getDataESP("etVremotkr" + nomustr), nomustr);
        publish("/TokOtsechki", getDataESP("etTokprivodazad" + nomustr), nomustr);
        publish("/PeriodIzmer", getDataESP("etPeriodizmerdatzad" + nomustr), nomustr);
        // The update flag is cleared before publishing, so one save sends at most one update
        // request.
        if (!getDataESP("etFlagUpdate" + nomustr).isEmpty()) {
            saveDataESP("etFlagUpdate" + nomustr, "");
            if (getDataESP("etVersiyaProsh" + nomustr).matches("\\d+")) {
                // The requested firmware is the stored version plus one, so "3" asks for the file
                // ending in 4. A version that is not a whole number sends no update.
                publish("/OtaUpdate", "http://ota.example/app/firmware.ino.binf" + (Integer.parseInt(getDataESP("etVersiyaProsh"+nomustr))+1), nomustr);
            }
        }
        // The reload flag is also one-shot: cleared, then "1" sent to /Reload.
        if (!getDataESP("etReload" + nomustr).isEmpty()) {
            saveDataESP("etReload" + nomustr, "");
            publish("/Reload", "1", nomustr);
        }
        // Time zone is published last, after any update or reload request.
        publish("/TimeZone", getDataESP("etTimeZone" + nomustr), nomustr);
    }

    public  void publish(String top, String mess, String nomustr) { // публикация
        // Topic is "/" + idesp + top. Example: idesp2 = "abc" and "/Relay/1" give "/abc/Relay/1".
        String topic = "/" + getDataESP("idesp" + nomustr) + top;
        // Nothing is sent or queued while disconnected, and the caller is not told.
        if(!mqtt.isConnected()) { return;}
        if(TextUtils.isEmpty(topic)) {return;}
        // An empty message means an unset setting and is skipped.
        if(TextUtils.isEmpty(mess)) { return; }
        topic = topic.trim(); // обрезаем пробелы в теме публикации
        mess = mess.trim();  // обрезаем пробелы в тексте сообщения
        try {
            byte[] encodedPayload;
            // The payload is the trimmed text in UTF-8.
            encodedPayload = mess.getBytes(StandardCharsets.UTF_8);
            MqttMessage message = new MqttMessage(encodedPayload);
            // Uses the default QoS of MqttMessage, with no retain flag.
            mqtt.publish(topic, message); // Публикуем данные
            Log.d("mylog", "Publish " + topic + "/" + message);
            // The upload arrow animates only after a publish was handed to the client.
            timerStrelkaServerUp();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void timerStrelkaServerUp() {
        ivStrelkaServerUp.setVisibility(View.VISIBLE);
        // A one-second run with ticks every 10 ms, about 100 steps.
        timerStrelkaServerUp = new CountDownTimer(1000, 10) {
            public void onTick(long millisUntilFinished) {
                // Alpha moves 5 per tick and turns at the ends. Starting from 0, falling, it turns
                // at the first tick and climbs to 255 in about 52 more ticks.
                if (znakUp) {alphaStrelkaUp = alphaStrelkaUp - 5;}
                if (!znakUp) {alphaStrelkaUp = alphaStrelkaUp + 5;}
                // Reaching 254 or more turns it downward; 1 or less turns it upward.
                if (alphaStrelkaUp >= 254) {znakUp = true;}
                if (alphaStrelkaUp <= 1) {znakUp = false;}
                ivStrelkaServerUp.setImageAlpha(alphaStrelkaUp);
            }
            // Each run ends at a fixed dim alpha of 50.
            public void onFinish() { ivStrelkaServerUp.setImageAlpha(50); }
        }.start();
    }

    /**
     * The download arrow uses its own alpha and direction fields, so the two animations do not
     * disturb each other.
     */
    private void timerStrelkaServerDown() {
        ivStrelkaServerDown.setVisibility(View.VISIBLE);
        // Same 1000 ms run with 10 ms ticks as the upload arrow.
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
     * Each call starts the timer again, so every added device is subscribed. It checks the
     * connection at the start and again at 5 s, reconnecting if needed. At 10 s it subscribes and
     * requests sensor data, whether or not the connection has come up by then.
     */
    private void timersekund() {
        // A timer still running from an earlier add is cancelled.
        if (timer1a != null) { timer1a.cancel(); }
        // 10000 ms with 5000 ms ticks.
        timer1a = new CountDownTimer(10000, 5000) {
            public void onTick(long millisUntilFinished) {
                // Each tick only reconnects when needed.
                if(!mqtt.isConnected()) { connectMQTT(); }
            }
            public void onFinish() {
                if(!mqtt.isConnected()) { connectMQTT(); }
                // MySubscribe returns early and publish does nothing while disconnected, so a
                // connection still down after 10 s means no subscriptions or requests.
                MySubscribe();
                // Readings are requested after subscribing, so replies arrive on topics that are
                // already subscribed.
                zapros_datchikov();
            }
        }.start();
    }

    public void timer5sek(int seconds) {
        // The old run is cancelled first; with no fixed-address device no new timer is made, and
        // polling stays off.
        if (timer5a != null) { timer5a.cancel(); }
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
        timer5a = new CountDownTimer(seconds*1000, 5000) {
            // Only devices on the shown page are polled. Page 1 polls devices 7 to 12. Example:
            // with etip9 at the fixed address, device 9 gets temp=1 every 5 s.
            public void onTick(long millisUntilFinished) {
                // Page 0: devices 1 to 6.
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
                // Page 1: devices 7 to 12.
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
                // Page 2: devices 13 to 18.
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
            // Nothing happens when the window ends; polling starts again at the next onResume or
            // fixed-address add.
            public void onFinish() {
            }
        }.start();
    }

    @Override
    protected void onDestroy() { // Уничтожение приложения
        // The superclass runs first; everything after it works only on preferences, timers and the
        // client.
        super.onDestroy();
        // Readings and signal strings for all 18 devices are cleared, so the next launch does not
        // show old values before new ones arrive.
        for (int i = 1; i< 19; i++) {
            saveDataESP("temp" + i, "");
            saveDataESP("ldr" + i, "");
            saveDataESP("vlag" + i, "");
            saveDataESP("vseti" + i, "");
        }
        // "kat1" keeps the next launch from jumping straight to the kat6 screen.
        saveDataESP("mainact", "kat1");
        // The shown page is saved, and onCreate restores it.
        saveDataESP("nomEkrana", String.valueOf(nomEkrana));
        // The connect and polling timers stop here, so they cannot reconnect or poll for a closed screen.
        if (timer1a != null) timer1a.cancel();
        if (timer5a != null) timer5a.cancel();
        // The MQTT connection closes last, after the timers that could reconnect are stopped.
        disconnectMQTT();
    }
}
