/*
 * Stores an integer entered in a BrickLinearLayout field as the chemical's times value, and sets 0
 * when the field is cleared.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class TimesListener implements BrickLinearLayout.ValueListener {
	public final ChemicalRaw chemical;
	public  TimesListener(ChemicalRaw chemical){
		this.chemical=chemical;
	}

	@Override
	public void onChanged(Object value) {
		Integer times=  (Integer)value;
		chemical.times=  times;
	}

	@Override
	public void onCleared() {
		chemical.times= 0;
	}
}
