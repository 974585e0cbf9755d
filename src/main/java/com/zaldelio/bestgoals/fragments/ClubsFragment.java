/*
 * Lists club teams and, on a tap, opens FilteredGoalsFragment with GoalsManager's goals for that
 * team. Clubs cached in TeamsManager show at once. After ParseManager.getTeams succeeds they are
 * reread from TeamsManager, and the list passed to the callback is ignored.
 */
package com.zaldelio.bestgoals.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.adapters.ClubsAdapter;
import com.zaldelio.bestgoals.listeners.ParseListener;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.ParseManager;
import com.zaldelio.bestgoals.managers.TeamsManager;
import com.zaldelio.bestgoals.model.Team;

import java.util.ArrayList;
import java.util.List;

public class ClubsFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	ListView teamsListView;
	ClubsAdapter teamsAdapter;
	ArrayList<Team> teamsArray;	
	static boolean wasLoaded = false;
	
	public ClubsFragment() {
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
				.inflate(R.layout.fragment_clubs, container, false);

		
		setupInterface(view);

		return view;
	}

	private void setupInterface(View view) {
		
		

		teamsListView = (ListView) view.findViewById(R.id.clubs_list_view);
		teamsAdapter = new ClubsAdapter(this.getActivity(), this.getActivity().getLayoutInflater());
		teamsListView.setAdapter(teamsAdapter);
		teamsListView.setOnItemClickListener(this);
		
		// With no clubs cached, teamsArray stays null until the fetch succeeds.
		if (TeamsManager.getSharedInstance().getClubs() != null) {
			teamsArray = TeamsManager.getSharedInstance().getClubs();
			teamsAdapter.updateData(teamsArray);
		}
		
		
		// success reads getClubs() again rather than aList. error leaves whatever is already
		// shown.
		ParseManager.getTeams(new ParseListener() {

			@Override
			public void success(List aList) {
				teamsArray = TeamsManager.getSharedInstance().getClubs();
				teamsAdapter.updateData(teamsArray);
			}

			@Override
			public void error() {
				
			}
			
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// There is no header here, so the position indexes teamsArray directly: position 0 is the
		// first club.
		Team team = teamsArray.get(position);		
		// The filtered list replaces this fragment on the back stack, so Back returns to the club
		// list.
		FilteredGoalsFragment.loadFilteredGoalsFragment(this, GoalsManager.getSharedInstance().getGoalsForTeam(team));

		
	}


	
}
