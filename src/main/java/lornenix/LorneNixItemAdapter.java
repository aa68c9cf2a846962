/*
 * Draws each GetLorneNixListItem in the task selection list as a single text row. Selected rows
 * get the selected state, the selected text color and fake bold text; other rows use the normal
 * color. All rows share one background selector and a text size of 17.
 */
package lornenix;

import app.imageupload.ColorResolver;
import app.util3.ThemeValues;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;

import java.util.List;

public final class LorneNixItemAdapter extends BaseSearchableRawObjectListAdapterExt<GetLorneNixListItem> {

        @Override
        public void bindText(int index, GetLorneNixListItem task, TextView textView, BaseViewHolder holder) {
            textView.setText(task.getString());
            textView.setSelected(task.isSelected());
            textView.setBackgroundResource(R.drawable.selector_normal_checkitem_bg);

            // The Paint returned by applyTextStyle is used to switch fake bold on or off to match
            // the selection.
            Paint text = ColorResolver.applyTextStyle(textView,
                    task.isSelected() ? ThemeValues.selectedTextColor : ThemeValues.paddingLarge, 17f);
            text.setFakeBoldText(task.isSelected());
        }

        public LorneNixItemAdapter(List<GetLorneNixListItem> items) {
            super(items);
        }
    }
