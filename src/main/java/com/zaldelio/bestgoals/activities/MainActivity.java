/*
 * Shows the app's sections as swappable fragments chosen from a side-drawer list. onCreate builds
 * the layout, attaches the menu adapter with this activity as its click listener, and fills the
 * adapter. It then either shows the first section on a fresh start or only restores the title
 * after recreation. A row tap and the up arrow both act on the drawer set in onCreate, so neither
 * callback can run before onCreate has set it.
 */
package com.zaldelio.bestgoals.activities;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldelio.bestgoals.R;
import com.zaldelio.bestgoals.adapters.MenuItemsAdapter;
import com.zaldelio.bestgoals.managers.MenuFragmentsManager;

/**
 * The app's start: a drawer menu whose rows 0..5 show MenuFragmentsManager's sections 1..6 in
 * R.id.container. When the system recreates it, the section shown and its title stay.
 */
public class MainActivity
    extends ParentActivity
    implements AdapterView.OnItemClickListener {

    /**
     * Set in onCreate; onItemClick closes this drawer and onOptionsItemSelected opens it.
     */
    DrawerLayout drawerLayout;
    ListView menuListView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuListView = (ListView) findViewById(R.id.menu_list_view);
        MenuItemsAdapter menuItemsAdapter = new MenuItemsAdapter(this, getLayoutInflater());
        menuListView.setAdapter(menuItemsAdapter);
        menuListView.setOnItemClickListener(this);
        // The adapter is already attached to the list when its data is loaded, so the change
        // reaches the list that shows it.
        menuItemsAdapter.updateData();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // When recreated, the fragment manager restores the shown section itself. Calling
        // showMenuSection(0) here would replace that section with row 0's.
        if (savedInstanceState == null) {
            showMenuSection(0);
        } else {
            // Reads the key written in onSaveInstanceState; the two "title" strings must match, or
            // the title is lost.
            setTitle(savedInstanceState.getCharSequence("title"));
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("title", getTitle());
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the 0-based row tapped. The drawer is closed after the new section is
        // placed.
        showMenuSection(position);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // home is the up arrow enabled in onCreate, and here it opens the drawer instead of
        // navigating up. Any other item goes to the parent's handling.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMenuSection(int menuRow) {
        // replace keeps one section in the container at a time. No back-stack entry is added, so
        // Back does not undo a section switch.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MenuFragmentsManager.getFragmentForMenuSection(menuRow + 1))
                .commit();
        // Menu rows count from 0 and sections from 1, so row 0 shows section 1 and row 5 shows
        // section 6.
        setTitle(MenuFragmentsManager.getTitleForMenuSection(this, menuRow + 1));
    }
}
