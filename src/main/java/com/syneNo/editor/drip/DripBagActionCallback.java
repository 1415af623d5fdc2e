/*
 * Handles the two buttons of the unlock dialog shown for a locked drip background. The use button
 * hands the item's saved record to the adapter's host. The unlock button shows a rewarded ad. When
 * the ad grants the item, it starts the same download that DripBagClickListener starts for free
 * items, using that row's download listener.
 */
package com.syneNo.editor.drip;

import android.view.View;
import android.widget.Toast;

import ads.AdsManager;
import bd.ActionCallback;

import com.liulishuo.filedownloader.FileDownloader;

class DripBagActionCallback implements ActionCallback {

    /**
     * Gives access to the clicked row's adapter, position, view holder and download listener.
     */
    final DripBagClickListener clickListener;

    DripBagActionCallback(DripBagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onSkipped() {

    }

    @Override
    public void onUseClick() {
        // The record is looked up again by the selected item's name, so the host receives null if
        // the cached file has since been deleted.
        clickListener.adapter.listener.onSelected(clickListener.adapter.findDownloaded(clickListener.adapter.selectedItem), clickListener.position);
    }

    @Override
    public void onUnlockClick() {
        // Cleared while the ad runs, so a download of a locked item that finishes meanwhile does
        // not touch the dialog.
        clickListener.adapter.downloading = false;
        AdsManager.showRewardAd(clickListener.adapter.activity, (unlocked, noConnection) -> {
            if (noConnection) {
                ((DripBagAdapter.DripBagViewHolder) clickListener.holder).progressBar.setVisibility(View.GONE);
                clickListener.adapter.downloading = true;
                Toast.makeText(clickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
            }else {
                if (unlocked) {
                    clickListener.adapter.downloading = true;
                    ((DripBagAdapter.DripBagViewHolder) clickListener.holder).progressBar.setVisibility(View.VISIBLE);
                    // Same target as a free download, for example an item named wave is saved to
                    // the external cache as DripBg/wave.png.
                    FileDownloader.getImpl().create(clickListener.adapter.selectedItem.getUrl())
                            .setPath(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath() + "/DripBg/" + clickListener.adapter.selectedItem.getName() + ".png", false)
                            .setTag(clickListener.adapter.selectedItem.getName())
                            .setListener(clickListener.request)
                            .asInQueueTask()
                            .enqueue();

                    FileDownloader.getImpl().start(clickListener.request, true);
                }else {
                    clickListener.adapter.downloading = false;
                    clickListener.adapter.downloader.resetUnlock();
                }
            }
        });
    }
}
