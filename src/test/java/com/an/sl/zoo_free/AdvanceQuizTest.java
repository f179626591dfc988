/*
 * Drives the advanced quiz, reached through the quiz chooser of the details screen, and checks
 * what it plays, shows, saves and starts next. answer picks a grid cell by comparing randAry with
 * random_animal, so a test can answer right or wrong without knowing the shuffle, and idle runs
 * the quiz's delayed steps on the main looper before the next check.
 */
package com.an.sl.zoo_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdvanceQuizTest extends ZooScreens {
    /**
     * Opens the details of grid cell 0, taps Quiz, picks the iv_goQuiz picture and builds the
     * screen from the Intent this starts.
     */
    static Activity_advance_quiz advanceQuiz() throws ClassNotFoundException {
        return quiz(R.id.iv_goQuiz);
    }

    /** Answers with a cell that shows the target, or one that does not. */
    static void answer(Activity_advance_quiz quiz, boolean right) {
        int cell = 0;
        while ((quiz.randAry[cell] == quiz.random_animal) != right) cell++;
        quiz.gv.performItemClick(null, cell, cell);
    }

    @Test
    public void playsTheTargetAmongTwelvePicturesAndReplaysIt() throws Exception {
        Activity_advance_quiz quiz = advanceQuiz();
        // The target's voice is the raw resource voice followed by the index, so target 4 must
        // play voice4.
        playsVoice(quiz, quiz.mplayer, quiz.random_animal);
        assertEquals(12, quiz.gv.getAdapter().getCount());
        assertTrue(hasTargetOnce(quiz.randAry, quiz.random_animal));
        MediaPlayer voice = quiz.mplayer;
        promptAndSpeakerReplay(quiz, () -> quiz.mplayer, quiz.random_animal);
        // Replaying creates a new player, and the one it replaces must be released.
        assertTrue(released(voice));
        volumeKeysWork(quiz);
    }

    @Test
    public void aFirstMissReplaysTheSameTargetASecondShowsItAndMovesOn() throws Exception {
        Activity_advance_quiz quiz = advanceQuiz();
        answer(quiz, true);
        assertEquals("1/1", quiz.tvScore.getText().toString());
        assertEquals(R.drawable.yes2, drawn(quiz.iv_yes));
        idle(1600);
        int target = quiz.random_animal;
        int[] pictures = quiz.randAry.clone();
        answer(quiz, false);
        assertEquals("Try again...", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.no, drawn(quiz.iv_yes));
        idle(1600);
        // A first miss keeps the same target and the same twelve pictures, and after the delay the
        // voice plays again.
        assertEquals(target, quiz.random_animal);
        assertArrayEquals(pictures, quiz.randAry);
        playsVoice(quiz, quiz.mplayer, quiz.random_animal);
        assertTrue(quiz.gv.isEnabled());
        answer(quiz, false);
        // Both misses count as answers, so one right out of three reads 1/3.
        assertEquals("1/3", quiz.tvScore.getText().toString());
        assertTrue(shows(quiz.iv_yes, "smallAn/" + quiz.picary[target]));
        idle(1600);
        assertEquals(View.INVISIBLE, quiz.iv_yes.getVisibility());
        assertNotEquals(target, quiz.random_animal);
        playsVoice(quiz, quiz.mplayer, quiz.random_animal);
    }

    @Test
    public void scoreResetMedalsAndTheBlockWorkAsInTheQuizzes() throws Exception {
        // Preset: one coin, clicks at 10 so the quiz opens blocked, and a saved score of 3 of 5
        // for the reset to clear.
        saved().edit().putInt("coins", 1).putInt("clicks", 10).putInt("score", 3).putInt("counter", 5).commit();
        Activity_advance_quiz quiz = advanceQuiz();
        quiz.tvScore.performClick();
        assertEquals("0", quiz.tvScore.getText().toString());
        assertEquals(0, saved().getInt("counter", -1));
        assertFalse(quiz.gv.isEnabled());
        assertEquals(R.drawable.coin3, drawn(quiz.iv_yes));
        quiz.iv_yes.performClick();
        assertTrue(quiz.gv.isEnabled());
        assertEquals(0, saved().getInt("coins", -1));

        List<String> medals = new ArrayList<>();
        // Fifteen right answers after paying: only the tenth shows a medal, wow10, while b_count
        // goes from 0 to 1; by the end the block is back, and with no coin left the tap shows the
        // hourglass until the looper runs.
        for (int k = 1; k <= 15; k++) {
            int shown = ShadowDialog.getShownDialogs().size();
            answer(quiz, true);
            idle(2000);
            for (String medal : medalsAfter(shown)) medals.add(k + " " + medal);
        }
        assertEquals(Arrays.asList("10 wow10"), medals);
        assertEquals(1, saved().getInt("b_count", 0));
        assertFalse(quiz.gv.isEnabled());
        quiz.iv_yes.performClick();
        assertEquals(R.drawable.hourglass, drawn(quiz.iv_yes));
        idle();
        assertTrue(quiz.gv.isEnabled());
        assertEquals(0, saved().getInt("clicks", -1));
    }

    @Test
    public void soundEasyHomeAnimalsNextAndBack() throws Exception {
        ActivityController<Activity_advance_quiz> screen = quizScreen(R.id.iv_goQuiz);
        Activity_advance_quiz quiz = screen.get();
        quiz.btnPause.performClick();
        assertFalse(quiz.mplayer.isPlaying());
        assertFalse(Settings.flag_sound);
        assertEquals(R.drawable.volium, drawn(quiz.btnPause));
        quiz.btnPause.performClick();
        assertTrue(Settings.flag_sound);
        assertEquals(R.drawable.novolium, drawn(quiz.btnPause));
        quiz.iv_go_easy.performClick();
        Activity_3quizes easy = open(next(quiz));
        assertEquals(1, easy.quizNum);
        quiz.btnGoHome.performClick();
        assertEquals(MainZooActivity.class.getName(), next(quiz).getComponent().getClassName());
        quiz.btnGoAnimals.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_goQuiz).isShown());
        int target = quiz.random_animal;
        tap(quiz, "Next");
        idle(500);
        assertNotEquals(target, quiz.random_animal);
        quiz.onBackPressed();
        assertEquals(Activity3_animal_details.class.getName(), next(quiz).getComponent().getClassName());
        screen.pause().stop().destroy();
        // Destroying the screen must release the voice player and the four other players.
        for (MediaPlayer player : new MediaPlayer[] {quiz.mplayer, quiz.mplayer_happy, quiz.mplayer_nice,
                quiz.mplayer_sad, quiz.mplayer_dzin}) assertTrue(released(player));
    }
}
