/*
 * Lists national teams and, on a tap, opens FilteredGoalsFragment with GoalsManager's goals for
 * that team. It uses the same ParseManager.getTeams fetch as the club list but reads
 * getNationalTeams() from TeamsManager. It shows the cached teams at once and rereads them after
 * the fetch succeeds.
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
import com.zaldelio.bestgoals.adapters.NationalTeamAdapter;
import com.zaldelio.bestgoals.listeners.ParseListener;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.ParseManager;
import com.zaldelio.bestgoals.managers.TeamsManager;
import com.zaldelio.bestgoals.model.Team;

import java.util.ArrayList;
import java.util.List;

public class NationalTeamsFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	ListView teamsListView;
	NationalTeamAdapter teamsAdapter;
	ArrayList<Team> teamsArray;	
	static boolean wasLoaded = false;
	
	public NationalTeamsFragment() {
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
				.inflate(R.layout.fragment_national_teams, container, false);

		
		setupInterface(view);

		return view;
	}

	private void setupInterface(View view) {
		
		teamsListView = (ListView) view.findViewById(R.id.national_teams_list_view);
		teamsAdapter = new NationalTeamAdapter(this.getActivity(), this.getActivity().getLayoutInflater());
		teamsListView.setAdapter(teamsAdapter);
		teamsListView.setOnItemClickListener(this);
		
		// With no national teams cached, teamsArray stays null until the fetch succeeds.
		if (TeamsManager.getSharedInstance().getNationalTeams() != null) {
			teamsArray = TeamsManager.getSharedInstance().getNationalTeams();
			teamsAdapter.updateData(teamsArray);
		}
		
		
		// success ignores aList and reads getNationalTeams() again. error leaves the current list
		// in place.
		ParseManager.getTeams(new ParseListener() {

			@Override
			public void success(List aList) {
				teamsArray = TeamsManager.getSharedInstance().getNationalTeams();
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
		// There is no header, so the position indexes teamsArray directly.
		Team team = teamsArray.get(position);				
		FilteredGoalsFragment.loadFilteredGoalsFragment(this, GoalsManager.getSharedInstance().getGoalsForTeam(team));
	}

	

	
}
