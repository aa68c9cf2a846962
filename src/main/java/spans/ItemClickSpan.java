package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import model.ViewItem;

/**
 * Clickable piece of text: drawn in the item's link colour, a click hands the item to its callback.
 */
public final class ItemClickSpan extends ClickableSpan {
    public final ViewItem item;

    public ItemClickSpan(ViewItem item) {
        this.item = item;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (item.adapter == null) return;
        try {
            item.adapter.accept(item);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (item.maxCount != 0) ds.setColor(item.maxCount);
        ds.setUnderlineText(false);
    }
}
