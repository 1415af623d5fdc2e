/*
 * Lists drip items in a row that underlines the selected one. Each item is shown from its cached
 * file when a DownloadDrip record with an existing file matches its name; otherwise it is shown
 * from its URL with a lock or download badge. Every bind builds a FileDownloader listener and
 * passes it to a DripItemClickListener. That listener downloads free items directly, and locked
 * ones are unlocked first through the dialog and DripItemActionCallback. When a download
 * completes, a record is saved, and either the host gets it through DripItemSelectListener or the
 * dialog's use button appears.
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

import app.drip.DownloadDrip;
import app.drip.DripItem;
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

public class DripItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    List<DripItem> items;
    /**
     * Set on every tap by DripItemClickListener; the completion handler checks its lock value.
     */
    DripItem selectedItem;
    DripItemSelectListener listener;
    private int mode;
    List<DownloadDrip> downloadedItems = new ArrayList<>();
    boolean enabled, proEnabled;
    /**
     * Index of the underlined row; 0 at start, so the first row is underlined before any tap.
     */
    int selectedPosition = 0;

    /**
     * True unless an unlock ad is showing or was declined. The completion handler shows the use
     * button for a locked item only while it is true.
     */
    boolean downloading = true;

    /**
     * Dialog of the last locked item tapped, or null.
     */
    UnlockDialog downloader;
    public DripItemAdapter(DripItemSelectListener listener, Activity activity, List<DripItem> items) {
        this.items = items;
        this.mode = MODE_GALLERY;
        this.enabled = true;
        this.listener = listener;
        this.activity = activity;
        downloadedItems = SQLite.select().from(DownloadDrip.class).queryList();
    }

   /**
    * Returns the first saved record whose name equals the item's name, or null. Records are
    * reloaded on every call so that one saved by a just-finished download is found. A matching
    * record whose file is gone is skipped, and the search goes on to later records of the same name.
    */
   public DownloadDrip findDownloaded(DripItem portraitItem) {


        downloadedItems = SQLite.select().from(DownloadDrip.class).queryList();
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
        // One listener per bind, holding this bind's holder and position; it runs only after a
        // click listener attaches it to a task.
        FileDownloadSampleListener listener = new FileDownloadSampleListener() {

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);

                Log.e("DripItem", "completed: " + task.getPath());
                ((DripItemViewHolder)holder).progressBar.setVisibility(View.GONE);

                // The record takes the name of the item bound at this position, and
                // findDownloaded matches on that name.
                DownloadDrip drip = new DownloadDrip();
                drip.setDownloadPath(task.getPath());
                drip.setName(items.get(position).getName());
                drip.save();

                    // A free item is refreshed and its reloaded record sent to the host. A locked
                    // item instead gets the use button, but only while a dialog exists and
                    // downloading is true.
                    if (selectedItem.getLock() == 0){
                        notifyDataSetChanged();
                        DripItemAdapter.this.listener.onSelected(findDownloaded(selectedItem),position);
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
                Log.e("DripItem", "connected: " + task.getId());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable reason) {
                super.error(task, reason);

                Log.e("DripItem", reason + "\nerror: "+ TextUtil.substringBetween(reason.getMessage(), "There is an another running task(", ") with the same downloading path"));
                // pause the other task that already downloads to the same path
                try {
                    // A message containing text between these markers yields a task id that is
                    // parsed and paused. Any failure in that step is caught and dropped.
                    if (TextUtil.substringBetween(reason.getMessage(), "There is an another running task(", ") with the same downloading path")!=null){
                        FileDownloader.getImpl().pause(Integer.parseInt(TextUtil.substringBetween(reason.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                }catch (Exception e){

                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int completedBlocks, int progress) {
                super.paused(task, completedBlocks, progress);
                Log.e("DripItem", "paused: ");
            }

            @Override
            protected void pending(BaseDownloadTask task, int completedBlocks, int progress) {
                super.pending(task, completedBlocks, progress);
                Log.e("DripItem", "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask task, int completedBlocks, int progress) {
                super.progress(task, completedBlocks, progress);
                Log.e("DripItem", "progress: ");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e("DripItem", "warn: "+ task.getUrl());
            }
        };

        // Not found means no record of this name has a file on disk, so the URL is shown with a
        // badge.
        if (findDownloaded(items.get(position)) == null){
            ((DripItemViewHolder)holder).proLayout.setVisibility(View.VISIBLE);
            // A lock value of 1 shows the pro text and hides the crown; any other value shows the
            // download icon.
            if (items.get(position).getLock() == 1){
                ((DripItemViewHolder)holder).crownImage.setImageResource(R.drawable.ic_crown);
                ((DripItemViewHolder)holder).crownImage.setVisibility(View.GONE);
                ((DripItemViewHolder)holder).proText.setVisibility(View.VISIBLE);
            }else {
                ((DripItemViewHolder)holder).crownImage.setImageResource(R.drawable.ic_default_download);
                ((DripItemViewHolder)holder).crownImage.setVisibility(View.VISIBLE);
                ((DripItemViewHolder)holder).proText.setVisibility(View.GONE);
            }
            Picasso.get().load(items.get(position).getUrl()).resize(100,100).into(((DripItemViewHolder)holder).frameImage);

        }else{
            ((DripItemViewHolder)holder).proLayout.setVisibility(View.GONE);
            // The second findDownloaded call reloads the records; it finds the same record unless
            // the file was removed in between.
            Picasso.get().load(new File(findDownloaded(items.get(position)).getDownloadPath())).resize(100,100).into(((DripItemViewHolder)holder).frameImage);
        }

        // Each bind replaces the row's click listener, so the listener always carries the latest
        // position and download listener.
        holder.itemView.setOnClickListener(
                 new DripItemClickListener(this, position, holder, listener)
        );

        // Only the selected row keeps its underline and progress bar; every other row has its
        // spinner hidden and its underline made invisible.
        if (selectedPosition == position)
            ((DripItemViewHolder)holder).lineView.setVisibility(View.VISIBLE);
        else {
            ((DripItemViewHolder)holder).progressBar.setVisibility(View.GONE);
            ((DripItemViewHolder)holder).lineView.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public DripItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DripItemViewHolder(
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
     * Row views are looked up once, when the row is inflated.
     */
    public class DripItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage, crownImage;
        public View lineView ;
        public FrameLayout proLayout;
        public TextView proText;
        public ProgressBar progressBar ;

        public DripItemViewHolder(View itemView, boolean proEnabled) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_image);
            crownImage = itemView.findViewById(R.id.ivCrown);
            lineView = itemView.findViewById(R.id.ivLine);
            proLayout = itemView.findViewById(R.id.layoutPro);
            proText  =  itemView.findViewById(R.id.proImage);
            progressBar = itemView.findViewById(R.id.progrsss);
        }
    }

    /**
     * Receives the selected item's record, null if its file is missing, and its adapter position.
     */
    public interface DripItemSelectListener {
        void onSelected(DownloadDrip drip, int position);
    }
}
