/*
 * Checks the animal grid: it has 26 cells, each drawing its animal from temp2 with spaces in the
 * name turned into underscores, so Guinea pig reads temp2/Guinea_pig.png; a cell opens that
 * animal's details with sender 2; the music follows Settings.flag_sound across pause and resume;
 * and Home and Back start the home screen.
 */
package com.an.sl.zoo_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AnimalGridTest extends ZooScreens {
    @Test
    public void showsTheTwentySixAnimalsOfTemp2OneCellEach() throws Exception {
        Activity2animals grid = open(gridIntent());
        assertEquals(26, grid.gv.getAdapter().getCount());
        for (int cell = 0; cell < 26; cell++) {
            ImageView picture = grid.gv.getAdapter().getView(cell, null, grid.gv).findViewById(R.id.ivBigAnimalPic);
            assertTrue(shows(picture, "temp2/" + grid.nameary[cell].replace(' ', '_') + ".png"));
        }
    }

    @Test
    public void aCellOpensItsAnimalPastTheThreeTheGridLeavesOut() throws Exception {
        // The cells sit on both sides of each gap: Giraffe is left out between cells 5 and 6, Pig
        // between 15 and 16 and Turtle between 19 and 20, so cell 25 is Zebra, index 28.
        int[] cells = {0, 5, 6, 15, 16, 19, 20, 25};
        String[] names = {"Alligator", "Flamingo", "Guinea pig", "Panda", "Quetzal", "Tiger", "Unau", "Zebra"};
        for (int k = 0; k < cells.length; k++) {
            Activity3_animal_details details = details(cells[k]);
            assertEquals(names[k], name(details));
            assertEquals(2, details.sender);
        }
    }

    @Test
    public void playAndPauseSetTheMusicAndTheFlagThatReturningFollows() throws Exception {
        ActivityController<Activity2animals> screen = screen(gridIntent());
        Activity2animals grid = screen.get();
        assertTrue(grid.mplayer.isPlaying());
        tap(grid, "Pause");
        assertFalse(Settings.flag_sound);
        // With the flag off, pausing and resuming leaves the music silent; Play releases the
        // paused player and starts a new one, which later pause and resume stop and restart.
        screen.pause().resume();
        assertFalse(grid.mplayer.isPlaying());
        MediaPlayer paused = grid.mplayer;
        tap(grid, "Play");
        assertTrue(released(paused));
        assertTrue(Settings.flag_sound);
        screen.pause();
        assertFalse(grid.mplayer.isPlaying());
        screen.resume();
        assertTrue(grid.mplayer.isPlaying());
    }

    @Test
    public void homeAndBackOpenTheHomeScreen() throws Exception {
        Activity2animals grid = open(gridIntent());
        tap(grid, "Home");
        assertEquals(MainZooActivity.class.getName(), next(grid).getComponent().getClassName());
        grid.onBackPressed();
        assertEquals(MainZooActivity.class.getName(), next(grid).getComponent().getClassName());
        assertFalse(grid.mplayer.isPlaying());
    }
}
