/*
 * Shows VideoItem rows, each with a title, a subcategory name and a Glide-loaded image, and
 * reports taps through ItemClickListener2. onCreateViewHolder and onBindViewHolder only delegate
 * to the public newViewHolder and bindViewHolder. Those inflate the row, have ButterKnife fill the
 * holder's views, then fill the views for a position. The items list is kept by reference, so its
 * current size is what getItemCount reports.
 */
package com.albeto.whatsupmediavideostatus.VideoFragments;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class RandomVideoListAdapter extends RecyclerView.Adapter {

    private  Context context;
    private ArrayList<VideoItem> items;
    private ItemClickListener2 listener;

    public RandomVideoListAdapter(Context context, ArrayList<VideoItem> items, ItemClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder is the only place holders are made here, and it
        // always returns a MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }


    public void bindViewHolder(final MyViewHolder holder, final int position){
        holder.txtCategoryname.setText(items.get(position).getSubcategoryName());
        holder.txtTitleName.setText(items.get(position).getTitle());

        // The spinner is shown again on each bind because a recycled holder may still have it
        // hidden from an earlier row.
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(items.get(position).getImage())
                .override((int) context.getResources().getDimension(R.dimen._160sdp), (int) context.getResources().getDimension(R.dimen._100sdp))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false from either callback leaves Glide to put the image, or
                        // its error drawable, into imgCategory; the listener only hides the
                        // spinner, on success and failure alike.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgCategory);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflator_random_video, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_category)
        ImageView imgCategory;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.txt_title_name)
        AppCompatTextView txtTitleName;
        @BindView(R.id.txt_categoryname)
        AppCompatTextView txtCategoryname;
        public MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the binding class named after this holder class plus
            // _ViewBinding and fills the four @BindView fields before bindViewHolder can use them.
            ButterKnife.bind(this, view);
        }
    }
}
