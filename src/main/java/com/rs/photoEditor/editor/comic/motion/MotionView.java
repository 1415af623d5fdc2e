/*
 * Keeps an ordered list of MotionEntity objects drawn above the child views. List order is both
 * the draw order and the reverse of the hit-test order. Touches go to three detectors in turn: a
 * scale detector for pinch, rotate for two-finger turning, and a gesture detector for taps, double
 * taps and drags. All three act only on selectedEntity. Selecting moves an entity to the top and
 * tells the callback.
 */
package com.rs.photoEditor.editor.comic.motion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import touch.MotionEntity;

/**
 * A layer of movable entities (speech bubbles, pictures). A tap selects the entity under the
 * finger (or clears the selection); one finger moves the selected entity, two fingers scale and
 * turn it. Touches that start off every entity go on to the views below.
 */
public class MotionView extends FrameLayout {

    /**
     * Listener for selection changes and double taps on the selected entity.
     */
    public interface MotionViewCallback {
        /**
         * Receives null when the selection is cleared.
         */
        void onEntitySelected(MotionEntity entity);

        void onEntityDoubleTap(MotionEntity entity);
    }

    /**
     * Later entries are drawn over earlier ones and are hit first.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    /**
     * Handed to every entity's draw call; how the entity uses it is up to the entity.
     */
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MotionEntity selectedEntity;
    private MotionViewCallback motionViewCallback;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * NaN means no earlier two-finger angle to measure the turn from.
     */
    private float lastAngle = Float.NaN;

    public MotionView(Context context) {
        this(context, null);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setStrokeWidth(3f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The entity under the finger becomes selected and is raised to the top.
                selectEntity(findEntityAt(e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (selectedEntity != null && motionViewCallback != null) {
                    motionViewCallback.onEntityDoubleTap(selectedEntity);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is limited to one finger so that two-finger movement is left to scaling
                // and turning. The scroll distances are previous minus current, hence the sign
                // flip.
                if (selectedEntity != null && e2.getPointerCount() == 1) {
                    selectedEntity.moveBy(-distanceX, -distanceY);
                    invalidate();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (selectedEntity != null) {
                    // The factor is the change in finger spread since the previous scale event, so
                    // repeated calls compound.
                    selectedEntity.getLayer().postScale(detector.getScaleFactor());
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        this.motionViewCallback = callback;
    }

    public List<MotionEntity> getEntities() {
        return entities;
    }

    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /**
     * Adds the entity on top (moved to the middle when its centre would be off this view); an
     * entity already marked selected becomes the selection.
     */
    public void addEntity(MotionEntity entity) {
        if (entity == null) {
            return;
        }
        PointF center = entity.absoluteCenter();
        // Re-centring happens only once the view has a size. For example, in a 1080x1920 view a
        // centre at (-50, 300) is moved to (540, 960).
        if (getWidth() > 0 && getHeight() > 0
                && (center.x < 0 || center.y < 0 || center.x > getWidth() || center.y > getHeight())) {
            entity.moveCenterTo(new PointF(getWidth() / 2f, getHeight() / 2f));
        }
        entities.add(entity);
        // Selecting clears any previous selection and notifies the callback.
        if (entity.isSelected()) {
            selectEntity(entity);
        }
        invalidate();
    }

    public void unselectEntity() {
        if (selectedEntity != null) {
            selectEntity(null);
        }
    }

    public void deleteSelectedEntity() {
        if (selectedEntity == null) {
            return;
        }
        // The entity is released only if it was in the list. The callback is not told that the
        // selection is now empty.
        if (entities.remove(selectedEntity)) {
            selectedEntity.release();
        }
        selectedEntity = null;
        invalidate();
    }

    /**
     * Clears the old entity's flag first, so at most one entity is marked selected.
     */
    private void selectEntity(MotionEntity entity) {
        if (selectedEntity != null) {
            selectedEntity.setSelected(false);
        }
        if (entity != null) {
            entity.setSelected(true);
            // Remove-then-add puts the entity last, which draws it on top and makes findEntityAt
            // hit it first.
            entities.remove(entity);
            entities.add(entity);
        }
        selectedEntity = entity;
        invalidate();
        if (motionViewCallback != null) {
            motionViewCallback.onEntitySelected(entity);
        }
    }

    private MotionEntity findEntityAt(float x, float y) {
        PointF p = new PointF(x, y);
        // Searches from the end so the topmost entity wins where entities overlap.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInLayerRect(p)) {
                return entities.get(i);
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so entities always appear above them.
        super.dispatchDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, selectedPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a down away from every entity means this view gets no more events
        // from that gesture, so it reaches the views beneath.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && findEntityAt(event.getX(), event.getY()) == null) {
            unselectEntity();
            return false;
        }
        // Scale and rotate see every event before the gesture detector, so pinching and turning
        // update together in a single pass.
        scaleDetector.onTouchEvent(event);
        rotate(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Two fingers turn the selected entity by the change of the angle between them. */
    private void rotate(MotionEvent event) {
        // Dropping below two pointers, or a finger lifting, forgets the angle so the next
        // two-finger event does not turn by a stale difference.
        if (event.getPointerCount() < 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            lastAngle = Float.NaN;
            return;
        }
        // The angle is of the line from pointer 0 to pointer 1. For example, moving from 30° to
        // 45° turns the entity by 15°.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (!Float.isNaN(lastAngle) && selectedEntity != null) {
            selectedEntity.getLayer().postRotate(angle - lastAngle);
            invalidate();
        }
        lastAngle = angle;
    }
}
