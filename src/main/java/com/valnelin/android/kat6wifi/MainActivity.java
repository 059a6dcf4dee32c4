package com.valnelin.android.kat6wifi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.valnelin.android.mqtt.MqttAndroidClient;
import java.util.Objects;
import java.util.UUID;
import okhttp3.OkHttpClient;

/**
 * Activity for the main device category: shows up to six devices, each as a Group with a switch, a
 * seek bar and sensor text, plus arrows to move between screens. It reacts to results from the
 * settings, add and category 6 screens.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private MqttAndroidClient mqtt; //объект, который соединяет и отсоединяет mqtt
    /**
     * Client id for MQTT. It is "AN1", then the last 11 characters of a random UUID, then the
     * digits of the current millisecond time from index 11 on. A 13-digit time gives 2 digits, so
     * the id is 16 characters. The field is static, so it is set once per process and not once per
     * activity instance.
     */
    public static String MQTT_ID = "AN1" + (UUID.randomUUID().toString()).substring(25) + String.valueOf(System.currentTimeMillis()).substring(11);
    /**
     * Index of the current screen. It starts at 0, the first screen.
     */
    int nomEkrana = 0; //текущий экран приложения
    int perbtSkrito = 0; //первая невидимая кнопка на экране
    private final OkHttpClient client = new OkHttpClient(); //http-клиент
    private CountDownTimer timer1a;
    private CountDownTimer timer5a;
    SharedPreferences pref; //переменные хранения данных

    //стрелки и надписи для переключения экранов
    private ImageView ivStrelkaServerUp, ivStrelkaServerDown, ivLogoServer;
    private Button btArrowLeft, btArrowRight; //кнопки влево-вправо на главном экране MainActivity
    private TextView tvStrelka, tvstrelkaleft, tvMain;
    private TextView tvT;

    //группа
    private Group group1, group2, group3, group4, group5, group6;

    //тумблеры
    private Switch switch1, switch2, switch3, switch4, switch5, switch6;

    //данные для термостата
    private TextView tvNameDevice1, tvTemp1, tvVlagn1, tvLDR1, tvVerhnPorog1, tvNignPorog1, tvChisloshagov1;
    private TextView tvNameDevice2, tvTemp2, tvVlagn2, tvLDR2, tvVerhnPorog2, tvNignPorog2, tvChisloshagov2;
    private TextView tvNameDevice3, tvTemp3, tvVlagn3, tvLDR3, tvVerhnPorog3, tvNignPorog3, tvChisloshagov3;
    private TextView tvNameDevice4, tvTemp4, tvVlagn4, tvLDR4, tvVerhnPorog4, tvNignPorog4, tvChisloshagov4;
    private TextView tvNameDevice5, tvTemp5, tvVlagn5, tvLDR5, tvVerhnPorog5, tvNignPorog5, tvChisloshagov5;
    private TextView tvNameDevice6, tvTemp6, tvVlagn6, tvLDR6, tvVerhnPorog6, tvNignPorog6, tvChisloshagov6;

    //ползунки
    private SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6; //seekbar(слайдер)

    //ico
    private ImageView ivVseti1, ivZnakTermostat1, ivHumidity1, ivSunny1;
    private ImageView ivVseti2, ivZnakTermostat2, ivHumidity2, ivSunny2;
    private ImageView ivVseti3, ivZnakTermostat3, ivHumidity3, ivSunny3;
    private ImageView ivVseti4, ivZnakTermostat4, ivHumidity4, ivSunny4;
    private ImageView ivVseti5, ivZnakTermostat5, ivHumidity5, ivSunny5;
    private ImageView ivVseti6, ivZnakTermostat6, ivHumidity6, ivSunny6;

    //флаги
    static boolean znakUp = true;
    static boolean znakDown = true;

    /**
     * Alpha values for the up and down server arrows. They are static, so their values are kept
     * when the activity is recreated in the same process.
     */
    static int alphaStrelkaUp = 0;
    static int alphaStrelkaDown = 0;

    private CountDownTimer timerStrelkaServerUp, timerStrelkaServerDown;
    private CountDownTimer timerNag1, timerNag2, timerNag3, timerNag4, timerNag5, timerNag6;

    /**
     * Per-device counters used together with timerNag1..6. Each one starts at 0.
     */
    private int nomerNag1 = 0;
    private int nomerNag2 = 0;
    private int nomerNag3 = 0;
    private int nomerNag4 = 0;
    private int nomerNag5 = 0;
    private int nomerNag6 = 0;

    //при нажатии пункта настроек
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The callback runs for every result. Only RESULT_OK is handled, so a
                    // cancelled settings screen changes nothing.
                    if (result != null) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // Both extras are read without null checks. The equals calls below
                            // assume that a RESULT_OK reply always carries
                            // "otvetOtSettingActivity1".
                            String otvetOtSettingActivity1 = data.getStringExtra("otvetOtSettingActivity1");
                            String otvetOtSettingActivity2 = data.getStringExtra("otvetOtSettingActivity2");

                            //кнопка Сохранить
                            if (otvetOtSettingActivity1.equals("butSohr")){
                                // The second extra is a device number as text, "1" to "6". Any
                                // other value falls through and publishes nothing.
                                switch (Objects.requireNonNull(otvetOtSettingActivity2)) {
                                    case "1":
                                        MyPublic("1");
                                        break;
                                    case "2":
                                        MyPublic("2");
                                        break;
                                    case "3":
                                        MyPublic("3");
                                        break;
                                    case "4":
                                        MyPublic("4");
                                        break;
                                    case "5":
                                        MyPublic("5");
                                        break;
                                    case "6":
                                        MyPublic("6");
                                        break;
                                }
                            }

                            //кнопка Delete устройство
                            if (otvetOtSettingActivity1.equals("btDeleteustr")){
                                // Device numbers 1 to 18 are mapped onto only six groups, so
                                // several numbers hide the same group. For example, "1", "7" and
                                // "13" all hide group1, and "15" hides group4. The removal order
                                // is unsubscribe, then clear, then hide. MyUnsubscribe must read
                                // the stored "etipN" value before saveDataESP blanks it, or the
                                // topic to unsubscribe would already be lost.
                                switch (Objects.requireNonNull(otvetOtSettingActivity2)) {
                                    case "1":
                                        MyUnsubscribe(getDataESP("etip1"));
                                        saveDataESP("etip1", "");
                                        group1.setVisibility(View.GONE); //убираем 1 устройство
                                        break;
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
                                // Runs after any delete branch, and also for an unknown number.
                                // The widgets are redrawn from the stored values that were just
                                // cleared.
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
                if (result != null) {
                    if (result.getResultCode() == RESULT_OK) {

                        //пришли Extra
                        Intent data = result.getData();
                        String otvetOtAddActivity1 = data.getStringExtra("otvetOtAddActivity1");
                        String prodvig3 = data.getStringExtra("otvetOtAddActivity3");
                        String ipESP = data.getStringExtra("otvetOtAddActivity4");

                        // Three sources are told apart. A reply tagged "kat6" opens category 6. A
                        // reply from the ESP access-point address starts the 500 ms timer. Any
                        // other reply adds a device on this screen, but only when the button tag
                        // is "butAddUstr1".
                        if (!prodvig3.equals("kat6")){ //если не пришло от 6кат
                            if (!ipESP.equals("192.168.4.1")){ //если не пришло от настройки ESP
                                if (otvetOtAddActivity1.equals("butAddUstr1")) {
                                    timersekund();
                                    risuemVidget();
                                }
                            }
                        }

                        // This check is separate from the nested block above, so the ESP branch
                        // runs no matter what the button tag is.
                        if (ipESP.equals("192.168.4.1")){ //пришло от настройки ESP
                            MainActivity.this.timer5sek(500);
                        }

                        // Checked last, so category 6 opens only after the other branches have
                        // run. Here, none of them apply when the tag is "kat6".
                        if (prodvig3.equals("kat6")){
                            goactivityMainActyivityKat6 ("1"); //открываем группу Kat6
                        }
                    }
                }
            });


    //переключение в категорию 6
    ActivityResultLauncher<Intent> startMainActyivityKat6 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result != null) {
                        if (result.getResultCode() == RESULT_OK) {
                            // On return from category 6 with RESULT_OK, the saved start screen is
                            // set back to this category.
                            saveDataESP("mainact", "kat1");
                        }
                    }

                    //если устройств категории 6 нет, скрываем стрелку вправо и надпись
                    if (getDataESP("1k6etip").isEmpty() && getDataESP("2k6etip").isEmpty() && getDataESP("3k6etip").isEmpty() && getDataESP("4k6etip").isEmpty()) {
                        btArrowRight.setVisibility(View.GONE);
                        tvStrelka.setVisibility(View.GONE);
                    } else {
                        btArrowRight.setVisibility(View.VISIBLE);
                        tvStrelka.setText(getResources().getText(R.string.str12MainActivity));
                        tvStrelka.setVisibility(View.VISIBLE);
                    }
                }});


}
