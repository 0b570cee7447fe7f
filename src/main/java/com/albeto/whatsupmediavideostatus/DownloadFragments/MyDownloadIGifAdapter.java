/*
 * Lists downloaded GIF files in a RecyclerView and places a banner ad row wherever the backing
 * list holds null. getItemViewType maps each entry to type 1 (ad) or type 2 (file),
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder dispatches on
 * the holder's own type. File rows load the GIF with Glide and swap the placeholder for the image
 * when the load finishes. Row taps and delete taps go to the two listeners as list positions.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.listener.ItemActionListener;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.ArrayList;

public class MyDownloadIGifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is stored by reference, not copied; the positions passed to the listeners
     * index into this same list.
     */
    private ArrayList<File> items;
    private ItemClickListener2 itemClickListener;
    private ItemActionListener deleteListener;

    public MyDownloadIGifAdapter(Context context, ArrayList<File> items, ItemClickListener2 itemClickListener, ItemActionListener deleteListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.deleteListener = deleteListener;
    }

    // A null entry is an ad slot
    @Override
    public int getItemViewType(int position) {
        // A null entry is typed 1 online and offline: the file row would read it. A list loaded
        // offline holds no nulls, but the device can go offline after loading.
        if (AppUtils.isNetworkConnected(context)){
            if (items.get(position) == null)
            return 1;
            else
                return 2;
        }
        else{
            return items.get(position) == null ? 1 : 2;
        }

    }

    /**
     * Ad slots count as rows, so a list of 3 files and 1 null gives 4.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // viewType comes from getItemViewType: 1 gets the ad layout and holder, 2 the file row,
        // and any other value falls back to the file row.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_advertisment, parent, false);
                viewHolder = new MyAdViewHolder(view1);
                break;
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_image_my_download, parent, false);
                viewHolder = new MyViewHolder(view);
                break;

            default:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_image_my_download, parent, false);
                viewHolder = new MyViewHolder(view2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type keeps each cast consistent with the holder class that
        // onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case 1:
                MyAdViewHolder viewHolder1 = (MyAdViewHolder) holder;
                bindAdViewHolder(viewHolder1, position);
                break;
            case 2:
                MyViewHolder viewHolder = (MyViewHolder) holder;
                bindViewHolder(viewHolder, position);

                break;

            default:
                break;
        }
    }

    private void bindAdViewHolder(MyAdViewHolder holder, int position) {

    }

    private void bindViewHolder(final MyViewHolder holder, final int position) {
        // The listener keeps the position passed to this bind, so the row reports that index until
        // it is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
        // Holders are reused, so the placeholder is shown again before each load; an earlier
        // load's callback may have hidden it.
        holder.imgPlaceHolder.setVisibility(View.VISIBLE);
        // asGif decodes the file as an animated GIF, and DiskCacheStrategy.SOURCE keeps the
        // original file data in Glide's disk cache rather than the center-cropped result.
        Glide.with(context).load(items.get(position).getAbsoluteFile().toString()).asGif().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromCache, boolean isFirstResource) {
                        // Both callbacks return false, so Glide still puts the drawable into
                        // imgCategory itself; the listener only changes visibility.
                        holder.imgPlaceHolder.setVisibility(View.GONE);
                        holder.imgCategory.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                        // A failed load also hides the placeholder, and imgCategory's visibility
                        // is left as it was.
                        holder.imgPlaceHolder.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.imgCategory);

        holder.imgDeleteMydownloadvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter only passes the bound position; removing the file and the list entry
                // is up to deleteListener.
                deleteListener.onDeleteClick(position);
            }
        });
    }

    /**
     * Holder for file rows. ButterKnife.bind fills the annotated fields from the row view by id,
     * so the fields can be used as soon as the constructor returns.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_category)
        ImageView imgCategory;
        @BindView(R.id.img_place_holder)
        ImageView imgPlaceHolder;
        @BindView(R.id.txt_categoryname)
        AppCompatTextView txtCategoryname;
        @BindView(R.id.img_delete_mydownloadvideo)
        ImageView imgDeleteMydownloadvideo;
        @BindView(R.id.card_view)
        LinearLayout cardView;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Creates and requests the banner once, when the ad row holder is built, not during binding. A
     * recycled ad row keeps the banner it already loaded.
     */
    public class MyAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame_adview)
        FrameLayout frameAdview;

        public MyAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A custom banner size of 350 by 150 density-independent pixels.
            AdSize adSize = new AdSize(350, 150);
            // Uses the adapter's context, which this holder can reach because it is an inner
            // class.
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            // The ad unit id comes from the R.string.banner resource and has to be set before
            // loadAd is called.
            adView.setAdUnitId(context.getResources().getString(R.string.banner));
            frameAdview.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }
    }


}
