package loginclick;

import android.view.View;

import app.ui.adapter.ItemBinder;

import java.util.HashMap;

/** Click on the expand button of a row: handled as ActionClickListener does. */
public final class ExpandClickListener extends ActionClickListener {
    public ExpandClickListener(ItemBinder presenter, Object item, HashMap<String, View> views) {
        super(presenter, item, views);
    }
}
