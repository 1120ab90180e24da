/*
 * Prints the main screen's text to standard output by starting the app through
 * MainActivityTest.startScreen, and asserts nothing.
 */
package ralbemex.com.ntsgk2018;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app in Robolectric and prints its main screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    @Test
    public void show() {
        System.out.println(MainActivityTest.startScreen());
    }
}
