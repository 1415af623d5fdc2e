/*
 * Lists drip background images. An item is shown from its cached file when a saved
 * DownloadMelveTorDto record with an existing file matches its name; otherwise it is shown from
 * its URL with a lock or download badge. Each bind builds a FileDownloader listener for the row
 * and hands it to a DripBagClickListener. That listener downloads free items at once and sends
 * locked ones through the unlock dialog and DripBagActionCallback. On completion a record is
 * saved, and the host is told through DripBagSelectListener or the dialog's use button is enabled.
 * selectedItem, downloading and downloader are written by those two classes and read here.
 */
package com.syneNo.editor.drip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvetor.DownloadMelveTorDto;
import app.melvetor.ImageItemDto;
import app.editor.TextUtil;
import feedback.UnlockDialog;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

public class DripBagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public Activity activity;
    List<ImageItemDto> items;
    /**
     * Item of the last tapped row, set by DripBagClickListener before any download; the completion
     * handler reads its lock value.
     */
    ImageItemDto selectedItem;
    DripBagSelectListener listener;
    private int mode;
    /**
     * Replaced by a fresh database query on every findDownloaded call.
     */
    List<DownloadMelveTorDto> downloadedItems = new ArrayList<>();
    boolean enabled, proEnabled;


    /**
     * Starts true. It is false while an unlock ad is showing or after an ad that did not unlock,
     * and a locked item's finished download updates the dialog only while it is true.
     */
    boolean downloading =  true;
    /**
     * Unlock dialog of the last locked item tapped; null until one is tapped.
     */
    UnlockDialog downloader;

    public DripBagAdapter(DripBagSelectListener listener, Activity activity, List<ImageItemDto> items) {
        this.items = items;
        this.mode = MODE_GALLERY;
        this.enabled = true;
        downloadedItems = SQLite.select().from(DownloadMelveTorDto.class).queryList();
        this.listener = listener;
        this.activity = activity;
    }

   /**
    * Returns the first record with the item's name whose file exists, or null. It reloads records
    * on each call and skips name matches whose file is missing.
    */
   public DownloadMelveTorDto findDownloaded(ImageItemDto portraitItem) {


        downloadedItems = SQLite.select().from(DownloadMelveTorDto.class).queryList();
        if (downloadedItems == null)
            return null;
        for (int i = 0; i < downloadedItems.size(); i++) {
            if (portraitItem.getName().equals(downloadedItems.get(i).getName())){
                if (new File(downloadedItems.get(i).getDownloadPath()).exists()){
                    return downloadedItems.get(i);
                }else{
                    continue;
                }

            }
        }
        return null;
    }
    public static final int MODE_GALLERY = 0;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        ImageItemDto item = items.get(position);
        // Built anew on each bind, so its callbacks update this bind's holder and row; it only
        // runs once a click listener registers it on a task.
        FileDownloadSampleListener listener = new FileDownloadSampleListener() {

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);

                Log.e("DripBag", "completed: " + task.getPath());
                ((DripBagViewHolder)holder).progressBar.setVisibility(View.GONE);

                // As in the drip list, the record is named after the item bound at this position,
                // not the currently selected one.
                DownloadMelveTorDto drip = new DownloadMelveTorDto();
                drip.setDownloadPath(task.getPath());
                drip.setName(item.getName());
                drip.save();


                // For a free item, all rows are refreshed so this one shows its file, and the new
                // record is passed to the host. For a locked item, the rows are refreshed and the
                // use button shown only while a dialog exists and downloading is true.
                if (selectedItem.getLock() == 0){
                    notifyDataSetChanged();
                    DripBagAdapter.this.listener.onSelected(findDownloaded(selectedItem),position);
                }else{
                    if (downloader != null && downloading){
                        notifyDataSetChanged();
                        downloader.showUseButton();
                    }
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String eTag, boolean isChunked, int connectionCount, int totalId) {
                super.connected(task, eTag, isChunked, connectionCount, totalId);
                Log.e("DripBag", "connected: " + task.getId());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable reason) {
                super.error(task, reason);

                Log.e("DripBag", reason + "\nerror: "+ TextUtil.substringBetween(reason.getMessage(), "There is an another running task(", ") with the same downloading path"));
                // pause the other task that already downloads to the same path
                try {
                    // If the message holds text between these two fixed markers, that text is
                    // parsed as a task id and that task is paused. Any parse or pause exception is
                    // swallowed, so the error only gets logged.
                    if (TextUtil.substringBetween(reason.getMessage(), "There is an another running task(", ") with the same downloading path")!=null){
                        FileDownloader.getImpl().pause(Integer.parseInt(TextUtil.substringBetween(reason.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                }catch (Exception e){

                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int completedBlocks, int progress) {
                super.paused(task, completedBlocks, progress);
                Log.e("DripBag", "paused: ");
            }

            @Override
            protected void pending(BaseDownloadTask task, int completedBlocks, int progress) {
                super.pending(task, completedBlocks, progress);
                Log.e("DripBag", "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int completedBlocks, int progress) {
                super.progress(task, completedBlocks, progress);
                Log.e("DripBag", "progress: ");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e("DripBag", "warn: "+ task.getUrl());
            }
        };

        // Each findDownloaded call queries the database and checks the file, and the downloaded
        // branch calls it again.
        if (findDownloaded(item) == null){
            ((DripBagViewHolder)holder).proLayout.setVisibility(View.VISIBLE);
            // Locked items show the pro text with the crown hidden; free items show the download
            // icon instead.
            if (item.getLock() == 1){
                ((DripBagViewHolder)holder).crownImage.setImageResource(R.drawable.ic_crown);
                ((DripBagViewHolder)holder).crownImage.setVisibility(View.GONE);
                ((DripBagViewHolder)holder).proText.setVisibility(View.VISIBLE);
            }else {
                ((DripBagViewHolder)holder).crownImage.setImageResource(R.drawable.ic_default_download);
                ((DripBagViewHolder)holder).crownImage.setVisibility(View.VISIBLE);
                ((DripBagViewHolder)holder).proText.setVisibility(View.GONE);
            }
            // Not yet downloaded, so the thumbnail is fetched from the remote URL and scaled to
            // 100 by 100 pixels.
            Picasso.get().load(item.getUrl()).resize(100,100).into(((DripBagViewHolder)holder).frameImage);

        }else{
            ((DripBagViewHolder)holder).progressBar.setVisibility(View.GONE);
            ((DripBagViewHolder)holder).proLayout.setVisibility(View.GONE);
            // Already downloaded, so the cached file is shown and the progress bar and badge are
            // hidden.
            Picasso.get().load(new File(findDownloaded(item).getDownloadPath())).resize(100,100).into(((DripBagViewHolder)holder).frameImage);
        }

        // Replaces the previous click listener, binding this bind's position, holder and download
        // listener.
        holder.itemView.setOnClickListener(
                 new DripBagClickListener( this, position, holder, listener )
        );



    }

    @Override
    public DripBagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DripBagViewHolder(
                LayoutInflater.from(
                        parent.getContext()
                ).inflate(R.layout.item_portrait ,null),
                proEnabled
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the views of one row once, when the row is inflated.
     */
    public class DripBagViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage, crownImage;
        public FrameLayout proLayout;
        public TextView proText;
        public ProgressBar progressBar;

        public DripBagViewHolder(View itemView, boolean proEnabled) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_image);
            progressBar = itemView.findViewById(R.id.progrsss);
            crownImage = itemView.findViewById(R.id.ivCrown);
            proLayout = itemView.findViewById(R.id.layoutPro);
            proText   =  itemView.findViewById(R.id.proImage);
        }
    }
    /**
     * Receives the chosen item's saved record and its adapter position; the record is null when
     * the item's file is missing.
     */
    public interface DripBagSelectListener{
        void onSelected(DownloadMelveTorDto drip, int position);
    }
}
