/*
 * Runs one quiz round. It picks quesCount distinct random questions from the category's JSON asset
 * and shows them one at a time with four radio options, and the player moves next and back through
 * them. The shared count field is the index on screen: each button first saves the checked option
 * for count into answers, then moves and restores the saved choice for the new index. Finish hands
 * answers and the picked questions to Score. A banner ad loads at start, and an interstitial is
 * requested only from the second round in the process.
 */
package com.galvodor.synonymswordplay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayGame extends Activity {

    JsonArray jsonArray;
    int quesCount;
    String category;
    TextView questionText;
    TextView catText;
    TextView progress;
    Button next;
    Button previous;
    Button finish;
    /**
     * Index of the question on screen, from 0 to quesCount - 1.
     */
    int count = 0;

    RadioGroup radioGroup;
    RadioButton a0;
    RadioButton a1;
    RadioButton a2;
    RadioButton a3;


    JsonArray filteredQues;
    /**
     * Question index to chosen option 0..3. It holds -1 if the player left the question with
     * nothing checked, and Util.NOT_ATTEMPDED if the question was never left.
     */
    HashMap<Integer,Integer> answers = new HashMap<Integer, Integer>();
    Map<String, JsonObject> questions = new HashMap<String, JsonObject>() ;
    LinearLayout linearLayout;

    AdView adView;
    /**
     * Set when the interstitial request is made, so it is requested at most once per round.
     */
    public boolean displayCalled =  false;

    /**
     * Set when the interstitial is shown or closed; after that the next button neither requests
     * nor shows it.
     */
    public boolean isIntDisplayed;


    private InterstitialAd interstitial;

    AdRequest adRequest;

    /**
     * Shows the interstitial only when one has already loaded; otherwise nothing happens.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();

        }
    }

    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.main);
          progress = (TextView)findViewById(R.id.progress);

         // Static, so it counts rounds started in this process; the next button uses it to keep
         // the interstitial out of the first round.
         Util.gameCount++;

          isIntDisplayed = false;

          Intent intent = getIntent();
          category = intent.getStringExtra("cat");
          // The "count" extra must be a decimal string, or parseInt throws.
          quesCount = Integer.parseInt(intent.getStringExtra("count"));

          progress.setText(String.valueOf(count + 1) + "/" +  String.valueOf(quesCount));


         // initialise all the answers with 10, which represent not-attempted answer
         for(int i =0; i < quesCount; i++)
         {
             // Every index gets an entry here, so the unboxing reads in the button handlers and in
             // Score find a value.
             answers.put(i, Util.NOT_ATTEMPDED);
         }

         questionText = (TextView)findViewById(R.id.question);
         radioGroup = (RadioGroup)findViewById(R.id.answers);
         catText = (TextView)findViewById(R.id.cat);


          interstitial = new InterstitialAd(this);
          interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

         adView = (AdView) findViewById(R.id.adView);
         // The banner stays hidden until its ad loads; the listener below then makes it visible.
         adView.setVisibility(View.GONE);



         adRequest = new AdRequest.Builder().build();


          adView.loadAd(adRequest);

          adView.setAdListener(new AdListener() {
              @Override
              public void onAdLoaded() {
                  adView.setVisibility(View.VISIBLE);
              }
          });



            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Marks the interstitial as done, so the next button won't request or show it
                    // again.
                    isIntDisplayed = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            });



          linearLayout = (LinearLayout) findViewById(R.id.parent);

          // The colour is picked once and kept in Util, so the result and review screens reuse it.
          if(Util.selectedColor == null || Util.selectedColor == "")
          {
              int index = Util.getRandom(Util.colors.length);
              Util.selectedColor = Util.colors[index];

          }

          linearLayout.setBackgroundColor(Color.parseColor(Util.selectedColor));


          catText.setText(category + " of");
          a0 = (RadioButton)findViewById(R.id.a0);
          a1 = (RadioButton)findViewById(R.id.a1);
          a2 = (RadioButton)findViewById(R.id.a2);
          a3 = (RadioButton)findViewById(R.id.a3);
          next = (Button)findViewById(R.id.Next);
          previous = (Button)findViewById(R.id.Prev);
          finish = (Button) findViewById(R.id.finish);


         // The asset name is the lowercased category plus ".txt"; for example, "Synonyms" reads
         // "synonyms.txt".
         jsonArray = readFileFromAsset(category.toLowerCase());

         filteredQues = new JsonArray();

        // quesCount must not exceed the number of questions in the file, because getRandomQuesID
        // keeps drawing until it has that many distinct indices.
        List<Integer> range =  Util.getRandomQuesID(quesCount, jsonArray.size());

        for(Integer id : range)
        {
            filteredQues.add(jsonArray.get(id).getAsJsonObject());
        }

         questionText.setText(filteredQues.get(count).getAsJsonObject().get("ques").getAsString().toUpperCase());


          JsonArray options =  filteredQues.get(count).getAsJsonObject().get("options").getAsJsonArray();


          // The options array needs at least four entries; entry i goes to radio button ai.
          a0.setText(options.get(0).getAsString());
          a1.setText(options.get(1).getAsString());
          a2.setText(options.get(2).getAsString());
          a3.setText(options.get(3).getAsString());


      // The first question has no previous one.
      previous.setVisibility(View.GONE);


          next.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {

                  // The interstitial is requested only from the second round on, and only once
                  // count > 3, i.e. on the press that leaves the fifth question or a later one. It
                  // is shown further down on a later press, once loaded.
                  if(Util.gameCount > 1)
                  {
                      if(count > 3 && !isIntDisplayed)
                      {
                          if(!displayCalled) {
                              interstitial.loadAd(adRequest);

                              displayCalled = true;
                          }

                      }

                  }

                  // This is checked before count increments. With quesCount 10, pressing at count
                  // 8 hides next, because the move lands on index 9, the last question.
                  if(count == quesCount - 2)
                  {
                      next.setVisibility(View.GONE);
                      previous.setVisibility(View.VISIBLE);
                  }
                  else
                  {
                      next.setVisibility(View.VISIBLE);
                      previous.setVisibility(View.VISIBLE);
                  }


                  int selectedId =  radioGroup.getCheckedRadioButtonId();
                  // -1 means nothing is checked. It is stored so that clearing a choice replaces
                  // an earlier answer.
                  if(selectedId == -1)
                  {
                      answers.put(count, selectedId);
                  }
                  else
                  {
                      final View radioButton = radioGroup.findViewById(selectedId);
                      // The option index comes from the checked button's tag, which must parse as
                      // an integer. Values outside 0..3 leave the earlier entry unchanged.
                      String val =  radioButton.getTag().toString();
                      int ans = Integer.parseInt(val);

                      if(ans >= 0 && ans <= 3) {

                          answers.put(count, ans);
                      }
                  }

                   count++;

                  progress.setText(String.valueOf(count + 1) + "/" + String.valueOf(quesCount));

                  // Read before the screen is redrawn, to restore the choice for the question now
                  // shown.
                  int saveAns = answers.get(count);

                  questionText.setText(filteredQues.get(count).getAsJsonObject().get("ques").getAsString().toUpperCase());

                  JsonArray options =  filteredQues.get(count).getAsJsonObject().get("options").getAsJsonArray();


                  a0.setText(options.get(0).getAsString());
                  a1.setText(options.get(1).getAsString());
                  a2.setText(options.get(2).getAsString());
                  a3.setText(options.get(3).getAsString());


                  // The check is cleared first so the last question's choice doesn't carry over.
                  // It is then restored by child position, which assumes the group's children are
                  // in option order 0..3.
                  radioGroup.clearCheck();
                  if(saveAns != -1 && saveAns != Util.NOT_ATTEMPDED)
                  {
                      radioGroup.check(radioGroup.getChildAt(saveAns).getId());
                  }

                  // Once the request is made, the ad shows on the first press where it has loaded.
                  // isIntDisplayed is set before show, so it appears once.
                  if(displayCalled && !isIntDisplayed)
                  {
                      if(interstitial.isLoaded() && interstitial != null ) {
                          isIntDisplayed = true;
                          interstitial.show();
                      }
                  }

              }
          });



          previous.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  // With count 1, the decrement lands on index 0, the first question, so previous
                  // is hidden.
                  if(count == 1)
                  {
                      previous.setVisibility(View.GONE);
                      next.setVisibility(View.VISIBLE);
                  }
                  else
                  {
                     previous.setVisibility(View.VISIBLE);
                      next.setVisibility(View.VISIBLE);
                  }

                  int selectedId =  radioGroup.getCheckedRadioButtonId();
                  if(selectedId == -1)
                  {
                      answers.put(count, selectedId);
                  }
                  else
                  {
                      final View radioButton = radioGroup.findViewById(selectedId);
                      String val =  radioButton.getTag().toString();
                      int ans = Integer.parseInt(val);
                      if(ans >= 0 && ans <= 3)
                      {
                          answers.put(count, ans);
                      }

                  }


                  // This runs after the current choice is saved under the old index.
                  --count;

                  progress.setText(String.valueOf(count + 1) + "/" +  String.valueOf(quesCount));

                   int saveAns = answers.get(count);

                  questionText.setText(filteredQues.get(count).getAsJsonObject().get("ques").getAsString().toUpperCase());

                  JsonArray options =  filteredQues.get(count).getAsJsonObject().get("options").getAsJsonArray();


                  a0.setText(options.get(0).getAsString());
                  a1.setText(options.get(1).getAsString());
                  a2.setText(options.get(2).getAsString());
                  a3.setText(options.get(3).getAsString());


                  radioGroup.clearCheck();
                  if(saveAns != -1 &&  saveAns != Util.NOT_ATTEMPDED)
                  {
                      radioGroup.check(radioGroup.getChildAt(saveAns).getId());

                  }

              }
          });


          finish.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  // The current question is saved the same way as in next and previous, because
                  // finish can be pressed without leaving it.
                  int selectedId =  radioGroup.getCheckedRadioButtonId();
                  if(selectedId == -1)
                  {
                      answers.put(count, selectedId);
                  }
                  else
                  {
                      final View radioButton = radioGroup.findViewById(selectedId);
                      String val =  radioButton.getTag().toString();
                      int ans = Integer.parseInt(val);
                      if(ans >= 0 && ans <= 3)
                      {
                          answers.put(count, ans);
                      }

                  }

                  Intent i = new Intent(PlayGame.this, Score.class );
                  // The HashMap travels as a Serializable extra, and the questions travel as a
                  // JSON string that Score parses back in the same order.
                  i.putExtra("answers", answers);
                  i.putExtra("question", filteredQues.toString());
                  startActivity(i);
                  // Removes the quiz from the back stack, so going back from Score skips it.
                  finish();
              }

          });

   }




    /**
     * Reads the whole asset, joining lines with no separator, and parses the text as JSON.
     * getAsJsonArray throws if the top level is not an array.
     */
    protected JsonArray readFileFromAsset(String cat)
    {

        InputStream is = null;
        StringBuilder buf = new StringBuilder();
        AssetManager am = this.getAssets();
        try {
            is = am.open(cat + ".txt");
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));


        String line = null;
        if(is != null)
        {
            try {
                while (null != (line = reader.readLine()))
                {
                    buf.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(buf.toString());
        return jsonElement.getAsJsonArray();

    }


}
