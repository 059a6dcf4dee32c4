/*
 * Drives a control screen for up to four saved relay devices with six channels each, talking to
 * them through an MQTT broker or, when the screen's saved address is the device's access-point
 * address, through HTTP form posts. All device state lives in SharedPreferences under keys
 * prefixed with the current screen number nomEkrana, so getDataESP and saveDataESP pick the
 * device, and the arrow buttons change which device every later read, publish and redraw refers
 * to. Incoming MQTT messages and HTTP poll replies are written into those keys, and then
 * risuemVidget repaints the widgets from them; switch taps go the other way, as publish or post
 * calls. The MQTT client and its callback are created in onCreate before onResume calls
 * connectMQTT, whose success callback subscribes the topics and asks for sensor values. Settings,
 * schedule and add-device screens return through activity-result launchers whose callbacks save
 * changed values and publish them.
 */
package com.valnelin.android.kat6wifi;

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
 * Activity that holds the widgets, the MQTT client, the HTTP client and the countdown timers for
 * the relay screen; every value tied to a device goes through the preference helpers near the end
 * of the class.
 */
public class MainActivityKat6 extends AppCompatActivity {
    /**
     * Created once in onCreate together with the callback that routes arriving messages;
     * connectMQTT, publish, subscribe and the switch handlers use it, and most of them check
     * isConnected before sending.
     */
    private MqttAndroidClient mqtt;

