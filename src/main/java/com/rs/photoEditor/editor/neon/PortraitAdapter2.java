/*
 * Lists portrait items as thumbnails, downloads each item's three image files (thumb, front and
 * back) and stores their local paths in ImageDto database rows. findDownloadedPortrait decides
 * whether an item is available offline, and binding uses it to choose between the remote preview
 * with download or pro badges and the local thumbnail. Each bind builds a DownloadListener tied to
 * that row's item and position, and hands it with the adapter and holder to
 * PortraitClickListener.Spiral as the row's click handler. On each completed file the listener
 * writes the path into the column picked by the tag; once all three files exist it refreshes the
 * list, and for items with lock 0 it closes the progress dialog and reports the portrait to the
 * selection listener.
 */
package com.rs.photoEditor.editor.neon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import download.DownloadInfo;
import download.DownloadListener;
import download.DownloadManager;
import database.DataManager;
import app.spiral.CatImagesItem;
import app.spiral.ImageDto;
import app.spiral.ImageDtoAdapter;
import feedback.ProgressDialog2;
import feedback.UnlockDialog;
import app.editor.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

public class PortraitAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  List<CatImagesItem> items = new ArrayList<>();

  OnPortraitSelectedListener listener;
  public Activity activity;
  private int position;
  /**
   * When the network flag is true, resetUnlock is called on this after a file of an item whose
   * lock is not 0 completes.
   */
  UnlockDialog downloadTask;
  CatImagesItem selectedItem;
  /**
   * Only networkOk gets an initial value here; enabled is set to true in the constructor and
   * autoDownload keeps the default false.
   */
  boolean enabled,autoDownload, networkOk = true;
  /**
   * Shared by the listeners of every row; callbacks set it to null after dismissing it, so later
   * callbacks skip it.
   */
  ProgressDialog2 progressDialog;
  /**
   * Refilled with the whole ImageDto table on every findDownloadedPortrait call.
   */
  List<ImageDto> downloadedList;

  public PortraitAdapter2(
    final OnPortraitSelectedListener listener,

    Activity activity,
    List<CatImagesItem> items) {
    this.items = items;
    this.position = 0;
    this.enabled = true;

    this.listener = listener;
    this.activity = activity;

  }


  /**
   * Returns the stored row for the item only when a row with the same name exists and all three of
   * its download paths point to files on disk; otherwise the item counts as not downloaded and
   * null is returned.
   */
  public ImageDto findDownloadedPortrait(CatImagesItem item){
    downloadedList = DataManager.select().from(ImageDto.class).queryList();
    if (downloadedList == null) return null;
    for (ImageDto image : downloadedList) {
      if(item.getName().equals(image.getName())){
        File thumbFile = new File("");
        File backFile = new File("");
        File frontFile = new File("");
        if(image.getDownloadThumbPath() != null) {
           thumbFile = new File(image.getDownloadThumbPath());
        }
        if(image.getDownloadBackPath() != null) {
           backFile = new File(image.getDownloadBackPath());
        }
        if(image.getDownloadFrontPath() != null) {
           frontFile = new File(image.getDownloadFrontPath());
        }
        // A row with only some files present still yields null, so a partial download is shown as
        // not downloaded.
        if(thumbFile.exists() && backFile.exists() && frontFile.exists()){
          return image;
        }
        // only the first entry with a matching name is checked
        break;
      }
    }
    return null;
  }
  /**
   * Cleared when a completed download leaves the item fully downloaded and on any error.
   */
  boolean downloading = false;
  @Override public void onBindViewHolder(
    @NonNull final RecyclerView.ViewHolder holder,
    @SuppressLint("RecyclerView") final int position) {
    ((PortraitHolder) holder).bind(items.get(position));
    CatImagesItem catItem = items.get(position);
    ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
    // A fresh listener is built on every bind; it captures this row's item and position, so its
    // callbacks always update that item's row.
    DownloadListener downloadRequest = new DownloadListener() {
      @Override
      protected void completed(DownloadInfo download) {
        super.completed(download);
        Log.e("NeonSpiral", "completed: "+ download.getPath());

        // Tags map to columns: "0" thumb, "1" front, "2" back. Rows are matched by the name of
        // the item bound at this position, whose batch this listener runs.
        if ((download.getTag()) == "0") {

              DataManager.update(ImageDto.class).set(ImageDtoAdapter.downloadThumbPathProperty.eq(download.getPath()))
                      .where(ImageDtoAdapter.nameProperty.eq(catItem.getName()))
                      .execute();
        }
        else if((download.getTag()) == "1") {


          DataManager.update(ImageDto.class).set(ImageDtoAdapter.downloadFrontPathProperty.eq(download.getPath()))
                  .where(ImageDtoAdapter.nameProperty.eq(catItem.getName()))
                  .execute();
        }
        else if((download.getTag()) == "2") {


          DataManager.update(ImageDto.class).set(ImageDtoAdapter.downloadBackPathProperty.eq(download.getPath()))
                  .where(ImageDtoAdapter.nameProperty.eq(catItem.getName()))
                  .execute();
        }
        // Items with lock 0 close the progress dialog at 100 on each completed file and report a
        // selection; other items only refresh and reset the unlock dialog.
        if(catItem.getLock() == 0){
          if(progressDialog != null) {
            progressDialog.setProgress(100);
            progressDialog.dismiss();
            progressDialog = null;
          }

          // Until all three paths are stored and their files exist this returns null, so the
          // refresh and the selection callback wait for the full set.
          if(findDownloadedPortrait(catItem) != null ) {
            downloading = false;
            PortraitAdapter2.this.notifyDataSetChanged();
            listener.onSelected(findDownloadedPortrait(catItem),position);
          }
        }else{
          // Items with a lock other than 0 never call the selection listener from here.
          if(findDownloadedPortrait(catItem) != null ) {
            downloading = false;
            PortraitAdapter2.this.notifyDataSetChanged();
          }
          if(downloadTask != null && networkOk){
            downloadTask.resetUnlock();
          }
        }
      }

      @Override
      protected void connected(
        DownloadInfo download,
        String etag,
        boolean supportResume,
        int blockCount,
        int responseContentLength) {
        super.connected(download, etag, supportResume, blockCount, responseContentLength);
        Log.e("NeonSpiral", "connected: "+ download.getId());
      }

      @Override protected void error(DownloadInfo download, Throwable exception) {
        super.error(download, exception);
        // The logged text is the task id cut from the error message between the two fixed phrases.
        Log.e("NeonSpiral",exception+ "\n"+"error: "+TextUtil.substringBetween(exception.getMessage(), "There is an another running task(", ") with the same downloading path"));
        try {
           // pause the task that already uses the same download path
           if( TextUtil.substringBetween(exception.getMessage(), "There is an another running task(", ") with the same downloading path")!=null){
             // The cut text is parsed as an integer task id; a message that does not parse throws
             // and is ignored by the empty catch below.
             DownloadManager.getInstance().pause(Integer.parseInt(TextUtil.substringBetween(exception.getMessage(), "There is an another running task(", ") with the same downloading path")));
          }
        }catch (Exception ignored){

        }
        // Any error ends the download state and closes the dialog, whether or not the conflicting
        // task was paused.
        downloading = false;
        if(progressDialog != null) {
          progressDialog.dismiss();
          progressDialog = null;
        }

      }

      @Override protected void paused(DownloadInfo download, int completedCount, int blockCount) {
        super.paused(download, completedCount, blockCount);
        Log.e("NeonSpiral", "paused: ");
      }

      @Override protected void pending(DownloadInfo download, int completedCount, int blockCount) {
        super.pending(download, completedCount, blockCount);
        Log.e("NeonSpiral", "pending: ");
      }


      @Override protected void progress(DownloadInfo download, int completedCount, int blockCount) {
        super.progress(download, completedCount, blockCount);
        Log.e("NeonSpiral", "progress: "+download.getTag());

        if(progressDialog != null) {
          // Integer percentage of finished blocks, e.g. 3 of 8 blocks gives 300 / 8 = 37.
          progressDialog.setProgress((completedCount*100)/blockCount);
        }
      }

      @Override protected void warn(DownloadInfo download) {
        super.warn(download);
        Log.e("NeonSpiral", "warn: "+download.getUrl());
      }
    };
    // Items without a complete local set show the progress layout and a remote preview.
    if(findDownloadedPortrait(catItem) == null) {

      ((PortraitHolder) holder).progressLayout.setVisibility(View.VISIBLE);
      // Lock 1 shows the pro label and hides the crown icon; any other value shows the download
      // icon instead.
      if(catItem.getLock() == 1){
        ((PortraitHolder) holder).crownIcon.setImageResource(R.drawable.ic_crown);
        ((PortraitHolder) holder).crownIcon.setVisibility(View.GONE);
        ((PortraitHolder) holder).proLabel.setVisibility(View.VISIBLE);
      }else {
        ((PortraitHolder) holder).crownIcon.setImageResource(R.drawable.ic_default_download);
        ((PortraitHolder) holder).crownIcon.setVisibility(View.VISIBLE);
        ((PortraitHolder) holder).proLabel.setVisibility(View.GONE);
      }
      // Loads the URL of the first image again, after bind, for rows that are not downloaded.
      Glide.with(activity).load(catItem.getImages().get(0).getUrl()).into(((PortraitHolder) holder).frameImage);
    }else{

      ((PortraitHolder) holder).progressBar.setVisibility(View.GONE);
      ((PortraitHolder) holder).progressLayout.setVisibility(View.GONE);
      // Downloaded rows load the thumbnail from its stored local path instead of the network.
      Glide.with(activity).load(new File(findDownloadedPortrait(catItem).getDownloadThumbPath())).into(((PortraitHolder) holder).frameImage);
    }



    // The click handler gets the adapter, the position, the holder and this row's download
    // listener, so downloads it starts report back through the callbacks above.
    holder.itemView.setOnClickListener(
      new PortraitClickListener.Spiral(
        this,
        position,
        holder,
        downloadRequest));
  }

  @NonNull @Override
  public PortraitHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final PortraitHolder render =
      new PortraitHolder(LayoutInflater.from(parent.getContext()).inflate(
        R.layout.item_portrait,
        null),autoDownload);
    return render;
  }


  @Override public int getItemCount() {
    return items.size();
  }

  public interface OnPortraitSelectedListener {
    /**
     * position is the adapter position of the row whose files just finished downloading.
     */
    public void onSelected(ImageDto data,final int position);
  }

  public class PortraitHolder extends RecyclerView.ViewHolder {
    public ImageView frameImage;
    public ImageView crownIcon;

    public ProgressBar progressBar;
    public TextView proLabel;
    public FrameLayout progressLayout;

    public PortraitHolder(@NonNull final View itemView, boolean autoDownload) {
      super(itemView);
      this.frameImage = itemView.findViewById(R.id.frame_image);
      this.progressBar = itemView.findViewById(R.id.progrsss);
      this.progressLayout = itemView.findViewById(R.id.layoutPro);
      this.proLabel = itemView.findViewById(R.id.proImage);
      this.crownIcon = itemView.findViewById(R.id.ivCrown);

    }

    public void bind(CatImagesItem data) {

      // Rows whose item has no images keep whatever image the recycled view showed before.
      if(data.getImages().size() >0) {
        Glide.with(activity).load(data.getImages().get(0).getUrl()).into(frameImage);
      }
    }
  }
}
