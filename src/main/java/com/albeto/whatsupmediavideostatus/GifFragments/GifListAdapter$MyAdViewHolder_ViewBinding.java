/*
 * Finds the FrameLayout that MyAdViewHolder uses as the container for its banner ad and sets it on
 * the holder; unbind nulls it. The holder's constructor binds first and only then adds the ad
 * view, so frameAdview is set before it is used.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class GifListAdapter$MyAdViewHolder_ViewBinding implements Unbinder {
    private GifListAdapter.MyAdViewHolder target;

    public GifListAdapter$MyAdViewHolder_ViewBinding(GifListAdapter.MyAdViewHolder target, View source) {
        this.target = target;
        target.frameAdview = Utils.findRequiredViewAsType(source, R.id.frame_adview, "field 'frameAdview'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GifListAdapter.MyAdViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this, a second unbind throws because target was nulled above.
        target.frameAdview = null;
    }
}
