package com.valnelin.android.kat6wifi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.valnelin.android.mqtt.MqttAndroidClient;
import java.util.UUID;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MainActivity extends AppCompatActivity {

    SharedPreferences pref; //  объект для хранения данных SharedPreferences.
    public static String MQTT_ID = "AN1" + UUID.randomUUID().toString().substring(25) + String.valueOf(System.currentTimeMillis()).substring(11); // случайное имя каждый раз

//----------------------------------------------------------- объявление переменных

    private TextView tvMain;
    private ImageView ivLogoServer;
    private CountDownTimer timerStrelkaServerDown;
    private ImageView ivStrelkaServerUp, ivStrelkaServerDown;
    private MqttAndroidClient mqtt;

    private Group group1, group2, group3, group4, group5, group6;
    private TextView tvT, tvstrelkaleft, tvStrelka, tvNameDevice1, tvNameDevice2, tvNameDevice3, tvNameDevice4, tvNameDevice5, tvNameDevice6,
            tvTemp1, tvTemp2, tvTemp3, tvTemp4, tvTemp5, tvTemp6,
            tvVlagn1, tvVlagn2, tvVlagn3, tvVlagn4, tvVlagn5, tvVlagn6,
            tvLDR1, tvLDR2, tvLDR3, tvLDR4, tvLDR5, tvLDR6,
            tvVerhnPorog1, tvVerhnPorog2, tvVerhnPorog3, tvVerhnPorog4, tvVerhnPorog5, tvVerhnPorog6,
            tvNignPorog1, tvNignPorog2, tvNignPorog3, tvNignPorog4, tvNignPorog5, tvNignPorog6,
            tvChisloshagov1, tvChisloshagov2, tvChisloshagov3, tvChisloshagov4, tvChisloshagov5, tvChisloshagov6;

    private ImageView ivHumidity1, ivHumidity2, ivHumidity3, ivHumidity4, ivHumidity5, ivHumidity6,
            ivSunny1, ivSunny2, ivSunny3, ivSunny4, ivSunny5, ivSunny6,
            ivZnakTermostat1, ivZnakTermostat2, ivZnakTermostat3, ivZnakTermostat4, ivZnakTermostat5, ivZnakTermostat6,
            ivVseti1, ivVseti2, ivVseti3, ivVseti4, ivVseti5, ivVseti6;


    private Switch switch1, switch2, switch3, switch4, switch5, switch6;
    private SeekBar seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6;
    private Button btArrowRight, btArrowLeft;
    private int nomerNag1 = 0;
    private int nomerNag2 = 0;
    private int nomerNag3 = 0;
    private int nomerNag4 = 0;
    private int nomerNag5 = 0;
    private int nomerNag6 = 0;
    int nomEkrana = 0;
    private CountDownTimer timer5a;
    private CountDownTimer timerNag1;
    private CountDownTimer timerNag2;
    private CountDownTimer timerNag3;
    private CountDownTimer timerNag4;
    private CountDownTimer timerNag5;
    private CountDownTimer timerNag6;
    int perbtSkrito = 0;
//-----------------------------------------------------------  конец объявления переменных --------------------------------------------------

//  MainActyviy start----------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

//-----------------Этот код позволяет программе выйти в интернет. Если планируется запускать доступ в интернет в потоке, то его не нужно использовать
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
//-----------------------------------------------------------------

        tvMain = findViewById(R.id.tvMain);
        tvT = findViewById(R.id.tvT);
        tvT.setVisibility(View.GONE);

        btArrowLeft = findViewById(R.id.btArrowLeft);
        final Button btSkrito = findViewById(R.id.btSkrito);
        tvstrelkaleft = findViewById(R.id.tvstrelkaleft);


        tvNameDevice1 = findViewById(R.id.tvNameDevice1);
        tvTemp1 = findViewById(R.id.tvTemp1);
        tvVlagn1 = findViewById(R.id.tvVlagn1);
        ivVseti1 = findViewById(R.id.ivVseti1);
        tvLDR1 = findViewById(R.id.tvLDR1);
        tvChisloshagov1 = findViewById(R.id.tvChisloshagov1);
        tvVerhnPorog1 = findViewById(R.id.tvVerhnPorog1);
        tvNignPorog1 = findViewById(R.id.tvNignPorog1);
        ImageButton ibRefresh1 = findViewById(R.id.ibRefresh1);
        ivHumidity1 = findViewById(R.id.ivHumidity1);
        ivSunny1 = findViewById(R.id.ivSunny1);
        ivZnakTermostat1 = findViewById(R.id.ivZnakTermostat1);
        seekBar1 = findViewById(R.id.seekBar1);
        switch1 = findViewById(R.id.switch1);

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

        ivLogoServer = findViewById(R.id.ivLogoServer);
        ivLogoServer.setVisibility(View.GONE);
        ivStrelkaServerUp = findViewById(R.id.ivStrelkaServerUp);
        ivStrelkaServerUp.setImageResource(R.drawable.logo_strelka_up);
        ivStrelkaServerUp.setVisibility(View.GONE);
        ivStrelkaServerDown = findViewById(R.id.ivStrelkaServerDown);
        ivStrelkaServerDown.setImageResource(R.drawable.logo_strelka_down);
        ivStrelkaServerDown.setVisibility(View.GONE);


        pref = getSharedPreferences("DataESP", Context.MODE_PRIVATE);
//--------- кнопки смены экранов -------//
        group1 = findViewById(R.id.group1);
        group2 = findViewById(R.id.group2);
        group3 = findViewById(R.id.group3);
        group4 = findViewById(R.id.group4);
        group5 = findViewById(R.id.group5);
        group6 = findViewById(R.id.group6);
        Button btAddustr = findViewById(R.id.btAddustr1);
        btArrowRight = findViewById(R.id.btArrowRight);
        tvStrelka = findViewById(R.id.tvStrelka);

        //-----------теперь проверяем наличие nomEkrana если его нет принимаем за ноль и сохраняем-----
        if (!(getDataESP("nomEkrana").isEmpty())) {
            nomEkrana = Integer.parseInt(getDataESP("nomEkrana"));
        } else {
            nomEkrana = 0;
            saveDataESP("nomEkrana", "0");
        }

//----------------- проверка на прием текста
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                try {
                    handleSendText(intent); // Handle text being sent
                } catch (Exception e) {
                    showToast("413 Exception  ");
                }
            }
        }


