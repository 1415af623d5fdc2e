/*
 * Keeps direct references to the views of the drip_card_extended layout. bind first casts the root
 * to CardView, then looks up ten child views in a fixed order. It returns a binding or throws
 * naming the first id it could not find. Several fields carry names that differ from the ids they
 * are bound to, so edit the layout by id, not by field name.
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

public final class DripCardExtendedBinding {
    public final CardView rootView;

    /**
     * bind sets this to the same object as rootView.
     */
    public final CardView cardView;

    public final TextView titleView;

    public final LinearLayout contentLayout;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final LinearLayout footerLayout;

    public final ImageView badgeView;

    public final TextView labelView;

    public final TextView detailView;

    public final TextView statusView;

    public final TextView extraView;

    /**
     * Stores the views as given with no null checks, and bind is the path that ensures each is
     * present.
     */
    public DripCardExtendedBinding(CardView rootView, CardView cardView, TextView titleView,
            LinearLayout contentLayout, TextView subtitleView, ImageView iconView,
            LinearLayout footerLayout, ImageView badgeView, TextView labelView, TextView detailView,
            TextView statusView, TextView extraView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.footerLayout = footerLayout;
        this.badgeView = badgeView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.extraView = extraView;
    }


    public CardView getRoot() {
        return rootView;
    }


    public static DripCardExtendedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding afterward keeps root as the layout's top view, not the
        // parent, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.drip_card_extended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static DripCardExtendedBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of another type throws ClassCastException
        // before any id is checked.
        CardView cardView = (CardView) rootView;

        // This is set before each lookup, so after a break it holds the id that was missing.
        int id;
        missingId: {
            id = R.id.cardHeader;
            // titleView comes from cardHeader, and cardTitle goes to subtitleView below.
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.cardBody;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.cardIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.cardFooterLayout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.badgeIcon;
            ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.cardSubtitle;
            // From here the fields shift against the ids: labelView reads cardSubtitle, detailView
            // reads cardStatus, statusView reads cardLabel and extraView reads cardFooter.
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.cardStatus;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.cardLabel;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.cardFooter;
            TextView extraView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            // This is reached only when all ten lookups found a view, and rootView and cardView
            // get the same CardView.
            return new DripCardExtendedBinding((CardView) rootView, cardView, titleView,
                    contentLayout, subtitleView, iconView, footerLayout, badgeView, labelView,
                    detailView, statusView, extraView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
