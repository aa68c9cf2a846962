/*
 * Copies the trimmed text of an edit field into a GxBean's quantity after each edit, then
 * debounces a GxSelectRunnable on the handler of the BaseNumberInputAdapter held as the
 * ValueBinder's view. Only afterTextChanged does any work.
 */
package ui.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.crypto.CipherUtil;
import app.zalritix.ValueBinder;

import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;
import com.ixbezo.washsystem.ui.base.GxSelectRunnable;

public final class GxBeanQuantityWatcher implements TextWatcher {
    public GxBean bean;
    public ValueBinder listener;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean empty = editable == null || TextUtils.isEmpty(editable.toString().trim());

        if (!empty) {
            try {
                // If setQuantity throws, the exception is swallowed and the bean keeps its
                // previous quantity.
                bean.setQuantity(editable.toString().trim());
            } catch (Exception e) {

            }
        } else {
            // Blank or whitespace-only input stores whatever CipherUtil decodes from an empty byte
            // array.
            bean.setQuantity(CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        if (listener != null) {
            // 取消未执行的回调，300毫秒后再通知
            BaseNumberInputAdapter adapter = (BaseNumberInputAdapter) listener.view;
            // Clearing every pending message on the shared handler before posting means rapid
            // typing runs only the last runnable, 300 ms after the final keystroke; anything else
            // queued on that handler is dropped too.
            adapter.handler.removeCallbacksAndMessages(null);
            adapter.handler.postDelayed(new GxSelectRunnable(listener, empty), 300L);
        }
    }
}
