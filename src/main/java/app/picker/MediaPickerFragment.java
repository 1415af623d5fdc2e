/*
 * Shows device images from MediaStore in a grid and passes tapped items to the host. onCreate
 * reads the media options (or saved state) and the optional folder. onResume starts the cursor
 * loader, and onLoadFinished binds the cursor to a MediaCursorAdapter. A tap builds a MediaItem,
 * updates the count badge and hands the item to the PickerHost; a long press shows a cover preview
 * in GalleryActivity, hidden again on the next touch-up. Grid scroll state, options, media type
 * and selection are kept in savedState across view and instance recreation.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.rs.photoEditor.imageSelect.activity.GalleryActivity;
import com.rs.photoEditor.imageSelect.model.MediaItem;
import com.rs.photoEditor.imageSelect.model.MediaOptions;

import app.gallery.MediaCursorAdapter;

import callback.PickerHost;

import java.util.ArrayList;
import java.util.List;

import app.gallery.util.MediaManager;
import app.gallery.util.MediaUriResolver;

import photoeditor.com.makeupeditor.R;

import query.MediaCursorLoader;

public class MediaPickerFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {


    /**
     * Incremented in every onCreate, so each instance gets its own id for the filtered loader and
     * for destroyLoader.
     */
    private static int loaderIdCounter;
    private boolean hideSelectionCount;
    /**
     * Given to the adapter's setPosition on first bind. While it is 0, the layout listener
     * replaces it with a computed column count.
     */
    private int initialPosition;
    // 1 selects photos, any other value videos
    public int mediaType;
    private boolean firstLoad = true;
    private Context hostContext;
    public int thumbnailSize;
    public int horizontalSpacing;
    public MediaCursorAdapter mediaAdapter;
    public GridView gridView;
    /**
     * Gathers grid state, options, media type and selection; onSaveInstanceState copies all of it
     * into the outgoing bundle.
     */
    private Bundle savedState = new Bundle();
    private int loaderId = 0;
    private SelectionListener selectionListener;
    private MediaOptions mediaOptions;
    private List<MediaItem> selectedItems;
    private PickerHost pickerHost;
    private String folderPath;
    private ImageView   checkImage;

    /**
     * Default cap, replaced by the host activity's limit in onActivityCreated.
     */
    private int maxSelection = 20;


    public static MediaPickerFragment newInstance(MediaOptions options, String bundleFolder, int position, SelectionListener listener) {
        Bundle args = new Bundle();
        args.putParcelable("extra_media_options", options);

        // "all" leaves the folder argument out, so folderPath stays null and loadImages queries
        // every image.
        if (!"all".equals(bundleFolder)) {
            args.putString("bundle_select_folder", bundleFolder);
        }

        MediaPickerFragment fragment = new MediaPickerFragment();
        fragment.selectionListener = listener;
        fragment.setArguments(args);

        fragment.initialPosition = position;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostContext = getActivity();
        GalleryActivity activity = (GalleryActivity) hostContext;
        // The host must be a GalleryActivity or this cast throws. Single-pick mode later hides the
        // count badge in onItemClick.
        maxSelection = activity.getMaxSelect();
        hideSelectionCount = activity.isSinglePickMode();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        pickerHost = (PickerHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loaderId = ++loaderIdCounter;
        // On recreation the saved bundle becomes savedState, so its grid_state can restore
        // scrolling after the next load.
        if (savedInstanceState != null) {
            mediaOptions = savedInstanceState.getParcelable("extra_media_options");
            mediaType = savedInstanceState.getInt("media_type");
            selectedItems = savedInstanceState.getParcelableArrayList("media_selected_list");
            savedState = savedInstanceState;

        } else {
            // retrieves values from extras
            mediaOptions = getArguments().getParcelable("extra_media_options");
            // Photo-only and photo-plus-video options both start in photo mode (1); only other
            // options give 2.
            if (mediaOptions.canSelectPhoto()) {
                mediaType = 1;
            } else if (mediaOptions.canSelectBothPhotoVideo()) {
                mediaType = 1;
            } else {
                mediaType = 2;
            }
            selectedItems = mediaOptions.getSelectedMedia();

            // A preselected item overrides that choice: the grid follows the type of the first
            // selected item.
            if (selectedItems != null && selectedItems.size() > 0) {
                mediaType = selectedItems.get(0).getMediaType();
            }
        }
        folderPath = getArguments().getString("bundle_select_folder");
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.picker_photo_size);
        horizontalSpacing = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_gallery, container, false);
        bindViews(layout);

        return layout;
    }

    private void bindViews(View view) {
        gridView = (GridView) view.findViewById(R.id.grid);
        checkImage = (ImageView) view.findViewById(R.id.checkImg);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                Object obj = parent.getAdapter().getItem(position);
                if (obj instanceof Cursor) {
                    Cursor cursorItem = (Cursor) obj;
                    Uri uri;
                    if (mediaType == 1) {
                        uri =  MediaUriResolver.getPhotoUri(cursorItem);
                    } else {
                        uri =  MediaUriResolver.getVideoUri(cursorItem);
                    }
                    GalleryActivity galleryActivity = (GalleryActivity) getActivity();
                    galleryActivity.showCover(true, uri);
                }
                // Returning true consumes the long press, so onItemClick does not also fire for
                // it.
                return true;

            }
        });
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                     Uri uri = null;
                     GalleryActivity galleryActivity = (GalleryActivity) getActivity();
                    galleryActivity.showCover(false,uri);
                }
                // Returning false leaves scrolling and clicks to the grid after the preview is
                // hidden.
                return false;
            }
        });
        // calculates thumb size based on column number
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass but acts only while the adapter's position is 0.
                // Example: a 1080px grid with 350px thumbnails and no spacing gives 1080 / 350 = 3
                // columns by integer division, and 360px thumbnails.
                if (mediaAdapter != null && mediaAdapter.getPosition() == 0) {
                    int gridWidth = gridView.getWidth();
                    int columnNumber = (int) Math.floor(gridWidth / (thumbnailSize + horizontalSpacing));
                    if (columnNumber > 0) {
                        int thumbSize = gridView.getWidth() / columnNumber;
                        thumbSize = thumbSize - horizontalSpacing;
                        mediaAdapter.setPosition(columnNumber);
                        mediaAdapter.setThumbnailSize(thumbSize);
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        // The first resume calls initLoader; later resumes restart the loader, so images added in
        // the meantime show up.
        loadImages(!firstLoad);
        firstLoad = false;
        super.onResume();
    }

    public void refreshGrid() {
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    private void startLoader(Uri loaderUri, String[] mediaColums, boolean isRestart) {
        Bundle arg = new Bundle();
        arg.putStringArray("loader_extra_project", mediaColums);
        arg.putString("loader_extra_uri", loaderUri.toString());
        if (isRestart) {
            LoaderManager.getInstance(this).restartLoader(0, arg, this);
        } else {
            LoaderManager.getInstance(this).initLoader(0, arg, this);
        }
    }

    private void startLoaderWithFilter(Uri loaderUri, String[] mediaColums, String selection, boolean isRestart) {
        Bundle arg = new Bundle();
        arg.putStringArray("loader_extra_project", mediaColums);
        arg.putString("loader_extra_uri", loaderUri.toString());
        arg.putString("loader_extra_loader_where", selection);
        if (isRestart) {
            LoaderManager.getInstance(this).restartLoader(loaderId, arg, this);
        } else {
            LoaderManager.getInstance(this).initLoader(loaderId, arg, this);
        }
    }

    private void loadImages(boolean isRestart) {
        if (folderPath != null) {
            String[] mediaColums = new String[]{ MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            // quotes in the folder path are doubled so they stay inside the SQL literal
            String escapedPath = folderPath.replace("'", "''");
            // For the folder /sdcard/DCIM this matches /sdcard/DCIM/a.jpg but not
            // /sdcard/DCIM/x/b.jpg, keeping only files directly inside the folder.
            String where = MediaStore.Images.Media.DATA + " LIKE '" + escapedPath + "/%' AND " + MediaStore.Images.Media.DATA + " NOT LIKE '" + escapedPath + "/%/%'";
            startLoaderWithFilter(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaColums, where, isRestart);

        } else {
            startLoader(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaUriResolver.PROJECTION, isRestart);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this gridView is null, so onSaveInstanceState keeps the state saved here instead
        // of overwriting it.
        if (gridView != null) {
            // save the grid state before the view is released
            savedState.putParcelable("grid_state", gridView.onSaveInstanceState());
            gridView = null;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gridView != null) {
            savedState.putParcelable("grid_state", gridView.onSaveInstanceState());
        }
        savedState.putParcelable("extra_media_options", mediaOptions);
        savedState.putInt("media_type", mediaType);
        // The cast requires selectedItems to be an ArrayList or null; any other List type throws
        // ClassCastException.
        savedState.putParcelableArrayList("media_selected_list", (ArrayList<? extends Parcelable>) selectedItems);
        outState.putAll(savedState);
    }

    @Override
    public void onDestroy() {
        LoaderManager.getInstance(this).destroyLoader(loaderId);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Adapter views are released on stop unless MediaManager asks to keep them.
        if (!MediaManager.getInstance().shouldKeepViews()) {
            clearAdapter();

        }
        super.onStop();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg) {
        Uri loaderUri = Uri.parse(arg.getString("loader_extra_uri"));
        String[] mediaColums = new String[]{ MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        String selection = arg.getString("loader_extra_loader_where");
        if (TextUtils.isEmpty(selection)) {
            // The trailing space is needed because the text appended below starts with "AND" and
            // has no leading space. With an empty selection the clause begins " _data NOT LIKE
            // '%.gif' AND width > 300".
            selection = " " + MediaStore.Images.Media.DATA + " NOT LIKE '%" + ".gif' ";
        } else {
            selection += " AND " + MediaStore.Images.Media.DATA + " NOT LIKE '%" + ".gif' ";
        }

        MediaCursorLoader cursorLoader = new MediaCursorLoader(hostContext, loaderUri, mediaColums, selection + "AND " + MediaStore.Images.Media.WIDTH + " > 300" + " AND " + MediaStore.Images.Media.WIDTH + " > 300", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        return cursorLoader;
    }


    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor is ignored, so the grid keeps whatever it already shows.
        if (cursor != null && cursor.getCount() != 0) {
            bindCursor(cursor);
        }

    }

    private void bindCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            showGrid();
            // The first load creates the adapter with initialPosition. Later loads keep the same
            // adapter, update its mode and swap in the new cursor.
            if (mediaAdapter == null) {
                mediaAdapter = new MediaCursorAdapter(hostContext, cursor, 0, mediaType, mediaOptions);
                mediaAdapter.setPosition(initialPosition);
            } else {
                mediaAdapter.setMode(mediaType);
                mediaAdapter.changeCursor(cursor);
            }
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(mediaAdapter);
            }
            if (selectedItems != null) {
                mediaAdapter.setItems(selectedItems);
            }
            // Restores the scroll position saved in onDestroyView or onSaveInstanceState once the
            // grid has data.
            Parcelable gridState = savedState.getParcelable("grid_state");
            if (gridState != null) {
                gridView.onRestoreInstanceState(gridState);
            }
        } else {
            hideGrid();
        }


    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mediaAdapter != null) {
            // Drops the adapter's cursor when the loader resets, because the loader's data is
            // about to become unavailable.
            mediaAdapter.changeCursor(null);

        }
    }

    public void clearAdapter() {
        if (mediaAdapter != null) {
            mediaAdapter.releaseViews();

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        View mediaLayout = view.findViewById(R.id.layout_selected);
        TextView selectedView = (TextView) view.findViewById(R.id.num_selected);
        Object obj = parent.getAdapter().getItem(position);
        if (obj instanceof Cursor) {
            Cursor cursorItem = (Cursor) obj;
            Uri uri;
            if (mediaType == 1) {
                uri = MediaUriResolver.getPhotoUri(cursorItem);
            } else {
                uri = MediaUriResolver.getVideoUri(cursorItem);
            }
            MediaItem mediaItem = new MediaItem(mediaType, uri);
            mediaAdapter.addItem(mediaItem);
            // The adapter records every tap, but the badge and selectedItems change only while
            // GalleryActivity.selectedUris holds fewer than maxSelection entries. The badge shows
            // the URI's existing count plus one, e.g. 2 when the same image is picked a second
            // time.
            if (GalleryActivity.selectedUris.size() < maxSelection) {
                int count = GalleryActivity.countOccurrences(uri);

                selectedView.setText(String.valueOf(count + 1));
                selectedItems.add(mediaItem);
                mediaLayout.setVisibility(View.VISIBLE);
            }

            if (hideSelectionCount) {
                mediaLayout.setVisibility(View.GONE);
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }


            // A URI already in MediaCursorAdapter.loadedUris gets a toast and no badge, and is not
            // sent to the host. Otherwise the host receives a one-item list and the listener is
            // notified a second time.
            if (MediaCursorAdapter.loadedUris.contains(uri)) {
                Toast.makeText(hostContext, getString(R.string.imgload_faile), Toast.LENGTH_SHORT).show();
                mediaLayout.setVisibility(View.GONE);
            } else {
                List<MediaItem> items = new ArrayList<>();
                items.add(mediaItem);
                pickerHost.onItemsSelected(items);
                items.clear();

                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }

        }

    }

    private void showGrid() {
        gridView.setVisibility(View.VISIBLE);

    }

    private void hideGrid() {
        gridView.setVisibility(View.GONE);

    }

    public interface SelectionListener {
        public void onSelectionChanged();

    }
}
