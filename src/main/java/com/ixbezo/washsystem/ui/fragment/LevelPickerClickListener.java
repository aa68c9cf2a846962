/*
 * Opens a picker dialog for a workflow entity's progress level, with five labelled ClassItem
 * choices in a three-column grid and the current level preselected. Both buttons get a dismiss
 * listener, and the right one is then given a SaveClickListener that receives the choice list, the
 * entity and the dialog. Row taps reach ClassItemSelectListener through ListSelectClickListener.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClassItem;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

import ui.listener.ListSelectClickListener;
import app.util3.DeviceInfo2;

public final class LevelPickerClickListener implements View.OnClickListener {
    public final DetailLoadCallback owner;
    public final BaseObjectDataResult result;
    public LevelPickerClickListener(DetailLoadCallback owner, BaseObjectDataResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        String[] strArray = new String[5];
        DetailLoadCallback callback = this.owner;
        // result.data must be a NewWorkFlowEntity with a non-null info, or the cast or the field
        // read throws.
        NewWorkFlowEntity entity = (NewWorkFlowEntity) result.data;
        int flag = ImageGridFragment.TYPE_COUNT;
        ImageGridFragment fragment = callback.fragment;
		int levelFlag = entity.info.levelFlag;
		ArrayList<ClassItem> classList = new ArrayList<>();
		
		strArray[0] = fragment.getString(R.string.daishenche);
		strArray[1] = fragment.getString(R.string.yizhiliu);
		strArray[2] = fragment.getString(R.string.jinchang);
		strArray[3] = fragment.getString(R.string.yimenzhen);
		strArray[4] = fragment.getString(R.string.yijinhuo);
		// IDs run 0 to 4 in array order, and the preselected item is levelFlag + 1. For example,
		// levelFlag -1 selects ID 0 and 3 selects ID 4, while values outside -1..3 leave nothing
		// selected.
		for(int i = 0; i < strArray.length; i++) {
			String className = strArray[i];
			ClassItem model = new ClassItem();
			model.ID = i;
			model.ClassName = className;
			model.setSelected(i == (levelFlag + 1));
			classList.add(model);
		}
		
        DialogBuilder dialog = new DialogBuilder();
		BrickLinearLayout currentLayout = new BrickLinearLayout(fragment.getcontext(), null);
		currentLayout.setPadding(0, 0, 0, 0);
		currentLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
		currentLayout.addDefaultHeader(fragment.getString(R.string.beihuo_jingdu));
		currentLayout.addDivider();
		// The grid has three columns, so the five choices fill one row of three and one row of
		// two.
		RecyclerView recyclerView = currentLayout.addRecyclerView(new GridLayoutManager(fragment.getcontext(), 3), 1);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
		// Adds 5dp above and below the grid, converted to pixels for the current screen.
		params.topMargin = DeviceInfo2.dpToPx(5.0f);
		params.bottomMargin = DeviceInfo2.dpToPx(5.0f);
		recyclerView.setLayoutParams(params);
		recyclerView.setAdapter(new ClassItemAdapter(fragment, classList));
		recyclerView.addOnItemTouchListener(new ListSelectClickListener<>(new ClassItemSelectListener()));
		BrickLinearLayout.ButtonRowViews layout = currentLayout.addTwoButtonRow();
		ActionClickListener dismiss = new ActionClickListener(dialog);
		// The shared dismiss listener is set on both buttons first, and the save listener is set
		// on the right button after it.
		layout.setAllClickListeners(dismiss);
		
		SaveClickListener save = new SaveClickListener(fragment, classList, entity, dialog);
		layout.setRightClickListeners(save);
		
		dialog.contentView = currentLayout;
		// The dialog is 98% of screen width wide and 80% of screen width tall, so a 1080 px screen
		// gives 1058 × 864 px.
		DialogBuilder.DialogParams params2 = new DialogBuilder.DialogParams((int)(DeviceInfo2.getScreenWidth() * 0.98),(int)(DeviceInfo2.getScreenWidth() * 0.8));
		params2.gravity = Gravity.CENTER;
		dialog.params = params2;
		dialog.showDialog(fragment.getcontext(), null, false);
    }
}
