/*
 * Runnable that fills the dialog's defectiveClasses with clones of every class already loaded on
 * the host page, so the dialog works on its own copies rather than on the page's entries.
 */
package com.ixbezo.washsystem.ui.defective;

import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.ArrayList;

public final class ClassListCopier implements Runnable {

    public final DefectiveInputDialog dialog;

    public ClassListCopier(DefectiveInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The host must be a DefectiveInputPage, or this cast throws ClassCastException.
        ArrayList<DefectiveClass> srcList = ((DefectiveInputPage) dialog.host).classes;
        ArrayList<DefectiveClass> dstList = dialog.defectiveClasses;
        for (int i = 0; i < srcList.size(); i++){
            // The destination is not cleared first, so items already in it stay.
            dstList.add(srcList.get(i).clone());
        }
    }
}
