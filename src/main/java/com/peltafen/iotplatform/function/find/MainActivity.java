/*
 * Simple screen with a toolbar that offers a back arrow, plus a bottom navigation bar. Selecting a
 * navigation item writes that item's label into a status text view, and the toolbar's home button
 * closes the activity.
 */
package com.peltafen.iotplatform.function.find;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltafen.iotplatform.R;

public class MainActivity extends AppCompatActivity {

    //textview for changing text
    public TextView statusText;

    /**
     * Static accessor that returns null until onCreate has assigned the view.
     */
    public static TextView getStatusText(MainActivity activity) {
        return activity.statusText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //assign ID's from layout to Java code
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        BottomNavigationView bottomNav = findViewById(R.id.btm_nav_view);
        statusText = findViewById(R.id.status_text);

        //listen for bottom navigation selection
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        //set toolbar title
        getSupportActionBar().setTitle("FC");

        //show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //bottom navigation listener
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {

            // Each known item sets its menu string and returns true so the bar marks it selected;
            // any other id falls through to false, and the selection stays as it was.
            switch (item.getItemId()) {
                case R.id.btm_items_home:
                    statusText.setText(R.string.menu_home);
                    return true;

                case R.id.btm_items_find:
                    statusText.setText(R.string.menu_find);
                    return true;

                case R.id.btm_items_mine:
                    statusText.setText(R.string.menu_mine);
                    return true;

            }
            return false;
        }
    };

    //respond to toolbar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the id the action bar reports for the up arrow enabled in
            // onCreate.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
