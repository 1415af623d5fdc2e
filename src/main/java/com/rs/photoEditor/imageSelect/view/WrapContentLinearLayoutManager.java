/*
 * Passes orientation and the reverse flag to LinearLayoutManager unchanged and overrides nothing,
 * so the strip lays out exactly as a plain LinearLayoutManager would.
 */
package com.rs.photoEditor.imageSelect.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of the selected-pictures strip.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
