/*
 * Runs the comic effect screen around two bitmaps. sourceBitmap is the untouched input that every
 * effect renders from. shownBitmap is whatever the preview currently shows, and Save and
 * Background use it. Choosing an effect in the menu built by addEffects replaces the settings
 * controls and calls refreshPreview. refreshPreview queues a render on a single background thread
 * and tags it with a generation number, so stale results are dropped. onActivityResult either
 * installs the picture returned from the background screen as the new source or passes the
 * editor's results up.
 */
package com.rs.photoEditor.editor.comic.comica;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rs.photoEditor.editor.activity.EditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.bitmap.BitmapCache;
import app.storage.PhotoStorage;
import effects.BaseEffect;
import effects.CandyEffect;
import effects.CartoonEffect;
import effects.CloudEffect;
import effects.ColPaperEffect;
import effects.ColorMarkerEffect;
import effects.ComicEffect;
import effects.CyanEffect;
import effects.CysaTixEffect;
import effects.FakeEffect;
import effects.GreyEffect;
import effects.HatchEffect;
import effects.InkEffect;
import effects.MarkerEffect;
import effects.PaintEffect;
import effects.PaperEffect;
import effects.PlainEffect;
import effects.StampEffect;
import filtercore.ImageFilter;
import photoeditor.com.makeupeditor.R;
import render.FilterRenderer;
import state.SavedState;
import think.outside.the.box.ui.BaseActivity;

/**
 * The cartoon/comic screen. From the gallery (isEdit false) it decodes the "path" extra turned by
 * "orientation" degrees; Save writes Pictures/comica and opens the editor on the picture (request
 * 1000), whose results 2 and 323 are passed up as by the other feature screens. From the editor
 * (isEdit true) it takes BitmapCache's current bitmap and Save hands the picture back there with
 * RESULT_OK (the editor's request 9). Each effect renders off screen (OpenGL ES 2.0) into the
 * preview. Background opens LayerActivty on the picture shown; what it saves becomes the picture.
 */
public class ImageviewActivity extends BaseActivity {
    /**
     * Upper bound in pixels for the longer side of a picture decoded from a file.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Kept apart from the editor's request code 1000 so the two results can be told apart.
     */
    private static final int LAYER_REQUEST = 1001;

