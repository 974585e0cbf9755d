/*
 * Shows a text and a button in the app's fonts, and pressing the button hands off to
 * RateManager.goToRatePage with the hosting activity.
 */
package com.zaldelio.bestgoals.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.managers.FontsManager;
import com.zaldelio.bestgoals.managers.RateManager;

public class RateFragment extends Fragment implements View.OnClickListener{
	
	public RateFragment() {
		// Empty constructor required for fragment subclasses
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View fragmentView = inflater
				.inflate(R.layout.fragment_rate, container, false);
		
		// The root background is set from the R.color.clear resource, replacing any background the
		// layout gives it.
		fragmentView.setBackgroundColor(this.getActivity().getResources().getColor(R.color.clear));
                
        setupInterface(fragmentView);

		return fragmentView;
	}
	
	private void setupInterface(View fragmentView) {
		TextView rateTextView = (TextView) fragmentView.findViewById(R.id.rate_text_view);
		Button rateButton = (Button) fragmentView.findViewById(R.id.rate_button);
		// This fragment is the button's only listener, so onClick needs no check of which view was
		// pressed.
		rateButton.setOnClickListener(this);
		FontsManager.setSourceSansProRegular(rateTextView, this.getActivity());
		FontsManager.setSourceSansProBold(rateButton, this.getActivity());
	}



	@Override
	public void onClick(View v) {
		RateManager.goToRatePage(this.getActivity());
	
	}

}
