/*
 * Keeps direct references to the views of the download_item layout. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, then passes it to bind. bind looks
 * up ten child views by id in a fixed order. It either returns a binding holding all of them or
 * throws, naming the first id it could not find, and the root itself is cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import photoeditor.com.makeupeditor.R;

public final class DownloadItemBinding {
    public final LinearLayout rootView;

    public final TextView titleView;

    public final ImageView iconView;

    public final ImageView thumbnailView;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final ImageView badgeView;

    public final TextView labelView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final TextView statusView;

    /**
     * Stores each view as given with no null check, and bind is the path that ensures every one is
     * present.
     */
    public DownloadItemBinding(LinearLayout rootView, TextView titleView, ImageView iconView, ImageView thumbnailView, LinearLayout contentLayout, LinearLayout footerLayout, ImageView badgeView, TextView labelView, TextView subtitleView, TextView detailView, TextView statusView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.badgeView = badgeView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
    }


    public LinearLayout getRoot() {
        return rootView;
    }


    public static DownloadItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding afterward keeps root as the layout's own top
        // view, not the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.download_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Inflates with no parent and does not attach the result.
     */
    public static DownloadItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static DownloadItemBinding bind(View rootView) {
        // This is set just before each lookup, so after a break it holds the id of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.itemTitle;
            // A view found under this id but of another type fails here with ClassCastException
            // rather than reaching the throw below.
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.itemIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.itemThumbnail;
            ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = R.id.itemContent;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.itemFooter;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.badgeIcon;
            ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.itemLabel;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.itemSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.itemDetail;
            TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.itemStatus;
            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // This is reached only when all ten lookups found a view, and the root must be a
            // LinearLayout for this cast.
            return new DownloadItemBinding((LinearLayout) rootView, titleView, iconView,
                    thumbnailView, contentLayout, footerLayout, badgeView, labelView, subtitleView,
                    detailView, statusView);
        }
        // getResourceName gives the package:type/name form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported, and later ones are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
