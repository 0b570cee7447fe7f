/*
 * Wires the ad row holder's frame field to the view with id frame_adview in the inflated row, and
 * clears it again on unbind.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class ImageListAdapter$MyAdViewHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.MyAdViewHolder target;

  public ImageListAdapter$MyAdViewHolder_ViewBinding(ImageListAdapter.MyAdViewHolder target,
      View source) {
    this.target = target;

    target.frameAdview = Utils.findRequiredViewAsType(source, R.id.frame_adview, "field 'frameAdview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ImageListAdapter.MyAdViewHolder target = this.target;
    // Reading and nulling target first makes unbind one-shot: a second call throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameAdview = null;
  }
}
