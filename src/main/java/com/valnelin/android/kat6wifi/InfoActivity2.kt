/*
 * Shows an info screen with the version label, a button that opens the instruction PDF in an
 * outside viewer, and a share button. Sharing reads device settings from the private preference
 * file named by APP_PREFERENCES, builds them into one text of key=value| entries, and passes that
 * text to the system share chooser. The getPart helpers all append to the shared textPut field, so
 * the field must be cleared before they run and read only after all of them finish.
 */
package com.valnelin.android.kat6wifi

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.io.FileOutputStream
import java.io.IOException

class InfoActivity2 : AppCompatActivity() {
    /**
     * Collects the share text across the getPart calls.
     */
    var textPut = ""
    var pref: SharedPreferences? = null
    private val FILE_NAME = "a_kat6.txt"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info2)
        val butVernutsya1 = findViewById<Button>(R.id.butVernutsya1)
        val button = findViewById<Button>(R.id.button)
        val btShared = findViewById<Button>(R.id.btShared)
        val tvShare = findViewById<TextView>(R.id.tvShare)
        tvShare.text = ""
        val tvVersion = findViewById<TextView>(R.id.tvVersion)
        tvVersion.text = getString(R.string.str6InfoActivity) + " " + getString(R.string.versionName)

        // This must be set before any click handler runs, because getDataESP reads through pref.
        pref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)

        butVernutsya1.setOnClickListener {
            // выйти из этого занятия
            setResult(RESULT_OK)
            finish()
        }
        button.setOnClickListener {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://device.example/app/instruction_app_kat6.pdf")
            )
            startActivity(intent)
        }
        btShared.setOnClickListener {
            // Clearing first keeps a second press from repeating the entries of the previous one.
            textPut = ""
            // The order of these calls sets the order of entries in the text: at most 54 + 12 + 24
            // = 90 entries when every key holds a value.
            getPartTextkat1("etip")
            getPartTextkat1("idesp")
            getPartTextkat1("etNameDevice")
            getPartTextKat6("k6etip")
            getPartTextKat6("k6idesp")
            getPartTextKat6("k6etNameDevice")
            getPartTextKat6_6kanal("k6NameKanal")

            putShareTextString(textPut)
        }
    }

    /**
     * A missing key reads as the empty default, which callers treat as unset and skip.
     */
    private fun getDataESP(kluch: String): String {
        return pref?.getString(kluch, "").toString()
    }

    /**
     * The index 1 to 18 is a suffix, so with "etip" and i = 3 the key is etip3; if it holds abc,
     * the text gains etip3=abc|.
     */
    private fun getPartTextkat1(kluch1: String) {
        for (i in 1..18) {
            if (getDataESP(kluch1 + i) != "") {
                textPut += kluch1 + i + "=" + getDataESP(kluch1 + i) + "|"
            }
        }
    }

    /**
     * Here the index 1 to 4 is a prefix, so "k6etip" reads 1k6etip through 4k6etip.
     */
    private fun getPartTextKat6(kluch1: String) {
        for (i in 1..4) {
            if (getDataESP(i.toString() + kluch1) != "") {
                textPut += i.toString() + kluch1 + "=" + getDataESP(i.toString() + kluch1) + "|"
            }
        }
    }

    /**
     * Device index k is the prefix and channel i is the suffix, so k = 2, i = 5 reads
     * 2k6NameKanal5; 24 keys in all.
     */
    private fun getPartTextKat6_6kanal(kluch1: String) {
        for (k in 1..4) {
            for (i in 1..6) {
                if (getDataESP(k.toString() + kluch1 + i) != "") {
                    textPut += k.toString() + kluch1 + i + "=" + getDataESP(k.toString() + kluch1 + i) + "|"
                }
            }
        }
    }

    /**
     * The chooser lets the user pick which app receives the plain text.
     */
    private fun putShareTextString(texts: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, texts)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.send_to)))
    }

    private fun putShareTextFileTxt(texts: String) {
        val fileItogOtwet = Intent()
        var fos: FileOutputStream? = null
        try {
            fos = openFileOutput(FILE_NAME, MODE_PRIVATE)
            fos.write(texts.toByteArray())


            fileItogOtwet.action = Intent.ACTION_SEND
            fileItogOtwet.putExtra(Intent.EXTRA_STREAM, texts)
            fileItogOtwet.type = "text/*"
            startActivity(fileItogOtwet)
            Toast.makeText(this, "Файл сохранен", Toast.LENGTH_SHORT).show()
            Log.d("mylog", "147" + fos)
        } catch (ex: IOException) {
            Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
        } finally {
            try {
                fos?.close()
            } catch (ex: IOException) {
                Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
            }
        }
    }


}
