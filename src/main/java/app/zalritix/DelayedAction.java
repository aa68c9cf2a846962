/*
 * Deferred UI action chosen by kind: 0 copies the bed stored on a BedInputCallback's
 * DriverInputItem back into its EditText, 1 focuses an EditText target, and any other value makes
 * the ReceiveOrderImplPage hosting a PageResultCallback show its pictures. The target's type must
 * match kind, or run throws ClassCastException.
 */
package app.zalritix;

import android.widget.EditText;

import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderImplPage;

public final class DelayedAction implements Runnable {
    public final int kind;

    public final Object target;


    public DelayedAction(Object o,int i) {
        this.kind = i;
        this.target = o;

    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((EditText) ((BedInputCallback)target).target).setText(((DriverInputItem) (((BedInputCallback)target).item)).getBed());
                break;
            case 1:
                ((EditText)target).requestFocus();
                break;
            default:
                ((ReceiveOrderImplPage)((PageResultCallback)target).host).showPictures();
                break;

        }


    }
}
