/*
 * Grid adapter that binds a media cursor to square thumbnail cells for a picker. The constructor
 * sizes each cell to a quarter of the screen width. newView inflates a cell, stores its child
 * views in a ViewHolder tag and records that holder. bindView reads an image or video URI from the
 * cursor according to mode, loads it with Glide, and shows a selection count taken from
 * GalleryActivity. URIs whose load fails are collected in the static loadedUris list, and
 * releaseViews recycles the thumbnail of every holder recorded so far and then forgets them.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.gallery.util.DisplayUtils;
import app.gallery.util.ImageRecycler;
import app.gallery.util.MediaManager;
import app.gallery.util.MediaUriResolver;
import app.gallery.widget.ThumbnailView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.rs.photoEditor.imageSelect.activity.GalleryActivity;
import com.rs.photoEditor.imageSelect.model.MediaItem;
import com.rs.photoEditor.imageSelect.model.MediaOptions;
import com.rs.photoEditor.imageSelect.view.MyPickerImageView;


import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import photoeditor.com.makeupeditor.R;


public class MediaCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter implements AbsListView.RecyclerListener
{
	   /**
	    * Cached child views of one cell, attached as the cell's tag in newView so bindView can
	    * reach them without another lookup.
	    */
	   private class ViewHolder 
	   {
	        RelativeLayout container;
	        MyPickerImageView thumbnail;
	        FrameLayout selectedOverlay;
	        TextView countLabel;
	    }
	  
	   /**
	    * Cell edge in pixels, used as Glide's override size; -1 makes bindView skip image loading
	    * entirely. The constructor sets it to a quarter of the screen width.
	    */
	   public int itemSize = -1;
	   public int position = 0;
	   /**
	    * Static, so failed URIs are shared by every adapter instance and survive rebinding.
	    */
	   public static ArrayList<Uri> loadedUris = new ArrayList<>();
	    
	    /**
	     * Picked items; addItem appends without duplicates, and in a single-pick mode
	     * clearIfDisallowed empties the list first.
	     */
	    private List<MediaItem> mediaItems = new ArrayList<MediaItem>();
	    private int thumbSize = 0;
	    private List<ThumbnailView> thumbnailViews = new ArrayList<ThumbnailView>();
	    private Handler handler = new Handler();
	    private RelativeLayout.LayoutParams itemParams;
	    private AbsListView.LayoutParams viewParams;
	    private MediaManager manager;
	    private List<ViewHolder> holders;
	    
	    /**
	     * 1 for images and 2 for videos, as read by clearIfDisallowed and bindView.
	     */
	    private int mode;

	    private MediaOptions options;
	    
	    /**
	     * Delegates with a null item list, so the default empty list is kept.
	     */
	    public MediaCursorAdapter(Context context, Cursor c, int flags, int mode, MediaOptions options) 
	    {
	        this(context, c, flags, null, mode, options);
	    }
	    
	    /**
	     * Clears the selection when the current mode does not allow multiple picks: mode 1 is
	     * checked against images, mode 2 against videos. Returns true only when it cleared.
	     */
	    private boolean clearIfDisallowed() 
	    {
	        if (mode == 1 && options.canSelectMultipleImage() == false) 
	        {
	            mediaItems.clear();
	            return true;
	        }
	        if (mode == 2 && options.canSelectMultipleVideo() == false) 
	        {
	            mediaItems.clear();
	            return true;
	        }
	        return false;
	    }
	    
	    public void setPosition(int position)
	    {
	    	this.position = position;
	    }
	    
	    
	    @Override
	    public void bindView(View convertView, Context ctx, Cursor cur) 
	    {
	    	final Context context = ctx;
	        // The holder was set by newView, so convertView must be a cell created by this
	        // adapter.
	        ViewHolder holder = (ViewHolder) convertView.getTag();
	        
	        Uri uri = null;
	        
	        // Mode 2 reads a video URI from the cursor; any other mode reads an image URI.
	        if (mode == 2)
	        	uri = MediaUriResolver.getVideoUri(cur);
	        else        		
	        	uri = MediaUriResolver.getImageUri(cur);
	        
	        final Uri loadedUri = uri;
	        
	        // Images load only once a cell size is known.
	        if (itemSize != -1)
	        {	
	        	// The main-thread path fits the image to an itemSize square, while the other path
	        	// center-crops with no override size.
	        	if (Util.isOnMainThread())
	        	{
		        	RequestBuilder<Drawable> req = Glide.with(context).load(uri).placeholder(R.drawable.shape_gallery_default).error(R.mipmap.img_pic_fail).listener(new RequestListener<Drawable>()
					{
	
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
						{
							// Records a failing URI only once; returning false lets Glide go on to
							// show the error drawable.
							if (!loadedUris.contains(loadedUri))
								loadedUris.add(loadedUri);
						    return false;
						}
	
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
						{
							return false;
						}
						
					});
		        	
		        	req.centerCrop().override(itemSize, itemSize).into(holder.thumbnail);
	        	}
	        	else
	        	{
		        	RequestBuilder<Drawable> req = Glide.with(context).load(uri).placeholder(R.drawable.shape_gallery_default).error(R.mipmap.img_pic_fail).listener(new RequestListener<Drawable>()
					{
	
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
						{
							// Appends the failing URI with no contains check; returning false
							// again leaves the error drawable to Glide.
							loadedUris.add(loadedUri);
						    return false;
						}
	
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
						{
							return false;
						}
						
					});
		        	
		        	req.centerCrop().into(holder.thumbnail);
	        	}
	        }
	        
	        // With the bottom bar hidden, the overlay is hidden whatever the selection.
	        if (GalleryActivity.getBottomBarHidden() == false)
	        {
		        // The count is how many times this URI appears in the activity's selection, so a
		        // URI picked twice shows "2"; zero hides the overlay and blanks the label.
		        int count = GalleryActivity.countOccurrences(uri);
		
		        if (count == 0)
		        {
		            holder.selectedOverlay.setVisibility(View.GONE);
		            holder.countLabel.setText("");
		        }
		        else
		        {
		            holder.selectedOverlay.setVisibility(View.VISIBLE);
		            holder.countLabel.setText(String.valueOf(count));
		        }
	        }
	        else
	        	holder.selectedOverlay.setVisibility(View.GONE);
	        
	    }

	    @Override
	    public View newView(Context ctx, Cursor cur, ViewGroup parent) 
	    {
	        final ViewHolder holder = new ViewHolder();
	        // Inflated with no parent, so the params set below are the only ones the cell gets;
	        // the 4 px padding insets the thumbnail on each side.
	        View view = View.inflate(ctx, R.layout.item_gallery_media, null);
	        view.setPadding(4, 4, 4, 4);
	        
	        holder.thumbnail = (MyPickerImageView) view.findViewById(R.id.thumbnail);
	        holder.selectedOverlay = (FrameLayout)view.findViewById(R.id.layout_selected);
	        holder.countLabel = (TextView)view.findViewById(R.id.num_selected);
	        holder.container = (RelativeLayout)view.findViewById(R.id.container);
	        
	        // -1 is MATCH_PARENT in both directions, so the thumbnail and the overlay fill the
	        // cell; one params object is shared by both views.
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
	        holder.thumbnail.setLayoutParams(params);
	        holder.selectedOverlay.setLayoutParams(params);
	        // viewParams from the constructor makes every cell a square of itemSize.
	        view.setLayoutParams(viewParams);
	        view.setTag(holder);
	        // Tracked so releaseViews can recycle it; only releaseViews removes entries from this
	        // list.
	        this.holders.add(holder);
	        return view;
	    }
	    
	    /**
	     * Recycles each tracked thumbnail, then empties both lists.
	     */
	    public void releaseViews()
	    {
	    	thumbnailViews.clear();
	    	for (ViewHolder holder : holders)
	    	{
	    		ImageRecycler.recycle(holder.thumbnail);
	    	}
	    	holders.clear();
	    }
	    
	    /**
	     * Stores the new edge in itemParams and redraws only when the value differs, so calling it
	     * with 270 twice redraws once.
	     */
	    public void setThumbnailSize(int newSize) 
	    {
	        if (newSize != thumbSize) 
	        {
	            this.thumbSize = newSize;
	            this.itemParams.height = thumbSize;
	            this.itemParams.width = thumbSize;
	            notifyDataSetChanged();
	        }
	    }
	    
	    /**
	     * In a single-pick mode the list is emptied first, so the new item becomes the only one;
	     * the duplicate check relies on MediaItem equality.
	     */
	    public void addItem(MediaItem item) 
	    {
	        clearIfDisallowed();
	        if (!mediaItems.contains(item)) 
	        {
	            mediaItems.add(item);
	        }
	    }
	    
	    /**
	     * A non-null items list is held by reference, so later addItem calls change the caller's
	     * list. For example, a 1080 px wide screen gives 1080 / 4 = 270 px cells.
	     */
	    public MediaCursorAdapter(Context context, Cursor c, int flags, List<MediaItem> items, int mode, MediaOptions options) 
	    {
	        super(context, c, flags);
	        if (items != null) 
	        {
	            mediaItems = items;
	        }
	        this.mode = mode;
	        this.options = options;
	        
	        // four thumbnails per screen width
	        int size =  DisplayUtils.getScreenWidth(context) / 4;
	        
	        itemParams = new RelativeLayout.LayoutParams(size, size);
	        itemSize = size;
	        viewParams = new AbsListView.LayoutParams(size, size);
	        manager = MediaManager.getInstance();
	        holders = new ArrayList<ViewHolder>();
	    }
	    
	    public int getPosition()
	    {
	    	return position;
	    }

		/**
		 * Replaces the list by reference without redrawing.
		 */
		public void setItems(List<MediaItem> sourceList) {
			mediaItems = sourceList;
		}

		/**
		 * Runs when a cell leaves the screen and drops its thumbnail from thumbnailViews.
		 */
		@Override
		public void onMovedToScrapHeap(View view) 
		{
			ThumbnailView imageView = (ThumbnailView) view.findViewById(R.id.thumbnail);
			thumbnailViews.remove(imageView);
		}

	/**
	 * Changes the mode read by bindView, which takes effect on the next bind.
	 */
	public void setMode(int parseInt) {
		mode = parseInt;
	}
}
