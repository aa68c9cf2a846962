/*
 * Binds editable operator sub-item rows: each row has a remove action, quantity and price fields,
 * and a clickable item name. It has no employee or team fields, and its add icon, shown only on
 * the last row, uses a ClickHandler rather than calling addNewItem directly. addNewItem appends a
 * fresh sub-item to the adapter and, when editPage and its main item are set, to the main item's
 * sub-list as well, then refreshes the whole list.
 */
package com.ixbezo.washsystem.ui.Velnedor.adapter;

import app.util3.ThemeValues;
import app.util3.ViewBinder;

import app.crypto.CipherUtil;

import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorOperatorEditPage;
import com.ixbezo.washsystem.ui.login.RouteClickListener;

import velnedor.VelnedorSonConsumer;
import velnedor.QtyOrPriceConsumer;
import velnedor.RemoveOperatorItemListener;
import velnedor.SwitchConsumer;

import ui.spinner.ClickHandler;

import java.util.Collections;
import java.util.List;

public class VelnedorRepairItemOperatorAdapter extends BaseQuickAdapter {
    public Handler handler;
    public VelnedorOperatorEditPage editPage;
    public VelnedorOperatorEditPage editPageAlt;

    public VelnedorRepairItemOperatorAdapter(int layoutResId, List<VelnedorManagerSonListItem> data) {
        super(layoutResId, data);
    }

    public VelnedorRepairItemOperatorAdapter() {
        super(0);
        throw null;
    }

    // 追加一个空子项，并同步到编辑页的主项
    public static void addNewItem(VelnedorRepairItemOperatorAdapter adapter) {
        VelnedorManagerSonListItem item = VelnedorManagerSonListItem.maker();
        adapter.mData.add(item);
        VelnedorOperatorEditPage page = adapter.editPage;
        // With no edit page or no main item, only the adapter list grows.
        if (page != null) {
            VelnedorManagerMainlistItem mainItem = page.mainItem;
            if (mainItem != null) {
                mainItem.getSubList().add(item);
            }
        }
        // A full refresh moves the add icon from the former last row to the new one.
        adapter.notifyDataSetChanged();
    }

    // 供外部监听器读取数据集
    public static List dataOf(VelnedorRepairItemOperatorAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        VelnedorManagerSonListItem item = (VelnedorManagerSonListItem) o;

        int position = helper.getLayoutPosition();
        TextView tv = helper.getView(R.id.tv);
        TextView tvDaoxian = helper.getView(R.id.tv_daoxian);

        EditText qtyView = helper.getView(R.id.qty_view);
        EditText priceView = helper.getView(R.id.price_view);

        ImageView footerIcon = helper.getView(R.id.iv_footer_icon);

        tv.setTextColor(ThemeValues.smallTextSize);
        tv.setText(R.string.remove_item);

        tv.setOnClickListener(new RemoveOperatorItemListener(this,item));

        // Only the row at the last position shows the add icon; every other row sets it GONE on
        // each bind.
        footerIcon.setVisibility(position == mData.size() - 1 ? View.VISIBLE : View.GONE);
        // The click goes through ClickHandler, built with this adapter and 4.
        footerIcon.setOnClickListener(new ClickHandler(this, 4));


        // 报工数量
    ViewBinder.bind(2131363320, qtyView, CipherUtil.decodeXorUtf8(new byte[]{}), item.getShowQty(), new VelnedorSonConsumer(item, 1), new QtyOrPriceConsumer(item, 0), handler);
        // The quantity field, bound just above from getShowQty with two item-tied consumers and
        // the adapter's handler, accepts digits only; the price field below also accepts a decimal
        // point.
        qtyView.setInputType(InputType.TYPE_CLASS_NUMBER);

        // 价格
      ViewBinder.bind(R.id.oprtprice, priceView, CipherUtil.decodeXorUtf8(new byte[]{}), item.getShowPrice(), new QtyOrPriceConsumer(item, 1), new SwitchConsumer(item, 1), handler);
        priceView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The item name is the only clickable label in this row.
        tvDaoxian.setText(item.itemName);

        tvDaoxian.setTag(1);
        List<TextView> clickTexts = Collections.singletonList(tvDaoxian);

        for (TextView textView : clickTexts) {
            // Each label's listener is built with 1, the row item, this adapter and the label
            // view, which carries tag 1.
            textView.setOnClickListener(new RouteClickListener(1,item,this,textView));
        }
    }
}
