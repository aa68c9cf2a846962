/*
 * Checks an edit row's three text fields when its confirm button is tapped and passes the first
 * missing field's hint on as the message.
 */
package loginclick;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.ItemBinder;

import java.util.HashMap;

/** The confirm button of an edit row: hands the click to the ItemBinder, with the hint of the first empty field as message. */
public final class ConfirmClickListener2 implements View.OnClickListener {
    public final TextView settingField;
    public final TextView field;
    public final TextView secondField;
    public final ItemBinder presenter;
    public final Object item;
    public final HashMap<String, View> views;

    public ConfirmClickListener2(TextView settingField, TextView field, TextView secondField, ItemBinder presenter, Object item, HashMap<String, View> views) {
        this.settingField = settingField;
        this.field = field;
        this.secondField = secondField;
        this.presenter = presenter;
        this.item = item;
        this.views = views;
    }

    @Override
    public final void onClick(View v) {
        String message = null;
        // The array order decides which hint wins: if field and secondField are both blank,
        // field's hint is sent; text of only spaces counts as empty after trim.
        for (TextView input : new TextView[]{settingField, field, secondField}) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                message = input.getHint() == null ? null : input.getHint().toString();
                break;
            }
        }
        // The button's tag must be an Integer position set when the row was bound; a null message
        // means all three fields hold text, or that the empty field had no hint.
        presenter.bindItemView((Integer) v.getTag(), v, item, views, message);
    }
}
