/*
 * Draws a bitmap fitted into the padded view area, optionally zoomed and panned, over a
 * checkerboard backdrop with an optional grid, and overlays the current edit target on top. The
 * target is one of four kinds: a ShapeTool for brushes, lines, polylines and polygons; a
 * StyleEffect for text, styles and speech bubbles; a StickerLayer for stickers and inserted files;
 * or a SelectionEffect. Each onDraw recomputes srcRect, dstRect, canvasRect and zoomRatio from
 * scale and the pan offsets, and the touch handlers depend on those values to map view points to
 * bitmap points through toImageCoord. onTouchEvent sends touches in edit-image modes to
 * handleEditTouch and those in other non-collage modes to handleObjectTouch. Gestures build up in
 * drag and pan delta fields, which are folded into the committed offsets on release. state must be
 * set before the first draw or touch, because both paths read it without a null check.
 */
package com.rs.photoEditor.blender.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.rs.photoEditor.blender.activity.ColorMainActivity;

import app.draw.LineSegment;
import app.draw.ShapeTool;
import app.draw.Stroke;
import app.editor2.BitmapUtils;
import app.editor2.EditMode;
import app.editor2.EditState;
import app.editor2.EditorState;
import app.editor2.PathUtils;
import app.image.layer.StickerLayer;
import palette.AlphaUtils;
import app.shapes.ShapeBuilder;
import app.shapes.ShapeType;
import app.shapes.SpeechBubbleOverlay;
import app.shapes.StyleEffect;
import app.style.BaseEffect;
import app.style.BaseEffect.EffectType;
import app.style.SelectionEffect;

public class ToolsView extends View {
	/**
	 * Log tag used by the handleZoomTouch messages.
	 */
	public static String zoomTag = "ZOOM";// for logCat
	/**
	 * Latest view position of pointers 0 and 1. These arrays are static, so every instance shares
	 * them, and each constructor replaces them.
	 */
	public static float[] touchX;
	public static float[] touchY;
	/**
	 * Pan offset of the gesture in progress, not yet added into panX/panY. onDraw clamps it so the
	 * zoomed image cannot be dragged past its edges.
	 */
	public static float panDeltaX;
	public static float panDeltaY;
	/**
	 * Object drag offset of the gesture in progress, added into baseX/baseY on release.
	 */
	public static float dragDeltaX;
	public static float dragDeltaY;
	public static StickerLayer stickerBase;
	public static StyleEffect pathBase;
	/**
	 * View position where pointers 0 and 1 went down. Move deltas are measured from here, and some
	 * handlers advance it after each step.
	 */
	public static float[] downX;
	public static float[] downY;

	private ActionUpListener actionUpListener;
	private OpenPictureListener openPictureListener;
	private SingleTapListener singleTapListener;
	/**
	 * Set on pointer-0 down when the touch falls inside the object bounds enlarged 1.5 times. It
	 * gates dragging and text resizing on move.
	 */
	boolean inRegion = false;
	PointF touchDownPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1;
	PointF pointerVector = new PointF();
	/**
	 * 0 means idle, 1 drag, 2 pinch zoom. Only handleZoomTouch sets and reads this value.
	 */
	int touchMode = 0;
	private int paddingLeft = 0;
	private int paddingTop = 0;
	private int paddingRight = 0;
	private int paddingBottom = 0;
	/**
	 * Zero until the first draw, which fills the content size in from the view size minus padding.
	 */
	private int contentWidth = 0;
	private int contentHeight = 0;
	public EditState state = null;
	public EffectType editMode = EffectType.None;
	private SelectionEffect selectionBase = null;
	private RectF bounds = new RectF(0, 0, 0, 0);
	private boolean flag = false;
	private ShapeTool lineBase = null;
	/**
	 * -2 means a new line follows the finger, -1 means the whole line moves by its centre handle,
	 * and 0 or 1 means the start or end point is dragged.
	 */
	private int lineHandle = -2;
	private PointF lineStart = null;
	/**
	 * -2 means no handle, so a point is inserted or appended. -1 moves the whole stroke, -3
	 * follows a deletion and makes moves do nothing, and 0 or more is the index of the dragged
	 * point.
	 */
	private int polyHandle = -2;
	private PointF polyEnd = null;
	/**
	 * Index of the point that shows the delete (bin) icon, or -2 for none.
	 */
	private int polyActive = -2;
	private PointF polyPoint = null;
	/**
	 * -1 means no tail handle, 0 the single tail, and 1 or 2 tail A or tail B of a speech bubble.
	 */
	private int selectedHandle = -1;
	private Bitmap bitmap = null;
	private Bitmap effectImg = null;
	/**
	 * Scaled overlay or checker tile handed to lineBase. It is recycled together with effectImg in
	 * setEffectImg.
	 */
	private Bitmap eraserBitmap = null;
	/**
	 * srcRect is the part of the bitmap shown, and dstRect is where it is drawn in the view.
	 * canvasRect is the whole scaled image, which may reach past the view when zoomed in.
	 */
	private Rect srcRect = null;
	private Rect dstRect = null;
	private RectF canvasRect = null;
	public boolean gridVisible = false;
	public boolean snapToGridEnabled = false;
	public int gridSize = 50;
	public int gridColor = 0xFF000000;
	private final Paint gridPaint = new Paint();
	/**
	 * Zoom in percent, where 100 is fit-to-view. setScale keeps it within minScale..maxScale.
	 */
	private float scale = 100;
	private int minScale = 25;
	private int maxScale = 2000;
	/**
	 * View pixels per bitmap pixel, derived in onDraw.
	 */
	private float zoomRatio = 1;
	private boolean isBigZoom = false;
	/**
	 * Committed pan of the zoomed image in view pixels, measured from the centred position.
	 */
	private float panX = 0;
	private float panY = 0;
	private final Paint outlinePaint = new Paint();
	private final Paint dashPaint = new Paint();
	private final Paint checkerDarkPaint = new Paint();
	private final Paint checkerLightPaint = new Paint();
	private final Paint selectionPaint = new Paint();
	private final Paint handlePaint = new Paint();
	private final Paint arrowPaint = new Paint();
	private final Paint binPaint = new Paint();
	private final Paint bitmapPaint = new Paint();
	long lastDownTime = 0;
	/**
	 * Committed offset of the object from the image centre, in view pixels.
	 */
	private float baseX = 0;
	private float baseY = 0;
	/**
	 * Squared distance between the two pointers at the last zoom step, compared on each move to
	 * choose zoom in or zoom out.
	 */
	private float lastDistSq = 0;
	private int pageWidth = 0;
	private int pageHeight = EditorState.defaultPageHeight();
	private RectF rotateHandleRect = new RectF(0, 0, 0, 0);
	private float handleRadius = 20;
	private RectF deformHandleRect = new RectF(0, 0, 0, 0);
	private TouchState touchState = TouchState.NONE;
	/**
	 * Only handleEditTouch uses these. downX2 follows the current finger point, while downX keeps
	 * the down point, and a new line spans the two.
	 */
	private float[] downX2 = new float[2];
	private float[] downY2 = new float[2];
	private int selectionColor = 0xFF33B5E5;

	/**
	 * Resets the shared static gesture state, because these fields outlive any one instance.
	 * initPaints then replaces pathBase with a fresh StyleEffect, so pathBase is not null after
	 * construction.
	 */
	public ToolsView (Context context, AttributeSet attr) {
		super(context, attr);
		pathBase = null;
		stickerBase = null;
		panDeltaX = 0;
		panDeltaY = 0;
		dragDeltaX = 0;
		dragDeltaY = 0;
		downX = new float[2];
		downY = new float[2];
		touchX = new float[2];
		touchY = new float[2];
		initPaints();
	}

	/**
	 * Vector from pointer 1 to pointer 0. The event must carry at least two pointers.
	 */
	private PointF pointerDelta (MotionEvent event) {
		PointF vec = new PointF();
		vec.x = event.getX(0) - event.getX(1);
		vec.y = event.getY(0) - event.getY(1);
		return vec;
	}

