/*
 * Registers a new device with the app by posting the Wi-Fi login, password, preset settings and
 * the phone clock to the device over HTTP, then storing what it answers. The user picks a preset
 * on the radio group and taps the add button. That tap fills the preset fields, calls post1, and
 * starts a one-minute countdown that polls the otvpost fields. The network callback fills those
 * fields on the main thread from the reply. Once the address, network name and connection flag are
 * all present, or the minute runs out, analizPodklucheniya writes everything into
 * SharedPreferences under the first free numbered slot, returns that slot through setResult and
 * closes the screen.
 */
package com.valnelin.android.kat6wifi

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * DEPRECATION covers the no-argument Handler constructor. NAME_SHADOWING covers the inner
 * selectedRadioButtonId and radioButton in the click handler and the loop variable i in
 * analizPodklucheniya, which hides the progress field of the same name.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class AddActivity : AppCompatActivity() {

    private lateinit var etLoginWifizad1: EditText
    private lateinit var etParWifizad1: EditText
    private lateinit var etNameDevice1: EditText
    private lateinit var butAddUstr1: Button
    private lateinit var tvTest: TextView
    private lateinit var radioGroup: RadioGroup

    private lateinit var radioButton1: RadioButton
    private lateinit var radioButton2: RadioButton
    private lateinit var radioButton3: RadioButton
    private lateinit var radioButton4: RadioButton
    private lateinit var radioButton5: RadioButton
    private lateinit var radioButton6: RadioButton

    private lateinit var textView3: TextView
    private lateinit var textView4: TextView

    /**
     * Rebuilt on each post1 call on the background thread before the call is enqueued.
     */
    private lateinit var request: Request  //проба
    /**
     * One client serves every request from this screen; analizPodklucheniya empties its connection
     * pool once the reply has been handled.
     */
    private val client = OkHttpClient()  //конструктор

    private lateinit var pref: SharedPreferences

    /**
     * Appended to the device name by the radio listener; as initialised it is empty, so the name
     * becomes the button label plus a trailing space.
     */
    var nDevice = ""

    //проба
    private val hdlr = Handler()

    /**
     * An empty string in any otvpost field means that part of the reply has not arrived. The
     * countdown only acts once otvpost1, otvpost2 and otvpost3 are all non-empty. The fields are
     * written only on the UI thread, so the timer ticks read them without racing the network
     * thread.
     */
    var otvpost1 = ""       //полученное значение / ип сети Тr1
    var otvpost2 = ""       //полученное значение / название сети Тр2
    var otvpost3 = ""       //полученное значение / есть ли приглашение от роутера для входа Тр3
    var otvpost4 = ""       //полученное значение / признак наличия датчика температуры Тр4
    var otvpost5 = ""        //полученное значение / температура датчика Тр5
    var otvpost6 = ""       //полученное значение / обозначение контроллера kat6 или kat1 Тр6

    /**
     * Preset values chosen by savepredustanovkiPeremennuya; post1 sends them and
     * analizPodklucheniya stores them per slot. They stay empty when no radio button is checked.
     */
    var predust_etKanal = ""
    var predust_etTempzad = ""
    var predust_etVlagn = ""
    var predust_etGistereziszad = ""
    var predust_etVremotkr = ""
    var predust_etTokprivodazad = ""
    var predust_etPeriodizmerdatzad = ""

    /**
     * Slot number as text, used both inside preference keys and as the result extra; each storing
     * branch of analizPodklucheniya sets it before use.
     */
    var per1 = "7"  //в какой блок вписывать

    //для ProgressBar
    var pbProgBar1: ProgressBar? = null
    /**
     * Progress counter, advanced by one on every timer tick and shown as "i/max".
     */
    var i = 0
    var tvProgressBar1: TextView? = null
    /**
     * Held as a field so a new tap and onDestroy can cancel a countdown that is still running.
     */
    internal var timer10s: CountDownTimer? = null   //для таймера

    /**
     * Wires the views, prefills the saved login and password, and sets up the radio and button
     * listeners; all network work starts only from the button tap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add)

        //запрос на разрешения
        ActivityCompat.requestPermissions(
                this,
                arrayOf(
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ), 0
        )

        //для вставки запроса Http post
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        // Relaxes the main-thread policy so that network calls made on the main thread are not
        // rejected by StrictMode.
        StrictMode.setThreadPolicy(policy)

        pbProgBar1 =
                findViewById(R.id.pbProgBar1)   //для ProgressBar
        tvProgressBar1 = findViewById(R.id.tvProgressBar1) //для ProgressBar

        etNameDevice1 = findViewById(R.id.etNameDevice1)
        etLoginWifizad1 = findViewById(R.id.etLoginWifizad1)
        etParWifizad1 = findViewById(R.id.etParWifizad1)
        butAddUstr1 = findViewById(R.id.butAddUstr1)
        tvTest = findViewById(R.id.tvTest)
        textView3 = findViewById(R.id.textView3)
        textView4 = findViewById(R.id.textView4)

        //для радиокнопок
        radioGroup = findViewById(R.id.radiogroup1)
        radioButton1 =findViewById(R.id.radioButton1)
        radioButton2 =findViewById(R.id.radioButton2)
        radioButton3 =findViewById(R.id.radioButton3)
        radioButton4 =findViewById(R.id.radioButton4)
        radioButton5 =findViewById(R.id.radioButton5)
        radioButton6 =findViewById(R.id.radioButton6)

        //Для работы с библиотекой для сохранения значений при перезагрузке приложения
        pref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)

        //установка значений, если они уже сохранены
        val etLoginWifizad = getDataESP("etLoginWifizad")
        // Only non-empty saved values replace what the layout shows, so a fresh install keeps the
        // layout's own field text.
        if (etLoginWifizad != "") {
            etLoginWifizad1.setText(getDataESP("etLoginWifizad"))
        }
        val etParWifizad = getDataESP("etParWifizad")
        if (etParWifizad != "") {
            etParWifizad1.setText(getDataESP("etParWifizad"))
        }

        //для проверки
        tvTest.text = nDevice

        //radiogroup, событие клика
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton: RadioButton = findViewById(checkedId)
            // Each time the preset changes, this overwrites whatever name the user typed.
            etNameDevice1.setText(radioButton.text.toString() + " " + nDevice)
        }

        //Нажатие на butAddUstr1, start
        butAddUstr1.setOnClickListener {
            //установка предустановленных переменных по выбранной радиокнопке

            val selectedRadioButtonId: Int = radioGroup.checkedRadioButtonId
            // A value of -1 means no button is checked; the presets then stay as they were, which
            // is empty on the first tap.
            if (selectedRadioButtonId != -1) {
                val radioButton: RadioButton = findViewById(selectedRadioButtonId)

                // Buttons are compared by identity against the six fields, so the button order
                // here decides which preset number is applied.
                if (radioButton == radioButton1) {
                    savepredustanovkiPeremennuya(1)
                } else if (radioButton == radioButton2) {
                    savepredustanovkiPeremennuya(2)
                } else if (radioButton == radioButton3) {
                    savepredustanovkiPeremennuya(3)
                } else if (radioButton == radioButton4) {
                    savepredustanovkiPeremennuya(4)
                } else if (radioButton == radioButton5) {
                    savepredustanovkiPeremennuya(5)
                } else if (radioButton == radioButton6) {
                    savepredustanovkiPeremennuya(6)
                }
            }


            //если поле с названием ui пусто, то заполняет его название
            if (etNameDevice1.text.toString() == "") {
                val selectedRadioButtonId: Int = radioGroup.checkedRadioButtonId
                if (selectedRadioButtonId != -1) {
                    val radioButton: RadioButton = findViewById(selectedRadioButtonId)
                    etNameDevice1.setText(radioButton.text.toString() + " ")
                }
            }

            // Must run after the presets are set, because post1 copies the predust_ values into
            // locals when it is called.
            post1("rele1")

            //для ProgressBar
            pbProgBar1?.visibility = View.VISIBLE
            // Resumes counting from the bar's current progress, so a second tap continues from
            // where the previous wait stopped.
            i = pbProgBar1!!.progress


            timer10s?.cancel() // a second tap restarts the wait, so one reply is stored once
            // The countdown lasts 60000 ms with a 600 ms tick, which gives at most about 100
            // ticks, matching the 99 used on success below.
            timer10s = object : CountDownTimer((1000 * 60).toLong(), 600) {  //таймаут, после которого выключится

                override fun onTick(l: Long) {

                    // Runs on the main thread, the same thread that writes the otvpost fields, so
                    // each tick sees the latest reply values.
                    pbProgBar1!!.progress = i++
                    tvProgressBar1!!.text = i.toString() + "/" + pbProgBar1!!.max

                    //если вернулись значения otvpost, то запускается
                    if (otvpost1 != "" && otvpost2 != "" && otvpost3 != "") {
                        // The board type comes from the network name up to the first underscore;
                        // for example "kat6_ab" gives "kat6". A name with no underscore is
                        // compared whole. An explicit type in otvpost6 is also accepted.
                        if (otvpost2.substringBefore('_') == "kat1" ||
                                otvpost2.substringBefore('_') == "kat6" ||
                                otvpost6 == "kat1" ||
                                otvpost6 == "kat6") {  //если нет предложения выбора версии платы
                            //сохранение данных по подключению к логеру и выход
                            analizPodklucheniya()
                        } else { //иначе skat арр, сохранение после ответа
                            // Neither the name nor the type field identifies the board, so the
                            // user is asked; storing then happens from the dialog buttons.
                            viborKat1Kat6()
                        }

                        // Forces the bar to show completion: progress is set to 99, i becomes 100,
                        // and the label reads "100/max".
                        i = 99
                        pbProgBar1!!.progress = i++
                        tvProgressBar1!!.text = i.toString() + "/" + pbProgBar1!!.max
                        timer10s?.cancel() //остановка таймера

                    }

                }

                // After a minute without a complete reply, storing still runs with whatever fields
                // did arrive; with otvpost6 empty, the type is derived from otvpost2, which may
                // itself be empty.
                override fun onFinish() {
                    analizPodklucheniya()
                }

            }.start()

        } //нажатие на butAddUstr1, end
    }

    override fun onDestroy() {
        super.onDestroy()
        timer10s?.cancel() // a screen left while waiting stores nothing
    }

    //запрос приложения kat1 или kat6
    internal fun viborKat1Kat6() {

        // Each button writes the chosen type under the "ssid" key and into otvpost6 before
        // storing. That makes analizPodklucheniya take the matching board branch, and later runs
        // that cannot read the type fall back to this stored choice.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.str20AddDevice)
                .setPositiveButton("              KAT6  ") { _, _ ->

                    saveDataESP("ssid", "kat6")
                    otvpost6 = "kat6"
                    analizPodklucheniya()
                }
                .setNegativeButton("KAT1                ") { _, _ ->

                    saveDataESP("ssid", "kat1")
                    otvpost6 = "kat1"
                    analizPodklucheniya()
                }
        builder.show()

    }

    //анализ полученных данных данных по подключению и отправка MainActivity и сохранение в память
    internal fun analizPodklucheniya() {
        // Drops idle pooled connections opened during setup, so later requests from this client
        // start fresh connections.
        client.connectionPool.evictAll()
        // Fills the type only when the reply did not give one; for example, otvpost2 "kat1_x" with
        // an empty otvpost6 gives "kat1".
        if (otvpost6 == "") {          //тип контроллера берется из названия сети
            otvpost6 = otvpost2.substringBefore('_')
        }
        // kat1 devices use keys with the slot number as a suffix, for example "etip3", "idesp3"
        // and "etNameDevice3".
        if (otvpost6 == "kat1") {   //сохранение по адресу kat1

            // Takes the first slot from 1 to 18 whose stored address is empty; for example, with
            // etip1 and etip2 filled and etip3 empty, per1 becomes "3".
            if (getDataESP("etip1") == "") {
                per1 = "1"  //для kat1
            } else if (getDataESP("etip2") == "") {
                per1 = "2"
            } else if (getDataESP("etip3") == "") {
                per1 = "3"
            } else if (getDataESP("etip4") == "") {
                per1 = "4"
            } else if (getDataESP("etip5") == "") {
                per1 = "5"
            } else if (getDataESP("etip6") == "") {
                per1 = "6"
            } else if (getDataESP("etip7") == "") {
                per1 = "7"
            } else if (getDataESP("etip8") == "") {
                per1 = "8"
            } else if (getDataESP("etip9") == "") {
                per1 = "9"
            } else if (getDataESP("etip10") == "") {
                per1 = "10"
            } else if (getDataESP("etip11") == "") {
                per1 = "11"
            } else if (getDataESP("etip12") == "") {
                per1 = "12"
            } else if (getDataESP("etip13") == "") {
                per1 = "13"
            } else if (getDataESP("etip14") == "") {
                per1 = "14"
            } else if (getDataESP("etip15") == "") {
                per1 = "15"
            } else if (getDataESP("etip16") == "") {
                per1 = "16"
            } else if (getDataESP("etip17") == "") {
                per1 = "17"
            } else if (getDataESP("etip18") == "") {
                per1 = "18"
            } else {
                showToast("Все виджеты заняты, подключится не удалось")
            }

            //сохранение значений
            saveDataESP("etip$per1", otvpost1)  //ip
            // The network name goes under idespN and is what the board type is later derived from.
            saveDataESP("idesp$per1", otvpost2)    //имя точки доступа
            // The connection flag and the temperature are stored only when the device reported
            // them, so a slot reused without them keeps its earlier values under those keys.
            if (otvpost3 == "ok") {   //прошло ли соединение
                saveDataESP("vseti$per1", "1")
            }
            if (otvpost4 == "temp") {   //нашел ли датчик температуры
                saveDataESP("temp$per1", otvpost5)
            }
            // The name is read from the field at store time, so it includes any default label set
            // in the click handler.
            saveDataESP("etNameDevice$per1", etNameDevice1.text.toString())

            //отправка в MainActivity
            val intent = Intent()

            intent.putExtra("otvetOtAddActivity1", "butAddUstr1")
            intent.putExtra("otvetOtAddActivity2", per1)
            intent.putExtra("otvetOtAddActivity3", "kat1")
            //настроечные переменные
            saveDataESP("etKanal$per1", predust_etKanal)
            saveDataESP("etTempzad$per1", predust_etTempzad)
            saveDataESP("etVlagn$per1", predust_etVlagn)
            saveDataESP("etGistereziszad$per1", predust_etGistereziszad)
            saveDataESP("etVremotkr$per1", predust_etVremotkr)
            saveDataESP("etTokprivodazad$per1", predust_etTokprivodazad)
            saveDataESP("etPeriodizmerdatzad$per1", predust_etPeriodizmerdatzad)


        }

        // kat6 devices use the slot number as a prefix ("3k6etip") and store settings for six
        // channels per slot.
        if (otvpost6 == "kat6") {   //сохранение по адресу kat6
            // Only four kat6 slots exist; the first one with an empty address wins.
            if (getDataESP("1k6etip") == "") {
                per1 = "1"  //для kat6
            } else if (getDataESP("2k6etip") == "") {
                per1 = "2"
            } else if (getDataESP("3k6etip") == "") {
                per1 = "3"
            } else if (getDataESP("4k6etip") == "") {
                per1 = "4"
            } else {
                // When all four slots are taken, slot 4 is overwritten.
                per1 = "4"
            }
            //сохранение в память
            //ip
            saveDataESP("${per1}k6etip", otvpost1)
            //ui
            saveDataESP("${per1}k6idesp", otvpost2)
            //подключение к Wi-Fi
            if (otvpost3 == "ok") {
                // As in the kat1 branch, the flag and the temperature are written only when
                // reported.
                saveDataESP("${per1}k6vseti", "1")
            }
            //температура датчика
            if (otvpost4 == "temp") {
                saveDataESP("${per1}k6temp", otvpost5)
            }
            //название устройства
            saveDataESP("${per1}k6etNameDevice", etNameDevice1.text.toString())

            //сохранение настроечных переменных
            for (i in 1..4) {
            // Channels 1 to 4 all receive the same preset, giving keys like "2k6etKanal1" up to
            // "2k6etKanal4".
            saveDataESP("${per1}k6etKanal$i", predust_etKanal)
            saveDataESP("${per1}k6etTempzad$i", predust_etTempzad)
            saveDataESP("${per1}k6etVlagn$i", predust_etVlagn)
            saveDataESP("${per1}k6etGistereziszad$i", predust_etGistereziszad)
            saveDataESP("${per1}k6etVremotkr$i", predust_etVremotkr)
            saveDataESP("${per1}k6etTokprivodazad$i", predust_etTokprivodazad)
            saveDataESP("${per1}k6etPeriodizmerdatzad$i", predust_etPeriodizmerdatzad)
            }

            // Channels 5 and 6 are set to "0" rather than the preset.
            for (i in 5..6){
                saveDataESP("${per1}k6etKanal$i", "0")
                saveDataESP("${per1}k6etTempzad$i", "0")
                saveDataESP("${per1}k6etVlagn$i", "0")
                saveDataESP("${per1}k6etGistereziszad$i", "0")
                saveDataESP("${per1}k6etVremotkr$i", "0")
                saveDataESP("${per1}k6etTokprivodazad$i", "0")
                saveDataESP("${per1}k6etPeriodizmerdatzad$i", "0")
            }

        } //kat6 , finish

            //если на Android запускается ESP
        if (otvpost6 != "kat6" &&  otvpost6 != "kat1") {
            // The reply did not identify the board, so the type last stored under "ssid" decides
            // the layout. No reply fields are stored here, only the fixed address that post1 posts
            // to, the name and the presets.
            if (getDataESP("ssid") == "kat1") {

                if (getDataESP("etip1") == "") {
                per1 = "1"  //для kat1
                } else if (getDataESP("etip2") == "") {
                per1 = "2"
                } else if (getDataESP("etip3") == "") {
                per1 = "3"
                } else if (getDataESP("etip4") == "") {
                per1 = "4"
                } else if (getDataESP("etip5") == "") {
                per1 = "5"
                } else if (getDataESP("etip6") == "") {
                per1 = "6"
                } else if (getDataESP("etip7") == "") {
                per1 = "7"
                } else if (getDataESP("etip8") == "") {
                per1 = "8"
                } else if (getDataESP("etip9") == "") {
                per1 = "9"
                } else if (getDataESP("etip10") == "") {
                per1 = "10"
                } else if (getDataESP("etip11") == "") {
                per1 = "11"
                } else if (getDataESP("etip12") == "") {
                per1 = "12"
                } else if (getDataESP("etip13") == "") {
                per1 = "13"
                } else if (getDataESP("etip14") == "") {
                per1 = "14"
                } else if (getDataESP("etip15") == "") {
                per1 = "15"
                } else if (getDataESP("etip16") == "") {
                per1 = "16"
                } else if (getDataESP("etip17") == "") {
                per1 = "17"
                } else if (getDataESP("etip18") == "") {
                per1 = "18"
                } else {
                    // Unlike the kat1 branch above, a full set of slots here reuses slot 1.
                    showToast("Все виджеты заняты, затрем 1-й виджет")
                    per1 = "1"
                }

                //сохранение значений
                saveDataESP("etip$per1", "192.168.4.1")
                // The device name is stored together with the fixed address so the slot is not
                // left half filled.
                saveDataESP("etNameDevice$per1", etNameDevice1.text.toString())

                //настроечные переменные
                saveDataESP("etKanal$per1", predust_etKanal)
                saveDataESP("etTempzad$per1", predust_etTempzad)
                saveDataESP("etVlagn$per1", predust_etVlagn)
                saveDataESP("etGistereziszad$per1", predust_etGistereziszad)
                saveDataESP("etVremotkr$per1", predust_etVremotkr)
                saveDataESP("etTokprivodazad$per1", predust_etTokprivodazad)
                saveDataESP("etPeriodizmerdatzad$per1", predust_etPeriodizmerdatzad)
            }
            // Mirrors the kat1 fallback using the kat6 prefix keys and the same four-slot search.
            if (getDataESP("ssid") == "kat6") {   //сохранение по адресу 192.168.4.1 если ssid вернулось kat6

                // Same four-slot search as the main kat6 branch, with slot 4 reused when full.
                if (getDataESP("1k6etip") == "") {
                per1 = "1"
                } else if (getDataESP("2k6etip") == "") {
                per1 = "2"
                } else if (getDataESP("3k6etip") == "") {
                per1 = "3"
                } else if (getDataESP("4k6etip") == "") {
                per1 = "4"
                } else {
                per1 = "4"
                }
                //ip
                saveDataESP("${per1}k6etip", "192.168.4.1")
                //название устройства
                saveDataESP("${per1}k6etNameDevice", etNameDevice1.text.toString())

                // Channels 1 to 4 receive the preset values.
                for (i in 1..4) {
                    // настроечные переменные
                    saveDataESP("${per1}k6etKanal$i", predust_etKanal)
                    saveDataESP("${per1}k6etTempzad$i", predust_etTempzad)
                    saveDataESP("${per1}k6etVlagn$i", predust_etVlagn)
                    saveDataESP("${per1}k6etGistereziszad$i", predust_etGistereziszad)
                    saveDataESP("${per1}k6etVremotkr$i", predust_etVremotkr)
                    saveDataESP("${per1}k6etTokprivodazad$i", predust_etTokprivodazad)
                    saveDataESP("${per1}k6etPeriodizmerdatzad$i", predust_etPeriodizmerdatzad)
                }

                // Channels 5 and 6 are zeroed, as in the main kat6 branch.
                for (i in 5..6){
                    saveDataESP("${per1}k6etKanal$i", "0")
                    saveDataESP("${per1}k6etTempzad$i", "0")
                    saveDataESP("${per1}k6etVlagn$i", "0")
                    saveDataESP("${per1}k6etGistereziszad$i", "0")
                    saveDataESP("${per1}k6etVremotkr$i", "0")
                    saveDataESP("${per1}k6etTokprivodazad$i", "0")
                    saveDataESP("${per1}k6etPeriodizmerdatzad$i", "0")
                }

            }
        }

        //сохранение ssid и пароля в любом случае
        if (etLoginWifizad1.toString() != "") {
            // Stores the current field text so that onCreate prefills it the next time this screen
            // opens. post1 may already have put a default value into the field.
            saveDataESP("etLoginWifizad", etLoginWifizad1.text.toString())
        }
        //Сохранение введенного пароля
        if (etParWifizad1.toString() != "") {
            saveDataESP("etParWifizad", etParWifizad1.text.toString())
        }

        //отправка в MainActivity
        val intent = Intent()
        // Result extras: 1 names the button, 2 is the slot, 3 is the board type or "no", and 4 is
        // the reported address, which is empty if the reply never arrived.
        intent.putExtra("otvetOtAddActivity1", "butAddUstr1")
        intent.putExtra("otvetOtAddActivity2", per1)    //для kat1
        intent.putExtra("otvetOtAddActivity4", otvpost1)    //ip для запуска приложения в ESP

        // The type extra comes from the reply when known; otherwise it comes from the stored
        // "ssid" choice below.
        if (otvpost6 == "kat6") {   //если по ui найдено, что это kat6, то говорит, что в блок с для kat6
            intent.putExtra("otvetOtAddActivity3", "kat6")
        }
        if (otvpost6 == "kat1") {
            intent.putExtra("otvetOtAddActivity3", "kat1")
        }

        // The dialog is only shown here; the result is decided right away from the "ssid" value
        // stored by an earlier choice, because finish() follows without waiting for a button.
        if  (otvpost6 != "kat6" &&  otvpost6 != "kat1") {
            viborKat1Kat6()
            if (getDataESP("ssid") == "kat1") {
                intent.putExtra("otvetOtAddActivity3", "kat1")
            }
            if (getDataESP("ssid") == "kat6") {
                intent.putExtra("otvetOtAddActivity3", "kat6")
            }
            // With no type from the reply and none stored, the caller receives "no" and the user
            // sees a failure toast.
            if (getDataESP("ssid") != "kat1" && getDataESP("ssid") != "kat6") {
                intent.putExtra("otvetOtAddActivity3", "no")
                showToast("Подключиться не удалось")
            }
        }


        // RESULT_OK is returned on every path, including the "no" case, so the caller must inspect
        // extra 3 to tell success from failure.
        setResult(RESULT_OK, intent)

        finish()
    }

    //предустановленные переменные
    private fun savepredustanovkiPeremennuya(nomerrb: Int) {
        // The numbers match the radio button order checked in the click handler. Any other value
        // leaves the previous presets in place.
        when (nomerrb) {
            1 -> {
                predust_etKanal = "2"
                predust_etTempzad = "25"
                predust_etVlagn = "0"
                predust_etGistereziszad = "1"
                predust_etVremotkr = "1"
                predust_etTokprivodazad = "200"
                predust_etPeriodizmerdatzad = "1"
            }     // от RadioButton
            2 -> {
                predust_etKanal = "1"
                predust_etTempzad = "30"
                predust_etVlagn = "0"
                predust_etGistereziszad = "4"
                predust_etVremotkr = "8"
                predust_etTokprivodazad = "600"
                predust_etPeriodizmerdatzad = "1"
            }
            3 -> {
                predust_etKanal = "1"
                predust_etTempzad = "0"
                predust_etVlagn = "0"
                predust_etGistereziszad = "0"
                predust_etVremotkr = "5"
                predust_etTokprivodazad = "200"
                predust_etPeriodizmerdatzad = "1"
            }
            4 -> {
                predust_etKanal = "1"
                predust_etTempzad = "30"
                predust_etVlagn = "0"
                predust_etGistereziszad = "5"
                predust_etVremotkr = "30"
                predust_etTokprivodazad = "400"
                predust_etPeriodizmerdatzad = "1"
            }
            5 -> {
                predust_etKanal = "4"
                predust_etTempzad = "0"
                predust_etVlagn = "0"
                predust_etGistereziszad = "0"
                predust_etVremotkr = "10"
                predust_etTokprivodazad = "400"
                predust_etPeriodizmerdatzad = "1"
            }
            6 -> {
                predust_etKanal = "3"
                predust_etTempzad = "0"
                predust_etVlagn = "0"
                predust_etGistereziszad = ""
                predust_etVremotkr = "10"
                predust_etTokprivodazad = "600"
                predust_etPeriodizmerdatzad = "1"
            }
            else -> {}
        }
    }

    //из памяти
    private fun getDataESP(kluch: String): String {
        // Returns "" for a key that was never stored, which is how every slot search recognises a
        // free slot.
        return pref.getString(kluch, "").toString()
    }

    //в память
    internal fun saveDataESP(kluch: String?, znachenie: String?) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getDataESP call right after this already sees the new value.
        val editor = pref.edit()
        editor.putString(kluch, znachenie)
        editor.apply()
    }

    //проба
    private fun post1(post: String) {

        // Empty login and password fields are replaced by fixed defaults, which are also written
        // back into the fields so that analizPodklucheniya stores them. Non-empty values are
        // trimmed only for the request.
        var wifiLogin1: String = etLoginWifizad1.text.toString()

        if (wifiLogin1 != "") {
            wifiLogin1 = etLoginWifizad1.text.toString().trim()
        } else {
            wifiLogin1 = "apmode"
            etLoginWifizad1.setText(wifiLogin1)
        }

        var wifiPassword1: String = etParWifizad1.text.toString()

        if (wifiPassword1 != "") {
            wifiPassword1 = etParWifizad1.text.toString().trim()
        } else {
            wifiPassword1 = "12345678"
            etParWifizad1.setText(wifiPassword1)
        }

        // The phone's local time is sent as separate fields. After splitting, parts holds year,
        // month, day, hour, minute and second in that order.
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy,MM,dd,HH,mm,ss")
        val formattedDate = df.format(c.time)
        val parts =
            formattedDate.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The parameters are numbered in reverse: param13 is the year, param12 the month and
        // param11 the day, while param9 and param10 are the hour and minute.
        val param13 = parts[0]
        val param12 = parts[1]
        val param11 = parts[2]
        val param9 = parts[3]
        val param10 = parts[4]

        val tz = TimeZone.getDefault()
        // Whole hours of the standard offset, using integer division: a +3 h zone gives "3", and a
        // +5:30 zone gives "5". rawOffset leaves out daylight saving.
        val param8 = (tz.rawOffset / 3600000).toString()


        // Everything the request needs is copied into locals before the thread starts, so the
        // thread reads a fixed snapshot and does not touch the views.
        val wifiLogin: String = wifiLogin1
        val wifiPassword: String = wifiPassword1
        val etKanal: String = predust_etKanal
        val etTempZad: String =
            predust_etTempzad
        val etVlagn: String = predust_etVlagn
        val etGistereziszad: String =
            predust_etGistereziszad
        val etVremotkr: String =
            predust_etVremotkr
        val etTokprivodazad: String =
            predust_etTokprivodazad
        val etPeriodizmerdatzad: String =
            predust_etPeriodizmerdatzad


        // The request is built off the main thread; enqueue then runs the call itself on OkHttp's
        // own threads.
        Thread(Runnable {
            val formBody: RequestBody = FormBody.Builder()
                .add("wifiLogin", wifiLogin)
                .add("wifiPassword", wifiPassword)
                .add("etKanal", etKanal)
                .add("etTempZad", etTempZad)
                .add("etVlagn", etVlagn)
                .add("etGistereziszad", etGistereziszad)
                .add("etVremotkr", etVremotkr)
                .add("etTokprivodazad", etTokprivodazad)
                .add("etPeriodizmerdatzad", etPeriodizmerdatzad)
                .add("param8", param8)
                .add("param9", param9)
                .add("param10", param10)
                .add("param11", param11)
                .add("param12", param12)
                .add("param13", param13)
                .build()

            // Every device is reached at the same fixed address, with the path taken from the
            // argument, for example "/rele1".
            request = Request.Builder()
                // отправка по этому адресу
                .url("http://192.168.4.1/$post")
                .post(formBody)
                .build()
            // начало отправки и получение ответа
            try {
                // Failures are only printed, so the otvpost fields stay empty and the countdown
                // runs until onFinish.
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, responceWS: Response) {
                        // use() closes the response whether or not an exception is thrown. A
                        // non-successful status throws before any field is set.
                        responceWS.use { response ->
                            if (!response.isSuccessful) {
                                throw IOException(
                                    """
                                            Запрос к серверу был не успешен: ${response.code} ${response.message}
                                            """.trimIndent()
                                )
                            }
                            if (response.isSuccessful) {
                                // The body can be read only once, so it is read here off the main
                                // thread and the text is handed to the UI block.
                                val otvet = response.body?.string()
                                // Field updates are posted to the main thread, where the countdown
                                // ticks read them.
                                runOnUiThread {
                                    //сохраняю ответ сервера под ключом etLoginWifizad
                                    val answer =
                                        otvet.toString()   //передача в переменную для манипулирования
                                    saveDataESP("etLoginWifizad", answer)
                                    // записываю в массив из ответа от сервера
                                    val massiv: List<String> = answer.split("|")

                                    //в переменные
                                    otvpost1 =
                                        massiv.getOrElse(1) { "" }       // полученное значение / ип сети Тr1
                                    otvpost2 =
                                        massiv.getOrElse(2) { "" }       //полученное значение / название сети Тр2
                                    otvpost3 =
                                        massiv.getOrElse(3) { "" }      //полученное значение / есть ли приглашение от роутера для входа Тр3
                                    otvpost4 =
                                        massiv.getOrElse(4) { "" }      //полученное значение / признак наличия датчика температуры Тр4
                                    otvpost5 =
                                        massiv.getOrElse(5) { "" }       //полученное значение / температура датчика Тр5
                                    otvpost6 =
                                        massiv.getOrElse(6) { "" }       //полученное значение / обозначение контроллера kat6 или kat1 Тр6
                                }
                            }
                        }
                    }
                })
            } catch (e: IOException) {
                // Only logs the failure; the screen keeps waiting for the countdown.
                Log.d("mylog", "595 exeption")
            }

        }).start()

    }

    private fun showToast(toast: String) {
        // Uses the application context so that the toast can still be shown while the activity is
        // finishing.
        Toast.makeText(applicationContext, toast, Toast.LENGTH_SHORT).show()
    }
}
