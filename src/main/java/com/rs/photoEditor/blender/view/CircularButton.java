/*
 * Draws an image button over a filled, shadowed circle. Colors come from XML attributes in
 * initView; onSizeChanged then derives the circle's center and radius from the view size and
 * rebuilds the shadow from that radius. onDraw paints the circle first and lets the image draw on
 * top. Both setters store the color, update the single shared Paint and request a redraw.
 */
package com.rs.photoEditor.blender.view;

import app.res.StyleableIds;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import photoeditor.com.makeupeditor.R;

public class CircularButton extends AppCompatImageView {

    //Attributes
    private static float shadowRatio = .15f;
    /**
     * This initializer runs before the constructor body, giving the default that XML attributes
     * may override.
     */
    private int buttonColor = getResources().getColor(R.color.appColor);
    private int shadowColor = Color.GRAY;

    private Paint paint;

    private float centerX, centerY;
    private int radius;

    public CircularButton(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initView(Context context,AttributeSet attrs) {
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Software layer so the paint's shadow layer is drawn around the circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        if(attrs!=null) {
            // get the color
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.circularButtonAttrs);

            // Index 0 of the styleable array sets the button color and index 1 the shadow color,
            // each keeping its current value when the attribute is absent.
            buttonColor = ta.getColor(0, buttonColor);
            shadowColor = ta.getColor(1, shadowColor);

            ta.recycle();
        }

        setButtonColor(buttonColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is shrunk by the shadow ratio so the blur fits inside the view: a 100x80 view
        // gives radius 40, a circle radius of 34 and a blur of 6.
        canvas.drawCircle(centerX, centerY, radius - (radius * shadowRatio), paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = w / 2;
        centerY = h / 2;
        radius = Math.min(w, h) / 2;

        // Shadow size depends on the radius
        setShadowColor(shadowColor);
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        paint.setColor(color);
        invalidate();
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        // Until the first size change radius is 0, and a zero blur radius removes the shadow
        // layer.
        paint.setShadowLayer((radius * shadowRatio), 0, 0, color);
        invalidate();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
