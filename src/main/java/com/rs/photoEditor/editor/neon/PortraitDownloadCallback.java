package com.rs.photoEditor.editor.neon;

import android.view.View;
import android.widget.Toast;

import ads.AdsManager;

import callback.ActionCallback;

import z8.r_2;

/**
 * Drives the unlock dialog for a locked background: a reward ad must be earned before its file is
 * fetched.
 */
class PortraitDownloadCallback implements ActionCallback {
    final PortraitClickListener clickListener;

    @Override
    public void onConfirm() {

        // Cleared before the ad shows. The ad-failed and reward-earned branches set it back to
        // true; any other outcome leaves it false.
        clickListener.adapter.readyToDownload = false;
        AdsManager.showRewardAd(clickListener.adapter.activity, (isRewardEarned, isAdFailed) -> {

            // After an ad failure the spinner is hidden and the user may try again.
            if (isAdFailed) {
                       ((PortraitAdapter.PortraitHolder) clickListener.holder).progressBar.setVisibility(View.GONE);
                clickListener.adapter.readyToDownload = true;
                Toast.makeText(clickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
            } else if (isRewardEarned) {
                clickListener.adapter.readyToDownload = true;
                ((PortraitAdapter.PortraitHolder) clickListener.holder).progressBar.setVisibility(View.VISIBLE);
                // Uses the same path pattern as PortraitClickListener so findDownloaded finds the
                // file afterwards.
                r_2.d().c(clickListener.adapter.selectedItem.getUrl())
                        .D(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath() + "/NeonBg/" + clickListener.adapter.selectedItem.getName() + ".png", false)
                        .t(clickListener.adapter.selectedItem.getName())
                        .F(clickListener.listener)
                        .n()
                        .a();
               r_2.d().j(clickListener.listener, true);
          } else {
                // No reward and no failure: the dialog's unlock state is reset.
                clickListener.adapter.readyToDownload = false;
                clickListener.adapter.downloader.resetUnlock();
            }
        });
    }

    @Override
    public void onUse() {

        // Passes null when the file is not on disk.
        clickListener.adapter.clickListener.onItemSelected(clickListener.adapter.findDownloaded(clickListener.adapter.selectedItem), clickListener.position);
    }

    @Override
    public void onDismiss() {
    }

    PortraitDownloadCallback(PortraitClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
