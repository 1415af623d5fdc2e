/*
 * Draws an overlay bitmap through a movable matrix and then punches the source image out wherever
 * that overlay is opaque. loadImage starts a worker thread that stores the source, decodes the
 * overlay resource and, when a mask is given, hands off to applyMask. applyMask composites the
 * scaled mask with that mask into resultBitmap, which then replaces the overlay; view changes are
 * posted back to the UI thread. Touches arrive from another view registered with setOnTouchView,
 * and the down, move and pointer-down handlers share downX/downY, savedMatrix, pivot and
 * touchMode. In the "dripView" tab these handlers drag, pinch-scale and rotate imageMatrix; in any
 * other tab they forward translation and zoom to DripListener.
 */
package com.syneNo.editor.drip;


import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import helpers.TouchGeometry;

import photoeditor.com.makeupeditor.R;

/**
 * CustomDrip is a user-interactive image view that supports:
 * - Dragging (translate)
 * - Zooming (via pinch)
 * - Rotating (basic support)
 * - Masking an overlay bitmap with a mask bitmap
 */
public class CustomDrip extends View {

    /**
     * Companion's constructor is private, so this is the only instance code outside Companion can
     * obtain.
     */
    public static final Companion EMPTY = new Companion();
    private DripListener listener;
    private int maskResId;
    /**
     * The mask resource stretched to three times the view width and twice its height; it is built
     * by scaleMaskToView and serves as the base image in applyMask.
     */
    private Bitmap scaledMask;
    private int overlayResId;
    private Paint paint;
    /**
     * Drawn through imageMatrix in onDraw. It starts as the decoded overlay resource and is
     * replaced by resultBitmap once applyMask finishes; onTouchMove does nothing while it is null.
     */
    private Bitmap brushBitmap;
    private Bitmap sourceBitmap;
    /**
     * Same size as scaledMask and reused as the target of every applyMask composite.
     */
    private Bitmap resultBitmap;
    private int fitWidth;
    private int fitHeight;
    /**
     * Set after the first layout pass even when no source was present, so the onLayout sizing runs
     * at most once.
     */
    private boolean laidOut;

    // transform state
    private Matrix imageMatrix;
    /**
     * Midpoint between the two fingers at pointer-down; the centre for both scaling and rotation.
     */
    private PointF pivot;
    private float startDistance;
    /**
     * Non-null only between a second finger going down and a finger lifting; rotation is applied
     * only while it is set.
     */
    private float[] touchCoords;
    private float startAngle;
    private float currentAngle;
    /**
     * Snapshot of imageMatrix at gesture start; each move rebuilds the matrix from it, so offsets
     * are measured from the start and do not accumulate frame to frame.
     */
    private Matrix savedMatrix;
    private int touchMode;
    private float downX;
    private float downY;
    private float dragX;
    private float dragY;
    private float rotation;

    private float savedWidth;
    private ScaleGestureDetector scaleDetector;
    /**
     * Running pinch factor from the scale detector, clamped to 0.1–5.0; only the non-"dripView"
     * tab forwards it to the listener.
     */
    private float zoom;
    private float savedTranslationX;
    private float savedTranslationY;
    private float savedScaleX;
    private float savedScaleY;
    private float deltaX;
    private float deltaY;
    private View secondView;
    private View firstView;

    /**
     * "dripView" makes gestures move the overlay matrix; any other value forwards them to the
     * listener instead.
     */
    private String tab;

    public CustomDrip(Context context, AttributeSet attrs) {
        // 12 sets bits 4 and 8, so defStyleAttr and defStyleRes become 0 while attrs is kept.
        this(context, attrs, 0, 0, 12);
    }

