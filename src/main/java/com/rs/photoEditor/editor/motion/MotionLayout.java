package com.rs.photoEditor.editor.motion;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import app.blur.BlurFilter;

import com.rs.photoEditor.editor.activity.EditorActivity;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

/**
 * Motion screen: smears EditorActivity.currentBitmap sideways (a horizontal motion blur) by the amount on the slider,
 * and writes the result back there on "next".
 */
public class MotionLayout extends BaseActivity {
    private Bitmap sourceBitmap;
    private Bitmap motionBitmap;
    private ImageView motionImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_motion);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Motion");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        sourceBitmap = EditorActivity.currentBitmap;
        motionBitmap = sourceBitmap;
        motionImage = findViewById(R.id.motion_image);
        motionImage.setImageBitmap(sourceBitmap);

        SeekBar strength = findViewById(R.id.motion_seekbar);
        strength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                motionBitmap = progress == 0 ? sourceBitmap : motionBlur(sourceBitmap, progress);
                motionImage.setImageBitmap(motionBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Blurs the rows only, so each pixel is spread along the direction of motion. */
    private static Bitmap motionBlur(Bitmap bitmap, int length) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BlurFilter.blurPixels(pixels, width, height, length, 0);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            EditorActivity.currentBitmap = motionBitmap;
            setResult(RESULT_OK);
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
}