    // Ссылки на виджеты управления
    public TextView tvMain, tvT, tvNameDevice, tvNomkanal1, tvNomkanal2, tvNomkanal3, tvNomkanal4, tvNomkanal5, tvNomkanal6,
            tvTemp, tvVlagn, tvChisloshagov1, tvChisloshagov2, tvChisloshagov3, tvChisloshagov4, tvChisloshagov5, tvChisloshagov6,
            tvVerhnPorog1, tvVerhnPorog2, tvVerhnPorog3, tvVerhnPorog4, tvVerhnPorog5, tvVerhnPorog6,
            tvNignPorog1, tvNignPorog2, tvNignPorog3, tvNignPorog4, tvNignPorog5, tvNignPorog6, tvLDR;
    /**
     * Captions beside the left and right arrow buttons; risuemVidget sets their text and
     * visibility together with the buttons.
     */
    TextView tvstrelka;
    TextView tvStrelkaRight;
    public ImageView ivZnakTermostat, ivSunny, ivHumidity, ivFon, ivVseti;
    private ImageView ivLogoServer, ivStrelkaServerDown, ivStrelkaServerUp;
    public ImageButton ibSetting1, ibSetting2, ibSetting3, ibSetting4, ibSetting5, ibSetting6, ibRefresh,ibInfo,ibSchedule;
    public Button btArrowLeft,btSkrito,btArrowRight,btAddustr;
    Switch switch1, switch2, switch3, switch4, switch5, switch6;
    public SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6;
    public Group group;
    SharedPreferences pref;
    /**
     * timer1a drives MQTT reconnect attempts, timer5a drives HTTP polling in access-point mode,
     * timerNag1 to timerNag4 hold the travel and lockout countdowns of switches 1 to 4, and the
     * two Strelka timers animate the send and receive arrows.
     */
    private CountDownTimer timer1a,timer5a,
                    timerNag1, timerNag2, timerNag3, timerNag4,
                    timerStrelkaServerUp,timerStrelkaServerDown;
    /**
     * A single OkHttpClient serves every post to the device; calls are enqueued, so replies arrive
     * on OkHttp threads and are handed to the UI thread before any widget is touched.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * nomEkrana is the current device screen, 1 to 4 in normal use, and is prepended to every key
     * read by the one-argument getDataESP, so changing it switches the device; perbtSkrito counts
     * taps on the hidden button.
     */
    int nomEkrana=1,perbtSkrito=0;
    /**
     * Per-switch state for relays 1 to 4: 0 when idle, 1 while the travel countdown taken from
     * k6etVremotkrN runs, 2 while the six-second lockout started by an interrupting tap runs.
     */
    private int nomerNag1, nomerNag2, nomerNag3, nomerNag4;
    /**
     * Fade direction flags for the send and receive arrows; being static, the fade phase is shared
     * by all calls and outlives a single instance of the activity.
     */
    static boolean  znakUp = true, znakDown = true;
    /**
     * Current image alpha of the send and receive arrows, stepped by 5 on each tick of the blink
     * timers; as static ints they start at 0.
     */
    static int alphaStrelkaUp,alphaStrelkaDown;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_kat6);
        btArrowLeft = findViewById(R.id.btArrowLeft);
        btSkrito = findViewById(R.id.btSkrito);
        tvstrelka = findViewById(R.id.tvstrelka);
        tvStrelkaRight = findViewById(R.id.tvStrelkaRight);
        btArrowRight = findViewById(R.id.btArrowRight);
        btAddustr=findViewById(R.id.btAddustr);

        // Replaces the main thread's StrictMode policy with one that permits all operations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // pref has to be set before the first getDataESP or saveDataESP call, which is why it
        // comes ahead of the intent handling and every widget setup that reads stored values.
        pref = getSharedPreferences(MessagingOptionsKt.APP_PREFERENCES, MODE_PRIVATE);

        final Intent intent = getIntent();
        if(intent != null) {
            // When the caller passes AddNewDevice equal to "1", timersekund(10) runs reconnect
            // attempts about every 5 seconds for 10 seconds.
            if (Objects.equals(intent.getStringExtra("AddNewDevice"), "1")){
                timersekund(10);
            }
            // The three-argument overload writes "kat6" under the unprefixed key mainact; the
            // reset branch of the settings result clears the same key the same way.
            saveDataESP("mainact", "kat6", "");
        }

        tvT = findViewById(R.id.tvT);
        // tvT stays hidden until the hidden button has been tapped five times; connectMQTT writes
        // the connection result into it.
        tvT.setVisibility(View.GONE);
        tvMain=findViewById(R.id.tvMain);
        tvNameDevice = findViewById(R.id.tvNameDevice);
        tvTemp = findViewById(R.id.tvTemp);
        tvVlagn=findViewById(R.id.tvVlagn);
        // Humidity text and icon start hidden; risuemVidget and the HTTP reply handler show them
        // once a humidity value is present.
        tvVlagn.setVisibility(View.GONE);
        ivVseti = findViewById(R.id.ivVseti);
        tvLDR=findViewById(R.id.tvLDR);
        ibRefresh = findViewById(R.id.ibRefresh);
        ivHumidity=findViewById(R.id.ivHumidity);
        ivHumidity.setVisibility(View.GONE);
        ivSunny=findViewById(R.id.ivSunny);
        ivZnakTermostat = findViewById(R.id.ivZnakTermostat);
        ivFon = findViewById(R.id.ivFon);
        ibInfo = findViewById(R.id.ibInfo);
        ibSchedule = findViewById(R.id.ibSchedule);

        tvChisloshagov1 = findViewById(R.id.tvChisloshagov1);
        tvChisloshagov2 = findViewById(R.id.tvChisloshagov2);
        tvChisloshagov3 = findViewById(R.id.tvChisloshagov3);
        tvChisloshagov4 = findViewById(R.id.tvChisloshagov4);
        tvChisloshagov5 = findViewById(R.id.tvChisloshagov5);
        tvChisloshagov6 = findViewById(R.id.tvChisloshagov6);
        tvVerhnPorog1 = findViewById(R.id.tvVerhnPorog1);
        tvVerhnPorog2 = findViewById(R.id.tvVerhnPorog2);
        tvVerhnPorog3 = findViewById(R.id.tvVerhnPorog3);
        tvVerhnPorog4 = findViewById(R.id.tvVerhnPorog4);
        tvVerhnPorog5 = findViewById(R.id.tvVerhnPorog5);
        tvVerhnPorog6 = findViewById(R.id.tvVerhnPorog6);
        tvNignPorog1 = findViewById(R.id.tvNignPorog1);
        tvNignPorog2 = findViewById(R.id.tvNignPorog2);
        tvNignPorog3 = findViewById(R.id.tvNignPorog3);
        tvNignPorog4 = findViewById(R.id.tvNignPorog4);
        tvNignPorog5 = findViewById(R.id.tvNignPorog5);
        tvNignPorog6 = findViewById(R.id.tvNignPorog6);
        seekBar1 = findViewById(R.id.seekBar1);
        seekBar2 = findViewById(R.id.seekBar2);
        seekBar3 = findViewById(R.id.seekBar3);
        seekBar4 = findViewById(R.id.seekBar4);
        seekBar5 = findViewById(R.id.seekBar5);
        seekBar6 = findViewById(R.id.seekBar6);
        tvNomkanal1 = findViewById(R.id.tvNomkanal1);
        tvNomkanal2 = findViewById(R.id.tvNomkanal2);
        tvNomkanal3 = findViewById(R.id.tvNomkanal3);
        tvNomkanal4 = findViewById(R.id.tvNomkanal4);
        tvNomkanal5 = findViewById(R.id.tvNomkanal5);
        tvNomkanal6 = findViewById(R.id.tvNomkanal6);
        ibSetting1 = findViewById(R.id.ibSetting1);
        ibSetting2 = findViewById(R.id.ibSetting2);
        ibSetting3 = findViewById(R.id.ibSetting3);
        ibSetting4 = findViewById(R.id.ibSetting4);
        ibSetting5 = findViewById(R.id.ibSetting5);
        ibSetting6 = findViewById(R.id.ibSetting6);
        ivLogoServer = findViewById(R.id.ivLogoServer);
        // The cloud logo and both arrows start hidden; connectMQTT shows the logo on success,
        // publish reveals the send arrow and messageArrived reveals the receive arrow.
        ivLogoServer.setVisibility(View.GONE);
        ivStrelkaServerUp=findViewById(R.id.ivStrelkaServerUp);
        ivStrelkaServerUp.setImageResource(R.drawable.logo_strelka_up);
        ivStrelkaServerUp.setVisibility(View.GONE);
        ivStrelkaServerDown=findViewById(R.id.ivStrelkaServerDown);
        ivStrelkaServerDown.setImageResource(R.drawable.logo_strelka_down);
        ivStrelkaServerDown.setVisibility(View.GONE);
        // group holds the device widgets as a whole; risuemVidget hides it when the current screen
        // has no saved address.
        group = findViewById(R.id.group);

        // Выбираем номер экрана по сохранённым ip устройств
        if(!getDataESP("4k6etip","no").isEmpty()) nomEkrana=4;
        // Together with the check above, the tests run from screen 4 down to 1, so the
        // lowest-numbered screen with a saved address wins: saved addresses on screens 2 and 3
        // leave nomEkrana at 2, and none at all leaves the default 1. The two-argument getDataESP
        // reads keys such as "3k6etip" verbatim, which are the same keys the prefixed form writes
        // for screen 3.
        if(!getDataESP("3k6etip","no").isEmpty()) nomEkrana=3;
        if(!getDataESP("2k6etip","no").isEmpty()) nomEkrana=2;
        if(!getDataESP("1k6etip","no").isEmpty()) nomEkrana=1;

        // Each settings button sends the settings request for its channel, schedules the settings
        // screen half a second later and stores the channel's current label under k6NameKanalN.
        // The save runs synchronously in the click, so the name is stored before the delayed timer
        // opens the settings screen.
        ibSetting1.setOnClickListener(v -> {
            zapros_nastrojkiKanala(1);
            timer1sec("1");
            saveDataESP("k6NameKanal1", tvNomkanal1.getText().toString());});
        ibSetting2.setOnClickListener(v -> {
            zapros_nastrojkiKanala(2);
            timer1sec("2");
            saveDataESP("k6NameKanal2", tvNomkanal2.getText().toString());});
        ibSetting3.setOnClickListener(v -> {
            zapros_nastrojkiKanala(3);
            timer1sec("3");
            saveDataESP("k6NameKanal3", tvNomkanal3.getText().toString());});
        ibSetting4.setOnClickListener(v -> {
            zapros_nastrojkiKanala(4);
            timer1sec("4");
            saveDataESP("k6NameKanal4", tvNomkanal4.getText().toString());});
        ibSetting5.setOnClickListener(v -> {
            zapros_nastrojkiKanala(5);
            timer1sec("5");
            saveDataESP("k6NameKanal5", tvNomkanal5.getText().toString());});
        ibSetting6.setOnClickListener(v -> {
            zapros_nastrojkiKanala(6);
            timer1sec("6");
            saveDataESP("k6NameKanal6", tvNomkanal6.getText().toString());});

        // The schedule, add-device and info buttons each open their activity through a launcher;
        // the schedule launch shares activityResultLauncher with channel settings, so its result
        // is handled by the same callback.
        findViewById(R.id.ibSchedule).setOnClickListener(v -> {
            goactivityScheduleKat6();
        });
        btAddustr.setOnClickListener(v -> {
            goactivityAdd();
        });
        findViewById(R.id.ibInfo).setOnClickListener(v -> {
            goactivityInfo();
        });

        // The left arrow is hidden only when all eighteen unprefixed keys etip1 to etip18 are
        // empty; risuemVidget repeats the same test on every redraw.
        if(getDataESP("etip1","no").isEmpty() && getDataESP("etip2","no").isEmpty() && getDataESP("etip3","no").isEmpty() && getDataESP("etip4","no").isEmpty() && getDataESP("etip5","no").isEmpty() && getDataESP("etip6","no").isEmpty() && getDataESP("etip7","no").isEmpty() && getDataESP("etip8","no").isEmpty() && getDataESP("etip9","no").isEmpty() && getDataESP("etip10","no").isEmpty() && getDataESP("etip11","no").isEmpty() && getDataESP("etip12","no").isEmpty() && getDataESP("etip13","no").isEmpty() && getDataESP("etip14","no").isEmpty() && getDataESP("etip15","no").isEmpty() && getDataESP("etip16","no").isEmpty() && getDataESP("etip17","no").isEmpty() && getDataESP("etip18","no").isEmpty()) {
            btArrowLeft.setVisibility(View.GONE);
            tvstrelka.setVisibility(View.GONE);
        }else {
            btArrowLeft.setVisibility(View.VISIBLE);
            tvstrelka.setVisibility(View.VISIBLE);
        }

        // Left arrow moves to the previous screen; going below screen 1 closes this activity.
        btArrowLeft.setOnClickListener(v -> {
            // The decrement comes first, so every key read below already uses the new screen's
            // prefix.
            nomEkrana--;
            // Отключаем таймеры переклюения тумблеров
            if(timerNag1!=null){timerNag1.onFinish();timerNag1.cancel();}
            // As with timerNag1 above, calling onFinish by hand before cancel runs each timer's
            // end steps at once: the state returns to 0, a red thumb and its countdown text are
            // cleared and the view is redrawn, so no countdown carries over into another device's
            // screen.
            if(timerNag2!=null){timerNag2.onFinish();timerNag2.cancel();}
            if(timerNag3!=null){timerNag3.onFinish();timerNag3.cancel();}
            if(timerNag4!=null){timerNag4.onFinish();timerNag4.cancel();}

            // Screen 0 means there is no earlier device; polling stops, the broker connection is
            // closed and RESULT_OK goes back to the caller.
            if(nomEkrana==0){
                if(timer5a!=null){timer5a.cancel();}
                disconnectMQTT();
                setResult(RESULT_OK);
                finish();
            }
            // The old polling timer is dropped so the timer5sek call below starts fresh for the
            // new screen, and only when that screen uses the access-point address.
            if(timer5a!=null){
                timer5a.cancel();
                timer5a=null;
            }
            // Because of the prefix this reads the address of the screen just selected, not the
            // one left.
            if(getDataESP("k6etip").equals("192.168.4.1")){
                timer5sek(500);
            }

            // Asks the newly selected device for current values, then repaints from whatever is
            // already stored for it.
            zapros_datchikov();
            risuemVidget();
        });

        // Показываем tvT после пяти нажатий скрытой кнопки
        btSkrito.setOnClickListener(v -> {
            perbtSkrito++;
            if(perbtSkrito>4)tvT.setVisibility(View.VISIBLE);
        });

        btArrowRight.setOnClickListener(v -> {
            // Right arrow mirrors the left one but never closes the activity.
            nomEkrana++;
            // Отключаем таймеры переклюения тумблеров
            if(timerNag1!=null){timerNag1.onFinish();timerNag1.cancel();}
            if(timerNag2!=null){timerNag2.onFinish();timerNag2.cancel();}
            if(timerNag3!=null){timerNag3.onFinish();timerNag3.cancel();}
            if(timerNag4!=null){timerNag4.onFinish();timerNag4.cancel();}
            // Screens stop at 4, the same four device slots MySubscribe walks; risuemVidget also
            // hides the right arrow on screen 4.
            if(nomEkrana>4)nomEkrana=4;
            if(timer5a!=null) {
                timer5a.cancel();
                timer5a=null;
            }
            if(getDataESP("k6etip").equals("192.168.4.1")){
                timer5sek(500);
            }
            zapros_datchikov();
            risuemVidget();
        });

        switch1=findViewById(R.id.switch1);
        // A tap on relay 1 is handled in three states. During a travel countdown (state 1) the tap
        // cancels it, turns the thumb red and starts a six-second lockout that counts down on the
        // switch. When idle with a stored travel time it starts the travel countdown. In every
        // state the new position is then sent.
        switch1.setOnClickListener(v -> {
            // timerNag1 is non-null here, because state 1 is only set from the travel timer's
            // onTick.
            if (nomerNag1 == 1) {
                switch1.setThumbResource(R.drawable.customswitchselector_red);
                timerNag1.cancel();
                // Each tick lowers vr1 from 6, so the first tick shows 5. onTick puts the state at
                // 2, which makes later taps skip both blocks until onFinish resets it to 0,
                // restores the normal thumb and redraws.
                timerNag1 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;

                    public void onTick(long millisUntilFinished) {
                        nomerNag1 = 2;
                        vr1 = vr1 - 1;
                        switch1.setText(String.valueOf(vr1));
                        tvNameDevice.setText(R.string.str16MainActivity);
                        tvNameDeviceProverkaNaDlit();
                    }

                    public void onFinish() {
                        nomerNag1 = 0;
                        switch1.setThumbResource(R.drawable.customswitchselector);
                        switch1.setText("");
                        risuemVidget();
                    }
                }.start();

            }
            // The new lockout timer's first tick is delivered later through the main looper, so
            // after an interrupting tap nomerNag1 is still 1 here and this block does not restart
            // the travel countdown. It runs only from idle, with a stored travel time that is
            // neither "0" nor empty.
            if ((nomerNag1 == 0) && (!getDataESP("k6etVremotkr1").equals("0")) && (!getDataESP("k6etVremotkr1").isEmpty()) && (getDataESP("k6etVremotkr1") != null)) {

                // The stored value is whole seconds: "15" gives a 15000 ms countdown ticking once
                // a second. A non-numeric value makes parseInt throw NumberFormatException inside
                // the click handler.
                int vremotkr = Integer.parseInt(getDataESP("k6etVremotkr1")) * 1000;
                timerNag1 = new CountDownTimer(vremotkr, 1000) {

                    public void onTick(long millisUntilFinished) {
                        nomerNag1 = 1;
                        // The status text follows the switch position read on each tick: str17
                        // while checked, str18 otherwise.
                        if (switch1.isChecked()) {
                            tvNameDevice.setText(R.string.str17MainActivity);
                        } else {
                            tvNameDevice.setText(R.string.str18MainActivity);
                        }
                        tvNameDeviceProverkaNaDlit();
                    }

                    public void onFinish() {
                        // At the end of travel the state returns to idle and the screen is
                        // repainted from stored values.
                        nomerNag1 = 0;
                        risuemVidget();
                    }
                }.start();
            }

            // isChecked already reflects the tap when the click listener runs, so switching on
            // sends "1". Both paths can fire: a publish when the broker is connected, and a form
            // post when the screen uses the access-point address, with temp set to "on1" or "off1"
            // because post joins key2 and key3.
            if (switch1.isChecked()) {
                if (mqtt.isConnected()) {
                    publish("/Relay/1", "1");
                }
                if (getDataESP("k6etip").equals("192.168.4.1")) {
                    post("refreshtemp", "temp", "on", "1");
                }
            } else {
                if (mqtt.isConnected()) {
                    publish("/Relay/1", "0");
                }
                if (getDataESP("k6etip").equals("192.168.4.1")) {
                    post("refreshtemp", "temp", "off", "1");
                }
            }

        });

        switch2=findViewById(R.id.switch2);
        // Same three-state flow as switch1, using nomerNag2, timerNag2 and k6etVremotkr2;
        // switching off in access-point mode posts temp="off2".
        switch2.setOnClickListener(v -> {
            if(nomerNag2==1){
                switch2.setThumbResource(R.drawable.customswitchselector_red);
                timerNag2.cancel();
                timerNag2= new CountDownTimer(6000,1000) {
                    int vr1 = 6;
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nomerNag2=2;
                        vr1=vr1-1;
                        switch2.setText(String.valueOf(vr1));

                        tvNameDevice.setText(R.string.str16MainActivity);
                        tvNameDeviceProverkaNaDlit();
                    }
                    @Override
                    public void onFinish() {
                        nomerNag2=0;
                        switch2.setThumbResource(R.drawable.customswitchselector);
                        switch2.setText("");
                        risuemVidget();
                    }
                }.start();

            }
            // Travel countdown for relay 2: a stored "30" gives 30000 ms with a status update each
            // second.
            if((nomerNag2==0)&&(!getDataESP("k6etVremotkr2").equals("0"))&&(!getDataESP("k6etVremotkr2").isEmpty())&&(getDataESP("k6etVremotkr2")!=null)) {
                int vremotkr= Integer.parseInt(getDataESP("k6etVremotkr2")) * 1000;
                timerNag2 = new CountDownTimer(vremotkr, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nomerNag2=1;
                        if(switch2.isChecked())
                        {tvNameDevice.setText(R.string.str17MainActivity);}
                        else{
                            tvNameDevice.setText(R.string.str18MainActivity);
                        }
                        tvNameDeviceProverkaNaDlit();
                    }
                    @Override
                    public void onFinish() {
                        nomerNag2=0;
                        risuemVidget();
                    }
                }.start();
            }

            if(switch2.isChecked()) {
                if(mqtt.isConnected())
                    publish("/Relay/2", "1");
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","on","2");
                }
            }else{
                if(mqtt.isConnected()) {
                    publish("/Relay/2", "0");
                }
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","off","2");}
            }
        });

        switch3=findViewById(R.id.switch3);
        // Same three-state flow for relay 3 with nomerNag3, timerNag3 and k6etVremotkr3.
        switch3.setOnClickListener(v -> {
            if(nomerNag3==1){
                switch3.setThumbResource(R.drawable.customswitchselector_red);
                timerNag3.cancel();
                timerNag3= new CountDownTimer(6000,1000) {
                    int vr1 = 6;
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nomerNag3=2;
                        vr1=vr1-1;
                        switch3.setText(String.valueOf(vr1));

                        tvNameDevice.setText(R.string.str16MainActivity);
                        tvNameDeviceProverkaNaDlit();
                    }
                    @Override
                    public void onFinish() {
                        nomerNag3=0;
                        switch3.setThumbResource(R.drawable.customswitchselector);
                        switch3.setText("");
                        risuemVidget();
                    }
                }.start();

            }
            // Travel countdown for relay 3, started only from idle with a nonzero stored time.
            if((nomerNag3==0)&&(!getDataESP("k6etVremotkr3").equals("0"))&&(!getDataESP("k6etVremotkr3").isEmpty())&&(getDataESP("k6etVremotkr3")!=null)) {
                int vremotkr= Integer.parseInt(getDataESP("k6etVremotkr3")) * 1000;
                timerNag3 = new CountDownTimer(vremotkr, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nomerNag3=1;

                        if(switch3.isChecked())
                        {tvNameDevice.setText(R.string.str17MainActivity);}
                        else{
                            tvNameDevice.setText(R.string.str18MainActivity);
                        }
                        tvNameDeviceProverkaNaDlit();
                    }
                    @Override
                    public void onFinish() {
                        nomerNag3=0;
                        risuemVidget();
                    }
                }.start();
            }

            if(switch3.isChecked()){
                if(mqtt.isConnected()){
                    publish("/Relay/3","1");
                }
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","on","3");
                }
            }else{
                if(mqtt.isConnected()){
                    publish("/Relay/3","0");}
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","off","3");}
            }

        });

        switch4=findViewById(R.id.switch4);
        // Same three-state flow for relay 4 with nomerNag4, timerNag4 and k6etVremotkr4; this is
        // the last switch with travel and lockout timers.
        switch4.setOnClickListener(v -> {
            if(nomerNag4==1) {
                switch4.setThumbResource(R.drawable.customswitchselector_red);
                timerNag4.cancel();
                timerNag4 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        nomerNag4 = 2;
                        vr1 = vr1 - 1;
                        switch4.setText(String.valueOf(vr1));

                        tvNameDevice.setText(R.string.str16MainActivity);
                        tvNameDeviceProverkaNaDlit();
                    }

                    @Override
                    public void onFinish() {
                        nomerNag4 = 0;
                        switch4.setThumbResource(R.drawable.customswitchselector);
                        switch4.setText("");
                        risuemVidget();
                    }
                }.start();
            }
            // Travel countdown for relay 4, started only from idle with a nonzero stored time.
            if((nomerNag4==0)&&(!getDataESP("k6etVremotkr4").equals("0"))&&(!getDataESP("k6etVremotkr4").isEmpty())&&(getDataESP("k6etVremotkr4")!=null)) {
                int vremotkr= Integer.parseInt(getDataESP("k6etVremotkr4")) * 1000;
                timerNag4 = new CountDownTimer(vremotkr, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nomerNag4=1;

                        if(switch4.isChecked())
                        {tvNameDevice.setText(R.string.str17MainActivity);}
                        else{
                            tvNameDevice.setText(R.string.str18MainActivity);
                        }
                        tvNameDeviceProverkaNaDlit();
                    }
                    @Override
                    public void onFinish() {
                        nomerNag4=0;
                        risuemVidget();
                    }
                }.start();
            }

            if(switch4.isChecked()){
                if(mqtt.isConnected())
                    publish("/Relay/4","1");

                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","on","4");
                }
            }else{
                if(mqtt.isConnected())
                    publish("/Relay/4","0");
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","off","4");}
            }

        });

        switch5=findViewById(R.id.switch5);
        // Relays 5 and 6 have no travel or lockout timers; a tap only sends the new position, for
        // example temp="on5" in access-point mode.
        switch5.setOnClickListener(v -> {

            if(switch5.isChecked()){
                if(mqtt.isConnected())
                publish("/Relay/5","1");

                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","on","5");
                }
            }else{
                if(mqtt.isConnected())
                publish("/Relay/5","0");

                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","off","5");}
            }

        });

        switch6=findViewById(R.id.switch6);
        // Relay 6 follows the relay 5 pattern with "/Relay/6" and key3 "6".
        switch6.setOnClickListener(v -> {

            if(switch6.isChecked()){
                if(mqtt.isConnected())
                    publish("/Relay/6","1");
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","on","6");
                }
            }else{
                if(mqtt.isConnected())
                    publish("/Relay/6","0");
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","off","6");}
            }

        });

        ibRefresh = findViewById(R.id.ibRefresh);
        // Refresh only re-sends the value request; widgets change when replies arrive and are
        // stored.
        ibRefresh.setOnClickListener(v -> {
            zapros_datchikov();
        });

        // Подключаемся к серверу
        mqtt = new MqttAndroidClient(MainActivityKat6.this, "ssl://device-cloud.example:8883", MainActivity.MQTT_ID);
        // The callback is set once on the client; messageArrived is the single entry point for the
        // subscribed topics of all four screens and filters them against the current screen's
        // k6idesp.
        mqtt.setCallback(new MqttCallbackExtended()  {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // Only logs the reconnect flag and server; no subscription or redraw happens here.
                Log.w("FadeMove", "MQTT reconnect..." + reconnect);
                Log.d("mylog", "MQTT reconnect..." + reconnect);
                Log.d("mylog", "401MainActKat6 MQTT_ID=" + MainActivity.MQTT_ID);
            }
            @Override
            public void connectionLost(Throwable cause) {
                // cause can be null for a deliberate disconnect, so the message is only read when
                // present.
                if (cause != null)
                { Log.e("FadeMove", "MQTT lost..." + cause.getMessage());
                    Log.d("mylog", "MQTT lost..." + cause.getMessage());}
            }
            @Override
            public void messageArrived(String topic, MqttMessage message) {
                String res = String.format("MQTT RX [%s]: %s", topic, message.toString());
                Log.w("FadeMove", res);
                Log.d("mylog", "433MAcKat6 messageArrived= "+res);

                // Every arriving message, whether or not it matches a branch below, shows the
                // cloud logo and blinks the receive arrow.
                ivLogoServer.setVisibility(View.VISIBLE);
                timerStrelkaServerDown();
                // Set by branches whose data risuemVidget shows; only then is the whole screen
                // repainted at the end, while step counts, firmware number and clock topics update
                // without a full redraw.
                boolean isTopCurrent = false;

                // Topics are compared against "/" plus this screen's k6idesp plus a suffix, so
                // messages from devices on other screens, which MySubscribe also subscribes, match
                // no branch. The fraction is cut at the first dot: "23.75" is stored as "23",
                // while "24" is stored unchanged.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/DS1820/Temperature")) {
                    if (message.toString().contains(".")) {
                        saveDataESP("k6temp", message.toString().substring(0, message.toString().indexOf(".")));
                    } else saveDataESP("k6temp", message.toString());
                    isTopCurrent = true;
                }
                // DHT temperature goes into the same k6temp key as the DS1820 value, so whichever
                // arrives last is shown.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/DHT/Temperature")) {
                    if (message.toString().contains(".")) {
                        saveDataESP("k6temp", message.toString().substring(0, message.toString().indexOf(".")));
                    } else saveDataESP("k6temp", message.toString());
                    isTopCurrent = true;
                }
                // Humidity gets the same cut: "56.0" is stored as "56" under k6vlag, which
                // risuemVidget shows only when shorter than 4 characters.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/DHT/Humidity")) {
                    if (message.toString().contains(".")) {
                        saveDataESP("k6vlag", message.toString().substring(0, message.toString().indexOf(".")));
                    } else saveDataESP("k6vlag", message.toString());
                    isTopCurrent = true;
                }
                // The light value is stored exactly as received; risuemVidget prints it only when
                // shorter than 4 characters.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/LDR")) {
                    saveDataESP("k6ldr", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/MeasWifi")) {
                    // Six known payload codes each select one of six signal icons; any other
                    // payload leaves the icon unchanged but is still saved under k6vseti.
                    if (message.toString().equals("63")) {ivVseti.setImageResource(R.drawable.wifi_symbol_0);}
                    if (message.toString().equals("64")) {ivVseti.setImageResource(R.drawable.wifi_symbol_1);}
                    if (message.toString().equals("65")) {ivVseti.setImageResource(R.drawable.wifi_symbol_2);}
                    if (message.toString().equals("66")) {ivVseti.setImageResource(R.drawable.wifi_symbol_3);}
                    if (message.toString().equals("67")) {ivVseti.setImageResource(R.drawable.wifi_symbol_4);}
                    if (message.toString().equals("68")) {ivVseti.setImageResource(R.drawable.wifi_symbol_5);}
                    saveDataESP("k6vseti", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/Status")) {
                    // Only "online" or "1" and "offline" or "0" are handled; other payloads leave
                    // isTopCurrent false and change nothing.
                    if (message.toString().equals("online") || message.toString().equals("1")) {
                        ivVseti.setImageResource(R.drawable.wifi_symbol_5);
                        ivVseti.setVisibility(View.VISIBLE);
                        isTopCurrent = true;
                    }
                    if (message.toString().equals("offline") || message.toString().equals("0")) {
                        ivVseti.setImageResource(R.drawable.wifi_symbol_00);
                        isTopCurrent = true;
                    }
                }
                // setChecked moves the switch without firing its click listener, so reflecting a
                // reported relay state here does not publish a command back. Only "0", "off" and
                // "1" are acted on.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/Relay/1")) {
                    if (message.toString().equals("0") || message.toString().equals("off"))
                        switch1.setChecked(false);
                    if (message.toString().equals("1")) switch1.setChecked(true);
                    isTopCurrent = true;
                }
                // The step count for channel 1 updates its seek bar directly: an empty payload is
                // stored as "0", the bar maximum comes from the channel's hysteresis with "0"
                // mapped to 1, and the label shows the count plus a unit string. Hysteresis "4"
                // with payload "3" gives a bar from 0 to 4 set at 3.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/chisloshagov1"))
                {
                    saveDataESP("k6chisloshagov1", message.toString());
                    // Reading back right after saving works because apply updates the in-memory
                    // preferences at once.
                    if(getDataESP("k6chisloshagov1").isEmpty())saveDataESP("k6chisloshagov1","0");

                    if(getDataESP("k6etGistereziszad1").equals("0")){
                        seekBar1.setMax(1);
                    }else if(!getDataESP("k6etGistereziszad1").isEmpty()){
                        // A non-numeric stored hysteresis makes parseInt throw here inside the
                        // callback.
                        int nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad1"));
                        seekBar1.setMax(nastroykatemper);
                    }
                    if(!getDataESP("k6chisloshagov1").isEmpty()){
                        int chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov1"));
                        seekBar1.setProgress(chisloshagov);
                        tvChisloshagov1.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                    }
                }
                // Channel settings published by the device are cached under the per-screen keys
                // that the settings screen and risuemVidget read; for channel 1 these run from
                // k6etKanal1 to k6etPeriodizmerdatzad1.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/Kanal")) {
                    saveDataESP("k6etKanal1", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/TempZAD")) {
                    saveDataESP("k6etTempzad1", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/VlagZad")) {
                    saveDataESP("k6etVlagn1", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/Gisterezis")) {
                    saveDataESP("k6etGistereziszad1", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/VremOtkr")) {
                    saveDataESP("k6etVremotkr1", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/TokOtsechki")) {
                    saveDataESP("k6etTokprivodazad1", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan1/PeriodIzmer")) {
                    saveDataESP("k6etPeriodizmerdatzad1", message.toString());
                    isTopCurrent = true;
                }

                // Channels 2 to 6 below repeat the channel 1 handling with their own switch, seek
                // bar, label and key suffix.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/Relay/2")){
                    if(message.toString().equals("0")||message.toString().equals("off"))switch2.setChecked(false);
                    if(message.toString().equals("1"))switch2.setChecked(true);
                    isTopCurrent = true;
                }
                // Step count for channel 2, with the same "0" default and hysteresis-based maximum
                // as channel 1.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/chisloshagov1"))
                {
                    saveDataESP("k6chisloshagov2", message.toString());
                    if(getDataESP("k6chisloshagov2").isEmpty())saveDataESP("k6chisloshagov2","0");

                    if(getDataESP("k6etGistereziszad2").equals("0")) {
                        seekBar2.setMax(1);
                    }else if(!getDataESP("k6etGistereziszad2").isEmpty()){
                        int nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad2"));
                        seekBar2.setMax(nastroykatemper);
                    }
                    if(!getDataESP("k6chisloshagov2").isEmpty()){
                        int chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov2"));
                        seekBar2.setProgress(chisloshagov);
                        tvChisloshagov2.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                    }
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/Kanal")) {
                    saveDataESP("k6etKanal2", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/TempZAD")) {
                    saveDataESP("k6etTempzad2", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/VlagZad")) {
                    saveDataESP("k6etVlagn2", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/Gisterezis")) {
                    saveDataESP("k6etGistereziszad2", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/VremOtkr")) {
                    saveDataESP("k6etVremotkr2", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/TokOtsechki")) {
                    saveDataESP("k6etTokprivodazad2", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan2/PeriodIzmer")) {
                    saveDataESP("k6etPeriodizmerdatzad2", message.toString());
                    isTopCurrent = true;
                }

                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/Relay/3")){
                    if(message.toString().equals("0")||message.toString().equals("off"))switch3.setChecked(false);
                    if(message.toString().equals("1"))switch3.setChecked(true);
                    isTopCurrent = true;
                }
                // Step count for channel 3, handled like channel 1.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/chisloshagov1"))
                {
                    saveDataESP("k6chisloshagov3", message.toString());
                    if(getDataESP("k6chisloshagov3").isEmpty())saveDataESP("k6chisloshagov3","0");
                    if(getDataESP("k6etGistereziszad3").equals("0")){
                        seekBar3.setMax(1);
                    }else if(!getDataESP("k6etGistereziszad3").isEmpty()){
                        int nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad3"));
                        seekBar3.setMax(nastroykatemper);
                    }
                    if(!getDataESP("k6chisloshagov3").isEmpty()){
                        int chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov3"));
                        seekBar3.setProgress(chisloshagov);
                        tvChisloshagov3.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                    }
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/Kanal")) {
                    saveDataESP("k6etKanal3", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/TempZAD")) {
                    saveDataESP("k6etTempzad3", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/VlagZad")) {
                    saveDataESP("k6etVlagn3", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/Gisterezis")) {
                    saveDataESP("k6etGistereziszad3", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/VremOtkr")) {
                    saveDataESP("k6etVremotkr3", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/TokOtsechki")) {
                    saveDataESP("k6etTokprivodazad3", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan3/PeriodIzmer")) {
                    saveDataESP("k6etPeriodizmerdatzad3", message.toString());
                    isTopCurrent = true;
                }

                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/Relay/4")) {
                    if (message.toString().equals("0") || message.toString().equals("off"))
                        switch4.setChecked(false);
                    if (message.toString().equals("1")) switch4.setChecked(true);
                    isTopCurrent = true;
                }
                // Step count for channel 4, handled like channel 1.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/chisloshagov1"))
                {
                    saveDataESP("k6chisloshagov4", message.toString());
                    if(getDataESP("k6chisloshagov4").isEmpty())saveDataESP("k6chisloshagov4","0");
                    if(getDataESP("k6etGistereziszad4").equals("0")){
                        seekBar4.setMax(1);
                    }else if(!getDataESP("k6etGistereziszad4").isEmpty()){
                        int nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad4"));
                        seekBar4.setMax(nastroykatemper);
                    }
                    if(!getDataESP("k6chisloshagov4").isEmpty()){
                        int chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov4"));
                        seekBar4.setProgress(chisloshagov);
                        tvChisloshagov4.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                    }
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/Kanal")) {
                    saveDataESP("k6etKanal4", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/TempZAD")) {
                    saveDataESP("k6etTempzad4", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/VlagZad")) {
                    saveDataESP("k6etVlagn4", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/Gisterezis")) {
                    saveDataESP("k6etGistereziszad4", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/VremOtkr")) {
                    saveDataESP("k6etVremotkr4", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/TokOtsechki")) {
                    saveDataESP("k6etTokprivodazad4", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan4/PeriodIzmer")) {
                    saveDataESP("k6etPeriodizmerdatzad4", message.toString());
                    isTopCurrent = true;
                }

                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/Relay/5")) {
                    if (message.toString().equals("0") || message.toString().equals("off"))
                        switch5.setChecked(false);
                    if (message.toString().equals("1")) switch5.setChecked(true);
                    isTopCurrent = true;
                }
                // Step count for channel 5, handled like channel 1.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/chisloshagov1"))
                {
                    saveDataESP("k6chisloshagov5", message.toString());
                    if(getDataESP("k6chisloshagov5").isEmpty())saveDataESP("k6chisloshagov5","0");
                    if(getDataESP("k6etGistereziszad5").equals("0")){
                        seekBar5.setMax(1);
                    }else if(!getDataESP("k6etGistereziszad5").isEmpty()){
                        int nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad5"));
                        seekBar5.setMax(nastroykatemper);
                    }
                    if(!getDataESP("k6chisloshagov5").isEmpty()){
                        int chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov5"));
                        seekBar5.setProgress(chisloshagov);
                        tvChisloshagov5.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                    }
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/Kanal")) {
                    saveDataESP("k6etKanal5", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/TempZAD")) {
                    saveDataESP("k6etTempzad5", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/VlagZad")) {
                    saveDataESP("k6etVlagn5", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/Gisterezis")) {
                    saveDataESP("k6etGistereziszad5", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/VremOtkr")) {
                    saveDataESP("k6etVremotkr5", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/TokOtsechki")) {
                    saveDataESP("k6etTokprivodazad5", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan5/PeriodIzmer")) {
                    saveDataESP("k6etPeriodizmerdatzad5", message.toString());
                    isTopCurrent = true;
                }

                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/Relay/6")) {
                    if (message.toString().equals("0") || message.toString().equals("off"))
                        switch6.setChecked(false);
                    if (message.toString().equals("1")) switch6.setChecked(true);
                    isTopCurrent = true;
                }
                // Step count for channel 6, handled like channel 1.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/chisloshagov1"))
                {
                    saveDataESP("k6chisloshagov6", message.toString());
                    if(getDataESP("k6chisloshagov6").isEmpty())saveDataESP("k6chisloshagov6","0");
                    if(getDataESP("k6etGistereziszad6").equals("0")){
                        seekBar6.setMax(1);
                    }else if(!getDataESP("k6etGistereziszad6").isEmpty()){
                        int nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad6"));
                        seekBar6.setMax(nastroykatemper);
                    }
                    if(!getDataESP("k6chisloshagov6").isEmpty()){
                        int chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov6"));
                        seekBar6.setProgress(chisloshagov);
                        tvChisloshagov6.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                    }
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/Kanal")) {
                    saveDataESP("k6etKanal6", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/TempZAD")) {
                    saveDataESP("k6etTempzad6", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/VlagZad")) {
                    saveDataESP("k6etVlagn6", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/Gisterezis")) {
                    saveDataESP("k6etGistereziszad6", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/VremOtkr")) {
                    saveDataESP("k6etVremotkr6", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/TokOtsechki")) {
                    saveDataESP("k6etTokprivodazad6", message.toString());
                    isTopCurrent = true;
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/NomKan6/PeriodIzmer")) {
                    saveDataESP("k6etPeriodizmerdatzad6", message.toString());
                    isTopCurrent = true;
                }

                // Firmware number, time zone and device clock are stored for the settings screen;
                // none of these branches sets isTopCurrent.
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/VersiyaProsh")) {
                    saveDataESP("k6etVersiyaProsh", message.toString());
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/TimeZone")) {
                    saveDataESP("k6etTimeZone", message.toString());
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/VrHour")) {
                    saveDataESP("k6etVrHour", message.toString());
                }
                if(topic.equals("/"+getDataESP("k6idesp")+"/esp/VrMinute")) {
                    saveDataESP("k6etVrMinute", message.toString());
                }

                // One redraw after all branches, however many of them matched.
                if(isTopCurrent)risuemVidget();
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

                // Logged for each completed delivery.
                Log.w("FadeMove", "Publish success...");
            }
        });

    } // END ONCREATE

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects whenever the activity comes to the foreground; connectMQTT itself does
        // nothing without a saved address or in access-point mode.
        if(!mqtt.isConnected()) {
            connectMQTT();

        }
        // Repaints from stored values at once, so the screen is filled before any reply arrives.
        risuemVidget();
        if(getDataESP("k6etip").equals("192.168.4.1")){  // Это когда включена роутерная точка и ее ай пи 192.168.4.1
            // То посылаем запрос прямо на ip устройства
            timer5sek(500); // 500 секунд, опрос каждые 5 секунд
        }
    } // END ONRESUME

    // канал = номер устройства
    private void zapros_nastrojkiKanala(int kanal) {
        // Publishes the code "20" on the Kanal topic of the given channel, so kanal 3 gives the
        // topic "/" plus device id plus "/NomKan3/Kanal". Nothing is sent when disconnected, in
        // access-point mode or without a saved address; replies on the subscribed NomKan topics
        // are cached by messageArrived.
        if(mqtt.isConnected()) {
            if(getDataESP("k6etip").equals("192.168.4.1")){
                // При подключении напрямую к точке доступа устройства запрос не посылается
            }else{
                if(!getDataESP("k6etip").isEmpty()) {
                    publish("/NomKan" + kanal + "/Kanal", "20");
                }
            }
        } // END mqtt.isConnected()

    }

    // Этот метод спрашивает у модуля состояние переключетелей

    public void zapros_datchikov(){
        // Two independent paths: over the broker it publishes "21" on channel 1's Kanal topic, and
        // in access-point mode it posts temp="11" (key2 "1" joined with key3 "1"), whose reply
        // post parses. Access-point mode skips the publish, and with no saved address nothing is
        // sent.
        if(!getDataESP("k6etip").isEmpty()) {
            if (mqtt.isConnected()) {
                if (getDataESP("k6etip").equals("192.168.4.1")) {
                    // Запрос идет прямо на ip устройства (ниже)
                } else {
                    if (!getDataESP("k6etip").isEmpty()) {
                        publish("/NomKan1/Kanal", "21");
                    }
                }
            }
            if (getDataESP("k6etip").equals("192.168.4.1")) {
                post("refreshtemp", "temp", "1", "1");
            }
        }
    }

    // Метод отрисовки
    public void risuemVidget() throws NumberFormatException {
        // Определяем нужны ли стрелки
        if(!getDataESP("etip1","no").isEmpty() || !getDataESP("etip2","no").isEmpty() || !getDataESP("etip3","no").isEmpty() || !getDataESP("etip4","no").isEmpty() || !getDataESP("etip5","no").isEmpty() || !getDataESP("etip6","no").isEmpty() || !getDataESP("etip7","no").isEmpty() || !getDataESP("etip8","no").isEmpty() || !getDataESP("etip9","no").isEmpty() || !getDataESP("etip10","no").isEmpty() || !getDataESP("etip11","no").isEmpty() || !getDataESP("etip12","no").isEmpty() || !getDataESP("etip13","no").isEmpty() || !getDataESP("etip14","no").isEmpty() || !getDataESP("etip15","no").isEmpty() || !getDataESP("etip16","no").isEmpty() || !getDataESP("etip17","no").isEmpty() || !getDataESP("etip18","no").isEmpty()) {
            // With any etip key set, screen 1 shows the left arrow with the str2 caption; on later
            // screens the next block shows it with the str12 caption instead.
            if(nomEkrana==1){
                btArrowLeft.setVisibility(View.VISIBLE);
                tvstrelka.setText(getResources().getText(R.string.str2MainActivityKat6));
                tvstrelka.setVisibility(View.VISIBLE);            }
        }
        if(nomEkrana>1){
            btArrowLeft.setVisibility(View.VISIBLE);
            tvstrelka.setText(getResources().getText(R.string.str12MainActivity));
            tvstrelka.setVisibility(View.VISIBLE);
        }
        // The right arrow appears only if the next screen has a saved address, read through the
        // unprefixed key, for example "3k6etip" while on screen 2; screen 4 has no next screen.
        switch (nomEkrana){
            case 1:
                if(getDataESP("2k6etip","no").isEmpty()){
                    btArrowRight.setVisibility(View.GONE);
                    tvStrelkaRight.setVisibility(View.GONE);
                }else{
                    btArrowRight.setVisibility(View.VISIBLE);
                    tvStrelkaRight.setText(getResources().getText(R.string.str12MainActivity));
                    tvStrelkaRight.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if(getDataESP("3k6etip","no").isEmpty()){
                    btArrowRight.setVisibility(View.GONE);
                    tvStrelkaRight.setVisibility(View.GONE);
                }else{
                    btArrowRight.setVisibility(View.VISIBLE);
                    tvStrelkaRight.setText(getResources().getText(R.string.str12MainActivity));
                    tvStrelkaRight.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if(getDataESP("4k6etip","no").isEmpty()){
                    btArrowRight.setVisibility(View.GONE);
                    tvStrelkaRight.setVisibility(View.GONE);
                }else{
                    btArrowRight.setVisibility(View.VISIBLE);
                    tvStrelkaRight.setText(getResources().getText(R.string.str12MainActivity));
                    tvStrelkaRight.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                btArrowRight.setVisibility(View.GONE);
                tvStrelkaRight.setVisibility(View.GONE);
                break;
        }

        if(getDataESP("k6etip").isEmpty()){ // Если не выбранно устройство то скрываем все что возможно
            group.setVisibility(View.GONE);
        }else{
            // Visibility is only changed when the group is hidden, so a repaint does not re-set it
            // needlessly.
            if(group.getVisibility()==View.GONE) group.setVisibility(View.VISIBLE);
            if(!getDataESP("k6etNameDevice").isEmpty()){ // Если устройство имеет имя
                tvNameDevice.setText(getDataESP("k6etNameDevice")); // имя устройства печаетаем
                // Names longer than 20 characters drop to 12sp so they fit.
                if (tvNameDevice.length() > 20){tvNameDevice.setTextSize(12);} else{tvNameDevice.setTextSize(20);}
            }else{ // если имя устройства не задано печаетаем номер экрана
                // Without a stored name the screen number is shown, for example "2".
                tvNameDevice.setText(String.valueOf(nomEkrana));
            }

            // Channel labels keep their layout text when no name is stored; names longer than 8
            // characters use 16sp instead of 20sp.
            if(!getDataESP("k6NameKanal1").isEmpty()){
                if(getDataESP("k6NameKanal1").length()>8){tvNomkanal1.setTextSize(16);} else tvNomkanal1.setTextSize(20);
                tvNomkanal1.setText(getDataESP("k6NameKanal1"));
            }
            if(!getDataESP("k6NameKanal2").isEmpty()){
                tvNomkanal2.setText(getDataESP("k6NameKanal2"));
                if(tvNomkanal2.length()>8){tvNomkanal2.setTextSize(16);}else {tvNomkanal2.setTextSize(20);}
            }
            if(!getDataESP("k6NameKanal3").isEmpty()){
                tvNomkanal3.setText(getDataESP("k6NameKanal3"));
                if(tvNomkanal3.length()>8){tvNomkanal3.setTextSize(16);}else {tvNomkanal3.setTextSize(20);}
            }
            if(!getDataESP("k6NameKanal4").isEmpty()){
                tvNomkanal4.setText(getDataESP("k6NameKanal4"));
                if(tvNomkanal4.length()>8){tvNomkanal4.setTextSize(16);}else {tvNomkanal4.setTextSize(20);}
            }
            if(!getDataESP("k6NameKanal5").isEmpty()){
                tvNomkanal5.setText(getDataESP("k6NameKanal5"));
                if(tvNomkanal5.length()>8){tvNomkanal5.setTextSize(16);}else {tvNomkanal5.setTextSize(20);}
            }
            if(!getDataESP("k6NameKanal6").isEmpty()){
                tvNomkanal6.setText(getDataESP("k6NameKanal6"));
                if(tvNomkanal6.length()>8){tvNomkanal6.setTextSize(16);}else {tvNomkanal6.setTextSize(20);}
            }

              if(!getDataESP("k6temp").isEmpty()) { // Для ds18b20 print
                  // Temperature is shown only when the stored value is shorter than 4 characters:
                  // "-5" gets 24sp, "-12" or "100" gets 20sp. An empty value shows the placeholder
                  // string, and a value of 4 or more characters leaves the previous text in place.
                  if (getDataESP("k6temp").length() < 4) {
                      ivZnakTermostat.setVisibility(View.VISIBLE);
                      tvTemp.setVisibility(View.VISIBLE);
                      if (getDataESP("k6temp").length() > 2) {
                          tvTemp.setTextSize(20);
                      } else {
                          tvTemp.setTextSize(24);
                      }
                      if (getDataESP("k6temp").length() > 3) {
                          tvTemp.setText(" ");
                      } else {
                          tvTemp.setText("T=" + getDataESP("k6temp") + "C°"); // Для DS18B20
                      }
                  }
              } else {tvTemp.setText(R.string.lbl_temp_empty);}
            // Final length guard: "T=-12C°" has 7 characters and stays, anything longer is
            // replaced by the blank form.
            if(tvTemp.getText().toString().length()>7) tvTemp.setText("T=  C°");
            if(!getDataESP("k6vlag").isEmpty()) { // dht
                // The humidity icon and text appear only for values shorter than 4 characters, so
                // "56" shows "H=56%"; otherwise both are hidden.
                if (getDataESP("k6vlag").length() < 4) {
                    ivHumidity.setImageResource(R.drawable.humidity);
                    ivHumidity.setVisibility(View.VISIBLE);
                    tvVlagn.setVisibility(View.VISIBLE);
                    tvVlagn.setText("H=" + getDataESP("k6vlag") + "%");
                }else{ivHumidity.setVisibility(View.GONE);tvVlagn.setVisibility(View.GONE);}
            } else {ivHumidity.setVisibility(View.GONE);tvVlagn.setVisibility(View.GONE);}
            // The sun icon is hidden in both branches; a light value of 4 or more characters keeps
            // the previous tvLDR text.
            if(!getDataESP("k6ldr").isEmpty()) {
                ivSunny.setVisibility(View.GONE);
                tvLDR.setTextSize(16);
                if(getDataESP("k6ldr").length()<4)
                tvLDR.setText(getString(R.string.st1) +"=" + getDataESP("k6ldr"));
            }else{ivSunny.setVisibility(View.GONE);tvLDR.setText("");}

            // nastroykatemper и chisloshagov общие для всех каналов: при пустой настройке остается прежнее значение
            if(getDataESP("k6chisloshagov1").isEmpty())saveDataESP("k6chisloshagov1","0");
            // Channel 1 block: the seek bar maximum comes from the hysteresis ("0" gives 1, empty
            // gives 0 here), the progress from the stored step count, and then the two threshold
            // labels are filled.
            int nastroykatemper = 0;
                if(getDataESP("k6etGistereziszad1").equals("0")) {
                    seekBar1.setMax(1);
                }else {
                    if(!getDataESP("k6etGistereziszad1").isEmpty()) {nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad1"));}
                    seekBar1.setMax(nastroykatemper);
                }
                    int chisloshagov = 0;
                    if(!getDataESP("k6chisloshagov1").isEmpty()) {chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov1"));}
                    seekBar1.setProgress(chisloshagov);
                    tvChisloshagov1.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                    // Temperature mode is used unless a nonzero humidity setpoint is stored. The
                    // lower threshold is setpoint minus hysteresis: Tempzad "25" with Gisterezis
                    // "3" shows "25°" above and "22°" below, and humidity "60" with "5" shows
                    // "60%" and "55%". A non-numeric value makes parseInt throw out of
                    // risuemVidget.
                    if (getDataESP("k6etVlagn1").isEmpty() || getDataESP("k6etVlagn1").equals("0")) {
                        tvVerhnPorog1.setText(getDataESP("k6etTempzad1") + "°"); // верхнее значение для задатчика температуры
                        if (!getDataESP("k6etTempzad1").isEmpty() && !getDataESP("k6etGistereziszad1").isEmpty()) {
                            tvNignPorog1.setText((Integer.parseInt(getDataESP("k6etTempzad1")) - Integer.parseInt(getDataESP("k6etGistereziszad1"))) + "°"); // нижнее значение
                        }
                    } else {
                        tvVerhnPorog1.setText(getDataESP("k6etVlagn1") + "%"); // верхнее значение для задатчика влажности
                        if (!getDataESP("k6etVlagn1").isEmpty() && !getDataESP("k6etGistereziszad1").isEmpty()) {
                            tvNignPorog1.setText((Integer.parseInt(getDataESP("k6etVlagn1")) - Integer.parseInt(getDataESP("k6etGistereziszad1"))) + "%"); // нижнее значение
                        }
                    }

            // Channels 2 to 6 repeat the channel 1 block with their own key suffix and widgets.
            if(getDataESP("k6chisloshagov2").isEmpty())saveDataESP("k6chisloshagov2","0");
            if(getDataESP("k6etGistereziszad2").equals("0")) {
                seekBar2.setMax(1);
            }else {
                if(!getDataESP("k6etGistereziszad2").isEmpty()) {nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad2"));}
                seekBar2.setMax(nastroykatemper);
            }
                if(!getDataESP("k6chisloshagov2").isEmpty()) {chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov2"));}
                seekBar2.setProgress(chisloshagov);
                tvChisloshagov2.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                if (getDataESP("k6etVlagn2").isEmpty() || getDataESP("k6etVlagn2").equals("0")) {
                    tvVerhnPorog2.setText(getDataESP("k6etTempzad2") + "°"); // верхнее значение для задатчика температуры
                    if (!getDataESP("k6etTempzad2").isEmpty() && !getDataESP("k6etGistereziszad2").isEmpty()) {
                        tvNignPorog2.setText((Integer.parseInt(getDataESP("k6etTempzad2")) - Integer.parseInt(getDataESP("k6etGistereziszad2"))) + "°"); // нижнее значение
                    }
                } else {
                    tvVerhnPorog2.setText(getDataESP("k6etVlagn2") + "%"); // верхнее значение для задатчика влажности
                    if (!getDataESP("k6etVlagn2").isEmpty() && !getDataESP("k6etGistereziszad2").isEmpty()) {
                        tvNignPorog2.setText((Integer.parseInt(getDataESP("k6etVlagn2")) - Integer.parseInt(getDataESP("k6etGistereziszad2"))) + "%"); // нижнее значение
                    }
                }

            if(getDataESP("k6chisloshagov3").isEmpty())saveDataESP("k6chisloshagov3","0");
            if(getDataESP("k6etGistereziszad3").equals("0")) {
                seekBar3.setMax(1);
            }else {
                if(!getDataESP("k6etGistereziszad3").isEmpty()) {nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad3"));}
                seekBar3.setMax(nastroykatemper);
            }
                if(!getDataESP("k6chisloshagov3").isEmpty()) {chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov3"));}
                seekBar3.setProgress(chisloshagov);
                tvChisloshagov3.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                if (getDataESP("k6etVlagn3").isEmpty() || getDataESP("k6etVlagn3").equals("0")) {
                    tvVerhnPorog3.setText(getDataESP("k6etTempzad3") + "°"); // верхнее значение для задатчика температуры
                    if (!getDataESP("k6etTempzad3").isEmpty() && !getDataESP("k6etGistereziszad3").isEmpty()) {
                        tvNignPorog3.setText((Integer.parseInt(getDataESP("k6etTempzad3")) - Integer.parseInt(getDataESP("k6etGistereziszad3"))) + "°"); // нижнее значение
                  }
                } else {
                    tvVerhnPorog3.setText(getDataESP("k6etVlagn3") + "%"); // верхнее значение для задатчика влажности
                    if (!getDataESP("k6etVlagn3").isEmpty() && !getDataESP("k6etGistereziszad3").isEmpty()) {
                        tvNignPorog3.setText((Integer.parseInt(getDataESP("k6etVlagn3")) - Integer.parseInt(getDataESP("k6etGistereziszad3"))) + "%"); // нижнее значение
                    }
                }

            if(getDataESP("k6chisloshagov4").isEmpty())saveDataESP("k6chisloshagov4","0");
            if(getDataESP("k6etGistereziszad4").equals("0")) {
                seekBar4.setMax(1);
            }else {
                if(!getDataESP("k6etGistereziszad4").isEmpty()) {nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad4"));}
                seekBar4.setMax(nastroykatemper);
            }
                if(!getDataESP("k6chisloshagov4").isEmpty()){chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov4"));}
                seekBar4.setProgress(chisloshagov);
            tvChisloshagov4.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
            if (getDataESP("k6etVlagn4").isEmpty() || getDataESP("k6etVlagn4").equals("0")) {
                tvVerhnPorog4.setText(getDataESP("k6etTempzad4") + "°"); // верхнее значение для задатчика температуры
                if (!getDataESP("k6etTempzad4").isEmpty() && !getDataESP("k6etGistereziszad4").isEmpty()) {
                    tvNignPorog4.setText((Integer.parseInt(getDataESP("k6etTempzad4")) - Integer.parseInt(getDataESP("k6etGistereziszad4"))) + "°"); // нижнее значение
                }
            } else {
                tvVerhnPorog4.setText(getDataESP("k6etVlagn4") + "%"); // верхнее значение для задатчика влажности
                if (!getDataESP("k6etVlagn4").isEmpty() && !getDataESP("k6etGistereziszad4").isEmpty()) {
                    tvNignPorog4.setText((Integer.parseInt(getDataESP("k6etVlagn4")) - Integer.parseInt(getDataESP("k6etGistereziszad4"))) + "%"); // нижнее значение
                }
            }

            if(getDataESP("k6chisloshagov5").isEmpty())saveDataESP("k6chisloshagov5","0");
            if(getDataESP("k6etGistereziszad5").equals("0")) {
                seekBar5.setMax(1);
            }else {
                if(!getDataESP("k6etGistereziszad5").isEmpty()) {nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad5"));}
                seekBar5.setMax(nastroykatemper);
            }
                if(!getDataESP("k6chisloshagov5").isEmpty()){chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov5"));}
                seekBar5.setProgress(chisloshagov);
            tvChisloshagov5.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
            if (getDataESP("k6etVlagn5").isEmpty() || getDataESP("k6etVlagn5").equals("0")) {
                tvVerhnPorog5.setText(getDataESP("k6etTempzad5") + "°"); // верхнее значение для задатчика температуры
                if (!getDataESP("k6etTempzad5").isEmpty() && !getDataESP("k6etGistereziszad5").isEmpty()) {
                    tvNignPorog5.setText((Integer.parseInt(getDataESP("k6etTempzad5")) - Integer.parseInt(getDataESP("k6etGistereziszad5"))) + "°"); // нижнее значение
                }
            } else {
                tvVerhnPorog5.setText(getDataESP("k6etVlagn5") + "%"); // верхнее значение для задатчика влажности
                if (!getDataESP("k6etVlagn5").isEmpty() && !getDataESP("k6etGistereziszad5").isEmpty()) {
                    tvNignPorog5.setText((Integer.parseInt(getDataESP("k6etVlagn5")) - Integer.parseInt(getDataESP("k6etGistereziszad5"))) + "%"); // нижнее значение
                }
            }

            if(getDataESP("k6chisloshagov6").isEmpty())saveDataESP("k6chisloshagov6","0");
            if(getDataESP("k6etGistereziszad6").equals("0")) {
                seekBar6.setMax(1);
            }else {
                if(!getDataESP("k6etGistereziszad6").isEmpty()) {nastroykatemper = Integer.parseInt(getDataESP("k6etGistereziszad6"));}
                seekBar6.setMax(nastroykatemper);
            }
                if(!getDataESP("k6chisloshagov6").isEmpty()){chisloshagov = Integer.parseInt(getDataESP("k6chisloshagov6"));}
                seekBar6.setProgress(chisloshagov);
                tvChisloshagov6.setText(chisloshagov+getString(R.string.str1MainActivityKat6));
                if (getDataESP("k6etVlagn6").isEmpty() || getDataESP("k6etVlagn6").equals("0")) {
                    tvVerhnPorog6.setText(getDataESP("k6etTempzad6") + "°"); // верхнее значение для задатчика температуры
                    if (!getDataESP("k6etTempzad6").isEmpty() && !getDataESP("k6etGistereziszad6").isEmpty()) {
                        tvNignPorog6.setText((Integer.parseInt(getDataESP("k6etTempzad6")) - Integer.parseInt(getDataESP("k6etGistereziszad6"))) + "°"); // нижнее значение
                    }
                } else {
                    tvVerhnPorog6.setText(getDataESP("k6etVlagn6") + "%"); // верхнее значение для задатчика влажности
                    if (!getDataESP("k6etVlagn6").isEmpty() && !getDataESP("k6etGistereziszad6").isEmpty()) {
                        tvNignPorog6.setText((Integer.parseInt(getDataESP("k6etVlagn6")) - Integer.parseInt(getDataESP("k6etGistereziszad6"))) + "%"); // нижнее значение
                    }
                }

        }
    }

    // Метод возвращает данные из памяти, записанные под именем <name> с префиксом номера экрана
    // Параметр name - имя параметра, блока данных
    // return возвращает полученные данные
    public String getDataESP(String name){
        // On screen 2, getDataESP("k6etip") reads key "2k6etip"; a missing key returns the default
        // empty string, which is why callers test isEmpty.
        return pref.getString(nomEkrana + name,"");
    }

    // Данные под именем <name> без номера экрана
    public String getDataESP(String name, String name1){
        // The key is read exactly as given, without the screen prefix; used for keys shared across
        // screens and for reaching another screen's data directly, as in "2k6idesp".
        return pref.getString(name,"");
    }
    // Метод записывает данные в память под именем <name> с префиксом номера экрана
    // Параметр name - имя, под которым надо записать данные;  value - данные которые записываем
    public void saveDataESP(String name, String value){
        // Writes under the prefixed key, for example "1k6temp" on screen 1; apply updates the
        // in-memory map immediately and writes to disk in the background, so a getDataESP right
        // afterwards sees the new value.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(nomEkrana + name, value);
        editor.apply();
    }

    // saveDataESP для имени без номера экрана
    public void saveDataESP(String name, String value, String name1){
        // Unprefixed write, used for the mainact key.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(name, value);
        editor.apply();
    }

    // функция провереяет размер имени устройства и делет шрифт для отрисовки так, чтобы все влазило в длину текст вью.
    private void tvNameDeviceProverkaNaDlit() {
        // More than 20 characters gives 12sp, otherwise 20sp.
        if (tvNameDevice.length() > 20){tvNameDevice.setTextSize(12);} else{tvNameDevice.setTextSize(20);}
    }

    private void goactivityScheduleKat6() { // Activity запускаем расписание

        // Polling stops while the schedule screen is open; onResume restarts it in access-point
        // mode on return.
        if(timer5a!=null){timer5a.cancel();}

        // Создаем намерение
        Intent intent = new Intent(this, ScheduleActivityKat6.class);
        // The device id and the screen number, as a string, are passed; the result comes back
        // through activityResultLauncher, the same callback used by the settings screen.
        intent.putExtra("k6idesp",getDataESP("k6idesp"));
        intent.putExtra("nomEkrana",String.valueOf(nomEkrana));
        activityResultLauncher.launch(intent);
    }

    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK results are handled; otvetOtSettingActivity1 selects the
                    // action ("butSohr" to save, "btDeleteustr" to reset) and
                    // otvetOtSettingActivity2 carries the channel number used as a key suffix.
                    if (result != null&&result.getResultCode()==RESULT_OK) {
                        Intent data = result.getData(); // получаем посылку от SettingActivity.class
                        String otvetOtSettingActivity1 = data.getStringExtra("otvetOtSettingActivity1");
                        String otvetOtSettingActivity2 = data.getStringExtra("otvetOtSettingActivity2");

                        // Save branch: each returned value is compared with the stored one, and
                        // only changed values are saved and published, so unchanged settings send
                        // nothing. Channel "3" with k6etTempzad "28" against a stored "26" on
                        // screen 1 saves key 1k6etTempzad3 and publishes "28" on the NomKan3
                        // TempZAD topic.
                        if(otvetOtSettingActivity1.equals("butSohr")){

                            if(!Objects.equals(data.getStringExtra("k6etNameDevice"), getDataESP("k6etNameDevice"))){ // kat6  Ник устройства
                                saveDataESP("k6etNameDevice",data.getStringExtra("k6etNameDevice"));
                                // The name is shown at once, without waiting for the next redraw.
                                tvNameDevice.setText(data.getStringExtra("k6etNameDevice")); // Выдаем имя устройства если есть
                                tvNameDeviceProverkaNaDlit(); // Меняем размер шрифта если надо
                            }
                                // Имя канала
                            if(!Objects.equals(data.getStringExtra("k6NameKanal" + data.getStringExtra("otvetOtSettingActivity2")), getDataESP("k6NameKanal" + data.getStringExtra("otvetOtSettingActivity2")))){
                                saveDataESP("k6NameKanal" + data.getStringExtra("otvetOtSettingActivity2"), data.getStringExtra("k6NameKanal" + data.getStringExtra("otvetOtSettingActivity2")));
                                // Only the label of the returned channel is updated; a long name
                                // gets 16sp here, while a short one keeps its current size until
                                // the next redraw sets it.
                                switch (Objects.requireNonNull(data.getStringExtra("otvetOtSettingActivity2"))){
                                    case "1": if(getDataESP("k6NameKanal1").length()>8){tvNomkanal1.setTextSize(16);}
                                        tvNomkanal1.setText(getDataESP("k6NameKanal1"));
                                        break;
                                    case "2": if(getDataESP("k6NameKanal2").length()>8){tvNomkanal2.setTextSize(16);}
                                        tvNomkanal2.setText(getDataESP("k6NameKanal2"));
                                        break;
                                    case "3": if(getDataESP("k6NameKanal3").length()>8){tvNomkanal3.setTextSize(16);}
                                        tvNomkanal3.setText(getDataESP("k6NameKanal3"));
                                        break;
                                    case "4": if(getDataESP("k6NameKanal4").length()>8){tvNomkanal4.setTextSize(16);}
                                        tvNomkanal4.setText(getDataESP("k6NameKanal4"));
                                        break;
                                    case "5": if(getDataESP("k6NameKanal5").length()>8){tvNomkanal5.setTextSize(16);}
                                        tvNomkanal5.setText(getDataESP("k6NameKanal5"));
                                        break;
                                    case "6": if(getDataESP("k6NameKanal6").length()>8){tvNomkanal6.setTextSize(16);}
                                        tvNomkanal6.setText(getDataESP("k6NameKanal6"));
                                        break;
                                }
                            }
                            // надо принять ip
                            if(!Objects.equals(data.getStringExtra("k6etip"), getDataESP("k6etip"))){
                                // The address is saved without a publish; later checks use it to
                                // choose between broker and access-point handling for this screen.
                                saveDataESP("k6etip",data.getStringExtra("k6etip"));
                            }
                            if(!Objects.equals(data.getStringExtra("k6vseti"), getDataESP("k6vseti"))){
                                saveDataESP("k6vseti",data.getStringExtra("k6vseti"));
                            }
                            // Kanal
                            if(!Objects.equals(data.getStringExtra("k6etKanal"), getDataESP("k6etKanal" + otvetOtSettingActivity2))){
                                saveDataESP("k6etKanal" + otvetOtSettingActivity2,data.getStringExtra("k6etKanal"));
                                // publish reads the value back from preferences, which already
                                // hold it thanks to apply, and sends nothing when it is empty.
                                publish("/NomKan" + otvetOtSettingActivity2 + "/Kanal", getDataESP("k6etKanal" + otvetOtSettingActivity2));
                            }
                            // Zadatchik temperatury
                            if(!Objects.equals(data.getStringExtra("k6etTempzad"), getDataESP("k6etTempzad" + otvetOtSettingActivity2))){
                                saveDataESP("k6etTempzad" + otvetOtSettingActivity2,data.getStringExtra("k6etTempzad"));
                                publish("/NomKan" + otvetOtSettingActivity2 + "/TempZAD", getDataESP("k6etTempzad" + otvetOtSettingActivity2));
                            }

                            // Задатчик влажности
                            if(!Objects.equals(data.getStringExtra("k6etVlagn"), getDataESP("k6etVlagn" + otvetOtSettingActivity2))){
                                saveDataESP("k6etVlagn" + otvetOtSettingActivity2,data.getStringExtra("k6etVlagn"));
                                publish("/NomKan" + otvetOtSettingActivity2 + "/VlagZad", getDataESP("k6etVlagn" + otvetOtSettingActivity2));
                            }

                            // Regulirovka gisteresis
                            if(!Objects.equals(data.getStringExtra("k6etGistereziszad"), getDataESP("k6etGistereziszad" + otvetOtSettingActivity2))){
                                saveDataESP("k6etGistereziszad" + otvetOtSettingActivity2, data.getStringExtra("k6etGistereziszad"));
                                publish("/NomKan" + otvetOtSettingActivity2 + "/Gisterezis", getDataESP("k6etGistereziszad" + otvetOtSettingActivity2));
                            }

                            // VremOtkr
                            if(!Objects.equals(data.getStringExtra("k6etVremotkr"), getDataESP("k6etVremotkr" + otvetOtSettingActivity2))){
                                saveDataESP("k6etVremotkr" + otvetOtSettingActivity2, data.getStringExtra("k6etVremotkr"));
                                publish("/NomKan" + otvetOtSettingActivity2 + "/VremOtkr", getDataESP("k6etVremotkr" + otvetOtSettingActivity2));
                            }

                            // Tok privoda
                            if(!Objects.equals(data.getStringExtra("k6etTokprivodazad"), getDataESP("k6etTokprivodazad" + otvetOtSettingActivity2))){
                                saveDataESP("k6etTokprivodazad" + otvetOtSettingActivity2, data.getStringExtra("k6etTokprivodazad"));
                                publish("/NomKan" + otvetOtSettingActivity2 + "/TokOtsechki", getDataESP("k6etTokprivodazad" + otvetOtSettingActivity2));
                            }

                            // Как часто считываются датчики
                            if(!Objects.equals(data.getStringExtra("k6etPeriodizmerdatzad"), getDataESP("k6etPeriodizmerdatzad" + otvetOtSettingActivity2))){
                                saveDataESP("k6etPeriodizmerdatzad" + otvetOtSettingActivity2, data.getStringExtra("k6etPeriodizmerdatzad"));
                                publish("/NomKan" + otvetOtSettingActivity2 + "/PeriodIzmer", getDataESP("k6etPeriodizmerdatzad" + otvetOtSettingActivity2));
                            }
                            // Наименование timezone
                            if(!Objects.equals(data.getStringExtra("k6etTimeZone"), getDataESP("k6etTimeZone"))){
                                // Time zone and reload are device-wide, so their topics have no
                                // channel part.
                                saveDataESP("k6etTimeZone", data.getStringExtra("k6etTimeZone"));
                                publish("/TimeZone", getDataESP("k6etTimeZone"));
                            }
                            // Команда перезагрузки
                            if(Objects.equals(data.getStringExtra("k6etReload"), "1")){
                                // Reload is sent only when the extra is exactly "1"; nothing is
                                // stored for it.
                                publish("/Reload","1");
                            }
                        //  Если требуется обновление
                        if(Objects.equals(data.getStringExtra("k6etFlagUpdate"), "1")){
                            // When an update is requested and the returned firmware number is all
                            // digits, an update address ending in that number plus one is
                            // published: "7" gives an address ending in 8. A non-numeric number
                            // sends nothing, and a missing one makes requireNonNull throw.
                            if(Objects.requireNonNull(data.getStringExtra("k6etVersiyaProsh")).matches("\\d+")){
                                publish("/OtaUpdate","http://device-cloud.example/app/kat6.ino.binf" + (Integer.parseInt(data.getStringExtra("k6etVersiyaProsh")) + 1));}
                        }
                        } // End if(otvetOtSettingActivity1.equals("butSohr"))

                        // Кнопка сброса выбранной конфигурации
                        if(otvetOtSettingActivity1.equals("btDeleteustr")){
                            // Reset branch: polling stops, every stored field of this screen's
                            // device is blanked, including all six channels' settings and names,
                            // and the main group is hidden. With k6etip empty, later redraws keep
                            // the group hidden and connectMQTT does nothing for this screen.
                            if(timer5a!=null){timer5a.cancel();}
                                saveDataESP("k6etip","");
                                saveDataESP("k6idesp","");
                                saveDataESP("k6etNameDevice","");

                                // i runs from 1 to 6, one pass per channel suffix.
                                for (int i =1; i<7; i++){
                                    saveDataESP("k6etKanal"+i,"");
                                    saveDataESP("k6etTempzad"+i,"");  // Задатчик температуры
                                    saveDataESP("k6etVlagn"+i,"");  // Задатчик влажности
                                    saveDataESP("k6etGistereziszad"+i,"");  // Regulirovka gisteresis
                                    saveDataESP("k6etVremotkr"+i,"");  // VremOtkr
                                    saveDataESP("k6etTokprivodazad"+i,"");  // Tok privoda
                                    saveDataESP("k6etPeriodizmerdatzad"+i,""); // Как часто считываются датчики
                                    saveDataESP("k6NameKanal"+i,""); // Имена каналов
                                }
                                saveDataESP("k6etLoginWifizad","");
                                saveDataESP("k6etParWifizad","");
                                saveDataESP("k6etTimeZone","");
                                saveDataESP("k6etVrHour","");
                                saveDataESP("k6etVrMinute","");
                                saveDataESP("k6etVersiyaProsh","");
                            // The three-argument form clears the unprefixed mainact key written in
                            // onCreate.
                            saveDataESP("mainact","","");
                            saveDataESP("k6vlag","");

                            group.setVisibility(View.GONE);

                        }

                    }
                }
            });

    public void goactivitySettingKat6(String nomKanala, String nomer) { // Вошли в эту активити из содержимого кнопок в Kat6

        // Polling stops while channel settings are open; onResume restarts it on return.
        if(timer5a!=null){timer5a.cancel();}

        // Создаем намерение
        Intent intent = new Intent(this, SettingActivityKat6.class);
        intent.putExtra("nomKanala", nomKanala);
        // nomEkrana goes as an int extra here, while goactivityScheduleKat6 sends it as a string,
        // so each receiving screen must read the matching type.
        intent.putExtra("nomEkrana", nomEkrana);
        activityResultLauncher.launch(intent);
    }

    /**
     * The info screen's result is not used.
     */
    ActivityResultLauncher<Intent> startInfoActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                }
            });

    private void goactivityInfo() {
        Intent intent = new Intent(this, InfoActivity2.class);
        startInfoActivity.launch(intent);
    }

    ActivityResultLauncher<Intent> startAddActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Add-device result: acted on only for "butAddUstr1" with type "kat6" or
                    // "kat1"; it then connects if needed, runs 10 seconds of reconnect attempts
                    // and repaints.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        String otvetOtAddActivity1 = data.getStringExtra("otvetOtAddActivity1");
                        String otvetOtAddActivity2 = data.getStringExtra("otvetOtAddActivity2");
                        String otvetOtAddActivity3 = data.getStringExtra("otvetOtAddActivity3");
                        if ((otvetOtAddActivity1.equals("butAddUstr1")) && ((otvetOtAddActivity3.equals("kat6")||(otvetOtAddActivity3.equals("kat1"))))) {
                            if (!mqtt.isConnected()) {
                                connectMQTT();
                            }
                            timersekund(10);

                            risuemVidget();
                        }
                    }
                }
            });

    private void goactivityAdd() {
        Intent intent = new Intent(this, AddActivity.class);
        startAddActivity.launch(intent);
    }

    //=====POST ЗАПРОС ДЛЯ ЛОКАЛЬНОЙ Сети===========================
    // Этот метод вызывает модуль запроса
    // path - адрес по которому идет запрос
    // key1 - ключ 1 для отправки параметра
    // key2 - ключ 2 для отправки параметра
    // key3 - ключ 3 для отправки параметра
    void post(String path, String key1, String key2, String key3) {

        // The address is read per call from the current screen, so a post goes to the device shown
        // when it is made.
        String ip = getDataESP("k6etip");

        // Параметры запроса
        FormBody formBody = new FormBody.Builder()
                .add(key1, key2+key3)
                .build();

        // The URL is plain HTTP to the saved address followed by "/" and path; the form holds one
        // field, key1, whose value is key2 joined with key3.
        String url="http://"+ip+"/"+path;

        // Строим запрос
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // Отправка запроса
        client.newCall(request).enqueue(new Callback() {
            // Ошибка
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only printed; widgets keep their last values.
                e.printStackTrace();
            }

            // Успех (сервер вернул какой-то ответ)
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unsuccessful status codes are ignored; the body is read fully here on the OkHttp
                // thread, and only the parsing and widget work is posted to the UI thread.
                if (response.isSuccessful()) {
                    final String myResponse = response.body().string(); //получаем ответ от IP
                    MainActivityKat6.this.runOnUiThread(() -> { // обработка ответа в UI-потоке
                        // Части ответа, разделенные символом '|'
                        String[] chasti = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
                        // Splits the reply on '|' into at most 18 fields by hand, keeping empty
                        // ones: "a||b" gives "a", "", "b". A reply starting "x|11|23|45|3" gives
                        // chasti[1]="11", temperature "23", humidity "45" and channel 1 step count
                        // "3".
                        int slot=0;
                        for (int z=0; z < myResponse.length(); z++) {
                            if(myResponse.charAt(z) == '|') {
                                slot++;
                            }else{
                                chasti[slot] = chasti[slot] + myResponse.charAt(z);
                            }
                        } //end for

                        // Only replies whose second field is "11" are applied; anything else
                        // changes nothing.
                        if(chasti[1].equals("11")) {
                            // показания сохраняем, как пришедшие по MQTT, чтобы их сохраняла и перерисовка экрана
                            saveDataESP("k6temp", chasti[2]); saveDataESP("k6vlag", chasti[3]);
                            // Fields 4 to 9 are step counts for channels 1 to 6; each goes to the
                            // seek bar and label as received, without the unit suffix the MQTT
                            // path adds, and a non-numeric field makes parseInt throw on the UI
                            // thread.
                            if (!chasti[4].isEmpty()) {seekBar1.setProgress(Integer.parseInt(chasti[4])); tvChisloshagov1.setText(chasti[4]);}
                            if (!chasti[5].isEmpty()) {seekBar2.setProgress(Integer.parseInt(chasti[5])); tvChisloshagov2.setText(chasti[5]);}
                            if (!chasti[6].isEmpty()) {seekBar3.setProgress(Integer.parseInt(chasti[6])); tvChisloshagov3.setText(chasti[6]);}
                            if (!chasti[7].isEmpty()) {seekBar4.setProgress(Integer.parseInt(chasti[7])); tvChisloshagov4.setText(chasti[7]);}
                            if (!chasti[8].isEmpty()) {seekBar5.setProgress(Integer.parseInt(chasti[8])); tvChisloshagov5.setText(chasti[8]);}
                            if (!chasti[9].isEmpty()) {seekBar6.setProgress(Integer.parseInt(chasti[9])); tvChisloshagov6.setText(chasti[9]);}

                            // Temperature is written only when shorter than 4 characters; humidity
                            // is shown, with its icon, whenever the field is not empty.
                            if(chasti[2].length()<4)tvTemp.setText("T=" + chasti[2] + "C°");// значения температуры
                            if(!chasti[3].isEmpty()) {tvVlagn.setText("H="+chasti[3]+"%"); tvVlagn.setVisibility(View.VISIBLE); ivHumidity.setVisibility(View.VISIBLE);}// значения влажности
                            // состояние переключателей 1..6
                            if(chasti[10].equals("1")) switch1.setChecked(true);
                            // Fields 10 to 15 hold the states of relays 1 to 6; only "1" and "0"
                            // change a switch, and setChecked does not fire the click listeners,
                            // so nothing is sent back.
                            if(chasti[10].equals("0")) switch1.setChecked(false);
                            if(chasti[11].equals("1")) switch2.setChecked(true);
                            if(chasti[11].equals("0")) switch2.setChecked(false);
                            if(chasti[12].equals("1")) switch3.setChecked(true);
                            if(chasti[12].equals("0")) switch3.setChecked(false);
                            if(chasti[13].equals("1")) switch4.setChecked(true);
                            if(chasti[13].equals("0")) switch4.setChecked(false);
                            if(chasti[14].equals("1")) switch5.setChecked(true);
                            if(chasti[14].equals("0")) switch5.setChecked(false);
                            if(chasti[15].equals("1")) switch6.setChecked(true);
                            if(chasti[15].equals("0")) switch6.setChecked(false);
                        }

                    });
                }
                // The response is closed on every path after the status check, successful or not.
                response.close();
            }
        });
    }

    // Метод вывода сообщений на экран
    // mess Сообщение
    public void showToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_LONG).show();
    }

    public void connectMQTT() {
        // Connects only with a saved address that is not the access-point one; otherwise the call
        // does nothing.
        if (!getDataESP("k6etip").isEmpty() && !getDataESP("k6etip").equals("192.168.4.1")) {
            Log.d("mylog", "Connecting MQTT server...");
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName("YOUR_MQTT_USER");
            options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
            // Automatic reconnect with a clean session; the keep-alive interval comes from the
            // shared messaging constants.
            options.setAutomaticReconnect(true);
            options.setCleanSession(true);
            options.setKeepAliveInterval(MessagingOptionsKt.SOLACE_CONNECTION_KEEP_ALIVE_INTERVAL);

            try {
                // connect is asynchronous; the outcome arrives in the listener below, while an
                // MqttException thrown at once is only printed.
                IMqttToken token = mqtt.connect(options);
                token.setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.d("mylog", "Connect success!!!!!!!!!!");
                        // Connection status goes into the hidden tvT text and the cloud logo.
                        tvT.setText(" Connect suc " + MainActivity.MQTT_ID);
                        ivLogoServer.setImageResource(R.drawable.logo_cloud_pusto);
                        ivLogoServer.setVisibility(View.VISIBLE);
                        // Subscriptions are requested before the sensor request is sent.
                        MySubscribe();
                        zapros_datchikov();
                    }
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                        Log.d("mylog", "971 Error..." + e.getMessage());
                        tvT.setText(" Conn Err " + MainActivity.MQTT_ID);
                        // On failure the logo is hidden; a retry comes from onResume, timersekund
                        // or the add-device result.
                        ivLogoServer.setVisibility(View.GONE);
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    private void MySubscribe() {
        // Walks screens 1 to 4, and for each with a stored device id under the unprefixed key,
        // such as "2k6idesp", subscribes 9 topics for each of 6 channels plus 11 device-wide
        // topics, 65 in all. All four devices stay subscribed, and messageArrived keeps only the
        // current screen's messages.
        if(!mqtt.isConnected()) {
            return;
        }
        for (int w = 1; w < 5; w++) { // обрабатываем 4 устройства

            if (!getDataESP(w + "k6idesp","no").isEmpty() && !getDataESP(w + "k6idesp","no").equals("192.168.4.1")) { // подписываем настройки

                for (int nomKan = 1; nomKan < 7; nomKan++) {
                    // The channel number becomes a string only to build topic suffixes such as
                    // "/esp/NomKan4/Kanal".
                    String kanal = Integer.toString(nomKan); // переформируем интежер в стринг для подписки
                    subscribe("/esp/Relay/" + kanal, w);
                    subscribe("/esp/NomKan" + kanal + "/Kanal", w);
                    subscribe("/esp/NomKan" + kanal + "/TempZAD", w);
                    subscribe("/esp/NomKan" + kanal + "/VlagZad", w);
                    subscribe("/esp/NomKan" + kanal + "/Gisterezis", w);
                    subscribe("/esp/NomKan" + kanal + "/VremOtkr", w);
                    subscribe("/esp/NomKan" + kanal + "/TokOtsechki", w);
                    subscribe("/esp/NomKan" + kanal + "/PeriodIzmer", w);
                    subscribe("/esp/NomKan" + kanal + "/chisloshagov1", w);
                }
                subscribe("/esp/VrHour", w);
                subscribe("/esp/VrMinute", w);
                subscribe("/esp/TimeZone", w);
                subscribe("/esp/VersiyaProsh",w);
                subscribe("/esp/DHT/Humidity", w);
                subscribe("/esp/DHT/Temperature", w);
                subscribe("/esp/DS1820/Temperature",w);
                subscribe("/esp/LDR",w);
                subscribe("/esp/Schedule",w);
                subscribe("/esp/MeasWifi", w); // уровень сигнала Wi-Fi
                subscribe("/Status",w);
            }
        }
    }


    // Метод отписки от всех чаналов
    private void MyUnsubscribe(String idesp) {
        // Unsubscribes seven fixed topics for the given id; unsubscribe drops each one when
        // disconnected or when the id is empty.
        unsubscribe("/esp/LDR", idesp);
        unsubscribe("/esp/DS1820/Temperature",idesp);
        unsubscribe("/esp/Relay/1",idesp);
        unsubscribe("/esp/DHT/Temperature",idesp);
        unsubscribe("/esp/DHT/Humidity",idesp);
        unsubscribe("/esp/Kanal",idesp);
        unsubscribe("/esp/chisloshagov1",idesp);
    }

    // метод отключения МОБИЛЬНИКА от mqtt BROKER
    private void disconnectMQTT() {
        // Disconnects only when connected; the logo is hidden first and the asynchronous result is
        // only logged.
        if (mqtt.isConnected()) {
            Log.d("FadeMove", "1090 Disconnecting MQTT server...");
            ivLogoServer.setVisibility(View.GONE);
            try {
                IMqttToken disconnectToken = mqtt.disconnect();
                disconnectToken.setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Log.w("FadeMove", "1096 Disconnect success...");
                        Log.d("mylog", "1121 Disconnect success...");
                    }
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                        Log.e("FadeMove", "1101 Disconnect failed...");
                        Log.d("mylog", "1127 Disconnect failed...");
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
                Log.e("FadeMove", "1106 Error..." + e.getMessage());
            }
        }
    }

    // subscribe - Метод подписывает приложение на нужные каналы
    //  subscrTop - топик без префикса устройства; nomUstr - номер устройства
    private void subscribe(String subscrTop,int nomUstr) {

        // Builds "/" plus the id of screen nomUstr plus the suffix: screen 2 with id "abc" and
        // "/esp/LDR" gives "/abc/esp/LDR". The id is read through the unprefixed key, so it does
        // not depend on the current screen.
        subscrTop = "/" + getDataESP(nomUstr + "k6idesp","no") + subscrTop;
        // Without a connection the request is logged and dropped, with no retry.
        if (!mqtt.isConnected()) {
            Log.d("mylog", "1211 Please connect before retry again s");
            return;
        }

        if (TextUtils.isEmpty(subscrTop)) {
            return;
        }
        final String topic = subscrTop.trim();
        try {
            // Subscribes at QoS 0; the result is only logged.
            IMqttToken mqttToken = mqtt.subscribe(topic, 0);
            mqttToken.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d("mylog", "1412Subscribed..." + Arrays.toString(asyncActionToken.getTopics()));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d("mylog", "Subscribe failed..." + Arrays.toString(asyncActionToken.getTopics()));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    // unsubscribe - Метод отписывает приложение от нужных каналов
    private void unsubscribe(String unSubscrTop, String idesp) {

        // Returns silently without a connection or with an empty id.
        if (!mqtt.isConnected() || idesp.isEmpty()) {return;}
        String subscrTop = "/" + idesp + unSubscrTop;

        try {
            IMqttToken mqttToken = mqtt.unsubscribe(subscrTop);
            mqttToken.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {

                    Log.w("FadeMove", "UnSubscribed..." + Arrays.toString(asyncActionToken.getTopics()));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                    Log.e("FadeMove", "UnSubscribed failed..." + Arrays.toString(asyncActionToken.getTopics()));
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }


    // MyPublic метод паблика на mqtt сервер

    public void MyPublic(String kanal) {
        // Publishes the seven stored settings of one channel; publish skips any empty value, so an
        // unset field is not sent.
        publish("/NomKan"+kanal+"/Kanal",getDataESP("k6etKanal"+kanal));
        publish("/NomKan"+kanal+"/TempZAD",getDataESP("k6etTempzad"+kanal));
        publish("/NomKan"+kanal+"/VlagZad",getDataESP("k6etVlagn"+kanal));
        publish("/NomKan"+kanal+"/Gisterezis",getDataESP("k6etGistereziszad"+kanal));
        publish("/NomKan"+kanal+"/VremOtkr",getDataESP("k6etVremotkr"+kanal));
        publish("/NomKan"+kanal+"/TokOtsechki",getDataESP("k6etTokprivodazad"+kanal));
        publish("/NomKan"+kanal+"/PeriodIzmer",getDataESP("k6etPeriodizmerdatzad"+kanal));

        // One-shot flags are cleared before their command is sent, so each command goes out once
        // per setting of the flag; the update address uses the stored firmware number plus one, so
        // "12" gives an address ending in 13, and only when that number is all digits.
        if(!getDataESP("k6etFlagUpdate").isEmpty()){ // kat6
            saveDataESP("k6etFlagUpdate","");
            if(getDataESP("k6etVersiyaProsh").matches("\\d+")) {
                publish("/OtaUpdate","http://device-cloud.example/app/kat6wifi.ino.binf" + (Integer.parseInt(getDataESP("k6etVersiyaProsh")) + 1));}
        }
        if(!getDataESP("k6etReload").isEmpty()){
            saveDataESP("k6etReload","");
            publish("/Reload","1");
        }
        // The time zone goes out only when its flag is set and a zone is stored.
        if(!getDataESP("flk6etTimeZone").isEmpty()){
            saveDataESP("flk6etTimeZone","");
            if (!getDataESP("k6etTimeZone").isEmpty())  publish("/TimeZone",getDataESP("k6etTimeZone"));
        }

    }

    // publish - метод, осуществляет Publish сообщение на устройство на нужные каналы
    // String subscrTop2 - топик без префикса устройства
    // String dataMessege2 - сообщение, которое надо преобразовать и опубликовать
    public void publish(String subscrTop2, String dataMessege2) {
        // The topic is "/" plus the current screen's k6idesp plus the suffix, for example
        // "/abc/Relay/1", so a publish goes to the device shown when it is made.
        subscrTop2 = "/" + getDataESP( "k6idesp") + subscrTop2;
        if (!mqtt.isConnected()) {return;}
        // An empty payload sends nothing, so callers can pass stored values without checking them.
        if (TextUtils.isEmpty(subscrTop2) || TextUtils.isEmpty(dataMessege2)) {return;}

        final String topic2 = subscrTop2.trim();
        final String msg2 = dataMessege2.trim();

        try {
            // The payload is UTF-8; MqttMessage's default QoS and retain flag apply, and the send
            // arrow blinks once the message is handed to the client. An MqttException is only
            // printed.
            byte[] encodedPayload = msg2.getBytes(StandardCharsets.UTF_8);
            MqttMessage message = new MqttMessage(encodedPayload);
            mqtt.publish(topic2, message);

            Log.d("mylog", "1275 MainActKat6 topic" + topic2 + "/" + message);
            timerStrelkaServerUp();
        }  catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as the two-argument publish, but with the caller's QoS and retain flag.
     */
    public void publish(String subscrTop2, String dataMessege2, int qos, boolean retain) {

        subscrTop2 = "/" + getDataESP( "k6idesp") + subscrTop2;
        if (!mqtt.isConnected()) {return;}
        if (TextUtils.isEmpty(subscrTop2) || TextUtils.isEmpty(dataMessege2)) {return;}

        final String topic2 = subscrTop2.trim();
        final String msg2 = dataMessege2.trim();

        try {
            byte[] encodedPayload = msg2.getBytes(StandardCharsets.UTF_8);
            MqttMessage message = new MqttMessage(encodedPayload);
            mqtt.publish(topic2, message.getPayload(), qos, retain);

            Log.d("mylog", "1275 MainActKat6 topic" + topic2 + "/" + message);
            timerStrelkaServerUp();
        }  catch (MqttException e) {
            e.printStackTrace();
        }

    }

    public void timer5sek(int seconds) { // метод запускающий таймер опроса устройства

        // Any running poll timer is replaced, so there is at most one poll timer in timer5a.
        if(timer5a != null) timer5a.cancel();
        // Runs for seconds times 1000 ms with a tick every 5000 ms: 500 gives 500000 ms, about 100
        // polls, the first right at start.
        timer5a = new CountDownTimer(seconds * 1000,5000) {

            public void onTick(long millisUntilFinished) {

                // The address is checked again on each tick, so after a switch to a cloud device
                // no posts go out even though the timer keeps running.
                if(getDataESP("k6etip").equals("192.168.4.1")){
                    post("refreshtemp","temp","1","1");
                }

            }
            // Nothing happens at the end; polling restarts only on a new timer5sek call.
            public void onFinish() {
            }
        }.start();
    }

    private void timer1sec(String nomKanala) { // открывает настройки канала через 500 мс
        // A 500 ms timer used as a one-shot delay: onTick does nothing and onFinish opens the
        // channel's settings.
        new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                goactivitySettingKat6(nomKanala,"0");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling and reconnect timers are stopped and the broker connection closed when the
        // activity is destroyed.
        if(timer5a!=null){timer5a.cancel();}
        if(timer1a!=null){timer1a.cancel();}
        disconnectMQTT();
    }

    private void timerStrelkaServerUp() { // мигание стрелки отправки
        ivStrelkaServerUp.setVisibility(View.VISIBLE);
        // Runs 1000 ms in 10 ms ticks, about 100 steps of 5. From alpha 0 with znakUp true the
        // first step gives -5, which flips the direction; the alpha then climbs by 5 and turns
        // back at 254 or above. Afterwards the arrow rests at alpha 50, and the static alpha and
        // direction carry over to the next call.
        timerStrelkaServerUp = new CountDownTimer(1000, 10) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (znakUp) alphaStrelkaUp = alphaStrelkaUp - 5;
                if (!znakUp) alphaStrelkaUp = alphaStrelkaUp + 5;
                if (alphaStrelkaUp >= 254) znakUp = true;
                if (alphaStrelkaUp <= 1) znakUp = false;
                    ivStrelkaServerUp.setImageAlpha(alphaStrelkaUp);

            }

            @Override
            public void onFinish() {
                // The resting alpha of 50 leaves the arrow faintly visible between sends.
                ivStrelkaServerUp.setImageAlpha(50);
            }
        }.start();
    }

    private void timerStrelkaServerDown() { // мигание стрелки приема
        ivStrelkaServerDown.setVisibility(View.VISIBLE);
        // Same fade as the send arrow, using znakDown and alphaStrelkaDown, started by
        // messageArrived.
        timerStrelkaServerDown = new CountDownTimer(1000, 10) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (znakDown) alphaStrelkaDown = alphaStrelkaDown - 5;
                if (!znakDown) alphaStrelkaDown = alphaStrelkaDown + 5;
                if (alphaStrelkaDown >= 254) znakDown = true;
                if (alphaStrelkaDown <= 1) znakDown = false;
                ivStrelkaServerDown.setImageAlpha(alphaStrelkaDown);

            }

            @Override
            public void onFinish() {
                // The receive arrow also rests at alpha 50.
                ivStrelkaServerDown.setImageAlpha(50);
            }
        }.start();
    }

    // метод запускающий таймер переподключения к MQTT

    private void timersekund(int seconds) {
        // Any running reconnect timer is replaced. With 10 seconds and a 5000 ms interval,
        // attempts come about every 5 seconds plus once at the end, each only when not connected;
        // connectMQTT itself declines without a cloud address.
        if(timer1a != null) timer1a.cancel();
        timer1a = new CountDownTimer(seconds * 1000,5000) {

            public void onTick(long millisUntilFinished) {
                if(!mqtt.isConnected()) {
                    connectMQTT();
                }
            }
            public void onFinish() {
                if(!mqtt.isConnected()) {
                    connectMQTT();
                }
            }
        }.start();
    }

}
