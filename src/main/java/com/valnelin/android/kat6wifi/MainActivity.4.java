package com.valnelin.android.kat6wifi;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that shows up to six Wi-Fi level icons, one per ivVseti view, driven by text values
 * passed to setIvseti.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These six views are the only targets setIvseti writes to. They must be bound before
     * setIvseti runs, or the setImageResource calls throw NullPointerException.
     */
    private ImageView ivVseti1, ivVseti2, ivVseti3, ivVseti4, ivVseti5, ivVseti6;

    /**
     * Sets the icon for slot j from the value getDataESP derives from data. Slots wrap every six:
     * j = 1, 7 and 13 all drive ivVseti1, and j = 6, 12 and 18 all drive ivVseti6. In general the
     * view is number ((j - 1) % 6) + 1. For example, j = 14 gives (13 % 6) + 1 = 2, so ivVseti2 is
     * used. A j outside 1 to 18, including 0 or a negative number, changes nothing.
     */
    private void setIvseti(String data, int j) {

        // dataWifi must not be null, because every branch below calls equals on it. The match is
        // exact and case-sensitive, so values such as "063", " 63" or "63\n" fit no branch.
        String dataWifi = getDataESP(data);

        // Every j block applies the same value-to-icon table, and only the target view differs.
        // "63" through "68" select wifi_symbol_0 through wifi_symbol_5 in order; "66", for
        // example, selects wifi_symbol_3. "0" selects wifi_symbol_00. Any other value leaves the
        // view's current image and visibility as they were.
        if (j == 1) {
            // The checks are separate ifs rather than else-ifs. Because the seven strings are all
            // distinct, at most one of them can match for a given value.
            if (dataWifi.equals("63")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_0);
                // A view is only ever made VISIBLE here and never hidden. A slot that shows an
                // icon keeps it until some other code hides it.
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            // "0" is tested last, but order does not matter, since it cannot equal any of "63" to
            // "68".
            if (dataWifi.equals("0")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti1.setVisibility(View.VISIBLE);
            }
        }
        // Same table as slot 1, applied to ivVseti2. j = 8 and j = 14 reach this view as well.
        if (j == 2) {
            if (dataWifi.equals("63")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti2.setVisibility(View.VISIBLE);
            }
        }
        // Same table, applied to ivVseti3. j = 9 and j = 15 reach this view too.
        if (j == 3) {
            if (dataWifi.equals("63")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti3.setVisibility(View.VISIBLE);
            }
        }
        // Same table, applied to ivVseti4. j = 10 and j = 16 also target it.
        if (j == 4) {
            if (dataWifi.equals("63")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti4.setVisibility(View.VISIBLE);
            }
        }
        // Same table, applied to ivVseti5. j = 11 and j = 17 also target it.
        if (j == 5) {
            if (dataWifi.equals("63")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti5.setVisibility(View.VISIBLE);
            }
        }
        // Same table, applied to ivVseti6. j = 12 and j = 18 also target it.
        if (j == 6) {
            if (dataWifi.equals("63")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti6.setVisibility(View.VISIBLE);
            }
        }
        // Second cycle: j from 7 to 12 again maps onto ivVseti1 to ivVseti6. A call with j = 7
        // overwrites whatever j = 1 last set, so the later call for a shared view wins.
        if (j == 7) {
            if (dataWifi.equals("63")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti1.setVisibility(View.VISIBLE);
            }
        }
        // j = 8 writes to ivVseti2, the same view as j = 2 and j = 14.
        if (j == 8) {
            if (dataWifi.equals("63")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti2.setVisibility(View.VISIBLE);
            }
        }
        // j = 9 writes to ivVseti3, the same view as j = 3 and j = 15.
        if (j == 9) {
            if (dataWifi.equals("63")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti3.setVisibility(View.VISIBLE);
            }
        }
        // j = 10 writes to ivVseti4, the same view as j = 4 and j = 16.
        if (j == 10) {
            if (dataWifi.equals("63")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti4.setVisibility(View.VISIBLE);
            }
        }
        // j = 11 writes to ivVseti5, the same view as j = 5 and j = 17.
        if (j == 11) {
            if (dataWifi.equals("63")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti5.setVisibility(View.VISIBLE);
            }
        }
        // j = 12 writes to ivVseti6, the same view as j = 6 and j = 18.
        if (j == 12) {
            if (dataWifi.equals("63")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti6.setVisibility(View.VISIBLE);
            }
        }
        // Third cycle: j from 13 to 18 maps onto ivVseti1 to ivVseti6 once more. j = 18 is the
        // highest index handled.
        if (j == 13) {
            if (dataWifi.equals("63")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti1.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti1.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti1.setVisibility(View.VISIBLE);
            }
        }
        // j = 14 writes to ivVseti2.
        if (j == 14) {
            if (dataWifi.equals("63")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti2.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti2.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti2.setVisibility(View.VISIBLE);
            }
        }
        // j = 15 writes to ivVseti3.
        if (j == 15) {
            if (dataWifi.equals("63")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti3.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti3.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti3.setVisibility(View.VISIBLE);
            }
        }
        // j = 16 writes to ivVseti4.
        if (j == 16) {
            if (dataWifi.equals("63")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti4.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti4.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti4.setVisibility(View.VISIBLE);
            }
        }
        // j = 17 writes to ivVseti5.
        if (j == 17) {
            if (dataWifi.equals("63")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti5.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti5.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti5.setVisibility(View.VISIBLE);
            }
        }
        // j = 18 writes to ivVseti6. Past this block, no value of j has any effect.
        if (j == 18) {
            if (dataWifi.equals("63")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_0);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("64")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_1);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("65")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_2);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("66")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_3);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("67")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_4);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("68")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_5);
                ivVseti6.setVisibility(View.VISIBLE);
            }
            if (dataWifi.equals("0")) {
                ivVseti6.setImageResource(R.drawable.wifi_symbol_00);
                ivVseti6.setVisibility(View.VISIBLE);
            }
        }
    }

}
