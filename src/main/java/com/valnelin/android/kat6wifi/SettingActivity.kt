package com.valnelin.android.kat6wifi

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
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

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class SettingActivity : AppCompatActivity() {
    /**
     * Declare the variables so that you will be able to reference it later.
     */
    private val client = OkHttpClient()
    /**
     * Assigned just before each call in post2 and checkNewVersionKat1, so it is always set before
     * it is executed.
     */
    private lateinit var request: Request
    /**
     * Suffix for every preference key. Without a "newDevice" extra it becomes the text "null",
     * because a null value's toString() gives that.
     */
    var nDevice = ""
    private var i:Int = 0
    private lateinit var pref: SharedPreferences
    private val hdlr = Handler()

    private lateinit var pbProgBar1: ProgressBar
    private lateinit var tvProgressBar1: TextView
    private lateinit var tvVersiyaProsh:TextView

    private lateinit var etNameDevice1:EditText
    private lateinit var etKanal1:EditText
    private lateinit var etTempzad1:EditText
    private lateinit var etVlagn1:EditText
    private lateinit var etGistereziszad1:EditText
    private lateinit var etVremotkr1:EditText
    private lateinit var etTokprivodazad1:EditText
    private lateinit var etPeriodizmerdatzad1:EditText
    private lateinit var etip1:EditText
    private lateinit var btUpdate:Button
    private lateinit var tvTest:TextView
    lateinit var spVrHour:TextView
    lateinit var spVrMinute:TextView

    lateinit var spTZ: Spinner

    private lateinit var butSohrIvernutsya1:Button
    private lateinit var btDeleteustr:Button
    private lateinit var btReload:Button
    private lateinit var btIp:Button

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        pbProgBar1=findViewById(R.id.pbProgBar1)
        tvProgressBar1=findViewById(R.id.tvProgressBar1)
        val arg = intent.extras
        // get() on a missing extras bundle yields null, and toString() turns that into "null"
        // rather than throwing.
        nDevice = arg?.get("newDevice").toString()

        etNameDevice1=findViewById(R.id.etNameDevice1)
        etKanal1=findViewById(R.id.etKanal1)
        etTempzad1=findViewById(R.id.etTempzad1)
        etVlagn1=findViewById(R.id.etVlagn1)
        etGistereziszad1=findViewById(R.id.etGistereziszad1)
        etTokprivodazad1=findViewById(R.id.etTokprivodazad1)
        etPeriodizmerdatzad1=findViewById(R.id.etPeriodizmerdatzad1)
        etVremotkr1=findViewById(R.id.etVremotkr1)
        etip1=findViewById(R.id.etip1)
        butSohrIvernutsya1=findViewById(R.id.butSohrIvernutsya1)
        btDeleteustr=findViewById(R.id.btDeleteustr)
        btReload=findViewById(R.id.btReload)
        btIp=findViewById(R.id.btIp)
        btUpdate=findViewById(R.id.btUpdate)
        tvTest=findViewById(R.id.tvTest)


        tvVersiyaProsh=findViewById(R.id.tvVersiyaProsh)
        val group1 = findViewById<Group>(R.id.group1)

        spTZ =findViewById(R.id.spTZ)
        val adapter: ArrayAdapter<*> = ArrayAdapter.createFromResource(this, R.array.spisokTZ,
            android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spTZ.adapter = adapter
        // Default position, replaced below when a time zone is stored or the stored address is
        // 192.168.4.1.
        spTZ.setSelection(9)
        spVrHour=findViewById(R.id.spVrHour)
        spVrMinute=findViewById(R.id.spVrMinute)

        pref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        tvTest.setText(nDevice)
//----------------------

        //Загрузка сохраненных данных---------------------------------------------------------------
       if(getDataESP("etNameDevice")!="") etNameDevice1.setText(getDataESP("etNameDevice"))
        // A missing key reads back as an empty string, so a field with nothing stored keeps the
        // text it has in the layout.
        if (getDataESP("etKanal")!="")etKanal1.setText(getDataESP("etKanal"))

        if(getDataESP("etTempzad")!=""){etTempzad1.setText(getDataESP("etTempzad"))}
        if(getDataESP("etVlagn")!="")  {etVlagn1.setText(getDataESP("etVlagn"))}
        if(getDataESP("etGistereziszad")!="") {etGistereziszad1.setText(getDataESP("etGistereziszad"))}
        if(getDataESP("etVremotkr")!=""){etVremotkr1.setText(getDataESP("etVremotkr"))}
        if(getDataESP("etTokprivodazad")!=""){etTokprivodazad1.setText(getDataESP("etTokprivodazad"))}

        if(getDataESP("etPeriodizmerdatzad")!=""){etPeriodizmerdatzad1.setText(getDataESP("etPeriodizmerdatzad"))}

        if(getDataESP("etip")!=""){etip1.setText(getDataESP("etip"))}
        else{
            // With no stored address, the views in this group are hidden.
            group1.visibility = View.GONE
        }

        // saveAllet stores spTZ.selectedItem.toString(), the item text, so the spinner opens on
        // the item with that text: "-4" selects position 16.
        if (getDataESP("etTimeZone").isNotEmpty()) spTZ.setSelection(resources.getStringArray(R.array.spisokTZ).indexOf(getDataESP("etTimeZone")))
        if (getDataESP("etVrHour").isNotEmpty()) spVrHour.text =getDataESP("etVrHour")
        if (getDataESP("etVrMinute").isNotEmpty()) spVrMinute.text =getDataESP("etVrMinute")
        if(getDataESP("etVersiyaProsh").isNotEmpty())
        {
            tvVersiyaProsh.text=getDataESP("etVersiyaProsh")
            // The version check runs only when a version was stored; checkNewVersionKat1 then
            // returns early unless that text parses as an integer.
            checkNewVersionKat1()
        }

        // At this address the phone's clock and zone overwrite whatever was loaded above, so the
        // values sent by post2 match the phone.
        if (getDataESP("etip")=="192.168.4.1")
        {
            val cal = Calendar.getInstance()
            val format1 = SimpleDateFormat("yyyy,MM,dd,HH,mm,ss")
            val currentTime = format1.format(cal.time)
            // "HH" and "mm" are zero-padded 24-hour fields, so index 3 could be "09" and index 4
            // "05".
            val l_substr = currentTime.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            spVrHour.text = l_substr[3]
            spVrMinute.text = l_substr[4]

            val tz = TimeZone.getDefault()
            // Integer division truncates toward zero: UTC+5:30 gives 19800000/3600000 = 5, and
            // UTC-3:30 gives -3, so the ladder below picks position 15.
            val i = tz.rawOffset / 3600000
            // Positive offsets select the position equal to the hour offset. A negative value is
            // passed here first and then replaced by one of the ladder positions 13 to 23.
            spTZ.setSelection(i)
            if (i==-1) spTZ.setSelection(13)
            if (i==-2) spTZ.setSelection(14)
            if (i==-3) spTZ.setSelection(15)
            if (i==-4) spTZ.setSelection(16)
            if (i==-5) spTZ.setSelection(17)
            if (i==-6) spTZ.setSelection(18)
            if (i==-7) spTZ.setSelection(19)
            if (i==-8) spTZ.setSelection(20)
            if (i==-9) spTZ.setSelection(21)
            if (i==-10) spTZ.setSelection(22)
            if (i==-11) spTZ.setSelection(23)
        }

//--------------------------------------------------------------------------------------------
        butSohrIvernutsya1.setOnClickListener {


            //Сохранение данных---------------------------------------------------------------------
            saveAllet()
            //-------------------------


            post2("param")//отправка параметров на ESP

            // The caller learns which button ended the screen and which device it concerned.
            val intent = Intent()
            intent.putExtra("otvetOtSettingActivity1", "butSohr")
            intent.putExtra("otvetOtSettingActivity2", nDevice)
            setResult(RESULT_OK, intent)
            finish()
        }

        btIp.setOnClickListener{
            // Assigning intent here replaces this activity's own intent through setIntent before
            // the browser is opened at the typed address.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://${etip1.text}"))
            startActivity(intent)
        }

        btUpdate.setOnClickListener{
            // Only stored in preferences. Nothing on this screen sends it to the device.
            saveDataESP("etFlagUpdate","1")
            tvVersiyaProsh.text = "ok"
            Toast.makeText(this, R.string.str22SettingActivity, Toast.LENGTH_LONG).show()
        }

        btDeleteustr.setOnClickListener{
            val adb= AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.str21SettingActivity)
            // The dialog message shows the device name as currently typed, which may differ from
            // the stored name.
            adb.setMessage(etNameDevice1.text.toString())
                .setPositiveButton("Да") { dialog, index ->

                    saveDataESP("etip","")
                    // Keys are set to empty rather than removed. Because getDataESP maps a missing
                    // key to "" as well, both read the same.
                    saveDataESP("idesp","")
                    saveDataESP("etNameDevice","")
                    saveDataESP("etKanal","")
                    saveDataESP("etTempzad","")
                    saveDataESP("etVlagn","")
                    saveDataESP("etGistereziszad","")
                    saveDataESP("etVremotkr","")
                    saveDataESP("etTokprivodazad","")
                    saveDataESP("etPeriodizmerdatzad","")
                    saveDataESP("etLoginWifizad","")
                    saveDataESP("etParWifizad","")
                    saveDataESP("flMqttPub1time","")
                    saveDataESP("etTimeZone","")
                    saveDataESP("etVrHour","")
                    saveDataESP("etVrMinute","")
                    saveDataESP("etVersiyaProsh","")
                    saveDataESP("ssid","")

                    val intent = Intent()
                    // Same result shape as the save button, with "btDeleteustr" as the action so
                    // the caller can drop this device.
                    intent.putExtra("otvetOtSettingActivity1", "btDeleteustr")
                    intent.putExtra("otvetOtSettingActivity2", nDevice)
                    setResult(RESULT_OK, intent)
                    finish()

                }
                .setNegativeButton("Нет",null).show()//кнопка отрицательная
        }

        btReload.setOnClickListener{
            // Like the update flag, this is only recorded in preferences, and the Toast confirms
            // it.
            saveDataESP("etReload","1")
            Toast.makeText(this, R.string.str24SettingActivity, Toast.LENGTH_LONG).show()
        }

        Log.d("mylog", "255")
    }


    //создание функции для сохранения всех данных------------------------------------------------------------------
    private fun saveAllet(){
        // An empty name falls back to the device identifier, so the name key is never saved blank
        // by this method.
        if(etNameDevice1.text.toString()==""){
            saveDataESP("etNameDevice",nDevice)

        }
        else{
            saveDataESP("etNameDevice",etNameDevice1.text.toString())

        }
        // An emptied field keeps the stored value.
        if(etKanal1.text.toString()!= "") saveDataESP("etKanal",etKanal1.text.toString())

        if(etTempzad1.text.toString()!= "") saveDataESP("etTempzad",etTempzad1.text.toString())
        if(etVlagn1.text.toString()!= "") saveDataESP("etVlagn",etVlagn1.text.toString())
        if(etGistereziszad1.text.toString()!= "") saveDataESP("etGistereziszad",etGistereziszad1.text.toString())
        if(etVremotkr1.text.toString()!= "") saveDataESP("etVremotkr",etVremotkr1.text.toString())
        if(etTokprivodazad1.text.toString()!= "") saveDataESP("etTokprivodazad",etTokprivodazad1.text.toString())
        if(etPeriodizmerdatzad1.text.toString()!= "") saveDataESP("etPeriodizmerdatzad",etPeriodizmerdatzad1.text.toString())
        if(etip1.text.toString()!= "") saveDataESP("etip",etip1.text.toString())
        // The item text is saved, not the position. onCreate looks that text up again in the same
        // array.
        saveDataESP("etTimeZone",spTZ.selectedItem.toString())
        // Set on every save, with no condition.
        saveDataESP("flMqttPub1time","1")

    }
    //---------------------------------------------------------------------------------------------------------------------------

    //возвращает сохраненные данные с заданным ключом
    private fun getDataESP(kluch:String):String {
        // The device suffix namespaces the key: "etKanal" for device "dev2" is read as
        // "etKanaldev2".
        return pref.getString(kluch + nDevice, "").toString()
    }

    //сохраняет данные в SharedPreferences
    private fun saveDataESP(kluch:String,znachenie:String){
        val editor = pref.edit()
        editor.putString(kluch + nDevice, znachenie)
        editor.apply()
    }


    private fun post2(post:String) {
        // Checks the stored address, which saveAllet has just written when called from the save
        // button.
        if (getDataESP("etip")!="192.168.4.1") return//Если не в точке доступа esp, выходим
        val cal = Calendar.getInstance()
        val format1 = SimpleDateFormat("yyyy,MM,dd,HH,mm,ss")
        val currentTime = format1.format(cal.time)
        val l_substr = currentTime.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val year = l_substr[0]
        val month = l_substr[1]
        val day = l_substr[2]
        val ch = l_substr[3]
        val min = l_substr[4]

        // execute() blocks, and Android forbids network calls on the main thread, so the request
        // runs on its own thread.
        Thread{
            val formBody = FormBody.Builder()
                .add("param1", getDataESP("etKanal"))
                .add("param2", getDataESP("etTempzad"))
                .add("param3", getDataESP("etVlagn"))
                .add("param4", getDataESP("etGistereziszad"))
                .add("param5", getDataESP("etVremotkr"))
                .add("param6", getDataESP("etTokprivodazad"))
                .add("param7", getDataESP("etPeriodizmerdatzad"))
                .add("param8", spTZ.selectedItem.toString())
                .add("param9", ch)
                .add("param10", min)
                .add("param11", day)
                .add("param12", month)
                .add("param13", year)
                .build()

            request = Request.Builder().url("http://${etip1.text}/$post").post(formBody).build()

            try{
                // The device's date and time fields come from the phone clock, read once before
                // the thread started.
                val otvet = client.newCall(request).execute()
                if(otvet.isSuccessful){
                    // The body can be read only once and must be read before close().
                    val answer = otvet.body?.string()
                    runOnUiThread{
                        // Passes the reply to the UI thread. A null body reaches saveVsetiResult
                        // as null.
                        saveVsetiResult(answer,this)
                    }
                }
                // Skipped when execute throws. Such IOExceptions are ignored, so a failed send
                // leaves the "vseti" flag as it was.
                otvet.close()
            } catch (e:IOException) {}
        }.start()
    }

