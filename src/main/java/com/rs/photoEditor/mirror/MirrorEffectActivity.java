/*
 * Reads the shared picture from SavedState.savedBitmap, builds a left-to-right flipped copy once
 * in onCreate and shows it. Save writes the flipped copy back into SavedState.savedBitmap, which
 * is where the editor takes its input from. It then starts EditorActivity for request 1000 from
 * the interstitial callback. onActivityResult passes results 2 and 323 on to this screen's caller
 * and closes the screen.
 */
package com.rs.photoEditor.mirror;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rs.photoEditor.editor.activity.EditorActivity;

import ads.AdsManager;
import photoeditor.com.makeupeditor.R;
import state.SavedState;
import think.outside.the.box.ui.BaseActivity;

/**
 * Shows the picked picture (SavedState.savedBitmap) mirrored left to right; Save hands it to the
 * editor through SavedState.savedBitmap (request 1000) and passes the editor's 2/323 results up.
 */
public class MirrorEffectActivity extends BaseActivity {

    private Bitmap mirrored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        // With no picture there is nothing to mirror; the return keeps mirror from being called
        // with a null bitmap.
        if (SavedState.savedBitmap == null) {
            finish();
            return;
        }
        mirrored = mirror(SavedState.savedBitmap);
        ((ImageView) findViewById(R.id.mirrorImage)).setImageBitmap(mirrored);
        AdsManager.showBanner((ViewGroup) findViewById(R.id.ad_container));
        findViewById(R.id.btnMirrorSave).setOnClickListener(v -> {
            SavedState.savedBitmap = mirrored;
            // The editor is started from the callback whatever its shown flag says.
            AdsManager.showInterstitialWithFlag(this, false, shown -> startActivityForResult(
                    new Intent(this, EditorActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1000));
        });
    }

    /** The picture mirrored left to right, pixel by pixel. */
    static Bitmap mirror(Bitmap source) {
        // Swaps each row's pixels pairwise from both ends toward the middle: with w = 5, columns 0
        // and 4 swap, then 1 and 3, and column 2 stays. The work is done on a pixel array and a
        // new bitmap is built from it, so source itself is not changed.
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0, r = w - 1; x < r; x++, r--) {
                int t = pixels[y * w + x];
                pixels[y * w + x] = pixels[y * w + r];
                pixels[y * w + r] = t;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes do not belong to this screen, and result codes other than 2 and 323
        // leave the screen open.
        if (requestCode != 1000) return;
        if (resultCode == 2) {
            setResult(2);
            finish();
        } else if (resultCode == 323) {
            Intent result = new Intent();
            result.putExtra("isShare", true);
            // isShare is always true; isCategory falls back to 0 when the editor returned no data.
            result.putExtra("isCategory", data == null ? 0 : data.getIntExtra("isCategory", 0));
            setResult(323, result);
            finish();
        }
    }
}
