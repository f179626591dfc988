package com.an.sl.zoo_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

/** Runs the app from its home screen and follows the Intents that its screens send. */
@RunWith(RobolectricTestRunner.class)
public abstract class ZooScreens {
    @Before
    public void startSoundsAndMusic() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Settings.flag_sound = true;
    }

    static MainZooActivity startHome() {
        return Robolectric.buildActivity(MainZooActivity.class).setup().get();
    }

    /** Clicks the control that shows this word. */
    static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The Intent of the screen that the activity started last. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that the Intent names, with the Intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> screen(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return ZooScreens.<T>screen(intent).get();
    }

    static Intent gridIntent() {
        MainZooActivity home = startHome();
        tap(home, "Animals");
        return next(home);
    }

    /** The details of the animal in this cell of the grid. */
    static Activity3_animal_details details(int cell) throws ClassNotFoundException {
        Activity2animals grid = open(gridIntent());
        grid.gv.performItemClick(null, cell, cell);
        return open(next(grid));
    }

    static String name(Activity3_animal_details details) {
        return details.tv_a_name.getText().toString();
    }

    static int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static SharedPreferences saved() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
