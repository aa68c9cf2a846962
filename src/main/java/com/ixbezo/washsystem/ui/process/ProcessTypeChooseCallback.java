/*
 * Applies a process type chosen in a picker to one input unit under the given key, and shows the
 * type's name in a label.
 */
package com.ixbezo.washsystem.ui.process;

import app.util2.StringUtils;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.ui.chooseclient.SelectionCallback;

import java.util.ArrayList;

public final class ProcessTypeChooseCallback implements SelectionCallback<ProcessTypeEntity> {
    public final TextView typeTextView;
    public final ProcessCardInputUnit unit;

    public final String typeKey;

    public ProcessTypeChooseCallback(TextView view, ProcessCardInputUnit unit, String typeKey) {
        this.typeTextView = view;
        this.unit = unit;
        this.typeKey = typeKey;
    }

    @Override
    public final void onSelected(ArrayList<ProcessTypeEntity> selectedItem) {

        // An empty selection clears the label and passes null to setTypeData with the same key;
        // otherwise only the first chosen type is applied.
        if (StringUtils.isListEmpty(selectedItem)) {
            typeTextView.setText("");
            unit.setTypeData(null , typeKey);
            return;
        }
        ProcessTypeEntity type = selectedItem.get(0);
        typeTextView.setText(type.typeName);

        unit.setTypeData(type, typeKey);

    }
}
