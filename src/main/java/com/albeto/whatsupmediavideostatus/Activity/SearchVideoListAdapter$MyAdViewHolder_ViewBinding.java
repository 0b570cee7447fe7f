/*
 * Fills the ad holder's frame field by looking it up by id in the inflated row, and clears that
 * field again on unbind, after which the binding can't be used.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class SearchVideoListAdapter$MyAdViewHolder_ViewBinding implements Unbinder {
  private SearchVideoListAdapter.MyAdViewHolder target;

  public SearchVideoListAdapter$MyAdViewHolder_ViewBinding(SearchVideoListAdapter.MyAdViewHolder target,
      View source) {
    this.target = target;

    target.frameAdview = Utils.findRequiredViewAsType(source, R.id.frame_adview, "field 'frameAdview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchVideoListAdapter.MyAdViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameAdview = null;
  }
}
