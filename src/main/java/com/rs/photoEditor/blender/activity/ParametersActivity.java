/*
 * Shows the editable parameters of one image effect as a bottom-anchored panel and returns the
 * edited values to the screen that started it. The effect type and a comma-separated parameter
 * string come in as intent extras. The effect is built from them, and each visible parameter is
 * mapped into a fixed set of widget slots: five sliders, five color buttons, five checkboxes, two
 * lists and one text field. Unused rows are hidden. The slot-to-parameter maps and the slider
 * offsets are shared state between loading, refresh and commit. OK writes every slot back into the
 * effect and returns its serialized string, while the pipette and color-set actions return marker
 * strings instead; color edits go through a picker activity and come back in onActivityResult.
 */
package com.rs.photoEditor.blender.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.rs.photoEditor.blender.view.ButtonSeekBar;
import com.rs.photoEditor.blender.view.CircularButton;
import com.rs.photoEditor.blender.view.ColorPaletteView;

import app.editor2.EditorState;
import app.editor2.ListSpinnerBinder;
import app.shapes.ShapeEffect;
import app.shapes.SpeechBubbleOverlay;
import app.style.BaseEffect;
import app.style.BaseEffect.EffectType;
import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.ColorParam;
import app.param.IntParam;
import app.param.ParamDescriptor;
import app.param.TextParameter;
import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

public class ParametersActivity extends BaseActivity {

    // region variables
    private BaseEffect filter = null;

    /**
     * Slider slot k is backed by filter.intParams[intParamIds[k]]. Slots are filled from 0 upward
     * and the first -1 ends the used ones, which is why every loop over these ids stops at the
     * first -1.
     */
    private final int intSlotCount = 5;
    private String parametersString = "";
    private int intParamIds[] = new int[intSlotCount];
    private String intLabelsPrefix[] = new String[intSlotCount];
    private String intLabelsSuffix[] = new String[intSlotCount];

    /**
     * A parameter's value is intOffsets[k] plus the slider progress, because a slider only runs
     * from 0. The prefix and suffix arrays hold the label text shown around that value.
     */
    private int intOffsets[] = new int[intSlotCount];
    private TextView labelsInt[] = new TextView[intSlotCount];
    private ButtonSeekBar seekBarInt[] = new ButtonSeekBar[intSlotCount];
    private Spinner spinnerInt[] = new Spinner[intSlotCount - 1];

    private final int boolSlotCount = 5;
    private int boolParamIds[] = new int[boolSlotCount];
    private CheckBox boolFlags[] = new CheckBox[boolSlotCount];
    private ColorPaletteView colorPalette = null;

    private final int colorSlotCount = 5;
    /**
     * Color slot k is backed by filter.colorParams[colorParamIds[k]], with -1 marking the first
     * unused slot, the same as the int and bool maps.
     */
    private int colorParamIds[] = new int[colorSlotCount];

    private TextView labelsColor[] = new TextView[colorSlotCount];
    private CircularButton buttonsColor[] = new CircularButton[colorSlotCount];

    /**
     * Depending on the action this is a color button slot, a palette entry index, or a color
     * parameter index (pipette). It must still hold the right value when a picker result arrives.
     */
    private int pickedIndex = -1;

    private final int listSlotCount = 2;
    private TextView labelsList[] = new TextView[listSlotCount];
    private Spinner spinnersList[] = new Spinner[listSlotCount];

    private final int stringSlotCount = 1;

    private EditText editString[] = new EditText[stringSlotCount];
    
    /**
     * Set in loadFilter to false for fixed, speech-bubble and shape effects, and to true for
     * others, but only when the effect has a path list.
     */
    private boolean  isEditable = true;

     /**
      * Outer-activity reference used by PaletteColorListener as the Intent context.
      */
     ParametersActivity self = this;
     
     // endregion

    // region refresh
     
