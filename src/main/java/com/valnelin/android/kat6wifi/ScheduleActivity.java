/*
 * Lets the user edit up to ten timed schedules for one device, keep them in SharedPreferences and
 * send the edited one to that device. Each schedule is one row of masschedule, chosen through the
 * shared nomraspis field. A numbered button loads its row into the editor widgets; btSave1 reads
 * the visible widgets back into the row, stores it, redraws every summary line through
 * vivodraspisnaprotivnomerov and sends it with publish (MQTT) or run (HTTP). onResume reloads all
 * rows from storage, and connectMQTT is started in onCreate so that publish later finds a
 * connection. Widget visibility also acts as state, because only visible fields are saved.
 */
package com.valnelin.android.kat6wifi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

import com.valnelin.android.mqtt.MqttAndroidClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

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
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Holds all schedule state in fields shared by many lambdas and listeners. Most handlers reach
 * their target row through nomraspis instead of a parameter, so code that changes that field
 * changes the row every later handler touches.
 */
public class ScheduleActivity extends AppCompatActivity {

    /**
     * bt1 to bt10 open the editor for schedules 1 to 10. btSave1 and btVernutsya2 swap visibility:
     * opening a row shows save and hides back, and saving reverses this, so only one of the two is
     * visible at a time.
     */
    Button bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, bt10, btSave1, btVernutsya2;
    /**
     * Each spinner's selected position is stored as-is in masschedule, not converted to a value.
     * spinner1 picks the schedule type 0 to 6, and that type decides which of the other spinners
     * are shown and therefore read on save.
     */
    Spinner spinnerHour, spinnerMin, spinnerSek, spinnerMonthDay, spinnerMonth, spinnerYear, spinner1;
    /**
     * tvr1 to tvr10 each hold the summary line of one schedule and are written only by
     * vivodraspisnaprotivnomerov. textView14 shows the number of the row being edited.
     */
    TextView tvSched1, tvYear, textView10, textView12, textView13, textView14, tvr1, tvr2, tvr3, tvr4, tvr5, tvr6, tvr7, tvr8, tvr9, tvr10, tvDebug;
    /**
     * The radio buttons map to mode values stored in column 7: rbSched10 is 1, rbSched11 is 0 and
     * rbSched12 is 2. The group listener and every button handler use this same mapping.
     */
    RadioButton rbSched10, rbSched11, rbSched12;
    /**
     * There are seven weekday boxes, each one bit of column 6: rbSched1 is 1, rbSched2 is 2, up to
     * rbSched7 at 64. For example, rbSched2 and rbSched7 checked give 2 + 64 = 66.
     */
    CheckBox rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7;
    /**
     * Each group is shown or hidden as a unit. The save handler checks groupWeekDay's visibility
     * to decide whether to rebuild the weekday mask or store 0.
     */
    Group groupWeekDay, grouptvr1_tvr10, groupbt1_bt10;
    /**
     * Opened in onCreate and used only through getDataESP and saveDataESP. onResume reads it,
     * which works because Android runs onCreate before onResume.
     */
    SharedPreferences pref;
    /**
     * Created in onCreate, connected by connectMQTT and used by publish. Nothing here disconnects
     * it.
     */
    private MqttAndroidClient mqtt;
    /**
     * month and year hold display strings. The spinner listeners set them, and
     * vivodraspisnaprotivnomerov overwrites them for each row it draws. regim holds the mode text
     * of the row being drawn and keeps its previous value when the row's mode is not 0, 1 or 2.
     */
    String month, year, regim;
    /**
     * A 1-based day of month: spinner position 0 becomes 1 and position 30 becomes 31. Both the
     * spinnerMonthDay listener and vivodraspisnaprotivnomerov write it.
     */
    Integer monthday;
    /**
     * The current row, valid from 1 to 10; row 0 of masschedule is never used. Because
     * vivodraspisnaprotivnomerov reads this field instead of taking an argument, onResume and the
     * save handler reuse it as their loop counter. The save handler puts the edited row's number
     * back afterwards.
     */
    int nomraspis=1;
    /** The device whose schedule this is: its rows are stored under keys that begin with it. */
    Integer nomDevice;
        /**
         * Row index equals schedule number, so the table has 11 rows to allow indices 1 to 10.
         * Columns 1 to 5 and 9 keep zero-based spinner positions. They become 1-based day and
         * month and a full year only while the outgoing string is built in the save handler.
         */
        int [][] masschedule = new int [11][10];
        //0 - тип расписания (позиция spinner1)
        //1 - секунды
        //2 - минуты
        //3 - часы
        //4 - день месяца
        //5 - месяц
        //6 - по дням недели (битовая маска)
        //7 - режим (переключатель radioGroup)
        //8 - номер расписания
        //9 - год
    String[] masdninedeli = new String[7];

