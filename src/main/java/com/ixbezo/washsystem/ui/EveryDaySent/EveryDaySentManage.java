/*
 * Shows one day's goods movements for a chosen date and hour in a table, split by a four-way
 * segment into normal and rework receiving and sending. The date picker, the previous and next day
 * buttons, segment clicks and StoreRefresh events all call pageRequest.newRequest(), which runs
 * loadData. loadData checks the hour, then requests "EveryDaySent" with selectDate, iTime, rsFlag
 * and mode taken from defaultIndex. The result goes into UnPageLizeRequest as a built header row
 * followed by the items, each stamped with defaultIndex, and the adapter's load-more state is set
 * from isListOver().
 */
package com.ixbezo.washsystem.ui.EveryDaySent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.EveryDaySentManageAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.everydaysend.EveryDaySendItem;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.ui.pageLize.UnPageLizable;
import com.ixbezo.washsystem.ui.pageLize.UnPageLizeRequest;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class EveryDaySentManage extends BSReturnFragment implements DialogControllerable {
    private CellTitleBar ctb;
    private TextView etDate;
    private EditText etHour;
    private LinearLayout llRight;

    private LinearLayout llRoot;
    private RecyclerView rcvRight;

    private FrameLayout llHeader;
    private RecyclerView rcvGroup;

    private TimePickerDialog mStartDialogAll;
    private RelativeLayout llControlBottom;

    private LinearLayout llBtns;

    /**
     * Set to the trimmed date text at the start of each loadData call.
     */
    protected String mSkeWord = "";
    /**
     * The same type formats the picker result and parses and formats etDate in widgetClick, so the
     * text shown and the text parsed stay in one format.
     */
    Type yearMonthDay = Type.YEAR_MONTH_DAY;

    private UnPageLizeRequest pageRequest;

    protected EveryDaySentManageAdapter mAdapter;

    private SegmentControl segment;
    /**
     * Selected segment, 0 to 3. It gives rsFlag (index % 2) and mode (index <= 1 ? 0 : 1), and is
     * copied onto the header and every loaded item.
     */
    int defaultIndex = 0;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public void initData(View viewParent) {
        llRoot = viewParent.findViewById(R.id.llRoot);
        ctb = viewParent.findViewById(R.id.ctb);
        llControlBottom = viewParent.findViewById(R.id.llControlBottom);
        etDate = viewParent.findViewById(R.id.etDate);
        etHour = viewParent.findViewById(R.id.etHour);
        llRight = viewParent.findViewById(R.id.llRight);
        llHeader = viewParent.findViewById(R.id.llHeader);
        rcvRight = viewParent.findViewById(R.id.rcvRight);
        rcvGroup = viewParent.findViewById(R.id.rcvGroup);
        segment = viewParent.findViewById(R.id.segment);

        llBtns = viewParent.findViewById(R.id.llBtns);


        segment.setVisibility(View.VISIBLE);
        llBtns.setVisibility(View.GONE);


        // With no stored user, etHour stays empty and loadData refuses to request until an hour is
        // entered.
        UserEntity u = SPUtil.getUserSafely();
        if (u != null) {
            etHour.setText(String.valueOf(u.timeHour));
        }

        // Only the picker's starting time comes from this value; etDate itself just gets a hint
        // here.
        long theDayBeforeYesterday = SuperDateUtil.theDayBeforeYesterdayWithDefaultHour();
        etDate.setHint(R.string.starttime);
        mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(theDayBeforeYesterday, etDate, getParentFragmentManager(), "start", yearMonthDay, new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String dateStart = SuperDateUtil.dateStringFromMillseconds(millseconds, yearMonthDay);
                etDate.setText(dateStart);
                // pageRequest is assigned further down in initData, before any date can be picked.
                pageRequest.newRequest();
            }
        });

        // Both ids route to widgetClick, which steps the date by one day.
        setOnclick(viewParent, new int[]{R.id.llRight, R.id.llLeft});

        mAdapter = new EveryDaySentManageAdapter();

        pageRequest = new UnPageLizeRequest(llHeader, new UnPageLizable() {
            @Override
            public void loadData(boolean refresh, UnPageLizeRequest lizePageRequest) {
                mSkeWord = etDate.getText().toString().trim();
                String iTime = etHour.getText().toString().trim();
                // An empty or out-of-range hour shows etHour's hint as the message and returns
                // before any request, so the adapter gets no callback.
                if (TextUtils.isEmpty(iTime)) {
                    showMessage(etHour.getHint().toString().trim());
                    return;
                }
                // Accepts 0 to 23 inclusive, e.g. "23" passes while "24" or "-1" is rejected.
                if (Integer.parseInt(iTime) < 0 || Integer.parseInt(iTime) > 23) {
                    showMessage(etHour.getHint().toString().trim());
                    return;
                }
                //正常收货、正常发货、返工收货、返工发货
                loadObjectDataWithNoToast(refresh, new TypeToken<BaseObjectDataResult<ArrayList<EveryDaySendItem>>>() {
                }.getType(), "EveryDaySent", new OnObjectComeWithError<ArrayList<EveryDaySendItem>>() {
                    @Override
                    public void onError(Exception e) {
                        // A failed request marks the adapter's load-more as failed.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onListCome() {
                        // The no-argument variant ends and disables load-more.
                        mAdapter.loadMoreEnd();
                        mAdapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onListCome(ArrayList<EveryDaySendItem> everydaysends) {
                        // A new header row is built for each response, so its column labels follow
                        // the defaultIndex current when the data arrives.
                        EveryDaySendItem header = new EveryDaySendItem(defaultIndex) {
                            @Override
                            public String getColumn1() {
                                return ContextKeeper.getContext().getString(R.string.client) + "\n" + ContextKeeper.getContext().getString(R.string.kuanshi);
                            }

                            @Override
                            public String getColumn2() {
                                return ContextKeeper.getContext().getString(R.string.gongyiguige);
                            }

                            @Override
                            public String getColumn3() {
                                // Only index 0 gets the receivegoog label; indices 1 to 3 all use
                                // receivesendgood.
                                return ContextKeeper.getContext().getString(R.string.receivedate1) + "\n" + (defaultIndex == 0 ? ContextKeeper.getContext().getString(R.string.receivegoog) : ContextKeeper.getContext().getString(R.string.receivesendgood));
                            }

                            @Override
                            public String getColumn4() {
                                return ContextKeeper.getContext().getString(R.string.quantity);
                            }

                            @Override
                            public int getItemType() {
                                return 3;
                            }
                        };
                        // The header is added even when the response holds no items.
                        lizePageRequest.addHeaderPartData(header);
                        if (!DataUtil.isArrayEmpty(everydaysends)) {
                            // Items go to the raw list as they arrive; each is then stamped with
                            // defaultIndex and added to the displayed list one by one.
                            lizePageRequest.addTablizeIntoRawList(everydaysends);
                            for (int i = 0; i < everydaysends.size(); i++) {
                                EveryDaySendItem item = everydaysends.get(i);
                                item.defaultIndex = defaultIndex;
                                lizePageRequest.addTablizeIntoList(item);
                            }
                            // In the else branch isListOver() is false, so setEnableLoadMore
                            // always receives true there.
                            if (lizePageRequest.isListOver()) {
                                mAdapter.loadMoreEnd();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(!lizePageRequest.isListOver());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty or null list ends load-more without calling
                            // notifyDataSetChanged.
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                        requestMap.put("selectDate", etDate.getText().toString().trim());
                        // iTime is the hour string already checked in loadData. Example: index 3
                        // gives rsFlag 1 and mode 1; index 1 gives rsFlag 1 and mode 0.
                        requestMap.put("iTime", iTime);
                        // 0 = 收货;1 = 发货
                        requestMap.put("rsFlag", defaultIndex % 2);
                        // 0 = normal;1 = 返工
                        requestMap.put("mode", defaultIndex <= 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void resetOutterViarbles(UnPageLizeRequest listizePageRequest) {
            }
        }, mAdapter, rcvRight);
        // The label order must match the defaultIndex mapping: 0 normal receive, 1 normal send, 2
        // rework receive, 3 rework send.
        segment.setText("正常收货", "正常发货", "返工收货", "返工发货");
        // 16 for a Chinese locale, 14 otherwise.
        segment.setTextSize(DeviceUtil.isZh(ContextKeeper.getContext()) ? 16 : 14);
        segment.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The index is stored before newRequest so setRequestMap and the header read the
                // new segment.
                defaultIndex = index;
                pageRequest.newRequest();
            }
        });
        // The first request below uses index 1, normal sending.
        defaultIndex = 1;
        segment.setSelectedIndex(defaultIndex);
        // init must run before the first newRequest.
        pageRequest.init(getcontext());
        pageRequest.newRequest();
    }

    @Override
    public void initRightsDrawer(LayoutInflater inflater, LinearLayout llRightContainer) {

    }

    @Override
    public void initWidget(View viewParent) {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent view.
        return inflater.inflate(R.layout.pg_everydaysent, null);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.llLeft:
                // Parses the shown date, moves it one day back, writes it back and reloads; e.g.
                // the 10th becomes the 9th.
                long mills = SuperDateUtil.dateMillsecondsFromString(etDate.getText().toString().trim(), yearMonthDay);
                mills = SuperDateUtil.dayWithGap(-1, mills);
                String newDate = SuperDateUtil.dateStringFromMillseconds(mills, yearMonthDay);
                etDate.setText(newDate);
                pageRequest.newRequest();
                break;
            case R.id.llRight:
                // Same steps one day forward; mills and newDate reuse the variables declared in
                // the llLeft case, which share the switch block's scope.
                mills = SuperDateUtil.dateMillsecondsFromString(etDate.getText().toString().trim(), yearMonthDay);
                mills = SuperDateUtil.dayWithGap(1, mills);
                newDate = SuperDateUtil.dateStringFromMillseconds(mills, yearMonthDay);
                etDate.setText(newDate);
                pageRequest.newRequest();
                break;
        }
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isUserDrawer() {
        return true;
    }

    /**
     * Any posted StoreRefresh reloads with the current date, hour and segment.
     */
    @Subscribe
    @Override
    public void onEvent(Object o) {
        if (o instanceof StoreRefresh) {
            pageRequest.newRequest();
        }
    }
}
