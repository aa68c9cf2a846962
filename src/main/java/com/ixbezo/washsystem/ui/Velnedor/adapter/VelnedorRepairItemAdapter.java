/*
 * Binds the editable sub-item rows of a repair entry: each row has a remove action, text fields
 * for employee, quantity and price, and clickable item name and team labels. The add icon shows
 * only on the last row and appends a fresh sub-item through addNewItem, which also adds it to the
 * edit page's main item so both lists grow together. The owner assigns the public handler and
 * editPage fields; handler goes into every ViewBinder.bind call, and editPage decides whether the
 * main item is updated.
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
import com.ixbezo.washsystem.ui.Velnedor.subpages.ActionConsumer;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorManagerEditPage;

import velnedor.EditClickListener;
import velnedor.EditWithTextClickListener;
import velnedor.VelnedorSonConsumer;
import velnedor.QtyOrPriceConsumer;
import velnedor.RemoveRepairItemListener;
import velnedor.RepairQtyConsumer;
import velnedor.SwitchConsumer;

import java.util.Arrays;
import java.util.List;

public class VelnedorRepairItemAdapter extends BaseQuickAdapter {
    public Handler handler;
    public VelnedorManagerEditPage editPage;
    public VelnedorManagerEditPage editPageAlt;
    public int rowIndex;

    public VelnedorRepairItemAdapter(int layoutResId, List<VelnedorManagerSonListItem> data) {
        super(layoutResId, data);
    }

    public VelnedorRepairItemAdapter() {
        super(0);
        throw null;
    }

    // 追加一个空子项，并同步到编辑页的主项
    public static void addNewItem(VelnedorRepairItemAdapter adapter) {
        VelnedorManagerSonListItem item = VelnedorManagerSonListItem.maker();
        adapter.mData.add(item);
        VelnedorManagerEditPage page = adapter.editPage;
        // If editPage or its mainItem is null, the new item is added only to the adapter's list.
        if (page != null) {
            VelnedorManagerMainlistItem mainItem = page.mainItem;
            if (mainItem != null) {
                mainItem.getSubList().add(item);
            }
        }
        // A full refresh is used because adding a row also moves the add icon from the previous
        // last row to the new one.
        adapter.notifyDataSetChanged();
    }

    // 供外部监听器读取数据集
    public static List dataOf(VelnedorRepairItemAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        VelnedorManagerSonListItem item = (VelnedorManagerSonListItem) o;

        int position = helper.getLayoutPosition();
        TextView tv2 = helper.getView(R.id.tv);
        TextView tvDaoxian = helper.getView(R.id.tv_daoxian);

        EditText qtyView = helper.getView(R.id.qty_view);
        EditText priceView = helper.getView(R.id.price_view);
        TextView teamView = helper.getView(R.id.team_view);
        EditText employeeView = helper.getView(R.id.operator_view);
        TextView delOperator = helper.getView(R.id.del_operator_btn);

        ImageView footerIcon = helper.getView(R.id.iv_footer_icon);

        tv2.setTextColor(ThemeValues.smallTextSize);
        tv2.setText(R.string.remove_item);

        tv2.setOnClickListener(new RemoveRepairItemListener(this,item));

        // Only the last position shows the add icon, for example position 2 in a three-item list;
        // every other row sets it GONE, which also clears it on a recycled holder.
        footerIcon.setVisibility(position == mData.size() - 1 ? View.VISIBLE : View.GONE);
        footerIcon.setOnClickListener(v -> addNewItem(this));


        // Binds the employee field to responEmp, with one item-tied consumer built with 1 and
        // another built with 0, plus the handler as currently set on this adapter.
        ViewBinder.bind(2131363320, employeeView, CipherUtil.decodeXorUtf8(new byte[]{}), item.responEmp, new ActionConsumer(item, 1), new VelnedorSonConsumer(item, 0), handler);

        employeeView.setBackground(null); // 移除背景绘制

        // 报工数量
        ViewBinder.bind(2131363320, qtyView, CipherUtil.decodeXorUtf8(new byte[]{}), item.getShowQty(), new RepairQtyConsumer(this, item, qtyView), new QtyOrPriceConsumer(item, 0), handler);
        // Quantity accepts digits only, while the price field below also accepts a decimal point.
        qtyView.setInputType(InputType.TYPE_CLASS_NUMBER);

        // 价格
        ViewBinder.bind(R.id.oprtprice, priceView, CipherUtil.decodeXorUtf8(new byte[]{}), item.getShowPrice(), new SwitchConsumer(item, 0), new SwitchConsumer(item, 1), handler);
        priceView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        tvDaoxian.setText(item.itemName);
        teamView.setText(item.responDept);

        // Tags 1, 2 and 3 are fixed per view and set again on every bind, and each tagged view is
        // handed to its own listener below.
        tvDaoxian.setTag(1);
        teamView.setTag(2);
        delOperator.setTag(3);
        List<TextView> clickTexts = Arrays.asList(tvDaoxian, teamView);

        // The name and team labels share one listener class, each built with its own view and the
        // row's item.
        for (TextView textView : clickTexts) {
            textView.setOnClickListener(new EditClickListener(this,textView,item));
        }

        // The third button's listener also receives the employee field of the same row.
        delOperator.setOnClickListener(new EditWithTextClickListener(this ,delOperator,item, employeeView));
    }

}
