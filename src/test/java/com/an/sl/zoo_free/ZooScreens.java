package com.an.sl.zoo_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Runs the app from its home screen and follows the Intents that its screens send. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZooScreens.MusicVolume.class)
public abstract class ZooScreens {
    /** Robolectric's AudioManager, whose volume keys act on the music, as while music plays. */
    @Implements(AudioManager.class)
    public static class MusicVolume extends ShadowAudioManager {
        @Implementation
        protected void adjustVolume(int direction, int flags) {
            // Routes adjustVolume to the music stream, so volumeKeysWork sees 5 become 6 and then
            // 5 there.
            adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
        }
    }

    static AudioManager audio() {
        return RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
    }

    @Before
    public void startSoundsAndMusic() {
        // Gives every media source 1000 ms of content and no preparation delay, so the players of
        // every screen can start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Static state, reset so that a test that switched sound off does not change the next one.
        Settings.flag_sound = true;
        // The base that volumeKeysWork counts from.
        audio().setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    }

    static MainZooActivity startHome() {
        return Robolectric.buildActivity(MainZooActivity.class).setup().get();
    }

    /** Clicks the control that shows this word. */
    static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view with the word and throws when none has it.
        found.get(0).performClick();
    }

    /** The Intent of the screen that the activity started last. */
    static Intent next(Activity activity) {
        // Each call takes the Intent off the queue, so a second call returns the one before it or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that the Intent names, with the Intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> screen(Intent intent) throws ClassNotFoundException {
        // The class named in the Intent is loaded by name; a wrong name throws
        // ClassNotFoundException.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume, so it is on screen and playing.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return ZooScreens.<T>screen(intent).get();
    }

    /** The quiz that this picture of the quiz chooser of the details opens. */
    static <T extends Activity> ActivityController<T> quizScreen(int picture) throws ClassNotFoundException {
        // Every quiz is reached from Alligator's details.
        Activity3_animal_details details = details(0);
        tap(details, "Quiz");
        ShadowDialog.getLatestDialog().findViewById(picture).performClick();
        return screen(next(details));
    }

    static <T extends Activity> T quiz(int picture) throws ClassNotFoundException {
        return ZooScreens.<T>quizScreen(picture).get();
    }

    /** The pictures of the medal dialogs shown since the first ones. */
    static List<String> medalsAfter(int first) {
        List<String> medals = new ArrayList<>();
        // Dialogs shown before the answer are left out; dialogs without iv_newMedal are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(first, ShadowDialog.getShownDialogs().size())) {
            ImageView medal = dialog.findViewById(R.id.iv_newMedal);
            if (medal != null) medals.add(dialog.getContext().getResources().getResourceEntryName(drawn(medal)));
        }
        return medals;
    }

    /** Whether the view draws this picture of the assets. */
    static boolean shows(ImageView view, String asset) throws IOException {
        Bitmap picture = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset));
        // Compares pixels, so the check holds for the content of the asset, not its file name; a
        // missing asset throws IOException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(picture);
    }

    static Intent gridIntent() {
        MainZooActivity home = startHome();
        tap(home, "Animals");
        return next(home);
    }

    /** The details of the animal in this cell of the grid. */
    static ActivityController<Activity3_animal_details> detailsScreen(int cell) throws ClassNotFoundException {
        Activity2animals grid = open(gridIntent());
        // Position and id are both the cell number.
        grid.gv.performItemClick(null, cell, cell);
        return screen(next(grid));
    }

    static Activity3_animal_details details(int cell) throws ClassNotFoundException {
        return detailsScreen(cell).get();
    }

    static String name(Activity3_animal_details details) {
        return details.tv_a_name.getText().toString();
    }

    static int drawn(ImageView view) {
        // Works only for drawables built from a resource id; any other gives 0.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static SharedPreferences saved() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The grid's cells show the target exactly once. */
    static boolean hasTargetOnce(int[] cells, int target) {
        int found = 0;
        for (int animal : cells) if (animal == target) found++;
        return found == 1;
    }

    /** The player's native resources have been freed. */
    static boolean released(MediaPlayer player) {
        // A player reaches END only through release.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    /** The player plays this animal's voice. */
    static void playsVoice(Activity screen, MediaPlayer player, int animal) {
        // Voices are raw resources named by animal index, as voice7 for index 7; a missing one
        // gives 0 and fails the check.
        int voice = screen.getResources().getIdentifier("voice" + animal, "raw", screen.getPackageName());
        assertEquals(voice, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }

    /** The prompt and the small speaker of a quiz replay the target's voice. */
    static void promptAndSpeakerReplay(Activity quiz, Supplier<MediaPlayer> player, int target) {
        for (int control : new int[] {R.id.ivRandomPic, R.id.imageButtonSmall}) {
            // Pausing first proves that the click itself starts the voice again; the Supplier
            // picks up a player the click may have replaced.
            player.get().pause();
            quiz.findViewById(control).performClick();
            playsVoice(quiz, player.get(), target);
        }
    }

    /** The volume keys of a quiz raise and lower the volume of the music. */
    static void volumeKeysWork(Activity quiz) {
        quiz.findViewById(R.id.btn_voice_up).performClick();
        assertEquals(6, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
        quiz.findViewById(R.id.btn_voice_down).performClick();
        assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    static void idle() {
        // Runs every task due now on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long millis) {
        // Moves the clock on by millis and runs the delayed tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
