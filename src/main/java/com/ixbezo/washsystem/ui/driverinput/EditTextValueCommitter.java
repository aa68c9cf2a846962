/*
 * Walks a view tree and passes the current text of each EditText to the listener held in one of
 * its view tags. Group views are searched depth-first through their children, while an EditText is
 * checked for a tag under each id in tagIds. Four watcher kinds are handled: two pass the text as
 * it is, one parses it as a double and one as an int. Empty text calls onCleared instead of
 * onChanged, and a NumberFormatException is swallowed.
 */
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
import app.textwatch.BoundTextWatcher;
import watcher.EditTextWatcher;

public final class EditTextValueCommitter {
    /**
     * These are the tag ids looked up on each EditText, in order; the first tag that matches a
     * known watcher type ends the search for that view.
     */
    public static final int[] tagIds;

    static {
        int tagKey = BrickLinearLayout.ZERO;
        tagIds = new int[]{};
    }

    /** Hands the current text of every watched EditText inside the view over to its listener. */
    public static void commitEditTexts(View view) {
        if (view instanceof EditText) {
            // Tags of any other type are skipped, and the next id is tried.
            for (int tagId : tagIds) {
                Object tag = view.getTag(tagId);
                if (tag instanceof EditTextWatcher) {
                    EditTextWatcher watcher = (EditTextWatcher) tag;
                    EditText editText = watcher.editText;
                    // A watcher with no listener or no EditText ends the check for this view
                    // without trying later ids.
                    if (watcher.listener == null || editText == null) {
                        return;
                    }
                    String text = ActionHandler.getTrimmedText(editText);
                    if (TextUtils.isEmpty(text) || CipherUtil.decodeXorUtf8(new byte[]{}).equals(text)) {
                        // For one commit, a listener gets either onCleared or onChanged, never
                        // both.
                        watcher.listener.onCleared();
                        return;
                    }
                    // A NumberFormatException thrown by the listener is swallowed, and the method
                    // still returns without trying other tags.
                    try {
                        watcher.listener.onChanged(text);
                    } catch (NumberFormatException ignored) {
                    }
                    return;
                }
                // The flow is the same as for the first kind, but only empty text counts as
                // cleared.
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
                    if (watcher.callback == null) {
                        return;
                    }
                    EditText editText = watcher.getEditText();
                    if (editText == null) {
                        return;
                    }
                    String text = ActionHandler.getTrimmedText(editText);
                    if (TextUtils.isEmpty(text)) {
                        watcher.callback.onCleared();
                        return;
                    }
                    try {
                        // The text is parsed before the callback: "12.5" delivers 12.5, while
                        // "abc" throws, and then neither callback runs.
                        watcher.callback.onChanged(Double.parseDouble(text));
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
                                // The text is parsed as an int: "7" delivers 7, while "7.5" fails
                                // to parse, and then neither callback runs.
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
        // A group that is not an EditText is searched through each child in turn; a leaf view of
        // any other type is ignored.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                commitEditTexts(group.getChildAt(i));
            }
        }
    }
}
