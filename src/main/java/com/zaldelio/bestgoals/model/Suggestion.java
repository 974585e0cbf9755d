/*
 * Builds a Parse "Suggestion" record from free-text player, match, date and comments fields,
 * tagged with the current device's installation id.
 */
package com.zaldelio.bestgoals.model;

import com.parse.ParseClassName;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

@ParseClassName("Suggestion")
public class Suggestion extends ParseObject {

    public Suggestion() {

    }

    /**
     * Reads the id from the current installation at call time, so call it before the record is
     * saved.
     */
    public void setInstallationId() {
       put("installationId", ParseInstallation.getCurrentInstallation().getInstallationId());
    }

    public void setPlayer(String text) {
        put("player", text);
    }

    public void setMatch(String text) {
        put("match", text);
    }

    public void setDate(String text) {
        put("date", text);
    }

    public void setComments(String text) {
        put("comments", text);
    }

}
