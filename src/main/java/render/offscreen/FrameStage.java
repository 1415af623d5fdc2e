/*
 * Single-method stage contract taking a texture id, render state and flag.
 */
package render.offscreen;

import render.RenderState;

public interface FrameStage {
    void apply(int textureId, RenderState renderState, boolean flag);
}
