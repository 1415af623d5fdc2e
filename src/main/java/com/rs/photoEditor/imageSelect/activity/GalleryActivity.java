/*
 * Runs a photo picker screen: MediaStore image folders become ViewPager tabs of
 * MediaPickerFragment grids, and picks from those grids, the camera and the system picker gather
 * in the static selectedUris list shown in a thumbnail strip. onCreate reads the launch extras
 * (start_activity_key, max_select_pic_key and the one-picture flag), then initViews builds the
 * tabs, buttons and strip. Grid picks arrive through onItemsSelected. Camera (request 6) and
 * system picker (request 9) results arrive through onActivityResult, which passes them to
 * onUriPicked. The Next button runs proceedWithSelection, which opens a target screen chosen by
 * the isEdit and isWhich extras with request 323, and onActivityResult then forwards or acts on
 * that screen's result.
 */
package com.rs.photoEditor.imageSelect.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.rs.photoEditor.MainActivity;
import com.rs.photoEditor.blender.activity.ColorMainActivity;
import com.rs.photoEditor.collage.activity.CollageActivity;
import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.comic.comica.ImageviewActivity;
import com.rs.photoEditor.imageSelect.model.MediaItem;
import com.rs.photoEditor.imageSelect.model.MediaOptions;
import com.rs.photoEditor.imageSelect.view.PagerSlidingTabStrip;
import com.rs.photoEditor.imageSelect.view.WrapContentLinearLayoutManager;
import com.rs.photoEditor.mirror.MirrorEffectActivity;

import editor.PathResolver;

import utils.FileHelper;
import app.gallery.util.MediaManager;
import utils.ViewHelper;

import app.gallery.SelectedMediaAdapter;

import app.picker.MediaPickerFragment;

import callback.PickerHost;

import ads.AdsManager;

import state.SavedState;

import photoeditor.com.makeupeditor.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the selection in a static list, so it outlives a single instance until onCreate clears it;
 * onBackStackChanged is implemented but empty.
 */
public class GalleryActivity extends FragmentActivityTemplate implements PickerHost, FragmentManager.OnBackStackChangedListener {

    /**
     * Shared selection in pick order. Nothing stops duplicates, and countOccurrences counts them.
     * onCreate clears it, and the thumbnail adapter is given this same list.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    /**
     * Intent extra key for the one-picture flow; onCreate, onUriPicked and onResume read it, and
     * MainActivity receives it.
     */
    public static String onePicExtraKey = "isOnepic?";
    public TextView selectedCount;
    public Handler handler;
    public ArrayList<String> folders;
    public SelectedMediaAdapter thumbnailAdapter;
    public LinearLayout coverLayout;
    public RecyclerView thumbnailRecycler;
    /**
     * Upper bound on selectedUris: 10 from the constructor, replaced in onCreate by
     * max_select_pic_key with a default of 20.
     */
    public int maxSelect;
    public boolean isActive = true;
    /**
     * Grid fragments by pager position. getCount pads it with nulls, getItem fills the slots, and
     * onDestroy clears each adapter.
     */
    public ArrayList<MediaPickerFragment> fragments = new ArrayList<>();
    public boolean isProcessing;
    /**
     * Launch mode from start_activity_key: 3 returns one pick as a result, 102 keeps Next visible
     * and sends single picks through the selection, and 1 is the default.
     */
    public int startType = 1;
    GalleryPagerAdapter pagerAdapter;
    private boolean singlePickMode;
    private PagerSlidingTabStrip tabStrip;
    private View nextButton;
    /**
     * MediaStore row inserted before a camera capture; deleteCameraUri removes it again if the
     * capture is cancelled.
     */
    private Uri cameraUri;
    private TextView selectedTip;
    private View galleryButton;
    private View bottomBar;
    private int unusedCount;
    private ViewPager pager;
    private ImageView coverImage;
    /**
     * Copy of the last batch passed to onItemsSelected.
     */
    private ArrayList<MediaItem> pendingItems;
    private View.OnClickListener nextClickListener;
    /**
     * Static, so it keeps its value across instances: onCreate sets it for startType 3 or
     * one-picture launches, and only onResume resets it, for startType 102.
     */
    private static boolean bottomBarHidden;

