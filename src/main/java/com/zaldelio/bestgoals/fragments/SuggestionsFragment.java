/*
 * A form for suggesting a goal by player, match, date and comments, sent as a Suggestion saved in
 * the background. setupInterface finds the fields, applies fonts and wires the send button.
 * onClick validates the fields, builds the Suggestion, shows a progress dialog and starts the
 * save. The save callback then closes the dialog and reports the outcome. Only player, match and
 * date are required, so comments may be empty.
 */
package com.zaldelio.bestgoals.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.managers.FontsManager;
import com.zaldelio.bestgoals.managers.ProgressManager;
import com.zaldelio.bestgoals.model.Suggestion;

public class SuggestionsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Kept as fields after setupInterface so onClick, valuesAreCorrect and clearFields can read
	 * and reset them.
	 */
	EditText playerEditText, matchEditText, dateEditText, commentsEditText;
	Button sendSuggestionButton;

	public SuggestionsFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_suggestions, container,
				false);

		setupInterface(view);

		return view;
	}

	private void setupInterface(View view) {

		// set fonts
		TextView playerSuggestionTextView = (TextView) view
				.findViewById(R.id.player_suggestion_text_view);
		TextView matchSuggestionTextView = (TextView) view
				.findViewById(R.id.match_suggestion_text_view);
		TextView dateSuggestionTextView = (TextView) view
				.findViewById(R.id.date_suggestion_text_view);
		TextView commentsSuggestionTextView = (TextView) view
				.findViewById(R.id.comments_suggestion_text_view);
		FontsManager.setSourceSansProBold(playerSuggestionTextView,
				this.getActivity());
		FontsManager.setSourceSansProBold(matchSuggestionTextView,
				this.getActivity());
		FontsManager.setSourceSansProBold(dateSuggestionTextView,
				this.getActivity());
		FontsManager.setSourceSansProBold(commentsSuggestionTextView,
				this.getActivity());

		playerEditText = (EditText) view.findViewById(R.id.player_edit_text);
		matchEditText = (EditText) view.findViewById(R.id.match_edit_text);
		dateEditText = (EditText) view.findViewById(R.id.date_edit_text);
		commentsEditText = (EditText) view
				.findViewById(R.id.comments_edit_text);
		FontsManager.setSourceSansProRegular(playerEditText, this.getActivity());
		FontsManager.setSourceSansProRegular(matchEditText, this.getActivity());
		FontsManager.setSourceSansProRegular(dateEditText, this.getActivity());
		FontsManager.setSourceSansProRegular(commentsEditText,
				this.getActivity());

		sendSuggestionButton = (Button) view
				.findViewById(R.id.send_suggestion_button);
		FontsManager.setSourceSansProBold(sendSuggestionButton,
				this.getActivity());
		sendSuggestionButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// Nothing is built or sent when a required field is empty, and valuesAreCorrect has
		// already shown the toast that explains why.
		if (valuesAreCorrect()) {
			Log.w("", "valuesAreCorrect");

			final Suggestion suggestion = new Suggestion();
			suggestion.setInstallationId();
			// Text is read as typed, untrimmed, and comments may be an empty string.
			suggestion.setPlayer(playerEditText.getText().toString());
			suggestion.setMatch(matchEditText.getText().toString());
			suggestion.setDate(dateEditText.getText().toString());
			suggestion.setComments(commentsEditText.getText().toString());

			// The dialog stays up until the save callback hides it, whatever the outcome.
			ProgressManager.showDialog(this.getActivity(),
					getString(R.string.app_name),
					getString(R.string.sending_suggestion));

			// The callback hides the dialog. On success it shows the sent toast and clears the form;
			// on failure it says so and keeps the input.
			suggestion.saveInBackground(new SaveCallback() {

				@Override
				public void done(ParseException e) {
					ProgressManager.hideDialog();
					if (e != null) {
						Toast.makeText(SuggestionsFragment.this.getActivity(),
								R.string.suggestion_not_sent, Toast.LENGTH_SHORT)
								.show();
						return;
					}
					Toast.makeText(SuggestionsFragment.this.getActivity(),
							R.string.suggestion_sent, Toast.LENGTH_SHORT)
							.show();
					clearFields();
				}
			});
		}

	}

	private void clearFields() {
		playerEditText.setText("");
		matchEditText.setText("");
		dateEditText.setText("");
		commentsEditText.setText("");
	}

	/**
	 * Checks player, then match, then date, and stops at the first empty one, so only one toast
	 * shows. With player and date both empty, only complete_player appears. A field holding only
	 * spaces is not equal to "" and so passes.
	 */
	private boolean valuesAreCorrect() {
		boolean value = false;
		if (playerEditText.getText().toString().equals("")) {
			Toast.makeText(this.getActivity(), R.string.complete_player,
					Toast.LENGTH_SHORT).show();
		} else if (matchEditText.getText().toString().equals("")) {
			Toast.makeText(this.getActivity(), R.string.complete_match,
					Toast.LENGTH_SHORT).show();
		} else if (dateEditText.getText().toString().equals("")) {
			Toast.makeText(this.getActivity(), R.string.complete_date,
					Toast.LENGTH_SHORT).show();
		} else {
			value = true;
		}
		return value;
	}

}
