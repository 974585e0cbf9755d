/*
 * Shows one goal from the shared goals cache: its thumbnail, player, match and the user's star
 * rating, with arrow buttons to step to the next or previous goal. setupInterface binds every view
 * to the goal currently selected in GoalsManager, starts a background thumbnail download and asks
 * ParseManager for a saved rate. It runs again after each arrow tap, so the same views show the
 * new goal. Tapping the thumbnail plays the video, and choosing a star saves a rating behind a
 * progress dialog, keeping the returned rate in goalRate for the next save.
 */
package com.zaldelio.bestgoals.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.customviews.StarsView;
import com.zaldelio.bestgoals.listeners.ParseListener;
import com.zaldelio.bestgoals.listeners.ParseRateListener;
import com.zaldelio.bestgoals.listeners.StarsViewListener;
import com.zaldelio.bestgoals.managers.AdsManager;
import com.zaldelio.bestgoals.managers.FontsManager;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.ParseManager;
import com.zaldelio.bestgoals.managers.ProgressManager;
import com.zaldelio.bestgoals.managers.YoutubeManager;
import com.zaldelio.bestgoals.model.Goal;
import com.zaldelio.bestgoals.model.Player;
import com.zaldelio.bestgoals.model.Rate;
import com.zaldelio.bestgoals.model.Team;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Acts as click listener for its own thumbnail and arrow buttons, and as listener for star taps on
 * the stars view.
 */
public class GoalDetailActivity
    extends ParentActivity
    implements View.OnClickListener
        , StarsViewListener {

    ImageView goalThumbnailImageView;
    View previewView;
    Button rightButton;
    Button leftButton;

    StarsView starsView;
    Goal goalSelected;
    /**
     * Saved rate for the shown goal; null until the Parse query returns one or a save completes,
     * and reset on each setupInterface call.
     */
    Rate goalRate;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goaldetail);
        setupInterface();
    }

    private void setupInterface() {
        getSupportActionBar().hide();
        AdsManager.initAdsOnResource(findViewById(R.id.adView_goal_detail));

        previewView = findViewById(R.id.preview_layout);

        // The goal shown is whatever GoalsManager has selected, so it must be set before this
        // screen starts; the arrow buttons change it there.
        goalSelected = GoalsManager.getSharedInstance().getGoalSelected();
        TextView playerTextView = (TextView) findViewById(R.id.player_text_view);
        FontsManager.setSourceSansProBold(playerTextView, this);
        TextView matchTextView = (TextView) findViewById(R.id.match_text_view);
        FontsManager.setSourceSansProItalic(matchTextView, this);

        goalThumbnailImageView = (ImageView) findViewById(R.id.goal_thumbnail_image_view);
        goalThumbnailImageView.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.rigth_button);
        rightButton.setOnClickListener(this);
        leftButton = (Button) findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);

        // Fading from 0.5 to 0.5 with zero duration and fill-after holds the thumbnail at half
        // opacity after the animation ends.
        AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true);
        goalThumbnailImageView.startAnimation(alpha);

        starsView = (StarsView) findViewById(R.id.stars_view);
        starsView.setStarsViewListener(this);

        TextView rateGoalTextView = (TextView) findViewById(R.id.rate_goal_text_view);
        FontsManager.setSourceSansProBold(rateGoalTextView, this);
        rateGoalTextView.setText(rateGoalTextView.getText().toString().toUpperCase());

        // The thumbnail URL is built from the goal's video link and fetched on a background
        // thread, so the screen shows before the image arrives.
        String thumbnailURL = YoutubeManager.thumbnailURLFromLink(this.goalSelected.getLink());
        new DownloadImageTask(goalThumbnailImageView)
                .execute(thumbnailURL);

        Player player = this.goalSelected.getPlayer();
        Team team = this.goalSelected.getTeam();

        playerTextView.setText(player.getName());
        matchTextView.setText(team.getName() + " vs " + this.goalSelected.getRivalTeam());

        // Get existing rate for this goal if exists; until then it has none and no stars
        goalRate = null;
        starsView.setStarsSelected(-1);
        // Captured in a final local so the callback can compare the goal asked about with the
        // field's value when the answer comes.
        final Goal goalAsked = this.goalSelected;
        ParseListener parseListener = new ParseListener() {
            @Override public void success(List results) {
                // Only the first result is used; an empty list leaves goalRate null and no stars
                // selected. A rate that arrives after a tap to another goal is not that goal's.
                if (results.size() > 0 && goalAsked == goalSelected) {
                    goalRate = (Rate) results.get(0);
                    Log.w("", "found rate: " + goalRate.getStars());
                    // Rates count stars from 1 while the view selects from 0, so a rate of 3
                    // selects index 2.
                    starsView.setStarsSelected(goalRate.getStars() - 1);
                }
            }

            @Override public void error() {

            }
        };
        ParseManager.getRateForGoal(this.goalSelected, parseListener);
    }

    @Override public void onClick(View v) {
        if (v.getId() == goalThumbnailImageView.getId()) {
            // When the YouTube service is usable the video plays through YoutubeManager; otherwise
            // the link is opened with an ACTION_VIEW intent.
            if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this) == YouTubeInitializationResult.SUCCESS)
                YoutubeManager.playYoutubeVideoFromActivity(this, this.goalSelected.getLink());
            else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.goalSelected.getLink()));
                startActivity(browserIntent);
            }
        } else if (v.getId() == rightButton.getId()) {
            // The shared selection is updated first because setupInterface reads the goal from
            // GoalsManager, not from a local value.
            Goal nextGoal = GoalsManager.getSharedInstance().getNextGoal(this.goalSelected);
            GoalsManager.getSharedInstance().setGoalSelected(nextGoal);
            // Rerunning setup rebinds every view and restarts the thumbnail download and rate
            // query for the new goal.
            setupInterface();
        } else if (v.getId() == leftButton.getId()) {
            Goal previousGoal = GoalsManager.getSharedInstance().getPreviousGoal(this.goalSelected);
            GoalsManager.getSharedInstance().setGoalSelected(previousGoal);
            setupInterface();
        }
    }

    // StarsViewListener
    @Override public void didSelectStar(int starNumber) {
        Log.w("", "starNumber: " + starNumber);
        ProgressManager.showDialog(this
                , getString(R.string.app_name)
                , getString(R.string.saving_rate)
        );
        ParseRateListener parseRateListener = new ParseRateListener() {
            @Override public void didRateGoal(Rate rate) {
                goalRate = rate;
                ProgressManager.hideDialog();
            }
        };
        // goalRate is passed as it stands, null when no saved rate is known; the callback stores
        // the returned rate so the next tap passes that one.
        ParseManager.rateGoal(goalRate, goalSelected, starNumber, parseRateListener);
    }
    // end StarsViewListener

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Decodes the image at the first URL; any exception is logged and null is returned, which
         * onPostExecute then sets on the view.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // Closing in finally releases the stream even when decoding throws.
                    in.close();
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }
}
