/*
 * Single-choice click handler for one IdTagEntity row of a BaseQuickAdapter. The first selected
 * item in the adapter's data is found and, if it is a different object, deselected before the
 * bound entity is selected. Clicking the entity that is already selected toggles it instead, and
 * the adapter is refreshed after either branch.
 */
package ui.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.util.List;

public final class IdTagSelectClickListener<T extends BaseSeletable> implements View.OnClickListener {

    public final BaseQuickAdapter<T, BaseViewHolder> adapter;
    public final IdTagEntity entity;

    public IdTagSelectClickListener(BaseQuickAdapter<T, BaseViewHolder> adapter, IdTagEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // The comparison with the entity uses identity (!=), so the entity must be the very
        // instance held in the adapter's data to be recognised as the current selection.
        T selectedKz = null;
        List<T> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            T kz = data.get(i);
            if (kz.isSelected()) {
                selectedKz = kz;
                break;
            }
        }

        // 处理单选逻辑
        if (entity != selectedKz) {
            // 单选：取消先前选择的项（如果存在）
            if (selectedKz != null) {
                selectedKz.setSelected(false);
            }
            // 选择当前项
            entity.setSelected(true);
            // 通知适配器数据已更新
            adapter.notifyDataSetChanged();
        } else {
            // 再次点击同一项：切换选择状态
            entity.setSelected(!entity.isSelected());
            // 通知适配器数据已更新
            adapter.notifyDataSetChanged();
        }
    }
}