    /**
     * Binds every widget, hides the editor, reads the device number and id from the launching
     * intent, creates the MQTT client and starts connecting, then installs all listeners. The
     * intent must carry "nomDevice" as a decimal string and "idesp". A missing or non-numeric
     * "nomDevice" makes the parse below throw before any listener is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, otherwise they find no views from this
        // layout.
        setContentView(R.layout.activity_schedule);
        groupWeekDay = findViewById(R.id.groupWeekDay);
        groupbt1_bt10 = findViewById(R.id.groupbt1_bt10);
        grouptvr1_tvr10 = findViewById(R.id.grouptvr1_tvr10);
        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);
        bt4 = findViewById(R.id.bt4);
        bt5 = findViewById(R.id.bt5);
        bt6 = findViewById(R.id.bt6);
        bt7 = findViewById(R.id.bt7);
        bt8 = findViewById(R.id.bt8);
        bt9 = findViewById(R.id.bt9);
        bt10 = findViewById(R.id.bt10);
        btSave1 = findViewById(R.id.btSave1);
        btVernutsya2 = findViewById(R.id.btVernutsya2);
        spinnerHour = findViewById(R.id.spinnerHour);
        spinnerMin = findViewById(R.id.spinnerMin);
        spinnerSek = findViewById(R.id.spinnerSek);
        spinner1 = findViewById(R.id.spinner1);
        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerMonthDay = findViewById(R.id.spinnerMonthDya);
        spinnerYear = findViewById(R.id.spinnerYear);
        rbSched1 = findViewById(R.id.rbSched1);
        rbSched2 = findViewById(R.id.rbSched2);
        rbSched3 = findViewById(R.id.rbSched3);
        rbSched4 = findViewById(R.id.rbSched4);
        rbSched5 = findViewById(R.id.rbSched5);
        rbSched6 = findViewById(R.id.rbSched6);
        rbSched7 = findViewById(R.id.rbSched7);
        rbSched10 = findViewById(R.id.rbSched10);
        rbSched11 = findViewById(R.id.rbSched11);
        rbSched12 = findViewById(R.id.rbSched12);
        // tvSched1 is shown for every type above 0 and acts as the heading of the time fields.
        tvSched1 = findViewById(R.id.tvSched1);
        textView14 = findViewById(R.id.textView14);
        textView10 = findViewById(R.id.textView10);
        textView10 = findViewById(R.id.textView10);
        textView12 = findViewById(R.id.textView12);
        textView13 = findViewById(R.id.textView13);
        textView14 = findViewById(R.id.textView14);
        tvYear = findViewById(R.id.tvYear);
        tvr1 = findViewById(R.id.tvr1);
        tvr2 = findViewById(R.id.tvr2);
        tvr3 = findViewById(R.id.tvr3);
        tvr4 = findViewById(R.id.tvr4);
        tvr5 = findViewById(R.id.tvr5);
        tvr6 = findViewById(R.id.tvr6);
        tvr7 = findViewById(R.id.tvr7);
        tvr8 = findViewById(R.id.tvr8);
        tvr9 = findViewById(R.id.tvr9);
        tvr10= findViewById(R.id.tvr10);
        // tvDebug is bound here but never written anywhere in this class.
        tvDebug = findViewById(R.id.tvDebug);
        // A local rather than a field. The lambdas below capture it, so it is reachable only
        // inside onCreate and its handlers.
        RadioGroup radioGroup = findViewById(R.id.radioGroup);


        //обнуление interface
        tvSched1.setVisibility(View.INVISIBLE);
        // Starts with the editor fully hidden. The save handler only stores visible fields and
        // btSave1 is shown only by a numbered button, so nothing can be saved before a row is
        // chosen.
        textView10.setVisibility(View.INVISIBLE);
        textView12.setVisibility(View.INVISIBLE);
        textView13.setVisibility(View.INVISIBLE);
        tvYear.setVisibility(View.INVISIBLE);
        spinnerHour.setVisibility(View.INVISIBLE);
        spinnerMin.setVisibility(View.INVISIBLE);
        spinnerSek.setVisibility(View.INVISIBLE);
        radioGroup.setVisibility(View.INVISIBLE);
        groupWeekDay.setVisibility(View.INVISIBLE);
        spinnerMonthDay.setVisibility(View.INVISIBLE);
        spinnerMonth.setVisibility(View.INVISIBLE);
        // spinnerYear is hidden here and shown again only for type 6, both by the button handlers
        // and by the spinner1 listener.
        spinnerYear.setVisibility(View.INVISIBLE);

        //Всегда показывается
        grouptvr1_tvr10.setVisibility(View.VISIBLE);

        // Opens the "DataESP" preferences with Context.MODE_PRIVATE. Both saved
        // schedules and the per-device address key used below are read from this one store.
        pref = getSharedPreferences(MessagingOptionsKt.APP_PREFERENCES, MODE_PRIVATE);
        // Builds the preference key "etip" + nomDevice, for example device 2 reads "etip2", which
        // decides between MQTT and HTTP on save, and begins the keys of the device's rows.
        nomDevice = Integer.parseInt(getIntent().getExtras().getString("nomDevice"));
        // Declared final so the save lambda can capture it. It becomes the middle of the MQTT
        // topic built in publish.
        final String idesp = getIntent().getExtras().getString("idesp");
        // The client id comes from MainActivity.MQTT_ID. The client must exist before connectMQTT,
        // which uses it at once.
        mqtt = new MqttAndroidClient(this, "ssl://mqtt.example:8883", MainActivity.MQTT_ID);
        // Connecting is asynchronous, so the connection may not be ready yet when the user first
        // saves. In that case publish shows a toast instead of sending.
        connectMQTT();

        // Writes the mode into the current row at the moment the user taps a radio button, before
        // any save. The change stays in memory only, and reaches storage only when btSave1 writes
        // the row.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // clearCheck fires this listener with -1, which matches no case and leaves column
                // 7 unchanged. setChecked calls in the button handlers also fire it and write the
                // same value back.
                switch (checkedId){
                    // rbSched10 stores mode 1, which vivodraspisnaprotivnomerov shows with string
                    // s8.
                    case R.id.rbSched10:
                        masschedule[nomraspis][7] = 1; //масив для расписаний для отправки
                        break;
                    // rbSched11 stores mode 0, shown with string s10 in the summaries.
                    case R.id.rbSched11:
                        masschedule[nomraspis][7] = 0; //масив для расписаний для отправки
                        break;
                    // rbSched12 stores mode 2, shown with string s9 in the summaries.
                    case R.id.rbSched12:
                        masschedule[nomraspis][7] = 2; //масив для расписаний для отправки
                        break;
                }
            }
        });

        // Closes the activity without writing anything. Edits not yet saved with btSave1 are lost,
        // including mode changes already made to the in-memory row.
        btVernutsya2.setOnClickListener(view -> {
            finish();
        });
        // Opens row 1 in the editor. It first applies row 1's stored selections while hiding each
        // spinner, then runs the same load sequence as the other buttons, which applies the
        // selections again and decides visibility by type.
        bt1.setOnClickListener(view ->
        {
            // Must be set first: the radio listener, fired by the setChecked calls below, and the
            // later save both index masschedule through this field.
            nomraspis = 1;
            // Uses a fixed row 1 here; the later setSelection for spinner1 uses nomraspis, which
            // is also 1 at that point.
            spinner1.setSelection(masschedule[1][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.INVISIBLE);

            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerSek.setVisibility(View.INVISIBLE);

            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerMin.setVisibility(View.INVISIBLE);

            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerHour.setVisibility(View.INVISIBLE);

            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonthDay.setVisibility(View.INVISIBLE);

            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            spinnerMonth.setVisibility(View.INVISIBLE);

            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerYear.setVisibility(View.INVISIBLE);

            // Shows which row is being edited. The text is the button's fixed number, not read
            // from nomraspis.
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("1");
            // Hiding all row buttons stops the user from switching rows mid-edit. Only the save
            // handler shows them again.
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // Must run before the getSelectedItemPosition checks below. Those checks read the type
            // back from the spinner, not from the array, so without this they would test whatever
            // type was selected before.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            // The save button is shown while editing and the back button hidden; the save handler
            // swaps them back.
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            // The mode radios are shown for every type, including type 0, so a mode can be chosen
            // even for an unset row.
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            // Stored values are positions, so a column 3 value of 7 selects the eighth hour entry.
            // A stored value past the end of a spinner's list is not checked here.
            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Decodes the weekday mask bit by bit. For a mask of 5 (1 + 4), rbSched1 and rbSched3
            // are checked and the other five tests fail.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            // The remaining bits are tested with > 0 rather than == bit, which gives the same
            // result since each mask isolates one bit.
            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // Restores the mode radio from column 7. Each setChecked triggers the group listener,
            // which writes the same value into the current row.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            // Runs only for a mode value other than 0, 1 or 2, for example one parsed from
            // storage, and then leaves no radio selected.
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                 radioGroup.clearCheck();
            }


            // The year selection is applied even though the spinner stays hidden unless the type
            // is 6, so it is already correct if the user switches to type 6.
            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // Visibility is cumulative by type. Type 1 shows seconds, 2 adds minutes, 3 adds hours
            // and weekdays, 4 replaces weekdays with day of month, 5 adds month and 6 adds year.
            // Because save stores hidden fields as 0, these blocks decide what gets saved.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            // Type 2: seconds and minutes, with textView12 labelling the minutes spinner.
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            // Type 3 is the only type that shows groupWeekDay, so it is the only one whose save
            // rebuilds column 6 from the checkboxes.
            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            // Type 4 shows day of month instead of weekdays, so saving it stores weekday mask 0.
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            // Type 5 adds the month spinner to type 4's fields.
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6 shows every date and time field, including the year spinner hidden earlier in
            // this handler.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });

        // Opens row 2 the same way as the other buttons. Save sends row 2 with column 8 set to 1,
        // because the outgoing index is nomraspis - 1.
        bt2.setOnClickListener(view ->
        {
            // Set before any widget change so the radio listener, fired by setChecked further
            // down, writes into row 2 and not the previously edited row.
            nomraspis = 2;

            // The label must match the row set just above; the two are kept in step by hand in
            // each handler.
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("2");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // spinner1 gets the stored type first, because the visibility checks at the end of
            // this handler read it back from the spinner.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            // All five spinners are loaded even when hidden, so switching type in spinner1 reveals
            // values that already belong to row 2.
            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // For a stored mask of 127, every bit from 1 to 64 is set and all seven weekday boxes
            // are checked.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // A stored mode of 1 checks rbSched10, and the group listener immediately writes 1
            // back into row 2.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            // With no radio checked, the row keeps its current column 7 value unless the user taps
            // a radio before saving.
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // At type 1 only seconds are shown, so a save stores 0 in the minute, hour, day, month
            // and year columns.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            // At type 3 the weekday group becomes visible, which tells the save handler to
            // recompute column 6 from the checkboxes.
            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });


        // Opens row 3; its summary appears in tvr3, and save sends it with index 2 in the first
        // field.
        bt3.setOnClickListener(view ->
        {
            // Every later write in this handler, including those made by the radio listener,
            // targets row 3 through this field.
            nomraspis = 3;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("3");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // Selecting the stored type in spinner1 can also trigger the spinner1 listener, which
            // sets visibility for that type on its own.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            // Column 1 holds the seconds position. A stored 15 selects the sixteenth entry of
            // spinnerSek.
            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // With a mask of 96 (32 + 64), only rbSched6 and rbSched7 pass their tests in this
            // chain.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // Restoring mode 1 here keeps the radio group in step with column 7, which the save
            // handler sends unchanged as the ninth field.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // For type 1 the seconds spinner is labelled by textView13. The other types in these
            // handlers label minutes with textView12 and hours with textView10.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6 is the only branch here that makes tvYear and spinnerYear visible, so only
            // type 6 saves a non-zero year position.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });


        // Opens row 4 for editing; the summary line for this row is tvr4.
        bt4.setOnClickListener(view ->
        {
            // The row number must match both the label below and the tvr view that
            // vivodraspisnaprotivnomerov chooses for it.
            nomraspis = 4;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("4");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // The type is restored from column 0. A saved type 0 leaves only spinner1 and the
            // radio group visible.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // A mask of 1 checks only rbSched1. This first test compares with == 1, which for the
            // lowest bit is equivalent to > 0.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // Mode 1 leads to rbSched10, mode 2 to rbSched12 and mode 0 to rbSched11, in the order
            // tested below.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // The type tests are separate ifs, not else-ifs, but spinner1 has only one selected
            // position, so at most one branch runs.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6: year, month, day, hour, minute and second are all visible and will all be
            // read on save.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });


        // Opens row 5. The handler body repeats the others with only the row number and label
        // changed, so a change to one handler's logic must be made in all ten.
        bt5.setOnClickListener(view ->
        {
            // Row 5 is also the fifth tvr summary line and is sent with index 4.
            nomraspis = 5;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("5");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // Shows spinner1 with the row's saved type; changing it later triggers the spinner1
            // listener, which redraws the visible fields.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            // Columns 1 to 5 are fed back into the spinners in seconds, minutes, hours, day, month
            // order, matching the comments in the declaration.
            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // For mask 18 (2 + 16), rbSched2 and rbSched5 are the boxes checked.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // Type 1 keeps hour, minute and date fields hidden; those columns are then stored as 0
            // on save.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // For type 6, spinnerYear was hidden at the start of this handler and is shown again
            // here.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });

        // Opens row 6 in the editor, hiding the row buttons and the summary lines until save.
        bt6.setOnClickListener(view ->
        {
            // Because the field is shared, the last row button pressed decides which row the radio
            // listener and save will change.
            nomraspis = 6;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("6");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // This setSelection precedes the type tests below, as in every row handler.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // A mask of 0, the default for a never-saved row, leaves every weekday test false
            // here.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // Mode values come from the row; one loaded from storage can be outside 0 to 2, and
            // then only clearCheck runs.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // For type 1, tvSched1, spinnerSek and textView13 become visible and everything else
            // stays as set above.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6 shows the year fields, so the year position is read from spinnerYear on save
            // instead of being stored as 0.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });


        // Opens row 7; the later save sends it with index 6 and redraws tvr7.
        bt7.setOnClickListener(view ->
        {
            // This assignment is the only link between button 7 and row 7. Everything below
            // reaches the row through this field.
            nomraspis = 7;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("7");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // The saved type sets spinner1; the branches at the end then use that selection to
            // decide visibility.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // A mask of 3 (1 + 2) checks rbSched1 and rbSched2.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // The radio group reflects column 7 of row 7 after these checks, and the listener
            // writes the same value back.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // Type 1 in row 7: only seconds are visible.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6: every date field is visible, so all of them will be saved.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });


        // Opens row 8 in the editor. The summary for row 8 is tvr8, sent with index 7.
        bt8.setOnClickListener(view ->
        {
            // Needed before setChecked below, because the radio listener indexes masschedule
            // through it.
            nomraspis = 8;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("8");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // Restores spinner1 to row 8's type before the visibility checks read it back.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // With a mask of 10 (2 + 8), rbSched2 and rbSched4 are checked.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // Mode 1 checks rbSched10; the group's single-selection rule unchecks any other radio.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // Type 1 shows only the seconds spinner with its labels.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6 reveals the year row as well as day, month and time.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });


        // Opens row 9 for editing; its summary line is tvr9 and its sent index is 8.
        bt9.setOnClickListener(view ->
        {
            // Must be set before any widget change so every write in this handler reaches row 9.
            nomraspis = 9;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("9");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // Row 9's type is restored before it is read back by the branches below.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // A mask of 64 checks only rbSched7; the six lower bits are clear.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // Restoring mode 1 triggers the listener, which writes 1 back into row 9.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // Type 1: seconds only.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6 shows year, month and day along with the time fields.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });


        // Opens row 10, the last row. Save sends it with index 9 in the first field.
        bt10.setOnClickListener(view ->
        {
            // Row 10 is the highest valid index, because masschedule has 11 rows.
            nomraspis = 10;

            textView14.setVisibility(View.VISIBLE);
            textView14.setText("10");
            groupbt1_bt10.setVisibility(View.INVISIBLE); //спрятать кнопки

            // The stored type is selected in spinner1 and then read back by the visibility checks
            // at the end of this handler.
            spinner1.setSelection(masschedule[nomraspis][0]); //устанавливаем выбор расписания
            spinner1.setVisibility(View.VISIBLE);

            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);//показать кнопку сохранения расписаний
            btVernutsya2.setVisibility(View.INVISIBLE);//спрятать кнопку Вернуться

            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);

            spinnerSek.setSelection(masschedule[nomraspis][1]); //устанавливаем секунды
            spinnerMin.setSelection(masschedule[nomraspis][2]); //устанавливаем минуты
            spinnerHour.setSelection(masschedule[nomraspis][3]); //устанавливаем час
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]); //устанавливаем день месяца
            spinnerMonth.setSelection(masschedule[nomraspis][5]);

            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // For a mask of 65 (1 + 64), rbSched1 and rbSched7 are checked.
            if ((masschedule[nomraspis][6] & 1) == 1) { //проверка если активен день недели
                rbSched1.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 2) > 0) {
                rbSched2.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 4) > 0) {
                rbSched3.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 8) > 0) {
                rbSched4.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 16) > 0) {
                rbSched5.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 32) > 0) {
                rbSched6.setChecked(true);
            }

            if ((masschedule[nomraspis][6] & 64) > 0) {
                rbSched7.setChecked(true);
            }
            // Mode restore for row 10, as in the other handlers.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] !=1 && masschedule[nomraspis][7] !=2 && masschedule[nomraspis][7]!=0)
            {
                radioGroup.clearCheck();
            }


            spinnerYear.setSelection(masschedule[nomraspis][9]);

            //скрытие опций
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);

            // Type 1 shows seconds only for row 10.
            if (spinner1.getSelectedItemPosition() == 1) { //переключиться на нужное расписание (включать каждую минуту)
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);
            }

            if (spinner1.getSelectedItemPosition() == 3) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                groupWeekDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 4) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 5) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);
            }
            // Type 6 reveals all date and time fields for row 10.
            if (spinner1.getSelectedItemPosition() == 6) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                spinnerMin.setVisibility(View.VISIBLE);

                textView10.setVisibility(View.VISIBLE);
                spinnerHour.setVisibility(View.VISIBLE);
                spinnerMonthDay.setVisibility(View.VISIBLE);
                spinnerMonth.setVisibility(View.VISIBLE);

                tvYear.setVisibility(View.VISIBLE);
                spinnerYear.setVisibility(View.VISIBLE);
            }

        });






        // Commits the edited row in this order: read widgets into the row, store fields 0 to 8,
        // close the editor, redraw all ten summaries, convert to device form, send, and convert
        // back. The mode in column 7 is not read here, because the radio listener already wrote
        // it. Type comes from spinner1, and column 8 becomes nomraspis - 1, so row 1 is sent as 0.
        btSave1.setOnClickListener(view -> { //опросить поля и создать расписание из полученных данных
            //спрятать кнопку
            String msg;
            // Swaps back to the list view's buttons before the data work, so the save button
            // cannot be tapped twice for the same edit.
            btSave1.setVisibility(View.INVISIBLE);
            btVernutsya2.setVisibility(View.VISIBLE);

            // Reading the type from the spinner lets a type changed in the editor take effect even
            // if the row buttons showed another one.
            masschedule[nomraspis][0] = spinner1.getSelectedItemPosition(); //перезапись то как будет активировать расписание

            //записать номер расписания
            masschedule[nomraspis][8] = nomraspis -1;

            // Hidden fields are stored as 0, so visibility set by type decides the data. For
            // example, a type 2 save keeps minutes and seconds but zeroes hour, day, month and
            // year.
            if (spinnerSek.getVisibility() == View.VISIBLE) masschedule[nomraspis][1] = spinnerSek.getSelectedItemPosition(); //Заполнения расписания
            else masschedule[nomraspis][1] = 0;

            // Minutes are kept only for types 2 to 6, where spinnerMin is visible.
            if (spinnerMin.getVisibility() == View.VISIBLE) masschedule[nomraspis][2] = spinnerMin.getSelectedItemPosition();
            else masschedule[nomraspis][2] = 0;

            // Hours are kept only for types 3 to 6.
            if (spinnerHour.getVisibility() == View.VISIBLE) masschedule[nomraspis][3] = spinnerHour.getSelectedItemPosition();
            else masschedule[nomraspis][3] = 0;

            // Day-of-month positions are kept for types 4 to 6; for type 3 this stores 0, which
            // becomes 1 on the way to the device.
            if (spinnerMonthDay.getVisibility() == View.VISIBLE) masschedule[nomraspis][4] = spinnerMonthDay.getSelectedItemPosition();
            else masschedule[nomraspis][4] = 0;

            // Month positions are kept for types 5 and 6.
            if (spinnerMonth.getVisibility() == View.VISIBLE) masschedule[nomraspis][5] = spinnerMonth.getSelectedItemPosition();
            else masschedule[nomraspis][5] = 0;

            // The year position is kept only for type 6; other types send position 0, which
            // becomes the base year after the offset below.
            if (spinnerYear.getVisibility() == View.VISIBLE) masschedule[nomraspis][9] = spinnerYear.getSelectedItemPosition();
            else masschedule[nomraspis][9] = 0;

            // groupWeekDay is visible only for type 3, so every other type stores a mask of 0 in
            // column 6.
            if (groupWeekDay.getVisibility() == View.VISIBLE) //если активирован выбор активации по дням недели
            {
                // Reset first, because the later checkboxes add with +=.
                masschedule[nomraspis][6] = 0;


                // rbSched1 assigns 1 rather than adding; this is correct only because the mask was
                // just reset to 0.
                if (rbSched1.isChecked()) { //вычисления дней недели
                    masschedule[nomraspis][6] = 1;
                    masdninedeli[0] = getString(R.string.s1);
                } else masdninedeli[0] = " ";

                // For rbSched2 and rbSched4 checked and the rest clear, the mask ends as 0 + 2 + 8
                // = 10.
                if ((rbSched2.isChecked())) {
                    masschedule[nomraspis][6] += 2;
                    masdninedeli[1] = getString(R.string.s2);
                } else masdninedeli[1] = " ";

                if ((rbSched3.isChecked())) {
                    masschedule[nomraspis][6] += 4;
                    masdninedeli[2] = getString(R.string.s3);
                } else masdninedeli[2] = " ";

                if ((rbSched4.isChecked())) {
                    masschedule[nomraspis][6] += 8;
                    masdninedeli[3] = getString(R.string.s4);
                } else masdninedeli[3] = " ";

                if ((rbSched5.isChecked())) {
                    masschedule[nomraspis][6] += 16;
                    masdninedeli[4] = getString(R.string.s5);
                } else masdninedeli[4] = " ";

                if ((rbSched6.isChecked())) {
                    masschedule[nomraspis][6] += 32;
                    masdninedeli[5] = getString(R.string.s6);
                } else masdninedeli[5] = " ";

                // rbSched7 contributes 64, the highest bit, so the mask ranges from 0 to 127.
                // masdninedeli ends up holding names for checked days and " " for the others,
                // ready for the summary.
                if ((rbSched7.isChecked())) {
                    masschedule[nomraspis][6] += 64;
                    masdninedeli[6] = getString(R.string.s7);
                } else masdninedeli[6] = " ";
            }
            else masschedule[nomraspis][6] = 0;


            // Stores fields 0 to 9 as strings. The key is device + "masschedule" + row + field, and
            // because the field index is a single digit the keys stay distinct: device 2's row 1
            // field 0 is "2masschedule10" while its row 10 field 0 is "2masschedule100".
            for (int i = 0; i < 10; i++) {  //сохранение данных расписания в локальную память
                msg = Integer.toString(masschedule[nomraspis][i]); //массив в строку
                // Written with apply, so the write finishes in the background. onResume reads
                // these same keys with Integer.parseInt.
                saveDataESP(nomDevice + "masschedule" + nomraspis + i, msg);
            }

            // Closes the editor by hiding every field widget, leaving only the row buttons and the
            // summaries.
            tvSched1.setVisibility(View.INVISIBLE);

            textView10.setVisibility(View.INVISIBLE);

            textView12.setVisibility(View.INVISIBLE);

            textView13.setVisibility(View.INVISIBLE);

            spinnerHour.setVisibility(View.INVISIBLE);
            spinnerMin.setVisibility(View.INVISIBLE);
            spinnerSek.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.INVISIBLE);
            groupWeekDay.setVisibility(View.INVISIBLE);
            spinnerMonthDay.setVisibility(View.INVISIBLE);
            spinnerMonth.setVisibility(View.INVISIBLE);
            spinner1.setVisibility(View.INVISIBLE);
            // Brings back the row buttons hidden when the row was opened.
            groupbt1_bt10.setVisibility(View.VISIBLE);

            // The year widgets are hidden too, so a later button press starts from a clean layout.
            spinnerYear.setVisibility(View.INVISIBLE);

            tvYear.setVisibility(View.INVISIBLE);

            //вывод всех расписаний по номерам

            int editedRow = nomraspis;
            // Redraws all ten summary lines. vivodraspisnaprotivnomerov reads nomraspis, so the
            // field serves as the loop counter and ends at 11. The saved value in editedRow is
            // needed because the send block below uses the edited row.
            for(nomraspis = 1; nomraspis<11; nomraspis++) {
                // Each call picks its tvr view from the current value of nomraspis and writes that
                // row's summary.
                vivodraspisnaprotivnomerov(); //вывод информации о расписании с текущим номером
            }
            // Restores the edited row's number. Without this the send block would index row 11,
            // which is past the end of masschedule.
            nomraspis = editedRow;

            // getSelectedItemPosition is -1 only when spinner1 had no selection, so this block
            // runs after any save with a chosen type, including type 0.
            if (masschedule[nomraspis][0]>=0) //если задан тип расписания
            {
                // Converts positions to the device's 1-based form. Day position 14 becomes 15 and
                // month position 0 becomes 1.
                masschedule[nomraspis][4] += 1; //на контроллер день месяца передаётся с единицы
                masschedule[nomraspis][5] += 1; //месяц тоже с единицы
                // The year position is turned into a full year: position 1 becomes 2025. The next
                // line joins ten values with spaces in this order: index, type, seconds, minutes,
                // hours, day, month, weekday mask, mode, year. For row 2, type 3, 15 s, 30 min, 7
                // h, mask 5, mode 1 and hidden date fields, it gives "1 3 15 30 7 1 1 5 1 2024".
                masschedule[nomraspis][9] += 2024; //год передаётся полностью
                //строка расписания для отправки
                msg = masschedule[nomraspis][8] + " " + masschedule[nomraspis][0] + " " + masschedule[nomraspis][1] + " " + masschedule[nomraspis][2] + " " + masschedule[nomraspis][3] + " " + masschedule[nomraspis][4] + " " + masschedule[nomraspis][5] + " " + masschedule[nomraspis][6] + " " + masschedule[nomraspis][7] + " " + masschedule[nomraspis][9];

                // Chooses the transport from the address stored under "etip" + nomDevice. When it
                // differs from the fixed local address that run posts to, the string goes out over
                // MQTT; when it matches, over HTTP. The two tests cover both cases, so each save
                // is sent exactly once.
                if (!getDataESP("etip" + nomDevice).equals("192.168.4.1")) {


                    // The topic becomes "/" + idesp + "/Schedule". The payload is sent only if the
                    // client is connected; otherwise publish shows a toast and the string is
                    // dropped.
                    publish("/Schedule", msg, idesp);
                }
                // run declares IOException, so the HTTP branch sits in its own try; the request
                // itself is queued and its failures arrive in run's callback, not here.
                try {
                    if (getDataESP("etip" + nomDevice).equals("192.168.4.1")) {

                        // Posts the same space-separated string as the MQTT path, as form field
                        // "mess".
                        run(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (getDataESP("etip" + nomDevice).equals("192.168.4.1")) {

                }

                //возвращаем значения обратно
                masschedule[nomraspis][4] -= 1;
                // Undoes the offsets so the in-memory row holds spinner positions again. A later
                // button press and vivodraspisnaprotivnomerov both index spinners and arrays by
                // these positions, so skipping this would shift the month by one and push the year
                // past the array on the next draw.
                masschedule[nomraspis][5] -= 1;
                // Year returns to its spinner position, for example 2025 back to 1.
                masschedule[nomraspis][9] -= 2024;
            }
            ;

        });

        // Keeps monthday in step with the day spinner while editing. The saved data does not use
        // this field, since the save handler reads the spinner position directly.
        spinnerMonthDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first day, so adding 1 gives the calendar day: position 9
                // gives 10.
                monthday = position + 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Keeps month as the display name of the selected month. Like monthday, it is overwritten
        // by vivodraspisnaprotivnomerov for each row drawn.
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // R.array.spisokMonth must have at least as many entries as the spinner, or this
                // lookup goes out of bounds.
                String[] spisokMonth = getResources().getStringArray(R.array.spisokMonth);
                // The name is looked up by position, so the array's order must match the spinner's
                // list.
                month = spisokMonth[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Keeps year as the display text of the selected year, read from R.array.spisokYear by
        // position.
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The year array must cover every spinner position for this lookup to stay in
                // bounds.
                String[] spisokYear = getResources().getStringArray(R.array.spisokYear);
                year = spisokYear[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Re-lays out the editor whenever the type changes: each branch first hides every field,
        // then shows the ones its type needs. Because save reads only visible fields, this
        // listener also decides what the next save stores for the current row.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                //Обнуляем от ошибок
                if (spinner1.getSelectedItemPosition() == 0){
                    // Type 0 hides every date and time field, so a save stores 0 in all of them.
                    // The radio group is left as it was.
                    tvSched1.setVisibility(View.INVISIBLE);
                    textView10.setVisibility(View.INVISIBLE);
                    textView12.setVisibility(View.INVISIBLE);
                    textView13.setVisibility(View.INVISIBLE);
                    spinnerHour.setVisibility(View.INVISIBLE);
                    spinnerMin.setVisibility(View.INVISIBLE);
                    spinnerSek.setVisibility(View.INVISIBLE);
                    groupWeekDay.setVisibility(View.INVISIBLE);
                    spinnerMonthDay.setVisibility(View.INVISIBLE);
                    spinnerMonth.setVisibility(View.INVISIBLE);
                    spinnerYear.setVisibility(View.INVISIBLE);
                    tvYear.setVisibility(View.INVISIBLE);
                }
                // Type 1 first clears every field, then shows seconds and the radio group, so
                // leftover fields from a wider type are not saved.
                if (spinner1.getSelectedItemPosition() == 1){
                    tvSched1.setVisibility(View.INVISIBLE);
                    textView10.setVisibility(View.INVISIBLE);
                    textView12.setVisibility(View.INVISIBLE);
                    textView13.setVisibility(View.INVISIBLE);
                    spinnerHour.setVisibility(View.INVISIBLE);
                    spinnerMin.setVisibility(View.INVISIBLE);
                    spinnerSek.setVisibility(View.INVISIBLE);
                    groupWeekDay.setVisibility(View.INVISIBLE);
                    spinnerMonthDay.setVisibility(View.INVISIBLE);
                    spinnerMonth.setVisibility(View.INVISIBLE);
                    spinnerYear.setVisibility(View.INVISIBLE);
                    tvYear.setVisibility(View.INVISIBLE);
                    //переключиться на нужное расписание (включать каждую минуту)
                    tvSched1.setVisibility(View.VISIBLE);
                    // Seconds are the only time value for type 1; the summary reads only column 1
                    // for this type.
                    spinnerSek.setVisibility(View.VISIBLE);
                    textView13.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                }
                // Type 2 shows minutes and seconds with their labels, then the radio group.
                if (spinner1.getSelectedItemPosition() == 2) {
                    tvSched1.setVisibility(View.INVISIBLE);
                    textView10.setVisibility(View.INVISIBLE);
                    textView12.setVisibility(View.INVISIBLE);
                    textView13.setVisibility(View.INVISIBLE);
                    spinnerHour.setVisibility(View.INVISIBLE);
                    spinnerMin.setVisibility(View.INVISIBLE);
                    spinnerSek.setVisibility(View.INVISIBLE);
                    groupWeekDay.setVisibility(View.INVISIBLE);
                    spinnerMonthDay.setVisibility(View.INVISIBLE);
                    spinnerMonth.setVisibility(View.INVISIBLE);
                    spinnerYear.setVisibility(View.INVISIBLE);
                    tvYear.setVisibility(View.INVISIBLE);

                    tvSched1.setVisibility(View.VISIBLE);

                    spinnerMin.setVisibility(View.VISIBLE);
                    textView12.setVisibility(View.VISIBLE);

                    spinnerSek.setVisibility(View.VISIBLE);
                    textView13.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                }

                // Type 3 adds hours and the weekday checkboxes. With groupWeekDay visible, save
                // rebuilds column 6 from the boxes.
                if (spinner1.getSelectedItemPosition() == 3) {
                    tvSched1.setVisibility(View.INVISIBLE);
                    textView10.setVisibility(View.INVISIBLE);
                    textView12.setVisibility(View.INVISIBLE);
                    textView13.setVisibility(View.INVISIBLE);
                    spinnerHour.setVisibility(View.INVISIBLE);
                    spinnerMin.setVisibility(View.INVISIBLE);
                    spinnerSek.setVisibility(View.INVISIBLE);
                    groupWeekDay.setVisibility(View.INVISIBLE);
                    spinnerMonthDay.setVisibility(View.INVISIBLE);
                    spinnerMonth.setVisibility(View.INVISIBLE);
                    spinnerYear.setVisibility(View.INVISIBLE);
                    tvYear.setVisibility(View.INVISIBLE);
                    //переключиться на нужное расписание
                    tvSched1.setVisibility(View.VISIBLE);
                    spinnerHour.setVisibility(View.VISIBLE);
                    textView10.setVisibility(View.VISIBLE);

                    spinnerMin.setVisibility(View.VISIBLE);
                    textView12.setVisibility(View.VISIBLE);

                    spinnerSek.setVisibility(View.VISIBLE);
                    textView13.setVisibility(View.VISIBLE);
                    groupWeekDay.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                }
                // Type 4 shows day of month with the time fields; weekdays stay hidden, so their
                // mask is saved as 0.
                if (spinner1.getSelectedItemPosition() == 4) {
                    tvSched1.setVisibility(View.INVISIBLE);
                    textView10.setVisibility(View.INVISIBLE);
                    textView12.setVisibility(View.INVISIBLE);
                    textView13.setVisibility(View.INVISIBLE);
                    spinnerHour.setVisibility(View.INVISIBLE);
                    spinnerMin.setVisibility(View.INVISIBLE);
                    spinnerSek.setVisibility(View.INVISIBLE);
                    groupWeekDay.setVisibility(View.INVISIBLE);
                    spinnerMonthDay.setVisibility(View.INVISIBLE);
                    spinnerMonth.setVisibility(View.INVISIBLE);
                    spinnerYear.setVisibility(View.INVISIBLE);
                    tvYear.setVisibility(View.INVISIBLE);
                    //переключиться на нужное расписание
                    spinnerMonthDay.setVisibility(View.VISIBLE);
                    tvSched1.setVisibility(View.VISIBLE);
                    spinnerHour.setVisibility(View.VISIBLE);
                    textView10.setVisibility(View.VISIBLE);

                    spinnerMin.setVisibility(View.VISIBLE);
                    textView12.setVisibility(View.VISIBLE);

                    spinnerSek.setVisibility(View.VISIBLE);
                    textView13.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                }
                // Type 5 is type 4 plus the month spinner.
                if (spinner1.getSelectedItemPosition() == 5) {
                    tvSched1.setVisibility(View.INVISIBLE);
                    textView10.setVisibility(View.INVISIBLE);
                    textView12.setVisibility(View.INVISIBLE);
                    textView13.setVisibility(View.INVISIBLE);
                    spinnerHour.setVisibility(View.INVISIBLE);
                    spinnerMin.setVisibility(View.INVISIBLE);
                    spinnerSek.setVisibility(View.INVISIBLE);
                    groupWeekDay.setVisibility(View.INVISIBLE);
                    spinnerMonthDay.setVisibility(View.INVISIBLE);
                    spinnerMonth.setVisibility(View.INVISIBLE);
                    spinnerYear.setVisibility(View.INVISIBLE);
                    tvYear.setVisibility(View.INVISIBLE);
                    //переключиться на нужное расписание
                    spinnerMonthDay.setVisibility(View.VISIBLE);
                    tvSched1.setVisibility(View.VISIBLE);
                    spinnerHour.setVisibility(View.VISIBLE);
                    textView10.setVisibility(View.VISIBLE);

                    spinnerMin.setVisibility(View.VISIBLE);
                    textView12.setVisibility(View.VISIBLE);

                    spinnerSek.setVisibility(View.VISIBLE);
                    textView13.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                    spinnerMonth.setVisibility(View.VISIBLE);
                }
                // Type 6 does not hide the year widgets first, but shows them at the end anyway,
                // so the result matches a full reset.
                if (spinner1.getSelectedItemPosition() == 6) {
                    tvSched1.setVisibility(View.INVISIBLE);
                    textView10.setVisibility(View.INVISIBLE);
                    textView12.setVisibility(View.INVISIBLE);
                    textView13.setVisibility(View.INVISIBLE);
                    spinnerHour.setVisibility(View.INVISIBLE);
                    spinnerMin.setVisibility(View.INVISIBLE);
                    spinnerSek.setVisibility(View.INVISIBLE);
                    groupWeekDay.setVisibility(View.INVISIBLE);
                    spinnerMonthDay.setVisibility(View.INVISIBLE);
                    spinnerMonth.setVisibility(View.INVISIBLE);
                    //переключиться на нужное расписание
                    spinnerMonthDay.setVisibility(View.VISIBLE);
                    tvSched1.setVisibility(View.VISIBLE);
                    spinnerHour.setVisibility(View.VISIBLE);
                    textView10.setVisibility(View.VISIBLE);

                    spinnerMin.setVisibility(View.VISIBLE);
                    textView12.setVisibility(View.VISIBLE);

                    spinnerSek.setVisibility(View.VISIBLE);
                    textView13.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                    spinnerMonth.setVisibility(View.VISIBLE);
                    // The year spinner and label are shown only for this type, so only type 6
                    // keeps a non-zero year position.
                    spinnerYear.setVisibility(View.VISIBLE);
                    tvYear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Reloads all ten rows from preferences each time the activity comes to the front, then
     * redraws the summaries. A key that is missing or holds something that is not a number leaves
     * the in-memory value unchanged; on first start that is the array's initial 0.
     */
    @Override
    public void onResume() {
        // Must run first, as Android requires for lifecycle callbacks.
        super.onResume();

        // nomraspis is the loop counter here because vivodraspisnaprotivnomerov reads it. It gets
        // its value back after the loop, and a row open in the editor keeps its unsaved edits.
        int editedRow = nomraspis;
        for (nomraspis = 1; nomraspis < 11; nomraspis++) { //получение сохранённых расписаний для вывода на экран
            if (nomraspis == editedRow && btSave1.getVisibility() == View.VISIBLE) continue;
            // Fields 0 to 9 are read, the same set the save handler writes.
            for (int i=0; i<10; i++)
            {
                 //заполняем массив расписания из локального хранилища
                try {
                    // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                    // string, and the empty catch keeps the previous value. Example: key
                    // "2masschedule36" holding "66" sets device 2's row 3 mask to 66.
                    masschedule[nomraspis][i] = Integer.parseInt(getDataESP((nomDevice + "masschedule" + nomraspis) + i)); //непустое сохранённое значение переводим из строки в число

                }
                catch (NumberFormatException e)
                {}

                // Draws the row after every field is read, so each draw before the last shows a
                // partly loaded row. The draw after field 9 sees fields 0 to 9 of this row.
                vivodraspisnaprotivnomerov();
            }
        }
        nomraspis = editedRow;
    }

