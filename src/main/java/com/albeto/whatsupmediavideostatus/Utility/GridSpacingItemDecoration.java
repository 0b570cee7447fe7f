/*
 * Sets per-item offsets so that each row of a grid is spread evenly across its columns, with the
 * column taken as position % spanCount. With includeEdge, the outer edges also get spacing;
 * without it, only gaps between cells do.
 */
package com.albeto.whatsupmediavideostatus.Utility;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Class to set item decor between grid layouts, it calculates the
 * spacing between grids
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spanCount;

	private int spacing;

	private boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing,
			boolean includeEdge) {

		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;

	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {

		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;
		if (includeEdge) {

			// Example: spacing 12, spanCount 3 gives left/right of 12/4, 8/8 and 4/12, so each
			// inner gap is 4 + 8 = 12.
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;

			if (position < spanCount)
				outRect.top = spacing;
			outRect.bottom = spacing;

		} else {

			// Same numbers here give 0/8, 4/4 and 8/0: inner gaps of 12 and no outer margins.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount)
				outRect.top = spacing;

		}

	}

}
