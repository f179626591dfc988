/*
 * Starts the home screen, taps its Animals control and opens the grid from the Intent this sends;
 * the grid must list 26 animals.
 */
package com.an.sl.zoo_free;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class HomeTest extends ZooScreens {
    @Test
    public void startsOnHomeWhoseControlOpensTheAnimalGrid() throws Exception {
        MainZooActivity home = startHome();
        tap(home, "Animals");
        Intent intent = next(home);
        assertEquals(Activity2animals.class.getName(), intent.getComponent().getClassName());
        Activity2animals grid = open(intent);
        assertEquals(26, grid.gv.getAdapter().getCount());
    }
}