//-----------обрботка кнопок на экране-------
        findViewById(R.id.ibSetting1).setOnClickListener(v -> {
            switch (nomEkrana) {
                case 0:
                    publish("/Kanal", "20", "1");
                    timer1sec("1");
                    break;
                case 1:
                    publish("/Kanal", "20", "7");
                    timer1sec("7");
                    break;
                case 2:
                    publish("/Kanal", "20", "13");
                    timer1sec("13");
                    break;
            }
        });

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

        btAddustr.setOnClickListener(v -> goactivityAdd()); // открываем активити ввода имен каждого канала

        findViewById(R.id.ibInfo).setOnClickListener(v -> goactivityInfo());

//--------- кнопки смены экранов -------в стрелке ВПРАВО единицу надо отнимать----------
        btArrowRight.setOnClickListener(v -> {
            if (nomEkrana > 0) {nomEkrana = (nomEkrana - 1);}
            else { if (timer5a != null) {timer5a.cancel();} goactivityMainActyivityKat6("0"); } // на первом экране переходим в активити выбора кат6

            // если были когда-то запущены остановим таймеры счета времени реле
            if (timerNag1 != null) {    timerNag1.onFinish();     timerNag1.cancel();                }
            if (timerNag2 != null) {    timerNag2.onFinish();     timerNag2.cancel();               }
            if (timerNag3 != null) {    timerNag3.onFinish();    timerNag3.cancel();                 }
            if (timerNag4 != null) {    timerNag4.onFinish();    timerNag4.cancel();                 }
            if (timerNag5 != null) {    timerNag5.onFinish();    timerNag5.cancel();                  }
            if (timerNag6 != null) {    timerNag6.onFinish();    timerNag6.cancel();                }

            risuemVidget();
        });

        //--------- кнопки смены экранов -------
        //--------- в стрелке ВЛЕВО надо прибавлять единицу ----------
        btArrowLeft.setOnClickListener(v -> {
            nomEkrana = nomEkrana + 1;
            // если были когда-то запущены остановим таймеры счета времени реле
            if (timerNag1 != null) {    timerNag1.onFinish();     timerNag1.cancel();               }
            if (timerNag2 != null) {    timerNag2.onFinish();     timerNag2.cancel();               }
            if (timerNag3 != null) {    timerNag3.onFinish();    timerNag3.cancel();                }
            if (timerNag4 != null) {    timerNag4.onFinish();    timerNag4.cancel();                }
            if (timerNag5 != null) {    timerNag5.onFinish();    timerNag5.cancel();                }
            if (timerNag6 != null) {    timerNag6.onFinish();    timerNag6.cancel();                }

            if (nomEkrana > 2) {
                nomEkrana = 2;
            }
            else { risuemVidget(); } // иначе перерисовываем экран
        });

