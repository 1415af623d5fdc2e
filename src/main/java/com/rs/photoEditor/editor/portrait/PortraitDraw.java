/*
 * Composes an edited photo from layers: the source image under originMatrix, a portrait layer
 * under portraitMatrix, and a shadow and a mask that Glide loads from a drawable. setBitmapOrigin
 * has to run first, because setViewSize, setPortraitBitmap and onMeasure read the bitmaps it
 * stores. onMeasure rescales the image to the measured size or to the chosen ratio and centers it.
 * On the first measure it starts the asynchronous shadow and mask loads and allocates baseBitmap.
 * One-finger drags move the portrait and shadow, and two-finger gestures scale and rotate either
 * the portrait or the source image, depending on statusTab. onDraw rebuilds the composite from
 * these matrices on every frame.
 */
package com.rs.photoEditor.editor.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import helpers.BitmapScaler;
import helpers.TouchGeometry;
import photoeditor.com.makeupeditor.R;

public final class PortraitDraw extends View {

    /**
     * Called only from loadMask, once the mask has arrived and been scaled.
     */
    public interface PortraitListener {
        void onPortraitReady();
    }

    /**
     * Starts as the bitmap passed to setBitmapOrigin and is replaced by a copy rescaled from
     * sourceCopy during measure.
     */
    private Bitmap originBitmap;
    private Bitmap portraitBitmap;
    /**
     * Blank canvas sized like scaledBitmap and created once in onMeasure; composeResult copies it
     * for every frame.
     */
    private Bitmap baseBitmap;
    private float centerX, centerY;


    /**
     * Stays null until Glide delivers the mask. It is scaled to scaledBitmap's size at that
     * moment.
     */
    public Bitmap maskBitmap;
    /**
     * Loaded from the same drawable as the mask, scaled with scaledBitmap's height times two and
     * width times three.
     */
    public Bitmap shadowBitmap;

    public Bitmap shadowCopy;

    /**
     * Rebuilt from sourceCopy on every measure pass. Its size sets the size of the mask, the
     * shadow, baseBitmap and the portrait centering.
     */
    public Bitmap scaledBitmap;

    private Bitmap backupBitmap;

    /**
     * Untouched copy of the image given to setBitmapOrigin, so every rescale starts from the
     * original pixels rather than from an earlier result.
     */
    private Bitmap sourceCopy;

    // Interaction state
    private float touchStartX, touchStartY;
    /**
     * Total pointer movement since ACTION_DOWN. It is applied to matrices restored from their
     * saved copies, so each move event replaces the previous translation instead of adding to it.
     */
    private float deltaX, deltaY;
    // 1 = dragging with one finger, 2 = pinch/rotate with two fingers
    private int touchMode;
    /**
     * offsetX/offsetY add up the per-event movement measured from lastX/lastY. They keep
     * centerX/centerY on the portrait so it can serve as the pinch and rotate pivot.
     */
    private float offsetX, offsetY, lastX, lastY;
    /**
     * Target width-to-height ratio of the image box; 0 means fill the measured size.
     */
    private float ratio;
    /**
     * Set once originBitmap has been rescaled for the current ratio.
     */
    private boolean scaled;

    public PortraitListener portraitListener;

    // Transformation matrices
    private Matrix portraitMatrix = new Matrix();
    /**
     * Snapshots taken at ACTION_DOWN and at the second pointer down. Each move restores them
     * before applying the gesture's total change.
     */
    private Matrix savedShadowMatrix = new Matrix();
    private Matrix savedPortraitMatrix = new Matrix();
    /**
     * Midpoint between the two fingers at the second pointer down. It is the scale and rotate
     * center for originMatrix.
     */
    private PointF pivot = new PointF();
    /**
     * Non-null from the second pointer down until ACTION_POINTER_UP; while set, moves also rotate.
     */
    private float[] pointerCoords;
    private float startAngle;
    private float rotationAngle;
    /**
     * Finger distance at the second pointer down. Pinch scale is the current distance divided by
     * this, so 100px at the start and 150px now gives 1.5.
     */
    private float initialSpacing = 1f;
    private Matrix shadowMatrix = new Matrix();
    private Matrix originMatrix = new Matrix();
    private Matrix savedOriginMatrix = new Matrix();

