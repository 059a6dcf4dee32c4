package com.valnelin.android.kat6wifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;

public class MainActivity extends AppCompatActivity {
    private Button btArrowLeft;
    private Button btArrowRight;
    private Group group1;
    private Group group2;
    private Group group3;
    private Group group4;
    private Group group5;
    private Group group6;
    private ImageView ivHumidity1;
    private ImageView ivHumidity2;
    private ImageView ivHumidity3;
    private ImageView ivHumidity4;
    private ImageView ivHumidity5;
    private ImageView ivHumidity6;
    private ImageView ivSunny1;
    private ImageView ivSunny2;
    private ImageView ivSunny3;
    private ImageView ivSunny4;
    private ImageView ivSunny5;
    private ImageView ivSunny6;
    private ImageView ivZnakTermostat1;
    private ImageView ivZnakTermostat2;
    private ImageView ivZnakTermostat3;
    private ImageView ivZnakTermostat4;
    private ImageView ivZnakTermostat5;
    private ImageView ivZnakTermostat6;
    private SeekBar seekBar1;
    private SeekBar seekBar2;
    private SeekBar seekBar3;
    private SeekBar seekBar4;
    private SeekBar seekBar5;
    private SeekBar seekBar6;
    private TextView tvChisloshagov1;
    private TextView tvChisloshagov2;
    private TextView tvChisloshagov3;
    private TextView tvChisloshagov4;
    private TextView tvChisloshagov5;
    private TextView tvChisloshagov6;
    private TextView tvLDR1;
    private TextView tvLDR2;
    private TextView tvLDR3;
    private TextView tvLDR4;
    private TextView tvLDR5;
    private TextView tvLDR6;
    private TextView tvMain;
    private TextView tvNameDevice1;
    private TextView tvNameDevice2;
    private TextView tvNameDevice3;
    private TextView tvNameDevice4;
    private TextView tvNameDevice5;
    private TextView tvNameDevice6;
    private TextView tvNignPorog1;
    private TextView tvNignPorog2;
    private TextView tvNignPorog3;
    private TextView tvNignPorog4;
    private TextView tvNignPorog5;
    private TextView tvNignPorog6;
    private TextView tvStrelka;
    private TextView tvTemp1;
    private TextView tvTemp2;
    private TextView tvTemp3;
    private TextView tvTemp4;
    private TextView tvTemp5;
    private TextView tvTemp6;
    private TextView tvVerhnPorog1;
    private TextView tvVerhnPorog2;
    private TextView tvVerhnPorog3;
    private TextView tvVerhnPorog4;
    private TextView tvVerhnPorog5;
    private TextView tvVerhnPorog6;
    private TextView tvVlagn1;
    private TextView tvVlagn2;
    private TextView tvVlagn3;
    private TextView tvVlagn4;
    private TextView tvVlagn5;
    private TextView tvVlagn6;
    private TextView tvstrelkaleft;
    int nomEkrana = 0;

