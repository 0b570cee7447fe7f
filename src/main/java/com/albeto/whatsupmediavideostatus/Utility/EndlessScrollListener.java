/*
 * Scroll listener that asks a subclass for the next page when the last visible position comes
 * within visibleThreshold of the item count. onScrolled reads the last visible position from the
 * layout manager and notices a shrunken list by comparing against previousTotal. It clears the
 * loading flag once the count grows, then calls onLoadMore with an incremented page. loading stays
 * true after each request until the item count rises above previousTotal, so the list must grow
 * before another page is requested.
 */
package com.albeto.whatsupmediavideostatus.Utility;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Returns the largest entry, or 0 for an empty array; for {4, 7, 5} it returns 7.
     */
    public int getHighestValue(int[] array) {

        int highestValue = 0;
        for (int i = 0; i < array.length; i++) {
            if (i == 0) {
                highestValue = array[i];
            } else if (array[i] > highestValue) {
                highestValue = array[i];
            }

        }
        return highestValue;

    }

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * Starts true so that the first scroll over a filled list records its size in previousTotal
     * before any load can fire.
     */
    private boolean loading = true;

    private int startingPageIndex = 0;

    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The threshold scales with layoutManager.getSpanCount(); for example, 5 with getSpanCount() = 3 becomes 15
        // items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }


    /**
     * Here visibleThreshold stays at 5 items.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();


        if (layoutManager instanceof StaggeredGridLayoutManager) {

            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;

            int[] lastVisibleItemPositions = manager.findLastVisibleItemPositions(null);

            // get maximum element within the list
            lastVisibleItemPosition = getHighestValue(lastVisibleItemPositions);

        } else if (layoutManager instanceof GridLayoutManager) {

            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            lastVisibleItemPosition = manager.findLastVisibleItemPosition();

        } else if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

            lastVisibleItemPosition = manager.findLastVisibleItemPosition();

        }


        // A smaller count than last time means the data was replaced, so page numbering restarts
        // from startingPageIndex.
        if (totalItemCount < previousTotal) {

            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;

            // list has been cleared, reset loading as well
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Example: with threshold 15, 40 items and last visible position 26, 26 + 15 = 41 > 40, so
        // onLoadMore is called with page 1.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {

            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }

    }
}
