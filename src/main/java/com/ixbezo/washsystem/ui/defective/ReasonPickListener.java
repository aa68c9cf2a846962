/*
 * Confirm-click handler for the reason picker. It takes the first selected defect class from the
 * page's classes, shows its name in the text view and stores it as the submit bean's reason, then
 * closes the dialog.
 */
package com.ixbezo.washsystem.ui.defective;

import android.view.View;
import android.widget.TextView;

import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.DefectiveSubmitBean;

import java.util.ArrayList;

public final class ReasonPickListener implements View.OnClickListener {

    public final DefectiveInputPage page;
    public final TextView textView;
    public final DefectiveSubmitBean submitBean;
    public final DialogBuilder dialog;

    public ReasonPickListener(DefectiveInputPage page, TextView textView, DefectiveSubmitBean submitBean, DialogBuilder dialog) {
        this.page = page;
        this.textView = textView;
        this.submitBean = submitBean;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList models = StringUtils.filterSelected(page.classes);
        // When nothing is selected, both the label and the bean's reason are cleared, so an
        // earlier choice does not linger.
        if(models.size() == 0){
            textView.setText("");
            submitBean.reason = null;
        }else{
            textView.setText(((DefectiveClass)models.get(0)).className);
            // Unlike ReasonSelectListener, no clone is made here, so the item from the filtered
            // list is stored as is.
            submitBean.reason = (DefectiveClass)models.get(0);
        }
        dialog.dismissDialog();
    }
}
