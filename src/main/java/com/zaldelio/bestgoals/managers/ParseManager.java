/*
 * Wraps the Parse SDK: one-time setup, then background queries for goals, players, teams and
 * ratings. Each load callback stores a copy of the results in the matching shared manager
 * (GoalsManager, PlayersManager, TeamsManager) before notifying the optional listener, so a
 * listener can read the shared state right away. Those managers must be initialized before any
 * query completes, or the callbacks throw NullPointerException. Rating goes through rateGoal, and
 * getRateForGoal finds an existing rating for the current device so it can be updated instead of
 * duplicated.
 */
package com.zaldelio.bestgoals.managers;

import android.app.Application;

import com.parse.FindCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.zaldelio.bestgoals.listeners.ParseListener;
import com.zaldelio.bestgoals.listeners.ParseRateListener;
import com.zaldelio.bestgoals.model.Goal;
import com.zaldelio.bestgoals.model.Player;
import com.zaldelio.bestgoals.model.Rate;
import com.zaldelio.bestgoals.model.Suggestion;
import com.zaldelio.bestgoals.model.Team;

import java.util.ArrayList;
import java.util.List;

public class ParseManager {

    public static void initSDK(Application application) {
        // The local datastore and subclass registration come before initialize, which the Parse
        // SDK requires; otherwise queries would not return Goal, Player, Team, Rate and Suggestion
        // instances.
        Parse.enableLocalDatastore(application);
        ParseObject.registerSubclass(Goal.class);
        ParseObject.registerSubclass(Player.class);
        ParseObject.registerSubclass(Team.class);
        ParseObject.registerSubclass(Rate.class);
        ParseObject.registerSubclass(Suggestion.class);
        Parse.initialize(application, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
    }

    public static void getGoals(final ParseListener parseListener) {

        ParseQuery<Goal> goalsQuery = ParseQuery.getQuery("Goal");
        // Highest-rated goals come first, and that order is what the shared list and the
        // next/previous navigation follow.
        goalsQuery.orderByDescending("rating");
        // Including player and team fetches those pointed objects with each goal, which
        // GoalsManager's name-based filters need.
        goalsQuery.include("player");
        goalsQuery.include("team");
        goalsQuery.findInBackground(new FindCallback<Goal>() {
            public void done(List<Goal> objects, ParseException e) {
                if (e == null) {
                    // The shared list gets a copy, so the listener can change the list it receives
                    // without affecting GoalsManager.
                    GoalsManager.getSharedInstance().setGoalsList(new ArrayList<Goal>(objects));
                    if (parseListener != null) {
                        parseListener.success(objects);
                    }
                }
                else {
                    if (parseListener != null) {
                        parseListener.error();
                    }
                }
            }
        });
    }

    public static void getGoalsWithPlayer(Player player, final ParseListener parseListener) {

        ParseQuery<Goal> goalsQuery = ParseQuery.getQuery("Goal");
        goalsQuery.orderByDescending("rating");
        goalsQuery.include("player");
        goalsQuery.include("team");
        // This replaces the shared goals list with only this player's goals, so later navigation
        // in GoalsManager stays within that subset.
        goalsQuery.whereEqualTo("player", player);
        goalsQuery.findInBackground(new FindCallback<Goal>() {
            public void done(List<Goal> objects, ParseException e) {
                if (e == null) {
                    GoalsManager.getSharedInstance().setGoalsList(new ArrayList<Goal>(objects));
                    if (parseListener != null) {
                        parseListener.success(objects);
                    }
                }
                else {
                    if (parseListener != null) {
                        parseListener.error();
                    }
                }
            }
        });
    }

    public static void getGoalsWithTeam(Team team, final ParseListener parseListener) {

        ParseQuery<Goal> goalsQuery = ParseQuery.getQuery("Goal");
        goalsQuery.orderByDescending("rating");
        goalsQuery.include("player");
        goalsQuery.include("team");
        // Like the player variant, this narrows the shared goals list to one team's goals until
        // another goal query finishes.
        goalsQuery.whereEqualTo("team", team);
        goalsQuery.findInBackground(new FindCallback<Goal>() {
            public void done(List<Goal> objects, ParseException e) {
                if (e == null) {
                    GoalsManager.getSharedInstance().setGoalsList(new ArrayList<Goal>(objects));
                    if (parseListener != null) {
                        parseListener.success(objects);
                    }
                }
                else {
                    if (parseListener != null) {
                        parseListener.error();
                    }
                }
            }
        });
    }

    public static void getPlayers(final ParseListener parseListener) {

        ParseQuery<Player> playersQuery = ParseQuery.getQuery("Player");
        // Players keep creation order; the callback copies them into PlayersManager before
        // notifying the listener.
        playersQuery.orderByAscending("createdAt");
        playersQuery.findInBackground(new FindCallback<Player>() {
            public void done(List<Player> objects, ParseException e) {
                if (e == null) {
                    PlayersManager.getSharedInstance().setPlayersList(new ArrayList<Player>(objects));
                    if (parseListener != null) {
                        parseListener.success(objects);
                    }
                }
                else {
                    if (parseListener != null) {
                        parseListener.error();
                    }
                }
            }
        });
    }

    public static void getTeams(final ParseListener parseListener) {

        ParseQuery<Team> teamsQuery = ParseQuery.getQuery("Team");
        teamsQuery.orderByAscending("createdAt");
        teamsQuery.findInBackground(new FindCallback<Team>() {
            public void done(List<Team> objects, ParseException e) {
                if (e == null) {
                    // setTeamsList also splits the teams into clubs and national teams inside
                    // TeamsManager.
                    TeamsManager.getSharedInstance().setTeamsList(new ArrayList<Team>(objects));
                    if (parseListener != null) {
                        parseListener.success(objects);
                    }
                }
                else {
                    if (parseListener != null) {
                        parseListener.error();
                    }
                }
            }
        });
    }

    public static void rateGoal(Rate rate, Goal goal, int numberOfStars, final ParseRateListener parseRateListener) {

        // Passing a rate found earlier updates that record; passing null creates a new one for
        // this goal.
        if (rate == null) {
            rate = new Rate();
        }
        rate.setInstallationId();
        rate.setGoal(goal);
        rate.setStars(numberOfStars);
        final Rate finalRate = rate; // Needed to have the finalRate in a final variable to use it on the block callback
        rate.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (parseRateListener != null) {
                    parseRateListener.didRateGoal(finalRate);
                }
            }
        });
    }

    public static void getRateForGoal(Goal goal, final ParseListener parseListener) {

        // Filters on both goal and current installation id, so the result holds only this device's
        // ratings for the goal and is empty if it has not rated it yet.
        ParseQuery<Rate> rateQuery = new ParseQuery<Rate>("Rate");
        rateQuery.whereEqualTo("goal", goal);
        rateQuery.whereEqualTo("installationId", ParseInstallation.getCurrentInstallation().getInstallationId());
        rateQuery.findInBackground(new FindCallback<Rate>() {
            public void done(List<Rate> objects, ParseException e) {
                if (e == null) {
                    if (parseListener != null) {
                        parseListener.success(objects);
                    }
                }
                else {
                    if (parseListener != null) {
                        parseListener.error();
                    }
                }
            }
        });
    }

}
