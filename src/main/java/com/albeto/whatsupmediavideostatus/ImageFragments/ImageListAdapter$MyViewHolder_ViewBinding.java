/*
 * Looks up the six views of an image row by id and stores them in the holder's fields, then
 * releases them all on unbind.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class ImageListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.MyViewHolder target;

  public ImageListAdapter$MyViewHolder_ViewBinding(ImageListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the row layout lacks that id or
    // the view has a different type, so the layout and the holder must change together.
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.img_place_holder, "field 'imgPlaceHolder'", ImageView.class);
    target.txtCategoryname = Utils.findRequiredViewAsType(source, R.id.txt_categoryname, "field 'txtCategoryname'", AppCompatTextView.class);
    target.txtTotalViewVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_view_video, "field 'txtTotalViewVideo'", AppCompatTextView.class);
    target.txtTotalDownloadVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_download_video, "field 'txtTotalDownloadVideo'", AppCompatTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageListAdapter.MyViewHolder target = this.target;
    // The target is read and cleared before the fields are nulled, so only the first unbind call
    // clears the views; later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.imgPlaceHolder = null;
    target.txtCategoryname = null;
    target.txtTotalViewVideo = null;
    target.txtTotalDownloadVideo = null;
    target.cardView = null;
  }
}
