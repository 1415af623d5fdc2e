/*
 * Lets the user tune the shared editor bitmap through an AdjustView placed inside a frame layout,
 * then hands the adjusted bitmap back. onCreate builds the toolbar and creates the view from
 * EditorActivity.currentBitmap. The next menu item copies adjustView.getBitmap() into that static
 * field and leaves. Back and up either close an open adjust panel or leave with the bitmap
 * unchanged.
 */
package com.rs.photoEditor.editor.activity;

import adjust.AdjustView;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

/**
 * Adjust screen: shows an AdjustView over the shared EditorActivity.currentBitmap and writes its
 * result back there only when "next" is chosen.
 */
public class AdjustEffectActivity extends BaseActivity {
    FrameLayout frameLayout;
    AdjustView adjustView;
    /**
     * Static, so other code can reach the menu item and toolbar of the latest instance;
     * nextMenuItem stays null until onCreateOptionsMenu has run.
     */
    public static MenuItem nextMenuItem;
    public static Toolbar toolbar;

    @Override
    public void onBackPressed() {

        // An open adjustment panel is closed first instead of leaving the screen
        if (AdjustView.adjustPanel.getVisibility() == View.VISIBLE) {
            adjustView.closeAdjustPanel();
        } else {
            // Leaving this way drops the adjustments, because currentBitmap is written only in
            // onOptionsItemSelected.
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_adjusteffect);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Adjust");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        frameLayout = findViewById(R.id.adjustframe);

        adjustView = new AdjustView(this, EditorActivity.currentBitmap, 0);

        frameLayout.addView(adjustView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.next_main, menu);
        nextMenuItem = menu.findItem(R.id.action_next);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {

            // The static field is written before leaving; super.onBackPressed is called directly
            // so this class's panel check cannot keep the screen open.
            EditorActivity.currentBitmap = adjustView.getBitmap();
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routed through onBackPressed so the up arrow also closes an open panel before it leaves
        // the screen.
        onBackPressed();
        return true;
    }
}
