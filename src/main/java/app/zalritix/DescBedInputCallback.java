/*
 * Binds text changes from one EditText to a DriverInputItem. Kind 0 writes the description field
 * and any other kind writes the bed field; clearing the input resets that same field to an empty
 * string. Both branches of onChanged follow one path: store the text, and if it holds the marker,
 * store it stripped and repaint the field later.
 */
package app.zalritix;

import android.view.View;
import android.widget.EditText;

import com.ixbezo.washsystem.entity.DriverInputItem;
import app.crypto.CipherUtil;

// 司机录入项的输入回调：kind 为 0 时写入描述，其余写入床号。
// 输入包含指令文本时先去掉，再延时 300ms 执行后续动作。
public final class DescBedInputCallback implements QuantityListener {
    public final int kind;
    public final DriverInputItem item;
    public final EditText text;

    public DescBedInputCallback(DriverInputItem item, EditText text, int kind) {
        this.kind = kind;
        this.item = item;
        this.text = text;
    }

    @Override
    public final void onChanged(Object s) {
        View view = this.text;
        DriverInputItem item = this.item;
        switch (kind) {
            case 0: {
                String string = (String) s;
                // After the stripped description is stored, the delayed runnable sets the EditText
                // to the stored value, so the visible field ends up without the marker.
                if (string.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    item.setDesc(string.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((android.widget.TextView) text).setText(DescBedInputCallback.this.item.getDesc());
                        }
                    }, 300);
                    return;
                }
                item.setDesc(string);
                return;
            }
            default: {
                String string = (String) s;
                // The runnable calls getBed() when it runs, not when it is posted, so it shows
                // whatever bed value the item holds once the 300 ms have passed.
                if (string.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    item.setBed(string.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((android.widget.TextView) text).setText(DescBedInputCallback.this.item.getBed());
                        }
                    }, 300);
                    return;
                }
                item.setBed(string);
                return;
            }
        }
    }

    @Override
    public final void onCleared() {
        switch (kind) {
            case 0:
                this.item.setDesc("");
                return;
            default:
                this.item.setBed("");
                return;
        }
    }
}
