/*
 * Shows the shared editor bitmap with a chosen decorative frame drawn over it. The horizontal list
 * is fed thumbnail paths. Selecting position n loads the matching full-size frame image from
 * assets, stretches it to the photo's size and paints it over originalBitmap into a new bitmap
 * shown in the image view. On next, whatever bitmap the image view holds, framed or not, becomes
 * EditorActivity.currentBitmap; back and up leave without writing it.
 */
package com.rs.photoEditor.editor.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FrameAdapter;

import app.assets.FrameThumbPaths;

import java.io.IOException;
import java.io.InputStream;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

/**
 * Frame screen: overlays a PNG frame from the assets onto EditorActivity.currentBitmap and hands
 * the combined bitmap back on "next".
 */
public class FrameActivity extends BaseActivity {
    private Toolbar toolbar;
    private FrameLayout imageDisplay;
    private ImageView orientationImage;
    private ImageView frameImage;
    private RecyclerView recyclerView;
    private RelativeLayout bottomBar;
    /**
     * Never reassigned after onCreate, so each new frame choice replaces the previous frame
     * instead of stacking on top of it.
     */
    private Bitmap originalBitmap;
    private Bitmap frameBitmap;
    private FrameAdapter frameAdapter;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        imageDisplay = findViewById(R.id.image_display);
        orientationImage = findViewById(R.id.orientation_image);
        frameImage = findViewById(R.id.frame_image);
        recyclerView = findViewById(R.id.recycler_view);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    private void goBack() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Filtering smooths the scaled pixels; the frame is stretched to exactly the given size, so
     * its aspect ratio is not kept when it differs from the photo's.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);
    }

    /**
     * Draws bottom then top at the origin with identity matrices onto a fresh bitmap of the
     * bottom's size and config. Any part of the top beyond that size is clipped, and the top's
     * transparent areas let the bottom show through.
     */
    private Bitmap overlayBitmaps(Bitmap bottomBitmap, Bitmap topBitmap) {
        Bitmap outBitmap = Bitmap.createBitmap(bottomBitmap.getWidth(), bottomBitmap.getHeight(), bottomBitmap.getConfig());
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bottomBitmap, new Matrix(), null);
        canvas.drawBitmap(topBitmap, new Matrix(), null);
        return outBitmap;
    }

    /**
     * Opens a file by its path relative to the app's assets folder and decodes the stream into a
     * bitmap.
     */
    private Bitmap loadAssetBitmap(String fileName) {
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(inputStream);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_frame);

        initViews();

        toolbar.setTitle("Frame");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        originalBitmap = EditorActivity.currentBitmap;
        orientationImage.setImageBitmap(originalBitmap);

        frameAdapter = new FrameAdapter(this, FrameThumbPaths.loadFrameThumbPaths(), new FrameAdapter.FrameSelectedListener() {
            @Override
            public void onFrameSelected(int position) {
                // List positions start at 0 and asset files are numbered from 1, so position 0
                // loads frame/frame/frame_1.png and position 4 loads frame_5.png.
                String assetName = "frame/frame/frame_" + (position + 1) + ".png";
                frameBitmap = loadAssetBitmap(assetName);
                frameBitmap = scaleBitmap(frameBitmap, originalBitmap.getWidth(), originalBitmap.getHeight());
                orientationImage.setImageBitmap(overlayBitmaps(originalBitmap, frameBitmap));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(frameAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            // The image view only ever gets bitmaps through setImageBitmap, either originalBitmap
            // or the latest overlay, which is why the cast to BitmapDrawable matches what is
            // shown.
            Drawable drawable = orientationImage.getDrawable();
            EditorActivity.currentBitmap = ((BitmapDrawable) drawable).getBitmap();
            // Uses the same exit as goBack, with the same fade transition, after the static field
            // has been updated.
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
