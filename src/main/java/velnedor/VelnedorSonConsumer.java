/*
 * Consumer acting on one son list item by mode: mode 0 ignores its value and sets responEmp to an
 * empty string and responId to 0, and any other mode parses a String value into embQty.
 */
package velnedor;

import androidx.core.util.Consumer;

import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;

public final class VelnedorSonConsumer implements Consumer<Object> {
    public final int mode;
    public final VelnedorManagerSonListItem item;

    public VelnedorSonConsumer(VelnedorManagerSonListItem item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void accept(Object value) {
        switch (this.mode) {
            case 0:
                // Void has no instances, so this cast accepts only null.
                Void v = (Void) value;
                VelnedorManagerSonListItem sonListItem = this.item;
                sonListItem.responEmp = "";
                sonListItem.responId = 0;
                break;
            default:
                sonListItem = this.item;
                String s = (String) value;
                // For example, "3" sets embQty to 3; non-numeric text throws
                // NumberFormatException, and embQty stays as it was.
                sonListItem.embQty = Integer.parseInt(s);
                break;
        }
    }
}
