/*
 * Robolectric tests that start MainActivity and check its screen text against the installed
 * question bank. startScreen reads the text from the activity's only TextView. databaseFile gives
 * the path where the bank should be installed. ShowMainScreen reuses startScreen.
 */
package ralbemex.com.ntsgk2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app's launcher Activity and returns the text of its main screen. */
    static String startScreen() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame's first child is the ScrollView, and that view's first child is the
        // TextView, so changing MainActivity's layout breaks these casts.
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /** Where the app's databases folder holds the installed question bank. */
    static File databaseFile() {
        return RuntimeEnvironment.getApplication().getDatabasePath("generalknowledge.db");
    }

    @Test
    public void firstStartInstallsTheBankAndShowsEveryQuestion() {
        String screen = startScreen();

        // A non-empty file shows the bank was copied into the databases folder on the first start.
        assertTrue(databaseFile().length() > 0);
        assertTrue(screen.startsWith("1. What is the capital of France?\nA) Berlin\nB) Madrid"
                + "\nC) Paris\nD) Rome\nAnswer: Paris\n\n2. "));
        assertTrue(screen.endsWith("5. What is the chemical symbol for gold?\nA) Ag\nB) Au"
                + "\nC) Gd\nD) Fe\nAnswer: Au\n\n"));
    }

    @Test
    public void firstStartInstallsTheBankWhenDatabasesUseWriteAheadLogging() {
        // Forces write-ahead journaling, so installing the bank is also checked under that mode.
        ShadowSystemProperties.override("debug.sqlite.journalmode", "WAL");

        assertTrue(startScreen().startsWith("1. What is the capital of France?\nA) Berlin"));
    }

    @Test
    public void laterStartKeepsTheInstalledCopy() {
        startScreen();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFile().getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        ContentValues values = new ContentValues();
        values.put("Question", "Changed question?");
        // Edits the installed copy directly, so if a later start installed the bank again, the
        // changed question would not appear.
        assertEquals(1, db.update("books", values, "_id = ?", new String[] {"1"}));
        db.close();

        assertTrue(startScreen().startsWith("1. Changed question?\nA) Berlin"));
    }
}
