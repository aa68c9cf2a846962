/*
 * Fills one receive or send record row. The isRece flag picks either the receive date, quantity
 * and employee name or the send time, real sent count and sender name. The factory name is shown
 * in both cases, and null strings become empty text. All four columns then get the same size,
 * color and gravity, and their layout weights come from one of two shared arrays chosen by date
 * length. The weight column is hidden.
 */
package receive;

import app.core.AppUpdater;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;

/**
 * 收发记录列表项数据绑定工具。
 */
public final class ReceiveItemBinder {

    /**
     * The weights apply in column order: date, count, assigner, factory. The two sets differ only
     * in the date column, 1.6 versus 1.0. The arrays are static and shared, so editing them
     * changes every row.
     */
    public static final float[] weightsWide = new float[]{1.6f, 0.7f, 1.0f, 1.0f};
    public static final float[] weightsNarrow = new float[]{1.0f, 0.7f, 1.0f, 1.0f};

    /**
     * 绑定 ReceiveItem 数据到列表项视图。
     *
     * @param helper ViewHolder
     * @param item   收货/发货数据项
     */
    public static void bindItem(BaseViewHolder helper, ReceiveItem item) {
        TextView txtDate = (TextView) helper.getView(R.id.txtDate);
        TextView txtCount = (TextView) helper.getView(R.id.txtCount);
        TextView txtAssigner = (TextView) helper.getView(R.id.txtAssigner);
        TextView txtFactory = (TextView) helper.getView(R.id.txtFactory);
        TextView txtWeight = (TextView) helper.getView(R.id.txtWeight);
        boolean isRec = item.isRece;

        String dateStr = isRec ? item.receivDate : item.sendTime;
        txtDate.setText(dateStr != null ? dateStr : "");
        // String.valueOf means the count always shows a number, zero included.
        String countStr = String.valueOf(isRec ? item.quantity : item.realSend);
        txtCount.setText(countStr);
        String assigner = isRec ? item.employeeName : item.sendName;
        txtAssigner.setText(assigner != null ? assigner : "");
        String factory = item.factoryName;
        txtFactory.setText(factory != null ? factory : "");

        TextView[] textViews = new TextView[]{txtDate, txtCount, txtAssigner, txtFactory};

        for (TextView txt : textViews) {
            txt.setTextSize(15f);
            // The color is looked up through AppUpdater's context each time a row is bound.
            txt.setTextColor(AppUpdater.getContext().getResources().getColor(2131099809));
            txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            txt.setVisibility(View.VISIBLE);
        }

        // 日期文字较长时使用较宽的首列权重
        boolean longDate = txtDate.getText().length() > 11;
        // The length must exceed 11 characters: a 10-character date gets the narrow set, while a
        // 16-character date-time gets the wide set, with 1.6 for the date column.
        float[] weights = longDate ? weightsWide : weightsNarrow;

        for (int i = 0; i < textViews.length; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textViews[i].getLayoutParams();
            // Views without layout params keep their weight. Those with params must sit in a
            // LinearLayout for the cast to work.
            if (lp != null) {
                lp.weight = weights[i];
                textViews[i].setLayoutParams(lp);
            }
        }

        // GONE rather than INVISIBLE, so the weight column takes no space.
        txtWeight.setVisibility(View.GONE);
    }
}
