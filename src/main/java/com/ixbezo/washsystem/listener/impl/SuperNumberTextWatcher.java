/*
 * Text watcher that pushes the trimmed text of a quantity field into a SuperQuantilize target from
 * onTextChanged, and writes "0" when the text is null or blank. Any exception thrown by
 * setQuantity for non-blank text is swallowed, and the listener is still told the field is not
 * empty. setPosition is required before any text change, since the target is used unchecked.
 */
package com.ixbezo.washsystem.listener.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixbezo.washsystem.listener.SuperQuantilize;

public class SuperNumberTextWatcher implements TextWatcher {

    public SuperQuantilize position;

    //编写了一个检测是否改变的方法onChange 仅作最基本的可参考效果 有需要则修改逻辑
    public OnItemChange itemChange;

    public interface OnItemChange {
        void onChange(boolean isEmpty);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean empty = false;

        //当为空时将其置0 此处校准只做最基本的参考 但不绝对准确
        if(s != null && !TextUtils.isEmpty(s.toString().trim())) {
            empty = false;
        } else {
            empty = true;
        }

        // For example, " 5 " is passed as "5", while "" or "  " writes "0" and reports empty.
        if(!empty) {
            try {
                position.setQuantity(s.toString().trim());
            } catch (Exception e) {
            }
        } else {
            position.setQuantity("0");
        }

        if(itemChange != null) {
            itemChange.onChange(empty);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setItemChange(OnItemChange itemChange) {
        this.itemChange = itemChange;
    }

    public void setPosition(SuperQuantilize position) {
        this.position = position;
    }
}
