/*
 * Handles a tap on a drip background row. The tapped item becomes the adapter's selection, and
 * then one of three things happens: its saved record is reported, an unlock dialog opens for a
 * locked item, or a free item is downloaded.
 */
package com.syneNo.editor.drip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feedback.UnlockDialog;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

class DripBagClickListener implements View.OnClickListener{

    final DripBagAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;
    /**
     * The row's download listener, which becomes the task listener here or in
     * DripBagActionCallback.
     */
    final FileDownloadListener request;

    DripBagClickListener(DripBagAdapter adapter, int position, RecyclerView.ViewHolder holder, FileDownloadListener request) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        // Set first, because findDownloaded below, the dialog callback and the completion handler
        // all read it.
        adapter.selectedItem = adapter.items.get(position);

        if (adapter.findDownloaded(adapter.selectedItem) == null){
            if (adapter.selectedItem.getLock() == 1){
                adapter.downloader = new UnlockDialog();
                // The dialog gets a callback holding this listener, so it can reach the same row
                // and download listener.
                adapter.downloader.showImage(adapter.activity, adapter.selectedItem.getUrl(), false).setListener(new DripBagActionCallback(this)).show2();
            }else {
                ((DripBagAdapter.DripBagViewHolder) holder).progressBar.setVisibility(View.VISIBLE);

                // The file goes to the external cache, for example DripBg/wave.png for an item
                // named wave. The task is queued, and start then runs the queued tasks bound to
                // request one after another.
                FileDownloader.getImpl().create(adapter.selectedItem.getUrl())
                        .setPath(adapter.activity.getExternalCacheDir().getAbsolutePath() + "/DripBg/" + adapter.selectedItem.getName() + ".png", false)
                        .setTag(adapter.selectedItem.getName())
                        .setListener(request)
                        .asInQueueTask()
                        .enqueue();

                FileDownloader.getImpl().start(request, true);
            }
        }else
            adapter.listener.onSelected(adapter.findDownloaded(adapter.selectedItem), position);
    }
}
