/*
 * Edits EditorActivity's current bitmap by cutting the person out of it and placing the cutout
 * over a drip overlay and a chosen background or colour. onCreate must take the bitmap before
 * initViews, because initViews at once shows it unmasked in the CustomDrip view. segmentPerson
 * then masks it on a worker thread and returns to the UI thread to replace sourceBitmap and apply
 * the first stored drip and background. Tab clicks and CustomDrip callbacks switch between the
 * drip and background tool panels. Done captures the whole canvas into
 * EditorActivity.currentBitmap and returns RESULT_OK.
 */
package com.syneNo.editor.drip;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assets.AssetCopier;

import dialog.ActionCallback;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.xpro.camera.lite.utils.NcnnModel;

import database.DataManager;

import app.drip.DownloadDrip;
import app.drip.DripItem;
import app.melvetor.DownloadMelveTorDto;
import app.melvetor.ListTemplateDto;

import feedback.ExitDialogBuilder;

import bitmaputil.BitmapUtils;

import java.io.File;
import java.util.List;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

public class DripArtActivity extends BaseActivity implements CustomDrip.DripListener, View.OnClickListener {
    /**
     * Holds the editor's bitmap at first and the masked cutout once segmentation finishes. Every
     * later drip selection redraws from this field, so overlays chosen after segmentation sit on
     * the cutout.
     */
    Bitmap sourceBitmap;

