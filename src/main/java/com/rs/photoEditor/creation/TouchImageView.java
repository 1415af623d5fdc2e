/*
 * Lets the user pinch-zoom and drag an image inside the view through a single Matrix. onMeasure
 * fits the drawable to the view and records the fitted size in contentWidth and contentHeight.
 * Touch handling pans and the scale listener zooms, and both then call fixTranslation so the image
 * stays within the view's edges. saveScale tracks the zoom relative to the fitted size and is
 * clamped between minScale and maxScale. touchMode is 0 when idle, 1 while dragging and 2 while
 * pinching.
 */
package com.rs.photoEditor.creation;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView
{
	Matrix matrix;
	ScaleGestureDetector scaleDetector;
	int touchMode = 0; // NONE
	PointF lastTouchPoint = new PointF();
	PointF startTouchPoint = new PointF();
	float minScale = 1f;
	float maxScale = 3f;
	/**
	 * Zoom relative to the fitted size; onMeasure refits the image only while this is 1.
	 */
	float saveScale = 1f;
	float[] matrixValues;
	/**
	 * Size of the fitted image before zoom, set in onMeasure; both stay 0 until a drawable has
	 * been fitted.
	 */
	protected float contentWidth;
	protected float contentHeight;
	int viewWidth, viewHeight;
	int previousWidth, previousHeight;
	Context context;

	public TouchImageView(Context ctx, AttributeSet attrs)
	{
		super(ctx, attrs);
		init(ctx);
	}

	private void init(Context ctx)
	{
		super.setClickable(true);
		context = ctx;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		matrix = new Matrix();
		matrixValues = new float[9];
		setImageMatrix(matrix);
		// The MATRIX scale type makes the view draw through the matrix set here instead of a
		// built-in fit.
		setScaleType(ScaleType.MATRIX);

		setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Every event reaches the scale detector first. Its onScaleBegin sets touchMode to
				// 2, so ACTION_MOVE stops panning during a pinch.
				scaleDetector.onTouchEvent(event);

				PointF pinchedMidPoint = new PointF(event.getX(), event.getY());

				switch (event.getAction())
				{
				case MotionEvent.ACTION_DOWN:
					lastTouchPoint.set(pinchedMidPoint);
					startTouchPoint.set(lastTouchPoint);
					touchMode = 1;
					break;

				case MotionEvent.ACTION_MOVE:
					if (touchMode == 1)
					{
						float deltaX = pinchedMidPoint.x - lastTouchPoint.x;
						float deltaY = pinchedMidPoint.y - lastTouchPoint.y;
						// A drag moves the image only along an axis where the zoomed content is
						// larger than the view; on other axes the delta becomes 0.
						float fixedTransX = getFixDragTrans(deltaX, viewWidth, contentWidth * saveScale);
						float fixedTransY = getFixDragTrans(deltaY, viewHeight, contentHeight * saveScale);
						matrix.postTranslate(fixedTransX, fixedTransY);

						fixTranslation();
						lastTouchPoint.set(pinchedMidPoint.x, pinchedMidPoint.y);
					}
					break;

				// Lifting one finger of a pinch ends the gesture without resuming the drag;
				// panning needs a new ACTION_DOWN.
				case MotionEvent.ACTION_POINTER_UP:
					touchMode = 0;
					break;

				case MotionEvent.ACTION_UP:
					touchMode = 0;
					int xDiff = (int) Math.abs(pinchedMidPoint.x - startTouchPoint.x);
					int yDiff = (int) Math.abs(pinchedMidPoint.y - startTouchPoint.y);
					// A release within 3 pixels of the press on both axes counts as a tap, e.g. a
					// drift of 2 by 1 pixels still fires performClick.
					if (xDiff < 3 && yDiff < 3)
						performClick();
					break;
				}
				setImageMatrix(matrix);
				invalidate();
				return true;
			}
		});
	}

	/**
	 * Reads the current translation back from the matrix and shifts it by whatever correction
	 * getFixTrans returns, bringing the edges back into range.
	 */
	void fixTranslation()
	{
		matrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];

		float fixTransX = getFixTrans(transX, viewWidth, contentWidth * saveScale);
		float fixTransY = getFixTrans(transY, viewHeight, contentHeight * saveScale);

		if (fixTransX != 0 || fixTransY != 0)
			matrix.postTranslate(fixTransX, fixTransY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Rescales image on rotation
		if (previousHeight == viewHeight && previousHeight == viewWidth || viewWidth == 0 || viewHeight == 0)
			return;
		previousHeight = viewHeight;
		previousWidth = viewWidth;

		// Fitting is redone only at the unzoomed scale, so a zoomed image keeps its matrix across
		// measurement.
		if (saveScale == 1)
		{
			// Fit to screen.
			Drawable paramDrawable = getDrawable();
			if (paramDrawable == null || paramDrawable.getIntrinsicWidth() == 0 || paramDrawable.getIntrinsicHeight() == 0)
				return;

			int bmWidth = paramDrawable.getIntrinsicWidth();
			int bmHeight = paramDrawable.getIntrinsicHeight();

			Log.d("bmSize","bmWidth: "+bmWidth+" bmHeight : "+bmHeight);

			float scaleX = (float) viewWidth / bmWidth;
			float scaleY = (float) viewHeight / bmHeight;

			// The smaller ratio makes the whole image fit. A 1000 by 500 bitmap in a 500 by 500
			// view gives scaleX 0.5 and scaleY 1, so 0.5 is used and the image shows at 500 by
			// 250.
			float bestScale = Math.min(scaleX, scaleY);
			matrix.setScale(bestScale, bestScale);

			// Center the scaled image
			float height = viewHeight - bestScale * bmHeight; // Height
			float width = viewWidth - bestScale * bmWidth; // Width

			// Half of the leftover space on each axis centres the image; in the example above that
			// is 0 across and 125 down.
			float redundantYSpace = height / 2;
			float redundantXSpace = width / 2;

			matrix.postTranslate(redundantXSpace, redundantYSpace);

			// This equals the scaled bitmap size, e.g. 500 - 0 = 500 wide and 500 - 250 = 250
			// high.
			contentWidth = viewWidth - 2 * redundantXSpace;
			contentHeight = viewHeight - 2 * redundantYSpace;

			setImageMatrix(matrix);
		}
		fixTranslation();
	}

	/**
	 * Returns the shift that puts trans inside the allowed range. Content smaller than the view
	 * may sit anywhere from 0 up to the spare space. Larger content must cover the view, so trans
	 * must lie between viewSize - contentSize and 0. For example, a view of 500, content of 800
	 * and trans of 50 give a range of -300 to 0 and a correction of -50.
	 */
	float getFixTrans(float trans, float viewSize, float contentSize)
	{
		float minTrans, maxTrans;
		if (contentSize <= viewSize)
		{
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		}
		else
		{
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}

		if (trans < minTrans)
			return -trans + minTrans;
		if (trans > maxTrans)
			return -trans + maxTrans;
		return 0;
	}

	float getFixDragTrans(float delta, float viewSize, float contentSize)
	{
		if (contentSize <= viewSize)
		{
			return 0;
		}
		return delta;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
	{
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			touchMode = 2;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			float mScaleFactor = detector.getScaleFactor();
			float prevScale = saveScale;
			// When the product passes a limit, the factor is recomputed so the matrix lands
			// exactly on that limit. At saveScale 2.8 with a factor of 1.2, saveScale becomes 3
			// and the factor becomes 3 / 2.8.
			saveScale *= mScaleFactor;
			if (saveScale > maxScale)
			{
				saveScale = maxScale;
				mScaleFactor = maxScale / prevScale;
			}
			else if (saveScale < minScale)
			{
				saveScale = minScale;
				mScaleFactor = minScale / prevScale;
			}
			// While the content is no larger than the view on either axis, zoom around the view
			// centre so it stays centred; once it is larger on both, zoom around the fingers'
			// focus point.
			if (contentWidth * saveScale <= viewWidth || contentHeight * saveScale <= viewHeight)
			{
				matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
			}
			else
			{
				matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
			}
			fixTranslation();
			return true;
		}
	}

	public float getMaxScale()
	{
		return maxScale;
	}

	public float getSaveScale()
	{
		return saveScale;
	}

	/**
	 * Only the upper limit can be changed here; minScale stays 1.
	 */
	public void setMaxZoom(float x)
	{
		maxScale = x;
	}
}
