/*
 * Builds a photo collage from the image URIs passed in the "uris" intent extra and lets the user
 * restyle it before handing the result to the editor. onCreate binds the views in initViews and
 * sizes a square canvas. It then gives the URIs to BitmapLoader at a per-count decode size, and
 * its callback builds a TemplateProvider and calls setupTemplate, which places the bitmaps into
 * the TemplateView slots and fills the template strip. Bottom panels change the layout, the corner
 * and spacing, and the background (gallery pick, blur, white, palette colour or gradient tile).
 * Other activities are started with request codes 1000 (editor), 1001 (background pick) and 1003
 * (slot replacement), and onActivityResult routes each result back into the TemplateView or up to
 * the caller.
 */
package com.rs.photoEditor.collage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsManager;
import adapter.TemplateAdapter;
import app.assets.ColorPalette;
import app.graphics.bitmap.ScreenUtils;
import adapter.ColorAdapter;
import background.BackgroundAdapter;
import background.GradientAdapter;
import dialog.ActionCallback;
import feedback.ExitDialogBuilder;
import loader.BitmapLoader;
import model.CollageStyle;
import model.FilterInfo;
import provider.TemplateProvider;
import state.SavedState;

import com.rs.photoEditor.collage.collageUtils.TemplateView;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.imageSelect.activity.GalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import think.outside.the.box.ui.BaseActivity;

import listener.OnItemSelectListener;

import photoeditor.com.makeupeditor.R;

/**
 * Single click handler for every button and icon registered in initViews, and the listener for
 * taps in the template strip through onItemSelected.
 */
