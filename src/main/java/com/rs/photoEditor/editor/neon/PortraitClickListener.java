package com.rs.photoEditor.editor.neon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feedback.UnlockDialog;

import z8.i_2;
import z8.r_2;

class PortraitClickListener implements View.OnClickListener {
    final PortraitAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;
    final i_2 listener;


    @Override
    public void onClick(View view) {
        // selectedItem is set before branching because the completion and unlock callbacks read it
        // later.
        adapter.selectedItem = adapter.items.get(position);
        if (adapter.findDownloaded(adapter.selectedItem) == null) {
            // Locked items are unlocked through the dialog, free ones are downloaded right away
            if (adapter.selectedItem.getLock() == 1) {
                adapter.downloader = new UnlockDialog();
                adapter.downloader.showImage(adapter.activity, adapter.selectedItem.getUrl(), false)
                        .setListener(new PortraitDownloadCallback(this))
                        .showDialog();
            } else {

                ((PortraitAdapter.PortraitHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((PortraitAdapter.PortraitHolder) holder).proLayout.setVisibility(View.GONE);
               // The target is <external cache>/NeonBg/<name>.png, e.g. NeonBg/sky.png. Item names
               // must be unique, because findDownloaded matches only by name.
               r_2.d().c(adapter.selectedItem.getUrl())
                        .D(adapter.activity.getExternalCacheDir().getAbsolutePath() + "/NeonBg/" + adapter.selectedItem.getName() + ".png", false)
                        .t(adapter.selectedItem.getName())
                        .F(listener)
                        .n()
                        .a();
                r_2.d().j(listener, true);
            }
       } else {

          // Once the file exists, a locked item is used directly without the unlock dialog.
          adapter.clickListener.onItemSelected(adapter.findDownloaded(adapter.selectedItem), position);
       }
    }

    PortraitClickListener(PortraitAdapter adapter, int position, RecyclerView.ViewHolder holder, i_2 listener) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.listener = listener;

    }

}