//---------- скрытая кнопка: после пятого нажатия показывает tvT
        btSkrito.setOnClickListener(v -> {
            perbtSkrito++;
            if (perbtSkrito > 4) {  tvT.setVisibility(View.VISIBLE); }
        });

//--------------------- Обработка нажатий на кнопки на вкладке экрана ---------------

        switch1.setOnClickListener(v -> { //-------------------- две части если нажатие только-только и если при таймере
            if (nomerNag1 == 1 ){                                                // если при таймере если счетчик запущен
                switch1.setThumbResource(R.drawable.customswitchselector_red); // повторное нажатие во время счета - перекрашиваем в красный
                timerNag1.cancel();
                   timerNag1 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag1 = 2;        vr1--;        switch1.setText(String.valueOf(vr1));        tvNameDevice1.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag1 = 0;    switch1.setThumbResource(R.drawable.customswitchselector);   switch1.setText("");   risuemVidget();  }   // после завершения таймера 0 и перекрашивание.
                }.start();
            }
            if (nomerNag1 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+1)).equals("0")) && !(getDataESP("etVremotkr"+ (nomEkrana*6+1)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+1)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+1))) *1000); Integer valueM = Integer.valueOf(sechki);
                timerNag1 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        nomerNag1 = 1;
                        if (switch1.isChecked()) {
                            tvNameDevice1.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice1.setText(R.string.str18MainActivity);
                        }
                    }
                    public void onFinish() { nomerNag1 = 0; risuemVidget(); }   // после завершения таймера 0 и перекрашивание.
                }.start();
            }

            if (switch1.isChecked()) { if (mqtt.isConnected()) {publish("/Relay/1", "1", Integer.toString(nomEkrana*6+1)); }
                if ((getDataESP("etip1")).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+1));} } //  войти по вайфаю точке и включить надо
            else  {if (mqtt.isConnected()) {publish("/Relay/1", "0", Integer.toString(nomEkrana*6+1));  }
                if ((getDataESP("etip1")).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+1));} } //  войти по вайфаю на точку и выключить реле
        });

        switch2.setOnClickListener(v -> {
            if (nomerNag2 == 1) {
                switch2.setThumbResource(R.drawable.customswitchselector_red);
                timerNag2.cancel();
                timerNag2 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag2 = 2;        vr1--;        tvNameDevice2.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag2 = 0;    switch2.setThumbResource(R.drawable.customswitchselector);   switch2.setText("");   risuemVidget();  }
                }.start();
            }
            if (nomerNag2 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+2))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+2)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+2)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+2))) *1000); Integer valueM = Integer.valueOf(sechki);
                timerNag2 = new CountDownTimer(sechki, 1000) {
                    public void onTick(long millisUntilFinished) {
                        nomerNag2 = 1;
                        if (switch2.isChecked()) {
                            tvNameDevice2.setText(R.string.str17MainActivity);      // если данная застывшая константа на экране включен
                        } else {
                            tvNameDevice2.setText(R.string.str18MainActivity);
                        }
                    }
                    public void onFinish() {                        nomerNag2 = 0;                        risuemVidget();                    }   // после завершения таймера 0 и перекрашивание.
                }.start();            }

            if (switch2.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+2)); }
                if ((getDataESP("etip2")).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+2));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+2)); }
                if ((getDataESP("etip2")).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+2));} }
        });
        switch3.setOnClickListener(v -> {
            if (nomerNag3 == 1) {
                switch3.setThumbResource(R.drawable.customswitchselector_red);
                timerNag3.cancel();
                timerNag3 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag3 = 2;        vr1--;        tvNameDevice3.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag3 = 0;    switch3.setThumbResource(R.drawable.customswitchselector);   switch3.setText("");   risuemVidget();  }
                }.start();            }
            if (nomerNag3 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+3))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+3)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+3)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+3))) *1000); Integer valueM = Integer.valueOf(sechki);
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
            if (switch3.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+3));}
                if ((getDataESP("etip3")).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+3));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+3)); }
                if ((getDataESP("etip3")).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+3));} }
        });
        switch4.setOnClickListener(v -> {
            if (nomerNag4 == 1) {
                switch4.setThumbResource(R.drawable.customswitchselector_red);
                timerNag4.cancel();
                timerNag4 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag4 = 2;        vr1--;        tvNameDevice4.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag4 = 0;    switch4.setThumbResource(R.drawable.customswitchselector);   switch4.setText("");   risuemVidget();  }
                }.start(); }
            if (nomerNag4 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+4))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+4)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+4)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+4))) *1000); Integer valueM = Integer.valueOf(sechki);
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
            if (switch4.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+4)); }
                if ((getDataESP("etip4")).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+4));} } //  войти по вайфаю на точку и включить реле
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+4)); }
                if ((getDataESP("etip4")).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+4));} }
        });
        switch5.setOnClickListener(v -> {
            if (nomerNag5 == 1) {
                switch5.setThumbResource(R.drawable.customswitchselector_red);
                timerNag5.cancel();
                timerNag5 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag5 = 2;        vr1--;        tvNameDevice5.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag5 = 0;    switch5.setThumbResource(R.drawable.customswitchselector);   switch5.setText("");   risuemVidget();  }
                }.start();            }
            if (nomerNag5 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+5))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+5)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+5)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+5))) *1000); Integer valueM = Integer.valueOf(sechki);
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
            if (switch5.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+5));  }
                if ((getDataESP("etip5")).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+5));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+5));  }
                if ((getDataESP("etip5")).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+5));} }
        });
        switch6.setOnClickListener(v -> {
            if (nomerNag6 == 1) {
                switch6.setThumbResource(R.drawable.customswitchselector_red);
                timerNag6.cancel();
                timerNag6 = new CountDownTimer(6000, 1000) {
                    int vr1 = 6;
                    public void onTick(long millisUntilFinished) {    nomerNag6 = 2;        vr1--;        tvNameDevice6.setText(R.string.str16MainActivity);    }
                    public void onFinish() {  nomerNag6 = 0;    switch6.setThumbResource(R.drawable.customswitchselector);   switch6.setText("");   risuemVidget();  }
                }.start();            }
            if (nomerNag6 == 0 && !(getDataESP("etVremotkr"+ (nomEkrana*6+6))).equals("0") && !(getDataESP("etVremotkr"+ (nomEkrana*6+6)).isEmpty()) && (getDataESP("etVremotkr"+ (nomEkrana*6+6)) != null)) //  такая конструкция при нажатии один раз только включится
            {        int sechki = (Integer.parseInt(getDataESP("etVremotkr"+ (nomEkrana*6+6))) *1000); Integer valueM = Integer.valueOf(sechki);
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
            if (switch6.isChecked()) {
                if (mqtt.isConnected()) { publish("/Relay/1", "1", Integer.toString(nomEkrana*6+6)); }
                if ((getDataESP("etip6")).equals("192.168.4.1")) { post("refreshtemp", "temp", "on", Integer.toString(nomEkrana*6+6));} }
            else {
                if (mqtt.isConnected()) { publish("/Relay/1", "0", Integer.toString(nomEkrana*6+6)); }
                if ((getDataESP("etip6")).equals("192.168.4.1")) { post("refreshtemp", "temp", "off", Integer.toString(nomEkrana*6+6));} }
        });
//--------- кнопки обновить ДАТЧИКИ -----------
        ibRefresh1.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+1));  }
            else { post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+1)); }   });
        ibRefresh2.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+2));  }
            else { post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+2)); }   });
        ibRefresh3.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+3));  }
            else { post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+3)); }   });
        ibRefresh4.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+4));  }
            else { post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+4)); }   });
        ibRefresh5.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+5)); }
            else { post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+5)); }   });
        ibRefresh6.setOnClickListener(v -> {
            if (mqtt.isConnected()) { publish("/Kanal", "21", Integer.toString(nomEkrana*6+6));  }
            else { post("refreshtemp", "temp", "1", Integer.toString(nomEkrana*6+6)); }   });

