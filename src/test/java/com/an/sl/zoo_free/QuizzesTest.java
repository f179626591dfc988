/*
 * Covers the three easy quizzes of Activity_3quizes, opened from the sound, name and info pictures
 * of the chooser: the prompt of each, scoring and what gets saved, the score reset, streak medals,
 * the coin block, and the sound and navigation controls. answer chooses a cell by comparing
 * randAry with random_animal, and idle runs the quiz's delayed steps on the main looper.
 */
package com.an.sl.zoo_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuizzesTest extends ZooScreens {
    /** Answers with a cell that shows the target, or one that does not. */
    static void answer(Activity_3quizes quiz, boolean right) {
        int cell = 0;
        while ((quiz.randAry[cell] == quiz.random_animal) != right) cell++;
        quiz.gv.performItemClick(null, cell, cell);
    }

    @Test
    public void theSoundQuizPlaysTheTargetAmongFourPicturesAndReplaysIt() throws Exception {
        Activity_3quizes quiz = quiz(R.id.iv_goSoundQuiz);
        playsVoice(quiz, quiz.mplayer, quiz.random_animal);
        assertEquals(4, quiz.gv.getAdapter().getCount());
        assertTrue(hasTargetOnce(quiz.randAry, quiz.random_animal));
        promptAndSpeakerReplay(quiz, () -> quiz.mplayer, quiz.random_animal);
        volumeKeysWork(quiz);
        // This picture leads on to the advanced quiz.
        quiz.findViewById(R.id.imageView_goToadvance).performClick();
        assertEquals(Activity_advance_quiz.class.getName(), next(quiz).getComponent().getClassName());
    }

    @Test
    public void theNameQuizShowsTheTargetsNameAndTappingItMovesOn() throws Exception {
        Activity_3quizes quiz = quiz(R.id.iv_goNameQuiz);
        int target = quiz.random_animal;
        // The name quiz writes names_29animal[target] on the prompt, so target 28 reads Zebra;
        // tapping the prompt moves on to a new target.
        assertEquals(Settings.names_29animal[target], quiz.iv_random_pic.getText().toString());
        assertTrue(hasTargetOnce(quiz.randAry, quiz.random_animal));
        quiz.iv_random_pic.performClick();
        idle();
        assertNotEquals(target, quiz.random_animal);
        assertEquals(Settings.names_29animal[quiz.random_animal], quiz.iv_random_pic.getText().toString());
        assertTrue(hasTargetOnce(quiz.randAry, quiz.random_animal));
    }

    @Test
    public void theInfoQuizShowsTheTargetsFact() throws Exception {
        Activity_3quizes quiz = quiz(R.id.iv_goInfoQuiz);
        assertEquals(Settings.animals_info[quiz.random_animal], quiz.iv_random_pic.getText().toString());
    }

    @Test
    public void aRightAnswerScoresAWrongOneShowsTheRightPictureBothSaved() throws Exception {
        Activity_3quizes quiz = quiz(R.id.iv_goNameQuiz);
        answer(quiz, true);
        assertEquals("1/1", quiz.tvScore.getText().toString());
        // After a right answer the grid stays disabled until 1500 ms have run, so the next answer
        // has to wait for the delay.
        assertFalse(quiz.gv.isEnabled());
        idle(1500);
        assertTrue(quiz.gv.isEnabled());
        int target = quiz.random_animal;
        answer(quiz, false);
        assertEquals("1/2", quiz.tvScore.getText().toString());
        // A wrong answer makes 1/2, shows the target's picture from long29notitle, saves
        // flag_tot_counter as false with score 1 and counter 2, and after 1600 ms hides the
        // picture and picks a new target.
        assertEquals(View.VISIBLE, quiz.iv_right.getVisibility());
        assertTrue(shows(quiz.iv_right, "long29notitle/" + quiz.picary[target]));
        assertFalse(saved().getBoolean("flag_tot_counter", true));
        assertEquals(1, saved().getInt("score", 0));
        assertEquals(2, saved().getInt("counter", 0));
        idle(1600);
        assertEquals(View.INVISIBLE, quiz.iv_right.getVisibility());
        assertNotEquals(target, quiz.random_animal);
        assertTrue(hasTargetOnce(quiz.randAry, quiz.random_animal));
    }

    @Test
    public void tappingTheScoreResetsScoreAndCounter() throws Exception {
        saved().edit().putInt("score", 4).putInt("counter", 6).commit();
        Activity_3quizes quiz = quiz(R.id.iv_goNameQuiz);
        // Saved values show as score/counter when the quiz opens; tapping the score shows 0 and
        // saves both as 0.
        assertEquals("4/6", quiz.tvScore.getText().toString());
        quiz.tvScore.performClick();
        assertEquals("0", quiz.tvScore.getText().toString());
        assertEquals(0, saved().getInt("score", -1));
        assertEquals(0, saved().getInt("counter", -1));
    }

    @Test
    public void aStreakWinsMedalsAtTenTwentyAndThirtyAndCrownAndMasterOnce() throws Exception {
        // Preset medal counts are 9, 40 and 50. Thirty right answers give wow10 with bronze11 and
        // zoomaster3 at answer 10 as b_count goes from 9 to 10, only wow20 at 20 as s_count goes
        // from 40 to 41, and only wow30 at 30 as g_count goes from 50 to 51.
        saved().edit().putInt("b_count", 9).putInt("s_count", 40).putInt("g_count", 50).commit();
        Activity_3quizes quiz = quiz(R.id.iv_goNameQuiz);
        List<String> medals = new ArrayList<>();
        for (int k = 1; k <= 30; k++) {
            int shown = ShadowDialog.getShownDialogs().size();
            answer(quiz, true);
            for (String medal : medalsAfter(shown)) medals.add(k + " " + medal);
            idle(2000);
            // If iv_right is enabled after an answer, the loop taps it and runs the looper, as the
            // block test does to reopen the grid, so all 30 answers get through.
            if (quiz.iv_right.isEnabled()) {
                quiz.iv_right.performClick();
                idle();
            }
        }
        assertEquals(Arrays.asList("10 wow10", "10 bronze11", "10 zoomaster3", "20 wow20", "30 wow30"), medals);
        assertEquals(10, saved().getInt("b_count", 0));
        assertEquals(41, saved().getInt("s_count", 0));
        assertEquals(51, saved().getInt("g_count", 0));
    }

    @Test
    public void theQuizBlocksUntilACoinIsPaidOrTheAdRewarded() throws Exception {
        saved().edit().putInt("coins", 1).putInt("clicks", 10).commit();
        // With clicks at 10 the quiz opens blocked and offers coin3; paying the one coin opens the
        // grid and saves coins and clicks as 0.
        Activity_3quizes quiz = quiz(R.id.iv_goNameQuiz);
        assertFalse(quiz.gv.isEnabled());
        assertEquals(R.drawable.coin3, drawn(quiz.iv_right));
        assertEquals("1", quiz.tv_coins.getText().toString());
        quiz.iv_right.performClick();
        assertTrue(quiz.gv.isEnabled());
        assertEquals(0, saved().getInt("coins", -1));
        assertEquals(0, saved().getInt("clicks", -1));

        // Alternating wrong and right answers keep the grid open through the fifteenth tap and
        // blocked after it, prompt included; with no coin left the tap keeps it blocked until the
        // looper runs.
        for (int k = 1; k <= 15; k++) {
            assertTrue(quiz.gv.isEnabled());
            answer(quiz, k % 2 == 0);
            idle(2000);
        }
        assertFalse(quiz.gv.isEnabled());
        assertFalse(quiz.iv_random_pic.isEnabled());
        quiz.iv_right.performClick();
        assertFalse(quiz.gv.isEnabled());
        idle();
        assertTrue(quiz.gv.isEnabled());
        assertEquals(0, saved().getInt("clicks", -1));
    }

    @Test
    public void soundNextHomeAnimalsAndBack() throws Exception {
        Activity_3quizes quiz = quiz(R.id.iv_goNameQuiz);
        quiz.btnPause.performClick();
        assertFalse(quiz.mplayer.isPlaying());
        assertFalse(Settings.flag_sound);
        quiz.btnPause.performClick();
        assertTrue(quiz.mplayer.isPlaying());
        assertTrue(Settings.flag_sound);
        int target = quiz.random_animal;
        // Next gives a new target once 500 ms have run.
        tap(quiz, "Next");
        idle(500);
        assertNotEquals(target, quiz.random_animal);
        quiz.btnGoHome.performClick();
        assertEquals(MainZooActivity.class.getName(), next(quiz).getComponent().getClassName());
        quiz.btnGoAnimals.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_goQuiz).isShown());
        quiz.onBackPressed();
        assertEquals(Activity3_animal_details.class.getName(), next(quiz).getComponent().getClassName());
    }
}