	private void initPaints () {
		this.setLayerType(LAYER_TYPE_SOFTWARE, null);
		// Base stroke width of 2dp. The dash pattern is 2w on and 3w off, so at density 2, w is
		// 4px and the dashes are 8px with 12px gaps.
		float w = drawDp(2);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setAntiAlias(false);
		gridPaint.setStrokeWidth(drawDp(1));
		gridPaint.setColor(AlphaUtils.withAlpha(128, gridColor));
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setAntiAlias(false);
		outlinePaint.setStrokeWidth(w);
		outlinePaint.setColor(0xFF000000);
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setAntiAlias(false);
		dashPaint.setStrokeWidth(w);
		dashPaint.setColor(0xFFFFFFFF);
		dashPaint.setPathEffect(new DashPathEffect(new float[] { w * 2, w * 3 }, 0));
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setAntiAlias(true);
		selectionPaint.setStrokeWidth(w);
		selectionPaint.setColor(Color.parseColor("#ffffff"));
		checkerDarkPaint.setStyle(Paint.Style.FILL);
		checkerDarkPaint.setAntiAlias(false);
		checkerDarkPaint.setColor(0xFF404040);
		checkerLightPaint.setStyle(Paint.Style.FILL);
		checkerLightPaint.setAntiAlias(false);
		checkerLightPaint.setColor(0xFF606060);
		handlePaint.setColor(selectionColor);
		handlePaint.setStyle(Paint.Style.FILL);
		handlePaint.setAntiAlias(true);
		arrowPaint.setColor(AlphaUtils.withAlpha(160, selectionColor));
		arrowPaint.setStyle(Paint.Style.FILL);
		arrowPaint.setAntiAlias(true);
		binPaint.setColor(AlphaUtils.withAlpha(200, selectionColor));
		binPaint.setStyle(Paint.Style.FILL);
		binPaint.setAntiAlias(true);
		// Handles are drawn with a radius of handleRadius/3, but their hit squares are padded to
		// handleRadius+5, so they are much easier to hit than they look.
		handleRadius = drawDp(16);
		pathBase = new StyleEffect();
	}

	// dp to px
	private float drawDp (float dp) {
		// The result is dp times the display density, so 20dp at density 3 gives 60px.
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		return dp * getResources().getDisplayMetrics().density;
	}

	/**
	 * With a null dst it fills the canvas clip bounds, which is how the eraser tile is painted.
	 * Otherwise it fills the dstRect field under a clip, and the one caller passes that same rect.
	 */
	private void drawCheckerboard (Canvas canvas, Rect dst, float tile) {
		Rect r = dst == null ? canvas.getClipBounds() : dstRect;
		if (dst != null) {
			canvas.save();
			canvas.clipRect(r);
		}
		// One extra column and row cover a partial tile at the edge. A width of 130 with a 60px
		// tile gives 3 columns, and the last one is clipped.
		int cols = (int)(r.width() / tile) + 1;
		int rows = (int)(r.height() / tile) + 1;
		canvas.drawRect(r, checkerDarkPaint);
		for (int col = 0; col < cols; col++)
			for (int row = 0; row < rows; row++) {
				// The whole area is already dark, so only cells with odd col+row get the light
				// colour, which yields the alternating pattern.
				if ((col + row) % 2 == 0)
					continue;
				float x = col * tile + r.left;
				float y = row * tile + r.top;
				canvas.drawRect(x, y, x + tile, y + tile, checkerLightPaint);
			}
		if (dst != null)
			canvas.restore();
	}

	/**
	 * Places a handle on a circle of the given radius around (cx, cy) at the given angle, then
	 * stores its hit square. drawSelectionFrame always passes stickerMode false, so from there it
	 * updates deformHandleRect.
	 */
	private void drawRotateHandle (Canvas canvas, float cx, float cy, float radius, double angle, boolean stickerMode) {
		float x = (float)(cx + radius * Math.cos(angle));
		float y = (float)(cy + radius * Math.sin(angle));
		drawHandle(canvas, x, y);
		if (stickerMode)
			rotateHandleRect = makeHandleRect(x, y);
		else
			deformHandleRect = makeHandleRect(x, y);
	}

	/**
	 * Draws lines every gridSize bitmap pixels, converted to view pixels. With gridSize 50,
	 * zoomRatio 2 and a canvas 350 wide, cols is 4 and lines fall at 100, 200 and 300 from the
	 * left; the loop starts at 1, so no line is drawn on the left or top edge.
	 */
	private void drawGrid (Canvas canvas) {
		float stepSize = gridSize * zoomRatio;
		int cols = (int)(canvasRect.width() / stepSize) + 1;
		int rows = (int)(canvasRect.height() / stepSize) + 1;
		gridPaint.setColor(AlphaUtils.withAlpha(128, gridColor));
		for (int col = 1; col < cols; col++) {
			float x = canvasRect.left + col * stepSize;
			canvas.drawLine(x, canvasRect.top, x, canvasRect.bottom, gridPaint);
		}
		for (int row = 1; row < rows; row++) {
			float y = canvasRect.top + row * stepSize;
			canvas.drawLine(canvasRect.left, y, canvasRect.right, y, gridPaint);
		}
	}

	/**
	 * In rotation states, selectionBase.boolParams[0] picks an oval or a rectangle frame, drawn
	 * rotated in solid lines and unrotated in dashes. Otherwise a speech-bubble preview gets a
	 * plain rectangle, and other objects get a rectangle plus a tick to its top centre, rotated by
	 * direction.
	 */
	private void drawSelectionFrame (Canvas canvas, int direction) {
		float bw = bounds.width();
		float bh = bounds.height();
		float cx = bounds.centerX();
		float cy = bounds.centerY();
		boolean stickerMode = false;
		if (state.hasRotation()) {
			// rotation frame
			Path frame = new Path();
			if (selectionBase.boolParams[0].value)
				frame.addOval(bounds, Path.Direction.CW);
			else
				frame.addRect(bounds, Path.Direction.CW);
			canvas.drawPath(PathUtils.rotatePath(frame, bounds, direction), outlinePaint);
			canvas.drawPath(frame, dashPaint);
		} else {
			// direction frame
			Path frame = new Path();
			frame.addRect(bounds, Path.Direction.CW);
			if (isPathSelected())
				canvas.drawPath(frame, selectionPaint);
			else {
				frame.moveTo(cx, bounds.top);
				selectionPaint.setColor(Color.parseColor("#ffffff"));
				canvas.drawPath(PathUtils.rotatePath(frame, bounds, direction), selectionPaint);
			}
		}
		// rotate handle
		double dist = Math.sqrt(bw * bw + bh * bh) / 2;
		double rotation = (direction - 180) * Math.PI / 180;
		double angleH = rotation - Math.atan2(bh, bw);
		drawRotateHandle(canvas, cx, cy, (float)dist, angleH, stickerMode);
	}

