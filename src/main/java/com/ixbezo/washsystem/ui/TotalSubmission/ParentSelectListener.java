/*
 * Handles a group pick on the submission fragment by showing the group's name in the filter field
 * and making the fragment's employee list hold exactly that group's members, then dismissing the
 * chooser.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.EmpParent;
import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class ParentSelectListener implements ListSelectClickListener.SelectChangeListener<EmpParent>
{

    /*===============================================成员变量==================================================*/
    public final DialogBuilder dialog;
    public final TotalSubmissionFragment fragment;







    //构造函数
    public ParentSelectListener(TotalSubmissionFragment fragment,DialogBuilder dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int nowSelectIndex, SelectableItem item) {
        EmpParent selectable = (EmpParent) item;
        String value = "";
        if(selectable.isSelected()){
            value = selectable.eName;
        }
        // An unselected item sets the filter text to empty.
        fragment.filterView.setText(value);
        // Clearing before adding keeps members of a previously chosen group from remaining; with
        // no selection the list stays empty.
        fragment.emps.clear();
        if(selectable.isSelected()){
            fragment.emps.addAll(selectable.list);
        }
        dialog.dismissDialog();
    }



}
