/*
 * Shows a row of ten star buttons for picking a rating from 1 to 10. Construction inflates the
 * star layout into this view and wires one click handler per star. A click spins the tapped star,
 * reports its 1-based number to the optional listener, then fills every star up to it and clears
 * the rest. setStarsSelected can also be called directly to display an existing rating.
 */
package com.zaldelio.bestgoals.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.listeners.StarsViewListener;

public class StarsView extends LinearLayout {

    /**
     * Must equal the length of starsButtonsArray, since both loops index that array up to this
     * count.
     */
    static final int STARS_NUMBER = 10;

    /**
     * Ordered from the first star to the tenth, and that order is what maps a button to its
     * rating.
     */
    int[] starsButtonsArray = new int[] {R.id.star1_button, R.id.star2_button, R.id.star3_button, R.id.star4_button, R.id.star5_button, R.id.star6_button, R.id.star7_button, R.id.star8_button, R.id.star9_button, R.id.star10_button};

    private StarsViewListener starsViewListener;

    public StarsView(Context context) {
        super(context);
        init();
    }

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout must happen before assignListeners, because the star ids only
        // resolve once the layout is inflated.
        li.inflate(R.layout.view_stars_bar, this, true);

        assignListeners();

    }

    private void assignListeners() {

        // Star buttons
        for(int starIndex = 0; starIndex < STARS_NUMBER; starIndex++) {

            int starButtonId = starsButtonsArray[starIndex];
            final Button starButton = (Button) findViewById(starButtonId);

            // Copied into a final local so each click handler keeps its own star's index rather
            // than the loop variable.
            final int finalStarIndex = starIndex;

            starButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateStar(starButton);

                    if(starsViewListener != null) {

                        // Converts the 0-based index to a rating, so the fourth star reports 4.
                        starsViewListener.didSelectStar(finalStarIndex + 1);

                    }

                    setStarsSelected(finalStarIndex);

                }
            });

        }

    }

    private void animateStar(Button starButton) {

        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_star);
        starButton.startAnimation(rotateAnimation);

    }

    /**
     * Takes a 0-based index from -1 to 9. For 3, stars 0 to 3 get the selected drawable and stars
     * 4 to 9 the deselected one, while -1 clears them all.
     */
    public void setStarsSelected(int lastStarSelected){

        for(int starIndex = 0; starIndex < lastStarSelected + 1; starIndex++){

            int starId = starsButtonsArray[starIndex];
            Button starButton = (Button) findViewById(starId);

            starButton.setBackgroundResource(R.drawable.star_selected);

        }

        for(int starIndex = lastStarSelected + 1; starIndex < STARS_NUMBER; starIndex++){

            int starId = starsButtonsArray[starIndex];
            Button starButton = (Button) findViewById(starId);

            starButton.setBackgroundResource(R.drawable.star_deselected);

        }

    }

    // Setters
    public void setStarsViewListener(StarsViewListener starsViewListener) {

        this.starsViewListener = starsViewListener;

    }

}
