/*
 * Read-only wrapper over a Parse "Player" record, exposing its name field.
 */
package com.zaldelio.bestgoals.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Player")
public class Player extends ParseObject {

    public Player() {

    }

    public String getName() {
        return getString("name");
    }

}
