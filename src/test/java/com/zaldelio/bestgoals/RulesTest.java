/*
 * Checks the rules that the screens rely on, using small lists built in the test instead of data
 * from the server. GoalsManager's next and previous wrap at the ends, and its random pick stays in
 * the list. TeamsManager splits teams by their national flag without duplicating them on reload.
 * StarsView maps a tap to a count, and the suggestion form reports one empty field at a time. Each
 * of the three count adapters uses the singular text only for one goal. The team and goal helpers
 * set fields with put and never save. Each singleton is initialised with the application before
 * its shared instance is used.
 */
package com.zaldelio.bestgoals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldelio.bestgoals.activities.MainActivity;
import com.zaldelio.bestgoals.adapters.ClubsAdapter;
import com.zaldelio.bestgoals.adapters.NationalTeamAdapter;
import com.zaldelio.bestgoals.adapters.PlayersAdapter;
import com.zaldelio.bestgoals.customviews.StarsView;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.TeamsManager;
import com.zaldelio.bestgoals.model.Goal;
import com.zaldelio.bestgoals.model.Player;
import com.zaldelio.bestgoals.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The rules the jobs rest on, on lists the tests build themselves. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Sets the two fields by key on a new, unsaved Team; TeamsManager's split reads the national
     * flag.
     */
    static Team team(String name, boolean national) {
        Team team = new Team();
        team.put("name", name);
        team.put("isNationalTeam", national);
        return team;
    }

    /**
     * A goal carrying only a player and a team, which is enough for the per-player and per-team
     * counts.
     */
    static Goal goal(Player player, Team team) {
        Goal goal = new Goal();
        goal.put("player", player);
        goal.put("team", team);
        return goal;
    }

    @Test
    public void nextAndPreviousWrapAndRandomStaysInList() {
        GoalsManager.init(RuntimeEnvironment.getApplication());
        GoalsManager goals = GoalsManager.getSharedInstance();
        Goal first = new Goal(), middle = new Goal(), last = new Goal();
        goals.setGoalsList(new ArrayList<Goal>(Arrays.asList(first, middle, last)));
        // Next of the last goal wraps to the first, and previous of the first wraps to the last.
        assertEquals(first, goals.getNextGoal(last));
        assertEquals(middle, goals.getNextGoal(first));
        assertEquals(last, goals.getPreviousGoal(first));
        assertEquals(middle, goals.getPreviousGoal(last));
        Set<Goal> drawn = new HashSet<Goal>();
        // Each goal is missed in all 200 draws with chance (2/3)^200, so all three practically
        // always appear. Set equality also shows that no goal outside the list is drawn.
        for (int i = 0; i < 200; i++) {
            drawn.add(goals.randomGoal());
        }
        assertEquals(new HashSet<Goal>(goals.getGoals()), drawn);
    }

    @Test
    public void teamsSplitIntoClubsAndNationalTeamsWithoutDuplicates() {
        TeamsManager.init(RuntimeEnvironment.getApplication());
        TeamsManager teams = TeamsManager.getSharedInstance();
        Team club = team("Barcelona", false), national = team("Argentina", true);
        ArrayList<Team> loaded = new ArrayList<Team>(Arrays.asList(club, national));
        // Loading the same list twice must still leave two teams, with no duplicates.
        teams.setTeamsList(loaded);
        teams.setTeamsList(loaded);
        assertEquals(Arrays.asList(club), teams.getClubs());
        assertEquals(Arrays.asList(national), teams.getNationalTeams());
        assertEquals(2, teams.getTeams().size());
    }

    @Test
    public void starTapReportsCountAndSelectsUpToIt() {
        Context context = RuntimeEnvironment.getApplication();
        StarsView stars = new StarsView(context);
        int[] reported = {0};
        // The listener receives the star count, which is the tapped index plus one: child 2
        // reports 3.
        stars.setStarsViewListener(amount -> reported[0] = amount);
        stars.getChildAt(2).performClick();
        assertEquals(3, reported[0]);
        // Stars up to and including the tapped one are selected, and the next one is not.
        assertTrue(JobsTest.starSelected(stars, 2));
        assertFalse(JobsTest.starSelected(stars, 3));
        // -1 is expected to clear every star, including the first.
        stars.setStarsSelected(-1);
        assertFalse(JobsTest.starSelected(stars, 0));
    }

    @Test
    public void suggestionReportsOnlyFirstEmptyField() {
        View form = JobsTest.showSection(Robolectric.buildActivity(MainActivity.class).setup().get(), 4);
        form.findViewById(R.id.send_suggestion_button).performClick();
        // A single toast shows that only the first empty field, the player, is reported, even
        // though match and date are empty too.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please complete the player", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.player_edit_text)).setText("Pele");
        ((EditText) form.findViewById(R.id.match_edit_text)).setText("Brazil vs Sweden");
        form.findViewById(R.id.send_suggestion_button).performClick();
        // With player and match filled, the empty date is the next field reported.
        assertEquals("Please complete the date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goalCountIsSingularForExactlyOne() {
        Context context = RuntimeEnvironment.getApplication();
        GoalsManager.init(context);
        Player none = new Player(), one = new Player(), two = new Player();
        none.put("name", "None");
        one.put("name", "One");
        two.put("name", "Two");
        Team noGoals = team("None", false), oneGoal = team("One", true), twoGoals = team("Two", false);
        // One goal belongs to player one and team oneGoal, two to player two and team twoGoals;
        // none and noGoals have no goals.
        GoalsManager.getSharedInstance().setGoalsList(new ArrayList<Goal>(Arrays.asList(
                goal(one, oneGoal), goal(two, twoGoals), goal(two, twoGoals))));
        LayoutInflater inflater = LayoutInflater.from(context);
        ClubsAdapter clubs = new ClubsAdapter(context, inflater);
        // Both team adapters get the same three teams, with national and club mixed. The test
        // expects each to show 0, 1 and 2 goals, so the counts do not depend on the national flag.
        clubs.updateData(new ArrayList<Team>(Arrays.asList(noGoals, oneGoal, twoGoals)));
        NationalTeamAdapter nationalTeams = new NationalTeamAdapter(context, inflater);
        nationalTeams.updateData(new ArrayList<Team>(Arrays.asList(noGoals, oneGoal, twoGoals)));
        PlayersAdapter players = new PlayersAdapter(context, inflater);
        players.updateData(new ArrayList<Player>(Arrays.asList(none, one, two)));
        assertCounts(clubs, R.id.goals_number_club_text_view);
        assertCounts(nationalTeams, R.id.goals_number_national_team_text_view);
        assertCounts(players, R.id.goals_number_player_text_view);
    }

    static void assertCounts(BaseAdapter adapter, int countId) {
        String[] expected = {"0 goals", "1 goal", "2 goals"};
        for (int row = 0; row < 3; row++) {
            // getView with no view to recycle and a null parent inflates a fresh row each time, as
            // the adapters do with a null root.
            assertEquals(expected[row], ((TextView) adapter.getView(row, null, null).findViewById(countId)).getText().toString());
        }
    }
}
