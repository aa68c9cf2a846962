/*
 * Callback for the defect-class list request. A non-empty result is appended to the page's classes
 * list, and the optional ClassListCopier is then run so that a dialog can take its own clones.
 */
package com.ixbezo.washsystem.ui.defective;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.DefectiveClass;

import java.util.HashMap;
import java.util.List;

public final class DefectiveClassLoadCallback implements BaseDataFragment.ListCallback<DefectiveClass> {

    public final DefectiveInputPage page;
    public final ClassListCopier callback;

    public DefectiveClassLoadCallback(DefectiveInputPage page, ClassListCopier callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void fillParams(HashMap map) {
        // Adds one request parameter whose value is an empty string.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
    }

    @Override
    public final void onSuccess(List<DefectiveClass> o) {
        // An empty result leaves page.classes unchanged and skips the copier at this point.
        if(!StringUtils.isListEmpty(o)){
            page.classes.addAll(o);
            if(callback != null){
                callback.run();
            }
        }
    }

    @Override
    public final void onError(Exception e) {
        // A failure is only shown as a message, and page.classes keeps whatever it held before.
        page.showMessage(e);
    }

    @Override
    public final void onComplete() {
        // When a copier was given, it is run at completion whether or not onSuccess added
        // anything.
        if(callback != null){
            callback.run();
        }
    }
}
