/*
 * Shows the plan items passed in the launching intent so they can be checked before saving.
 * bindViews needs recyclerView and headerContainer already read by initData, because it hands them
 * to a HeaderedListHelper. That helper's load step totals the items into a header, marks every
 * item selected and adds it to the list, and drag-to-reorder is also attached. The header's action
 * column calls refresh, which asks for confirmation and, on save, submits the selected items
 * through loadBaseResultDataCommon with a MakePlanSubmitCallback.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import app.crypto.CipherUtil;
import app.loadmore.HeaderedListHelper;
import app.util2.StringUtils;
import app.callback.ListCallback;
import dialog.ActionDialog;
import theme.ThemeHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.CraftTodoSumInfoData;
import com.ixbezo.washsystem.ui.Reloadable;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

public class MakePlanNextActivity extends BaseLoadingEnjectActivity implements Reloadable {
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public FrameLayout headerContainer;
    public MakePlanConfirmNextAdapter adapter;
    public HeaderedListHelper pageLoader;
    /**
     * Intent strings read in initData; startDate and endDate are joined with no separator for the
     * header's date, so a missing extra shows up as the text null.
     */
    public String startDate;
    public String batchNo;
    public String endDate;
    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // Passing this activity makes it the adapter's host, so the header's action label is not
        // hidden for lack of a host.
        adapter = new MakePlanConfirmNextAdapter(this);

        pageLoader = new HeaderedListHelper(headerContainer, new app.callback.ListCallback() {
            @Override
            public final void onReset() {

            }

            @Override
            public final void onLoad(boolean isFirstPage, HeaderedListHelper helper) {
                // Reads the item list from the intent extras; if the extras bundle or the list is
                // absent, this load throws NullPointerException.
                ArrayList<CraftTodoItemData> lists = (ArrayList<CraftTodoItemData>) getIntent().getExtras().getSerializable(CipherUtil.decodeXorUtf8(new byte[]{}));

                // Totals qty over the items for the header: three items with qty 2, 5 and 1 give
                // tc 3 and tr 8.
                int num=0;
                for(int i=0;i<lists.size();i++)
                {
                    num+=lists.get(i).qty;
                }
                CraftTodoSumInfoData sumInfoData=new CraftTodoSumInfoData();
                sumInfoData.tc=lists.size();
                sumInfoData.tr=num;
                sumInfoData.setDate(startDate+endDate);

                // Installed before showHeader so that any header fill from this point on hands the
                // holder to this binder, whose click opens the save confirmation in refresh.
                adapter.listener = new MakePlanConfirmNextAdapter.HolderBinder() {
                    @Override
                    public final void onBind(BaseViewHolder holder) {
                        holder.getView(R.id.txtcolumn4).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                refresh();
                            }
                        });
                    }
                };
                helper.showHeader(sumInfoData);
                for(int i=0;i<lists.size();i++)
                {
                    CraftTodoItemData data = lists.get(i);
                    // Every item starts selected, so refresh's filterSelected sees it as chosen
                    // unless the user clears it.
                    data.setSelected(true);

                    helper.addPending(data);
                    helper.addItem(data);
                }
                // All items arrive in one pass, so load-more is ended at once and the whole list
                // is redrawn.
                adapter.loadMoreEnd();
                adapter.notifyDataSetChanged();
            }
        },adapter,recyclerView);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is enabled, and each step is handed to the adapter's
                // moveItem.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; // 允许上下拖动
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Binding-adapter positions are used so the indices match the adapter's own mData
                // list.
                adapter.moveItem(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                return false;
            }

            // 侧滑删除
            @Override
            public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                adapter.removeItem(viewHolder.getBindingAdapterPosition());
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);


        // pageLoader.refresh is the helper's own method and is separate from this activity's
        // refresh below, which opens the save dialog.
        pageLoader.setup(this,true);
        pageLoader.refresh();
    }

    @NonNull
    @Override
    public final String getPageName() {
        return getString(R.string.outside_dry);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final int setRootView() {
        return R.layout.confirm_next_activity;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleBar = (CellTitleBar) findViewById(R.id.cellTitleBar);
        headerContainer=(FrameLayout) findViewById(R.id.headerContainer);
        startDate=getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        batchNo=getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        endDate=getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean isSendReturnFlag()
    {
        return false;
    }

    @Override
    public final void refresh() {
        // The selected items are gathered before the dialog is built, and the save action hands
        // that list to SubmitPlanTask.
        ArrayList result = StringUtils.filterSelected(pageLoader.items);

        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
        builder.setTitle(getString(R.string.confirm));
        builder.message = getString(R.string.please_confirm);
        builder.skinManager = ThemeHelper.getSkinManager(getcontext());
        // Cancel only dismisses the dialog; save dismisses it and then starts the request.
        builder.addAction(R.string.cancel, 1, new DismissAction());
        builder.addAction(R.string.save, 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
            @Override
            public final void onClick(ActionDialog dialog) {
                dialog.dismiss();
                String url = CipherUtil.decodeXorUtf8(new byte[]{});
                MakePlanSubmitCallback callback = new MakePlanSubmitCallback(new SubmitPlanTask(MakePlanNextActivity.this, result));
                loadBaseResultDataCommon(true, url, callback);
            }
        });
        builder.create().show();
    }

    /**
     * Static, so it holds no reference to the activity; it is used for the cancel action.
     */
    public static final class DismissAction implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener
    {
        @Override
        public final void onClick(ActionDialog dialog) {
            dialog.dismiss();
        }

    }

    /**
     * Pairs the activity with the list of items to submit, for use by MakePlanSubmitCallback.
     */
    public static final class SubmitPlanTask {
        public final MakePlanNextActivity activity;
        public final ArrayList items;

        public SubmitPlanTask(MakePlanNextActivity activity, ArrayList items) {
            this.activity = activity;
            this.items = items;
        }
    }
}
