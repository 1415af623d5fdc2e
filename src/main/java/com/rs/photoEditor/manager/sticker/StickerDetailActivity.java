/*
 * Shows one sticker category received through the intent, lists its images from the local
 * database, and lets the user download every image to app storage and then hand the category back
 * to the caller. onCreate loads the images into the StickerResponse and compares their count with
 * the stored DownloadItem rows to set the downloaded flag. Once downloaded, the action button
 * finishes with result code 200 and the category under the "StickerResponse" key; before that, it
 * runs downloadStickers. downloadStickers queues one download per image, and a shared listener
 * records each finished file and switches the button to USE when the counts match.
 */
package com.rs.photoEditor.manager.sticker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import photoeditor.com.makeupeditor.R;

import database.DataManager;

import download.DownloadInfo;
import download.DownloadManager;
import download.DownloadRequest;

import sticker.DownloadItem;
import sticker.DownloadItemTable;
import sticker.StickerImageItem;
import sticker.StickerImageTable;
import sticker.StickerResponse;

import think.outside.the.box.ui.BaseActivity;

import ui.sticker.ImageStickerAdapter;

public class StickerDetailActivity extends BaseActivity {

    private Toolbar toolbar;
    private ImageView imageView;
    private TextView categoryNameText;
    private TextView countText;
    private RecyclerView stickerRecycler;

    private Button actionButton;
    StickerResponse sticker;
    Context context;
    /**
     * Decides what the action button does; onCreate sets it from the stored rows, and the download
     * listener sets it true once every image has a row.
     */
    boolean downloaded = false;

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        imageView = findViewById(R.id.imageView);
        categoryNameText = findViewById(R.id.txtCatname);
        countText = findViewById(R.id.txtCount);
        stickerRecycler = findViewById(R.id.recylerSticker);
        actionButton = findViewById(R.id.btnDownload);
        // The listener reads sticker only when clicked, and onCreate assigns it after initViews
        // returns.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!downloaded){
                    downloadStickers(sticker);
                }else {
                    Intent returnIntent=new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("StickerResponse",sticker);
                    returnIntent.putExtras(bundle);
                    // Hands the category back with result code 200 under the same
                    // "StickerResponse" key it arrived with.
                    setResult(200,returnIntent);
                    finish();
                }
            }
        });
    }


    /**
     * Queues one download per image of sticker, all sharing one listener. sticker.getImages() must
     * already hold the database images, as onCreate sets them, because both the loop and the
     * completion count use that list.
     */
    public void downloadStickers(StickerResponse sticker) {

        // Not cancelable, so the user stays until it is dismissed on the first error or once every
        // image has a row.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("Downloading..");
        dialog.show();


        DownloadRequest request = new DownloadRequest() {

            @Override
            protected void onCompleted(DownloadInfo downloadInfo) {
                // The row ties the category id to the local file path; the path lookup below keeps
                // this to one row per file.
                DownloadItem downloadItem = new DownloadItem(sticker.getId(),downloadInfo.getPath());
                // A retry completes files stored before: one row per file.
                if (DataManager.select().from(DownloadItem.class).where(DownloadItemTable.downloadPathProperty.eq(downloadInfo.getPath())).queryList().isEmpty()) {
                    downloadItem.save();
                }
                List<DownloadItem> items = DataManager.select().from(DownloadItem.class).where(DownloadItemTable.catIdProperty.eq(sticker.getId())).queryList();
                // all images of the category are stored
                if (items.size() == sticker.getImages().size()){
                    dialog.dismiss();
                    downloaded = true;
                    actionButton.setText("USE");

                }
                // Percentage of images stored, by integer division: 3 rows out of 8 images give
                // 300 / 8 = 37.
                dialog.setProgress((items.size()*100)/sticker.getImages().size());
                Log.e("TAG", "completed: "+ downloadInfo.getUrl()+ "  "+items.size()+"   "+downloadInfo.getTag() );
            }

            @Override
            protected void onError(DownloadInfo downloadInfo, Throwable throwable) {
                Log.e("TAG", "error: "+ throwable.getMessage() );
                dialog.dismiss();
                // Files finished before the error keep their rows, so a later press only adds rows
                // for paths not yet recorded.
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
            // Each file goes under the app's private files directory, in a folder named after the
            // category, and is tagged with the image id.
            DownloadManager.getInstance().create(detail.getImageUrl()).setPath( getFilesDir().getAbsolutePath()+ "/"+sticker.getCategoryName()+"/"+filename, false).setTag(detail.getId()).setListener(request).asQueueTask().enqueue();
            DownloadManager.getInstance().start(request,true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_sticker_detail);
        initViews();
        // Must follow initViews, which looks up the toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sticker = (StickerResponse) getIntent().getExtras().getSerializable("StickerResponse");
        Glide.with(this).load(sticker.getCaturl()).into(imageView);
        categoryNameText.setText(sticker.getCategoryName());
        List<StickerImageItem> stickerImageItems = DataManager.select().from(StickerImageItem.class).where(StickerImageTable.catIdProperty.eq(sticker.getId())).queryList();
        // Replaces the category's image list with the database rows, which downloadStickers
        // iterates and counts against.
        sticker.setImages(stickerImageItems);
        countText.setText(stickerImageItems.size()+" stickers");
        stickerRecycler.setLayoutManager(new GridLayoutManager(this,3));
        stickerRecycler.setAdapter(new ImageStickerAdapter(this, stickerImageItems));

        List<DownloadItem> items = DataManager.select().from(DownloadItem.class).where(DownloadItemTable.catIdProperty.eq(Integer.valueOf(sticker.getId()))).queryList();

        // The category counts as downloaded when the stored rows match the image count; a category
        // with no images gives 0 == 0 and shows USE.
        if (items.size() == stickerImageItems.size()){
            downloaded = true;
            actionButton.setText("USE");
        }else {
            downloaded = false;
            actionButton.setText("Download");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the text after the last '/': "a/b/star.png" gives "star.png". With no '/',
     * lastIndexOf gives -1, so the whole string comes back.
     */
    protected String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1, url.length());
    }
}
