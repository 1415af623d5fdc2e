/*
 * Runs a photo blend editing screen: a picture is loaded into the shared EditorState, and the user
 * applies effects, text and shape layers, inserted pictures and selections, which are previewed in
 * a ToolsView. A tap flows through selectFilter and selectEffect into currentFilter.
 * applyCurrentFilter then either hands the effect to the ToolsView for placement or starts a
 * background task. Uncommitted results sit in EditorState.sourceBitmap and committed ones in
 * EditorState.previewBitmap, with the prior image kept in undoBitmap for one-step undo. Effect
 * settings come back from ParametersActivity through onActivityResult by request code and are
 * cached per effect type in pref_params.
 */
package com.rs.photoEditor.blender.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.rs.photoEditor.blender.view.ButtonSeekBar;
import com.rs.photoEditor.blender.view.CircularButton;
import com.rs.photoEditor.blender.view.ColorPaletteView;
import com.rs.photoEditor.blender.view.ToolsView;
import com.rs.photoEditor.editor.activity.EditorActivity;
import state.SavedState;
import com.rs.photoEditor.imageSelect.activity.GalleryActivity;

import ads.AdsManager;
import app.draw.ShapeTool;
import app.editor2.BitmapUtils;
import app.editor2.EditMode;
import app.editor2.EditState;
import app.editor2.EditorState;
import app.editor2.FilterHelper;
import app.editor2.ImageFileHelper;
import feedback.ExitDialogBuilder;
import app.image.layer.StickerLayer;
import dialog.ActionCallback;
import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.ColorParam;
import app.param.IntParam;
import app.param.TextParameter;
import photoeditor.com.makeupeditor.R;
import app.shapes.ShapeEffect;
import app.shapes.SpeechBubbleOverlay;
import app.shapes.TextEffect;
import app.style.BaseEffect;
import app.style.FrameEffect;
import app.style.SelectionEffect;
import util.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import think.outside.the.box.ui.BaseActivity;

/**
 * Only the Blend and Overlay tab buttons use this class as their View.OnClickListener (see
 * setupSaveButton). The public methods taking a View, such as onFilterClicked, onDoneClicked and
 * onMenuClicked, are the entry points for the other controls.
 */
