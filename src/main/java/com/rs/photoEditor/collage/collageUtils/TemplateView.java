/*
 * Lays out a photo collage as a frame of up to nine photo slot views, places and clips each slot
 * from a collage style, and keeps each slot's bitmap in a list indexed by slot. The constructor
 * inflates the layout and builds all slots once. applyCollageSize then sizes the view and maps
 * each cell's bounds and path onto pixels, scaled by width / 3060. Taps, touches and long presses
 * on slots come back through inner callback classes, which update the static selected view, its
 * highlight rectangle and the selected bitmap. A long press starts a swap: beginExchange records
 * the source slot and its bitmap, and the next slot selection calls exchangeSlots, which trades
 * the two bitmaps in both the views and the list. Background setters replace an earlier color,
 * drawable or bitmap background on a shared image view, recycling the old bitmap first.
 */
package com.rs.photoEditor.collage.collageUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.rs.photoEditor.editor.draw.drawing.DrawingView;

import app.graphics.bitmap.BitmapUtils;
import collage.CollageCell;
import collage.PhotoSlotView;
import photoeditor.com.makeupeditor.R;
import registry.FilterType;
import registry.ItemRegistry;
import model.CollageStyle;
import style.FillModeHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateView extends FrameLayout implements AdapterView.OnItemClickListener {
    /**
     * Sentinel 555 marks that no exchange position is chosen; setExchangeViewBitmap sets it to the
     * matched slot index and puts it back to 555 before returning. Being static, this and the
     * other static fields are shared by every TemplateView instance.
     */
    public static int exchangePosition = 555;
    /**
     * Refreshed from the selected slot after a slot is selected and after each rotation.
     */
    public static Bitmap selectedBitmap;
    /**
     * Maps a slot bitmap to a paired bitmap; the rotate methods rotate both and re-key the entry
     * under the new slot bitmap, so the pair stays linked.
     */
    public static HashMap<Bitmap, Bitmap> rotatedBitmapMap;
    /**
     * The slot most recently selected or long-pressed; several methods fall back to slot 0 when it
     * is null.
     */
    public static PhotoSlotView selectedView;
    /**
     * Set only by the long-click handler, to the index of the most recently long-pressed slot.
     */
    public static int lastLongClickPosition;
    FillModeHolder fillMode;
    CollageStyle collageStyle;
    int collageHeight;
    int collageWidth;
    Context context;
    FrameLayout imageContainer;
    /**
     * Built once in initLayout with maxSlotCount entries; index i here matches index i in
     * bitmapList, slotNames and the view's tag.
     */
    PhotoSlotView[] slotViews;
    /**
     * The slot a long press picked as the swap source; exchangeSlots reads it only while
     * isSwapMode is true.
     */
    PhotoSlotView exchangeSourceView;
    public SlotSelectListener slotSelectListener;
    public SlotLongClickListener slotLongClickListener;
    DrawingView drawingView;
    /**
     * The bitmap in use by a PhotoSlotView
     */
    public Bitmap currentBitmap;
    /**
     * Indexed like slotViews; setSlotBitmaps clears the entries of hidden slots, and the select
     * and long-click listeners receive the entry of the slot involved.
     */
    public String[] slotNames;
    /**
     * Per-slot bitmaps. setBitmapList stores the caller's list itself, so the set calls in
     * setSlotBitmap and setExchangeViewBitmap write into that list, which must already hold an
     * entry at each index written.
     */
    public List<Bitmap> bitmapList;
    private boolean isInitialized = false;
    private Bitmap backgroundBitmap;
    private Drawable backgroundDrawable;
    private IgnoreRecycleImageView backgroundImageView;
    private View overlayView;
    private ItemRegistry filterRegistry = new ItemRegistry();
    public ItemClickListener itemClickListener;
    private int clickedIndex;
    int baseSize = 612;
    private String logTag = "ImageCollageView";
    private List<Bitmap> bitmapCache;
    private List<Bitmap> bitmapListSnapshot = null;
    private float radius = 0;
    /**
     * Number of leading slots that setSlotBitmaps makes visible; with 1, slot 0's long click is
     * turned off.
     */
    public int visibleSlotCount = 1;
    public Boolean isSwapMode = false;
    public int maxSlotCount = 9;
    int innerWidth = 0;
    int outerWidth = 0;
    int rotationDegree = 0;
    public FilterClickListener filterClickListener;
    public int backgroundColor = Color.WHITE;
    public boolean hasBackgroundImage = false;
    List<PhotoSlotView> slotViewList = new ArrayList<>();
    /**
     * Scale hint handed to loadBitmap when bitmaps are swapped; setSlotBitmaps passes its own 4.0
     * instead.
     */
    private float fitScale = 2.5f;
    private float minScale = 0.3f;
    int halfBitmapWidth = 720;
    private float hueValue = 0f;
    private int shadowValue = 10;

    /**
     * context must be assigned before initLayout, because createSlotView builds each slot from it.
     * A fresh rotatedBitmapMap is created here, so a second instance replaces the map held in the
     * static field.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotatedBitmapMap = new HashMap<Bitmap, Bitmap>();
        this.bitmapCache = new ArrayList<Bitmap>();
        this.context = context;
        initLayout();
    }

    /**
     * Swaps the bitmaps of the swap source and the given view, in the views and in bitmapList.
     * isSwapMode is cleared first, so one long press yields at most one swap; choosing the source
     * slot itself just ends the swap.
     */
    private void exchangeSlots(View view) {
        if (!this.isSwapMode)
            return;
        this.isSwapMode = false;
        if (view == this.exchangeSourceView)
            return;
        PhotoSlotView namedView = (PhotoSlotView) view;
        getResources();
        currentBitmap = getBitmapForView(this.exchangeSourceView);
        // The target's bitmap must be read here, before setExchangeViewBitmap writes the source
        // bitmap into the target's list entry; read later, both slots would end up with the source
        // bitmap.
        Bitmap targetBitmap = getBitmapForView(view);

        if (currentBitmap != null) {
            namedView.loadBitmap(currentBitmap, true, null, fitScale);
        }

        // Writes currentBitmap, still the source bitmap, into the target's entry. currentBitmap
        // then switches to the target bitmap for the source's entry. A null bitmap on either side
        // skips loadBitmap for that view but still writes null into the list.
        setExchangeViewBitmap(view);
        namedView.setlongclickEnable(false);
        if (targetBitmap != null) {
            this.exchangeSourceView.loadBitmap(targetBitmap, true, null, fitScale);
        }
        this.currentBitmap = targetBitmap;
        setExchangeViewBitmap(this.exchangeSourceView);
        this.isSwapMode = false;
        namedView.setDrowRectangle(true);
    }

    /**
     * Slots start hidden; the layout methods make them visible once a collage style gives them
     * bounds.
     */
    private PhotoSlotView createSlotView() {
        PhotoSlotView photoSlotView = new PhotoSlotView(this.context);
        photoSlotView.setFitToScreen(true);
        photoSlotView.setVisibility(View.INVISIBLE);
        return photoSlotView;
    }

    /**
     * Returns a bitmap of the given width with the collage's aspect ratio, filled from
     * backgroundBitmap. The image is stretched when the fill mode is SCALE and repeated as tiles
     * otherwise. backgroundBitmap must be non-null.
     */
    private Bitmap createTiledBitmap(int width) {

        // build a Bitmap for the tiled background
        int canvasWidth = width;
        // Height follows the collage ratio and is rounded: width 1024 with a collage 800 wide and
        // 1000 high gives 1024 * 1.25 + 0.5, which truncates to 1280.
        int canvasHeight = (int) (canvasWidth * ((float) collageHeight / (float) collageWidth) + 0.5f);
        int tileWidth = backgroundBitmap.getWidth();
        int tileHeight = backgroundBitmap.getHeight();
        // Ceiling division, so a partial tile covers the remainder: 1024 wide with 300-pixel tiles
        // gives (1024 + 299) / 300 = 4 columns, the last one clipped at the edge.
        int countX = (canvasWidth + tileWidth - 1) / tileWidth;
        int countY = (canvasHeight + tileHeight - 1) / tileHeight;
        Bitmap tileBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas tileCanvas = new Canvas(tileBitmap);
        if (fillMode != null && fillMode.getFillMode() == FillModeHolder.FillMode.SCALE) {
            Rect backgroundDstRect = new Rect(0, 0, canvasWidth, canvasHeight);
            tileCanvas.drawBitmap(backgroundBitmap, null, backgroundDstRect, null);
        } else {
            // Each column draws its top tile at y 0, and the inner loop adds rows from 1, so each
            // of the countX by countY tiles is drawn once.
            for (int w = 0; w < countX; w++) {
                float x = w * tileWidth;
                tileCanvas.drawBitmap(backgroundBitmap, x, 0, null);
                for (int h = 1; h < countY; h++) {
                    float y = h * tileHeight;
                    tileCanvas.drawBitmap(backgroundBitmap, x, y, null);
                }
            }
        }
        return tileBitmap;
    }

    /**
     * Removes the selection rectangle from all slots, hidden ones included.
     */
    public void clearDrawRectangles() {
        for (int i = 0; i < maxSlotCount; i++)
            this.slotViews[i].setDrowRectangle(false);
    }

    /**
     * Inflates a detached copy of the collage layout with no parent; its listener only forwards
     * touches to onOverlayTouched.
     */
    public void createOverlayView() {
        overlayView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_collage_view_template, null);
        overlayView.setOnTouchListener(new OverlayTouchListener());
    }

    /**
     * Repositions every cell of the current style and can override the inner and outer border
     * widths; passing -1 for either margin keeps the cell's existing value.
     */
    public void applyCollageLayout(int collageHeight, int collageWidth, float scale, int innerMargin, int outerMargin) {
        float w = (float) collageWidth;
        // f maps the style's horizontal units to pixels, with 3060 units spanning the full width;
        // a width of 1530 gives f = 0.5.
        float f = w / 3060.0f;
        float h = (float) collageHeight;
        float scaleFactor = h / w;
        // h / (3060 * h / w) reduces to w / 3060, so vertical values use the same factor as
        // horizontal ones, up to float rounding.
        float scaleMult = h / (3060.0f * scaleFactor);

        for (int i = 0; i < collageStyle.getCells().size(); i++) {
            if (collageStyle.getCells().size() >= 1) {
                CollageCell cell = collageStyle.getCells().get(i);
                // The margin is stored on the cell before getBounds and getPath run, so both see
                // the new width. The last cell written also sets the fields returned by
                // getInnerWidth and getOuterWidth.
                if (innerMargin != -1) {
                    cell.setInnerWidth(innerMargin);
                    innerWidth = innerMargin;
                }
                if (outerMargin != -1) {
                    cell.setOuterWidth(outerMargin);
                    outerWidth = outerMargin;
                }

                Rect bounds = collageStyle.getCells().get(i)
                        .getBounds(scaleFactor);
                Path path = collageStyle.getCells().get(i).getPath(f, scaleMult,
                        bounds.left, bounds.top, scaleFactor);

                // Bounds are converted to pixels and rounded half up: with f = 0.5, a left of 612
                // becomes a left margin of 306. The view size is the difference of the rounded
                // edges.
                int left = (int) (0.5f + bounds.left * f * 1);
                int top = (int) (0.5f + bounds.top * scaleMult * 1);
                int right = (int) (0.5f + bounds.right * f * 1);
                int bottom = (int) (0.5f + bounds.bottom * scaleMult * 1);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        right - left, bottom - top);
                layoutParams.setMargins(left, top, 0, 0);
                slotViews[i].setLayoutParams(layoutParams);
                slotViews[i].setPath(path);
                slotViews[i].setRadius((int) getRadius());
                slotViews[i].invalidate();
                slotViews[i].setVisibility(View.VISIBLE);
            } else {
                slotViews[i].setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Applies the style's cells to the slot views in order, so cell i drives slotViews[i]. The
     * style must hold at least one cell and no more than maxSlotCount. Each slot also gets its
     * cell's mask, corner and frame flags, and the stored radius.
     */
    private void applyCollageStyle(int collageHeight, int collageWidth) {
        if (collageStyle != null) {
            float w = (float) collageWidth;
            float f = w / 3060.0f;
            float h = (float) collageHeight;
            float scaleFactor = h / w;
            float scaleMult = h / (3060.0f * scaleFactor);
            // The getters report the first cell's inner and outer widths as the collage-wide
            // values.
            innerWidth = collageStyle.getCells().get(0).getInnerWidth();
            outerWidth = collageStyle.getCells().get(0).getOuterWidth();

            List<CollageCell> cells = collageStyle.getCells();
            for (int i = 0; i < cells.size(); i++) {
                if (cells.size() >= 1) {

                    CollageCell cell = collageStyle.getCells().get(i);

                    Rect bounds = cell.getBounds(scaleFactor);

                    // Here the size comes from the scaled width and height of the bounds, not from
                    // rounded edges as in applyCollageLayout, so a slot can differ by a pixel
                    // between the two methods.
                    int left = bounds.left;
                    int top = (int) (0.5f + bounds.top * 1 * scaleMult);
                    int width = (int) (0.5f + (bounds.right - left) * 1 * f);
                    int height = (int) (0.5f + (bounds.bottom - bounds.top) * 1 * scaleMult);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            width, height);

                    layoutParams.setMargins((int) (0.5f + left * 1 * f), top, 0, 0);

                    Path path = cell.getPath(f, scaleMult, bounds.left, bounds.top, scaleFactor);

                    // A cell without a mask source clears any mask left on the same view by a
                    // previous style.
                    if (cell.getMaskSource() != null) {
                        slotViews[i].setMask(cell.loadMask(getContext()));
                    } else {
                        slotViews[i].setMask(null);
                    }
                    slotViews[i].setIsCanCorner(cell.isCanCorner());
                    slotViews[i].setIsShowFrame(cell.isShowFrame());
                    slotViews[i].setLayoutParams(layoutParams);
                    slotViews[i].setPath(path);
                    slotViews[i].updatePath();
                    slotViews[i].setRadius((int) radius);
                    slotViews[i].setFitToScreen(true);
                    slotViews[i].setVisibility(View.VISIBLE);
                    slotViews[i].invalidate();
                } else {
                    slotViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Builds the view once: registers filter names, inflates the layout into this frame, caches
     * the background and drawing views, and creates all maxSlotCount slots with their click, touch
     * and long-click handlers.
     */
    private void initLayout() {
        this.filterRegistry.add("default", FilterType.I_1977);
        this.filterRegistry.add("1977", FilterType.I_1977);
        this.filterRegistry.add("Amaro", FilterType.I_AMARO);
        this.filterRegistry.add("Brannan", FilterType.I_BRANNAN);
        this.filterRegistry.add("Earlybird", FilterType.I_EARLYBIRD);
        this.filterRegistry.add("Hefe", FilterType.I_HEFE);
        this.filterRegistry.add("Hudson", FilterType.I_HUDSON);
        this.filterRegistry.add("Inkwell", FilterType.I_INKWELL);
        this.filterRegistry.add("Lomo", FilterType.I_LOMO);
        this.filterRegistry.add("LordKelvin", FilterType.I_LORDKELVIN);
        this.filterRegistry.add("Nashville", FilterType.I_NASHVILLE);
        this.filterRegistry.add("Rise", FilterType.I_NASHVILLE);
        this.filterRegistry.add("Sierra", FilterType.I_SIERRA);
        this.filterRegistry.add("sutro", FilterType.I_SUTRO);
        this.filterRegistry.add("Toaster", FilterType.I_TOASTER);
        this.filterRegistry.add("Valencia", FilterType.I_VALENCIA);
        this.filterRegistry.add("Walden", FilterType.I_WALDEN);
        this.filterRegistry.add("Xproll", FilterType.I_XPROII);
        this.filterRegistry.add("Contrast", FilterType.CONTRAST);
        this.filterRegistry.add("Brightness", FilterType.I_BRANNAN);
        this.filterRegistry.add("Sepia", FilterType.SEPIA);
        this.filterRegistry.add("Vignette", FilterType.VIGNETTE);
        this.filterRegistry.add("ToneCurve", FilterType.TONE_CURVE);
        this.filterRegistry.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);

        // Inflate view from xml
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true puts the inflated children directly inside this FrameLayout, so the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.layout_collage_view_template, this, true);

        // Cache layout references
        backgroundImageView = (IgnoreRecycleImageView) findViewById(R.id.img_bg);
        drawingView = (DrawingView) findViewById(R.id.drawing_view);

        backgroundImageView.setBackgroundColor(backgroundColor);

        slotNames = new String[maxSlotCount];

        imageContainer = (FrameLayout) findViewById(R.id.imgvwlayout);

        slotViewList.clear();

        slotViews = new PhotoSlotView[maxSlotCount];
        for (int i = 0; i < maxSlotCount; i++) {

            PhotoSlotView slotView = createSlotView();
            slotView.setTag(Integer.valueOf(i));

            slotView.setOnClickListener(new SlotOnClickListener(i));
            slotViews[i] = slotView;
            slotViews[i].setIndex(i);

            slotView.touchCallback = new SlotTouchHandler();

            slotView.setCustomeLongClickListener(new SlotLongClickHandler());

            // Adding at index i keeps the container's child order equal to the slot index.
            imageContainer.addView(slotView, i);
        }
    }

    /**
     * Recycles only the bitmap of a BitmapDrawable, and only when that bitmap is present and not
     * yet recycled; other drawables are left alone.
     */
    private void recycleDrawableBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bmpDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Writes currentBitmap into bitmapList at the index of the given slot view; a view that
     * matches no slot writes nothing. exchangePosition is reset to 555 on every call, so it holds
     * the index only during the call.
     */
    private void setExchangeViewBitmap(View view) {

        for (int i = 0; i < maxSlotCount; i++) {
            if (view == this.slotViews[i]) {

                if (exchangePosition == 555) {
                    exchangePosition = i;
                }
                Log.e("Exchanged Position:", "" + exchangePosition);

                bitmapList.set(i, this.currentBitmap);

                break;
            }

        }

        exchangePosition = 555;
    }

    /**
     * Called after a slot view has been selected.
     */
    public void onSelectionChanged() {
    }

    public void onOverlayTouched() {
    }

    public void setFilterOnClickListener(FilterClickListener ml) {
        this.filterClickListener = ml;
    }

    public interface FilterClickListener {

    }

    public void setItemOnClickListener(ItemClickListener ml) {
        this.itemClickListener = ml;
    }

    public interface ItemClickListener {
        void onItemSelected(View selectedView, int whichOnItem, int leftMargin, int topMargin, int llWidth, int llHeight);
    }

    public void setmItemlistener(SlotSelectListener ml) {
        this.slotSelectListener = ml;
    }

    public interface SlotSelectListener {
        void onSlotSelected(View selectedView, String slotName);
    }

    public interface SlotLongClickListener {
        void onSlotLongClick(View selectedView, int whichClick, String slotName);
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    /**
     * Shows resultBitmap in the matching slot and stores it at the same index of bitmapList. A
     * null bitmap leaves halfBitmapWidth unchanged.
     */
    private void setSlotBitmap(View view, Bitmap resultBitmap, String name) {


        for (int i = 0; i < maxSlotCount; i++) {

            if (slotViews[i] == view) {

                slotViews[i].setImageBitmap(resultBitmap);
                bitmapList.set(i, resultBitmap);
                if (resultBitmap != null) {
                    // Half the width, rounded down: a 1441-pixel bitmap gives 720.
                    halfBitmapWidth = resultBitmap.getWidth() / 2;
                }
                break;
            }

        }

    }

    public int getCollageHeight() {
        return collageHeight;
    }

    public int getCollageWidth() {
        return collageWidth;
    }

    /**
     * Requires a collage style to have been set.
     */
    public int getFrameWidth() {
        return collageStyle.getFrameWidth();
    }

    /**
     * Only stores the style and redraws; slots are not repositioned until applyCollageSize or
     * applyCollageLayout runs.
     */
    public void setCollageStyle(CollageStyle collageStyle) {
        this.collageStyle = collageStyle;
        this.invalidate();
    }

    /**
     * Sizes this view to the collage and lays out its cells. The view must already have layout
     * params, because they are changed in place. A null style keeps the previous style and radius.
     */
    public void applyCollageSize(CollageStyle collageStyle, int collageHeight, int collageWidth) {
        this.collageHeight = collageHeight;
        this.collageWidth = collageWidth;

        if (collageStyle != null) {
            this.collageStyle = collageStyle;
            this.radius = collageStyle.getRadius();
        }

        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.height = collageHeight;
        lp.width = collageWidth;
        this.setLayoutParams(lp);
        // Runs after the new size and style are stored, because cell positions are scaled from
        // collageWidth and collageHeight.
        applyCollageStyle(collageHeight, collageWidth);

        lp.height = collageHeight;
        lp.width = collageWidth;
        this.requestLayout();
    }

    /**
     * Starts a swap from the selected slot: it records that slot as the source, loads its bitmap
     * into currentBitmap, and arms isSwapMode so the next slot selection calls exchangeSlots.
     */
    public void beginExchange() {
        this.exchangeSourceView = selectedView;
        setOriginalBitmap(this.exchangeSourceView);
        this.isSwapMode = true;
    }

    /**
     * Sets currentBitmap to the list entry at the view's slot index, or to null when the list is
     * too short for that index. currentBitmap is left unchanged when the view matches no slot or
     * when the array or list is missing.
     */
    private void setOriginalBitmap(View view) {
        if (null == this.slotViews) {
            return;
        }

        if (null == this.bitmapList) {
            return;
        }

        for (int i = 0; i < this.maxSlotCount; i++) {
            if (view != this.slotViews[i])
                continue;
            if (i < this.bitmapList.size())
                this.currentBitmap = this.bitmapList.get(i);
            else
                this.currentBitmap = null;

            break;
        }

        return;
    }

    /**
     * Looks up a view's bitmap by its slot index. Returns null when the slots or the list are
     * missing, or when the view matches no slot whose index is below bitmapList.size().
     */
    public Bitmap getBitmapForView(View v) {
        if ((this.slotViews != null) && (this.bitmapList != null)) {

            for (int i = 0; i < this.bitmapList.size(); i++) {
                if (v == this.slotViews[i]) {

                    return this.bitmapList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when no slot is selected. After the bitmap is replaced, the stored radius is
     * reapplied to every slot.
     */
    public void setSelectedBitmap(Bitmap selectedBitmap, String filterName) {
        if (selectedView != null) {
            if (selectedBitmap == null) {
                filterName = "DeviceConfig.f1893b";
            }
            setSlotBitmap(selectedView, selectedBitmap, filterName);
            setCornerRadius((int) this.radius);
        }
    }

    /**
     * Applies the radius to all slots, hidden ones included, and stores it for later layouts.
     */
    public void setCornerRadius(int radius) {
        for (int i = 0; i < maxSlotCount; i++) {
            slotViews[i].applyCornerRadius(radius);
        }
        this.radius = radius;
    }

    private void setMyViewBackgroud(Drawable drawable) {
        applyBackground(backgroundImageView, drawable);
    }

    @TargetApi(16)
    private void applyBackground(View v, Drawable drawable) {
        v.setBackground(drawable);
    }

    /**
     * A slot shows a shadow only when its cell supports shadows and isUsing is true; slots whose
     * cell has no shadow are forced off. Only slots up to the cell count are touched, and each of
     * them is made visible.
     */
    public void setShadow(boolean isUsing) {
        if (this.collageStyle != null) {
            for (int i = 0; i < collageStyle.getCells().size(); i++) {
                if (collageStyle.getCells().size() >= 1) {
                    if (collageStyle.getCells().get(i).isUsingShadow())
                        slotViews[i].setIsUsingShadow(isUsing);
                    else
                        slotViews[i].setIsUsingShadow(false);
                    slotViews[i].invalidate();
                    slotViews[i].setVisibility(View.VISIBLE);
                } else {
                    slotViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Stores the value and passes it as padding to every slot that has a cell; requires a collage
     * style.
     */
    public void setShadowValue(int value) {
        for (int i = 0; i < this.collageStyle.getCells().size(); i++) {
            if (this.collageStyle.getCells().size() >= 1) {
                this.shadowValue = value;
                this.slotViews[i].setChangePadding(value);
                this.slotViews[i].invalidate();
                this.slotViews[i].setVisibility(View.VISIBLE);
            } else {
                this.slotViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public int getShadowValue() {
        return shadowValue;
    }

    public void setHueValue(float value) {
        this.hueValue = value;
    }

    /**
     * borderWidth is passed as the scale argument of applyCollageLayout; -1 for the inner or outer
     * width keeps the current value.
     */
    public void setBorderWidths(int borderWidth, int innerWidth, int outerWidth) {
        applyCollageLayout(collageHeight, collageWidth, borderWidth, innerWidth, outerWidth);
    }

    public float getInnerWidth() {
        return innerWidth;
    }

    public float getOuterWidth() {
        return outerWidth;
    }

    /**
     * Clears the selected slot's image, then gives it the new bitmap through replaceBitmap with
     * false, and redraws; selectedView must not be null.
     */
    public void setPictureImageBitmapNoReset(Bitmap bitmap) {
        selectedView.setImageBitmapWithStatKeep(null);
        selectedView.replaceBitmap(bitmap, false);
        selectedView.invalidate();
    }

    /**
     * Rotates the selected slot bitmap about the center of the view.
     */
    public void rotateSelected(float angle) {
        // Falls back to slot 0 when nothing is selected, so a rotation always targets some slot.
        if (null == selectedView) {
            selectedView = this.slotViews[0];
        }
        Bitmap bitmap = getBitmapForView(selectedView);
        // The paired bitmap is looked up before the slot bitmap is replaced, because the map is
        // keyed by the old bitmap.
        Bitmap pairedBitmap = bitmap != null && rotatedBitmapMap.get(bitmap) != null ? rotatedBitmapMap.get(bitmap) : null;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The rotated copy becomes the slot's bitmap and its bitmapList entry through
            // setSelectedBitmap.
            setSelectedBitmap(rotatedBitmap, "DeviceConfig.f1893b");
            if (pairedBitmap != null) {
                rotatedBitmapMap.remove(bitmap);
            }
            if (pairedBitmap != null) {
                Matrix pairedMatrix = new Matrix();
                pairedMatrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
                Bitmap rotatedPairedBitmap = Bitmap.createBitmap(pairedBitmap, 0, 0, pairedBitmap.getWidth(),
                        pairedBitmap.getHeight(), pairedMatrix, true);
                setPictureImageBitmapNoReset(rotatedPairedBitmap);
                // The pair is stored under the new slot bitmap, so a later rotation finds it
                // again.
                rotatedBitmapMap.put(rotatedBitmap, rotatedPairedBitmap);
            }
            // Refreshes the static selected bitmap to the one just stored.
            selectedBitmap = getSelBitmap();
        }
    }

    /**
     * Flips the selected slot bitmap vertically, then rotates it about the
     * center of the view.
     */
    public void rotateSelectedWithFlip(float angle) {
        if (null == selectedView) {
            selectedView = this.slotViews[0];
        }
        Bitmap bitmap = getBitmapForView(selectedView);
        Bitmap pairedBitmap = bitmap != null && rotatedBitmapMap.get(bitmap) != null ? rotatedBitmapMap.get(bitmap) : null;
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // postScale then postRotate applies the vertical flip first and the rotation second,
            // both about the view's center. The paired bitmap gets the same two steps, so the two
            // stay aligned.
            matrix.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
            matrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (pairedBitmap != null) {
                rotatedBitmapMap.remove(bitmap);
            }
            setSelectedBitmap(rotatedBitmap, "DeviceConfig.f1893b");
            if (pairedBitmap != null) {
                Matrix pairedMatrix = new Matrix();
                pairedMatrix.postScale(1.0f, -1.0f, getWidth() / 2, getHeight() / 2);
                pairedMatrix.postRotate(angle, getWidth() / 2, getHeight() / 2);
                Bitmap rotatedPairedBitmap = Bitmap.createBitmap(pairedBitmap, 0, 0, pairedBitmap.getWidth(),
                        pairedBitmap.getHeight(), pairedMatrix, true);
                setPictureImageBitmapNoReset(rotatedPairedBitmap);
                rotatedBitmapMap.put(rotatedBitmap, rotatedPairedBitmap);
            }
            selectedBitmap = getSelBitmap();
        }
    }

    public int getRotaitonDegree() {
        return rotationDegree;
    }

    /**
     * Stores the degree and passes it to each slot that has a cell; requires a collage style.
     */
    public void setRotationDegree(int degree) {
        for (int i = 0; i < collageStyle.getCells().size(); i++) {
            if (collageStyle.getCells().size() >= 1) {
                this.rotationDegree = degree;
                slotViews[i].setRotationDegree(degree);
                slotViews[i].invalidate();
                slotViews[i].setVisibility(View.VISIBLE);
            } else {
                slotViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reports the clicked view's margins and size from its FrameLayout params. The index passed is
     * clickedIndex, not the adapter position.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (this.itemClickListener != null) {
            LayoutParams lp = (LayoutParams) arg1.getLayoutParams();
            if (lp != null) {
                if (itemClickListener != null) {
                    int h = lp.height;
                    int w = lp.width;
                    this.itemClickListener.onItemSelected(arg1, clickedIndex, lp.leftMargin, lp.topMargin, w, h);
                }
            }
        }
    }

    /**
     * Replaces any drawable or bitmap background with a plain color. super is not called, so the
     * color goes to the background image view rather than to this frame.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Clean up any current bitmap background
        this.backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            recycleDrawableBitmap(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtils.recycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        // Set color
        this.backgroundColor = backgroundColor;
        backgroundImageView.setBackgroundColor(backgroundColor);
    }

    /**
     * Frees any bitmap background, then sizes the drawable to this view's current size; before
     * layout that size is 0 by 0. backgroundColor is left at 0 while the drawable is in use.
     */
    public void setViewGradientBackground(Drawable drawable) {
        // Clean up any current bitmap background
        this.backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            recycleDrawableBitmap(backgroundDrawable);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtils.recycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }
        this.backgroundColor = 0;

        this.backgroundDrawable = drawable;
        backgroundDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());

        setMyViewBackgroud(backgroundDrawable);
    }

    /**
     * Sets the background image; the image view shows it combined with a
     * tiled copy of it.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap) {
        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtils.recycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        // Only a bitmap drawable is cleared here; any other drawable stays as the background image
        // view's background.
        if (backgroundDrawable instanceof BitmapDrawable) {
            recycleDrawableBitmap(backgroundDrawable);
            backgroundDrawable = null;
            setMyViewBackgroud(null);
        }

        if (bitmap != null) {
            hasBackgroundImage = true;
            backgroundBitmap = bitmap;
            // The image shown is a new bitmap the size of the input, built from a tiled copy 1024
            // wide and the input itself. backgroundBitmap keeps the unmasked input, which
            // createTiledBitmap tiles.
            bitmap = applyMask(bitmap, createTiledBitmap(1024));
            backgroundImageView.setImageBitmap(bitmap);
        } else {
            hasBackgroundImage = false;
            // A null bitmap falls back to a white color background.
            setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * With fill true, the bitmap repeats in both directions across a 1280 by 1280 drawable;
     * otherwise it is shown once as given. A null or recycled input clears the image and returns.
     */
    public void setTiledBackground(Bitmap inputBitmap, boolean fill) {

        this.backgroundColor = Color.WHITE;
        if (backgroundDrawable != null) {
            backgroundImageView.setImageDrawable(null);
            backgroundDrawable = null;
        }

        if (backgroundBitmap != null) {
            backgroundImageView.setImageBitmap(null);
            BitmapUtils.recycle(backgroundBitmap, false);
            backgroundBitmap = null;
        }

        if ((inputBitmap == null) || (inputBitmap.isRecycled())) {
            hasBackgroundImage = false;
            backgroundImageView.setImageBitmap(null);
            return;
        }
        hasBackgroundImage = true;
        backgroundBitmap = inputBitmap;

        if (fill) {
            // Construct a repeating BitmapDrawable of the background image and
            // show it in the image view
            Bitmap tileBitmap = backgroundBitmap;
            BitmapDrawable bgDrawable = new BitmapDrawable(tileBitmap);
            bgDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bgDrawable.setDither(true);
            bgDrawable.setBounds(0, 0, 1280, 1280);

            backgroundImageView.setImageDrawable(bgDrawable);
        } else {

            backgroundImageView.setImageBitmap(inputBitmap);

        }

    }

    /**
     * Loads the given bitmaps into the visible slot views.
     */
    public void setSlotBitmaps(List<Bitmap> bitmapList, boolean tile) {

        // Keeps a reference to the list. loadBitmap reads bitmapList.get(i) for each visible slot,
        // so the list needs at least visibleSlotCount entries.
        this.bitmapListSnapshot = bitmapList;

        if (visibleSlotCount == 1)
            slotViews[0].setIsLongclick(false);
        else
            slotViews[0].setIsLongclick(true);

        for (int i = 0; i < maxSlotCount; i++) {

            slotViews[i].setVisibility(visibleSlotCount > i ? View.VISIBLE
                    : View.INVISIBLE);
            slotViews[i].setTag(Integer.valueOf(i));
            slotViews[i].setIndex(i);

            // Visibility was set just above, so this branch runs exactly for indexes below
            // visibleSlotCount.
            if (slotViews[i].getVisibility() == View.VISIBLE) {
                float fitScale = 4.0f;
                slotViews[i].loadBitmap(bitmapList.get(i), tile, null, fitScale);
            } else {
                slotNames[i] = null;
            }
        }
    }

    /**
     * Returns a new ARGB bitmap the size of inputBmp. graph is drawn first with the paint's alpha
     * of 240, then inputBmp is combined with it using PorterDuff XOR, which keeps each image only
     * where the other is not opaque. Any part of graph beyond inputBmp's size is cut off.
     */
    public Bitmap applyMask(Bitmap inputBmp, Bitmap graph) {
        Bitmap resultBitmap = Bitmap.createBitmap(inputBmp.getWidth(),
                inputBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();

        paint.setColor(Color.argb(240, 255, 255, 255));
        paint.setDither(false);
        Canvas canvas = new Canvas(resultBitmap);

        paint.setAntiAlias(true);
        canvas.drawBitmap(graph, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawBitmap(inputBmp, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * Listens to any touch on the overlay window.
     */
    class OverlayTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            onOverlayTouched();
            // Returning false leaves the touch unconsumed for other listeners.
            return false;
        }
    }

    /*
     * Slot touch callbacks
     */
    class SlotTouchHandler implements PhotoSlotView.SlotTouchCallback {

        /**
         * Ignored while a swap is pending or when the selected slot has no highlight. Otherwise it
         * keeps the highlight and inflates a new overlay.
         */
        @Override
        public void onSlotTouched(int touched_slot_position) {
            if (!selectedView.getDrowRectangle() || isSwapMode)
                return;
            selectedView.setDrowRectangle(true);
            createOverlayView();
        }

        @Override
        public void onSlotSelected(int exchange_position) {
            selectedView = slotViews[exchange_position];

            // The highlight state is read before all highlights are cleared. Tapping an already
            // highlighted slot therefore leaves it unhighlighted, and tapping another slot
            // highlights that one.
            Boolean selectedViewValue = selectedView.getDrowRectangle();
            for (int i = 0; i < maxSlotCount; i++) {
                slotViews[i].setDrowRectangle(false);
            }

            // Completes a pending swap with this slot as the target; it returns at once when no
            // long press armed swap mode.
            exchangeSlots(selectedView);

            if (!selectedViewValue) {
                selectedView.setDrowRectangle(true);
            }

            onSelectionChanged();

            // Read after the swap, so it reflects the bitmap now in the selected slot.
            selectedBitmap = getSelBitmap();

            if (slotSelectListener != null)
                slotSelectListener.onSlotSelected(selectedView, slotNames[exchange_position]);
        }
    }

    /*
     * Slot long click callbacks
     */
    class SlotLongClickHandler implements PhotoSlotView.SlotLongClickCallback {
        /**
         * Does nothing unless a long-click listener is set. Otherwise it selects and highlights
         * the slot, arms a swap from it, and reports it to the listener with the code 2.
         */
        @Override
        public void onLongClick(int long_clicked_slot_position) {
            if (slotLongClickListener != null) {
                selectedView = slotViews[long_clicked_slot_position];
                selectedView.setDrowRectangle(true);
                beginExchange();
                slotLongClickListener.onSlotLongClick(slotViews[long_clicked_slot_position], 2, slotNames[long_clicked_slot_position]);


                Log.e("Long Clicked..........", "" + long_clicked_slot_position);
                lastLongClickPosition = long_clicked_slot_position;
            }
        }
    }

    /**
     * With no selection, slot 0 becomes the selected view as a side effect.
     */
    public Bitmap getSelBitmap() {
        if (selectedView == null)
            selectedView = slotViews[0];
        return getBitmapForView(selectedView);
    }

    class SlotOnClickListener implements OnClickListener {
        int position;

        /**
         * Each constructor also writes the shared clickedIndex, so after initLayout it holds the
         * last slot index, maxSlotCount - 1, which is what onItemClick reports.
         */
        public SlotOnClickListener(int postion) {
            clickedIndex = postion;
            this.position = postion;
        }

        @Override
        public void onClick(View arg0) {
            LayoutParams lp = (LayoutParams) arg0.getLayoutParams();
            if (lp != null) {
                if (itemClickListener != null) {
                    int h = lp.height;
                    int w = lp.width;
                    itemClickListener.onItemSelected(arg0, position, lp.leftMargin, lp.topMargin, w, h);
                }
            }

        }

    }

    public float getRadius() {
        return radius;
    }
}
