/*
 * Start screen: both category buttons share one listener, which starts PlayGame with the tapped
 * button's label as the category and the question count as a string extra.
 */
package com.galvodor.synonymswordplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Start screen. A button for each category starts a quiz of ten questions in PlayGame.
 */
public class MyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold views with the ids synonyms and antonyms, or the lookups below
        // return null.
        setContentView(R.layout.activity_my);

        View.OnClickListener startQuiz = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyActivity.this, PlayGame.class);
                // The button's word is the category's name: PlayGame shows it and reads
                // assets/<name in lower case>.txt.
                intent.putExtra("cat", ((Button) v).getText().toString());
                // The count goes as the text "10", not as an int; AppTest.pickQuiz reads it with
                // getStringExtra.
                intent.putExtra("count", "10");
                startActivity(intent);
            }
        };

        findViewById(R.id.synonyms).setOnClickListener(startQuiz);
        findViewById(R.id.antonyms).setOnClickListener(startQuiz);
    }
}
