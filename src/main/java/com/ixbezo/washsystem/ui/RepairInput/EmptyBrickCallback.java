/*
 * Value listener whose change and clear callbacks have no effect; ShowDefectPickerListener passes
 * it when binding its reason input row.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EmptyBrickCallback implements BrickLinearLayout.ValueListener {
	@Override
	public final void onChanged(Object newValue) {
		String value = (String) newValue;
	}

	@Override
	public final void onCleared() {
	}
}
