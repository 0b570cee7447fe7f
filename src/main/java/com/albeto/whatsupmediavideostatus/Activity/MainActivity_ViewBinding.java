/*
 * Looks up every view MainActivity needs in the given root view, stores each in the activity's
 * fields, and sends clicks on the four tab containers to the activity's single onViewClicked
 * handler, which tells them apart by view id. The binder keeps the activity and the four clickable
 * views so that unbind can later null the fields and remove the listeners. It must be built before
 * the activity touches those fields, and unbind may run only once.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on. The three fields
   * below do the same for their tabs.
   */
  private View videoTabView;
  private View imagesTabView;
  private View gifTabView;
  private View myDownloadTabView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted description in its message, when
    // the id is absent from source or the view is not of the stated class. A layout lacking any of
    // these ids therefore fails here rather than later.
    target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitleName'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.linearContainer = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'linearContainer'", LinearLayout.class);
    target.imgVideoTab = Utils.findRequiredViewAsType(source, R.id.img_video_tab, "field 'imgVideoTab'", ImageView.class);
    target.txtVideoTab = Utils.findRequiredViewAsType(source, R.id.txt_video_tab, "field 'txtVideoTab'", AppCompatTextView.class);
    View view;
    // A view that takes both a field and a click is found once and cast for the field, and the
    // same untyped reference is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.linear_video_tab, "field 'linearVideoTab' and method 'onViewClicked'");
    target.linearVideoTab = Utils.castView(view, R.id.linear_video_tab, "field 'linearVideoTab'", LinearLayout.class);
    videoTabView = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // re-enable has run, which filters out very fast repeat taps. Each tab passes the clicked view
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgImagesTab = Utils.findRequiredViewAsType(source, R.id.img_images_tab, "field 'imgImagesTab'", ImageView.class);
    target.txtImagesTab = Utils.findRequiredViewAsType(source, R.id.txt_images_tab, "field 'txtImagesTab'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.linear_images_tab, "field 'linearImagesTab' and method 'onViewClicked'");
    target.linearImagesTab = Utils.castView(view, R.id.linear_images_tab, "field 'linearImagesTab'", LinearLayout.class);
    imagesTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgGifTab = Utils.findRequiredViewAsType(source, R.id.img_gif_tab, "field 'imgGifTab'", ImageView.class);
    target.txtGifTab = Utils.findRequiredViewAsType(source, R.id.txt_gif_tab, "field 'txtGifTab'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.linear_gif_tab, "field 'linearGifTab' and method 'onViewClicked'");
    target.linearGifTab = Utils.castView(view, R.id.linear_gif_tab, "field 'linearGifTab'", LinearLayout.class);
    gifTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMyDownloadTab = Utils.findRequiredViewAsType(source, R.id.img_my_download_tab, "field 'imgMyDownloadTab'", ImageView.class);
    target.txtMyDownloadTab = Utils.findRequiredViewAsType(source, R.id.txt_my_download_tab, "field 'txtMyDownloadTab'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.linear_my_download_tab, "field 'linearMyDownloadTab' and method 'onViewClicked'");
    target.linearMyDownloadTab = Utils.castView(view, R.id.linear_my_download_tab, "field 'linearMyDownloadTab'", LinearLayout.class);
    myDownloadTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail at once instead of touching an
    // already released activity.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleName = null;
    target.toolbar = null;
    target.appbar = null;
    target.linearContainer = null;
    target.imgVideoTab = null;
    target.txtVideoTab = null;
    target.linearVideoTab = null;
    target.imgImagesTab = null;
    target.txtImagesTab = null;
    target.linearImagesTab = null;
    target.imgGifTab = null;
    target.txtGifTab = null;
    target.linearGifTab = null;
    target.imgMyDownloadTab = null;
    target.txtMyDownloadTab = null;
    target.linearMyDownloadTab = null;

    // Listeners are removed through the kept views, because the activity fields were just nulled.
    // This drops the anonymous listeners, which hold the captured activity.
    videoTabView.setOnClickListener(null);
    videoTabView = null;
    imagesTabView.setOnClickListener(null);
    imagesTabView = null;
    gifTabView.setOnClickListener(null);
    gifTabView = null;
    myDownloadTabView.setOnClickListener(null);
    myDownloadTabView = null;
  }
}
