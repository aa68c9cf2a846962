/*
 * Opens a right-aligned picker for the step name when clicked. Each click rebuilds eight
 * IdTagEntity candidates from string resources and preselects the one whose text equals stepView's
 * trimmed label. It shows the candidates in a five-column grid inside a BrickLinearLayout with a
 * header and a divider. ListSelectClickListener receives the grid's item touches. The only visible
 * button is a SelectedTagClickListener that writes the first selected desc back into stepView and
 * dismisses the dialog.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.ImageTagAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import com.ixbezo.washsystem.util.ContextKeeper;
import app.util2.StringUtils;
import ui.listener.ListSelectClickListener;
import app.util3.DeviceInfo2;

import java.util.ArrayList;

/**
 * 工序选择触发监听。
 *
 * 读取文本框当前值作为高亮种子，弹出选择网格弹窗。
 */
public final class StepPickerClickListener implements View.OnClickListener {
    // 外部类实例，用于构造 dialog、布局、标签 adapter
    public final ChemicalInputPage page;
    // 工序文本框，既作种子也作回填目标
    public final TextView stepView;

    public StepPickerClickListener(ChemicalInputPage page, TextView stepView) {
        this.page = page;
        this.stepView = stepView;
    }

    /**
     * 把 8 个候选项构造成 IdTagEntity，与文本框当前值相同的项预选中，并显示选择网格弹窗。
     */
    @Override
    public void onClick(View v) {
        // 初始化候选列表（每次新建一份）
        ArrayList<IdTagEntity> list = new ArrayList<IdTagEntity>();
        // 取文本框当前值作为高亮种子
        String selectName = StringUtils.getTrimmedLabel(stepView);
        // The names are read through the application context from ContextKeeper. Array position i
        // becomes the entity id, so the ids run from "0" to "7".
        final String[] names = {
                ContextKeeper.getContext().getString(2131953240),
                ContextKeeper.getContext().getString(2131952190),
                ContextKeeper.getContext().getString(2131952304),
                ContextKeeper.getContext().getString(2131953105),
                ContextKeeper.getContext().getString(2131953340),
                ContextKeeper.getContext().getString(2131952518),
                ContextKeeper.getContext().getString(2131953165),
                ContextKeeper.getContext().getString(2131952412)
        };
        // 8 个候选项映射成 8 个 IdTagEntity
        for (int i = 0; i < names.length; i++) {
            IdTagEntity entity = new IdTagEntity(String.valueOf(i), names[i]);
            // Matching uses exact string equality against the trimmed label, so at most the equal
            // entries are preselected. If no entry matches, for example for an empty label, the
            // grid opens with none selected.
            entity.setSelected(TextUtils.equals(entity.desc, selectName));
            list.add(entity);
        }
        // 标签选择 adapter + Grid 样式
        ImageTagAdapter adapter = new ImageTagAdapter(page, list);
        // 网格弹窗
        final DialogBuilder builder = new DialogBuilder();
        final BrickLinearLayout layout = new BrickLinearLayout(page, null);
        layout.setPadding(0, 0, 0, 0);
        layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
        layout.addDefaultHeader(page.getString(2131951966));
        layout.addDivider();
        // The span count of 5 puts the eight candidates on two rows, the first with 5 items and
        // the second with 3.
        RecyclerView rv = layout.addRecyclerView(new GridLayoutManager(page, 5), 1);
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new ListSelectClickListener<>());
        BrickLinearLayout.ButtonRowViews buttons1 = layout.addTwoButtonRow();
        // The confirm listener gets the same list instance given to the adapter, and it writes
        // into stepView, the same view the seed was read from.
        buttons1.setRightClickListeners(new SelectedTagClickListener(stepView, builder, list));
        // The left button is hidden, so the row shows only the confirm action.
        buttons1.leftLayout.setVisibility(View.GONE);
        // 把布局挂到弹窗
        builder.contentView = layout;
        // 靠右显示
        DialogBuilder.DialogParams ep = StringUtils.createPopup();
        ep.windowAnimations = 2132018610;
        // Gravity RIGHT together with the window animation places the popup at the right edge;
        // these params are set on the builder before showDialog.
        ep.gravity = Gravity.RIGHT;
        builder.params = ep;
        // 显示弹窗
        builder.showDialog(page, null, false);
    }
}
