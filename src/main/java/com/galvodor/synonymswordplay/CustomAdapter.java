/*
 * Shows one review row per quiz question: the question in upper case, the option the player chose,
 * the correct option, and a correct or incorrect image. The question JSON array and the answers
 * map come from the quiz screens, and both are keyed by the same zero-based position, so row N
 * reads entry N of each.
 */
package com.galvodor.synonymswordplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class CustomAdapter extends BaseAdapter {
    Context context;
    /**
     * Maps each question position to the chosen option index 0..3, or to -1 or Util.NOT_ATTEMPDED
     * when no option was chosen.
     */
    HashMap<Integer, Integer> answers;
    JsonArray filteredQues;

    public CustomAdapter(Context context, HashMap<Integer, Integer> answers, JsonArray filteredQues) {
        this.context = context;
        this.answers = answers;
        this.filteredQues = filteredQues;
    }


    @Override
    public int getCount() {
        return filteredQues.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the question object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // If it's not recycled, initialize some attributes

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when there is none to recycle. Every widget below is set
            // again on each call, so a reused row keeps none of its earlier question's text or
            // image.
            convertView = inflater.inflate(R.layout.question, null);
        }

        TextView question = (TextView)convertView.findViewById(R.id.question_id);
        TextView answerGiven = (TextView)convertView.findViewById(R.id.answerGiven);
        TextView correctAnswer = (TextView)convertView.findViewById(R.id.answerCorrected);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.image);

        int answer = filteredQues.get(position).getAsJsonObject().get("answer").getAsInt();
        JsonObject jsonObject = filteredQues.get(position).getAsJsonObject();

        question.setText(jsonObject.get("ques").getAsString().toUpperCase());

        // A missing entry counts as not attempted.
        int givenAnswer = Util.NOT_ATTEMPDED;
        // The null check keeps the unboxing below from failing when the map has no entry for this
        // position.
        if(answers.get(position) != null) {
            givenAnswer =  answers.get(position);
        }
        // A skipped question, stored as 10 or -1, gets the incorrect image whenever its stored
        // answer is a different number.
        if(givenAnswer == answer)
        {
            imageView.setImageResource(R.drawable.correct);
        }
        else {
            imageView.setImageResource(R.drawable.incorrect);
        }

        if(givenAnswer == Util.NOT_ATTEMPDED || givenAnswer == -1)
        {
            answerGiven.setText("Your Answer:  --" );
        }
        else
        {
            // The chosen index selects the option text; for example, a stored 2 shows the third
            // entry of "options".
            answerGiven.setText("Your Answer:  " + jsonObject.get("options").getAsJsonArray().get(answers.get(position)).getAsString() );
        }

        // The stored "answer" is used as an index into the same options array, so it must be a
        // valid position in it.
        correctAnswer.setText("Correct Answer: " + jsonObject.get("options").getAsJsonArray().get(answer).getAsString());


        return convertView;
    }
}
