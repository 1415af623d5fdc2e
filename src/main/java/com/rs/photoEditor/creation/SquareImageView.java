/*
 * Keeps an image view square by copying whichever dimension the parent fixes onto the other side.
 */
package com.rs.photoEditor.creation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView
{
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// For example, an exact width of 300 with a non-exact height measures 300 by 300. When
		// both sides or neither side are exact, the normal measurement applies.
		if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY)
		{
			// Fixed Width (and sometimes height)
			setMeasuredDimension(widthSize, widthSize);
		}
		else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY)
		{
			// Fixed Height (and sometimes width)
			setMeasuredDimension(heightSize, heightSize);
		}
		else

			// Either wrap_content or fill parent
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public SquareImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
