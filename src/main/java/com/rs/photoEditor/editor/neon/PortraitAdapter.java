/*
 * Lists the background images of one category, each row showing either a remote thumbnail with a
 * lock or download badge, or the locally saved file once downloaded. An item counts as downloaded
 * when a DownloadDto record with its name points at a file that still exists. Each bind builds a
 * download listener for its row and hands it to a PortraitClickListener, which starts the download
 * or opens the unlock dialog. When a download completes, the listener saves the record and then
 * either reports it to OnPortraitListener or lets the unlock dialog show its use button. The
 * fields selectedItem, downloader and readyToDownload are shared with the click listener and its
 * dialog callback.
 */
package com.rs.photoEditor.editor.neon;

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

import app.editor.TextUtil;

import com.squareup.picasso.Picasso;

import feedback.UnlockDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.DownloadDto;
import model.ImageDto;

import photoeditor.com.makeupeditor.R;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

public class PortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    OnPortraitListener clickListener;
    List<ImageDto> items;
    boolean enabled;
    /**
     * Set by PortraitClickListener on each tap. The completion handler reads it, not the bound
     * row's item, to decide how a finished download is reported.
     */
    ImageDto selectedItem;

    /**
     * The unlock dialog opened for the current locked item; it stays null until a locked item is
     * tapped.
     */
    UnlockDialog downloader;
    List<DownloadDto> downloadedItems = new ArrayList<>();

    /**
     * PortraitDownloadCallback clears this while a reward ad is showing and sets it again when the
     * ad fails or pays out. A locked item's finished download only brings up the dialog's use
     * button while this is true.
     */
    boolean readyToDownload = true;
    boolean premiumFlag;

    private int selectedIndex;

    public PortraitAdapter(OnPortraitListener clickListener, Activity activity, List<ImageDto> items) {
        this.items = items;
        selectedIndex = 0;
        enabled = true;
        this.clickListener = clickListener;
        this.activity = activity;
        // This snapshot is replaced by findDownloaded, which reloads the table on every lookup.
        downloadedItems = SQLite.select().from(DownloadDto.class).queryList();
    }

    // Returns the stored download for this item, or null if it is missing or its file is gone
    public DownloadDto findDownloaded(ImageDto table) {
        // Reloaded on every call so a just-finished item is found. Every record with a matching
        // name is checked, so a later duplicate whose file exists is still returned.
        downloadedItems = SQLite.select().from(DownloadDto.class).queryList();
        if (downloadedItems == null) return null;
        for (DownloadDto d : downloadedItems) {
            if (table.getName().equals(d.getName())) {
                if (new File(d.getDownloadPath()).exists()) {
                    return d;
                } else {
                    continue;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageDto item = items.get(position);


        // Built per bind so its callbacks close over this row's holder, item and position. The
        // same object is given to FileDownloader for this row's task, both on a free tap and after
        // an unlock.
        FileDownloadSampleListener listener = new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask downloadInfo) {
                super.completed(downloadInfo);
                Log.e("NeonBag", "completed: " + downloadInfo.getPath());
                ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
                // The record is keyed by the item's name, the same key findDownloaded matches on,
                // so after this save the row counts as downloaded. For example, item "glow" is
                // stored with path <cache>/NeonBg/glow.png.
                DownloadDto downloadDto = new DownloadDto();
                downloadDto.setDownloadPath(downloadInfo.getPath());
                downloadDto.setName(item.getName());
                downloadDto.save();
                // A free selection is applied straight away. A locked one waits for the user to
                // press the dialog's use button, which PortraitDownloadCallback.onUseClick
                // handles.
                if (selectedItem.getLock() == 0) {

                    notifyDataSetChanged();
                    clickListener.onItemSelected(findDownloaded(selectedItem), position);
                } else {
                    if (downloader != null) {
                        if (readyToDownload) {
                            notifyDataSetChanged();
                            downloader.showUseButton();
                        }
                    }

                }
            }

            @Override
            protected void connected(BaseDownloadTask downloadInfo, String str, boolean fromBeginning, int headerLength, int contentLength) {
                super.connected(downloadInfo, str, fromBeginning, headerLength, contentLength);
                Log.e("NeonBag", "connected: " + downloadInfo.getId());

            }

            @Override
            protected void error(BaseDownloadTask downloadInfo, Throwable e) {
                super.error(downloadInfo, e);
                Log.e("NeonBag", e + "\n" + "error: " + TextUtil.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path"));
                // Pause the other task that already downloads to the same path
                try {
                    // When text is found between the two markers, it is parsed as the id of the
                    // other task on the same path, and that task is paused. A parse failure or any
                    // other exception is swallowed, leaving the error only logged.
                    if (TextUtil.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path") != null) {
                        FileDownloader.getImpl().pause(Integer.parseInt(TextUtil.substringBetween(e.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                } catch (Exception ignored) {

                }

            }

            @Override
            protected void paused(BaseDownloadTask downloadInfo, int progress, int speed) {
                super.paused(downloadInfo, progress, speed);
                Log.e("NeonBag", "paused: ");
            }

            @Override
            protected void pending(BaseDownloadTask downloadInfo, int progress, int speed) {
                super.pending(downloadInfo, progress, speed);
                Log.e("NeonBag", "pending: ");
            }

            @Override
            protected void progress(BaseDownloadTask downloadInfo, int progress, int speed) {
                super.progress(downloadInfo, progress, speed);
                Log.e("NeonBag", "progress: ");
            }

            @Override
            protected void warn(BaseDownloadTask downloadInfo) {
                super.warn(downloadInfo);
                Log.e("NeonBag", "warn: " + downloadInfo.getUrl());


            }
        };

        // Not yet on disk. A locked item (lock 1) shows the pro label with the crown icon hidden;
        // any other item shows the download icon and hides the label.
        if (findDownloaded(item) == null) {
            ((PortraitHolder) holder).proLayout.setVisibility(View.VISIBLE);
            if (item.getLock() == 1) {
              ((PortraitHolder) holder).crownIcon.setImageResource(R.drawable.ic_crown);
                ((PortraitHolder) holder).crownIcon.setVisibility(View.GONE);
                ((PortraitHolder) holder).proText.setVisibility(View.VISIBLE);
            } else {
              ((PortraitHolder) holder).crownIcon.setImageResource(R.drawable.ic_default_download);
               ((PortraitHolder) holder).crownIcon.setVisibility(View.VISIBLE);
                ((PortraitHolder) holder).proText.setVisibility(View.GONE);
            }
            Picasso.get()
                    .load(item.getUrl())
                    .resize(100, 100)
                    .into(((PortraitHolder) holder).frameImage);
        } else {
            ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
            ((PortraitHolder) holder).proLayout.setVisibility(View.GONE);
            // The local file replaces the remote URL, so a downloaded row shows its saved copy;
            // findDownloaded is queried again here to get the path.
            Picasso.get()
                    .load(new File(findDownloaded(item).getDownloadPath()))
                    .resize(100, 100)
                    .into(((PortraitHolder) holder).frameImage);

        }

        // The position is fixed at bind time. The click listener uses it both for items.get and as
        // the position reported to OnPortraitListener.
        holder.itemView.setOnClickListener(new PortraitClickListener(this, position, holder, listener));

    }

    @Override
    public PortraitHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PortraitHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_portrait, null), premiumFlag);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnPortraitListener {
        void onItemSelected(DownloadDto downloadDto, int position);
    }


    public class PortraitHolder extends RecyclerView.ViewHolder {

        public ImageView frameImage, crownIcon;
        public TextView proText;
        public ProgressBar progressBar;
        public FrameLayout proLayout;

        public PortraitHolder(View view, boolean premiumFlag) {

            super(view);
            crownIcon = view.findViewById(R.id.ivCrown);
            proText = view.findViewById(R.id.proImage);

            frameImage = view.findViewById(R.id.frame_image);
            progressBar = view.findViewById(R.id.progrsss);
            proLayout = view.findViewById(R.id.layoutPro);

        }


    }
}
