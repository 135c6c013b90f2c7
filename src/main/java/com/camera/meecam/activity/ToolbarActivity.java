package com.camera.meecam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.camera.meecam.R;

import stub.ads.Interstitial;

/**
 * The frame every screen shares: its own Toolbar as the action bar, and a fragment container
 * under it that starts with firstFragment().
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    Toolbar toolbar;

    abstract Fragment firstFragment();

    abstract int menuRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, firstFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(menuRes(), menu);
        return true;
    }

    Fragment current() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Shows the next screen; Back returns to the one before.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }

    public void showAd() {
        Interstitial.show(this);
    }
}
