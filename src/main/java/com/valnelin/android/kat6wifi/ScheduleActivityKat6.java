/*
 * Lets the user edit up to twelve numbered schedule rows, store them, and send the edited row to a
 * device. Each row lives in the masschedule table. A number button copies its row into the
 * spinners, check boxes and radio buttons and shows only the fields that the selected mode uses.
 * btSave1 reads the visible widgets back into the row and stores every cell as a string through
 * saveDataESP. It then turns the date fields into plain numbers and sends the row as one
 * space-separated line, by publish or by run depending on the stored k6etip value. onResume
 * reloads all twelve rows through getDataESP and calls vivodraspisnaprotivnomerov for each row.
 */
package com.valnelin.android.kat6wifi;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Screen state is held in instance fields, not locals, because the many listener lambdas
 * registered in onCreate share them. The most important are the current row number nomraspis and
 * the masschedule table. The number-button handlers and btSave1 change the same views in opposite
 * directions: one opens the editor for a row and the other closes it again.
 */
@SuppressWarnings("unchecked")
public class ScheduleActivityKat6 extends AppCompatActivity {
    /**
     * Set in onCreate from getSharedPreferences with Context.MODE_PRIVATE, so the
     * "DataESP" file is private to this app.
     */
    /**
     * Preferences store used by getDataESP and saveDataESP. It must be assigned before either is
     * called, or they throw NullPointerException.
     */
    SharedPreferences pref;
    /**
     * Created in onCreate with MainActivity.MQTT_ID as the client id. The activity only checks
     * isConnected and calls connectMQTT when that returns false.
     */
    /**
     * MQTT client shared by connectMQTT and publish. It must be created before either method runs.
     */
    private MqttAndroidClient mqtt;
    /**
     * The seven weekday check boxes. rbSched1 to rbSched7 map in order to bits 0x1, 0x2, 0x4, 0x8,
     * 0x10, 0x20 and 0x40 of column 6 of a row. The number-button handlers read these bits and
     * btSave1 writes them.
     */
    CheckBox rbSched1;
    CheckBox rbSched2;
    CheckBox rbSched3;
    CheckBox rbSched4;
    CheckBox rbSched5;
    CheckBox rbSched6;
    CheckBox rbSched7;
    /**
     * The three radio buttons of radioGroup, which encode column 7 of a row: rbSched10 stands for
     * 1, rbSched11 for 0 and rbSched12 for 2. Any other stored value leaves all three unchecked.
     */
    RadioButton rbSched10;
    RadioButton rbSched11;
    RadioButton rbSched12;
    /**
     * bt1 to bt12 each open the editor for the row with the same number, setting nomraspis to 1 to
     * 12 before any widget is touched.
     */
    Button bt1;
    Button bt2;
    Button bt3;
    Button bt4;
    Button bt5;
    Button bt6;
    Button bt7;
    Button bt8;
    Button bt9;
    Button bt10;
    Button bt11;
    Button bt12;
    /**
     * Closes the activity. It is hidden while a row is being edited and shown again by btSave1, so
     * the user can only leave after saving or before opening a row.
     */
    Button btVernutsya2;
    /**
     * Commits the row being edited; it is made visible by every number-button handler and hidden
     * again as its own first step.
     */
    Button btSave1;
    /**
     * The mode selector, stored as column 0. Its position decides which time and date spinners are
     * shown. Positions run from 0, which shows none of them, to 6, which shows all of them plus
     * the year.
     */
    Spinner spinner1;
    /**
     * The positions of spinnerHour, spinnerMin and spinnerSek are stored as columns 3, 2 and 1.
     * Positions, not item texts, are stored, so the stored numbers only make sense together with
     * the spinners' item lists.
     */
    Spinner spinnerHour;
    Spinner spinnerMin;
    Spinner spinnerSek;
    /**
     * The positions of spinnerMonth, spinnerYear and spinnerMonthDay are stored as columns 5, 9
     * and 4. Before sending, btSave1 adds 1 to the month and month-day positions and 2024 to the
     * year position.
     */
    Spinner spinnerMonth;
    Spinner spinnerYear;
    Spinner spinnerMonthDay;
    /**
     * The position of spinnerNomerKanala is stored as column 10 and sent as the last number of the
     * message. Unlike the other spinners, its column is not reset to 0 when the spinner is hidden.
     */
    Spinner spinnerNomerKanala;
    /**
     * A label shown whenever mode 1 or higher is selected, together with the time spinners.
     */
    TextView tvSched1;
    /**
     * Looked up in onCreate; their visibility is controlled only through grouptvr1_tvr10, which is
     * shown while no row is being edited.
     */
    /**
     * One output line per schedule row: tvrN receives row N when nomraspis equals N. The display
     * method only makes these views visible and sets their text; it never hides them.
     */
    TextView tvr1, tvr2, tvr3, tvr4, tvr5, tvr6, tvr7, tvr8, tvr9, tvr10, tvr11, tvr12;
    /**
     * Labels that go with the time spinners. The handlers show textView13 with spinnerSek,
     * textView12 with spinnerMin and textView10 with spinnerHour.
     */
    TextView textView10;
    TextView textView12;
    TextView textView13;
    /**
     * Shows the number of the row being edited as text, for example "7" after bt7. Each
     * number-button handler sets it together with nomraspis so the two always agree.
     */
    TextView textView14;
    TextView tvDebug;
    TextView tvNomerKanala;
    TextView tvYear;
    /**
     * A ConstraintLayout Group around the weekday check boxes. setVisibility on a Group applies to
     * every view it references, so one call shows or hides all seven boxes. btSave1 only reads the
     * boxes while this group is visible.
     */
    Group groupWeekDay;
    /**
     * The group of number buttons, hidden while a row is open so another row cannot be opened
     * before the current one is saved. btSave1 makes it visible again.
     */
    Group groupbt1_bt10;
    /**
     * The list area, visible in the resting state and hidden while a row is open in the editor.
     */
    Group grouptvr1_tvr10;
    /**
     * The row being edited, 1 to 12. Many handlers index masschedule with it, so it must be set
     * before any widget change that fires the radioGroup listener. onResume and btSave1 also use
     * it as a loop counter. onResume leaves it at 13, and btSave1 saves and restores it around its
     * loop.
     */
    /**
     * Selects which schedule row the display method renders and which TextView, tvr1 to tvr12,
     * receives it. The default 1 picks row 1 and tvr1. Values outside 1 to 12 update no view, but
     * the method still reads masschedule at that index, so the index must lie inside the array.
     */
    int nomraspis = 1;
    /**
     * Thirteen rows of eleven ints; the handlers here use rows 1 to 12, so the row index matches
     * the button number. Columns: 0 mode, 1 spinnerSek, 2 spinnerMin, 3 spinnerHour, 4
     * spinnerMonthDay, 5 spinnerMonth, 6 weekday bit mask, 7 radio choice, 8 row number minus one,
     * 9 spinnerYear, 10 spinnerNomerKanala. Cells hold spinner positions, so a fresh table of
     * zeros selects the first item everywhere.
     */
    /**
     * Schedule table indexed by row number. The display method reads column 0 (type); columns 1, 2
     * and 3 (numbers printed as they are); column 4 (a day index shown plus one); column 5 (month
     * index); column 7 (mode); column 9 (year index); and column 10 (shown as k plus one). Each
     * row it renders therefore needs at least 11 columns.
     */
    int[][] masschedule = new int[13][11];
    /**
     * Read from the intent extras in onCreate under the key "nomEkrana".
     */
    /**
     * Screen identifier placed in front of every preferences key by getDataESP and saveDataESP.
     * Java string concatenation turns a null value into the text "null" within the key.
     */
    String nomEkrana;
    /**
     * Scratch values shared by every call of the display method: regim holds the mode text, and
     * month and year hold names looked up from resource arrays. Because they are fields and not
     * locals, a mode value that matches none of the three cases leaves regim holding the text from
     * an earlier call.
     */
    /**
     * year, month and monthday are set by the item-selected listeners of spinnerYear, spinnerMonth
     * and spinnerMonthDay. Only masschedule is saved and sent.
     */
    String regim, month, year;
    /**
     * Day of month for display, computed as column 4 plus one. A stored 0 prints as 1, and a
     * stored 14 prints as 15.
     */
    Integer monthday;
    /**
     * Seven weekday labels, one per check box. Each entry holds the matching R.string.s1 to s7
     * text when its bit is set and a single space otherwise. onResume refills it for each row just
     * before calling vivodraspisnaprotivnomerov for that row.
     */
    /**
     * Day fragments printed by type 3 rows. Entries 0 to 6 are concatenated back to back with no
     * separator, so the array needs at least seven elements, or that branch throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] masdninedeli = new String[7];

    /**
     * Binds all widgets, hides the editor controls, reads the intent extras, starts the MQTT
     * connection when needed and registers every listener. Nothing is loaded here; the table is
     * filled in onResume, which the platform calls after onCreate.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; without the layout set, each lookup would
        // return null and the first setVisibility call would throw.
        setContentView(R.layout.activity_schedule_kat6);
        //Получаю объект - группа
        groupWeekDay = findViewById(R.id.groupWeekDay);
        groupbt1_bt10 = findViewById(R.id.groupbt1_bt10);
        grouptvr1_tvr10 = findViewById(R.id.grouptvr1_tvr10);
        //Получаю объекты - кнопки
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
        bt11 = findViewById(R.id.bt11);
        bt12 = findViewById(R.id.bt12);
        btSave1 = findViewById(R.id.btSave1);
        btVernutsya2 = findViewById(R.id.btVernutsya2);
        //Получаю объекты - спинернеры (Спинернер это выпадающий список значений)
        spinnerHour = findViewById(R.id.spinnerHour);
        spinnerMin = findViewById(R.id.spinnerMin);
        spinnerSek = findViewById(R.id.spinnerSek);
        spinner1 = findViewById(R.id.spinner1);
        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerMonthDay = findViewById(R.id.spinnerMonthDya);
        spinnerYear = findViewById(R.id.spinnerYear);
        spinnerNomerKanala = findViewById(R.id.spinnerNomerKanala);
        //получаю объекты - RadioButton (Переключатель)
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
        //Получаем объекты TextView
        tvSched1 = findViewById(R.id.tvSched1);

        // textView10 and textView14 are looked up twice; each second lookup returns the same view
        // and changes nothing.
        textView14 = findViewById(R.id.textView14);
        textView10 = findViewById(R.id.textView10);
        textView10 = findViewById(R.id.textView10);
        textView12 = findViewById(R.id.textView12);
        textView13 = findViewById(R.id.textView13);
        textView14 = findViewById(R.id.textView14);
        tvYear = findViewById(R.id.tvYear);
        tvNomerKanala = findViewById(R.id.tvNomerKanala);

        tvr1 = findViewById(R.id.tvr1);
        tvr2 = findViewById(R.id.tvr2);
        tvr3 = findViewById(R.id.tvr3);
        tvr4 = findViewById(R.id.tvr4);
        tvr5 = findViewById(R.id.tvr5);
        tvr6 = findViewById(R.id.tvr6);
        tvr7 = findViewById(R.id.tvr7);
        tvr8 = findViewById(R.id.tvr8);
        tvr9 = findViewById(R.id.tvr9);
        tvr10 = findViewById(R.id.tvr10);
        tvr11 = findViewById(R.id.tvr11);
        tvr12 = findViewById(R.id.tvr12);

        tvDebug = findViewById(R.id.tvDebug);

        //получаю объекты RadioGroup (Группа переключетелей)
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // Resting state: only the list group and the controls the layout shows by default are
        // visible. The number-button handlers only ever turn fields on, so they rely on this
        // hidden start, and on btSave1 hiding the same set again.
        tvSched1.setVisibility(View.INVISIBLE);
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
        spinnerYear.setVisibility(View.INVISIBLE);
        spinnerYear.setVisibility(View.INVISIBLE);
        tvNomerKanala.setVisibility(View.INVISIBLE);
        // Shows the list of saved rows until a number button is pressed.
        grouptvr1_tvr10.setVisibility(View.VISIBLE);
        //Получаю данные сохранённые на телефоне ( в SharedPreferences)
        pref = getSharedPreferences(MessagingOptionsKt.APP_PREFERENCES, MODE_PRIVATE);
        // k6idesp is captured by the btSave1 lambda and passed to publish as the third argument.
        // nomEkrana is kept in a field.
        Bundle extras = getIntent().getExtras();
        String k6idesp = extras.getString("k6idesp");
        nomEkrana = extras.getString("nomEkrana");
        //Проверка подключения к MQTT
        mqtt = new MqttAndroidClient(this, "ssl://broker.example:8883", MainActivity.MQTT_ID);
        if (!mqtt.isConnected()) {
            //Если не подключены к MQTT
            connectMQTT(); //запускаем функцию соединения к MQTT
        }
        //Если изменилось состояние переключателя (РадиоГруппы) запускаю процедуры
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                //checkedId - это id переключателя который был нажат
                switch (checkedId) {
                    case R.id.rbSched10:
                        //Какое будет событие если нажат 10 переключатель
                        masschedule[nomraspis][7] = 1;
                        break;
                    case R.id.rbSched11:
                        masschedule[nomraspis][7] = 0;
                        break;
                    case R.id.rbSched12:
                        masschedule[nomraspis][7] = 2;
                        break;
                }
            }
        });
        //### Обозначаю и инетриализурую кнопку vernutsya2
        btVernutsya2.setOnClickListener(view -> {
            //Этим действием вернёмся на предыдущий экран
            finish();
        });
        // Opens row 1. It applies the stored spinner positions and hides the spinners once, then
        // shows the editor. Like every number handler, it copies the row into the widgets and
        // shows the fields that belong to the stored mode.
        bt1.setOnClickListener(view -> {
            nomraspis = 1;
            // Every spinner gets the position stored in its column. A stored value outside a
            // spinner's item range is not checked here.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerSek.setVisibility(View.INVISIBLE);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerMin.setVisibility(View.INVISIBLE);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerHour.setVisibility(View.INVISIBLE);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonthDay.setVisibility(View.INVISIBLE);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            spinnerMonth.setVisibility(View.INVISIBLE);
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerYear.setVisibility(View.INVISIBLE);
            // Column 10 is applied here while the channel spinner is still hidden; it is shown a
            // few steps below.
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            // textView14 shows "1" so the user can see which row is open.
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("1");


            // Hiding the number buttons prevents a second row from being opened before this one is
            // saved.
            groupbt1_bt10.setVisibility(View.INVISIBLE);

            // Resetting spinner1 again before the cascade makes sure getSelectedItemPosition below
            // reflects row 1's stored mode.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            btSave1.setVisibility(View.VISIBLE);
            // Hiding the back button means btSave1 is the only way out of the editor.
            btVernutsya2.setVisibility(View.INVISIBLE);
            // The radio group is shown for every mode, including 0.
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Decodes the weekday mask. For example, a stored 0x45 (69) has bits 0x1, 0x4 and 0x40
            // set, so rbSched1, rbSched3 and rbSched7 are checked. The "== 1" test on bit 0x1 and
            // the "> 0" tests on the other bits are both single-bit tests.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Restores the radio choice from column 7. A new row holds 0, so rbSched11 is checked.
            // Each setChecked call also fires the radioGroup listener, which writes the same value
            // back.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            // Values other than 0, 1 and 2 leave no radio button checked.
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            // The year position is applied again after the radio buttons; spinnerYear itself stays
            // hidden unless mode 6 shows it.
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            // The list area is hidden while the editor is open and shown again only when btSave1
            // resets the screen.
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Shows the fields for the stored mode, each mode a larger set: 1 spinnerSek; 2
            // spinnerSek and spinnerMin; 3 adds spinnerHour and the weekday group; 4 has the three
            // time spinners and spinnerMonthDay; 5 adds spinnerMonth; 6 adds spinnerYear. btSave1
            // stores only visible spinners, so this choice also decides which columns survive the
            // next save.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 2 with the same steps as bt1. After a save this row is stored under keys
        // "k6masschedule020" to "k6masschedule0210", and its message starts with column 8 = 1.
        bt2.setOnClickListener(view -> {
            nomraspis = 2;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("2");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // The mode goes in first, so the cascade at the end of this handler reads row 2's mode
            // and not the position left over from the last row.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);
            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Same weekday decoding as in bt1, after every box is cleared.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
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
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            // The channel spinner is restored here, while bt1 restores it before showing the
            // editor; both leave it visible.
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Same mode cascade as in bt1, driven by row 2's stored column 0.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 3. For example, with mode 3 stored, spinnerSek, spinnerMin, spinnerHour and
        // the weekday group are shown, and a save keeps columns 1 to 3 and 6 while zeroing 4, 5
        // and 9.
        bt3.setOnClickListener(view -> {
            nomraspis = 3;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("3");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Setting nomraspis before this line matters: spinner1 and the radio buttons are
            // refreshed from masschedule[3], and any radio listener call during the refresh also
            // writes into row 3.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Column 6 of row 3 restores the weekday boxes; a row never saved in mode 3 holds 0
            // here, so no box is checked.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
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
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            // Column 9 holds the year position for mode 6 rows and 0 for all other modes.
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // Mode 3 is the only mode that shows groupWeekDay, so only in mode 3 does btSave1 read
            // the check boxes into column 6.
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
            // year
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
        // Opens row 4; the row is later saved under keys "k6masschedule040" to
        // "k6masschedule0410", with column 8 set to 3.
        bt4.setOnClickListener(view -> {
            nomraspis = 4;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("4");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Loads the stored mode for row 4 into spinner1 before the mode-dependent visibility
            // checks at the end of this handler.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Rebuilds the weekday ticks for row 4 from its bit mask in column 6.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Radio state for row 4; rbSched10 for 1, rbSched12 for 2, rbSched11 for 0.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            if (spinner1.getSelectedItemPosition() == 1) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView13.setVisibility(View.VISIBLE);
            }
            if (spinner1.getSelectedItemPosition() == 2) {
                tvSched1.setVisibility(View.VISIBLE);
                spinnerSek.setVisibility(View.VISIBLE);
                textView12.setVisibility(View.VISIBLE);
                // Mode 2 shows minutes and seconds only. After a save, columns 3, 4, 5, 6 and 9 of
                // this row become 0.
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
            // Mode 4 shows spinnerMonthDay but not the weekday group, so saving in mode 4 writes 0
            // to column 6.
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
            // year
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
        // Opens row 5. Its message, once saved, begins with 4, the value btSave1 puts in column 8
        // as nomraspis - 1.
        bt5.setOnClickListener(view -> {
            nomraspis = 5;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("5");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Mode first, so the visibility cascade below reads row 5's mode.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Weekday bits of row 5; for example, a stored 0x12 (18) checks rbSched2 and rbSched5.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Column 7 of row 5 selects one radio button, or none for an unknown value.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            // Year and channel positions are applied before the cascade; spinnerYear is hidden
            // again right after and shown only for mode 6.
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // Mode 5 shows month and month-day along with the time spinners; the year stays
            // hidden, so its column saves as 0.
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
            // year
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
        // Opens row 6 in the editor. It is saved under keys "k6masschedule060" to
        // "k6masschedule0610" and sent with column 8 = 5.
        bt6.setOnClickListener(view -> {
            nomraspis = 6;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("6");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // spinner1 gets row 6's mode; the check at the end of this handler reads it back
            // immediately.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Restores each weekday tick from its own bit of row 6's mask.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Column 7 choice for row 6. These setChecked calls rely on nomraspis already being 6
            // so the listener writes to the right row.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }

            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Visibility cascade for row 6's stored mode; position 0 shows none of the time
            // fields.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 7; the row is persisted under keys "k6masschedule070" to "k6masschedule0710"
        // and sent with column 8 = 6.
        bt7.setOnClickListener(view -> {
            nomraspis = 7;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("7");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Mode of row 7 goes to spinner1 before anything reads getSelectedItemPosition.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Decodes row 7's weekday mask; 0x7F (127) would tick all seven boxes.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Restores the radio choice stored for row 7.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }

            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Shows row 7's mode fields. Because btSave1 hid everything, only the fields listed in
            // the matching branch end up visible.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 8, sent with column 8 = 7 and persisted under keys "k6masschedule080" to
        // "k6masschedule0810".
        bt8.setOnClickListener(view -> {
            nomraspis = 8;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("8");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Stored mode of row 8 into spinner1, ahead of the mode checks below.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Weekday mask of row 8. The 0x08 literal below has the same value as 0x8.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x08) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Radio choice of row 8 from column 7.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }

            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Visibility cascade for row 8's mode.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 9, the last row whose keys use the zero padding, for example
        // "k6masschedule099" for column 9 and "k6masschedule0910" for column 10.
        bt9.setOnClickListener(view -> {
            nomraspis = 9;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("9");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Row 9's mode into spinner1 first, as in the other number handlers.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Weekday mask of row 9 back into the check boxes.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Radio choice of row 9 from column 7.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }

            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Shows row 9's mode fields.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 10. From here on, keys have no padding: this row is stored under
        // "k6masschedule100" to "k6masschedule1010". textView14 shows "10".
        bt10.setOnClickListener(view -> {
            nomraspis = 10;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("10");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Row 10's mode goes into spinner1 before the mode checks.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Weekday mask of row 10 into the check boxes.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Radio choice of row 10.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Visibility cascade for row 10's mode.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 11, stored under keys "k6masschedule110" to "k6masschedule1110" and sent with
        // column 8 = 10.
        bt11.setOnClickListener(view -> {
            nomraspis = 11;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("11");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Row 11's mode into spinner1 before the cascade.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Weekday mask of row 11 into the check boxes.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Radio choice of row 11.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Visibility cascade for row 11's mode.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Opens row 12, the highest row; keys run from "k6masschedule120" to "k6masschedule1210"
        // and column 8 is 11.
        bt12.setOnClickListener(view -> {
            nomraspis = 12;
            textView14.setVisibility(View.VISIBLE);
            textView14.setText("12");

            groupbt1_bt10.setVisibility(View.INVISIBLE);
            // Row 12's mode into spinner1 first.
            spinner1.setSelection(masschedule[nomraspis][0]);
            spinner1.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvNomerKanala.setVisibility(View.VISIBLE);
            spinnerNomerKanala.setVisibility(View.VISIBLE);

            btSave1.setVisibility(View.VISIBLE);
            btVernutsya2.setVisibility(View.INVISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            spinnerSek.setSelection(masschedule[nomraspis][1]);
            spinnerMin.setSelection(masschedule[nomraspis][2]);
            spinnerHour.setSelection(masschedule[nomraspis][3]);
            spinnerMonthDay.setSelection(masschedule[nomraspis][4]);
            spinnerMonth.setSelection(masschedule[nomraspis][5]);
            for (CheckBox day : new CheckBox[]{rbSched1, rbSched2, rbSched3, rbSched4, rbSched5, rbSched6, rbSched7}) day.setChecked(false);
            // Weekday mask of row 12 into the check boxes.
            if ((masschedule[nomraspis][6] & 0x1) == 1) {
                rbSched1.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x2) > 0) {
                rbSched2.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x4) > 0) {
                rbSched3.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x8) > 0) {
                rbSched4.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x10) > 0) {
                rbSched5.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x20) > 0) {
                rbSched6.setChecked(true);
            }
            if ((masschedule[nomraspis][6] & 0x40) > 0) {
                rbSched7.setChecked(true);
            }
            // Radio choice of row 12.
            if (masschedule[nomraspis][7] == 1) {
                rbSched10.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 2) {
                rbSched12.setChecked(true);
            }
            if (masschedule[nomraspis][7] == 0) {
                rbSched11.setChecked(true);
            }
            if (masschedule[nomraspis][7] != 1 && masschedule[nomraspis][7] != 2 && masschedule[nomraspis][7] != 0) {
                radioGroup.clearCheck();
            }
            spinnerYear.setSelection(masschedule[nomraspis][9]);
            spinnerNomerKanala.setSelection(masschedule[nomraspis][10]);
            spinnerYear.setVisibility(View.INVISIBLE);
            grouptvr1_tvr10.setVisibility(View.INVISIBLE);
            // Visibility cascade for row 12's mode.
            if (spinner1.getSelectedItemPosition() == 1) {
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
            // year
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
        // Saves the open row in a fixed order. It reads the widgets into masschedule[nomraspis],
        // then stores every cell with saveDataESP, resets the screen, and calls
        // vivodraspisnaprotivnomerov for all twelve rows. Last, it sends the row as one text line
        // with the date columns turned into plain numbers. Column 7 is not read here because the
        // radio listener already keeps it current.
        btSave1.setOnClickListener(view -> {

            btSave1.setVisibility(View.INVISIBLE);
            btVernutsya2.setVisibility(View.VISIBLE);
            // The mode is taken as the spinner position, for example 3 for the fourth item of
            // spinner1.
            masschedule[nomraspis][0] = spinner1.getSelectedItemPosition();
            // Column 8 is the row number counted from 0, so row 1 is sent as 0 and row 12 as 11.
            masschedule[nomraspis][8] = nomraspis - 1;
            // Visibility decides what is stored: a hidden spinner saves 0 whatever its position.
            // The mode cascade in the number handlers and in the spinner1 listener therefore also
            // sets which columns are kept.
            if (spinnerSek.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][1] = spinnerSek.getSelectedItemPosition();
            } else {
                masschedule[nomraspis][1] = 0;
            }
            if (spinnerMin.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][2] = spinnerMin.getSelectedItemPosition();
            } else {
                masschedule[nomraspis][2] = 0;
            }
            if (spinnerHour.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][3] = spinnerHour.getSelectedItemPosition();
            } else {
                masschedule[nomraspis][3] = 0;
            }
            if (spinnerMonthDay.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][4] = spinnerMonthDay.getSelectedItemPosition();
            } else {
                masschedule[nomraspis][4] = 0;
            }
            if (spinnerMonth.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][5] = spinnerMonth.getSelectedItemPosition();
            } else {
                masschedule[nomraspis][5] = 0;
            }
            // The year is kept only when spinnerYear is visible, which only mode 6 does; all other
            // modes store 0 and are later sent as 2024.
            if (spinnerYear.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][9] = spinnerYear.getSelectedItemPosition();
            } else {
                masschedule[nomraspis][9] = 0;
            }
            // Without an else branch, a hidden channel spinner leaves the old column 10 untouched
            // instead of zeroing it.
            if (spinnerNomerKanala.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][10] = spinnerNomerKanala.getSelectedItemPosition();
            }
            // Builds the weekday mask by adding each checked box's bit. Each bit is added at most
            // once, so the sum equals a bitwise OR. Example: rbSched1, rbSched3 and rbSched7 give
            // 0x1 + 0x4 + 0x40 = 0x45 (69). masdninedeli gets the label text for the same days.
            if (groupWeekDay.getVisibility() == View.VISIBLE) {
                masschedule[nomraspis][6] = 0;
                if (rbSched1.isChecked()) {
                    // The first box assigns instead of adding; this is safe because column 6 was
                    // set to 0 just above.
                    masschedule[nomraspis][6] = 0x1;
                    masdninedeli[0] = getString(R.string.s1);
                } else
                    masdninedeli[0] = " ";
                if (rbSched2.isChecked()) {
                    masschedule[nomraspis][6] = masschedule[nomraspis][6] + 0x2;
                    masdninedeli[1] = getString(R.string.s2);
                } else
                    masdninedeli[1] = " ";
                if (rbSched3.isChecked()) {
                    masschedule[nomraspis][6] = masschedule[nomraspis][6] + 0x4;
                    masdninedeli[2] = getString(R.string.s3);
                } else
                    masdninedeli[2] = " ";
                if (rbSched4.isChecked()) {
                    masschedule[nomraspis][6] = masschedule[nomraspis][6] + 0x8;
                    masdninedeli[3] = getString(R.string.s4);
                } else
                    masdninedeli[3] = " ";
                if (rbSched5.isChecked()) {
                    masschedule[nomraspis][6] = masschedule[nomraspis][6] + 0x10;
                    masdninedeli[4] = getString(R.string.s5);
                } else
                    masdninedeli[4] = " ";
                if (rbSched6.isChecked()) {
                    masschedule[nomraspis][6] = masschedule[nomraspis][6] + 0x20;
                    masdninedeli[5] = getString(R.string.s6);
                } else
                    masdninedeli[5] = " ";
                if (rbSched7.isChecked()) {
                    masschedule[nomraspis][6] = masschedule[nomraspis][6] + 0x40;
                    masdninedeli[6] = getString(R.string.s7);
                } else
                    masdninedeli[6] = " ";
            } else {
                // Outside mode 3 no weekdays apply, so the mask is stored as 0.
                masschedule[nomraspis][6] = 0;
            }
            // Stores all eleven columns as decimal strings. The row number gets a leading zero
            // below 10, so row 3 column 10 becomes key "k6masschedule0310" and row 12 column 5
            // becomes "k6masschedule125". These are the keys onResume reads back.
            for (int i = 0; i < masschedule[nomraspis].length; i++) {
                String STRmasschedule = Integer.toString(masschedule[nomraspis][i]);
                String nasroike;
                // The zero padding keeps keys distinct: row 1 column 10 is "k6masschedule0110"
                // while row 11 column 0 is "k6masschedule110".
                if (nomraspis < 10)
                    nasroike = "k6masschedule0" + nomraspis + i;
                else
                    nasroike = "k6masschedule" + nomraspis + i;
                saveDataESP(nasroike, STRmasschedule);
            }
            // Returns to the resting layout, the same set of views hidden in onCreate, so the next
            // number-button handler starts with all fields off.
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
            tvNomerKanala.setVisibility(View.INVISIBLE);
            spinnerNomerKanala.setVisibility(View.INVISIBLE);
            // Only after the save are the number buttons shown again, so the user can pick another
            // row.
            groupbt1_bt10.setVisibility(View.VISIBLE);
            spinnerYear.setVisibility(View.INVISIBLE);
            tvYear.setVisibility(View.INVISIBLE);
            // The loop uses the nomraspis field as its counter and ends with it at 13, which would
            // overrun masschedule[nomraspis] below. editedRow keeps the row just edited so it can be
            // restored.
            int editedRow = nomraspis;
            for (nomraspis = 1; nomraspis < 13; nomraspis++) {
                vivodraspisnaprotivnomerov();
            }
            nomraspis = editedRow;
            // Spinner positions are never negative unless nothing is selected (-1). In practice
            // the row is sent unless spinner1 had no selection.
            if (masschedule[nomraspis][0] >= 0) {
                // Turns positions into the values the message carries: month-day and month
                // positions become 1-based numbers and the year position becomes a year. Example:
                // positions 0, 0, 0 are sent as 1, 1, 2024.
                masschedule[nomraspis][4] = masschedule[nomraspis][4] + 1;
                masschedule[nomraspis][5] = masschedule[nomraspis][5] + 1;
                masschedule[nomraspis][9] = masschedule[nomraspis][9] + 2024;

                // Field order of the message: column 8, 0, 1, 2, 3, 4, 5, 6, 7, 9, 10. Example:
                // row 3 stored as {3,15,30,8,0,0,5,1,2,0,1} is sent as "2 3 15 30 8 1 1 5 1 2024
                // 1".
                String msg = masschedule[nomraspis][8] + " " + masschedule[nomraspis][0] + " " + masschedule[nomraspis][1] + " " + masschedule[nomraspis][2] + " " + masschedule[nomraspis][3] + " " + masschedule[nomraspis][4] + " " +
                        masschedule[nomraspis][5] + " " + masschedule[nomraspis][6] + " " + masschedule[nomraspis][7] + " " + masschedule[nomraspis][9] + " " + masschedule[nomraspis][10];

                // Chooses the route by the stored k6etip value. For any value other than the fixed
                // one in the test, the line is published to "/Schedule" with the device id from
                // the intent.
                if (!getDataESP("k6etip").equals("192.168.4.1"))
                    publish("/Schedule", msg, k6idesp);

                // When k6etip equals that fixed value, run sends the line instead. An IOException
                // from it is only printed, so a failed send leaves no trace on the screen and the
                // row stays saved.
                try {
                    if(getDataESP("k6etip").equals("192.168.4.1"))
                        run(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Undoes the +1, +1 and +2024 so the table again holds spinner positions. The next
                // number-button handler passes these cells straight to setSelection and would
                // otherwise select items out of range.
                masschedule[nomraspis][4] = masschedule[nomraspis][4] - 1;
                masschedule[nomraspis][5] = masschedule[nomraspis][5] - 1;
                masschedule[nomraspis][9] = masschedule[nomraspis][9] - 2024;
            }

        });
        //### Описываю событие onItemSelected = при выборе дня месяца из списка вызываю функцию
        spinnerMonthDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the 1-based day for the selected position, so the first item (position 0)
            // gives 1 and position 30 gives 31.
            public void onItemSelected(AdapterView<?> parent,
                                       View itemSelected, int selectedItemPosition, long selectedId) {
                monthday = selectedItemPosition + 1;
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //### Описываю событие onItemSelected = при выборе месяца из списка вызываю функцию
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> parent,
                                       View itemSelected, int selectedItemPosition, long selectedId) {
                // Looks up the month text by position in R.array.spisokMonth, so the array must
                // have at least as many entries as the spinner.
                String[] spisokMonth = getResources().getStringArray(R.array.spisokMonth);
                month = spisokMonth[selectedItemPosition];
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //### Описываю событие onItemSelected = при выборе года из списка вызываю функцию
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View itemSelected, int selectedItemPosition, long selectedId) {
                // Year text is taken from R.array.spisokYear at the same index as the spinner
                // position.
                String[] spisokYear = getResources().getStringArray(R.array.spisokYear);
                year = spisokYear[selectedItemPosition];
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        //### Описываю событие onItemSelected = при выборе режима из списка вызываю функцию
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs when the user changes the mode and when setSelection changes the position. It
            // first hides every time and date field and then shows the set for the new position,
            // so switching modes never leaves old fields visible. These visibility changes decide
            // which columns btSave1 keeps.
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> parent,
                                       View itemSelected, int selectedItemPosition, long selectedId) {

                // Mode 0 hides every time and date field and leaves the radio group as it was.
                if (spinner1.getSelectedItemPosition() == 0) {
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
                // Mode 1 shows only spinnerSek with its labels. A save in this mode keeps column 1
                // and zeroes columns 2 to 6 and 9.
                if (spinner1.getSelectedItemPosition() == 1) {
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
                    spinnerSek.setVisibility(View.VISIBLE);
                    textView13.setVisibility(View.VISIBLE);
                    // Unlike mode 0, each mode from 1 up also makes the radio group visible.
                    radioGroup.setVisibility(View.VISIBLE);
                }
                // Mode 2 adds spinnerMin and textView12 to the mode 1 set.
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
                // Mode 3 shows hours, minutes, seconds and the weekday group; it is the only
                // branch that shows groupWeekDay, so it is the only mode whose save reads the
                // check boxes.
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
                // Mode 4 replaces the weekday group with spinnerMonthDay, so the saved column 6
                // becomes 0 and column 4 keeps the month-day position.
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
                // Mode 5 is mode 4 plus spinnerMonth.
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
                // Mode 6 is mode 5 plus spinnerYear and tvYear. The year is not hidden first,
                // since it is shown at the end of this branch anyway.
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
                    spinnerYear.setVisibility(View.VISIBLE);
                    tvYear.setVisibility(View.VISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Reloads all twelve rows from storage each time the screen comes back to the front, and
     * refreshes the list with vivodraspisnaprotivnomerov after each row. Because onResume follows
     * onCreate, this is also the first load of the table. It uses nomraspis as the row counter and
     * then gives it back its value, so a row open in the editor stays open, with its unsaved edits.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onResume() {
        super.onResume();
        int editedRow = nomraspis;
        // Starts at row 1; row 0 is not loaded.
        nomraspis = 1;
        while(nomraspis < 13) {
            if (nomraspis == editedRow && btSave1.getVisibility() == View.VISIBLE) { nomraspis++; continue; }
            // Reads columns 0 to 10 using the same zero-padded keys that btSave1 writes, for
            // example "k6masschedule0410" for row 4 column 10.
            for (int i = 0; i < masschedule[nomraspis].length; i++) {
                // Integer.parseInt throws NumberFormatException for null or non-numeric text. The
                // catch then leaves that cell at its old value, which is 0 on the first start
                // because a new int array is zero-filled.
                try {
                    if (nomraspis < 10)
                        masschedule[nomraspis][i] = Integer.parseInt(getDataESP("k6masschedule0" + nomraspis + i));
                    else
                        masschedule[nomraspis][i] = Integer.parseInt(getDataESP("k6masschedule" + nomraspis + i));
                } catch (NumberFormatException e) {
                    //Если возьникла ошибка
                }

            }
            // Runs once per row, after all eleven columns of that row are in place.
            vivodraspisnaprotivnomerov();
            // Stops after row 12.
            nomraspis++;
        }
        nomraspis = editedRow;
    }

    /*
     * Turns one row of an integer schedule table into a line of text in one of twelve TextViews,
     * stores per-screen strings in SharedPreferences, and talks to the device over MQTT and over an
     * HTTP form post. The display method reads the row chosen by nomraspis, together with shared day,
     * month and year lookups, so masschedule and the twelve views must be set before it runs;
     * it fills masdninedeli from the row's own mask. Preference keys and MQTT topics both start with a screen identifier, which keeps entries
     * for different screens under separate keys and topics. The MQTT client must exist, and
     * connectMQTT must have succeeded, before publish sends anything. run posts on its own, on
     * OkHttp's background threads.
     */
    // Fills the TextView of schedule row nomraspis: element 0 selects the schedule type,
    // element 7 selects the mode text shown in regim.
    private void vivodraspisnaprotivnomerov(){

        // Computed for every row before the type is checked, so even a type 0 row needs column 4
        // to be present. The value is only printed by types 4, 5 and 6.
        monthday = masschedule[nomraspis][4]+1;
        // Column 5 indexes the spisokMonth string array. The lookup runs for every type, so an
        // index outside that array throws ArrayIndexOutOfBoundsException even when the row's type
        // never prints the month (types 0 to 4).
        month = getResources().getStringArray(R.array.spisokMonth)[masschedule[nomraspis][5]];
        // Column 9 indexes spisokYear in the same way. Only type 6 prints the year, but this
        // lookup runs first for every row, so column 9 must hold a valid index on all rows.
        year = getResources().getStringArray(R.array.spisokYear)[masschedule[nomraspis][9]];
        // Column 6's bits are decoded into masdninedeli. For example, 0x03 gives the s1 and s2
        // labels and a single space for the other five days. The array is shared and rewritten
        // for every row.
        if ((masschedule[nomraspis][6] & 0x1) == 1)
            masdninedeli[0] = getString(R.string.s1);
        else
            masdninedeli[0] = " ";
        if ((masschedule[nomraspis][6] & 0x2) > 0)
            masdninedeli[1] = getString(R.string.s2);
        else
            masdninedeli[1] = " ";
        if ((masschedule[nomraspis][6] & 0x4) > 0)
            masdninedeli[2] = getString(R.string.s3);
        else
            masdninedeli[2] = " ";
        if ((masschedule[nomraspis][6] & 0x8) > 0)
            masdninedeli[3] = getString(R.string.s4);
        else
            masdninedeli[3] = " ";
        if ((masschedule[nomraspis][6] & 0x10) > 0)
            masdninedeli[4] = getString(R.string.s5);
        else
            masdninedeli[4] = " ";
        if ((masschedule[nomraspis][6] & 0x20) > 0)
            masdninedeli[5] = getString(R.string.s6);
        else
            masdninedeli[5] = " ";
        if ((masschedule[nomraspis][6] & 0x40) > 0)
            masdninedeli[6] = getString(R.string.s7);
        else
            masdninedeli[6] = " ";

        // Row 1 block. Each of the twelve blocks below differs from the others only in the
        // TextView it writes. The type checks are separate ifs, not else-ifs, but column 0 holds a
        // single value, so at most one branch runs. A type outside 0 to 6 leaves the view's text
        // and visibility unchanged.
        if(nomraspis == 1) {
            // Type 0 shows only the fixed s19 text and makes the view visible. The mode, the
            // numeric columns and column 10 are not read for this type.
            if ((masschedule[nomraspis][0] == 0)){
                tvr1.setVisibility(View.VISIBLE);

                tvr1.setText(getString(R.string.s19));
            }
            if (masschedule[nomraspis][0] == 1) {
                tvr1.setVisibility(View.VISIBLE);
                // Mode mapping used by every non-zero type: column 7 value 1 gives s8, value 2
                // gives s9 and value 0 gives s10. The three ifs are independent, so any other
                // value leaves regim as an earlier call set it.
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 1 text is s11, a space, column 1, s12, a space, the mode, then " k" and the
                // number. The parentheses around column 10 plus one make Java add before
                // concatenating; without them a stored 0 would print as "k01" instead of "k1".
                // Example: column 1 = 30, column 7 = 2 and column 10 = 0 give s11 + " 30" + s12 +
                // " " + s9 + " k1".
                tvr1.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if (masschedule[nomraspis][0] == 2) {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 2 puts column 2 before column 1, joined by s14. With column 2 = 12 and
                // column 1 = 30, the text reads s13, " 12", s14, "30", s12, then the mode and the
                // k number. Column 3 and the date values are not printed.
                tvr1.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if (masschedule[nomraspis][0] == 3) {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);

                // Type 3 follows s15 and a space with all seven masdninedeli entries, unseparated,
                // and then column 3 directly after them. Columns 2 and 1 come next, with the s16
                // and s14 joiners. Example: column 10 = 3 gives the suffix " k4".
                tvr1.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12)+ " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if (masschedule[nomraspis][0] == 4) {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 4 puts monthday straight after s15, with no space, unlike type 3. Example:
                // column 4 = 14, column 3 = 8, column 2 = 0 and column 1 = 5 give s15 + "15" + s17
                // + "8" + s16 + "0" + s14 + "5" + s12, followed by the mode and the k number.
                tvr1.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16)+ masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if (masschedule[nomraspis][0] == 5) {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 5 inserts the month name looked up from column 5 before monthday, separated
                // by a space. The rest of the line matches type 4.
                tvr1.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16)+ masschedule[nomraspis][2] +getString(R.string.s14) +masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if (masschedule[nomraspis][0] == 6) {
                tvr1.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 6 is the fullest form: the year name, the literal "г ", the month name,
                // monthday, and then columns 3, 2 and 1 as in type 4. Example: column 9 = 0 and
                // column 5 = 0 print the first entries of spisokYear and spisokMonth.
                tvr1.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16)+ masschedule[nomraspis][2] + getString(R.string.s14)+ masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 2 block, writing tvr2. Its branches, mode mapping and text layout match row 1, so a
        // change to the format of one row has to be repeated in all twelve blocks to keep the
        // lines consistent.
        if(nomraspis == 2){
            if ((masschedule[nomraspis][0] == 0)){
                tvr2.setVisibility(View.VISIBLE);

                tvr2.setText(getString(R.string.s19));
            }
            // Type 1 prints only column 1 of the numeric columns; columns 2 and 3 are ignored for
            // this type.
            if ((masschedule[nomraspis][0] == 1)) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr2.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr2.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 6 example for this row: column 4 = 0 prints day 1, and column 10 = 1 ends
                // the text with " k2". The year and month names come from the lookups made at the
                // top of the method.
                tvr2.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 3 block, writing tvr3. Every branch sets VISIBLE, so a row appears once its type is
        // 0 to 6. A row already shown keeps its visibility and old text if its type later falls
        // outside that range.
        if(nomraspis == 3){
            if ((masschedule[nomraspis][0] == 0)){
                tvr3.setVisibility(View.VISIBLE);

                tvr3.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            // Type 2 uses only columns 2 and 1 around s14. It does not print the month, day or
            // year computed above, although those lookups still ran.
            if ((masschedule[nomraspis][0] == 2)) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 3 example: masdninedeli entries "a" to "g" and column 3 = 7 produce
                // "abcdefg7" right before s16, because no separator is added between the fragments
                // or before column 3.
                tvr3.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr3.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr3.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 4 block, writing tvr4, with the same logic as the blocks before it.
        if(nomraspis == 4){
            if ((masschedule[nomraspis][0] == 0)){
                tvr4.setVisibility(View.VISIBLE);

                tvr4.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Only the row matching nomraspis is written on each call. Refreshing every line
                // therefore means setting nomraspis to each value from 1 to 12 in turn and calling
                // the method once per value.
                tvr4.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr4.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr4.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 5 block, writing tvr5. As in every block, the mode text is chosen inside each
        // branch, after the visibility is set and before the text is built.
        if(nomraspis == 5){
            if ((masschedule[nomraspis][0] == 0)){
                tvr5.setVisibility(View.VISIBLE);

                tvr5.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            // Type 5 needs valid indexes in both column 4 and column 5. Column 5 = 11 shows the
            // twelfth entry of spisokMonth, which exists only if the array has at least twelve
            // entries.
            if ((masschedule[nomraspis][0] == 5)) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr5.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr5.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 6 block, writing tvr6. No branch reads the values set by earlier rows except regim,
        // which carries over when column 7 matches none of 0, 1 or 2.
        if(nomraspis == 6){
            if ((masschedule[nomraspis][0] == 0)){
                tvr6.setVisibility(View.VISIBLE);

                tvr6.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // As in the other blocks, type 3 adds a space after s15 before the day fragments,
                // while types 4 and 5 follow s15 with monthday or the month name directly.
                tvr6.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr6.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr6.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 7 block, writing tvr7. The numeric columns are printed with Java's default int
        // formatting, so negative values appear with a minus sign and no padding is added.
        if(nomraspis == 7){
            if ((masschedule[nomraspis][0] == 0)){
                tvr7.setVisibility(View.VISIBLE);

                tvr7.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 4 example for this row: column 3 = 23, column 2 = 59 and column 1 = 10
                // print "23", "59" and "10" around the s16, s14 and s12 joiners, after s15 and
                // monthday.
                tvr7.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr7.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr7.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 8 block, writing tvr8. Type checks run in ascending order from 0 to 6, but only the
        // branch matching column 0 changes the view.
        if(nomraspis == 8){
            if ((masschedule[nomraspis][0] == 0)){
                tvr8.setVisibility(View.VISIBLE);

                tvr8.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr8.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr8.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 6 concatenates two lookups, year and month, from different resource arrays.
                // Both lookups must succeed for any type, because they run before the branches.
                tvr8.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 9 block, writing tvr9. The blank line after its type 3 text changes nothing; the
        // branch is the same as in the other rows.
        if(nomraspis == 9){
            if ((masschedule[nomraspis][0] == 0)){
                tvr9.setVisibility(View.VISIBLE);

                tvr9.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));

            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 4 does not print the month name even though month was looked up. Only types
                // 5 and 6 use it.
                tvr9.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr9.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr9.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 10 block, writing tvr10. A row with column 0 = 0 needs only the lookups at the top
        // of the method to succeed; nothing in columns 7 or 10 is read.
        if(nomraspis == 10){
            if ((masschedule[nomraspis][0] == 0)){
                tvr10.setVisibility(View.VISIBLE);

                tvr10.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 5 example: column 5 = 2 and column 4 = 9 print the third spisokMonth entry,
                // a space, then "10" before s17.
                tvr10.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr10.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr10.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 11 block, writing tvr11. It has the same layout as the other rows, including the
        // blank line after its type 3 text.
        if(nomraspis == 11){
            if ((masschedule[nomraspis][0] == 0)){
                tvr11.setVisibility(View.VISIBLE);

                tvr11.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr11.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr11.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr11.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr11.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr11.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr11.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));

            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr11.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr11.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr11.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr11.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr11.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Column 10 must be present for every non-zero type, since each one ends with " k"
                // and column 10 plus one.
                tvr11.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }
        // Row 12 is the last block. For nomraspis 13 or more no block matches and nothing is
        // written, but masschedule at that index is still read by the lookups above and must
        // exist.
        if(nomraspis == 12){
            if ((masschedule[nomraspis][0] == 0)){
                tvr12.setVisibility(View.VISIBLE);

                tvr12.setText(getString(R.string.s19));
            }
            if ((masschedule[nomraspis][0] == 1)) {
                tvr12.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr12.setText(getString(R.string.s11) + " " + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 2)) {
                tvr12.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr12.setText(getString(R.string.s13) + " " + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 3)) {
                tvr12.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr12.setText(getString(R.string.s15) + " " + masdninedeli[0] + masdninedeli[1] + masdninedeli[2] + masdninedeli[3] + masdninedeli[4] + masdninedeli[5] + masdninedeli[6] + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 4)) {
                tvr12.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr12.setText(getString(R.string.s15) + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 5)) {
                tvr12.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                tvr12.setText(getString(R.string.s15) + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
            if ((masschedule[nomraspis][0] == 6)) {
                tvr12.setVisibility(View.VISIBLE);
                if (masschedule[nomraspis][7] == 1) regim = getString(R.string.s8);
                if (masschedule[nomraspis][7] == 2) regim = getString(R.string.s9);
                if (masschedule[nomraspis][7] == 0) regim = getString(R.string.s10);
                // Type 6 for the last row: the literal "г " sits between the year and month names
                // exactly as in the other eleven blocks.
                tvr12.setText(getString(R.string.s18) + year + "г " + month + " " + monthday + getString(R.string.s17) + masschedule[nomraspis][3] + getString(R.string.s16) + masschedule[nomraspis][2] + getString(R.string.s14) + masschedule[nomraspis][1] + getString(R.string.s12) + " " + regim + " k" + (masschedule[nomraspis][10] + 1));
            }
        }

    }
    /**
     * Reads the string stored for this screen under nomEkrana followed by key, or an empty string
     * when nothing is stored. Example: nomEkrana "3" and key "t1" read the preference "3t1".
     */
    private String getDataESP(String key){
        return pref.getString(nomEkrana+key,"");
    }
    /**
     * Writes value under the same prefixed key that getDataESP reads. A save followed by a read
     * with the same key and screen returns the saved value.
     */
    private void saveDataESP(String key, String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(nomEkrana+key,value);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background. A following getDataESP sees the new value immediately, but no write failure
        // is reported.
        editor.apply();
    }
    /**
     * Sends payload on the topic for one screen: the topic becomes "/" + nomEkranIntent + topic,
     * so topic "/set" for screen "2" goes out as "/2/set". Every problem ends in a toast or a
     * printed stack trace; the caller gets neither a return value nor an exception.
     */
    public void publish(String topic, String payload,String nomEkranIntent) {
        topic = "/"+nomEkranIntent+topic;
        // The connection is checked before the input, so while disconnected the connection toast
        // appears even for empty input. mqtt must already be constructed, or this line throws
        // NullPointerException.
        if(!mqtt.isConnected()) { showToast("Please connect before retry again p"); return; }
        // The topic already carries the "/" prefix at this point, so it is never empty here. Only
        // an empty payload produces this toast.
        if(TextUtils.isEmpty(topic) || TextUtils.isEmpty(payload)){
            showToast("Please enter topic and payload!"); return;
        }
        // Trimming runs after the emptiness check. Leading and trailing spaces are removed from
        // what is sent, but the check sees the untrimmed strings.
        topic = topic.trim();
        payload = payload.trim();

        try {
            // The payload is sent as UTF-8 bytes. MqttMessage keeps Paho's defaults, QoS 1 and not
            // retained, because neither is set here.
            MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
            mqtt.publish(topic, message);

        } catch (MqttException e) { e.printStackTrace(); }
    }
    /**
     * Shows msg as a long toast on this activity. publish uses it for every error the user sees.
     */
    private void showToast(String msg){ Toast.makeText(this, msg, Toast.LENGTH_LONG).show(); }

    /**
     * Starts an asynchronous broker connection with fixed credentials, automatic reconnect and a
     * clean session. The method returns before the connection exists, and publish checks
     * isConnected, so a publish issued too early shows the connect toast instead of sending.
     */
    private void connectMQTT() {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("MQTT_USERNAME");
        options.setPassword("MQTT_PASSWORD".toCharArray());
        // With automatic reconnect, the client reconnects on its own after a lost connection. A
        // clean session means the broker keeps no subscriptions or queued messages between
        // connections.
        options.setAutomaticReconnect(true);
        options.setCleanSession(true);
        try {
            // connect returns a token at once; the listener attached next receives the outcome
            // later.
            IMqttToken token = mqtt.connect(options);
            // Both callbacks are empty, so neither success nor failure is reported. The only
            // visible effect of a successful connection is mqtt.isConnected() becoming true.
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) { }
                @Override
                public void onFailure(IMqttToken asyncActionToken,
                                      Throwable exception) { }
            });
        } catch (MqttException e) { e.printStackTrace(); }
    }
    /**
     * Posts msg as form field "mess" to the appschedule path of a fixed URL and returns at once.
     * The request and its callbacks run on OkHttp's threads, so code added to the callbacks must
     * not touch views directly.
     */
    void run(String msg)throws IOException
    {
        // A new client, with its own connection pool and dispatcher, is built on every call.
        OkHttpClient client = new OkHttpClient();
        // FormBody URL-encodes the field, so msg may contain spaces or symbols. The body is sent as
        // application/x-www-form-urlencoded.
        RequestBody formbody = new FormBody.Builder().add("mess", msg).build();
        Request request = new Request.Builder().url("http://192.168.4.1/appschedule").post(formbody).build();
        // enqueue makes the call asynchronous, so network errors arrive in onFailure and are not
        // thrown from run.
        client.newCall(request).enqueue(new Callback() {
            // On failure the call is cancelled, and nothing is shown to the user or logged.
            @Override
            public void onFailure(Call call, IOException e) { call.cancel();
            }
            // Runs on an OkHttp background thread for any HTTP response, including error status
            // codes, because the status is not checked.
            @Override public void onResponse(Call call, final Response response) throws IOException
            {
                // string() reads the whole body into memory and closes it. The text is then only
                // written to the debug log under the tag "TAG"; it is neither shown nor parsed.
                Log.d ("TAG",response.body().string());
            }
        });
    }
}
