/*
 * Assigns GifFragment's viewpager and tabsGif fields from the given root view, each looked up by
 * id and checked against the expected type. unbind nulls both fields and then its own target, so
 * it can succeed only once.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class GifFragment_ViewBinding implements Unbinder {
    private GifFragment target;

    public GifFragment_ViewBinding(GifFragment target, View source) {
        this.target = target;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabsGif = Utils.findRequiredViewAsType(source, R.id.tabs_gif, "field 'tabsGif'", TabLayout.class);
    }

    @Override
    public void unbind() {
        GifFragment target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewpager = null;
        target.tabsGif = null;
    }
}