/**
 * Called only from post2 on the UI thread, with this activity as the second argument.
 */
private fun saveVsetiResult (answer : String?, settingActivity: SettingActivity) {
    // Takes the second field of a "|"-separated reply; a reply with no "|" (or a null body, which
    // becomes "null") has none, and clears the flag.
    if (answer.toString().split("|").getOrNull(1) == "ok") {
        settingActivity.saveDataESP("vseti", "1")
    } else {
        settingActivity.saveDataESP("vseti", "")
    }
}

    private fun checkNewVersionKat1(){
        // This check runs only off the device's access-point address.
        if (getDataESP("etip")=="192.168.4.1") return//Если в точке доступа esp, выходим
        // A stored version that is not an integer ends the check without a request.
        val nomProshivki:Int = tvVersiyaProsh.text.toString().toIntOrNull() ?: return
        Thread{

            // Asks for the next build number: stored version 7 requests the file ending in
            // "binf8".
            request = Request.Builder().url("http://firmware.example/app/device.ino.binf${nomProshivki+1}").build()

            try{
                val otvet = client.newCall(request).execute()
                // Any successful response counts as a newer build existing, and a Toast announces
                // it. Failures and IOExceptions show nothing.
                if(otvet.isSuccessful){
                    runOnUiThread{
                        Toast.makeText(this, R.string.str27SettingActiviry, Toast.LENGTH_LONG).show()
                    }
                }
                otvet.close()
            } catch (e:IOException) {}
        }.start()
    }
//---
}
