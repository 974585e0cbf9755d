/*
 * Feeds a list widget with one row per Goal, showing the scorer's name, a line built from the
 * goal's team and its rival, and the goal's rating. updateData swaps in a new list and triggers a
 * redraw. The widget then asks getCount, getItem and getView for each visible row. Inflated rows
 * are recycled, with their three text views cached in a ViewHolder kept as the view's tag.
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
import com.zaldelio.bestgoals.model.Goal;
import com.zaldelio.bestgoals.model.Player;
import com.zaldelio.bestgoals.model.Team;

import java.util.ArrayList;

public class GoalsAdapter extends BaseAdapter {

    // Data
    ArrayList<Goal> goalsList;

    // External data
    Context mContext;
    LayoutInflater mInflater;

    // Constructor
    public GoalsAdapter(Context context, LayoutInflater inflater){

        mContext = context;
        mInflater = inflater;

        goalsList = new ArrayList<Goal>();

    }

    // Data update
    public void updateData(ArrayList<Goal> goalsList){

        // Stores the given list by reference, and it must be non-null since getCount calls size on
        // it.
        this.goalsList = goalsList;

        notifyDataSetChanged();

    }

    // Base methods
    @Override
    public int getCount(){

        return this.goalsList.size();

    }

    @Override
    public Object getItem(int position){

        return this.goalsList.get(position);

    }

    @Override
    public long getItemId(int position){

        // The position doubles as the id, so ids shift whenever a new list is passed in.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // The view
        View view = convertView;
        ViewHolder holder;

        // Only a fresh row is inflated and has its fonts applied, because a recycled row already
        // carries its ViewHolder in the tag.
        if(view == null){

            view = mInflater.inflate(R.layout.list_item_goal, null);

            holder = new ViewHolder();

            // View references
            holder.playerTextView = (TextView) view.findViewById(R.id.player_text_view);
            FontsManager.setSourceSansProBold(holder.playerTextView, mContext);
            holder.matchTextView = (TextView) view.findViewById(R.id.match_text_view);
            FontsManager.setSourceSansProItalic(holder.matchTextView, mContext);
            holder.rankingTextView = (TextView) view.findViewById(R.id.ranking_text_view);
            FontsManager.setSourceSansProBold(holder.rankingTextView, mContext);


            view.setTag(holder);

        } else{

            holder = (ViewHolder) view.getTag();

        }

        // Values
        Goal goal = (Goal) getItem(position);
        Player player = goal.getPlayer();
        Team team = goal.getTeam();

        holder.playerTextView.setText(player.getName());
        // For a team named A and a rival value B, this shows "A vs B", with getRivalTeam
        // concatenated as returned.
        holder.matchTextView.setText(team.getName() + " vs " + goal.getRivalTeam());
        // The rating is shown through its toString form, so getRating must return a non-null value
        // for every goal in the list.
        holder.rankingTextView.setText(goal.getRating().toString());

        return view;

    }

    //
    // Static class for optimization
    //
    private static class ViewHolder{

        public TextView playerTextView;
        public TextView matchTextView;
        public TextView rankingTextView;


    }

}
