/*
 * Drives the app through Robolectric as a user would, starting from the start screen: each test
 * builds MyActivity, clicks real views and turns each Intent a screen starts into the next
 * activity, so MyActivity, PlayGame, Score and then ShowAnswers or Facebook run in order with
 * their real extras. Util's static gameCount and selectedColor are reset before each test.
 * Analytics checks read the hits kept by the Tracker stub.
 */
package com.galvodor.synonymswordplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/** What a user does with the app, each run as a user runs it, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Util's statics outlive a single test in the same JVM; without this reset, the game counting
     * and colour checks would depend on which tests ran first.
     */
    @Before
    public void freshProcess() {
        Util.gameCount = 0;
        Util.selectedColor = null;
    }

    /**
     * Reads the Intent the from activity last started, asserts its target class, then builds and
     * fully sets up that activity from the same Intent so that its extras arrive. Robolectric
     * hands each started Intent out once, so each screen can be followed only once, and a missing
     * start gives null here.
     */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Goes in through the start screen's button, so PlayGame gets the extras that MyActivity
     * builds rather than ones made by hand.
     */
    private PlayGame startQuiz(int categoryButton) {
        MyActivity start = Robolectric.buildActivity(MyActivity.class).setup().get();
        click(start, categoryButton);
        return follow(start, PlayGame.class);
    }

    /**
     * performClick runs the view's click listener at once, on the test thread.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Searches the whole window, so any view of the activity is found by id.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the row's image was inflated from, read through Robolectric's shadow, lets a
     * test tell the correct icon from the incorrect one.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    /**
     * option is a 0-based child index; moveBetweenQuestions relies on child 1 being R.id.a1, and
     * playQuiz relies on a0 and a3 showing options 0 and 3.
     */
    private static void choose(PlayGame game, int option) {
        RadioGroup group = game.findViewById(R.id.answers);
        group.check(group.getChildAt(option).getId());
    }

    /**
     * Reads PlayGame's own question list, because the questions are picked at random and the asset
     * order says nothing about them.
     */
    private static int rightOption(PlayGame game, int question) {
        return game.filteredQues.get(question).getAsJsonObject().get("answer").getAsInt();
    }

    /** Right on the first question, wrong on the second, the third answered then cleared. */
    private Score playToScore() {
        PlayGame game = startQuiz(R.id.synonyms);
        choose(game, rightOption(game, 0));
        click(game, R.id.Next);
        // (right + 1) % 4 is always a different one of the four options; for example, a right
        // answer of 3 gives 0.
        choose(game, (rightOption(game, 1) + 1) % 4);
        click(game, R.id.Next);
        choose(game, rightOption(game, 2));
        click(game, R.id.Next);
        // Going back to the third question and clearing its choice, then moving on, checks that a
        // cleared answer is stored as -1 rather than keeping the earlier pick.
        click(game, R.id.Prev);
        ((RadioGroup) game.findViewById(R.id.answers)).clearCheck();
        click(game, R.id.Next);
        click(game, R.id.finish);
        // -1 marks an unanswered question; questions 3 to 9 were never answered either, so only
        // question 0 counts as right.
        assertEquals(-1, (int) game.answers.get(2));
        assertTrue(game.isFinishing());
        return follow(game, Score.class);
    }

    /**
     * Robolectric makes a new Application for each test, so this tracker's hits start empty and
     * get(0) is the first event sent in that test; the cast needs the app to run with
     * AnalyticsHelper.
     */
    private static Tracker tracker() {
        return ((AnalyticsHelper) RuntimeEnvironment.getApplication())
                .getTracker(AnalyticsHelper.TrackerName.APP_TRACKER);
    }

    @Test
    public void pickQuiz() {
        MyActivity start = Robolectric.buildActivity(MyActivity.class).setup().get();
        click(start, R.id.synonyms);
        Intent quiz = shadowOf(start).getNextStartedActivity();
        assertEquals(PlayGame.class.getName(), quiz.getComponent().getClassName());
        assertEquals("Synonyms", quiz.getStringExtra("cat"));
        assertEquals("10", quiz.getStringExtra("count"));
        // The first Intent was already read above, so the next one read is the one from the
        // antonyms click.
        click(start, R.id.antonyms);
        assertEquals("Antonyms", shadowOf(start).getNextStartedActivity().getStringExtra("cat"));
    }

    @Test
    public void playQuiz() throws Exception {
        PlayGame game = startQuiz(R.id.antonyms);
        // Parses the asset directly, so the test can check that every asked question really comes
        // from antonyms.txt.
        JsonArray asset = JsonParser.parseReader(
                new InputStreamReader(game.getAssets().open("antonyms.txt"))).getAsJsonArray();
        assertEquals("1/10", text(game, R.id.progress));
        assertEquals("Antonyms of", text(game, R.id.cat));
        Set<String> asked = new HashSet<String>();
        for (int i = 0; i < game.filteredQues.size(); i++) {
            assertTrue(asset.contains(game.filteredQues.get(i)));
            asked.add(game.filteredQues.get(i).getAsJsonObject().get("ques").getAsString());
        }
        // Ten distinct question texts among the chosen questions means no question repeats within
        // one quiz.
        assertEquals(10, asked.size());
        JsonArray options = game.filteredQues.get(0).getAsJsonObject().get("options").getAsJsonArray();
        // The question is shown in upper case.
        assertEquals(game.filteredQues.get(0).getAsJsonObject().get("ques").getAsString().toUpperCase(),
                text(game, R.id.question));
        assertEquals(options.get(0).getAsString(), text(game, R.id.a0));
        assertEquals(options.get(3).getAsString(), text(game, R.id.a3));
    }

    @Test
    public void moveBetweenQuestions() {
        PlayGame game = startQuiz(R.id.synonyms);
        assertEquals(View.GONE, game.findViewById(R.id.Prev).getVisibility());
        choose(game, 1);
        click(game, R.id.Next);
        assertEquals("2/10", text(game, R.id.progress));
        // -1 is RadioGroup's value for no selection, so a new question starts with nothing
        // checked.
        assertEquals(-1, ((RadioGroup) game.findViewById(R.id.answers)).getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, game.findViewById(R.id.Prev).getVisibility());
        click(game, R.id.Prev);
        // Going back brings the earlier choice back.
        assertEquals(R.id.a1, ((RadioGroup) game.findViewById(R.id.answers)).getCheckedRadioButtonId());
        assertEquals(View.GONE, game.findViewById(R.id.Prev).getVisibility());
        // After going back we are on question 1, so nine Next clicks reach question 10, where Next
        // is hidden.
        for (int i = 1; i < 10; i++) {
            assertEquals(View.VISIBLE, game.findViewById(R.id.Next).getVisibility());
            click(game, R.id.Next);
        }
        assertEquals("10/10", text(game, R.id.progress));
        assertEquals(View.GONE, game.findViewById(R.id.Next).getVisibility());
    }

    @Test
    public void finishAndScore() {
        Score score = playToScore();
        // One right answer out of ten; the expected rating, 0.5, is 1/10 of 5.
        assertEquals("1/10", text(score, R.id.score));
        assertEquals(0.5f, ((RatingBar) score.findViewById(R.id.rating)).getRating(), 0f);
        assertEquals("Aww", text(score, R.id.word));
    }

    @Test
    public void showAnswers() {
        Score score = playToScore();
        click(score, R.id.showAnswers);
        ShowAnswers answers = follow(score, ShowAnswers.class);
        ListView list = answers.findViewById(R.id.list_answers);
        assertEquals(10, list.getAdapter().getCount());

        // Score keeps the same question list that PlayGame played.
        JsonObject first = score.filteredQues.get(0).getAsJsonObject();
        String right = first.get("options").getAsJsonArray().get(first.get("answer").getAsInt()).getAsString();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(first.get("ques").getAsString().toUpperCase(), text(row, R.id.question_id));
        // The test expects two spaces after "Your Answer:" and one after "Correct Answer:",
        // exactly as written.
        assertEquals("Your Answer:  " + right, text(row, R.id.answerGiven));
        assertEquals("Correct Answer: " + right, text(row, R.id.answerCorrected));
        assertEquals(R.drawable.correct, icon(row));
        // Question 2 was answered and then cleared, and question 5 was never reached; both show
        // "--" and the incorrect icon.
        for (int unanswered : new int[] {2, 5}) {
            row = list.getAdapter().getView(unanswered, null, list);
            assertEquals("Your Answer:  --", text(row, R.id.answerGiven));
            assertEquals(R.drawable.incorrect, icon(row));
        }
    }

    @Test
    public void playAgain() {
        Score score = playToScore();
        click(score, R.id.playAgain);
        Intent again = shadowOf(score).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), again.getComponent().getClassName());
        // CLEAR_TOP returns to the existing start screen instead of stacking a new one on the
        // finished game.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void shareApp() {
        Score score = playToScore();
        click(score, R.id.shareIt);
        Intent share = shadowOf(score).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(Util.shareApp, share.getStringExtra(Intent.EXTRA_TEXT));
        // The share sends exactly Util.shareApp as its text, and the click is logged first with
        // the action "ShareIt".
        assertEquals("ShareIt", tracker().getHits().get(0).get("action"));
    }

    @Test
    public void otherApps() {
        Score score = playToScore();
        click(score, R.id.appStore);
        Intent store = shadowOf(score).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", store.getDataString());
        assertEquals("AppStore", tracker().getHits().get(0).get("action"));
    }

    @Test
    public void shareOnFacebook() {
        Score score = playToScore();
        click(score, R.id.facebook);
        // The analytics hit is sent before the Facebook screen is followed, so it is the test's
        // first hit.
        assertEquals("facebook", tracker().getHits().get(0).get("action"));
        Facebook facebook = follow(score, Facebook.class);
        Intent page = shadowOf(facebook).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u="
                + "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.galvodor.synonymswordplay",
                page.getDataString());
        assertTrue(facebook.isFinishing());
    }

    @Test
    public void adsFromSecondGame() {
        PlayGame first = startQuiz(R.id.synonyms);
        // With gameCount reset to 0, the first game keeps the banner hidden and never displays the
        // full-screen ad, even after five Next clicks.
        assertEquals(View.GONE, first.findViewById(R.id.adView).getVisibility());
        for (int i = 0; i < 5; i++) {
            click(first, R.id.Next);
        }
        // The InterstitialAd stub never loads, so the test checks PlayGame's displayCalled flag
        // rather than any ad shown.
        assertFalse(first.displayCalled);

        PlayGame second = startQuiz(R.id.synonyms);
        for (int i = 0; i < 4; i++) {
            click(second, R.id.Next);
        }
        assertFalse(second.displayCalled);
        // In the second game the display happens on the fifth Next click, not the fourth.
        click(second, R.id.Next);
        assertTrue(second.displayCalled);
    }

    @Test
    public void oneBackgroundColour() {
        Score score = playToScore();
        click(score, R.id.showAnswers);
        ShowAnswers answers = follow(score, ShowAnswers.class);
        // With selectedColor reset, the expected colour is the first entry of Util.colors; the new
        // quiz, the score screen and the answers screen must all use it.
        int colour = Color.parseColor(Util.colors[0]);
        for (Activity screen : new Activity[] {startQuiz(R.id.synonyms), score, answers}) {
            assertEquals(colour, ((ColorDrawable) screen.findViewById(R.id.parent).getBackground()).getColor());
        }
    }
}