//---------------- работа с MQTT начало ------------------------
        mqtt = new MqttAndroidClient(this, "ssl://broker.example:8883" , MQTT_ID);
        connectMQTT();
        mqtt.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Log.w("MainActivity", "MQTT reconnect..." + reconnect);
                Log.d("mylog", "MQTT reconnect..." + reconnect);
                MySubscribe();
            }

            @Override
            public void connectionLost(Throwable cause) {
                if (cause != null) {
                    Log.e( "MainActivity", "MQTT lost..." + cause.getMessage());
                }
            }

            // При получении MQTT уведомления
            @Override
            public void messageArrived(String topic, MqttMessage message) {
                String tmpmqtt = message.toString();   Log.d("mylog",  String.format( "MQTT prishlo" + " [%s]: %s", topic, tmpmqtt));

                ivLogoServer.setVisibility(View.VISIBLE);timerStrelkaServerDown(); int tryrisuem=0;
                for (int i=1; i<=18; i++) {
                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/DS1820/Temperature")) { tryrisuem=1;   saveDataESP("temp" + i, tmpmqtt); }

                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/DHT/Temperature"))       {             saveDataESP("temp" + i, tmpmqtt);     tryrisuem=1;      }

                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/DHT/Humidity"))       {          saveDataESP("vlag" + i, tmpmqtt);     tryrisuem=1; }

                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/MeasWifi"))       {             saveDataESP("vseti" + i, tmpmqtt);    tryrisuem=1; }

                     if (topic.equals("/" + getDataESP("idesp" + i) + "/Status")) {
                         if (tmpmqtt.equals("online") || tmpmqtt.equals("1")) { saveDataESP("vseti" + i,"68"); tryrisuem=1; }     // устройство в сети - сохраняем уровень сигнала 68
                         if (tmpmqtt.equals("offline") || tmpmqtt.equals("0")) {            saveDataESP("vseti" + i, "0"); tryrisuem=1;      }
                    }

                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/Relay/1")) {
                        if (tmpmqtt.equals("0") || tmpmqtt.equals("off")) {
                            switch (nomEkrana) {
                                case 0: if (i==1) {switch1.setChecked(false);} if (i==2) {switch2.setChecked(false);} if (i==3) {switch3.setChecked(false);} if (i==4) {switch4.setChecked(false);} if (i==5) {switch5.setChecked(false);} if (i==6) {switch6.setChecked(false);} break;
                                case 1: if (i==7) {switch1.setChecked(false);} if (i==8) {switch2.setChecked(false);} if (i==9) {switch3.setChecked(false);} if (i==10){switch4.setChecked(false);} if (i==11){switch5.setChecked(false);} if (i==12){switch6.setChecked(false);} break;
                                case 2: if (i==13){switch1.setChecked(false);} if (i==14){switch2.setChecked(false);} if (i==15){switch3.setChecked(false);} if (i==16){switch4.setChecked(false);} if (i==17){switch5.setChecked(false);} if (i==18){switch6.setChecked(false);} break;
                            }
                        }
                        if (tmpmqtt.equals("1")) {
                            switch (nomEkrana) {
                                case 0: if (i==1) {switch1.setChecked(true);} if (i==2) {switch2.setChecked(true);} if (i==3) {switch3.setChecked(true);} if (i==4) {switch4.setChecked(true);} if (i==5) {switch5.setChecked(true);} if (i==6) {switch6.setChecked(true);} break;
                                case 1: if (i==7) {switch1.setChecked(true);} if (i==8) {switch2.setChecked(true);} if (i==9) {switch3.setChecked(true);} if (i==10){switch4.setChecked(true);} if (i==11){switch5.setChecked(true);} if (i==12){switch6.setChecked(true);} break;
                                case 2: if (i==13){switch1.setChecked(true);} if (i==14){switch2.setChecked(true);} if (i==15){switch3.setChecked(true);} if (i==16){switch4.setChecked(true);} if (i==17){switch5.setChecked(true);} if (i==18){switch6.setChecked(true);} break;
                            }
                        }     }


                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/LDR")) {                   saveDataESP("ldr" + i, tmpmqtt); }

                    if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/chisloshagov1")) {    saveDataESP("chisloshagov" + i, tmpmqtt);
                        if(getDataESP("chisloshagov" + i).isEmpty()) { saveDataESP("chisloshagov" + i, "0"); }

                        if (getDataESP("etGistereziszad" + i).equals("0")) {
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
                        } else {

                            int Interchislo =  Integer.parseInt(getDataESP("etGistereziszad" + i));

                        switch (nomEkrana) {
                                    case 0:  if (i==1) {seekBar1.setMax(Interchislo); }   if(i==2) {seekBar2.setMax(Interchislo); }   if(i==3) {seekBar3.setMax(Interchislo); }   if(i==4) {seekBar4.setMax(Interchislo); }
                                        if(i==5) {seekBar5.setMax(Interchislo); }   if(i==6) {seekBar6.setMax(Interchislo); }   break;
                                    case 1:  if (i==7) {seekBar1.setMax(Interchislo); }   if(i==8) {seekBar2.setMax(Interchislo); }   if(i==9) {seekBar3.setMax(Interchislo); }   if(i==10){seekBar4.setMax(Interchislo); }
                                        if(i==11){seekBar5.setMax(Interchislo); }   if(i==12){seekBar6.setMax(Interchislo); }   break;
                                    case 2:  if (i==13){seekBar1.setMax(Interchislo); }   if(i==14){seekBar2.setMax(Interchislo); }   if(i==15){seekBar3.setMax(Interchislo); }   if(i==16){seekBar4.setMax(Interchislo); }
                                        if(i==17){seekBar5.setMax(Interchislo); }   if(i==18){seekBar6.setMax(Interchislo); }   break;
                                }
                            }
                            if (!getDataESP("chisloshagov" + i).isEmpty()) {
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


                            if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/Kanal")) {              saveDataESP("etKanal" + i, tmpmqtt);              }
                if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/TempZAD")) {            saveDataESP("etTempzad" + i, tmpmqtt);            }
                if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VlagZad")) {            saveDataESP("etVlagn" + i, tmpmqtt);            }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/Gisterezis")) {      saveDataESP("etGistereziszad" + i, tmpmqtt);
                        }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VremOtkr")) {             saveDataESP("etVremotkr" + i, tmpmqtt);    }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/TokOtsechki")) {            saveDataESP("etTokprivodazad" + i, tmpmqtt);      }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/PeriodIzmer")) {     saveDataESP("etPeriodizmerdatzad" + i, tmpmqtt);      }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VersiyaProsh")) {    saveDataESP("etVersiyaProsh" + i, tmpmqtt);   }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/TimeZone")) {          saveDataESP("etTimeZone" + i, tmpmqtt);   }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VrHour")) {             saveDataESP("etVrHour" + i, tmpmqtt);     }
                        if (topic.equals("/" + getDataESP("idesp" + i) + "/esp/VrMinute")) {         saveDataESP("etVrMinute" + i, tmpmqtt);       }
                                       }

                if (tryrisuem != 0) { risuemVidget(); }            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Log.w("MainActivity", "Publish success...");
            }

        });
        if (   getDataESP("etip1").isEmpty()  && getDataESP("etip2").isEmpty()  && getDataESP("etip3").isEmpty()  && getDataESP("etip4").isEmpty()           // ели данных нет при первой загрузке отправляем на выбор канала 6
                && getDataESP("etip5").isEmpty()  && getDataESP("etip6").isEmpty()  && getDataESP("etip7").isEmpty()  && getDataESP("etip8").isEmpty()
                && getDataESP("etip9").isEmpty()  && getDataESP("etip10").isEmpty()  && getDataESP("etip11").isEmpty()  && getDataESP("etip12").isEmpty()
                && getDataESP("etip13").isEmpty()  && getDataESP("etip14").isEmpty()  && getDataESP("etip15").isEmpty()  && getDataESP("etip16").isEmpty()
                && getDataESP("etip17").isEmpty()  && getDataESP("etip18").isEmpty()  && (!(getDataESP("1k6etip")).isEmpty()  || !(getDataESP("2k6etip")).isEmpty()
                || !(getDataESP("3k6etip")).isEmpty()  || !(getDataESP("4k6etip")).isEmpty()) ) {    goactivityMainActyivityKat6("0"); }// если выбраны кат6 то уходим в активити выбора кат6

         if ( (!(getDataESP("1k6etip")).isEmpty()  || !(getDataESP("2k6etip")).isEmpty()  || !(getDataESP("3k6etip")).isEmpty()  || !(getDataESP("4k6etip")).isEmpty()) && (getDataESP("mainact").equals("kat6")) ) {    goactivityMainActyivityKat6("0"); }// если выбраны кат6 то уходим в активити выбора кат6

        timer5sek(500);
    } //  MainActyviy start----------------------------------------------------------------




