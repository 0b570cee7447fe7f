/*
 * Binding that ButterKnife.bind uses for DownloadMainFragment: it assigns tabsDownload and
 * viewpager from the inflated layout and clears them in unbind.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class DownloadMainFragment_ViewBinding implements Unbinder {
  private DownloadMainFragment target;

  public DownloadMainFragment_ViewBinding(DownloadMainFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks either id or the view type differs.
    target.tabsDownload = Utils.findRequiredViewAsType(source, R.id.tabs_download, "field 'tabsDownload'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DownloadMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.tabsDownload = null;
    target.viewpager = null;
  }
}
