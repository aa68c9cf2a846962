/*
 * Flips the check box on each click and saves its new state in preferences through SPUtil; turning
 * it off also saves an empty craft selection list through EmpAutoHandler.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;

import app.crypto.CipherUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.zenterix.EmpAutoHandler;

import java.util.ArrayList;

public final class CheckBoxToggleClickListener
    implements android.view.View.OnClickListener
{

    public CheckBoxToggleClickListener(UnClickCheckBoxNew unclickcheckboxnew)
    {
        checkBox = unclickcheckboxnew;
    }

    @Override
    public final void onClick(View view)
    {
		checkBox.setChecked(checkBox.isChecked() ^ true);
        // This check runs after the flip, so the empty list is saved only when the box has just
        // been turned off.
        if(!checkBox.isChecked())
        {
			ArrayList arraylist = new ArrayList();
			EmpAutoHandler.saveCraftSelections(arraylist);
        }
		String s = CipherUtil.decodeXorUtf8(new byte[]{});
		boolean flag = checkBox.isChecked();
		SPUtil.putBoolean(s, flag);
	}

    public final UnClickCheckBoxNew checkBox;
}
