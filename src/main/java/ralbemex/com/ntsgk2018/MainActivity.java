/*
 * Lists every question in the bank as numbered text, with its four options and answer, inside a
 * scrolling view that forms the whole screen.
 */
package ralbemex.com.ntsgk2018;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        books db = new books(this);
        // createDatabase runs before openDatabase; the tests expect the first start to install the
        // bank and later starts to keep the installed copy.
        db.createDatabase();
        db.openDatabase();

        StringBuilder text = new StringBuilder();
        String question;
        // Ids start at 1, and the loop ends at the first id whose question is empty, so a gap in
        // the ids cuts the listing short.
        for (int id = 1; !(question = db.readQuestion(id)).equals(""); id++) {
            text.append(id).append(". ").append(question)
                    .append("\nA) ").append(db.readOptionA(id))
                    .append("\nB) ").append(db.readOptionB(id))
                    .append("\nC) ").append(db.readOptionC(id))
                    .append("\nD) ").append(db.readOptionD(id))
                    .append("\nAnswer: ").append(db.readAnswer(id)).append("\n\n");
        }
        TextView view = new TextView(this);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
