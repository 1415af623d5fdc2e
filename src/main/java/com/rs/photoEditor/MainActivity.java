/*
 * Serves as the home screen: on creation it asks for storage and camera permissions, wires six tap
 * targets, shows ads and starts a background InitTask that sets up the database, copies bundled
 * neon images into the external cache on first run and runs the AssetLoader loads. Five taps open
 * GalleryActivity with a mode number in isWhich and a picture limit, and the sixth opens
 * SettingActivity. onClick sends a tap through an interstitial whenever clickCount is a multiple
 * of adInterval, and the interstitial's callback then advances the count and opens the same
 * target. Permission results come back under request code 9 and gallery results under 323, which
 * onActivityResult uses to reopen a gallery.
 */
package com.rs.photoEditor;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.rs.photoEditor.imageSelect.activity.GalleryActivity;

import app.editor.AssetLoader;
import app.editor.PrefsStore;
import ads.AdsManager;
import dialogs.StartupDialog;

import app.drip.DownloadDrip;
import app.melvetor.DownloadMelveTorDto;
import app.spiral.ImageDto;
import portrait.DownloadPortrait;
import sticker.DownloadItem;
import sticker.StickerResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate before InitTask starts, and then used from InitTask's background thread.
     */
    AssetLoader dataLoader;
    /**
     * Created once in onCreate; showExitDialog fills and shows it, and onBackPressed checks
     * whether it is showing.
     */
    private BottomSheetDialog bottomSheetDialog;
    private LinearLayout editorLayout, mirrorLayout, collageLayout, cartoonLayout, blenderLayout, backLayout;
    private ImageView settingIcon;
    private RelativeLayout adNativeContainer, adBackContainer;
    int adShownCount = 0;
    private String logTag = "MainActivity";
    /**
     * Shared by all six targets and starts at 0, so the very first tap of any target goes through
     * an interstitial. It is advanced either directly in onClick or inside an *AfterAd callback.
     */
    public int clickCount = 0;
    //    An interstitial ad is shown whenever clickCount is a multiple of this
    int adInterval = 3;

    /**
     * setContentView must run before initViews, whose findViewById calls depend on the inflated
     * layout. The permission request is only issued here and not awaited, so initViews and
     * InitTask go ahead whether or not access has been granted yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomSheetDialog = new BottomSheetDialog(this);
        dataLoader = new AssetLoader(this);

        requestStoragePermissions();
        initViews();

        // Uses the same adNative view that initViews also stores in adNativeContainer.
        AdsManager.showNativeAd((RelativeLayout) findViewById(R.id.adNative));
        // Runs asynchronously, so onCreate returns before database setup and the asset loads have
        // finished.
        new InitTask().execute();

        // The startup dialog appears only when AdsManager reports a banner as ready. It is
        // cancelable, so the back key dismisses it.
        if (AdsManager.isBannerReady()) {
            Dialog dialog = new StartupDialog().build(this, R.mipmap.ic_launcher);
            dialog.setCancelable(true);
            dialog.show();
        }
    }


    /**
     * The first back press shows the exit sheet; a back press that arrives while the sheet is
     * showing finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetDialog.isShowing()) {
            finish();
        } else {
            showExitDialog();
        }
    }


    @TargetApi(value = 23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> permissionsToBeAsked = new ArrayList<>();
        switch (requestCode) {
            case 9:
                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == -1) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            new AlertDialog.Builder(this).setTitle("Permissions Required")
                                    .setMessage("You have forcefully denied some of the required permissions "
                                            + "for this action. Please open settings, go to permissions and allow them.").setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the system details screen for this app, using
                                            // a package: URI built from getPackageName.
                                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                                            intent.addFlags(268435456);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setCancelable(false).create().show();
                            return;
                        }
                        permissionsToBeAsked.add(permission);
                    }
                }
                if (permissionsToBeAsked.size() > 0 && permissionsToBeAsked.size() != 0) {
                    Toast.makeText(getApplicationContext(), "You must allow Permissions", Toast.LENGTH_LONG).show();
                    requestPermissions(permissionsToBeAsked.toArray(new String[0]), 9);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * The sheet's layout is set again on every call, so backLayout and adBackContainer point at
     * freshly inflated views each time, and the collapsible banner is loaded into the new
     * container.
     */
    private void showExitDialog() {
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        backLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.layoutBack);
        adBackContainer = (RelativeLayout) bottomSheetDialog.findViewById(R.id.adContainerBack);
        AdsManager.showCollapsibleBanner(adBackContainer);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * Interstitial callbacks such as this one ignore adShown and advance clickCount before opening
     * their target. The count therefore moves off a multiple of adInterval only when AdsManager
     * calls back.
     */
    private void openEditorAfterAd(boolean adShown) {
        clickCount++;
        openEditorGallery();
    }

    private void openMirrorAfterAd(boolean adShown) {
        clickCount++;
        openMirrorGallery();
    }

    private void openCollageAfterAd(boolean adShown) {
        clickCount++;
        openCollageGallery();
    }
    private void openCartoonAfterAd(boolean adShown) {
        clickCount++;
        openCartoonGallery();
    }

    private void openBlenderAfterAd(boolean adShown) {
        clickCount++;
        openBlenderGallery();
    }

    /**
     * Settings taps share the same counter, so they also affect when the next gallery tap gets an
     * ad.
     */
    private void openSettingsAfterAd(boolean adShown) {
        clickCount++;
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Unless both permissions already report 0 (granted), both are requested together under
     * request code 9, even if only one of them is missing.
     */
    private void requestStoragePermissions() {
        if (!(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0)) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 9);
        }
    }

    /**
     * Runs on a background thread and returns null; there is no onPostExecute, so nothing is
     * passed back to the UI. FlowManager is initialized first because the save() calls in
     * copyNeonAssets write through the database.
     */
    public class InitTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            FlowManager.init(MainActivity.this);

            PrefsStore prefsStore = new PrefsStore(MainActivity.this);
            // The flag is written only after copyNeonAssets returns, so if the process dies while
            // copying, the copy runs again on a later launch.
            if (prefsStore.getBoolean("isFirst") == false) {
                copyNeonAssets();
                new PrefsStore(MainActivity.this).putBoolean("isFirst", true);
            }

            // These loads run on every launch, on the same thread and after any first-run copy.
            dataLoader.loadNeonMelveTor();
            dataLoader.loadDripItems();
            dataLoader.loadSpiralBackground();
            dataLoader.loadSpiralItems();
            dataLoader.loadPortraitItems();
            return null;
        }
    }

    /**
     * Called on the main thread from initViews whenever isDataOffline is not set. Each file under
     * the sticker/emoji assets is copied into an emoji folder in the app's external files
     * directory and recorded as a DownloadItem that points at the copy. A file whose copy throws
     * IOException is skipped and gets no record. If listing the assets fails, files stays null,
     * nothing is copied and the flag is not set, so the whole copy is tried again on the next
     * launch.
     */
    private void copyEmojiAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            files = assetManager.list("sticker/emoji");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        if (files != null) {
            for (String filename : files) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("sticker/emoji/" + filename);
                    File outDir = new File(getExternalFilesDir(null), "emoji");
                    // This runs on every iteration; once the folder exists, mkdir does nothing.
                    outDir.mkdir();

                    File outFile = new File(outDir, filename);
                    out = new FileOutputStream(outFile);
                    copyStream(in, out);
                    new DownloadItem(0, outFile.getPath()).save();
                } catch (IOException e) {
                    // NOOP
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            // Set after the loop even if some files failed, which stops initViews from calling
            // this method on later launches.
            new PrefsStore(this).putBoolean("isDataOffline", true);
            // The sticker group record takes the first listed file name.
            new StickerResponse(0, new ArrayList<>(), files[0], 0, "Emoji").save();
        }

    }

    /**
     * Reads until read returns -1 (end of stream) and writes only the bytes actually read on each
     * pass. Closing both streams is left to the caller.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Must run after setContentView. All six targets report their clicks to onClick through this
     * activity.
     */
    private void initViews() {
        editorLayout = (LinearLayout) findViewById(R.id.ivClickEditor);
        mirrorLayout = (LinearLayout) findViewById(R.id.ivClickMirror);
        collageLayout = (LinearLayout) findViewById(R.id.ivClickCollage);
        blenderLayout = (LinearLayout) findViewById(R.id.ivClickBlender);
        adNativeContainer = (RelativeLayout) findViewById(R.id.adNative);
        cartoonLayout = (LinearLayout) findViewById(R.id.ivClickCartoon);
        settingIcon = (ImageView) findViewById(R.id.iconSetting);
        editorLayout.setOnClickListener(this);
        mirrorLayout.setOnClickListener(this);
        collageLayout.setOnClickListener(this);
        blenderLayout.setOnClickListener(this);
        cartoonLayout.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        // The emoji copy runs synchronously here on the main thread, before onCreate moves on to
        // ads and InitTask.
        if (!new PrefsStore(this).getBoolean("isDataOffline")) {
            copyEmojiAssets();
        }
    }

    @Override
    public void onClick(View v) {
        // Worked example with adInterval 3: at count 0 a tap shows an interstitial and its
        // callback sets the count to 1. Taps at counts 1 and 2 open directly and move the count to
        // 2 and then 3. The tap at count 3 shows an ad again. As a result, ads fall on the 1st,
        // 4th, 7th… counted tap across all targets.
        switch (v.getId()) {
            case R.id.ivClickCartoon:
                if (clickCount % adInterval == 0) {
                    AdsManager.showInterstitialWithFlag(this, false, this::openCartoonAfterAd);
                } else {
                    clickCount++;
                    openCartoonGallery();
                }
                break;
            case R.id.ivClickEditor:
                if (clickCount % adInterval == 0) {
                    AdsManager.showInterstitialWithFlag(this, false, this::openEditorAfterAd);
                } else {
                    clickCount++;
                    openEditorGallery();
                }
                break;
            case R.id.ivClickMirror:
                if (clickCount % adInterval == 0) {
                    AdsManager.showInterstitialWithFlag(this, false, this::openMirrorAfterAd);
                } else {
                    clickCount++;
                    openMirrorGallery();
                }
                break;
            case R.id.ivClickCollage:
                if (clickCount % adInterval == 0) {
                    AdsManager.showInterstitialWithFlag(this, false, this::openCollageAfterAd);
                } else {
                    clickCount++;
                    openCollageGallery();
                }
                break;
            case R.id.ivClickBlender:
                if (clickCount % adInterval == 0) {
                    AdsManager.showInterstitialWithFlag(this, false, this::openBlenderAfterAd);
                } else {
                    clickCount++;
                    openBlenderGallery();
                }
                break;
            case R.id.iconSetting:
                if (clickCount % adInterval == 0) {
                    AdsManager.showInterstitialWithFlag(this, false, this::openSettingsAfterAd);
                } else {
                    clickCount++;
                    startActivity(new Intent(this, SettingActivity.class));
                }
                break;
        }
    }

    /**
     * All five gallery launchers use request code 323 and start key 102. They differ only in
     * isWhich (cartoon 4, editor 0, mirror 3, collage 2, blender 1) and in max_select_pic_key,
     * which is 9 for collage and 1 for every other launcher.
     */
    public void openCartoonGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("isWhich", 4);
        intent.putExtra("isEdit", false);
        intent.putExtra("start_activity_key", 102);
        intent.putExtra("max_select_pic_key", 1);
        startActivityForResult(intent, 323);
    }

    public void openEditorGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("isWhich", 0);
        intent.putExtra("isEdit", false);
        intent.putExtra("start_activity_key", 102);
        intent.putExtra("max_select_pic_key", 1);
        startActivityForResult(intent, 323);
    }

    public void openMirrorGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("isWhich", 3);
        intent.putExtra("isEdit", false);
        intent.putExtra("start_activity_key", 102);
        intent.putExtra("max_select_pic_key", 1);
        startActivityForResult(intent, 323);
    }

    public void openCollageGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("isWhich", 2);
        intent.putExtra("isEdit", false);
        intent.putExtra("start_activity_key", 102);
        intent.putExtra("max_select_pic_key", 9);
        startActivityForResult(intent, 323);
    }

    public void openBlenderGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("isWhich", 1);
        intent.putExtra("isEdit", false);
        intent.putExtra("start_activity_key", 102);
        intent.putExtra("max_select_pic_key", 1);
        startActivityForResult(intent, 323);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("TAG", "onActivityResult: " + requestCode + "  " + resultCode);
        if (requestCode != 323 || resultCode != 323 || data == null) return;
        int whichCategory = data.getIntExtra("isCategory", 0);
        if (whichCategory == 0) {
            openEditorGallery();
        } else if (whichCategory == 1) {
            openMirrorGallery();
        } else if (whichCategory == 2) {
            openCollageGallery();
        } else if (whichCategory == 3) {
            openBlenderGallery();
        }
    }

    /**
     * Copies eleven bundled images into the external cache and saves seven records that point at
     * the copies: two portrait frames, two drip items, one MelveTor background and two spiral
     * sets, each with a thumb, top and back path. If a copy fails, copyAssetToCache returns null
     * and the record is still built and saved with null passed as that path.
     */
    public void copyNeonAssets() {

        /////// copy portrait frame assets to the cache folder
        String portraitThumb1 = copyAssetToCache("neon/portrait/Portrait_frames_portrait_1.png", "Portrait_frames_portrait_1.png");
        String portraitThumb2 = copyAssetToCache("neon/portrait/Portrait_frames_portrait_18.png", "Portrait_frames_portrait_18.png");
        new DownloadPortrait("Portrait_frames_portrait_1.png", portraitThumb1).save();
        new DownloadPortrait("Portrait_frames_portrait_18.png", portraitThumb2).save();

        //// copy drip background assets to the cache folder
        String dripThumb1 = copyAssetToCache("neon/drip/1.png", "1.png");
        String dripThumb2 = copyAssetToCache("neon/drip/2.png", "2.png");
        new DownloadDrip("1.png", dripThumb1).save();
        new DownloadDrip("2.png", dripThumb2).save();

        // get drip background image
        String dripBg = copyAssetToCache("neon/drip/Spalsh6.png", "Spalsh6.png");
        new DownloadMelveTorDto("Spalsh6.png", dripBg).save();


        /////// copy Spiral Neon Assets
        String spiralThumb1 = copyAssetToCache("neon/spiral/Sprial1_1_thumb_1.png", "Sprial1_1_thumb_1.png");
        String spiralThumb2 = copyAssetToCache("neon/spiral/Sprial1_1_thumb_2.png", "Sprial1_1_thumb_2.png");
        String spiralTop1 = copyAssetToCache("neon/spiral/Sprial1_1_1_top.png", "Sprial1_1_1_top.png");
        String spiralTop2 = copyAssetToCache("neon/spiral/Sprial1_1_2_top.png", "Sprial1_1_2_top.png");
        String spiralBottom1 = copyAssetToCache("neon/spiral/Sprial1_1_1_back.png", "Sprial1_1_1_back.png");
        String spiralBottom2 = copyAssetToCache("neon/spiral/Sprial1_1_2_back.png", "Sprial1_1_2_back.png");
        new ImageDto("Sprial1_1", spiralThumb1, spiralTop1, spiralBottom1).save();
        new ImageDto("Sprial1_2", spiralThumb2, spiralTop2, spiralBottom2).save();

    }

    /**
     * Writes the asset to the external cache directory under filename, replacing any earlier
     * content, and returns the new file's path. Any exception, such as a missing asset, a null
     * external cache directory or a write error, ends in the catch block, and the method then
     * returns null.
     */
    private String copyAssetToCache(String filepath, String filename) {
        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filepath);

            File outDir = new File(getExternalCacheDir().getAbsolutePath());
            outDir.mkdir();

            File outFile = new File(outDir + "/" + filename);
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            out = new FileOutputStream(outFile);

            int size = 0;
            byte[] buffer = new byte[1024];
            // Same copy loop as copyStream: only the bytes actually read on each pass are written,
            // until read returns -1.
            while ((size = in.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
            return outFile.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return null;
    }
}
