/*
 * Binds one expandable row of a delivery query list: it styles the title and arrow, shows or hides
 * a nested DriverDeliveryAdapter list from item.isShow, and, only when the inherited checked flag
 * is set and the row text is a BaseStorageTaskListDanQuery, shows a bottom bar with up to two
 * buttons. Title and button colours depend on whether firstFlag is 0, and closeFlag 1 hides the
 * left button. The right button opens DriverSingleInputPage through the listener's fragment,
 * carrying the task number.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.base.BaseActivityFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseStorageTaskListDanQuery;
import com.ixbezo.washsystem.entity.SendedToSfGxNewEntity;
import com.ixbezo.washsystem.ui.DriverSingleInputPage;
import com.ixbezo.washsystem.ui.fragment.DanQueryDeliveryFragement;
import com.ixbezo.washsystem.ui.fragment.ItemListener;

import java.util.ArrayList;

public final class DanQueryDeliveryBinder extends BaseItemTextAdapter {

    /**
     * Supplies the fragment used to launch the input page; while null, the right button does
     * nothing on click.
     */
    public ItemListener listener;

    public DanQueryDeliveryBinder(Activity activity) {
        super(activity);

    }


    @Override
    public void convert(View holder, Object _item) {
        // Unchecked cast: rows must be BaseItemExt wrapping SendedToSfGxNewEntity children, or
        // later reads of item.list fail.
        final BaseItemExt<SendedToSfGxNewEntity> item = (BaseItemExt<SendedToSfGxNewEntity>) _item;
        // Base style is applied unconditionally first; the branches below then override only the
        // arrow image and visibility and, when checked, the title colour.
        subtitleView.setVisibility(View.GONE);
        arrowImage.setBackgroundColor(AppUpdater.getContext().getResources().getColor(2131100731));
        LinearLayout.LayoutParams paramsTemp = (LinearLayout.LayoutParams) arrowImage.getLayoutParams();
        paramsTemp.leftMargin = 0;
        arrowImage.setLayoutParams(paramsTemp);
        titleView.setTextColor(AppUpdater.getContext().getResources().getColor(2131099706));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrowImage.setVisibility(View.VISIBLE);
        titleView.setBackgroundColor(AppUpdater.getContext().getResources().getColor(2131100731));

        // isShow controls only the arrow drawable and nested list visibility; the nested list's
        // contents are handled separately below.
        if(item.isShow){
            arrowImage.setImageResource(2131231122);
            nestedList.setVisibility(View.VISIBLE);
        }else {
            arrowImage.setImageResource(2131231121);
            nestedList.setVisibility(View.GONE);
        }

        //展开收缩
        if(!StringUtils.isListEmpty(item.list)){
            // A non-empty child list makes the whole row clickable through BaseItemExpandListener;
            // otherwise the row's click listener is cleared and the arrow hidden, overriding the
            // visibility set above.
            arrowImage.setVisibility(View.VISIBLE);
            holder.setOnClickListener(new BaseItemExpandListener(this,item));

            // The nested adapter is reused when present, with its items cleared before refilling,
            // so children from an earlier bind are not kept; a new adapter starts with an empty
            // ArrayList.
            DriverDeliveryAdapter adapter = (DriverDeliveryAdapter)nestedList.getAdapter();
            if(adapter!=null){
                adapter.items.clear();
            }else{
                adapter = new DriverDeliveryAdapter(activity,null);
                adapter.items = new ArrayList<SendedToSfGxNewEntity>();
                adapter.notifyDataSetChanged();
            }
            // Copies the current row's children into the nested adapter's list.
            adapter.items.addAll(item.list);

            nestedList.setAdapter(adapter);
        }else{
            holder.setOnClickListener(null);
            arrowImage.setVisibility(View.GONE);
        }

        // Without the checked flag no buttons are configured and bottomLayout visibility is left
        // as it was.
        if(!checked){
            return;
        }

        // Only query-task rows carry firstFlag, closeFlag and taskNo, so any other text type stops
        // here.
        if(!(item.text instanceof BaseStorageTaskListDanQuery)){
            return;
        }

        final BaseStorageTaskListDanQuery<SendedToSfGxNewEntity> item2 = (BaseStorageTaskListDanQuery)item.text;
        // firstFlag 0 selects the first colour of each pair for title and buttons; any other
        // value, for example 1, selects the second.
        titleView.setTextColor(AppUpdater.getContext().getResources().getColor(item2.firstFlag == 0 ? 2131099706 : 2131099805));
        bottomLayout.setVisibility(View.VISIBLE);
        // closeFlag 1 hides the left button, bound to DanQueryDetailClickListener, and shows only
        // the right one; any other value shows both.
        if (item2.closeFlag == 1) {
            leftButton.setVisibility(View.GONE);
            bindQueryButton(item,item2);
        }else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setTextColor(AppUpdater.getContext().getResources().getColor(item2.firstFlag == 0 ? 2131099701 : 2131100731));
            leftButton.strokeColor = AppUpdater.getContext().getResources().getColor(item2.firstFlag == 0 ? 2131099701 : 2131099706);
            leftButton.fillColor = AppUpdater.getContext().getResources().getColor(item2.firstFlag == 0 ? 2131100731 : 2131099884);
            // applyStyle runs after stroke and fill are assigned, so the new colours take effect.
            leftButton.applyStyle();
            leftButton.setOnClickListener(new DanQueryDetailClickListener(this,item));
            leftButton.setText(2131952192);
            bindQueryButton(item,item2);
        }
    }

    /**
     * Styles the right button with the same firstFlag colour rule and binds its click; item3
     * supplies only colours, while the click re-reads item.text, which is the same object.
     */
    public void bindQueryButton(final BaseItemExt<SendedToSfGxNewEntity> item ,final BaseStorageTaskListDanQuery<SendedToSfGxNewEntity> item3){
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setTextColor(AppUpdater.getContext().getResources().getColor(item3.firstFlag == 0 ? 2131099701 : 2131100731));
        rightButton.strokeColor = AppUpdater.getContext().getResources().getColor(item3.firstFlag == 0 ? 2131099701 : 2131099706);
        rightButton.fillColor = AppUpdater.getContext().getResources().getColor(item3.firstFlag == 0 ? 2131100731 : 2131099884);
        rightButton.applyStyle();
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    int defaultFlag = DanQueryDeliveryFragement.DEFAULT_FLAG;
                    // The fragment supplies the host activity both as the Intent context and as
                    // the start target.
                    BaseActivityFragment fragment = listener.fragment;

                    Intent intent = new Intent(fragment.hostActivity, DriverSingleInputPage.class);
                    BaseStorageTaskListDanQuery<SendedToSfGxNewEntity> item2 = (BaseStorageTaskListDanQuery<SendedToSfGxNewEntity>) item.text;
                    // taskNo is read at click time from the row's text, so changes made to that
                    // object after binding are sent.
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),item2.taskNo);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{}));
                    fragment.startActivityWithExtras(fragment.hostActivity,intent);
                }
            }
        });
        rightButton.setText(2131952656);
    }

}
