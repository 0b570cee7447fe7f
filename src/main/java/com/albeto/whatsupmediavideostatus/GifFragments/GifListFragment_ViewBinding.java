/*
 * Assigns GifListFragment's RecyclerView and bottom ProgressBar from the inflated root, each found
 * by id and checked against its declared type. unbind nulls both fields and its own target. The
 * fragment calls unbind from onDestroyView, and a second call throws IllegalStateException.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class GifListFragment_ViewBinding implements Unbinder {
    private GifListFragment target;

    public GifListFragment_ViewBinding(GifListFragment target, View source) {
        this.target = target;
        target.recycleviewGiflist = Utils.findRequiredViewAsType(source, R.id.recycleview_giflist, "field 'recycleviewGiflist'", RecyclerView.class);
        target.progressBottom = Utils.findRequiredViewAsType(source, R.id.progress_bottom, "field 'progressBottom'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        GifListFragment target = this.target;
        if (target == null) {
            // Reached only if unbind is called again after target was cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycleviewGiflist = null;
        target.progressBottom = null;
    }
}
