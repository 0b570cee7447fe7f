/*
 * Looks up the four views of a random-video row by ID inside the row view and stores them in the
 * matching RandomVideoListAdapter.MyViewHolder fields, and unbind() later clears them. A view that
 * is missing, or is of the wrong type, fails at lookup time with a message naming the field.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class RandomVideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RandomVideoListAdapter.MyViewHolder target;

  public RandomVideoListAdapter$MyViewHolder_ViewBinding(RandomVideoListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitleName'", AppCompatTextView.class);
    target.txtCategoryname = Utils.findRequiredViewAsType(source, R.id.txt_categoryname, "field 'txtCategoryname'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means a second unbind()
    // meets the null check and throws instead of running again.
    RandomVideoListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.progressBar = null;
    target.txtTitleName = null;
    target.txtCategoryname = null;
  }
}
