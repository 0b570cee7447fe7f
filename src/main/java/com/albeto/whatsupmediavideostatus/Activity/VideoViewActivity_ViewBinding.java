/*
 * Fills VideoViewActivity's annotated view fields from the layout and sends clicks on eight views
 * to its onViewClicked. ButterKnife.bind(this) in the activity finds this class by the activity's
 * name. The constructor does the binding, and unbind clears the fields and click listeners again.
 * After unbind, a second unbind throws.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.VideoPlayer.FullscreenVideoLayout;
import com.google.android.gms.ads.AdView;

public class VideoViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private VideoViewActivity target;

    /**
     * The clicked views are kept here so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View downloadVideoView;
    private View whatsupView;
    private View facebookView;
    private View messagerView;
    private View instagramView;
    private View hikeView;
    private View linkView;
    private View backIconView;

    /**
     * A view that is missing or of the wrong type fails at once, with the description string
     * naming the field in the exception message.
     */
    public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
        this.target = target;

        View view;
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", FullscreenVideoLayout.class);
        target.txtTitlenameVideo = Utils.findRequiredViewAsType(source, R.id.txt_titlename_video, "field 'txtTitlenameVideo'", AppCompatTextView.class);
        // A clickable view is looked up once and then cast, because the same instance both fills
        // the field and gets the listener.
        view = Utils.findRequiredView(source, R.id.img_download_video, "field 'imgDownloadVideo' and method 'onViewClicked'");
        target.imgDownloadVideo = Utils.castView(view, R.id.img_download_video, "field 'imgDownloadVideo'", ImageView.class);
        downloadVideoView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view through, and onViewClicked picks its action by the
                // view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_whatsup, "field 'linearWhatsup' and method 'onViewClicked'");
        target.linearWhatsup = Utils.castView(view, R.id.linear_whatsup, "field 'linearWhatsup'", LinearLayout.class);
        whatsupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_facebook, "field 'linearFacebook' and method 'onViewClicked'");
        target.linearFacebook = Utils.castView(view, R.id.linear_facebook, "field 'linearFacebook'", LinearLayout.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_messager, "field 'linearMessager' and method 'onViewClicked'");
        target.linearMessager = Utils.castView(view, R.id.linear_messager, "field 'linearMessager'", LinearLayout.class);
        messagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_instagram, "field 'linearInstagram' and method 'onViewClicked'");
        target.linearInstagram = Utils.castView(view, R.id.linear_instagram, "field 'linearInstagram'", LinearLayout.class);
        instagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_hike, "field 'linearHike' and method 'onViewClicked'");
        target.linearHike = Utils.castView(view, R.id.linear_hike, "field 'linearHike'", LinearLayout.class);
        hikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_link, "field 'linearLink' and method 'onViewClicked'");
        target.linearLink = Utils.castView(view, R.id.linear_link, "field 'linearLink'", LinearLayout.class);
        linkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list, progress bar and ad view take no clicks, so they are found and typed in one
        // step with no listener.
        target.recycleviewVideolist = Utils.findRequiredViewAsType(source, R.id.recycleview_videolist, "field 'recycleviewVideolist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back_icon, "field 'imgBackIcon' and method 'onViewClicked'");
        target.imgBackIcon = Utils.castView(view, R.id.img_back_icon, "field 'imgBackIcon'", ImageView.class);
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progressBarBuffring = Utils.findRequiredViewAsType(source, R.id.progress_bar_buffring, "field 'progressBarBuffring'", ProgressBar.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        VideoViewActivity target = this.target;
        // A second unbind throws instead of failing on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the activity no longer holds these views.
        target.videoview = null;
        target.txtTitlenameVideo = null;
        target.imgDownloadVideo = null;
        target.linearWhatsup = null;
        target.linearFacebook = null;
        target.linearMessager = null;
        target.linearInstagram = null;
        target.linearHike = null;
        target.linearLink = null;
        target.recycleviewVideolist = null;
        target.imgBackIcon = null;
        target.progressBarBuffring = null;
        target.adView = null;

        // Removing each listener breaks the view's reference to the target, which each anonymous
        // listener held through the captured activity.
        downloadVideoView.setOnClickListener(null);
        downloadVideoView = null;
        whatsupView.setOnClickListener(null);
        whatsupView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        messagerView.setOnClickListener(null);
        messagerView = null;
        instagramView.setOnClickListener(null);
        instagramView = null;
        hikeView.setOnClickListener(null);
        hikeView = null;
        linkView.setOnClickListener(null);
        linkView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
