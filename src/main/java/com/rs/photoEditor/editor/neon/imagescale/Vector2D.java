package com.rs.photoEditor.editor.neon.imagescale;

import android.graphics.PointF;

public class Vector2D extends PointF {

	/** Find the angle between two vectors, in degrees */
	public static float angleBetween (Vector2D v1, Vector2D v2) {
		// Normalizes both arguments in place; a zero-length vector becomes NaN. Result lies
		// between -360 and 360.
		v1.normalize();
		v2.normalize();
		return (float) ((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * 180 / Math.PI);
	}

	/** Normalize, to turn into a unit vector */
	public void normalize() {
		float m = (float)Math.sqrt(x*x + y*y);
		x = x/m;
		y = y/m;
	}
}
