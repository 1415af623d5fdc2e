/*
 * Keeps direct references to the views of the drip_card layout, whose root is cast to CardView.
 * inflate builds the layout unattached, adds it to the parent only on request, and passes it to
 * bind. bind looks up six child views in a fixed order and returns a binding or throws naming the
 * first missing id.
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

public final class DripCardBinding {
    public final CardView rootView;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final TextView statusView;

    /**
     * Takes the views as given with no null checks, and bind is the path that ensures each is
     * present.
     */
    public DripCardBinding(CardView rootView, LinearLayout contentLayout, TextView titleView, ImageView iconView, TextView subtitleView, TextView detailView, TextView statusView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
    }


    public CardView getRoot() {
        return rootView;
    }


    public static DripCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding later keeps root as the layout's top view rather than
        // the parent, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.drip_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static DripCardBinding bind(View rootView) {
        // This is assigned before each lookup, so after a break it holds the id that was not
        // found.
        int id;
        missingId: {
            id = R.id.cardContent;
            // These card ids are the same ones the compact and detail card bindings look up.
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

            // This is reached only when all six lookups found a view, and the root must be a
            // CardView for this cast.
            return new DripCardBinding((CardView) rootView, contentLayout, titleView, iconView,
                    subtitleView, detailView, statusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
