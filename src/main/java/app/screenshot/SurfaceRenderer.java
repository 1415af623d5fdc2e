/*
 * Surface renderer that adds nothing of its own; onSurfaceCreated only passes the call to its base
 * class.
 */
package app.screenshot;

import renderer.SurfaceRendererBase;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceRenderer extends SurfaceRendererBase {

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
    }

}