    /**
     * With "tab_default", pinch and rotate act on portraitMatrix around centerX/centerY. Any other
     * value makes them act on originMatrix around pivot.
     */
    private String statusTab = "tab_default";

    // Rendering helpers
    private Paint portraitPaint = new Paint();
    /**
     * Guards the one-time loading and allocation in onMeasure.
     */
    private boolean initialized;
    /**
     * Set by setViewSize and used by onMeasure to fit the ratio box.
     */
    private float viewWidth;
    private float viewHeight;

    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public PortraitDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * m_ colors tint the mask and p_ colors tint the portrait, both parsed with Color.parseColor.
     * The portrait is tinted only when present. Because each result replaces its field and
     * applyGradient keeps the source alpha, repeated calls keep the shape and only change the
     * colors.
     */
    public final void applyGradients(
            String m_startColor,
            String m_endColor,
            int m_angle,
            String p_startColor,
            String p_endColor,
            int p_angle
    ) {
        if (portraitBitmap != null) {
            applyShadowGradient(p_startColor, p_endColor, p_angle);
        }
        applyMaskGradient(m_startColor, m_endColor, m_angle);
        invalidate();
    }

    private void applyMaskGradient(String startColor, String endColor, int angle) {
        Bitmap gradientBitmap = null;
        if(maskBitmap!=null){
             gradientBitmap = applyGradient(maskBitmap,Color.parseColor(startColor),Color.parseColor(endColor),angle);
        }
        // A missing mask stays null. Otherwise the tinted result replaces it as a mutable copy.
        if(gradientBitmap==null){
            maskBitmap = null;
        }else{
            maskBitmap = gradientBitmap.copy(gradientBitmap.getConfig(), true);
        }
    }

