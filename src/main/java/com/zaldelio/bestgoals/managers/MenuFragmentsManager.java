/*
 * Maps a navigation menu position to its screen title and a fresh fragment for that screen.
 * Positions 0 through 6 each have a case; 0 and 1 both lead to the best goals screen, and so does
 * any unmatched position.
 */
package com.zaldelio.bestgoals.managers;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.fragments.BestGoalsFragment;
import com.zaldelio.bestgoals.fragments.ClubsFragment;
import com.zaldelio.bestgoals.fragments.NationalTeamsFragment;
import com.zaldelio.bestgoals.fragments.PlayersFragment;
import com.zaldelio.bestgoals.fragments.RateFragment;
import com.zaldelio.bestgoals.fragments.SuggestionsFragment;

public class MenuFragmentsManager {

    static final int NUMBER_OF_MENU_SECTIONS = 5;

    /**
     * The cases here must stay aligned with those in getFragmentForMenuSection so each title
     * matches the fragment shown for the same position.
     */
    public static String getTitleForMenuSection(Context context, int menuSection) {

        switch (menuSection) {
            case 0: return context.getString(R.string.best_goals);
            case 1: return context.getString(R.string.best_goals);
            case 2: return context.getString(R.string.players);
            case 3: return context.getString(R.string.clubs);
            case 4: return context.getString(R.string.national_teams);
            case 5: return context.getString(R.string.suggestions);
            case 6: return context.getString(R.string.rate);
            default: return context.getString(R.string.best_goals);
        }
    }

    /**
     * Returns a new fragment instance on every call; nothing is cached, so callers get fresh state
     * each time they switch sections.
     */
    public static Fragment getFragmentForMenuSection(int menuSection) {

        switch (menuSection) {
            case 0: return new BestGoalsFragment();
            case 1: return new BestGoalsFragment();
            case 2: return new PlayersFragment();
            case 3: return new ClubsFragment();
            case 4: return new NationalTeamsFragment();
            case 5: return new SuggestionsFragment();
            case 6: return new RateFragment();
            default: return new BestGoalsFragment();
        }

    }
}
