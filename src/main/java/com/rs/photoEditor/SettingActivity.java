/*
 * Runs the settings screen: setupViews binds the toolbar and four text rows to this activity's
 * onClick, and onCreate then places a native ad. Tapping creations always goes through an
 * interstitial, whose callback opens AllIMGGridActivity. Feedback opens a rating dialog whose
 * submit handler builds an email intent, share sends a text intent with a store link built from
 * the package name, and privacy starts PrivacyActivity. The toolbar's up item and the back key
 * both end in finish.
 */
package com.rs.photoEditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textview.MaterialTextView;
import com.rs.photoEditor.creation.AllIMGGridActivity;

import app.editor.PrefsStore;

import ads.AdsManager;

import feedback.FeedbackDialog;

import photoeditor.com.makeupeditor.R;

import think.outside.the.box.ui.BaseActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private PrefsStore prefs;
    private Toolbar toolbar;
    private MaterialTextView creationText, shareText, feedbackText, privacyText;
    private RelativeLayout adContainer;


    /**
     * Must run after setContentView. setSupportActionBar has to come before getSupportActionBar,
     * which otherwise has no toolbar to return.
     */
    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        feedbackText = (MaterialTextView) findViewById(R.id.textFeedBack);
        shareText = (MaterialTextView) findViewById(R.id.textShare);
        privacyText = (MaterialTextView) findViewById(R.id.textPrivacy);
        creationText = (MaterialTextView) findViewById(R.id.textCreation);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        feedbackText.setOnClickListener(this);
        creationText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        prefs = new PrefsStore(this);
        adContainer = (RelativeLayout) findViewById(R.id.adContainer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupViews();
        AdsManager.showNativeAd((ViewGroup) findViewById(R.id.adContainer));
    }

    /**
     * Items whose id differs from the single id checked here get default handling; that one id is
     * routed to onBackPressed, which only finishes.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textCreation:
                // Unlike the home screen, there is no click counter here, so every tap on
                // creations requests an interstitial.
                AdsManager.showInterstitialWithFlag(this, false, this::openCreationAfterAd);
                break;
            case R.id.textFeedBack:
                FeedbackDialog feedbackDialog = new FeedbackDialog.Builder(this)
                        .setSession(1)
                        .setThreshold(5.0f)
                        .setRatingBarColor(R.color.appColor)
                        .setPlayStoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                        .setOnSubmitListener(new FeedbackDialog.Builder.OnSubmitListener() {
                            @Override
                            public void onSubmit(String feedback) {
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setData(Uri.parse("mailto:"));
                                intent.setType("text/email");
                                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                                intent.putExtra("android.intent.extra.SUBJECT", feedback);
                                startActivity(Intent.createChooser(intent, "Send Feedback:"));

                            }
                        })
                        .build();
                feedbackDialog.show();
                feedbackDialog.initContent();
                return;
            case R.id.textShare:
                String appName = getString(R.string.app_name);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                // The share text joins the app name from resources with a store link built from
                // this package's name.
                shareIntent.putExtra("android.intent.extra.TEXT", "Get Free " + appName + " : Just select multiple pictures or one picture you love, you can easily create a unique photo. \n   https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Application"));
                return;
            case R.id.textPrivacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * adShown is ignored, so the creations grid opens whether or not an ad was shown.
     */
    private void openCreationAfterAd(boolean adShown) {
        startActivity(new Intent(this, AllIMGGridActivity.class));
    }


}