public class CollageActivity extends BaseActivity
        implements View.OnClickListener, OnItemSelectListener {

    /**
     * Set only by computeCanvasSize; passed to applyCollageSize as height first, then width.
     */
    private int canvasWidth;
    private int canvasHeight;
    private int screenWidth;
    private int screenHeight;
    float canvasScale;

    /**
     * Taken from the "uris" intent extra; its size picks the bitmap decode size through
     * getSizeForCount.
     */
    List<String> uriList;
    /**
     * Stays null until the loader callback assigns it; slot replacement later overwrites entries
     * in place.
     */
    public List<Bitmap> bitmapList;
    /**
     * Parallel to bitmapList by index: each entry starts as a mutable copy made in onLoaded, and a
     * replacement writes the same decoded bitmap into both lists.
     */
    public List<Bitmap> bitmapCopies;

    /**
     * Assigned in onCreate before initViews, which uses it for every layout manager and adapter it
     * creates.
     */
    Context context;

    // RecyclerViews
    RecyclerView gridRecyclerView, backgroundRecyclerView, customBackgroundRecyclerView, colorRecyclerView;
    private RecyclerView gradientRecyclerView;

    // Layouts
    RelativeLayout collageGridLayout;
    private LinearLayout menuLayout;
    private LinearLayout borderLayout;
    private RelativeLayout backgroundLayout;
    private LinearLayout colorLayout;
    private LinearLayout gradientLayout;

    // Custom view
    private TemplateView templateView;

    // Buttons
    private Button replaceButton, rotateButton, mirrorButton, saveButton;
    private Button layoutButton, borderButton, backgroundButton;

    private AppCompatSeekBar cornerSeekBar, spaceSeekBar;

    // Templates
    private TemplateProvider templateProvider;
    /**
     * Order matters: the background adapter's click switch maps positions 0 to 4 onto gallery
     * pick, blur, white, colour panel and gradient panel.
     */
    int[] backgroundResIds = {R.drawable.ic_gallery, R.drawable.ic_blur,
            R.drawable.ic_whitesquare, R.drawable.ic_color_wheel, R.drawable.background_g1};

    private TemplateAdapter templateAdapter;

    // Icons
    private ImageView backIcon, closeMenuIcon;
    private ImageView doneColorIcon, closeColorIcon;
    private ImageView doneGradientIcon, closeGradientIcon;

    // Adapters
    BackgroundAdapter backgroundAdapter;
    /**
     * Indexed directly by the position reported by GradientAdapter, so the adapter's item order
     * must match this array.
     */
    int[] gradientResIds = {R.drawable.pattern_gradient_01, R.drawable.pattern_gradient_02,
            R.drawable.pattern_gradient_03, R.drawable.pattern_gradient_04, R.drawable.pattern_gradient_05,
            R.drawable.pattern_gradient_06, R.drawable.pattern_gradient_07, R.drawable.pattern_gradient_08,
            R.drawable.pattern_gradient_09, R.drawable.pattern_gradient_10, R.drawable.pattern_gradient_11,
            R.drawable.pattern_gradient_12, R.drawable.pattern_gradient_13, R.drawable.pattern_gradient_14,
            R.drawable.pattern_gradient_15, R.drawable.pattern_gradient_16, R.drawable.pattern_gradient_17,
            R.drawable.pattern_gradient_18, R.drawable.pattern_gradient_19, R.drawable.pattern_gradient_20,
            R.drawable.pattern_gradient_21, R.drawable.pattern_gradient_22, R.drawable.pattern_gradient_23};

    private TextView cornerText, spaceText;

    private String TAG = "CollageActivity";

    /**
     * Must run after setContentView, since every lookup depends on the inflated layout, and after
     * context is set. computeCanvasSize relies on templateView being bound here.
     */
    private void initViews() {
        // Initialize views
        backIcon = findViewById(R.id.ivBack);
        templateView = findViewById(R.id.templateView);
        gridRecyclerView = findViewById(R.id.rvCollageGrid);
        backgroundRecyclerView = findViewById(R.id.recyclerBg);
        customBackgroundRecyclerView = findViewById(R.id.recyclerBgCustom);
        colorRecyclerView = findViewById(R.id.colorRecyclerView);
        collageGridLayout = findViewById(R.id.layoutCollageGrid);
        gradientRecyclerView = findViewById(R.id.GredientrRecyclerView);
        borderLayout = findViewById(R.id.layoutBorder);
        backgroundLayout = findViewById(R.id.layoutBg);
        menuLayout = findViewById(R.id.layoutMenu);

        // Close menu icons
        closeMenuIcon = findViewById(R.id.ivCloseMenu);

        // Buttons
        replaceButton = findViewById(R.id.btnReplace);
        rotateButton = findViewById(R.id.btnRotate);
        mirrorButton = findViewById(R.id.btnMirror);
        saveButton = findViewById(R.id.btnSave);
        layoutButton = findViewById(R.id.btnLayout);
        borderButton = findViewById(R.id.btnBorder);
        backgroundButton = findViewById(R.id.btnBg);

        cornerSeekBar = findViewById(R.id.seekBarCorner);
        spaceSeekBar = findViewById(R.id.seekBarSpace);

        // Layouts
        colorLayout = findViewById(R.id.fragmentColor);
        doneColorIcon = findViewById(R.id.ivDoneColorMenu);
        closeColorIcon = findViewById(R.id.ivCloseColorMenu);
        gradientLayout = findViewById(R.id.fragmentGredient);
        doneGradientIcon = findViewById(R.id.ivDoneGredientMenu);
        closeGradientIcon = findViewById(R.id.ivCloseGredientMenu);

        cornerText = findViewById(R.id.txtCornerText);
        spaceText = findViewById(R.id.txtSpaceText);

        // Seeds both labels with the seek bars' starting progress before any change event fires.
        cornerText.setText("" + cornerSeekBar.getProgress());
        spaceText.setText("" + spaceSeekBar.getProgress());

        // Set click listeners
        backIcon.setOnClickListener(this);
        closeMenuIcon.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        borderButton.setOnClickListener(this);
        layoutButton.setOnClickListener(this);
        doneColorIcon.setOnClickListener(this);
        closeColorIcon.setOnClickListener(this);
        doneGradientIcon.setOnClickListener(this);
        closeGradientIcon.setOnClickListener(this);

        // RecyclerView layout managers
        gridRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        backgroundRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        customBackgroundRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        gradientRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // SeekBar Rounded Corner
        cornerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is treated as dp and converted to pixels for the corner radius, so
                // the same slider position looks the same across screen densities.
                int cornerRadius = ScreenUtils.dpToPx(context, progress);

                templateView.setCornerRadius(cornerRadius);

                // Both labels are refreshed on either slider, so they stay in step with the bars
                // whichever one moved.
                cornerText.setText("" + cornerSeekBar.getProgress());
                spaceText.setText("" + spaceSeekBar.getProgress());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // ignore
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // ignore
            }
        });

        // Space Between Images
        spaceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Border spacing follows the seekbar progress
                templateView.setBorderWidths(progress, progress * 2, -1);
                // Passes the view's current rotation back to it right after the border widths
                // change.
                templateView.setRotationDegree(templateView.getRotaitonDegree());

                cornerText.setText("" + cornerSeekBar.getProgress());
                spaceText.setText("" + spaceSeekBar.getProgress());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // ignore
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // ignore
            }
        });

        backgroundAdapter = new BackgroundAdapter(context, backgroundResIds);
        backgroundRecyclerView.setAdapter(backgroundAdapter);
        backgroundAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The cases follow the order of backgroundResIds; a position outside 0 to 4 does
                // nothing.
                switch (position) {
                    case 0:
                        // start activity for result
                        Intent intent = new Intent(CollageActivity.this, GalleryActivity.class);
                        // Result comes back under request 1001, where onActivityResult decodes the
                        // picked file and tiles it as the background.
                        intent.putExtra("isWhich", 1);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("start_activity_key", 102);
                        intent.putExtra("max_select_pic_key", 1);
                        startActivityForResult(intent, 1001);

                        break;
                    case 1:

                        Bitmap bitmapBlur = null;
                        try {
                            // The blur source is always the first loaded image. Any exception
                            // thrown here, including one raised before the bitmaps have loaded,
                            // ends the case and leaves the background unchanged.
                            bitmapBlur = blur.BitmapLoader.with(context).blur(bitmapList.get(0));
                            Bitmap finalBitmapBlur = bitmapBlur;
                            templateView.setTiledBackground(finalBitmapBlur, false);
                        } catch(Exception exception){

                        }
                        break;
                    case 2:
                        templateView.setBackgroundColor(Color.WHITE);
                        break;
                    case 3:
                        // These panels only become visible here. Their close icons and the back
                        // key hide them again and reset the background to white, while their done
                        // icons only hide them.
                        colorLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        gradientLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        ColorAdapter colorAdapter = new ColorAdapter(context, ColorPalette.loadColors(context));
        colorRecyclerView.setAdapter(colorAdapter);
        // Each colour tap is applied at once, so the done icon has nothing left to commit.
        colorAdapter.setOnColorClickListener(new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(int color) {
                templateView.setBackgroundColor(color);
            }
        });


        GradientAdapter gradientAdapter = new GradientAdapter(context, gradientResIds);
        gradientRecyclerView.setAdapter(gradientAdapter);
        gradientAdapter.setOnItemSelectListener(new OnItemSelectListener() {
           @Override
           public void onItemSelected(int position) {
               // Decodes the full gradient resource on every tap, then tiles it across the collage
               // background.
               Bitmap bitmap = BitmapFactory.decodeResource(getResources(), gradientResIds[position]);
               templateView.setTiledBackground(bitmap, false);
           }
       });


    }

    /**
     * Starts the editor under request 1000 with FLAG_ACTIVITY_CLEAR_TOP. Its result codes 2 and
     * 323 are handled in onActivityResult. The save handler puts the collage image in
     * SavedState.savedBitmap before calling this.
     */
    private void openEditor(boolean b) {
        // Create an Intent to start the “EditorActivity”
        Intent intent = new Intent(context, EditorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1000);
    }
     /**
      * Called from the loader callback once bitmapList is filled. With a single image, onLoaded
      * has already built a size-aware provider. Otherwise the count-only provider is created here.
      * Template 0 is applied first, then every template is listed in the strip.
      */
     private void setupTemplate() {
        // Initialize and set up the template if not already done
        if (templateProvider == null) {
            templateProvider = new TemplateProvider(this, bitmapList.size());
        }

        // Retrieve a collage style for the first template
        CollageStyle collageStyle = templateProvider.getTemplate(0);
        boolean isEmpty = collageStyle == null;
        HashMap<String, String> params = new HashMap<>();
        if (isEmpty) {
            params.put("TemplateResIsNull", "TemplateResIsNull_" + bitmapList.size());
        }
        // Slots are filled only when a template exists for this image count and at least one
        // bitmap loaded.
        if (collageStyle != null && bitmapList.size() > 0) {
            // Tells the view how many slots to show, one per loaded bitmap.
            templateView.visibleSlotCount = bitmapList.size();
            templateView.applyCollageSize(collageStyle, canvasHeight, canvasWidth); // Apply the collage size
            templateView.setBitmapList(this.bitmapList); // Set the list of bitmaps
            templateView.setSlotBitmaps(this.bitmapList, true); // Set the bitmaps for each slot
        }
        int filterCount = templateProvider.getTemplateCount();
        Log.e(TAG, "onBitmapCropSuccess: " + filterCount);
        // getTemplate's result is assigned to both CollageStyle and FilterInfo in this class, so
        // the same objects back the strip thumbnails and the layouts applied later.
        FilterInfo[] filterInfos = new FilterInfo[filterCount]; // Create an array to hold filter information
        for (int i = 0; i < filterCount; i++) {
            FilterInfo filterInfo = templateProvider.getTemplate(i); // Get filter info for each item
            filterInfos[i] = filterInfo;
        }
        templateAdapter = new TemplateAdapter(context, filterInfos); // Set up a template adapter with the filter info
        // The activity itself receives strip taps through onItemSelected, which re-applies the
        // chosen template.
        templateAdapter.setOnItemSelectListener(this);
        gridRecyclerView.setAdapter(templateAdapter); // Set up the adapter for displaying collage templates

        // Tapping any slot opens the per-image menu holding replace, rotate and mirror.
        templateView.setmItemlistener(new TemplateView.SlotSelectListener() {
            @Override
            public void onSlotSelected(View view, String tag) {
                // Handle slot selection event
                menuLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Editor result: code 2 is passed straight up. Code 323 is forwarded with an "isShare"
        // flag and the editor's "isCategory" value (default 0). Either way this activity finishes.
        // Control then reaches the checks below, which return at once because 1000 is neither 1001
        // nor 1003.
        if (requestCode == 1000) {
            if (resultCode == 2) {
                setResult(2);
                finish();
            } else if (resultCode == 323) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("isShare", true);
                resultIntent.putExtra("isCategory", intent.getIntExtra("isCategory", 0));
                setResult(323, resultIntent);
                finish();
            }
        }

        // Inverted dispatch: 1003 replaces the selected slot's image, 1001 sets the background,
        // and any other code returns. Both paths require RESULT_OK (-1) and a non-null intent.
        if (requestCode != 1001) {
            if (requestCode != 1003) {
                return;
            } else if (resultCode != -1) {
                return;
            } else if (intent == null) {
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes the chosen file at full size with default options, unlike the first load,
            // which is capped by getSizeForCount.
            Bitmap reloadBitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"), options);
            // Matches by reference against the selected slot's bitmap, so every list entry holding
            // that same object is swapped, and the copy list gets the same new bitmap.
            for (int i = 0; i < this.bitmapList.size(); i++) {
                if (this.bitmapList.get(i) == this.templateView.getSelBitmap()) {
                    this.bitmapList.set(i, reloadBitmap);
                    this.bitmapCopies.set(i, reloadBitmap);
                }
            }
            // Stores the previous bitmap in the static field. The selected slot view is then
            // cleared and given the new image, and invalidate forces a redraw.
            TemplateView.selectedBitmap = this.templateView.getSelBitmap();
            TemplateView.selectedView.setImageBitmapWithStatKeep(null);
            TemplateView.selectedView.replaceBitmap(reloadBitmap, false);
            TemplateView.selectedView.invalidate();
            return;
        } else if (resultCode != -1) {
            return;
        } else if (intent == null) {
            return;
        }
        // Background pick from request 1001: the decoded file is tiled across the collage.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"), options);
        this.templateView.setTiledBackground(bitmap, false);
    }

    @Override
    public void onBackPressed() {
        // Back closes the open overlay in a fixed order: slot menu, then colour panel, then
        // gradient panel. Closing either background panel resets the background to white. The exit
        // dialog appears only when none of them is open.
        if (menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.GONE);
            return;
        }
        if (colorLayout.getVisibility() == View.VISIBLE) {
            colorLayout.setVisibility(View.GONE);
            templateView.setBackgroundColor(Color.WHITE);
            return;
        }
        if (gradientLayout.getVisibility() == View.VISIBLE) {
            gradientLayout.setVisibility(View.GONE);
            templateView.setBackgroundColor(Color.WHITE);
            return;
        }
        new ExitDialogBuilder().with(this).setCallback(new ActionCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onExit() {
                // Exit shows an interstitial first; the activity finishes from the ad callback.
                AdsManager.showInterstitialWithFlag(CollageActivity.this, true, b -> {
                    finish();
                });
            }
        }).show();
    }


    @Override
    public void onClick(View view) {
        // The nested inequality checks act as a dispatch table. Each id falls through to the block
        // after its own check: rotate at the bottom, then mirror, save, replace, back, close menu,
        // done colour, close colour, done gradient and close gradient. The three tab buttons are
        // handled innermost, and any other id is ignored.
        int id = view.getId();
        if (id != R.id.btnRotate) {
            if (id != R.id.btnMirror) {
                if (id != R.id.btnSave) {
                    if (id != R.id.btnReplace) {
                        if (id != R.id.ivBack) {
                            if (id != R.id.ivCloseMenu) {
                                if (id != R.id.ivDoneColorMenu) {
                                    if (id != R.id.ivCloseColorMenu) {
                                        if (id != R.id.ivDoneGredientMenu) {
                                            if (id != R.id.ivCloseGredientMenu) {
                                                // The three tabs are mutually exclusive: showing one
                                                // panel hides the other two.
                                                if (id == R.id.btnLayout) {
                                                    collageGridLayout.setVisibility(View.VISIBLE);
                                                    borderLayout.setVisibility(View.GONE);
                                                    backgroundLayout.setVisibility(View.GONE);
                                                    return;
                                                } else if (id == R.id.btnBorder) {
                                                    borderLayout.setVisibility(View.VISIBLE);
                                                    collageGridLayout.setVisibility(View.GONE);
                                                    backgroundLayout.setVisibility(View.GONE);
                                                    return;
                                                } else if (id == R.id.btnBg) {
                                                    backgroundLayout.setVisibility(View.VISIBLE);
                                                    collageGridLayout.setVisibility(View.GONE);
                                                    borderLayout.setVisibility(View.GONE);
                                                    return;
                                                } else {
                                                    return;
                                                }
                                            }
                                            // Closing the gradient panel discards the choice by
                                            // resetting the background to white.
                                            gradientLayout.setVisibility(View.GONE);
                                            templateView.setBackgroundColor(Color.WHITE);
                                            return;
                                        }
                                        // Done only hides the gradient panel and keeps the tiled
                                        // gradient.
                                        gradientLayout.setVisibility(View.GONE);
                                        return;
                                    }
                                    // Closing the colour panel discards the choice by resetting
                                    // the background to white.
                                    colorLayout.setVisibility(View.GONE);
                                    templateView.setBackgroundColor(Color.WHITE);
                                    return;
                                }
                                // Done only hides the colour panel and keeps the applied colour.
                                colorLayout.setVisibility(View.GONE);
                                return;
                            }
                            menuLayout.setVisibility(View.GONE);
                            return;
                        }
                        onBackPressed();
                        return;
                    }
                    // Replace opens the gallery for a single image under request 1003, which
                    // onActivityResult applies to the selected slot.
                    startActivityForResult(new Intent(this, GalleryActivity.class)
                            .putExtra("isWhich", 1)
                            .putExtra("isEdit", true)
                            .putExtra("start_activity_key", 102)
                            .putExtra("max_select_pic_key", 1), 1003);
                    return;
                }
                // Runs before the capture, so the drawn rectangles are cleared before the view is
                // drawn into the saved bitmap.
                templateView.clearDrawRectangles();
                // Captured at the view's current on-screen size and kept in the static
                // SavedState.savedBitmap for the next screen.
                SavedState.savedBitmap = captureViewBitmap(templateView, templateView.getWidth(), templateView.getHeight());

                // The editor opens from the interstitial's completion callback, not directly.
                AdsManager.showInterstitialWithFlag(this, false, b -> openEditor(b));

                return;
            }
            // Mirror is done through rotateSelectedWithFlip with 180 degrees.
            templateView.rotateSelectedWithFlip(180.0f);
            return;
        }
        // Each press rotates the selected image a further 90 degrees.
        templateView.rotateSelected(90.0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        AdsManager.showBanner(findViewById(R.id.ad_container));

        // Must be set before initViews, which builds layout managers and adapters from it.
        context = this;
        initViews();

        // Must be non-null, because its size is read immediately to choose the decode size.
        uriList = getIntent().getStringArrayListExtra("uris");

        // Needs templateView from initViews, since it rewrites that view's layout params.
        computeCanvasSize();


        // Example: three URIs give getSizeForCount(3) = 700 as the load size. Templates are built
        // only in onLoaded.
        BitmapLoader.load(this, uriList, getSizeForCount((uriList.size())), new BitmapLoader.LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoaded(List<Bitmap> bitmaps) {
                bitmapList = bitmaps;
                Log.e(TAG, "onCreate: " + bitmaps);
                // Each copy keeps the source's config and is made mutable by the true flag. The
                // copies are made before the empty check below.
                bitmapCopies = new ArrayList<>();
                for (int i = 0; i < bitmapList.size(); i++) {
                    bitmapCopies.add((bitmapList.get(i).copy(bitmapList.get(i).getConfig(), true)));
                }
                if (bitmapList == null || bitmapList.size() < 1) {
                    Toast.makeText(CollageActivity.this.context, "Image is not exist!", Toast.LENGTH_LONG).show();
                    return;
                }
                // For a single image with a positive width, the provider also receives its width
                // and height. In every other case setupTemplate creates the count-only provider.
                if (bitmapList.size() == 1) {
                    if (bitmaps.get(0) == null || bitmaps.get(0).getWidth() <= 0) {
                        templateProvider = new TemplateProvider(CollageActivity.this.context, bitmapList.size());
                    } else {
                        templateProvider = new TemplateProvider(CollageActivity.this.context, bitmapList.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
                    }
                }
                setupTemplate();
            }

            @Override
            public void onError() {
            }
        });

    }

    /**
     * Produces a square canvas whose side is the shorter screen side. Example: a 1080x2340
     * portrait screen gives 1080x1080, and a 2340x1080 landscape screen also gives 1080x1080. The
     * +0.5f casts add nothing to an int, so the test is simply width greater than height.
     */
    public void computeCanvasSize() {
        int d = ScreenUtils.getScreenWidth(this);

        screenWidth = d;
        screenHeight = ScreenUtils.getScreenHeight(this);

        if (screenWidth > (int) (screenHeight + 0.5f)) {

            // The cast requires templateView's parent to be a FrameLayout, or it throws
            // ClassCastException. The params object is edited in place.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();

            layoutParams.width = screenHeight;
            layoutParams.height = (int) (screenHeight + 0.5f);

            this.canvasScale = 1.0f;

            this.canvasWidth = layoutParams.width;
            this.canvasHeight = layoutParams.height;

        } else {

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) templateView.getLayoutParams();

            layoutParams.width = (int) (screenWidth + 0.5f);
            layoutParams.height = screenWidth;

            this.canvasScale = 1.0f;

            this.canvasWidth = layoutParams.width;
            this.canvasHeight = layoutParams.height;

        }
    }

    /**
     * Draws the view's current content into a new ARGB_8888 bitmap of the given size.
     * Bitmap.createBitmap throws if either size is zero, which is what getWidth and getHeight
     * return before layout.
     */
    public Bitmap captureViewBitmap(View templateView, int templateWidth, int templateHeight) {
        Bitmap bitmap = Bitmap.createBitmap(templateWidth, templateHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        templateView.draw(canvas);

        return bitmap;
    }

    /**
     * Tap in the template strip: the style at that position is applied with the canvas size,
     * height first, as in setupTemplate.
     */
    @Override
    public void onItemSelected(int position) {
        CollageStyle collageStyle = templateProvider.getTemplate(position);
        templateView.applyCollageSize(collageStyle, canvasHeight, canvasWidth);

    }

    /**
     * More images get a smaller decode size, from 960 for one image down to 400 for nine. Counts
     * outside 1 to 9 fall to 612; for example, 12 images decode at 612, more than the 400 used for
     * nine.
     */
    public int getSizeForCount(int count) {
        switch (count) {
            case 1:
                return 960;
            case 2:
                return 800;
            case 3:
                return 700;
            case 4:
                return 600;
            case 5:
                return 520;
            case 6:
                return 460;
            case 7:
                return 450;
            case 8:
                return 430;
            case 9:
                return 400;
            default:
                return 612;
        }
    }
}
