/*
 * Shows a list of MoreAppInfo entries in an AdapterView, one inflated row per entry with the
 * entry's name and its image loaded from a URL. Each row keeps a ViewHolder as its tag, so a
 * recycled row reuses its child views instead of looking them up again. getItem and getItemId give
 * the list nothing per entry, so only the position ties a row to its entry.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.albeto.whatsupmediavideostatus.R;

import java.util.ArrayList;

public class MoreAppAdapter extends BaseAdapter {

    private Context context; //context
    /**
     * Read by position in getView, and its size is the row count, so the list must hold at least
     * as many entries as the positions requested.
     */
    private ArrayList<MoreAppInfo> apps;

    public MoreAppAdapter(Context context, ArrayList<MoreAppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row;
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // two child views are looked up once and stored in a fresh holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            row = LayoutInflater.from(context).inflate(R.layout.inflator_more_app, parent, false);
            viewHolder.txtName = (TextView) row.findViewById(R.id.txt_name_more_app);
            viewHolder.imgIcon = (ImageView) row.findViewById(R.id.img_more_app);
            // The holder rides on the row as its tag, which the else branch reads back when the
            // same row comes in again as convertView.
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            row = convertView;
        }

        // The image is resized to the _36sdp dimension on both sides, cached on disk by Glide for
        // both the source and the resized result, and center-cropped to fill that square.
        Glide.with(context).load(apps.get(position).getImageUrl()).override((int) context.getResources().getDimension(R.dimen._36sdp)
                , (int) context.getResources().getDimension(R.dimen._36sdp)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(viewHolder.imgIcon);


        viewHolder.txtName.setText(apps.get(position).getName());
        return row;
    }

    /**
     * Caches a row's two child views so getView can refill a recycled row without calling
     * findViewById.
     */
    private class ViewHolder {
        private TextView txtName;
        private ImageView imgIcon;
    }
}
