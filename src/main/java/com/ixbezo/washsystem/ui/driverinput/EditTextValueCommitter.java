package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.lang.ref.Reference;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.zalritix.LegacyQuantityWatcher;
import app.zalritix.QuantityWatcher;
import app.textwatchers.BoundTextWatcher;
import app.textwatchers.EditTextWatcher;

public final class EditTextValueCommitter {
    public static final int[] tagIds;

    static {
        int tagKey = BrickLinearLayout.tagKey;
        tagIds = new int[]{};
    }

    /** Hands the current text of every watched EditText inside the view over to its listener. */
    public static void commitEditTexts(View view) {
        if (view instanceof EditText) {
            for (int tagId : tagIds) {
                Object tag = view.getTag(tagId);
                if (tag instanceof EditTextWatcher) {
                    EditTextWatcher watcher = (EditTextWatcher) tag;
                    Reference editTextRef = watcher.editTextRef;
                    EditText editText = editTextRef != null ? (EditText) editTextRef.get() : null;
                    if (watcher.listener == null || editText == null) {
                        return;
                    }
                    String text = watcher.rawText ? editText.getText().toString() : ActionHandler.getTrimmedText(editText);
                    if (TextUtils.isEmpty(text) || CipherUtil.decodeXorUtf8(new byte[]{}).equals(text)) {
                        watcher.listener.onCleared();
                        return;
                    }
                    try {
                        watcher.listener.onChanged(text);
                    } catch (NumberFormatException ignored) {
                    }
                    return;
                }
                if (tag instanceof LegacyQuantityWatcher) {
                    LegacyQuantityWatcher watcher = (LegacyQuantityWatcher) tag;
                    if (watcher.listener == null) {
                        return;
                    }
                    EditText editText = watcher.editText;
                    if (editText == null) {
                        return;
                    }
                    String text = ActionHandler.getTrimmedText(editText);
                    if (TextUtils.isEmpty(text)) {
                        watcher.listener.onCleared();
                        return;
                    }
                    try {
                        watcher.listener.onChanged(text);
                    } catch (NumberFormatException ignored) {
                    }
                    return;
                }
                if (tag instanceof BoundTextWatcher) {
                    BoundTextWatcher watcher = (BoundTextWatcher) tag;
                    if (watcher.listener == null) {
                        return;
                    }
                    EditText editText = watcher.editText;
                    if (editText == null) {
                        return;
                    }
                    String text = ActionHandler.getTrimmedText(editText);
                    if (TextUtils.isEmpty(text)) {
                        watcher.listener.onCleared();
                        return;
                    }
                    try {
                        watcher.listener.onChanged(Double.parseDouble(text));
                    } catch (NumberFormatException ignored) {
                    }
                    return;
                }
                if (tag instanceof QuantityWatcher) {
                    QuantityWatcher watcher = (QuantityWatcher) tag;
                    if (watcher.listener != null) {
                        EditText editText = watcher.editText;
                        if (editText == null) {
                            return;
                        }
                        String text = ActionHandler.getTrimmedText(editText);
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                watcher.listener.onChanged(Integer.parseInt(text));
                                return;
                            } catch (NumberFormatException ignored) {
                                return;
                            }
                        }
                        watcher.listener.onCleared();
                        return;
                    }
                    return;
                }
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                commitEditTexts(group.getChildAt(i));
            }
        }
    }
}
