/*
 * Two-input GL filter whose second input is a bitmap decoded from a resource at construction. The
 * bitmap is uploaded to a texture on the first draw and deleted in release. draw rewires its
 * inputs when the incoming state changes, then draws this filter's texture followed by the
 * incoming one.
 */
package app.gl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import app.filter.BaseFilter;
import render.RenderState;
import app.gl.TextureLoader;

public class BitmapBlendFilter extends BaseFilter 
{
	private int textureId;
	private Bitmap bitmap;
	
	public BitmapBlendFilter(Context context, int resId) 
	{
		super(2);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Disabling inScaled decodes the resource at its stored pixel size, with no density
		// scaling.
		options.inScaled = false;
		bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
	}
	
	@Override
	public void draw(int textureId, RenderState rs, boolean ignoreBlending) 
	{
		// input 0 is the incoming state, input 1 is this filter's bitmap
		if(inputs.size()<2||!rs.equals(inputs.get(0))){
			 clearInputs();
	         setInput(rs, 0);
	         setInput(this, 1);
		}
		
		// The upload happens on the first draw, on the GL thread; release resets the id to 0, so
		// the next draw uploads the kept bitmap again.
		if (this.textureId == 0)
			this.textureId = TextureLoader.loadTexture(bitmap);
		
		super.draw(this.textureId, this, ignoreBlending);
		// Here textureId is the parameter, the incoming texture, and not the field.
		super.draw(textureId, rs, ignoreBlending);
	}

	@Override
	public void release() 
	{
		super.release();
		if (textureId != 0)
		{
			GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
			textureId = 0;
		}
	}
	
	@Override
	public String getFragmentShader() 
	{
		// Samples both inputs and writes the u_Texture1 sample unchanged.
		return 
			"precision mediump float;\n" + 
			"uniform sampler2D u_Texture0;\n" + 
			"uniform sampler2D u_Texture1;\n" + 
			"varying vec2 v_TexCoord;\n" + 
			"void main(){\n" + 
			"   vec4 color1 = texture2D(u_Texture0,v_TexCoord);\n" + 
			"   vec4 color2 = texture2D(u_Texture1,v_TexCoord);\n" + 
			"   gl_FragColor = color2;\n" + 
			"}\n";
	}
}
