/*
 * An image view whose drawing is left entirely to AppCompatImageView, and whose touch input can be
 * handed to a CollageTouchHandler through setOnTouchListenerCustom.
 */
package com.rs.photoEditor.editor.neon.imagescale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import touch.CollageTouchHandler;

public class CollageView extends AppCompatImageView {

    CollageTouchHandler touchListener = null;

    private void initPaint(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(0);
    }

    public CollageView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0. Padding is cleared after the three-argument constructor
        // returns, so zero padding replaces any padding set in XML attributes.
        this(context, attrs, 0);
        setPadding(0, 0, 0, 0);
    }
    public CollageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

   @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * The handler is kept in touchListener and also registered as the view's OnTouchListener, so
     * CollageTouchHandler has to be a View.OnTouchListener.
     */
    public void setOnTouchListenerCustom(CollageTouchHandler listener){
        touchListener = listener;
        setOnTouchListener(touchListener);
    }
}
