/*
 * Handles a pick in the search page's employee chooser dialog by writing the chosen employee's
 * name into the page's employee field and then closing the dialog.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.Emp;
import selectable.SelectableItem;
import ui.listener.ListSelectClickListener;

public final class EmpSearchSelectListener implements ListSelectClickListener.SelectChangeListener<Emp>
{

    /*===============================================成员变量==================================================*/
    public final DialogBuilder dialog;
    public final TotalSubmissionSearchPage page;







    //构造函数
    public EmpSearchSelectListener(TotalSubmissionSearchPage page, DialogBuilder dialog){
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onSelectChanged(BaseQuickAdapter adapter, int nowSelectIndex, SelectableItem item) {
        Emp selectable = (Emp) item;
        // If the tapped item is now unselected, the field is emptied instead of showing a name.
        String value = "";
        if(selectable.isSelected()){
            value = selectable.eName;
        }
        page.empView.setText(value);

        dialog.dismissDialog();
    }



}
