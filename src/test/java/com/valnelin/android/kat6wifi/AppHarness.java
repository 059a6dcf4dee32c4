package com.valnelin.android.kat6wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.ControllerStandIn;
import stubs.LocalBroker;

/** What the tests and the start share: the local servers, the app's launch, waiting on the main looper. */
final class AppHarness {

    /** The activities that launch(), follow() and track() started, oldest first; closeAll() destroys them. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppHarness() {
    }

    /** Starts the local broker and controller stand-in once per JVM, and clears what they recorded. */
    static LocalBroker servers() {
        try {
            LocalBroker broker = LocalBroker.start();
            broker.published.clear();
            broker.subscribed.clear();
            ControllerStandIn.start().reset();
            return broker;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DataESP", Context.MODE_PRIVATE);
    }

    /** Starts the launcher activity that the manifest names, as Android starts the app. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return track(Robolectric.buildActivity(launcher, intent).setup());
    }

    /** Starts the activity that {@code from} started last, with its intent, as Android does. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return track(Robolectric.buildActivity(expected, intent).setup());
    }

    /** Adds an activity that the test built itself to those that closeAll() destroys. */
    static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        STARTED.add(controller);
        return controller;
    }

    /** Destroys the started activities not yet destroyed, newest first (the main screens disconnect in onDestroy). */
    static void closeAll() {
        List<ActivityController<? extends Activity>> all = new ArrayList<>(STARTED);
        STARTED.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).close(); // pauses, stops and destroys as the activity's state requires
        }
    }

    /**
     * Hands the result that {@code child} set back to {@code from}, which started it for a result.
     * Robolectric keeps one app-wide list of starts, so later ones (a permission request, a browser) are passed over.
     */
    static void handBack(Activity from, Activity child) {
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (started.getComponent() == null || !child.getClass().getName().equals(started.getComponent().getClassName()));
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in real time until the condition holds; fails after 15 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the activity's TextView {@code id}. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Selects a spinner's item and lets its listener run. */
    static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the screen shows now, in layout order. */
    static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