    private void refreshFromFilter() {
        // Pushes the current effect values back into the slots already set up by loadFilter. It is
        // used after randomize or reset, and it does not re-map slots or change row visibility, so
        // the effect must keep the same set of visible parameters.
        if (filter != null) {
            if (colorPalette != null) {
                if (filter.colorPalette != null && filter.colorPalette.length > 0 && !filter.paletteHidden) {
                    colorPalette.setColors(filter.getPaletteColors(-1));
                    colorPalette.invalidate();
                }
            }

            //region color
            for (int i = 0; i < colorSlotCount; i++) {
                // Slots are packed, so the first empty slot means no later slot is used.
                if (colorParamIds[i] == -1) break;
                ColorParam  param = filter.colorParams[colorParamIds[i]];
                if (param != null && buttonsColor[i] != null) {
                    buttonsColor[i].setButtonColor(param.getColor());
                }
            }
            //endregion

            //region bool
            for (int i = 0; i < boolSlotCount; i++) {
                if (boolParamIds[i] == -1) break;
                BooleanParam param = filter.boolParams[boolParamIds[i]];
                if (param != null && boolFlags[i] != null) {
                    boolFlags[i].setChecked(param.value);
                }
            }
            //endregion bool

            //region string
            for (int i = 0; i < stringSlotCount; i++) {
                // Text and list slots are not remapped: slot i always shows textParams[i] or
                // choiceParams[i].
                TextParameter param = filter.textParams[i];
                if (param != null && editString[i] != null) {
                    String s = param.getText();
                    // The speech-bubble default text is shown as an empty field, so the user types
                    // into a blank box instead of deleting the placeholder.
                    if (s.equals(SpeechBubbleOverlay.DEFAULT_TEXT))
                        s = "";
                    editString[i].setText(s);
                }
            }
            //endregion

            //region int
            for (int i = 0; i < intSlotCount; i++) {
                if (intParamIds[i] == -1) break;
                IntParam param = filter.intParams[intParamIds[i]];
                if (param != null && labelsInt[i] != null && seekBarInt[i] != null) {
                    intLabelsPrefix[i] = param.getLabel();
                    intLabelsSuffix[i] = param.getSuffix();
                    intOffsets[i] = param.getMin();
                    int iParamValue = param.getValue();
                    // Holga1Left and Holga2Left show slot 0 as an absolute value.
                    boolean holgaLeftSlot = i == 0 && ((filter.effectType == EffectType.Holga1Left) || (filter.effectType == EffectType.Holga2Left));
                    if (holgaLeftSlot) {
                        iParamValue = Math.abs(iParamValue);
                        intOffsets[i] = param.getMin() + 100;
                    }
                    labelsInt[i].setText(intLabelsPrefix[i] + " " + iParamValue + intLabelsSuffix[i]);
                    // For the Holga slot the offset is min + 100 and the progress is the distance
                    // from it. For example, min -100 and value -30 give a label of 30, an offset
                    // of 0 and a progress of 30, matching how onOkClicked negates it back.
                    int mProgress = Math.abs(iParamValue - intOffsets[i]);
                    if (holgaLeftSlot) {
                        Log.e("Progreass:", "" + mProgress);
                        seekBarInt[i].setProgress(mProgress);
                    }else{
                        // Other sliders use the plain value - min. For example, min -50 and value
                        // 10 give a progress of 60.
                        seekBarInt[i].setProgress(iParamValue - intOffsets[i]);
                    }
                    
                }
            }
            //endregion

            // region list
            for (int i = 0; i < listSlotCount; i++) {
                // Hidden lists are skipped here because loadFilter never bound a spinner adapter
                // to them.
                ChoiceParam param = filter.choiceParams[i];
                if (param != null && !param.hidden && spinnersList[i] != null) {
                    int iParamIndex = param.getSelectedIndex();
                    spinnersList[i].setSelection(iParamIndex);
                }
            }
            // endregion
        }
    }
    // endregion

    // region pipette
    private void finishWithPipette(boolean forPlate) {

        // Returns a "PIPETTE" marker instead of parameters, so the caller can sample a color from
        // the image. COLOR_INDEX tells it which color parameter or palette entry to fill, and
        // IS_PALETTE tells it which of the two.
        Intent i = new Intent();
        i.putExtra("PARAMETERS", "PIPETTE");
        i.putExtra("COLOR_INDEX", pickedIndex);
        i.putExtra("IS_PALETTE", forPlate);
        setResult(RESULT_OK, i);
        finish();
    }

    // endregion

    // region layout

    private void bindViews() {
        // Array position k must match the k-th row in the layout for every widget kind, because
        // the label, slider and listener for slot k are always paired by that shared index.
        labelsInt[0] = (TextView)findViewById(R.id.textviewint1);
        labelsInt[1] = (TextView)findViewById(R.id.textviewint2);
        labelsInt[2] = (TextView)findViewById(R.id.textviewint3);
        labelsInt[3] = (TextView)findViewById(R.id.textviewint4);
        labelsInt[4] = (TextView)findViewById(R.id.textviewint5);
    
        seekBarInt[0] = (ButtonSeekBar) findViewById(R.id.seekbar1);
        seekBarInt[1] = (ButtonSeekBar) findViewById(R.id.seekbar2);
        seekBarInt[2] = (ButtonSeekBar) findViewById(R.id.seekbar3);
        seekBarInt[3] = (ButtonSeekBar) findViewById(R.id.seekbar4);
        seekBarInt[4] = (ButtonSeekBar) findViewById(R.id.seekbar5);

        colorPalette = (ColorPaletteView) findViewById(R.id.colorpalette1);
    
        labelsColor[0] = (TextView) findViewById(R.id.textviewcolor1);
        labelsColor[1] = (TextView) findViewById(R.id.textviewcolor2);
        labelsColor[2] = (TextView) findViewById(R.id.textviewcolor3);
        labelsColor[3] = (TextView) findViewById(R.id.textviewcolor4);
        labelsColor[4] = (TextView) findViewById(R.id.textviewcolor5);
    
        buttonsColor[0] = (CircularButton) findViewById(R.id.buttoncolor1);
        buttonsColor[1] = (CircularButton) findViewById(R.id.buttoncolor2);
        buttonsColor[2] = (CircularButton) findViewById(R.id.buttoncolor3);
        buttonsColor[3] = (CircularButton) findViewById(R.id.buttoncolor4);
        buttonsColor[4] = (CircularButton) findViewById(R.id.buttoncolor5);
    
        boolFlags[0] = (CheckBox) findViewById(R.id.checkboxbool1);
        boolFlags[1] = (CheckBox) findViewById(R.id.checkboxbool2);
        boolFlags[2] = (CheckBox) findViewById(R.id.checkboxbool3);
        boolFlags[3] = (CheckBox) findViewById(R.id.checkboxbool4);
        boolFlags[4] = (CheckBox) findViewById(R.id.checkboxbool5);
    
        labelsList[0] = (TextView) findViewById(R.id.textviewlist1);
        labelsList[1] = (TextView) findViewById(R.id.textviewlist2);
    
        spinnersList[0] = (Spinner) findViewById(R.id.spinner1);
        spinnersList[1] = (Spinner) findViewById(R.id.spinner2);
    
        editString[0] = (EditText) findViewById(R.id.edittextstring1);
    }

