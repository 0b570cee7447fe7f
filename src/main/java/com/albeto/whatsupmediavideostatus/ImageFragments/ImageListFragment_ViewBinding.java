/*
 * Fills the fragment's RecyclerView and bottom ProgressBar fields from the inflated layout on
 * construction and nulls them on unbind, which ImageListFragment calls from onDestroyView.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class ImageListFragment_ViewBinding implements Unbinder {
  private ImageListFragment target;

  public ImageListFragment_ViewBinding(ImageListFragment target, View source) {
    this.target = target;

    // Both ids must exist in the layout with these view types, or construction fails with an
    // exception.
    target.recycleviewImagelist = Utils.findRequiredViewAsType(source, R.id.recycleview_imagelist, "field 'recycleviewImagelist'", RecyclerView.class);
    target.progressBottom = Utils.findRequiredViewAsType(source, R.id.progress_bottom, "field 'progressBottom'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageListFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewImagelist = null;
    target.progressBottom = null;
  }
}
