// Stand-in for the unserved library com.cy.tablayoutniubility: the view of one tab and lookups in it.
package com.cy.tablayoutniubility;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

public class TabNoScrollViewHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public TabNoScrollViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public TabNoScrollViewHolder setImageResource(int id, int resId) {
        ImageView imageView = getView(id);
        if (imageView != null) imageView.setImageResource(resId);
        return this;
    }
}
