/*
 * Order of work: onCreate fills sourceBitmap from EditorActivity.currentBitmap and builds the
 * frame and color lists, and processPortrait starts 500 ms later. processPortrait runs an NCNN
 * person model and a mask on a worker thread. Its UI-thread step swaps sourceBitmap for the
 * cut-out, waits for the drawing area's layout and loads a frame. The six color fields are state
 * shared by all steps. They start as the first color.json entry, each color tap replaces them, and
 * every frame load reapplies them through applyGradients.
 */
package com.rs.photoEditor.editor.portrait;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.utils.SquareFrameLayout;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import dialog.ActionCallback;
import colormodel.ColorEntry;
import colormodel.ColorItem;
import colormodel.ColorResponse;
import database.DataManager;
import feedback.ExitDialogBuilder;
import assets.AssetCopier;
import photoeditor.com.makeupeditor.R;
import portrait.DownloadPortrait;
import portrait.Portrait;
import bitmaputil.BitmapUtils;
import portraitutils.DefaultPortraits;
import com.google.gson.reflect.TypeToken;
import think.outside.the.box.ui.BaseActivity;

/**
 * Screen that cuts the person out of EditorActivity.currentBitmap, lays a portrait frame and two
 * gradients over it, and on done hands the flattened view back through the same static field.
 */
public class PotraitActivity extends BaseActivity implements PortraitDraw.PortraitListener {
    /**
     * Starts as EditorActivity.currentBitmap and is replaced by the masked cut-out once
     * processPortrait succeeds. loadDefaultPortrait reads it for the ratio and origin.
     */
    Bitmap sourceBitmap;
    Bitmap resultBitmap = null;
    private RelativeLayout toolbar;
    private PortraitDraw portraitDraw;
    private LinearLayout portraitTab;
    private TextView portraitLabel;
    private SquareFrameLayout drawContainer;
    /**
     * Size of drawContainer after its first layout, passed to portraitDraw.setViewSize.
     */
    private float drawWidth;
    private float drawHeight;
    private RelativeLayout rcContainer;
    private RecyclerView portraitList, colorList;
    private LinearLayout portraitTool;
    private ImageView portraitIcon;
    private LinearLayout colorTool;
    private ImageView colorIcon;
    private TextView colorLabel;
    private ImageView closeIcon;
    private ImageView doneIcon;
    /**
     * Gradient state passed to every applyGradients call. These black and white defaults remain
     * only if color.json cannot be read; otherwise initViews replaces them with the first entry.
     */
    private String startColorLower = "#000000";
    private String startColor = "#FFFFFF";
    private String endColorLower = "#000000";
    private String endColor = "#FFFFFF";
    private int lowerAngle = 90;
    private int angle = 90;

