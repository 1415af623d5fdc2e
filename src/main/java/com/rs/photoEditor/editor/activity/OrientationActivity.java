/*
 * Rotates the shared editor bitmap in quarter turns and flips it, showing each result in one image
 * view. Rotations are rebuilt from originalBitmap at an absolute angle kept in rotationDegrees,
 * while flips act on rotatedBitmap, the latest shown result. myClickHandler has the public void
 * method taking a View that a layout's onClick attribute can call. On next, rotatedBitmap, or the
 * original when nothing was changed, becomes EditorActivity.currentBitmap.
 */
package com.rs.photoEditor.editor.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

/**
 * Orientation screen: rotates or flips EditorActivity.currentBitmap and writes the result back when
 * "next" is chosen.
 */
public class OrientationActivity extends BaseActivity {
    private Toolbar toolbar;
    private FrameLayout imageDisplay;
    private ImageView orientationImage;
    private LinearLayout bottomBar;
    private LinearLayout leftRotateButton;
    private LinearLayout rightRotateButton;
    private LinearLayout flipHorizontalButton;
    private LinearLayout flipVerticalButton;

    Bitmap originalBitmap;
    Bitmap rotatedBitmap;

    /**
     * createBitmap maps the whole source through the matrix with filtering; at 90 or 270 degrees
     * width and height swap, so a 400x300 bitmap comes back as 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scaling x by -1 mirrors left to right; createBitmap moves the mirrored bounds back to the
     * origin, so the size is unchanged.
     */
    public static Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1); // Flip horizontally
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scaling y by -1 mirrors top to bottom, again keeping the width and height of the source.
     */
    public static Bitmap flipVertical(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1); // Flip vertically
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        imageDisplay = findViewById(R.id.image_display);
        orientationImage = findViewById(R.id.orientation_image);
        bottomBar = findViewById(R.id.bottom_bar);
        leftRotateButton = findViewById(R.id.left_rotate);
        rightRotateButton = findViewById(R.id.right_rotate);
        flipHorizontalButton = findViewById(R.id.flip_horizontal);
        flipVerticalButton = findViewById(R.id.flip_vertical);
    }

    /**
     * Angle of rotatedBitmap relative to originalBitmap; only 0, 90, 180 and 270 are ever
     * assigned, and any other value would match no branch in either rotate case.
     */
    int rotationDegrees = 0;

    public void myClickHandler(View view) {
        switch (view.getId()) {
            // Left steps the angle 0, 90, 180, 270 and back to 0, passing 90 more each time to
            // rotateBitmap.
            case R.id.left_rotate: {
                if (rotationDegrees == 0) {
                    rotatedBitmap = rotateBitmap(originalBitmap, 90);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 90;
                } else if (rotationDegrees == 90) {
                    rotatedBitmap = rotateBitmap(originalBitmap, 180);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 180;
                } else if (rotationDegrees == 180) {
                    rotatedBitmap = rotateBitmap(originalBitmap, 270);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 270;
                } else if (rotationDegrees == 270) {
                    // 360 degrees gives the same orientation as 0, which is why the stored angle
                    // wraps to 0 here.
                    rotatedBitmap = rotateBitmap(originalBitmap, 360);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 0;
                }
                break;
            }
            // Right walks the same cycle in reverse, 0, 270, 180, 90, 0, so one left click
            // followed by one right click returns to rotateBitmap(originalBitmap, 0).
            case R.id.right_rotate: {
                if (rotationDegrees == 0) {
                    rotatedBitmap = rotateBitmap(originalBitmap, 270);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 270;
                } else if (rotationDegrees == 270) {
                    rotatedBitmap = rotateBitmap(originalBitmap, 180);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 180;
                } else if (rotationDegrees == 180) {
                    rotatedBitmap = rotateBitmap(originalBitmap, 90);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 90;
                } else if (rotationDegrees == 90) {
                    rotatedBitmap = rotateBitmap(originalBitmap, 0);
                    orientationImage.setImageBitmap(rotatedBitmap);
                    rotationDegrees = 0;
                }
                break;
            }
            case R.id.flip_horizontal: {
                // Before any rotation rotatedBitmap is still null, so the first flip starts from
                // the original image.
                if (rotatedBitmap == null) {
                    rotatedBitmap = originalBitmap;
                }
                // Flips stack on the shown result, so two horizontal flips cancel out.
                // rotationDegrees does not record flips, and a later rotation rebuilds from
                // originalBitmap without them.
                rotatedBitmap = flipHorizontal(rotatedBitmap);
                orientationImage.setImageBitmap(rotatedBitmap);
                break;
            }
            case R.id.flip_vertical: {
                if (rotatedBitmap == null) {
                    rotatedBitmap = originalBitmap;
                }
                rotatedBitmap = flipVertical(rotatedBitmap);
                orientationImage.setImageBitmap(rotatedBitmap);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_orientation);

        initViews();

        toolbar.setTitle("Orientation");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        // originalBitmap is only read after this point, which keeps every rotation anchored to the
        // image this screen opened with.
        originalBitmap = EditorActivity.currentBitmap;
        orientationImage.setImageBitmap(originalBitmap);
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
            // With no rotation or flip done, rotatedBitmap is still null and the unchanged
            // original is written back.
            if (rotatedBitmap == null) {
                rotatedBitmap = originalBitmap;
            }
            EditorActivity.currentBitmap = rotatedBitmap;
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBack() {
        // Back and up both leave through here without touching currentBitmap, so any rotation or
        // flip is dropped.
        super.onBackPressed();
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
