/*
 * Runs deferred work chosen by a type code. Type 2 dismisses the loading state on a
 * ChemicalTaskSubmit's search page. Any other type treats the target as a MakeOrderSelectAdapter
 * and refreshes it.
 */
package viewanim;

import com.ixbezo.washsystem.ui.ChemicalTaskSubmit;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;

import app.crypto.CipherUtil;

public final class DelayedActionRunnable implements Runnable {
    public final int type;

    public final Object target;

    public DelayedActionRunnable(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2:{
                ((ChemicalTaskSubmit)this.target).chemicalSearchPage.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            // notifyDataSetChanged rebinds every visible row.
            default:{
                MakeOrderSelectAdapter makeOrderSelectAdapter = (MakeOrderSelectAdapter)this.target;
                makeOrderSelectAdapter.notifyDataSetChanged();
            }
        }
    }
}
