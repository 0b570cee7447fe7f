/*
 * Binds ImageFragment's pager and tab layout from its inflated view and fails if either id is
 * absent. unbind nulls both fields, and a second call throws because the stored target is already
 * cleared.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class ImageFragment_ViewBinding implements Unbinder {
    private ImageFragment target;

    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tabsImage = Utils.findRequiredViewAsType(source, R.id.tabs_image, "field 'tabsImage'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tabsImage = null;
    }
}