    private void loadDefaultPortrait() {
        portraitDraw.setRatio((float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight());
        portraitDraw.setPortraitListener(this);
        portraitDraw.setBitmapOrigin(sourceBitmap);
        Glide.with(this)
                .asBitmap()
                .load("file:///android_asset/" + DefaultPortraits.getList().get(0).getAssetPath())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (portraitDraw != null) {
                            portraitDraw.setPortraitBitmap(bitmap);
                        }
                        // Reapplies the current colors so the new frame shows the selected
                        // gradients.
                        portraitDraw.applyGradients(startColor, endColor, angle, startColorLower, endColorLower, lowerAngle);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Reads drawContainer's size only after it has been laid out, because width and height are 0
     * before that. The listener removes itself, so later layout passes do not call setViewSize
     * again.
     */
    private void observeDrawLayout() {
        drawContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        drawWidth = drawContainer.getWidth();
                        drawHeight = drawContainer.getHeight();
                        portraitDraw.setViewSize(drawWidth, drawHeight);
                        drawContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        portraitDraw = findViewById(R.id.portraitDraw);
        portraitTab = findViewById(R.id.rlTabPortrait);
        portraitLabel = findViewById(R.id.txtPortrait);
        drawContainer = findViewById(R.id.rlPortraitDraw);
        rcContainer = findViewById(R.id.rlRc);
        portraitList = findViewById(R.id.rcImagePortrait);
        colorList = findViewById(R.id.rcImageColor);
        toolbar = findViewById(R.id.rlToolbar);
        portraitTool = findViewById(R.id.portrait_tool);
        portraitIcon = findViewById(R.id.ivPortrait);
        colorTool = findViewById(R.id.color_tool);
        colorIcon = findViewById(R.id.ivColor);
        colorLabel = findViewById(R.id.txtcolor);
        closeIcon = findViewById(R.id.ivCLose);
        doneIcon = findViewById(R.id.ivDone);

        LinearLayoutManager portraitLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        portraitList.setLayoutManager(portraitLayoutManager);
        // Stored portrait records go straight to PortraitAdapter. Its callback hands back a
        // DownloadPortrait, and that file is loaded as the new frame.
        List roomData = DataManager.getInstance().from(Portrait.class).findAll();
        PortraitAdapter portraitAdapter = new PortraitAdapter(new PortraitAdapter.PortraitSelectListener() {
            @Override
            public void onPortraitSelected(DownloadPortrait portraitData) {
                Glide.with(PotraitActivity.this)
                        .asBitmap()
                        .load(new File(portraitData.getDownloadPath()))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                if (portraitDraw != null) {
                                    portraitDraw.setPortraitBitmap(bitmap);
                                }
                                portraitDraw.applyGradients(startColor, endColor, angle, startColorLower, endColorLower, lowerAngle);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }, this, roomData);

        portraitList.setAdapter(portraitAdapter);
        String colorjson = readColorJson();
        new TypeToken<List<Object>>() {
        }.getType();
        // If readColorJson returns null, the color list gets no adapter and the default colors
        // stay in place.
        if (colorjson != null) {
            Gson gson = new Gson();
            ColorResponse coreRespon = gson.fromJson(colorjson, ColorResponse.class);
            final ArrayList<ColorItem> colorItems = parseColorItems(coreRespon);
            // The first entry becomes the starting gradient, so color.json needs at least one item
            // or get(0) throws IndexOutOfBoundsException.
            ColorItem defaultItem = colorItems.get(0);
            startColor = defaultItem.getStartColor();
            endColor = defaultItem.getEndColor();
            startColorLower = defaultItem.getStartColorLower();
            endColorLower = defaultItem.getEndColorLower();
            angle = defaultItem.getAngle();
            lowerAngle = defaultItem.getLowerAngle();
            LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            colorList.setLayoutManager(colorLayoutManager);
            // The adapter gets a second, freshly parsed list; colorItems supplies only the
            // starting entry. Each tap copies all six values and redraws at once.
            ColorAdapter colorAdapter = new ColorAdapter(parseColorItems(coreRespon), new ColorAdapter.ColorClickListener() {
                @Override
                public void onColorSelected(ColorItem color) {
                    startColor = color.getStartColor();
                    endColor = color.getEndColor();
                    startColorLower = color.getStartColorLower();
                    endColorLower = color.getEndColorLower();
                    angle = color.getAngle();
                    lowerAngle = color.getLowerAngle();
                    portraitDraw.applyGradients(startColor, endColor, angle, startColorLower, endColorLower, lowerAngle);
                }
            });

            colorList.setAdapter(colorAdapter);
        }
        // Starts with the portrait tab highlighted. Which list is visible at launch comes from the
        // layout, since visibility changes only in the tab handlers.
        selectTab(portraitIcon, portraitLabel);
        portraitTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(portraitIcon, portraitLabel);
                portraitList.setVisibility(View.VISIBLE);
                colorList.setVisibility(View.GONE);
            }
        });
        colorTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(colorIcon, colorLabel);
                portraitList.setVisibility(View.GONE);
                colorList.setVisibility(View.VISIBLE);
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is on only for this snapshot, and the bitmap is created from
                // it before the cache is switched off. What lands in currentBitmap is everything
                // drawContainer shows, frame and gradients included.
                drawContainer.setDrawingCacheEnabled(true);
                Bitmap result = Bitmap.createBitmap(drawContainer.getDrawingCache());
                drawContainer.setDrawingCacheEnabled(false);
                EditorActivity.currentBitmap = result;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // Segments the person on a worker thread, then shows the cut-out on the UI thread.
    public void processPortrait() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap composed;
                NcnnModel mPerson = createPersonModel();
                // The rect spans the whole source, so the model works over the full image.
                int[] personRenctFloatArray = {0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()};
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                // Both arrays hold one int per pixel. maskPixels goes to the model and then
                // becomes an ARGB_8888 mask bitmap of the same width and height.
                int[] mask = new int[width * height];
                sourceBitmap.getPixels(mask, 0, width, 0, 0, width, height);
                int[] maskPixels = new int[mask.length];
                mPerson.GetPersonRectRefineContour(sourceBitmap, personRenctFloatArray, maskPixels);
                Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                maskBitmap.setPixels(maskPixels, 0, width, 0, 0, width, height);
                composed = BitmapUtils.applyMask(PotraitActivity.this, sourceBitmap, maskBitmap, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed while the worker ran; Glide refuses a
                        // destroyed activity.
                        if (composed != null && !isDestroyed()) {
                            // Only a non-null cut-out on a live activity gets here. Otherwise none
                            // of this runs, and the progress bar stays visible.
                            resultBitmap = composed;
                            // Pointing sourceBitmap at the cut-out before loadDefaultPortrait
                            // makes the ratio and origin come from the masked image.
                            sourceBitmap = resultBitmap;
                            // Registered only now, so setViewSize runs on the next layout pass
                            // after portraitDraw has been set up.
                            observeDrawLayout();
                            loadDefaultPortrait();
                            // When any downloaded portrait is stored, the first one is also
                            // requested after the default frame. Both requests pass their bitmap
                            // to setPortraitBitmap, so the frame shown depends on which finishes
                            // later.
                            List<DownloadPortrait> roomData = DataManager.getInstance().from(DownloadPortrait.class).findAll();
                            if (roomData.size() > 0) {
                                Glide.with(PotraitActivity.this)
                                        .asBitmap()
                                        .load(new File(roomData.get(0).getDownloadPath()))
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                                if (portraitDraw != null) {
                                                    portraitDraw.setPortraitBitmap(bitmap);
                                                }
                                                portraitDraw.applyGradients(startColor, endColor, angle, startColorLower, endColorLower, lowerAngle);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                            }
                                        });
                            }
                            // Hidden only on the success path, after all loads have been started.
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Turns each ColorEntry into a ColorItem, passing the lower gradient first and the upper one
     * second, in the constructor order used here. Colors go through String.valueOf, and the upper
     * angle is cast to int, dropping any fraction. An empty items list gives an empty result.
     */
    public ArrayList<ColorItem> parseColorItems(ColorResponse colorRespon) {
        ArrayList<ColorItem> listDetailc = new ArrayList<>();
        int numExpressions = colorRespon.getItems().size();
        for (int i = 0; i < numExpressions; i++) {
            ArrayList<ColorEntry> entries = colorRespon.getItems();
            ColorEntry expressionItem = entries != null ? entries.get(i) : null;
            String startColorLower = String.valueOf(expressionItem.getLowerGradient().getStartColor());
            String endColorLower = String.valueOf(expressionItem.getLowerGradient().getEndColor());
            int angleLower = expressionItem.getLowerGradient().getAngle();
            String startColor = String.valueOf(expressionItem.getGradient().getStartColor());
            String endColor = String.valueOf(expressionItem.getGradient().getEndColor());
            int angle = (int) expressionItem.getGradient().getAngle();
            ColorItem childItem5 = new ColorItem(startColorLower, endColorLower, angleLower, startColor, endColor, angle);
            listDetailc.add(childItem5);
        }
        return listDetailc;
    }

