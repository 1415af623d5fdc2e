/*
 * Edits a photo with a neon effect. An on-device segmentation model cuts the person out into
 * maskImage, shown with the photo in postImage, while two CollageView layers hold the back and
 * front images of a chosen neon item. Neon categories and items come from SpiralCategory records
 * through NeonItemAdapter and PortraitAdapter2. Background categories and images come from
 * CategoryDto records through BgCategoryAdapter and PortraitAdapter, and a chosen background
 * replaces the photo in postImage. Segmentation starts half a second after onCreate on a worker
 * thread, and its UI step applies the first saved neon item. Close and the exit dialog finish
 * without setting a result.
 */
package com.rs.photoEditor.editor.neon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assets.AssetCopier;
import dialog.ActionCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.neon.imagescale.CollageView;
import com.rs.photoEditor.editor.neon.imagescale.CustomFrameLayout;
import com.xpro.camera.lite.utils.NcnnModel;
import feedback.ExitDialogBuilder;
import model.CategoryDto;
import model.DownloadDto;
import app.spiral.ImageDto;
import app.spiral.SpiralCategory;
import touch.CollageTouchHandler;

import java.io.File;
import java.util.List;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import think.outside.the.box.ui.BaseActivity;

import bitmaputil.BitmapUtils;

/**
 * Shows the photo in postImage, its cut-out in maskImage and two CollageView overlays, and returns
 * the captured frame through the static EditorActivity.currentBitmap rather than an Intent extra.
 */
public final class SpiralEditPhotoActivity extends BaseActivity {
    /**
     * A static accessor for the static backCollage, so other classes can reach the back layer
     * without holding the activity.
     */
    public static final BackCollageHolder holder = new BackCollageHolder();

    /**
     * Static so BackCollageHolder can return it. It is reassigned in each initViews, so it points
     * at the most recently created screen.
     */
    public static CollageView backCollage;
    private CollageView frontCollage;
    private ImageView maskImage;
    private CustomFrameLayout frameLayout;
    private ConstraintLayout scrollLayout;
    private ImageView postImage;

    private RecyclerView itemRecycler, bgRecycler;

    private RelativeLayout menuLayout;

    private RecyclerView categoryRecycler;
    private RecyclerView bgCategoryRecycler;

    private ImageView closeButton;
    private ImageView doneButton;

    private LinearLayout neonTool;
    private ImageView neonIcon;
    private TextView neonText;

    private LinearLayout backgroundTool;
    private ImageView backgroundIcon;

    private ImageView noneButton;
    private TextView backgroundText;

    /**
     * originalBitmap is read from EditorActivity.currentBitmap in onCreate. maskBitmap stays null
     * until segmentPerson finishes on its worker thread.
     */
    Bitmap originalBitmap, maskBitmap;


