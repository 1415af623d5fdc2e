package com.rs.photoEditor.editor.draw;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.rs.photoEditor.editor.activity.EditorActivity;
import com.rs.photoEditor.editor.draw.drawing.DrawingView;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

/**
 * Draw screen: paints with a finger over EditorActivity.currentBitmap and writes the painted picture back there on
 * "next".
 */
public class DrawingActivity extends BaseActivity {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};
    private DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_drawing);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Draw");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        drawingView = findViewById(R.id.drawing_view);
        drawingView.setImageBitmap(EditorActivity.currentBitmap);

        LinearLayout colors = findViewById(R.id.draw_colors);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(6, 6, 6, 6);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawingView.setColor(color);
                }
            });
            colors.addView(swatch);
        }

        SeekBar brushSize = findViewById(R.id.draw_brush_size);
        brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingView.setBrushSize(progress + 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            EditorActivity.currentBitmap = drawingView.getBitmap();
            super.onBackPressed();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
