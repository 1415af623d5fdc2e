/*
 * Renders the input texture into an offscreen framebuffer and turns the result into a Bitmap for a
 * callback. apply records the texture and the output size. capture allocates GL buffers on first
 * use, draws, reads the pixels back, swaps channels and delivers a new Bitmap. reset rebuilds the
 * buffers, and release frees them. A null framebufferIds is the shared signal that buffers must be
 * allocated again.
 */
package render.offscreen;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import render.FrameRendererBase;

import render.RenderState;

public class OffscreenFilter extends FrameRendererBase implements FrameStage {
    /**
     * Receives every Bitmap produced by capture and is fixed at construction.
     */
    private Callback listener;
    /**
     * Each array holds one GL object name. Null means the object is not allocated, either not yet
     * or since a release.
     */
    protected int[] framebufferIds;
    protected int[] renderbufferIds;
    protected int[] textureIds;

    public interface Callback {
        void deliver(Bitmap bitmap);
    }

    public OffscreenFilter(Callback callback) {
        this.listener = callback;
        // Each of the four sets is 8 floats, four vertices with two coordinates each, stored in 8
        // × 4 = 32 bytes of direct native-order memory as GL client arrays need. position(0)
        // rewinds the buffer after the put so reads start at the first vertex.
        textureCoordinates[0] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordinates[0].put(new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f}).position(0);
        textureCoordinates[1] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordinates[1].put(new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f}).position(0);
        textureCoordinates[2] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordinates[2].put(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f}).position(0);
        textureCoordinates[3] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordinates[3].put(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f}).position(0);
    }

    // Recreates the framebuffer with a colour texture and a depth renderbuffer sized to the output.
    private void allocateBuffers() {
        // Old objects are deleted before new ones are generated, so repeated calls from reset or
        // capture replace the buffers rather than piling them up.
        if (this.framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
            this.framebufferIds = null;
        }
        if (this.textureIds != null) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds = null;
        }
        if (this.renderbufferIds != null) {
            GLES20.glDeleteRenderbuffers(1, this.renderbufferIds, 0);
            this.renderbufferIds = null;
        }
        this.framebufferIds = new int[1];
        this.textureIds = new int[1];
        this.renderbufferIds = new int[1];
        GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
        GLES20.glGenRenderbuffers(1, this.renderbufferIds, 0);
        GLES20.glGenTextures(1, this.textureIds, 0);
        // The framebuffer is bound before the attach calls so they target it, and it remains bound
        // when this method returns.
        GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureIds[0]);
        // Passing null data allocates getWidth() × getHeight() storage without uploading pixels,
        // giving the framebuffer a colour target to draw into.
        GLES20.glTexImage2D(3553, 0, 6408, getWidth(), getHeight(), 0, 6408, 5121, null);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureIds[0], 0);
        GLES20.glBindRenderbuffer(36161, this.renderbufferIds[0]);
        // The depth storage uses the same width and height as the colour texture so both
        // attachments match.
        GLES20.glRenderbufferStorage(36161, 33189, getWidth(), getHeight());
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, this.renderbufferIds[0]);
        int glCheckFramebufferStatus = GLES20.glCheckFramebufferStatus(36160);
        // Any status other than the accepted one aborts with the status and the pending GL error
        // in the message.
        if (glCheckFramebufferStatus != 36053) {
            String valueOf = String.valueOf(this);
            int glGetError = GLES20.glGetError();
            throw new RuntimeException(valueOf + ": Failed to set up render buffer with status " + glCheckFramebufferStatus + " and error " + glGetError);
        }
    }

    @Override
    public void apply(int textureId, RenderState renderState, boolean flag) {
        this.inputTexture = textureId;
        // Odd rotations swap the source dimensions.
        if (rotation % 2 == 1) {
            setWidth(renderState.getHeight());
            setHeight(renderState.getWidth());
        } else {
            setWidth(renderState.getWidth());
            setHeight(renderState.getHeight());
        }
        // This runs after both dimensions are set, so it sees the new pair.
        onSizeChanged();
    }

    @Override
    public void release() {
        super.release();
        // Nulling each array lets a later capture detect the missing buffers and allocate them
        // again.
        if (this.framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
            this.framebufferIds = null;
        }
        if (this.textureIds != null) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds = null;
        }
        if (this.renderbufferIds != null) {
            GLES20.glDeleteRenderbuffers(1, this.renderbufferIds, 0);
            this.renderbufferIds = null;
        }
    }

    @Override
    public void capture() {
        if (this.framebufferIds == null) {
            // With no known size nothing is drawn or delivered, and allocation waits for a later
            // capture.
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            allocateBuffers();
        }
        // Binding first makes the draw calls in super.capture land in this framebuffer's texture
        // rather than on screen.
        GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
        super.capture();
        // One int per pixel, so a 640×480 output needs 307200 entries.
        int[] pixels = new int[(getWidth() * getHeight())];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        buffer.position(0);
        GLES20.glReadPixels(0, 0, getWidth(), getHeight(), 6408, 5121, buffer);
        // Rebinding 0 sends later drawing back to the default framebuffer.
        GLES20.glBindFramebuffer(36160, 0);
        // Swap the red and blue channels of the RGBA pixels read back from GL.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (-16711936 & pixels[i]) | ((pixels[i] >> 16) & 255) | ((pixels[i] << 16) & 16711680);
        }
        // A new Bitmap is built from the swapped array on each capture and handed to the listener
        // on the calling thread.
        this.listener.deliver(Bitmap.createBitmap(pixels, getWidth(), getHeight(), Bitmap.Config.ARGB_8888));
    }

    @Override
    public void reset() {
        // This rebuilds the buffers at the current size and discards any existing ones.
        allocateBuffers();
    }
}
