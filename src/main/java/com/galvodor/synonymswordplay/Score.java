/*
 * Shows the round's result. It counts the questions whose stored choice equals their "answer"
 * field, then shows "correct/total", a 0..5 rating and a word for that rating. From here the
 * player can open the per-question review with the same two extras or go back to MyActivity. The
 * player can also open the Facebook screen, share or open the store; each of these three also
 * sends an analytics event first.
 */
package com.galvodor.synonymswordplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.HashMap;

public class Score extends Activity {
    TextView textView;
    Button showAnswers;
    HashMap<Integer, Integer> answers;
    JsonArray filteredQues;
    RatingBar ratingBar;
    Button playAgain;
    LinearLayout linearLayout;
    ImageButton facebook;
    ImageButton shareIt;
    ImageButton appStore;
    TextView word;

    Tracker t;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);

        // The application object must be an AnalyticsHelper, or this cast throws.
        t = ((AnalyticsHelper) getApplication())
                .getTracker(AnalyticsHelper.TrackerName.APP_TRACKER);


        Bundle b = getIntent().getExtras();
        // These are the extras PlayGame's finish button puts: the index-to-choice map and the
        // questions as JSON text.
        answers = (HashMap<Integer, Integer>) b.getSerializable("answers");
        filteredQues = new JsonParser().parse(b.getString("question")).getAsJsonArray();

        FacebookSdk.sdkInitialize(getApplicationContext());

        showAnswers = (Button)findViewById(R.id.showAnswers);

        ratingBar = (RatingBar)findViewById(R.id.rating);

        playAgain = (Button)findViewById(R.id.playAgain);

        linearLayout = (LinearLayout) findViewById(R.id.parent);
        facebook = (ImageButton) findViewById(R.id.facebook);
        shareIt = (ImageButton) findViewById(R.id.shareIt);
        appStore = (ImageButton) findViewById(R.id.appStore);

        word = (TextView) findViewById(R.id.word);

        if("".equals(Util.selectedColor) || Util.selectedColor == null)
        {
            int index = Util.getRandom(Util.colors.length);
            Util.selectedColor = Util.colors[index];

        }

        linearLayout.setBackgroundColor(Color.parseColor(Util.selectedColor));


        int count = 0;

        for(int i=0; i < filteredQues.size(); i++)
        {
            // The answer is read as a string and parsed, so it works whether the JSON holds a
            // number or a numeric string.
            int correctAnswer = Integer.parseInt(filteredQues.get(i).getAsJsonObject().get("answer").getAsString());
            // Unboxing needs an entry for every index, which PlayGame fills for 0..quesCount-1.
            int givenAnswer = answers.get(i);

            if(givenAnswer == correctAnswer)
                count++;
        }


        int totalQue =  filteredQues.size();
        // Equals count * 5 / total, a 0..5 scale: 7 of 10 gives 70 / 20 = 3.5, shown as "Not Bad".
        // With total 0, float 0/0 is NaN and getRating returns null.
        float rating = (float) (count * 10)/ (totalQue *2);

        textView = (TextView)findViewById(R.id.score);

       ratingBar.setRating(rating);
       textView.setText(Integer.toString(count) + "/" + Integer.toString(totalQue)  );
        word.setText(Util.getRating(rating));

        showAnswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Score.this, ShowAnswers.class);
                i.putExtra("answers", answers);
                i.putExtra("question", filteredQues.toString());
                startActivity(i);

            }
        });

        playAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MyActivity.class);
                // CLEAR_TOP: if MyActivity is already in the back stack, every activity above it,
                // including this one, is removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);

            }
        });



        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each button sends its event before starting its screen, with the action naming
                // the button.
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("SynonymsWord")
                        .setAction("facebook")
                        .setLabel("facebook")
                        .build());


                Intent intent = new Intent(Score.this, Facebook.class);
                startActivity(intent);
            }
        });

        shareIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                t.send(new HitBuilders.EventBuilder()
                        .setCategory("SynonymsWord")
                        .setAction("ShareIt")
                        .setLabel("ShareIt")
                        .build());


                // ACTION_SEND with plain text lets the system offer any app that accepts shared
                // text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Util.shareApp);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        appStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                t.send(new HitBuilders.EventBuilder()
                        .setCategory("SynonymsWord")
                        .setAction("AppStore")
                        .setLabel("AppStore")
                        .build());

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        });

    }




}
