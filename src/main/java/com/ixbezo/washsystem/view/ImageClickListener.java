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
        grid.adapter.openImage(position, grid.getContext());
    }
}
