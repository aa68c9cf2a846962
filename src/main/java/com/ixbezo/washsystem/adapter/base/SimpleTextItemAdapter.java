/*
 * Adapter that shows each Stringable as one line of text, writing getString() into the tv view of
 * item_simpletext. Only the context is taken here, so rows appear once a list is given through
 * setmList.
 */
package com.ixbezo.washsystem.adapter.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.listener.Stringable;

public class SimpleTextItemAdapter extends RanBaseListAdapter2<Stringable> {
    public SimpleTextItemAdapter(Context mContext) {super(mContext);}

    @Override
    public int genRootViewId() { return R.layout.item_simpletext; }

    @Override
    public void bindView(View convertView, Stringable stringable) {
        TextView tv = get(R.id.tv, convertView);
        tv.setText(stringable.getString());
    }
}