	/**
	 * Line, polyline and polygon modes skip the clip, so their handles may draw outside the image.
	 */
	private void drawEditImage (Canvas canvas) {
		if (editMode != EffectType.Line && editMode != EffectType.Polyline && editMode != EffectType.Polygon) {
			canvas.clipRect(dstRect);// clipRect region in specified rectangle
		}
		// The effect-brush overlay is built only while lineBase has none. boolParams[3] selects
		// whether the original bitmap or effectImg is scaled to the dstRect size as the overlay
		// source.
		if (editMode == EffectType.Effectbrush) {
			if (lineBase.overlayBitmap == null) {
				if (lineBase.boolParams[3].value) {
					eraserBitmap = Bitmap.createScaledBitmap(bitmap, dstRect.width(), dstRect.height(), true);
					lineBase.setOverlayBitmap(bitmap, eraserBitmap, dstRect.left, dstRect.top);
				} else {
					eraserBitmap = Bitmap.createScaledBitmap(effectImg, dstRect.width(), dstRect.height(), true);
					lineBase.setOverlayBitmap(effectImg, eraserBitmap, dstRect.left, dstRect.top);
				}
			}
		}
		// For the eraser, an 80dp tile made of 4x4 checker cells becomes the base bitmap once per
		// tool.
		if (editMode == EffectType.Eraser) {
			if (lineBase.baseBitmap == null) {
				float cellSize = drawDp(20);
				int size = (int)(cellSize * 4);
				eraserBitmap = BitmapUtils.createBlankBitmap(size, size);
				drawCheckerboard(new Canvas(eraserBitmap), null, cellSize);
				lineBase.setBaseBitmap(eraserBitmap, dstRect.left, dstRect.top);
			}
		}
		// The image underneath is the opposite of the overlay source: effectImg when boolParams[3]
		// is set, otherwise the bitmap.
		if (editMode == EffectType.Effectbrush && lineBase != null && lineBase.boolParams[3].value) {
			canvas.drawBitmap(effectImg, srcRect, dstRect, bitmapPaint);
		} else
			canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
		if (gridVisible)
			drawGrid(canvas);
		// Stroke coordinates are anchored at dstRect when at or below fit, and at canvasRect when
		// zoomed in, because dstRect then shows only a window of the image.
		float ox = scale <= 100 ? dstRect.left : canvasRect.left;
		float oy = scale <= 100 ? dstRect.top : canvasRect.top;
		// transform fills the transformed* view coordinates that the handles below and the hit
		// tests in handleEditTouch read, so it must run before them.
		lineBase.transform(ox, oy, zoomRatio);
		lineBase.drawShape(canvas, false, zoomRatio);
		// A line shows handles at both ends plus a four-way arrow at its centre. The centre is
		// saved in lineStart for the next down's hit test.
		if (lineBase.effectType == EffectType.Line) {
			LineSegment line = lineBase.removeLastLine();
			if (line != null) {
				drawHandle(canvas, line.transformedStartX, line.transformedStartY);
				drawHandle(canvas, line.transformedEndX, line.transformedEndY);
				lineStart = lineBase.lastLineCenter();
				drawArrowHandle(canvas, lineStart.x, lineStart.y);
			}
		} else if (lineBase.effectType == EffectType.Polyline || lineBase.effectType == EffectType.Polygon) {
			Stroke path = lineBase.currentStroke;
			if (path != null && path.pointCount > 0) {
				for (int i = 0; i < path.pointCount; i++)
					drawHandle(canvas, path.transformedPoints[i].x, path.transformedPoints[i].y);

				polyEnd = lineBase.strokeCenter();

				drawArrowHandle(canvas, polyEnd.x, polyEnd.y);
				// The bin icon is drawn three handle radii to the right of the active point, and
				// its position is kept in polyPoint so a tap on it deletes that point.
				if (polyActive >= 0) {
					float bx = path.transformedPoints[polyActive].x + 3 * handleRadius;
					float by = path.transformedPoints[polyActive].y;
					drawBin(canvas, bx, by);
					polyPoint = new PointF(bx, by);
				}
			}
		}
	}

	/**
	 * cx and cy are the bitmap width and height. The object's view position is the dstRect centre
	 * plus the committed and in-progress drag and pan. Its stored centre is half the bitmap size
	 * plus the drag divided by zoomRatio; for example, a 1000-wide bitmap with baseX 50 at zoom
	 * 0.5 gives x = 500 + 100 = 600.
	 */
	private void drawObject (Canvas canvas, int cx, int cy) {
		float left = baseX + dragDeltaX + dstRect.centerX() + panX + panDeltaX;
		float top = baseY + dragDeltaY + dstRect.centerY() + panY + panDeltaY;

		if (editMode == EffectType.Selection) {
			selectionBase.updateSelectionBounds(left, top, zoomRatio);
			bounds = selectionBase.selectionBounds;
			drawSelectionFrame(canvas, 0);
			float x = cx / 2 + (baseX + dragDeltaX) / zoomRatio;
			float y = cy / 2 + (baseY + dragDeltaY) / zoomRatio;
			selectionBase.setCenter(new PointF(x, y));
		} else if (editMode != EffectType.FileInsert && editMode != EffectType.Sticker) {
			// Text is shifted left by half its path width, so the drag point becomes the
			// horizontal centre of the text.
			if (editMode == EffectType.Text) {
				Path path = pathBase.createPath(0, 0, zoomRatio, false);
				left -= PathUtils.computeBounds(path).width() / 2;
			}
			// For a previewed speech bubble, moveOrigin runs first when hitTest returns false.
			// Then the bubble and its overlay are drawn, its bounds are taken, and handles are
			// drawn at its one or two tails.
			if (isPathSelected()) {
				float ox = scale <= 100 ? dstRect.left : canvasRect.left;
				float oy = scale <= 100 ? dstRect.top : canvasRect.top;
				SpeechBubbleOverlay style = (SpeechBubbleOverlay)pathBase;
				if (!style.hitTest(left, top, ox, oy, zoomRatio))
					style.moveOrigin(ox, oy, zoomRatio);
				style.draw(canvas, left, top, zoomRatio);
				style.drawOverlay(canvas, left, top, zoomRatio);
				bounds = style.computeBounds(left, top, zoomRatio);
				// make handle
				if (style.hasSingleTail()) {
					drawHandle(canvas, style.tail.x, style.tail.y);
				} else if (style.hasDoubleTail()) {
					drawHandle(canvas, style.tailA.x, style.tailA.y);
					drawHandle(canvas, style.tailB.x, style.tailB.y);
				}
			} else {
				// Other styles take their bounds from the same path that was drawn, so the frame
				// and the hit tests match what is shown.
				pathBase.draw(canvas, left, top, zoomRatio);
				Path path = pathBase.createPath(left, top, zoomRatio, false);
				path.computeBounds(bounds, true);
			}
			drawSelectionFrame(canvas, pathBase.getDirection());
			float x = cx / 2 + (baseX + dragDeltaX) / zoomRatio;
			float y = cy / 2 + (baseY + dragDeltaY) / zoomRatio;
			pathBase.setOrigin(new PointF(x, y));
		} else {
			stickerBase.setCenteredBounds(left, top, zoomRatio);
			stickerBase.draw(canvas, false);
			bounds = stickerBase.bounds;
			drawSelectionFrame(canvas, stickerBase.getRotation());
			float x = cx / 2 + (baseX + dragDeltaX) / zoomRatio;
			float y = cy / 2 + (baseY + dragDeltaY) / zoomRatio;
			stickerBase.setCenter(new PointF(x, y));
		}
	}

	/**
	 * The four-way arrow fills a 2·handleRadius square centred on the point, with the handle dot
	 * on top.
	 */
	private void drawArrowHandle (Canvas canvas, float x, float y) {
		arrowPaint.setColor(Color.parseColor("#ffffff"));
		canvas.drawPath(ShapeBuilder.buildShape(ShapeType.ArrowQuad, x - handleRadius, y - handleRadius, 2 * handleRadius, 2 * handleRadius, false, false),
				arrowPaint);
		canvas.drawCircle(x, y, handleRadius / 3, handlePaint);
	}

	/**
	 * The hit square has side 2·(handleRadius+5) around the point.
	 */
	private RectF makeHandleRect (float x, float y) {
		float pad = handleRadius + 5;
		return new RectF(x - pad, y - pad, x + pad, y + pad);
	}

	// nearest grid intersection to the given point
	private PointF snapToGrid (float x, float y) {
		float stepSize = gridSize * zoomRatio;
		int cols = (int)(canvasRect.width() / stepSize) + 1;
		int rows = (int)(canvasRect.height() / stepSize) + 1;
		PointF nearest = new PointF(0, 0);
		float minDistSq = -1;
		for (int col = 0; col < cols; col++) {
			float gx = canvasRect.left + col * stepSize;
			for (int row = 0; row < rows; row++) {
				float gy = canvasRect.top + row * stepSize;
				if (gx >= 0 && gy >= 0) {
					float dx = x - gx;
					float dy = y - gy;
					float distSq = dx * dx + dy * dy;
					if (distSq < minDistSq || minDistSq == -1) {
						nearest.x = gx;
						nearest.y = gy;
						minDistSq = distSq;
					}
				}
			}
		}
		return nearest;
	}

