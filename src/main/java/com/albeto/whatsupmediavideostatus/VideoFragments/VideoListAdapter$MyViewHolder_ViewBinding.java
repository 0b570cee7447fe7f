/*
 * Finds the six views of a video-list row by ID, typed as ImageView, AppCompatTextView or
 * LinearLayout, and stores them in VideoListAdapter.MyViewHolder; unbind() clears them. A view
 * that is absent, or is of another type, makes the constructor fail with a message naming the
 * field.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class VideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.MyViewHolder target;

  public VideoListAdapter$MyViewHolder_ViewBinding(VideoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.img_place_holder, "field 'imgPlaceHolder'", ImageView.class);
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.txtCategoryname = Utils.findRequiredViewAsType(source, R.id.txt_categoryname, "field 'txtCategoryname'", AppCompatTextView.class);
    target.txtTotalViewVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_view_video, "field 'txtTotalViewVideo'", AppCompatTextView.class);
    target.txtTotalDownloadVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_download_video, "field 'txtTotalDownloadVideo'", AppCompatTextView.class);
    // cardView is looked up as a LinearLayout, so card_view in the row layout must be a
    // LinearLayout or a subclass of it.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields means a repeat unbind() finds a null target
    // and throws IllegalStateException rather than clearing twice.
    VideoListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlaceHolder = null;
    target.imgCategory = null;
    target.txtCategoryname = null;
    target.txtTotalViewVideo = null;
    target.txtTotalDownloadVideo = null;
    target.cardView = null;
  }
}
