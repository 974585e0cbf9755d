/*
 * Binds a list of players to rows that show each name and how many goals that player has. The
 * count is not stored with the player: each bind asks the shared GoalsManager for the player's
 * goals, so it reflects the goals loaded at that moment. updateData swaps the whole list and tells
 * the view to rebind. Each new row view is inflated once with its fonts set and keeps its two text
 * views in a ViewHolder tag, so recycled rows skip the lookups.
 */
package com.zaldelio.bestgoals.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.managers.FontsManager;
import com.zaldelio.bestgoals.managers.GoalsManager;
import com.zaldelio.bestgoals.model.Player;

import java.util.ArrayList;

public class PlayersAdapter extends BaseAdapter {

    // Data
    ArrayList<Player> playersList;

    // External data
    Context mContext;
    LayoutInflater mInflater;

    // Constructor
    public PlayersAdapter(Context context, LayoutInflater inflater){

        mContext = context;
        mInflater = inflater;

        // Start empty so getCount returns 0 before updateData is first called.
        playersList = new ArrayList<Player>();

    }

    // Data update
    public void updateData(ArrayList<Player> playersList){

        // The caller's list object itself is kept, not a copy. A null list would make getCount
        // throw on the next layout.
        this.playersList = playersList;

        notifyDataSetChanged();

    }

    // Base methods
    @Override
    public int getCount(){

        return this.playersList.size();

    }

    @Override
    public Object getItem(int position){

        return this.playersList.get(position);

    }

    @Override
    public long getItemId(int position){

        // The id is just the position, so it changes when the list order changes and does not
        // identify a player.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // The view
        View view = convertView;
        ViewHolder holder;

        // A view arrives only when the list recycles one of this adapter's rows. Fonts are set
        // only on new views, because recycled ones already have them.
        if(view == null){

            view = mInflater.inflate(R.layout.list_item_player, null);

            holder = new ViewHolder();

            // View references
            holder.nameTextView = (TextView) view.findViewById(R.id.player_name_text_view);
            FontsManager.setSourceSansProBold(holder.nameTextView, mContext);
            holder.goalsNumberTextView = (TextView) view.findViewById(R.id.goals_number_player_text_view);
            FontsManager.setSourceSansProItalic(holder.goalsNumberTextView, mContext);

            // The tag carries the holder, so the else branch below can read it back instead of
            // searching the view tree again.
            view.setTag(holder);

        } else{

            // Assumes any recycled view came from this adapter and carries a ViewHolder tag.
            holder = (ViewHolder) view.getTag();

        }

        // Values
        Player player = (Player) getItem(position);

        holder.nameTextView.setText(player.getName());

        // Goals number
        int goalsNumber = GoalsManager.getSharedInstance().getGoalsForPlayer(player).size();
        // Only exactly one goal takes the singular string. For example, 0 gives "0" plus the
        // plural and 2 gives "2" plus the plural.
        String goalsString = (goalsNumber == 1) ? mContext.getString(R.string.goal) : mContext.getString(R.string.goals);
        holder.goalsNumberTextView.setText(goalsNumber + " " + goalsString);

        return view;

    }

    //
    // Static class for optimization
    //
    private static class ViewHolder{

        /**
         * Filled once per inflated row and reused on every later bind of that view.
         */
        public TextView  nameTextView;
        public TextView  goalsNumberTextView;

    }

}
