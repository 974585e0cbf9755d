/*
 * Drives the whole app through Robolectric against a live Parse backend holding fixed sample data.
 * The expected names, ratings and counts in the assertions come from that data. Each test starts
 * MainActivity, waits with waitUntil for the asynchronous loads to reach the main looper, and then
 * acts through shadows: it clicks list rows, reads row text, and pops recorded intents. The
 * helpers chain together. startApp leads to showSection or openSection, which use shownFragment.
 * openGoal leads to startedGoalScreen, which builds GoalDetailActivity from the captured intent.
 * Shared singletons such as GoalsManager and Parse's server address carry over between calls, so
 * tests that point Parse at an unreachable port switch it back afterwards.
 */
package com.zaldelio.bestgoals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseTestReset;
import com.thefinestartist.ytpa.YouTubePlayerActivity;
import com.zaldelio.bestgoals.activities.GoalDetailActivity;
import com.zaldelio.bestgoals.activities.MainActivity;
import com.zaldelio.bestgoals.customviews.StarsView;
import com.zaldelio.bestgoals.fragments.BestGoalsFragment;
import com.zaldelio.bestgoals.fragments.ClubsFragment;
import com.zaldelio.bestgoals.fragments.FilteredGoalsFragment;
import com.zaldelio.bestgoals.fragments.NationalTeamsFragment;
import com.zaldelio.bestgoals.fragments.PlayersFragment;
import com.zaldelio.bestgoals.fragments.RateFragment;
import com.zaldelio.bestgoals.fragments.SuggestionsFragment;
import com.zaldelio.bestgoals.listeners.ParseListener;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.ParseManager;
import com.zaldelio.bestgoals.managers.YoutubeManager;
import com.zaldelio.bestgoals.model.Goal;
import com.zaldelio.bestgoals.model.Rate;
import com.zaldelio.bestgoals.model.Suggestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** One test a job, each through the app as it starts, against the backend's sample data. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Parse's callbacks arrive on the main looper: idle it until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        // Each wait gets a 20-second budget. The condition is checked before any idling, so one
        // that already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Running the looper delivers callbacks posted by Parse's background threads. The
            // short sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher activity, with the best goals loaded from the server. */
    static MainActivity startApp() {
        // Tests that later need the controller, for example to recreate the activity, build it
        // themselves and call the overload below.
        return startApp(Robolectric.buildActivity(MainActivity.class));
    }

    static MainActivity startApp(ActivityController<MainActivity> app) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and onCreate's first section is placed.
        MainActivity activity = app.setup().get();
        // The goals list stays null until the first load returns. An empty but loaded list would
        // also end the wait.
        waitUntil(() -> GoalsManager.getSharedInstance().getGoals() != null);
        return activity;
    }

    static Fragment shownFragment(MainActivity activity) {
        // Fragment commits run later on the main looper, so idling first makes the container hold
        // the newest fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the menu row and returns the view of the section it shows. */
    static View showSection(MainActivity activity, int row) {
        ListView menu = activity.findViewById(R.id.menu_list_view);
        // populateItems lays out the list's child views, which performItemClick needs in order to
        // find the tapped row.
        shadowOf(menu).populateItems();
        shadowOf(menu).performItemClick(row);
        return shownFragment(activity).getView();
    }

    /** Taps the menu row and returns the list the section shows, once it holds rows. */
    static ListView openSection(MainActivity activity, int row, int listId) {
        ListView list = showSection(activity, row).findViewById(listId);
        // Section data loads asynchronously. A section that never gets a row ends in the 20-second
        // timeout.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        return list;
    }

    /** Checks a row's name and goal count in a section, taps it and returns the goals shown. */
    static ListView sectionRowOpensGoals(int menuRow, int listId, int row, int nameId, String name,
            int countId, String count) {
        MainActivity activity = startApp();
        ListView list = openSection(activity, menuRow, listId);
        assertEquals(name, text(list.getChildAt(row), nameId));
        assertEquals(count, text(list.getChildAt(row), countId));
        shadowOf(list).performItemClick(row);
        // The row tap is expected to replace the section with a FilteredGoalsFragment, which
        // filteredList checks.
        return filteredList(activity);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ListView filteredList(MainActivity activity) {
        Fragment fragment = shownFragment(activity);
        assertTrue(fragment instanceof FilteredGoalsFragment);
        ListView list = fragment.getView().findViewById(R.id.goals_list_view);
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps a row of the best goals list (row 0 is the header) and opens the goal screen. */
    static GoalDetailActivity openGoal(MainActivity activity, int row) {
        ListView goals = activity.findViewById(R.id.goals_list_view);
        // Waits for more than one row because row 0 is the header, so at least one goal must be
        // present.
        waitUntil(() -> goals.getAdapter().getCount() > 1);
        shadowOf(goals).populateItems();
        shadowOf(goals).performItemClick(row);
        return startedGoalScreen(activity);
    }

    static GoalDetailActivity startedGoalScreen(MainActivity activity) {
        // Pops the next recorded start request; it is null when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoalDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the detail screen from the same intent, so it receives the extras the app put in.
        return Robolectric.buildActivity(GoalDetailActivity.class, intent).setup().get();
    }

    /** This installation's rates of a goal, as the server holds them. */
    static List<Rate> ratesFor(Goal goal) {
        List<Rate> rates = new ArrayList<Rate>();
        // One-element arrays let the anonymous listener write results that the waiting code reads.
        boolean[] answered = {false};
        ParseManager.getRateForGoal(goal, new ParseListener() {
            @Override public void success(List objects) {
                rates.addAll(objects);
                answered[0] = true;
            }

            // An error leaves answered false, so the wait times out instead of returning an empty
            // list.
            @Override public void error() {
            }
        });
        waitUntil(() -> answered[0]);
        return rates;
    }

    static boolean starSelected(StarsView stars, int index) {
        View star = stars.getChildAt(index);
        // A star counts as selected when its background was created from the selected-star
        // drawable.
        return shadowOf(star.getBackground()).getCreatedFromResId() == R.drawable.star_selected;
    }

    @Test
    public void openAppShowsMenuAndBestGoalsFirst() {
        MainActivity activity = startApp();
        ListView menu = activity.findViewById(R.id.menu_list_view);
        // Six rows, one for each of sections 1 to 6.
        assertEquals(6, menu.getAdapter().getCount());
        assertEquals("Best Goals", activity.getTitle().toString());
        assertTrue(shownFragment(activity) instanceof BestGoalsFragment);
    }

    @Test
    public void menuRowOpensItsSectionWithTitle() {
        MainActivity activity = startApp();
        Class<?>[] sections = {BestGoalsFragment.class, PlayersFragment.class, ClubsFragment.class,
                NationalTeamsFragment.class, SuggestionsFragment.class, RateFragment.class};
        String[] titles = {"Best Goals", "Players", "Clubs", "National Teams", "Suggestions", "Rate"};
        ListView menu = activity.findViewById(R.id.menu_list_view);
        shadowOf(menu).populateItems();
        // Walks down from row 5 so that the first tap moves away from row 0, which is shown at
        // launch. Every tap then changes the fragment.
        for (int row = 5; row >= 0; row--) {
            shadowOf(menu).performItemClick(row);
            assertEquals(sections[row], shownFragment(activity).getClass());
            assertEquals(titles[row], activity.getTitle().toString());
        }
    }

    @Test
    public void bestGoalsListHighestRatingFirst() {
        MainActivity activity = startApp();
        ListView goals = activity.findViewById(R.id.goals_list_view);
        // Six rows means the header plus five goals.
        waitUntil(() -> goals.getAdapter().getCount() == 6);
        shadowOf(goals).populateItems();
        // Child 0 is the header, so child 1 is the top goal. Ratings fall from 9.8 at child 1 to
        // 8.7 at child 5.
        View first = goals.getChildAt(1);
        assertEquals("Diego Maradona", text(first, R.id.player_text_view));
        assertEquals("Argentina vs England", text(first, R.id.match_text_view));
        assertEquals("9.8", text(first, R.id.ranking_text_view));
        assertEquals("Lionel Messi", text(goals.getChildAt(2), R.id.player_text_view));
        assertEquals("8.7", text(goals.getChildAt(5), R.id.ranking_text_view));
    }

    @Test
    public void headerButtonOpensRandomGoal() throws MalformedURLException {
        // before any goal has loaded, as when the server can't be reached, it opens nothing
        String server = ParseTestReset.useServer("http://localhost:1/parse/");
        // Built directly rather than through startApp, whose wait for loaded goals would time out
        // here.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        offline.findViewById(R.id.see_random_goal_button).performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());

        ParseTestReset.useServer(server);
        MainActivity activity = startApp();
        activity.findViewById(R.id.see_random_goal_button).performClick();
        GoalDetailActivity detail = startedGoalScreen(activity);
        // The random button records the goal it picked as the selected one.
        Goal shown = GoalsManager.getSharedInstance().getGoalSelected();
        assertTrue(GoalsManager.getSharedInstance().getGoals().contains(shown));
        assertEquals(shown.getPlayer().getName(), text(detail.getWindow().getDecorView(), R.id.player_text_view));
    }

    @Test
    public void goalRowOpensGoalScreen() {
        MainActivity activity = startApp();
        ListView goals = activity.findViewById(R.id.goals_list_view);
        // Tapping the header row starts nothing.
        shadowOf(goals).performItemClick(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Row 3 is the third goal, counting below the header.
        GoalDetailActivity detail = openGoal(activity, 3);
        assertEquals("Zinedine Zidane", text(detail.getWindow().getDecorView(), R.id.player_text_view));
        assertEquals("Real Madrid vs Bayer Leverkusen",
                text(detail.getWindow().getDecorView(), R.id.match_text_view));
        // The thumbnail address is derived from the video id inside the goal's link.
        assertEquals("https://img.youtube.com/vi/2002goal003/hqdefault.jpg",
                YoutubeManager.thumbnailURLFromLink(
                        GoalsManager.getSharedInstance().getGoalSelected().getLink()));
    }

    @Test
    public void leftAndRightStepThroughGoalsAndWrap() {
        // Starting on the first goal, left wraps to the last goal. Right twice then passes the
        // first goal and lands on the second.
        GoalDetailActivity detail = openGoal(startApp(), 1);
        TextView player = detail.findViewById(R.id.player_text_view);
        detail.findViewById(R.id.left_button).performClick();
        assertEquals("Marco van Basten", player.getText().toString());
        detail.findViewById(R.id.rigth_button).performClick();
        detail.findViewById(R.id.rigth_button).performClick();
        assertEquals("Lionel Messi", text(detail.getWindow().getDecorView(), R.id.player_text_view));
    }

    @Test
    public void thumbnailTapPlaysVideoOrOpensLink() {
        GoalDetailActivity detail = openGoal(startApp(), 1);
        // With no YouTube app installed, the tap opens the watch link in a browser, including its
        // start offset.
        detail.findViewById(R.id.goal_thumbnail_image_view).performClick();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.youtube.com/watch?v=1986goal001&t=5s", browser.getDataString());

        // Registering a package under the YouTube app's name makes the same tap start the in-app
        // player instead.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(detail.getPackageManager()).installPackage(youtube);
        detail.findViewById(R.id.goal_thumbnail_image_view).performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player receives only the video id, without the start offset that the link carries.
        assertEquals("1986goal001", player.getStringExtra("video_id"));
    }

    @Test
    public void ratingTwiceKeepsOneRateAndShowsItsStars() {
        MainActivity activity = startApp();
        GoalDetailActivity detail = openGoal(activity, 2);
        Goal goal = GoalsManager.getSharedInstance().getGoalSelected();
        StarsView stars = detail.findViewById(R.id.stars_view);
        // Child 2 gives three stars. Each rating shows a dialog until the server call finishes, so
        // the test waits for it to close before the next tap.
        stars.getChildAt(2).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A second rating of the same goal: the check further down expects one rate holding 5
        // stars, not two rates.
        stars.getChildAt(4).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the next goal, not rated yet, shows no stars and gets a rate of its own
        detail.findViewById(R.id.rigth_button).performClick();
        assertFalse(starSelected(stars, 0));
        stars.getChildAt(0).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Asks the server directly for this installation's rates, so this checks what was stored
        // rather than what is on screen.
        List<Rate> nextRates = ratesFor(GoalsManager.getSharedInstance().getGoalSelected());
        assertEquals(1, nextRates.size());
        assertEquals(1, nextRates.get(0).getStars());

        List<Rate> rates = ratesFor(goal);
        assertEquals(1, rates.size());
        assertEquals(5, rates.get(0).getStars());

        // Reopens the first-rated goal. Its stars load asynchronously, so the test waits until the
        // fifth star (index 4) shows as selected.
        GoalDetailActivity reopened = openGoal(activity, 2);
        StarsView reopenedStars = reopened.findViewById(R.id.stars_view);
        waitUntil(() -> starSelected(reopenedStars, 4));
        assertFalse(starSelected(reopenedStars, 5));
    }

    @Test
    public void playersListCountsGoalsAndOpensThem() {
        // Menu row 1 is the players section. Its list row 1 is expected to be "Lionel Messi" with
        // "2 goals".
        ListView goals = sectionRowOpensGoals(1, R.id.players_list_view, 1, R.id.player_name_text_view,
                "Lionel Messi", R.id.goals_number_player_text_view, "2 goals");
        assertEquals(2, goals.getAdapter().getCount());
        // The filtered list has no header, so child 0 is its first goal and child 1 its second.
        assertEquals("Barcelona vs Athletic Bilbao", text(goals.getChildAt(1), R.id.match_text_view));
    }

    @Test
    public void clubsListCountsGoalsAndOpensThem() {
        // Menu row 2 is the clubs section, and its row 0 is "Barcelona".
        ListView goals = sectionRowOpensGoals(2, R.id.clubs_list_view, 0, R.id.club_name_text_view,
                "Barcelona", R.id.goals_number_club_text_view, "2 goals");
        assertEquals(2, goals.getAdapter().getCount());
        assertEquals("Lionel Messi", text(goals.getChildAt(0), R.id.player_text_view));
    }

    @Test
    public void nationalTeamsListCountsGoalsAndOpensThem() {
        // Menu row 3 is the national teams section; row 1 has exactly one goal, so it shows the
        // singular text.
        ListView goals = sectionRowOpensGoals(3, R.id.national_teams_list_view, 1,
                R.id.national_team_name_text_view, "Netherlands", R.id.goals_number_national_team_text_view, "1 goal");
        assertEquals(1, goals.getAdapter().getCount());
        assertEquals("Marco van Basten", text(goals.getChildAt(0), R.id.player_text_view));
    }

    @Test
    public void filteredGoalOpensAndBackReturnsToList() {
        // The controller is kept so that the same activity can be recreated after the club tap.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class);
        ListView clubs = openSection(startApp(app), 2, R.id.clubs_list_view);
        shadowOf(clubs).performItemClick(1);
        // the list and the title stay when the system recreates the screen
        MainActivity activity = app.recreate().get();
        assertEquals("Clubs", activity.getTitle().toString());
        shadowOf(filteredList(activity)).performItemClick(0);
        GoalDetailActivity detail = startedGoalScreen(activity);
        assertEquals("Zinedine Zidane", text(detail.getWindow().getDecorView(), R.id.player_text_view));
        // Back is expected to leave the filtered goals and show the clubs list again.
        activity.onBackPressed();
        assertTrue(shownFragment(activity) instanceof ClubsFragment);
    }

    @Test
    public void suggestionNeedsMatchThenIsStoredAndFormCleared() throws ParseException, MalformedURLException {
        // Menu row 4 is the suggestions form.
        View form = showSection(startApp(), 4);
        EditText player = form.findViewById(R.id.player_edit_text);
        EditText match = form.findViewById(R.id.match_edit_text);
        EditText date = form.findViewById(R.id.date_edit_text);
        player.setText("Roberto Carlos");
        date.setText("1997-06-03");
        Button send = form.findViewById(R.id.send_suggestion_button);
        // With the match empty, the form only shows a toast and opens no progress dialog.
        send.performClick();
        assertEquals("Please complete the match", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        match.setText("Brazil vs France");
        // The send fails against the unreachable port, and the form keeps what was typed.
        String server = ParseTestReset.useServer("http://localhost:1/parse/");
        send.performClick();
        waitUntil(() -> "The suggestion could not be sent, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Roberto Carlos", player.getText().toString());

        // With the real server restored, the same form succeeds and its fields are cleared.
        ParseTestReset.useServer(server);
        send.performClick();
        waitUntil(() -> "Suggestion sent, thank you!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", player.getText().toString());
        assertEquals("", date.getText().toString());
        // Looks the suggestion up by this installation's id. Finding exactly one shows the failed
        // send stored nothing.
        List<Suggestion> stored = ParseQuery.getQuery(Suggestion.class)
                .whereEqualTo("installationId", ParseInstallation.getCurrentInstallation().getInstallationId())
                .find();
        assertEquals(1, stored.size());
        assertEquals("Brazil vs France", stored.get(0).getString("match"));
    }

    @Test
    public void rateButtonOpensStorePage() {
        MainActivity activity = startApp();
        showSection(activity, 5).findViewById(R.id.rate_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store URI ends with the app's own package name.
        assertEquals("market://details?id=com.zaldelio.bestgoals", intent.getDataString());
    }

    @Test
    public void goalScreenLoadsBannerAd() {
        GoalDetailActivity detail = openGoal(startApp(), 1);
        AdView ad = detail.findViewById(R.id.adView_goal_detail);
        assertEquals(AdSize.BANNER, ad.getAdSize());
        assertEquals(detail.getString(R.string.ad_unit_id), ad.getAdUnitId());
        // isLoading is true once a banner request has been issued.
        assertTrue(ad.isLoading());
    }
}