public class ColorMainActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Horizontal scroll view from the layout; onDoneClicked and onOkClicked make it visible again
     * when the parameter panel closes.
     */
    public static HorizontalScrollView paramsScroll;
    /**
     * Request code that onOkClicked passes to onActivityResult, so settings confirmed in the
     * inline panel take the same route as a ParametersActivity result. Only the values 3 and 8
     * reach the parameter-parsing branch there.
     */
    public static int pendingRequestCode;
    /**
     * Request code for a single color button sent to ColorPickerActivity. Because it equals 1, it
     * also serves as the loop step in onOkClicked and as the size of textFields, so changing it
     * changes those too.
     */
    public static int colorPickRequest = 1;
    /**
     * Request code for a palette entry color pick. Because it equals 2, it also sizes the spinner
     * arrays and serves as index 2 in onColorClicked and onPipetteClicked.
     */
    public static int paletteRequest = 2;
    /**
     * Slot counts for the inline parameter panel, set by the constructor together with the arrays
     * they describe: 5 checkboxes, 5 color buttons, 4 sliders, 2 spinners and 1 text field.
     */
    public static int checkBoxCount;
    public static int colorButtonCount;
    public static int sliderCount;
    public static int spinnerCount;
    public static int editTextCount;
    public static boolean firstRun;
    /**
     * Maps each checkbox slot to an index in the panel effect's boolParams; the first -1 ends the
     * list in refreshControls and onOkClicked.
     */
    public static int[] checkBoxIndices;
    public static CircularButton[] colorButtons;
    public static CheckBox[] checkBoxes;
    /**
     * Set by onColorClicked to a color slot from 0 to 4, or by onPipetteClicked to a colorParams
     * index; -1 means none. returnPipetteResult sends it back as COLOR_INDEX.
     */
    public static int selectedColorIndex;
    public static ColorPaletteView paletteView;
    /**
     * Maps each color button slot to an index in the panel effect's colorParams; the first -1 ends
     * the list.
     */
    public static int[] pipetteIndices;
    public static EditText[] textFields;
    /**
     * Effect whose parameters the inline panel edits; refreshControls copies its values into the
     * widgets and onOkClicked copies them back.
     */
    public static BaseEffect effectPanel;
    /**
     * Maps each slider slot to an index in intParams; the first -1 ends the list.
     */
    public static int[] sliderIndices;
    /**
     * Minimum of each slider's IntParam. Seek bars start at zero, so the bar progress is the value
     * minus this minimum.
     */
    public static int[] sliderMinValues;
    /**
     * Text from IntParam.getLabel for each slider, shown before the number.
     */
    public static String[] sliderUnits;
    public static String infoText;
    public static ButtonSeekBar[] sliderBars;
    public static ColorMainActivity instance;
    public static ShapeEffect shapeItem;
    public static SpeechBubbleOverlay textItem;
    public static Spinner[] spinnersA;
    public static Spinner[] spinnersB;
    public static TextView[] colorLabels;
    public static TextView[] sliderLabelViews;
    public static TextView[] choiceLabels;
    /**
     * Text from IntParam.getSuffix for each slider, shown after the number.
     */
    public static String[] sliderLabels;
    public static CircularButton randomButton;
    public static RelativeLayout mainLayout;
    public static RelativeLayout topLayout;
    public static LinearLayout buttonsLayout;
    public static PointF scratchPoint;
    public static RelativeLayout fileOpenLayout;
    /**
     * Undo and redo flags for the one stored bitmap. Every assignment in this class leaves at most
     * one of them true.
     */
    public static boolean canRedo;
    public static boolean canUndo;
    public static BaseEffect savedEffect;
    /**
     * Format used by saveBitmap. Every save path except an unexpected Throwable resets it to
     * ImageFileHelper.DEFAULT_FORMAT, so a format chosen for one save does not carry over to the
     * next.
     */
    public static Bitmap.CompressFormat compressFormat;
    public static int contrastLevel;
    public static Bitmap resizeIcon;
    public static Bitmap copiedBitmap;
    public static Canvas scratchCanvas;
    /**
     * When true and no preview bitmap exists, currentBitmap creates an 800 by 600 white bitmap
     * instead of returning null.
     */
    public static boolean needsDefaultImage;
    public static boolean panelVisible;
    /**
     * The single picture or sticker layer floating over the image; insertImage releases any
     * previous one before creating a new one.
     */
    public static StickerLayer insertedImage;
    public static boolean pendingEffectEdit;
    public static BaseEffect currentFilter;
    public static boolean textEffectSelected;
    /**
     * Last parameter string per effect type, so reopening an effect restores its settings. Text,
     * speech bubble, clip art and shape variants each share one key per family, chosen in
     * storeFilterParams.
     */
    public static HashMap<BaseEffect.EffectType, String> pref_params;
    public static RelativeLayout buttonsBar;
    public static ToolsView toolsView;
    public static RelativeLayout paramsLayout;
    public static Boolean falseFlag = Boolean.FALSE;
    /**
     * Fallback width until onCreate reads the display metrics.
     */
    public static int screenWidth = 720;
    DiscreteSeekBar progressSeekBar;
    LinearLayout seekbarLayout;
    SharedPreferences prefs;
    Dialog progressDialog;
    private Button saveButton;
    private Button btnBlend;
    private Button btnOverlay;
    private LinearLayout layoutBlend;
    private LinearLayout layoutOverlay;
    Toolbar toolbar;
    /**
     * When true, prepareShareUri saves the given bitmap itself; when false, it saves a copy and
     * recycles it.
     */
    private boolean useDirectSave = false;
    /**
     * Mode of the current edit. onCreate hands the same object to the ToolsView, so both sides see
     * every mode change.
     */
    private EditState editState = new EditState();
    /**
     * Remembers whether the last paid-feature prompt was for save or share, so a request-5 result
     * knows whether to export or to share.
     */
    private boolean saveRequested;
    /**
     * Filtered layer bitmap produced by ApplyChangesTask in EDIT_INSERTED_IMAGE mode; its
     * onPostExecute reinserts it as a new layer.
     */
    private Bitmap baseBitmap;
    private SelectionEffect selectionFilter;
    /**
     * Frame effect used instead of currentFilter's own apply when blendEnabled is set; see
     * runFilter and runSelectionFilter.
     */
    private FrameEffect blendEngine;
    private boolean blendEnabled;
    /**
     * True while a filter task is running. applyCurrentEffect, runFilterTask and onDoneClicked do
     * nothing while it is set, and each task that sets it clears it when done.
     */
    private boolean processing;
    /**
     * Written on the background thread and read in onPostExecute to decide whether the view must
     * be redrawn.
     */
    private boolean needsRefresh;
    /**
     * Threshold and contrast carried from one effect to the next. selectEffect pushes them into
     * each new filter, and onActivityResult reads them back after editing.
     */
    private int threshold;
    /**
     * True when the parameter screen was opened for effectBrushFilter rather than for
     * currentFilter, so the returned settings are parsed into the sub-effect.
     */
    private boolean parametersOnly;
    /**
     * Sub-effect picked by the effect brush's second choice parameter. EffectPreviewTask rebuilds
     * it whenever that choice names another type.
     */
    private BaseEffect effectBrushFilter;
    /**
     * Last layered effect type chosen; the ButtonText menu reopens it. It starts as Text.
     */
    private BaseEffect.EffectType pendingEffectType;
    private String downloadUrl;
    /**
     * The one other image for undo and redo. A commit moves the old preview here, and undo or redo
     * swaps it with the preview.
     */
    private Bitmap undoBitmap;
    /**
     * One-shot flags for the four hints in showTip. onCreate sets all of them to true, so each
     * hint shows once per activity instance.
     */
    private boolean[] buttonEnabled;
    private CircularButton cancelButton;
    private CircularButton doneButton;
    private CircularButton settingsButton;
    private CircularButton collageButton;
    private CircularButton undoButton;
    private CircularButton redoButton;
    private CircularButton zoomInButton;
    private CircularButton zoomOutButton;
    private boolean hasEdits;
    /**
     * Id of the menu button last chosen by selectButton, or -1; it is saved under BUTTONID across
     * recreation.
     */
    private int selectedButton;
    ColorMainActivity self;

    /**
     * Resets every field, including the statics, so a new instance does not keep state from an
     * earlier one. The panel arrays are sized here from the counts; spinnerCount takes
     * paletteRequest's value 2 and editTextCount takes colorPickRequest's value 1.
     */
    public ColorMainActivity()
    {
        compressFormat = ImageFileHelper.DEFAULT_FORMAT;
        saveRequested = true;
        currentFilter = null;
        insertedImage = null;
        baseBitmap = null;
        selectionFilter = null;
        blendEngine = new FrameEffect();
        blendEnabled = false;
        processing = false;
        needsRefresh = false;
        threshold = 128;
        contrastLevel = 8;
        parametersOnly = false;
        effectBrushFilter = null;
        savedEffect = null;
        pref_params = new HashMap<>();
        pendingEffectType = BaseEffect.EffectType.Text;
        EditorState.tempPath = null;
        EditorState.currentPath = null;
        EditorState.shareUri = null;
        downloadUrl = null;
        needsDefaultImage = false;
        EditorState.sourceBitmap = null;
        undoBitmap = null;
        copiedBitmap = null;
        buttonEnabled = new boolean[4];
        toolsView = null;
        cancelButton = null;
        doneButton = null;
        settingsButton = null;
        collageButton = null;
        undoButton = null;
        redoButton = null;
        zoomInButton = null;
        zoomOutButton = null;
        canUndo = false;
        canRedo = false;
        hasEdits = false;
        selectedButton = -1;
        self = this;
        effectPanel = null;
        infoText = "";
        selectedColorIndex = -1;
        instance = this;
        sliderCount = 4;
        sliderIndices = new int[4];
        sliderUnits = new String[4];
        sliderLabels = new String[4];
        sliderMinValues = new int[4];
        sliderLabelViews = new TextView[4];
        sliderBars = new ButtonSeekBar[4];
        spinnersA = new Spinner[4];
        checkBoxCount = 5;
        checkBoxIndices = new int[5];
        checkBoxes = new CheckBox[5];
        paletteView = null;
        colorButtonCount = 5;
        pipetteIndices = new int[5];
        colorLabels = new TextView[5];
        colorButtons = new CircularButton[5];
        int lSpinnerCount = paletteRequest;
        spinnerCount = lSpinnerCount;
        choiceLabels = new TextView[lSpinnerCount];
        spinnersB = new Spinner[lSpinnerCount];
        textFields = new EditText[editTextCount = colorPickRequest];
        firstRun = true;
        shapeItem = null;
        textItem = null;
        scratchCanvas = new Canvas();
    }

    /**
     * Decodes a file scaled down to fit EditorState.computeMaxBitmapSize and rotated by its EXIF
     * tag. It returns null if the path cannot be turned into a File, the decode fails or anything
     * throws.
     */
    private Bitmap loadBitmap(String aPath)
    {
        Bitmap lResult = null;
        File lFile = null;
        try
        {
            lFile = new File(aPath);
        }
        catch (Throwable e1)
        {
            e1.printStackTrace();
            return null;
        }
        try
        {
            aPath = lFile.getAbsolutePath();
            // Decode image size.
            BitmapFactory.Options lOptions = new BitmapFactory.Options();
            // A bounds-only decode reads the width and height without allocating pixels, and the
            // scale choice below needs those sizes.
            lOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(aPath, lOptions);
            int lWidth = lOptions.outWidth;
            int lHeight = lOptions.outHeight;
            lOptions.inJustDecodeBounds = false;
            int lMaxSize = EditorState.computeMaxBitmapSize();
            // Decode bitmap with inSampleSize set
            if (lWidth <= lMaxSize && lHeight <= lMaxSize)
            {
                lResult = BitmapFactory.decodeFile(aPath, lOptions);
            }
            else
            {
                // The sample size is the ratio of the width to the clamped width, at least 2, then
                // rounded up to 4, 8 or 16. For example, 6000 wide clamped to 2000 gives 3, which
                // becomes 4; ratios above 16 are used as they are.
                int lScale = Math.max(2, lWidth / BitmapUtils.clampToMaxSize(lWidth, lHeight).x);
                if (lScale > 2 && lScale <= 4)
                {
                    lScale = 4;
                }
                else if (lScale > 4 && lScale <= 8)
                {
                    lScale = 8;
                }
                else if (lScale > 8 && lScale <= 16)
                {
                    lScale = 16;
                }
                lOptions.inSampleSize = lScale;
                lResult = BitmapFactory.decodeFile(aPath, lOptions);
            }

            if (lResult == null)
            {
                return null;
            }

            // A nonzero EXIF rotation is applied with a matrix so the picture appears upright;
            // createBitmap returns the rotated copy.
            int lRotation = StreamUtils.getExifRotation(lFile);
            if (lRotation != 0)
            {
                Matrix lMatrix = new Matrix();
                lMatrix.setRotate(lRotation);
                lResult = Bitmap.createBitmap(lResult, 0, 0, lResult.getWidth(), lResult.getHeight(), lMatrix, true);
            }
        }
        catch (Exception e)
        {
            return null;
        }
        return lResult;
    }

    /**
     * Looks for the newest saved picture, trying up to five indexes from
     * ImageFileHelper.getNewestFile until one decodes. If none does, the paths are cleared and
     * needsDefaultImage is set, so currentBitmap supplies a blank white image.
     */
    private void openDefaultImage()
    {
        Log.e("openDefalu", "openDefaultImage");
        boolean lLoaded = false;
        for (int i = 0; i < 5 && lLoaded == false; i++)
        {
            try
            {
                File lFile = ImageFileHelper.getNewestFile(i);
                if (lFile != null)
                {
                    InputStream lStream = new FileInputStream(lFile);
                    BitmapFactory.Options lOptions = new BitmapFactory.Options();
                    lOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap lBitmap = BitmapFactory.decodeStream(lStream, null, lOptions);
                    lStream.close();
                    if (lBitmap == null)
                    {
                        // A file that exists but will not decode is deleted, and the loop goes on
                        // to the next index.
                        lFile.delete();
                    }
                    else
                    {
                        setCurrentBitmap(lBitmap);
                        // A freshly opened picture has no pending preview, so the sourceBitmap
                        // reference is dropped.
                        EditorState.sourceBitmap = null;
                        lLoaded = true;
                    }
                }
            }
            catch (Exception e)
            {
                continue;
            }
        }
        if (lLoaded == false || currentBitmap() == null)
        {
            EditorState.tempPath = null;
            EditorState.currentPath = null;
            needsDefaultImage = true;
            clearImage();
        }
    }

    /**
     * Restores the cached settings for currentFilter's type. When nothing is stored, the map gives
     * null and that null is passed to parseParameters.
     */
    private void restoreFilterParams()
    {
        BaseEffect aFilter = currentFilter;
        if (aFilter != null)
        {
            aFilter.parseParameters(pref_params.get(aFilter.effectType));
        }
    }

    /**
     * Replaces the committed image with the file at aPath. If the file cannot be decoded it
     * returns false and leaves the current image, undo state and preview as they were.
     */
    private boolean loadImage(String aPath)
    {
        try
        {
            Bitmap lBitmap = loadBitmap(aPath);
            if (lBitmap == null)
            {
                return false;
            }
            // The old image is recycled rather than kept for undo, so undo and redo are disabled
            // for the new picture.
            BitmapUtils.recycleBitmap(currentBitmap());
            canUndo = false;
            canRedo = false;
            setCurrentBitmap(lBitmap);
            EditorState.sourceBitmap = BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Random button action: randomizes the current effect's settings, caches them and applies
     * them. The effect brush is left alone, and with no effect chosen the user is told to pick
     * one.
     */
    private void applyCurrentEffect()
    {
        if (processing)
        {
            return;
        }
        if (currentFilter != null)
        {
            if (currentFilter.effectType != BaseEffect.EffectType.Effectbrush)
            {
                currentFilter.randomize(true);
                storeCurrentFilter();
                applyCurrentFilter();
            }
        }
        else
        {
            showSimpleMessage(getResources(), getString(R.string.error_select_effect));
        }
    }

    /**
     * Caches aFilter's settings in pref_params. The family checks run in order, text first, so a
     * type that passes more than one family test is stored under the first matching key.
     */
    private void storeFilterParams(BaseEffect aFilter)
    {
        Log.e(".....aFilter != null", (aFilter != null) + ".........");
        if (aFilter != null)
        {
            if (aFilter.isText())
            {
                Log.e(".....aFilter.isText()", aFilter.isText() + ".........");
                pref_params.put(BaseEffect.EffectType.Text, aFilter.getParametersString());
            }
            else if (aFilter.isSpeechBubble())
            {
                pref_params.put(BaseEffect.EffectType.SpeechBubble, aFilter.getParametersString());
            }
            else if (aFilter.isClipArt())
            {
                pref_params.put(BaseEffect.EffectType.ClipArt1, aFilter.getParametersString());
            }
            else if (aFilter.isShape())
            {
                pref_params.put(BaseEffect.EffectType.Shape1, aFilter.getParametersString());
            }
            else
            {
                pref_params.put(aFilter.effectType, aFilter.getParametersString());
            }
        }
    }

    /**
     * Returns a file Uri for aBitmap after saving it through saveBitmap, or null on failure.
     */
    @SuppressLint("WrongConstant")
    private Uri prepareShareUri(Bitmap aBitmap, boolean aScale)
    {
        if (useDirectSave)
        {
            return saveBitmap(aBitmap, aScale);
        }
        else
        {
            // Working on a copy keeps the caller's bitmap untouched; the copy is recycled after
            // saving.
            Bitmap lProcessBitmap = BitmapUtils.copyBitmap(aBitmap);
            int lWidth = lProcessBitmap.getWidth();
            int lHeight = lProcessBitmap.getHeight();
            Canvas lCanvas = new Canvas(lProcessBitmap);
            Paint lPaint = new Paint();
            int lLeftMargin = lWidth / 2;
            try
            {
                int lAlpha = 80;
                int lColor = Color.argb(lAlpha, 0, 0, 0);
                lPaint.setColor(lColor);
                lPaint.setAntiAlias(true);
                Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                lPaint.setTypeface(tf);
                lPaint.setTextSize(100f);
                if (lWidth < lHeight)
                {
                    int lTop = lWidth / 3;
                }
            }
            catch (Exception e)
            {
            }
            try
            {
                Rect lTextBoudary = new Rect();
                Uri lUri = saveBitmap(lProcessBitmap, aScale);
                BitmapUtils.recycleBitmap(lProcessBitmap);
                return lUri;
            }
            catch (Exception e)
            {
                return null;
            }
        }
    }

    /**
     * Derives toolbar button visibility from editState.mode. Done shows only in modes with
     * something to commit, and Cancel shows in those modes plus the image-editing modes and
     * selections. Undo and redo are hidden whenever Cancel is shown, so history cannot change
     * under an uncommitted edit.
     */
    private void updateButtonVisibility()
    {
        boolean lPaint = editState.mode == EditMode.COLLAGE
                        || editState.mode == EditMode.EFFECT_APPLIED
                        || editState.mode == EditMode.EFFECT_APPLIED_SELECTION
                        || editState.mode == EditMode.INSERTED_IMAGE
                        || editState.mode == EditMode.OBJECT;
        boolean lCancel = lPaint || editState.mode == EditMode.EDIT_IMAGE || editState.mode == EditMode.EDIT_INSERTED_IMAGE
                        || editState.isSelection();
        // Settings appear only when the current effect has parameters to edit.
        boolean lParams = currentFilter != null && currentFilter.hasParams();

        cancelButton.setVisibility(lCancel ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(lPaint ? View.VISIBLE : View.GONE);
        settingsButton.setVisibility(lParams ? View.VISIBLE : View.GONE);
        collageButton.setVisibility(editState.mode == EditMode.COLLAGE ? View.VISIBLE : View.GONE);

        if (lCancel)
        {
            undoButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
        }
        else
        {
            undoButton.setVisibility(canUndo ? View.VISIBLE : View.GONE);
            redoButton.setVisibility(canRedo ? View.VISIBLE : View.GONE);
        }
        zoomInButton.setVisibility(editState.mode == EditMode.COLLAGE ? View.GONE : View.VISIBLE);
        zoomOutButton.setVisibility(editState.mode == EditMode.COLLAGE ? View.GONE : View.VISIBLE);

        toolsView.invalidate();
    }

    /**
     * Commits aBitmap as the new image, keeping the previous one in undoBitmap and dropping any
     * preview. A null bitmap changes nothing.
     */
    private void showBitmap(Bitmap aBitmap)
    {
        if (aBitmap != null)
        {
            BitmapUtils.recycleBitmap(undoBitmap);
            undoBitmap = currentBitmap();
            setCurrentBitmap(aBitmap);
            EditorState.sourceBitmap = BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
            hasEdits = true;
            canUndo = true;
            canRedo = false;
            editState.mode = EditMode.DEFAULT;
            refreshView();
        }
    }

    /**
     * Puts the editor into INSERTED_IMAGE mode with the layer as currentFilter, refits the view to
     * the base image and gives the layer to the ToolsView for moving and sizing.
     */
    private void commitInsertedImage()
    {
        Log.e("OOOOOOOOOO,", "0000000000");
        editState.mode = EditMode.INSERTED_IMAGE;
        currentFilter = insertedImage;
        showBitmapFor(currentBitmap(), true);
        toolsView.resetState();
        toolsView.setFilter(insertedImage);
    }

    /**
     * Wraps aBitmap in a new StickerLayer. An index of -1 marks a file or pasted picture
     * (FileInsert), and any other value marks a sticker. Its size is computed against the current
     * image before it is shown.
     */
    private void insertImage(Bitmap aBitmap, int aIndex)
    {
        if (aBitmap != null)
        {
            releaseInsertedImage();
            BaseEffect.EffectType lType = aIndex != -1 ? BaseEffect.EffectType.Sticker : BaseEffect.EffectType.FileInsert;
            insertedImage = new StickerLayer(lType);
            insertedImage.index = aIndex;
            insertedImage.setBitmap(aBitmap);
            insertedImage.computeSize(currentBitmap());
            commitInsertedImage();
            Log.e("fileInsert.getCurImg()", "" + (insertedImage.getBitmap() == null));
            Log.e("fileInsert.getOrgImg()", "" + (insertedImage.getBackupBitmap() == null));
        }
    }

    private void setViewsVisible(boolean aVisible, int[] aViewIds)
    {
        for (int lI = 0; lI < aViewIds.length; lI++)
        {
            setViewVisible(aViewIds[lI], aVisible);
        }
    }

    /**
     * Shows aBitmap in the ToolsView, and aFit also resets the scale to 100. Button visibility is
     * updated afterwards because the mode may have changed.
     */
    private void showBitmapFor(Bitmap aBitmap, boolean aFit)
    {
        toolsView.setBitmap(aBitmap);
        if (aFit)
        {
            toolsView.setScale(100.0f);
        }
        updateButtonVisibility();
    }

    /**
     * Enters selection mode. With aNew false and an existing selection, that selection is
     * refreshed from the current image with false. Otherwise a new Selection effect is created and
     * refreshed with true, and the view is refit and reset.
     */
    private void startSelection(boolean aNew)
    {
        editState.beginSelection();
        SelectionEffect lSelection = selectionFilter;
        if (lSelection != null && !aNew)
        {
            lSelection.updateFromImage(currentBitmap(), false);
        }
        else
        {
            (selectionFilter = (SelectionEffect) createFilter(BaseEffect.EffectType.Selection, currentBitmap())).updateFromImage(currentBitmap(), true);
            showBitmapFor(currentBitmap(), true);
            toolsView.resetState();
        }
        toolsView.setFilter(selectionFilter);
        updateButtonVisibility();
    }

    /**
     * Glow is cleared first, then one flag is set for the chosen text style. The other flags are
     * left as they were, and plain Text sets none.
     */
    private void applyTextFlags(TextEffect aEffect, BaseEffect.EffectType aType)
    {
        if (aEffect != null)
        {
            aEffect.setGlowEnabled(false);
            if (aType == BaseEffect.EffectType.TextShadow)
            {
                aEffect.setShadowEnabled(true);
            }
            else if (aType == BaseEffect.EffectType.TextOutline)
            {
                aEffect.setOutlineEnabled(true);
            }
            else if (aType == BaseEffect.EffectType.TextOutlineTool)
            {
                aEffect.setOutlineEffectEnabled(true);
            }
            else if (aType == BaseEffect.EffectType.TextD3Effect)
            {
                aEffect.set3DEnabled(true);
            }
            else if (aType == BaseEffect.EffectType.TextGlowEffect)
            {
                aEffect.setGlowEnabled(true);
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void setViewVisible(int aId, boolean aVisible)
    {
        View lView = findViewById(aId);
        if (lView != null)
        {
            lView.setVisibility(aVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies currentFilter to the inserted layer. It filters the stored backup when one exists,
     * so repeated effects start from the original layer instead of stacking. The first time, the
     * unfiltered bitmap becomes the backup.
     */
    private void applyInsertedEffect()
    {
        if (insertedImage.getBitmap() != null)
        {
            Bitmap lBitmap = insertedImage.getBackupBitmap();
            Bitmap lScaledBitmap = insertedImage.getBitmap();
            Bitmap lProcessed = runFilter(lBitmap == null ? lScaledBitmap : lBitmap);
            if (lProcessed != null)
            {
                boolean lSameSize = lProcessed.getWidth() == lScaledBitmap.getWidth() && lProcessed.getHeight() == lScaledBitmap.getHeight();
                // These factors keep the layer's displayed size proportional when the filter
                // changes the pixel size. For example, a 400 pixel wide bitmap shown 200 wide
                // gives 0.5, so an 800 wide result is shown 400 wide.
                float lXFactor = lSameSize ? 1 : insertedImage.size.x / lScaledBitmap.getWidth();
                float lYFactor = lSameSize ? 1 : insertedImage.size.y / lScaledBitmap.getHeight();
                if (lBitmap == null)
                {
                    insertedImage.setBackupBitmap(lScaledBitmap);
                }
                else
                {
                    // With a backup already kept, the previous filtered bitmap is no longer needed
                    // and is recycled.
                    BitmapUtils.recycleBitmap(lScaledBitmap);
                }
                insertedImage.setBitmap(lProcessed);
                insertedImage.dirty = true;
                if (!lSameSize)
                {
                    // computeSize is rerun for the new bitmap, and its result is then replaced by
                    // the proportionally scaled size.
                    insertedImage.computeSize(currentBitmap());
                    insertedImage.size = new PointF(lProcessed.getWidth() * lXFactor, lProcessed.getHeight() * lYFactor);
                }
                needsRefresh = true;
            }
        }
    }

    /**
     * Returns the committed image. When none exists and needsDefaultImage is set, it creates a
     * white 800 by 600 bitmap, stores a mutable copy as EditorState.overlayBitmap and commits the
     * white one.
     */
    private Bitmap currentBitmap()
    {
        Bitmap lBitmap = EditorState.previewBitmap;
        if (lBitmap == null && needsDefaultImage)
        {
            lBitmap = BitmapUtils.createFilledBitmap(800, 600, Color.WHITE, false);
            EditorState.overlayBitmap = lBitmap.copy(lBitmap.getConfig(), true);
            setCurrentBitmap(lBitmap);
        }
        return lBitmap;
    }

    /**
     * Routes currentFilter by kind. Collage and layered objects go to the ToolsView for
     * interactive placement, and the effect brush starts EffectPreviewTask. The four canvas-level
     * types run ApplyFilterTask, which commits at once, and everything else runs PreviewTask.
     * isTextOrLayer is tested before isText, so a type that matches both takes the setFilter path.
     */
    private void applyCurrentFilter()
    {
        try
        {
            if (currentFilter == null)
            {
                return;
            }
            if (currentFilter.effectType == BaseEffect.EffectType.Collage)
            {
                toolsView.setTarget(currentFilter, false, BaseEffect.EffectType.Collage);
            }
            else if (currentFilter.effectType == BaseEffect.EffectType.Effectbrush)
            {
                progressDialog.show();
                new EffectPreviewTask().execute("");
            }
            else if (currentFilter.isTextOrLayer() || currentFilter.effectType == BaseEffect.EffectType.FileInsert || currentFilter.effectType == BaseEffect.EffectType.Sticker)
            {
                toolsView.setFilter(currentFilter);
            }
            else if (currentFilter.isText())
            {
                toolsView.setTarget(currentFilter, true, BaseEffect.EffectType.Text);
            }
            else if (currentFilter.isSpeechBubble())
            {
                toolsView.setTarget(currentFilter, true, BaseEffect.EffectType.SpeechBubble);
            }
            else if (currentFilter.isClipArt())
            {
                toolsView.setTarget(currentFilter, true, BaseEffect.EffectType.ClipArt1);
            }
            else if (currentFilter.isShape())
            {
                toolsView.setTarget(currentFilter, true, BaseEffect.EffectType.Shape1);
            }
            else
            {
                runFilterTask(canApplyFileEffect());
            }
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Applies currentFilter to aBitmap, going through the blend engine's applyFrame when blending
     * is on.
     */
    private Bitmap runFilter(Bitmap aBitmap)
    {
        if (blendEngine != null && blendEnabled)
        {
            return blendEngine.applyFrame(aBitmap, currentFilter);
        }
        else
        {
            Log.e("EffectType:", "" + currentFilter.effectType);
            return currentFilter.apply(aBitmap);
        }
    }

    /**
     * Switches the menu row. ButtonRandom2 is an action rather than a tab: it applies random
     * settings and leaves the row as it is. For other ids, the back button is hidden when back
     * itself is chosen, the main buttons show only on back, and the text style buttons show only
     * for ButtonText.
     */
    private void selectButton(int aId)
    {
        if (aId == R.id.ButtonRandom2)
        {
            applyCurrentEffect();
            return;
        }

        selectedButton = aId;
        setViewVisible(R.id.ButtonBack, aId != R.id.ButtonBack);
        setViewVisible(R.id.ButtonRandom2, blendEnabled || selectedButton == R.id.ButtonText);
        setViewsVisibleFor(selectedButton, R.id.ButtonBack,
                        new int[]{R.id.filterFileInsertImage, R.id.ButtonImage, R.id.ButtonTools, R.id.ButtonText});
        setViewsVisible(selectedButton == R.id.ButtonText,
                        new int[]{R.id.filterText, R.id.filterTextShadow, R.id.filterTextOutlineTool, R.id.filterTextD3Effect, R.id.filterTextGlowEffect});

        if (selectedButton == R.id.ButtonBack)
        {
            findViewById(R.id.filterFileInsertImage).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the current effect inside the selection, reading the image from currentBitmap(). With
     * no selection it drops back to DEFAULT mode and returns null, so callers make no change.
     */
    private Bitmap runSelectionFilter(Bitmap aBitmap)
    {
        if (selectionFilter == null)
        {
            editState.mode = EditMode.DEFAULT;
            return null;
        }
        Bitmap lProcessBitmap = currentBitmap();
        FrameEffect lBlendEngine = blendEngine != null && blendEnabled ? blendEngine : null;
        return selectionFilter.applyEffects(lProcessBitmap, lBlendEngine, currentFilter);
    }

    /**
     * Chooses the save target. A normal save with a remembered path deletes that file so the new
     * save replaces it. Otherwise a new file is made, and a normal save remembers its path for
     * next time. Shares (aAsPhoto true) always get a fresh file and leave the remembered path
     * alone.
     */
    private File prepareOutputFile(boolean aAsPhoto, String aExtension, Bitmap.CompressFormat aFormat)
    {
        File lFile = null;
        if (aAsPhoto == false && EditorState.currentPath != null)
        {
            lFile = new File(EditorState.currentPath);
            if (lFile.exists())
            {
                boolean lDeleted = lFile.delete();
            }
        }
        else
        {
            lFile = ImageFileHelper.createOutputFile(aExtension, aFormat);
            if (aAsPhoto == false)
            {
                EditorState.currentPath = lFile.getAbsolutePath();
            }
        }
        return lFile;
    }

    /**
     * Recycles the layer's bitmaps and forgets the layer; it does nothing when there is no layer.
     */
    private void releaseInsertedImage()
    {
        if (insertedImage != null)
        {
            insertedImage.recycleBitmaps();
            insertedImage = null;
        }
    }

    /**
     * Records whether save or share was asked for, then shows a dialog saying the function is
     * disabled in the free version. The dialog's Ok button only closes it.
     */
    private void showPaidFeatureDialog(boolean aSave)
    {
        saveRequested = aSave;
        Resources lResources = getResources();
        AlertDialog.Builder lBuilder = new AlertDialog.Builder(self);
        lBuilder.setIcon(lResources.getDrawable(R.drawable.info_icon));
        lBuilder.setTitle("Photo Blender");
        lBuilder.setMessage("The " + (aSave ? "Save" : "Share")
                        + " function is disabled in the free version. Please support future development of this app by purchasing Pop Art Studio Pro.");
        lBuilder.setPositiveButton("Ok", new DialogOkListener());
        lBuilder.create().show();
    }

    /**
     * Opens ParametersActivity with request code 3, either for the effect brush sub-effect
     * (aEffect true) or for currentFilter. A pipette color stored in editState is first written
     * into the palette or color parameter at the stored index, and a color of 0 is ignored. If the
     * effect has no parameters but a selection is active, the selection editor opens instead.
     */
    private void openEffectParameters(boolean aEffect)
    {
        BaseEffect aFilter = aEffect ? effectBrushFilter : currentFilter;
        if (aFilter != null && aFilter.hasParams())
        {
            parametersOnly = aEffect;

            int lIndex = editState.paramIndex;
            if (lIndex != -1)
            {
                int lColor = editState.paramValue;
                if (lColor != 0)
                {
                    if (editState.isPalette)
                    {
                        if (aFilter.colorPalette != null && lIndex < aFilter.colorPalette.length)
                        {
                            aFilter.colorPalette[lIndex].setColor(lColor);
                        }
                    }
                    else if (aFilter.colorParams[lIndex] != null)
                    {
                        aFilter.colorParams[lIndex].setColor(lColor);
                    }
                }
            }
            editState.clearParams();
            randomButton.setVisibility(View.GONE);
            Intent lIntent = new Intent(self, ParametersActivity.class);
            Log.e("EFFECT_TYPE", "" + aFilter.effectType);
            Log.e("PARAMETERS", "" + aFilter.getParametersString());
            lIntent.putExtra("EFFECT_TYPE", aFilter.effectType);
            lIntent.putExtra("PARAMETERS", aFilter.getParametersString());
            startActivityForResult(lIntent, 3);
        }
        else if (editState.isSelection())
        {
            openSelectionEditor();
        }
    }

    /**
     * Opens ParametersActivity for the inserted layer (request 11) while one is shown, and
     * otherwise for the selection (request 9). onActivityResult parses the answer back into the
     * same object.
     */
    private void openSelectionEditor()
    {
        if (editState.mode == EditMode.INSERTED_IMAGE)
        {
            Intent lIntent = new Intent(self, ParametersActivity.class);
            lIntent.putExtra("EFFECT_TYPE", insertedImage.effectType);
            lIntent.putExtra("PARAMETERS", insertedImage.getParametersString());
            startActivityForResult(lIntent, 11);
        }
        else if (selectionFilter != null)
        {
            Intent lIntent = new Intent(self, ParametersActivity.class);
            lIntent.putExtra("EFFECT_TYPE", selectionFilter.effectType);
            lIntent.putExtra("PARAMETERS", selectionFilter.getParametersString());
            startActivityForResult(lIntent, 9);
        }
    }

    /**
     * Copies into copiedBitmap, in order of preference: the inserted layer, the selected area of
     * the preview or committed image, or the whole preview or committed image. A copy is stored so
     * that later recycling of the source does not affect the clipboard.
     */
    private void copySelection()
    {
        Bitmap lBitmap = null;
        if (editState.mode == EditMode.INSERTED_IMAGE && insertedImage != null)
        {
            lBitmap = insertedImage.getBitmap();
        }
        else if (editState.isSelection() && selectionFilter != null)
        {
            lBitmap = selectionFilter.cropSelection(EditorState.sourceBitmap != null ? EditorState.sourceBitmap : currentBitmap());
        }
        if (lBitmap == null)
        {
            lBitmap = EditorState.sourceBitmap != null ? EditorState.sourceBitmap : currentBitmap();
        }
        if (lBitmap != null)
        {
            BitmapUtils.recycleBitmap(copiedBitmap);
            copiedBitmap = BitmapUtils.copyBitmap(lBitmap);
            if (copiedBitmap != null)
            {
                showTip(1);
            }
        }
    }

    /**
     * Starts the camera and has it write into a new temporary JPEG file. The path is stored in
     * EditorState.cameraPath with a file: prefix, which onActivityResult strips. If the file
     * cannot be created or no camera app answers, nothing starts.
     */
    private void launchCamera(int aRequestCode)
    {
        Intent lIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (lIntent.resolveActivity(getPackageManager()) != null)
        {
            File lFile = null;
            try
            {
                lFile = ImageFileHelper.createTempFile(Bitmap.CompressFormat.JPEG);
                EditorState.cameraPath = "file:" + lFile.getAbsolutePath();
            }
            catch (IOException e)
            {
            }
            if (lFile != null)
            {
                lIntent.putExtra("output", Uri.fromFile(lFile));
                startActivityForResult(lIntent, aRequestCode);
            }
        }
    }

    /**
     * Starts ApplyFilterTask, which commits the result at once, when aScaled is true, and
     * otherwise PreviewTask, which only fills the preview. Nothing starts while another task is
     * processing.
     */
    private void runFilterTask(boolean aScaled)
    {
        try
        {
            if (!processing)
            {
                progressDialog.show();
                if (aScaled)
                {
                    new ApplyFilterTask().execute("");
                    return;
                }
                new PreviewTask().execute("");
            }
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Shows hint aIndex (0 to 3) the first time only, by clearing its flag.
     */
    private void showTip(int aIndex)
    {
        if (buttonEnabled[aIndex])
        {
            buttonEnabled[aIndex] = false;
            showSimpleMessage(getResources(), FilterHelper.getHintMessage(aIndex));
        }
    }

    /**
     * Inserts a copy of the clipboard as a new layer, so the clipboard survives when the layer's
     * bitmaps are recycled.
     */
    private void pasteBitmap()
    {
        Bitmap lBitmap = copiedBitmap;
        if (lBitmap != null)
        {
            insertImage(BitmapUtils.copyBitmap(lBitmap), -1);
        }
    }

    private void showError(Exception e)
    {
        getString(R.string.error_unexpected);
        if (e != null)
        {
            e.getMessage();
        }
    }

    /**
     * Writes aBitmap with compressFormat at quality 100 and returns its file Uri, or null on
     * failure. aTemp true marks a share: it gets a new file each time and leaves hasEdits
     * unchanged on success, while a normal save clears hasEdits. The media scanner broadcast makes
     * the file visible to gallery apps.
     */
    private Uri saveBitmap(Bitmap aBitmap, boolean aTemp)
    {
        FileOutputStream lStream = null;
        File lFile;
        try
        {
            lFile = prepareOutputFile(aTemp, "", compressFormat);
            lStream = new FileOutputStream(lFile);
        }
        catch (Exception e)
        {
            showError(e);
            StreamUtils.closeQuietly(lStream);
            if (aTemp)
            {
                hasEdits = false;
            }
            compressFormat = ImageFileHelper.DEFAULT_FORMAT;
            return null;
        }
        try
        {
            aBitmap.compress(compressFormat, 100, lStream);
            if (!aTemp)
            {
                hasEdits = false;
            }
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(lFile)));
            compressFormat = ImageFileHelper.DEFAULT_FORMAT;
            Uri lUri = Uri.fromFile(lFile);
            StreamUtils.closeQuietly(lStream);
            return lUri;
        }
        catch (Exception e)
        {
            Log.e("Error.....123432", e.toString());
            showError(e);
            StreamUtils.closeQuietly(lStream);
            if (!aTemp)
            {
                hasEdits = false;
            }
            compressFormat = ImageFileHelper.DEFAULT_FORMAT;
            return null;
        }
        catch (Throwable e)
        {
            StreamUtils.closeQuietly(lStream);
            e.printStackTrace();
            return null;
        }
    }

    private void runExportTask()
    {
        try
        {
            progressDialog.show();
            new ExportTask().execute("");
        }
        catch (Exception e)
        {
            Log.e("Error.....99999", e.toString());
        }
    }

    /**
     * Copies the body of aUrl into aStream one byte at a time through 8 KB buffers, returning
     * false on an IOException while connecting or reading. The connection is disconnected and both
     * streams are closed in every case. An error while closing the output is swallowed, while an
     * error closing the input is thrown.
     */
    private boolean downloadToStream(String aUrl, OutputStream aStream) throws IOException
    {
        HttpURLConnection lConnection = null;
        BufferedInputStream lInput = null;
        BufferedOutputStream lOutput = null;
        try
        {
            lConnection = (HttpURLConnection) new URL(aUrl).openConnection();
            lInput = new BufferedInputStream(lConnection.getInputStream(), 8192);
            lOutput = new BufferedOutputStream(aStream, 8192);
            int lByte;
            while ((lByte = lInput.read()) != -1)
            {
                lOutput.write(lByte);
            }
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            if (lConnection != null)
            {
                lConnection.disconnect();
            }
            if (lOutput != null)
            {
                try
                {
                    lOutput.close();
                }
                catch (IOException e)
                {
                }
            }
            if (lInput != null)
            {
                lInput.close();
            }
        }
    }

    /**
     * Shows the uncommitted preview when one exists, and otherwise the committed image.
     */
    private void refreshImage(boolean aFit)
    {
        try
        {
            Bitmap lBitmap = EditorState.sourceBitmap;
            if (lBitmap != null)
            {
                showBitmapFor(lBitmap, aFit);
            }
            else
            {
                showBitmapFor(currentBitmap(), aFit);
            }
            updateButtonVisibility();
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * True only for new image, canvas size, resize and image fill, and only when no layer is
     * inserted. These types run through ApplyFilterTask because they change the canvas itself.
     */
    private boolean canApplyFileEffect()
    {
        if (currentFilter == null || insertedImage != null)
        {
            return false;
        }
        return currentFilter.effectType == BaseEffect.EffectType.FileNew
                        || currentFilter.effectType == BaseEffect.EffectType.CanvasSize
                        || currentFilter.effectType == BaseEffect.EffectType.Resize
                        || currentFilter.effectType == BaseEffect.EffectType.ImageFill;
    }

    /**
     * Copies effectPanel's values into the inline panel's widgets, the reverse of onOkClicked.
     * Each list loop stops at the first -1 index.
     */
    private void refreshControls()
    {
        BaseEffect lPanel = effectPanel;
        if (lPanel != null)
        {
            ColorPaletteView lPalette = paletteView;
            if (lPalette != null)
            {
                ColorParam[] lPaletteColors = lPanel.colorPalette;
                if (lPaletteColors != null && lPaletteColors.length > 0 && lPanel.paletteHidden == false)
                {
                    lPalette.setColors(lPanel.getPaletteColors(-1));
                    paletteView.invalidate();
                }
            }
            for (int i = 0; i < 5; ++i)
            {
                if (pipetteIndices[i] == -1)
                {
                    break;
                }
                ColorParam lSource = effectPanel.colorParams[pipetteIndices[i]];
                if (lSource != null && colorButtons[i] != null)
                {
                    colorButtons[i].setButtonColor(lSource.getColor());
                }
            }
            for (int i = 0; i < 5; ++i)
            {
                if (checkBoxIndices[i] == -1)
                {
                    break;
                }
                BooleanParam lSource = effectPanel.boolParams[checkBoxIndices[i]];
                if (lSource != null && checkBoxes[i] != null)
                {
                    checkBoxes[i].setChecked(lSource.value);
                }
            }
            for (int i = 0; i < 1; ++i)
            {
                TextParameter lSource = effectPanel.textParams[i];
                if (lSource != null && textFields[i] != null)
                {
                    String lText = lSource.getText();
                    // The speech bubble placeholder text is shown as an empty field, so the user
                    // types fresh text.
                    if (lText.equals(SpeechBubbleOverlay.DEFAULT_TEXT))
                    {
                        lText = "";
                    }
                    textFields[i].setText(lText);
                }
            }
            for (int i = 0; i < 4; ++i)
            {
                if (sliderIndices[i] == -1)
                {
                    break;
                }
                IntParam lSource = effectPanel.intParams[sliderIndices[i]];
                if (lSource != null && sliderLabelViews[i] != null && sliderBars[i] != null)
                {
                    sliderUnits[i] = lSource.getLabel();
                    sliderLabels[i] = lSource.getSuffix();
                    // Slider progress is offset by the minimum: a value of 10 with a minimum of
                    // -50 gives progress 60.
                    sliderMinValues[i] = lSource.getMin();
                    int lValue = lSource.getValue();
                    sliderLabelViews[i].setText(sliderUnits[i] + " " + lValue + sliderLabels[i]);
                    sliderBars[i].setProgress(lValue - sliderMinValues[i]);
                }
            }
            // These are strictly spinners.
            for (int i = 0; i < 2; ++i)
            {
                ChoiceParam lSource = effectPanel.choiceParams[i];
                if (lSource != null && lSource.hidden == false && spinnersB[i] != null)
                {
                    spinnersB[i].setSelection(lSource.getSelectedIndex());
                }
            }
            refreshSliders();
        }
        // Squaring and then taking the root gives the absolute value, so a negative size from a
        // left-hand Holga effect shows as a positive slider position; -40 becomes 40.
        int sizeValue = (int) Math.sqrt(currentFilter.intParams[0].getValue() * currentFilter.intParams[0].getValue());
        progressSeekBar.setProgress(sizeValue);
    }

    /**
     * Mirrors the bitmap left to right: preScale(-1, 1) flips the x axis, and createBitmap returns
     * a new bitmap.
     */
    public static Bitmap flipHorizontal(Bitmap aBitmap)
    {
        Matrix lMatrix = new Matrix();
        lMatrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(aBitmap, 0, 0, aBitmap.getWidth(), aBitmap.getHeight(), lMatrix, true);
    }

    /**
     * Saves the preview if there is one, otherwise the committed image, as a fresh file and offers
     * it to other apps through a chooser. The MIME type uses the format read before saving,
     * because saveBitmap resets compressFormat.
     */
    private void shareImage()
    {
        try
        {
            Bitmap.CompressFormat lFormat = compressFormat;
            Bitmap lSource = EditorState.sourceBitmap;
            if ((EditorState.shareUri = prepareShareUri(lSource == null ? currentBitmap() : lSource, true)) != null)
            {
                Intent lIntent = new Intent("android.intent.action.SEND");
                lIntent.setType("image/" + ImageFileHelper.getFileExtension(lFormat));
                lIntent.putExtra("android.intent.extra.STREAM", EditorState.shareUri);
                startActivity(Intent.createChooser(lIntent, null));
            }
        }
        catch (Exception e)
        {
            Log.e("Error.....88888", e.toString());
            showError(e);
        }
    }

    /**
     * Finishes this screen, telling the caller that a pipette pick was asked for. PARAMETERS is
     * PIPETTE, COLOR_INDEX is the chosen index and IS_PALETTE tells a palette entry from a color
     * button. The parameter branch of onActivityResult reads these fields back.
     */
    private void returnPipetteResult(boolean aPalette)
    {
        Intent lIntent = new Intent();
        lIntent.putExtra("PARAMETERS", "PIPETTE");
        lIntent.putExtra("COLOR_INDEX", selectedColorIndex);
        lIntent.putExtra("IS_PALETTE", aPalette);
        setResult(RESULT_OK, lIntent);
        finish();
    }

    /**
     * Save starts the export; Blend and Overlay switch between their two option layouts through
     * onClick.
     */
    private void setupSaveButton()
    {
        saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                runExportTask();
            }
        });

        btnBlend = (Button) findViewById(R.id.btnBlend);
        btnOverlay = (Button) findViewById(R.id.btnOverlay);

        layoutBlend = (LinearLayout) findViewById(R.id.layoutBlend);
        layoutOverlay = (LinearLayout) findViewById(R.id.layoutOverlay);

        btnBlend.setOnClickListener(this);
        btnOverlay.setOnClickListener(this);
    }

    /**
     * Opens EditorActivity with request code 1000. onActivityResult finishes this screen when it
     * returns result code 2 or 323.
     */
    private void openEditor(boolean aShown)
    {
        Intent lIntent = new Intent(this, EditorActivity.class);
        lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(lIntent, 1000);
    }

    /**
     * Central dispatch for an effect type. File, camera, copy, paste, save and share types run
     * their action directly. Other types first cache the current effect's settings. Layered types
     * then go to openTextEffect, flips without a layer commit at once, and the rest create a new
     * effect seeded from the cache and the carried threshold and contrast.
     */
    private void selectEffect(BaseEffect.EffectType aEffectType)
    {
        randomButton.setVisibility(View.VISIBLE);
        try
        {
            BaseEffect.EffectType lOldType = currentFilter == null ? BaseEffect.EffectType.None : currentFilter.effectType;
            Log.e("effectType;;;;;;;;", "" + aEffectType);
            if (aEffectType == BaseEffect.EffectType.FileInsert)
            {
                // Choosing Insert Image again while it is current opens its settings instead of
                // the picker. The first time, the gallery opens with request code 6.
                if (aEffectType == lOldType)
                {
                    applyEffectFilter();
                }
                else
                {
                    openInsertPicker(6);
                }
            }
            else if (aEffectType == BaseEffect.EffectType.Selection)
            {
                // With a selection already active, the selection's settings open; otherwise a new
                // selection starts.
                if (editState.isSelection() && selectionFilter != null)
                {
                    openSelectionEditor();
                }
                else
                {
                    startSelection(true);
                }
            }
            else if (aEffectType == BaseEffect.EffectType.FileOpen)
            {
                openFileChooser();
            }
            else if (aEffectType == BaseEffect.EffectType.FileSave)
            {
                showPaidFeatureDialog(true);
            }
            else if (aEffectType == BaseEffect.EffectType.EditCopy)
            {
                copySelection();
            }
            else if (aEffectType == BaseEffect.EffectType.EditPaste)
            {
                pasteBitmap();
            }
            else if (aEffectType == BaseEffect.EffectType.FileCamera)
            {
                launchCamera(2);
            }
            else if (aEffectType == BaseEffect.EffectType.FileCameraInsert)
            {
                launchCamera(7);
            }
            else if (aEffectType == BaseEffect.EffectType.FileOpenFromURL)
            {
                openUrlDialog();
            }
            else if (aEffectType == BaseEffect.EffectType.FileShare)
            {
                boolean lShare = prefs.getBoolean("bool", false);
                showPaidFeatureDialog(false);
            }
            else
            {
                if (aEffectType == BaseEffect.EffectType.ClipArt1 || aEffectType == BaseEffect.EffectType.Shape1)
                {
                    setViewsVisible(aEffectType == BaseEffect.EffectType.ClipArt1, new int[]{});
                }
                storeCurrentFilter();
                if (BaseEffect.isLayered(aEffectType))
                {
                    openTextEffect(aEffectType, lOldType);
                }
                else if (insertedImage == null && (aEffectType == BaseEffect.EffectType.FlipHorizontal || aEffectType == BaseEffect.EffectType.FlipVertical))
                {
                    currentFilter = createFilter(aEffectType, currentBitmap());
                    runFilterTask(true);
                }
                else
                {
                    Log.e("elseeeeeeeeeeeeee", "Clipart");
                    currentFilter = createFilter(aEffectType, currentBitmap());
                    if (currentFilter != null)
                    {
                        Log.e("aaaaaaaaaaaaa", "........");
                        restoreFilterParams();
                        currentFilter.setThreshold(threshold);
                        currentFilter.setContrast(contrastLevel);

                        // Resize and canvas size start from the current width and height, so their
                        // settings open at the image's real dimensions.
                        if (currentFilter.effectType == BaseEffect.EffectType.Resize)
                        {
                            currentFilter.intParams[0].setValue(currentBitmap().getWidth());
                            currentFilter.intParams[1].setValue(currentBitmap().getHeight());
                        }
                        else if (currentFilter.effectType == BaseEffect.EffectType.CanvasSize)
                        {
                            currentFilter.intParams[0].setValue(currentBitmap().getWidth());
                            currentFilter.intParams[1].setValue(currentBitmap().getHeight());
                        }

                        // A newly chosen type is applied straight away. Choosing the same type
                        // again, or a canvas operation, opens its settings instead. The exception
                        // is a changed selection area, in which case the effect is reapplied to
                        // the new area.
                        if (lOldType != currentFilter.effectType && FilterHelper.isCanvasOperation(currentFilter) == false)
                        {
                            Log.e("bbbbbbbbb", "........");
                            applyCurrentFilter();
                        }
                        else
                        {
                            if (editState.isSelection() && selectionFilter != null && selectionFilter.isSelectionChanged())
                            {
                                Log.e("cccccccccc", "........");
                                applyCurrentFilter();
                                return;
                            }
                            applyEffectFilter();
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            showError(e);
        }
    }

    /**
     * Starts or restyles a text-like layer. While a speech bubble is current, its inner text style
     * is edited through request 13 instead of adding a layer. Otherwise the editor enters OBJECT
     * mode, a new effect is made from the cached Text settings, and the style flags for
     * aEffectType are set.
     */
    private void openTextEffect(BaseEffect.EffectType aEffectType, BaseEffect.EffectType prevEffectType)
    {
        textEffectSelected = true;
        int image = new Random().nextInt(3) + 1;
        if (image == 2)
        {
            boolean lShare = prefs.getBoolean("bool", false);
        }

        try
        {
            if (currentFilter != null && currentFilter.isSpeechBubble())
            {
                TextEffect lStyle = ((SpeechBubbleOverlay) currentFilter).textEffect;
                applyTextFlags(lStyle, aEffectType);
                Intent lIntent = new Intent(self, ParametersActivity.class);
                lIntent.putExtra("EFFECT_TYPE", aEffectType);
                lIntent.putExtra("PARAMETERS", lStyle.getParametersString());
                startActivityForResult(lIntent, 13);
                return;
            }

            editState.mode = EditMode.OBJECT;
            pendingEffectType = aEffectType;
            BaseEffect lFilter = createFilter(aEffectType, currentBitmap());
            currentFilter = lFilter;
            if (lFilter == null)
            {
                return;
            }

            // Choosing the same type again restyles the object already held by the ToolsView and
            // opens its settings.
            if (prevEffectType == aEffectType)
            {
                currentFilter = toolsView.getPathBase();
                applyTextFlags((TextEffect) currentFilter, aEffectType);
                applyEffectFilter();
                return;
            }

            lFilter.parseParameters(pref_params.get(BaseEffect.EffectType.Text));
            // Switching from one layered type to another restyles the new effect and opens its
            // settings without resetting the view.
            if (BaseEffect.isLayered(prevEffectType))
            {
                applyTextFlags((TextEffect) currentFilter, aEffectType);
                applyEffectFilter();
                return;
            }
            // Coming from a non-layered effect, the view is refit and reset before the new object
            // is placed.
            showBitmapFor(currentBitmap(), true);
            applyTextFlags((TextEffect) currentFilter, aEffectType);
            toolsView.resetState();
            toolsView.setTarget(currentFilter, true, BaseEffect.EffectType.Text);
        }
        catch (Exception e)
        {
            Log.e("Error....Text", e.toString());
            showError(e);
        }
    }

    /**
     * Stores aBitmap in SavedState.savedBitmap for EditorActivity, then opens that screen from the
     * interstitial callback, whether or not an ad was shown.
     */
    public void showAdThenOpenEditor(Context aContext, Bitmap aBitmap)
    {
        SavedState.savedBitmap = aBitmap;
        ColorMainActivity lActivity = this;
        AdsManager.showInterstitialWithFlag(this, false, lShown -> lActivity.openEditor(lShown));
    }

    /**
     * Handles Done (aDone true, from the back button) and Cancel. A mode with nothing left to keep
     * sets lReset, which clears the effect, selection, layer and preview and returns to DEFAULT.
     * An edit of the inserted image is shown as a layer again. A changed layer is restored on
     * cancel, and cancelling an applied selection effect keeps the selection but drops its
     * preview.
     */
    public void resetEditState(boolean aDone)
    {
        boolean lReset = false;
        // INSERTED_IMAGE with no layer cannot continue, whatever the action.
        if (editState.mode == EditMode.INSERTED_IMAGE && insertedImage == null)
        {
            editState.mode = EditMode.DEFAULT;
            lReset = true;
        }
        else if (aDone)
        {
            if (editState.mode == EditMode.EDIT_IMAGE)
            {
                lReset = true;
            }
            else if (editState.mode == EditMode.EDIT_INSERTED_IMAGE)
            {
                commitInsertedImage();
                refreshView();
            }
        }
        else
        {
            if (editState.mode == EditMode.EDIT_INSERTED_IMAGE)
            {
                // Just show the inserted image.
                commitInsertedImage();
                refreshView();
            }
            else if (editState.mode == EditMode.EDIT_IMAGE)
            {
                // Cancel while the image is being moved does not reset.
                boolean lTranslating = toolsView.isTranslating();
                if (lTranslating == false)
                {
                    lReset = true;
                }
            }
            else if (editState.mode == EditMode.INSERTED_IMAGE)
            {
                // On cancel, a layer changed by an effect is put back to its backup, and an
                // unchanged layer is removed.
                if (insertedImage.dirty)
                {
                    // User cancel performed on the inserted image, restore...
                    insertedImage.restore();
                }
                else
                {
                    lReset = true;
                }
            }
            else if (editState.mode == EditMode.EFFECT_APPLIED_SELECTION)
            {
                // The selection effect's preview is dropped and the mode goes back to
                // DEFAULT_SELECTION, so the selection stays available for another effect.
                if (EditorState.sourceBitmap != null)
                {
                    EditorState.sourceBitmap = BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
                    refreshView();
                }
                // user discarded current selection.. take a new selection..
                editState.mode = EditMode.DEFAULT_SELECTION;
            }
            else
            {
                lReset = true;
            }
        }
        if (lReset)
        {
            editState.mode = EditMode.DEFAULT;
            currentFilter = null;
            selectionFilter = null;
            releaseInsertedImage();
            if (EditorState.sourceBitmap != null)
            {
                EditorState.sourceBitmap = BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
                refreshView();
            }
            toolsView.editMode = BaseEffect.EffectType.None;
        }
        updateButtonVisibility();
    }

    /**
     * Shows an alert titled aAppName with aTitle as the message, using the info icon unless
     * aDrawable is given.
     */
    public void showMessageDialog(Resources aResources, String aAppName, String aTitle, Drawable aDrawable)
    {
        AlertDialog.Builder lBuilder = new AlertDialog.Builder(this);
        if (aDrawable == null)
        {
            lBuilder.setIcon(aResources.getDrawable(R.drawable.info_icon));
        }
        else
        {
            lBuilder.setIcon(aDrawable);
        }
        lBuilder.setTitle(aAppName);
        lBuilder.setMessage(aTitle);
        lBuilder.setPositiveButton("Ok", new OkClickListener());
        AlertDialog lDialog = lBuilder.create();
        lDialog.show();
    }

    /**
     * Dispatches results by request code: 1000 from EditorActivity, 3 and 8 for the current
     * effect's settings, and 9, 11 and 13 for selection, layer and speech bubble text. 6 and 7
     * bring pictures to insert, and 4, 5, 12 and 15 come from other screens. Codes 1 and 2 serve
     * both the color picker and the picture sources, so such a result is checked by the color
     * branch and then by the picture branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000)
        {
            // Result codes 2 and 323 from EditorActivity are passed up to this screen's caller and
            // this screen finishes; 323 also forwards isCategory.
            if (resultCode == 2)
            {
                setResult(2);
                finish();
                return;
            }
            if (resultCode == 323)
            {
                Intent lResult = new Intent();
                lResult.putExtra("isShare", true);
                lResult.putExtra("isCategory", data.getIntExtra("isCategory", 0));
                setResult(323, lResult);
                finish();
                return;
            }
        }
        randomButton.setVisibility(View.VISIBLE);
        Log.e("requestCode:", "" + requestCode);
        Log.e("resultCode:", "" + resultCode);
        // A gallery pick that returns no data, or a cancelled camera, clears the image.
        if (requestCode == 1 && data == null)
        {
            clearImage();
        }
        if (requestCode == 2 && resultCode == 0)
        {
            Log.e("Camera......null", "" + (data == null));
            clearImage();
        }
        if (resultCode == RESULT_OK && data != null)
        {
            String lPipette = data.getStringExtra("PIPETTE");
            // A color result updates the chosen button. If the picker asked for the pipette
            // instead, returnPipetteResult finishes this screen.
            if (requestCode == colorPickRequest && selectedColorIndex >= 0 && selectedColorIndex < colorButtons.length)
            {
                if ("YES".equals(lPipette))
                {
                    returnPipetteResult(false);
                }
                else
                {
                    colorButtons[selectedColorIndex].setButtonColor(data.getIntExtra("COLOR", colorButtons[selectedColorIndex].getButtonColor()));
                }
            }
            else if (requestCode == paletteRequest && paletteView != null)
            {
                if ("YES".equals(lPipette))
                {
                    returnPipetteResult(true);
                    return;
                }
                paletteView.setColorAt(selectedColorIndex, data.getIntExtra("COLOR", paletteView.getColorAt(selectedColorIndex)));
                paletteView.invalidate();
            }
        }
        // Any result other than RESULT_OK hides the size slider and stops here, after the color
        // branch above has run.
        if (resultCode != RESULT_OK)
        {
            seekbarLayout.animate().alpha(0);
            seekbarLayout.setVisibility(View.GONE);
            return;
        }
        // Request 5 returns a format choice, then runs the save or share that was asked for.
        if (requestCode == 5)
        {
            compressFormat = ImageFileHelper.DEFAULT_FORMAT;
            if (data != null)
            {
                String lFormat = data.getStringExtra("COMPRESSFORMAT");
                if (lFormat != null && lFormat.equalsIgnoreCase("jpg"))
                {
                    compressFormat = Bitmap.CompressFormat.JPEG;
                }
                else
                {
                    compressFormat = Bitmap.CompressFormat.JPEG;
                }
                if (saveRequested)
                {
                    runExportTask();
                }
                else
                {
                    shareImage();
                }
            }
        }
        else if (requestCode == 9)
        {
            if (data == null)
            {
                return;
            }
            // Selection settings are parsed, and the existing selection is refreshed through
            // startSelection(false).
            SelectionEffect lSelection = selectionFilter;
            if (lSelection != null)
            {
                lSelection.parseParameters(data.getStringExtra("PARAMETERS"));
                startSelection(false);
            }
        }
        else if (requestCode == 15)
        {
            if (data != null)
            {
                int lAction = data.getIntExtra("ACTION", 0);
                if (lAction == 1)
                {
                    openFileChooser();
                }
                else if (lAction == 2)
                {
                    launchCamera(2);
                }
            }
        }
        else if (requestCode == 12)
        {
            if (data != null)
            {
                // Blend engine settings are parsed, and the current effect is reapplied through
                // it.
                BaseEffect lEngine = blendEngine;
                if (lEngine != null)
                {
                    lEngine.parseParameters(data.getStringExtra("PARAMETERS"));
                    applyCurrentFilter();
                }
            }
        }
        else if (requestCode == 11)
        {
            Log.e("2222222", ".................");
            if (data != null)
            {
                // Layer settings are parsed, and the view is redrawn without re-rendering the
                // image.
                insertedImage.parseParameters(data.getStringExtra("PARAMETERS"));
                toolsView.invalidate();
            }
        }
        else if (requestCode == 13)
        {
            if (data != null)
            {
                ((SpeechBubbleOverlay) currentFilter).textEffect.parseParameters(data.getStringExtra("PARAMETERS"));
                toolsView.invalidate();
            }
        }
        else if (requestCode == 5)
        {
            progressDialog.show();
            downloadUrl = data.getStringExtra("URL");
            new DownloadImageTask().execute("");
        }
        else if (requestCode == 4)
        {
            // Request 4 commits EditorState.editedBitmap as the new image, with the old one kept
            // for undo.
            showBitmap(EditorState.editedBitmap);
        }
        else if (requestCode != 3 && requestCode != 8)
        {
            // Picture sources: 1 and 6 come from the gallery with the file path under "path", and
            // 2 and 7 come from the camera file recorded in cameraPath.
            if (requestCode == 1 || requestCode == 6 || requestCode == 2 || requestCode == 7)
            {
                Log.e("4444444", ".................");
                String lPath;
                if (requestCode != 1 && requestCode != 6)
                {
                    if (requestCode == 2 || requestCode == 7)
                    {
                        Log.e("6666666", ".................");
                        lPath = null;
                        try
                        {
                            lPath = EditorState.cameraPath;
                            if (lPath == null)
                            {
                                clearImage();
                            }
                            else if (lPath.startsWith("file:"))
                            {
                                // The camera path is stored as a URI string; the loader expects a plain path.
                                lPath = lPath.substring(5);
                            }
                        }
                        catch (Exception e)
                        {
                            Log.e("Errorrrr", "" + (EditorState.cameraPath == null));
                        }
                    }
                    else
                    {
                        lPath = null;
                    }
                }
                else
                {
                    Log.e("5555555", ".................");
                    if (data != null && data.getStringExtra("path") != null)
                    {
                        lPath = new File(data.getStringExtra("path")).getAbsolutePath();
                    }
                    else
                    {
                        lPath = null;
                    }
                }
                if (lPath == null)
                {
                    Log.e("7777777777", ".................");
                    return;
                }
                // Codes 1 and 2 replace the main image, while 6 and 7 insert the picture as a
                // layer.
                if (requestCode != 6 && requestCode != 7)
                {
                    if (loadImage(lPath))
                    {
                        Log.e(">>>>>>>>>>>>>>>>>>>>", "<<<<<<<<<<<<<<<<<");
                        Log.e("999999999", ".................");
                        // The loaded path is remembered as the original for ReloadTask, the
                        // previous saved output is deleted, and cached effect settings are cleared
                        // for the new picture.
                        EditorState.tempPath = lPath;
                        try
                        {
                            if (EditorState.currentPath != null)
                            {
                                ImageFileHelper.deleteFile(Uri.fromFile(new File(EditorState.currentPath)));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        pref_params.clear();
                        // An active effect brush or color accent is dropped together with its
                        // sub-effect, and the menu returns to back.
                        if (currentFilter != null && currentFilter.effectType != BaseEffect.EffectType.Collage
                                        && (currentFilter.effectType == BaseEffect.EffectType.Effectbrush
                                        || currentFilter.effectType == BaseEffect.EffectType.ColorAccent))
                        {
                            effectBrushFilter = null;
                            savedEffect = null;
                            selectButton(R.id.ButtonBack);
                            selectButton(R.id.ButtonBack);
                        }
                        refreshImage(true);
                    }
                }
                else
                {
                    Log.e("88888888", ".................");
                    insertImage(loadBitmap(lPath), -1);
                    Log.e("<<<<<<<<<<<", ">>>>>>>>>>>>>");
                }
            }
        }
        else if (data != null && currentFilter != null)
        {
            String lParams = data.getStringExtra("PARAMETERS");
            // A PIPETTE answer from the parameter screen stores which color slot to fill, and
            // openEffectParameters writes the sampled color there next time. Hint 2 is shown once.
            if (lParams.equals("PIPETTE"))
            {
                int lIndex = data.getIntExtra("COLOR_INDEX", -1);
                editState.paramIndex = lIndex;
                editState.isPalette = data.getBooleanExtra("IS_PALETTE", false);
                if (lIndex != -1)
                {
                    showTip(2);
                }
            }
            else
            {
                // Settings for the effect brush sub-effect are parsed into a fresh sub-effect
                // taken from the second choice and cached under its own type. Otherwise they go
                // into currentFilter. Either way, the new threshold and contrast are kept for
                // later effects.
                if (parametersOnly && currentFilter.effectType == BaseEffect.EffectType.Effectbrush)
                {
                    BaseEffect lFilter = currentFilter.getChoiceEffect(currentFilter.choiceParams[1].getSelectedIndex());
                    effectBrushFilter = lFilter;
                    if (lFilter != null)
                    {
                        lFilter.parseParameters(lParams);
                        threshold = effectBrushFilter.getThreshold(threshold);
                        contrastLevel = effectBrushFilter.getContrast(contrastLevel);
                        storeFilterParams(effectBrushFilter);
                    }
                }
                else
                {
                    Log.e("3333333", ".................");
                    currentFilter.parseParameters(lParams);
                    threshold = currentFilter.getThreshold(threshold);
                    contrastLevel = currentFilter.getContrast(contrastLevel);
                    storeCurrentFilter();
                }
                applyCurrentFilter();
            }
        }
        // The size slider is synced to the absolute value of the first int parameter.
        if (currentFilter != null)
        {
            int sizeValue = (int) Math.sqrt(currentFilter.intParams[0].getValue() * currentFilter.intParams[0].getValue());
            progressSeekBar.setProgress(sizeValue);
        }
    }

    /**
     * Back shows the exit dialog. Choosing exit shows an interstitial and then finishes, whether
     * or not an ad was shown.
     */
    @Override
    public void onBackPressed()
    {
        new ExitDialogBuilder().with(this).setCallback(new ActionCallback()
        {
            private void finishAfterAd(boolean aShown)
            {
                ColorMainActivity.this.finish();
            }

            @Override
            public void onCancel()
            {
            }

            @Override
            public void onDismiss()
            {
            }

            @Override
            public void onExit()
            {
                AdsManager.showInterstitialWithFlag(ColorMainActivity.this, true, lShown -> finishAfterAd(lShown));
            }
        }).show();
    }

    /**
     * Cancel hides the size slider, clears the active filter view and runs resetEditState(false).
     */
    public void onCancelClicked(View view)
    {
        seekbarLayout.animate()
                        .alpha(0)
                        .setDuration(500)
                        .translationY(0);
        seekbarLayout.setVisibility(View.GONE);
        EditorState.activeView = null;
        new FilterClearTask().execute("");
        resetEditState(false);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.btnBlend)
        {
            layoutBlend.setVisibility(View.VISIBLE);
            layoutOverlay.setVisibility(View.GONE);
        }
        else if (id == R.id.btnOverlay)
        {
            layoutBlend.setVisibility(View.GONE);
            layoutOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the label or button of color slots 1 to 5 to indexes 0 to 4 (slot 3 uses
     * paletteRequest, which is 2). It then opens ColorPickerActivity with request code 1 for that
     * button's color.
     */
    public void onColorClicked(View aView)
    {
        int lId = aView.getId();
        selectedColorIndex = -1;
        if (lId == R.id.textviewcolor1 || lId == R.id.buttoncolor1)
        {
            selectedColorIndex = 0;
        }
        else if (lId == R.id.textviewcolor2 || lId == R.id.buttoncolor2)
        {
            selectedColorIndex = 1;
        }
        else if (lId == R.id.textviewcolor3 || lId == R.id.buttoncolor3)
        {
            selectedColorIndex = paletteRequest;
        }
        else if (lId == R.id.textviewcolor4 || lId == R.id.buttoncolor4)
        {
            selectedColorIndex = 3;
        }
        else if (lId == R.id.textviewcolor5 || lId == R.id.buttoncolor5)
        {
            selectedColorIndex = 4;
        }
        if (selectedColorIndex >= 0 && colorButtons[selectedColorIndex] != null)
        {
            Intent lIntent = new Intent(this, ColorPickerActivity.class);
            lIntent.putExtra("COLOR", colorButtons[selectedColorIndex].getButtonColor());
            startActivityForResult(lIntent, 1);
        }
    }

    /**
     * Finishes with PARAMETERS set to WARHOL_COLORS, handing the choice back to the caller.
     */
    public void onColorsClicked(View aView)
    {
        Intent lIntent = new Intent();
        lIntent.putExtra("PARAMETERS", "WARHOL_COLORS");
        setResult(RESULT_OK, lIntent);
        finish();
    }

    /**
     * Builds the screen, restores saved state and chooses the starting image. Widgets and the
     * ToolsView are found before any image is shown. After the saved paths are tried,
     * openDefaultImage runs only when nothing has loaded. needsDefaultImage is set last, so later
     * calls to currentBitmap fall back to a white image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_colorblender);
        AdsManager.showBanner((RelativeLayout) findViewById(R.id.ad_container));
        setupSaveButton();
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar.setTitle("Blend");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        try
        {
            // "bool" is true once the current date is on or after the fixed date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date strDate1 = sdf.parse("3/4/2017");
            Calendar c = Calendar.getInstance();
            String currentTime = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
            Date currentDate = sdf.parse(currentTime);

            if (strDate1.compareTo(currentDate) <= 0)
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", true);
                editor.apply();
            }
            else
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("bool", false);
                editor.apply();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.themeDarkColor));

        buttonsBar = (RelativeLayout) findViewById(R.id.buttons);
        paramsLayout = (RelativeLayout) findViewById(R.id.paramsLayout);
        paramsScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        toolsView = (ToolsView) findViewById(R.id.ToolsViewMain);

        // The ToolsView shares this editState, so modes set in this class are seen there.
        toolsView.state = editState;

        toolsView.setSingleTapListener(new SingleTapHandler());
        toolsView.setOpenPictureListener(new OpenPictureHandler());
        toolsView.setActionUpListener(new ActionUpHandler());

        cancelButton = (CircularButton) findViewById(R.id.ButtonCancel);
        doneButton = (CircularButton) findViewById(R.id.ButtonDone);
        settingsButton = (CircularButton) findViewById(R.id.ButtonSettings);
        collageButton = (CircularButton) findViewById(R.id.ButtonCollage2);
        undoButton = (CircularButton) findViewById(R.id.ButtonUndo);
        redoButton = (CircularButton) findViewById(R.id.ButtonRedo);
        zoomInButton = (CircularButton) findViewById(R.id.ButtonZoomIn);
        zoomOutButton = (CircularButton) findViewById(R.id.ButtonZoomOut);
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_alert);
        // The user cannot dismiss the progress dialog; the tasks that show it dismiss it in
        // onPostExecute.
        progressDialog.setCancelable(false);
        progressDialog.dismiss();
        fileOpenLayout = (RelativeLayout) findViewById(R.id.filterFileOpen2);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        topLayout = (RelativeLayout) findViewById(R.id.TopLayout);

        buttonsLayout = (LinearLayout) findViewById(R.id.LayoutButtons);
        randomButton = (CircularButton) findViewById(R.id.ButtonRandom2);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.resize_w32);
        scratchPoint = new PointF();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        BaseEffect.EffectType lType = BaseEffect.EffectType.None;
        if (currentBitmap() == null)
        {
            clearImage();
        }
        // All four hints start enabled, so each is shown once.
        for (int i = 0; i < buttonEnabled.length; i++)
        {
            buttonEnabled[i] = true;
        }

        try
        {
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            // Unless the activity was launched by a typed VIEW intent, the saved effect, settings,
            // threshold, contrast, paths and menu button are restored, and an imagePath extra is
            // loaded.
            if (!Intent.ACTION_VIEW.equals(action) || type == null)
            {
                if (savedInstanceState != null)
                {
                    lType = (BaseEffect.EffectType) savedInstanceState.get("EFFECTTYPE");
                    pref_params = (HashMap<BaseEffect.EffectType, String>) savedInstanceState.getSerializable("EFFECTPARAMS");
                    threshold = savedInstanceState.getInt("THRESHOLD");
                    contrastLevel = savedInstanceState.getInt("CONTRAST");
                    EditorState.tempPath = savedInstanceState.getString("ORGIMG_URI");
                    EditorState.currentPath = savedInstanceState.getString("DSTIMG_URI");
                    selectedButton = savedInstanceState.getInt("BUTTONID");
                }
                try
                {
                    Bundle b = getIntent().getExtras();
                    if (b != null)
                    {
                        loadImage(b.getString("imagePath"));
                    }

                    updateButtonVisibility();
                    selectButton(selectedButton != -1 ? R.id.ButtonBack : selectedButton);
                    if (currentBitmap() != null)
                    {
                        showBitmapFor(currentBitmap(), true);
                    }
                    else
                    {
                        showBitmapFor(currentBitmap(), true);
                        if (lType != BaseEffect.EffectType.None)
                        {
                            selectEffect(lType);
                        }
                    }
                }
                catch (Exception e)
                {
                }
                needsDefaultImage = true;
            }
            // Both saved paths are tried, and each successful load replaces the last, so the
            // original at tempPath wins when both load. currentPath is then forgotten, so the next
            // save makes a new file.
            loadImage(EditorState.currentPath);
            loadImage(EditorState.tempPath);
            EditorState.currentPath = null;

            updateButtonVisibility();
            // The menu returns to back when a button was saved. Otherwise -1 goes through
            // selectButton, which hides the main buttons and the text styles.
            selectButton(selectedButton == -1 ? selectedButton : R.id.ButtonBack);
            if (currentBitmap() != null)
            {
                showBitmapFor(currentBitmap(), true);
                if (lType != BaseEffect.EffectType.None)
                {
                    selectEffect(lType);
                }
            }
            else
            {
                // With no image loaded, the newest saved picture or a blank one is opened.
                openDefaultImage();
                showBitmapFor(currentBitmap(), true);
            }
            if (EditorState.previewBitmap == EditorState.overlayBitmap)
            {
                openDefaultImage();
            }
            needsDefaultImage = true;
            Log.e("Back pressed:", "/////");
        }
        catch (Exception e)
        {
        }
        fileOpenLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.e("btn_fileopen", "btn_fileopen");
                openFileChooser();
            }
        });

        progressSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarSpacing);
        seekbarLayout = (LinearLayout) findViewById(R.id.seekbarSpacingLayout);
        seekbarLayout.animate()
                        .alpha(0)
                        .translationY(0);
        seekbarLayout.setVisibility(View.GONE);
        if (currentFilter != null)
        {
            int sizeValue = (int) Math.sqrt(currentFilter.intParams[0].getValue() * currentFilter.intParams[0].getValue());
            progressSeekBar.setProgress(sizeValue);
        }
        // The size slider acts when the thumb is released. Right-hand Holga effects take the
        // progress as it is and left-hand ones take its negative, and each reruns PreviewTask. For
        // an inserted picture, the value goes straight to the ToolsView.
        progressSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener()
        {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar)
            {
                // Insert Image shows the slider before a picture is picked; until then there is
                // no layer to size.
                if (currentFilter == null)
                {
                    return;
                }
                if (currentFilter.effectType == BaseEffect.EffectType.Holga2Right || currentFilter.effectType == BaseEffect.EffectType.Holga1Right)
                {
                    currentFilter.intParams[0].setValue(seekBar.getProgress());
                    new PreviewTask().execute("");
                }
                else if (currentFilter.effectType == BaseEffect.EffectType.Holga1Left || currentFilter.effectType == BaseEffect.EffectType.Holga2Left)
                {
                    currentFilter.intParams[0].setValue(-seekBar.getProgress());
                    new PreviewTask().execute("");
                }
                else if (currentFilter.effectType == BaseEffect.EffectType.FileInsert)
                {
                    currentFilter.intParams[0].setValue(seekBar.getProgress());
                    toolsView.setFilter(currentFilter);
                    toolsView.invalidate();
                }
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser)
            {
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar)
            {
            }
        });
    }

    /**
     * Releases the layer, preview, undo and clipboard bitmaps.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        releaseInsertedImage();
        BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
        BitmapUtils.recycleBitmap(undoBitmap);
        BitmapUtils.recycleBitmap(copiedBitmap);
    }

    /**
     * Done hides the slider and resets the panel flags, then commits through ApplyChangesTask
     * unless a task is running or no effect is chosen. Collage mode shows hint 3 first.
     */
    public void onDoneClicked(View aView)
    {
        try
        {
            int image = new Random().nextInt(3) + 1;
            if (image == 2)
            {
                boolean lShare = prefs.getBoolean("bool", false);
            }
            seekbarLayout.animate()
                            .alpha(0)
                            .setDuration(500)
                            .translationY(0);
            seekbarLayout.setVisibility(View.GONE);
            randomButton.setVisibility(View.GONE);
            EditorState.activeView = null;
            new FilterClearTask().execute("");
            panelVisible = false;
            paramsScroll.setVisibility(View.VISIBLE);
            pendingEffectEdit = false;
            textEffectSelected = false;
            if (!processing && currentFilter != null)
            {
                if (editState.mode == EditMode.COLLAGE)
                {
                    showTip(3);
                }
                progressDialog.show();
                new ApplyChangesTask(this).execute("");
                toolsView.invalidate();
            }
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Records the tapped filter view and its id in EditorState, enables hints and selects the
     * filter for that id.
     */
    public void onFilterClicked(View aView)
    {
        int image = new Random().nextInt(2) + 1;
        if (image == 2)
        {
            boolean lShare = prefs.getBoolean("bool", false);
        }
        EditorState.selectedIndex = aView.getId();
        EditorState.activeView = aView;
        new FilterClearTask().execute("");
        EditorState.hintsEnabled = true;
        selectFilter(aView.getId());
    }

    /**
     * Back goes up one menu level while the back button is visible, and otherwise shows the exit
     * dialog; the key is always consumed.
     */
    @Override
    public boolean onKeyDown(int aKeyCode, KeyEvent aEvent)
    {
        if (aKeyCode != KeyEvent.KEYCODE_BACK)
        {
            return super.onKeyDown(aKeyCode, aEvent);
        }
        View lBack = findViewById(R.id.ButtonBack);
        if (lBack != null && lBack.getVisibility() == View.VISIBLE)
        {
            handleMenuButton(R.id.ButtonBack);
        }
        else
        {
            onBackPressed();
        }
        return true;
    }

    /**
     * Pressing back while Done is shown first commits the pending edit through Done's click
     * handler, then switches the menu.
     */
    public void onMenuClicked(View aView)
    {
        if (aView.getId() == R.id.ButtonBack && findViewById(R.id.ButtonDone).isShown())
        {
            findViewById(R.id.ButtonDone).performClick();
        }
        handleMenuButton(aView.getId());
    }

    /**
     * Copies the inline panel's widgets into effectPanel, skipping hidden parameters and the
     * locked choice. The resulting settings string then goes through onActivityResult under
     * pendingRequestCode, as if ParametersActivity had returned it.
     */
    public void onOkClicked(View aView)
    {
        int image = new Random().nextInt(3) + 1;
        if (image == 2)
        {
            boolean lShare = prefs.getBoolean("bool", false);
        }
        randomButton.setVisibility(View.VISIBLE);
        try
        {
            BaseEffect lPanel = effectPanel;
            if (lPanel != null)
            {
                ColorPaletteView lPalette = paletteView;
                if (lPalette != null)
                {
                    ColorParam[] lPaletteColors = lPanel.colorPalette;
                    if (lPaletteColors != null && lPaletteColors.length > 0 && !lPanel.paletteHidden)
                    {
                        lPanel.setPaletteColors(lPalette.getColors());
                    }
                }
                for (int lI = 0; lI < 5; lI += colorPickRequest)
                {
                    if (pipetteIndices[lI] == -1)
                    {
                        break;
                    }
                    ColorParam lParam = effectPanel.colorParams[pipetteIndices[lI]];
                    if (lParam != null && !lParam.hidden && colorButtons[lI] != null)
                    {
                        lParam.setColor(colorButtons[lI].getButtonColor());
                    }
                }
                for (int lI = 0; lI < 5; lI += colorPickRequest)
                {
                    if (checkBoxIndices[lI] == -1)
                    {
                        break;
                    }
                    BooleanParam lParam = effectPanel.boolParams[checkBoxIndices[lI]];
                    if (lParam != null && !lParam.hidden && checkBoxes[lI] != null)
                    {
                        lParam.value = checkBoxes[lI].isChecked();
                    }
                }
                for (int lI = 0; lI < colorPickRequest; lI += colorPickRequest)
                {
                    TextParameter lParam = effectPanel.textParams[lI];
                    if (lParam != null && !lParam.hidden && textFields[lI] != null)
                    {
                        lParam.setText(textFields[lI].getText().toString());
                    }
                }
                // Slider values add the minimum back: progress 60 with a minimum of -50 gives 10.
                for (int lI = 0; lI < 4; lI += colorPickRequest)
                {
                    if (sliderIndices[lI] == -1)
                    {
                        break;
                    }
                    IntParam lParam = effectPanel.intParams[sliderIndices[lI]];
                    if (lParam != null && !lParam.hidden && sliderBars[lI] != null)
                    {
                        lParam.setValue(sliderMinValues[lI] + sliderBars[lI].getProgress());
                    }
                }
                for (int lI = 0; lI < 2; lI += colorPickRequest)
                {
                    BaseEffect lCurrentPanel = effectPanel;
                    if (lI != lCurrentPanel.lockedChoice)
                    {
                        ChoiceParam lParam = lCurrentPanel.choiceParams[lI];
                        if (lParam != null && !lParam.hidden && spinnersB[lI] != null)
                        {
                            lParam.setSelectedIndex(spinnersB[lI].getSelectedItemPosition());
                        }
                    }
                }
                Intent lIntent = new Intent();
                lIntent.putExtra("PARAMETERS", effectPanel.getParametersString());
                setResult(RESULT_OK, lIntent);
                onActivityResult(pendingRequestCode, RESULT_OK, lIntent);
            }
            paramsLayout.setVisibility(View.GONE);
            paramsScroll.setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
            Log.e("Erorrrrrr11111:", e.toString());
        }
    }

    /**
     * Gallery opens the picture chooser, Home behaves like back, and Reset reloads the original
     * image.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_gallery)
        {
            openFileChooser();
            return true;
        }

        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_reset)
        {
            resetImage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps pipette buttons 1 to 5 to that slot's colorParams index. When a color button exists at
     * that index, it returns to the caller asking for a pipette pick.
     */
    public void onPipetteClicked(View aView)
    {
        int lId = aView.getId();
        selectedColorIndex = -1;
        if (lId == R.id.buttonpipette1)
        {
            selectedColorIndex = pipetteIndices[0];
        }
        else if (lId == R.id.buttonpipette2)
        {
            selectedColorIndex = pipetteIndices[1];
        }
        else if (lId == R.id.buttonpipette3)
        {
            selectedColorIndex = pipetteIndices[paletteRequest];
        }
        else if (lId == R.id.buttonpipette4)
        {
            selectedColorIndex = pipetteIndices[3];
        }
        else if (lId == R.id.buttonpipette5)
        {
            selectedColorIndex = pipetteIndices[4];
        }
        if (selectedColorIndex >= 0 && colorButtons[selectedColorIndex] != null)
        {
            returnPipetteResult(false);
        }
    }

    /**
     * Randomizes the panel effect's settings and shows the new values in the widgets; nothing is
     * applied until Ok.
     */
    public void onRandomClicked(View aView)
    {
        if (effectPanel != null)
        {
            int image = new Random().nextInt(3) + 1;
            if (image == 2)
            {
                boolean lShare = prefs.getBoolean("bool", false);
            }
            effectPanel.randomize(false);
            refreshControls();
        }
    }

    /**
     * Redo swaps the preview with undoBitmap and flips the flags, so the single history step can
     * go back and forth.
     */
    public void onRedoClicked(View aView)
    {
        try
        {
            if (canRedo)
            {
                Bitmap lBitmap = undoBitmap;
                if (lBitmap != null)
                {
                    undoBitmap = currentBitmap();
                    setCurrentBitmap(lBitmap);
                    canUndo = true;
                    canRedo = false;
                    refreshView();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    public void onReloadClicked(View aView)
    {
        try
        {
            int image = new Random().nextInt(3) + 1;
            if (image == 2)
            {
                boolean lShare = prefs.getBoolean("bool", false);
            }
            progressDialog.show();
            new ReloadTask().execute("");
        }
        catch (Exception e)
        {
            Log.e("Error.....111", e.toString());
        }
    }

    /**
     * Recreates the panel effect with the same type and variant, giving its default settings, and
     * shows them.
     */
    public void onResetClicked(View aView)
    {
        BaseEffect lFilter = effectPanel;
        if (lFilter != null)
        {
            createEffectPanel(lFilter.effectType, lFilter.variant);
            refreshControls();
        }
    }

    /**
     * The keys written here are read back in onCreate when the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        BaseEffect.EffectType effectType = currentFilter == null ? BaseEffect.EffectType.None : currentFilter.effectType;

        outState.putSerializable("EFFECTTYPE", effectType);
        outState.putSerializable("EFFECTPARAMS", pref_params);
        outState.putInt("THRESHOLD", threshold);
        outState.putInt("CONTRAST", contrastLevel);
        outState.putInt("BUTTONID", selectedButton);
        outState.putString("ORGIMG_URI", EditorState.tempPath);
        outState.putString("DSTIMG_URI", EditorState.currentPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears any pending pipette color, then opens the current effect's settings.
     */
    public void onSettingsClicked(View aView)
    {
        int image = new Random().nextInt(3) + 1;
        if (image == 2)
        {
            boolean lShare = prefs.getBoolean("bool", false);
        }
        editState.clearParams();
        applyEffectFilter();
    }

    public void onTipClicked(View aView)
    {
        if (effectPanel != null && effectPanel.hasTip())
        {
            showMessageDialog(getResources(), effectPanel.tipTitle(), effectPanel.tipMessage, null);
        }
    }

    /**
     * Undo swaps the preview with undoBitmap, so a later redo can swap them back.
     */
    public void onUndoClicked(View aView)
    {
        try
        {
            int image = new Random().nextInt(3) + 1;
            if (image == 2)
            {
                boolean lShare = prefs.getBoolean("bool", false);
            }
            if (canUndo)
            {
                Bitmap lBitmap = undoBitmap;
                if (lBitmap != null)
                {
                    undoBitmap = currentBitmap();
                    setCurrentBitmap(lBitmap);
                    canUndo = false;
                    canRedo = true;
                    refreshView();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    public void onZoomInClicked(View aView)
    {
        try
        {
            toolsView.zoomTo(125);
            toolsView.invalidate();
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    public void onZoomOutClicked(View aView)
    {
        try
        {
            toolsView.zoomTo(75);
            toolsView.invalidate();
        }
        catch (Exception e)
        {
            Log.e("Error:", e.toString());
        }
    }

    /**
     * Clears pending pipette colors and selects the filter for aId. The size slider is then
     * revealed for the four Holga effects, showing the absolute value of their size, and for
     * Insert Image.
     */
    public void selectFilter(int aId)
    {
        editState.clearParams();
        if (clearsEffect(aId))
        {
            selectEffect(BaseEffect.EffectType.None);
        }
        else
        {
            Log.e("Alex......", "" + FilterHelper.getFilterType(aId));
            selectEffect(FilterHelper.getFilterType(aId));
        }
        if (aId == R.id.filterHolga1Right || aId == R.id.filterHolga1Left
                        || aId == R.id.filterHolga2Right || aId == R.id.filterHolga2Left)
        {
            seekbarLayout.setVisibility(View.VISIBLE);
            seekbarLayout.animate()
                            .alpha(1)
                            .setDuration(500)
                            .translationY(0);
            int sizeValue = (int) Math.sqrt(currentFilter.intParams[0].getValue() * currentFilter.intParams[0].getValue());
            progressSeekBar.setProgress(sizeValue);
        }
        if (aId == R.id.filterFileInsertImage)
        {
            seekbarLayout.setVisibility(View.VISIBLE);
            seekbarLayout.animate()
                            .alpha(1)
                            .setDuration(500)
                            .translationY(0);
        }
    }

    /**
     * Blending stays on only when the random button is pressed. ButtonText reopens the last
     * layered type, and ButtonBack clears the active filter view and finishes the current edit as
     * Done.
     */
    public void handleMenuButton(int aId)
    {
        blendEnabled = blendEnabled && aId == R.id.ButtonRandom2;
        editState.clearParams();

        selectButton(aId);

        if (aId == R.id.ButtonText)
        {
            selectEffect(pendingEffectType);
        }
        else if (aId == R.id.ButtonBack)
        {
            EditorState.hintsEnabled = true;
            EditorState.activeView = null;
            new FilterClearTask().execute("");
            resetEditState(true);
        }
        if (blendEnabled)
        {
            updateButtonVisibility();
        }
    }

    public void resetImage()
    {
        try
        {
            progressDialog.show();
            new ReloadTask().execute("");
        }
        catch (Exception e)
        {
            Log.e("Error.....111", e.toString());
        }
    }

    private void storeCurrentFilter()
    {
        storeFilterParams(currentFilter);
    }

    private void setViewsVisibleFor(int aId, int aPivotId, int[] aViewIds)
    {
        setViewsVisible(aPivotId == aId, aViewIds);
    }

    /**
     * Only swaps the reference; callers recycle the old bitmap or keep it in undoBitmap
     * themselves.
     */
    private void setCurrentBitmap(Bitmap aBitmap)
    {
        EditorState.previewBitmap = aBitmap;
    }

    private void refreshSliders()
    {
    }

    private void clearImage()
    {
    }

    private void openUrlDialog()
    {
    }

    /**
     * Opens the gallery with request code 1, whose result replaces the main image.
     */
    private void openFileChooser()
    {
        openInsertPicker(1);
    }

    /**
     * Picks one picture from the gallery; it answers with its file path under "path".
     */
    private void openInsertPicker(int aRequestCode)
    {
        startActivityForResult(new Intent(this, GalleryActivity.class)
                .putExtra("isWhich", 1)
                .putExtra("isEdit", true)
                .putExtra("start_activity_key", 102)
                .putExtra("max_select_pic_key", 1), aRequestCode);
    }

    private void applyEffectFilter()
    {
        openEffectParameters(false);
    }

    private void refreshView()
    {
        refreshImage(false);
    }

    /**
     * Creates variant 0 of aType for aBitmap.
     */
    private BaseEffect createFilter(BaseEffect.EffectType aType, Bitmap aBitmap)
    {
        return BaseEffect.create(this, aType, 0, aBitmap);
    }

    /**
     * Creates effectPanel with no bitmap, for editing settings only.
     */
    private void createEffectPanel(BaseEffect.EffectType aEffectType, int aVariant)
    {
        effectPanel = BaseEffect.create(this, aEffectType, aVariant, null);
    }

    /**
     * Returning false sends every id through FilterHelper.getFilterType in selectFilter.
     */
    private boolean clearsEffect(int aId)
    {
        return false;
    }

    public void OpenCamera(View aView)
    {
        launchCamera(2);
    }

    public void OpenImage(View aView)
    {
        openFileChooser();
    }

    public void SaveImage(View aView)
    {
        showPaidFeatureDialog(true);
    }

    public void showSimpleMessage(Resources aResources, String aTitle)
    {
        showMessageDialog(aResources, aResources.getString(R.string.app_name), aTitle, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public void onSelectionClicked(View aView)
    {
        openSelectionEditor();
    }

    private class FilterClearTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result)
        {
            View lView = EditorState.activeView;
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * AlertDialog buttons close their dialog on their own, so this handler has nothing to do.
     */
    class OkClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
        }
    }

    /**
     * When a touch on the ToolsView ends, Done is shown so the placed object can be committed.
     */
    class ActionUpHandler implements ToolsView.ActionUpListener
    {
        @Override
        public void onActionUp()
        {
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    class OpenPictureHandler implements ToolsView.OpenPictureListener
    {
    }

    /**
     * A single tap on the ToolsView opens the current effect's settings.
     */
    class SingleTapHandler implements ToolsView.SingleTapListener
    {
        @Override
        public void onSingleTap()
        {
            applyEffectFilter();
        }
    }

    /**
     * Runs the export. On the UI thread it dismisses the progress dialog and passes the preview,
     * or the committed image when there is no preview, to showAdThenOpenEditor.
     */
    private class ExportTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                needsRefresh = true;
            }
            catch (Exception e)
            {
                needsRefresh = false;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                progressDialog.dismiss();
                Bitmap lSource = EditorState.sourceBitmap;
                Bitmap lBitmap = lSource == null ? currentBitmap() : lSource;
                ColorMainActivity lActivity = ColorMainActivity.this;
                lActivity.showAdThenOpenEditor(lActivity, lBitmap);
            }
            catch (Exception e)
            {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * Reverts to the original picture: the effect is dropped, the preview is recycled, and
     * tempPath is reloaded, or the newest saved picture when there is none. The saved output at
     * currentPath is then deleted, and undo and redo are disabled. onPostExecute returns to
     * DEFAULT mode and redraws.
     */
    private class ReloadTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                currentFilter = null;
                undoBitmap = currentBitmap();
                EditorState.sourceBitmap = BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
                String lTempPath = EditorState.tempPath;
                if (lTempPath != null)
                {
                    // previously created photo still exists.
                    loadImage(lTempPath);
                }
                else
                {
                    openDefaultImage();
                }
                ImageFileHelper.deleteFile(Uri.fromFile(new File(EditorState.currentPath)));
                canUndo = false;
                canRedo = false;
            }
            catch (Exception e)
            {
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                editState.mode = EditMode.DEFAULT;
                refreshView();
                progressDialog.dismiss();
            }
            catch (Exception e)
            {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * Commits currentFilter to the image in one step. In INSERTED_IMAGE mode it filters the layer
     * instead, or returns to DEFAULT if the layer is gone. Otherwise the result becomes the
     * committed image, the old one goes to undoBitmap, and any preview is dropped.
     */
    private class ApplyFilterTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                processing = true;
                needsRefresh = false;
                if (editState.mode == EditMode.INSERTED_IMAGE)
                {
                    if (insertedImage == null)
                    {
                        editState.mode = EditMode.DEFAULT;
                        needsRefresh = true;
                    }
                    else
                    {
                        applyInsertedEffect();
                    }
                    return "Executed";
                }
                if (currentFilter != null)
                {
                    Bitmap lBitmap;
                    if (editState.isSelection())
                    {
                        lBitmap = runSelectionFilter(currentBitmap());
                    }
                    else
                    {
                        lBitmap = runFilter(currentBitmap());
                    }
                    if (lBitmap != null)
                    {
                        BitmapUtils.recycleBitmap(undoBitmap);
                        undoBitmap = currentBitmap();
                        setCurrentBitmap(lBitmap);
                        EditorState.sourceBitmap = BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
                        hasEdits = true;
                        canUndo = true;
                        canRedo = false;
                        needsRefresh = true;
                    }
                }
                return "Executed";
            }
            catch (Exception e)
            {
                processing = false;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                // Collage mode only redraws. Other modes end the edit and redraw when needsRefresh
                // was set. processing is cleared afterwards, so new taps are accepted again.
                if (editState.mode == EditMode.COLLAGE)
                {
                    toolsView.invalidate();
                }
                else
                {
                    editState.finishEdit(false);
                    if (needsRefresh)
                    {
                        refreshView();
                    }
                }
            }
            catch (Exception e)
            {
            }
            processing = false;
            progressDialog.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * Downloads downloadUrl into a new file, loads it and, if that works, makes it the original
     * picture with no effect chosen. onPostExecute returns to DEFAULT mode and refits the view.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // The file name is everything after the last slash, so a URL ending in /photo.jpg
                // gives photo.jpg.
                File lFile = prepareOutputFile(true, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1, downloadUrl.length()), ImageFileHelper.DEFAULT_FORMAT);

                try
                {
                    if (downloadToStream(downloadUrl, new FileOutputStream(lFile)))
                    {
                        Uri lUri = Uri.fromFile(lFile);
                        if (loadImage(lFile.getAbsolutePath()))
                        {
                            EditorState.tempPath = lFile.getAbsolutePath();
                            EditorState.currentPath = null;
                            currentFilter = null;
                        }
                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
            catch (Exception e)
            {
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                editState.mode = EditMode.DEFAULT;
                refreshImage(true);
                progressDialog.dismiss();
            }
            catch (Exception e)
            {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * Commits the pending edit. INSERTED_IMAGE merges an unchanged layer onto the image, or only
     * backs up a changed one. EDIT_INSERTED_IMAGE filters the layer into baseBitmap, which
     * onPostExecute inserts as a new layer. Layer and text types render onto the image. The
     * result, or a preview left in sourceBitmap by PreviewTask, then becomes the committed image
     * with the old one in undoBitmap.
     */
    private class ApplyChangesTask extends AsyncTask<String, Void, String>
    {
        private Context context;

        public ApplyChangesTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                processing = true;
                Bitmap lBitmap = null;

                if (editState.mode == EditMode.INSERTED_IMAGE)
                {
                    Log.e("Aplyyyyyyy: ", "55555555555555");
                    if (insertedImage == null)
                    {
                        editState.mode = EditMode.DEFAULT;
                        lBitmap = null;
                    }
                    else
                    {
                        if (insertedImage.dirty == false)
                        {
                            lBitmap = insertedImage.apply(currentBitmap());
                        }
                        else
                        {
                            // A changed layer is backed up rather than merged; onPostExecute shows
                            // hint 0 when hasBackup is set.
                            insertedImage.backup();
                            lBitmap = null;
                        }
                    }
                }
                else if (editState.mode == EditMode.EDIT_INSERTED_IMAGE)
                {
                    // Apply on the inserted image.
                    Bitmap lSource = insertedImage.getBitmap();
                    lBitmap = null;
                    if (currentFilter.effectType == BaseEffect.EffectType.Effectbrush || currentFilter.effectType == BaseEffect.EffectType.ColorAccent)
                    {
                        // With the fourth boolean parameter set, the effect brush works on the
                        // ToolsView's effect image; otherwise it works on the layer itself.
                        if (currentFilter.boolParams[3].value)
                        {
                            Log.e("Aplyyyyyyy: ", "99999999");
                            Bitmap bmp = toolsView.getEffectImg();
                            if (bmp != null)
                            {
                                Log.e("Aplyyyyyyy: ", "101010101010");
                                lBitmap = currentFilter.apply(bmp);
                            }
                        }
                        else
                        {
                            Log.e("Aplyyyyyyy: ", "1212121212");
                            lBitmap = currentFilter.apply(lSource);
                        }
                    }
                    else
                    {
                        lBitmap = currentFilter.apply(lSource);
                    }
                    if (lBitmap != null)
                    {
                        Log.e("Aplyyyyyyy: ", "1313131313");
                        baseBitmap = lBitmap;
                    }
                    return "Executed";
                }
                else if (currentFilter.isTextOrLayer() || currentFilter.isText() || currentFilter.isSpeechBubble() || currentFilter.isClipArt() || currentFilter.isShape())
                {
                    lBitmap = null;
                    if ((currentFilter.effectType == BaseEffect.EffectType.Effectbrush || currentFilter.effectType == BaseEffect.EffectType.ColorAccent) && currentFilter.boolParams[3].value)
                    {
                        Bitmap bmp = toolsView.getEffectImg();
                        if (bmp != null)
                        {
                            lBitmap = currentFilter.apply(bmp);
                            Log.e("Aplyyyyyyy: ", "00000000");
                        }
                    }
                    if (lBitmap == null)
                    {
                        Log.e("Aplyyyyyyy: ", "11111111");
                        lBitmap = currentFilter.apply(currentBitmap());
                    }
                }
                // A fresh result replaces any preview. After this step, whatever sits in
                // sourceBitmap is committed, including a PreviewTask result for ordinary effects.
                if (lBitmap != null)
                {
                    Log.e("Aplyyyyyyy: ", "333333333");
                    BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
                    EditorState.sourceBitmap = lBitmap;
                    Log.e("Aplyyyyyyy: ", "333333333");
                }

                if (EditorState.sourceBitmap != null)
                {
                    Log.e("Aplyyyyyyy: ", "444444444444");
                    BitmapUtils.recycleBitmap(undoBitmap);
                    undoBitmap = currentBitmap();
                    setCurrentBitmap(EditorState.sourceBitmap);
                    EditorState.sourceBitmap = null;
                    currentFilter = null;
                    hasEdits = true;
                    canUndo = true;
                    canRedo = false;
                }
            }
            catch (Exception e)
            {
                processing = false;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                // The first commit after a layer backup shows hint 0 and keeps the layer.
                // Otherwise INSERTED_IMAGE returns to DEFAULT, EDIT_INSERTED_IMAGE reinserts
                // baseBitmap as a layer, and other modes end the edit.
                if (editState.mode == EditMode.INSERTED_IMAGE && insertedImage != null && insertedImage.hasBackup)
                {
                    insertedImage.hasBackup = false;
                    showTip(0);
                }
                else if (editState.mode == EditMode.INSERTED_IMAGE)
                {
                    editState.mode = EditMode.DEFAULT;
                }
                else if (editState.mode == EditMode.EDIT_INSERTED_IMAGE)
                {
                    insertImage(baseBitmap, -1);
                }
                else
                {
                    editState.finishEdit(false);
                }
                refreshView();
                progressDialog.dismiss();
            }
            catch (Exception e)
            {
            }
            processing = false;
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * Renders currentFilter into EditorState.sourceBitmap as an uncommitted preview, replacing any
     * earlier one; the committed image and undo state are untouched. In INSERTED_IMAGE mode the
     * layer is filtered instead.
     */
    private class PreviewTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                processing = true;
                needsRefresh = false;
                if (editState.mode == EditMode.INSERTED_IMAGE)
                {
                    if (insertedImage == null)
                    {
                        Log.e("gfgfgfggfgfg:", "..........");
                        editState.mode = EditMode.DEFAULT;
                        needsRefresh = true;
                    }
                    else
                    {
                        Log.e("fsdfdsfdsfs:", "..........");
                        applyInsertedEffect();
                    }
                    return "Executed";
                }

                if (currentFilter != null)
                {
                    Bitmap lBitmap;
                    Log.e("isSelection():", "...." + editState.isSelection());
                    if (editState.isSelection())
                    {
                        lBitmap = runSelectionFilter(currentBitmap());
                    }
                    else
                    {
                        lBitmap = runFilter(currentBitmap());
                    }
                    if (lBitmap != null)
                    {
                        Log.e("oooooooooo:", "..........");
                        BitmapUtils.recycleBitmap(EditorState.sourceBitmap);
                        EditorState.sourceBitmap = lBitmap;
                        needsRefresh = true;
                    }
                }
                return "Executed";
            }
            catch (Exception e)
            {
                processing = false;
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                // Collage and inserted-image modes also redraw the view before the common ending
                // below.
                if (editState.mode == EditMode.COLLAGE || editState.mode == EditMode.INSERTED_IMAGE)
                {
                    toolsView.invalidate();
                    processing = false;
                    progressDialog.dismiss();
                }
                editState.finishEdit(needsRefresh);
                if (needsRefresh)
                {
                    refreshView();
                }
                processing = false;
                progressDialog.dismiss();
            }
            catch (Exception e)
            {
                progressDialog.dismiss();
            }
            // The size slider then shows the absolute value of the first int parameter.
            int sizeValue = (int) Math.sqrt(currentFilter.intParams[0].getValue() * currentFilter.intParams[0].getValue());
            progressSeekBar.setProgress(sizeValue);
        }

        @Override
        protected void onPreExecute()
        {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }
    }

    /**
     * Renders the effect brush's sub-effect, chosen by its second choice parameter, and gives the
     * result to the ToolsView as its effect image. It works on the layer bitmap in
     * EDIT_INSERTED_IMAGE mode and on the committed image otherwise. The sub-effect is rebuilt
     * from cached settings only when the choice names a different type.
     */
    private class EffectPreviewTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                int lChoice = currentFilter.choiceParams[1].getSelectedIndex();
                BaseEffect.EffectType lEffectType = currentFilter.getChoiceType(lChoice);

                if (effectBrushFilter == null || effectBrushFilter.effectType != lEffectType)
                {
                    effectBrushFilter = currentFilter.getChoiceEffect(lChoice);
                    effectBrushFilter.parseParameters(pref_params.get(effectBrushFilter.effectType));
                }
                if (effectBrushFilter != null)
                {
                    Bitmap bmp;
                    if (editState.mode == EditMode.EDIT_INSERTED_IMAGE)
                    {
                        bmp = toolsView.getBitmap();
                    }
                    else
                    {
                        bmp = currentBitmap();
                    }
                    toolsView.setEffectImg(effectBrushFilter.apply(bmp));
                    ((ShapeTool) currentFilter).overlayBitmap = null;
                }
            }
            catch (Exception e)
            {
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result)
        {
            try
            {
                toolsView.invalidate();
                progressDialog.dismiss();
            }
            catch (Exception e)
            {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPreExecute()
        {
        }
    }

    /**
     * AlertDialog buttons close their dialog on their own, so this handler has nothing to do.
     */
    class DialogOkListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
        }
    }
}
