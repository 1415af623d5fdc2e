/*
 * Lets the user restore color to chosen areas of a grayscale photo and hands the result back
 * through EditorActivity.currentBitmap. onCreate loads the shared bitmap at screen width and keeps
 * the color copy as originalBitmap. It then replaces sourceBitmap with a grayscale copy, which
 * initDrawing paints into drawnBitmap. Two stacked ImageViewTouchAndDraw views show a lower layer
 * (color or grayscale) with drawnBitmap on top, and touch strokes clear pixels of drawnBitmap so
 * the lower layer shows through. Tool buttons call refreshImages, which flattens both layers into
 * drawnBitmap before swapping the lower layer, and the menu action composes the final bitmap.
 */
package com.rs.photoEditor.editor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import imaging.BitmapLoader;

import com.rs.photoEditor.editor.blur.android.ImageViewTouchAndDraw;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

import toast.ToastUtils;

/**
 * Listens to touches on the upper image view and to the blur seek bar; the brush-size seek bar
 * gets its own anonymous listener in onCreate.
 */
public class SplashDrawActivity extends BaseActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private final float unitScale = 1;
    private Bitmap sourceBitmap = null;
    private RelativeLayout parentLayout, viewLayout;
    private ImageViewTouchAndDraw blurImage, blurImage2;
    private FrameLayout bottomBar;
    private LinearLayout blurZoomLayout, applyBlurLayout, eraserLayout, brushLayout;
    private ImageView zoomIcon, freeColorIcon, eraserIcon, brushIcon;
    private TextView zoomText, freeColorText, eraserText, brushText;
    private int bitmapWidth = 0, bitmapHeight = 0;
    boolean zoomEnabled = false;
    private float lastX, lastY;
    /**
     * Top layer that strokes erase; it starts as a copy of the grayscale image and is rebuilt by
     * mergeLayers.
     */
    private Bitmap drawnBitmap = null;
    /**
     * Flattened copy of both layers, recycled and recreated on every merge.
     */
    private Bitmap combinedBitmap = null;
    private Paint paint;
    private Path path;
    private Context context;
    private Toolbar toolbar;
    /**
     * drawCanvas is always pointed at drawnBitmap, and onTouch replaces its matrix before each
     * drawing event.
     */
    private Canvas drawCanvas,combinedCanvas = null;
    private LinearLayout blurIntensityLayout, brushSizeLayout;
    /**
     * True after the brush tool is chosen and until the eraser or zoom tool is chosen; while true,
     * the blur seek bar also sets brushSize.
     */
    private boolean brushMode = false;
    private int seekProgress = 0;
    private int screenWidth, screenHeight;
    private Bitmap originalBitmap = null;
    private Bitmap resultBitmap = null;
    private SeekBar blurSeekBar, brushSizeSeekBar;
    /**
     * Static, so the size carries over to later instances of this screen in the same process; it
     * is read at the start of each stroke.
     */
    private static int brushSize = 50;
    /**
     * Set by initDrawing so that the first refreshImages call shows the layers without merging
     * them.
     */
    private boolean pendingReset = false;


    /**
     * Calls the superclass back handling directly, bypassing the panel-closing logic in
     * onBackPressed.
     */
    private void exitWithAnimation() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Draws only the newest segment: a quadratic curve from the previous midpoint, controlled by
     * the previous touch point, ending midway between the previous and current points. The path is
     * then restarted at that midpoint, so each segment is drawn once and consecutive curves join
     * smoothly. Moves under one pixel on both axes are ignored and lastX/lastY stay put, so small
     * moves accumulate. Example: last (10,10), now (20,14) gives a curve controlled by (10,10)
     * ending at (15,12).
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= 1 || dy >= 1) {
            path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            drawCanvas.drawPath(path, paint);
            path.reset();
            path.moveTo((lastX + x) / 2, (lastY + y) / 2);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Stroke width is fixed when the stroke starts, so moving a size bar mid-stroke only affects
     * the next stroke. Nothing is drawn until the first move.
     */
    private void startStroke(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        paint.setStrokeWidth(brushSize);
    }

    /**
     * Must run before the listener setup in onCreate, which relies on these fields.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        parentLayout = (RelativeLayout) findViewById(R.id.parentlayout);
        viewLayout = (RelativeLayout) findViewById(R.id.view);

        blurImage = (ImageViewTouchAndDraw) findViewById(R.id.blur_image);
        blurImage2 = (ImageViewTouchAndDraw) findViewById(R.id.blur_image1);

        bottomBar = (FrameLayout) findViewById(R.id.bottom_bar);

        blurZoomLayout = (LinearLayout) findViewById(R.id.blur_zoom);
        applyBlurLayout = (LinearLayout) findViewById(R.id.blur_apply_blur);
        eraserLayout = (LinearLayout) findViewById(R.id.blur_eraser);
        brushLayout = (LinearLayout) findViewById(R.id.brush);

        blurIntensityLayout = (LinearLayout) findViewById(R.id.blur_intensity_layout);
        blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar);

        brushSizeLayout = (LinearLayout) findViewById(R.id.brush_size_layout);
        brushSizeSeekBar = (SeekBar) findViewById(R.id.brushsize_seekbar);

        zoomIcon = findViewById(R.id.iv_zoom);
        zoomText = findViewById(R.id.tv_zoom);
        freeColorIcon = findViewById(R.id.iv_freecolor);
        freeColorText = findViewById(R.id.tv_freecolor);
        eraserIcon = findViewById(R.id.iv_eraser);
        eraserText = findViewById(R.id.tv_eraser);
        brushIcon = findViewById(R.id.iv_brush);
        brushText = findViewById(R.id.tv_brush);
    }


    /**
     * Each of R, G and B becomes the same weighted sum 0.213R + 0.715G + 0.072B, and alpha is
     * copied unchanged. For example, pure red (255,0,0) becomes a gray of about 54 on all three
     * channels. Returns null for null input; otherwise it returns a new bitmap of the same size
     * and leaves the input untouched.
     */
    private Bitmap toGrayscale(Bitmap bmpOriginal){
        Bitmap bitmap = null;
        if (bmpOriginal != null) {
            ColorMatrix saturation = new ColorMatrix(new float[]{
                    0.213f, 0.715f, 0.072f, 0, 0,
                    0.213f, 0.715f, 0.072f, 0, 0,
                    0.213f, 0.715f, 0.072f, 0, 0,
                    0,      0,     0,       1, 0});

            bitmap = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(saturation));
            canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        }
        return bitmap;
    }

    /**
     * Applies the same icon color to all four tool icons and labels; each tool click calls it
     * before styling its own icon.
     */
    public void tintIcons(){
        zoomIcon.setColorFilter(ContextCompat.getColor(this, R.color.iconColor));
        zoomText.setTextColor(ContextCompat.getColor(this, R.color.iconColor));
        freeColorIcon.setColorFilter(ContextCompat.getColor(this, R.color.iconColor));
        freeColorText.setTextColor(ContextCompat.getColor(this, R.color.iconColor));
        eraserIcon.setColorFilter(ContextCompat.getColor(this, R.color.iconColor));
        eraserText.setTextColor(ContextCompat.getColor(this, R.color.iconColor));
        brushIcon.setColorFilter(ContextCompat.getColor(this, R.color.iconColor));
        brushText.setTextColor(ContextCompat.getColor(this, R.color.iconColor));
    }

    /**
     * Back first closes whichever option panel is open, checking blur intensity before brush size,
     * and leaves the screen only when neither is visible.
     */
    @Override
    public void onBackPressed() {
        if(blurIntensityLayout.getVisibility() == View.VISIBLE) {
            blurIntensityLayout.setVisibility(View.GONE);
        } else if(brushSizeLayout.getVisibility() == View.VISIBLE) {
            brushSizeLayout.setVisibility(View.GONE);
        } else {
            exitWithAnimation();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_splash_1);

        bindViews();
        context = this;

        toolbar.setTitle("Splash");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // The image is loaded scaled to screen width; if loading fails, the screen closes before
        // any listener or drawing state is set up.
        sourceBitmap = new BitmapLoader(getApplicationContext()).load(EditorActivity.currentBitmap, screenWidth);
        if(sourceBitmap != null) {
            bitmapWidth = sourceBitmap.getWidth();
            bitmapHeight = sourceBitmap.getHeight();
        } else {
            ToastUtils.show(this, "Image not supported");
            finish();
            return;
        }

        blurZoomLayout = (LinearLayout) findViewById(R.id.blur_zoom);
        applyBlurLayout = (LinearLayout) findViewById(R.id.blur_apply_blur);
        blurIntensityLayout = (LinearLayout) findViewById(R.id.blur_intensity_layout);
        brushSizeLayout = (LinearLayout) findViewById(R.id.brush_size_layout);
        blurImage2.setOnTouchListener(this);

        Display display = getWindowManager().getDefaultDisplay();
        display.getHeight();
        int width = display.getWidth();

        // Square drawing area as wide as the screen
        viewLayout.getLayoutParams().width = width;
        viewLayout.getLayoutParams().height = width;

        brushLayout = (LinearLayout) findViewById(R.id.brush);
        brushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brushSizeLayout.setVisibility(View.VISIBLE);
                blurIntensityLayout.setVisibility(View.INVISIBLE);
                brushMode = true;
                zoomEnabled = false;
            }
        });

        // The progress is set before the listener is attached, so brushSize keeps its current
        // value until the user moves this bar.
        int brushSeekProgress = 30;
        brushSizeSeekBar.setProgress(brushSeekProgress);
        brushSizeSeekBar.setMax(100);
        brushSizeLayout.setVisibility(View.INVISIBLE);

        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                // Maps progress 0..100 to a stroke width of 30..130.
                brushSize = progress + 30;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar);
        // The listener is attached before setProgress, so setting 30 reaches onProgressChanged;
        // brushMode is still false at that point, so only seekProgress changes.
        blurSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setProgress(30);
        blurSeekBar.setMax(100);
        blurIntensityLayout.setVisibility(View.GONE);

        // The color copy must be kept before sourceBitmap is replaced by its grayscale version;
        // case 1 of refreshImages shows it under the drawing.
        originalBitmap = sourceBitmap;
        sourceBitmap = toGrayscale(sourceBitmap);

        // Needs bitmapWidth, bitmapHeight and the grayscale sourceBitmap, so it must follow the
        // steps above.
        initDrawing();

        applyBlurLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tintIcons();
                freeColorIcon.setColorFilter(ContextCompat.getColor(SplashDrawActivity.this, R.color.iconColor));
                freeColorText.setTextColor(ContextCompat.getColor(SplashDrawActivity.this, R.color.iconColor));
                brushSizeLayout.setVisibility(View.INVISIBLE);
                zoomEnabled = false;
                blurZoomLayout.setBackgroundResource(0);
                eraserLayout.setBackgroundResource(0);
                // Flattens the current strokes into drawnBitmap and puts the color image
                // underneath, so new strokes reveal color.
                refreshImages(1, 1);
            }
        });

        eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tintIcons();
                eraserIcon.setColorFilter(ContextCompat.getColor(SplashDrawActivity.this, R.color.iconColor));
                eraserText.setTextColor(ContextCompat.getColor(SplashDrawActivity.this, R.color.iconColor));
                brushSizeLayout.setVisibility(View.INVISIBLE);
                brushMode = false;
                zoomEnabled = false;
                blurZoomLayout.setBackgroundResource(0);
                applyBlurLayout.setBackgroundResource(0);
                // Flattens, then puts the grayscale image underneath, so new strokes reveal gray
                // again and undo earlier coloring.
                refreshImages(1, 2);
                blurIntensityLayout.setVisibility(View.GONE);
            }
        });

        blurZoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tintIcons();
                zoomIcon.setColorFilter(ContextCompat.getColor(SplashDrawActivity.this, R.color.iconColor));
                zoomText.setTextColor(ContextCompat.getColor(SplashDrawActivity.this, R.color.iconColor));
                brushSizeLayout.setVisibility(View.INVISIBLE);
                brushMode = false;
                eraserLayout.setBackgroundResource(0);
                applyBlurLayout.setBackgroundResource(0);
                blurIntensityLayout.setVisibility(View.GONE);
                // While zoomEnabled is set, onTouch pans and zooms instead of drawing.
                if(!zoomEnabled) {
                    zoomEnabled = true;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_next) {
            // Writes the composite to the shared static field, then leaves through the superclass,
            // skipping the panel-closing logic.
            EditorActivity.currentBitmap = buildResultBitmap();
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In brush mode the blur bar also sets the stroke width to progress + 10, which gives 10..110
     * for its 0..100 range.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(brushMode){
            brushSize = progress + 10;
        }
        seekProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * A zero progress is raised to 1 before the layers are flattened and the color image is shown
     * under them.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekProgress == 0) {
            seekProgress = 1;
        }
        refreshImages(1, 1);
    }

    /**
     * In zoom mode the event goes to blurImage and to the touched view in image mode, and the
     * layers are flattened on every event. An IllegalArgumentException from that handling makes
     * the event count as unhandled. Otherwise the event becomes a stroke on drawnBitmap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageViewTouchAndDraw myImageView = (ImageViewTouchAndDraw)v;
        float eventX = event.getX();
        float eventY = event.getY();

        myImageView.setScaleType(ImageView.ScaleType.MATRIX);
        blurImage.setScaleType(ImageView.ScaleType.MATRIX);

        if(zoomEnabled) {
            try {
                blurImage.setDrawMode(ImageViewTouchAndDraw.DrawMode.IMAGE);
                blurImage2.setDrawMode(ImageViewTouchAndDraw.DrawMode.IMAGE);
                blurImage.onTouchEvent(event);
                refreshImages(1, 1);
                return myImageView.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                return false;
            }
        } else {
            // drawCanvas gets a matrix built from the view's image matrix: first the translation
            // is undone, then the result is scaled by the inverse matrix's diagonal. For a scale
            // of 2 with offset (100,50), a touch at (300,250) lands at bitmap point (100,100).
            Matrix matrix = new Matrix();
            Matrix matA = new Matrix(myImageView.getImageMatrix());
            matrix.reset();
            float[] f = getMatrixValues(matA);
            matA.invert(matA);
            float[] inverseValues = getMatrixValues(matA);

            // Map touch coordinates from view space into bitmap space
            matrix.postTranslate(-f[2], -f[5]);
            matrix.postScale(inverseValues[0], inverseValues[4]);

            drawCanvas.setMatrix(matrix);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(eventX, eventY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    continueStroke(eventX, eventY);
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    break;
            }
            // Resets the upper view's bitmap so the newly drawn pixels show.
            myImageView.setImageBitmap(drawnBitmap);
            return true;
        }
    }

    /**
     * Draws bitmap1, then bitmap2 over it, into a new combinedBitmap. It then replaces drawnBitmap
     * with a fresh bitmap holding that flattened image, so erased holes now carry the lower
     * layer's pixels. bitmap2 is usually drawnBitmap itself, so it must be drawn into
     * combinedBitmap before drawnBitmap is recycled below.
     */
    protected void mergeLayers(Bitmap bitmap1, Bitmap bitmap2) {
        if (combinedBitmap != null) {
            combinedBitmap.recycle();
            combinedBitmap = null;
        }
        combinedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        combinedCanvas = new Canvas();
        combinedCanvas.setBitmap(combinedBitmap);
        combinedCanvas.drawBitmap(bitmap1, 0, 0, null);
        combinedCanvas.drawBitmap(bitmap2, 0, 0, null);

        if(drawnBitmap != null) {
            drawnBitmap.recycle();
            drawnBitmap = null;
            drawnBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        }

        // A new canvas is created because the old one targets the recycled bitmap.
        drawCanvas = new Canvas();
        drawCanvas.setBitmap(drawnBitmap);
        drawCanvas.drawBitmap(combinedBitmap, 0, 0, null);
    }

    /**
     * Any previous result is recycled before a new one is built. The lower view's current bitmap
     * is drawn first and drawnBitmap over it, so erased areas take the lower layer's pixels. The
     * size comes from sourceBitmap, which has the loaded image's dimensions.
     */
    public Bitmap buildResultBitmap() {
        if(resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
            System.gc();
        }
        resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap blurBitmap = ((BitmapDrawable) blurImage.getDrawable()).getBitmap();
        Canvas canvas = new Canvas();
        canvas.setBitmap(resultBitmap);

        canvas.drawBitmap(blurBitmap, 0, 0, null);
        canvas.drawBitmap(drawnBitmap, 0, 0, null);

        return  resultBitmap;
    }

    /**
     * which picks the lower layer: 1 shows the color originalBitmap, 2 the grayscale sourceBitmap,
     * and any other value changes nothing. drawnBitmap is always the upper layer. On the first
     * call after initDrawing, only the views are set (with true as the second argument) and the
     * reset flag clears. Later calls merge the layers first when merge is non-zero and re-attach
     * the touch listener.
     */
    public void refreshImages(int merge, int which) {
        if(pendingReset){
            pendingReset = false;
            switch (which) {
                case 1:
                    blurImage.showBitmap(originalBitmap, true, null);
                    blurImage2.showBitmap(drawnBitmap, true, null);
                    break;
                case 2:
                    blurImage.showBitmap(sourceBitmap, true, null);
                    blurImage2.showBitmap(drawnBitmap, true, null);
                    break;
                default:
                    break;
            }
        } else {
            if (merge != 0) {
                mergeLayers(((BitmapDrawable) blurImage.getDrawable()).getBitmap(), ((BitmapDrawable) blurImage2.getDrawable()).getBitmap());
            }

            switch (which) {
                case 1:
                    blurImage.showBitmap(originalBitmap, false, null);
                    blurImage2.showBitmap(drawnBitmap, false, null);
                    blurImage2.setOnTouchListener(this);
                    break;
                case 2:
                    blurImage.showBitmap(sourceBitmap, false, null);
                    blurImage2.showBitmap(drawnBitmap, false, null);
                    blurImage2.setOnTouchListener(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Alpha 0 with DST_IN multiplies the destination alpha by zero wherever the stroke covers, so
     * strokes clear drawnBitmap to transparent instead of painting on it. The blur mask filter
     * softens the stroke edge, and round caps and joins round its ends.
     */
    public void initDrawing() {
        paint = new Paint();
        paint.setAlpha(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(brushSize);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL));
        paint.setFilterBitmap(false);
        path = new Path();

        drawnBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas();
        drawCanvas.setBitmap(drawnBitmap);

        // The upper layer starts as a full grayscale copy that covers the color image entirely.
        drawCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        pendingReset = true;
        refreshImages(0, defaultMode);
    }

    /**
     * Segments are already drawn during moves, so lifting the finger only clears the path; a tap
     * without movement leaves no mark.
     */
    private void endStroke() {
        path.reset();
    }


    /**
     * Returns the nine values in row-major order; onTouch uses indices 0 and 4 as the scales and 2
     * and 5 as the translations.
     */
    public static float[] getMatrixValues(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);
        return f;
    }

    /**
     * Lower layer chosen by initDrawing: 1 is the color image.
     */
    private int defaultMode = 1;
}
