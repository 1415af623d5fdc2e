/*
 * Handles taps on the items of PortraitAdapter and PortraitAdapter2. For PortraitAdapter, a tap
 * records the item as the adapter's selection. It then reports the item's stored download, opens
 * an UnlockDialog for a locked item, or queues a FileDownloader task that reports back through the
 * row's listener. Spiral does the same for PortraitAdapter2 items, whose image files are queued
 * through DownloadManager with tags chosen by name, guarded by the adapter's downloading flag.
 */
package com.rs.photoEditor.editor.neon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feedback.UnlockDialog;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import download.DownloadManager;
import download.DownloadRequest;
import app.spiral.ImageDto;
import app.spiral.ImagesItem;
import feedback.ProgressDialog2;

class PortraitClickListener implements View.OnClickListener {
    final PortraitAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;
    final FileDownloadListener listener;


    @Override
    public void onClick(View view) {
        // This must come first: findDownloaded below, the dialog callback and the download
        // listener's completion all read selectedItem.
        adapter.selectedItem = adapter.items.get(position);
        if (adapter.findDownloaded(adapter.selectedItem) == null) {
            // Locked items are unlocked through the dialog, free ones are downloaded right away
            if (adapter.selectedItem.getLock() == 1) {
                // Kept on the adapter so the completion handler can show the use button and the
                // dialog callback can reset its unlock state.
                adapter.downloader = new UnlockDialog();
                adapter.downloader.showImage(adapter.activity, adapter.selectedItem.getUrl(), false)
                        .setListener(new PortraitDownloadCallback(this))
                        .show2();
            } else {

                ((PortraitAdapter.PortraitHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((PortraitAdapter.PortraitHolder) holder).proLayout.setVisibility(View.GONE);
               // The file goes to the app's external cache under /NeonBg/<name>.png; for example,
               // item "glow" is saved to <cache>/NeonBg/glow.png. The tag and path use the same
               // item name that completion stores in DownloadDto.
               FileDownloader.getImpl().create(adapter.selectedItem.getUrl())
                        .setPath(adapter.activity.getExternalCacheDir().getAbsolutePath() + "/NeonBg/" + adapter.selectedItem.getName() + ".png", false)
                        .setTag(adapter.selectedItem.getName())
                        .setListener(listener)
                        .asInQueueTask()
                        .enqueue();
                // With FileDownloader, enqueue only adds the task; start with this listener and
                // true runs the queued tasks bound to that listener serially.
                FileDownloader.getImpl().start(listener, true);
            }
       } else {

          // Already on disk, so no download is made and the stored record goes straight to the
          // screen.
          adapter.clickListener.onItemSelected(adapter.findDownloaded(adapter.selectedItem), position);
       }
    }

    PortraitClickListener(PortraitAdapter adapter, int position, RecyclerView.ViewHolder holder, FileDownloadListener listener) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.listener = listener;

    }

    static class Spiral implements View.OnClickListener {
      final PortraitAdapter2 adapter;
      final int position;
      final RecyclerView.ViewHolder holder;
      final DownloadRequest request;

      @Override
      public void onClick(View view) {

        adapter.selectedItem = adapter.items.get(position);
        if (adapter.findDownloadedPortrait(adapter.selectedItem) == null) {

          if (adapter.selectedItem.getLock() == 1) {
            //locked
            adapter.downloadTask = new UnlockDialog();
            // The dialog previews the item's first image, so a locked item needs at least one
            // entry in getImages.
            adapter.downloadTask.showImage(adapter.activity,adapter.selectedItem.getImages().get(0).getUrl(),false).setListener(new PortraitDownloadCallback.Spiral(this)).show2();
          } else {

            //free
            adapter.progressDialog = new ProgressDialog2().show(adapter.activity);
            // The downloading flag blocks a second batch while one is flagged as running; the
            // progress dialog above is still shown on every tap.
            if (!adapter.downloading) {
              adapter.downloading = true;
              ((PortraitAdapter2.PortraitHolder) holder).progressBar.setVisibility(View.VISIBLE);
              ((PortraitAdapter2.PortraitHolder) holder).progressLayout.setVisibility(View.GONE);
              // Each image is matched by substring and saved to <cache>/NeonSpiral/<image
              // name>.png. A name containing thumb is tagged "0", top "1" and back "2". An image
              // whose name contains two of the words is queued once for each, and one matching
              // none is skipped.
              for (ImagesItem image : adapter.selectedItem.getImages()) {
                if (image.getName().contains("thumb")) {
                  DownloadManager.getInstance().create(image.getUrl())
                    .setPath(adapter.activity.getExternalCacheDir().getAbsolutePath()+"/NeonSpiral/"+image.getName()+".png",false)
                    .setTag("0")
                    .setListener(
                      request)
                    .asQueueTask()
                    .enqueue();
                  DownloadManager.getInstance().start(
                    request, true);
                }
                if (image.getName().contains("top")) {
                  DownloadManager.getInstance().create(image.getUrl())
                    .setPath(adapter.activity.getExternalCacheDir().getAbsolutePath()+"/NeonSpiral/"+image.getName()+".png",false)
                    .setTag("1")
                    .setListener(
                      request)
                    .asQueueTask()
                    .enqueue();
                  DownloadManager.getInstance().start(
                    request, true);
                }
                if (image.getName().contains("back")) {
                  DownloadManager.getInstance().create(image.getUrl())
                    .setPath(adapter.activity.getExternalCacheDir().getAbsolutePath()+"/NeonSpiral/"+image.getName()+".png",false)
                    .setTag("2")
                    .setListener(
                      request)
                    .asQueueTask()
                    .enqueue();
                  DownloadManager.getInstance().start(
                    request, true);
                }
              }
              // The record saved here carries only the item's name.
              ImageDto imageDto = new ImageDto();
              imageDto.setName(adapter.selectedItem.getName());
              imageDto.save();
            }


          }
        }else{
          adapter.listener.onSelected(adapter.findDownloadedPortrait(adapter.selectedItem),position);
        }

      }

      Spiral(
        PortraitAdapter2 adapter2,
        int position2,
        RecyclerView.ViewHolder holder2,
        DownloadRequest request2) {
        this.adapter = adapter2;
        this.position = position2;
        this.holder = holder2;
        this.request = request2;
      }


    }
}
