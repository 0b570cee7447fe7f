/*
 * Looks up seven views by id in an inflated video row and stores each one in the matching field of
 * the row holder. Unbind detaches the holder and nulls those fields. The lookups must run before
 * the adapter fills the row, and unbind may run only once.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class SearchVideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchVideoListAdapter.MyViewHolder target;

  public SearchVideoListAdapter$MyViewHolder_ViewBinding(SearchVideoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or its
    // view is not of the stated type, so the layout and the holder must agree.
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.img_place_holder, "field 'imgPlaceHolder'", ImageView.class);
    target.txtTitlename = Utils.findRequiredViewAsType(source, R.id.txt_titlename, "field 'txtTitlename'", AppCompatTextView.class);
    target.txtCategoryname = Utils.findRequiredViewAsType(source, R.id.txt_categoryname, "field 'txtCategoryname'", AppCompatTextView.class);
    target.txtTotalViewVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_view_video, "field 'txtTotalViewVideo'", AppCompatTextView.class);
    target.txtTotalDownloadVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_download_video, "field 'txtTotalDownloadVideo'", AppCompatTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchVideoListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.imgCategory = null;
    target.imgPlaceHolder = null;
    target.txtTitlename = null;
    target.txtCategoryname = null;
    target.txtTotalViewVideo = null;
    target.txtTotalDownloadVideo = null;
    target.cardView = null;
  }
}
