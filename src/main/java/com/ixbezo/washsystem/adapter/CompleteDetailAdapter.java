/*
 * Binds completed-process records into rows showing task, client, employee, craft, quantity and
 * time span, and lets a user clear records that started within 24 hours of the adapter's creation.
 * Tapping such a row highlights it and opens a full-width dialog listing two options. Each option
 * opens a confirmation dialog, and confirming sends either a ClearProcess request for the record
 * or a DelPiece request carrying its ID. Both requests show the server message in a toast and post
 * a Reload event on success. The highlight lives in the entity's selected flag and is cleared
 * again when the option dialog closes.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CompleteEntity;
import com.ixbezo.washsystem.entity.Reload;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DateUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CompleteDetailAdapter extends BaseSearchableListAdapter<CompleteEntity> {
    String current = DateUtil.getDateTime(new Date());
    /**
     * Captured once, when the adapter is built; every row's freshness check compares against this
     * instant, so the 24-hour window is measured from adapter creation, not from bind time.
     */
    long time = System.currentTimeMillis();

    public CompleteDetailAdapter(Activity activity, ArrayList<CompleteEntity> list) {
        super(list);
        mLayoutResId = R.layout.item_complete_detial;

    }


    /**
     * Sends ClearProcess for one record with its ID, its iFlag (the first dialog option sets this
     * to 1 before calling), the stored employee ID or an empty string when no user is stored, and
     * iFunFlag 1.
     */
    private void doDelSumbit(CompleteEntity entity) {
        UserEntity user = SPUtil.getUser();
        RequestInfo requestInfo = RequestInfo.gen().method("ClearProcess");
        requestInfo.put("iProcessID", entity.ID)
                .put("iFlag", entity.iFlag)
                .put("iEmployeeID", user==null?"":user.employeeID)
                .put("iFunFlag", 1)
                .build()
                .execute(new ResponseCallback<BaseResult>(BaseResult.class) {


                    @Override
                    public void onError(Exception e) {
                        // Wrapping the exception in a new Throwable makes the toast read
                        // "java.lang.Throwable: " followed by the original exception's class and
                        // message.
                        Toast.makeText(mContext, new Throwable(e).toString(), Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onResponse(BaseResult gxBaseBean) {
                        // The server message is shown for both success and failure; only a
                        // successful result posts Reload.
                        Toast.makeText(mContext, gxBaseBean.result.message, Toast.LENGTH_SHORT).show();
                        if (gxBaseBean.result.isSuccess()) {
                            // The adapter never removes the row itself; updating the list is left
                            // to whatever handles the Reload event.
                            EventBus.getDefault().post(new Reload());
                        }
                    }
                });
    }


    @Override
    public void convert(BaseViewHolder helper, final CompleteEntity entity) {
        View itemRoot = helper.getConvertView();
        TextView tv_title = helper.getView(R.id.tv_title);
        Button btnDel = helper.getView(R.id.btn_del);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_date = helper.getView(R.id.tv_date);
        // Stays 0 when startTime fails to parse, and the freshness check treats 0 as not fresh, so
        // such rows never get the clear action.
        long t = 0;
        String tt = entity.startTime;
        try {
            t = DateUtil.sdf.parse(tt).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // records started within the last 24 hours can still be cleared
        boolean isFresh = (t != 0) && t + 24 * 3600 * 1000 >= time;
        // Grey for the selected row and white otherwise; the colour is set on every bind because
        // row views are reused for other records.
        itemRoot.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(entity.isSelected() ? R.color.gray_pressed : R.color.white));

        // Needs both a non-zero ID and freshness, with a window of 24 * 3600 * 1000 = 86,400,000
        // ms. For example, a record that started 23 hours before the adapter was built passes, and
        // one that started 25 hours before does not.
        if (entity.ID != 0 && isFresh) {
            btnDel.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind and captures this row's entity, so the
            // handler acts on the record the reused view is showing now.
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the row selected and rebinds the list so the grey highlight shows
                    // while the option dialog is open.
                    entity.setSelected(true);
                    notifyDataSetChanged();
                    // Index 0 is the clear-input option and index 1 is the piece deletion; the
                    // switch below depends on this order.
                    String[] labels = {ContextKeeper.getContext().getString(R.string.clearinputext), ContextKeeper.getContext().getString(R.string.clearjijian)};
                    ArrayList<IdTagEntityCommon> spinnerList4 = new ArrayList<>();
                    for (int i = 0; i < labels.length; i++) {
                        // Each option's id is its index as a string, and desc is the label shown
                        // in the list.
                        spinnerList4.add(new IdTagEntityCommon(i + "", labels[i]));
                    }
                    RecyclerView recy = new RecyclerView(mContext);
                    recy.setLayoutManager(new LinearLayoutManager(mContext));
                    // Only bindItem does any work: it shows desc in the first text view at 17 sp,
                    // centred, on a tab-style background. convertItem is left empty.
                    BaseRawObjectListAdapter<IdTagEntityCommon> adapter = new BaseRawObjectListAdapter<IdTagEntityCommon>(spinnerList4) {
                        @Override
                        public void convertItem(IdTagEntityCommon itemData, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {

                        }

                        @Override
                        public void bindItem(IdTagEntityCommon itemData, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, BaseViewHolder holder) {
                            View view1 = holder.itemView;

                            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            tv1.setText(itemData.desc);
                            tv1.setGravity(Gravity.CENTER);
                            view1.setBackgroundResource(R.drawable.slt_home_tab_top);
                        }

                        public boolean isShowLine() {
                            return true;
                        }

                        @Override
                        public boolean isSelectable() {
                            return true;
                        }
                    };
                    recy.setAdapter(adapter);
                    //创建弹出
                    final DialogBuilder dialog = new DialogBuilder()
                            .setParams(new DialogBuilder.DialogParams(DeviceUtil.getScreenWidth(), -2));
                    // The option list is the dialog's only content; the dialog is as wide as the
                    // screen, and -2 lets its height wrap the list.
                    dialog.contentView = recy;
                    // The dismiss listener removes the highlight set above, whatever way the
                    // dialog is closed.
                    dialog.showDialog(mContext, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    if (entity != null) {
                                        entity.setSelected(false);
                                        notifyDataSetChanged();
                                    }
                                }
                            }, false);
                    // The listener is added after the dialog is shown, and the tapped position i
                    // chooses the action.
                    recy.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            switch (i) {
                                case 0:
                                    // iFlag is set as soon as the option is tapped, before
                                    // confirmation, so it stays 1 on the entity even if the user
                                    // cancels.
                                    entity.iFlag = 1;
                                    // With autoDismiss off, neither button closes the dialog by
                                    // itself, so each callback dismisses it explicitly.
                                    new MaterialDialog.Builder(mContext)
                                            .title(labels[0])
                                            .content(entity.toString())
                                            .negativeText(R.string.cancel)
                                            .positiveText(R.string.submit)
                                            .positiveColor(mContext.getResources().getColor(R.color.colorAccent))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                                    doDelSumbit(entity);
                                                    // Confirming closes both the confirmation and the
                                                    // option list. The request finishes later, in its
                                                    // own callback.
                                                    materialDialog.dismiss();
                                                    dialog.dismissDialog();
                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                                    // Cancelling closes only the confirmation and leaves
                                                    // the option list open for another choice.
                                                    materialDialog.dismiss();
                                                }
                                            })
                                            .autoDismiss(false).show();
                                    break;

                                case 1:
                                    new MaterialDialog.Builder(mContext)
                                            .title(labels[1])
                                            .content(entity.toString())
                                            .negativeText(R.string.cancel)
                                            .positiveText(R.string.submit)
                                            .positiveColor(mContext.getResources().getColor(R.color.colorAccent))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                                    // DelPiece takes a list of IDs, so the single record
                                                    // is wrapped in a one-element list.
                                                    ArrayList<CompleteEntity> list = new ArrayList<>();
                                                    list.add(entity);
                                                    doDelPiece(list);
                                                    materialDialog.dismiss();
                                                    dialog.dismissDialog();
                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                                    materialDialog.dismiss();
                                                }
                                            })
                                            .autoDismiss(false).show();
                                    break;
                            }

                        }
                    });


                }
            });


        } else {
            // Rows that cannot be cleared hide the button and drop any listener left from a record
            // this reused view showed before.
            btnDel.setVisibility(View.GONE);
            itemRoot.setOnClickListener(null);
        }


        // The three lines read task-client, employee-craft-endQuantity and start -- end; a null
        // field appears as the text null.
        tv_title.setText(entity.taskNo + "-" + entity.clientName);
        tv_content.setText(entity.employeeName + "-" + entity.craftTitle + "-" + entity.endQuantity);
        tv_date.setText(entity.startTime + " -- " + entity.endTime);
    }


    /**
     * Sends DelPiece with the record IDs joined by commas, so IDs 5, 7 and 9 become "5,7,9", and
     * an empty list sends an empty string. The employee ID and iFunFlag follow the same rules as
     * the clear request.
     */
    private void doDelPiece(ArrayList<CompleteEntity> data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            buf.append(data.get(i).ID);
            // The comma is left out only after the last element.
            if (i != data.size() - 1)
                buf.append(",");
        }


        UserEntity user = SPUtil.getUser();
        RequestInfo requestInfo = RequestInfo.gen().method("DelPiece");
        requestInfo.put("lstProcessID", buf.toString())
                .put("iEmployeeID", user==null?"":user.employeeID)
                .put("iFunFlag", 1)
                .build()
                .execute(new ResponseCallback<BaseResult>(BaseResult.class) {


                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(mContext, new Throwable(e).toString(), Toast.LENGTH_SHORT).show();


                    }

                    @Override
                    public void onResponse(BaseResult gxBaseBean) {
                        // Reports the result the same way as the clear request: the server message
                        // in a toast, and Reload posted only on success.
                        Toast.makeText(mContext, gxBaseBean.result.message, Toast.LENGTH_SHORT).show();
                        if (gxBaseBean.result.isSuccess()) {
                            EventBus.getDefault().post(new Reload());
                        }
                    }
                });
    }

}
