/*
 * Listener that writes one field of a DriverInputItem: kind 0 handles the integer weight, and any
 * other kind handles the craft code.
 */
package app.zalritix;

import com.ixbezo.washsystem.entity.DriverInputItem;
import app.crypto.CipherUtil;

public final class DriverInputSetter implements QuantityListener {

    public final int kind;
    public final DriverInputItem item;

    public DriverInputSetter(DriverInputItem item,int i) {
        this.kind  = i;
        this.item = item;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
               item.weight = (Integer) t;
                break;
            default:
                final String craft = (String) t;
                // The decoded token is removed from the craft text before it is stored; text
                // without the token is stored unchanged.
                if (craft.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    item.setCraftCode(craft.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                } else {
                    item.setCraftCode(craft);
                }
        }
    }


@Override
    public final void onCleared() {
        // Resets the same field that kind routes onChanged to: weight becomes 0, or the craft code
        // becomes empty.
        switch (kind) {
            case 0:
                item.weight = 0;
                break;
            default:
                item.setCraftCode("");
        }

    }
}
