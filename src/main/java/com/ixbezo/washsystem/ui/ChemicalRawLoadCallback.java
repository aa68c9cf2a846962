/*
 * Loads the chemical raws for one codeGuid into a ChemicalTakeFragment. fillParams sends the
 * codeGuid, the current employee ID and the fixed value 2; onSuccess rebuilds the fragment's two
 * lists, refreshes its list view and sets up the title bar input. Errors and completion are
 * ignored, so a failed load leaves the lists as they were.
 */
package com.ixbezo.washsystem.ui;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.HashMap;
import java.util.List;

public final class ChemicalRawLoadCallback implements BaseDataFragment.ListCallback<ChemicalRaw> {
    public ChemicalRawLoadCallback(ChemicalTakeFragment chemicalTakeFragment, String s) {
        parent = chemicalTakeFragment;
        codeGuid = s;
    }

    @Override
    public final void fillParams(HashMap hashmap) {
	    hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), codeGuid);
		final UserEntity userentity = UserSession.getCurrentUser();
        // Without a logged-in user, the employee ID is sent as 0.
        int i = 0;
        if (userentity != null)
            i = userentity.employeeID;

	    hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), i);
	    hashmap.put(CipherUtil.decodeXorUtf8(new byte[]{}), 2);
	}

    @Override
	public final void onSuccess(List<ChemicalRaw> list) {
        final ChemicalTakeFragment chemicaltakefragment = parent;
		// Both lists are cleared first, so an empty result leaves them empty instead of keeping
		// the previous load.
		chemicaltakefragment.selectedItems.clear();
		chemicaltakefragment.allItems.clear();
        if(!StringUtils.isListEmpty(list)) {
            ChemicalRaw chemicalraw;
            for (int i = 0; i < list.size();) {
                chemicalraw = list.get(i);
                // Raws with outState 2 go to allItems and every other state goes to selectedItems;
                // for example, states 2, 0 and 1 give one item in allItems and two in
                // selectedItems.
                if (chemicalraw.outState == 2) {
                    chemicaltakefragment.allItems.add(chemicalraw);
                } else {
                    chemicaltakefragment.selectedItems.add(chemicalraw);
                }
                i++;
            }
		}

		chemicaltakefragment.recyclerView.getAdapter().notifyDataSetChanged();
		CellTitleBar celltitlebar = chemicaltakefragment.titleBar;
		// The input is shown only when allItems has entries, and in that case its hint becomes a
		// string resource.
		boolean flag = StringUtils.isListEmpty(chemicaltakefragment.allItems) ^ true;
		celltitlebar.setInputVisible(flag);
		celltitlebar = chemicaltakefragment.titleBar;
        String s;
        if (StringUtils.isListEmpty(chemicaltakefragment.allItems))
            s = CipherUtil.decodeXorUtf8(new byte[]{});
        else
            s = chemicaltakefragment.getString(0x7f1302ae);
		celltitlebar.setInputHint(s);
	}

    @Override
	public final void onError(Exception exception) {
    }

    @Override
	public final void onComplete() {
	}

	public final String codeGuid;
	public final ChemicalTakeFragment parent;
}
