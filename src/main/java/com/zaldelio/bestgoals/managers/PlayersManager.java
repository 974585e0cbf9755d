/*
 * Holds the app-wide list of loaded players and the player the user selected; ParseManager
 * replaces the list after each player query. init must run before getSharedInstance returns
 * anything but null.
 */
package com.zaldelio.bestgoals.managers;

import android.content.Context;

import com.zaldelio.bestgoals.model.Player;

import java.util.ArrayList;

public class PlayersManager {

    private static PlayersManager sharedInstance;
    private ArrayList<Player> playersArray;
    private Player playerSelected;

    public static PlayersManager getSharedInstance() {
        return sharedInstance;
    }

    public static void init(Context ctx) {
        sharedInstance = new PlayersManager(ctx);
    }

    private Context context;

    public PlayersManager(Context ctx) {
        context = ctx;
    }

    public ArrayList<Player> getPlayers() {
        return playersArray;
    }

    /**
     * Clearing sets the list to null, so getPlayers returns null rather than an empty list until
     * players are added or set.
     */
    public void clearPlayersList() {
        playersArray = null;
    }

    public void addPlayerToList(Player player) {
        if (playersArray == null) {
            playersArray = new ArrayList<Player>();
        }
        playersArray.add(player);
    }

    public Player getPlayerSelected() {
        return playerSelected;
    }

    public void setPlayerSelected(Player playerSelected) {
        this.playerSelected = playerSelected;
    }

    public void setPlayersList(ArrayList<Player> playersArray) {
        // Stores the given list itself, so later changes the caller makes to it show up here.
        this.playersArray = playersArray;
    }
}