    private RelativeLayout canvasLayout;
    private ImageView backgroundImage;
    private CustomDrip dripView;
    private ProgressBar progressBar;
    private RelativeLayout tabBar;
    private ImageView backButton;
    private ImageView doneButton;
    private ConstraintLayout dripTools;
    private RecyclerView colorList;
    private RecyclerView dripList;
    private View touchView;
    private ConstraintLayout backgroundTools;
    private RecyclerView backgroundCategoryList;
    private RecyclerView backgroundList;
    private LinearLayout adsLayout;
    private LinearLayout imageLayout;
    private LinearLayout dripTab;
    private LinearLayout backgroundTab;
    private ImageView dripIcon;
    private TextView dripLabel;
    private ImageView backgroundIcon;
    private ImageView noneButton;
    private TextView colorLabel;
    Bitmap resultBitmap=null;
    /**
     * Must run after setContentView and after sourceBitmap is set, because the first loadImage
     * call uses that bitmap with no drip overlay.
     */
    private void initViews() {
        canvasLayout = findViewById(R.id.rlDraw);
        backgroundImage = findViewById(R.id.imageMelveTor);
        dripView = findViewById(R.id.imgBackground);
        progressBar = findViewById(R.id.pgBitmap);
        tabBar = findViewById(R.id.rlTabBar);
        backButton = findViewById(R.id.imgBack);
        doneButton = findViewById(R.id.ivDone);
        noneButton = findViewById(R.id.ivNone);
        dripTools = findViewById(R.id.ctReCycle);
        colorList = findViewById(R.id.rcColor);
        dripList = findViewById(R.id.rcDrip);
        touchView = findViewById(R.id.viewDripTouch);
        backgroundTools = findViewById(R.id.ctBackground);
        backgroundCategoryList = findViewById(R.id.rcTitleBackground);
        backgroundList = findViewById(R.id.rcBackground);
        adsLayout = findViewById(R.id.layoutAds);
        imageLayout = findViewById(R.id.rlImage);
        dripTab = findViewById(R.id.txtDrip);
        backgroundTab = findViewById(R.id.txtBackground);
        dripIcon = findViewById(R.id.ivDrip);
        dripLabel = findViewById(R.id.txtPortrait);
        backgroundIcon = findViewById(R.id.ivBackground);
        colorLabel = findViewById(R.id.txtcolor);


        // The canvas layout is passed in as the touch surface. The activity registers as listener
        // to receive the translate, zoom, size, drag and scale callbacks below.
        dripView.setOnTouchView(canvasLayout);
        dripView.setOnDripListener(this);
        dripView.loadImage(sourceBitmap, null, progressBar, touchView);
        dripView.setTab("dripView");
        updateTabColors(dripIcon, dripLabel);
        dripTab.setOnClickListener(this);
        backgroundTab.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        noneButton.setOnClickListener(this);
        dripList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundCategoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        // A drip chosen from this list is decoded by Glide from its downloaded file. The view is
        // then rebuilt from the current sourceBitmap with the new overlay. A null drip is ignored.
        List<DripItem> dripItemList = DataManager.getInstance().query(DripItem.class).findAll();
        dripList.setAdapter(new DripItemAdapter(new DripItemAdapter.DripItemSelectListener() {
            @Override
            public void onSelected(DownloadDrip drip, int position) {
                if (drip != null) {
                    com.bumptech.glide.Glide.with(DripArtActivity.this)
                            .asBitmap()
                            .load(new File(drip.getDownloadPath()))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    dripView.setTab("dripView");
                                    dripView.loadImage(sourceBitmap, resource, progressBar, touchView);
                                    // Hides the overall loading indicator once an overlay has been
                                    // applied, whichever path applied it.
                                    findViewById(R.id.progress_bar).setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }
        }, this, dripItemList));
        // Choosing a category rebuilds the background list for it. The first stored category is
        // shown at start; when none are stored, the background list is left without an adapter.
        List<ListTemplateDto> listBackGroundDtoArrayList = DataManager.getInstance().query(ListTemplateDto.class).findAll();
        backgroundCategoryList.setAdapter(new FontAdapter(new FontAdapter.FontSelectListener() {
            @Override
            public void onSelected(ListTemplateDto selectedFont) {
                loadBackgroundGroup(selectedFont);
            }
        }, this, listBackGroundDtoArrayList));
        if (listBackGroundDtoArrayList.size() > 0)
            loadBackgroundGroup(listBackGroundDtoArrayList.get(0));

        final ColorAdapter colorAdapter = new ColorAdapter();
        colorAdapter.setOnColorSelectListener(new ColorAdapter.OnColorSelectListener() {
            @Override
            public void onColorSelected(int position, String colorCode) {
                // Moves the check mark to the tapped swatch. The colour then fills the canvas
                // layout, which saveResult captures, so it is part of the saved image.
                if (colorAdapter != null)
                    colorAdapter.selectColor(position);
                canvasLayout.setBackgroundColor(Color.parseColor(colorCode));
            }
        });
        colorList.setAdapter(colorAdapter);



    }



    // Cuts the person out of the source image on a worker thread, then applies the first stored drip and background.
    public void segmentPerson() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The model is created, and its asset files copied, on the worker thread for each
                // call, which keeps that file work off the UI thread.
                NcnnModel personModel = createPersonModel();
                int orig_width = sourceBitmap.getWidth();
                int orig_height = sourceBitmap.getHeight();
                // The rectangle covers the whole image, so the model searches for the person
                // across the full frame.
                int[] rect = new int[]{0, 0, orig_width, orig_height};

                int imageSize = sourceBitmap.getWidth() * sourceBitmap.getHeight();
                int[] pixels = new int[imageSize];
                sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(),
                        0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                // The model fills one int per pixel, for example 1080 × 1440 = 1,555,200 entries.
                // These are then written as ARGB pixels into a same-sized bitmap used as the mask.
                int[] alphaChannel = new int[imageSize];
                personModel.GetPersonRectRefineContour(sourceBitmap, rect, alphaChannel);

                int imageWidth = sourceBitmap.getWidth();
                int imageHeight = sourceBitmap.getHeight();
                final Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(alphaChannel, 0, imageWidth, 0, 0, imageWidth, imageHeight);

                // Combines the source with the mask bitmap at the same width and height to produce
                // the cutout.
                final Bitmap result = BitmapUtils.applyMask(DripArtActivity.this, sourceBitmap, bitmap, imageWidth, imageHeight);
                // The view updates, DataManager queries and Glide loads below are switched to the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed while the worker ran; Glide refuses a
                        // destroyed activity.
                        if (result != null && !isDestroyed()) {
                            resultBitmap=result;
                            // Later drip selections reuse this field, so they also draw the
                            // cutout.
                            sourceBitmap=result;

                            List<DownloadDrip> listDrip = DataManager.getInstance().query(DownloadDrip.class).findAll();

                            // Only the first downloaded drip is applied automatically. Without
                            // one, the cutout is shown with no overlay.
                            if (listDrip.size() > 0)
                                com.bumptech.glide.Glide.with(DripArtActivity.this)
                                        .asBitmap()
                                        .load(new File(listDrip.get(0).getDownloadPath()))
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                dripView.setTab("dripView");
                                                dripView.loadImage(sourceBitmap, resource, progressBar, touchView);
                                                findViewById(R.id.progress_bar).setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                            }
                                        });

                            else {
                                dripView.setTab("dripView");
                                dripView.loadImage(sourceBitmap, null, progressBar, touchView);

                            }
                            // The first downloaded background is applied only if the entry and its
                            // path are non-null, because a missing path would make new File throw.
                            List<DownloadMelveTorDto> listBackground = DataManager.getInstance().query(DownloadMelveTorDto.class).findAll();
                            if (listBackground.size() > 0 && listBackground.get(0) != null && listBackground.get(0).getDownloadPath() != null) {
                                com.bumptech.glide.Glide.with(DripArtActivity.this).load(new File(listBackground.get(0).getDownloadPath()))
                                        .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.show_image))
                                        .into(backgroundImage);
                            }
                            // When result is null this block does not run, so the unmasked image
                            // stays on screen.
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);

                        }

                    }

                });
            }
        }).start();


    }

    /**
     * AssetCopier copies the two model files from the "modle" asset folder and returns the
     * directory holding them. InitPerson receives the proto path first and the bin path second.
     */
    public NcnnModel createPersonModel() {
        NcnnModel personModel = new NcnnModel();
       String personAssetPath = AssetCopier.copyAssets(this, "modle",
                new String[]{"person.bin", "person.proto"});
       String protoDir = personAssetPath + "/" + "person.proto";
        String modelDir = personAssetPath + "/" + "person.bin";
        personModel.InitPerson(protoDir, modelDir);
        return personModel;
    }

    @Override
    public void onTranslate(float x, float y) {
        // Moves the drip view through its translation properties, so its layout position and size
        // stay unchanged.
        dripView.setTranslationX(x);
        dripView.setTranslationY(y);
    }

    @Override
    public void onZoom(float scaleX, float scaleY) {
        dripView.setScaleX(scaleX);
        dripView.setScaleY(scaleY);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSizeChanged(float x, float y) {
        // The sizes are truncated to whole pixels; for example, 720.6 becomes 720.
        canvasLayout.getLayoutParams().width = (int) x;
        canvasLayout.getLayoutParams().height = (int) y;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);

        // The bitmap must be read before initViews, and segmentation must start after the views
        // exist, because its UI-thread step writes into them.
        sourceBitmap = EditorActivity.currentBitmap;
        initViews();
        segmentPerson();

    }

    /**
     * Every tab icon and label is reset to the normal colour before the given pair is highlighted,
     * so only one tab ever looks selected. colorLabel is the background tab's label.
     */
    public void updateTabColors(ImageView image, TextView textView) {
        dripLabel.setTextColor(getResources().getColor(R.color.iconColor));
        colorLabel.setTextColor(getResources().getColor(R.color.iconColor));
        dripIcon.setColorFilter(getResources().getColor(R.color.iconColor));
        backgroundIcon.setColorFilter(getResources().getColor(R.color.iconColor));
        image.setColorFilter(getResources().getColor(R.color.themeSelectColor));
        textView.setTextColor(getResources().getColor(R.color.themeSelectColor));
    }

    /**
     * A 400 ms fade in. Visibility is set at once, so the view takes its space while it fades.
     */
    public final void setAnimationVisibility(View layout) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(400);
        layout.startAnimation(animation);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * A 300 ms fade out, with the view set to GONE right after the animation starts.
     */
    public final void setAnimationGone(View layout) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        layout.startAnimation(animation);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void setDragging(boolean dragging) {
        if (!dragging)
            setAnimationVisibility(dripTools);
        else
            setAnimationGone(dripTools);


    }

    @Override
    public void setScaling(boolean scaling) {
        if (!scaling)
            setAnimationVisibility(backgroundTools);
        else
            setAnimationGone(backgroundTools);

    }

    public final void saveResult() {
        // The snapshot is copied with createBitmap before the cache is disabled, because disabling
        // it destroys the cached bitmap. The copy is then handed to the editor through the static
        // field.
        canvasLayout.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        canvasLayout.setDrawingCacheEnabled(false);
        EditorActivity.currentBitmap = b;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        ExitDialogBuilder exitDialogBuilder = new ExitDialogBuilder();
        exitDialogBuilder.with(DripArtActivity.this).setCallback(new ActionCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onExit() {
                finish();
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.ivDone:
                saveResult();
                break;
            // "None" clears the background image and switches to the background tab, so any fill
            // colour set earlier shows through again.
            case R.id.ivNone:
                dripView.setTab("background");
                backgroundImage.setImageBitmap(null);
                break;
            // Each tab sets the drip view mode, highlights its own icon and label, fades out the
            // other panel and fades in its own.
            case R.id.txtDrip:
                dripView.setTab("dripView");
                updateTabColors(dripIcon, dripLabel);
                setAnimationGone(backgroundTools);
                setAnimationVisibility(dripTools);
                break;
            case R.id.txtBackground:
                dripView.setTab("background");
                updateTabColors(backgroundIcon, colorLabel);
                setAnimationGone(dripTools);
                setAnimationVisibility(backgroundTools);

                break;
        }

    }

    /**
     * The parameter has the same name as the field, so this. selects the RecyclerView. Each call
     * replaces the adapter with one for the given category's images. Picking an image switches to
     * the background tab; images with a null path are ignored.
     */
    public void loadBackgroundGroup(final ListTemplateDto backgroundList) {
        this.backgroundList.setAdapter(new DripBagAdapter(new DripBagAdapter.DripBagSelectListener() {
            @Override
            public void onSelected(DownloadMelveTorDto background, int position) {
                dripView.setTab("background");
                if (background != null && background.getDownloadPath() != null) {
                    com.bumptech.glide.Glide.with(DripArtActivity.this).load(new File(background.getDownloadPath()))
                            .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.show_image))
                            .into(backgroundImage);
                }
            }
        }, DripArtActivity.this, backgroundList.getImages()));
    }


}
