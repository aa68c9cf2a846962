/*
 * Consumer that writes embPrice on a son list item, chosen by mode: mode 0 parses the String value
 * into the price, and mode 1 ignores the value and sets the price to 0.0.
 */
package velnedor;

import androidx.core.util.Consumer;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;

public final class SwitchConsumer implements Consumer<Object> {
    public final int mode;
    public final Object target;

    /**
     * target must match mode: a son list item for 0 and 1; other modes do nothing.
     */
    public SwitchConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        double d;
        VelnedorManagerSonListItem item;
        switch (mode) {
            case 0:
                // target is cast only inside the matching case, so a wrong type fails with
                // ClassCastException when accept runs, not at construction.
                item = (VelnedorManagerSonListItem) this.target;
                d = Double.parseDouble((String) value);
                item.embPrice = d;
                break;
            case 1:
                // Only null passes this Void cast; any other value throws ClassCastException.
                Void v = (Void) value;
                item = (VelnedorManagerSonListItem) this.target;
                d = 0.0;
                item.embPrice = d;
                break;
            default:
                break;
        }
    }
}
