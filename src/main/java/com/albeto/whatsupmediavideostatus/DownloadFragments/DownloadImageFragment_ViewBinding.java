/*
 * ButterKnife.bind in DownloadImageFragment creates this binding, which assigns the fragment's
 * grid and empty-state fields in its constructor and nulls them in unbind.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class DownloadImageFragment_ViewBinding implements Unbinder {
  private DownloadImageFragment target;

  public DownloadImageFragment_ViewBinding(DownloadImageFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this fail during bind rather than on first use.
    target.recycleviewImageDownloadFragments = Utils.findRequiredViewAsType(source, R.id.recycleview_image_download_fragments, "field 'recycleviewImageDownloadFragments'", RecyclerView.class);
    target.linearNoResult = Utils.findRequiredViewAsType(source, R.id.linear_no_result, "field 'linearNoResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, calling unbind twice throws.
    this.target = null;

    target.recycleviewImageDownloadFragments = null;
    target.linearNoResult = null;
  }
}
