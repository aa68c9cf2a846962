/*
 * Adapter for saved login ID tags: each row shows the entity's text and a remove icon, and when
 * idListener is set a row tap copies that saved user into the LoginPage fields.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseViewHolderAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.login.PageRef;

import java.util.ArrayList;

public final class IdTagAdapter extends BaseViewHolderAdapter {

    /**
     * Enables row taps; while null, bindItemClick attaches no listener.
     */
    public PageRef idListener;
    /**
     * Read by IdTagRemoveClick to reset the LoginPage fields after a removal.
     */
    public PageRef descListener;

    @Override
    public int getLayoutId() {
        return 2131558769;
    }

    @Override
    public void bindView(View holder, Object item) {
        final IdTagEntity entity = (IdTagEntity) item;
        final TextView tv = (TextView)findView(R.id.descntp,holder);
        final ImageView imgRemove = (ImageView)findView(R.id.imgRemove,holder);
        tv.setText(entity.getString());
        imgRemove.setOnClickListener(new IdTagRemoveClick(this, entity));
    }

    @Override
    public void bindItemClick(final int position, View view) {
        if(idListener!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginPage page = idListener.page;
                    ArrayList<IdTagEntity> list = page.savedUsers;
                    // Looks up page.savedUsers by the bind-time position, not the adapter's items,
                    // so both lists need the same order; the dropdown closes after the fields are
                    // filled.
                    IdTagEntity idTagEntity = list.get(position);

                    page.userNameSpinner.setText(idTagEntity.desc);
                    page.userIdEdit.setText(idTagEntity.Id);
                    page.userNameSpinner.dismissDropDown();
                }
            });
        }
    }
}
