/*
 * Implementers return a SpannableString summary, so parts of it can carry styled spans.
 */
package com.ixbezo.washsystem.entity.listener;

import android.text.SpannableString;

//提供列表信息统计用
public interface SumAppendable {
    SpannableString sumInfo();
}