//------------------------------   onResume   ---------------------

    @Override
    public void onResume() {
        super.onResume();
        if (!mqtt.isConnected()) { connectMQTT();   }
        risuemVidget();
    }


//----------------------Начало------------- доп. методы -------------------------

    //----------------принять текст из шаринга в виде ключ=значение|ключ=значение
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            Log.d("mylog", "1227sharedText=" + sharedText);
        }
        String[] strArr2 = sharedText.split("\\|");
        for(int i =0; i< strArr2.length; i++)
        {
            String[] strArr0011 = strArr2[i].split("=");
            saveDataESP(strArr0011[0], strArr0011[1]);
            Log.d("mylog", "1246 saveDataESP=( " + strArr0011[0] + ")(" +  strArr0011[1] +")");
        }

    }



    //----   опросить датчики температуры влажности счетчики шагов
    public void zapros_datchikov() {
        for (int i=1; i<19; i++) {
            if (!(getDataESP("etip"+i).isEmpty()) && !(getDataESP("etip"+i).equals("192.168.4.1"))) {  publish("/Kanal", "21", Integer.toString(i));
             if ((getDataESP("etip" + i)).equals("192.168.4.1")) {           post("refreshtemp", "temp", "1", Integer.toString(i)); } // обновлеить модуль по тепературе через вайфай.
            }
        }

    }

    //   ------ опросить настройки каналов по MQTT
    public void zaprosNastrojkiKanala() {
        for (int i=1; i<19; i++) {
          if (!(getDataESP("etip"+i).isEmpty()) && !(getDataESP("etip"+i).equals("192.168.4.1"))) {
            publish("/Kanal", "20", Integer.toString(i));
               }
        }
    }




}
