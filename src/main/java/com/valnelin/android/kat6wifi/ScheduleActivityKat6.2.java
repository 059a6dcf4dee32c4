/*
 * Turns one row of an integer schedule table into a line of text in one of twelve TextViews,
 * stores per-screen strings in SharedPreferences, and talks to the device over MQTT and over an
 * HTTP form post. The display method reads the row chosen by nomraspis, together with shared day,
 * month and year lookups, so masschedule, masdninedeli and the twelve views must be set before it
 * runs. Preference keys and MQTT topics both start with a screen identifier, which keeps entries
 * for different screens under separate keys and topics. The MQTT client must exist, and
 * connectMQTT must have succeeded, before publish sends anything. run posts on its own, on
 * OkHttp's background threads.
 */
package com.valnelin.android.kat6wifi;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class ScheduleActivityKat6 extends AppCompatActivity {
    /**
     * Selects which schedule row the display method renders and which TextView, tvr1 to tvr12,
     * receives it. The default 1 picks row 1 and tvr1. Values outside 1 to 12 update no view, but
     * the method still reads masschedule at that index, so the index must lie inside the array.
     */
    int nomraspis = 1;

    /**
     * Schedule table indexed by row number. The display method reads column 0 (type); columns 1, 2
     * and 3 (numbers printed as they are); column 4 (a day index shown plus one); column 5 (month
     * index); column 7 (mode); column 9 (year index); and column 10 (shown as k plus one). Each
     * row it renders therefore needs at least 11 columns.
     */
    int[][] masschedule ;
    /**
     * Day fragments printed by type 3 rows. Entries 0 to 6 are concatenated back to back with no
     * separator, so the array needs at least seven elements, or that branch throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] masdninedeli;

    /**
     * Scratch values shared by every call of the display method: regim holds the mode text, and
     * month and year hold names looked up from resource arrays. Because they are fields and not
     * locals, a mode value that matches none of the three cases leaves regim holding the text from
     * an earlier call.
     */
    String regim, month, year;
    /**
     * Screen identifier placed in front of every preferences key by getDataESP and saveDataESP.
     * Java string concatenation turns a null value into the text "null" within the key.
     */
    String nomEkrana;
    /**
     * Day of month for display, computed as column 4 plus one. A stored 0 prints as 1, and a
     * stored 14 prints as 15.
     */
    Integer monthday;
    /**
     * Preferences store used by getDataESP and saveDataESP. It must be assigned before either is
     * called, or they throw NullPointerException.
     */
    SharedPreferences pref;
    /**
     * One output line per schedule row: tvrN receives row N when nomraspis equals N. The display
     * method only makes these views visible and sets their text; it never hides them.
     */
    TextView tvr1, tvr2, tvr3, tvr4, tvr5, tvr6, tvr7, tvr8, tvr9, tvr10, tvr11, tvr12;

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
            byte[] encodePayload = payload.getBytes(StandardCharsets.UTF_8);
            MqttMessage message = new MqttMessage(encodePayload);
            mqtt.publish(topic, message);

        } catch (MqttException e) { e.printStackTrace(); }
    }
    /**
     * Shows msg as a long toast on this activity. publish uses it for every error the user sees.
     */
    private void showToast(String msg){ Toast.makeText(this, msg, Toast.LENGTH_LONG).show(); }

    /**
     * MQTT client shared by connectMQTT and publish. It must be created before either method runs.
     */
    private MqttAndroidClient mqtt;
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
     * Posts m2 as form field "mess" to the appschedule path of a fixed URL and returns at once.
     * The request and its callbacks run on OkHttp's threads, so code added to the callbacks must
     * not touch views directly.
     */
    void run(String m2)throws IOException
    {
        // A new client, with its own connection pool and dispatcher, is built on every call.
        OkHttpClient client = new OkHttpClient();
        // FormBody URL-encodes the field, so m2 may contain spaces or symbols. The body is sent as
        // application/x-www-form-urlencoded.
        RequestBody formbody = new FormBody.Builder().add("mess", m2).build();
        Request requestp = new Request.Builder().url("http://192.168.4.1/appschedule").post(formbody).build();
        // enqueue makes the call asynchronous, so network errors arrive in onFailure and are not
        // thrown from run.
        client.newCall(requestp).enqueue(new Callback() {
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
                final String m22 = response.body().string();
                Log.d ("TAG",m22);
            }
        });
    }
}
