package com.rs.photoEditor.editor.neon;

import android.view.View;
import android.widget.Toast;

import ads.AdsManager;
import common.ActionCallback;
import download.DownloadManager;
import app.spiral.ImageDto;
import app.spiral.ImagesItem;

/**
 * Reacts to the unlock dialog shown for a locked portrait.
 */
class PortraitDownloadCallback implements ActionCallback {
  final PortraitClickListener clickListener;

  @Override
  public void onSuccess() {


    // Hands the item over only if all three files already exist.
    if (clickListener.adapter.findDownloadedPortrait(clickListener.adapter.selectedItem) != null) {
      clickListener.adapter.listener.onSelected(clickListener.adapter.findDownloadedPortrait(clickListener.adapter.selectedItem), clickListener.position);
    }
  }

  @Override
  public void onPermissionGranted() {
    // Cleared before the ad so completed() does not reset the unlock dialog while the ad is
    // running.
    clickListener.adapter.networkOk = false;
    AdsManager.showRewardAd(clickListener.adapter.activity, (ok, offline) -> {


      // Offline: hide the spinner, restore networkOk and tell the user.
      if (offline) {
        ((PortraitAdapter2.PortraitHolder)
            clickListener.holder).progressBar.setVisibility(View.GONE);
        clickListener.adapter.networkOk = true;
        Toast.makeText(clickListener.adapter.activity, "Check Internet Connection!", Toast.LENGTH_LONG).show();
      } else if (ok) {

        // Same download batch as the free branch of the click handler, guarded by the same
        // downloading flag.
        if (!clickListener.adapter.downloading) {
          clickListener.adapter.downloading = true;
          clickListener.adapter.networkOk = true;
          ((PortraitAdapter2.PortraitHolder) clickListener.holder).progressBar.setVisibility(View.VISIBLE);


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
        // Ad not completed: networkOk stays false and the unlock dialog closes. downloadTask must
        // be set, which the locked tap does before this callback can run.
        clickListener.adapter.networkOk = false;
        clickListener.adapter.downloadTask.dismiss();
      }
    });
  }

  @Override
  public void onDenied() {
  }

  PortraitDownloadCallback(PortraitClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
