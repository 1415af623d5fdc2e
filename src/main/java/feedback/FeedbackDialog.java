/*
 * Runs a two-step form inside one dialog. onCreate binds and styles the views, then calls
 * initContent for the rating step, and each submit click moves on according to the current
 * visibility and rating. The builder holds every setting, and the dialog reads it directly
 * whenever it needs one. show counts its calls in shared preferences, across instances, before
 * deciding whether to open.
 */
package feedback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import photoeditor.com.makeupeditor.R;

/**
 * Asks for a star rating. A rating at or above the threshold opens the store link; a lower one
 * shows a text box whose text goes to the submit listener. With a session count n, show() opens
 * the dialog on every n-th call only.
 */
public class FeedbackDialog extends AppCompatDialog {
    /**
     * Name of the preferences file that keeps the persistent call counter under the key "session".
     */
    private static final String PREFS = "feedback_dialog";
    private final Builder builder;
    private RatingBar ratingBar;
    private EditText feedbackText;
    private TextView titleText;
    private Button submitButton;

    private FeedbackDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        // The radius is in dp and becomes pixels here: 8 at density 2.0 gives a 16-pixel corner.
        background.setCornerRadius(builder.radius * getContext().getResources().getDisplayMetrics().density);
        getWindow().setBackgroundDrawable(background);
        titleText = findViewById(R.id.feedback_title);
        ratingBar = findViewById(R.id.feedback_rating);
        feedbackText = findViewById(R.id.feedback_text);
        submitButton = findViewById(R.id.feedback_submit);
        // One colour resource tints both the stars and the submit button; whichever builder setter
        // ran last decides it.
        int color = ContextCompat.getColor(getContext(), builder.colorRes);
        ratingBar.setProgressTintList(ColorStateList.valueOf(color));
        submitButton.setBackgroundTintList(ColorStateList.valueOf(color));
        submitButton.setOnClickListener(v -> onSubmitClick());
        findViewById(R.id.feedback_cancel).setOnClickListener(v -> dismiss());
        initContent();
    }

    /** Back to the rating step: no stars, no text box. */
    public void initContent() {
        // Before onCreate the views are not bound yet, so a call then does nothing; onCreate calls
        // this again once they are.
        if (ratingBar == null) {
            return;
        }
        titleText.setText(R.string.feedback_rate_title);
        ratingBar.setRating(0f);
        ratingBar.setVisibility(View.VISIBLE);
        feedbackText.setText("");
        feedbackText.setVisibility(View.GONE);
        submitButton.setText(R.string.feedback_rate);
    }

    private void onSubmitClick() {
        // The step is read from the text box's visibility. Visible means the text step: the text
        // goes to the listener, if there is one, and the dialog closes.
        if (feedbackText.getVisibility() == View.VISIBLE) {
            if (builder.submitListener != null) {
                builder.submitListener.onSubmit(feedbackText.getText().toString());
            }
            dismiss();
        } else if (ratingBar.getRating() >= builder.threshold) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.storeLink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        } else if (ratingBar.getRating() > 0) {
            titleText.setText(R.string.feedback_text_title);
            ratingBar.setVisibility(View.GONE);
            feedbackText.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.feedback_submit);
        }
    }

    @Override
    public void show() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The counter grows on every call, shown or not, and persists: with session 3, the first
        // and second calls stay hidden and the third opens the dialog.
        int count = prefs.getInt("session", 0) + 1;
        prefs.edit().putInt("session", count).apply();
        // A session value of 1 or less opens the dialog on every call.
        if (builder.session <= 1 || count % builder.session == 0) {
            super.show();
        }
    }

    /**
     * The dialog keeps a reference to this builder, so setter calls made after build still reach
     * dialogs built from it.
     */
    public static class Builder {
        private final Context context;
        private int session = 1;
        private float threshold = 4f;
        private int colorRes = R.color.appColor;
        private float radius = 8f;
        private String storeLink = "";
        private OnSubmitListener submitListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSession(int session) {
            this.session = session;
            return this;
        }

        public Builder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setRatingBarColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setButtonColor(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** Only one look is drawn; the style number is accepted as it is. */
        public Builder setStyle(int style) {
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        /**
         * setPlayStoreUrl and setStoreLink set the same link.
         */
        public Builder setPlayStoreUrl(String url) {
            this.storeLink = url;
            return this;
        }

        public Builder setStoreLink(String url) {
            this.storeLink = url;
            return this;
        }

        public Builder setOnSubmitListener(OnSubmitListener listener) {
            this.submitListener = listener;
            return this;
        }

        /**
         * create is the same as build; each call makes a new dialog that shares this builder.
         */
        public FeedbackDialog build() {
            return new FeedbackDialog(this);
        }

        public FeedbackDialog create() {
            return build();
        }

        public interface OnSubmitListener {
            void onSubmit(String feedback);
        }
    }
}
