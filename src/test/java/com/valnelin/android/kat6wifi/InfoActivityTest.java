/*
 * Robolectric tests of the info screen InfoActivity2. setUp seeds "DataESP" with one main-screen
 * device and one category-6 device. The tests check the version text, the manual's view intent and
 * the shared key list. Then a fresh MainActivity, launched with the shared text as its intent
 * after the preferences are wiped, must restore those entries.
 */
package com.valnelin.android.kat6wifi;

import static com.valnelin.android.kat6wifi.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Before
    public void setUp() {
        AppHarness.servers();
        AppHarness.prefs().edit().putString("etip1", "192.168.1.50").putString("idesp1", "kat1_test1")
                .putString("etNameDevice1", "Теплица").putString("1k6etip", "192.168.1.60")
                .putString("1k6idesp", "kat6_test6").putString("1k6etNameDevice", "Полив")
                .putString("1k6NameKanal2", "Насос").apply();
    }

    @After
    public void tearDown() {
        AppHarness.closeAll();
    }

    /** Presses the screen's info button and follows into the info screen. */
    private static InfoActivity2 openInfo(Activity from) {
        from.findViewById(R.id.ibInfo).performClick();
        return AppHarness.follow(from, InfoActivity2.class).get();
    }

    /** Presses Share on the info screen; returns the chooser's ACTION_SEND. */
    private static Intent share(InfoActivity2 info) {
        info.findViewById(R.id.btShared).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND in EXTRA_INTENT, so that inner intent is what the
        // tests inspect.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void infoScreenShowsVersionOpensManualAndSharesDevices() throws Exception {
        InfoActivity2 info = openInfo(AppHarness.launch().get());

        Intent send = share(info);

        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("etip1=192.168.1.50|idesp1=kat1_test1|etNameDevice1=Теплица|1k6etip=192.168.1.60|"
                + "1k6idesp=kat6_test6|1k6etNameDevice=Полив|1k6NameKanal2=Насос|", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Версия 1.0", text(info, R.id.tvVersion));
        info.findViewById(R.id.button).performClick();
        Intent manual = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals("http://device.example/app/instruction_app_kat6.pdf", manual.getDataString());
    }

    @Test
    public void listSharedFromCategory6ScreenImportsIntoMainScreen() throws Exception {
        // "mainact" set to "kat6" makes the launcher start MainActivityKat6, which the next line
        // follows into.
        AppHarness.prefs().edit().putString("mainact", "kat6").apply();
        MainActivityKat6 kat6 = AppHarness.follow(AppHarness.launch().get(), MainActivityKat6.class).get();
        Intent send = share(openInfo(kat6));

        // commit() clears the preferences at once, so every value checked below can only come from
        // the imported text.
        AppHarness.prefs().edit().clear().commit();
        // The activity is built directly with the send intent and tracked, so closeAll() still
        // destroys it.
        ActivityController<MainActivity> other = AppHarness.track(Robolectric.buildActivity(MainActivity.class, send).setup());

        assertEquals("kat1_test1", AppHarness.prefs().getString("idesp1", ""));
        assertEquals("Насос", AppHarness.prefs().getString("1k6NameKanal2", ""));
        assertEquals("kat6_test6", AppHarness.prefs().getString("1k6idesp", ""));
        assertEquals("Теплица", text(other.get(), R.id.tvNameDevice1));
        // After the import the category-6 device exists again, so the main screen shows its right
        // arrow.
        assertEquals(View.VISIBLE, other.get().findViewById(R.id.btArrowRight).getVisibility());
    }
}
