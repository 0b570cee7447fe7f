/*
 * Lists the .mp4 files of the folder named by AppUtils.getVideoFolderPath in a vertical list,
 * opening a tapped one in VideoViewActivity and deleting one on confirmation. setupViews fills
 * files, attaches the adapter and picks between the list and the empty-state layout. Deletion runs
 * in two steps: onDeleteClick stores the position and shows the dialog, and onConfirmDelete
 * removes that file, reloads files from disk and notifies the adapter.
 */
package com.albeto.whatsupmediavideostatus.DownloadFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albeto.whatsupmediavideostatus.Activity.VideoViewActivity;
import com.albeto.whatsupmediavideostatus.R;
import com.albeto.whatsupmediavideostatus.Utility.AppUtils;
import com.albeto.whatsupmediavideostatus.listener.ItemActionListener;
import com.albeto.whatsupmediavideostatus.Listeners.ItemClickListener;
import com.albeto.whatsupmediavideostatus.listener.ItemClickListener2;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class DownloadVideoFragment extends Fragment implements ItemClickListener, ItemActionListener,ItemClickListener2 {
    private LoadingDialog loadingDialog;
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.recycleview_video_download_fragments)
    RecyclerView recycleviewVideoDownloadFragments;
    @BindView(R.id.linear_no_result)
    LinearLayout linearNoResult;
    private ArrayList<File> files;
    private MyDownloadVideoAdapter adapter;
    /**
     * List position from onDeleteClick; placeholder rows before it are included in the count.
     */
    private int selectedPosition = 0;
    private int fileCount = 0;

    /**
     * Only names ending in .mp4 count; others neither enter the list nor advance fileCount.
     * Example with placeholders on: a.mp4, b.txt, c.mp4, d.mp4, e.mp4, f.mp4 yields a, c, d, e,
     * null, f. A null from listFiles adds nothing.
     */
    private void loadFiles(File folder) {
        fileCount = 0;
        final File[] entries = folder.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                // endsWith is case-sensitive, so a name ending in .MP4 is skipped.
                if (entry.getName().endsWith(".mp4")) {
                    if (!files.contains(entry)) {
                        // a null entry is a placeholder row, inserted before every fourth video
                        if(AppUtils.shouldShowAds(getActivity())&&fileCount>0&&fileCount%4==0)
                            files.add(null);
                        ++fileCount;
                        files.add(entry);
                    }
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
     * A placeholder is only added after a video, so any non-empty list holds a video.
     */
    private void updateEmptyState() {
        if (files.size() > 0) {
            linearNoResult.setVisibility(View.GONE);
            recycleviewVideoDownloadFragments.setVisibility(View.VISIBLE);
        } else {
            recycleviewVideoDownloadFragments.setVisibility(View.GONE);
            linearNoResult.setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        loadingDialog = new LoadingDialog(getActivity(), this);
        files = new ArrayList<>();

        // One column, so unlike the grid tabs no span lookup is needed; a placeholder simply takes
        // its own row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleviewVideoDownloadFragments.setLayoutManager(layoutManager);

        File downloadFolder = new File(AppUtils.externalStoragePath + AppUtils.getVideoFolderPath());
        loadFiles(downloadFolder);

        adapter = new MyDownloadVideoAdapter(getActivity(), files, this, this);
        recycleviewVideoDownloadFragments.setAdapter(adapter);
        updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download_video, container, false);
        // Binding precedes setupViews, which reads the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onConfirmDelete() {
        loadingDialog.dismiss();
        fileCount = 0;
        deleteSelectedFile();
        // Cleared before reloading because loadFiles only appends; placeholder slots are
        // recomputed, so positions after the deleted video shift.
        files.clear();
        File downloadFolder = new File(AppUtils.externalStoragePath + AppUtils.getVideoFolderPath());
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
        Intent i = new Intent(getActivity(), VideoViewActivity.class);
        i.putExtra("videourl", files.get(position).getAbsoluteFile().toString());
        String name = files.get(position).getName();

        // Strips from the last dot only: "clip.v2.mp4" becomes "clip.v2", and a name with no dot
        // is sent unchanged.
        if (name.contains(".")) i.putExtra("videoname", name.substring(0, name.lastIndexOf(".")));
        else i.putExtra("videoname", name);
        i.putExtra("videoid", "");
        startActivity(i);
    }
}
