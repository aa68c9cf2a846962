/*
 * Handles a pick in the search page's group chooser. It puts the group's name in the craft field,
 * resets the employee field and replaces the page's employee list with the group's members. It
 * then closes the dialog.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.EmpParent;
import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class ParentSearchSelectListener implements ListSelectClickListener.SelectChangeListener<EmpParent>
{

    /*===============================================成员变量==================================================*/
    public final DialogBuilder dialog;
    public final TotalSubmissionSearchPage page;







    //构造函数
    public ParentSearchSelectListener(TotalSubmissionSearchPage page, DialogBuilder dialog){
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int nowSelectIndex, SelectableItem item) {
        EmpParent selectable = (EmpParent) item;
        String value = "";
        if(selectable.isSelected()){
            value = selectable.eName;
        }
        this.page.craftView.setText(value);
        // The employee choice is cleared because the earlier choice may not belong to the new
        // group.
        this.page.empView.setText("");

        // The employee list is always emptied and is refilled only if the group is still selected,
        // so deselecting leaves no employees to choose.
        page.emps.clear();
        if(selectable.isSelected()){
            page.emps.addAll(selectable.list);
        }

        dialog.dismissDialog();
    }



}
