// Stand-in for the unserved library com.open.androidtvwidget: makes and binds the item views of a TV list.
package com.open.androidtvwidget.leanback.mode;

import android.view.View;
import android.view.ViewGroup;

public abstract class OpenPresenter {
    public static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

    public abstract int getItemCount();

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolder holder, int position);
}
