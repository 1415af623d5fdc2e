/*
 * Removes the background from an image that another screen hands over through the static
 * EditorActivity.currentBitmap. onCreate inflates the layout and measures the screen, then waits
 * one second before it loads a tiled backdrop and the image. loadImage scales the image and calls
 * setupEditor, which places a MaskEditorView over a hidden tinted preview and links it to a
 * ShaderOverlayView. onClick then switches the editor between zoom, manual and restore modes, or
 * runs segmentation on a worker thread, which uses an NcnnModel to build a mask. The done tool
 * writes the edited bitmap back to EditorActivity.currentBitmap and finishes; the static
 * sourceBitmap and patternShader are shared state that outlives each instance.
 */
package com.rs.photoEditor.editor.remover;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import eraser.MaskEditorView;
import eraser.ShaderOverlayView;
import eraser.ZoomTouchListener;

import com.rs.photoEditor.editor.activity.EditorActivity;
import com.xpro.camera.lite.utils.NcnnModel;

import dialog.ActionCallback;
import feedback.ExitDialogBuilder;

import assets.AssetCopier;

import think.outside.the.box.ui.BaseActivity;

import bitmaputil.BitmapUtils;

public class BgRemoveActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout mainLayout,rootLayout,headerLayout,mainParentLayout;
    public RelativeLayout seekContainer;
    private TextView headerText,undoLabel,redoLabel,offsetLabel,radiusLabel;
    public TextView undoText, redoText;
    private LinearLayout offsetSeekLayout,upButtonsContainer,footerLayout,autoTool,manualTool,restoreTool,zoomTool,doneTool,offsetLayout;
    public LinearLayout upButtonsLayout;
    private ImageButton eraseButton;
    private Animation slideUpAnimation;
    private SeekBar offsetSeekBar, radiusSeekBar;
    private ImageView backButton,manualIcon,backImageView,undoImageView,redoImageView,backgroundView;
    public ImageView undoButton, redoButton;
    private AppCompatSeekBar offsetSeek, radiusSeek;
    public ImageView backgroundImage;
    public MaskEditorView editorView;
    public Bitmap currentBitmap;
    public int screenWidth;
    public int availableHeight;
    public Animation scaleAnimation;
    private ImageView previewView;
    private ShaderOverlayView shaderView;
    /**
     * Unscaled image, kept static so the worker thread in startAutoRemoval can read it; loadImage
     * sets it, and the erase button sets it again.
     */
    public static Bitmap sourceBitmap;
    /**
     * Reset to 2 on every onCreate, whatever an earlier instance left in it.
     */
    public static int defaultMode = 2;
    /**
     * Full-size decode of the tbg1 drawable, set by the delayed runnable in onCreate.
     */
    public static Bitmap tileBitmap;
    /**
     * Repeating shader built from a screen-fitted copy of the image; createOverlayBitmap replaces
     * it on each call.
     */
    public static BitmapShader patternShader;
    SharedPreferences preferences;
    public boolean busy;
    private RelativeLayout mainContentLayout,seekContainerLayout;

    /**
     * Only plain fields are set here, because views can be bound only after setContentView in
     * onCreate.
     */
    public BgRemoveActivity() {
        this.currentBitmap = null;
        this.busy = false;
    }

    /**
     * Must run after setContentView, or every findViewById returns null. Several ids are bound to
     * two fields (main_rel to mainLayout and mainContentLayout, tbg_img to backgroundImage and
     * backgroundView), so each pair names the same view.
     */
    private void initViews() {
        this.seekContainer = (RelativeLayout)findViewById(photoeditor.com.makeupeditor.R.id.rel_seek_container);
        this.headerText = (TextView)findViewById(photoeditor.com.makeupeditor.R.id.headertext);
        this.mainLayout = (RelativeLayout)findViewById(photoeditor.com.makeupeditor.R.id.main_rel);
        this.offsetSeekLayout = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.lay_offset_seek);
        this.undoButton = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.btn_undo);
        this.redoButton = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.btn_redo);
        this.upButtonsLayout = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.rel_up_btns);
        this.backButton = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.btn_back);

        
        this.backgroundImage = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.tbg_img);
        this.undoText = (TextView)findViewById(photoeditor.com.makeupeditor.R.id.txt_undo);
        this.redoText = (TextView)findViewById(photoeditor.com.makeupeditor.R.id.txt_redo);

        this.rootLayout = (RelativeLayout)findViewById(photoeditor.com.makeupeditor.R.id.activity_main);
        this.headerLayout = (RelativeLayout)findViewById(photoeditor.com.makeupeditor.R.id.header);
        this.backImageView = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.btn_back);
        this.undoImageView = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.btn_undo);
        this.undoLabel = (TextView)findViewById(photoeditor.com.makeupeditor.R.id.txt_undo);
        this.redoImageView = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.btn_redo);
        this.redoLabel = (TextView)findViewById(photoeditor.com.makeupeditor.R.id.txt_redo);
        

        this.mainParentLayout = (RelativeLayout)findViewById(photoeditor.com.makeupeditor.R.id.main_rel_parent);
        this.backgroundView = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.tbg_img);
        this.mainContentLayout = (RelativeLayout)findViewById(photoeditor.com.makeupeditor.R.id.main_rel);
        this.seekContainerLayout = (RelativeLayout)findViewById(photoeditor.com.makeupeditor.R.id.rel_seek_container);
        this.offsetLayout = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.lay_offset_seek);
        this.offsetLabel = (TextView)findViewById(photoeditor.com.makeupeditor.R.id.txt_offset);
        this.offsetSeek = (AppCompatSeekBar)findViewById(photoeditor.com.makeupeditor.R.id.offset_seekbar);
        this.radiusLabel = (TextView)findViewById(photoeditor.com.makeupeditor.R.id.txt_radius);
        this.radiusSeek = (AppCompatSeekBar)findViewById(photoeditor.com.makeupeditor.R.id.radius_seekbar);
        this.footerLayout = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.footer);
        this.upButtonsContainer = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.rel_up_btns);
        this.autoTool = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.tool_auto);
        this.manualTool = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.tool_manually);
        this.manualIcon = (ImageView)findViewById(photoeditor.com.makeupeditor.R.id.ivManually);
        this.restoreTool = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.tool_restore);
        this.zoomTool = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.tool_zoom);
        this.doneTool = (LinearLayout)findViewById(photoeditor.com.makeupeditor.R.id.tool_done);
        this.eraseButton = (ImageButton)findViewById(photoeditor.com.makeupeditor.R.id.fBorrar);

        this.restoreTool.setOnClickListener(this);
        this.zoomTool.setOnClickListener(this);
        this.doneTool.setOnClickListener(this);
        this.autoTool.setOnClickListener(this);
        this.manualTool.setOnClickListener(this);
        this.eraseButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        // Both stay disabled until the undo/redo listener installed in setupEditor enables them
        // through updateUndoRedoButton.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        // Same widget as offsetSeek; this handle carries the listener.
        this.offsetSeekBar = (SeekBar) findViewById(photoeditor.com.makeupeditor.R.id.offset_seekbar);
        this.offsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // editorView stays null for about a second after onCreate, so any drag before
                // setupEditor runs is dropped.
                if (BgRemoveActivity.this.editorView != null) {
                    // progress is centred around 150
                    BgRemoveActivity.this.editorView.setOffset(progress - 150);
                    BgRemoveActivity.this.editorView.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.radiusSeekBar = (SeekBar) findViewById(photoeditor.com.makeupeditor.R.id.radius_seekbar);
        this.radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (editorView != null)
                {
                    // The +2 keeps the radius at 2 or more even at progress 0; the progress of 18
                    // that setupEditor sets gives a radius of 20.
                    editorView.setRadius(progress + 2);
                    editorView.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}

            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * When show is true, reveals the top buttons and plays the slide-up animation loaded in
     * onCreate.
     */
    private void setUpButtonsVisible(boolean show)
    {
        if (show)
        {
            // 0 is View.VISIBLE, so the animation plays only when the layout goes from hidden to
            // shown, not on repeated calls.
            if (this.upButtonsLayout.getVisibility() != 0)
            {
                this.upButtonsLayout.setVisibility(0);
                this.upButtonsLayout.startAnimation(this.slideUpAnimation);
                this.slideUpAnimation.setAnimationListener(new Animation.AnimationListener()
                {
                    public void onAnimationStart(Animation animation) {}

                    public void onAnimationRepeat(Animation animation) {}

                    public void onAnimationEnd(Animation animation) {}
                });
            }
        }
        else if (this.upButtonsLayout.getVisibility() == 0) {
            this.upButtonsLayout.setVisibility(0);
        }
    }

    /**
     * Runs segmentation off the UI thread: it loads the model, which copies the assets again on
     * each call, and asks for a person contour over the whole image. It packs the per-pixel result
     * into a mask bitmap, combines that mask with the image through BitmapUtils.applyMask, and
     * posts the result to editorView. It works on the unscaled sourceBitmap, not the screen-fitted
     * currentBitmap that setupEditor shows.
     */
    public void startAutoRemoval()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                NcnnModel seg = BgRemoveActivity.this.loadSegmentationModel();
                // The rectangle starts at 0,0 and spans the full bitmap; a 640x480 image gives {0,
                // 0, 640, 480}.
                int[] pos = new int[4];
                pos[0] = 0;
                pos[1] = 0;
                pos[2] = BgRemoveActivity.sourceBitmap.getWidth();
                pos[3] = BgRemoveActivity.sourceBitmap.getHeight();


                int width = BgRemoveActivity.sourceBitmap.getWidth();
                int height = BgRemoveActivity.sourceBitmap.getHeight();
                int[] pixels = new int[width * height];
                BgRemoveActivity.sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // One int per pixel in row-major order with stride width, the same layout that
                // setPixels reads below.
                int[] res = new int[width * height];
                seg.GetPersonRectRefineContour(BgRemoveActivity.sourceBitmap, pos, res);
                // ARGB_8888 makes setPixels take each int in res as a packed colour, alpha
                // included.
                Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mask.setPixels(res, 0, width, 0, 0, width, height);

                final Bitmap result = BitmapUtils.applyMask(BgRemoveActivity.this, BgRemoveActivity.sourceBitmap, mask, width, height);

                // Views may only be changed on the UI thread, so the finished bitmap is handed
                // over there.
                BgRemoveActivity.this.runOnUiThread(new Runnable()
                {
                    public void run() {
                        BgRemoveActivity.this.editorView.setImageBitmap(result);
                        BgRemoveActivity.this.editorView.invalidate();
                    }
                });
            }
        }).start();
    }

    /**
     * First draws the input onto a transparent bitmap, scales that copy to the screen area and
     * turns it into the static repeating patternShader. Then it returns a separate copy of the
     * input with a green wash over it. drawPaint fills the whole canvas, so every pixel gets the
     * tint.
     */
    public Bitmap createOverlayBitmap(Bitmap patternAsset) {
        Bitmap finalBitmap = Bitmap.createBitmap(patternAsset.getWidth(), patternAsset.getHeight(), patternAsset.getConfig());
        Canvas finalBitmapCanvas = new Canvas(finalBitmap);
        finalBitmapCanvas.drawColor(Color.TRANSPARENT);
        finalBitmapCanvas.drawBitmap(patternAsset, 0.0f, 0.0f, null);
        Bitmap tileBitmap2 = BitmapUtils.scaleToFit(finalBitmap, this.screenWidth, this.availableHeight);
        patternShader = new BitmapShader(tileBitmap2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap result = Bitmap.createBitmap(patternAsset.getWidth(), patternAsset.getHeight(), patternAsset.getConfig());
        Canvas canvas = new Canvas(result);
        Paint tPaint = new Paint();
        tPaint.setColor(Color.GREEN);
        // Alpha 80 of 255 is about 31 percent, so the green tints the image without hiding it.
        tPaint.setAlpha(80);
        canvas.drawBitmap(patternAsset, 0.0f, 0.0f, null);
        canvas.drawPaint(tPaint);
        return result;
    }
    /**
     * The Uri argument is not read. The image always comes from the static
     * EditorActivity.currentBitmap, scaled to fit screenWidth by availableHeight before the editor is
     * built.
     */
    public void loadImage(Uri dataUri) {
        sourceBitmap =  EditorActivity.currentBitmap;
        currentBitmap = sourceBitmap;
        // The result fits within screenWidth by availableHeight, so a large photo is reduced
        // before the editor receives it.
        currentBitmap = BitmapUtils.scaleToFit(sourceBitmap, this.screenWidth, this.availableHeight);
        setupEditor();
    }

    /**
     * Copies the two model files from the assets folder "modle" to the directory that AssetCopier
     * returns, then starts the model with the proto path first and the weights second. It is
     * called from the worker thread in startAutoRemoval.
     */
    public NcnnModel loadSegmentationModel() {
        NcnnModel model = new NcnnModel();
        String[] file_names = {"person.bin", "person.proto"};
        String destinationPath = AssetCopier.copyAssets(this, "modle", file_names);
        model.InitPerson(destinationPath + "/person.proto", destinationPath + "/person.bin");
        return model;
    }
    /**
     * Can be called from any thread because it posts to the UI thread; it sets the icon, sets the
     * enabled state from flag and shows n as text.
     */
    public void updateUndoRedoButton(final TextView text, final int n, final ImageView btn, final int icon, final boolean flag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn.setImageResource(icon);
                btn.setEnabled(flag);
                text.setText(String.valueOf(n));
            }
        });
    }
    /**
     * Needs currentBitmap and both seek bars to be ready, so it runs only from loadImage after
     * initViews. Each call builds new editor, preview and shader views, adding another
     * ShaderOverlayView to main_rel_parent. The editor starts in mode 0 with drawing off, the same
     * state the zoom tool sets.
     */
    public void setupEditor() {
        this.editorView = new MaskEditorView(this);
        this.previewView = new ImageView(this);
        this.editorView.setImageBitmap(this.currentBitmap);
        this.previewView.setImageBitmap(createOverlayBitmap(this.currentBitmap));
        this.editorView.setDrawingEnabled(false);
        this.editorView.setMODE(0);
        this.editorView.invalidate();
        // Setting the progress fires the listeners, which now see a non-null editorView: the
        // offset becomes 75 and the radius 20.
        this.offsetSeekBar.setProgress(225);
        this.radiusSeekBar.setProgress(18);

        RelativeLayout rel = (RelativeLayout) findViewById(photoeditor.com.makeupeditor.R.id.main_rel_parent);
        // The parent's params are read before the shader view is added and assigned back after it;
        // setLayoutParams requests a new layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();

        this.shaderView = new ShaderOverlayView(this);
        RelativeLayout.LayoutParams layoutParamsShader = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.shaderView.setLayoutParams(layoutParamsShader);
        rel.addView(this.shaderView);
        this.editorView.setShaderView(this.shaderView);
        // Clears any earlier editor and preview and resets the layout's scale to 1 before the new
        // views go in.
        this.mainLayout.removeAllViews();
        this.mainLayout.setScaleX(1.0f);
        this.mainLayout.setScaleY(1.0f);
        // Order sets stacking: the view added later draws on top, so editorView covers
        // previewView.
        this.mainLayout.addView(this.previewView);
        this.mainLayout.addView(this.editorView);

        rel.setLayoutParams(layoutParams);

        this.editorView.invalidate();
        this.previewView.setVisibility(View.GONE);
        // In each callback the flag becomes the button's enabled state and the count becomes its
        // label; both branches pass the same icon.
        this.editorView.setUndoRedoListener(new MaskEditorView.UndoRedoListener() {
            @Override
            public void onUndoChanged(boolean remaining, int n) {
                if (remaining) {
                    updateUndoRedoButton(undoText, n, undoButton, photoeditor.com.makeupeditor.R.drawable.ic_draw_undo, remaining);
                } else {
                    updateUndoRedoButton(undoText, n, undoButton, photoeditor.com.makeupeditor.R.drawable.ic_draw_undo, remaining);
                }
            }

            @Override
            public void onRedoChanged(boolean remaining, int n) {
                if (remaining) {
                    updateUndoRedoButton(redoText, n, redoButton, photoeditor.com.makeupeditor.R.drawable.ic_draw_redo, remaining);
                } else {
                    updateUndoRedoButton(redoText, n, redoButton, photoeditor.com.makeupeditor.R.drawable.ic_draw_redo, remaining);
                }
            }
        });
        this.editorView.setActionListener(new MaskEditorView.ActionListener() {
            @Override
            public void onActionStateChanged(final int i) {
                BgRemoveActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (i == 0) {
                            BgRemoveActivity.this.seekContainer.setVisibility(View.GONE);
                        }
                        if (i == 1) {
                            BgRemoveActivity.this.seekContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onActionPerformed(final int i) {
                BgRemoveActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Until the delayed setup has built editorView, only the back button is handled; every
        // other tap returns here.
        if (this.editorView == null && view.getId() != photoeditor.com.makeupeditor.R.id.btn_back) {
            return;
        }
        switch (view.getId()) {
            case photoeditor.com.makeupeditor.R.id.btn_back:
                showExitDialog();
                break;

            case photoeditor.com.makeupeditor.R.id.btn_redo:
                // Shows a progress dialog that cannot be cancelled, then posts the redo to the UI
                // thread from a worker. The worker sleeps 500 ms so the dialog stays up for about
                // half a second while the UI thread runs the redo.
                final ProgressDialog progressRedo = ProgressDialog.show(this, "", getString(photoeditor.com.makeupeditor.R.string.redoing) + "...", true);
                progressRedo.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            BgRemoveActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BgRemoveActivity.this.editorView.redo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Outside the try, so the dialog is dismissed even if the sleep is
                        // interrupted.
                        progressRedo.dismiss();
                    }
                }).start();
                break;
            case photoeditor.com.makeupeditor.R.id.btn_undo:
                // Same flow as redo: a dialog that cannot be cancelled, undo posted to the UI
                // thread, and a 500 ms pause before the dismiss.
                final ProgressDialog progressUndo = ProgressDialog.show(this, "", getString(photoeditor.com.makeupeditor.R.string.undoing) + "...", true);
                progressUndo.setCancelable(false);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            BgRemoveActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    BgRemoveActivity.this.editorView.undo();
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressUndo.dismiss();
                    }
                }).start();
                break;
            case photoeditor.com.makeupeditor.R.id.fBorrar:

                // Puts back the image from EditorActivity and replaces sourceBitmap; unlike
                // loadImage, this bitmap is not scaled to fit the screen.
                sourceBitmap =  EditorActivity.currentBitmap;
                this.editorView.setImageBitmap(sourceBitmap);
                this.editorView.invalidate();
                break;
            default:
                switch (view.getId()) {
                    case photoeditor.com.makeupeditor.R.id.tool_auto:
                        // The offset slider is hidden; the segmented image replaces the editor's
                        // bitmap later, when the worker thread posts it.
                        this.offsetSeekLayout.setVisibility(View.GONE);
                        startAutoRemoval();
                        break;
                    case photoeditor.com.makeupeditor.R.id.tool_done:

                        // The result is handed back through the static EditorActivity.currentBitmap.
                        // The caller reads it after receiving RESULT_OK.
                        EditorActivity.currentBitmap = this.editorView.getFinalBitmap();
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case photoeditor.com.makeupeditor.R.id.tool_manually:
                        // Removing the layout's touch listener lets touches reach the editor again
                        // after zoom mode; drawing is turned on in mode 1.
                        this.offsetSeekLayout.setVisibility(View.VISIBLE);
                        this.editorView.setDrawingEnabled(true);
                        this.mainLayout.setOnTouchListener(null);
                        this.editorView.setMODE(1);
                        this.editorView.invalidate();
                        setUpButtonsVisible(false);
                        break;
                    case photoeditor.com.makeupeditor.R.id.tool_restore:
                        // Same steps as the manual tool, differing only in mode 4.
                        this.offsetSeekLayout.setVisibility(View.VISIBLE);
                        this.editorView.setDrawingEnabled(true);
                        this.mainLayout.setOnTouchListener(null);
                        this.editorView.setMODE(4);
                        this.editorView.invalidate();
                        setUpButtonsVisible(false);
                        break;
                    case photoeditor.com.makeupeditor.R.id.tool_zoom:
                        // Turns drawing off and installs a new ZoomTouchListener on mainLayout on
                        // each tap; mode 0 matches the state setupEditor leaves the editor in.
                        this.offsetSeekLayout.setVisibility(View.GONE);
                        this.editorView.setDrawingEnabled(false);
                        ZoomTouchListener zoomListener = new ZoomTouchListener();
                        this.mainLayout.setOnTouchListener(zoomListener);
                        this.editorView.setMODE(0);
                        this.editorView.invalidate();
                        setUpButtonsVisible(false);
                        break;

                }

                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws; initViews then
        // needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(photoeditor.com.makeupeditor.R.layout.activity_bg_remove);
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), photoeditor.com.makeupeditor.R.anim.slide_up);
        this.scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), photoeditor.com.makeupeditor.R.anim.scale_anim);

        initViews();
        this.preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        this.screenWidth = dm.widthPixels;
        // Screen height minus 135 dp; for example, a 2340-pixel screen where dpToPx returns 405
        // leaves 1935 pixels for the image.
        this.availableHeight = height - BitmapUtils.dpToPx(this, 135);
        defaultMode = 2;
        // load the background and the image once the layout is in place
        this.mainLayout.postDelayed(new Runnable() {
            public void run() {
               
                // Clears the backdrop first, then sets a copy of tbg1 decoded to fit the screen
                // area.
                BgRemoveActivity.this.backgroundImage.setImageBitmap(null);
                BgRemoveActivity.this.backgroundImage.setImageBitmap(BitmapUtils.decodeScaledResource(BgRemoveActivity.this, photoeditor.com.makeupeditor.R.drawable.tbg1, BgRemoveActivity.this.screenWidth, BgRemoveActivity.this.availableHeight));
                // Decoded again at full size for the static tileBitmap, apart from the display
                // copy above.
                BgRemoveActivity.tileBitmap = BitmapUtils.decodeResource(BgRemoveActivity.this, photoeditor.com.makeupeditor.R.drawable.tbg1);
                BgRemoveActivity.this.loadImage(BgRemoveActivity.this.getIntent().getData());
            }
        }, 1000);

        // Called at once, before the delayed runnable, so the editor does not exist yet at this
        // point.
        onSetupComplete();
    }

    private void onSetupComplete() {

    }

    /**
     * Only onExit finishes the activity; cancel or dismiss keep the screen open. Leaving this way
     * never calls setResult, so the caller gets the default RESULT_CANCELED.
     */
    public void showExitDialog() {
        new ExitDialogBuilder()
                .with(this)
                .setCallback(new ActionCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onExit() {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the back button instead of finishing
        // at once.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