    /**
     * Draws the shadow onto a copy of baseBitmap. The portrait is then drawn with DST_OUT, which
     * erases shadow pixels where the portrait is opaque and leaves a cut-out of the portrait's
     * shape in the shadow.
     */
    private Bitmap composeResult() {
        Bitmap result = baseBitmap.copy(baseBitmap.getConfig(), true);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(result);

        if (shadowBitmap != null) {
            canvas.drawBitmap(shadowBitmap, shadowMatrix, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        if (portraitBitmap != null) {
            canvas.drawBitmap(portraitBitmap, portraitMatrix, paint);
        }
        return result;
    }
    
    private void applyShadowGradient(String startColor, String endColor, int angle) {
        // Replaces portraitBitmap, so each call tints the previously tinted portrait.
        Bitmap gradientBitmap = applyGradient(portraitBitmap,Color.parseColor(startColor),Color.parseColor(endColor),angle);
        portraitBitmap = gradientBitmap.copy(gradientBitmap.getConfig(), true);
    }

    /**
     * Draws src and then fills the whole bitmap with a linear gradient using SRC_IN, so color
     * appears only where src has alpha, at src's alpha. For angles 90, 180 and any unlisted angle,
     * the gradient runs bottom to top. For example, with height 200 startColor sits at y=200 and
     * endColor at y=0, clamped beyond those points.
     */
    private Bitmap applyGradient(
            Bitmap src,
            int startColor,
            int endColor,
            int angle
    ) {
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas gradientCanvas = new Canvas(resultBitmap);
        gradientCanvas.drawBitmap(src, 0f, 0f, null);

        Paint paint = new Paint();
        // Default gradient
        LinearGradient defaultShader = new LinearGradient(0f, (float) height, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP);
        LinearGradient shader = defaultShader;
        // Angle specific gradients
        if (angle == 0) {
            shader = new LinearGradient(0f, 0f, (float) width, (float) height, startColor, endColor, Shader.TileMode.CLAMP);
        }
        if (angle == 45) {
            shader = new LinearGradient(0f, 0f, (float) width, (float) height, startColor, endColor, Shader.TileMode.CLAMP);
        } else if (angle == 90) {
            shader = new LinearGradient(0f, (float) height, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP);
        } else if (angle == 180) {
            shader = new LinearGradient(0f, (float) height, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP);
        } else if (angle == 135) {
            // 135 runs bottom-right to top-left, 270 from the bottom middle to the left middle,
            // and 225 right to left along the bottom edge.
            shader = new LinearGradient((float) width, (float) height, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP);
        } else if (angle == 270) {
            shader = new LinearGradient(width / 2f, (float) height, 0f, height / 2f, startColor, endColor, Shader.TileMode.CLAMP);
        } else if (angle == 225) {
            shader = new LinearGradient((float) width, (float) height, 0f, (float) height, startColor, endColor, Shader.TileMode.CLAMP);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        gradientCanvas.drawRect(0f, 0f, (float) width, (float) height, paint);
        return resultBitmap;
    }

    /**
     * Draws the mask over a copy of the input, then draws the input again with DST_IN. The copy
     * keeps pixels only where the input is opaque, scaled by its alpha, so the mask shows only
     * inside the composite's shape.
     */
    private Bitmap applyMask(Bitmap resultBitmap) {
        Bitmap resultBitmap1 = resultBitmap.copy(resultBitmap.getConfig(), true);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(resultBitmap1);

        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(resultBitmap, 0f, 0f, paint);
        return resultBitmap1;
    }

    /**
     * Needs originBitmap already set. It centers the image: a 1000x1000 image in a 1080x1920 view
     * is translated by (40, 460).
     */
    public final void setViewSize(float w, float h) {
        viewWidth = w;
        viewHeight = h;
        originMatrix.setTranslate(
                (w - originBitmap.getWidth()) / 2,
                (h - originBitmap.getHeight()) / 2);
        requestLayout();
    }

    /**
     * Centers the shadow horizontally on scaledBitmap and moves it down by half of scaledBitmap's
     * height. A 3000px-wide shadow over a 1000px-wide image gives x = -1000. Before both bitmaps
     * exist the call throws, the exception is only printed, and the matrix stays as it was.
     */
    public final void updateShadowMatrix() {
        try {
            shadowMatrix.setTranslate(
                    (-(shadowBitmap.getWidth() - (scaledBitmap != null ? scaledBitmap.getWidth() : null)) / 2.0f),(scaledBitmap.getHeight()/2.0f));

        } catch(Exception e) {
            System.out.print(e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until an image is set. Layers go bottom to top: mask, portrait, source
        // image, then the masked composite.
        if (originBitmap != null) {

            Bitmap newBitmap = composeResult();

            if(maskBitmap!=null) {
                if (canvas != null) {
                    canvas.drawBitmap(maskBitmap, 0f, 0f, new Paint());
                }
            }

            if (portraitBitmap != null) {
                canvas.drawBitmap(portraitBitmap, portraitMatrix, portraitPaint);
            }
            if (originBitmap != null) {
                canvas.drawBitmap(originBitmap, originMatrix, null);
            }

            Bitmap resultBitmap= applyMask(newBitmap);
            if (canvas != null) {
                canvas.drawBitmap(resultBitmap, 0f, 0f, new Paint());
            }
        }
    }


    /**
     * Each pass rescales scaledBitmap to the measured size. With a ratio, the image is fitted
     * inside viewWidth x viewHeight. In a 1080x1920 view, ratio 1 gives idealHeight 1080 and a
     * 1080x1080 box; ratio 0.5 gives idealHeight 2160, which is too tall, so the box becomes
     * 960x1920. The result is centered in the view.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        scaledBitmap = new BitmapScaler().scale(sourceCopy,heightSize,widthSize);

        if (ratio != 0f) {
            if (viewWidth > 0f && viewHeight > 0f) {

                float idealHeight = viewWidth / ratio;

                int newWidth;
                int newHeight;

                if (idealHeight < viewHeight) {
                    newWidth = ((int) viewWidth);
                    newHeight = Math.round(idealHeight);
                } else {
                    newHeight = ((int) viewHeight);

                    float idealWidth = Math.round(ratio * viewHeight);
                    newWidth = Math.round(idealWidth);
                }

                // Only setRatio clears scaled, so once set, later measures leave originBitmap as
                // it is until the ratio changes.
                if (originBitmap != null && ! scaled)
                {
                    originBitmap = new BitmapScaler().scale(sourceCopy,newHeight,newWidth);
                    originMatrix.setTranslate((viewWidth - originBitmap.getWidth()) / 2f, (viewHeight - originBitmap.getHeight()) / 2f);
                    scaled = true;
                }
            }

        }  else if (originBitmap != null && ! scaled) {
                originBitmap = new BitmapScaler().scale(sourceCopy,heightSize,widthSize);
                originMatrix.setTranslate(
                        (widthSize - originBitmap.getWidth()) / 2f,
                        (heightSize - originBitmap.getHeight()) / 2f);
            scaled = true;
        }

        // Runs once, after an image is set. backupBitmap captures a shadow only if one is already
        // present at this point.
        if (originBitmap != null && ! initialized) {
            loadShadow();
            loadMask();
            initialized = true;
            backupBitmap = shadowBitmap != null ? shadowBitmap.copy(shadowBitmap.getConfig(), true) : null;
            baseBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), scaledBitmap.getConfig());
        }

    }

    public final void setPortraitListener(PortraitListener listener) {
        this.portraitListener = listener;
    }

    /**
     * Returns false until an image is set, so touches pass on. ACTION_MASK strips the pointer
     * index from the action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (originBitmap != null) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchDown(event);
                    return true;
                case MotionEvent.ACTION_UP:
                    return true;
                case MotionEvent.ACTION_POINTER_DOWN:
                    pointerDown(event);
                    return true;
                // Ends the gesture. With touchMode 0, moves of the remaining finger change nothing
                // until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    touchMode = 0;
                    pointerCoords = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMove(event);
                    invalidate();
                    break;
            }
            return true;
        }
        return false;
    }

    private final void touchDown(MotionEvent event) {
        touchStartX = event.getX();
        touchStartY = event.getY();
        lastX = event.getX();
        lastY = event.getY();
        // Saves all three matrices so touchMove can restore them and apply the total movement
        // since this point.
        savedShadowMatrix.set(shadowMatrix);
        savedOriginMatrix.set(originMatrix);
        savedPortraitMatrix.set(portraitMatrix);
        touchMode = 1;
    }

    private final void touchMove(MotionEvent event) {
        deltaX = event.getX() - touchStartX;
        deltaY = event.getY() - touchStartY;
        // A drag restores all three matrices but translates only the shadow and the portrait, so
        // the source image stays in place.
        if (touchMode == 1) {
            shadowMatrix.set(savedShadowMatrix);
            originMatrix.set(savedOriginMatrix);
            portraitMatrix.set(savedPortraitMatrix);
            shadowMatrix.postTranslate(deltaX, deltaY);
            portraitMatrix.postTranslate(deltaX, deltaY);
            float newX = event.getX() - lastX;
            float newY = event.getY() - lastY;
            offsetX += newX;
            offsetY += newY;
            lastX = event.getX();
            lastY = event.getY();
            if (portraitBitmap != null) {
                centerX = offsetX + (float) portraitBitmap.getWidth() / 2;
                centerY = offsetY + (float) portraitBitmap.getHeight() / 2;
            }
        }
        if (touchMode == 2) {
            float newDist = TouchGeometry.spacing(event);
            // Distances of 10px or less are ignored for scaling, and the scale factor never drops
            // below 0.1. The shadow is only restored, so it keeps its position from the start of
            // the gesture.
            if (newDist > 10f) {
                shadowMatrix.set(savedShadowMatrix);
                originMatrix.set(savedOriginMatrix);
                portraitMatrix.set(savedPortraitMatrix);
                float scale = newDist / initialSpacing;
                if (scale < 0.1f) {
                    scale = 0.1f;
                }
                if (statusTab.equals("tab_default")) {
                    portraitMatrix.postScale(scale, scale, centerX, centerY);
                } else {
                    originMatrix.postScale(scale, scale, pivot.x, pivot.y);
                }
            }
            if (pointerCoords != null && event.getPointerCount() >= 2) {
                rotationAngle = TouchGeometry.rotation(event);
                // Rotation is the change in finger angle since pointerDown, applied around the
                // same center as the scale.
                float deltaAngle = rotationAngle - startAngle;
                if (statusTab.equals("tab_default")) {
                    portraitMatrix.postRotate(deltaAngle, centerX, centerY);
                } else {
                    originMatrix.postRotate(deltaAngle, pivot.x, pivot.y);
                }
            }
        }
    }

    /**
     * Two-finger mode starts only if the fingers are more than 10px apart. Otherwise the earlier
     * mode continues. The coordinates and start angle are recorded either way, and any exception
     * from the geometry helper is printed.
     */
    private final void pointerDown(MotionEvent event) {
        try {
            float distance = TouchGeometry.spacing(event);
            initialSpacing = distance;
            if (initialSpacing > 10f) {
                savedShadowMatrix.set(shadowMatrix);
                savedOriginMatrix.set(originMatrix);
                savedPortraitMatrix.set(portraitMatrix);
                TouchGeometry.midPoint(pivot, event);
                touchMode = 2;
            }
        } catch (Exception e) {
            System.out.print(e);
        }
        pointerCoords = new float[]{event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
        startAngle = TouchGeometry.rotation(event);
    }

    /**
     * Stores the image plus two mutable copies, then requests layout so onMeasure rescales and
     * centers it.
     */
    public final void setBitmapOrigin(Bitmap bitmap) {
        originBitmap = bitmap;
        sourceCopy= bitmap.copy(bitmap.getConfig(), true);
        Bitmap scaled = bitmap.copy(bitmap.getConfig(), true);
        scaledBitmap= scaled;
        requestLayout();
    }

    private void loadMask() {
        Glide.with(this.getContext()).asBitmap().load(R.drawable.bitmap_dection).priority(Priority.IMMEDIATE).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                maskBitmap = new BitmapScaler().scale(resource, scaledBitmap.getHeight(),scaledBitmap.getWidth());
                if (portraitListener != null) {
                    portraitListener.onPortraitReady();
                }
            }
        });

    }

    /**
     * Needs setBitmapOrigin first. The matrix centers the portrait on scaledBitmap: 400x600 over
     * 1000x1000 translates by (300, 200). The offsets and the center use the view size instead.
     */
    public final void setPortraitBitmap(Bitmap bmp) {
        portraitBitmap = bmp;
        portraitMatrix.setTranslate(((float) scaledBitmap.getWidth() - bmp.getWidth()) / 2, ((float) scaledBitmap.getHeight() - portraitBitmap.getHeight()) / 2);
        offsetX = ((float) getWidth() - (float) portraitBitmap.getWidth()) / 2;
        offsetY = ((float) getHeight() - (float) portraitBitmap.getHeight()) / 2;
        centerX = (float) getWidth() / 2;
        centerY = (float) getHeight() / 2;
        updateShadowMatrix();
        invalidate();
    }

    /**
     * Clearing scaled makes the next measure rescale originBitmap for the new ratio.
     */
    public final void setRatio(float value) {
        ratio = value;
        scaled = false;
        requestLayout();
    }

    private void loadShadow() {
        Glide.with(this.getContext()).asBitmap().load(R.drawable.bitmap_dection).priority(Priority.IMMEDIATE).into(new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                shadowBitmap = new BitmapScaler().scale(resource, scaledBitmap.getHeight() * 2,scaledBitmap.getWidth() * 3);
                shadowCopy = shadowBitmap != null ? shadowBitmap.copy(shadowBitmap.getConfig(), true) : null;
                updateShadowMatrix();
                invalidate();
            }
        });
    }

    /**
     * Any value other than "tab_default" makes pinch and rotate move the source image instead of
     * the portrait.
     */
    public final void setStatusTab(String status) {
         statusTab = status;
    }

    public static final class InstanceHolder {
        private InstanceHolder() {}
    }
}
