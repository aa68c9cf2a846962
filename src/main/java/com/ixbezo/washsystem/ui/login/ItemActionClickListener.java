/*
 * One click listener picks among three actions by serial, casting obj0 and obj1 to types that
 * depend on it. Serial 0 clears a search field and hides its clear button. Serial 1 dismisses a
 * bottom sheet and then forwards the click to another listener. Any other value removes the
 * clicked row from an EditTextAdapter.
 */
package com.ixbezo.washsystem.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ui.contracttool.adapter.EditTextAdapter;

public final class ItemActionClickListener implements View.OnClickListener{
    public final int serial;
    public final Object obj0;
    public final Object obj1;

    public ItemActionClickListener(int serial,Object obj0,Object obj1){
        this.serial = serial;
        this.obj0 = obj0;
        this.obj1 = obj1;
    }

    @Override
    public void onClick(View v) {
        switch (serial){
            case 0:
                int requestCode = LoginPage.FACTORY_REQUEST_CODE;
                EditText searchEdit = (EditText)obj0;
                ImageView clearAllBtn = (ImageView)obj1;
                searchEdit.setText("");
                clearAllBtn.setVisibility(View.GONE);
                break;
            case 1:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog)obj0;
                // The sheet is dismissed before forwarding, so the forwarded listener runs with it
                // already closed.
                dialog.dismiss();
                View.OnClickListener listener = (View.OnClickListener) obj1;
                listener.onClick(v);
                break;
            default:
                EditTextAdapter adapter = (EditTextAdapter)obj0;
                BaseViewHolder holderSon = (BaseViewHolder)obj1;
                // The position is read at click time, so the row's current position is used even
                // after earlier removals shifted it.
                adapter.remove(holderSon.getAdapterPosition());
                break;
        }
    }
}
