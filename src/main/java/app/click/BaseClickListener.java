/*
 * Base for list click listeners that gives child click, child long click and item long click empty
 * bodies, so subclasses override only the events they need.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.SimpleClickListenerNew;

public abstract class BaseClickListener extends SimpleClickListenerNew {

    @Override
    public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(RecyclerView.Adapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(RecyclerView.Adapter adapter, View view, int position) {
    }
}
