/*
 * Edits the settings of one numbered channel of a device and hands the result back to the activity
 * that started it. onCreate reads stored strings from SharedPreferences and fills the fields,
 * timezone spinner and time labels. The save button copies the fields into the k6et… properties
 * with saveAllet and then calls post2. post2 sends them as a form over a background thread only
 * when the stored IP equals one fixed literal. The same properties then go back to the caller as
 * result extras. The delete, reload and update buttons only return a code or set flags for the
 * caller.
 */
package com.valnelin.android.kat6wifi

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The k6et… String properties are the working copy of the settings: onCreate loads them, saveAllet
 * overwrites them from the fields, and both post2 and the result intent read them, so saveAllet
 * must run before either.
 */
class SettingActivityKat6 : AppCompatActivity() {

    private lateinit var pbProgBar1:ProgressBar
    private lateinit var tvProgressBar1:TextView
    private lateinit var etNameDevice1: EditText
    private lateinit var etNameKanal: EditText
    private lateinit var etKanal1: EditText
    private lateinit var etTempzad1: EditText
    private lateinit var etVlagn1: EditText
    private lateinit var etGistereziszad1: EditText
    private lateinit var etVremotkr1: EditText
    private lateinit var etTokprivodazad1: EditText
    private lateinit var etPeriodizmerdatzad1: EditText
    private lateinit var etip1: EditText

    private lateinit var butSohrIvernutsya1: Button
    private lateinit var btUpdate: Button
    private lateinit var btIp: Button
    private lateinit var btReload: Button
    private lateinit var btDeleteustr: Button

    private lateinit var tvVersiyaProsh: TextView
    private lateinit var tvTest: TextView

    /**
     * Spinner items come from R.array.spisokTZ, and saveAllet parses the selected item with toInt,
     * so every item text must be a whole number.
     */
    lateinit var spTZ: Spinner //Таймзона
    lateinit var spVrHour: TextView
    lateinit var spVrMinute: TextView
    /**
     * Prefix that getDataESP puts before every key, so each screen number reads its own set of
     * stored values.
     */
    var nomEkrana: Int = 0

    private lateinit var pref: SharedPreferences
    private lateinit var request: Request
    private val client = OkHttpClient()

    private var i: Int = 0

    /**
     * Channel number passed in by the caller. It is appended to the per-channel preference keys
     * and sent back as otvetOtSettingActivity2.
     */
    var nK: String = "" //номер канала
    var k6etKanal: String = ""
    var k6etTempzad: String = ""
    var k6etVlagn: String = ""
    var k6etGistereziszad: String = ""
    var k6etVremotkr: String = ""
    var k6etTokprivodazad: String = ""
    var k6etPeriodizmerdatzad: String = ""
    var k6etNameDevice: String = ""
    var k6etNameKanal: String = ""

    var k6etLoginWifizad: String = ""
    var k6etParWifizad: String = ""
    var k6etTimeZone: String = ""

    var k6etVrHour: String = ""
    var k6etVrMinute: String = ""
    var k6etVersiyaProsh: String = ""
    var k6etReload: String = ""
    var k6etip: String = "" //ip адрес
    /**
     * Set to "1" on the UI thread when the device reply to post2 has "ok" in its second field,
     * otherwise to "".
     */
    var k6vseti: String = ""
    var k6etFlagUpdate: String = ""


    private val hdlr = Handler()

