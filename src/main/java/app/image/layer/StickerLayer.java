/*
 * Layer that draws a sticker or an inserted image bitmap onto a canvas, with opacity, rotation and
 * flips taken from its params. computeSize fits the bitmap into a share of the canvas, and
 * scaleSize and setCenteredBounds follow gesture scaling. draw places the bitmap either around
 * center at size or inside bounds. backup and restore keep a copy of the bitmap so an edit can be
 * undone, and apply bakes the layer into a copy of the given bitmap.
 */
package app.image.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.editor2.BitmapUtils;
import app.param.AngleParam;
import app.param.BooleanParam;
import app.param.ImageOption;
import app.param.IntParam;
import app.param.StickerOption;
import app.style.BaseEffect;

public class StickerLayer extends BaseEffect
{
    private Paint paint = new Paint();
    private Bitmap backupBitmap = null;
    private Bitmap bitmap = null;
    
    /**
     * size is the current drawn size, and scaledSize is the fitted size whose aspect ratio
     * scaleSize snaps back to; both stay null until computeSize succeeds.
     */
    public PointF size = null;
    public PointF scaledSize = null;
    /**
     * Target rect used by draw when scale is false; setCenteredBounds sets it.
     */
    public RectF bounds = null;

    public int index = -1;
    public boolean dirty = false;
    public boolean hasBackup = false;
    
    protected PointF center = new PointF(0,0); 
    /**
     * Re-arm flags, so each shrink below minSize toggles a flip only once.
     */
    private boolean canFlipH = true;
    private boolean canFlipV = true;
    
    /**
     * Edge length below which scaling toggles a flip; onSizeChanged recomputes it.
     */
    private int minSize = 40;
    
    public StickerLayer(EffectType effectType)
    {
        super();
        
        this.effectType = effectType;
        
        // draw reads param 0 as an opacity percentage.
        if (effectType == EffectType.Sticker)
            intParams[0] = new StickerOption();
        else
            intParams[0] = new ImageOption();
        
        intParams[1] = new AngleParam();
        intParams[2] = new IntParam("Width", "px", 200, 1, BitmapUtils.getPreviewMaxSize(), true);
        intParams[3] = new IntParam("Height", "px", 200, 1, BitmapUtils.getPreviewMaxSize(), true);
        
        boolParams[0] = new BooleanParam("Flip Horizontal", false);
        boolParams[1] = new BooleanParam("Flip Vertical", false);

        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        description = 
        	"Search the Internet for more pictures (preferably in PNG format with transparent background). Save the pictures to the Download folder of your device. " +
        	"Go to the File menu and choose Insert. Navigate to the Download folder and open a picture. You can scale and rotate your picture and move it into position. " +
        	"Navigate through the effect menus and apply any effect to your picture.";
    }
    
    public void backup()
    {
        // Frees the old backup before copying, so at most one backup is held at a time.
        backupBitmap = BitmapUtils.recycleBitmap(backupBitmap);
        backupBitmap = BitmapUtils.copyBitmap(bitmap);
        dirty = false;
        hasBackup = true;
    }
    
    public void recycleBitmaps()
    {
        backupBitmap = BitmapUtils.recycleBitmap(backupBitmap);
        bitmap = BitmapUtils.recycleBitmap(bitmap);
    }

