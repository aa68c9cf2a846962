/*
 * Binds EditText rows in reusable list items so that each field shows new content and reports
 * edits to a fresh callback, without firing the previous binding's callback. The watcher object is
 * stored on the view through BrickLinearLayout under the given id. Each bind fetches that watcher,
 * detaches it and clears its references, sets the text and hint, then reattaches it with the new
 * callback, handler and field. The two wrapper overloads turn a pair of Consumers into a
 * MultiInputCallbackNew and delegate to the matching bind method.
 */
package com.ixbezo.washsystem.util;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.driverinput.adapter.MultiInputCallbackNew;
import com.ixbezo.washsystem.ui.driverinput.watcher.GenericTextiableWatcherNew;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public class AdapterHelper {

    /**
     * Sets the optional label, then rebinds editText; a null tv or editText skips that part. The
     * id is the key under which the watcher is kept on the view, so every bind of the same view
     * must use the same id to find and replace its watcher.
     */
    public static <T> void bindTextPart(int id, TextView tv, String tvContent, EditText editText, String etContent,
                                        String hint, MultiInputCallbackNew<String, T> runnable,
                                        Handler mainHandler) {

        if (tv != null) tv.setText(tvContent);
        if (editText != null) {
            editText.setBackground(ViewUtil.getGradientDrawable(
                    ContextKeeper.getContext().getResources().getColor(R.color.white),
                    DeviceUtil.dip2px(1), DeviceUtil.dip2px(10),
                    ContextKeeper.getContext().getResources().getColor(R.color.black)));
            editText.setFocusableInTouchMode(true);
            editText.setTextColor(AppColors.se_hei);
            // The cast assumes that the object stored under id is a GenericTextiableWatcherNew, or
            // null on the first bind.
            GenericTextiableWatcherNew textWatcher = (GenericTextiableWatcherNew) BrickLinearLayout.getObject(id, editText);
            // Detaching before setText keeps the programmatic setText from triggering the callback
            // of whatever row this view was bound to before.
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
                textWatcher.setRunnable(null);
                textWatcher.setHandler(null);
                textWatcher.setEtNumber(null);
            }
            editText.setText(etContent);
            // A null or empty hint leaves whatever hint the view already had.
            if (!TextUtils.isEmpty(hint))
                editText.setHint(hint);
            // The watcher instance is reused across binds, so only one listener of this kind stays
            // attached per view.
            if (textWatcher == null)
                textWatcher = new GenericTextiableWatcherNew();
            textWatcher.setRunnable(runnable);
            textWatcher.setHandler(mainHandler);
            textWatcher.setEtNumber(editText);
            editText.addTextChangedListener(textWatcher);
            BrickLinearLayout.setTag(id, editText, textWatcher);
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Same binding as bindTextPart, without the label.
     */
    public static <T> void bindTextPartSimple(int id, EditText editText, String etContent,
                                        String hint, MultiInputCallbackNew<String, T> runnable,
                                        Handler mainHandler) {
        if (editText != null) {
            editText.setBackground(ViewUtil.getGradientDrawable(
                    ContextKeeper.getContext().getResources().getColor(R.color.white),
                    DeviceUtil.dip2px(1), DeviceUtil.dip2px(10),
                    ContextKeeper.getContext().getResources().getColor(R.color.black)));
            editText.setFocusableInTouchMode(true);
            editText.setTextColor(AppColors.se_hei);
            GenericTextiableWatcherNew textWatcher = (GenericTextiableWatcherNew) BrickLinearLayout.getObject(id, editText);
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
                textWatcher.setRunnable(null);
                textWatcher.setHandler(null);
                textWatcher.setEtNumber(null);
            }
            editText.setText(etContent);
            if (!TextUtils.isEmpty(hint))
                editText.setHint(hint);
            if (textWatcher == null)
                textWatcher = new GenericTextiableWatcherNew();
            textWatcher.setRunnable(runnable);
            textWatcher.setHandler(mainHandler);
            textWatcher.setEtNumber(editText);
            editText.addTextChangedListener(textWatcher);
            BrickLinearLayout.setTag(id, editText, textWatcher);
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    public static <T> void bindTextPartWrapper(int firstWeight, TextView textView, String tvContent, EditText editText, String hint, String etContent, Consumer<String> textCallback, Consumer<Void> emptyCallBack, Handler mainHandler) {

        // firstWeight is passed through as the tag key id. afterTextChanged forwards the string to
        // textCallback, and afterTextChangedNull calls emptyCallBack with null.
        AdapterHelper.bindTextPart(firstWeight, textView, tvContent, editText, etContent, hint, new MultiInputCallbackNew<String, T>() {
            @Override
            public void afterTextChanged(String s) {
                textCallback.accept(s);
            }

            @Override
            public void afterTextChangedNull() {
                emptyCallBack.accept(null);
            }

            // Returns the resource id R.color.white for every item.
            @Override
            public int getBackgroundColor(T t) {
                return R.color.white;
            }


        }, mainHandler);
    }

    public static <T> void bindTextPartWrapper(int firstWeight, EditText textView, String hint, String etContent, Consumer<String> textCallback, Consumer<Void> emptyCallBack, Handler mainHandler) {

        // Label-less variant: the same adapter as the overload above, delegating to
        // bindTextPartSimple.
        AdapterHelper.bindTextPartSimple(firstWeight, textView, etContent, hint, new MultiInputCallbackNew<String, T>() {
            @Override
            public void afterTextChanged(String s) {
                textCallback.accept(s);
            }

            @Override
            public void afterTextChangedNull() {
                emptyCallBack.accept(null);
            }

            @Override
            public int getBackgroundColor(T t) {
                return R.color.white;
            }


        }, mainHandler);
    }

}
