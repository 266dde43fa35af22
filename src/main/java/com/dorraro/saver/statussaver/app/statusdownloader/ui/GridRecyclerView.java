package com.dorraro.saver.statussaver.app.statusdownloader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with animation for grids
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        // Grid row and column parameters are computed only when a grid manager and an adapter are
        // present. Otherwise the default per-index parameters are used.
        if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // Set up the animation parameters if that is null
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
            // Next we keep track of not only the index, but also the count
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // A partial last row counts as a row. With 10 items and 3 columns, this gives 4 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Positions are counted from the last item, so the final item always lands in the
            // bottom-right cell.
            final int invertedIndex = (count - 1) - index;
            animationParams.column = (columns - 1) - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