    /**
     * Copies person.bin and person.proto from the modle asset folder to the path AssetCopier
     * returns. It then initialises the model with the proto path first and the bin path second. It
     * is called from the worker thread, so the copy runs off the UI thread.
     */
    public NcnnModel createPersonModel() {
        NcnnModel mPerson = new NcnnModel();
        String path = AssetCopier.copyAssets(PotraitActivity.this, "modle", new String[]{"person.bin", "person.proto"});
        mPerson.InitPerson(path + File.separator + "person.proto",
                path + File.separator + "person.bin");
        return mPerson;
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8. Any IOException
     * is printed and yields null.
     */
    public String readColorJson() {
        String ret = null;
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open("neon/color.json");
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            ret = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return ret;
    }

    /**
     * Resets both tab icons and labels to iconColor, then tints only the given pair with
     * themeSelectColor, so one tab looks selected.
     */
    public void selectTab(ImageView imageSelected, TextView textSelected) {
        portraitLabel.setTextColor(getColor(R.color.iconColor));
        colorLabel.setTextColor(getColor(R.color.iconColor));
        portraitIcon.setColorFilter(getColor(R.color.iconColor));
        colorIcon.setColorFilter(getColor(R.color.iconColor));
        imageSelected.setColorFilter(getColor(R.color.themeSelectColor));
        textSelected.setTextColor(getColor(R.color.themeSelectColor));
    }

    /**
     * Back opens the exit dialog instead of closing. Only onExit finishes the screen; cancel and
     * dismiss keep it open. Unlike done, this path sets no result.
     */
    @Override
    public void onBackPressed() {
        new ExitDialogBuilder().with(this).setCallback(new ActionCallback() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potrait);
        // processPortrait reads sourceBitmap, so it must be set before the delayed call below.
        sourceBitmap = EditorActivity.currentBitmap;
        initViews();

        // The no-argument Handler posts to this thread's main looper, so processPortrait starts on
        // the UI thread 500 ms after the views are set up. It then moves the model work onto its
        // own thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                processPortrait();
            }
        }, 500);
    }

    @Override
    public void onPortraitReady() {

    }
}
