/*
 * Feeds a list widget with one row per Team, showing the team's name and how many goals the shared
 * GoalsManager holds for it. The caller passes a team list to updateData, which swaps it in and
 * asks the widget to redraw. The widget then calls getCount, getItem and getView for each visible
 * row. Rows are inflated once and reused, with their text views cached in a ViewHolder stored as
 * the view's tag.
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
import com.zaldelio.bestgoals.model.Team;

import java.util.ArrayList;

public class ClubsAdapter extends BaseAdapter {

    // Data
    ArrayList<Team> teamsList;

    // External data
    Context mContext;
    LayoutInflater mInflater;

    // Constructor
    public ClubsAdapter(Context context, LayoutInflater inflater){

        mContext = context;
        mInflater = inflater;

        teamsList = new ArrayList<Team>();

    }

    // Data update
    public void updateData(ArrayList<Team> teamsList){

        // Keeps the caller's list itself rather than a copy, and it must be non-null because
        // getCount calls size on it.
        this.teamsList = teamsList;

        notifyDataSetChanged();

    }

    // Base methods
    @Override
    public int getCount(){

        return this.teamsList.size();

    }

    @Override
    public Object getItem(int position){

        return this.teamsList.get(position);

    }

    @Override
    public long getItemId(int position){

        // Row ids are just positions, so they do not follow a team across updateData calls.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // The view
        View view = convertView;
        ViewHolder holder;

        // A null convertView means no recycled row is available. Otherwise the tag set below lets
        // the row skip inflating and findViewById.
        if(view == null){



            view = mInflater.inflate(R.layout.list_item_club, null);

            holder = new ViewHolder();

            // View references
            holder.nameTextView = (TextView) view.findViewById(R.id.club_name_text_view);
            FontsManager.setSourceSansProBold(holder.nameTextView, mContext);
            holder.goalsNumberTextView = (TextView) view.findViewById(R.id.goals_number_club_text_view);
            FontsManager.setSourceSansProItalic(holder.goalsNumberTextView, mContext);

            view.setTag(holder);

        } else{

            holder = (ViewHolder) view.getTag();

        }

        // Values
        Team team = (Team) getItem(position);

        holder.nameTextView.setText(team.getName());

        // Goals number
        int goalsNumber = GoalsManager.getSharedInstance().getGoalsForTeam(team).size();
        String goalsString = (goalsNumber == 1) ? mContext.getString(R.string.goal) : mContext.getString(R.string.goals);
        holder.goalsNumberTextView.setText(goalsNumber + " " + goalsString);

        return view;

    }

    //
    // Static class for optimization
    //
    private static class ViewHolder{

        public TextView  nameTextView;
        public TextView  goalsNumberTextView;

    }

}
