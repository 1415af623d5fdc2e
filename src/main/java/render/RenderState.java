/*
 * Keeps an ordered list of downstream FrameStage targets and passes each produced texture to them
 * in the order they were added. addTarget, connect and setNext all end in the same
 * duplicate-checked add.
 */
package render;

import java.util.ArrayList;
import java.util.List;

import render.offscreen.FrameStage;

/**
 * A stage that produces a texture: it hands each new output to the stages linked after it.
 */
public abstract class RenderState extends FrameRendererBase {
    protected final List<FrameStage> targets = new ArrayList<>();

    public void addTarget(FrameStage target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void connect(FrameStage target) {
        addTarget(target);
    }

    public void setNext(FrameStage target) {
        addTarget(target);
    }

    public void removeTarget(FrameStage target) {
        targets.remove(target);
    }

    protected void deliver(int textureId, boolean newData) {
        // Loops over a copy, so a target that adds or removes targets inside apply does not
        // disturb this pass or throw ConcurrentModificationException.
        for (FrameStage target : new ArrayList<>(targets)) {
            target.apply(textureId, this, newData);
        }
    }
}