    public GalleryActivity() {
        isProcessing = false;
        maxSelect = 10;
        handler = new Handler();
        pendingItems = new ArrayList<>();
        singlePickMode = false;
        unusedCount = 0;
        // Next always goes through proceedWithSelection and its 200 ms delay.
        nextClickListener = view -> proceedWithSelection(view);
    }

    /**
     * Counts entries whose string form equals uri's; with selectedUris [a, b, a] and uri a it
     * returns 2. A null uri or an empty list gives 0.
     */
    public static int countOccurrences(Uri uri) {
        int i = 0;
        if (uri != null && selectedUris != null && selectedUris.size() != 0) {
            for (Uri selected : selectedUris) {
                if (selected.toString().equals(uri.toString())) {
                    i++;
                }
            }
        }
        return i;
    }

    /**
     * With maxSelect 1 (and a startType other than 102) a pick ends the screen at once. It either opens MainActivity with the URI
     * as data, or returns RESULT_OK with the URI string under "select_single_result_key".
     * Otherwise the URI joins the selection.
     */
    private void onUriPicked(Uri uri) {
        // startType 102 (every home and collage caller) routes the pick through the selection
        // and Next, as a grid pick does.
        if (maxSelect == 1 && startType != 102) {
            boolean booleanExtra = getIntent().getBooleanExtra(onePicExtraKey, false);
            if (booleanExtra) {
                Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
                intent.putExtra(onePicExtraKey, booleanExtra);
                intent.setData(uri);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("select_single_result_key", uri.toString());
                setResult(-1, intent);
            }
            closeActivity();
        } else {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(
                    nextClickListener);
            // The new URI is appended, removeItem gets the index of that last entry and the strip
            // scrolls to it; the label then shows the adapter's item count.
            selectedUris.add(uri);
            thumbnailAdapter.removeItem(selectedUris.size() - 1);
            thumbnailRecycler.scrollToPosition(selectedUris.size() - 1);
            selectedCount.setText("(" + String.valueOf(thumbnailAdapter.getItemCount()) + ")");
        }
    }

    /**
     * Called only when the camera returns RESULT_CANCELED (0) for request 6, so the empty row
     * inserted by openCamera does not stay in MediaStore.
     */
    private void deleteCameraUri() {
        if (cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
        }
    }

