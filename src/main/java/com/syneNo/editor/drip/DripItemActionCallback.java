package com.syneNo.editor.drip;

import android.view.View;
import android.widget.Toast;

import ads.AdsManager;
import callback.ActionCallback;

import z8.r_2;

/**
 * Reacts to the unlock dialog opened for a locked drip item.
 */
class DripItemActionCallback implements ActionCallback {

    final DripItemClickListener clickListener;

    DripItemActionCallback(DripItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSkipped() {

    }

    @Override
    public void onSelected() {
        // Passes null to the listener when the item has no saved record whose file exists.
        clickListener.adapter.listener.onSelected(clickListener.adapter.findDownloaded(clickListener.adapter.selectedItem), clickListener.position);
    }

    @Override
    public void requestPermission() {
        // Cleared before the ad starts, so a download finishing while the ad is up does not show
        // the use button.
        clickListener.adapter.downloading = false;
        AdsManager.showRewardAd(clickListener.adapter.activity, (unlocked, noConnection) -> {
            // No connection is checked first, so the unlocked flag is ignored in that case.
            if (noConnection) {
                ((DripItemAdapter.DripItemViewHolder) clickListener.holder).progressBar.setVisibility(View.GONE);
                clickListener.adapter.downloading = true;
                Toast.makeText(clickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
            }else {
                if (unlocked) {
                    clickListener.adapter.downloading = true;
                    ((DripItemAdapter.DripItemViewHolder) clickListener.holder).progressBar.setVisibility(View.VISIBLE);
                    // Uses the same target path and naming as a direct download from the click
                    // handler.
                    r_2.d().c(clickListener.adapter.selectedItem.getUrl())
                            .D(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath() + "/drip/" + clickListener.adapter.selectedItem.getName() + ".png", false)
                            .t(clickListener.adapter.selectedItem.getName())
                            .F(clickListener.request)
                            .n()
                            .a();
                    r_2.d().j(clickListener.request, true);
                } else {
                    // The ad did not unlock the item, so the flag stays cleared and the dialog's
                    // unlock state is reset.
                    clickListener.adapter.downloading = false;
                    clickListener.adapter.downloader.resetUnlock();
                }

            }
        });
    }
}
