/*
 * Lists portrait items in a RecyclerView, loading each thumbnail from its saved file once a
 * download record with an existing file is found, or from its URL otherwise. A click on a
 * downloaded item hands its record to PortraitSelectListener. A click on a free item queues a
 * download into the cache's portrait folder, while a locked item first opens an UnlockDialog whose
 * reward-ad result starts the same download. Each bind builds a DownloadListener whose completed
 * callback saves a DownloadPortrait row, then either selects the item or shows the dialog's use
 * button. selectedItem, selectedPosition, unlockDialog and downloadEnabled are shared by the click
 * handler, the dialog callback and the download callbacks.
 */
package com.rs.photoEditor.editor.portrait;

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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.TextUtil;

import bd.ActionCallback;

import feedback.UnlockDialog;

import ads.AdsManager;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

import portrait.DownloadPortrait;
import portrait.Portrait;

import database.DataManager;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadInfo;
import download.DownloadRequest;

public class PortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Portrait> items;
    PortraitSelectListener listener;
    boolean enabled;
    /**
     * Cached download records, filled in the constructor and replaced on every
     * findDownloadedPortrait call.
     */
    List<DownloadPortrait> downloadedPortraits = new ArrayList<>();
    private int state;
    /**
     * Row that draws the selection line and may keep its progress bar visible; it starts at the
     * first row and each click sets it.
     */
    int selectedPosition = 0;
    /**
     * Item of the latest click; the dialog callbacks and the reward download read it when they
     * run, not when the dialog opened.
     */
    Portrait selectedItem;
    public Activity activity;
    /**
     * Created on each click on a locked item that is not yet downloaded; completed only uses it
     * when it is non-null.
     */
    UnlockDialog unlockDialog;
    /**
     * Cleared while a reward ad is pending or declined, so a download finishing then does not show
     * the use button; set again when the ad fails or rewards.
     */
    boolean downloadEnabled = true;
    boolean showBadge;

    public PortraitAdapter(PortraitSelectListener listener, Activity activity, List<Portrait> items) {
        this.items = items;
        state = 0;
        enabled = true;
        this.listener = listener;
        this.activity = activity;
        // This only seeds the field, because findDownloadedPortrait overwrites it on every lookup.
        downloadedPortraits = DataManager.select().from(DownloadPortrait.class).queryList();
    }

    /**
     * Re-reads every DownloadPortrait row on each call, so records saved since construction are
     * seen. Matching is by name only: a row whose name matches but whose file is gone is skipped,
     * and the search goes on to later rows of the same name.
     */
    public DownloadPortrait findDownloadedPortrait(Portrait p) {
        downloadedPortraits = DataManager.select().from(DownloadPortrait.class).queryList();
        if (downloadedPortraits == null) {
            return null;
        }
        for (DownloadPortrait t : downloadedPortraits) {
            if (p.getName().equals(t.getName())) {
                if (new File(t.getDownloadPath()).exists()) {
                    return t;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A new listener is built on every bind and captures this holder and position. Its name
        // shadows the selection listener field, which is why completed goes through
        // PortraitAdapter.this.
        DownloadListener listener = new DownloadListener() {

            @Override
            protected void completed(DownloadInfo downloadInfo) {
                super.completed(downloadInfo);
                Log.e("Portarait", "completed: " + downloadInfo.getPath());
                ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
                // The record takes its name from the item bound at this position, not from
                // selectedItem as it stands when the download finishes.
                Portrait item = items.get(position);
                DownloadPortrait t = new DownloadPortrait();
                t.setDownloadPath(downloadInfo.getPath());
                t.setName(item.getName());
                // Saving under the item's name is what lets findDownloadedPortrait, and so the
                // bind below, treat the item as downloaded from now on.
                t.save();
                // A free item is selected at once. For a locked one, the rows are refreshed and
                // the use button shown only while a dialog exists and no reward ad is pending.
                if (item.getLock() == 0) {
                    notifyDataSetChanged();
                    PortraitAdapter.this.listener.onPortraitSelected(findDownloadedPortrait(item));
                } else {
                    if (unlockDialog != null && downloadEnabled) {
                        notifyDataSetChanged();
                        unlockDialog.showUseButton();
                    }
                }
            }

            @Override
            protected void connected(DownloadInfo downloadInfo, String str, boolean z, int i, int i2) {
                super.connected(downloadInfo, str, z, i, i2);
                Log.e("Portarait", "connected: " + downloadInfo.getId());
            }

            @Override
            protected void error(DownloadInfo downloadInfo, Throwable th) {
                super.error(downloadInfo, th);
                ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
                Log.e("Portarait", th + "\nerror: " + TextUtil.substringBetween(th.getMessage(), "There is an another running task(", ") with the same downloading path"));
                try {
                    // Pause the other task that already downloads to the same path
                    if (TextUtil.substringBetween(th.getMessage(), "There is an another running task(", ") with the same downloading path") != null) {
                        // The text between the two markers is read as the id of the other task. If
                        // extracting, parsing or pausing throws, the exception is caught, so the
                        // callback ends with the progress bar already hidden.
                        DownloadManager.getInstance().pause(Integer.parseInt(TextUtil.substringBetween(th.getMessage(), "There is an another running task(", ") with the same downloading path")));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            protected void paused(DownloadInfo downloadInfo, int i, int i2) {
                super.paused(downloadInfo, i, i2);
                Log.e("Portarait", "paused: ");
            }

            @Override
            protected void pending(DownloadInfo downloadInfo, int i, int i2) {
                super.pending(downloadInfo, i, i2);
                Log.e("Portarait", "pending: ");
            }

            @Override
            protected void progress(DownloadInfo downloadInfo, int i, int i2) {
                super.progress(downloadInfo, i, i2);
                Log.e("Portarait", "progress: ");
            }

            @Override
            protected void warn(DownloadInfo downloadInfo) {
                super.warn(downloadInfo);
                Log.e("Portarait", "warn: " + downloadInfo.getStatus());
            }
        };

        // For an item that is not downloaded, the overlay is shown: a locked item gets the pro
        // label with the crown hidden, and a free item gets the download icon. The thumbnail comes
        // from the URL, scaled to 100 by 100.
        if (findDownloadedPortrait(items.get(position)) == null) {
            ((PortraitHolder) holder).progressLayout.setVisibility(View.VISIBLE);
            if (items.get(position).getLock() == 1) {
                ((PortraitHolder) holder).crownIcon.setImageResource(R.drawable.ic_crown);
                ((PortraitHolder) holder).crownIcon.setVisibility(View.GONE);
                ((PortraitHolder) holder).proLabel.setVisibility(View.VISIBLE);
            } else {
                ((PortraitHolder) holder).crownIcon.setImageResource(R.drawable.ic_default_download);
                ((PortraitHolder) holder).crownIcon.setVisibility(View.VISIBLE);
                ((PortraitHolder) holder).proLabel.setVisibility(View.GONE);
            }
            Picasso.get().load(items.get(position).getUrl()).resize(100, 100).into(((PortraitHolder) holder).frameImage);
        } else {
            ((PortraitHolder) holder).progressLayout.setVisibility(View.GONE);
            // For a downloaded item, the saved file is loaded instead; this second
            // findDownloadedPortrait call rereads the table.
            Picasso.get()
                    .load(new File(findDownloadedPortrait(items.get(position)).getDownloadPath()))
                    .resize(100, 100)
                    .into(((PortraitHolder) holder).frameImage);
        }

        final int pos = position;

        final RecyclerView.ViewHolder holder2 = holder;
        // The per-bind download listener is passed as the request, so a download started by this
        // click reports to callbacks that update this same holder.
        holder.itemView.setOnClickListener(new ItemClickListener(this, pos, holder2, listener));
        // Only the selected row keeps its progress bar; every other row hides it whenever it is
        // rebound.
        if (selectedPosition == position) {
            ((PortraitHolder) holder).lineView.setVisibility(View.VISIBLE);
        } else {
            ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
            ((PortraitHolder) holder).lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public PortraitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portrait, null);
        return new PortraitHolder(v, showBadge);
    }

    @Override
    public int getItemCount() {
        return items.size();

    }

    /**
     * Looks up the row's views once, so that bind can toggle them for each item.
     */
    public class PortraitHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;
        public FrameLayout progressLayout;
        public View lineView;
        public ProgressBar progressBar;
        public ImageView crownIcon;
        public TextView proLabel;

        public PortraitHolder(View itemView, boolean showBadge) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frame_image);

            progressLayout = itemView.findViewById(R.id.layoutPro);
            lineView = itemView.findViewById(R.id.ivLine);
            progressBar = itemView.findViewById(R.id.progrsss);
            crownIcon = itemView.findViewById(R.id.ivCrown);
            proLabel = itemView.findViewById(R.id.proImage);
        }
    }

    /**
     * The argument is whatever findDownloadedPortrait returns, which is null when no row with an
     * existing file matches.
     */
    public interface PortraitSelectListener {
        void onPortraitSelected(DownloadPortrait portrait);
    }

    /**
     * Click handler for one bound row; it keeps the position, holder and download listener from
     * the bind that created it.
     */
    class ItemClickListener implements View.OnClickListener {
        final PortraitAdapter adapter;
        final int position;
        final RecyclerView.ViewHolder holder;
        final DownloadRequest request;

        @Override
        public void onClick(View view) {
            // Marks the clicked row as selected and rebinds it so its line appears.
            adapter.notifyItemChanged(adapter.selectedPosition = position);
            adapter.selectedItem = adapter.items.get(position);
            if (adapter.findDownloadedPortrait(adapter.selectedItem) == null) {
                if (adapter.selectedItem.getLock() == 1) {
                    adapter.unlockDialog = new UnlockDialog();
                    // The dialog previews the remote image. Its actions go to DownloadCallback,
                    // which reaches the adapter, holder and request through this click listener.
                    adapter.unlockDialog.showImage(adapter.activity, adapter.selectedItem.getUrl(), false).setListener(new DownloadCallback(this)).show2();
                } else {
                    ((PortraitHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    // For example, an item named sky downloads to the external cache's
                    // portrait/sky.png with tag sky. The path is built from the same name that
                    // findDownloadedPortrait matches on.
                    DownloadManager.getInstance().create(adapter.selectedItem.getUrl()).setPath(adapter.activity.getExternalCacheDir().getAbsolutePath() + "/portrait/" + adapter.selectedItem.getName() + ".png", false).setTag(adapter.selectedItem.getName()).setListener(request).asQueueTask().enqueue();
                    DownloadManager.getInstance().start(request, true);
                }
            } else {
                // Already downloaded, so no network work is done and the existing record goes
                // straight to the listener.
                adapter.listener.onPortraitSelected(adapter.findDownloadedPortrait(adapter.selectedItem));
            }
        }

        ItemClickListener(PortraitAdapter adapter, int i, RecyclerView.ViewHolder holder, DownloadRequest request) {
            this.adapter = adapter;
            position = i;
            this.holder = holder;
            this.request = request;
        }

        // Handles the actions of the unlock dialog shown for a locked portrait
        class DownloadCallback implements ActionCallback {
            final ItemClickListener itemClickListener;

            @Override
            public void onUnlockClick() {
                itemClickListener.adapter.downloadEnabled = false;
                // The ad result is forwarded with the click listener's holder and request, so a
                // rewarded download updates the same row.
                AdsManager.showRewardAd(itemClickListener.adapter.activity, (rewarded, failed) -> showConnectResult(holder, request, rewarded, failed));
            }

            /**
             * There are three outcomes. A failed ad re-enables downloads and hides the spinner; a
             * rewarded one starts the download; neither keeps downloads gated and resets the
             * dialog's unlock state.
             */
            private void showConnectResult(RecyclerView.ViewHolder holder, DownloadRequest request, boolean rewarded, boolean failed) {
                if (failed) {
                    itemClickListener.adapter.downloadEnabled = true;
                    Toast.makeText(itemClickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
                    ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
                } else if (rewarded) {
                    itemClickListener.adapter.downloadEnabled = true;
                    ((PortraitHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    // Same path and tag rule as for a free item, but built from selectedItem as it
                    // stands when the ad result arrives.
                    DownloadManager.getInstance().create(itemClickListener.adapter.selectedItem.getUrl()).setPath(itemClickListener.adapter.activity.getExternalCacheDir().getAbsolutePath() + "/portrait/" + itemClickListener.adapter.selectedItem.getName() + ".png", false).setTag(itemClickListener.adapter.selectedItem.getName()).setListener(request).asQueueTask().enqueue();
                    DownloadManager.getInstance().start(request, true);
                } else {
                    itemClickListener.adapter.downloadEnabled = false;
                    itemClickListener.adapter.unlockDialog.resetUnlock();
                }
            }

            DownloadCallback(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onUseClick() {
                // Reached after completed has shown the use button; it passes on the record saved
                // for the current selectedItem.
                itemClickListener.adapter.listener.onPortraitSelected(itemClickListener.adapter.findDownloadedPortrait(itemClickListener.adapter.selectedItem));
            }

            /**
             * Dismissing the dialog changes nothing, so unlockDialog and downloadEnabled keep
             * their current values.
             */
            public void onDismiss() {
            }
        }
    }
}
