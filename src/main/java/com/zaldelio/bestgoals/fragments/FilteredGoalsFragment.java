/*
 * Shows a given list of goals, such as one team's or one player's, and opens the goal detail
 * screen on a tap. loadFilteredGoalsFragment creates the fragment, hands over the list by setting
 * goalsArray directly, and swaps the fragment into R.id.container on the back stack. The list
 * arrives only through that field, so setupInterface relies on it being set before the view is
 * created.
 */
package com.zaldelio.bestgoals.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.activities.GoalDetailActivity;
import com.zaldelio.bestgoals.adapters.GoalsAdapter;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.model.Goal;

import java.util.ArrayList;

public class FilteredGoalsFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView goalsListView;
	GoalsAdapter goalsAdapter;
	ArrayList<Goal> goalsArray;

	public static void loadFilteredGoalsFragment(Fragment fromFragment, ArrayList<Goal> goalList) {
		
		FilteredGoalsFragment newFragment = new FilteredGoalsFragment();
		// goalList is dereferenced here for the log, so it must be non-null.
		Log.w("", "goalList.size: " + goalList.size());
		newFragment.goalsArray = goalList;
		FragmentTransaction transaction = fromFragment.getFragmentManager()
				.beginTransaction();
		// Sets the enter and exit animations, plus the pair played in reverse when the back stack
		// is popped.
		transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);		
		transaction.replace(R.id.container, newFragment);
		// The back-stack entry has no name, and Back pops this transaction to bring the previous
		// fragment back.
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// goalsArray is only a field, so the instance is kept when the system recreates the activity.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater
				.inflate(R.layout.fragment_goals, container, false);

		
		setupInterface(view);

		return view;
	}
	

	private void setupInterface(View view) {

		goalsListView = (ListView) view.findViewById(R.id.goals_list_view);
		goalsAdapter = new GoalsAdapter(this.getActivity(), this.getActivity().getLayoutInflater());
		goalsListView.setAdapter(goalsAdapter);
		goalsListView.setOnItemClickListener(this);
		// Shows exactly the list handed to loadFilteredGoalsFragment, with no fetch and no header.
		goalsAdapter.updateData(goalsArray);
		
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
		// Without a header, the position is the goalsArray index as it stands.
		Goal goalSelected = goalsArray.get(position);
		GoalsManager.getSharedInstance().setGoalSelected(goalSelected);
		Intent goalDetailIntent = new Intent(this.getActivity(), GoalDetailActivity.class);
		this.getActivity().startActivity(goalDetailIntent);
		this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	
	

	
}
