package com.peltafen.iotplatform.function.find;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b.b.a.i_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltafen.iotplatform.R;

public class MainActivity extends i_2 {

    //textview for changing text
    public TextView statusText;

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
        getSupportActionBar().p("FC");

        //show back button
        getSupportActionBar().m(true);
    }

    //bottom navigation listener
    public BottomNavigationView.b_2 navListener = new BottomNavigationView.b_2() {
        @Override
        public boolean a(MenuItem item) {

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
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
