/*
 * Walks the settings screen: the creations entry opens the grid of saved pictures, feedback goes
 * through a rating dialog into a mail intent, share sends a text ending in the app id, and privacy
 * opens a screen whose first text is the policy string. The starts are read in order from the
 * activity's queue, and each getNextStartedActivity call takes one off it.
 */
package com.rs.photoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.rs.photoEditor.creation.AllIMGGridActivity;

import photoeditor.com.makeupeditor.R;
import testutil.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = think.outside.the.box.AppClass.class)
public class SettingActivityTest {
    @Test
    public void settingsOpenCreationsFeedbackShareAndPrivacy() {
        FakeMediaStore.adsOff();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.textCreation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the click finish any posted step before its start is read.
        assertEquals(AllIMGGridActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A low rating asks for text, and the text goes out as the mail's subject.
        activity.findViewById(R.id.textFeedBack).performClick();
        // The feedback sheet is the latest dialog shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.feedback_rating)).setRating(2);
        // With rating 2 the first submit does not send anything; it asks for text. The second
        // submit, after the text is set, starts the mail.
        dialog.findViewById(R.id.feedback_submit).performClick();
        ((EditText) dialog.findViewById(R.id.feedback_text)).setText("Crops are slow");
        dialog.findViewById(R.id.feedback_submit).performClick();
        // Mail and share both arrive wrapped in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Crops are slow", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.findViewById(R.id.textShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=photoeditor.com.makeupeditor"));

        activity.findViewById(R.id.textPrivacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The privacy screen is built from the very intent the settings screen started.
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals(screen.getString(R.string.privacy_policy_text), firstText(screen.findViewById(android.R.id.content)));
    }

    /**
     * Follows only the first child at each level until it reaches a TextView; an empty group gives
     * null, and a leaf that is neither a TextView nor a group fails the cast.
     */
    private static String firstText(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        return group.getChildCount() == 0 ? null : firstText(group.getChildAt(0));
    }
}
