/*
 * Runs the main photo-editing screen. It decodes the image named by the "imagePath" extra into
 * SavedState.savedBitmap, keeps that image as both originalBitmap and currentBitmap, and shows
 * currentBitmap in a zoomable view. Tool buttons either open in-screen panels (filters, ratio,
 * background, stickers, text and speech bubbles) or start other editor activities; results come
 * back through onActivityResult, BitmapCache and onResume, which redraws currentBitmap. Text and
 * image stickers live in stickerView, speech bubbles live in motionView as TextEntity objects, and
 * onBackPressed closes open panels one at a time. Saving draws saveLayout into a bitmap, writes it
 * as a JPEG in a background task and then opens the share screen.
 */
package com.rs.photoEditor.editor.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.jsibbold.zoomage.ZoomageView;
import com.rs.photoEditor.editor.comic.comica.ImageviewActivity;
import com.rs.photoEditor.editor.comic.motion.MotionView;
import com.rs.photoEditor.editor.draw.DrawingActivity;
import com.syneNo.editor.drip.DripArtActivity;
import com.rs.photoEditor.editor.motion.MotionLayout;
import com.rs.photoEditor.editor.neon.SpiralEditPhotoActivity;
import com.rs.photoEditor.editor.portrait.PotraitActivity;
import com.rs.photoEditor.editor.remover.BgRemoveActivity;
import com.rs.photoEditor.editor.stickers.StickerView;
import com.rs.photoEditor.editor.utils.RatioRelativeLayout;
import com.rs.photoEditor.manager.sticker.StickerMangerActivity;
import com.rs.photoEditor.share.ShareMainActivity;

import adapter.BubbleAdapter;
import adapter.ColorAdapter;
import adapter.FontListAdapter;
import adapter.RatioAdapter;

import ads.AdsManager;

import background.BackgroundAdapter;
import background.GradientAdapter;

import blur.BitmapLoader;

import bubble.BubbleCatalog;
import bubble.BubbleSticker;
import bubble.BubbleTemplate;

import bubblestyle.BubbleSettings;
import bubblestyle.BubbleText;

import app.bitmap.BitmapCache;

import callback.bitmap.BitmapReceiver;

import dialog.ActionCallback;
import dialog.SaveProgressDialog;

import effect.FilterApplier;
import item.FilterItem;

import feedback.ExitDialogBuilder;

import app.image.filter.FilterType;

import app.filterbar.BitmapUtils;
import app.filterbar.FilterBarView;

import info.FilterInfo;

import listener.OnItemSelectListener;

import app.assets.ColorPalette;

import photoeditor.com.makeupeditor.R;

import app.editor.AspectRatio;
import app.editor.AspectRatioProvider;

import app.graphics.bitmap.ScreenUtils;

import state.SavedState;

import sticker.DownloadItem;
import sticker.DownloadItemTable;
import sticker.StickerResponse;

import stickerkit.DeleteAction;
import stickerkit.FlipAction;
import stickerkit.NativeAdPopulator;
import stickerkit.StickerDrawable;
import stickerkit.StickerEntity;
import stickerkit.StickerIcon;

import ui.sticker.DownloadStickerAdapter;
import ui.sticker.StickerCategoryAdapter;

import textdialog.TextStickerDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import touch.BitmapLayer;
import touch.FontProvider;
import touch.MotionEntity;
import touch.MotionHelper;
import touch.TextEntity;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import think.outside.the.box.callback.AdsCallback;
import think.outside.the.box.ui.BaseActivity;

/**
 * Implements View.OnClickListener so the panel, sticker and bubble-edit buttons registered in
 * initViews and initBottomMenu share the single onClick switch below. The tool views are
 * dispatched separately by myClickHandler, which compares view ids.
 */