    /**
     * Order matters here: the views and pref must be bound before the stored values are read, and
     * the stored values must be read before the fields, spinner and labels are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_kat6)

        pbProgBar1 = findViewById(R.id.pbProgBar1)
        tvProgressBar1 = findViewById(R.id.tvProgressBar1)

        val bundle: Bundle? = this.intent.extras
        // If the extra is absent, the safe call gives null and toString turns it into the text
        // "null", which then becomes part of every per-channel key.
        nK = bundle?.get(("nomKanala")).toString()
        nomEkrana = bundle?.get(("nomEkrana")).toString().toInt()


        etNameDevice1 = findViewById(R.id.etNameDevice1)
        etNameKanal = findViewById(R.id.etNameKanal)
        etKanal1 = findViewById(R.id.etKanal1)
        etTempzad1 = findViewById(R.id.etTempzad1)
        etVlagn1 = findViewById(R.id.etVlagn1)
        etGistereziszad1 = findViewById(R.id.etGistereziszad1)
        etTokprivodazad1 = findViewById(R.id.etTokprivodazad1)
        etPeriodizmerdatzad1 = findViewById(R.id.etPeriodizmerdatzad1)
        etVremotkr1 = findViewById(R.id.etVremotkr1)
        etip1 = findViewById(R.id.etip1)

        butSohrIvernutsya1 = findViewById(R.id.butSohrIvernutsya1)
        btDeleteustr = findViewById(R.id.btDeleteustr)
        btReload = findViewById(R.id.btReload)
        btIp = findViewById(R.id.btIp)
        btUpdate = findViewById(R.id.btUpdate)
        tvTest = findViewById(R.id.tvTest)
        tvVersiyaProsh = findViewById(R.id.tvVersiyaProsh)

        val group: Group = findViewById(R.id.group1)

        spTZ = findViewById(R.id.spTZ)

        // Create an ArrayAdapter using the string array and a default spinner layout
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.spisokTZ,
            android.R.layout.simple_spinner_item
        )
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
// Apply the adapter to the spinner
        spTZ.setAdapter(adapter);
        // Index 9 is only the starting choice; the timezone handling below replaces it when a
        // timezone value is known.
        spTZ.setSelection(9)

        spVrHour = findViewById(R.id.spVrHour)
        spVrMinute = findViewById(R.id.spVrMinute)

        //СОЗДАЕМ файл для хранения данных esp
        pref =
            this.getSharedPreferences(
                APP_PREFERENCES,
                Context.MODE_PRIVATE
            )

        // получаем номер канала с главного активити и вставляем в тест
        tvTest.setText(nK)

        //Получим сохранённые данные ESP32
        k6etKanal = getDataESP("k6etKanal$nK")
        // These keys end with the channel number, so each channel keeps its own values; the device
        // name, Wi-Fi, time, version, reload and IP keys below have no channel suffix and are
        // shared by all channels of the screen.
        k6etTempzad = getDataESP("k6etTempzad$nK")
        k6etVlagn = getDataESP("k6etVlagn$nK")
        k6etGistereziszad = getDataESP("k6etGistereziszad$nK")
        k6etVremotkr = getDataESP("k6etVremotkr$nK")
        k6etTokprivodazad = getDataESP("k6etTokprivodazad$nK")
        k6etPeriodizmerdatzad = getDataESP("k6etPeriodizmerdatzad$nK")

        k6etNameDevice = getDataESP("k6etNameDevice")
        k6etNameKanal = getDataESP("k6NameKanal$nK")
        k6etLoginWifizad = getDataESP("k6etLoginWifizad")
        k6etParWifizad = getDataESP("k6etParWifizad")
        k6etTimeZone = getDataESP("k6etTimeZone")
        k6etVrHour = getDataESP("k6etVrHour")
        k6etVrMinute = getDataESP("k6etVrMinute")
        k6etVersiyaProsh = getDataESP("k6etVersiyaProsh")
        k6etReload = getDataESP("k6etReload")
        k6etip = getDataESP("k6etip")

        // An empty stored value leaves whatever text the layout gives the field; only non-empty
        // values replace it.
        if (k6etNameDevice != "") {
            etNameDevice1.setText(k6etNameDevice)
        }
        if (k6etNameKanal != "") {
            etNameKanal.setText(k6etNameKanal)
        }


        if (k6etKanal != "") {
            etKanal1.setText(k6etKanal)
        }
        if (k6etTempzad != "") {
            etTempzad1.setText(k6etTempzad)
        }
        if (k6etVlagn != "") {
            etVlagn1.setText(k6etVlagn)
        }
        if (k6etGistereziszad != "") {
            etGistereziszad1.setText(k6etGistereziszad)
        }
        if (k6etVremotkr != "") {
            etVremotkr1.setText(k6etVremotkr)
        }
        if (k6etTokprivodazad != "") {
            etTokprivodazad1.setText(k6etTokprivodazad)
        }
        if (k6etPeriodizmerdatzad != "") {
            etPeriodizmerdatzad1.setText(k6etPeriodizmerdatzad)
        }
        // With no stored IP the views in group1 are hidden, but etip1 is still read later by
        // saveAllet and by the button handlers.
        if (k6etip != "") {
            etip1.setText(k6etip)
        } else group.visibility = View.GONE


        // дата/время/таймзона из девайса если с 192.168.4.1
        if (k6etip == "192.168.4.1") {
            // The pattern joins the date and time parts with commas so the split below gives year,
            // month, day, hour, minute and second at indexes 0 to 5; indexes 3 and 4 become the
            // displayed hour and minute.
            val df: DateFormat = SimpleDateFormat("yyyy,MM,dd,HH,mm,ss")
            val date: Date = Calendar.getInstance().getTime() // Now use today date.
            val data: String = df.format(date)
            val data1 = data.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            k6etVrHour = data1[3] // Now use today time.
            k6etVrMinute = data1[4]
            val tz: TimeZone = TimeZone.getDefault()
            // The phone's standard offset, without daylight saving, is converted to whole hours,
            // and TimeUnit drops any fraction. For example, 10,800,000 ms gives "3", and a
            // 5.5-hour offset gives "5".
            k6etTimeZone =
                (TimeUnit.HOURS.convert(tz.getRawOffset().toLong(), TimeUnit.MILLISECONDS) - 0).toString()
        }

        // A non-negative offset is used directly as the spinner index, so "3" selects item 3.
        // Negative offsets -1 to -11 are remapped by the checks below to indexes 13 to 23, so "-3"
        // ends on item 15.
        if (k6etTimeZone.length > 0) {
            spTZ.setSelection(k6etTimeZone.toInt())
        }
        if (k6etTimeZone == "-1") {
            spTZ.setSelection(13)
        }
        if (k6etTimeZone == "-2") {
            spTZ.setSelection(14)
        }
        if (k6etTimeZone == "-3") {
            spTZ.setSelection(15)
        }
        if (k6etTimeZone == "-4") {
            spTZ.setSelection(16)
        }
        if (k6etTimeZone == "-5") {
            spTZ.setSelection(17)
        }
        if (k6etTimeZone == "-6") {
            spTZ.setSelection(18)
        }
        if (k6etTimeZone == "-7") {
            spTZ.setSelection(19)
        }
        if (k6etTimeZone == "-8") {
            spTZ.setSelection(20)
        }
        if (k6etTimeZone == "-9") {
            spTZ.setSelection(21)
        }
        if (k6etTimeZone == "-10") {
            spTZ.setSelection(22)
        }
        if (k6etTimeZone == "-11") {
            spTZ.setSelection(23)
        }

        // Empty stored hour or minute leaves the label text from the layout.
        if (k6etVrHour.length > 0) {
            spVrHour.setText(k6etVrHour)
        }
        if (k6etVrMinute.length > 0) {
            spVrMinute.setText(k6etVrMinute)
        }
        // The firmware check runs only when a version string is stored, and it reads the version
        // back from tvVersiyaProsh after it is set here.
        if (k6etVersiyaProsh.length > 0) {
            tvVersiyaProsh.setText(k6etVersiyaProsh)
            checkNewVersionKat6()
        }

        //Кнопка Сохранить и вернуться
        butSohrIvernutsya1.setOnClickListener {
            // сохраняем данные в локальных переменных
            saveAllet()
            //отправим данные в ESP32
            post2("param", nK) // nK - это номер тикущего канала
            // возврат на главный активити
            val intent = Intent()
            // otvetOtSettingActivity1 tells the caller which button closed the screen ("butSohr"
            // here, "btDeleteustr" for delete), and otvetOtSettingActivity2 names the channel.
            intent.putExtra("otvetOtSettingActivity1", "butSohr")
            intent.putExtra("otvetOtSettingActivity2", nK)
            intent.putExtra("k6etNameDevice", k6etNameDevice)
            intent.putExtra("k6etKanal", k6etKanal)
            intent.putExtra("k6etTempzad", k6etTempzad)
            intent.putExtra("k6etVlagn", k6etVlagn)
            intent.putExtra("k6etGistereziszad", k6etGistereziszad)
            intent.putExtra("k6etVremotkr", k6etVremotkr)
            intent.putExtra("k6etTokprivodazad", k6etTokprivodazad)
            intent.putExtra("k6etPeriodizmerdatzad", k6etPeriodizmerdatzad)
            intent.putExtra("k6etip", k6etip)
            intent.putExtra("k6etTimeZone", k6etTimeZone)
            intent.putExtra("k6etVrHour", k6etVrHour)
            intent.putExtra("k6etVrMinute", k6etVrMinute)
            intent.putExtra("k6etVersiyaProsh", k6etVersiyaProsh)
            intent.putExtra("k6vseti", k6vseti)
            intent.putExtra("k6etFlagUpdate", k6etFlagUpdate)
            intent.putExtra("k6etReload", k6etReload)
            // Unlike the other extras, this key carries the channel number, for example
            // "k6NameKanal3" for channel "3".
            intent.putExtra("k6NameKanal${nK}", k6etNameKanal)
            setResult(RESULT_OK, intent)
            finish()
        }
        //Кнопка зайти по IP адресу
        btIp.setOnClickListener {
            // The address is taken from the field as typed now, not from the saved k6etip, and is
            // opened in whatever app handles a VIEW of an http URI.
            val url = "http://${etip1.text}"
            val uri: Uri = Uri.parse(url)
            // This assigns the activity's own intent property, replacing the one that started the
            // screen.
            intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        //Кнопка обновить прошивку
        btUpdate.setOnClickListener {
            // The flag is only returned to the caller on save; pressing this button sends nothing
            // to the device.
            k6etFlagUpdate = "1"
            tvVersiyaProsh.text = "ok"
            val toast = Toast.makeText(this, R.string.str22SettingActivity, Toast.LENGTH_LONG)
            toast.show()
        }
        //Кнопка сброс
        btDeleteustr.setOnClickListener {
            // Deletion needs confirmation; "Нет" just closes the dialog, and "Да" closes the
            // screen with the delete code without saving any fields.
            val ad =
                AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.str21SettingActivity)
            //Спрашиваем подтверждение, показывая имя устройства
            ad.setMessage(etNameDevice1.text.toString())
                .setPositiveButton("Да") { dialog, id ->
                    //Удаляем из списка устройств
                    val intent = Intent()
                    // Only the action code and channel number are returned here, so the caller
                    // must remove the channel itself.
                    intent.putExtra("otvetOtSettingActivity1", "btDeleteustr")
                    intent.putExtra("otvetOtSettingActivity2", nK)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                .setNegativeButton("Нет", null)
                .show()
        }
        //Кнопка перезагрузка платы
        btReload.setOnClickListener {
            // This only sets the reload flag and shows a message. The flag is returned to the
            // caller with the other values on save.
            k6etReload = "1"
            val toast = Toast.makeText(this, R.string.str24SettingActivity, Toast.LENGTH_LONG)
            toast.show()
        }
    }


    /**
     * A blank field keeps the value loaded in onCreate, so clearing a field does not clear the
     * setting. The device name and the channel name are the exceptions.
     */
    private fun saveAllet() {
        if (etNameDevice1.text.toString() != "") {
            k6etNameDevice = etNameDevice1.text.toString() //Название устройства
        } else {
            // A blank device name falls back to the channel number, so the returned name is never
            // empty.
            k6etNameDevice = nK //Если не задали то номер канала
        }
        if (etKanal1.text.toString() != "") {
            k6etKanal = etKanal1.text.toString()
        }
        if (etTempzad1.text.toString() != "") {
            k6etTempzad = etTempzad1.text.toString()
        }
        if (etVlagn1.text.toString() != "") {
            k6etVlagn = etVlagn1.text.toString()
        }
        if (etGistereziszad1.text.toString() != "") {
            k6etGistereziszad = etGistereziszad1.text.toString()
        }
        if (etVremotkr1.text.toString() != "") {
            k6etVremotkr = etVremotkr1.text.toString()
        }
        if (etTokprivodazad1.text.toString() != "") {
            k6etTokprivodazad = etTokprivodazad1.text.toString()
        }
        if (etPeriodizmerdatzad1.text.toString() != "") {
            k6etPeriodizmerdatzad = etPeriodizmerdatzad1.text.toString()
        }
        if (etip1.text.toString() != "") {
            k6etip = etip1.text.toString()
        }
        // Round-tripping through toInt normalises the spinner text, for example "+3" or "03"
        // becomes "3". The spinner position itself is not stored.
        k6etTimeZone = spTZ.selectedItem.toString().toInt().toString()
        // The channel name is copied even when blank, so an empty field returns an empty name.
        k6etNameKanal = etNameKanal.text.toString() // имя канала
    }