	private void midpoint (PointF point, MotionEvent event) {                  // mid-point
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	// view coordinates to bitmap coordinates
	private PointF toImageCoord (float touchX, float touchY) {
		float originX = (touchX - dstRect.left) / zoomRatio;
		float originY = (touchY - dstRect.top) / zoomRatio;
		if (scale > 100) {
			return new PointF(srcRect.left + originX, srcRect.top + originY);
		} else {
			return new PointF(originX, originY);
		}
	}

	private float pointerDistance (MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * newScale is a percentage of the current scale, so 106 zooms in by 6% and 94 zooms out by 6%.
	 * baseX/baseY are rescaled by the ratio actually applied after clamping; for example, scale
	 * 200 becomes 212 and baseX 30 becomes 31.8. At the 2000 cap nothing changes.
	 */
	public void zoomTo (int newScale) {       // zoomIn, zoomOut
		float prevScale = scale;
		setScale(newScale * scale / 100);
		baseX = baseX * scale / prevScale;
		baseY = baseY * scale / prevScale;
	}

	/**
	 * Returns false when there is no tool or nothing has been drawn; otherwise it calls reset and
	 * redraws. lineBase.currentStroke must not be null here.
	 */
	public boolean undoLast () {
		if (lineBase == null)
			return false;
		int sc = lineBase.strokeCount;
		int lc = lineBase.lineCount;
		Stroke path = lineBase.currentStroke;
		int pc = path.pointCount;
		if (sc <= 0 && lc <= 0 && pc <= 0)
			return false;
		lineBase.reset();
		invalidate();
		return true;
	}

	@Override
	protected void onDraw (Canvas canvas) {
		if (state.mode == EditMode.COLLAGE && !flag)
			super.onDraw(canvas);
		else
			super.onDraw(canvas);
		// Padding and content size are captured once, on the first draw after layout.
		if (contentWidth == 0) {
			paddingLeft = getPaddingLeft();
			paddingTop = getPaddingTop();
			paddingRight = getPaddingRight();
			paddingBottom = getPaddingBottom();
			contentWidth = getWidth() - paddingLeft - paddingRight;
			contentHeight = getHeight() - paddingTop - paddingBottom;
		}

		if (bitmap != null) {
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();
			// By default the whole bitmap is shown. Collage mode, and the effect-brush and
			// colour-accent tools in edit modes, force fit-to-view.
			srcRect = new Rect(0, 0, bw, bh);
			Rect fitRect = BitmapUtils.computeFitRectForBitmap(bitmap, paddingLeft, paddingTop, contentWidth, contentHeight, true);
			if (state.mode == EditMode.COLLAGE)// set to fullscreen in collage
				scale = 100;
			else if (state.mode == EditMode.EDIT_IMAGE || state.mode == EditMode.EDIT_INSERTED_IMAGE) {
				if (editMode == EffectType.Effectbrush || editMode == EffectType.ColorAccent)// set to fullscreen in EffectBrush
					scale = 100;
			}
			int scw;
			int sch;
			int vw;
			int vh;
			// At fit, dstRect is the fitted rect; a 2000-pixel-wide bitmap fitted into 1000 pixels
			// gives zoomRatio 0.5.
			if (scale == 100) {
				dstRect = fitRect; // set to fullscreen
				zoomRatio = (float)fitRect.width() / bw;
				scw = 0;
				sch = 0;
				vw = 0;
				vh = 0;
			} else {
				// At scale 300 with a 1000x750 fit and 1080x1500 content: scw=3000, sch=2250, the
				// visible window is 1080x1500, and zoomRatio = 3000/2000 = 1.5. Below 100 the
				// window is the whole shrunken image, centred.
				scw = (int)(scale * fitRect.width() / 100);
				sch = (int)(scale * fitRect.height() / 100);
				vw = Math.min(contentWidth, scw);
				vh = Math.min(contentHeight, sch);
				dstRect = BitmapUtils.computeFitRect(vw, vh, paddingLeft, paddingTop, contentWidth, contentHeight, false);
				zoomRatio = (float)scw / bw;
			}
			if (scale <= 100) {
				isBigZoom = false;
				canvasRect = new RectF(dstRect);
			} else {
				isBigZoom = true;
				// maxX is how far the image may pan to each side, for example (3000-1080)/2 = 960.
				// While a gesture is in progress (panDelta not zero) the delta is clamped;
				// otherwise the committed pan is clamped.
				float maxX = Math.max(0, (scw - vw) / 2);
				if (maxX == 0) {
					panDeltaX = 0;
					panX = 0;
				} else if (panX + panDeltaX < -maxX) {
					if (panDeltaX ==  0) {
						panX = -maxX;
					} else panDeltaX = -maxX - panX;
				} else if (panX + panDeltaX > maxX) {
					if (panDeltaX ==  0) {
						panX = maxX;
					} else panDeltaX = maxX - panX;
				}

				float maxY = Math.max(0, (sch - vh) / 2);
				if (maxY == 0) {
					panDeltaY = 0;
					panY = 0;
				} else if (panY + panDeltaY < -maxY) {
					if (panDeltaY ==  0) {
						panY = -maxY;
					} else panDeltaY = -maxY - panY;
				} else if (panY + panDeltaY > maxY) {
					if (panDeltaY ==  0) {
						panY = maxY;
					} else panDeltaY = maxY - panY;
				}
				// The whole scaled image is centred and then shifted by the pan; with the numbers
				// above its left edge is -960 plus the pan.
				float ox = (contentWidth - scw) / 2 + (panX + panDeltaX);
				float oy = (contentHeight - sch) / 2 + (panY + panDeltaY);
				canvasRect = new RectF(ox, oy, ox + scw, oy + sch);
				// The visible window is measured in bitmap pixels. Its left edge starts centred
				// and moves opposite to the pan, clamped to 0..bw-bvw. For bw 2000 and bvw 720 it
				// starts at 640, and a pan of +300 at ratio 1.5 gives 440.
				float bvw = vw / zoomRatio;
				float bvh = vh / zoomRatio;
				float cod;
				cod = (bw - bvw) / 2;
				if (maxX > 0)
					cod -= (panX + panDeltaX) / zoomRatio;
				if (cod < 0) {
					cod = 0;
				}
				if (cod + bvw > bw) {
					cod = bw - bvw;
				}
				float rof = cod;
				cod = (bh - bvh) / 2;
				if (maxY > 0)
					cod -= (panY + panDeltaY) / zoomRatio;
				if (cod < 0) {
					cod = 0;
				}
				if (cod + bvh > bh)
					cod = bh - bvh;
				srcRect = new Rect((int)rof, (int)cod, (int)(rof + bvw), (int)(cod + bvh));
			}
			bitmapPaint.setFilterBitmap(true);

			// A 20dp checkerboard under the image shows through any transparent pixels.
			drawCheckerboard(canvas, dstRect, drawDp(20));

			// Exceptions thrown while drawing edit tools are logged, and the frame continues.
			if (state.mode == EditMode.EDIT_IMAGE || state.mode == EditMode.EDIT_INSERTED_IMAGE) {
				try {
					drawEditImage(canvas);
				} catch (Exception e) {
					Log.e("Erorrrrrr:toolsView", e.toString());
				}
			} else {
				// A recycled bitmap is drawn from the file at EditorState.tempPath, decoded on
				// each frame.
				if (!bitmap.isRecycled())
					canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
				else {
					Bitmap leftBitmap = BitmapFactory.decodeFile(EditorState.tempPath);
					canvas.drawBitmap(leftBitmap, srcRect, dstRect, bitmapPaint);
				}
				if (gridVisible) {
					try {
						drawGrid(canvas);
					} catch (Exception e) {
						Log.e("Erorrrrrr:ToolsView", e.toString());
					}
				}

				// The object overlay is drawn only in object or inserted-image modes, or in
				// rotation states.
				if (state.mode == EditMode.OBJECT || state.mode == EditMode.INSERTED_IMAGE || state.hasRotation()) {
					try {
						drawObject(canvas, bw, bh);
					} catch (Exception e) {
						Log.e("Erorrrrrr:ToolsView", e.toString());
					}
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {
		// pointerCount actually holds the masked action: 0 down, 1 up, 2 move, 5 pointer down, 6
		// pointer up. index is the pointer that changed, and any index above 1 goes to the
		// superclass.
		int pointerCount = event.getActionMasked();
		int index = event.getActionIndex();
		if (index > 1) {// only the first two pointers are handled
			return super.onTouchEvent(event);
		}
		float ox = event.getX(index);
		float oy = event.getY(index);

		EditState state = this.state;
		// While a colour is being picked, the touch only samples the bitmap pixel under the
		// finger. Outside the bitmap, paramValue stays 0.
		if (state.paramIndex != -1) {
			// The single-tap listener is notified after paramValue is set, whether or not a pixel
			// was sampled.
			state.paramValue = 0;
			if (bitmap != null) {
				PointF tp = toImageCoord(ox, oy);
				int x = (int)(tp.x);
				int y = (int)(tp.y);
				if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
					state.paramValue = bitmap.getPixel(x, y);
				}
			}
			if (singleTapListener != null) {
				singleTapListener.onSingleTap();
			}
		}
		else {
			// ip may be snapped to the grid for drawing, while tp stays the raw touch used for
			// handle hit tests.
			PointF ip = new PointF(ox, oy);
			PointF tp = new PointF(ox, oy);
			if (gridVisible && snapToGridEnabled) {               // free draw with grid
				ip = snapToGrid(ox, oy);
			}
			if (state.mode != EditMode.COLLAGE) {          // handle touch events according to edit mode
				if (state.mode == EditMode.EDIT_IMAGE || state.mode == EditMode.EDIT_INSERTED_IMAGE) {
					// In edit-image modes only events for pointer 0 are handled; others fall
					// through to the superclass.
					if (index == 0)
						return handleEditTouch(event, pointerCount, ip.x, ip.y, tp.x, tp.y);
				} else
					return handleObjectTouch(event, pointerCount, index, ip.x, ip.y, tp.x, tp.y);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The first block serves modes other than object and inserted-image, plus rotation states, and
	 * also feeds handleZoomTouch so a pinch zooms. The code after it serves object and
	 * inserted-image modes.
	 */
	public boolean handleObjectTouch(MotionEvent event, int pointerCount, int index, float ox, float oy, float rx, float ry) {
		if ((state.mode != EditMode.OBJECT && state.mode != EditMode.INSERTED_IMAGE) || state.hasRotation()) {
			handleZoomTouch(event, pointerCount, index, ox, oy, rx, ry);
			switch (pointerCount) {
				case 0:
				case 5:
					lastDownTime = System.currentTimeMillis();
					downX[index] = touchX[index] = ox;
					downY[index] = touchY[index] = oy;
					if (index == 0) {
						selectedHandle = -1;
						if (isPathSelected()) {
							SpeechBubbleOverlay style = (SpeechBubbleOverlay)pathBase;
							if (style.hasSingleTail()) {
								if (handleRect(style.tail).contains(rx, ry))
									selectedHandle = 0;
							} else if (style.hasDoubleTail()) {
								if (handleRect(style.tailA).contains(rx, ry))
									selectedHandle = 1;
								else if (handleRect(style.tailB).contains(rx, ry))
									selectedHandle = 2;
							}
						}
						if (selectedHandle < 0) {
							if (deformHandleRect.contains(rx, ry))
								touchState = TouchState.DEFORM;
							if (state.hasRotation() && rotateHandleRect.contains(rx, ry))
								touchState = TouchState.ROTATE;
							if (bounds.contains(rx, ry))
								touchState = TouchState.MOVE;
							if (isBigZoom && dstRect.contains((int)rx, (int)ry))
								touchState = TouchState.MOVEIMAGE;
							touchState = TouchState.POINTER_DOWN;
							break;
						}
						touchState = TouchState.MOVEBUBBLE;
					} else if (index != 1) {
						touchState = TouchState.NONE;
					} else {
						if (touchState != TouchState.MOVE)
							break;
						baseX += dragDeltaX;
						baseY += dragDeltaY;
						dragDeltaX = dragDeltaY = 0;
						touchState = TouchState.SCALE;
						// The squared distance between the two down points is the baseline the
						// first zoom step compares against.
						float withx = downX[1] - downX[0];
						float heighty = downY[1] - downY[0];
						lastDistSq = withx * withx + heighty * heighty;
					}
					return true;
				case 1:
				case 6:
					// A release resets the gesture only when touchState is MOVEIMAGE; otherwise
					// the event is consumed with state unchanged.
					if (touchState != TouchState.MOVEIMAGE)
						break;
					singleTapListener.onSingleTap();
					baseX += dragDeltaX;
					baseY += dragDeltaY;
					dragDeltaX = dragDeltaY = 0;
					panX += panDeltaX;
					panY += panDeltaY;
					panDeltaX = panDeltaY = 0;
					downX[1] = downX[0] = 0;
					downY[1] = downY[0] = 0;
					touchX[1] = touchX[0] = 0;
					touchY[1] = touchY[0] = 0;
					selectedHandle = -1;
					touchState = TouchState.NONE;
					return true;
				case 2:
					touchX[index] = ox;
					touchY[index] = oy;
					if (touchState == TouchState.MOVEBUBBLE) {
						Log.e("TOUCH_STATE.MOVEBUBBLE", "..............");
					}
					if (touchState == TouchState.MOVE) {
						Log.e("TOUCH_STATE.MOVE", "..............");
					}
					if (touchState == TouchState.SCALE) {
						Log.e("TOUCH_STATE.SCALE", "..............");
						// Each move that changes the pinch distance zooms by a fixed 6% step in or
						// out, not in proportion to the change; lastDistSq then becomes the new
						// baseline.
						float dx = touchX[1] - touchX[0];
						float dy = touchY[1] - touchY[0];
						float distSq = dx * dx + dy * dy;
						if (distSq != lastDistSq) {
							zoomTo(distSq >= lastDistSq ? 106 : 94);
							lastDistSq = distSq;
							invalidate();
						}
					}
					return true;
				default:
					return super.onTouchEvent(event);
			}
			return true;
		}
		// insertable is true only when editMode is FileInsert or Sticker.
		boolean insertable = editMode == EffectType.FileInsert || editMode == EffectType.Sticker;
		boolean selectable = editMode == EffectType.Selection;

		switch (pointerCount)
		{
			case 0:
			case 5:
				lastDownTime = System.currentTimeMillis();
				downX[index] = touchX[index] = ox;
				downY[index] = touchY[index] = oy;
				// On pointer-0 down, the raw touch is tested against the speech-bubble tail
				// handles: selectedHandle 0 for a single tail, 1 or 2 for tail A or B.
				if (index == 0) {
					selectedHandle = -1;
					if (isPathSelected()) {
						SpeechBubbleOverlay style = (SpeechBubbleOverlay)pathBase;
						if (style.hasSingleTail()) {
							if (handleRect(style.tail).contains(rx, ry))
								selectedHandle = 0;
						} else if (style.hasDoubleTail()) {
							if (handleRect(style.tailA).contains(rx, ry))
								selectedHandle = 1;
							else if (handleRect(style.tailB).contains(rx, ry))
								selectedHandle = 2;
						}
					}
					// With no tail hit the state becomes MOVEBUBBLE. A hit tail ends in
					// POINTER_DOWN, which the speech-bubble move branch uses to drag that tail.
					if (selectedHandle < 0)
						touchState = TouchState.MOVEBUBBLE;
					else {
						if (deformHandleRect.contains(rx, ry))
							touchState = TouchState.DEFORM;
						if (!isPathSelected() && !state.hasRotation() && rotateHandleRect.contains(rx, ry))
							touchState = TouchState.ROTATE;
						if (editMode == EffectType.SpeechBubble)
							touchState = TouchState.NONE;
						else if (bounds.contains(rx, ry))
							touchState = TouchState.MOVE;
						if (isBigZoom && dstRect.contains((int)rx, (int)ry)) {
							touchState = TouchState.MOVEIMAGE;
						}
						touchState = TouchState.POINTER_DOWN;
					}
				} else if (index != 1) {
					if (touchState == TouchState.MOVE && touchState != TouchState.ROTATE) {
						if (touchState == TouchState.MOVEIMAGE) {
							panX += panDeltaX;
							panY += panDeltaY;
							panDeltaX = panDeltaY = 0;
						}
					} else {
						baseX += dragDeltaX;
						baseY += dragDeltaY;
						dragDeltaX = dragDeltaY = 0;
					}
					touchState = TouchState.SCALE;
					float withx = downX[1] - downX[0];
					float heighty = downY[1] - downY[0];
					lastDistSq = withx * withx + heighty * heighty;
				} else if (editMode == EffectType.SpeechBubble) {
					touchState = TouchState.DEFORM;
				} else {
					touchState = TouchState.NONE;
				}

				// expandRect enlarges bounds itself, by half its width and height; event.getX()
				// reads pointer 0.
				inRegion = expandRect(bounds, 1.5f).contains(event.getX(), event.getY());
				return true;
			case 1:
			case 6:
				boolean shouldFire = !(touchState == TouchState.MOVEIMAGE && touchState != TouchState.POINTER_DOWN);
				if (shouldFire) shouldFire = System.currentTimeMillis() - lastDownTime > 150;
				if (shouldFire) {
					if (oy > drawDp(40))
						dstRect.contains((int)ox, (int)oy);
					shouldFire = false;
				}
				if (shouldFire && singleTapListener != null) {
					singleTapListener.onSingleTap();
				}
				// Release commits the drag into baseX/baseY and the pan into panX/panY, then
				// clears the touch arrays and handle so the next gesture starts from zero.
				baseX += dragDeltaX;
				baseY += dragDeltaY;
				dragDeltaX = dragDeltaY = 0;
				panX += panDeltaX;
				panY += panDeltaY;
				panDeltaX = panDeltaY = 0;
				downX[1] = downX[0] = 0;
				downY[1] = downY[0] = 0;
				touchX[1] = touchX[0] = 0;
				touchY[1] = touchY[0] = 0;
				selectedHandle = -1;
				touchState = TouchState.NONE;
				inRegion = false;
				return true;
			case 2:
				// Records the position of the moving pointer before the branches below read
				// touchX/touchY.
				touchX[index] = ox;
				touchY[index] = oy;
				try {
					if (touchState != TouchState.MOVEBUBBLE && index == 0) {

						// dist is twice the distance from the bounds centre to the finger, split
						// into width and height in the object's rotated frame. With the centre at
						// (100,100), the finger at (160,140) and direction 0, dw=120 and dh=80, so
						// a box 100 wide scales by 1.2.
						float dx = touchX[0] - bounds.centerX();
						float dy = touchY[0] - bounds.centerY();
						double dist = 2 * Math.sqrt(dx * dx + dy * dy);
						if (stickerBase != null) {
							double originAngle = (insertable ? stickerBase.getRotation() : selectable ? 0 : pathBase.getDirection()) * Math.PI / 180
									- Math.atan2(dy, dx);
							double dw = Math.abs(dist * Math.cos(originAngle));
							double dh = Math.abs(dist * Math.sin(originAngle));
							if (insertable) {
								float pdx = event.getX(0) - event.getX(1);
								// The rotation comes from the line between pointers 0 and 1; atan
								// gives -90..90 degrees, and negative values are shifted into
								// 270..360.
								int rot = (int)(Math.atan((event.getY(0) - event.getY(1)) / pdx) * 180 / Math.PI);
								if (rot < 0) {
									rot = rot + 360;
								} else if (rot > 360) {
									rot = rot - 360;
								}
								// While the colour panel is visible, the sticker receives one
								// fifth of the size ratio, so the same gesture resizes it more
								// gently.
								if (ColorMainActivity.panelVisible) {
									stickerBase.setRotation(rot);
									stickerBase.scaleSize(dw / bounds.width() * 0.2, dh / bounds.height() * 0.2);
									invalidate();
								} else {
									stickerBase.setRotation(rot);
									stickerBase.scaleSize(dw / bounds.width(), dh / bounds.height());
									invalidate();
								}
								invalidate();
							} else if (selectable) {
								if (selectionBase == null) {
									float pdx = event.getX(0) - event.getX(1);
									int rot = (int)(Math.atan((event.getY(0) - event.getY(1)) / pdx) * 180 / Math.PI);
									if (rot < 0) {
										rot = rot + 360;
									} else if (rot > 360) {
										rot = rot - 360;
									}
									if (ColorMainActivity.panelVisible) {
										stickerBase.setRotation(rot);
										stickerBase.scaleSize(dw / bounds.width() * 0.4, dh / bounds.height() * 0.4);
										invalidate();
									} else {
										stickerBase.setRotation(rot);
										stickerBase.scaleSize(dw / bounds.width(), dh / bounds.height());
										invalidate();
									}
								} else {
									selectionBase.scale(dw / bounds.width(), dh / bounds.height());
								}
							} else {
								pathBase.scaleValues(dw / bounds.width(), dh / bounds.height());
							}
						}
						invalidate();
						if (pathBase != null) {
							if (editMode != EffectType.SpeechBubble) {
								// With a text effect or pending effect edit, the two-pointer angle
								// is passed to setOutline. Text changes its size (old size times
								// dw/width) only when the gesture began inside the enlarged
								// bounds.
								if (ColorMainActivity.textEffectSelected || ColorMainActivity.pendingEffectEdit) {
									float pdx = event.getX(0) - event.getX(1);
									int rot = (int)(Math.atan((event.getY(0) - event.getY(1)) / pdx) * 180 / Math.PI);
									if (rot < 0) {
										rot = rot + 360;
									} else if (rot > 360) {
										rot = rot - 360;
									}
									double originAngle = (selectable ? 0 : pathBase.getDirection()) * Math.PI / 180 - Math.atan2(dy, dx);
									double dw = Math.abs(dist * Math.cos(originAngle));
									double dh = Math.abs(dist * Math.sin(originAngle));
									if (editMode == EffectType.Text) {
										if (inRegion) {
											pathBase.setSize((int)(pathBase.getSize() * dw / bounds.width()));
											pathBase.setOutline(rot);
											invalidate();
										}
									} else {
										pathBase.setOutline(rot);
										pathBase.scaleValues(dw / bounds.width(), dh / bounds.height());
									}
									invalidate();
								}
							} else {
								Log.e("this.touchState =", "" + touchState);
								// For speech bubbles, DEFORM scales the bubble, while POINTER_DOWN
								// moves the selected tail to the finger's bitmap position.
								if (touchState == TouchState.DEFORM) {
									Log.e("SpeechBubble Resize:", "............................");
									double originAngle = pathBase.getDirection() * Math.PI / 180 - Math.atan2(dy, dx);
									double dw = Math.abs(dist * Math.cos(originAngle));
									double dh = Math.abs(dist * Math.sin(originAngle));
									pathBase.scaleValues(dw / bounds.width(), dh / bounds.height());
								} else if (touchState == TouchState.POINTER_DOWN) {
									Log.e("SpeechBubble: Move", "............................");
									((SpeechBubbleOverlay)pathBase).moveTail(toImageCoord(ox, oy), selectedHandle);
								}
								invalidate();
							}
						}
						invalidate();
					} else if (touchState != TouchState.MOVE && index == 0) {
						// For pointer 0 this branch is reached only in MOVEBUBBLE: the object
						// follows the finger's offset from its down point, if the down was inside
						// the enlarged bounds.
						if (inRegion) {
							dragDeltaX = touchX[0] - downX[0];
							dragDeltaY = touchY[0] - downY[0];
							invalidate();
						}
					} else if (touchState != TouchState.MOVEIMAGE && index == 0) {
						panDeltaX = touchX[0] - downX[0];
						panDeltaY = touchY[0] - downY[0];
						invalidate();
					} else if (touchState != TouchState.DEFORM && index == 0) {

						float dx = touchX[0] - bounds.centerX();
						float dy = touchY[0] - bounds.centerY();
						double dist = 2 * Math.sqrt(dx * dx + dy * dy);
						double originAngle = (insertable ? stickerBase.getRotation() : selectable ? 0 : pathBase.getDirection()) * Math.PI / 180
								- Math.atan2(dy, dx);
						double dw = Math.abs(dist * Math.cos(originAngle));
						double dh = Math.abs(dist * Math.sin(originAngle));
						if (insertable) {
							stickerBase.scaleSize(dw / bounds.width(), dh / bounds.height());
						} else if (selectable) {
							stickerBase.scaleSize(dw / bounds.width(), dh / bounds.height());
						}
						invalidate();
					} else if (touchState != TouchState.ROTATE && index == 0) {
						float dx = touchX[0] - bounds.centerX();
						float dy = touchY[0] - bounds.centerY();
						int rot = (int)(Math.atan2(dy, dx) * 180 / Math.PI + 90);
						if (rot < 0)
							rot += 360;
						else if (rot > 360)
							rot -= 360;
						if (rot > 355 || rot < 5)
							rot = 0;
						else if (rot > 85 && rot < 95)
							rot = 90;
						else if (rot > 175 && rot < 185)
							rot = 180;
						else if (rot > 265 && rot < 275)
							rot = 270;
						if (insertable)
							stickerBase.setRotation(rot);
						else if (!selectable)
							pathBase.setOutline(rot);
						invalidate();
					} else if (touchState == TouchState.SCALE) {
						// Moves of pointers other than 0 reach here, and in SCALE they step the
						// zoom just as the first block does.
						float dx = touchX[1] - touchX[0];
						float dy = touchY[1] - touchY[0];
						float distSq = dx * dx + dy * dy;
						if (distSq != lastDistSq) {
							zoomTo(distSq >= lastDistSq ? 106 : 94);
							lastDistSq = distSq;
							invalidate();
						}
					}
				} catch (Exception e) {
					Log.e("Error.....", e.toString());
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	/**
	 * Pointer-0 gestures for drawing tools. Brushes, the eraser and the pencil add bitmap-space
	 * points to strokes; lines and polylines pick a handle on down and move it on each move.
	 */
	public boolean handleEditTouch (MotionEvent event, int pointerCount, float ox, float oy, float rox, float roy) {
		switch (pointerCount) {
			case 0:
			case 5:
				// downX keeps the down point, and downX2 follows the finger; a new line is drawn
				// between them.
				downX2[0] = downX[0] = touchX[0] = ox;
				downY2[0] = downY[0] = touchY[0] = oy;
				if (editMode == EffectType.Effectbrush || editMode == EffectType.Eraser || editMode == EffectType.Pencil) {
					lineBase.addStroke();
					lineBase.addStrokePoint(toImageCoord(ox, oy));
				} else if (editMode == EffectType.Line) {
					lineHandle = -2;
					// The centre handle is tested first, then the end points of the last line.
					// When nothing is hit, addLine starts a new line.
					if (lineStart != null && handleRect(lineStart).contains(rox, roy))
						lineHandle = -1;
					else {
						LineSegment line = lineBase.removeLastLine();
						if (line != null) {
							if (makeHandleRect(line.transformedStartX, line.transformedStartY).contains(rox, roy))
								lineHandle = 0;
							else if (makeHandleRect(line.transformedEndX, line.transformedEndY).contains(rox, roy))
								lineHandle = 1;
						}
						if (lineHandle == -2)
							lineBase.addLine();
					}
				} else
					if (editMode == EffectType.Polyline || editMode == EffectType.Polygon) {
						// A tap on the bin deletes the active point. polyHandle -3 makes the rest
						// of this gesture do nothing, and returning early skips the insert logic.
						if (polyActive >= 0 && polyPoint != null && handleRect(polyPoint).contains(rox, roy)) {
							lineBase.removePoint(polyActive);
							polyActive = -2;
							polyHandle = -3;
							polyPoint = null;
							invalidate();
							return true;
						}
						polyHandle = -2;
						if (polyEnd != null && handleRect(polyEnd).contains(rox, roy))
							polyHandle = -1;
						else {
							Stroke stroke = lineBase.currentStroke;
							if (stroke != null && stroke.pointCount > 0)
								for (int i = 0; i < stroke.pointCount; i++)
									if (handleRect(stroke.transformedPoints[i]).contains(rox, roy)) {
										polyHandle = i;
										break;
									}
						}
						// With no handle hit, a point is inserted next to the nearest point when
						// the stroke has two or more points. Otherwise it is appended, and the
						// first point is added twice so the second copy becomes the live end that
						// moves drag.
						if (polyHandle == -2) {
							PointF tp = toImageCoord(ox, oy);
							if (lineBase.currentStroke.pointCount > 1) {
								int index2 = lineBase.nearestPointIndex(tp);
								if (index2 != -1) {
									lineBase.insertPoint(tp, index2);
									polyHandle = index2;
								}
							}
							if (polyHandle == -2) {
								lineBase.addCurrentPoint(tp);
								if (lineBase.currentStroke.pointCount == 1)
									lineBase.addCurrentPoint(tp);
							}
						}
						// The active (bin) point is the dragged one, or the last point when
						// appending or moving the whole stroke.
						polyActive = polyHandle < 0 ? lineBase.currentStroke.pointCount - 1 : polyHandle;
					}
				break;
			case 1:
			case 6:
				downX2[0] = downX[0] = touchX[0] = 0;
				downY2[0] = downY[0] = touchY[0] = 0;
				// All handles return to -2, so the next down starts a fresh hit test.
				polyHandle = lineHandle = -2;
				if (actionUpListener != null) {
					actionUpListener.onActionUp();
				}
				break;
			case 2:
				downX2[0] = touchX[0] = ox;
				downY2[0] = touchY[0] = oy;
				if (editMode == EffectType.Effectbrush || editMode == EffectType.Eraser || editMode == EffectType.Pencil) {
					PointF point = toImageCoord(ox, oy);
					lineBase.addStrokePoint(point);
				} else if (editMode == EffectType.Line) {
					if (lineHandle == -1) {
						// The whole line moves by the finger delta in bitmap pixels, for example
						// 10 view px at zoomRatio 2 gives 5. The down point is then advanced so
						// each move applies only the new delta.
						lineBase.moveLastLine((touchX[0] - downX[0]) / zoomRatio, (touchY[0] - downY[0]) / zoomRatio);
						downX[0] = touchX[0];
						downY[0] = touchY[0];
					} else if (lineHandle != -2)
						lineBase.moveLastLineEndpoint(toImageCoord(ox, oy), lineHandle);
					else
						lineBase.setLastLine(toImageCoord(downX[0], downY[0]), toImageCoord(downX2[0], downY2[0]));
				} else
					if (editMode == EffectType.Polyline || editMode == EffectType.Polygon) {
						if (polyHandle == -1) {
							lineBase.translateStroke((touchX[0] - downX[0]) / zoomRatio, (touchY[0] - downY[0]) / zoomRatio);
							downX[0] = touchX[0];
							downY[0] = touchY[0];
						} else if (polyHandle >= 0)
							lineBase.setPoint(toImageCoord(ox, oy), polyHandle);
						else if (polyHandle != -3)
							lineBase.replaceLastPoint(toImageCoord(ox, oy));
					}
				invalidate();
				break;
			default:
				return super.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * The bitmap must not be null. srcRect resets to the whole image, and updateBounds passes the
	 * new size to the target.
	 */
	public void setBitmap (Bitmap bitmap) {
		this.bitmap = bitmap;
		srcRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
		updateBounds();
		invalidate();
	}

	/**
	 * A null argument is ignored. Otherwise the previous effectImg and eraserBitmap are recycled
	 * before the new image is taken, so neither may be used afterwards.
	 */
	public void setEffectImg(Bitmap effectImg){
		if(effectImg!= null){
			BitmapUtils.recycleBitmap(this.effectImg);
			BitmapUtils.recycleBitmap(eraserBitmap);
			this.effectImg = effectImg;
		}
	}

	// handle zoom for touch screen
	public boolean handleZoomTouch(MotionEvent event, int pc, int index, float ox, float oy, float rx, float ry) {
		// Moves to drag on down and to idle on any release. A second pointer starts pinch zoom
		// only when the fingers are more than 10px apart, and in zoom each changed distance steps
		// the zoom by 6%.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// Touch to hold for dragging
			case MotionEvent.ACTION_DOWN:
				touchDownPoint.set(event.getX(), event.getY());
				Log.d(zoomTag, "mode=DRAG");
				touchMode = 1;// drag
				break;
			// When touch release then change it to none
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				Log.d(zoomTag, "mode=NONE");
				touchMode = 0;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = pointerDistance(event);
				pointerVector = pointerDelta(event);
				Log.d(zoomTag, "oldDist=" + oldDist);
				if (oldDist > 10f) { // zoom for screen
					midpoint(midPoint, event);
					touchMode = 2;// zoom
					Log.d(zoomTag, "mode=ZOOM");
				}
				System.out.println("current time :"+System.currentTimeMillis());
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchMode == 1) { // drag
					Log.e("DRAG",".............." );
				}
				else if (touchMode == 2) { // pinch zoom
					Log.e("ZOOM",".............." );
					touchX[index] = ox;
					touchY[index] = oy;
					try {
						float Xdel = touchX[1] - touchX[0];
						float Ydel = touchY[1] - touchY[0];
						float distSq = Xdel * Xdel + Ydel * Ydel;
						if (distSq != lastDistSq) {
							zoomTo(distSq <= lastDistSq ? 94 : 106);
							lastDistSq = distSq;
							invalidate();
						}
					} catch (Exception e) {
						Log.e("Error.....", e.toString());
					}
				}
				break;
		}
		return true;
	}

	public void resetState () {
		// Clears committed and in-progress offsets, including the shared static ones. It also
		// empties the tool's line and stroke counts and gives it a fresh current stroke.
		dragDeltaX = dragDeltaY = panDeltaX = panDeltaY = 0;
		baseX = baseY = panX = panY = 0;
		downX[0] = downY[0] = downX2[0] = downY2[0] = 0;
		if (lineBase != null) {
			lineBase.strokeCount = lineBase.lineCount = 0;
			lineBase.currentStroke = new Stroke();
		}
	}

	/**
	 * Grows the rect in place about its centre and returns the same object. With ratio 1.5, a
	 * 100x40 rect grows by 25 on the left and right and by 10 on the top and bottom.
	 */
	public RectF expandRect (RectF rect, float ratio) {
		float w = rect.right - rect.left;
		float h = rect.bottom - rect.top;
		float dh = h * (ratio - 1) / 2;
		rect.top -= dh;
		rect.bottom += dh;
		float dw = w * (ratio - 1) / 2;
		rect.left -= dw;
		rect.right += dw;
		return rect;
	}

	public void updateBounds () {
		if (bitmap == null)
			return;

		// pathBase takes precedence; stickerBase is updated only when pathBase is null.
		if (pathBase != null)
			pathBase.onSizeChanged(bitmap.getWidth(), bitmap.getHeight());
		else if (stickerBase != null)
			stickerBase.onSizeChanged(bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * A null object is ignored. isStyle takes precedence over mode; for styles the page size is
	 * read from pages[0]. Otherwise mode picks the sticker, selection or shape-tool field.
	 */
	public void setTarget (BaseEffect object, boolean isStyle, EffectType mode) {
		if (object == null)
			return;
		editMode = mode;
		if (isStyle) {
			pathBase = (StyleEffect) object;
			pageWidth = pathBase.pages[0].getWidth();
			pageHeight = pathBase.pages[0].getHeight();
		} else
		if (mode == EffectType.FileInsert || mode == EffectType.Sticker) {
			stickerBase = (StickerLayer) object;
		} else
		if (mode == EffectType.Selection)
			selectionBase = (SelectionEffect) object;
		else
			lineBase = (ShapeTool) object;
		updateBounds();
		invalidate();
	}

	private void drawBin (Canvas canvas, float x, float y) {
		// The bin icon fills a square of 1.6·handleRadius centred on the point.
		canvas.drawPath(ShapeBuilder.buildShape(ShapeType.Bin, x - handleRadius * 4 / 5, y - handleRadius * 4 / 5,
				handleRadius * 8 / 5, handleRadius * 8 / 5, false, false), binPaint);
	}

	private void drawHandle (Canvas canvas, float x, float y) {
		canvas.drawCircle(x, y, handleRadius / 3, handlePaint);
	}

	private RectF handleRect (PointF point) {
		return makeHandleRect(point.x, point.y);
	}

	/**
	 * True only in OBJECT mode with a previewed style; callers then cast pathBase to
	 * SpeechBubbleOverlay.
	 */
	private boolean isPathSelected(){
		if (state.mode == EditMode.OBJECT && pathBase != null && pathBase.isPreview)
			return true;
		return false;
	}

	public Bitmap getBitmap () {
		return bitmap;
	}

	public Bitmap getEffectImg(){
		return effectImg;
	}

	public ShapeTool getLineBase () {
		return lineBase;
	}

	public StyleEffect getPathBase () {
		return pathBase;
	}

	public SurfaceHolder getSurfaceHolder () {
		return null;
	}

	public void setActionUpListener(ActionUpListener l) {
		this.actionUpListener = l;
	}

	// initializing rotate angle clip art
	public void setAngleClipart (int direction) {
		// Passes the direction to setOutline, the same call that rotates a style during touch.
		pathBase.setOutline(direction);
	}

	public void setFilter (BaseEffect object) {
		// The effect type is read from the object, and isStyle is false, so it lands in the
		// sticker, selection or shape-tool field.
		setTarget(object, false, object.effectType);
	}

	public void setOpenPictureListener (OpenPictureListener listener) {
		this.openPictureListener = listener;
	}

	public void setScale (float scale) {
		// Clamps the zoom, so 3000 becomes 2000 and 10 becomes 25.
		this.scale = Math.max(minScale, Math.min(maxScale, scale));
	}

	public void setSingleTapListener (SingleTapListener listener) {
		this.singleTapListener = listener;
	}

	/** True while a drag moves the picture or an object. */
	public boolean isTranslating() {
		return touchState == TouchState.MOVE || touchState == TouchState.MOVEIMAGE;
	}

	/**
	 * Gesture phase chosen on down and read on move and release by handleObjectTouch.
	 */
	public enum TouchState {
		NONE, DEFORM, MOVE, MOVEBUBBLE, MOVEIMAGE, SCALE, POINTER_DOWN, ROTATE
	}

	/**
	 * Fired after a colour-pick touch and on release after an image drag.
	 */
	public interface SingleTapListener {
		void onSingleTap ();
	}

	public interface OpenPictureListener {
	}

	/**
	 * Fired when pointer 0 lifts in edit-image modes.
	 */
	public interface ActionUpListener {
		void onActionUp ();
	}
}
