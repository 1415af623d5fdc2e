/*
 * A fragment shader for a two-input filter: each pixel's colour is the product of both inputs'
 * colours at the same texture coordinate.
 */
package app.gl.filter;

import app.filter.BaseFilter;

/**
 * Two-input blend: input 0 multiplied by input 1, so dark lines of either show over the colours.
 */
public class FilterPipeline extends BaseFilter {

    public FilterPipeline() {
        super(2);
    }

    @Override
    public String getFragmentShader() {
        // Alpha comes from input 0 only; a 0.5 grey in input 1 halves input 0's colour, and white
        // leaves it unchanged.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 a = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec4 b = texture2D(u_Texture1, v_TexCoord);\n" +
                "   gl_FragColor = vec4(a.rgb * b.rgb, a.a);\n" +
                "}\n";
    }
}
