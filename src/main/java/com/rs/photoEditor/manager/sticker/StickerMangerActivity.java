/*
 * Lists sticker categories with a detail pane for one category on the same screen. It lets the
 * user download a category's images, after a rewarded ad for locked ones, and return the chosen
 * category to the caller. loadStickers checks connectivity, asks StickerLoader to fetch, then
 * fills the list from the stored StickerResponse rows; list callbacks open the detail pane, start
 * a download or finish with result code 200. listLayout and detailLayout swap with scale-and-fade
 * animations through showView and hideView, and onBackPressed closes the detail pane before
 * leaving. The unlocked flag, set from DownloadItem rows in showDetail and by the download
 * listener, decides whether the detail action downloads or returns the category.
 */
package com.rs.photoEditor.manager.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bd.ActionCallback;

import com.bumptech.glide.Glide;

import java.util.List;

import ads.AdsManager;

import feedback.UnlockDialog;

import interpolator.AnimInterpolator;

import photoeditor.com.makeupeditor.R;

import database.DataManager;

import sticker.DownloadItem;
import sticker.DownloadItemTable;
import sticker.StickerImageItem;
import sticker.StickerImageTable;
import sticker.StickerResponse;

import app.sticker.StickerLoadCallback;
import app.sticker.StickerLoader;

import think.outside.the.box.callback.RewardAdsCallback;
import think.outside.the.box.ui.BaseActivity;

import ui.sticker.CategoryAdapter;
import ui.sticker.ImageStickerAdapter;

import download.DownloadInfo;
import download.DownloadManager;
import download.DownloadRequest;

public class StickerMangerActivity extends BaseActivity {

    private RecyclerView stickerRecycler;
    private LinearLayout noInternetLayout;
    private Toolbar toolbar;
    private StickerLoader loader;
    private CategoryAdapter stickerAdapter;

    private AppCompatButton tryAgainButton;

    /**
     * Activity used for the progress dialog, toasts, drawables and the category adapter; assigned
     * in onCreate before initViews runs.
     */
    private Activity context;

    private RelativeLayout listLayout;
    private RelativeLayout detailLayout;
    private ImageView detailImage;
    private TextView detailCategoryText;
    private TextView detailCountText;
    private RecyclerView detailRecycler;
    /**
     * Clickable area of the detail pane's action; freeText is its label.
     */
    private RelativeLayout detailActionLayout;
    private TextView freeText;

    /**
     * Kept in a field so the reward-ad callback can dismiss the dialog after the ad closes.
     */
    UnlockDialog adLoader;
    /**
     * True when every image of the category shown in the detail pane has a stored row; read by the
     * detail action's click listener.
     */
    boolean unlocked = false;

