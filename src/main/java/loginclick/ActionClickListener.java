package loginclick;

import android.view.View;

import app.ui.adapter.ItemBinder;

import java.util.HashMap;

/** Hands a click on a row's view to the row's ItemBinder, with the view's tag as position. */
public class ActionClickListener implements View.OnClickListener {
    public final ItemBinder presenter;
    public final Object item;
    public final HashMap<String, View> views;

    public ActionClickListener(ItemBinder presenter, Object item, HashMap<String, View> views) {
        this.presenter = presenter;
        this.item = item;
        this.views = views;
    }

    @Override
    public final void onClick(View v) {
        presenter.bindItemView((Integer) v.getTag(), v, item, views, null);
    }
}
