/*
 * Wraps the root of the relative_layout layout as a RelativeLayout. It looks up no child views, so
 * bind only checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import photoeditor.com.makeupeditor.R;

public final class RelativeLayoutBinding {
    public final RelativeLayout rootView;

    public RelativeLayoutBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }


    public RelativeLayout getRoot() {
        return rootView;
    }


    public static RelativeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and adding later keeps root as the layout's own top view rather
        // than the parent.
        View root = inflater.inflate(R.layout.relative_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static RelativeLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException here.
        return new RelativeLayoutBinding((RelativeLayout) rootView);
    }
}
