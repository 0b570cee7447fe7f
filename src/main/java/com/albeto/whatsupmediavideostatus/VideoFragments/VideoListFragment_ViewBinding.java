/*
 * Sets the fragment's list and bottom progress bar fields from the inflated view, and clears them
 * on unbind. The constructor fails if either id is missing or has another type. A second unbind
 * throws, because the target is already null.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.recycleviewVideolist = Utils.findRequiredViewAsType(source, R.id.recycleview_videolist, "field 'recycleviewVideolist'", RecyclerView.class);
    target.progressBottom = Utils.findRequiredViewAsType(source, R.id.progress_bottom, "field 'progressBottom'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewVideolist = null;
    target.progressBottom = null;
  }
}
