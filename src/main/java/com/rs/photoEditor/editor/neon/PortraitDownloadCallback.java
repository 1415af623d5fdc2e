/*
 * Reacts to the buttons of the unlock dialog opened by PortraitClickListener. Unlocking shows a
 * reward ad through AdsManager and, only when a reward is earned, queues the same download a free
 * item gets. The use button hands the item's stored download to the screen. Spiral does the same
 * for PortraitAdapter2 items, using that adapter's networkOk and downloading flags in place of
 * readyToDownload.
 */
package com.rs.photoEditor.editor.neon;

import android.view.View;
import android.widget.Toast;

import ads.AdsManager;

import bd.ActionCallback;

import com.liulishuo.filedownloader.FileDownloader;
import download.DownloadManager;
import app.spiral.ImageDto;
import app.spiral.ImagesItem;

class PortraitDownloadCallback implements ActionCallback {
    final PortraitClickListener clickListener;

    @Override
    public void onUnlockClick() {

        // Cleared while the ad is up, so a download that completes meanwhile does not bring up the
        // use button; each outcome below sets it again.
        clickListener.adapter.readyToDownload = false;
        AdsManager.showRewardAd(clickListener.adapter.activity, (isRewardEarned, isAdFailed) -> {

            // The first callback flag means a reward was earned and the second that the ad failed.
            // Failure is tested first, so it wins if both are set.
            if (isAdFailed) {
                       ((PortraitAdapter.PortraitHolder) clickListener.holder).progressBar.setVisibility(View.GONE);
                clickListener.adapter.readyToDownload = true;
                Toast.makeText(clickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
            } else if (isRewardEarned) {
                clickListener.adapter.readyToDownload = true;
                ((PortraitAdapter.PortraitHolder) clickListener.holder).progressBar.setVisibility(View.VISIBLE);
                // This is the same request as a free tap: path <cache>/NeonBg/<name>.png, the name
                // as tag, and the row's listener. That listener's completion then shows the use
                // button, because readyToDownload is now true.
                FileDownloader.getImpl().create(clickListener.adapter.selectedItem.getUrl())
                        .setPath(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath() + "/NeonBg/" + clickListener.adapter.selectedItem.getName() + ".png", false)
                        .setTag(clickListener.adapter.selectedItem.getName())
                        .setListener(clickListener.listener)
                        .asInQueueTask()
                        .enqueue();
               FileDownloader.getImpl().start(clickListener.listener, true);
          } else {
                // The ad closed without a reward, so the item stays not ready and the dialog goes
                // back to its unlock state.
                clickListener.adapter.readyToDownload = false;
                clickListener.adapter.downloader.resetUnlock();
            }
        });
    }

    @Override
    public void onUseClick() {

        // findDownloaded gives null if the file is not on disk yet, and that null is passed to the
        // listener as is.
        clickListener.adapter.clickListener.onItemSelected(clickListener.adapter.findDownloaded(clickListener.adapter.selectedItem), clickListener.position);
    }

    public void onDismiss() {
    }

    PortraitDownloadCallback(PortraitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class Spiral implements ActionCallback {
      final PortraitClickListener.Spiral clickListener;

      @Override
      public void onUseClick() {


        // Only a found record is passed on, so pressing use before the files exist does nothing.
        if (clickListener.adapter.findDownloadedPortrait(clickListener.adapter.selectedItem) != null) {
          clickListener.adapter.listener.onSelected(clickListener.adapter.findDownloadedPortrait(clickListener.adapter.selectedItem), clickListener.position);
        }
      }

      @Override
      public void onUnlockClick() {
        // networkOk follows the same pattern as readyToDownload: false while the ad shows, true
        // after a failure or reward, and false again when no reward is earned.
        clickListener.adapter.networkOk = false;
        AdsManager.showRewardAd(clickListener.adapter.activity, (ok, offline) -> {


          if (offline) {
            ((PortraitAdapter2.PortraitHolder)
                clickListener.holder).progressBar.setVisibility(View.GONE);
            clickListener.adapter.networkOk = true;
            Toast.makeText(clickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
          } else if (ok) {

            // If a reward is earned while a batch is already flagged as downloading, nothing is
            // queued and networkOk stays false.
            if (!clickListener.adapter.downloading) {
              clickListener.adapter.downloading = true;
              clickListener.adapter.networkOk = true;
              ((PortraitAdapter2.PortraitHolder) clickListener.holder).progressBar.setVisibility(View.VISIBLE);


              // Uses the same tag scheme as the free path in PortraitClickListener.Spiral: thumb
              // is "0", top "1" and back "2", each saved to <cache>/NeonSpiral/<image name>.png.
              for (ImagesItem image : clickListener.adapter.selectedItem.getImages()) {
                if (image.getName().contains("thumb")) {

                  DownloadManager.getInstance().create(image.getUrl())
                    .setPath(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath()+"/NeonSpiral/"+image.getName()+".png",false)
                    .setTag("0")
                    .setListener(
                      clickListener.request)
                    .asQueueTask()
                    .enqueue();
                  DownloadManager.getInstance().start(
                    clickListener.request, true);
                }
                if (image.getName().contains("top")) {
                  DownloadManager.getInstance().create(image.getUrl())
                    .setPath(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath()+"/NeonSpiral/"+image.getName()+".png",false)
                    .setTag("1")
                    .setListener(
                      clickListener.request)
                    .asQueueTask()
                    .enqueue();
                  DownloadManager.getInstance().start(
                    clickListener.request, true);
                }
                if (image.getName().contains("back")) {
                  DownloadManager.getInstance().create(image.getUrl())
                    .setPath(clickListener.adapter.activity.getExternalCacheDir().getAbsolutePath()+"/NeonSpiral/"+image.getName()+".png",false)
                    .setTag("2")
                    .setListener(
                      clickListener.request)
                    .asQueueTask()
                    .enqueue();
                  DownloadManager.getInstance().start(
                    clickListener.request, true);

                }
              }
              ImageDto imageDto = new ImageDto();
              imageDto.setName(clickListener.adapter.selectedItem.getName());
              imageDto.save();
            }
          } else {
            clickListener.adapter.networkOk = false;
            // Without a reward the dialog is closed here, while the PortraitAdapter path resets it
            // instead.
            clickListener.adapter.downloadTask.dismiss();
          }
        });
      }

      public void onDenied() {
      }

      Spiral(PortraitClickListener.Spiral clickListener) {
        this.clickListener = clickListener;
      }
    }
}
