package app.processinput;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.ui.chooseclient.ClientPickerDialog;
import com.ixbezo.washsystem.ui.process.ProcessTypeChooseCallback;
import com.ixbezo.washsystem.ui.process.adapter.ProcessCardInputAdapter;

/**
 * A tap on one of a unit's process-type fields: the field's tag names the type, the type picker opens
 * with the unit's current choice, and the choice is written back to the unit and the field.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ProcessCardInputAdapter adapter;
    public final ProcessCardInputUnit unit;

    public ItemClickListener(ProcessCardInputAdapter adapter, ProcessCardInputUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public final void onClick(View v) {
        String typeKey = (String) v.getTag();
        new ClientPickerDialog(typeKey, new ProcessTypeChooseCallback((TextView) v, unit, typeKey),
                unit.showTypeText(typeKey), typeKey)
                .show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), typeKey);
    }
}
