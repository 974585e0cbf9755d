/*
 * Supplies the fixed side-menu rows, each pairing a localized section title with an icon drawable.
 * The constructor starts with an empty title list and no icon array, so the menu shows nothing
 * until updateData fills both and notifies the widget. getView then reads the title and the icon
 * at the same position, reusing inflated rows through a ViewHolder held in the tag.
 */
package com.zaldelio.bestgoals.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.managers.FontsManager;

import java.util.ArrayList;
import java.util.Arrays;

public class MenuItemsAdapter extends BaseAdapter {

    // Data
    ArrayList<String> sectionsList;
    /**
     * Runs parallel to sectionsList, so the entry at each index is the icon for the title at that
     * index.
     */
    int[] iconList;

    // External data
    Context mContext;
    LayoutInflater mInflater;

    // Constructor
    public MenuItemsAdapter(Context context, LayoutInflater inflater){

        mContext = context;
        mInflater = inflater;

        // Starting empty makes getCount return 0, so getView never reads iconList before
        // updateData sets it.
        sectionsList = new ArrayList<String>();

    }

    // Data update
    public void updateData(){

        // The order here fixes the row order and must match sectionsIconList below, and both hold
        // six entries.
        String[] sectionsStringList = {
                mContext.getString(R.string.best_goals),
                mContext.getString(R.string.players),
                mContext.getString(R.string.clubs),
                mContext.getString(R.string.national_teams),
                mContext.getString(R.string.suggestions),
                mContext.getString(R.string.rate)};

        this.sectionsList = new ArrayList<String>(Arrays.asList(sectionsStringList));

        int[] sectionsIconList = {R.drawable.icon_ball, R.drawable.icon_player, R.drawable.icon_club, R.drawable.icon_national_team,R.drawable.icon_suggestion,R.drawable.star_selected};

        this.iconList = sectionsIconList;

        notifyDataSetChanged();

    }

    // Base methods
    @Override
    public int getCount(){

        return this.sectionsList.size();

    }

    @Override
    public Object getItem(int position){

        return this.sectionsList.get(position);

    }

    @Override
    public long getItemId(int position){

        // Using positions as ids works here because updateData always builds the same six entries
        // in the same order.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // The view
        View view = convertView;
        ViewHolder holder;

        if(view == null){

            view = mInflater.inflate(R.layout.list_item_menu, null);

            holder = new ViewHolder();

            // View references
            holder.menuSectionTextView = (TextView) view.findViewById(R.id.menu_section_text_view);
            FontsManager.setSourceSansProBold(holder.menuSectionTextView, mContext);
            holder.sectionIconImageView = (ImageView) view.findViewById(R.id.menu_icon_image_view);

            view.setTag(holder);

        } else{

            holder = (ViewHolder) view.getTag();

        }

        // Values
        holder.menuSectionTextView.setText(sectionsList.get(position));
        // Sets the icon as the background rather than the image source. For example, position 2
        // shows the club icon next to the clubs title.
        holder.sectionIconImageView.setBackgroundResource(iconList[position]);

        return view;

    }

    //
    // Static class for optimization
    //
    private static class ViewHolder{

        public ImageView sectionIconImageView;
        public TextView menuSectionTextView;

    }

}