    /**
     * Writes the summary of row nomraspis into the matching tvr view. The caller must set
     * nomraspis to 1 to 10; masdninedeli is filled here from the row's own mask. The row's type
     * chooses the text layout and its mode chooses regim.
     */
    private void vivodraspisnaprotivnomerov()
    {
        // Stored day positions start at 0, so position 14 is shown as day 15.
        monthday = masschedule[nomraspis][4]+1; //день месяца хранится с нуля, выводится с единицы
        // The month names come from the same array the month spinner listener uses.
        // The stored position indexes the array directly, so it must be within the array's bounds.
        month = getResources().getStringArray(R.array.spisokMonth)[masschedule[nomraspis][5]];
        year = getResources().getStringArray(R.array.spisokYear)[masschedule[nomraspis][9]];
        //декодируем дни недели в массив
        // For mask 66 only bits 2 and 64 are set, so entries 1 and 6 get the names
        // from s2 and s7 and the other five become " ".
        if ((masschedule[nomraspis][6] & 1) == 1) masdninedeli[0] = getString(R.string.s1); //вычисления дней недели
        else masdninedeli[0] = " ";
        if ((masschedule[nomraspis][6] & 2) > 0) masdninedeli[1] = getString(R.string.s2);
        else masdninedeli[1] = " ";
        if ((masschedule[nomraspis][6] & 4) > 0) masdninedeli[2] = getString(R.string.s3);
        else masdninedeli[2] = " ";
        if ((masschedule[nomraspis][6] & 8) > 0) masdninedeli[3] = getString(R.string.s4);
        else masdninedeli[3] = " ";
        if ((masschedule[nomraspis][6] & 16) > 0) masdninedeli[4] = getString(R.string.s5);
        else masdninedeli[4] = " ";
        if ((masschedule[nomraspis][6] & 32) > 0) masdninedeli[5] = getString(R.string.s6);
        else masdninedeli[5] = " ";
        // The highest bit, 64, fills the last entry of masdninedeli.
        if ((masschedule[nomraspis][6] & 64) > 0) masdninedeli[6] = getString(R.string.s7);
        else masdninedeli[6] = " ";


        // The branches for rows 1 to 10 differ only in which tvr view they write, so layout
        // changes must be repeated in all ten.
        if (nomraspis == 1) { //вывод информации о расписании 1
            // Type 0 means the row has no schedule; the line shows string s19 and no times.
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr1.setVisibility(View.VISIBLE);
                tvr1.setText(getString(R.string.s19));
            }

            // Type 1 shows only the seconds value followed by the mode, for example s11 + " 15" +
            // s12 + " " + regim for 15 seconds.
            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr1.setVisibility(View.VISIBLE);
                // Maps mode 1 to s8, 2 to s9 and 0 to s10. Any other value leaves regim as set by
                // the previous row.
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Row 1 type 1: the text carries only column 1 (seconds) and the mode.
                tvr1.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            // Type 2 shows minutes then seconds. With 30 minutes and 15 seconds the text is s13 +
            // " 30" + s14 + "15" + s12 + " " + regim.
            if (masschedule[nomraspis][0]==2)
            {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Minutes come from column 2 and seconds from column 1, both raw spinner positions
                // used as numbers.
                tvr1.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            // Type 3 lists weekdays from masdninedeli, filled above from this row's mask.
            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // The seven masdninedeli entries are joined with no separator, so an unchecked day
                // adds " " and a checked day adds its s1 to s7 name. Hour, minute and second
                // follow, separated by s16, s14 and s12.
                tvr1.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            // Type 4 shows the 1-based day of month, then hour, minute and second.
            if (masschedule[nomraspis][0]==4)
            {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // monthday was set from column 4 at the top of this method, so a stored 0 shows as
                // 1.
                tvr1.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            // Type 5 shows the month name and day before the time.
            if (masschedule[nomraspis][0]==5) {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // month was looked up from column 5 at the top of this method; position 0 gives
                // the array's first name.
                tvr1.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            // Type 6 shows year, month and day before the time.
            if (masschedule[nomraspis][0]==6) {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // The year string comes from the year array at position column 9, followed by the
                // fixed text "г ".
                tvr1.setText(getString(R.string.s18) + year +"г "+month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }


        // Row 2 uses the same six layouts, written into tvr2.
        if (nomraspis == 2) { //вывод информации о расписании 2
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr2.setVisibility(View.VISIBLE);
                tvr2.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // For row 2 type 1 only the seconds value and the mode text appear.
                tvr2.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Row 2's weekday list comes from masdninedeli, filled from row 2's mask above.
                tvr2.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }

        // Row 3 uses the same layouts, written into tvr3.
        if (nomraspis == 3) { //вывод информации о расписании 3
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr3.setVisibility(View.VISIBLE);
                tvr3.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // With masdninedeli filled from a mask of 5, the list reads the s1 name, " ", the
                // s3 name and four " " entries.
                tvr3.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }


        // Row 4 uses the same layouts, written into tvr4.
        if (nomraspis == 4) { //вывод информации о расписании 4
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr4.setVisibility(View.VISIBLE);
                tvr4.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // For row 4 type 4 with day position 0 and hour 7, the text starts with s15 + "1"
                // + s17 + "7".
                tvr4.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }


        // Row 5 uses the same layouts, written into tvr5.
        if (nomraspis == 5) { //вывод информации о расписании 5
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr5.setVisibility(View.VISIBLE);
                tvr5.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // For row 5 type 5 with month position 2, the month text is the third name in the
                // month array.
                tvr5.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }



        // Row 6 uses the same layouts, written into tvr6.
        if (nomraspis == 6) { //вывод информации о расписании 6
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr6.setVisibility(View.VISIBLE);
                tvr6.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // For row 6 type 6 the line begins with s18, then the year string and "г ", then
                // month, day and time.
                tvr6.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }


        // Row 7 uses the same layouts, written into tvr7.
        if (nomraspis == 7) { //вывод информации о расписании 7
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr7.setVisibility(View.VISIBLE);
                tvr7.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Row 7 type 1: seconds and mode only.
                tvr7.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }



        // Row 8 uses the same layouts, written into tvr8.
        if (nomraspis == 8) { //вывод информации о расписании 8
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr8.setVisibility(View.VISIBLE);
                tvr8.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Row 8 type 4: day of month, then hour, minute and second with their separator
                // strings.
                tvr8.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }


        // Row 9 uses the same layouts, written into tvr9.
        if (nomraspis == 9) { //вывод информации о расписании 9
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr9.setVisibility(View.VISIBLE);
                tvr9.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Row 9 type 5: month name, day and time, then the mode.
                tvr9.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }


        // Row 10, the last, uses the same layouts, written into tvr10.
        if (nomraspis == 10) { //вывод информации о расписании 10
            if (masschedule[nomraspis][0] == 0) //расписание не задано
            {
                tvr10.setVisibility(View.VISIBLE);
                tvr10.setText(getString(R.string.s19));
            }

            if (masschedule[nomraspis][0]==1) //вывод информации с учетом типа расписания и режима
            {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==2)
            {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==3) //по дням недели
            {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Row 10 type 3: the weekday list comes from masdninedeli, then hour, minute,
                // second and mode.
                tvr10.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==4)
            {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==5) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }

            if (masschedule[nomraspis][0]==6) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Row 10 type 6: year, month, day and time in the same order as for the other
                // rows.
                tvr10.setText(getString(R.string.s18) + year +"г "+ month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim);
            }
        }

    }


    //доступ к локальным данным андроид устройства для сохранения информации в приложении и получения данных
    private String getDataESP(String key) {
        // Returns the stored string, or the empty default when the key was never written. Callers
        // either compare the result to a string or parse it, and onResume catches the parse
        // failure.
        return pref.getString(key, "");
    }

    /**
     * Stores one string under one key in the "DataESP" preferences.
     */
    private void saveDataESP(String key, String value) {
        // A new editor per call, so each saved field is a separate edit.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // apply writes the change in memory at once and to disk in the background, so a read right
        // afterwards already sees the new value.
        editor.apply();
    }


    /**
     * Sends message on topic "/" + idesp + typemessage; for idesp "abc" and "/Schedule" the topic
     * is "/abc/Schedule". Without a connection it shows a toast and sends nothing, so the save
     * handler gets no signal of failure.
     */
    public void publish(String typemessage, String message, String idesp) {
        /*
         * Публикация сообщения в тему /<idesp><typemessage>
         * message - пейлоад который нужно передать
         */
        final String fullTopic = "/" + idesp + typemessage;

        // Checked first, so an unconnected client never reaches publish, which would throw.
        if (!mqtt.isConnected()) {
            showToast("Please connect before retry again p");
        } else if (TextUtils.isEmpty(fullTopic) || TextUtils.isEmpty(message)) {
            // Blank topic or payload gets a toast instead of a publish call.
            showToast("Please enter topic and payload!");
        } else {
            // Topic and payload are trimmed, so leading or trailing spaces in idesp or the
            // schedule string are not sent.
            String topic = fullTopic.trim();
            String payload = message.trim();
            try {
                //publish mess
                // The payload is the UTF-8 bytes of the trimmed schedule string; the message keeps
                // Paho's default delivery settings.
                MqttMessage mqttMessage = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
                // The call is asynchronous and no token is kept, so delivery problems after this
                // point are not reported to the user.
                mqtt.publish(topic, mqttMessage);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A long toast with the given text; publish uses it for both of its error cases.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }



    /**
     * Starts an asynchronous connection with the user name and password set on the options. The
     * connect token's callbacks are empty, so the result is not reported on screen.
     */
    private void connectMQTT() {
        //подключение к MQTT-брокеру с логином и паролем, с автоматическим переподключением

        MqttConnectOptions options = new MqttConnectOptions();
        // Credentials are placed on the options before connect, which sends them to the broker.
        options.setUserName("YOUR_MQTT_USER"); //имя пользователя
        options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
        // With automatic reconnect, the client tries to connect again after a lost connection, so
        // later publish calls can succeed again without calling this method.
        options.setAutomaticReconnect(true);
        // With a clean session the broker keeps no state for this client between connections.
        options.setCleanSession(true);

        // connect can throw MqttException at once, for example when the client is already
        // connecting; it is caught and printed.
        try {
            // Returns right away with a token; isConnected stays false until the broker accepts.
            IMqttToken token = mqtt.connect(options);
            // Both callbacks are empty, so success and failure leave the screen unchanged.
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    //отправка расписания http
    void run(String schedule) throws IOException {
        // Makes a new OkHttp client for each request.
        OkHttpClient client = new OkHttpClient();
        // Sends the schedule string as a single form field named "mess", form-URL-encoded.
        FormBody formBody = new FormBody.
                Builder().
                add("mess", schedule).
                build();
        // A POST to a fixed local URL; this path is used only when the device's stored address
        // matches it.
        Request request = new Request.Builder().
                url("http://192.168.4.1/appschedule").
                post(formBody).
                build();

        // Creates the call; nothing is sent until it is enqueued.
        // enqueue runs the request on OkHttp's background threads and returns at once, so the save
        // handler goes on without waiting for a reply.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the call is cancelled and the error is not reported to the user.
                call.cancel();
            }

            // The response is not read, only closed.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();

            }
        });
    }


}
