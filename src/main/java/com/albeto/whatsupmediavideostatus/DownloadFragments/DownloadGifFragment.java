/*
 * Lists the files of the folder named by AppUtils.getGifFolderPath in a two-column grid, opens a
 * tapped one in ImagViewActivity, and deletes one on confirmation. setupViews fills files from
 * disk, gives that list to the adapter and picks between the grid and the empty-state layout.
 * Deletion needs two calls in order: onDeleteClick stores a position and shows the dialog, then
 * onConfirmDelete removes that file and rebuilds files from disk.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albeto.whatsupmediavideostatus.ImageFragments.ImagViewActivity;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.Utility.GridSpacingItemDecoration;
import com.albeto.whatsupmediavideostatus.listener.ItemActionListener;
import com.albeto.whatsupmediavideostatus.Listeners.ItemClickListener;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class DownloadGifFragment extends Fragment implements ItemClickListener, ItemActionListener,ItemClickListener2 {
    private LoadingDialog loadingDialog;
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.recycleview_gif_download_fragments)
    RecyclerView recycleviewGifDownloadFragments;
    @BindView(R.id.linear_no_result)
    LinearLayout linearNoResult;
    private ArrayList<File> files;
    private MyDownloadIGifAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Grid position stored by onDeleteClick and read by deleteSelectedFile; it counts placeholder
     * rows too.
     */
    private int selectedPosition = 0;
    private int fileCount = 0;

    /**
     * listFiles returns null for a missing or unreadable folder, which leaves files unchanged.
     * With placeholders enabled and nine files, nulls go in as fileCount reaches 4 and 8: f0–f3,
     * null, f4–f7, null, f8, eleven rows. No null ever comes first, so files is non-empty only
     * when a file exists.
     */
    private void loadFiles(File folder) {
        fileCount = 0;
        final File[] entries = folder.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                // File.equals compares pathnames, so a path already in the list is skipped.
                if (!files.contains(entry)) {
                    // a null entry is a full-width placeholder row, inserted before every fourth file
                    if(AppUtils.shouldShowAds(getActivity())&&fileCount>0&&fileCount%4==0)
                        files.add(null);
                    ++fileCount;
                    files.add(entry);
                }
            }
        }
    }
    private void deleteSelectedFile() {
        String absolutePath = files.get(selectedPosition).getAbsolutePath();
        File fileD = new File(absolutePath);
        if (fileD.exists())
            fileD.delete();

    }

    private void updateEmptyState() {
        if (files.size() > 0) {
            linearNoResult.setVisibility(View.GONE);
            recycleviewGifDownloadFragments.setVisibility(View.VISIBLE);
        } else {
            recycleviewGifDownloadFragments.setVisibility(View.GONE);
            linearNoResult.setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        loadingDialog = new LoadingDialog(getActivity(),this);
        files = new ArrayList<>();

       layoutManager=new GridLayoutManager(getActivity(),2);
        // The lookup reads adapter, which is only assigned further down; it is first called during
        // layout, after setAdapter. With two columns, rows come out as f0 f1, f2 f3, then a
        // placeholder across both, then f4 f5.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // placeholder rows (view type 1) span both columns
                return (adapter.getItemViewType(position)==1)?2:1;
            }
        });
        recycleviewGifDownloadFragments.setLayoutManager(layoutManager);

        File downloadFolder = new File(AppUtils.externalStoragePath+ AppUtils.getGifFolderPath());
        loadFiles(downloadFolder);

        adapter = new MyDownloadIGifAdapter(getActivity(),files,this,this);
        recycleviewGifDownloadFragments.setAdapter(adapter);
        recycleviewGifDownloadFragments.addItemDecoration(new GridSpacingItemDecoration(2, (int) getActivity().getResources().getDimension(R.dimen._2sdp), false));
        updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_gif, container,false);
        unbinder= ButterKnife.bind(this,rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onConfirmDelete() {
        // Uses the position from the latest onDeleteClick. files is cleared first because
        // loadFiles only appends; reloading also recomputes the placeholder slots, so positions
        // after the deleted file shift.
        loadingDialog.dismiss();
        deleteSelectedFile();
        files.clear();
        File downloadFolder = new File(AppUtils.externalStoragePath+ AppUtils.getGifFolderPath());
        loadFiles(downloadFolder);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onDeleteClick(int position) {
        selectedPosition = position;
        loadingDialog.show();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        Intent i = new Intent(getActivity(), ImagViewActivity.class);
        i.putExtra("imageurl", files.get(position).getAbsoluteFile().toString());
        String name = files.get(position).getName();

        // Only the text after the last dot is cut: "a.b.gif" gives "a.b", and ".gif" gives an
        // empty name.
        if (name.contains(".")) i.putExtra("imagename", name.substring(0, name.lastIndexOf(".")));
        else i.putExtra("imagename", name);
        // The GIF tab sends an empty imageid, while the image tab sends "1".
        i.putExtra("imageid", "");
        startActivity(i);
    }
}
