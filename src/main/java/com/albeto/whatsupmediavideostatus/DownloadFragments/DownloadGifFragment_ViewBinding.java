/*
 * Binding object that ButterKnife.bind creates for DownloadGifFragment: the constructor fills the
 * fragment's two view fields from the inflated layout, and unbind clears them when the view is
 * destroyed.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class DownloadGifFragment_ViewBinding implements Unbinder {
  private DownloadGifFragment target;

  public DownloadGifFragment_ViewBinding(DownloadGifFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    target.recycleviewGifDownloadFragments = Utils.findRequiredViewAsType(source, R.id.recycleview_gif_download_fragments, "field 'recycleviewGifDownloadFragments'", RecyclerView.class);
    target.linearNoResult = Utils.findRequiredViewAsType(source, R.id.linear_no_result, "field 'linearNoResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadGifFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw.
    this.target = null;

    target.recycleviewGifDownloadFragments = null;
    target.linearNoResult = null;
  }
}
