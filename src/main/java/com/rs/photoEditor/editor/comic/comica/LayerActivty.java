/*
 * Lets the user put the photo, blended with a segmentation mask, over a background they choose,
 * and returns the composed picture. On create it takes the current bitmap from BitmapCache, sizes
 * the preview to the screen width and starts a worker thread that runs the model from
 * createPersonModel and stores the MaskBlender result in maskBitmap. A background comes from an
 * asset thumbnail or a picked image, goes through the cropper under request 203, and is decoded
 * and passed to setupEditor, which shows it and binds the MotionView. The blended layer reaches
 * the motion view from whichever side finishes last: setupEditor posts it if the mask is ready,
 * and the segmentation callback posts it if the motion view is already bound. Save draws the
 * constraint frame into a bitmap, puts it back into BitmapCache and finishes with RESULT_OK.
 */
package com.rs.photoEditor.editor.comic.comica;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.rs.photoEditor.editor.comic.motion.MotionView;
import com.xpro.camera.lite.utils.NcnnModel;

import app.bitmap.BitmapCache;
import app.bitmap.MaskBlender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import assets.AssetCopier;

import photoeditor.com.makeupeditor.R;

import touch.BitmapLayer;
import touch.LayerSettings;
import touch.MotionEntity;

import think.outside.the.box.ui.BaseActivity;

public class LayerActivty extends BaseActivity {

    private  FrameLayout filterLayout;
    private ConstraintLayout constraintFrame;
    private FrameLayout squareView;
    private ImageView imageView;
    private ProgressBar loadingBar;
    private LinearLayout menuIcons;
    private ImageView flipButton;
    private ImageView newBgButton;
    private ImageView saveButton;
    private HorizontalScrollView effectsScroll;
    private LinearLayout effectsMenu;
    private LinearLayout effectSettings;
    private MotionView mainMotionView;
    private LayoutInflater layoutInflater;
    /**
     * Source photo from BitmapCache, read by the segmentation thread and by cropOptions for the
     * aspect ratio.
     */
    Bitmap originalBitmap;
    /**
     * Last tapped thumbnail; tapping it a second time clears it instead of opening the cropper.
     */
    ImageView selectedView;
    /**
     * Background now shown; setupEditor replaces it and flipImage mirrors it.
     */
    Bitmap currentBitmap;
    /**
     * Stays null until the first setupEditor call; the segmentation callback checks it to decide
     * whether to post the layer right away.
     */
    protected MotionView editMotionView;
    /**
     * Set on the UI thread only when the blend returns a non-null bitmap.
     */
    private Bitmap maskBitmap;
    boolean resultPending = false;