    // Refreshes the sensor widgets and arrows for the currently selected screen page.
    private void risuemVidget() throws NumberFormatException {

        // The right arrow on page 0 appears only when at least one of the four "k6etip" entries is
        // set; the label text differs from the one used on pages 1 and 2.
        if (nomEkrana == 0 && (!getDataESP("1k6etip").isEmpty() || !getDataESP("2k6etip").isEmpty() || !getDataESP("3k6etip").isEmpty() || !getDataESP("4k6etip").isEmpty())) {
            btArrowRight.setVisibility(View.VISIBLE);
            tvStrelka.setText(getResources().getText(R.string.str12MainActivity));
            tvStrelka.setVisibility(View.VISIBLE);
        } else {
            btArrowRight.setVisibility(View.GONE);
            tvStrelka.setVisibility(View.GONE);
        }
        // Pages 1 and 2 always show the right arrow, overriding the GONE set just above, with a
        // different label than page 0.
        if (nomEkrana == 1 || nomEkrana == 2) {
            btArrowRight.setVisibility(View.VISIBLE);
            tvStrelka.setText(getResources().getText(R.string.str2MainActivityKat6));
            tvStrelka.setVisibility(View.VISIBLE);
        }

        // The left arrow appears if any device from 7 to 18 is configured, i.e. if page 1 or page
        // 2 has something to show.
        if (!(getDataESP("etip7").isEmpty() && getDataESP("etip8").isEmpty() && getDataESP("etip9").isEmpty() && getDataESP("etip10").isEmpty() && getDataESP("etip11").isEmpty() && getDataESP("etip12").isEmpty() && getDataESP("etip13").isEmpty() && getDataESP("etip14").isEmpty() && getDataESP("etip15").isEmpty() && getDataESP("etip16").isEmpty() && getDataESP("etip17").isEmpty() && getDataESP("etip18").isEmpty())) {
            tvstrelkaleft.setVisibility(View.VISIBLE);
            btArrowLeft.setVisibility(View.VISIBLE);
        } else {
            tvstrelkaleft.setVisibility(View.GONE);
            btArrowLeft.setVisibility(View.GONE);
        }

        if (nomEkrana == 0) {
            tvMain.setText(getResources().getString(R.string.str13MainActivity));
        }
        if (nomEkrana == 1) {
            tvMain.setText(getResources().getString(R.string.str14MainActivity));
        }
        // On page 2 the left arrow is hidden even when the check above made it visible, so this
        // must stay after that check.
        if (nomEkrana == 2) {
            tvMain.setText(getResources().getString(R.string.str15MainActivity));
            tvstrelkaleft.setVisibility(View.GONE);
            btArrowLeft.setVisibility(View.GONE);
        }

        // This runs after the per-page titles so that, with no device of any kind configured, this
        // text replaces whatever title was set above.
        if (getDataESP("etip1").isEmpty() && getDataESP("etip2").isEmpty() &&
                getDataESP("etip3").isEmpty() && getDataESP("etip4").isEmpty() &&
                getDataESP("etip5").isEmpty() && getDataESP("etip6").isEmpty() &&
                getDataESP("etip7").isEmpty() && getDataESP("etip8").isEmpty() &&
                getDataESP("etip9").isEmpty() && getDataESP("etip10").isEmpty() &&
                getDataESP("etip11").isEmpty() && getDataESP("etip12").isEmpty() &&
                getDataESP("etip13").isEmpty() && getDataESP("etip14").isEmpty() &&
                getDataESP("etip15").isEmpty() && getDataESP("etip16").isEmpty() &&
                getDataESP("etip17").isEmpty() && getDataESP("etip18").isEmpty() &&
                getDataESP("1k6etip").isEmpty() && getDataESP("2k6etip").isEmpty() &&
                getDataESP("3k6etip").isEmpty() && getDataESP("4k6etip").isEmpty()) {
            tvMain.setText(R.string.str19MainActivity);
        }

        // Shared across devices: a device with a missing setting keeps the previous device's value.
        int max = 0;
        int progress = 0;
        if (nomEkrana == 0) {
            if (!getDataESP("etip1").isEmpty()) {
                // A slot is shown only while its device IP entry is non-empty; otherwise the whole
                // group is hidden at the end of this block.
                if (group1.getVisibility()==View.GONE){ group1.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice1").isEmpty()) {
                    tvNameDevice1.setText(getDataESP("etNameDevice1"));

                    // The size is chosen from the text now in the view: names longer than 7
                    // characters get 12sp, shorter ones 20sp. An empty name leaves the previous
                    // size.
                    if (tvNameDevice1.length() > 7) {
                        tvNameDevice1.setTextSize(12);
                    }else{tvNameDevice1.setTextSize(20);}
                    } else{tvNameDevice1.setText(getDataESP("etNameDevice1"));}

                // Readings of 4 or more characters are not drawn; a 3-character reading such as
                // "-12" gets the smaller 16sp font, 1 or 2 characters get 18sp. Example: "23"
                // shows as "T=23C°".
                if (!getDataESP("temp1").isEmpty() && getDataESP("temp1").length()<4) {
                    ivZnakTermostat1.setVisibility(View.VISIBLE);
                    tvTemp1.setVisibility(View.VISIBLE);
                    if (getDataESP("temp1").length() > 2) {tvTemp1.setTextSize(16);}else{tvTemp1.setTextSize(18);}
                    if (getDataESP("temp1").length() > 3) {tvTemp1.setText(" ");
                    } else {tvTemp1.setText("T="+getDataESP("temp1")+"C\u00B0");}
                }
                // Whatever text ends up here, anything longer than 7 characters is replaced by an
                // empty placeholder, so a leftover long value is never shown.
                if (tvTemp1.getText().toString().length() > 7) {tvTemp1.setText("T=  C\u00B0");}

                // Humidity is shown only for 1 or 2 characters, e.g. "45" gives "H=45%"; a value
                // of "100" or an empty value hides both the icon and the text.
                if (!getDataESP("vlag1").isEmpty() && getDataESP("vlag1").length()<3) {
                    ivHumidity1.setVisibility(View.VISIBLE);
                    tvVlagn1.setVisibility(View.VISIBLE);
                    tvVlagn1.setText("H="+getDataESP("vlag1") + "%");
                } else {
                    ivHumidity1.setVisibility(View.GONE);
                    tvVlagn1.setVisibility(View.GONE);}

                if (!getDataESP("ldr1").isEmpty()) {
                   // Channel "3" shows the sun icon with an "L=" prefix; every other channel,
                   // including an empty one, hides the icon and uses the st1 string as prefix.
                   // Values of 4 or more characters keep the previous text.
                   if (!getDataESP("etKanal1").equals("3")){
                       ivSunny1.setVisibility(View.GONE);tvLDR1.setTextSize(16);
                       if(getDataESP("ldr1").length()<4){tvLDR1.setText(getString(R.string.st1) + "=" +getDataESP("ldr1"));}
                   }else{ ivSunny1.setVisibility(View.VISIBLE);
                       if(getDataESP("ldr1").length()<4){tvLDR1.setText("L="+getDataESP("ldr1"));}}
                } else {ivSunny1.setVisibility(View.GONE);}

                // Passes the key and the device number so the network status icon for this device
                // is updated.
                setIvseti("vseti1", 1);

                // Stores a default of "0" so the parse below always has a number for this device
                // on the next reads.
                if (getDataESP("chisloshagov1").isEmpty()) {saveDataESP("chisloshagov1","0");}
                // A hysteresis of "0" still gives the seek bar a range of 0 to 1; an empty one
                // reuses the max left over from an earlier slot.
                if (getDataESP("etGistereziszad1").equals("0")) {
                    seekBar1.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad1").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad1"));
                    seekBar1.setMax(max);}
                // The stored step count becomes both the seek bar position and the number shown
                // beside it.
                if (!getDataESP("chisloshagov1").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov1"));
                seekBar1.setProgress(progress);
                tvChisloshagov1.setText(Integer.toString(progress));
                // With no humidity setpoint (empty or "0") the thresholds are temperature in
                // degrees; otherwise they are humidity in percent. The lower threshold is the
                // setpoint minus the hysteresis, e.g. 25 and 3 give an upper 25° and a lower 22°.
                if (getDataESP("etVlagn1").isEmpty() || getDataESP("etVlagn1").equals("0")) {
                    tvVerhnPorog1.setText(getDataESP("etTempzad1") +"\u00B0");
                    // The lower threshold is only recomputed when both numbers are present;
                    // otherwise the previous text stays.
                    if (!getDataESP("etTempzad1").isEmpty() && !getDataESP("etGistereziszad1").isEmpty()) {
                        // The result can be negative, e.g. setpoint 2 and hysteresis 5 show "-3°".
                        int porog = Integer.parseInt(getDataESP("etTempzad1")) - Integer.parseInt(getDataESP("etGistereziszad1"));
                        tvNignPorog1.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog1.setText(getDataESP("etVlagn1") + "%");
                    if (!getDataESP("etVlagn1").isEmpty() && !getDataESP("etGistereziszad1").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn1")) - Integer.parseInt(getDataESP("etGistereziszad1"));
                        tvNignPorog1.setText(porog +"%");
                    }
                }
            } else {group1.setVisibility(View.GONE);}
            if (!getDataESP("etip2").isEmpty()) {
                if (group2.getVisibility()==View.GONE){ group2.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice2").isEmpty()){
                    tvNameDevice2.setText(getDataESP("etNameDevice2"));
                    if (tvNameDevice2.length() > 7) {
                        tvNameDevice2.setTextSize(12);
                    }else{tvNameDevice2.setTextSize(20);}
                    } else{tvNameDevice2.setText(getDataESP("etNameDevice2"));}

                if (!getDataESP("temp2").isEmpty() || getDataESP("temp2").length()<4) {
                    ivZnakTermostat2.setVisibility(View.VISIBLE);
                    tvTemp2.setVisibility(View.VISIBLE);
                    if (getDataESP("temp2").length() > 2) {tvTemp2.setTextSize(16);}else{tvTemp2.setTextSize(18);}
                    if (getDataESP("temp2").length() > 3) {tvTemp2.setText(" ");
                    } else {tvTemp2.setText("T="+getDataESP("temp2") + "C\u00B0");}
                }
                if (tvTemp2.getText().toString().length() > 7) {tvTemp2.setText("T=  C\u00B0");}

                if (!getDataESP("vlag2").isEmpty() && getDataESP("vlag2").length()<3) {
                    ivHumidity2.setVisibility(View.VISIBLE);
                    tvVlagn2.setVisibility(View.VISIBLE);
                    tvVlagn2.setText("H="+getDataESP("vlag2") + "%");
                } else {
                    ivHumidity2.setVisibility(View.GONE);
                    tvVlagn2.setVisibility(View.GONE);}

                if (!getDataESP("ldr2").isEmpty()) {
                    // Unlike slot 1, this label puts the st1 string directly before the value
                    // without an "=" sign.
                    if (!getDataESP("etKanal2").equals("3")){
                        ivSunny2.setVisibility(View.GONE);tvLDR2.setTextSize(16);
                        if(getDataESP("ldr2").length()<4){tvLDR2.setText(getString(R.string.st1) + getDataESP("ldr2"));}
                    }else{ ivSunny2.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr2").length()<4){tvLDR2.setText("L="+getDataESP("ldr2"));}}
                } else {ivSunny2.setVisibility(View.GONE);}

                setIvseti("vseti2", 2);

                if (getDataESP("chisloshagov2").isEmpty()) {saveDataESP("chisloshagov2","0");}
                if (getDataESP("etGistereziszad2").equals("0")) {
                    seekBar2.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad2").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad2"));
                    seekBar2.setMax(max);}
                if (!getDataESP("chisloshagov2").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov2"));
                seekBar2.setProgress(progress);
                tvChisloshagov2.setText(Integer.toString(progress));
                if (getDataESP("etVlagn2").isEmpty() || getDataESP("etVlagn2").equals("0")) {
                    tvVerhnPorog2.setText(getDataESP("etTempzad2") +"\u00B0");
                    if (!getDataESP("etTempzad2").isEmpty() && !getDataESP("etGistereziszad2").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad2")) - Integer.parseInt(getDataESP("etGistereziszad2"));
                        tvNignPorog2.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog2.setText(getDataESP("etVlagn2") + "%");
                    if (!getDataESP("etVlagn2").isEmpty() && !getDataESP("etGistereziszad2").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn2")) - Integer.parseInt(getDataESP("etGistereziszad2"));
                        tvNignPorog2.setText(porog +"%");
                    }
                }
            } else {group2.setVisibility(View.GONE);}
            if (!getDataESP("etip3").isEmpty()) {
                if (group3.getVisibility()==View.GONE){ group3.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice3").isEmpty()) {
                    tvNameDevice3.setText(getDataESP("etNameDevice3"));
                    if (tvNameDevice3.length() > 7) {
                        tvNameDevice3.setTextSize(12);
                    }else{tvNameDevice3.setTextSize(20);}

                    } else{tvNameDevice3.setText(getDataESP("etNameDevice3"));}

                if (!getDataESP("temp3").isEmpty() || getDataESP("temp3").length()<4) {
                    ivZnakTermostat3.setVisibility(View.VISIBLE);
                    tvTemp3.setVisibility(View.VISIBLE);
                    if (getDataESP("temp3").length() > 2) {tvTemp3.setTextSize(16);}else{tvTemp3.setTextSize(18);}
                    if (getDataESP("temp3").length() > 3) {tvTemp3.setText(" ");
                    } else {tvTemp3.setText("T="+getDataESP("temp3") + "C\u00B0");}
                }
                if (tvTemp3.getText().toString().length() > 7) {tvTemp3.setText("T=  C\u00B0");}

                if (!getDataESP("vlag3").isEmpty() && getDataESP("vlag3").length()<3) {
                    ivHumidity3.setVisibility(View.VISIBLE);
                    tvVlagn3.setVisibility(View.VISIBLE);
                    tvVlagn3.setText("H="+getDataESP("vlag3") + "%");
                } else {
                    ivHumidity3.setVisibility(View.GONE);
                    tvVlagn3.setVisibility(View.GONE);}

                if (!getDataESP("ldr3").isEmpty()) {
                    if (!getDataESP("etKanal3").equals("3")){
                        ivSunny3.setVisibility(View.GONE);tvLDR3.setTextSize(16);
                        if(getDataESP("ldr3").length()<4){tvLDR3.setText(getString(R.string.st1) + getDataESP("ldr3"));}
                    }else{ ivSunny3.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr3").length()<4){tvLDR3.setText("L="+getDataESP("ldr3"));}}
                } else {ivSunny3.setVisibility(View.GONE);}

                setIvseti("vseti3", 3);

                if (getDataESP("chisloshagov3").isEmpty()) {saveDataESP("chisloshagov3","0");}
                if (getDataESP("etGistereziszad3").equals("0")) {
                    seekBar3.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad3").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad3"));
                    seekBar3.setMax(max);}
                if (!getDataESP("chisloshagov3").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov3"));
                seekBar3.setProgress(progress);
                tvChisloshagov3.setText(Integer.toString(progress));
                if (getDataESP("etVlagn3").isEmpty() || getDataESP("etVlagn3").equals("0")) {
                    tvVerhnPorog3.setText(getDataESP("etTempzad3") +"\u00B0");
                    if (!getDataESP("etTempzad3").isEmpty() && !getDataESP("etGistereziszad3").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad3")) - Integer.parseInt(getDataESP("etGistereziszad3"));
                        tvNignPorog3.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog3.setText(getDataESP("etVlagn3") + "%");
                    if (!getDataESP("etVlagn3").isEmpty() && !getDataESP("etGistereziszad3").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn3")) - Integer.parseInt(getDataESP("etGistereziszad3"));
                        tvNignPorog3.setText(porog +"%");
                    }
                }
            } else {group3.setVisibility(View.GONE);}
            if (!getDataESP("etip4").isEmpty()) {
                if (group4.getVisibility()==View.GONE){ group4.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice4").isEmpty()) {
                    tvNameDevice4.setText(getDataESP("etNameDevice4"));
                    if (tvNameDevice4.length() > 7) {
                        tvNameDevice4.setTextSize(12);
                    }else{tvNameDevice4.setTextSize(20);}
                    } else{tvNameDevice4.setText(getDataESP("etNameDevice4"));}

                if (!getDataESP("temp4").isEmpty() || getDataESP(" ").length()<4) {
                    ivZnakTermostat4.setVisibility(View.VISIBLE);
                    tvTemp4.setVisibility(View.VISIBLE);
                    if (getDataESP("temp4").length() > 2) {tvTemp4.setTextSize(16);}else{tvTemp4.setTextSize(18);}
                    if (getDataESP("temp4").length() > 3) {tvTemp4.setText(" ");}
                    else {tvTemp4.setText("T="+getDataESP("temp4") + "C\u00B0");}
                }
                if (tvTemp4.getText().toString().length() > 7) {tvTemp4.setText("T=  C\u00B0");}

                if (!getDataESP("vlag4").isEmpty() && getDataESP("vlag4").length()<3) {
                    ivHumidity4.setVisibility(View.VISIBLE);
                    tvVlagn4.setVisibility(View.VISIBLE);
                    tvVlagn4.setText("H="+getDataESP("vlag4") + "%");
                } else {
                    ivHumidity4.setVisibility(View.GONE);
                    tvVlagn4.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr4").isEmpty()) {
                    if (!getDataESP("etKanal4").equals("3")){
                        ivSunny4.setVisibility(View.GONE);tvLDR4.setTextSize(16);
                        if(getDataESP("ldr4").length()<4){tvLDR4.setText(getString(R.string.st1) + getDataESP("ldr4"));}
                    }else{ ivSunny4.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr4").length()<4){tvLDR4.setText("L="+getDataESP("ldr4"));}}
                } else {ivSunny4.setVisibility(View.GONE);}

                setIvseti("vseti4", 4);

                if (getDataESP("chisloshagov4").isEmpty()) {saveDataESP("chisloshagov4","0");}
                if (getDataESP("etGistereziszad4").equals("0")) {
                    seekBar4.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad4").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad4"));
                    seekBar4.setMax(max);}
                if (!getDataESP("chisloshagov4").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov4"));
                seekBar4.setProgress(progress);
                tvChisloshagov4.setText(Integer.toString(progress));
                if (getDataESP("etVlagn4").isEmpty() || getDataESP("etVlagn4").equals("0")) {
                    tvVerhnPorog4.setText(getDataESP("etTempzad4") +"\u00B0");
                    if (!getDataESP("etTempzad4").isEmpty() && !getDataESP("etGistereziszad4").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad4")) - Integer.parseInt(getDataESP("etGistereziszad4"));
                        tvNignPorog4.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog4.setText(getDataESP("etVlagn4") + "%");
                    if (!getDataESP("etVlagn4").isEmpty() && !getDataESP("etGistereziszad4").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn4")) - Integer.parseInt(getDataESP("etGistereziszad4"));
                        tvNignPorog4.setText(porog +"%");
                    }
                }
            } else { group4.setVisibility(View.GONE);}
            if (!getDataESP("etip5").isEmpty()) {
                if (group5.getVisibility()==View.GONE){ group5.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice5").isEmpty()) {
                    tvNameDevice5.setText(getDataESP("etNameDevice5"));
                    if (tvNameDevice5.length() > 7) {
                        tvNameDevice5.setTextSize(12);
                    }else{tvNameDevice5.setTextSize(20);}
                    } else{  tvNameDevice5.setText(getDataESP("etNameDevice5"));}

                if (!getDataESP("temp5").isEmpty() || getDataESP("temp5").length()<4) {
                    ivZnakTermostat5.setVisibility(View.VISIBLE);
                    tvTemp5.setVisibility(View.VISIBLE);
                    if (getDataESP("temp5").length() > 2) {tvTemp5.setTextSize(16);}else{tvTemp5.setTextSize(18);}
                    if (getDataESP("temp5").length() > 3) {tvTemp5.setText(" ");
                    } else {tvTemp5.setText("T="+getDataESP("temp5") + "C\u00B0");}
                }
                if (tvTemp5.getText().toString().length() > 7) {tvTemp5.setText("T=  C\u00B0");}

                if (!getDataESP("vlag5").isEmpty() && getDataESP("vlag5").length()<3) {
                    ivHumidity5.setVisibility(View.VISIBLE);
                    tvVlagn5.setVisibility(View.VISIBLE);
                    tvVlagn5.setText("H="+getDataESP("vlag5") + "%");
                } else {
                    ivHumidity5.setVisibility(View.GONE);
                    tvVlagn5.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr5").isEmpty()) {
                    if (!getDataESP("etKanal5").equals("3")){
                        ivSunny5.setVisibility(View.GONE);tvLDR5.setTextSize(16);
                        if(getDataESP("ldr5").length()<4){tvLDR5.setText(getString(R.string.st1) + getDataESP("ldr5"));}
                    }else{ ivSunny5.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr5").length()<4){tvLDR5.setText("L="+getDataESP("ldr5"));}}
                } else { ivSunny5.setVisibility(View.GONE);}

                setIvseti("vseti5", 5);

                if (getDataESP("chisloshagov5").isEmpty()) {saveDataESP("chisloshagov5","0");}
                if (getDataESP("etGistereziszad5").equals("0")) {
                    seekBar5.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad5").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad5"));
                    seekBar5.setMax(max);}
                if (!getDataESP("chisloshagov5").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov5"));
                seekBar5.setProgress(progress);
                tvChisloshagov5.setText(Integer.toString(progress));
                if (getDataESP("etVlagn5").isEmpty() || getDataESP("etVlagn5").equals("0")) {
                    tvVerhnPorog5.setText(getDataESP("etTempzad5") +"\u00B0");
                    if (!getDataESP("etTempzad5").isEmpty() && !getDataESP("etGistereziszad5").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad5")) - Integer.parseInt(getDataESP("etGistereziszad5"));
                        tvNignPorog5.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog5.setText(getDataESP("etVlagn5") + "%");
                    if (!getDataESP("etVlagn5").isEmpty() && !getDataESP("etGistereziszad5").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn5")) - Integer.parseInt(getDataESP("etGistereziszad5"));
                        tvNignPorog5.setText(porog +"%");
                    }
                }
            } else { group5.setVisibility(View.GONE);}
            if (!getDataESP("etip6").isEmpty()) {
                if (group6.getVisibility()==View.GONE){ group6.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice6").isEmpty()) {
                    tvNameDevice6.setText(getDataESP("etNameDevice6"));
                    if (tvNameDevice6.length() > 7) {
                        tvNameDevice6.setTextSize(12);
                    }else{tvNameDevice6.setTextSize(20);}
                    } else{    tvNameDevice6.setText(getDataESP("etNameDevice6"));}

                if (!getDataESP("temp6").isEmpty() || getDataESP("temp6").length()<4) {
                    ivZnakTermostat6.setVisibility(View.VISIBLE);
                    tvTemp6.setVisibility(View.VISIBLE);
                    if (getDataESP("temp6").length() > 2) {tvTemp6.setTextSize(16);}else{tvTemp6.setTextSize(18);}
                    if (getDataESP("temp6").length() > 3) {tvTemp6.setText(" ");}
                    else {tvTemp6.setText("T="+getDataESP("temp6") + "C\u00B0");}
                }
                if (tvTemp6.getText().toString().length() > 7) {tvTemp6.setText("T=  C\u00B0");}

                if (!getDataESP("vlag6").isEmpty() && getDataESP("vlag6").length()<3) {
                    ivHumidity6.setVisibility(View.VISIBLE);
                    tvVlagn6.setVisibility(View.VISIBLE);
                    tvVlagn6.setText("H="+getDataESP("vlag6") + "%");
                } else {
                    ivHumidity6.setVisibility(View.GONE);
                    tvVlagn6.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr6").isEmpty()) {
                    if (!getDataESP("etKanal6").equals("3")){
                        ivSunny6.setVisibility(View.GONE);tvLDR6.setTextSize(16);
                        if(getDataESP("ldr6").length()<4){tvLDR6.setText(getString(R.string.st1) + getDataESP("ldr6"));}
                    }else{ ivSunny6.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr6").length()<4){tvLDR6.setText("L="+getDataESP("ldr6"));}}
                } else { ivSunny6.setVisibility(View.GONE);}

                setIvseti("vseti6", 6);

                if (getDataESP("chisloshagov6").isEmpty()) {saveDataESP("chisloshagov6","0");}
                if (getDataESP("etGistereziszad6").equals("0")) {
                    seekBar6.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad6").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad6"));
                    seekBar6.setMax(max);}
                if (!getDataESP("chisloshagov6").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov6"));
                seekBar6.setProgress(progress);
                tvChisloshagov6.setText(Integer.toString(progress));
                if (getDataESP("etVlagn6").isEmpty() || getDataESP("etVlagn6").equals("0")) {
                    tvVerhnPorog6.setText(getDataESP("etTempzad6") +"\u00B0");
                    if (!getDataESP("etTempzad6").isEmpty() && !getDataESP("etGistereziszad6").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad6")) - Integer.parseInt(getDataESP("etGistereziszad6"));
                        tvNignPorog6.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog6.setText(getDataESP("etVlagn6") + "%");
                    if (!getDataESP("etVlagn6").isEmpty() && !getDataESP("etGistereziszad6").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn6")) - Integer.parseInt(getDataESP("etGistereziszad6"));
                        tvNignPorog6.setText(porog +"%");
                    }
                }
            } else {group6.setVisibility(View.GONE);}
        }
        // Page 1 reuses the same six slot views, filled from devices 7 to 12.
        if (nomEkrana == 1) {
            if (!getDataESP("etip7").isEmpty()) {
                if (group1.getVisibility()==View.GONE){ group1.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice7").isEmpty()) {
                    tvNameDevice1.setText(getDataESP("etNameDevice7"));
                    if (tvNameDevice1.length() > 7) {
                        tvNameDevice1.setTextSize(12);
                    }else{tvNameDevice1.setTextSize(20);}
                    } else {  tvNameDevice1.setText(getDataESP("etNameDevice7"));}

                if (!getDataESP("temp7").isEmpty() && getDataESP("temp7").length()<4) {
                    ivZnakTermostat1.setVisibility(View.VISIBLE);
                    tvTemp1.setVisibility(View.VISIBLE);
                    if (getDataESP("temp7").length() > 2) {tvTemp1.setTextSize(16);}else{tvTemp1.setTextSize(18);}
                    if (getDataESP("temp7").length() > 3) {tvTemp1.setText(" ");
                    } else {tvTemp1.setText("T="+getDataESP("temp7") + "C\u00B0");}
                }
                if (tvTemp1.getText().toString().length() > 7) {tvTemp1.setText("T=  C\u00B0");}

                if (!getDataESP("vlag7").isEmpty() && getDataESP("vlag7").length()<3) {
                    ivHumidity1.setVisibility(View.VISIBLE);
                    tvVlagn1.setVisibility(View.VISIBLE);
                    tvVlagn1.setText("H="+getDataESP("vlag7") + "%");
                } else {
                    ivHumidity1.setVisibility(View.GONE);
                    tvVlagn1.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr7").isEmpty()) {
                    if (!getDataESP("etKanal7").equals("3")){
                        ivSunny1.setVisibility(View.GONE);tvLDR1.setTextSize(16);
                        if(getDataESP("ldr7").length()<4){tvLDR1.setText(getString(R.string.st1) + "=" +getDataESP("ldr7"));}
                    }else{ ivSunny1.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr7").length()<4){tvLDR1.setText("L="+getDataESP("ldr7"));}}
                } else {ivSunny1.setVisibility(View.GONE);}

                // The device number passed here is the global one (7), not the slot number.
                setIvseti("vseti7", 7);

                if (getDataESP("chisloshagov7").isEmpty()) {saveDataESP("chisloshagov7","0");}
                if (getDataESP("etGistereziszad7").equals("0")) {
                    seekBar1.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad7").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad7"));
                    seekBar1.setMax(max);}
                if (!getDataESP("chisloshagov7").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov7"));
                // Slot 1 on page 1 writes to the same seek bar and labels as device 1 on page 0.
                seekBar1.setProgress(progress);
                tvChisloshagov1.setText(Integer.toString(progress));
                if (getDataESP("etVlagn7").isEmpty() || getDataESP("etVlagn7").equals("0")) {
                    tvVerhnPorog1.setText(getDataESP("etTempzad7") +"\u00B0");
                    if (!getDataESP("etTempzad7").isEmpty() && !getDataESP("etGistereziszad7").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etTempzad7")) - Integer.parseInt(getDataESP("etGistereziszad7"));
                        tvNignPorog1.setText(porog + "\u00B0");
                    }
                } else {
                    tvVerhnPorog1.setText(getDataESP("etVlagn7") + "%");
                    if (!getDataESP("etVlagn7").isEmpty() && !getDataESP("etGistereziszad7").isEmpty()) {
                        int porog = Integer.parseInt(getDataESP("etVlagn7")) - Integer.parseInt(getDataESP("etGistereziszad7"));
                        tvNignPorog1.setText(porog +"%");
                    }
                }
            } else { group1.setVisibility(View.GONE); }
            if (!getDataESP("etip8").isEmpty()) {
                if (group2.getVisibility()==View.GONE){ group2.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice8").isEmpty()) {
                    tvNameDevice2.setText(getDataESP("etNameDevice8"));
                    if (tvNameDevice2.length() > 7) {
                        tvNameDevice2.setTextSize(12);
                    }else{tvNameDevice2.setTextSize(20);}
                    } else {tvNameDevice2.setText(getDataESP("etNameDevice8"));}

                if (!getDataESP("temp8").isEmpty() || getDataESP("temp8").length()<4) {
                    ivZnakTermostat2.setVisibility(View.VISIBLE);
                    tvTemp2.setVisibility(View.VISIBLE);
                    if (getDataESP("temp8").length() > 2) {tvTemp2.setTextSize(16);}else{tvTemp2.setTextSize(18);}
                    if (getDataESP("temp8").length() > 3) {tvTemp2.setText(" ");
                    } else {tvTemp2.setText("T="+getDataESP("temp8") + "C\u00B0");}
                }
                if (tvTemp2.getText().toString().length() > 7) {tvTemp2.setText("T=  C\u00B0");}

                if (!getDataESP("vlag8").isEmpty() && getDataESP("vlag8").length()<3) {
                    ivHumidity2.setVisibility(View.VISIBLE);
                    tvVlagn2.setVisibility(View.VISIBLE);
                    tvVlagn2.setText("H="+getDataESP("vlag8") + "%");
                } else {
                    ivHumidity2.setVisibility(View.GONE);
                    tvVlagn2.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr8").isEmpty()) {
                    if (!getDataESP("etKanal8").equals("3")){
                        ivSunny2.setVisibility(View.GONE);tvLDR2.setTextSize(16);
                        if(getDataESP("ldr8").length()<4){tvLDR2.setText(getString(R.string.st1) + getDataESP("ldr8"));}
                    }else{ ivSunny2.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr8").length()<4){tvLDR2.setText("L="+getDataESP("ldr8"));}}
                } else {ivSunny2.setVisibility(View.GONE);}

                setIvseti("vseti8", 8);

                if (getDataESP("chisloshagov8").isEmpty()) {saveDataESP("chisloshagov8","0");}
                if (getDataESP("etGistereziszad8").equals("0")) {
                    seekBar2.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad8").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad8"));
                    seekBar2.setMax(max);}
                if (!getDataESP("chisloshagov8").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov8"));
                seekBar2.setProgress(progress);
                tvChisloshagov2.setText(Integer.toString(progress));
                // From device 8 onward the thresholds are always shown in degrees from the
                // temperature setpoint; the humidity setpoint is not read here.
                tvVerhnPorog2.setText(getDataESP("etTempzad8") +"\u00B0");
                if (!getDataESP("etTempzad8").isEmpty() && !getDataESP("etGistereziszad8").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad8")) - Integer.parseInt(getDataESP("etGistereziszad8"));
                    tvNignPorog2.setText(porog + "\u00B0");
                }
            } else { group2.setVisibility(View.GONE);}
            if (!getDataESP("etip9").isEmpty()) {
                if (group3.getVisibility()==View.GONE){ group3.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice9").isEmpty()) {
                    tvNameDevice3.setText(getDataESP("etNameDevice9"));
                    if (tvNameDevice3.length() > 7) {
                        tvNameDevice3.setTextSize(12);
                    }else{tvNameDevice3.setTextSize(20);}
                    } else {tvNameDevice3.setText(getDataESP("etNameDevice9"));}

                if (!getDataESP("temp9").isEmpty() || getDataESP("temp9").length()<4) {
                    ivZnakTermostat3.setVisibility(View.VISIBLE);
                    tvTemp3.setVisibility(View.VISIBLE);
                    if (getDataESP("temp9").length() > 2) {tvTemp3.setTextSize(16);}else{tvTemp3.setTextSize(18);}
                    if (getDataESP("temp9").length() > 3) {tvTemp3.setText(" ");
                    } else{tvTemp3.setText("T="+getDataESP("temp9") + "C\u00B0");}
                }
                if (tvTemp3.getText().toString().length() > 7) {tvTemp3.setText("T=  C\u00B0");}

                if (!getDataESP("vlag9").isEmpty() && getDataESP("vlag9").length()<3) {
                    ivHumidity3.setVisibility(View.VISIBLE);
                    tvVlagn3.setVisibility(View.VISIBLE);
                    tvVlagn3.setText("H="+getDataESP("vlag9") + "%");
                } else {
                    ivHumidity3.setVisibility(View.GONE);
                    tvVlagn3.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr9").isEmpty()) {
                    if (!getDataESP("etKanal9").equals("3")){
                        ivSunny3.setVisibility(View.GONE);tvLDR3.setTextSize(16);
                        if(getDataESP("ldr9").length()<4){tvLDR3.setText(getString(R.string.st1) + getDataESP("ldr9"));}
                    }else{ ivSunny3.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr9").length()<4){tvLDR3.setText("L="+getDataESP("ldr9"));}}
                } else {ivSunny3.setVisibility(View.GONE);}

                setIvseti("vseti9", 9);

                if (getDataESP("chisloshagov9").isEmpty()) {saveDataESP("chisloshagov9","0");}
                if (getDataESP("etGistereziszad9").equals("0")) {
                    seekBar3.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad9").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad9"));
                    seekBar3.setMax(max);}
                if (!getDataESP("chisloshagov9").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov9"));
                seekBar3.setProgress(progress);
                tvChisloshagov3.setText(Integer.toString(progress));
                tvVerhnPorog3.setText(getDataESP("etTempzad9") +"\u00B0");
                if (!getDataESP("etTempzad9").isEmpty() && !getDataESP("etGistereziszad9").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad9")) - Integer.parseInt(getDataESP("etGistereziszad9"));
                    tvNignPorog3.setText(porog + "\u00B0");
                }
            } else { group3.setVisibility(View.GONE);}
            if (!getDataESP("etip10").isEmpty()) {
                if (group4.getVisibility()==View.GONE){ group4.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice10").isEmpty()) {
                    tvNameDevice4.setText(getDataESP("etNameDevice10"));
                    if (tvNameDevice4.length() > 7) {
                        tvNameDevice4.setTextSize(12);
                    }else{tvNameDevice4.setTextSize(20);}
                    } else{  tvNameDevice4.setText(getDataESP("etNameDevice10"));}

                if (!getDataESP("temp10").isEmpty() || getDataESP("temp10").length()<4) {
                    ivZnakTermostat4.setVisibility(View.VISIBLE);
                    tvTemp4.setVisibility(View.VISIBLE);
                    if (getDataESP("temp10").length() > 2) {tvTemp4.setTextSize(16);}else{tvTemp4.setTextSize(18);}
                    if (getDataESP("temp10").length() > 3) {tvTemp4.setText(" ");}
                    else{tvTemp4.setText("T="+getDataESP("temp10") + "C\u00B0");}
                }
                if (tvTemp4.getText().toString().length() > 7) {tvTemp4.setText("T=  C\u00B0");}

                if (!getDataESP("vlag10").isEmpty() && getDataESP("vlag10").length()<3) {
                    ivHumidity4.setVisibility(View.VISIBLE);
                    tvVlagn4.setVisibility(View.VISIBLE);
                    tvVlagn4.setText("H="+getDataESP("vlag10") + "%");
                } else {
                    ivHumidity4.setVisibility(View.GONE);
                    tvVlagn4.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr10").isEmpty()) {
                    if (!getDataESP("etKanal10").equals("3")){
                        ivSunny4.setVisibility(View.GONE);tvLDR4.setTextSize(16);
                        if(getDataESP("ldr10").length()<4){tvLDR4.setText(getString(R.string.st1) + getDataESP("ldr10"));}
                    }else{ ivSunny4.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr10").length()<4){tvLDR4.setText("L="+getDataESP("ldr10"));}}
                } else {ivSunny4.setVisibility(View.GONE);}

                setIvseti("vseti10", 10);

                if (getDataESP("chisloshagov10").isEmpty()) {saveDataESP("chisloshagov10","0");}
                if (getDataESP("etGistereziszad10").equals("0")) {
                    seekBar4.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad10").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad10"));
                    seekBar4.setMax(max);}
                if (!getDataESP("chisloshagov10").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov10"));
                seekBar4.setProgress(progress);
                tvChisloshagov4.setText(Integer.toString(progress));
                tvVerhnPorog4.setText(getDataESP("etTempzad10") +"\u00B0");
                if (!getDataESP("etTempzad10").isEmpty() && !getDataESP("etGistereziszad10").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad10")) - Integer.parseInt(getDataESP("etGistereziszad10"));
                    tvNignPorog4.setText(porog + "\u00B0");
                }
            } else { group4.setVisibility(View.GONE);}
            if (!getDataESP("etip11").isEmpty()) {
                if (group5.getVisibility()==View.GONE){ group5.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice11").isEmpty()) {
                    tvNameDevice5.setText(getDataESP("etNameDevice11"));
                    if (tvNameDevice5.length() > 7) {
                        tvNameDevice5.setTextSize(12);
                    }else{tvNameDevice5.setTextSize(20);}
                    } else {tvNameDevice5.setText(getDataESP("etNameDevice11"));}

                if (!getDataESP("temp11").isEmpty() || getDataESP("temp11").length()<4) {
                    ivZnakTermostat5.setVisibility(View.VISIBLE);
                    tvTemp5.setVisibility(View.VISIBLE);
                    if (getDataESP("temp11").length() > 2) {tvTemp5.setTextSize(16);}else{tvTemp5.setTextSize(18);}
                    if (getDataESP("temp11").length() > 3) {tvTemp5.setText(" ");
                    } else {tvTemp5.setText("T="+getDataESP("temp11") + "C\u00B0");}
                }
                if (tvTemp5.getText().toString().length() > 7) {tvTemp5.setText("T=  C\u00B0");}

                if (!getDataESP("vlag11").isEmpty() && getDataESP("vlag11").length()<3) {
                    ivHumidity5.setVisibility(View.VISIBLE);
                    tvVlagn5.setVisibility(View.VISIBLE);
                    tvVlagn5.setText("H="+getDataESP("vlag11") + "%");
                } else {
                    ivHumidity5.setVisibility(View.GONE);
                    tvVlagn5.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr11").isEmpty()) {
                    if (!getDataESP("etKanal11").equals("3")){
                        ivSunny5.setVisibility(View.GONE);tvLDR5.setTextSize(16);
                        if(getDataESP("ldr11").length()<4){tvLDR5.setText(getString(R.string.st1) + getDataESP("ldr11"));}
                    }else{ ivSunny5.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr11").length()<4){tvLDR5.setText("L="+getDataESP("ldr11"));}}
                } else {ivSunny5.setVisibility(View.GONE);}

                setIvseti("vseti11", 11);

                if (getDataESP("chisloshagov11").isEmpty()) {saveDataESP("chisloshagov11","0");}
                if (getDataESP("etGistereziszad11").equals("0")) {
                    seekBar5.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad11").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad11"));
                    seekBar5.setMax(max);}
                if (!getDataESP("chisloshagov11").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov11"));
                seekBar5.setProgress(progress);
                tvChisloshagov5.setText(Integer.toString(progress));
                tvVerhnPorog5.setText(getDataESP("etTempzad11") +"\u00B0");
                if (!getDataESP("etTempzad11").isEmpty() && !getDataESP("etGistereziszad11").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad11")) - Integer.parseInt(getDataESP("etGistereziszad11"));
                    tvNignPorog5.setText(porog + "\u00B0");
                }
            } else { group5.setVisibility(View.GONE);}
            if (!getDataESP("etip12").isEmpty()) {
                if (group6.getVisibility()==View.GONE){ group6.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice12").isEmpty()) {
                    tvNameDevice6.setText(getDataESP("etNameDevice12"));
                    if (tvNameDevice6.length() > 7) {
                        tvNameDevice6.setTextSize(12);
                    }else{tvNameDevice6.setTextSize(20);}
                    } else{   tvNameDevice6.setText(getDataESP("etNameDevice12"));}

                if (!getDataESP("temp12").isEmpty() || getDataESP("temp12").length()<4) {
                    ivZnakTermostat6.setVisibility(View.VISIBLE);
                    tvTemp6.setVisibility(View.VISIBLE);
                    if (getDataESP("temp12").length() > 2) {tvTemp6.setTextSize(16);}else{tvTemp6.setTextSize(18);}
                    if (getDataESP("temp12").length() > 3) {tvTemp6.setText(" ");
                    } else {tvTemp6.setText("T="+getDataESP("temp12") + "C\u00B0");}
                }
                if (tvTemp6.getText().toString().length() > 7) {tvTemp6.setText("T=  C\u00B0");}

                if (!getDataESP("vlag12").isEmpty() && getDataESP("vlag12").length()<3) {
                    ivHumidity6.setVisibility(View.VISIBLE);
                    tvVlagn6.setVisibility(View.VISIBLE);
                    tvVlagn6.setText("H="+getDataESP("vlag12") + "%");
                } else {
                    ivHumidity6.setVisibility(View.GONE);
                    tvVlagn6.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr12").isEmpty()) {
                    if (!getDataESP("etKanal12").equals("3")){
                        ivSunny6.setVisibility(View.GONE);tvLDR6.setTextSize(16);
                        if(getDataESP("ldr12").length()<4){tvLDR6.setText(getString(R.string.st1) + getDataESP("ldr12"));}
                    }else{ ivSunny6.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr12").length()<4){tvLDR6.setText("L="+getDataESP("ldr12"));}}
                } else { ivSunny6.setVisibility(View.GONE);}

                setIvseti("vseti12", 12);

                if (getDataESP("chisloshagov12").isEmpty()) {saveDataESP("chisloshagov12","0");}
                if (getDataESP("etGistereziszad12").equals("0")) {
                    seekBar6.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad12").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad12"));
                    seekBar6.setMax(max);}
                if (!getDataESP("chisloshagov12").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov12"));
                seekBar6.setProgress(progress);
                tvChisloshagov6.setText(Integer.toString(progress));
                tvVerhnPorog6.setText(getDataESP("etTempzad12") +"\u00B0");
                if (!getDataESP("etTempzad12").isEmpty() && !getDataESP("etGistereziszad12").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad12")) - Integer.parseInt(getDataESP("etGistereziszad12"));
                    tvNignPorog6.setText(porog + "\u00B0");
                }
            } else { group6.setVisibility(View.GONE); }
        }
        // Page 2 reuses the same six slot views, filled from devices 13 to 18.
        if (nomEkrana == 2) {
            if (!getDataESP("etip13").isEmpty()) {
                if (group1.getVisibility()==View.GONE){ group1.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice13").isEmpty()) {
                    tvNameDevice1.setText(getDataESP("etNameDevice13"));
                    if (tvNameDevice1.length() > 7) {
                        tvNameDevice1.setTextSize(12);
                    }else{tvNameDevice1.setTextSize(20);}
                    } else{tvNameDevice1.setText(getDataESP("etNameDevice13"));}

                if (!getDataESP("temp13").isEmpty() && getDataESP("temp13").length()<4) {
                    ivZnakTermostat1.setVisibility(View.VISIBLE);
                    tvTemp1.setVisibility(View.VISIBLE);
                    if (getDataESP("temp13").length() > 2) {tvTemp1.setTextSize(16);}else{tvTemp1.setTextSize(18);}
                    if (getDataESP("temp13").length() > 3) {tvTemp1.setText(" ");
                    } else {tvTemp1.setText("T="+getDataESP("temp13") + "C\u00B0");}
                }
                if (tvTemp1.getText().toString().length() > 7) {tvTemp1.setText("T=  C\u00B0");}

                if (!getDataESP("vlag13").isEmpty() && getDataESP("vlag13").length()<3) {
                    ivHumidity1.setVisibility(View.VISIBLE);
                    tvVlagn1.setVisibility(View.VISIBLE);
                    tvVlagn1.setText("H="+getDataESP("vlag13") + "%");
                } else {
                    ivHumidity1.setVisibility(View.GONE);
                    tvVlagn1.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr13").isEmpty()) {
                    if (!getDataESP("etKanal13").equals("3")){
                        ivSunny1.setVisibility(View.GONE);tvLDR1.setTextSize(16);
                        if (getDataESP("ldr13").length()<4){tvLDR1.setText(getString(R.string.st1) + "=" +getDataESP("ldr13"));}
                    }else{ ivSunny1.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr13").length()<4){tvLDR1.setText("L="+getDataESP("ldr13"));}}
                } else {ivSunny1.setVisibility(View.GONE);}

                // The device number passed here is the global one (13), not the slot number.
                setIvseti("vseti13", 13);

                if (getDataESP("chisloshagov13").isEmpty()) {saveDataESP("chisloshagov13","0");}
                if (getDataESP("etGistereziszad13").equals("0")) {
                    seekBar1.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad13").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad13"));
                    seekBar1.setMax(max);}
                if (!getDataESP("chisloshagov13").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov13"));
                seekBar1.setProgress(progress);
                tvChisloshagov1.setText(Integer.toString(progress));
                tvVerhnPorog1.setText(getDataESP("etTempzad13") +"\u00B0");
                if (!getDataESP("etTempzad13").isEmpty() && !getDataESP("etGistereziszad13").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad13")) - Integer.parseInt(getDataESP("etGistereziszad13"));
                    tvNignPorog1.setText(porog + "\u00B0");
                }
            } else {group1.setVisibility(View.GONE);}
            if (!getDataESP("etip14").isEmpty()) {
                if (group2.getVisibility()==View.GONE){ group2.setVisibility(View.VISIBLE);}
                if (!getDataESP("etNameDevice14").isEmpty()) {
                    tvNameDevice2.setText(getDataESP("etNameDevice14"));
                    if (tvNameDevice2.length() > 7) {
                        tvNameDevice2.setTextSize(12);
                    }else{ tvNameDevice2.setTextSize(20);}
                    } else{  tvNameDevice2.setText(getDataESP("etNameDevice14"));}

                if (!getDataESP("temp14").isEmpty() || getDataESP("temp14").length()<4) {
                    ivZnakTermostat2.setVisibility(View.VISIBLE);
                    tvTemp2.setVisibility(View.VISIBLE);
                    if (getDataESP("temp14").length() > 2) { tvTemp2.setTextSize(16);}else{ tvTemp2.setTextSize(18);}
                    if (getDataESP("temp14").length() > 3) {tvTemp2.setText(" ");
                    } else { tvTemp2.setText("T="+getDataESP("temp14") + "C\u00B0");}
                }
                if (tvTemp2.getText().toString().length() > 7) {tvTemp2.setText("T=  C\u00B0");}

                if (!getDataESP("vlag14").isEmpty() && getDataESP("vlag14").length()<3) {
                    ivHumidity2.setVisibility(View.VISIBLE);
                    tvVlagn2.setVisibility(View.VISIBLE);
                    tvVlagn2.setText("H="+getDataESP("vlag14") + "%");
                } else {
                    ivHumidity2.setVisibility(View.GONE);
                    tvVlagn2.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr14").isEmpty()) {
                    if (!getDataESP("etKanal14").equals("3")){
                        ivSunny2.setVisibility(View.GONE);tvLDR2.setTextSize(16);
                        if(getDataESP("ldr14").length()<4){tvLDR2.setText(getString(R.string.st1) + getDataESP("ldr14"));}
                    }else{ ivSunny2.setVisibility(View.VISIBLE);
                        if(getDataESP("ldr14").length()<4){tvLDR2.setText("L="+getDataESP("ldr14"));}}
                } else {ivSunny2.setVisibility(View.GONE);}

                setIvseti("vseti14", 14);

                if (getDataESP("chisloshagov14").isEmpty()) {saveDataESP("chisloshagov14","0");}
                if (getDataESP("etGistereziszad14").equals("0")) {
                    seekBar2.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad14").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad14"));
                    seekBar2.setMax(max);}
                if (!getDataESP("chisloshagov14").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov14"));
                seekBar2.setProgress(progress);
                tvChisloshagov2.setText(Integer.toString(progress));
                tvVerhnPorog2.setText(getDataESP("etTempzad14") +"\u00B0");
                if (!getDataESP("etTempzad14").isEmpty() && !getDataESP("etGistereziszad14").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad14")) - Integer.parseInt(getDataESP("etGistereziszad14"));
                    tvNignPorog2.setText(porog + "\u00B0");
                }
            } else {group2.setVisibility(View.GONE);}
            if (!getDataESP("etip15").isEmpty()) {
                if (group3.getVisibility() == View.GONE) {
                    group3.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice15").isEmpty()) {
                    tvNameDevice3.setText(getDataESP("etNameDevice15"));
                    if (tvNameDevice3.length() > 7) {
                        tvNameDevice3.setTextSize(12);
                    } else {
                        tvNameDevice3.setTextSize(20);
                    }
                } else {
                    tvNameDevice3.setText(getDataESP("etNameDevice15"));
                }

                if (!getDataESP("temp15").isEmpty() || getDataESP("temp15").length() < 4) {
                    ivZnakTermostat3.setVisibility(View.VISIBLE);
                    tvTemp3.setVisibility(View.VISIBLE);
                    if (getDataESP("temp15").length() > 2) {
                        tvTemp3.setTextSize(16);
                    } else {
                        tvTemp3.setTextSize(18);
                    }
                    if (getDataESP("temp15").length() > 3) {
                        tvTemp3.setText(" ");
                    } else {
                        tvTemp3.setText("T=" + getDataESP("temp15") + "C\u00B0");
                    }
                }
                if (tvTemp3.getText().toString().length() > 7) {
                    tvTemp3.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag15").isEmpty() && getDataESP("vlag15").length() < 3) {
                    ivHumidity3.setVisibility(View.VISIBLE);
                    tvVlagn3.setVisibility(View.VISIBLE);
                    tvVlagn3.setText("H=" + getDataESP("vlag15") + "%");
                } else {
                    ivHumidity3.setVisibility(View.GONE);
                    tvVlagn3.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr15").isEmpty()) {
                    if (!getDataESP("etKanal15").equals("3")) {
                        ivSunny3.setVisibility(View.GONE);
                        tvLDR3.setTextSize(16);
                        if (getDataESP("ldr15").length() < 4) {
                            tvLDR3.setText(getString(R.string.st1) + getDataESP("ldr15"));
                        }
                    } else {
                        ivSunny3.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr15").length() < 4) {
                            tvLDR3.setText("L=" + getDataESP("ldr15"));
                        }
                    }
                } else {
                    ivSunny3.setVisibility(View.GONE);
                }

                setIvseti("vseti15", 15);

                if (getDataESP("chisloshagov15").isEmpty()) {
                    saveDataESP("chisloshagov15", "0");
                }
                if (getDataESP("etGistereziszad15").equals("0")) {
                    seekBar3.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad15").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad15"));
                    seekBar3.setMax(max);
                }
                if (!getDataESP("chisloshagov15").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov15"));
                seekBar3.setProgress(progress);
                tvChisloshagov3.setText(Integer.toString(progress));
                tvVerhnPorog3.setText(getDataESP("etTempzad15") + "\u00B0");
                if (!getDataESP("etTempzad15").isEmpty() && !getDataESP("etGistereziszad15").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad15")) - Integer.parseInt(getDataESP("etGistereziszad15"));
                    tvNignPorog3.setText(porog + "\u00B0");
                }
            } else {
                group3.setVisibility(View.GONE);
            }
            if (!getDataESP("etip16").isEmpty()) {
                if (group4.getVisibility() == View.GONE) {
                    group4.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice16").isEmpty()) {
                    tvNameDevice4.setText(getDataESP("etNameDevice16"));
                    if (tvNameDevice4.length() > 7) {
                        tvNameDevice4.setTextSize(12);
                    } else {
                        tvNameDevice4.setTextSize(20);
                    }
                } else {
                    tvNameDevice4.setText(getDataESP("etNameDevice16"));
                }

                if (!getDataESP("temp16").isEmpty() || getDataESP("temp16").length() < 4) {
                    ivZnakTermostat4.setVisibility(View.VISIBLE);
                    tvTemp4.setVisibility(View.VISIBLE);
                    if (getDataESP("temp16").length() > 2) {
                        tvTemp4.setTextSize(16);
                    } else {
                        tvTemp4.setTextSize(18);
                    }
                    if (getDataESP("temp16").length() > 3) {
                        tvTemp4.setText(" ");
                    } else {
                        tvTemp4.setText("T=" + getDataESP("temp16") + "C\u00B0");
                    }
                }
                if (tvTemp4.getText().toString().length() > 7) {
                    tvTemp4.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag16").isEmpty() && getDataESP("vlag16").length() < 3) {
                    ivHumidity4.setVisibility(View.VISIBLE);
                    tvVlagn4.setVisibility(View.VISIBLE);
                    tvVlagn4.setText("H=" + getDataESP("vlag16") + "%");
                } else {
                    ivHumidity4.setVisibility(View.GONE);
                    tvVlagn4.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr16").isEmpty()) {
                    if (!getDataESP("etKanal16").equals("3")) {
                        ivSunny4.setVisibility(View.GONE);
                        tvLDR4.setTextSize(16);
                        if (getDataESP("ldr16").length() < 4) {
                            tvLDR4.setText(getString(R.string.st1) + getDataESP("ldr16"));
                        }
                    } else {
                        ivSunny4.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr16").length() < 4) {
                            tvLDR4.setText("L=" + getDataESP("ldr16"));
                        }
                    }
                } else {
                    ivSunny4.setVisibility(View.GONE);
                }

                setIvseti("vseti16", 16);

                if (getDataESP("chisloshagov16").isEmpty()) {
                    saveDataESP("chisloshagov16", "0");
                }
                if (getDataESP("etGistereziszad16").equals("0")) {
                    seekBar4.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad16").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad16"));
                    seekBar4.setMax(max);
                }
                if (!getDataESP("chisloshagov16").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov16"));
                seekBar4.setProgress(progress);
                tvChisloshagov4.setText(Integer.toString(progress));
                tvVerhnPorog4.setText(getDataESP("etTempzad16") + "\u00B0");
                if (!getDataESP("etTempzad16").isEmpty() && !getDataESP("etGistereziszad16").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad16")) - Integer.parseInt(getDataESP("etGistereziszad16"));
                    tvNignPorog4.setText(porog + "\u00B0");
                }
            } else {
                group4.setVisibility(View.GONE);
            }
            if (!getDataESP("etip17").isEmpty()) {
                if (group5.getVisibility() == View.GONE) {
                    group5.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice17").isEmpty()) {
                    tvNameDevice5.setText(getDataESP("etNameDevice17"));
                    if (tvNameDevice5.length() > 7) {
                        tvNameDevice5.setTextSize(12);
                    } else {
                        tvNameDevice5.setTextSize(20);
                    }
                } else {
                    tvNameDevice5.setText(getDataESP("etNameDevice17"));
                }

                if (!getDataESP("temp17").isEmpty() || getDataESP("temp17").length() < 4) {
                    ivZnakTermostat5.setVisibility(View.VISIBLE);
                    tvTemp5.setVisibility(View.VISIBLE);
                    if (getDataESP("temp17").length() > 2) {
                        tvTemp5.setTextSize(16);
                    } else {
                        tvTemp5.setTextSize(18);
                    }
                    if (getDataESP("temp17").length() > 3) {
                        tvTemp5.setText(" ");
                    } else {
                        tvTemp5.setText("T=" + getDataESP("temp17") + "C\u00B0");
                    }
                }
                if (tvTemp5.getText().toString().length() > 7) {
                    tvTemp5.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag17").isEmpty() && getDataESP("vlag17").length() < 3) {
                    ivHumidity5.setVisibility(View.VISIBLE);
                    tvVlagn5.setVisibility(View.VISIBLE);
                    tvVlagn5.setText("H=" + getDataESP("vlag17") + "%");
                } else {
                    ivHumidity5.setVisibility(View.GONE);
                    tvVlagn5.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr17").isEmpty()) {
                    if (!getDataESP("etKanal17").equals("3")) {
                        ivSunny5.setVisibility(View.GONE);
                        tvLDR5.setTextSize(16);
                        if (getDataESP("ldr17").length() < 4) {
                            tvLDR5.setText(getString(R.string.st1) + getDataESP("ldr17"));
                        }
                    } else {
                        ivSunny5.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr17").length() < 4) {
                            tvLDR5.setText("L=" + getDataESP("ldr17"));
                        }
                    }
                } else {
                    ivSunny5.setVisibility(View.GONE);
                }

                setIvseti("vseti17", 17);

                if (getDataESP("chisloshagov17").isEmpty()) {
                    saveDataESP("chisloshagov17", "0");
                }
                if (getDataESP("etGistereziszad17").equals("0")) {
                    seekBar5.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad17").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad17"));
                    seekBar5.setMax(max);
                }
                if (!getDataESP("chisloshagov17").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov17"));
                seekBar5.setProgress(progress);
                tvChisloshagov5.setText(Integer.toString(progress));
                tvVerhnPorog5.setText(getDataESP("etTempzad17") + "\u00B0");
                if (!getDataESP("etTempzad17").isEmpty() && !getDataESP("etGistereziszad17").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad17")) - Integer.parseInt(getDataESP("etGistereziszad17"));
                    tvNignPorog5.setText(porog + "\u00B0");
                }
            } else {
                group5.setVisibility(View.GONE);
            }
            if (!getDataESP("etip18").isEmpty()) {
                if (group6.getVisibility() == View.GONE) {
                    group6.setVisibility(View.VISIBLE);
                }
                if (!getDataESP("etNameDevice18").isEmpty()) {
                    tvNameDevice6.setText(getDataESP("etNameDevice18"));
                    if (tvNameDevice6.length() > 7) {
                        tvNameDevice6.setTextSize(12);
                    } else {
                        tvNameDevice6.setTextSize(20);
                    }
                } else {
                    tvNameDevice6.setText(getDataESP("etNameDevice18"));
                }

                if (!getDataESP("temp18").isEmpty() || getDataESP("temp18").length() < 4) {
                    ivZnakTermostat6.setVisibility(View.VISIBLE);
                    tvTemp6.setVisibility(View.VISIBLE);
                    if (getDataESP("temp18").length() > 2) {
                        tvTemp6.setTextSize(16);
                    } else {
                        tvTemp6.setTextSize(18);
                    }
                    if (getDataESP("temp18").length() > 3) {
                        tvTemp6.setText(" ");
                    } else {
                        tvTemp6.setText("T=" + getDataESP("temp18") + "C\u00B0");
                    }
                }
                if (tvTemp6.getText().toString().length() > 7) {
                    tvTemp6.setText("T=  C\u00B0");
                }

                if (!getDataESP("vlag18").isEmpty() && getDataESP("vlag18").length() < 3) {
                    ivHumidity6.setVisibility(View.VISIBLE);
                    tvVlagn6.setVisibility(View.VISIBLE);
                    tvVlagn6.setText("H=" + getDataESP("vlag18") + "%");
                } else {
                    ivHumidity6.setVisibility(View.GONE);
                    tvVlagn6.setVisibility(View.GONE);
                }

                if (!getDataESP("ldr18").isEmpty()) {
                    if (!getDataESP("etKanal18").equals("3")) {
                        ivSunny6.setVisibility(View.GONE);
                        tvLDR6.setTextSize(16);
                        if (getDataESP("ldr18").length() < 4) {
                            tvLDR6.setText(getString(R.string.st1) + getDataESP("ldr18"));
                        }
                    } else {
                        ivSunny6.setVisibility(View.VISIBLE);
                        if (getDataESP("ldr18").length() < 4) {
                            tvLDR6.setText("L=" + getDataESP("ldr18"));
                        }
                    }
                } else {
                    ivSunny6.setVisibility(View.GONE);
                }

                setIvseti("vseti18", 18);

                if (getDataESP("chisloshagov18").isEmpty()) {
                    saveDataESP("chisloshagov18", "0");
                }
                if (getDataESP("etGistereziszad18").equals("0")) {
                    seekBar6.setMax(1);
                } else {
                    if (!getDataESP("etGistereziszad18").isEmpty())
                        max = Integer.parseInt(getDataESP("etGistereziszad18"));
                    seekBar6.setMax(max);
                }
                if (!getDataESP("chisloshagov18").isEmpty())
                    progress = Integer.parseInt(getDataESP("chisloshagov18"));
                seekBar6.setProgress(progress);
                tvChisloshagov6.setText(Integer.toString(progress));
                tvVerhnPorog6.setText(getDataESP("etTempzad18") + "\u00B0");
                if (!getDataESP("etTempzad18").isEmpty() && !getDataESP("etGistereziszad18").isEmpty()) {
                    int porog = Integer.parseInt(getDataESP("etTempzad18")) - Integer.parseInt(getDataESP("etGistereziszad18"));
                    tvNignPorog6.setText(porog + "\u00B0");
                }
            } else {
                group6.setVisibility(View.GONE);
            }
        }

    }
}
