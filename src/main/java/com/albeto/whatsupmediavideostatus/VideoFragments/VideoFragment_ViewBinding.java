/*
 * Finds the fragment's TabLayout and ViewPager by ID in its root view and assigns them to
 * VideoFragment's fields. unbind() nulls them again and throws IllegalStateException if called
 * once the bindings are already cleared.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.tabsImage = Utils.findRequiredViewAsType(source, R.id.tabs_image, "field 'tabsImage'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsImage = null;
    target.viewpager = null;
  }
}