    /**
     * Sizes the image view to the display width and a height that keeps the photo's aspect ratio,
     * then starts segmentation with the loading bar showing.
     */
    private void showBitmap(Bitmap originalBitmap) {
        Display display = ((WindowManager) imageView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        //Calculates the new dimensions
        float scale = (float) size.x;

        //Sets the new width and height into the ImageView
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = (int) scale;
        // The multiplication runs in float before the cast, e.g. a 1080 px wide display and a
        // 2000x1500 photo give 1080*1500/2000 = 810.
        lp.height = (int) (scale*originalBitmap.getHeight()/originalBitmap.getWidth());
        imageView.setImageBitmap(originalBitmap);
        imageView.setLayoutParams(lp);

        ViewGroup.LayoutParams constraintLayout = constraintFrame.getLayoutParams();
        // The frame gets the same size as the image, so the bitmap drawn on save has exactly the
        // preview's dimensions.
        constraintLayout.width = lp.width;
        constraintLayout.height = lp.height;
        constraintFrame.setLayoutParams(constraintLayout);
        loadingBar.setVisibility(View.VISIBLE);
        runSegmentation();
    }

    private void flipImage() {
        Matrix flip = new Matrix();
        // A horizontal mirror; only the background bitmap is flipped, not layers in the motion
        // view.
        flip.preScale(-1.0f, 1.0f);
        // Before any background is chosen this does nothing.
        if (currentBitmap != null) {
            currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), flip, true);
            imageView.setImageBitmap (currentBitmap);
        }
    }

    private void initViews() {
        filterLayout=(FrameLayout)findViewById(R.id.layout_filter);
        constraintFrame= (ConstraintLayout)findViewById(R.id.constraint_frame);
        squareView= (FrameLayout)findViewById(R.id.square_view);
        imageView= (ImageView)findViewById(R.id.image);
        loadingBar= (ProgressBar) findViewById(R.id.loading);
        menuIcons= (LinearLayout) findViewById(R.id.menu_icons);
        flipButton= (ImageView) findViewById(R.id.flip);
        newBgButton= (ImageView) findViewById(R.id.newbg);
        saveButton= (ImageView) findViewById(R.id.save);
        effectsScroll= (HorizontalScrollView) findViewById(R.id.effects_scroll);
        effectsMenu= (LinearLayout) findViewById(R.id.effects_menu);
        effectSettings= (LinearLayout) findViewById(R.id.effect_settings);
        mainMotionView= (MotionView) findViewById(R.id.main_motion_view);
        // Views must be looked up first, because loadBackgrounds and showBitmap use effectsMenu,
        // imageView, constraintFrame and loadingBar.
        loadBackgrounds(effectsMenu);
        originalBitmap= BitmapCache.getInstance().getCurrentBitmap();
        showBitmap(originalBitmap);
    }


    public void buttonClicked(View v) {
        if(v.getId()==R.id.save){

                // Renders everything the frame draws on screen, background and motion layers
                // together, at view size rather than at the photo's resolution.
                Bitmap bitmap = Bitmap.createBitmap(constraintFrame.getWidth(), constraintFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                constraintFrame.draw(canvas);
                BitmapCache.getInstance().putCurrentBitmap(bitmap);
                setResult(RESULT_OK, new Intent());
                finish();
        } else if(v.getId()==R.id.flip){
            flipImage();
        } else if(v.getId()==R.id.newbg){
            // With no source URI the cropper asks the user for an image; the result comes back
            // under request 203, the same code as the thumbnail path.
            startActivityForResult(new CropImageContract().createIntent(this, new CropImageContractOptions(null, cropOptions(true))), 203);
        }
    }

    public void loadBackgrounds(LinearLayout linearLayout) {
        String[] files=null;
        try {
            // Each file in the assets' backgrounds folder becomes one menu option, in listing
            // order.
            files = getAssets().list("backgrounds");
        } catch (IOException e) {
        }
        for(int i=0;i< files.length;++i){
            addBackgroundOption(linearLayout,"backgrounds/"+files[i]);
        }
    }

    public void addBackgroundOption(LinearLayout linearLayout, String assetImage) {
        // The item is inflated without attaching and added by hand after its image loads, so an
        // asset that fails to decode adds no item.
        layoutInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.action_layout,
                linearLayout,/*attachtoroot*/false);
        ImageView menuImage = (ImageView) view.findViewById(R.id.menuImage);
        TextView textView = (TextView) view.findViewById(R.id.proImage);
        textView.setVisibility(View.GONE);
        try {
            InputStream ims = getAssets().open(assetImage);
// load image
            final Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(ims),256,256,false);
            menuImage.setImageBitmap(bitmap);
            ImageView selectedIcon=(ImageView) view.findViewById(R.id.selected);
            selectedIcon.setClickable(true);
            menuImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Drops the highlight of the previous selection before handling the tap.
                    if(selectedView!=null){
                        selectedView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    if(LayerActivty.this.selectedView==view){
                        LayerActivty.this.selectedView=null;
                        return;
                    }
                    try {
                        try {

                            // One fixed cache file is overwritten on every tap and passed to the
                            // cropper as a file URI, at JPEG quality 100.
                            File file = new File(getCacheDir(), "temp.jpg");
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.close();
                            // This crop has guidelines off, unlike the crop started from the
                            // new-background button.
                            startActivityForResult(new CropImageContract().createIntent(LayerActivty.this, new CropImageContractOptions(Uri.fromFile(file), cropOptions(false))), 203);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }
                    // Recorded even when writing the file failed.
                    selectedView=(ImageView)view;
                }});

            TextView title = (TextView) view.findViewById(R.id.textfilter);
            title.setVisibility(View.GONE);
            linearLayout.addView(view,linearLayout.getChildCount());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    // The cropper's options as the crop calls set them: the photo's aspect ratio, guidelines on if asked.
    private CropImageOptions cropOptions(boolean guidelines) {
        CropImageOptions options = new CropImageOptions();
        if (guidelines) {
            options.guidelines = CropImageView.Guidelines.ON;
        }
        // Locks the crop to the photo's proportions, e.g. a 2000x1500 photo gives a 4:3 crop, so
        // the background matches the preview sized in showBitmap.
        options.fixAspectRatio = true;
        options.aspectRatioX = originalBitmap.getWidth();
        options.aspectRatioY = originalBitmap.getHeight();
        return options;
    }

    /**
     * Decodes in two passes: bounds only, then a power-of-two sampled decode, then a final matrix
     * scale so the shorter side is at most maxSize.
     */
    public Bitmap decodeScaledBitmap(Context ctx, Uri bitmapUri, float maxSize) throws IOException {

        InputStream is = ctx.getContentResolver().openInputStream(bitmapUri);
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, dbo);
        is.close();

        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        getContentResolver().query(bitmapUri, orientationColumn, null, null, null);

        // Sampling stops while the shorter side is still above twice the target, leaving the last
        // reduction to the filtered matrix scale.
        float realMaxSize = 2f * maxSize;

        //Find the correct scale value. It should be the power of 2.
        int width_tmp = dbo.outWidth, height_tmp = dbo.outHeight;
        int scale = 1;
        is = ctx.getContentResolver().openInputStream(bitmapUri);
        // For 4000x3000 and maxSize 1024 the limit is 2048: one halving gives 2000x1500 and scale
        // 2, then 1500 ends the loop.
        while (Math.min(width_tmp, height_tmp) > realMaxSize) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        Bitmap tmpBmp = BitmapFactory.decodeStream(is, null, o2);
        is.close();
        // Continuing the example, max(1024/1500, 1024/2000) is about 0.683, giving roughly
        // 1365x1024; images already smaller are never enlarged.
        float scale2 = Math.max(maxSize / tmpBmp.getHeight(), maxSize / tmpBmp.getWidth());
        Matrix matrix = new Matrix();
        if (scale2 < 1.0f)
            matrix.preScale(scale2, scale2);
        return Bitmap.createBitmap(tmpBmp, 0, 0, tmpBmp.getWidth(), tmpBmp.getHeight(), matrix, true);
    }
    public void runSegmentation(){
        // Model setup and inference run off the UI thread; only the result handling is posted
        // back.
        new Thread(new Runnable() {
            @Override
            public void run() {

                NcnnModel personModel = createPersonModel();
                int[] inputRect = new int[4];
                // The input rectangle covers the whole photo.
                inputRect[0] = 0;
                inputRect[1] = 0;
                inputRect[2] = originalBitmap.getWidth();
                inputRect[3] = originalBitmap.getHeight();

                int[] origin_tmp = new int[originalBitmap.getWidth() * originalBitmap.getHeight()];
                originalBitmap.getPixels(origin_tmp, 0, originalBitmap.getWidth(), 0, 0,
                        originalBitmap.getWidth(), originalBitmap.getHeight());
                int[] mask = new int[originalBitmap.getWidth() * originalBitmap.getHeight()];
                // The mask receives one int per pixel, row-major with the photo's width as stride,
                // and is then copied into an ARGB bitmap of the same size.
                personModel.GetPersonRectRefineContour(originalBitmap, inputRect, mask);
                final Bitmap grayBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap
                        .getHeight(), Bitmap.Config.ARGB_8888);
                grayBitmap.setPixels(mask, 0, originalBitmap.getWidth(), 0, 0,
                        originalBitmap.getWidth(), originalBitmap.getHeight());

                final Bitmap result=MaskBlender.blend(LayerActivty.this, originalBitmap,grayBitmap,originalBitmap.getWidth(),originalBitmap.getHeight());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a null result the loading bar stays visible and maskBitmap stays
                        // null.
                        if(result!=null){
                            LayerActivty.this.maskBitmap =result;
                            findViewById(R.id.loading).setVisibility(View.GONE);
                            // With no background chosen yet, setupEditor posts the layer later
                            // instead.
                            if (editMotionView != null) {
                                postBitmapToMotionView(result);
                            }
                        }
                    }
                });
            }
        }).start();

    }
    public  void setupEditor(Bitmap newBackground) {
        currentBitmap = newBackground;

        if (currentBitmap != null) {
            imageView.setImageBitmap(currentBitmap);
            // Lets the view resize its bounds to the new background's proportions.
            imageView.setAdjustViewBounds(true);
            imageView.invalidate();
        }

        // The motion view is bound and given the mask only on the first background. Later
        // backgrounds just replace the image under it. If the mask is not ready yet, its layer is
        // added when segmentation delivers it.
        if (editMotionView == null) {
            // The same view that initViews stored as mainMotionView.
            editMotionView = (MotionView) findViewById(R.id.main_motion_view);

            // Selection and double-tap events are accepted but ignored.
            editMotionView.setMotionViewCallback(new MotionView.MotionViewCallback() {
                @Override
                public void onEntitySelected(MotionEntity entity) {
                }

                @Override
                public void onEntityDoubleTap(MotionEntity entity) {
                }
            });
            if (maskBitmap != null) {
                postBitmapToMotionView(maskBitmap);
            }

        }
    }
    private void postBitmapToMotionView(Bitmap bitmap) {
        // Runs through the view's message queue, so the layer is built after pending layout and
        // reads the image view's measured size.
        editMotionView.post(new MotionBitmapTask(bitmap));
    }

    public NcnnModel createPersonModel() {
        NcnnModel personModel = new NcnnModel();
        // Copies the two model files from the asset folder "modle" into a directory and loads the
        // network from those paths; this runs on each segmentation.
        String ParentPath= AssetCopier.copyAssets(this, "modle",new String[]{"person.bin","person.proto"});
        personModel.InitPerson(ParentPath+"/person.proto", ParentPath+"/person.bin");
        return personModel;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here and leaves the screen unchanged.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 1) {
            data.getData();
            return;
        }
        // Requests 9 and 33 pass the returned data on as this activity's result and close it.
        if (requestCode == 9) {
            if (resultPending) {
                setResult(RESULT_OK, data);
                finish();
                return;
            } else {
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
        if (requestCode == 33) {
            setResult(RESULT_OK, data);
            finish();
            return;
        }

        if (requestCode == 203) {
            // Both crop paths arrive here; the cropped image is read through its content URI.
            CropImageView.CropResult result = new CropImageContract().parseResult(resultCode, data);
            try {
                // The shorter side is capped at 1024 px before the image becomes the background.
                final Bitmap bitmap = decodeScaledBitmap(this, result.getUriContent(), 1024);
                setupEditor(bitmap);
            } catch (Exception e) {
                Log.e("TAG", "onActivityResult: "+e.getMessage() );
                e.printStackTrace();
            }
        } else {
            // Any other successful request closes the screen through the back action.
            onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.layer_layout);
        initViews();
    }

    /**
     * Deferred step that wraps a bitmap in a BitmapLayer and adds it to editMotionView, passing
     * the image view's current width and height so the layer matches the displayed background.
     */
    public class MotionBitmapTask implements Runnable {
        final Bitmap bitmap;

        MotionBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            BitmapLayer layer = new BitmapLayer(
                    new LayerSettings()
                    , bitmap
                    , LayerActivty.this.imageView.getWidth()
                    , LayerActivty.this.imageView.getHeight()
            );
            editMotionView.addEntity(layer);
        }
    }
}
