package com.ixbezo.washsystem.adapter;

import android.view.View;

import com.ixbezo.washsystem.entity.listener.Tablizable;

/**
 * Click listener that passes a Tablizable item to the presenter of MyPieceGroupAdapter.
 */
public final class MyPieceClickListener implements View.OnClickListener {
    public final MyPieceGroupAdapter adapter;
    public final Tablizable item;

    public MyPieceClickListener(MyPieceGroupAdapter adapter, Tablizable item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is read at click time, so setting it after the listener is created still
        // takes effect.
        com.ixbezo.washsystem.ui.MyPiece.PieceGroupClickListener listener = adapter.presenter;
        if (listener != null) {
            listener.click(item);
        }
    }
}