    private void initViews() {
        stickerRecycler = findViewById(R.id.recycler_view);
        noInternetLayout = findViewById(R.id.nointernet);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Stickers");


        tryAgainButton = findViewById(R.id.tryagian);
        listLayout = findViewById(R.id.layoutManager);
        detailLayout = findViewById(R.id.layoutDetail);

        detailImage = findViewById(R.id.imageView);
        detailCategoryText = findViewById(R.id.txtCatname);
        detailCountText = findViewById(R.id.txtCount);
        detailRecycler = findViewById(R.id.recylerSticker);
        detailActionLayout = findViewById(R.id.btnDownload);
        freeText = findViewById(R.id.txtFree);


        // The screen starts on the category list with the detail pane gone.
        detailLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing unless v is VISIBLE. A laid-out view shrinks to zero scale and fades out over
     * 250 ms, then is set GONE when the animation ends. A view not yet laid out, or shown in the
     * layout editor, is set GONE at once. Scale and alpha stay at zero afterwards, and showView
     * resets them before showing the view again.
     */
    public void hideView(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(v) && !v.isInEditMode()) {
                v.animate()
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .alpha(0.0f)
                        .setDuration(250)
                        .setInterpolator(new AnimInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                v.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                v.setVisibility(View.GONE);
                            }
                        });
            } else {
                v.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Label for a locked category: "Unlock" with the play icon drawn to the left of the text.
     */
    public void showUnlockWithIcon() {
        freeText.setText("Unlock");
        Drawable right = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
        freeText.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
    }

    /**
     * Label once all images are stored; clears any icon left by showUnlockWithIcon.
     */
    public void showUseButton() {
        freeText.setText("USE");
        freeText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Label for a free category not yet downloaded: "Unlock" with no icon.
     */
    public void showUnlockNoIcon() {
        freeText.setText("Unlock");
        freeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Reloads the category's images from the database before queuing, so it works for categories
     * never opened in the detail pane, as when started from the list's try action. It then queues
     * one download per image with a shared listener.
     */
    public void downloadSticker(StickerResponse sticker) {

        List<StickerImageItem> stickerImageItems = DataManager.select().from(StickerImageItem.class).where(StickerImageTable.catIdProperty.eq(sticker.getId())).queryList();
        sticker.setImages(stickerImageItems);

        // Not cancelable; dismissed on the first error or when every image has a row.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("Downloading..");
        dialog.show();


        DownloadRequest request = new DownloadRequest() {

            @Override
            protected void onCompleted(DownloadInfo downloadInfo) {
                DownloadItem downloadItem = new DownloadItem(sticker.getId(),downloadInfo.getPath());
                // A retry completes files stored before: one row per file.
                if (DataManager.select().from(DownloadItem.class).where(DownloadItemTable.downloadPathProperty.eq(downloadInfo.getPath())).queryList().isEmpty()) {
                    downloadItem.save();
                }
                List<DownloadItem> items = DataManager.select().from(DownloadItem.class).where(DownloadItemTable.catIdProperty.eq(sticker.getId())).queryList();
                // all images of the category are stored
                if (items.size() == sticker.getImages().size()){
                    dialog.dismiss();
                    // Marks the category usable: the detail label switches to USE, and the list
                    // adapter is told its data changed.
                    unlocked = true;
                    showUseButton();
                    stickerAdapter.notifyDataSetChanged();

                }
                // Integer percentage of images stored, for example 5 rows out of 12 images give
                // 500 / 12 = 41.
                dialog.setProgress((items.size()*100)/sticker.getImages().size());
                Log.e("TAG", "completed: "+ downloadInfo.getUrl()+ "  "+items.size()+"   "+downloadInfo.getTag() );
            }

            @Override
            protected void onError(DownloadInfo downloadInfo, Throwable throwable) {
                Log.e("TAG", "error: "+ throwable.getMessage() );
                dialog.dismiss();
                // Rows saved before the error stay, so a retry records only files whose paths are
                // not yet stored.
                Toast.makeText(context, "Please retry!", Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onPaused(DownloadInfo downloadInfo, int i, int i2) {

            }

            @Override
            protected void onPending(DownloadInfo downloadInfo, int i, int i2) {

            }

            @Override
            protected void onProgress(DownloadInfo downloadInfo, int i, int i2) {

            }

            @Override
            protected void onWarn(DownloadInfo downloadInfo) {

            }
        };

        for (StickerImageItem detail:sticker.getImages()){
            String filename = getFileName(detail.getImageUrl());
            // The target path is the app's files directory, then a folder named after the
            // category, then the file name taken from the URL; the tag is the image id.
            DownloadManager.getInstance().create(detail.getImageUrl()).setPath( getFilesDir().getAbsolutePath()+ "/"+sticker.getCategoryName()+"/"+filename, false)
                    .setTag(detail.getId()).setListener(request).asQueueTask().enqueue();
            DownloadManager.getInstance().start(request,true);
        }

    }

    @Override
    public void onBackPressed() {
        // Back from the detail pane returns to the list instead of leaving the activity.
        if (detailLayout.getVisibility() == View.VISIBLE) {
            showView(listLayout);
            hideView(detailLayout);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_manger);
        // Set before initViews and loadStickers, which reach it through the adapter, dialogs and
        // drawables.
        context = this;
        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The loader must exist before loadStickers, which calls it.
        loader = new StickerLoader(this);
        loadStickers();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * With no active network, this shows the no-internet layout and wires the retry button to call
     * this method again. Otherwise it hides that layout and asks the loader to fetch categories.
     * The listener is built first so the adapter created in onLoaded can use it.
     */
    public void loadStickers() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network.
        if (info == null) {
            noInternetLayout.setVisibility(View.VISIBLE);
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadStickers();
                }
            });
        } else {
            noInternetLayout.setVisibility(View.GONE);
            CategoryAdapter.CategoryListener listener = new CategoryAdapter.CategoryListener() {
                @Override
                public void onCategoryClick(StickerResponse sticker) {
                    showDetail(sticker);
                }

                @Override
                public void onUseClick(StickerResponse sticker, int pos) {

                    // Returns the category to the caller with result code 200 under the
                    // "StickerResponse" key, then closes.
                    Intent returnIntent=new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("StickerResponse",sticker);
                    returnIntent.putExtras(bundle);
                    setResult(200,returnIntent);
                    finish();
                }

                @Override
                public void onTryClick(StickerResponse sticker, int pos) {
                    // Categories with lock 1 need a rewarded ad before downloading; any other
                    // value downloads at once.
                    if (sticker.getLock() == 1) {

                        adLoader = new UnlockDialog().showImage(StickerMangerActivity.this, sticker.getCaturl(),false)
                                .setListener(new ActionCallback() {
                                    public void onDismiss() {
                                    }

                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onUseClick() {
                                    }

                                    @Override
                                    public void onUnlockClick() {
                                        // A failed ad closes the dialog without downloading, and a
                                        // reward closes it and starts the download. If neither
                                        // flag is set, the dialog stays open.
                                        AdsManager.showRewardAd(StickerMangerActivity.this,(rewarded, failed)->{
                                            if (failed){
                                                adLoader.dismiss();
                                            }else if (rewarded){
                                                adLoader.dismiss();
                                                downloadSticker(sticker);
                                            }
                                        });
                                    }
                                });
                        adLoader.show2();
                    } else {
                        downloadSticker(sticker);
                    }
                }
            };

            loader.loadStickers(new StickerLoadCallback() {
                @Override
                public void onLoaded() {
                    // Reads every stored category rather than a result passed to the callback, so
                    // the list shows whatever the database holds after loading.
                    List<StickerResponse> stickers = DataManager.select().from(StickerResponse.class).queryList();
                    stickerAdapter = new CategoryAdapter(context, stickers);
                    stickerAdapter.setListener(listener);
                    stickerRecycler.setAdapter(stickerAdapter);
                }
            });
        }
    }

    /**
     * Fills the detail pane from the database and swaps it in for the list. Comparing stored
     * DownloadItem rows with the image count sets both the action label and the unlocked flag:
     * equal means USE; otherwise it shows Unlock, with the play icon for lock 1 or plain. Each
     * call replaces the action's click listener, so it acts on the category last shown.
     */
    public void showDetail(StickerResponse sticker) {
        Log.e("TAG", "initDetail: " + sticker.getCaturl() + "  ");
        showView(detailLayout);
        hideView(listLayout);
        Glide.with(this).load(sticker.getCaturl()).into(detailImage);
        detailCategoryText.setText(sticker.getCategoryName());
        List<StickerImageItem> stickerImageItems = DataManager.select().from(StickerImageItem.class).where(StickerImageTable.catIdProperty.eq(sticker.getId())).queryList();
        // Keeps the loaded images on the object that the USE action passes back to the caller.
        sticker.setImages(stickerImageItems);
        detailCountText.setText(stickerImageItems.size() + " stickers");
        detailRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        detailRecycler.setAdapter(new ImageStickerAdapter(this, stickerImageItems));
        List<DownloadItem> items = DataManager.select().from(DownloadItem.class).where(DownloadItemTable.catIdProperty.eq(Integer.valueOf(sticker.getId()))).queryList();

        // A category with no images matches zero rows and shows USE.
        if (items.size() == stickerImageItems.size()) {
            unlocked = true;
            showUseButton();
        } else {
            unlocked = false;
            if (sticker.getLock() == 1) {
                showUnlockWithIcon();
            } else {
                showUnlockNoIcon();
            }
        }

        detailActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!unlocked) {
                    if (sticker.getLock() == 1) {
                        adLoader = new UnlockDialog().showImage(StickerMangerActivity.this, sticker.getCaturl(),false)
                                .setListener(new ActionCallback() {
                                    public void onDismiss() {
                                    }

                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onUseClick() {
                                    }

                                    @Override
                                    public void onUnlockClick() {
                                        AdsManager.showRewardAd(StickerMangerActivity.this, new RewardAdsCallback() {
                                            @Override
                                            public void onClose(boolean rewarded, boolean failed) {
                                                if (rewarded){
                                                    adLoader.dismiss();
                                                    downloadSticker(sticker);
                                                }
                                                adLoader.dismiss();
                                            }
                                        });
                                    }
                                });
                        adLoader.show2();
                    } else {
                        downloadSticker(sticker);
                    }
                } else {

                    Intent returnIntent=new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("StickerResponse",sticker);
                    returnIntent.putExtras(bundle);
                    setResult(200,returnIntent);
                    finish();
                }
            }
        });
    }

    /**
     * Does nothing if v is already VISIBLE. A laid-out view is set to zero scale and alpha, then
     * grows and fades in over 250 ms, becoming VISIBLE as the animation starts. Otherwise the view
     * is shown at once with scale and alpha back at 1, undoing what hideView left.
     */
    public void showView(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            if (ViewCompat.isLaidOut(v) && !v.isInEditMode()) {
                v.setAlpha(0.0f);
                v.setScaleY(0.0f);
                v.setScaleX(0.0f);
                v.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setDuration(250)
                        .setInterpolator(new AnimInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                v.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                v.setVisibility(View.VISIBLE);
                v.setAlpha(1.0f);
                v.setScaleY(1.0f);
                v.setScaleX(1.0f);
            }

        }
    }

    /**
     * Returns the text after the last '/', for example "x/y/heart.png" gives "heart.png". With no
     * '/', lastIndexOf gives -1 and the whole string comes back.
     */
    protected String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1, url.length());
    }
}
