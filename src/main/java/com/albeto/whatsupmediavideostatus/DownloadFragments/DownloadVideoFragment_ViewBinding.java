/*
 * Binding that ButterKnife.bind creates for DownloadVideoFragment: its constructor fills the list
 * and empty-state fields from the layout, and unbind clears them when the fragment's view is
 * destroyed.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class DownloadVideoFragment_ViewBinding implements Unbinder {
  private DownloadVideoFragment target;

  public DownloadVideoFragment_ViewBinding(DownloadVideoFragment target, View source) {
    this.target = target;

    // Throws during bind if the id is absent or the view has a different type.
    target.recycleviewVideoDownloadFragments = Utils.findRequiredViewAsType(source, R.id.recycleview_video_download_fragments, "field 'recycleviewVideoDownloadFragments'", RecyclerView.class);
    target.linearNoResult = Utils.findRequiredViewAsType(source, R.id.linear_no_result, "field 'linearNoResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target turns a repeated unbind into an exception.
    this.target = null;

    target.recycleviewVideoDownloadFragments = null;
    target.linearNoResult = null;
  }
}
