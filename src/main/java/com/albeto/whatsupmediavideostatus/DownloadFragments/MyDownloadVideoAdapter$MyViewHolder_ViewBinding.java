/*
 * Fills the five view fields of the video row holder by resource id from the inflated row, and
 * clears them on unbind. Unbind works once per binding, because it first drops its reference to
 * the holder and throws when that reference is already null.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class MyDownloadVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyDownloadVideoAdapter.MyViewHolder target;

  public MyDownloadVideoAdapter$MyViewHolder_ViewBinding(MyDownloadVideoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another class. A layout change therefore fails when the holder is created.
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.img_place_holder, "field 'imgPlaceHolder'", ImageView.class);
    target.txtCategoryname = Utils.findRequiredViewAsType(source, R.id.txt_categoryname, "field 'txtCategoryname'", AppCompatTextView.class);
    target.imgDeleteMydownloadvideo = Utils.findRequiredViewAsType(source, R.id.img_delete_mydownloadvideo, "field 'imgDeleteMydownloadvideo'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDownloadVideoAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.imgPlaceHolder = null;
    target.txtCategoryname = null;
    target.imgDeleteMydownloadvideo = null;
    target.cardView = null;
  }
}
