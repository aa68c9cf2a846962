/*
 * Employee entry usable as a selectable spinner item, with a quantity that Quantilize callers can
 * set. toSearchEmployeeEntity builds a partial copy, while clone copies every field through
 * super.clone. Gson reads both casings of the guid and name keys.
 */
package com.ixbezo.washsystem.entity;

import com.ixbezo.washsystem.listener.Quantilize;

import com.google.gson.annotations.SerializedName;

import spinner.NiceSpinnerItem;

public class SearchEmployeeEntity extends BaseSeletable implements NiceSpinnerItem, Cloneable, Quantilize {
    @SerializedName(value = "employeeGuid", alternate = "EmployeeGuid")
    public String employeeGuid;
    @SerializedName(value = "employeeName", alternate = "EmployeeName")
    public String employeeName;
    public String employeeID;
    public String craftName;
    public int quantity = 0;
    public int defective = 0;
    public String duty;
    public int position;
    public String label;
    /**
     * Separate from craftName because Java names are case-sensitive; Gson fills each from the key
     * of its exact name.
     */
    public String CraftName;

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String getString() {
        return employeeName;
    }

    /**
     * Copies guid, name, id, craftName, quantity, duty and position into a fresh instance;
     * defective, label, CraftName and any state from BaseSeletable keep their defaults.
     */
    public SearchEmployeeEntity toSearchEmployeeEntity() {
        SearchEmployeeEntity entity = new SearchEmployeeEntity();
        entity.employeeGuid = employeeGuid;
        entity.employeeName = employeeName;
        entity.employeeID = employeeID;
        entity.craftName = craftName;
        entity.quantity = quantity;
        entity.duty = duty;
        entity.position = position;
        return entity;
    }

    @Override
    public SearchEmployeeEntity clone() {
        try {
            // 调用父类的clone方法
            return (SearchEmployeeEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

}