    public void draw(Canvas canvas, boolean scale)
    {
        // Any exception, including a null size or null bounds, is swallowed and nothing is drawn.
        try 
        {
			if (bitmap == null) 
				return;
	
			int value = intParams[0].getValue();
	
			// A value of 100 maps to full alpha; other values use integer math, so 50 gives 50 *
			// 255 / 100 = 127.
			if (value == 100)
				paint.setAlpha(255);
			else
				paint.setAlpha(value * 255 / 100);
	
			Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	
			Rect dstRect = null;
			
			// With scale true the rect is size centered on center; with scale false bounds is used
			// as is.
			if (scale)
				dstRect = new Rect((int)(center.x - size.x/2), (int)(center.y - size.y/2), (int)(center.x + size.x/2), (int)(center.y + size.y/2));
			else
				dstRect = new Rect((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
	
			
			int angle = getRotation();
			
			canvas.save();
			
			if (isFlippedHorizontal() || isFlippedVertical())
			{
	            // mirror the canvas and move the target rect to the mirrored coordinates
	            canvas.scale(isFlippedHorizontal() ? -1f : 1f, isFlippedVertical() ? -1f : 1f);
	            Rect cp = new Rect(dstRect); 
	            if (isFlippedHorizontal())
	            {
	                // For example, left 10 and width 20 become left -30 and right -10, which the
	                // -1 x scale maps back to 10..30. Each flip reverses the rotation direction,
	                // so two flips leave the angle as set.
	                dstRect.left = -cp.left - cp.width();
	                dstRect.right = -cp.left;
	                angle = -angle;
	            }
	            if (isFlippedVertical())
	            {
	                dstRect.top = -cp.top - cp.height();
	                dstRect.bottom = -cp.top;
	                angle = -angle;
	            }
	            
	        }
			
			// Both 0 and 360 mean no rotation.
			if (angle != 0 && angle != 360)
			{
				canvas.rotate(angle, dstRect.centerX(), dstRect.centerY());
			}
			
			canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
			canvas.restore();
			
        } 
        catch (Exception ex) 
        {
        }
    }
    

    public void restore()
    {
        // Replaces the working bitmap with a copy of the backup and keeps the backup itself.
        BitmapUtils.recycleBitmap(bitmap);
        bitmap = BitmapUtils.copyBitmap(backupBitmap);
        dirty = false;
        hasBackup = false;
    }
    
    public void computeSize(Bitmap canvasBitmap)
    {
    	if (canvasBitmap == null || bitmap == null) return;
        
    	// Stickers fit within 50% of each canvas dimension and images within 80%, so a 1000 × 800
    	// canvas gives a sticker box of 500 × 400.
    	int maxScale = effectType == EffectType.Sticker ? 50 : 80;
    	
        Rect rect = BitmapUtils.computeFitRectForBitmap(bitmap, 0, 0, canvasBitmap.getWidth() * maxScale / 100, canvasBitmap.getHeight() * maxScale / 100, false);
        size = new PointF(rect.width() , rect.height());
        scaledSize = new PointF(size.x, size.y);
    }
    
    @Override
    public Bitmap apply(Bitmap bitmap)
    {
    	try 
    	{
			// Draws onto a copy, so the input bitmap is untouched; any failure returns null.
			Bitmap finalBitmap = BitmapUtils.copyBitmap(bitmap);
			Canvas cc = new Canvas(finalBitmap);
			draw(cc, true);
			return finalBitmap;
		} 
    	catch (Exception e) {
    		return null;
		}
    }

	public void setCenteredBounds(float centerX, float centerY, float scale)
    {
    	// Bounds are size times scale, centered on the given point; size 200 × 100 at scale 1.5
    	// around (300, 300) gives 150..450 by 225..375.
    	float newWidth = size.x * scale;
    	float newHeight = size.y * scale;
    	
        RectF newBounds = new RectF(centerX - newWidth/2, 
        		centerY - newHeight/2, 
        		centerX + newWidth/2, 
        		centerY + newHeight/2);
        
        bounds = newBounds;
    }
    
    public void scaleSize(double mScaleX, double mScaleY)
    {
        // Each side is kept at 1 pixel or more.
        PointF newSize = new PointF((float)(Math.max(1, size.x * mScaleX)), (float)(Math.max(1, size.y * mScaleY)));
        
        size = newSize;
        
        // For example, a fitted size of 200 × 100 (ratio 2) and a new size of 300 × 155 (ratio
        // about 1.94) are within 0.1, so the height snaps to 300 * 100 / 200 = 150.
        float r1 = size.x / size.y;
        float r2 = scaledSize.x / scaledSize.y;
        
        // keep the original aspect ratio when the new one is close to it
        if (r1 >= r2 - 0.1f && r1 <= r2 + 0.1f)
        	size.y = Math.max(1, (size.x * scaledSize.y / scaledSize.x));
        
        // shrinking below the minimum size toggles the flip once
        if (canFlipH && size.x < minSize)
        {
        	// canFlipH stays false until the width is back at or above minSize, so a sticker that
        	// stays small does not keep toggling.
        	boolParams[0].value = !boolParams[0].value;
        	canFlipH = false;
        }
        else if (size.x >= minSize)
        	canFlipH = true;
        
        if (canFlipV && size.y < minSize)
        {
        	boolParams[1].value = !boolParams[1].value;
        	canFlipV = false;
        }
        else if (size.y >= minSize)
        	canFlipV = true;
    }
    
    @Override
    public void onSizeChanged(int w, int h)
    {
    	// Roughly 4% of the mean view edge, with a floor of 1; a 1080 by 1920 view gives 1500 * 40
    	// / 1000 = 60.
    	minSize = Math.max(1, ((w + h) / 2) * 40 / 1000);    	
    }
    
    protected boolean isFlippedHorizontal()
    {
        return boolParams[0].value;
    }

    protected boolean isFlippedVertical()
    {
        return boolParams[1].value;
    }

	public int getRotation() 
	{
		return intParams[1].getValue();
	}

	public Bitmap getBitmap() 
	{
		return bitmap;
	}

	public Bitmap getBackupBitmap() 
	{
		return backupBitmap;
	}
    
	public void setRotation(int rotation) 
	{
		intParams[1].setValue(rotation);
	}

	/**
	 * Takes the bitmap by reference, and recycleBitmaps later frees that same object.
	 */
	public void setBitmap(Bitmap bitmap) 
	{
		this.bitmap = bitmap;
	}

	public void setBackupBitmap(Bitmap backupBitmap) 
	{
		this.backupBitmap = backupBitmap;
	}

	public void setCenter(PointF firstPoint) {
		center = firstPoint;
	}

}
