/*
 * Finds the FrameLayout that hosts a banner AdView in an ad row and stores it in
 * VideoListAdapter.MyAdViewHolder. unbind() clears it, and throws if the bindings were already
 * cleared.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class VideoListAdapter$MyAdViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.MyAdViewHolder target;

  public VideoListAdapter$MyAdViewHolder_ViewBinding(VideoListAdapter.MyAdViewHolder target,
      View source) {
    this.target = target;

    target.frameAdview = Utils.findRequiredViewAsType(source, R.id.frame_adview, "field 'frameAdview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.MyAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameAdview = null;
  }
}
