/*
 * Shows the files of the folder named by AppUtils.getImageFolderPath as a two-column grid, opening
 * a tapped one in ImagViewActivity and deleting one once confirmed. onCreateView binds views, then
 * setupViews loads files, attaches the adapter and chooses between the grid and the empty-state
 * layout. onDeleteClick must run before onConfirmDelete, which deletes the file at the stored
 * position, refills files from disk and notifies the adapter.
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

public class DownloadImageFragment extends Fragment implements ItemClickListener, ItemActionListener,ItemClickListener2 {
    private LoadingDialog loadingDialog;
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.recycleview_image_download_fragments)
    RecyclerView recycleviewImageDownloadFragments;
    @BindView(R.id.linear_no_result)
    LinearLayout linearNoResult;

    private ArrayList<File> files;
    private MyDownloadImageAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Set by onDeleteClick; it is a grid position, so placeholder rows before it are counted.
     */
    private int selectedPosition = 0;
    private int fileCount = 0;

    /**
     * Entries come in listFiles order, which is unspecified; a null array from a missing folder
     * adds nothing. Placeholders land before the 5th, 9th, 13th file and so on: six files give
     * f0–f3, null, f4, f5, seven rows, and one to four files give none.
     */
    private void loadFiles(File folder) {
        fileCount = 0;
        final File[] entries = folder.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                // File.equals compares pathnames, so an already-listed path is not added again.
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

    /**
     * Placeholders never come first, so a non-empty list always contains at least one file.
     */
    private void updateEmptyState() {
        if (files.size() > 0) {
            linearNoResult.setVisibility(View.GONE);
            recycleviewImageDownloadFragments.setVisibility(View.VISIBLE);
        } else {
            recycleviewImageDownloadFragments.setVisibility(View.GONE);
            linearNoResult.setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        loadingDialog = new LoadingDialog(getActivity(), this);
        files = new ArrayList<>();

        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                    // placeholder rows (view type 1) span both columns
                    return (adapter.getItemViewType(position) == 1) ? 2 : 1;

            }
        });
        recycleviewImageDownloadFragments.setLayoutManager(layoutManager);


        File downloadFolder = new File(AppUtils.externalStoragePath + AppUtils.getImageFolderPath());
        loadFiles(downloadFolder);

        adapter = new MyDownloadImageAdapter(getActivity(), files, this, this);
        recycleviewImageDownloadFragments.setAdapter(adapter);
                // Span count 2 matches the grid; the _2sdp dimension is cast to whole pixels.
                recycleviewImageDownloadFragments.addItemDecoration(new GridSpacingItemDecoration(2, (int) getActivity().getResources().getDimension(R.dimen._2sdp), false));

        updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_image, container, false);
        // Views must be bound before setupViews touches them; onDestroyView releases this
        // Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;

    }

    @Override
    public void onConfirmDelete() {
        loadingDialog.dismiss();
        deleteSelectedFile();
        // Cleared first because loadFiles only appends; the rebuild recomputes placeholder slots,
        // so positions after the deleted file shift.
        files.clear();
        File downloadFolder = new File(AppUtils.externalStoragePath + AppUtils.getImageFolderPath());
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

        // Cuts from the last dot only: "x.y.png" becomes "x.y", and a name without a dot is sent
        // whole.
        if (name.contains(".")) i.putExtra("imagename", name.substring(0, name.lastIndexOf(".")));
        else i.putExtra("imagename", name);
        i.putExtra("imageid", "1");
        startActivity(i);

    }
}
