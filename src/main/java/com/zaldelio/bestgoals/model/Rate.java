/*
 * Write-side model of a Parse "Rate" record that ties a star count and a Goal to the current
 * device's installation id.
 */
package com.zaldelio.bestgoals.model;

import com.parse.ParseClassName;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

@ParseClassName("Rate")
public class Rate extends ParseObject {

    public Rate() {

    }

    public void setInstallationId() {
       put("installationId", ParseInstallation.getCurrentInstallation().getInstallationId());
    }

    public void setStars(int n) {
        put("stars", n);
    }

    public void setGoal(Goal goal) {
        put("goal", goal);
    }

    /**
     * Yields 0 when stars was never set.
     */
    public int getStars() {
        return getInt("stars");
    }

}
