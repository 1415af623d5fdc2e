/*
 * Gives each drawing stage one shader program and a full-screen quad drawn as a four-vertex
 * triangle strip. Subclasses swap shaders through getVertexShader and getFragmentShader, look up
 * extra handles in onInit and set uniforms in applyUniforms. drawFrame compiles on first use. Each
 * call then sets the viewport to the stage size, clears, binds attributes, texture and uniforms,
 * and draws. release deletes the program so the next draw rebuilds it; all GL calls need the
 * owning context current.
 */
package render;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base of every stage that draws: one full-screen quad with one shader program, drawn into
 * whatever framebuffer is bound. Textures flow through the graph upright in GL terms (t = 1 is
 * the top of the picture); textureCoordinates[rotation] picks one of four quarter turns.
 */
public class FrameRendererBase {
    /**
     * Passes the quad's positions through untouched and hands the texture coordinate on to the
     * fragment stage.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 a_Position;\n" +
            "attribute vec2 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   v_TexCoord = a_TexCoord;\n" +
            "   gl_Position = a_Position;\n" +
            "}\n";
    /**
     * Copies the input texture unchanged; this is the default when a subclass supplies no shader
     * of its own.
     */
    public static final String PASS_THROUGH_SHADER =
            "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n" +
            "   gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
            "}\n";

    protected FloatBuffer vertices;
    /**
     * Indexed by rotation, so rotation must be 0 to 3. In GL's y-up frame, 0 draws the texture as
     * is, 1 turns it a quarter counter-clockwise, 2 turns it half, and 3 turns it a quarter
     * clockwise.
     */
    protected FloatBuffer[] textureCoordinates = new FloatBuffer[4];
    protected int inputTexture;
    protected int rotation;
    protected int programId;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    private int width;
    private int height;
    private boolean initialized;

    public FrameRendererBase() {
        // Lists the corners in strip order: bottom-left, bottom-right, top-left, top-right. Each
        // coordinate set lists its corners in this same order.
        vertices = floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        textureCoordinates[0] = floatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
        textureCoordinates[1] = floatBuffer(new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f});
        textureCoordinates[2] = floatBuffer(new float[]{1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f});
        textureCoordinates[3] = floatBuffer(new float[]{1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f});
    }

    protected static FloatBuffer floatBuffer(float[] values) {
        // Uses four bytes per float in a direct, native-ordered buffer because GL reads the memory
        // directly. Position 0 makes reading start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getVertexShader() {
        return VERTEX_SHADER;
    }

    public String getFragmentShader() {
        return PASS_THROUGH_SHADER;
    }

    /** Compiles and links the program and looks up the common handles; subclasses add their uniforms. */
    protected void onInit() {
        programId = createProgram(getVertexShader(), getFragmentShader());
        positionHandle = GLES20.glGetAttribLocation(programId, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "a_TexCoord");
        textureHandle = GLES20.glGetUniformLocation(programId, "u_Texture0");
    }

    /** Binds the input texture(s); called with the program in use. */
    protected void bindTextures() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GLES20.glUniform1i(textureHandle, 0);
    }

    /** Uploads the subclass uniforms; called with the program in use. */
    protected void applyUniforms() {
    }

    protected void onSizeChanged() {
    }

    /** Draws the quad into the framebuffer that is bound. */
    protected void drawFrame() {
        // Compiling here rather than in the constructor keeps every GL call on the drawing thread;
        // release clears initialized so this runs again.
        if (!initialized) {
            onInit();
            initialized = true;
        }
        // Width and height start at 0, which gives an empty viewport until the stage is sized.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programId);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Rewinds each buffer because GL reads from its current position; the stride of 8 bytes is
        // two floats per vertex.
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        FloatBuffer coords = textureCoordinates[rotation];
        coords.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, coords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // Binds textures, then uniforms, both after glUseProgram, since glUniform calls affect the
        // program in use.
        bindTextures();
        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Leaves both attribute arrays disabled for whichever stage draws next.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    public void capture() {
        drawFrame();
    }

    public void saveFrame() {
        // Routes through capture, so a subclass that overrides capture changes saveFrame as well.
        capture();
    }

    public void reset() {
    }

    public void saveToCache() {
    }

    public void release() {
        // Needs the GL context current; a programId of 0 means there is nothing to delete, so
        // repeated calls do no GL work.
        if (programId != 0) {
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
        initialized = false;
    }

    /** Returns 0 and logs the compiler's message when a shader does not compile or link. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Attached shaders are only flagged for deletion and live until the program itself is
        // deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("FrameRendererBase", "link: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("FrameRendererBase", "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