    private void loadFilter() {
        // With no extras nothing is loaded: filter stays null and the click handlers that check
        // for a null filter do nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            EffectType filterType = (EffectType) extras.getSerializable("EFFECT_TYPE");
            // PARAMETERS must be present. Its second comma-separated field is read as the effect
            // variant, so "x,2,..." builds variant 2, and a string with fewer than two fields uses
            // variant 0. A non-numeric second field makes parseInt throw.
            parametersString = extras.getString("PARAMETERS");
            String[] parms = parametersString.split(",");
            int pre_selection = 0;
            if(parms.length >= 2){
                pre_selection = Integer.parseInt(parms[1]);
            }
            createFilter(filterType, pre_selection);
      
            if (filter != null) {
                // The stored values are parsed after creation so that they replace the new
                // effect's defaults before any widget reads them.
                filter.parseParameters(parametersString);
                Log.e("this.filter2.getName():", "" + filter.getName());
                // The color-sets button and the tip button share one place: an effect with color
                // sets never shows the tip button.
                if (filter.hasColorSets()) {
                    findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.buttoncolors).setVisibility(View.GONE);
                    findViewById(R.id.buttonfiltertip).setVisibility(filter.hasTip() ? View.VISIBLE : View.GONE);
                }
        
                // A negative pathListIndex means the effect has no path list, so its row is
                // hidden. Otherwise the flags below are derived from the effect kind.
                if (filter.pathListIndex < 0) {
                    ((LinearLayout) findViewById(R.id.linearlayoutpathlist1)).setVisibility(View.GONE);
                } else {
                    if (filter.isFixed() || filter.isSpeechBubble() || filter.isShape()) {
                        isEditable =false;
                    } else {
                         isEditable =true;
                    }

                    // Shape and shape-cutout effects get a shape overlay and speech bubbles get a
                    // bubble overlay. The other path-list effects have some clip-art types folded
                    // into ClipArt1 in the local filterType.
                    if (filter.isShape() || filter.effectType == EffectType.ShapeCutout) {
                        shapeOverlay = new ShapeEffect(EffectType.Shape1, null);
                    } else if (filter.isSpeechBubble()) {
                        speechOverlay = new SpeechBubbleOverlay(this, EffectType.SpeechBubble, null);
                    } else {
                        if (filterType == EffectType.ToolsMagicPen ||
                                filterType == EffectType.ClipArtBackground ||
                                filterType == EffectType.ClipArt2 || filterType == EffectType.ValentineStripes)
                            filterType = EffectType.ClipArt1;
                    }
                }
        
                //region palette
                if (colorPalette != null) {
                    // The palette is shown only when the effect has a non-empty palette that is
                    // not hidden. Only then is the listener attached that opens the picker for an
                    // entry.
                    if (filter.colorPalette != null && filter.colorPalette.length > 0 && !filter.paletteHidden) {
                        colorPalette.setColors(filter.getPaletteColors(-1));
                        colorPalette.setVisibility(View.VISIBLE);
                        colorPalette.setOnColorChangedEventListener(new PaletteColorListener());
                    }
                    else {
                        colorPalette.setVisibility(View.GONE);
                    }
                }
                //endregion
        
                int count = -1;
                //region color
                for (int i = 0; i < 10; i++) {
                    ColorParam param = filter.colorParams[i];
                    if (param != null && !param.hidden) {
                        if (++count >= colorSlotCount)
                            break;
                        colorParamIds[count] = i;
                        labelsColor[count].setText(param.getLabel());
                        // the value 7722014 is shown as a fixed blue
                        if(param.getColor()==7722014){
                            buttonsColor[count].setButtonColor(0xFF006DFF);
                        }else{
                            buttonsColor[count].setButtonColor(param.getColor());
                        }
                        
        
                        Log.e("buttonColor:" + count, "" + param.getColor());
        
                    }
                }
                // Every slot after the last filled one is marked -1 and its row is hidden. If no
                // parameter is visible, count is -1 and all five rows go.
                for (int i = count + 1; i < colorSlotCount; i++) {
          
                    colorParamIds[i] = -1;
                    
                    if (i == 0)
                        ((LinearLayout) findViewById(R.id.linearlayoutcolorpar1)).setVisibility(View.GONE);
                    else if (i == 1)
                        ((LinearLayout) findViewById(R.id.linearlayoutcolorpar2)).setVisibility(View.GONE);
                    else if (i == 2)
                        ((LinearLayout) findViewById(R.id.linearlayoutcolorpar3)).setVisibility(View.GONE);
                    else if (i == 3)
                        ((LinearLayout) findViewById(R.id.linearlayoutcolorpar4)).setVisibility(View.GONE);
                    else if (i == 4)
                        ((LinearLayout) findViewById(R.id.linearlayoutcolorpar5)).setVisibility(View.GONE);
                }
                //endregion
        
                //region bool
                count = -1;
                // The same packing as for colors, but over the first 20 boolean parameters.
                for (int i = 0; i < 20; i++) {
                    BooleanParam param = filter.boolParams[i];
                    if (param != null && !param.hidden) {
                        if (++count >= boolSlotCount)
                            break;
                        boolParamIds[count] = i;
                        boolFlags[count].setText(param.getLabel());
                        boolFlags[count].setChecked(param.value);
                    }
                }
                for (int i = count + 1; i < boolSlotCount; i++) {
                    boolParamIds[i] = -1;
                    if (i == 0)
                        ((LinearLayout) findViewById(R.id.linearlayoutboolpar1)).setVisibility(View.GONE);
                    else if (i == 1)
                        ((LinearLayout) findViewById(R.id.linearlayoutboolpar2)).setVisibility(View.GONE);
                    else if (i == 2)
                        ((LinearLayout) findViewById(R.id.linearlayoutboolpar3)).setVisibility(View.GONE);
                    else if (i == 3)
                        ((LinearLayout) findViewById(R.id.linearlayoutboolpar4)).setVisibility(View.GONE);
                    else if (i == 4)
                        ((LinearLayout) findViewById(R.id.linearlayoutboolpar5)).setVisibility(View.GONE);
                }
                //endregion
        
                //region list
                for (int i = 0; i < 2; i++) {
                    // Only the first two choice parameters are considered, each in its own fixed
                    // row, and a missing or hidden one hides that row.
                    ChoiceParam param = filter.choiceParams[i];
          
                    if (param != null && !param.hidden) {
                        // The spinner is filled with the parameter's items and values and starts
                        // at its current selection, which refreshFromFilter and the commit read
                        // back by position.
                        ListSpinnerBinder.bind(this, spinnersList[i], param.getSelectedIndex(), param.items, param.values);
                        labelsList[i].setText(param.getLabel());
                    }
                    else {

                        if (i == 0)
                            ((LinearLayout) findViewById(R.id.linearlayoutlistpar1)).setVisibility(View.GONE);
                        else if (i == 1)
                            ((LinearLayout) findViewById(R.id.linearlayoutlistpar2)).setVisibility(View.GONE);
          
                    }
                }
                //endregion

                //region string
                for (int i = 0; i < 1; i++) {
                    // The single text row always shows the first text parameter.
                    ParamDescriptor param = filter.textParams[i];
                    if (param != null && !param.hidden) {
                        String s = filter.textParams[i].getText();
                        if (s.equals(SpeechBubbleOverlay.DEFAULT_TEXT))
                            s = "";
                        editString[i].setText(s);
          
                    } else {
                        if (i == 0)
                            ((LinearLayout) findViewById(R.id.linearlayoutstringpar1)).setVisibility(View.GONE);
                    }
                }
                //endregion

                //region int
                count = -1;
                // The first 20 int parameters are packed into the five slider slots. The slider
                // range is max - min and the progress is value - min. For example, min -50, max 50
                // and value 10 give a range of 100 and a progress of 60, and the slot listener
                // shows -50 + 60 = 10.
                for (int i = 0; i < 20; i++) {
                    IntParam param = filter.intParams[i];
                    if (param != null && !param.hidden) {
                        if (++count >= intSlotCount)
                            break;
                        intParamIds[count] = i;
                        intLabelsPrefix[count] = param.getLabel();
                        intLabelsSuffix[count] = param.getSuffix();
                        intOffsets[count] = param.getMin();
          
                        int progress = param.getValue();

                        Log.e("***:****", "" + progress);
                        labelsInt[count].setText(intLabelsPrefix[count] + ": " + progress + intLabelsSuffix[count]);
                        int max = param.getMax();
                        int min = intOffsets[count];
          
                        seekBarInt[count].setMax(max - min);
                        seekBarInt[count].setProgress(progress - min);
          
                        // Only slot 0 has special handling, for the two Holga types. Every slot
                        // gets the listener that matches its index, since each listener class
                        // writes to a fixed label.
                        if (count == 0) {
                            // Holga effects show the absolute value and use a range shifted by 100
                            if (filterType == EffectType.Holga1Left) {
                                // The square root of the squared value is its absolute value, so
                                // the label drops the sign. With min -100, max 0 and value -30,
                                // the offset becomes 0, the range becomes 0 - 0 + 100 = 100 and
                                // the progress becomes 30.
                                int progress_ = (int) Math.sqrt(param.getValue() * param.getValue());
                                labelsInt[count].setText(intLabelsPrefix[count] + ": " + progress_ + intLabelsSuffix[count]);
                                intOffsets[count] = param.getMin() + 100;
                                seekBarInt[count].setMax(max - intOffsets[count] + 100);
                                int mProgress = (int) Math.sqrt((progress_ - intOffsets[count]) * (progress_ - intOffsets[count]));
                                Log.e("Progressssss........:", "" + mProgress);
                                seekBarInt[count].setProgress(mProgress);
            
                            } else if (filterType == EffectType.Holga2Left) {
                                // Same handling as Holga1Left, applied to Holga2Left.
                                int progress_ = (int) Math.sqrt(param.getValue() * param.getValue());
                                labelsInt[count].setText(intLabelsPrefix[count] + ": " + progress_ + intLabelsSuffix[count]);
                                intOffsets[count] = param.getMin() + 100;
                                seekBarInt[count].setMax(max - intOffsets[count] + 100);
                                int mProgress = (int) Math.sqrt((progress_ - intOffsets[count]) * (progress_ - intOffsets[count]));
                                Log.e("Progressssss........:", "" + mProgress);
                                seekBarInt[count].setProgress(mProgress);
                            } else {
            
                                // Non-Holga slot 0 keeps the plain range and progress.
                                seekBarInt[count].setMax(max - min);
                                seekBarInt[count].setProgress(progress - min);
                            }
                            seekBarInt[count].setOnSeekBarChangeListener(new ParamSeekListener1());
                        } else if (count == 1)
                            seekBarInt[count].setOnSeekBarChangeListener(new ParamSeekListener2());
                        else if (count == 2)
                            seekBarInt[count].setOnSeekBarChangeListener(new ParamSeekListener3());
                        else if (count == 3)
                            seekBarInt[count].setOnSeekBarChangeListener(new ParamSeekListener4());
                        else if (count == 4) {
                            seekBarInt[count].setOnSeekBarChangeListener(new ParamSeekListener5());
                        }
        
                    }
                }
                // Unused slider slots are marked -1 and their rows hidden, in the same way as the
                // color and bool rows.
                for (int i = count + 1; i < intSlotCount; i++) {
                    intParamIds[i] = -1;
                    if (i == 0)
                        ((LinearLayout) findViewById(R.id.linearlayoutintpar1)).setVisibility(View.GONE);
                    else if (i == 1)
                        ((LinearLayout) findViewById(R.id.linearlayoutintpar2)).setVisibility(View.GONE);
                    else if (i == 2)
                        ((LinearLayout) findViewById(R.id.linearlayoutintpar3)).setVisibility(View.GONE);
                    else if (i == 3)
                        ((LinearLayout) findViewById(R.id.linearlayoutintpar4)).setVisibility(View.GONE);
                    else if (i == 4)
                        ((LinearLayout) findViewById(R.id.linearlayoutintpar5)).setVisibility(View.GONE);
                }
                //endregion
            }
            // For RoundCorner, while hints are enabled, the flag is cleared so this happens only
            // once. The same write-back that onOkClicked performs then runs right away, so the
            // panel returns its values without waiting for the user.
            if (filterType == EffectType.RoundCorner) {

                if ((EditorState.hintsEnabled)) {
                    EditorState.hintsEnabled = false;

                    try {

                        // These static views in ColorMainActivity are made visible before
                        // returning. Any exception in this block, including from them, is caught
                        // and logged.
                        ColorMainActivity.randomButton.setVisibility(View.VISIBLE);
                        ColorMainActivity.paramsScroll.setVisibility(View.VISIBLE);
                        if (filter != null) {
                            if (colorPalette != null) {
                                if (filter.colorPalette != null && filter.colorPalette.length > 0 && !filter.paletteHidden) {
                                    // From here the steps mirror onOkClicked: palette, colors,
                                    // checkboxes, text, sliders, then lists, before serializing.
                                    filter.setPaletteColors(colorPalette.getColors());
                                }
                            }

                            //region color
                            for (int i = 0; i < colorSlotCount; i++) {
                                if (colorParamIds[i] == -1) break;
                                ColorParam param = filter.colorParams[colorParamIds[i]];
                                if (param != null && !param.hidden && buttonsColor[i] != null) {
                                    param.setColor(buttonsColor[i].getButtonColor());
                                }
                            }
                            //endregion

                            //region bool
                            for (int i = 0; i < boolSlotCount; i++) {
                                if (boolParamIds[i] == -1) break;
                                BooleanParam param = filter.boolParams[boolParamIds[i]];
                                if (param != null && !param.hidden) {
                                    if (boolFlags[i] != null) {
                                        param.value = boolFlags[i].isChecked();
                                    }
                                }
                            }
                            //endregion

                            //region string
                            for (int i = 0; i < stringSlotCount; i++) {
                                TextParameter param = filter.textParams[i];
                                if (param != null && !param.hidden && editString[i] != null) {
                                    param.setText(editString[i].getText().toString());
                                }
                            }
                            //endregion

                            //region int
                            for (int i = 0; i < intSlotCount; i++) {
                                if (intParamIds[i] == -1) break;
                                IntParam param = filter.intParams[intParamIds[i]];
                                if (param != null && !param.hidden && seekBarInt[i] != null) {
                                    // Unlike onOkClicked, this path stores offset + progress
                                    // without the Holga sign handling.
                                    param.setValue(intOffsets[i] + seekBarInt[i].getProgress());
                                }
                            }
                            //endregion

                            // region list
                            for (int i = 0; i < listSlotCount; i++) {
                                // The path list is skipped so its stored selection is never
                                // overwritten from a spinner.
                                if (i == filter.pathListIndex)
                                    continue;
                                ChoiceParam param = filter.choiceParams[i];
                                if (param != null && !param.hidden && spinnersList[i] != null) {
                                    param.setSelectedIndex(spinnersList[i].getSelectedItemPosition());
                                }
                            }
                            // endregion
                            Log.e(" this.seekBarInt[3]:", "" + this.seekBarInt[3].getProgress());
                            Log.e(" this.seekBarInt[4]:", "" + this.seekBarInt[4].getProgress());


                            // The effect is serialized back into the same string format that
                            // parseParameters read on load.
                            Intent i = new Intent();
                            i.putExtra("PARAMETERS", filter.getParametersString());
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    } catch (Exception e) {
                        Log.e("Erorrrrrr11111:", e.toString());
                    }
                    Log.e(" this.seekBarInt[4]:", "" + this.seekBarInt[4].getProgress());

                    setResult(RESULT_CANCELED);
                    finish();

                }
            }
            if (filter.getName().equals("Posterize")) {


            }


        }
    }
     // endregion

     // region seek bar listeners
    class ParamSeekListener1 implements SeekBar.OnSeekBarChangeListener {

        /**
         * Slot 0's label shows offset + progress, the same sum that is stored on commit, so the
         * text tracks the value that will be saved while the slider moves.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            labelsInt[0].setText(intLabelsPrefix[0] + ": " + (intOffsets[0] + progress) + intLabelsSuffix[0]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }
    
    class ParamSeekListener2 implements SeekBar.OnSeekBarChangeListener {

        /**
         * Same as the first listener, for slot 1.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            labelsInt[1].setText(intLabelsPrefix[1] + ": " + (intOffsets[1] + progress) + intLabelsSuffix[1]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }
    
    class ParamSeekListener3 implements SeekBar.OnSeekBarChangeListener {

        /**
         * Same as the first listener, for slot 2.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            labelsInt[2].setText(intLabelsPrefix[2] + ": " + (intOffsets[2] + progress) + intLabelsSuffix[2]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    class ParamSeekListener4 implements SeekBar.OnSeekBarChangeListener {

        /**
         * Same as the first listener, for slot 3.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            labelsInt[3].setText(intLabelsPrefix[3] + ": " + (intOffsets[3] + progress) + intLabelsSuffix[3]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    class ParamSeekListener5 implements SeekBar.OnSeekBarChangeListener {

        /**
         * Same as the first listener, for slot 4.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            labelsInt[4].setText(intLabelsPrefix[4] + ": " + (intOffsets[4] + progress) + intLabelsSuffix[4]);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }
    // endregion

     // region click handlers
     
    public void onRandomClicked(View view) {
        // Lets the effect pick new values, then copies them into the existing slots.
        if (filter != null) {
            filter.randomize(false);
            refreshFromFilter();
        }
    }
    
    public void onResetClicked(View view) {
        if (filter != null) {
            // Rebuilds the effect with the same type and variant, which drops the values parsed
            // from the incoming string, so the widgets show the effect's defaults.
            createFilter(filter.effectType, filter.variant);
            refreshFromFilter();
        }
    }
    
    public void onCancelClicked(View view) {
    	
        // Returns without data, so the caller keeps its previous parameters.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onOkClicked(View view) {

        // The widgets are copied into the effect in a fixed order: palette, colors, checkboxes,
        // text, sliders, then lists. The effect is then serialized and returned with RESULT_OK. A
        // null filter returns RESULT_CANCELED.
        try {

            ColorMainActivity.randomButton.setVisibility(View.VISIBLE);
            ColorMainActivity.paramsScroll.setVisibility(View.VISIBLE);
            if (filter != null) {
                if (colorPalette != null) {
                    if (filter.colorPalette != null && filter.colorPalette.length > 0 && !filter.paletteHidden) {
                        // The palette is written back only under the same conditions in which
                        // loadFilter made it visible.
                        filter.setPaletteColors(colorPalette.getColors());
                    }
                }

                //region color
                for (int i = 0; i < colorSlotCount; i++) {
                    // Each loop stops at the first -1 slot, in the same way refreshFromFilter
                    // does.
                    if (colorParamIds[i] == -1) break;
                    ColorParam param = filter.colorParams[colorParamIds[i]];
                    if (param != null && !param.hidden && buttonsColor[i] != null) {
                        param.setColor(buttonsColor[i].getButtonColor());
                    }
                }
                //endregion

                //region bool
                for (int i = 0; i < boolSlotCount; i++) {
                    if (boolParamIds[i] == -1) break;
                    BooleanParam param = filter.boolParams[boolParamIds[i]];
                    if (param != null && !param.hidden) {
                        if (boolFlags[i] != null) {
                            param.value = boolFlags[i].isChecked();
                        }
                    }
                }
                //endregion

                //region string
                for (int i = 0; i < stringSlotCount; i++) {
                    TextParameter param = filter.textParams[i];
                    if (param != null && !param.hidden && editString[i] != null) {
                        // An empty field is stored as empty text, not as the speech-bubble default
                        // shown on load.
                        param.setText(editString[i].getText().toString());
                    }
                }
                //endregion

                //region int
                for (int i = 0; i < 5; i++) {
                    if (intParamIds[i] == -1) break;
                    IntParam param = filter.intParams[intParamIds[i]];
                    if (param != null && !param.hidden && seekBarInt[i] != null) {

                        // Holga1Left and Holga2Left slot 0 is shown as an absolute value, so it is
                        // negated back when stored. With offset 0 and progress 30 it stores -30.
                        if ((filter.effectType == EffectType.Holga1Left || filter.effectType == EffectType.Holga2Left) && i == 0) {
                            param.setValue((intOffsets[i] + seekBarInt[i].getProgress()) * (-1));
                            Log.e("Okkkkkkkkkk:", "" + ((intOffsets[i] + seekBarInt[i].getProgress()) * (-1)));
                        } else {
                            Log.e("Else:" + i, "" + (intOffsets[i] + seekBarInt[i].getProgress()));
                            param.setValue(intOffsets[i] + seekBarInt[i].getProgress());
                        }
                    }
                }
                //endregion

                // region list
                for (int i = 0; i < listSlotCount; i++) {
                    // The path list row is never committed from its spinner.
                    if (i == filter.pathListIndex)
                        continue;
                    ChoiceParam param = filter.choiceParams[i];
                    if (param != null && !param.hidden && spinnersList[i] != null) {
                        param.setSelectedIndex(spinnersList[i].getSelectedItemPosition());
                    }
                }
                // endregion

                Intent i = new Intent();
                i.putExtra("PARAMETERS", filter.getParametersString());
                setResult(RESULT_OK, i);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        } catch (Exception e) {
            Log.e("Erorrrrrr11111:", e.toString());
        }

        setResult(RESULT_CANCELED);
        finish();

    }
    
    public void onTipClicked(View view) {
        // The dialog uses the effect's name as its title and its tip text as the message.
        if (filter != null && filter.hasTip()) {
            showTipDialog(getResources(), filter.getName(), filter.tipMessage, null);
        }
    }
    
    public void onColorClicked(View view) {
        // A row's label and its button both select the same slot. A view that matches no row
        // leaves pickedIndex at -1 and nothing opens.
        int id = view.getId();
        pickedIndex = -1;
        if (id == R.id.textviewcolor1 || id == R.id.buttoncolor1)
            pickedIndex = 0;
        else if (id == R.id.textviewcolor2 || id == R.id.buttoncolor2)
            pickedIndex = 1;
        else if (id == R.id.textviewcolor3 || id == R.id.buttoncolor3)
            pickedIndex = 2;
        else if (id == R.id.textviewcolor4 || id == R.id.buttoncolor4)
            pickedIndex = 3;
        else if (id == R.id.textviewcolor5 || id == R.id.buttoncolor5)
            pickedIndex = 4;
        
        if (pickedIndex >= 0) {
            if (buttonsColor[pickedIndex] != null) {
                Intent i = new Intent(this, ColorPickerActivity.class);
                i.putExtra("COLOR", buttonsColor[pickedIndex].getButtonColor());
                // Request code 1 makes onActivityResult treat the result as a color for slot
                // pickedIndex.
                startActivityForResult(i, 1);
            }
        }
    }

    public void onPipetteClicked(View view) {
        pickedIndex = -1;
        int id = view.getId();
        int slot = -1;
        if (id == R.id.buttonpipette1)
            slot = 0;
        else if (id == R.id.buttonpipette2)
            slot = 1;
        else if (id == R.id.buttonpipette3)
            slot = 2;
        else if (id == R.id.buttonpipette4)
            slot = 3;
        else if (id == R.id.buttonpipette5)
            slot = 4;
        // pickedIndex becomes the color parameter's index, not the slot number, because that is
        // what the caller receives as COLOR_INDEX. An empty slot gives -1 and nothing is returned.
        if (slot >= 0)
            pickedIndex = colorParamIds[slot];
  
        if (pickedIndex >= 0) {
            if (buttonsColor[slot] != null) {
                finishWithPipette(false);
            }
        }
    }

    public void onColorsClicked(View view) {
        // Returns a "WARHOL_COLORS" marker instead of parameters, for effects whose color-sets
        // button is shown.
        Intent i = new Intent();
        i.putExtra("PARAMETERS", "WARHOL_COLORS");
        setResult(RESULT_OK, i);
        finish();
    }
    // endregion
    
    private void createFilter(EffectType effectType, int pre_selection) {
        // Replaces the current effect outright, so any widget values not yet committed into the
        // old one are lost.
        filter = BaseEffect.create(ParametersActivity.this, effectType, pre_selection, null);
    }

    // region dialogs and results

    public void showTipDialog(Resources resources, String title, String help, Drawable drawable) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // With no drawable given, the resource info icon is used.
        if (drawable == null)
            dialogBuilder.setIcon(resources.getDrawable(R.drawable.info_icon));
        else
            dialogBuilder.setIcon(drawable);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(help);
        // The button only closes the dialog.
        dialogBuilder.setPositiveButton("Ok", new NoOpClickListener());
        dialogBuilder.create().show();
    }

    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
    
            // A canceled picker, or one with no data, leaves every color as it was.
            if (resultCode != RESULT_OK || data == null)
                return;
    
            // The picker is expected to send a PIPETTE extra. "YES" means the user chose to sample
            // from the image instead of picking a color.
            String pipette = data.getStringExtra("PIPETTE");
            if (requestCode == 1) {
                // Request 1 comes from a color button. Its new color falls back to the button's
                // current color when COLOR is absent.
                if (pickedIndex >= 0 && pickedIndex < buttonsColor.length) {
                    //region color
                    if (pipette.equals("YES")) {
                        finishWithPipette(false);
                        return;
                    } else {
                        buttonsColor[pickedIndex].setButtonColor(data.getIntExtra("COLOR", buttonsColor[pickedIndex].getButtonColor()));
                    }
                    //endregion
                }
            }

            // Request 2 comes from a palette entry and updates only that entry of the palette
            // view. The effect's palette changes only on commit.
            if (requestCode == 2) {
                //region palette
                if (colorPalette != null) {
                    if (pipette.equals("YES")) {
                        finishWithPipette(true);
                        return;
                    } else {
                        colorPalette.setColorAt(pickedIndex, data.getIntExtra("COLOR", colorPalette.getColorAt(pickedIndex)));
                        colorPalette.invalidate();
                    }
                }
                //endregion
            }
        } catch (Exception e) {
            // Any failure while applying a result is logged and the current colors are kept.
            Log.e("Erorrrrrr:", e.toString());
        }
    }
    
    /**
     * Click listener for the tip dialog's only button, which takes no extra action.
     */
    class NoOpClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }
    // endregion

    private ShapeEffect shapeOverlay = null;
    /**
     * Set in loadFilter for shape and speech-bubble effects that have a path list.
     */
    private SpeechBubbleOverlay speechOverlay = null;
    
    // region activity
    
    class PaletteColorListener implements ColorPaletteView.OnColorChangedListener {
    
        @Override
        public void onColorChanged(int index) {
            // Tapping a palette entry opens the picker only for a non-zero color. pickedIndex
            // holds the entry index for the request 2 result.
            int pickedColor = colorPalette.getColorAt(index);
            if(pickedColor != 0) {
                pickedIndex = index;
                Intent i = new Intent(self, ColorPickerActivity.class);
                i.putExtra("COLOR", pickedColor);
                i.putExtra("HIDE_PIPETTE", false);
                startActivityForResult(i, 2);
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setWindowMode(1);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_parameters);
        // Views must be bound before loadFilter, which writes labels, ranges and visibility into
        // them.
        bindViews();
        loadFilter();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        LayoutParams params = getWindow().getAttributes();

        // The window is full width and only as tall as its content, anchored to the bottom. With
        // bottom gravity, y lifts it 140 pixels above the bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;

        params.y = 140;

        getWindow().setAttributes(params);
    }
    // endregion
}
