/*
 * Shows the full goal list under a header holding a random-goal button, and opens the goal detail
 * screen for a tapped goal or a random one. The list is filled twice. It fills at once from
 * whatever the shared GoalsManager already holds, and again when ParseManager.getGoals reports
 * success. Both times it rereads the manager rather than using the callback's list. A chosen goal
 * is stored as GoalsManager's selected goal before GoalDetailActivity starts. goalsArray is the
 * list last handed to the adapter, and clicks index into it.
 */
package com.zaldelio.bestgoals.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.activities.GoalDetailActivity;
import com.zaldelio.bestgoals.adapters.GoalsAdapter;
import com.zaldelio.bestgoals.listeners.ParseListener;
import com.zaldelio.bestgoals.managers.FontsManager;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.ParseManager;
import com.zaldelio.bestgoals.model.Goal;

import java.util.ArrayList;
import java.util.List;

public class BestGoalsFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
	
	ListView goalsListView;
	GoalsAdapter goalsAdapter;
	ArrayList<Goal> goalsArray;	
	View headerView;
	
	static boolean wasLoaded = false;
	
	public BestGoalsFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		
		//setup Header View
		headerView = this.getActivity().getLayoutInflater().inflate(R.layout.list_header_random_goal, null);
		Button headerButton = (Button) headerView.findViewById(R.id.see_random_goal_button);
		FontsManager.setSourceSansProBold(headerButton, this.getActivity());
		headerButton.setOnClickListener(this);
		
		goalsListView = (ListView) view.findViewById(R.id.goals_list_view);
		// Added before setAdapter, as ListView on older Android versions requires for header
		// views.
		goalsListView.addHeaderView(headerView);
		goalsAdapter = new GoalsAdapter(this.getActivity(), this.getActivity().getLayoutInflater());
		goalsListView.setAdapter(goalsAdapter);
		goalsListView.setOnItemClickListener(this);
		
		// Cached goals show straight away. If getGoals() is null, goalsArray stays null until the
		// fetch succeeds.
		if (GoalsManager.getSharedInstance().getGoals() != null) {
			goalsArray = GoalsManager.getSharedInstance().getGoals();
			goalsAdapter.updateData(goalsArray);
		}
		
		// success rereads GoalsManager instead of using aList. error changes nothing, so the
		// current list stays shown.
		ParseManager.getGoals(new ParseListener() {

			@Override
			public void success(List aList) {
				goalsArray = GoalsManager.getSharedInstance().getGoals();
				goalsAdapter.updateData(goalsArray);
			}

			@Override
			public void error() {
				
			}
			
		});
		
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// the header view occupies position 0 and is no goal
		if (position == 0) {
			return;
		}
		// Drops the header from the position, so position 3 becomes goalsArray.get(2).
		int index = position;
		if (position > 0) {
			index = position - 1;
		}
		Goal goalSelected = goalsArray.get(index);
		Log.w("", "player: " + goalSelected.getPlayer().getName());
		// The goal reaches the detail screen as GoalsManager's selected goal, not as an intent
		// extra.
		GoalsManager.getSharedInstance().setGoalSelected(goalSelected);
		Intent goalDetailIntent = new Intent(this.getActivity(), GoalDetailActivity.class);
		this.getActivity().startActivity(goalDetailIntent);
		// Called right after startActivity to replace the default transition with the fade
		// animations.
		this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		// randomGoal needs a loaded, non-empty list: until the goals arrive there is none to show
		if (goalsArray == null || goalsArray.isEmpty()) {
			return;
		}
		// The goal is picked by GoalsManager itself, not from goalsArray, which here only decides
		// whether the button does anything.
		Goal goalSelected = GoalsManager.getSharedInstance().randomGoal();
		GoalsManager.getSharedInstance().setGoalSelected(goalSelected);
		Intent goalDetailIntent = new Intent(this.getActivity(), GoalDetailActivity.class);
		this.getActivity().startActivity(goalDetailIntent);
		this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
	}
	

	
	

	
	
}
