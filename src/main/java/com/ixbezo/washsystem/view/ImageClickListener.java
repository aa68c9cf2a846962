/*
 * Click handler for one cell of a NineGridView. It uses the grid's actions to open the image at
 * its position when they are set, and otherwise passes the click and the adapter's image list to
 * the adapter.
 */
package com.ixbezo.washsystem.view;

import android.view.View;

public final class ImageClickListener implements View.OnClickListener {
    public final NineGridView grid;
    public final int position;

    public ImageClickListener(NineGridView grid, int position) {
        this.grid = grid;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        if (grid.actions != null) {
            grid.actions.openImage(position, grid.getContext());
        } else {
            grid.adapter.onImageItemClick(grid.getContext(), grid, position, grid.adapter.getImageInfo());
        }
    }
}
