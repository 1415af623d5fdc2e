/*
 * Shows the privacy text in a view hierarchy built in code: a padded TextView inside a ScrollView,
 * so long text scrolls.
 */
package com.rs.photoEditor;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

/**
 * Shows the privacy policy text.
 */
public class PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Converts 16 dp to pixels; on a density of 2.0 this gives 32 px of padding on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.privacy_policy_text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
