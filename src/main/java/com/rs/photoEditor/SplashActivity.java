/*
 * Startup screen that hands control to the ad loader and opens MainActivity from its completion
 * callback.
 */
package com.rs.photoEditor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsManager;

/**
 * Launcher: loads the ad settings, then opens the home screen whatever the outcome.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash finishes itself after starting MainActivity, so Back from the home screen
        // does not return here.
        AdsManager.loadSplashAd(this, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
