/*
 * Read-only wrapper over a Parse "Team" record: its name and whether it is a national team.
 */
package com.zaldelio.bestgoals.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Team")
public class Team extends ParseObject {

    public Team() {

    }

    public String getName() {
        return getString("name");
    }

    /**
     * A missing flag reads as false.
     */
    public boolean getIsNationalTeam() {
        return getBoolean("isNationalTeam");
    }

}
