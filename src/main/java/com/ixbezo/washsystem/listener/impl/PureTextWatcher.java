/*
 * Text watcher that mirrors an input field into the content of a StringSelectableImpl on every
 * change. It stores an empty string when the text is null or only whitespace, and otherwise the
 * text as typed, untrimmed. After each write it reports emptiness to the optional listener.
 * setPosition must be called before the first text change, since the target is written without a
 * null check.
 */
package com.ixbezo.washsystem.listener.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class PureTextWatcher implements TextWatcher {


    public StringSelectableImpl position;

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

        //当为空时将其置空 此处校准只做最基本的参考 但不绝对准确
        if(s != null && !TextUtils.isEmpty(s.toString().trim())) {
            empty = false;
        } else {
            empty = true;
        }

        // For example, "  " stores "" and reports true, while " 12 " is stored with its spaces and
        // reports false.
        if(empty) {
            position.content = "";
        } else {
            position.content = s.toString();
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

    public void setPosition(StringSelectableImpl position) {
        this.position = position;
    }
}
