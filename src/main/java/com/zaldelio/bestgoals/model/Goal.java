/*
 * Typed read-only view of a Parse "Goal" record. Each getter reads one field by key, with player
 * and team coming back as linked Player and Team records.
 */
package com.zaldelio.bestgoals.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Goal")
public class Goal extends ParseObject {

    public Goal() {

    }

    /**
     * The cast works when the stored pointer maps to the Player subclass; a missing key gives
     * null.
     */
    public Player getPlayer() {
        return (Player) getParseObject("player");

    }

    public Team getTeam() {
        return (Team) getParseObject("team");
    }

    public String getRivalTeam() {
        return getString("rivalTeam");
    }

    public String getDate() {
        return getString("date");
    }

    public String getLink() {
        return getString("link");
    }

    public Number getRating() {
        return getNumber("rating");
    }

}
