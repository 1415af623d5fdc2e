/*
 * Handles a tap on a drip item row. It first marks the row as selected and stores the item. A
 * downloaded item is then reported to the host, a locked one opens the unlock dialog, and a free
 * one starts downloading into the drip cache folder.
 */
package com.syneNo.editor.drip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feedback.UnlockDialog;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

class DripItemClickListener implements View.OnClickListener{

    final DripItemAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;
    /**
     * Row download listener, registered on the task here or by DripItemActionCallback after an
     * unlock.
     */
    final FileDownloadListener request;

    DripItemClickListener(DripItemAdapter adapter, int position, RecyclerView.ViewHolder holder, FileDownloadListener request) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        // Stores the tapped position as selected and rebinds that row so its underline shows.
        adapter.notifyItemChanged(adapter.selectedPosition = position);

        // Must be set before findDownloaded and before any download completes, since both the
        // dialog callback and the completion handler read it.
        adapter.selectedItem = adapter.items.get(position);

        if (adapter.findDownloaded(adapter.selectedItem) == null){
            if (adapter.selectedItem.getLock() == 1){
                adapter.downloader = new UnlockDialog();
                // The dialog callback receives this listener, so after an unlock it can download
                // into the same row.
                adapter.downloader.showImage(adapter.activity, adapter.selectedItem.getUrl(), false).setListener(new DripItemActionCallback(this)).show2();
            }else{
                ((DripItemAdapter.DripItemViewHolder)holder).progressBar.setVisibility(View.VISIBLE);

                // For an item named wave, the target is drip/wave.png in the external cache. The
                // task is queued, and start runs the queued tasks tied to request serially.
                FileDownloader.getImpl().create(adapter.selectedItem.getUrl())
                        .setPath(adapter.activity.getExternalCacheDir().getAbsolutePath() + "/drip/" + adapter.selectedItem.getName() + ".png", false)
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
