/*
 * Builds and shows an unlock prompt from the dialog_unlock layout, with either a drawable resource
 * or an image that Picasso loads from a file path or a URI string. Each show method inflates a
 * fresh view, shows the dialog and stores its views in fields. It then wires the close, unlock,
 * use and pro buttons. resetUnlock and showUseButton later use those fields to move the shown
 * dialog between its unlock, downloading and use states. The button handlers report to the
 * ActionCallback given to setListener, which may be chained after either show method.
 */
package feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;

import bd.ActionCallback;
import photoeditor.com.makeupeditor.R;

public class UnlockDialog {

    /**
     * These fields are reassigned on every show call, so after a second call the other public
     * methods act only on the newest dialog and its views.
     */
    Context context;
    AlertDialog dialog;
    Button useButton;
    RelativeLayout unlockButton;
    TextView unlockText;
    Button proButton;
    FrameLayout unlockFrame;
    ProgressBar progressBar;


    public UnlockDialog showImageResource(Context context, int drawable) {
        this.context = context;
        // The cast requires context to be an Activity. The content view is passed only as a parent
        // for layout params, since attachToRoot is false.
        final ViewGroup nullParent = ((Activity) context).findViewById(android.R.id.content);
        final View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_unlock, nullParent, false);


        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);
        // A new dialog replaces the field on each call; any dialog shown earlier is not dismissed
        // here.
        dialog = builder.create();
        dialog.show();

        useButton = rootView.findViewById(R.id.btnuse);
        ImageView closeButton = rootView.findViewById(R.id.ivCLose);
        progressBar = rootView.findViewById(R.id.pdProgress);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imageView = rootView.findViewById(R.id.ivImage);
        imageView.setImageResource(drawable);

        unlockButton = rootView.findViewById(R.id.btnUnlock);
        proButton = rootView.findViewById(R.id.btnPro);
        unlockFrame = rootView.findViewById(R.id.frameunlock);
        unlockText = rootView.findViewById(R.id.txtUnlock);
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called after this
                // method returns. With a listener, the button shows progress and stays disabled
                // until resetUnlock or showUseButton changes the state.
                if (listener != null) {
                    unlockText.setText("Downloading");
                    progressBar.setVisibility(View.VISIBLE);
                    unlockButton.setEnabled(false);
                    listener.onUnlockClick();
                } else
                    // without a callback the host activity is closed
                    ((Activity) context).finish();
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so onUseClick runs with the dialog
                // already closing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onUseClick();
                }
            }
        });
        // The pro button only closes the dialog and calls no listener method.
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public UnlockDialog showImage(Context context, String drawable, boolean local) {
        this.context = context;
        final ViewGroup nullParent = ((Activity) context).findViewById(android.R.id.content);
        final View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_unlock, nullParent, false);


        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);
        dialog = builder.create();
        dialog.show();

        useButton = rootView.findViewById(R.id.btnuse);
        ImageView closeButton = rootView.findViewById(R.id.ivCLose);
        progressBar = rootView.findViewById(R.id.pdProgress);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView imageView = rootView.findViewById(R.id.ivImage);
        // When local is true the string is opened as a file path; otherwise Picasso loads it as a
        // URI string. The placeholder animation shows until loading ends.
        if (local)
            Picasso.get().load(new File(drawable)).placeholder(R.drawable.progress_animation).into(imageView);
        else
            Picasso.get().load(drawable).placeholder(R.drawable.progress_animation).into(imageView);
        unlockButton = rootView.findViewById(R.id.btnUnlock);
        unlockText = rootView.findViewById(R.id.txtUnlock);
        proButton = rootView.findViewById(R.id.btnPro);
        unlockFrame = rootView.findViewById(R.id.frameunlock);
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    unlockText.setText("Downloading");
                    progressBar.setVisibility(View.VISIBLE);
                    unlockButton.setEnabled(false);
                    listener.onUnlockClick();
                } else
                    // without a callback the host activity is closed
                    ((Activity) context).finish();
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onUseClick();
                }
            }
        });
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Calling this before any show method, or after the dialog has closed, does nothing because of
     * the two checks.
     */
    public void dismiss() {

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Restores the state the unlock click changed: frame visible, use button hidden, label set to
     * Unlock, progress hidden and the button enabled again. It does nothing unless a dialog is
     * showing.
     */
    public void resetUnlock() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                useButton.clearAnimation();
                unlockButton.setEnabled(true);
                unlockFrame.setVisibility(View.VISIBLE);
                useButton.setVisibility(View.GONE);
                unlockText.setText("Unlock");
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the unlock frame for the use button. Like resetUnlock, it does nothing unless the
     * dialog is showing.
     */
    public void showUseButton() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                unlockFrame.setVisibility(View.GONE);
                useButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null until setListener is called. While it is null, unlock closes the host activity and use
     * only dismisses the dialog.
     */
    ActionCallback listener;

    public UnlockDialog setListener(ActionCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Re-shows the last created dialog. A show method must have run first, or dialog is null.
     */
    public void show2() {
        dialog.show();
    }
}
