/*
 * Serves two roles chosen by the constructor through kind. With kind 0 it takes bed-number input
 * and stores the text on a DriverInputItem. With kind 1 it keeps a CharacterReader position as
 * "line:column" in item and a message in view, and toString prints them. The no-argument form sets
 * kind 2 and leaves item and view null.
 */
package app.zalritix;

import org.jsoup.parser.CharacterReader;
import android.widget.EditText;

import com.ixbezo.washsystem.entity.DriverInputItem;
import app.crypto.CipherUtil;
import app.util2.DispatchRunnable;

// 床号输入回调；kind 为 1 时作为带位置的消息对象使用
public class BedInputCallback2 implements QuantityListener {
    public final int kind;
    public Object item;
    public Object view;

    public BedInputCallback2(DriverInputItem item, EditText editText) {
        this.kind = 0;
        this.item = item;
        this.view = editText;
    }

    @Override
    public void onChanged(Object s) {
        String text = (String) s;
        // The marker text from CipherUtil.decodeXorUtf8 is matched as a plain substring.
        // String.replace removes every occurrence of it before the bed is stored, and the posted
        // DispatchRunnable receives this callback and 1.
        boolean contains = text.contains(CipherUtil.decodeXorUtf8(new byte[]{}));
        DriverInputItem driverItem = (DriverInputItem) item;
        if (contains) {
            driverItem.setBed(text.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
            // 去掉指令文本后延时 300ms 执行后续动作
            ((EditText) view).postDelayed(new DispatchRunnable(this, 1), 300);
            return;
        }
        driverItem.setBed(text);
    }

    @Override
    public void onCleared() {
        ((DriverInputItem) item).setBed("");
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // Only kind 1 builds the "<line:col>: message" form, for example "<3:14>:
                // message"; kinds 0 and 2 fall back to Object.toString.
                return "<" + (String) item + ">: " + (String) view;
            default:
                return super.toString();
        }
    }

    public BedInputCallback2(CharacterReader reader, String string) {
        this.kind = 1;
        reader.pos();
        this.item = reader.lineNumber() + ":" + reader.columnNumber();
        this.view = string;
    }

    public BedInputCallback2(CharacterReader reader, String object, Object[] args) {
        this.kind = 1;
        reader.pos();
        this.item = reader.lineNumber() + ":" + reader.columnNumber();
        this.view = String.format(object, args);
    }

    public BedInputCallback2() {
        this.kind = 2;
    }
}
