/*
 * Review screen. It rebuilds the answers map and the question array from the extras Score passes,
 * then binds them to a list through CustomAdapter, one row per question, on the shared background
 * colour.
 */
package com.galvodor.synonymswordplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.HashMap;

public class ShowAnswers  extends Activity{

    HashMap<Integer, Integer> answers;
    JsonArray filteredQues;
    Context context;
    RelativeLayout relativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_answers);
        Bundle b = getIntent().getExtras();
        answers = (HashMap<Integer, Integer>) b.getSerializable("answers");
       // Parsing the string back keeps the question order, so position N still matches answers key
       // N.
       filteredQues = new JsonParser().parse(b.getString("question")).getAsJsonArray();

        relativeLayout = (RelativeLayout)findViewById(R.id.parent);


        // Picks the colour only if no earlier screen set it, so all screens share one colour.
        if(Util.selectedColor == null || Util.selectedColor == "")
        {
            int index = Util.getRandom(Util.colors.length);
            Util.selectedColor = Util.colors[index];

        }

        relativeLayout.setBackgroundColor(Color.parseColor(Util.selectedColor));

        // Setup Context
        context = this;

        ListView listView = (ListView) findViewById(R.id.list_answers);

        listView.setAdapter(new CustomAdapter(this, answers, filteredQues));



    }}
