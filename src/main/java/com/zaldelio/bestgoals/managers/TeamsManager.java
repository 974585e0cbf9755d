/*
 * Holds the app-wide list of loaded teams and splits it into clubs and national teams by each
 * team's national-team flag, plus the team the user selected. ParseManager fills it through
 * setTeamsList after each team query, and init must run before getSharedInstance returns anything
 * but null.
 */
package com.zaldelio.bestgoals.managers;

import android.content.Context;

import com.zaldelio.bestgoals.model.Team;

import java.util.ArrayList;

public class TeamsManager {

    private static TeamsManager sharedInstance;
    private ArrayList<Team> teamsArray;
    /**
     * Together with nationalTeamsArray this partitions teamsArray: each team added lands in
     * teamsArray and in exactly one of the two.
     */
    private ArrayList<Team> clubsArray;
    private ArrayList<Team> nationalTeamsArray;
    private Team teamSelected;

    public static TeamsManager getSharedInstance() {
        return sharedInstance;
    }

    public static void init(Context ctx) {
        sharedInstance = new TeamsManager(ctx);
    }

    private Context context;

    public TeamsManager(Context ctx) {
        context = ctx;
    }

    public ArrayList<Team> getTeams() {
        return teamsArray;
    }

    public ArrayList<Team> getClubs() {
        return clubsArray;
    }

    public ArrayList<Team> getNationalTeams() {
        return nationalTeamsArray;
    }

    public void clearTeamsList() {

        // All three lists return to null, so getters return null rather than empty lists until
        // teams are added again.
        teamsArray = null;
        clubsArray = null;
        nationalTeamsArray = null;
    }

    public void addTeamToList(Team team) {
        if (teamsArray == null) {
            teamsArray = new ArrayList<Team>();
        }
        teamsArray.add(team);

        // A team without the national flag set to true counts as a club.
        if (team.getIsNationalTeam() == true) {
            if (nationalTeamsArray == null) {
                nationalTeamsArray = new ArrayList<Team>();
            }
            nationalTeamsArray.add(team);
        }
        else {
            if (clubsArray == null) {
                clubsArray = new ArrayList<Team>();
            }
            clubsArray.add(team);
        }
    }

    public Team getTeamSelected() {
        return teamSelected;
    }

    public void setTeamSelected(Team teamSelected) {
        this.teamSelected = teamSelected;
    }

    public void setTeamsList(ArrayList<Team> teams) {
        // Clearing first keeps a repeated load from duplicating teams; an empty input leaves all
        // three lists null, and with only clubs, getNationalTeams stays null.
        clearTeamsList();
        for (Team team : teams) {
            if (teamsArray == null) {
                teamsArray = new ArrayList<Team>();
            }
            teamsArray.add(team);
            if (team.getIsNationalTeam() == true) {
                if (nationalTeamsArray == null) {
                    nationalTeamsArray = new ArrayList<Team>();
                }
                nationalTeamsArray.add(team);
            }
            else {
                if (clubsArray == null) {
                    clubsArray = new ArrayList<Team>();
                }
                clubsArray.add(team);
            }
        }

    }
}
