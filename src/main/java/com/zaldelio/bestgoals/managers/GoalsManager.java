/*
 * Holds the app-wide list of loaded goals and the goal the user has selected, and offers
 * filtering, random picking and wrap-around next/previous navigation over that list. ParseManager
 * fills the list after each goal query, so each lookup works on whatever query ran last. init must
 * run before getSharedInstance is used, otherwise callers get null.
 */
package com.zaldelio.bestgoals.managers;

import android.content.Context;

import com.zaldelio.bestgoals.model.Goal;
import com.zaldelio.bestgoals.model.Player;
import com.zaldelio.bestgoals.model.Team;

import java.util.ArrayList;

public class GoalsManager {

    /**
     * Null until init is called; init replaces any earlier instance together with its list and
     * selection.
     */
    private static GoalsManager sharedInstance;
    private ArrayList<Goal> goalsArray;
    private Goal goalSelected;

    public static GoalsManager getSharedInstance() {
        return sharedInstance;
    }

    public static void init(Context ctx) {
        sharedInstance = new GoalsManager(ctx);
    }

    private Context context;

    public GoalsManager(Context ctx) {
        context = ctx;
    }

    public ArrayList<Goal> getGoals() {
        return goalsArray;
    }

    public void clearGoalsList() {
        // After clearing, getGoals returns null rather than an empty list, and the lookup methods
        // below throw NullPointerException until a list is set again.
        goalsArray = null;
    }

    public void addGoalToList(Goal goal) {
        if (goalsArray == null) {
            goalsArray = new ArrayList<Goal>();
        }
        goalsArray.add(goal);
    }

    public void setGoalsList(ArrayList<Goal> goalsList) {
        goalsArray = goalsList;
    }

    public Goal getGoalSelected() {
        return goalSelected;
    }

    public void setGoalSelected(Goal goalSelected) {
        this.goalSelected = goalSelected;
    }

    /**
     * Matches goals by player name with equals, not by object identity, so two distinct player
     * objects with the same name count as the same player.
     */
    public ArrayList<Goal> getGoalsForPlayer(Player player) {

        ArrayList<Goal> goalsToReturn = new ArrayList<Goal>();
        for (Goal goal : goalsArray) {
            if (goal.getPlayer().getName().equals(player.getName())) {
                goalsToReturn.add(goal);
            }
        }
        return goalsToReturn;
    }

    public ArrayList<Goal> getGoalsForTeam(Team team) {

        ArrayList<Goal> goalsToReturn = new ArrayList<Goal>();
        for (Goal goal : goalsArray) {
            // Relies on each goal's team being fetched, which the goal queries in ParseManager
            // ensure through include("team").
            if (goal.getTeam().getName().equals(team.getName())) {
                goalsToReturn.add(goal);
            }
        }
        return goalsToReturn;
    }

    public Goal randomGoal() {

        // The bounds passed are 0 and size - 1, so ten goals give 0 and 9; an empty list passes -1
        // as the upper bound.
        int number = RandomManager.randInt(0, goalsArray.size() - 1);
        return goalsArray.get(number);
    }

    public Goal getNextGoal(Goal goalSelected) {

        // indexOf compares with equals and returns -1 when the goal is missing, which makes the
        // branch below return the first goal.
        int index = goalsArray.indexOf(goalSelected);

        // Wraps around: with five goals, index 4 is the last, so the first goal comes next.
        if (index == goalsArray.size() - 1) {
            return goalsArray.get(0);
        }
        else {
            return goalsArray.get(index + 1);
        }

    }

    public Goal getPreviousGoal(Goal goalSelected) {

        int index = goalsArray.indexOf(goalSelected);

        // Wraps the other way: index 0 returns the last goal; a missing goal gives index -1, so
        // get(-2) throws IndexOutOfBoundsException.
        if (index == 0) {
            return goalsArray.get(goalsArray.size() - 1);
        }
        else {
            return goalsArray.get(index - 1);
        }

    }
}