    // bits 2, 4 and 8 of defaultsMask select the default value for attrs, defStyleAttr and defStyleRes
    public CustomDrip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultsMask) {
        // For example, a mask of 6 passes null attrs and defStyleAttr 0 but keeps the given
        // defStyleRes.
        this(context, (defaultsMask & 2) != 0 ? null : attrs,
                (defaultsMask & 4) != 0 ? 0 : defStyleAttr,
                (defaultsMask & 8) != 0 ? 0 : defStyleRes);
    }

    public CustomDrip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.overlayResId = R.drawable.custom_tran;
        this.paint = new Paint();
        this.maskResId = R.drawable.bitmap_dection;
        this.imageMatrix = new Matrix();
        this.pivot = new PointF();
        this.startDistance = 1.0f;
        this.savedMatrix = new Matrix();
        this.tab = "";
        this.zoom = 1.0f;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // E.g. zoom 4.0 with a frame factor of 1.5 gives 6.0, which the next line clamps
                // to 5.0.
                zoom *= detector.getScaleFactor();
                zoom = Math.max(0.1f, Math.min(zoom, 5.0f));
                invalidate();
                return true;
            }
        });
        this.tab = "dripView";
        // A software layer gives the view its own offscreen buffer, so the SRC_OUT draw in onDraw
        // blends against this view's pixels rather than the window behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDrip, 0, 0);
            // Attributes missing from XML fall back to the same drawables set above.
            overlayResId = a.getResourceId(R.styleable.CustomDrip_dripOverlay, R.drawable.custom_tran);
            maskResId = a.getResourceId(R.styleable.CustomDrip_dripMask, R.drawable.bitmap_dection);
            a.recycle();
        }
    }

    /**
     * Finds the largest size with the bitmap's aspect ratio that fits the view. Example: view
     * 1080x1920, bitmap 2000x1000 gives ratioW 0.54 and ratioH 1.92, so the fit is 1080x540. A
     * square bitmap takes the smaller view side. The context must be an Activity because of the
     * cast.
     */
    private final void fitImageSize(int bmpW, int bmpH) {
        Point size = new Point();
        Display d = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
        d.getSize(size);
        int viewW = getWidth(), viewH = getHeight();

        if (bmpW != bmpH) {
            float ratioW = viewW / (float) bmpW;
            float ratioH = viewH / (float) bmpH;
            if (ratioW < ratioH) {
                fitWidth = viewW;
                fitHeight = (int)(ratioW * bmpH);
                Log.d("checkSizeImage","ratioWitha="+fitWidth+",heightDraw="+fitHeight);
            } else if (ratioW > ratioH) {
                fitWidth = (int)(ratioH * bmpW);
                fitHeight = viewH;
                Log.d("checkSizeImage","ratioWithb="+fitWidth);
            } else {
                fitWidth = viewW;
                fitHeight = (int)(ratioW * bmpH);
                Log.d("checkSizeImage","ratioWithc="+fitWidth);
            }
        } else {
            if (viewW < viewH) {
                fitWidth = viewW;
                fitHeight = viewW;
                Log.d("checkSizeImage","ratioWithd="+fitWidth);
            } else {
                fitWidth = viewH;
                fitHeight = viewH;
                Log.d("checkSizeImage","ratioWithe="+fitWidth);
            }
        }
    }

    /**
     * Takes height before width. Example: a 500x400 bitmap with newW 1500 and newH 800 scales by
     * 3.0 and 2.0. A null bitmap is returned unchanged.
     */
    private final Bitmap scaleBitmap(Bitmap bmp, int newH, int newW) {
        if (bmp == null) return bmp;
        int w = bmp.getWidth(), h = bmp.getHeight();
        Matrix m = new Matrix();
        m.postScale((float) newW / w, (float) newH / h);
        return Bitmap.createBitmap(bmp, 0, 0, w, h, m, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (brushBitmap != null) {
            canvas.drawBitmap(brushBitmap, imageMatrix,  paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, null, getFullRect(), paint);
        }
    }

    /** Scales the drip mask to fit the view and makes resultBitmap its size. */
    private void scaleMaskToView() {
        // Decodes the resource on every call and may run on the loadImage worker thread. Example:
        // a 1080x1920 view yields a 3240x3840 scaled mask.
        Bitmap rawMask = BitmapFactory.decodeResource(getResources(), R.drawable.bitmap_dection);
        this.scaledMask = scaleBitmap(rawMask, getHeight() * 2, getWidth() * 3);
        resultBitmap = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only if a source was set before the first layout; later layouts skip this block.
        if (!laidOut && sourceBitmap != null) {
            scaleMaskToView();
            fitImageSize(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            getFullRect().set(0, 0, fitWidth, fitHeight);
            Log.d("checkSizeImage","ratioWitha="+fitWidth+",heightDraw="+fitHeight);
            // Called without a null check, so the listener must be registered before the first
            // layout that has a source.
            listener.onSizeChanged(fitWidth,fitHeight);
        }
        laidOut = true;
    }

    // touch-mode constants
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Records the touch point, the view's own translation and scale, and the matrix, so later
     * moves are measured from this down event.
     */
    public final void onTouchDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        downX = x;
        downY = y;
        savedTranslationX = getTranslationX();
        savedTranslationY = getTranslationY();
        savedScaleX = getScaleX();
        savedScaleY = getScaleY();
        savedMatrix.set(imageMatrix);
        touchMode = DRAG;
        if (this.tab.equals("dripView")) {
            DripListener listener = this.listener;
            if (listener != null) {
                listener.setDragging(true);
            }
        } else {
            DripListener listener2 = this.listener;
            if (listener2 != null) {
                listener2.setScaling(true);
            }
        }
    }

    /**
     * Example: down at (100,200) and a move to (130,180) gives a delta of (30,-20). The matrix
     * becomes the snapshot shifted by that amount; in another tab the listener receives the saved
     * view translation plus the delta.
     */
    public final void onTouchMove(MotionEvent event) {
        deltaX = event.getX() - downX;
        deltaY = event.getY() - downY;

        if (this.brushBitmap == null) {
            return;
        }
        if (touchMode == DRAG) {
            if (tab.equals("dripView")) {
                imageMatrix.set(savedMatrix);
                imageMatrix.postTranslate(deltaX, deltaY);
                this.dragX = deltaX;
                dragY = deltaY;
            } else {
                DripListener listener = this.listener;
                if (listener != null) {
                    listener.onTranslate(deltaX + savedTranslationX, deltaY + savedTranslationY);
                }
            }
        }

        if (this.touchMode == ZOOM) {
            // Update zoom
            float currentDistance = TouchGeometry.spacing(event);
            // Spacing of 10px or less is ignored, which keeps the ratio away from tiny, unstable
            // distances.
            if (currentDistance > 10f) {
                imageMatrix.set(savedMatrix);

                // E.g. fingers starting 200px apart and now 300px apart give a scale of 1.5,
                // applied about the pivot.
                float scale = (currentDistance / startDistance);
                if (scale < 0.1f) {
                    scale = 0.1f;  // Prevent super small zoom
                }

                // Optionally scale with pivot point
                if (tab.equals("dripView")) {
                    imageMatrix.postScale(scale, scale, pivot.x, pivot.y);
                } else {
                    DripListener listener = this.listener;
                    if (listener != null) {
                        // Forwards the detector's accumulated zoom, not the spacing ratio computed
                        // above.
                        listener.onZoom(zoom, zoom);
                    }
                }
            }

            // Update rotation
            if (touchCoords != null && event.getPointerCount() >= 2) {
                currentAngle = TouchGeometry.rotation(event);
                // The angle is measured from the pointer-down angle and posted after the scale, so
                // the matrix rebuilt from savedMatrix carries both scale and rotation on every
                // move.
                float deltaAngle = currentAngle - startAngle;

                // Read existing matrix values
                float[] values = new float[9];
                imageMatrix.getValues(values);
                int widthd = getWidth() / 2;
                int heightd = getHeight() / 2;
                if (tab.equals("dripView")) {
                    imageMatrix.postRotate(deltaAngle, pivot.x, pivot.y);
                }

                rotation = deltaAngle;
            }
        }
    }

    /**
     * Enters ZOOM and snapshots the matrix only when the fingers are more than 10px apart;
     * otherwise the mode stays DRAG. The finger coordinates and start angle are recorded either
     * way.
     */
    public final void onPointerDown(MotionEvent event) {
        try {
            startDistance = TouchGeometry.spacing(event);
            if (startDistance > 10f) {
                savedMatrix.set(imageMatrix);
                TouchGeometry.midPoint(pivot, event);
                touchMode = ZOOM;
            }
        } catch (Exception ex) {
            System.out.print(ex);
        }

        this.touchCoords = new float[4];
        touchCoords[0] = event.getX(0);
        touchCoords[1] = event.getX(1);
        touchCoords[2] = event.getY(0);
        touchCoords[3] = event.getY(1);
        startAngle = TouchGeometry.rotation(event);
    }

    /**
     * Runs on a new thread and needs scaledMask and resultBitmap from scaleMaskToView. The base
     * bitmap is drawn at the origin, then the mask is drawn centred horizontally with DST_IN, so
     * base pixels survive only where the mask is opaque. Example: base width 3240 and mask width
     * 1000 give left = 1620 − 500 = 1120.
     */
    public final void applyMask(final Bitmap source, final Bitmap mask) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // compute centering offset
                int left = scaledMask.getWidth()/2 - mask.getWidth()/2;
                Canvas canvas = new Canvas(resultBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAntiAlias(true);
                paint.setAlpha(255);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(source, 0f, 0f, null);
                canvas.drawBitmap(mask, (float)left, 0f, paint);
                paint.setXfermode(null);
                brushBitmap = resultBitmap;

                ((Activity)getContext()).runOnUiThread(() -> applyResult(source, mask));
            }
            // Runs on the UI thread and replaces any gesture transform with a plain translation.
            // For the example above, extraW is 1120, so the overlay moves 1120px left and half the
            // view height down.
            private void applyResult(Bitmap source, Bitmap mask) {
                savedWidth = (float)getWidth();
                if (firstView != null) {
                    firstView.setVisibility(GONE);
                }
                if (secondView != null) {
                    secondView.setVisibility(GONE);
                }

                // center horizontally and shift down by half the view height
                Matrix tm = imageMatrix;
                float extraW = (source.getWidth() - mask.getWidth())/2f;
                float extraH = getHeight()/2f;
                tm.setTranslate(-extraW, extraH);
                invalidate();
            }
        })).start();
    }

    /**
     * The two views are hidden once loading ends, either here or in applyResult. A null source
     * reports onFailure from the worker thread but loading continues. The posted invalidate may
     * run before applyMask's own thread finishes; applyResult invalidates again afterwards.
     */
    public final void loadImage(Bitmap source, Bitmap mask, View v1, View v2) {
        this.secondView = v2;
        this.firstView = v1;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sourceBitmap = source;
                    if (sourceBitmap == null) {
                        DripListener listener = CustomDrip.this.listener;
                        if (listener != null) listener.onFailure();
                    }
                } catch (Exception ex) {
                    DripListener listener = CustomDrip.this.listener;
                    if (listener != null) listener.onFailure();
                }
                brushBitmap = BitmapFactory.decodeResource(getResources(), overlayResId);
                if (mask != null) {
                    // Builds the scaled mask here when layout has already happened but onLayout
                    // had no source at the time.
                    if (scaledMask == null && laidOut) {
                        scaleMaskToView();
                    }
                    // The scaled mask is the base image here, and the given mask is
                    // drawn over it with DST_IN.
                    applyMask(scaledMask, mask);
                } else {
                    ((Activity)getContext()).runOnUiThread(() -> hideViews());
                }
                post(() -> invalidateView());
            }

            private void hideViews() {
                if (CustomDrip.this.firstView != null) CustomDrip.this.firstView.setVisibility(View.GONE);
                if (CustomDrip.this.secondView != null) CustomDrip.this.secondView.setVisibility(View.GONE);
            }

            private void invalidateView() {
                CustomDrip.this.invalidate();
            }
        })).start();
    }

    /**
     * Builds a fresh rectangle covering the view on each call.
     */
    private final Rect getFullRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }


    // setup a listener
    public final void setOnDripListener(DripListener listener) {
        this.listener = listener;
    }

    /**
     * Gestures are read from the given view, so all coordinates are in that view's space. Every
     * event reaches the scale detector before the switch, so zoom is updated in every tab.
     */
    public final void setOnTouchView(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // feed the scale detector
                scaleDetector.onTouchEvent(event);
                try {
                    int mask = event.getAction() & MotionEvent.ACTION_MASK;
                    switch (mask) {
                        case MotionEvent.ACTION_DOWN:
                            onTouchDown(event);
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            onTouchMove(event);
                            invalidate();
                            return true;
                        case MotionEvent.ACTION_UP:
                            if (tab.equals("dripView")) {
                                DripListener listener = CustomDrip.this.listener;
                                if (listener != null) {
                                    listener.setDragging(false);
                                }
                            } else {
                                DripListener listener = CustomDrip.this.listener;
                                if (listener != null) {
                                    listener.setScaling(false);
                                }
                            }
                            return true;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            onPointerDown(event);
                            return true;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Lifting any finger drops to NONE, so remaining moves do nothing
                            // until a new down or second finger.
                            touchMode = NONE;
                            touchCoords = null;
                            return false;
                        default:
                            return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return  false;
                }
            }
        });
    }

    /**
     * Can be changed mid-gesture; each handler checks the value on every event.
     */
    public final void setTab(String tab) {
        this.tab = tab;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    // all listener callbacks
    public interface DripListener {
        public void onFailure();
        public void setScaling(boolean val);
        public void setDragging(boolean val);
        public void onSizeChanged(float width, float height);
        public void onZoom(float scaleX, float scaleY);
        public void onTranslate(float x, float y);
    }
}
