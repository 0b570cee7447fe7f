/*
 * Connects the ad row holder's frameAdview field to the R.id.frame_adview view in the row, and on
 * unbind releases that view and the holder.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class MyDownloadIGifAdapter$MyAdViewHolder_ViewBinding implements Unbinder {
  private MyDownloadIGifAdapter.MyAdViewHolder target;

  public MyDownloadIGifAdapter$MyAdViewHolder_ViewBinding(MyDownloadIGifAdapter.MyAdViewHolder target,
      View source) {
    this.target = target;

    target.frameAdview = Utils.findRequiredViewAsType(source, R.id.frame_adview, "field 'frameAdview'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyDownloadIGifAdapter.MyAdViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameAdview = null;
  }
}
