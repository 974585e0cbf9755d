/*
 * Lists players and, on a tap, opens FilteredGoalsFragment with GoalsManager's goals for that
 * player. Players cached in PlayersManager show at once. After ParseManager.getPlayers succeeds
 * they are reread from PlayersManager, and the callback's list is not used.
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
import com.zaldelio.bestgoals.adapters.PlayersAdapter;
import com.zaldelio.bestgoals.listeners.ParseListener;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.managers.ParseManager;
import com.zaldelio.bestgoals.managers.PlayersManager;
import com.zaldelio.bestgoals.model.Player;

import java.util.ArrayList;
import java.util.List;

public class PlayersFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	ListView playersListView;
	PlayersAdapter playersAdapter;
	ArrayList<Player> playersArray;	
	static boolean wasLoaded = false;
	
	public PlayersFragment() {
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
				.inflate(R.layout.fragment_players, container, false);

		
		setupInterface(view);

		return view;
	}

	private void setupInterface(View view) {
		
		playersListView = (ListView) view.findViewById(R.id.players_list_view);
		playersAdapter = new PlayersAdapter(this.getActivity(), this.getActivity().getLayoutInflater());
		playersListView.setAdapter(playersAdapter);
		playersListView.setOnItemClickListener(this);
		
		// With no players cached, playersArray stays null until the fetch succeeds.
		if (PlayersManager.getSharedInstance().getPlayers() != null) {
			playersArray = PlayersManager.getSharedInstance().getPlayers();
			playersAdapter.updateData(playersArray);
		}
		
		// success reads PlayersManager again rather than aList. error keeps what is shown.
		ParseManager.getPlayers(new ParseListener() {

			@Override
			public void success(List aList) {
				playersArray = PlayersManager.getSharedInstance().getPlayers();
				playersAdapter.updateData(playersArray);
			}

			@Override
			public void error() {
				
			}
			
		});
		

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// There is no header, so position 0 is playersArray.get(0).
		Player player = playersArray.get(position);		
		// The filtered goals replace this fragment on the back stack, so Back returns to the
		// players.
		FilteredGoalsFragment.loadFilteredGoalsFragment(this, GoalsManager.getSharedInstance().getGoalsForPlayer(player));
		
	}
	

	
}