    private ArrayList<String> loadFolders() {
        ArrayList<String> arrayList2;
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            // Only images over 100000 bytes, newest first; column index 1, _data, holds the file
            // path.
            Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "date_added"}, "_size>?", new String[]{"100000"}, "date_added desc");
            if (query != null) {
                while (true) {
                    // arrayList and arrayList2 always point at the same list, so these assignments
                    // change nothing.
                    arrayList2 = arrayList;
                    if (!query.moveToNext()) {
                        break;
                    }
                    String string = query.getString(1);
                    arrayList2 = arrayList;
                    if (string != null) {
                        arrayList2 = arrayList;
                        // Keeps each path's parent directory and skips paths whose last slash is
                        // missing or at index 0. Rows come newest first and repeats are dropped,
                        // so folders are ordered by their newest large image.
                        if (string.lastIndexOf("/") >= 1) {
                            string = string.substring(0, string.lastIndexOf("/"));
                            arrayList2 = arrayList;
                            if (!arrayList.contains(string)) {
                                arrayList.add(string);
                                arrayList2 = arrayList;
                            }
                        }
                    }
                    arrayList = arrayList2;
                }
                query.close();
            } else {
                arrayList2 = arrayList;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            arrayList2 = arrayList;
        }
        int i = -1;
        Iterator<String> it = arrayList2.iterator();
        while (true) {
            int i2 = i;
            if (!it.hasNext()) {
                i = i2;
                break;
            }
            String next = it.next();
            // Moves the first folder whose path contains DCIM to the front: [/s/Pictures/Shots,
            // /s/DCIM/Camera] becomes [/s/DCIM/Camera, /s/Pictures/Shots]. initViews later puts
            // all ahead of it.
            if (next.contains("DCIM")) {
                i = arrayList2.indexOf(next);
                break;
            }
        }
        if (i != -1) {
            arrayList2.add(0, arrayList2.remove(i));
        }
        return arrayList2;
    }

    public void openCamera() {
        // When the system would show a camera rationale, this only requests the permission (code
        // 10) and returns. A grant then rebuilds the views through onRequestPermissionsResult
        // rather than opening the camera.
        if (ActivityCompat.shouldShowRequestPermissionRationale(GalleryActivity.this, "android.permission.CAMERA")) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 10);
            return;
        }
        ContentValues contentValues = new ContentValues(1);
        contentValues.put("mime_type", "image/jpg");
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        try {
            // The empty row is created first so its URI can serve as the capture output and later
            // be picked or deleted.
            this.cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Flag 1 grants read access to the URI.
            intent.addFlags(1);
            // If insert returned null the capture still starts, but onActivityResult ignores
            // request 6 while cameraUri is null.
            if (this.cameraUri != null) {
                intent.putExtra("output", this.cameraUri);
                intent.putExtra("android.intent.extra.videoQuality", 1);
            }
            try {
                startActivityForResult(intent, 6);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // A failed insert leaves cameraUri null, so no later result or cancel refers to an old
            // row.
            this.cameraUri = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onItemsSelected(List<MediaItem> list) {
        // The one-picture flow opens MainActivity with the first item, startType 3 returns the
        // first item's URI and finishes, and every other launch appends the whole batch to the
        // selection.
        if (singlePickMode) {
            MediaItem mediaItem = list.get(0);
            if (mediaItem == null || mediaItem.getUri() == null) {
                return;
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(onePicExtraKey, singlePickMode);
            intent.setData(mediaItem.getUri());
            startActivity(intent);
            closeActivity();
        } else if (startType == 3) {
            MediaItem mediaItem = list.get(0);
            if (mediaItem != null && mediaItem.getUri() != null) {
                Intent intent = new Intent();
                intent.putExtra("select_single_result_key", mediaItem.getUri().toString());
                setResult(-1, intent);
            }
            // Finishes even when the item or its URI is null, and then sets no result.
            finish();
        } else {
            // The limit is checked once, against the size before the batch is appended.
            if (selectedUris.size() < maxSelect) {
                pendingItems.clear();
                for (MediaItem mediaItem2 : list) {
                    pendingItems.add(mediaItem2);
                }
                if (pendingItems.size() > 0) {
                    nextButton.setOnClickListener(nextClickListener);
                    nextButton.setVisibility(View.VISIBLE);
                    // Without an adapter the batch stays only in pendingItems, and selectedUris is
                    // unchanged.
                    if (thumbnailAdapter != null) {
                        for (MediaItem mediaItem3 : pendingItems) {
                            selectedUris.add(mediaItem3.getUri());
                        }
                        thumbnailAdapter.removeItem(selectedUris.size() - 1);
                        thumbnailRecycler.scrollToPosition(selectedUris.size() - 1);
                        selectedCount.setText("(" + String.valueOf(thumbnailAdapter.getItemCount()) + ")");
                    }
                }
                // The tab dots move to the current page on every batch under the limit, even an
                // empty one.
                tabStrip.setDotsPosition(pager.getCurrentItem());
                tabStrip.invalidate();
            } else {
                // Over the limit only a toast is posted, and the batch is dropped.
                this.handler.post(new Runnable() {
                    public void run() {
                        showMaxReachedToast();
                    }
                });
            }
        }
    }

    /**
     * Returns false only when the URI cannot be opened because it was not found.
     */
    public boolean isUriReadable(Uri uri) {
        try {
            InputStream openInputStream = getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                return true;
            }
            try {
                openInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            return false;
        } catch (Throwable th) {
            return true;
        }
    }

    /**
     * Shows the cover overlay and loads uri into it with Glide when one is given; false hides it.
     * initViews hides it again when a touch on the cover image is released.
     */
    public void showCover(Boolean bool, Uri uri) {
        if (bool.booleanValue()) {
            this.coverLayout.setVisibility(View.VISIBLE);
            if (uri != null) {
                Glide.with(getApplicationContext()).load(uri).into(this.coverImage);
                return;
            }
            return;
        }
        this.coverLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Log.e("TAG", "onActivityResult: " + i + "  " + i2);
        super.onActivityResult(i, i2, intent);
        // Request 323 is the screen opened by proceedWithSelection: result 323 is passed back to
        // this screen's caller and result 2 only finishes.
        if (i == 323) {
            if (i2 == 323) {
                setResult(323, intent);
                closeActivity();
            }
            if (i2 == 2) {
                finish();
                return;
            }
        }
        // -1 is RESULT_OK; request 6 is the camera capture and request 9 the system picker.
        if (i2 == -1) {
            switch (i) {
                case 6:
                    // Without cameraUri the capture had no output row, so nothing is picked.
                    if (this.thumbnailAdapter != null && this.cameraUri != null) {
                        onUriPicked(this.cameraUri);
                        return;
                    }
                    return;
                case 9:
                    try {
                        Uri fromFile;
                        // A URI whose text contains content is resolved to a File by FileHelper
                        // and turned into a file URI; any other URI is used as it came. A null
                        // intent or data throws here and is only logged.
                        if (intent.getData().toString().contains("content")) {
                            fromFile = Uri.fromFile(FileHelper.getFileFromUri(this, intent.getData()));
                        } else {
                            fromFile = intent.getData();
                        }
                        if (!isUriReadable(fromFile)) {
                            Toast.makeText(this, R.string.picerrortoast, Toast.LENGTH_SHORT).show();
                            return;
                        } else if (fromFile != null) {
                            onUriPicked(fromFile);
                            return;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        } else if (i2 == 0 && i == 6) {
            deleteCameraUri();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_gallery);
        AdsManager.showBanner(((ViewGroup) findViewById(R.id.admob_ad)));
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when the extras are missing: startType 1 and maxSelect 20.
            this.startType = intent.getIntExtra("start_activity_key", 1);
            this.maxSelect = intent.getIntExtra("max_select_pic_key", 20);
        }
        singlePickMode = intent.getBooleanExtra(onePicExtraKey, false);
        // The list is static, so without this it would still hold picks from an earlier instance.
        selectedUris.clear();
        initViews();
        // 8 is View.GONE; the pager's bottom margin drops to 0 so the grid takes the bar's space.
        if (this.startType == 3 || intent.getBooleanExtra(onePicExtraKey, false)) {
            this.bottomBar.setVisibility(8);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.pager.getLayoutParams();
            layoutParams.bottomMargin = 0;
            this.pager.setLayoutParams(layoutParams);
            bottomBarHidden = true;
        }
    }

    @Override
    public void onDestroy() {
        // Clears each created fragment's adapter before the list itself is cleared; null padding
        // slots are skipped.
        Iterator<MediaPickerFragment> it = fragments.iterator();
        while (it.hasNext()) {
            MediaPickerFragment next = it.next();
            if (next != null) {
                next.clearAdapter();
            }
        }
        fragments.clear();
        Glide.get(getApplicationContext()).clearMemory();
        Glide.get(this).clearMemory();
        if (this.handler != null) {
            // Drops only callbacks queued on this.handler. The delayed Next runnable uses its own
            // Handler and can still run.
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;

        thumbnailAdapter.recycleViews();
        System.gc();
        System.runFinalization();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Code 10 comes from openCamera and ensureStoragePermission. Empty results or a first
        // result other than PERMISSION_GRANTED (0) close the screen, and a grant rebuilds every
        // view.
        if (i == 10) {
            if (iArr.length <= 0 || iArr[0] != 0) {
                closeActivity();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        initViews();
                    }
                });
            }
        }
    }

    @Override
    public void onRestart() {

        super.onRestart();
        // Redraws the strip in case the selection changed while the screen was stopped.
        if (selectedUris.size() > 0) {
            thumbnailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // startType 102 keeps Next active, and the count comes from the list size, even when that
        // is zero.
        if (this.startType == 102) {
            nextButton.setOnClickListener(nextClickListener);
            nextButton.setVisibility(View.VISIBLE);
            selectedCount.setText("(" + (selectedUris != null ? String.valueOf(selectedUris.size()) : "0") + ")");
            bottomBarHidden = false;
        }
        if (selectedUris != null) {
            if (this.startType == 102 && !getIntent().getBooleanExtra(onePicExtraKey, false)) {
                nextButton.setOnClickListener(nextClickListener);
                nextButton.setVisibility(View.VISIBLE);
                selectedCount.setText("(" + (selectedUris != null ? String.valueOf(selectedUris.size()) : "0") + ")");
            }
            // The one-picture flow drops any selection on each resume.
            if (getIntent().getBooleanExtra(onePicExtraKey, false)) {
                selectedUris.clear();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaManager.getInstance().clear();
    }

    /**
     * Wires every view and listener and reloads the folders. onRequestPermissionsResult calls it
     * again after a grant, which builds a new pager adapter and a new thumbnail adapter.
     */
    public void initViews() {
        View findViewById = findViewById(R.id.gallery_back);

        findViewById.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goBack();
            }
        });
        ViewHelper.bindViews(findViewById, findViewById(R.id.btn_collage_back));
        this.nextButton = findViewById(R.id.gallery_next);
        this.bottomBar = findViewById(R.id.gallery_bottom_bar);
        this.coverLayout = (LinearLayout) findViewById(R.id.cover_ll);
        this.coverImage = (ImageView) findViewById(R.id.cover_img);
        this.coverImage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 1 is ACTION_UP. Every touch is consumed, and the cover hides on release.
                if (motionEvent.getAction() == 1) {
                    GalleryActivity.this.coverLayout.setVisibility(View.GONE);
                    return true;
                }
                return true;
            }
        });
        findViewById(R.id.btn_gallery_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // startType 3 skips the limit. Otherwise the camera opens only when the permission
                // check returns true; a first request returns false, so opening waits for a later
                // tap.
                if (selectedUris.size() >= maxSelect && startType != 3) {
                    handler.post(new Runnable() {
                        public void run() {
                            showMaxReachedToast();
                        }
                    });
                } else if (ensureStoragePermission("android.permission.CAMERA")) {
                    openCamera();
                }
            }
        });
        this.galleryButton = findViewById(R.id.btn_gallery);
        ViewHelper.bindViews(this.galleryButton, findViewById(R.id.btn_gallery_native));
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (selectedUris.size() >= maxSelect && startType != 3) {
                    showMaxReachedToast();
                } else {
                    try {
                        // Opens the system image picker; the pick comes back as request 9.
                        Intent intent = new Intent("android.intent.action.GET_CONTENT", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, 9);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        this.selectedCount = (TextView) findViewById(R.id.gallery_num);
        this.selectedTip = (TextView) findViewById(R.id.tv_selected);
        // With maxSelect 20 this reads Select 1–20 photos.
        this.selectedTip.setText("Select 1–" + maxSelect + " photos");
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        this.pager = (ViewPager) findViewById(R.id.pager);
        // Pager index 0 is all, followed by the loaded folders with a DCIM folder first among
        // them.
        this.folders = loadFolders();
        this.folders.add(0, "all");

        this.pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
            }
        });
        findViewById(R.id.gallery_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears the whole selection; updateNextButton then hides Next because the list is
                // empty.
                if (GalleryActivity.selectedUris.size() > 0) {
                    GalleryActivity.selectedUris.clear();
                    selectedCount.setText("(0)");
                    thumbnailAdapter.notifyDataSetChanged();
                    updateNextButton();
                    refreshCurrentFragment();
                }
            }
        });
        thumbnailRecycler = findViewById(R.id.gallery_recycler_view);
        thumbnailRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }

            // Intercepts a second finger going down on the thumbnail strip
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & 255) {
                    case 5:
                        return true;
                    default:
                        return false;
                }
            }
        });
        this.thumbnailRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this, 0, false));
        this.thumbnailAdapter = new SelectedMediaAdapter(this, selectedUris);
        this.thumbnailAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Removes the tapped thumbnail only while the strip is idle (scroll state 0) and
                // the index is still in range.
                if (thumbnailRecycler != null && thumbnailRecycler.getScrollState() == 0 && selectedUris.size() > i) {
                    GalleryActivity.selectedUris.remove(i);
                    thumbnailAdapter.insertItem(i);
                    thumbnailRecycler.scrollToPosition(i - 1);
                    selectedCount.setText("(" + String.valueOf(thumbnailAdapter.getItemCount()) + ")");
                    updateNextButton();
                    refreshCurrentFragment();
                }
            }
        });
        this.thumbnailRecycler.setAdapter(this.thumbnailAdapter);

    }

    public void updateNextButton() {
        // Acts only when the selection is empty: Next loses its listener and hides, and the dots
        // position goes to -1.
        if (selectedUris.size() == 0) {
            nextButton.setOnClickListener(null);
            nextButton.setVisibility(View.GONE);
            this.tabStrip.setDotsPosition(-1);
            this.tabStrip.invalidate();
        }
    }

    /**
     * Checks and requests the permission passed in, with code 10. Both branches request, and
     * both return false.
     */
    public boolean ensureStoragePermission(String str) {
        // 0 is PERMISSION_GRANTED, and a granted permission returns true at once.
        if (ContextCompat.checkSelfPermission(this, str) != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, str)) {
                ActivityCompat.requestPermissions(this, new String[]{str}, 10);
                return false;
            }
            ActivityCompat.requestPermissions(this, new String[]{str}, 10);
            return false;
        }
        return true;
    }

    /**
     * Maps the EXIF orientation tag to degrees, so ORIENTATION_ROTATE_270 gives 270; normal,
     * undefined, flipped and transposed values all give 0.
     */
    private static int exifOrientationToDegrees(int exifOrientation) {
        return exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : exifOrientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : exifOrientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270
                : 0;
    }

    /**
     * Lets other classes read the static flag that onCreate sets and onResume resets.
     */
    public static boolean getBottomBarHidden() {
        return bottomBarHidden;
    }

    /**
     * Runs after 200 ms and does nothing while isProcessing is true. "isEdit" returns the first
     * item's path as the result. Otherwise "isWhich" 0 to 4 picks the target, and other values do
     * nothing. Only the collage gets every path; the rest use the first URI, so they do nothing
     * while none is selected.
     */
    private void proceedWithSelection(View view) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The selection may be empty only when isEdit is false and isWhich is 2, which
                // sends an empty path list to the collage.
                if (!isProcessing && (!selectedUris.isEmpty() || !getIntent().getBooleanExtra("isEdit", false) && getIntent().getIntExtra("isWhich", 0) == 2)) {
                    ArrayList<String> list = new ArrayList<>();
                    // Every selected URI is resolved to a path, though only the collage branch
                    // uses the whole list.
                    for (Uri uri : selectedUris) {
                        list.add(PathResolver.getPath(GalleryActivity.this, uri));
                    }
                    if (getIntent().getBooleanExtra("isEdit", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("path", PathResolver.getPath(GalleryActivity.this, selectedUris.get(0)));
                        GalleryActivity.this.setResult(-1, intent);
                        finish();
                    } else if (getIntent().getIntExtra("isWhich", 0) == 0) {
                        // The decoded bitmap is handed on through the static
                        // SavedState.savedBitmap; 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
                        SavedState.savedBitmap = BitmapFactory.decodeFile(PathResolver.getPath(GalleryActivity.this, selectedUris.get(0)), new BitmapFactory.Options());
                        Intent intent = new Intent(GalleryActivity.this, EditorActivity.class);
                        intent.putExtra("imagePath", PathResolver.getPath(GalleryActivity.this, selectedUris.get(0)));
                        intent.addFlags(67108864);
                        // Request 323 brings this screen's result back to onActivityResult.
                        startActivityForResult(intent, 323);
                    } else if (getIntent().getIntExtra("isWhich", 0) == 1) {
                        Intent intent = new Intent(GalleryActivity.this, ColorMainActivity.class);
                        intent.putExtra("imagePath", PathResolver.getPath(GalleryActivity.this, selectedUris.get(0)));
                        startActivityForResult(intent, 323);
                    } else if (getIntent().getIntExtra("isWhich", 0) == 2) {
                        Intent intent = new Intent(GalleryActivity.this, CollageActivity.class);
                        intent.putStringArrayListExtra("uris", list);
                        startActivityForResult(intent, 323);
                    } else if (getIntent().getIntExtra("isWhich", 0) == 3) {
                        // The mirror screen gets only the bitmap in SavedState and no path.
                        SavedState.savedBitmap = BitmapFactory.decodeFile(PathResolver.getPath(GalleryActivity.this, selectedUris.get(0)), new BitmapFactory.Options());
                        Intent intent = new Intent(GalleryActivity.this, MirrorEffectActivity.class);
                        intent.addFlags(67108864);
                        startActivityForResult(intent, 323);
                    } else if (getIntent().getIntExtra("isWhich", 0) == 4) {
                        Intent intent = new Intent(getApplicationContext(), ImageviewActivity.class);
                        intent.putExtra("path", PathResolver.getPath(GalleryActivity.this, selectedUris.get(0)));

                        ExifInterface exifInterface = null;

                        try {
                            // If EXIF cannot be read, orientation falls back to undefined, so 0
                            // degrees is sent.
                            exifInterface = new ExifInterface(PathResolver.getPath(GalleryActivity.this, selectedUris.get(0)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        int orientation = exifInterface != null ? exifInterface.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED) : ExifInterface.ORIENTATION_UNDEFINED;
                        int rotationDegrees = exifOrientationToDegrees(orientation);
                        intent.putExtra("orientation", rotationDegrees);
                        intent.putExtra("isEdit", false);
                        startActivityForResult(intent, 323);
                    }
                }
            }
        }, 200);


    }

    public void goBack() {
        closeActivity();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK. Every key returns false, back included, after goBack has run.
        if (keyCode == 4) {
            goBack();
        }
        return false;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void closeActivity() {

        finish();
    }

    public int getMaxSelect() {
        return this.maxSelect;
    }

    public boolean isSinglePickMode() {
        return this.singlePickMode;
    }

    @Override
    public void onBackStackChanged() {
    }

    /**
     * currentFragment is set only in the adapter's setPrimaryItem(), so it is null until that has run.
     */
    public void refreshCurrentFragment() {

        pagerAdapter.getCurrentFragment().refreshGrid();
    }

    public void showMaxReachedToast() {
        Toast.makeText(GalleryActivity.this,
                "You can select at most " + maxSelect + " photos.",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * One page per folders entry, in order, each a MediaPickerFragment for that folder.
     */
    class GalleryPagerAdapter extends FragmentPagerAdapter {
        MediaPickerFragment currentFragment;

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Pads fragments with nulls so getItem() can set by position. Each call appends another
            // folders.size() entries.
            for (int i = 0; i < folders.size(); i++) {
                fragments.add(null);
            }
            return folders.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the text after the last slash: /s/DCIM/Camera gives Camera, and all
            // stays all.
            String folder = folders.get(position);
            return folder.substring(folder.lastIndexOf("/") + 1, folder.length());
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page the pager treats as current; refreshCurrentFragment reads it.
            currentFragment = (MediaPickerFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Multiple choice, photos only and nothing preselected; the fragment also gets the
            // folder path and maxSelect.
            MediaPickerFragment instance = MediaPickerFragment.newInstance(new MediaOptions.Builder()
                            .setMultipleChoice(true)
                            .setVideoChoice(false)
                            .photosOnly()
                            .setSelected(new ArrayList<MediaItem>())
                            .build(),
                    folders.get(position), maxSelect, null);
            // Relies on getCount having padded fragments up to this position.
            fragments.set(position, instance);
            return instance;
        }

        public MediaPickerFragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
