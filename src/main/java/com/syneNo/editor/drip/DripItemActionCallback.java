/*
 * Handles the dialog buttons for a locked drip item. Use reports the item's saved record to the
 * adapter's host. Unlock shows a rewarded ad. If the ad reports no connection, the spinner is
 * hidden and a toast is shown; if it unlocks, the item downloads to the drip cache folder;
 * otherwise the dialog's unlock state is reset.
 */
package com.syneNo.editor.drip;

import android.view.View;
import android.widget.Toast;

import ads.AdsManager;
import bd.ActionCallback;

import com.liulishuo.filedownloader.FileDownloader;

class DripItemActionCallback implements ActionCallback {

    /**
     * The clicked row's listener, through which the adapter, position, holder and download
     * listener are reached.
     */
    final DripItemClickListener clickListener;

    DripItemActionCallback(DripItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onSkipped() {

    }

    @Override
    public void onUseClick() {
        // This can pass null when no record with an existing file matches the selected item's
        // name.
        clickListener.adapter.listener.onSelected(clickListener.adapter.findDownloaded(clickListener.adapter.selectedItem), clickListener.position);
    }

    @Override
    public void onUnlockClick() {
        // While this is false, a finished download of a locked item leaves the dialog unchanged.
        clickListener.adapter.downloading = false;
        AdsManager.showRewardAd(clickListener.adapter.activity, (unlocked, noConnection) -> {
            if (noConnection) {
                ((DripItemAdapter.DripItemViewHolder) clickListener.holder).progressBar.setVisibility(View.GONE);
                // Restored so that a later download can update the dialog again.
                clickListener.adapter.downloading = true;
                Toast.makeText(clickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
            }else {
                if (unlocked) {
                    clickListener.adapter.downloading = true;
                    ((DripItemAdapter.DripItemViewHolder) clickListener.holder).progressBar.setVisibility(View.VISIBLE);
                    // Downloads to drip/<name>.png in the external cache; the row's listener saves
                    // the record and shows the use button once it completes.
                    FileDownloader.getImpl().create(clickListener.adapter.selectedItem.getUrl())
                            .setPath(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath() + "/drip/" + clickListener.adapter.selectedItem.getName() + ".png", false)
                            .setTag(clickListener.adapter.selectedItem.getName())
                            .setListener(clickListener.request)
                            .asInQueueTask()
                            .enqueue();
                    FileDownloader.getImpl().start(clickListener.request, true);
                } else {
                    clickListener.adapter.downloading = false;
                    clickListener.adapter.downloader.resetUnlock();
                }

            }
        });
    }
}
