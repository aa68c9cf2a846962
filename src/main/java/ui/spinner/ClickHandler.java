/*
 * Click listener whose kind, fixed at construction, picks the action: 0 calls PowerSpinnerView.d
 * on the target, 3 dismisses a BottomSheetDialog target, and every other kind, 1 and 2 included,
 * adds a new item through the adapter target.
 */
package ui.spinner;

import android.view.View;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemOperatorAdapter;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object _target, int _kind) {
        kind = _kind;
        target = _target;
    }


    @Override
    public final void onClick(View v) {
        // kind 从0开始

        switch (kind) {

            case 0:
                PowerSpinnerView.d((PowerSpinnerView) target);
                break;
            case 3:
                ((com.google.android.material.bottomsheet.BottomSheetDialog) this.target).dismiss();
                break;
            // Target's type must match kind, or the cast throws ClassCastException.
            default:
                VelnedorRepairItemOperatorAdapter.addNewItem((VelnedorRepairItemOperatorAdapter) target);
                break;

        }
    }
}
