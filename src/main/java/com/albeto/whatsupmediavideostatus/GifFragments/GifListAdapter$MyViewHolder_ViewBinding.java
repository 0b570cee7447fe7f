/*
 * Assigns the six views of one GIF grid cell to MyViewHolder's fields, each found by id and
 * checked against the declared type, and nulls all of them on unbind. The types passed here must
 * match MyViewHolder's field declarations: cardView is a LinearLayout, and both counter labels are
 * AppCompatTextView.
 */
package com.albeto.whatsupmediavideostatus.GifFragments;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class GifListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private GifListAdapter.MyViewHolder target;

    public GifListAdapter$MyViewHolder_ViewBinding(GifListAdapter.MyViewHolder target, View source) {
        this.target = target;
        // imgCategory receives the loaded GIF, while imgPlaceHolder stays visible until that load
        // succeeds or fails in bindItemViewHolder.
        target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
        target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.img_place_holder, "field 'imgPlaceHolder'", ImageView.class);
        target.txtCategoryname = Utils.findRequiredViewAsType(source, R.id.txt_categoryname, "field 'txtCategoryname'", AppCompatTextView.class);
        target.txtTotalViewVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_view_video, "field 'txtTotalViewVideo'", AppCompatTextView.class);
        target.txtTotalDownloadVideo = Utils.findRequiredViewAsType(source, R.id.txt_total_download_video, "field 'txtTotalDownloadVideo'", AppCompatTextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GifListAdapter.MyViewHolder target = this.target;
        if (target == null) {
            // Thrown on a repeated unbind, since the first call clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a later call fails the check above instead of nulling the
        // fields again.
        this.target = null;
        target.imgCategory = null;
        target.imgPlaceHolder = null;
        target.txtCategoryname = null;
        target.txtTotalViewVideo = null;
        target.txtTotalDownloadVideo = null;
        target.cardView = null;
    }
}
