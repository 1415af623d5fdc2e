/*
 * Lets the user choose a crop ratio, rotate the image and crop the shared editor bitmap. initViews
 * binds the views, loads EditorActivity.currentBitmap into the CropImageView and attaches one
 * shared listener to every button. That listener dispatches on the clicked view's id to change the
 * crop mode or rotate. For Done, it stores the cropped bitmap back in the static field and
 * finishes with RESULT_OK.
 */
package com.rs.photoEditor.editor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.isseiaoki.simplecropview.CropImageView;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

/**
 * Crop screen. It loads EditorActivity.currentBitmap and writes back only through the Done button;
 * leaving any other way keeps the previous bitmap unchanged.
 */
public class CropActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private CropImageView cropImageView;
    private HorizontalScrollView tabBar;
    private LinearLayout tabLayout;
    private ImageView fitImageButton;
    private ImageView square1x1Button;
    private ImageView ratio3x4Button;
    private ImageView ratio4x3Button;
    private ImageView ratio9x16Button;
    private ImageView ratio16x9Button;
    private ImageView customButton;
    private ImageView freeButton;
    private ImageButton rotateLeftButton;
    private ImageButton rotateRightButton;
    private ImageButton doneButton;

    /**
     * Must run after setContentView, since each findViewById here searches the inflated
     * activity_crop layout; an id missing from it leaves its field null, and the
     * setOnClickListener call on that field would throw.
     */
    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.layout_root);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        tabBar = (HorizontalScrollView) findViewById(R.id.tab_bar);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        fitImageButton = (ImageView) findViewById(R.id.buttonFitImage);
        square1x1Button = (ImageView) findViewById(R.id.button1_1);
        ratio3x4Button = (ImageView) findViewById(R.id.button3_4);
        ratio4x3Button = (ImageView) findViewById(R.id.button4_3);
        ratio9x16Button = (ImageView) findViewById(R.id.button9_16);
        ratio16x9Button = (ImageView) findViewById(R.id.button16_9);
        customButton = (ImageView) findViewById(R.id.buttonCustom);
        freeButton = (ImageView) findViewById(R.id.buttonFree);
        rotateLeftButton = (ImageButton) findViewById(R.id.buttonRotateLeft);
        rotateRightButton = (ImageButton) findViewById(R.id.buttonRotateRight);
        doneButton = (ImageButton) findViewById(R.id.buttonDone);

        // The crop view starts from whatever bitmap the editor holds at the moment this screen is
        // created.
        cropImageView.setImageBitmap(EditorActivity.currentBitmap);

        // clickListener is a field initializer, so it is already assigned when onCreate calls
        // initViews.
        fitImageButton.setOnClickListener(clickListener);
        square1x1Button.setOnClickListener(clickListener);
        ratio3x4Button.setOnClickListener(clickListener);
        ratio4x3Button.setOnClickListener(clickListener);
        ratio9x16Button.setOnClickListener(clickListener);
        ratio16x9Button.setOnClickListener(clickListener);
        customButton.setOnClickListener(clickListener);
        freeButton.setOnClickListener(clickListener);
        rotateLeftButton.setOnClickListener(clickListener);
        rotateRightButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        initViews();
    }

    /**
     * One listener serves all eleven buttons; a view id not listed matches no case and the click
     * does nothing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A switch on view ids needs the R.id values to be compile-time constants,
            // because case labels must be constants.
            switch (v.getId()) {
                case R.id.buttonFitImage:
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonCustom:
                    // Custom uses a fixed width-to-height ratio of 2 to 1, so a crop frame 1000
                    // pixels wide is 500 pixels tall.
                    cropImageView.setCustomRatio(2, 1);
                    break;
                case R.id.buttonFree:
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonRotateLeft:
                    // ROTATE_M90D turns the image a quarter turn counterclockwise and ROTATE_90D a
                    // quarter turn clockwise; the crop frame is then applied over the turned
                    // image.
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonDone:
                    // The cropped result replaces the static bitmap before finish, so the caller
                    // reads the new image. RESULT_OK lets a caller that started this screen for a
                    // result tell Done apart from back, which finishes without setting a result.
                    EditorActivity.currentBitmap = cropImageView.getCroppedBitmap();
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };


}
