/*
 * Pages through a list of image file paths received from the grid screen, starting at the tapped
 * index. The pager adapter is built over the same list object that the delete action mutates, so
 * removing a path and notifying the adapter keeps the pages and the list in step. Previous and
 * next move one page. Share sends the current file through a FileProvider URI. Delete asks for
 * confirmation before removing both the list entry and the file on disk. Each action's icon and
 * its surrounding layout are wired to the one onClick.
 */
package com.rs.photoEditor.creation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import ads.AdsManager;

import think.outside.the.box.ui.BaseActivity;

import photoeditor.com.makeupeditor.R;

import pager.ImagePagerAdapter;

public class DisplayImage extends BaseActivity implements View.OnClickListener
{
	int startPosition;
	int currentPosition;
	ViewPager viewPager;
	LinearLayout previousLayout, nextLayout, deleteLayout, shareLayout;
	ImageView previousButton, nextButton, deleteButton, shareButton;
	ImagePagerAdapter adapter;
	ArrayList<String> imagePaths;
	Bitmap bitmap;
	File imageFile;
	String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);

		AdsManager.showBanner((RelativeLayout) findViewById(R.id.adContainer));

		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle("Preview");

		// imagePaths is set only when extras exist; otherwise it stays null and startPosition
		// stays 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Read under the key the grid screen used; the cast is unchecked, so the extra must
			// hold a list of strings.
			imagePaths = (ArrayList<String>) getIntent().getSerializableExtra("arraylist");
			startPosition = bundle.getInt("position");
		}
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View v)
			{
				onSupportNavigateUp();
			}
		});
		viewPager = (ViewPager) findViewById(R.id.pager);

		previousButton = (ImageView) findViewById(R.id.preivous);
		nextButton = (ImageView) findViewById(R.id.next);
		deleteButton = (ImageView) findViewById(R.id.delete);
		shareButton = (ImageView) findViewById(R.id.share);
		nextLayout = (LinearLayout) findViewById(R.id.nextLayout);
		previousLayout = (LinearLayout) findViewById(R.id.preivousLayout);
		deleteLayout = (LinearLayout) findViewById(R.id.deletelayout);
		shareLayout = (LinearLayout) findViewById(R.id.sharelayout);

		adapter = new ImagePagerAdapter(this, imagePaths);
		viewPager.setAdapter(adapter);
		// Called after setAdapter, because the pager can only move to a page its adapter already
		// counts.
		viewPager.setCurrentItem(startPosition);

		nextButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		nextLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		previousLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.deletelayout:
		case R.id.delete:
			// Position and path are kept in fields so that the OK listener, which runs later, can
			// reach the page chosen here.
			currentPosition = viewPager.getCurrentItem();
			imagePath = imagePaths.get(currentPosition);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			// set alert dialog message
			alertDialogBuilder.setMessage("Are you sure want to Delete Image?").setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					bitmap = BitmapFactory.decodeFile(imagePath);
					imageFile = new File(imagePath);
					// The entry leaves the list before the file is checked, so the page disappears
					// even when the file is missing or cannot be deleted. Resetting the adapter
					// makes the pager rebuild its pages from the shortened list.
					imagePaths.remove(currentPosition);
					adapter.notifyDataSetChanged();
					viewPager.setAdapter(adapter);
					if (imageFile.exists())
					{
						if (imageFile.delete())
						{
							viewPager.setCurrentItem(currentPosition + 1);
							// Once the last image is gone, back navigation leaves the screen.
							if (imagePaths.size() == 0)
								onBackPressed();
						}
						else
							System.out.println("file not Deleted :" + imagePath);
					}
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.dismiss();
				}
			});
			alertDialogBuilder.show();
			break;
		case R.id.preivousLayout:
		case R.id.preivous:
			currentPosition = viewPager.getCurrentItem();
			// ViewPager clamps the requested item to its range, so previous on the first page or
			// next on the last has no effect.
			viewPager.setCurrentItem(currentPosition - 1);
			break;
		case R.id.nextLayout:
		case R.id.next:
			currentPosition = viewPager.getCurrentItem();
			viewPager.setCurrentItem(currentPosition + 1);
			break;
		case R.id.sharelayout:
		case R.id.share:
			currentPosition = viewPager.getCurrentItem();
			imagePath = imagePaths.get(currentPosition);
			final File photoFile = new File(imagePath);
			// getUriForFile needs a FileProvider registered under this authority, the package name
			// plus .provider, whose paths cover the file; otherwise it throws
			// IllegalArgumentException.
			Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
			// The chooser asks the user to pick the receiving app each time.
			startActivity(Intent.createChooser(shareIntent, "Share image using"));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}
}
