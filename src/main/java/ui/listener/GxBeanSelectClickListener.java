/*
 * Gives single-choice behaviour to a list of GxBean rows. Clicking a bean selects it and deselects
 * whichever bean was selected before, while clicking the selected bean toggles it off; the adapter
 * is redrawn after either change.
 */
package ui.listener;

import android.view.View;

import app.util2.StringUtils;

import com.ixbezo.washsystem.adapter.ChooseEmpAdapterForDepartedEmps;
import com.ixbezo.washsystem.entity.GxBean;

import java.util.ArrayList;

public final  class GxBeanSelectClickListener implements View.OnClickListener {
    public final ChooseEmpAdapterForDepartedEmps adapter;
    public final GxBean bean;
    public final ArrayList<GxBean> beans;

    public GxBeanSelectClickListener(ChooseEmpAdapterForDepartedEmps adapter, GxBean kzBean, ArrayList<GxBean> beans) {
        this.adapter = adapter;
        this.bean = kzBean;
        this.beans = beans;
    }

    /**
     * Only the first bean returned by StringUtils.filterSelected counts as the previous choice,
     * and it is compared with the clicked bean through equals, so two beans that compare equal are
     * treated as the same row.
     */
    @Override
    public final void onClick(View v) {

        // 获取当前选择的项
        ArrayList<GxBean> selected = StringUtils.filterSelected(beans);

        // 获取之前选中的项目
        GxBean previousSelected = StringUtils.isListEmpty(selected) ? null : selected.get(0);

        // 处理单选逻辑
        if (!bean.equals(previousSelected)) {
            // 单选：取消先前选择的项（如果存在）
            if (previousSelected != null) {
                previousSelected.setSelected(false);
            }
            // 选择当前项
            bean.setSelected(true);
            // 通知适配器数据已更新
            adapter.notifyDataSetChanged();
        } else {
            // 再次点击同一项：切换选择状态
            bean.setSelected(!bean.isSelected());
            // 通知适配器数据已更新
            adapter.notifyDataSetChanged();
        }
    }
}
