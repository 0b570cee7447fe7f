/*
 * Connects ImagViewActivity's annotated fields to views in its layout and routes their clicks to
 * onViewClicked. The constructor looks up each id in the source view, failing with an error that
 * names the field if a required view is absent, and casts it to the field's type. Seven clickable
 * views get a DebouncingOnClickListener that forwards to the activity, and their references are
 * kept so unbind can detach those listeners. unbind nulls the target and every field it set, and
 * may run only once.
 */
package com.albeto.whatsupmediavideostatus.ImageFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.PinchToZoomImageView;
import com.google.android.gms.ads.AdView;

public class ImagViewActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
     */
    private ImagViewActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View linearFacebookView;
    private View linearWhatsupView;
    private View linearInstagramView;
    private View linearShareView;
    private View linearDownloadView;
    private View imgBackView;
    private View linearMessagerView;

    public ImagViewActivity_ViewBinding(final ImagViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does lookup and cast in one call; the message string names the
        // field in the error raised when the id is missing or the view has the wrong type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View view;
        // Clickable views are looked up and cast in two steps so the same View can also receive
        // the listener; the message names both the field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.linear_facebook, "field 'linearFacebook' and method 'onViewClicked'");
        target.linearFacebook = Utils.castView(view, R.id.linear_facebook, "field 'linearFacebook'", LinearLayout.class);
        linearFacebookView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
        // succession, then calls doClick with the clicked view, whose id onViewClicked switches
        // on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_whatsup, "field 'linearWhatsup' and method 'onViewClicked'");
        target.linearWhatsup = Utils.castView(view, R.id.linear_whatsup, "field 'linearWhatsup'", LinearLayout.class);
        linearWhatsupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_instagram, "field 'linearInstagram' and method 'onViewClicked'");
        target.linearInstagram = Utils.castView(view, R.id.linear_instagram, "field 'linearInstagram'", LinearLayout.class);
        linearInstagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler use the single-step lookup.
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_share, "field 'linearShare' and method 'onViewClicked'");
        target.linearShare = Utils.castView(view, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
        linearShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_download, "field 'linearDownload' and method 'onViewClicked'");
        target.linearDownload = Utils.castView(view, R.id.linear_download, "field 'linearDownload'", LinearLayout.class);
        linearDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        target.imgPinchtozoom = Utils.findRequiredViewAsType(source, R.id.img_pinchtozoom, "field 'imgPinchtozoom'", PinchToZoomImageView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_messager, "field 'linearMessager' and method 'onViewClicked'");
        target.linearMessager = Utils.castView(view, R.id.linear_messager, "field 'linearMessager'", LinearLayout.class);
        linearMessagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // adView is required too, so a layout without it fails here rather than later in loadAd.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        ImagViewActivity target = this.target;
        // A second call throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.linearFacebook = null;
        target.linearWhatsup = null;
        target.linearInstagram = null;
        target.imgShare = null;
        target.linearShare = null;
        target.imgDownload = null;
        target.linearDownload = null;
        target.linearBottom = null;
        target.imgPinchtozoom = null;
        target.imgBack = null;
        target.linearMessager = null;
        target.adView = null;

        // Detaching the listeners stops clicks from reaching the activity after unbind.
        linearFacebookView.setOnClickListener(null);
        linearFacebookView = null;
        linearWhatsupView.setOnClickListener(null);
        linearWhatsupView = null;
        linearInstagramView.setOnClickListener(null);
        linearInstagramView = null;
        linearShareView.setOnClickListener(null);
        linearShareView = null;
        linearDownloadView.setOnClickListener(null);
        linearDownloadView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        linearMessagerView.setOnClickListener(null);
        linearMessagerView = null;
    }
}