public class EditorActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView stickersRecycler;
    protected MotionView motionView;
    String fontPath;
    /**
     * textColor and fontPath are written by the bubble tool's OK handler just before addBubble
     * runs. TextInputResult then reads them when it builds the BubbleSticker, so they must be set
     * first.
     */
    int textColor = Color.BLACK;
    private MotionView mainMotionView;
    private LinearLayout bubbleEditPanel;
    private AppCompatButton mirrorHButton, mirrorVButton, sizeIncreaseButton, sizeDecreaseButton, textOptionsButton;
    private ImageButton deleteButton;
    public FontProvider fontProvider;

    /**
     * Flipped by the fit tool and read by updateFitLayout. onResume also calls updateFitLayout, so
     * the fit state is reapplied every time this screen comes back to the front.
     */
    boolean fitEnabled = false;

    /**
     * The order must match the background listener's switch: position 0 blurs the photo, 1 paints
     * white, 2 opens the color panel and 3 opens the gradient panel.
     */
    int[] backgroundIcons = new int[]{
            R.drawable.ic_blur,
            R.drawable.ic_whitesquare,
            R.drawable.ic_color_wheel,
            R.drawable.background_g1};

    private StickerView stickerView;
    private ImageView managerButton, doneButton, closeBackgroundButton;
    private RelativeLayout ratioLayout;
    /**
     * The image exactly as loaded in onCreate. The reset button restores it, and holding the
     * preview button shows it in place of the edited image.
     */
    public Bitmap originalBitmap;
    private RelativeLayout adContainer, topLayout;
    private ImageView closeRatioButton, doneFilterButton, closeFilterButton;
    private ImageView previewButton;
    private RecyclerView ratioRecycler;
    private DownloadStickerAdapter categoryAdapter;
    private StickerCategoryAdapter stickerAdapter;
    public ZoomageView zoomImageView;
    private Toolbar toolbarView;
    private HorizontalScrollView ratioScrollView;
    private LinearLayout effectTool, cropTool, adjustTool, orientationTool, frameTool, splashTool, drawTool, textTool, stickerTool, bgNeonTool, bgPortraitTool, bgDripTool, bgMotionTool;
    private ProgressBar progressBar;
    private ProgressBar circularProgressBar;
    private RatioAdapter ratioAdapter;
    private FrameLayout bottomBar;
    private RatioRelativeLayout contentView;
    private RelativeLayout filterMenuLayout;
    private FilterBarView filterView;
    private FilterListener filterListener;
    /**
     * Static and assigned only in onCreateOptionsMenu. Every handler that calls setVisible on it
     * depends on the options menu having been created before the user reaches that handler.
     */
    public static MenuItem nextMenuItem;
    private Activity hostActivity;
    /**
     * Static holder of the edited image that the zoom view shows. Filters, the comic screen's
     * result, the action_next item and reset all replace it, and onResume shows it again.
     */
    public static Bitmap currentBitmap;
    private RelativeLayout saveLayout, stickersLayout;
    private ImageView backButton;
    private Button saveButton;
    private RelativeLayout backgroundLayout;
    private RecyclerView backgroundRecycler;
    private RecyclerView customBackgroundRecycler;
    private BackgroundAdapter backgroundAdapter;
    private LinearLayout filterLayout, fitLayout, comicTool, bubbleTool;
    private ImageView doneColorButton, closeColorButton, doneGradientButton, closeGradientButton;
    private RecyclerView colorRecycler, gradientRecycler;
    private LinearLayout colorLayout, gradientLayout,fitTool;
    private ImageView fitIcon;

    public ImageView backgroundImage;
    private LinearLayout bgRemoveTool;
    private TextView ratioText,backgroundText;
    /**
     * Remembers the last applied filter so that reopening the filter bar selects it again instead
     * of starting from no filter.
     */
    private FilterType currentFilter = FilterType.NOFILTER;
    private RecyclerView mainRecycler;
    private ImageView resetButton;


    // Load image gradient drawable
    int[] gradientDrawables = {R.drawable.pattern_gradient_01, R.drawable.pattern_gradient_02, R.drawable.pattern_gradient_03, R.drawable.pattern_gradient_04, R.drawable.pattern_gradient_05, R.drawable.pattern_gradient_06, R.drawable.pattern_gradient_07,
            R.drawable.pattern_gradient_08, R.drawable.pattern_gradient_09, R.drawable.pattern_gradient_10, R.drawable.pattern_gradient_11, R.drawable.pattern_gradient_12, R.drawable.pattern_gradient_13, R.drawable.pattern_gradient_14,
            R.drawable.pattern_gradient_15, R.drawable.pattern_gradient_16, R.drawable.pattern_gradient_17, R.drawable.pattern_gradient_18, R.drawable.pattern_gradient_19, R.drawable.pattern_gradient_20, R.drawable.pattern_gradient_21, R.drawable.pattern_gradient_22, R.drawable.pattern_gradient_23};

    /**
     * Launches the neon, motion, portrait and drip screens. The callback reads the result code and
     * keeps nothing, so no image is taken from those screens' results here.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    result.getResultCode();
                }
            }
    );

    /**
     * Looks up every view, attaches listeners and adapters, and builds the ratio list. It must run
     * after setContentView, and after screenWidth and screenHeight are set, because the ratio
     * adapter is built from those two values.
     */
    private void initViews() {
        previewButton = findViewById(R.id.ivShowPreview);
        toolbarView = findViewById(R.id.toolbar);
        bottomBar = findViewById(R.id.bottom_bar);
        ratioScrollView = findViewById(R.id.mirror_ratio_horizontalScrollView);

        effectTool = findViewById(R.id.effect_tool);
        cropTool = findViewById(R.id.crop_tool);
        adjustTool = findViewById(R.id.adjust_tool);
        orientationTool = findViewById(R.id.orientation_tool);
        mainRecycler = findViewById(R.id.recycler_view);
        contentView = findViewById(R.id.content_view);
        zoomImageView = findViewById(R.id.image_view);
        backgroundImage = findViewById(R.id.image_Bg);
        filterMenuLayout = findViewById(R.id.filterMenu);
        frameTool = findViewById(R.id.frame_tool);
        splashTool = findViewById(R.id.splash_tool);
        progressBar = findViewById(R.id.progress_bar);
        circularProgressBar = findViewById(R.id.progress_circular);
        drawTool = findViewById(R.id.draw_tool);
        stickerView = findViewById(R.id.sticker_view);
        textTool = findViewById(R.id.text_tool);
        stickerTool = findViewById(R.id.sticker_tool);

        stickersLayout = findViewById(R.id.stickers_layout);
        adContainer = findViewById(R.id.ad_container);
        topLayout = findViewById(R.id.topLayout);
        filterLayout = findViewById(R.id.layoutFilterMenu);
        doneFilterButton = findViewById(R.id.ivDoneFilterMenu);
        closeFilterButton = findViewById(R.id.ivCloseFilterMenu);
        backgroundImage = findViewById(R.id.image_Bg);
        mainMotionView = findViewById(R.id.main_motion_view);
        fitLayout = findViewById(R.id.layoutFit);
        fitTool = findViewById(R.id.fit_tool);
        fitIcon = findViewById(R.id.ivFit);
        comicTool = findViewById(R.id.comic_tool);
        bubbleTool = findViewById(R.id.bubble_tool);
        ratioText = findViewById(R.id.txtRatio);
        backgroundText = findViewById(R.id.txtBackground);
        backgroundLayout = findViewById(R.id.layoutBg);
        backgroundRecycler = findViewById(R.id.recyclerBg);
        customBackgroundRecycler = findViewById(R.id.recyclerBgCustom);
        motionView = findViewById(R.id.main_motion_view);
        bubbleEditPanel = findViewById(R.id.main_motion_bubble_edit_panel);
        mirrorHButton = findViewById(R.id.edit_bubble_mirrorH);
        mirrorVButton = findViewById(R.id.edit_bubble_mirrorV);
        sizeIncreaseButton = findViewById(R.id.edit_bubble_size_increase);
        sizeDecreaseButton = findViewById(R.id.edit_bubble_size_decrease);
        textOptionsButton = findViewById(R.id.edit_bubble_text_options);
        deleteButton = findViewById(R.id.fBorrar);
        colorLayout = findViewById(R.id.fragmentColor);
        doneColorButton = findViewById(R.id.ivDoneColorMenu);
        closeColorButton = findViewById(R.id.ivCloseColorMenu);
        colorRecycler = findViewById(R.id.colorRecyclerView);
        gradientLayout = findViewById(R.id.fragmentGredient);
        doneGradientButton = findViewById(R.id.ivDoneGredientMenu);
        closeGradientButton = findViewById(R.id.ivCloseGredientMenu);
        gradientRecycler = findViewById(R.id.GredientrRecyclerView);
        closeBackgroundButton = findViewById(R.id.ivCloseBgMenu);

        ratioLayout = findViewById(R.id.layoutRatio);
        closeRatioButton = findViewById(R.id.ivCloseRatioMenu);
        ratioRecycler = findViewById(R.id.recyclerView_ratio);

        saveLayout = findViewById(R.id.layoutSave);
        resetButton = findViewById(R.id.ivReset);
        bgRemoveTool = findViewById(R.id.bg_remove_tool);
        bgMotionTool = findViewById(R.id.bg_motion_tool);
        bgNeonTool = findViewById(R.id.bg_neon_tool);
        bgPortraitTool = findViewById(R.id.bg_portrait_tool);
        bgDripTool = findViewById(R.id.bg_drip_tool);

        // The background, custom background, color and gradient lists all scroll horizontally in a
        // single row.
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        customBackgroundRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        gradientRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        ratioRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));

        // Each of these controls routes to onClick below, which tells them apart by view id.
        resetButton.setOnClickListener(this);
        ratioText.setOnClickListener(this);
        closeRatioButton.setOnClickListener(this);
        closeBackgroundButton.setOnClickListener(this);
        doneFilterButton.setOnClickListener(this);
        closeFilterButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backgroundText.setOnClickListener(this);
        mirrorHButton.setOnClickListener(this);
        mirrorVButton.setOnClickListener(this);
        sizeIncreaseButton.setOnClickListener(this);
        sizeDecreaseButton.setOnClickListener(this);
        textOptionsButton.setOnClickListener(this);
        doneColorButton.setOnClickListener(this);
        closeColorButton.setOnClickListener(this);
        doneGradientButton.setOnClickListener(this);
        closeGradientButton.setOnClickListener(this);


        // One second after setup, the ratio row jumps to its right end, then smoothly scrolls back
        // to the start 500 ms later. The user sees the row move, which shows that it scrolls.
        ratioScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ratioScrollView.fullScroll(View.FOCUS_RIGHT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ratioScrollView.smoothScrollTo(0, 0);
                    }
                }, 500);
            }
        }, 1000);

        // Fills the ad_container layout with a banner from AdsManager.
        AdsManager.showBanner((RelativeLayout) findViewById(R.id.ad_container));

        backButton = findViewById(R.id.iv_backed);
        saveButton = findViewById(R.id.iv_saved);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Save flow: clear both selection overlays, draw saveLayout into a bitmap, then write that
        // bitmap in the background with SaveImageTask.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Clearing the sticker and bubble selections first keeps their handles and borders
                // out of the captured picture.
                stickerView.clearSelection();
                motionView.unselectEntity();
                Bitmap bmp = captureView(saveLayout);
                new SaveImageTask(EditorActivity.this,bmp).execute();

            }
        });

        // Sets up the sticker category and sticker grids and their click handling from the
        // downloaded sticker rows.
        initBottomMenu();
        // Set listener
        motionView.setMotionViewCallback(new MotionView.MotionViewCallback() {

            @Override
            public void onEntitySelected(MotionEntity entity) {
                // Selecting a speech bubble shows the bubble edit panel and the delete button.
                // Selecting any other entity hides both.
                if (entity instanceof TextEntity) {
                    TextEntity textEntity = (TextEntity) entity;

                    textEntity.getBubbleSettings().getBubbleText().getFontSize();

                    bubbleEditPanel.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    bubbleEditPanel.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEntityDoubleTap(MotionEntity entity) {

            }
        });

        // The adapter reports taps by position, and those positions index backgroundIcons.
        backgroundAdapter = new BackgroundAdapter(hostActivity, backgroundIcons);
        backgroundRecycler.setAdapter(backgroundAdapter);

        backgroundAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                switch (position) {
                    case 0:
                        // Blurs the current edited image, not the original, so the blurred
                        // backdrop includes any filter already applied.
                        Bitmap bitmap1 = BitmapLoader.with(hostActivity).blur(currentBitmap);
                        backgroundImage.setImageBitmap(bitmap1);
                        break;
                    case 1:
                        backgroundImage.setImageResource(0);
                        backgroundImage.setBackgroundColor(Color.WHITE);
                        break;
                    case 2:
                        // Positions 2 and 3 only open a sub-panel. The actual change happens in
                        // the color or gradient listener below.
                        colorLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        gradientLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Lists the palette colors returned by ColorPalette.loadColors. A tap applies the chosen
        // color straight to the background view.
        ColorAdapter colorAdapter = new ColorAdapter(hostActivity, ColorPalette.loadColors(hostActivity));
        colorRecycler.setAdapter(colorAdapter);

        colorAdapter.setOnColorClickListener(new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(int color) {
                // Clearing the image resource first lets the background color show instead of a
                // previously set blur or gradient bitmap.
                backgroundImage.setImageResource(0);
                backgroundImage.setBackgroundColor(color);
            }
        });

        GradientAdapter gradientAdapter = new GradientAdapter(hostActivity, gradientDrawables);
        gradientRecycler.setAdapter(gradientAdapter);

        gradientAdapter.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The adapter position indexes gradientDrawables, so the adapter and the array
                // must list the same gradients in the same order. Each tap decodes the resource
                // again.
                Bitmap gradientBitmap = BitmapFactory.decodeResource(getResources(), gradientDrawables[position]);
                backgroundImage.setImageBitmap(gradientBitmap);
            }
        });


        // Ratio list built from the screen width and height
        ratioAdapter = new RatioAdapter(
                new AspectRatioProvider().buildRatios(
                        screenWidth,
                        screenHeight
                ),
                new RatioAdapter.OnRatioClickListener() {
                    @Override
                    public void onRatioClick(AspectRatio ratio) {
                        // contentView is given the ratio as width divided by height, taken from
                        // the AspectRatio the user tapped.
                        contentView.setAspectRatio(
                                ratio.getRatioWidth() / ratio.getRatioHeight()
                        );
                    }
                }
        );
        ratioRecycler.setAdapter(ratioAdapter);

        // Press and hold to compare: ACTION_DOWN swaps in originalBitmap and ACTION_UP puts
        // currentBitmap back.
        previewButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        zoomImageView.setImageBitmap(originalBitmap);
                        break;
                    case MotionEvent.ACTION_UP:
                        zoomImageView.setImageBitmap(currentBitmap);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the button's other touch
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Filled from ScreenUtils in onCreate before initViews runs. The ratio list, fit mode and new
     * speech bubbles use these values.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Builds the sticker picker: a horizontal row of categories above a five-column grid of
     * stickers for the chosen category. Both lists are read from the DownloadItem table.
     */
    private void initBottomMenu() {
        managerButton = findViewById(R.id.ivManager);
        doneButton = findViewById(R.id.ivDone);
        categoryRecycler = findViewById(R.id.viewPagerCategory);
        stickersRecycler = findViewById(R.id.viewPagerStickers);

        managerButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        stickersRecycler.setLayoutManager(new GridLayoutManager(this, 5));

        // Grouping by category id returns one row per downloaded category, which the category
        // strip uses as that category's entry.
        List<DownloadItem> categories = SQLite.select().from(DownloadItem.class)
                .groupBy(DownloadItemTable.catIdProperty)
                .queryList();
        categoryAdapter = new DownloadStickerAdapter(this, categories);
        categoryRecycler.setAdapter(categoryAdapter);

        // With no downloaded categories, stickerAdapter stays null. The category click handler and
        // the sticker manager result then create it later.
        if (categories.size() > 0) {
            List<DownloadItem> list = SQLite.select().from(DownloadItem.class)
                    .where(DownloadItemTable.catIdProperty.eq(categories.get(0).getCategoryId()))
                    .queryList();
            stickerAdapter = new StickerCategoryAdapter(this, list);
            stickersRecycler.setAdapter(stickerAdapter);
        }
        // A category tap queries every sticker row with that category id and shows them in the
        // grid.
        categoryAdapter.setOnItemClickListener(new DownloadStickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DownloadItem item) {
                List<DownloadItem> list = SQLite.select().from(DownloadItem.class)
                        .where(DownloadItemTable.catIdProperty.eq(item.getCategoryId()))
                        .queryList();
                // Creates the grid adapter the first time it is needed and wires its taps through
                // bindStickerAdapter. updateList then runs whether the adapter is new or old.
                if (stickerAdapter == null) {
                    stickerAdapter = new StickerCategoryAdapter(EditorActivity.this, list);
                    bindStickerAdapter();
                }
                stickerAdapter.updateList(list);
            }
        });


        // Wires the first category's adapter, if one was made above. It does nothing when there
        // were no categories.
        bindStickerAdapter();

    }

    /** Shows the sticker grid's adapter and sends its taps to loadStickerFromFile; also for an adapter made later. */
    private void bindStickerAdapter() {
        if (stickerAdapter != null) {
            stickersRecycler.setAdapter(stickerAdapter);
            stickerAdapter.setOnItemClickListener(new StickerCategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(DownloadItem item) {
                    loadStickerFromFile(item.getPath());
                }
            });
        }
    }

    private RecyclerView categoryRecycler;

    /**
     * Picks a BitmapFactory sample factor from the longer side. Example: a 4000x3000 image with a
     * 1000x800 target has width > height, so the factor is round(4000 / 1000) = 4. An image
     * already within both limits keeps factor 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            } else {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            }
        }
        return inSampleSize;
    }


    public static String getResourceUri(Context context, int resId) {
        Resources res = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + res.getResourcePackageName(resId)
                + '/' + res.getResourceTypeName(resId)
                + '/' + res.getResourceEntryName(resId);
    }


    /**
     * Receives filter picks from the filter bar and shows the filtered result in the zoom view.
     */
    public class FilterListener implements FilterBarView.OnFilterSelectListener {


        @Override
        public void onFilterSelected(FilterInfo filter, String filterName, int viewWidth, int viewHeight) {

            // Records the chosen type so that showFilterMenu can reselect it the next time the bar
            // opens.
            if (filter != null) {

                currentFilter = ((FilterItem) filter).getFilterType();
            }
            FilterItem finalFilter = (FilterItem) filter;
            // The source is always SavedState.savedBitmap, which the effect tool sets to
            // currentBitmap just before opening the bar. Every pick in one session starts from
            // that same snapshot, so a new filter replaces the previous one instead of stacking on
            // it. The result becomes currentBitmap.
            FilterApplier.applyFilter(getApplicationContext(), SavedState.savedBitmap, finalFilter.getFilterType(), new BitmapReceiver() {
                @Override
                public void receive(Bitmap bitmap) {
                    currentBitmap = bitmap;
                    zoomImageView.setImageBitmap(bitmap);
                }
            });

        }

        /**
         * Only this activity creates an instance, inside showFilterMenu, and it reuses that
         * instance on later openings.
         */
        private FilterListener() {
        }

    }


    /**
     * Shows the filter bar inside filterMenuLayout and selects the last used filter.
     */
    private void showFilterMenu() {
        // The bar view is reused across openings. Removing it from the container first avoids
        // adding a view that already has a parent.
        filterMenuLayout.removeAllViews();
        if (filterView == null) {
            // The bar and its preview thumbnail are built once, from currentBitmap as it is at the
            // first opening. Later openings show that same preview.
            Bitmap previewFilterBitmap = BitmapUtils.passThrough(this,currentBitmap,400);

            filterView = new FilterBarView(EditorActivity.this, previewFilterBitmap);
        }

        filterMenuLayout.addView(filterView);
        if (filterListener == null) {
            filterListener = new FilterListener();
        }
        filterView.setmListener(filterListener);
        filterView.setVisibility(View.VISIBLE);
        showView(filterView);
        showView(filterLayout);

        // Highlights currentFilter, which is NOFILTER until the user picks a filter.
        filterView.selectFilter(currentFilter);

    }


    /**
     * Shows the exit dialog. Only its exit action does anything: it shows an interstitial and
     * finishes the activity when the ad closes.
     */
    private void showExitAd() {
        new ExitDialogBuilder()
                .with(this)
                .setCallback(new ActionCallback() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onExit() {
                        AdsManager.showInterstitialWithFlag(EditorActivity.this, true, new AdsCallback() {
                            @Override
                            public void onClose(boolean flag) {
                                EditorActivity.this.finish();
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Lists the font names in a dialog. A tap applies the chosen name to the selected speech
     * bubble and closes the dialog. The dialog closes even when no bubble is selected.
     */
    private void showFontDialog() {

        final ListView fontslistview = new ListView(this);

        final FontProvider provider = new FontProvider
                (getResources());
        fontslistview.setAdapter(new FontListAdapter(this,
                false, provider.getFontNames()));
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(fontslistview);
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        fontslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TextEntity textEntity = (TextEntity) getSelectedBubble();

                if (textEntity != null) {

                    // The tapped position indexes provider.getFontNames(), which is the same list
                    // that fills the adapter.
                    textEntity.getBubbleSettings().getBubbleText().setFont(provider.getFontNames().get(position));
                    textEntity.update();
                    motionView.invalidate();
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Adds a background bubble or updates the selected bubble's text,
     * unless the new text is unchanged.
     */
    class TextInputResult {

        final String text;
        final String bubbleId;
        final boolean background;
        final float fontSize;
        final String text2;
        final float x;
        final float y;
        final float width;
        final float height;

        /**
         * All the work happens in the constructor, and callers discard the object. The second
         * argument is stored as bubbleId and compared with the text. The fifth is stored as text2
         * and passed to the sticker as its image URI.
         */
        TextInputResult(String text1, String text22, boolean background1,
                        float fontSize1, String bubbleId1, float x1, float y1,
                        float width1, float height1) {
            text = text1;
            bubbleId = text22;
            background = background1;
            fontSize = fontSize1;
            text2 = bubbleId1;
            x = x1;
            y = y1;
            width = width1;
            height = height1;

            String newText = text.toString();

            // Stops when bubbleId is null or equal to the new text. addBubble passes "." for new
            // bubbles and "" when editing with nothing selected, so those cases reach the branches
            // below unless the text matches exactly.
            if (bubbleId == null || bubbleId.equals(newText)) {
                return;
            }
            if (background) {
                // The new sticker takes its font and color from the fontPath and textColor fields
                // set by the bubble tool, its size from the fourth argument, and its image URI and
                // frame from the caller.
                BubbleSticker sticker = new BubbleSticker(-1, newText, 0f,
                        0.4f, 0f, 0f, fontPath, 0.24f, fontSize1, textColor,
                        textColor, false, false, false, bubbleId1, x1, y1,
                        width1, height1, false, false);
                // Posting to motionView runs the add on the UI thread after pending layout work.
                // The view's width and height used for decoding are then read at that point.
                motionView.post(new AddBubbleTask(sticker));
            } else {
                updateBubbleText(newText);
            }
        }

    }

    /**
     * Builds a text entity from the bubble sticker data and adds it to the motion view.
     */
    class AddBubbleTask implements Runnable {

        final BubbleSticker sticker;

        AddBubbleTask(BubbleSticker sticker1) {
            sticker = sticker1;
        }

        @Override
        public void run() {
            // The id is built from the constant 1, so every bubble created here gets the id "b1".
            String random = String.valueOf(1);
            BubbleSettings settings = new BubbleSettings();
            settings.setTextLeft(sticker.getTextLeft());
            settings.setTextTop(sticker.getTextTop());
            settings.setTextRight(sticker.getTextRight());
            settings.setTextBottom(sticker.getTextBottom());
            settings.setTextScale(sticker.getTextScale());
            settings.setBubbleX(sticker.getBubbleX());
            settings.setBubbleY(sticker.getBubbleY());
            settings.setBubbleWidth(sticker.getBubbleWidth());
            settings.setBubbleHeight(sticker.getBubbleHeight());
            settings.setFlippedHorizontally(sticker.isFlippedHorizontally());
            settings.setFlippedVertically(sticker.isFlippedVertically());

            BubbleText bubbleText = settings.getBubbleText();
            bubbleText.setBold(sticker.isBold());
            bubbleText.setItalic(sticker.isItalic());
            bubbleText.setTextColor(sticker.getTextColor());
            bubbleText.setSecondColor(sticker.getSecondColor());
            bubbleText.setSize(sticker.getFontSize());
            // resolveFontPath also replaces the fontProvider field, and that field is passed to
            // TextEntity below. This call must therefore come before the entity is constructed.
            bubbleText.setFont(resolveFontPath(sticker.getFontPath()));
            bubbleText.setUnderlined(sticker.isUnderlined());
            bubbleText.setText(sticker.getText());

            settings.setBubbleText(bubbleText);
            // The URI comes from getResourceUri. The image is sampled down toward motionView's
            // current size. If decoding fails, the bitmap is null, and that null is what
            // TextEntity receives.
            Uri uri = Uri.parse(sticker.getBubbleUri());
            Bitmap bitmap = decodeSampledBitmap(uri, motionView.getWidth(),
                    motionView.getHeight());
            settings.setId("b" + random);
            TextEntity textEntity = new TextEntity(new MotionHelper(), settings, screenWidth, screenHeight,
                    fontProvider, bitmap);
            // The new bubble starts selected, so it is the one that the edit panel buttons act on.
            textEntity.setSelected(true);
            motionView.addEntity(textEntity);
            motionView.invalidate();
        }
    }

    /**
     * update the text bubble
     *
     * @param text the new bubble text
     */

    public void updateBubbleText(String text) {
        // Only a selected TextEntity is changed. A selected BitmapLayer or no selection leaves
        // everything as it is.
        if (getSelectedBubble() instanceof TextEntity) {
            TextEntity textEntity = (TextEntity) getSelectedBubble();
            if (textEntity != null) {
                textEntity.getTextLayer().setText(
                        text);
                textEntity.update();
                motionView.invalidate();
            }
        }

    }

    /**
     * Returns the selected entity when it is a text bubble or a bitmap layer.
     *
     * @return the selected entity, or null
     */

    public MotionEntity getSelectedBubble() {
        // Guards calls that arrive before initViews has found the motion view.
        if (motionView == null) {
            return null;
        }

        if ((motionView.getSelectedEntity() instanceof TextEntity)
                || motionView.getSelectedEntity() instanceof BitmapLayer) {
            return motionView.getSelectedEntity();
        } else {
            return null;
        }
    }

    /**
     * add new text bubble
     *
     * @param text the bubble text
     */

    public void addBubble(String text, boolean background, float x, float y,
                          float width, float height, String text1) {
        // Routes a bubble request to TextInputResult. When background is true, text1 is a drawable
        // resource id in decimal form and is turned into a resource URI. When it is false, the
        // selected bubble's id and font size go along so that the text of that bubble is updated.
        float fontSize = 0;
        String bubbleId = ".";
        String textBg = text1;
        if (!background) {
            TextEntity textEntity = (TextEntity) getSelectedBubble();
            if (textEntity != null) {
                bubbleId = textEntity.getBubbleSettings().getId();
                fontSize = textEntity.getBubbleSettings().getBubbleText().getFontSize();
            } else {
                // With nothing selected, the id is empty. TextInputResult then calls
                // updateBubbleText, which finds no TextEntity and changes nothing.
                bubbleId = "";
            }
        } else {
            // Integer.valueOf throws NumberFormatException for a non-numeric string. The bubble
            // tool always passes String.valueOf of a resource id.
            int resId = Integer.valueOf(text1);
            textBg = getResourceUri(this, resId);
        }
        new TextInputResult(text, bubbleId, background, fontSize, textBg, x, y,
                width, height);
    }

    /**
     * Returns fontName when the font list contains it, and otherwise the provider's default name.
     * For example, a template font name missing from the list falls back to the default. Each call
     * builds a new FontProvider and stores it in the fontProvider field.
     */
    public String resolveFontPath(String fontName) {
        fontProvider = new FontProvider(getResources());
        for (String name : fontProvider.getFontNames()) {
            if (name.equals(fontName)) {
                return fontName;
            }
        }
        return fontProvider.getDefaultFontName();
    }

    /**
     * Does nothing when the view is already visible. Otherwise the view grows from zero scale and
     * zero alpha to full size over 250 ms.
     */
    public void showView(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            // Animating needs a laid-out view. Before layout, or in the layout editor, the final
            // state is set directly.
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                view.setAlpha(0F);
                view.setScaleY(0F);
                view.setScaleX(0F);
                view.animate().scaleX(1F).scaleY(1F).alpha(1F)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The view becomes visible when the animation starts, so the
                                // scale-up can be seen.
                                view.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1F);
                view.setScaleY(1F);
                view.setScaleX(1F);
            }
        }
    }

    /**
     * Decodes the sticker file into a drawable, wraps it as a StickerDrawable and adds it to
     * stickerView. It then shows the next item and hides save until the user confirms.
     */
    public void loadStickerFromFile(String filePath) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(new FileInputStream(filePath), null);
            StickerDrawable drawable1 = new StickerDrawable(drawable);
            stickerView.addStickerAt(drawable1, 1);
            nextMenuItem.setVisible(true);
            saveButton.setVisibility(View.GONE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing unless the view is visible. Otherwise the view shrinks to zero scale and alpha
     * over 250 ms and is set to GONE only when the animation ends.
     */
    public void hideView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                view.animate().scaleX(0F).scaleY(0F).alpha(0F).setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Before layout there is nothing to animate, so the view is hidden at once.
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes an image URI in two passes. The first reads only the bounds to pick a sample factor,
     * and the second decodes the pixels at that factor.
     */
    public Bitmap decodeSampledBitmap(Uri uri, int width, int height) {

        try {
            InputStream stream = getContentResolver().openInputStream(uri);
            // Two streams are opened because the bounds-only pass reads through the first stream
            // and it cannot be rewound for the full decode.
            InputStream stream2 = getContentResolver().openInputStream(uri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(stream, null, options);
            // For example, a 2000x1500 image decoded for a 1000x800 view gets factor round(2000 /
            // 1000) = 2, so it is decoded at about 1000x750.
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(stream2, null, options);

        } catch (Exception e) {
            // Any failure, such as an unopenable URI, is reported to the caller as a null bitmap.
            return null;
        }
    }

    /**
     * Applies fitEnabled. When it is on, the content becomes a square as wide as the screen, with
     * a blurred copy of the image behind the centered photo. When it is off, the content wraps the
     * photo and the backdrop and fit panel are hidden.
     */
    public void updateFitLayout() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (fitEnabled) {
            // The screen width is used for both sides. For example, a 1080-pixel-wide screen gives
            // a 1080x1080 canvas.
            params.width = params.height = screenWidth;
            contentView.setLayoutParams(params);

            backgroundImage.setVisibility(View.VISIBLE);
            // The backdrop is rebuilt from currentBitmap on every call, including every onResume,
            // so it follows the latest edit.
            Bitmap blurBitmap = BitmapLoader.with(hostActivity).blur(currentBitmap);
            backgroundImage.setImageBitmap(blurBitmap);

            // update zoomable image layout params
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) zoomImageView.getLayoutParams();
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            zoomImageView.setLayoutParams(imageParams);

            fitLayout.setVisibility(View.VISIBLE);
            zoomImageView.setZoomable(true);

        } else {
            params.width = params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);
            contentView.setBackgroundColor(Color.TRANSPARENT);
            backgroundImage.setVisibility(View.GONE);
            fitLayout.setVisibility(View.GONE);
            // Turning fit off also clears any zoom or pan the user made while fit was on.
            zoomImageView.reset();
            zoomImageView.setZoomable(true);
        }
    }

    /**
     * Handles the tool views by comparing ids. The ids are distinct, so at most one branch runs
     * per click.
     */
    public void myClickHandler(View v) {
        final int id = v.getId();

        if (id == R.id.fit_tool) {
            // Each click flips fit mode and applies it immediately.
            fitEnabled = !fitEnabled;
            updateFitLayout();
        }

        if (id == R.id.text_tool) {
            // Blank or whitespace-only text is ignored. Otherwise a text sticker is added, and
            // save gives way to the next item until the user confirms.
            TextStickerDialog.show(this).setOnTextSetListener(new TextStickerDialog.OnTextSetListener() {
                @Override
                public void onTextSet(String text, int color, Typeface typeface) {
                    if (!text.trim().equals("")) {
                        showView(stickerView);
                        nextMenuItem.setVisible(true);
                        saveButton.setVisibility(View.GONE);
                        addStickerText(text, color, typeface);
                    }
                }
            });
        }

        // Opens the sticker picker with the next item hidden. It becomes visible only once
        // loadStickerFromFile actually adds a sticker.
        if (id == R.id.sticker_tool) {
            nextMenuItem.setVisible(false);
            saveButton.setVisibility(View.GONE);
            showView(stickerView);
            showView(stickersLayout);
        }

        if (id==R.id.draw_tool)
        {
            startActivity(new Intent(getApplicationContext(), DrawingActivity.class));
        }

        // The neon, motion, portrait and drip screens all go through activityLauncher, whose
        // callback keeps nothing from their results.
        if (id== R.id.bg_neon_tool)
        {
            activityLauncher.launch(new Intent(hostActivity, SpiralEditPhotoActivity.class));
        }
        if (id== R.id.bg_motion_tool)
        {
            activityLauncher.launch(new Intent(hostActivity, MotionLayout.class));
        }
        if (id== R.id.bg_portrait_tool)
        {
            activityLauncher.launch(new Intent(hostActivity, PotraitActivity.class));
        }
        if (id== R.id.bg_drip_tool)
        {
            activityLauncher.launch(new Intent(hostActivity, DripArtActivity.class));
        }

        // Snapshots the current image as the filter source before the bar opens. FilterListener
        // always filters this snapshot.
        if (id == R.id.effect_tool) {
            SavedState.savedBitmap = currentBitmap;
           showFilterMenu();
        }
        // The comic screen reads the image from BitmapCache rather than from the intent. Request
        // code 9 brings its edited image back in onActivityResult.
        if (id == R.id.comic_tool) {
            BitmapCache.getInstance().putCurrentBitmap(currentBitmap);
            Intent comicIntent = new Intent(getApplicationContext(), ImageviewActivity.class);
            comicIntent.putExtra("path", "");
            comicIntent.putExtra("orientation", 0);
            comicIntent.putExtra("isEdit", true);
            startActivityForResult(comicIntent, 9);
        }

        if (id == R.id.bg_remove_tool) {
            startActivity(new Intent(getApplicationContext(), BgRemoveActivity.class));
        }

        // Shows the bubble templates in a four-column grid. Picking one asks for the bubble's text
        // and then adds the bubble using that template's image, frame, color and font.
        if (id == R.id.bubble_tool) {
            GridView gridView = new GridView(this);
            BubbleAdapter adapter = new BubbleAdapter(this, true, BubbleCatalog.templates);
            gridView.setAdapter(adapter);
            gridView.setNumColumns(4);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setView(gridView);

            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The grid dialog closes before the text dialog opens, so only one dialog is
                    // on screen at a time.
                    dialog.dismiss();

                    BubbleTemplate bubbleTemplate = BubbleCatalog.templates[position];
                    View myView = getLayoutInflater().inflate(R.layout.dialog_check_answer, null);
                    androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(EditorActivity.this);

                    builder1.setView(myView);
                    final androidx.appcompat.app.AlertDialog dialog1 = builder1.create();
                    dialog1.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final EditText input = myView
                            .findViewById(R.id.edtAnswer);
                    Button btnOK = myView.findViewById(R.id.btnOK);
                    Button btnCancel = myView.findViewById(R.id.btnCancel);
                    btnOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String text = input.getText().toString();
                            int resId = bubbleTemplate.getBubbleResId();
                            // These fields must be written before addBubble, because
                            // TextInputResult reads textColor and fontPath while it builds the
                            // sticker.
                            textColor = bubbleTemplate.getTextColor();
                            float x = bubbleTemplate.getX();
                            float y = bubbleTemplate.getY();
                            float width = bubbleTemplate.getWidth();
                            float height = bubbleTemplate.getHeight();
                            fontPath = bubbleTemplate.getFontPath();
                            // A template without a bubble image (resource id 0) adds nothing.
                            if (resId != 0) {
                                addBubble(text, true, x, y, width, height,
                                        String.valueOf(resId));
                            }
                            dialog1.dismiss();
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    dialog1.show();
                }
            });
        }
        // These screens are started without asking for a result. When the user returns, onResume
        // redraws currentBitmap.
        if (id == R.id.frame_tool) {
            startActivity(new Intent(getApplicationContext(), FrameActivity.class));
        }

        if (id == R.id.crop_tool) {
            startActivity(new Intent(getApplicationContext(), CropActivity.class));
        }
        if (id == R.id.adjust_tool) {
            startActivity(new Intent(getApplicationContext(), AdjustEffectActivity.class));
        }
        if (id == R.id.orientation_tool) {
            startActivity(new Intent(getApplicationContext(), OrientationActivity.class));
        }
        if (id == R.id.splash_tool) {
            startActivity(new Intent(getApplicationContext(), SplashDrawActivity.class));
        }
    }

    /**
     * Handles results by request code: 92 from the share screen, 9 from the comic screen and 300
     * from the sticker manager. The fade transition is applied on every return.
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        switch (requestCode) {
            // share activity result
            case 92:
                // Result code 2 and result code 323 are passed up to whatever started this screen,
                // and this screen then closes. For 323, the share flag and the category extra are
                // forwarded.
                if (resultCode == 2) {
                    setResult(2);
                    finish();
                }
                if (resultCode == 323) {
                    Intent intent = new Intent();
                    intent.putExtra("isShare", true);
                    intent.putExtra("isCategory", data.getIntExtra("isCategory", 0));
                    setResult(323, intent);
                    finish();
                }
                break;
            case 9:
                // The comic screen hands its picture back through BitmapCache; onResume shows it.
                if (resultCode == RESULT_OK) {
                    currentBitmap = BitmapCache.getInstance().getCurrentBitmap();
                }
                break;
            // The sticker manager returns 200 with the StickerResponse of the category it changed.
            // That category's stickers are loaded into the grid, and the adapter is created first
            // if no categories existed earlier.
            case 300:
                if (resultCode == 200) {
                    StickerResponse response = (StickerResponse) data.getExtras().getSerializable("StickerResponse");
                    List<DownloadItem> list = SQLite.select().from(DownloadItem.class)
                            .where(DownloadItemTable.catIdProperty.eq(response.getCategoryId()))
                            .queryList();
                    if (stickerAdapter == null) {
                        stickerAdapter = new StickerCategoryAdapter(this, list);
                        bindStickerAdapter();
                    }
                    stickerAdapter.updateList(list);
                }
                break;
        }
    }

    /**
     * Closes one layer per press, in this order: ratio panel, background panel, bubble edit panel,
     * filter bar, sticker picker. Only when none of them is open does the exit dialog appear.
     */
    @Override
    public void onBackPressed() {
        if (ratioLayout.getVisibility() == View.VISIBLE) {
            hideView(ratioLayout);

        } else if (backgroundLayout.getVisibility() == View.VISIBLE){
            hideView(backgroundLayout);

        } else if (bubbleEditPanel.getVisibility() == View.VISIBLE) {
            bubbleEditPanel.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else if (filterLayout.getVisibility() == View.VISIBLE) {
            hideView(filterLayout);
        } else if (stickersLayout.getVisibility() == View.VISIBLE) {
            hideView(stickersLayout);
        } else {
            showExitAd();
        }
    }

    /**
     * One handler for the panel and bubble-edit buttons, chosen by view id.
     */
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        switch (id) {
            // The ratio and background panels replace each other. Opening either one also hides
            // the bubble edit controls.
            case R.id.txtRatio:
                hideView(backgroundLayout);
                showView(ratioLayout);
                bubbleEditPanel.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            case R.id.txtBackground:
                hideView(ratioLayout);
                showView(backgroundLayout);
                bubbleEditPanel.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            case R.id.ivManager:
                // Request code 300 brings the changed category back in onActivityResult.
                startActivityForResult(new Intent(this, StickerMangerActivity.class), 300);
                break;
            case R.id.ivDoneFilterMenu:
            case R.id.ivCloseFilterMenu:
                hideView(filterLayout);
                break;
            case R.id.ivDone:
                hideView(stickersLayout);
                // Closing the sticker picker brings back the save button, which the sticker tool
                // hid.
                saveButton.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCloseBgMenu:
                hideView(backgroundLayout);
                break;
            case R.id.ivCloseRatioMenu:
                hideView(ratioLayout);
                break;
            case R.id.ivReset:
                // Resets both the displayed image and the filter source to the original, which
                // undoes every filter and returned edit.
                SavedState.savedBitmap = currentBitmap = originalBitmap;
                zoomImageView.setImageBitmap(currentBitmap);
                break;

            // Done keeps the chosen color. Close reverts the background to plain white. The
            // gradient buttons below follow the same rule.
            case R.id.ivDoneColorMenu:
                colorLayout.setVisibility(View.GONE);
                break;
            case R.id.ivCloseColorMenu:
                colorLayout.setVisibility(View.GONE);
                backgroundImage.setImageResource(0);
                backgroundImage.setBackgroundColor(Color.WHITE);
                break;

            case R.id.ivDoneGredientMenu:
                gradientLayout.setVisibility(View.GONE);
                break;
            case R.id.ivCloseGredientMenu:
                gradientLayout.setVisibility(View.GONE);
                backgroundImage.setImageResource(0);
                backgroundImage.setBackgroundColor(Color.WHITE);
                break;

            // Opens the text options menu for the selected speech bubble. Each option edits the
            // bubble's settings and then redraws through update() and invalidate().
            case R.id.edit_bubble_text_options:
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.bubble_text_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    @SuppressLint("ResourceType")
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.edit_bubble_text_bold:
                                final TextEntity textEntity = (TextEntity) getSelectedBubble();
                                if (textEntity != null) {
                                    // Flips bold on or off for the selected bubble. With no bubble
                                    // selected, nothing changes.
                                    if (textEntity.getBubbleSettings().getBubbleText().isBold()) {
                                        textEntity.getBubbleSettings().getBubbleText().setBold(false);
                                    } else {
                                        textEntity.getBubbleSettings().getBubbleText().setBold(true);
                                    }
                                    textEntity.update();
                                    motionView.invalidate();
                                }
                                return true;
                            case R.id.edit_bubble_text_color:
                                // Color picks take effect only on the positive button.
                                // onColorSelected does nothing, so the bubble does not change
                                // while the user is choosing.
                                ColorPickerDialogBuilder.with(hostActivity)
                                        .setTitle("Choose color")
                                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                                        .density(12)

                                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                                            @Override
                                            public void onColorSelected(int selectedColor) {

                                            }
                                        })
                                        .setPositiveButton("ok", new ColorPickerClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                                // The selection is read again when OK is pressed, so
                                                // the color goes to whatever bubble is selected at
                                                // that moment.
                                                final TextEntity textEntity1 = (TextEntity) getSelectedBubble();

                                                if (textEntity1 != null) {
                                                    textEntity1.getBubbleSettings().getBubbleText().setTextColor(selectedColor);
                                                    textEntity1.update();
                                                    motionView.invalidate();

                                                }
                                            }
                                        })
                                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .build()
                                        .show();
                                return true;

                            case R.id.edit_bubble_text_italic:
                                final TextEntity textEntity2 = (TextEntity) getSelectedBubble();
                                if (textEntity2 != null) {
                                    // Flips italic on or off, in the same way as bold.
                                    if (textEntity2.getBubbleSettings().getBubbleText().isItalic()) {
                                        textEntity2.getBubbleSettings().getBubbleText().setItalic(false);
                                    } else {
                                        textEntity2.getBubbleSettings().getBubbleText().setItalic(true);
                                    }
                                    textEntity2.update();
                                    motionView.invalidate();
                                }
                                return true;

                            case R.id.edit_bubble_text_font:
                                showFontDialog();
                                return true;
                            case R.id.edit_bubble_text_content:
                                // Edits the selected bubble's text. The dialog is prefilled with
                                // the current text, and OK sends the new text through addBubble in
                                // non-background mode.
                                final TextEntity textEntity3 = (TextEntity) getSelectedBubble();
                                View myView = getLayoutInflater().inflate(R.layout.dialog_check_answer, null);
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(EditorActivity.this);

                                builder.setView(myView);
                                final androidx.appcompat.app.AlertDialog dialog = builder.create();
                                dialog.getWindow()
                                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                final EditText input = myView.findViewById(R.id.edtAnswer);
                                input.setText(textEntity3.getTextLayer().getText());
                                Button btnOK = myView.findViewById(R.id.btnOK);
                                Button btnCancel = myView.findViewById(R.id.btnCancel);
                                btnOK.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        String text = input.getText().toString();

                                        EditorActivity.this
                                                .addBubble(text, false, 0, 0,
                                                        0, 0, "");
                                        dialog.dismiss();
                                    }
                                });
                                btnCancel.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();

                                    }
                                });
                                dialog.show();

                                return true;
                            default:
                        }

                        return true;
                    }
                });
                popupMenu.show();
                break;
            case R.id.edit_bubble_mirrorH: {
                TextEntity textEntity = (TextEntity) getSelectedBubble();
                if (textEntity != null) {
                    // The horizontal and vertical mirror buttons flip the matching flag in the
                    // bubble settings, and the bubble is then redrawn.
                    if (textEntity.getBubbleSettings().isFlippedHorizontally()) {
                        textEntity.getBubbleSettings().setFlippedHorizontally(false);
                    } else {
                        textEntity.getBubbleSettings().setFlippedHorizontally(true);
                    }
                    textEntity.update();
                    motionView.invalidate();
                }
                break;
            }

            case R.id.edit_bubble_mirrorV: {
                TextEntity textEntity = (TextEntity) getSelectedBubble();
                if (textEntity != null) {
                    if (textEntity.getBubbleSettings().isFlippedVertically()) {
                        textEntity.getBubbleSettings().setFlippedVertically(false);
                    } else {
                        textEntity.getBubbleSettings().setFlippedVertically(true);
                    }
                    textEntity.update();
                    motionView.invalidate();
                }
                break;
            }
            case R.id.edit_bubble_size_increase: {
                TextEntity textEntity = (TextEntity) getSelectedBubble();
                if (textEntity != null) {
                    BubbleText bubbleText = textEntity.getBubbleSettings().getBubbleText();
                    // Grows the text by the BubbleText's own size step. The decrease button
                    // subtracts the same step.
                    bubbleText.setSize(bubbleText.getSize() + bubbleText.getSizeStep());
                    textEntity.update();
                    motionView.invalidate();
                }
                break;
            }
            case R.id.edit_bubble_size_decrease: {
                TextEntity textEntity = (TextEntity) getSelectedBubble();
                if (textEntity != null) {
                    BubbleText bubbleText = textEntity.getBubbleSettings().getBubbleText();
                    bubbleText.setSize(bubbleText.getSize() - bubbleText.getSizeStep());
                    textEntity.update();
                    motionView.invalidate();
                }
                break;
            }
            case R.id.fBorrar: {
                // Removes the selected entity and hides the controls that belonged to it.
                motionView.deleteSelectedEntity();
                bubbleEditPanel.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            }


        }
    }

    /**
     * Sets up the screen. The screen size is read before initViews, and the image is loaded after
     * it, so the zoom view exists when the image is set.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set animation
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_editor);
        hostActivity = EditorActivity.this;

        // set width and height
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        // Init views
        initViews();
        toolbarView.setTitle("Editor");
        setSupportActionBar(toolbarView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tints the toolbar's back arrow with the app's icon color.
        toolbarView.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        // set image
        Bundle extras = getIntent().getExtras();
        // Without extras, the bitmap already held in SavedState is used. This becomes both the
        // original and the current image.
        if (null != extras) {
            SavedState.savedBitmap = BitmapFactory.decodeFile(extras.getString("imagePath"));
        }
        originalBitmap = SavedState.savedBitmap;
        currentBitmap = SavedState.savedBitmap;
        zoomImageView.setImageBitmap(currentBitmap);
        initStickers();

    }

    /**
     * Inflates the menu, stores its next item in the static field and starts with that item hidden
     * and save shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
        nextMenuItem.setVisible(false);
        saveButton.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime to run garbage collection after the screen is destroyed.
        Runtime.getRuntime().gc();
    }

    /**
     * The next item commits pending work: the bitmap the zoom view currently shows becomes
     * currentBitmap. The item then hides and save returns. This requires the view's drawable to be
     * a BitmapDrawable.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            Bitmap bitmap = currentBitmap = ((BitmapDrawable) zoomImageView.getDrawable()).getBitmap();
            zoomImageView.setImageBitmap(bitmap);
            item.setVisible(false);
            saveButton.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every return to this screen. It shows currentBitmap, which returned edits and the
     * comic result set, refreshes the category strip from the database and reapplies the fit
     * layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        saveButton.setVisibility(View.VISIBLE);
        zoomImageView.setImageBitmap(currentBitmap);
        List<DownloadItem> categories = SQLite.select().from(DownloadItem.class)
                .groupBy(DownloadItemTable.catIdProperty)
                .queryList();
        categoryAdapter.updateList(categories);
        updateFitLayout();
    }


    /**
     * Gives stickerView its delete, resize and flip handles, keeps stickers constrained, and wires
     * the callbacks that edit text stickers and hide the sticker layer when it becomes empty.
     */
    private void initStickers() {
        Drawable closeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sticker_delete);
        StickerIcon deleteIcon = new StickerIcon(closeDrawable, 0);
        deleteIcon.setIconEvent(new DeleteAction());

        Drawable scaleDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sticker_resize);
        StickerIcon resizeIcon = new StickerIcon(scaleDrawable, 3);
        resizeIcon.setIconEvent(new com.rs.photoEditor.editor.stickers.ResizeAction());

        Drawable flipDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sticker_flip);
        StickerIcon flipIcon = new StickerIcon(flipDrawable, 1);
        flipIcon.setIconEvent(new FlipAction());


        stickerView.setIcons(Arrays.asList(deleteIcon, resizeIcon, flipIcon));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setStickerListener(new StickerView.StickerListener() {
            @Override
            public void onStickerClicked(StickerEntity sticker) {
                // A tap on a text sticker (a NativeAdPopulator) reopens the text dialog with its
                // current text, color and typeface. Blank input leaves the sticker unchanged.
                if (sticker instanceof NativeAdPopulator) {
                    showView(stickerView);
                    NativeAdPopulator textSticker = (NativeAdPopulator) sticker;
                    TextStickerDialog.showForEdit(EditorActivity.this, textSticker.getText(), textSticker.getTextColor(), textSticker.getTypeface()).setOnTextSetListener(new TextStickerDialog.OnTextSetListener() {
                        @Override
                        public void onTextSet(String text, int color, Typeface typeface) {
                            if (!text.trim().equals("")) {
                                nextMenuItem.setVisible(true);
                                saveButton.setVisibility(View.GONE);
                                applyStickerText(sticker, text, color, typeface);
                            }
                        }
                    });
                }
            }

            @Override
            public void onStickerAdded(StickerEntity sticker) {

            }

            @Override
            public void onStickerDeleted(StickerEntity sticker) {
                // When the last sticker is deleted, the sticker layer hides, the next item hides
                // and save returns.
                if (stickerView.getStickerCount() == 0) {
                    hideView(stickerView);
                    nextMenuItem.setVisible(false);
                    saveButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStickerDragFinished(StickerEntity sticker) {

            }

            @Override
            public void onStickerTouchedDown(StickerEntity sticker) {

            }

            @Override
            public void onStickerZoomFinished(StickerEntity sticker) {

            }

            @Override
            public void onStickerFlipped(StickerEntity sticker) {
                // After a flip, a text sticker is replaced in the view so that its redrawn content
                // is shown.
                if (sticker instanceof NativeAdPopulator) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStickerDoubleTapped(StickerEntity sticker) {

            }
        });
    }

    /**
     * Builds a centered text sticker from the dialog's text, color and typeface, sizes it to its
     * text and adds it to stickerView.
     */
    public void addStickerText(String text, int color, Typeface typeface) {
        NativeAdPopulator textSticker = new NativeAdPopulator(this);
        textSticker.setText(text);
        textSticker.setTextColor(color);
        textSticker.setTypeface(typeface);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        stickerView.addSticker(textSticker);
    }

    /**
     * Writes the new text, color and typeface into the existing sticker and replaces it in the
     * view. Unlike addStickerText, it does not call resizeText.
     */
    private void applyStickerText(StickerEntity sticker, String text, int color, Typeface typeface) {
        NativeAdPopulator textSticker = (NativeAdPopulator) sticker;
        textSticker.setText(text);
        textSticker.setTextColor(color);
        textSticker.setTypeface(typeface);
        stickerView.replace(sticker);
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size. The
     * view must already be laid out, because createBitmap rejects a zero width or height.
     */
    public Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the captured bitmap to the public Pictures folder, under a folder named after the
     * app, while a progress dialog shows. On success it opens the share screen with request code
     * 92.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<String, String, String> {
        private Context context;
        private SaveProgressDialog progressDialog;
        private Bitmap bitmap;
        private String savedPath="";

        public SaveImageTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(String... paths) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100. The whole encoded image is held in memory before writing
            // begins.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] bb = bytes.toByteArray();
            InputStream inputStream;

            inputStream = new ByteArrayInputStream(bytes.toByteArray());


            File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!outputDir.exists()) {
                outputDir.mkdir();
            }
            outputDir.mkdirs();
            Calendar.getInstance();
            // The file name includes the current time in milliseconds, for example
            // Editor_<millis>.jpg, so saves in different milliseconds do not overwrite each other.
            File outFile = new File(outputDir, "Editor_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            try {
                byte[] buffer = new byte[128];
                int read;

                OutputStream output = new FileOutputStream(outFile);

                int bytesTotal = bb.length;

                int bytesRead = 0;
                // Copies the image 128 bytes at a time and reports whole percents. For example,
                // with 1000 bytes total, progress after 256 bytes is 256 * 100 / 1000 = 25.
                while ((read = inputStream.read(buffer)) > 0) {
                    bytesRead += read;
                    this.publishProgress(Integer.toString(bytesRead * 100 / bytesTotal));
                    output.write(buffer, 0, read);
                }
                output.close();

                // savedPath is set only after the copy finishes. After a failure it stays empty,
                // and onPostExecute then skips the share screen.
                savedPath =  outFile.getAbsolutePath() != null ? outFile.getAbsolutePath() : "";
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // The result is passed through the savedPath field rather than the return value.
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SaveProgressDialog(EditorActivity.this, "");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // Waits 600 ms before closing the dialog and continuing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    progressDialog = null;

                    // Asks the media scanner to index the new file so that gallery apps can find
                    // it.
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedPath}, null, null);

                    // The share screen opens only after a successful save and only after the
                    // interstitial closes.
                    if (!savedPath.equals("")){
                        AdsManager.showInterstitialWithFlag(EditorActivity.this, false, new AdsCallback() {
                            @Override
                            public void onClose(boolean flag) {
                                Intent share = new Intent(EditorActivity.this, ShareMainActivity.class);
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                share.putExtra("imagePath", savedPath);
                                startActivityForResult(share, 92);
                            }
                        });
                    }
                }
            }, 600);

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as a string percent from doInBackground and is parsed back into an
            // int for the dialog.
            SaveProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }


    }


}
