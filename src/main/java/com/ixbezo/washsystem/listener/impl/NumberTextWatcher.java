/*
 * Deprecated TextWatcher that turns each text change into an int quantity for a Quantilize target.
 * It also tells an optional listener whether the field is empty, and only onTextChanged does any
 * work.
 */
package com.ixbezo.washsystem.listener.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixbezo.washsystem.listener.Quantilize;

@Deprecated
public class NumberTextWatcher implements TextWatcher {

    public Quantilize quantilize;
    public OnItemChange itemChange;


    public interface OnItemChange {
        void onChange(boolean isEmpty);
    }

    public void setItemChange(OnItemChange itemChange) {
        this.itemChange = itemChange;
    }


    /**
     * Must be called before the first text change, because onTextChanged uses quantilize without a
     * null check.
     */
    public void setPosition(final Quantilize quantilize) {

        this.quantilize = quantilize;

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Text that holds only whitespace counts as empty and yields quantity 0.
        boolean isEmpty = charSequence == null || TextUtils.isEmpty(charSequence.toString().trim());
        if (!isEmpty) {
            int quantity ;
            try {
                quantity=Integer.parseInt(charSequence.toString().trim());
            } catch (Exception e) {
                // Non-numeric text such as "12a", or text beyond the int range such as
                // "99999999999", makes parseInt throw, so the quantity becomes 0.
                quantity=0;
            }
            quantilize.setQuantity(quantity);
        } else {
            quantilize.setQuantity(0);
        }
        if (itemChange != null) {
            // isEmpty is false for bad input such as "abc", even though the quantity set was 0.
            itemChange.onChange(isEmpty);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
