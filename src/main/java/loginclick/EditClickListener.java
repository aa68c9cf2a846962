package loginclick;

import android.view.View;

import app.ui.adapter.ItemBinder;

import java.util.HashMap;

/** Click on the edit (setting) field of a row: handled as ActionClickListener does. */
public final class EditClickListener extends ActionClickListener {
    public EditClickListener(ItemBinder presenter, Object item, HashMap<String, View> views) {
        super(presenter, item, views);
    }
}
