/*
 * Shows a list of repair records that can be deleted, and removes them one at a time on the
 * server. The page builds its layout in code: getContentView creates a BrickLinearLayout, and
 * initData adds a title, a three-column list and a close button, then calls reloadData. reloadData
 * fetches rows through "RepairDelList" and refills the shared list. Tapping a row asks for
 * confirmation, sends "RepairDel" with that row's reID and, on success, drops the row locally,
 * fetching again once the list is empty. The list field is the adapter's data, so every change to
 * it is followed by notifyDataSetChanged.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.MyRepair.MyRepairQueryModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RepairDeletePage extends BaseLoadingEnjectActivity {

    /**
     * Created in getContentView and used without null checks in initData, so the content view has
     * to be built before initData runs.
     */
    private BrickLinearLayout brick;

    private BaseSimpleListAdapter<MyRepairQueryModel> detailAdapter;
    /**
     * The adapter's backing data; reloadData and the delete callback change this same instance
     * rather than replacing it, so the adapter keeps pointing at the current rows.
     */
    ArrayList<MyRepairQueryModel> list=new ArrayList<>();

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public int setRootView() {
        return 0;
    }

    @Override
    public View getContentView() {
        brick=new BrickLinearLayout(this,null);
        return brick;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        brick.setPadding(0,0,0,0);
        brick.addCellTitleBar(getString(R.string.repairdelete));

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getcontext());
        RecyclerView rv=brick.addRecyclerView(linearLayoutManager,1);


        // Uses three visible columns per row: bindRow fills column1 to column3, hides column4 and
        // leaves column5 alone.
        detailAdapter = new BaseSimpleListAdapter<MyRepairQueryModel>(R.layout.item_cash_wrap_simply_newest,list,getcontext(),null) {

            @Override
            public void onHeaderViewsCreated(TextView column1, TextView column2, TextView column3, TextView column4, TextView column5) {
                super.onHeaderViewsCreated(column1, column2, column3, column4, column5);
                // Same weights as in bindRow, so header cells line up with row cells; the third
                // column gets 2 of 4 parts, which is half the width.
                applyColumnWeights(new View[]{column1,column2,column3},new int[]{1,1,2});
            }

            @Override
            public String[] getTitles() {
                // Each title stacks its labels with newlines, in the same order as the fields that
                // bindRow puts in that column.
                return new String[]{ContextKeeper.getContext().getString(R.string.changeColorDate)+"\n"
                +ContextKeeper.getContext().getString(R.string.danhao)+"\n"+ContextKeeper.getContext().getString(R.string.client),
                ContextKeeper.getContext().getString(R.string.kuanshi)+"\n"
                +ContextKeeper.getContext().getString(R.string.kuanhao),
                ContextKeeper.getContext().getString(R.string.quantity)+"\n"+
                ContextKeeper.getContext().getString(R.string.unitprice)+"\n"+ContextKeeper.getContext().getString(R.string.zongjine)};
            }

            @Override
            public boolean isFunctionAdapter() {
                return true;
            }

            @Override
            public int getTitleTextColor() {
                return R.color.white;
            }

            @Override
            public void bindRow(com.ixbezo.washsystem.entity.MyRepair.MyRepairQueryModel item, TextView column1, TextView column2, TextView column3, TextView column4, TextView column5) {
                column1.setText(item.repairDate+"\n"+
                item.taskNo+"\n"
                +item.clientName);
                column2.setText(item.styleName+"\n"
                 +item.clientNo);

                column3.setText(item.quantity+"\n"+item.unitprice+"\n"+item.amount);
                column1.setGravity(Gravity.CENTER);
                column2.setGravity(Gravity.CENTER);
                column3.setGravity(Gravity.CENTER);
                applyColumnWeights(new View[]{column1,column2,column3},new int[]{1,1,2});
                column1.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                column2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                column3.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                column1.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
                column2.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
                column3.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
                column4.setVisibility(View.GONE);
            }
        };
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row object is captured now, so the later success callback removes this exact
                // object even if positions change in between.
                MyRepairQueryModel repairQueryDetailModel = list.get(position);
                // autoDismiss(false) keeps the dialog open on a button press, which is why both
                // callbacks dismiss it themselves.
                new MaterialDialog.Builder(getcontext()).title(R.string.notice)
                        .content(R.string.suretodelete)
                        .negativeText(R.string.cancel).positiveText(R.string.delete).
                        positiveColor(getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                loadBaseResultData(true, "RepairDel", new OnObjectCome<BaseResult>() {
                                    @Override
                                    public void fillParams(HashMap map) {
                                        map.put("reID",repairQueryDetailModel.reID);
                                    }

                                    @Override
                                    public void onResult(BaseResult BaseResult) {
                                        // The server message is shown whether or not the delete
                                        // succeeded; the list changes only on success.
                                        showMessage(BaseResult.result.message);
                                        if (BaseResult.result.isSuccess())
                                        {
                                            // Removes by object rather than by position; the
                                            // adapter here is the one that reported the click,
                                            // detailAdapter.
                                            list.remove(repairQueryDetailModel);
                                            adapter.notifyDataSetChanged();
                                            // Once the last row is gone, the list is fetched again
                                            // so that any rows the server still returns reappear.
                                            if (DataUtil.isArrayEmpty(list))
                                            {
                                                reloadData();
                                            }
                                        }

                                    }
                                });

                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).autoDismiss(false).show();
            }
        });

        rv.setAdapter(detailAdapter);

        reloadData();
        rv.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },300);


        // The single bottom button only closes the page; rows are deleted through the row-click
        // dialog.
        brick.addSumbitSection().bindOnlyOneButton(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends "RepairDelList" with no parameters and replaces the list's contents with the returned
     * rows.
     */
    public void reloadData()
    {
        loadObjectData(true,  new TypeToken<BaseObjectDataResult<ArrayList<MyRepairQueryModel>>>(){}.getType(), "RepairDelList", new OnObjectCome<ArrayList<MyRepairQueryModel>>() {
            @Override
            public void onResult(ArrayList<MyRepairQueryModel> mMyRepairQueryModels) {
                // Calling clear and then addAll keeps the ArrayList that the adapter holds; a null
                // result would make addAll throw NullPointerException.
                list.clear();
                list.addAll(mMyRepairQueryModels);
                detailAdapter.notifyDataSetChanged();
            }

            @Override
            public void fillParams(HashMap map) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
