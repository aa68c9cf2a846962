/*
 * Click listener for a dialog's confirm button that only dismisses the dialog it was given and
 * carries out no other action on confirm.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import android.view.View;

import com.quatatia.view.DialogBuilder;

public final class DialogOkListener implements View.OnClickListener
{

    /*===============================================成员变量==================================================*/
    public final DialogBuilder dialog;






    //构造函数
    public DialogOkListener(DialogBuilder dialog){
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        dialog.dismissDialog();
    }
}
