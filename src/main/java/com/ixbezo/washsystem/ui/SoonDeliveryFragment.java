/*
 * Shows a three-column list of SoonDelivery records loaded by the "GetDeliverySoon" request.
 * Tapping a row asks for confirmation, then sends "GetHandle_List" with that row's taskNo and
 * opens SendSavePageImpl with the first GetHandleItem returned. listdataRight is the one list
 * shared by the adapter, the loader and the click handler, so click positions index straight into
 * it. initData builds adapterRight before calling loaddata, which relies on it, so that order must
 * hold.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.SoonDelivery;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.ui.fragment.commu.SendSavePageImpl;
import com.ixbezo.washsystem.ui.fragment.commu.model.GetHandleItem;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Map;

public class SoonDeliveryFragment extends BSReturnFragment {

    LinearLayout llRight;
    /**
     * Backing list owned by this fragment; the adapter is built over this same object, so it is
     * refilled in place rather than reassigned.
     */
    ArrayList<SoonDelivery> listdataRight = new ArrayList<>();
    private FrameLayout llHeader;
    private RecyclerView rcvRight;
    private CellTitleBar mCtb;

    /**
     * Created in initData; loaddata dereferences it, so it is null before initData runs.
     */
    private BaseRawObjectListAdapter adapterRight;
    private View adapterHeader;
    private LinearLayout mLlRoot;

    /**
     * Returns null until initData has looked up the title bar.
     */
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return mCtb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.MonthView);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent; the views looked up in initData come from this layout.
        return inflater.inflate(R.layout.pg_rcv, null);
    }



    @Override
    public void initData(View view) {
        mLlRoot = view.findViewById(R.id.llRoot);
        mCtb = view.findViewById(R.id.ctb);
        rcvRight = view.findViewById(R.id.rcvRight);
        llRight = view.findViewById(R.id.llRight);
        llHeader = view.findViewById(R.id.llHeader);
        // The layout manager is set before the adapter is attached further down.
        rcvRight.setLayoutManager(new LinearLayoutManager(mContext));

        (adapterRight = new BaseRawObjectListAdapter<SoonDelivery>(listdataRight, mContext, null) {
            // Equal weights give the three visible columns the same width.
            public int[] getWeights() {
                return new int[]{1,1,1};
            }

            @Override
            public void resetTextColors(TextView mTitle1, TextView mTitle2, TextView mTitle3, TextView mTitle4, TextView mTitle5) {
                super.resetTextColors(mTitle1, mTitle2, mTitle3, mTitle4, mTitle5);
                // The header gets the same weights as the rows, so the titles line up over their
                // columns.
                setWeights(new View[]{mTitle1,mTitle2,mTitle3},getWeights());
            }

            @Override
            public String[] getColumnTitles() {
                // The first two titles are two lines joined by "\n", matching the two-line cells
                // convertItem writes.
                return new String[]{ getString(R.string.danhao)+"\n"+getString(R.string.kuanhao),
                        getString(R.string.kehu)+"\n"+getString(R.string.kuanshi),
                        getString(R.string.quantity)};
            }

            @Override
            public void convertItem(SoonDelivery o, TextView col1, TextView col2, TextView col3, TextView col4, TextView col5, TextView col6) {
                col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // Each cell stacks two fields, for example taskNo over ClientNo.
                col1.setText(o.taskNo+"\n"+o.ClientNo);
                col2.setText(o.ClientName+"\n"+o.StyleName);
                // Appending "" turns quantity into text before it is set.
                col3.setText(o.quantity+"");
                // The adapter hands over six cells, but only three are used, so the rest are
                // hidden to keep the row at three columns.
                col4.setVisibility(View.GONE);
                col5.setVisibility(View.GONE);
                col6.setVisibility(View.GONE);
                setWeights(new View[]{col1,col2,col3},getWeights());
            }

            @Override
            public boolean isComplete() {
                return true;
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read at click time and captured, so the request made after confirmation uses
                // this row's taskNo even if the list is reloaded meanwhile.
                SoonDelivery soonDelivery = listdataRight.get(position);

                // confirm, then look up the handle item by task number and open the send page
                new MaterialDialog.Builder(mContext)
                        .title(R.string.notice)
                        .content(R.string.dodilevery)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.sure)
                        .positiveColor(getResources().getColor(R.color.colorAccent))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The response is parsed through the TypeToken as a
                                // BaseSimpleListData of GetHandleItem.
                                loadObjectDataWithNoToast(true, new TypeToken<BaseObjectDataResult<BaseSimpleListData<GetHandleItem>>>(){}.getType(), "GetHandle_List", new OnObjectComeWithError<BaseSimpleListData<GetHandleItem>>() {
                                    @Override
                                    public void setRequestMap(BSReturnFragment f, Map<String, Object> reqMap) {
                                        // The only request parameter is the tapped row's task
                                        // number, sent as "sKeyWord".
                                        reqMap.put("sKeyWord", soonDelivery.taskNo);
                                    }

                                    @Override
                                    public void onError(Exception error) {
                                        showMessage(error);
                                    }

                                    @Override
                                    public void onListCome() {

                                    }

                                    @Override
                                    public void onListCome(BaseSimpleListData<GetHandleItem> data) {
                                        ArrayList<GetHandleItem> listData = data.list;
                                        // If nothing matches, the method returns without opening a
                                        // page or showing a message.
                                        if (listData.isEmpty()) {
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, SendSavePageImpl.class);
                                        // Only the first match is passed on, under the extra key
                                        // "o"; any other matches are ignored.
                                        intent.putExtra("o",listData.get(0));
                                        showActivity(getActivity(),intent);
                                    }
                                });

                                // The dialog is closed as soon as the request starts, without
                                // waiting for its reply.
                                dialog.dismiss();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .autoDismiss(false).show();

            }
        });

        // The header view comes from the adapter and is made visible after the adapter is
        // attached.
        adapterHeader = adapterRight.headerView;
        rcvRight.setAdapter(adapterRight);
        adapterHeader.setVisibility(View.VISIBLE);



        loaddata();
    }


    private void loaddata() {

        // The list is cleared and redrawn before the request, so stale rows are not shown while it
        // runs.
        listdataRight.clear();
        adapterRight.notifyDataSetChanged();

        loadObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<SoonDelivery>>>(){}.getType(), "GetDeliverySoon", new OnObjectComeWithError<ArrayList<SoonDelivery>>() {

            @Override
            public void onError(Exception error) {
                showMessage(error);
            }

            @Override
            public void onListCome() {
            }

            @Override
            public void onListCome(ArrayList<SoonDelivery> listData) {
                // The contents are replaced in place because the adapter holds this same list
                // object.
                listdataRight.clear();
                listdataRight.addAll(listData);
                adapterRight.notifyDataSetChanged();

            }

            // This request sends no parameters.
            @Override
            public void setRequestMap(BSReturnFragment f, Map<String, Object> reqMap) {
            }
        });

    }





    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget(View view) {
    }
}
