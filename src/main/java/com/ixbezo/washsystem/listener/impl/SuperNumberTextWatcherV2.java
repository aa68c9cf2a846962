/*
 * Writes a quantity field's text into a SuperQuantilize target from afterTextChanged, when the
 * Editable already holds the final text; the other two callbacks do nothing. Null or blank text
 * writes "0". Other text is trimmed and passed to setQuantity, and any exception from that call is
 * swallowed. The optional listener then learns whether the field was empty.
 */
package com.ixbezo.washsystem.listener.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixbezo.washsystem.listener.SuperQuantilize;

//检测值变化则直接写入对应项
public class SuperNumberTextWatcherV2 implements TextWatcher {

    public SuperQuantilize position;

    public interface OnItemChange {
        void onChange(boolean isEmpty);
    }

    public OnItemChange itemChange;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 在文本改变前的回调方法
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 在文本改变时的回调方法
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = false;

        //当为空时将其置0 此处校准只做最基本的参考 但不绝对准确
        if(s != null && !TextUtils.isEmpty(s.toString().trim())) {
            empty = false;
        } else {
            empty = true;
        }

        // setPosition must have been called first, because the target is used without a null
        // check. For example, "12 " is written as "12".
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

    public void setPosition(SuperQuantilize position) {
        this.position = position;
    }

    public void setItemChange(OnItemChange itemChange) {
        this.itemChange = itemChange;
    }
}
