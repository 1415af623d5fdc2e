package filter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.bitmap.BitmapCache;
import app.filter.BaseFilter;
import app.gl.TextureLoader;
import render.RenderState;

/**
 * Lays the drawable over the picture as a multiplied texture; strength s gives it the weight
 * s/(s+1). Subclasses change how the texture is laid (getFragmentShader, onInit, applyUniforms).
 */
public class TextureFilter extends BaseFilter {
    static final String SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform sampler2D u_Texture1;\n" +
            "uniform float u_Amount;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
            "   vec3 t = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
            "   gl_FragColor = vec4(mix(c.rgb, c.rgb * t, u_Amount), c.a);\n" +
            "}\n";

    private final Bitmap overlayBitmap;
    private final float strength;
    private int textureId;
    private int amountHandle;

    public TextureFilter(Context context, int sourceResourceId, int strength) {
        super(2);
        overlayBitmap = BitmapCache.getInstance().loadBitmap(context, sourceResourceId, Bitmap.Config.RGB_565);
        this.strength = strength;
    }

    @Override
    public void draw(int textureId, RenderState renderState, boolean newData) {
        if (this.inputs.size() < 2 || !renderState.equals(this.inputs.get(0))) {
            clearInputs();
            setInput(renderState, 0);
            setInput(this, 1);
        }
        if (this.textureId == 0) {
            this.textureId = TextureLoader.loadTexture(overlayBitmap);
        }
        super.draw(this.textureId, this, newData);
        super.draw(textureId, renderState, newData);
    }

    @Override
    public String getFragmentShader() {
        return SHADER;
    }

    @Override
    protected void onInit() {
        super.onInit();
        amountHandle = GLES20.glGetUniformLocation(programId, "u_Amount");
    }

    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(amountHandle, strength / (strength + 1f));
    }

    @Override
    public void release() {
        super.release();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
