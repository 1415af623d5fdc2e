/*
 * Shows an image saved by the editor and lets the user share it or leave with a result. onCreate
 * reads the image path from the launching intent, loads the file into a thumbnail and a full-size
 * preview with Glide, and turns it into a content URI through FileProvider. That URI, stored in
 * imageUri before any click handler is wired, is what the share button, the horizontal icon row
 * and shareToAppByKeyword all send. A vertical category list is built from an asset JSON file. The
 * activity ends either through a category tap, which returns result code 323 with extras, or
 * through the home button, which returns code 2 after an interstitial ad call.
 */
package com.rs.photoEditor.share;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.editor.PrefsStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ads.AdsManager;
import feedback.FeedbackDialog;
import adapters.RecyclerItemClickListener;
import adapters.ShareCategoryAdapter;
import adapters.ShareIconAdapter;
import models.ShareCategory;
import models.ShareConfig;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

public class ShareMainActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView shareRecyclerView;
    private Uri imageUri;
    private ImageView thumbnailView, bigImageView;
    private RelativeLayout previewLayout,adLayout;
    private ImageView previewButton, homeButton, backButton, shareButton;
    private ConstraintLayout resultsLayout;
    private ShareIconAdapter shareAdapter;
    /**
     * Defaults to an empty string when the activity starts with no extras, and is then used as-is
     * for the save-path label, Glide and FileProvider.
     */
    private String imagePath = "";
    private Bundle extras;
    private Handler handler;
    private RecyclerView categoryRecyclerView;
    private TextView savePathView;

    /**
     * Sends the image to the first installed app whose package name or activity class name
     * contains str. The names are lowercased before matching, so str must be lowercase; for
     * example, "face" matches a package such as "com.facebook.katana". If no app takes an
     * image/jpeg SEND at all, the method returns silently. If apps exist but none match, it shows
     * a toast.
     */
    private void shareToAppByKeyword(String str) {
        boolean z;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpeg");
        List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(intent, 0);
        if (!queryIntentActivities.isEmpty()) {
            Iterator<ResolveInfo> it = queryIntentActivities.iterator();
            while (true) {
                if (it.hasNext()) {
                    ResolveInfo next = it.next();
                    // The search stops at the first match, so when several apps match, their order
                    // in the PackageManager query decides which one is used.
                    if (next.activityInfo.packageName.toLowerCase().contains(str) || next.activityInfo.name.toLowerCase().contains(str)) {
                        intent.putExtra("android.intent.extra.SUBJECT", "Created With #Photo Collage Editor App");
                        intent.putExtra("android.intent.extra.TEXT", "Created With #Photo Collage Editor App");
                        intent.putExtra("android.intent.extra.STREAM", this.imageUri);
                        // setPackage narrows the intent to the matched app. The chooser built from
                        // it therefore offers only that app's activities.
                        intent.setPackage(next.activityInfo.packageName);
                        z = true;
                        break;
                    }
                } else {
                    z = false;
                    break;
                }
            }
            if (!z) {
                Toast.makeText(this, getString(R.string.no_facebook_app), 0).show();
            } else {
                startActivity(Intent.createChooser(intent, "Select"));
            }
        }
    }

    /**
     * Reads an asset as text in a single read sized by available(). The bytes are decoded with the
     * platform default charset. On IOException it logs and returns null rather than throwing.
     */
    public String readAssetText(String str) {
        String str2 = null;
        try {
            InputStream openTargetInputStream = getAssets().open(str);
            int available = openTargetInputStream.available();
            byte[] bArr = new byte[available];
            openTargetInputStream.read(bArr, 0, available);
            str2 = new String(bArr);
            return str2;
        } catch (IOException e) {
            Log.e("TAG", "inputStreamToString: " + e.getMessage());
            return str2;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-size preview overlay if it is showing. Only a second press
        // leaves the activity.
        if (this.previewLayout.getVisibility() == View.VISIBLE) {
            this.previewLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Value 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // framework throws.
        requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both the flag and the mask
        // so that only that bit changes.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activitynewshare);
        this.extras = getIntent().getExtras();
        Bundle bundle2 = this.extras;
        if (bundle2 != null) {
            this.imagePath = bundle2.getString("imagePath");
        }
        Log.e("Savepath", "onCreate: " + this.imagePath);
        this.shareRecyclerView = findViewById(R.id.share_recycler_view);
        this.categoryRecyclerView = findViewById(R.id.recycler_view);
        this.bigImageView = findViewById(R.id.imageBigView);
        this.previewLayout = findViewById(R.id.layoutPreview);
        this.previewButton = findViewById(R.id.results_page_preview);
        this.resultsLayout = findViewById(R.id.results_page_layout);
        this.homeButton = findViewById(R.id.btn_home);
        this.backButton = findViewById(R.id.btn_back);
        this.shareButton = findViewById(R.id.btn_share);
        this.savePathView = findViewById(R.id.savePath);
        this.backButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        this.previewButton.setOnClickListener(this);

        this.adLayout =
            findViewById(R.id.self_ad_layout);

        AdsManager.showCollapsibleBanner(adLayout);

        this.savePathView.setText("Path : " + this.imagePath);
        this.handler = new Handler();
        Glide.with(this).load(new File(this.imagePath)).into(this.bigImageView);

        // The dialog shows only when the stored "isCount" value is even. The counter is raised
        // only inside this branch: a count of 4 shows the dialog and stores 5. After that the odd
        // count skips the dialog on later visits unless other code changes the value.
        if (new PrefsStore(this).getInt("isCount") % 2 == 0){
            new FeedbackDialog.Builder(this)
                    .setStyle(1)
                    .setRadius(5.0F)
                    .setButtonColor(R.color.appColor)
                    .setStoreLink("https://play.google.com/store/apps/details?id="+ getPackageName())
                    .setOnSubmitListener(new FeedbackDialog.Builder.OnSubmitListener() {
                        @Override
                        public void onSubmit(String feedback) {
                            // Submitted feedback text becomes the mail subject, sent to a fixed
                            // support address through a chooser.
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            emailIntent.setData(Uri.parse("mailto:"));
                            emailIntent.setType("text/email");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL , new String[]{"support@mail.example"});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, feedback);
                            startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));


                        }
                    })
                    .create().show();
            new PrefsStore(this).putInt("isCount",new
                    PrefsStore(this).getInt("isCount")+1);
        }


        this.shareRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false));
        // This call replaces the grid manager set on the line before, so the share icons lay out
        // as a single horizontal row (orientation 0). The category list uses orientation 1, which
        // is vertical.
        this.shareRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The authority string must match a FileProvider declared for this app. getUriForFile
        // throws IllegalArgumentException when the file is not under one of that provider's
        // configured paths.
        this.imageUri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "photoeditor.com.makeupeditor.provider", new File(this.imagePath));
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain SEND with no chooser and no target package, so the system picks or asks
                // for the receiving app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", ShareMainActivity.this.imageUri);
                ShareMainActivity.this.startActivity(intent);
            }
        });
        this.shareRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this.shareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int i) {
            }

            @Override
            public void onItemClick(View view, int i) {
                // Each position maps to a fixed target, so reordering the icons shown by
                // ShareIconAdapter requires reordering these cases too. Positions outside 0 to 7
                // do nothing.
                switch (i) {
                    case 0:
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.STREAM", ShareMainActivity.this.imageUri);
                        ShareMainActivity.this.startActivity(intent);
                        return;
                    case 1:
                        // Position 1 only shows the saved file path in a toast; nothing is sent.
                        Toast.makeText(ShareMainActivity.this, ShareMainActivity.this.imagePath, 0).show();
                        return;
                    case 2:
                        try {
                            Intent intent2 = new Intent();
                            intent2.setType("image/*");
                            intent2.setAction("android.intent.action.SEND");
                            intent2.putExtra("android.intent.extra.STREAM", ShareMainActivity.this.imageUri);
                            // With setPackage pinned to an app that is not installed,
                            // startActivity throws ActivityNotFoundException. The catch turns that
                            // into the app-specific toast. The same pattern repeats for positions
                            // 3, 5 and 6.
                            intent2.setPackage("com.instagram.android");
                            ShareMainActivity.this.startActivity(intent2);
                            return;
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this, ShareMainActivity.this.getString(R.string.no_instagram_app), 0).show();
                            return;
                        }
                    case 3:
                        try {
                            Intent intent3 = new Intent();
                            intent3.setType("image/*");
                            intent3.setAction("android.intent.action.SEND");
                            intent3.putExtra("android.intent.extra.STREAM", ShareMainActivity.this.imageUri);
                            intent3.setPackage("com.whatsapp");
                            ShareMainActivity.this.startActivity(intent3);
                            return;
                        } catch (Exception e2) {
                            Toast.makeText(ShareMainActivity.this, ShareMainActivity.this.getString(R.string.no_whatsapp_app), 0).show();
                            return;
                        }
                    case 4:
                        // Facebook is found by keyword search rather than a fixed package, so any
                        // installed app whose names contain "face" can receive the image.
                        ShareMainActivity.this.shareToAppByKeyword("face");
                        return;
                    case 5:
                        try {
                            Intent intent4 = new Intent();
                            intent4.setType("image/*");
                            intent4.setAction("android.intent.action.SEND");
                            intent4.putExtra("android.intent.extra.STREAM", ShareMainActivity.this.imageUri);
                            intent4.setPackage("com.facebook.orca");
                            ShareMainActivity.this.startActivity(intent4);
                            return;
                        } catch (Exception e3) {
                            Toast.makeText(ShareMainActivity.this, ShareMainActivity.this.getString(R.string.no_messanger_app), 0).show();
                            return;
                        }
                    case 6:
                        try {
                            Intent intent5 = new Intent();
                            intent5.setType("image/*");
                            intent5.setAction("android.intent.action.SEND");
                            intent5.putExtra("android.intent.extra.STREAM", ShareMainActivity.this.imageUri);
                            intent5.setPackage("com.twitter.android");
                            ShareMainActivity.this.startActivity(intent5);
                            return;
                        } catch (Exception e4) {
                            Toast.makeText(ShareMainActivity.this, ShareMainActivity.this.getString(R.string.no_twitter_app), 0).show();
                            return;
                        }
                    case 7:
                        try {
                            Intent intent6 = new Intent("android.intent.action.SEND");
                            // The email MIME type plus a chooser limits the offered targets to
                            // apps that handle that type. The image goes along as the stream
                            // extra.
                            intent6.setType("vnd.android.cursor.dir/email");
                            intent6.putExtra("android.intent.extra.STREAM", ShareMainActivity.this.imageUri);
                            intent6.putExtra("android.intent.extra.SUBJECT", "Subject");
                            ShareMainActivity.this.startActivity(Intent.createChooser(intent6, "Send email..."));
                            return;
                        } catch (Exception e5) {
                            Toast.makeText(ShareMainActivity.this, ShareMainActivity.this.getString(R.string.no_mail_app), 0).show();
                            return;
                        }
                    default:
                        return;
                }
            }
        }));
        this.shareAdapter = new ShareIconAdapter(this);
        this.shareRecyclerView.setAdapter(this.shareAdapter);
        this.thumbnailView = findViewById(R.id.results_page_thumbnail);
        Glide.with(this).load(new File(this.imagePath)).into(this.thumbnailView);
        // If readAssetText returns null, Gson yields null here and the getCategories call below
        // fails. The asset must therefore exist and parse into ShareConfig.
        ShareConfig shareConfig = new Gson().fromJson(
           readAssetText("share/indexshare.json"),
            ShareConfig.class
        );

        ShareCategoryAdapter adapter = new ShareCategoryAdapter(this, shareConfig.getCategories());
        categoryRecyclerView.setAdapter(adapter);
        adapter.setOnCategoryClickListener(new ShareCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position, View view, ShareCategory category) {
                Intent intent = new Intent();
                intent.putExtra("isShare", true);
                // The readers take the category as an int (0 editor, 1 mirror, 2 collage, 3 blender),
                // the order of share/indexshare.json.
                intent.putExtra("isCategory", position);
                // 323 is the result code the caller sees for a category choice, as distinct from
                // the code 2 used by the home button.
                setResult(323, intent);
                finish();
            }
        });

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id != R.id.btn_home) {
            // beginDelayedTransition is called before the visibility change so that the change is
            // captured and animated. The 600 ms fade applies only to views with the id R.id.image
            // inside resultsLayout.
            if (id ==R.id.results_page_preview) {
                Transition fadeTransition = new Fade();
                fadeTransition.setDuration(600L);
                fadeTransition.addTarget(R.id.image);
                TransitionManager.beginDelayedTransition(this.resultsLayout, fadeTransition);
                this.previewLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // The callback's flag is passed on, but finishWithResult ignores it. The activity
            // therefore closes with code 2 whether or not the ad succeeded.
            AdsManager.showInterstitialWithFlag(this, false, success -> finishWithResult(success));

        }
    }
    /**
     * Always sets result code 2 and finishes, whatever the success value.
     */
    private void finishWithResult(boolean success) {
        setResult(2);
        finish();
    }
    @Override
    public void onPointerCaptureChanged(boolean z) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, so nothing
        // queued on it runs after the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }
}
