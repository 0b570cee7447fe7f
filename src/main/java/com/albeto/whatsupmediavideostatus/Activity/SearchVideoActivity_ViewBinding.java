/*
 * Finds SearchVideoActivity's six views in the given root view, stores them in the activity's
 * fields, and sends clicks on the back image and the search container to onViewClicked, which
 * tells them apart by id. unbind nulls every field and removes both listeners through the views
 * kept in backView and searchView. It throws IllegalStateException if it has already run.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class SearchVideoActivity_ViewBinding implements Unbinder {
  private SearchVideoActivity target;

  /**
   * Both views are kept only so unbind can remove the listeners from the exact views they were set
   * on.
   */
  private View backView;
  private View searchView;

  public SearchVideoActivity_ViewBinding(SearchVideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field, so the layout must contain all six ids.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleviewSearch = Utils.findRequiredViewAsType(source, R.id.recycleview_search, "field 'recycleviewSearch'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.linear_Search, "field 'linearSearch' and method 'onViewClicked'");
    target.linearSearch = Utils.castView(view, R.id.linear_Search, "field 'linearSearch'", LinearLayout.class);
    searchView = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // re-enable has run, which filters out very fast repeat taps on search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBottom = Utils.findRequiredViewAsType(source, R.id.progress_bottom, "field 'progressBottom'", ProgressBar.class);
    target.linearNoResult = Utils.findRequiredViewAsType(source, R.id.linear_no_result, "field 'linearNoResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchVideoActivity target = this.target;
    // Clearing target first makes a second call fail at once rather than touching released views.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.recycleviewSearch = null;
    target.edtSearch = null;
    target.linearSearch = null;
    target.progressBottom = null;
    target.linearNoResult = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
