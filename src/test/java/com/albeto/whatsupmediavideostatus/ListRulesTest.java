/*
 * Checks two list helpers without a real adapter. The first is the endless scroll listener, driven
 * through a layout manager whose item count and last visible row are set by hand. The second is
 * the grid spacing decoration, fed positions through a RecyclerView that reports a fixed adapter
 * position. Each onScrolled call is a 10-pixel downward step, after which the test reads which
 * pages the listener asked for.
 */
package com.albeto.whatsupmediavideostatus;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albeto.whatsupmediavideostatus.Utility.EndlessScrollListener;
import com.albeto.whatsupmediavideostatus.Utility.GridSpacingItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the lists rest on: when the next page is asked for, and the grid's spacing. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /** A layout manager whose item count and last visible row the test sets. */
    static class Grid extends GridLayoutManager {
        /**
         * Set directly between scroll calls. No adapter is attached, so these two values are all
         * the listener can see.
         */
        int count;
        int last;

        Grid(int spans) {
            super(RuntimeEnvironment.getApplication(), spans);
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return last;
        }
    }

    @Test
    public void endlessScrollAsksEachPageOnceScalesThresholdAndRestartsWhenListShrinks() {
        final List<Integer> pages = new ArrayList<>();
        Grid grid = new Grid(2);
        // Each load request only records its page number in the shared list, so the asserts read
        // the order and number of requests.
        EndlessScrollListener listener = new EndlessScrollListener(grid) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };
        grid.count = 20;
        // With 2 spans the threshold doubles to 10 rows: 9 + 10 = 19 does not pass 20 items, so no
        // page is asked for.
        grid.last = 9;
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(), pages);
        grid.last = 11;
        // At 11, 11 + 10 = 21 passes 20 and page 1 is asked for; the repeat call with an unchanged
        // count must not ask again.
        listener.onScrolled(null, 0, 10);
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(1), pages);
        grid.count = 30;
        // Once the count grows to 30 another load is allowed; 21 + 10 = 31 passes it and page 2
        // follows.
        grid.last = 21;
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(1, 2), pages);
        // A count of 4, below the 30 already seen, is taken as a fresh list. Across this scroll
        // and the next, exactly one request is made, for page 1 again.
        grid.count = 4;
        grid.last = 3;
        listener.onScrolled(null, 0, 10);
        grid.count = 8;
        grid.last = 7;
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(1, 2, 1), pages);

        // Handed over as a LinearLayoutManager, the threshold stays at 5 rows.
        Grid linear = new Grid(1);
        // The cast picks the LinearLayoutManager constructor at compile time, even though the
        // object is still a grid.
        EndlessScrollListener single = new EndlessScrollListener((LinearLayoutManager) linear) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Adding 10 keeps these requests apart from the first listener's entries in the
                // same list.
                pages.add(10 + page);
            }
        };
        linear.count = 20;
        linear.last = 15;
        // 15 + 5 = 20 does not pass 20 items, so the list size stays at 3.
        single.onScrolled(null, 0, 10);
        assertEquals(3, pages.size());
        linear.last = 16;
        // 16 + 5 = 21 passes, giving page 1, recorded as 11.
        single.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(1, 2, 1, 11), pages);
    }

    private static Rect offsets(GridSpacingItemDecoration decoration, final int position) {
        // Overriding getChildAdapterPosition lets the decoration see any position with no adapter
        // or layout pass; the plain View is only a placeholder child.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public int getChildAdapterPosition(View child) {
                return position;
            }
        };
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, new View(RuntimeEnvironment.getApplication()), parent, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridSpacingWithAndWithoutEdges() {
        GridSpacingItemDecoration edges = new GridSpacingItemDecoration(3, 30, true);
        // Three columns with 30 px spacing. Column 0 gets left 30 - 0 = 30 and right (0 + 1) * 30
        // / 3 = 10, column 1 gets 20 and 20, and column 2 gets 10 and 30. The first row also gets
        // a top of 30.
        assertEquals(new Rect(30, 30, 10, 30), offsets(edges, 0));
        assertEquals(new Rect(20, 30, 20, 30), offsets(edges, 1));
        assertEquals(new Rect(10, 30, 30, 30), offsets(edges, 2));
        // Position 3 starts the second row, so its top is 0 while its bottom stays 30.
        assertEquals(new Rect(30, 0, 10, 30), offsets(edges, 3));

        GridSpacingItemDecoration inner = new GridSpacingItemDecoration(3, 30, false);
        // Without edges each item's sides add up to 20: column 0 gets 0 and 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0. The first row gets no top or bottom.
        assertEquals(new Rect(0, 0, 20, 0), offsets(inner, 0));
        assertEquals(new Rect(10, 0, 10, 0), offsets(inner, 1));
        assertEquals(new Rect(20, 0, 0, 0), offsets(inner, 2));
        // Position 4 is column 1 of the second row; only rows after the first get the 30 px top.
        assertEquals(new Rect(10, 30, 10, 0), offsets(inner, 4));
    }
}
