/*
 * Consumer whose mode picks what it writes on one son list item: mode 0 ignores the value and sets
 * embQty to 0, and any other mode parses a String value into embPrice.
 */
package velnedor;

import androidx.core.util.Consumer;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;

public final class QtyOrPriceConsumer implements Consumer<Object> {
    public final int mode;
    public final VelnedorManagerSonListItem item;

    public QtyOrPriceConsumer(VelnedorManagerSonListItem item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void accept(Object value) {
        switch (this.mode) {
            case 0:
                // A cast to Void succeeds only for null, since Void has no instances; any other
                // value throws ClassCastException.
                Void v = (Void) value;
                this.item.embQty = 0;
                break;
            default:
                // For example, "12.5" sets embPrice to 12.5; text that is not a number throws
                // NumberFormatException, and embPrice keeps its old value.
                double d = Double.parseDouble((String) value);
                this.item.embPrice = d;
                break;
        }
    }
}