    /**
     * Insertion order here is the order of the effect menu.
     */
    final List<BaseEffect> effects = new ArrayList<>();
    /**
     * One worker thread runs renders one at a time, in the order they were queued.
     */
    private final ExecutorService renderThread = Executors.newSingleThreadExecutor();
    /**
     * Each refresh takes the next number. A render checks this value before starting and before
     * showing its result, and skips if a newer refresh or a background change has happened.
     */
    private final AtomicInteger generation = new AtomicInteger();
    private ImageView imageView;
    private ProgressBar loading;
    private LinearLayout effectSettings;
    /**
     * Decides where the picture comes from and where Save sends it.
     */
    private boolean isEdit;
    /**
     * Effects always render from this bitmap, so switching effects never stacks one on another.
     */
    Bitmap sourceBitmap;
    Bitmap shownBitmap;
    BaseEffect currentEffect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        imageView = findViewById(R.id.image);
        loading = findViewById(R.id.loading);
        effectSettings = findViewById(R.id.effect_settings);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // The editor path shares the bitmap through BitmapCache. The gallery path decodes a file.
        // Either one can yield null, which closes the screen.
        sourceBitmap = isEdit ? BitmapCache.getInstance().getCurrentBitmap()
                : loadPicture(getIntent().getStringExtra("path"), getIntent().getIntExtra("orientation", 0));
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // Until an effect renders, Save and Background use the unchanged input.
        shownBitmap = sourceBitmap;
        imageView.setImageBitmap(sourceBitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background screen takes the picture from BitmapCache and hands its result back there.
                BitmapCache.getInstance().putCurrentBitmap(shownBitmap);
                // The result comes back to onActivityResult under LAYER_REQUEST.
                startActivityForResult(new Intent(ImageviewActivity.this, LayerActivty.class), LAYER_REQUEST);
            }
        });
        // The menu is built last, once the picture and the buttons are ready.
        addEffects();
    }

    /** Decodes the file at most MAX_SIDE on its longer side and turns it upright. */
    static Bitmap loadPicture(String path, int orientation) {
        // A missing path yields null, which makes onCreate finish the screen.
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels, so the sample size
        // can be chosen before the real decode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halves until the longer side fits. For example, 4000x3000 tries 4000, then 2000, then
        // 1000 ≤ 1280, so the sample size is 4 and the result is about 1000x750. If the bounds
        // pass fails, the sizes are -1 and the sample size stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode passes null through. Orientation 0 returns the decoded bitmap without
        // another copy.
        if (bitmap == null || orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // createBitmap sizes the output to the rotated bounds, so 90 or 270 degrees swaps width
        // and height; filter true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Each effect gets one menu row showing its thumbnail and name. The pro badge and the
     * selection marker are always hidden here.
     */
    private void addEffects() {
        effects.add(new CartoonEffect(this));
        effects.add(new ComicEffect(this));
        effects.add(new HatchEffect(this));
        effects.add(new CysaTixEffect(this));
        effects.add(new CloudEffect(this));
        effects.add(new PlainEffect(this));
        effects.add(new CandyEffect(this));
        effects.add(new ColPaperEffect(this));
        effects.add(new ColorMarkerEffect(this));
        effects.add(new MarkerEffect(this));
        effects.add(new CyanEffect(this));
        effects.add(new FakeEffect(this));
        effects.add(new GreyEffect(this));
        effects.add(new InkEffect(this));
        effects.add(new PaintEffect(this));
        effects.add(new PaperEffect(this));
        effects.add(new StampEffect(this));
        LinearLayout menu = findViewById(R.id.effects_menu);
        LayoutInflater inflater = getLayoutInflater();
        for (final BaseEffect effect : effects) {
            // Inflating with attachToRoot false applies the menu's layout parameters to the row.
            // The row is then added explicitly below.
            View item = inflater.inflate(R.layout.action_layout, menu, false);
            ((ImageView) item.findViewById(R.id.menuImage)).setImageResource(effect.thumbRes);
            ((TextView) item.findViewById(R.id.textfilter)).setText(effect.getName());
            item.findViewById(R.id.proImage).setVisibility(View.GONE);
            item.findViewById(R.id.selected).setVisibility(View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectEffect(effect);
                }
            });
            menu.addView(item);
        }
    }

    void selectEffect(BaseEffect effect) {
        currentEffect = effect;
        effect.getEffect(this);
        // The previous effect's controls are removed before the new effect adds its own.
        effectSettings.removeAllViews();
        try {
            // A failure while building the controls is only logged, so the effect is still
            // previewed without sliders.
            effect.addControls(effectSettings, this);
        } catch (RuntimeException e) {
            // BaseEffect.createSeekRow asks for a system service whose name the code hides.
            Log.e("ImageviewActivity", "no controls for " + effect.getName(), e);
        }
        refreshPreview();
    }

    /** Renders the current effect over the picture; a newer call supersedes a pending one. */
    public void refreshPreview() {
        // Nothing is rendered before any effect has been chosen.
        if (currentEffect == null) {
            return;
        }
        // The filter is obtained on the UI thread when the refresh is asked for, and the worker
        // only renders it.
        final ImageFilter filter = currentEffect.getEffect(this);
        // For example, tapping effect A and then B quickly gives ids 1 and 2. A's queued task sees
        // 1 ≠ 2 and returns without rendering.
        final int id = generation.incrementAndGet();
        loading.setVisibility(View.VISIBLE);
        renderThread.execute(new Runnable() {
            @Override
            public void run() {
                // Skips work that a later refresh has already replaced while this task waited in
                // the queue.
                if (id != generation.get()) {
                    return;
                }
                Bitmap result = null;
                try {
                    // Throwable is caught so that out-of-memory or render errors leave the current
                    // preview in place instead of killing the worker.
                    result = FilterRenderer.render(sourceBitmap, filter);
                } catch (Throwable t) {
                    Log.e("ImageviewActivity", "render failed", t);
                }
                final Bitmap rendered = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because a newer refresh or a background result may have
                        // come in during the render. That newer work owns the spinner.
                        if (id != generation.get()) {
                            return;
                        }
                        loading.setVisibility(View.GONE);
                        // A failed render only hides the spinner; shownBitmap keeps the previous
                        // picture.
                        if (rendered != null) {
                            shownBitmap = rendered;
                            imageView.setImageBitmap(rendered);
                        }
                    }
                });
            }
        });
    }

    void save() {
        if (isEdit) {
            // In edit mode the picture goes back through BitmapCache and nothing is written to
            // disk.
            BitmapCache.getInstance().putCurrentBitmap(shownBitmap);
            setResult(RESULT_OK);
            finish();
            return;
        }
        // The file name is made unique by the current time in milliseconds.
        File file = PhotoStorage.getPictureFile("Comic_" + System.currentTimeMillis() + ".jpg");
        // The stream is closed by try-with-resources. JPEG quality 100 keeps compression loss to
        // the minimum.
        try (FileOutputStream out = new FileOutputStream(file)) {
            shownBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("ImageviewActivity", "save failed", e);
        }
        // Registering the file with the media scanner makes it visible in the gallery.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        // The editor picks up the picture from this static field, not from the Intent.
        SavedState.savedBitmap = shownBitmap;
        // The editor's outcome comes back under request 1000 and is handled in onActivityResult.
        startActivityForResult(new Intent(this, EditorActivity.class), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAYER_REQUEST && resultCode == RESULT_OK) {
            // Bumping the generation discards any render still in flight, so it cannot overwrite
            // the picture that has just come back.
            generation.incrementAndGet();
            loading.setVisibility(View.GONE);
            // The returned picture becomes the new source, so later effects render from it. The
            // current effect is not re-applied automatically.
            sourceBitmap = BitmapCache.getInstance().getCurrentBitmap();
            shownBitmap = sourceBitmap;
            imageView.setImageBitmap(shownBitmap);
        } else if (requestCode == 1000) {
            // Other result codes from the editor leave this screen open.
            if (resultCode == 2) {
                setResult(2);
                finish();
            } else if (resultCode == 323) {
                Intent result = new Intent();
                result.putExtra("isShare", true);
                // A missing result Intent sends category 0.
                result.putExtra("isCategory", data == null ? 0 : data.getIntExtra("isCategory", 0));
                setResult(323, result);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts a running render and drops queued ones, so no work continues once the screen
        // is gone.
        renderThread.shutdownNow();
    }
}
