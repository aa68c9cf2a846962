/*
 * Writes an integer typed into a BrickLinearLayout input row back to an employee's quantity, and
 * resets it to 0 when the input is cleared.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import com.ixbezo.washsystem.entity.LiaodanEmpEntity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class EmployeeQuantityCallback implements BrickLinearLayout.ValueListener {
  public final LiaodanEmpEntity employee;

  public EmployeeQuantityCallback(LiaodanEmpEntity liaodanEmpEntity) { this.employee = liaodanEmpEntity; }

  @Override
  public final void onCleared() {
    employee.quantity = 0;
  }

  @Override
  public final void onChanged(Object obj) {
    // The value must arrive as an Integer; any other type throws ClassCastException.
    int intValue = ((Integer) obj).intValue();
    employee.quantity = intValue;
  }
}