    //Процедуры получения и записи данных в ESP

    private fun getDataESP(Kluch: String): String {
        // Keys are prefixed with nomEkrana, so screen 2 reading "k6etKanal3" looks up
        // "2k6etKanal3". A missing key yields "".
        return pref.getString(nomEkrana.toString() + Kluch, "").toString()
    }

    /**
     * Writes the key exactly as given, with no nomEkrana prefix; apply() saves asynchronously.
     */
    private fun saveDataESP(Kluch: String, Znachenie: String) {
        val editor = pref.edit()
        editor.putString(Kluch, Znachenie)
        editor.apply()
    }

    //post с параметрами
    private fun post2(post: String, nomkan: String) {
        // The form is sent only when the saved IP is exactly the one literal checked here; for any
        // other address the call returns before any work.
        if (k6etip != "192.168.4.1") {
            return
        }
        // The device receives a zero-based channel number, so channel "3" is sent as 2.
        val nomkan2 = nomkan.toInt() - 1
        var df: DateFormat = SimpleDateFormat("yyyy,MM,dd,HH,mm,ss")
        var date: Date = Calendar.getInstance().getTime() // Now use today date.
        var data: String = df.format(date)
        // Same split as in onCreate; year, month and day go into param13 to param11, and hour and
        // minute overwrite k6etVrHour and k6etVrMinute.
        val data1 = data.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val param13 = data1[0]
        val param12 = data1[1]
        val param11 = data1[2]
        k6etVrHour = data1[3]
        k6etVrMinute = data1[4]
        // The blocking execute() call runs off the main thread. The thread reads the k6et… values
        // and spTZ.selectedItem when it runs, not when post2 is called.
        Thread {
            val formBody: RequestBody = FormBody.Builder()
                .add("nomkan", nomkan2.toString()) //номер канала
                .add("param1", k6etKanal)
                .add("param2", k6etTempzad)
                .add("param3", k6etVlagn)
                .add("param4", k6etGistereziszad)
                .add("param5", k6etVremotkr)
                .add("param6", k6etTokprivodazad)
                .add("param7", k6etPeriodizmerdatzad)
                .add("param8", spTZ.selectedItem.toString())
                .add("param9", k6etVrHour)
                .add("param10", k6etVrMinute)
                .add("param11", param11) //день
                .add("param12", param12) //месяц
                .add("param13", param13) //год
                .build()
            request = Request.Builder()
                .url("http://${etip1.text}/$post")
                .post(formBody)
                .build()
            // An IOException ends the attempt silently, and so does a non-success status; in both
            // cases k6vseti keeps its previous value.
            try {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val answer: String = response.body?.string().toString()
                        // Only the field after the first "|" is checked for "ok"; a reply without
                        // "|" has none.
                        val result = answer.split("|").getOrNull(1)
                        // The flag is written on the UI thread, so it does not race with the
                        // handlers that read it there.
                        runOnUiThread { k6vseti = if (result == "ok") "1" else "" }
                    }
                }
            } catch (err: IOException) {
            }
        }.start()
    }

    //ПРоверка прошивки kat6
    private fun checkNewVersionKat6() {
        // The check runs only when the saved IP is not the literal that post2 requires, so the two
        // network paths never both run for one address.
        if (k6etip == "192.168.4.1") {
            return
        }
        // The shown version must parse as an integer, otherwise no request is made. Version "5"
        // leads to a request for build 6.
        val i = tvVersiyaProsh.text.toString().toIntOrNull()
        if (i != null) {
            var nomProshivki: Int = i
            nomProshivki += 1
            // Any successful reply counts as "a newer build exists"; its body is never read. A
            // failed status or an IOException shows nothing.
            Thread {
                request = Request.Builder()
                    .url("http://firmware-updates.example/app/kat6.ino.binf$nomProshivki")
                    .build()
                try {
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            // Toasts must be shown from the UI thread, so the message is posted
                            // back from the worker thread.
                            runOnUiThread {
                                val toast = Toast.makeText(
                                    this,
                                    R.string.str26SettingActiviry, Toast.LENGTH_LONG
                                )
                                toast.show()
                            }
                        }
                    }
                } catch (err: IOException) {
                }
            }.start()
        }
    }


}
