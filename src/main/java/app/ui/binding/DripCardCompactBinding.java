/*
 * Keeps direct references to the views of the drip_card_compact layout, rooted at a CardView.
 * inflate builds the layout unattached, adds it to the parent only on request, and hands it to
 * bind. bind looks up the same six card views as DripCardBinding plus cardLabel and cardFooter, in
 * a fixed order. It returns a binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import photoeditor.com.makeupeditor.R;

public final class DripCardCompactBinding {
    public final CardView rootView;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final TextView statusView;

    public final TextView labelView;

    public final TextView footerView;

    /**
     * Stores the nine views as given without null checks, and bind is the path that ensures each
     * one exists.
     */
    public DripCardCompactBinding(CardView rootView, LinearLayout contentLayout,
            TextView titleView, ImageView iconView, TextView subtitleView, TextView detailView,
            TextView statusView, TextView labelView, TextView footerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.labelView = labelView;
        this.footerView = footerView;
    }


    public CardView getRoot() {
        return rootView;
    }


    public static DripCardCompactBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding afterward keeps root as the layout's top view, not the
        // parent, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.drip_card_compact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static DripCardCompactBinding bind(View rootView) {
        // This is assigned just before each lookup, so after a break it holds the id that was
        // missing.
        int id;
        missingId: {
            id = R.id.cardContent;
            // A view under the expected id but of another type throws ClassCastException on the
            // cast instead of the NullPointerException below.
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.cardIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.cardSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.cardDetail;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.cardStatus;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.cardLabel;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.cardFooter;
            // cardFooter is bound as a TextView here, and DripCardExtendedBinding binds the same
            // id to its extraView.
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // This is reached only when all eight lookups found a view, and the root must be a
            // CardView.
            return new DripCardCompactBinding((CardView) rootView, contentLayout, titleView,
                    iconView, subtitleView, detailView, statusView, labelView, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
