/*
 * Offscreen stage that reads the finished frame back from its framebuffer, saves it as a JPEG in
 * the app cache directory and, with saveToGallery, copies it to a named path and passes that path
 * to the media scanner. apply records the input texture and size before saveFrame runs; release
 * frees the GL handles. With numbered, each read-back frame appends a counter from 1 to the export
 * name.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.opengl.GLES20;
import android.preference.PreferenceManager;

import common.CacheNames;
import common.PrefKeys;

import renderer.FrameRendererBase;

import state.RenderState;

import render.offscreen.FrameStage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class ScreenshotRenderer extends FrameRendererBase implements FrameStage {
    private boolean saveToGallery;
    private String fileName;
    private boolean numbered;
    /**
     * Suffix for the next numbered name; it rises even when writing the file then fails.
     */
    private int counter;

    public ScreenshotRenderer(Context context, boolean saveToGallery, String fileName, boolean numbered) {
        super();
        this.context = context;
        this.saveToGallery = saveToGallery;
        this.fileName = fileName;
        this.numbered = numbered;
        this.counter = 1;
        initTextureCoords();
    }

    @Override
    public void apply(int textureId, RenderState state, boolean initializing) {
        this.textureId = textureId;
        setWidth(state.getWidth());
        setHeight(state.getHeight());
        onSizeChanged();
    }

    @Override
    public void release() {
        // Each handle array is nulled after deletion, so a second release skips it and saveFrame
        // writes nothing.
        super.release();
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            frameBuffer = null;
        }
        if (texture != null) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture = null;
        }
        if (renderBuffer != null) {
            GLES20.glDeleteRenderbuffers(1, renderBuffer, 0);
            renderBuffer = null;
        }
    }

    @Override
    public void saveFrame() {
        // Without a framebuffer no pixels are read and no file is written.
        if (frameBuffer == null) {
            if (getWidth() != 0 && getHeight() != 0) {
                getCacheFile();
            }
            return;
        }
        // Bound before the base draw and glReadPixels so both use this target, then unbound so
        // later drawing goes to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        super.saveFrame();
        // One int per pixel: 1080 x 1920 gives 2,073,600 ints, about 8 MB.
        int size = getWidth() * getHeight();
        int[] data = new int[size];
        IntBuffer ib = IntBuffer.wrap(data);
        ib.position(0);
        GLES20.glReadPixels(0, 0, getWidth(), getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Swap the red and blue channels of the RGBA pixels for the ARGB bitmap
        for (int i = 0; i < size; i++)
            data[i] = (data[i] & 0xff00ff00)
                    | ((data[i] >> 16) & 0xff)
                    | ((data[i] << 16) & 0xff0000);
        // On a little-endian device an opaque red pixel reads as 0xFF0000FF; the swap above turns
        // it into 0xFFFF0000, which ARGB_8888 reads as opaque red.
        Bitmap bmp = Bitmap.createBitmap(data, getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.get(""), true);
        String name = fileName;
        if (numbered) {
            // For fileName "shot" and counter 3 this gives "shot3", and counter becomes 4.
            name = new StringBuilder().insert(0, fileName).append(counter).toString();
            counter++;
        }
        outputFile = getCacheFile();
        try {
            // Closed before copyTo so the copy reads the complete JPEG.
            FileOutputStream fos = new FileOutputStream(outputFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (saveToGallery) {
                // name serves directly as the destination file path and as the path given to the
                // scanner.
                copyTo(name);
                MediaScannerConnection.scanFile(context, new String[]{name}, null, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Set by saveFrame; copyTo and exportFile read from it, so a frame must be saved first.
     */
    File outputFile;

    public void copyTo(String exportFile) throws IOException {

        FileInputStream inputStream = new FileInputStream(outputFile);
        FileOutputStream outputStream = new FileOutputStream(new File(exportFile));

        byte buffer[] = new byte[1024];
        int length;
        // Copies in 1 KB chunks until read returns -1 or 0.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.close();

    }


    @Override
    public void saveToCache() {
        getCacheFile();
    }

    public File getCacheFile() {
        // Only builds the path under the cache directory; no file is created here.
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, CacheNames.get(""));
        return file;
    }

    public void exportFile() throws IOException {
        copyTo(fileName);
    }

    private Context context;

    protected int[] frameBuffer;

    protected int[] texture;

    protected int[] renderBuffer;

    // Texture coordinates for each 90-degree rotation of the quad
    private void initTextureCoords() {
        textureCoords = new FloatBuffer[4];

        // Each buffer holds four (s, t) pairs, 8 floats of 4 bytes, in direct native-order memory
        // for GL; position(0) rewinds after put so reads start at the first pair.
        textureCoords[0] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureCoords[0].put(new float[] { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f });
        textureCoords[0].position(0);

        textureCoords[1] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureCoords[1].put(new float[] { 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f });
        textureCoords[1].position(0);

        textureCoords[2] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureCoords[2].put(new float[] { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f });
        textureCoords[2].position(0);

        textureCoords[3] = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureCoords[3].put(new float[] { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f });
        textureCoords[3].position(0);

    }
}
