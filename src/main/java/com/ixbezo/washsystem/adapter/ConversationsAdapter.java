/*
 * Shows each message entry as a one-based numbered line, so position 0 reads "1. " followed by the
 * entry's text, with an arrow visible only when the entry has something new. bindView stores the
 * row's two views in adapter fields and bindExtraView writes into them, so both must run for the
 * same row in that order.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.MessageList;

public class ConversationsAdapter  extends RanBaseListAdapter2<MessageList> {
    TextView tvTitleNumber;
    ImageView ivRight;

    public ConversationsAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View rootView, MessageList bean) {

        tvTitleNumber = (TextView)rootView.findViewById(R.id.tv_title_number);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
    }

    @Override
    public void bindExtraView(View rootView, MessageList bean, int position) {
        super.bindExtraView(rootView, bean, position);
        ivRight.setVisibility(bean.hasNew ? View.VISIBLE : View.INVISIBLE);
        tvTitleNumber.setText((position + 1) + ". " + bean.toString());
    }

    @Override
    public int genRootViewId() {
        return R.layout.item_conversation;
    }
}
