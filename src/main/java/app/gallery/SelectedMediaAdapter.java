/*
 * RecyclerView adapter for the strip of already-chosen media, showing one thumbnail and a delete
 * button for each URI. It reads the URI list passed to its constructor directly, so the owner
 * changes that list and then calls insertItem or removeItem to notify the view. Tapping delete
 * disables that button and forwards the bound position to the listener set through
 * setOnItemClickListener. Every holder created is kept, so recycleViews can recycle the images of
 * each one.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.util.DeviceUtils;
import app.gallery.util.DisplayUtils;
import app.gallery.util.ImageRecycler;
import app.gallery.util.MediaManager;

import com.bumptech.glide.Glide;
import com.rs.photoEditor.imageSelect.view.IgnoreRecycleImageView;

import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

public class SelectedMediaAdapter extends RecyclerView.Adapter<SelectedMediaAdapter.SelectedViewHolder> 
{
	 /**
	  * Receives delete taps with the cell position; the parent and view arguments are always null.
	  */
	 public AdapterView.OnItemClickListener itemClickListener;
	   /**
	    * Thumbnail edge in pixels, computed as 65 dp on first use; -1 means it has not been
	    * computed yet.
	    */
	   int thumbSize = -1;
	 private Context context;
	    private MediaManager manager;
	    private List<SelectedViewHolder> holders;
	    
	    /**
	     * Held by reference, so the item count and every bind reflect the owner's current list.
	     */
	    private List<Uri> uris;
	    
	    public SelectedMediaAdapter(Context ctx, List<Uri> uris) 
	    {
	        this.context = ctx;
	        this.manager = MediaManager.getInstance();
	        this.holders = new ArrayList<SelectedViewHolder>();
	        this.uris = uris;
	    }
	    
	    /**
	     * Recycles the icon and delete views of every holder ever created; the holders list itself
	     * is left unchanged.
	     */
	    public void recycleViews() 
	    {
	        for (SelectedViewHolder holder : this.holders) 
	        {
	            ImageRecycler.recycle(holder.iconImage);
	            ImageRecycler.recycle(holder.deleteButton);
	        }
	    }
	    
	    @Override
	    public void onBindViewHolder(final SelectedViewHolder holder, final int position) 
	    {
	    	// A null entry is skipped entirely, with no listener set and no image load.
	    	if (uris.get(position) == null)
	    		return;
	    	
	        holder.deleteButton.setOnClickListener(new View.OnClickListener() 
	        {
	            public void onClick(View v) 
	            {
	                // Disabled before notifying, so a second tap on the same button cannot report
	                // the cell twice. The position used is the one captured at bind time, which is
	                // why insertItem rebinds the cells after a removal.
	                holder.deleteButton.setClickable(false);
	                if (itemClickListener != null) 
	                	itemClickListener.onItemClick(null, null, position, 0);
	            }
	        });

	        if (this.thumbSize == -1)
	        {
	        	// Computed once and reused by every later bind and by large-screen layout.
	        	this.thumbSize = DisplayUtils.dpToPx(context, 65.0f);
	        }
	        
	        Glide.with(this.context).load(uris.get(position)).override(this.thumbSize, this.thumbSize).into(holder.iconImage);
	    }

	    @Override
	    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	    {
	        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
	        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
	        View rootView = layoutInflater.inflate(R.layout.view_gallery_selected_item, null);
	        // -2 is WRAP_CONTENT for the width and -1 is MATCH_PARENT for the height, so each cell
	        // fills the strip's height.
	        rootView.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
	        // Large screens get a 70 dp wide cell, a square background of thumbSize and a 55 dp
	        // icon.
	        if (DeviceUtils.isLargeScreen()) 
	        {
	            rootView.findViewById(R.id.root_layout).setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(this.context, 70.0f), -1));
	            rootView.findViewById(R.id.root_layout).setMinimumWidth(DisplayUtils.dpToPx(this.context, 70.0f));
	            if (this.thumbSize == -1) 
	            {
	                this.thumbSize = DisplayUtils.dpToPx(this.context, 65.0f);
	            }
	            int iconSize = DisplayUtils.dpToPx(this.context, 55.0f);
	            View bg_item_layout = rootView.findViewById(R.id.bg_item_layout);
	            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(this.thumbSize, this.thumbSize);
	            lp.gravity = 21;
	            bg_item_layout.setLayoutParams(lp);
	            View bg_icon_image = rootView.findViewById(R.id.bg_icon_image);
	            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bg_icon_image.getLayoutParams();
	            layoutParams.width = iconSize;
	            layoutParams.height = iconSize;
	            bg_icon_image.setLayoutParams(layoutParams);
	        }
	        SelectedViewHolder holder = new SelectedViewHolder(rootView);
	        // Kept for recycleViews; this list only grows.
	        this.holders.add(holder);
	        return holder;
	    }

	    @Override
	    public void onViewRecycled(SelectedViewHolder holder) 
	    {
	    }
	    
	    public void insertItem(int position) 
	    {
		       // Notifies a removal at position, then rebinds from position onward so each
		       // remaining cell's delete listener captures its new index. The size is read after
		       // the owner has changed the list, so deleting index 1 from 5 rebinds from index 1
		       // with a count of 4.
		       int oldCount = uris.size();
		       notifyItemRemoved(position);
		       notifyItemRangeChanged(position, oldCount);
	    }

	    public void removeItem(int position) 
	    {
	        // Called after one URI has been added at position; the picker hands over one a tap.
	        notifyItemRangeInserted(position, 1);
	    }
	    
	    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) 
        {
            this.itemClickListener = onItemClickListener;
        }

	    
	    @Override
	    public int getItemCount() 
	    {
	        return this.uris.size();
	    }
	    
	/**
	 * Looks up the icon and delete views once for each inflated cell.
	 */
	public class SelectedViewHolder extends RecyclerView.ViewHolder 
	{
        public IgnoreRecycleImageView iconImage;
        public ImageView deleteButton;
        
        public SelectedViewHolder(View itemView) 
        {
            super(itemView);
        	iconImage = (IgnoreRecycleImageView) itemView.findViewById(R.id.bg_icon_image);
        	deleteButton = (ImageView) itemView.findViewById(R.id.item_delete);
        }
    }
}
