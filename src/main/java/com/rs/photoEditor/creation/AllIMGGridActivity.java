/*
 * Shows a grid of the files found in the app-named folder under the shared Pictures directory,
 * listed in reverse of the order listFiles returned them. loadImages fills the shared imagePaths
 * list. The inner adapter reads that list for its count and for each cell, and onResume rebuilds
 * it so files added or deleted elsewhere appear. Tapping a cell passes the whole list and the
 * tapped index to DisplayImage. Back and up navigation both go through an interstitial request
 * whose callback finishes the activity.
 */
package com.rs.photoEditor.creation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import ads.AdsManager;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class AllIMGGridActivity extends BaseActivity
{
	GridView gridView;
	File[] files;
	ImageAdapter adapter;
	TextView emptyView;
	ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * Appends rather than replaces, so callers must clear imagePaths first, as onResume does. If
	 * the folder is missing or cannot be listed, nothing is added. The reversal puts the last
	 * entry returned by listFiles first, e.g. [a, b, c] becomes [c, b, a].
	 */
	public void loadImages()
	{
		final File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
		if (mediaStorageDir.isDirectory())
		{
			files = mediaStorageDir.listFiles();
			if (files != null)
			{
				for (int i = 0; i < files.length; i++)
				{
					imagePaths.add(files[i].getAbsolutePath());
				}
			}
		}
		Collections.reverse(imagePaths);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("My Creation");
		setSupportActionBar(toolbar);

		AdsManager.showBanner((RelativeLayout) findViewById(R.id.adContainer));

		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSupportNavigateUp();
			}
		});
		gridView = (GridView) findViewById(R.id.grid_Downloaded);
		emptyView = (TextView)findViewById(R.id.no_updte);
		emptyView.setVisibility(View.GONE);
		// The empty label was hidden just above, so it becomes visible only when no path was
		// found.
		loadImages();
		if (imagePaths.size() == 0)
			emptyView.setVisibility(View.VISIBLE);
		adapter = new ImageAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				Intent intent = new Intent(AllIMGGridActivity.this, DisplayImage.class);
				// ArrayList is Serializable, so the full path list travels as an extra;
				// DisplayImage reads it back under the same key, and arg2, the tapped grid index,
				// becomes its starting page.
				intent.putExtra("arraylist", imagePaths);
				intent.putExtra("position", arg2);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.e("AMAM", "AM");
		// onResume also runs right after onCreate, which has already loaded once, so clearing here
		// keeps every path from appearing twice.
		imagePaths.clear();
		loadImages();
		adapter.notifyDataSetChanged();
		gridView.setAdapter(adapter);
		if (imagePaths.size() == 0)
			emptyView.setVisibility(View.VISIBLE);

	}

	/**
	 * Finishes whether or not adShown is true.
	 */
	private void closeActivity(boolean adShown)
	{
		finish();
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed()
	{
		// Finishing is left to the callback, so the activity closes only when AdsManager invokes
		// closeActivity.
		AdsManager.showInterstitialWithFlag(this, true, now -> closeActivity(now));
	}

	/**
	 * Serves cells straight from the outer imagePaths list, so notifyDataSetChanged after a reload
	 * is enough to refresh the grid.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;

		public ImageAdapter()
		{
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int pos, View convertView,ViewGroup arg2) {

			View view =convertView;
			final GridViewHolder holder;
			// A recycled convertView already carries its holder in the tag, so inflation and
			// findViewById run only for new cells.
			if (convertView==null)
			{

				holder=new GridViewHolder();
				view = inflater.inflate(R.layout.gridsubcatlayout, null);
				holder.thumbnail=(ImageView)view.findViewById(R.id.image_category);
				view.setTag(holder);
			}
			else
			{
				holder = (GridViewHolder)view.getTag();
			}
			// Picasso decodes the file at this position off the main thread and sets it on the
			// cell's thumbnail, replacing whatever a recycled cell showed before.
			Picasso.get()
					.load(new File(imagePaths.get(pos)))
					.into(holder.thumbnail);
			return view;
		}
		@Override
		public int getCount() {
			return imagePaths.size();
		}

		/**
		 * Returns the index itself, not the path; code that needs the path must index imagePaths.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	class GridViewHolder
	{
		ImageView thumbnail;

	}
}