    private void initViews() {
        scrollLayout = findViewById(photoeditor.com.makeupeditor.R.id.nestedScrollView);

        frameLayout = findViewById(photoeditor.com.makeupeditor.R.id.frameMain);
        postImage = findViewById(photoeditor.com.makeupeditor.R.id.imgpost);

        backCollage = (CollageView) findViewById(photoeditor.com.makeupeditor.R.id.frameBack);

        maskImage = findViewById(photoeditor.com.makeupeditor.R.id.imgMask);
        frontCollage = (CollageView) findViewById(photoeditor.com.makeupeditor.R.id.frameFront);

        menuLayout = findViewById(photoeditor.com.makeupeditor.R.id.layoutviewmenu);

        categoryRecycler = findViewById(photoeditor.com.makeupeditor.R.id.recyclerViewCategory);
        bgCategoryRecycler = findViewById(photoeditor.com.makeupeditor.R.id.recyclerViewBAckgroundCategory);

        itemRecycler = findViewById(photoeditor.com.makeupeditor.R.id.recyclerView);
        bgRecycler = findViewById(photoeditor.com.makeupeditor.R.id.recyclerViewBg);

        itemRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        closeButton = findViewById(photoeditor.com.makeupeditor.R.id.ivCLose);
        doneButton = findViewById(photoeditor.com.makeupeditor.R.id.ivDone);

        neonTool = findViewById(photoeditor.com.makeupeditor.R.id.neon_tool);
        neonIcon = findViewById(photoeditor.com.makeupeditor.R.id.ivNeon);
        neonText = findViewById(photoeditor.com.makeupeditor.R.id.txtNeon);

        backgroundTool = findViewById(photoeditor.com.makeupeditor.R.id.background_tool);
        backgroundIcon = findViewById(photoeditor.com.makeupeditor.R.id.ivBackground);

        noneButton = findViewById(photoeditor.com.makeupeditor.R.id.ivNone);
        backgroundText = findViewById(photoeditor.com.makeupeditor.R.id.txtBackground);

        // Both category lists are read from the database during setup, and the first category of
        // each is loaded at once so the item rows are filled before any tap.
        List<SpiralCategory> categories = SQLite.select().from(SpiralCategory.class).queryList();

        categoryRecycler.setAdapter(new NeonItemAdapter(new NeonItemAdapter.OnNeonSelectedListener() {
            @Override
            public void onSelected(SpiralCategory category) {
                loadNeonItems(category);
            }
        }, this, categories));
        // With no neon categories, the item list is left without an adapter.
        if (categories.size() > 0) {
            loadNeonItems(categories.get(0));
        }


        List<CategoryDto> bgCategory = SQLite.select().from(CategoryDto.class).queryList();
        bgCategoryRecycler.setAdapter(new BgCategoryAdapter(new BgCategoryAdapter.OnBgCategoryListener() {
            @Override
            public void onCategorySelected(CategoryDto category) {
                loadBgItems(category);
            }
        }, this, bgCategory));
        if (bgCategory != null && bgCategory.size() > 0) {
            loadBgItems(bgCategory.get(0));
        }


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorActivity.currentBitmap = frameLayout.captureBitmap();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        // The neon tool is highlighted at start. The two tool listeners below each show their own
        // item and category lists and hide the other tool's lists.
        highlightTool(neonIcon, neonText);
        neonTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTool(neonIcon, neonText);
                itemRecycler.setVisibility(View.VISIBLE);
                categoryRecycler.setVisibility(View.VISIBLE);
                bgRecycler.setVisibility(View.GONE);
                bgCategoryRecycler.setVisibility(View.GONE);
            }
        });
        backgroundTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTool(backgroundIcon, backgroundText);
                itemRecycler.setVisibility(View.GONE);
                categoryRecycler.setVisibility(View.GONE);
                bgRecycler.setVisibility(View.VISIBLE);
                bgCategoryRecycler.setVisibility(View.VISIBLE);
            }
        });

        // Resets either the background or the neon overlay, depending on the visible tool
        noneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If segmentation has not finished yet, maskBitmap is still null and this empties
                // the cut-out view.
                if (bgRecycler.getVisibility() == View.VISIBLE) {

                    maskImage.setImageBitmap(maskBitmap);
                    postImage.setImageBitmap(originalBitmap);
                } else {
                    backCollage.setImageBitmap(null);

                    frontCollage.setImageBitmap(null);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(photoeditor.com.makeupeditor.R.layout.spiral_activity_edit_photo);

        initViews();

        // initViews runs first so postImage exists. originalBitmap must be set before
        // segmentPerson runs, because its worker thread reads it.
        originalBitmap = EditorActivity.currentBitmap;
        postImage.setImageBitmap(originalBitmap);

        // The Handler is created on the main thread, so segmentPerson is called there after 500 ms
        // and only then starts its worker thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                segmentPerson();
            }
        }, 500);

        frontCollage.setOnTouchListenerCustom(new CollageTouchHandler());
    }

    /**
     * Only onExit closes the screen. onCancel and onDismiss leave it open.
     */
    public final void showExitDialog() {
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
                        finish();
                    }
                })
                .show();
    }

    // Cuts the person out of the original bitmap on a worker thread, then shows it over the neon layers
    public void segmentPerson() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap tempBitmap;

                NcnnModel person = createPersonModel();
                // The box covers the whole image, so the model searches the full frame; a
                // 1080×1350 photo gives {0, 0, 1080, 1350}.
                int[] faceInfo = new int[4];
                faceInfo[0] = 0;
                faceInfo[1] = 0;
                faceInfo[2] = originalBitmap.getWidth();
                faceInfo[3] = originalBitmap.getHeight();
                int w = originalBitmap.getWidth();
                int h = originalBitmap.getHeight();
                int[] color = new int[w * h];
                originalBitmap.getPixels(color, 0, w, 0, 0, w, h);
                // Holds one int per pixel and is filled by the model with the person mask; a
                // 1080×1350 photo needs 1,458,000 entries.
                int[] pixels_person = new int[w * h];
                person.GetPersonRectRefineContour(originalBitmap, faceInfo, pixels_person);
                tempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // The mask pixels become an ARGB_8888 bitmap of the same size, so applyMask can
                // combine it with the original at w×h.
                tempBitmap.setPixels(pixels_person, 0, w, 0, 0, w, h);
                maskBitmap = BitmapUtils.applyMask(SpiralEditPhotoActivity.this, originalBitmap, tempBitmap, w, h);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed while the worker ran; Glide refuses a
                        // destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        maskImage.setImageBitmap(maskBitmap);
                        postImage.setImageBitmap(originalBitmap);

                        // Applies the first saved neon item as a default once the cut-out is
                        // ready. With no records the neon layers stay empty, and the progress bar
                        // is hidden either way.
                        List<ImageDto> portraits = SQLite.select().from(ImageDto.class).queryList();
                        if (portraits.size() > 0) {
                            applyNeonPair(portraits.get(0));
                        }
                        findViewById(photoeditor.com.makeupeditor.R.id.progress_bar).setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    public NcnnModel createPersonModel() {
        NcnnModel person = new NcnnModel();
        // The returned path is used as the folder that holds both model files. This runs on the
        // worker thread on every segmentation.
        String mPath = AssetCopier.copyAssets(this, "modle", new String[]{"person.bin", "person.proto"});
        person.InitPerson(mPath + "/person.proto", mPath + "/person.bin");
        return person;
    }

    /**
     * Resets both tools to iconColor, then colours the given icon and text with themeSelectColor,
     * so only one tool looks selected.
     */
    public void highlightTool(ImageView imageView, TextView textView) {
        neonText.setTextColor(getColor(photoeditor.com.makeupeditor.R.color.iconColor));
        backgroundText.setTextColor(getColor(photoeditor.com.makeupeditor.R.color.iconColor));

        neonIcon.setColorFilter(getColor(photoeditor.com.makeupeditor.R.color.iconColor));
        backgroundIcon.setColorFilter(getColor(photoeditor.com.makeupeditor.R.color.iconColor));

        imageView.setColorFilter(getColor(photoeditor.com.makeupeditor.R.color.themeSelectColor));
        textView.setTextColor(getColor(photoeditor.com.makeupeditor.R.color.themeSelectColor));
    }

    public void loadNeonItems(SpiralCategory category) {
        // A new adapter is built for each category, and picking an item sends its ImageDto
        // straight to applyNeonPair.
        itemRecycler.setAdapter(new PortraitAdapter2(new PortraitAdapter2.OnPortraitSelectedListener() {
            @Override
            public void onSelected(ImageDto portrait, int position) {
                applyNeonPair(portrait);
            }
        }, this, category.loadCatimages()));

    }

    public void loadBgItems(CategoryDto category) {
        bgRecycler.setAdapter(new PortraitAdapter(new PortraitAdapter.OnPortraitListener() {
            @Override
            public void onItemSelected(DownloadDto frame, int position) {
                // PortraitAdapter passes the stored download, which can be null; loadPostImage
                // then leaves the photo unchanged.
                loadPostImage(frame, position);
            }
        }, this, category.loadImages()));

    }

    public final void loadPostImage(DownloadDto frame, int position) {
        RequestManager reqBuilder = Glide.with(this);

        // A null frame or path is ignored, so postImage keeps whatever it shows.
        if (frame != null && frame.getDownloadPath() != null) {
            reqBuilder.load(new File(frame.getDownloadPath())).into(postImage);
        }
    }

    public final void applyNeonPair(ImageDto portrait) {
        // Each layer loads from the item's stored path, the back path into backCollage and the
        // front path into frontCollage.
        Glide.with(this).load(portrait.getDownloadBackPath()).into(backCollage);
        Glide.with(this).load(portrait.getDownloadFrontPath()).into(frontCollage);
    }



    @Override
    public void onBackPressed() {
        // Back goes through the exit dialog instead of closing at once.
        showExitDialog();
    }

    public static final class BackCollageHolder {
        private BackCollageHolder() {
        }

        public final CollageView getBackCollage() {
            return backCollage;
        }
    }
}
