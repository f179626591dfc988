/*
 * Checks the details screen that a grid cell opens: the pictures and name of an animal, stepping
 * with wraparound, the fact, the voice, the music toggle, which animals are locked and how coins
 * unlock them, the quiz chooser and navigation. Each test builds its screen afresh through the
 * home and grid screens, so values put into the saved preferences beforehand are what the screen
 * starts with.
 */
package com.an.sl.zoo_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimalDetailsTest extends ZooScreens {
    @Test
    public void anUnlockedAnimalShowsItsPictureNameFoodAndHome() throws Exception {
        Activity3_animal_details details = details(0);
        assertEquals("Alligator", name(details));
        // An unlocked animal draws its picture from long5, its food from foods and its home from
        // home2, each named after the animal in lower case.
        assertTrue(shows(details.iv_animal_pic, "long5/alligator.png"));
        assertTrue(shows(details.iv_food_pic, "foods/alligator.png"));
        assertTrue(shows(details.iv_home_pic, "home2/alligator.png"));
        assertEquals(View.INVISIBLE, details.iv_lock.getVisibility());
        assertTrue(details.btnInfo.isEnabled());
    }

    @Test
    public void nextAndPreviousStepThroughTheTwentyNineAndWrap() throws Exception {
        // Grid cell 25 is Zebra, the last of the 29, because the grid leaves three animals out;
        // Next from it wraps to Alligator, and Previous from Alligator wraps back to Zebra.
        ActivityController<Activity3_animal_details> screen = detailsScreen(25);
        Activity3_animal_details details = screen.get();
        assertEquals("Zebra", name(details));
        MediaPlayer music = details.mplayer;
        details.btnNext.performClick();
        // Each step replaces the music player and releases the old one.
        assertTrue(released(music));
        assertEquals("Alligator", name(details));
        details.btnNext.performClick();
        assertEquals("Bat", name(details));
        music = details.mplayer;
        details.btnPrevious.performClick();
        assertTrue(released(music));
        details.btnPrevious.performClick();
        assertEquals("Zebra", name(details));
        details.btnPrevious.performClick();
        assertEquals("Yak", name(details));
        screen.pause().stop().destroy();
        assertTrue(released(details.mplayer));
    }

    @Test
    public void infoShowsTheFactAndTheNextStepAName() throws Exception {
        Activity3_animal_details details = details(1);
        details.btnInfo.performClick();
        // Info puts the fact in place of the name, and the next step shows a name again.
        assertTrue(name(details).startsWith("Bats are present throughout the world"));
        details.btnNext.performClick();
        assertEquals("Camel", name(details));
    }

    @Test
    public void tappingThePicturePlaysTheAnimalsVoice() throws Exception {
        // Grid cell 6 is Guinea pig, index 7 of the 29, because Giraffe is not in the grid;
        // tapping the picture plays voice7 in a new player.
        Activity3_animal_details details = details(6);
        MediaPlayer music = details.mplayer;
        details.iv_animal_pic.performClick();
        assertTrue(released(music));
        playsVoice(details, details.mplayer, 7);
    }

    @Test
    public void theSoundButtonPausesAndResumesTheMusic() throws Exception {
        Activity3_animal_details details = details(0);
        assertTrue(details.mplayer.isPlaying());
        details.btnPause.performClick();
        assertFalse(details.mplayer.isPlaying());
        assertFalse(Settings.flag_sound);
        // The sound button shows volium while the music is off and novolium while it plays.
        assertEquals(R.drawable.volium, drawn(details.btnPause));
        details.btnPause.performClick();
        assertTrue(details.mplayer.isPlaying());
        assertTrue(Settings.flag_sound);
        assertEquals(R.drawable.novolium, drawn(details.btnPause));
    }

    @Test
    public void lockedAnimalsShowTheLockAndTheShopAndAdTiles() throws Exception {
        Activity3_animal_details details = details(0);
        List<Integer> locked = new ArrayList<>();
        // Starting at Alligator, i is the index of the shown animal and Next wraps after Zebra;
        // with no coins saved, nine animals show the lock, Dolphin at 3 among them.
        for (int i = 0; i < 29; i++, details.btnNext.performClick())
            if (details.iv_lock.getVisibility() == View.VISIBLE) locked.add(i);
        assertEquals(Arrays.asList(3, 5, 7, 11, 14, 20, 23, 24, 26), locked);

        details = details(3);
        assertEquals("Dolphin", name(details));
        assertEquals(R.drawable.lock120, drawn(details.iv_lock));
        // A locked animal shows lock120, turns the food and home pictures into a shop tile and an
        // ad tile, and disables info; the shop tile starts a market view Intent.
        assertEquals(R.drawable.buyfull_pro, drawn(details.iv_food_pic));
        assertEquals(R.drawable.watch_coins2, drawn(details.iv_home_pic));
        assertFalse(details.btnInfo.isEnabled());
        details.iv_food_pic.performClick();
        Intent market = next(details);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.an.sl.zoo_full", market.getDataString());
    }

    @Test
    public void aWatchedAdEarnsASavedCoinAndMakesTheLockAPayButton() throws Exception {
        Activity3_animal_details details = details(3);
        // Tapping the ad tile and running the looper saves a coin, shows it, and turns the lock
        // into the coin_smallest pay button.
        details.iv_home_pic.performClick();
        idle();
        assertEquals(1, saved().getInt("coins", 0));
        assertEquals("1", details.tv_coins.getText().toString());
        assertEquals(R.drawable.coin_smallest, drawn(details.iv_lock));
    }

    @Test
    public void payingSpendsASavedCoinAndUnlocksOnlyWithACoin() throws Exception {
        // Two saved coins: paying unlocks Dolphin and leaves 1; two steps on, Flamingo shows the
        // pay button and paying leaves 0. Two more steps reach Guinea pig, where with no coin the
        // lock is lock120 and a tap leaves it shown; after the looper runs a coin is saved, and
        // the next tap unlocks.
        saved().edit().putInt("coins", 2).commit();
        Activity3_animal_details details = details(3);
        details.iv_lock.performClick();
        assertEquals(1, saved().getInt("coins", 0));
        assertEquals(View.INVISIBLE, details.iv_lock.getVisibility());
        assertTrue(details.btnInfo.isEnabled());

        details.btnNext.performClick();
        details.btnNext.performClick();
        assertEquals("Flamingo", name(details));
        assertEquals(R.drawable.coin_smallest, drawn(details.iv_lock));
        assertTrue(details.iv_lock.isEnabled());
        details.iv_lock.performClick();
        assertEquals(0, saved().getInt("coins", -1));

        details.btnNext.performClick();
        details.btnNext.performClick();
        assertEquals(R.drawable.lock120, drawn(details.iv_lock));
        details.iv_lock.performClick();
        assertEquals(View.VISIBLE, details.iv_lock.getVisibility());
        idle();
        assertEquals(1, saved().getInt("coins", 0));
        details.iv_lock.performClick();
        assertEquals(View.INVISIBLE, details.iv_lock.getVisibility());
    }

    @Test
    public void theQuizChooserOpensTheFourQuizzesAndCloses() throws Exception {
        // The arrays are parallel: picture k must start screens[k], and the three easy quizzes
        // carry the extra quiz as 1, 2 and 3 in chooser order. Each pick closes the chooser; the X
        // closes it without starting anything, so no Intent is left.
        int[] pictures = {R.id.iv_goQuiz, R.id.iv_goSoundQuiz, R.id.iv_goNameQuiz, R.id.iv_goInfoQuiz};
        String[] screens = {Activity_advance_quiz.class.getName(), Activity_3quizes.class.getName(),
                Activity_3quizes.class.getName(), Activity_3quizes.class.getName()};
        Activity3_animal_details details = details(0);
        for (int k = 0; k < 4; k++) {
            tap(details, "Quiz");
            Dialog chooser = ShadowDialog.getLatestDialog();
            chooser.findViewById(pictures[k]).performClick();
            assertFalse(chooser.isShowing());
            Intent quiz = next(details);
            assertEquals(screens[k], quiz.getComponent().getClassName());
            if (k > 0) assertEquals(k, quiz.getIntExtra("quiz", 0));
        }
        tap(details, "Quiz");
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv__X).performClick();
        assertFalse(chooser.isShowing());
        assertEquals(null, next(details));
    }

    @Test
    public void animalsAndBackOpenTheGrid() throws Exception {
        // Both the Animals control and Back start the grid screen.
        Activity3_animal_details details = details(0);
        tap(details, "Animals");
        assertEquals(Activity2animals.class.getName(), next(details).getComponent().getClassName());
        details.onBackPressed();
        assertEquals(Activity2animals.class.getName(), next(details).getComponent().getClassName());
    }
}
