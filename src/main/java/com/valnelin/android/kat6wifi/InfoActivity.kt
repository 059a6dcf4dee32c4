/*
 * Shows the info layout and closes it on its one button, returning RESULT_OK with no extra data to
 * the activity that started it.
 */
package com.valnelin.android.kat6wifi

import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class InfoActivity : AppCompatActivity() {
    private var butVernutsya1: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)

        val butVernutsya1 = findViewById<Button>(R.id.butVernutsya1)
        butVernutsya1.setOnClickListener {
            // выйти из этого занятия
            setResult(RESULT_OK) //ответ из активти
            finish()
        }
    }
}
