/*
 * Shows tracker send or receive details for one day at a time, picked from a routed list of days.
 * initData builds the row adapter and loads the day at index. The previous and next buttons move
 * index within the list bounds and reload. Each day's rows are fetched once over the network and
 * cached on its DayViewItem, so later visits reuse them.
 */
package com.ixbezo.washsystem.ui.homesub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.TrackerSendReceiveBean;
import com.ixbezo.washsystem.ui.home.phone.view.TablizedMultiTextView;
import com.ixbezo.washsystem.view.CellTitleBar;
import callback.ResultCallback;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/sub/tracker/sendorreceive")
public class TrakerSendReceiveDetailPage extends ArouterActivity {
    /**
     * Shared with the adapter as its backing list. loadDayItem clears it and refills it, and each
     * change is followed by a notify call.
     */
    public final ArrayList beanList = new ArrayList<>();
    /**
     * Filled from intent extras by the autowired injector. If it stays null or empty, initData
     * stops early.
     */
    @Autowired
    public List<DayViewItem> datas;
    /**
     * Position in datas of the day being shown. onClick keeps it between 0 and datas.size() - 1.
     */
    @Autowired
    public int index;
    /**
     * Chooses the header layout, the detail map, the date suffix and which request key is used.
     */
    @Autowired
    public boolean sendOrReceive;
    public TablizedMultiTextView detailTable;
    public TablizedMultiTextView headerTable;
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public TextView dateView;
    public BaseQuickAdapter adapter;

    public TrakerSendReceiveDetailPage() {
        new ArrayList<>();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.titleCellTitleBar);
        ImageView lastDate = (ImageView) findViewById(R.id.lastDate);
        dateView = (TextView) findViewById(R.id.date);
        ImageView nextDate = (ImageView) findViewById(R.id.nextDate);
        headerTable = (TablizedMultiTextView) findViewById(R.id.headerTable);
        detailTable = (TablizedMultiTextView) findViewById(R.id.detailTable);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //有可能发送过来是空数据
        if (StringUtils.isListEmpty(datas)) {
            // Nothing is bound here and initData stops before the adapter is built and before
            // setOnclick runs.
            showMessage(getString(com.ixbezo.washsystem.R.string.wash_This_is_the_last_data));
            return;
        }
        // An out-of-range index stops setup at the same point. For example, index 5 with 3 days
        // shows the message, and no adapter or date-button handlers are set up.
        if (index >= datas.size() || index < 0) {
            showMessage(getString(R.string.wash_This_is_the_last_data));
            return;
        }
        adapter = new BaseQuickAdapter(R.layout.trakersendreceive_bean_item, beanList) {

                @Override
                public final void convert(@NonNull BaseViewHolder helper, Object beanObj) {
                    TrackerSendReceiveBean bean = (TrackerSendReceiveBean) beanObj;
                    LinearLayout view = helper.getView(R.id.llContainer);
                    TablizedMultiTextView detailTable1 = helper.getView(R.id.detailTable);
                    TextView row1 = helper.getView(R.id.row1);
                    TextView row2 = helper.getView(R.id.row2);
                    // The bean is stored as the table's tag, so later code handling this view can
                    // get the bean back from it.
                    detailTable1.setTag(bean);
                    int largeTextSize = ThemeValues.largeTextSize, smallTextSize = ThemeValues.smallTextSize;
                    detailTable1.setMinimumHeight(DeviceInfo2.dpToPx(30.0F));
                    detailTable1.bindData(bean.toMap(), smallTextSize, largeTextSize, false, false);
                    // row1 shows only when the bean is toggled on and its hidden text is
                    // non-empty. Both checks are redone on every bind, so recycled holders never
                    // keep an old state.
                    row1.setVisibility(bean.getToggleState() && !TextUtils.isEmpty(bean.getHiddenRow1()) ? TextView.VISIBLE : TextView.GONE);
                    row2.setVisibility(TextView.GONE);
                    // The text is cleared when the toggle is off, so a reused holder cannot keep
                    // another bean's hidden row.
                    row1.setText(bean.getToggleState() ? bean.getHiddenRow1() : "");
                    helper.itemView.setOnClickListener(new ToggleStateClickListener(this, bean, helper));
                }
            };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setOnclick(new int[]{R.id.lastDate, R.id.nextDate});
        // The first day shown is the one at the routed index, which the checks above have already
        // bounded.
        loadDayItem(datas.get(index));
    }

    public final void loadDayItem(DayViewItem bean) {
        // The date label is the item's ItemIndex plus a suffix that depends on sendOrReceive.
        dateView.setText(bean.ItemIndex + (sendOrReceive ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{})));
        // Clearing and notifying first removes the previous day's rows while a request for the new
        // day may still be running.
        beanList.clear();
        adapter.notifyDataSetChanged();
        for (TextView view : detailTable.textViews) {
            // Visible cells become INVISIBLE, not GONE, so they keep their space until bindData
            // fills them. Cells already GONE stay GONE.
            if(view.getVisibility() == TextView.VISIBLE) {
                view.setVisibility(TextView.INVISIBLE);
            }
        }
        for (TextView view : headerTable.textViews) {
            if(view.getVisibility() == TextView.VISIBLE) {
                view.setVisibility(TextView.INVISIBLE);
            }
        }
        int largeTextSize = ThemeValues.largeTextSize, smallTextSize = ThemeValues.smallTextSize;
        // The header comes from a static header item for the current direction, so it is the same
        // for every day.
        headerTable.bindData(DayViewItem.getHeaderViewItem(sendOrReceive).map, smallTextSize, largeTextSize , true, false);
        detailTable.bindData(bean.toMap(sendOrReceive), smallTextSize, largeTextSize , false, false);
        // A non-null list, even an empty one, counts as already loaded, and no request is made.
        if (bean.sendReceiveBeans != null) {
            beanList.addAll(bean.sendReceiveBeans);
            adapter.notifyDataSetChanged();
        } else {
            HttpRequest request = HttpRequest.newSecure();
            // The endpoint key depends on the direction, so send and receive data come from
            // different requests.
            String requestKey = sendOrReceive ? CipherUtil.decodeXorUtf8(new byte[]{61, 92, 58, 98, 7, 49, 86, 30, 63, 5, 51, 23, 8, 20, 11, 86}) : CipherUtil.decodeXorUtf8(new byte[]{61, 92, 58, 98, 7, 49, 86, 30, 63, 5, 51, 23, 9, 20, 6, 71});
            request.setRequestKey(requestKey);
            String paramKey = CipherUtil.decodeXorUtf8(new byte[]{});
            String value = bean.ItemIndex;
            request.putParam(value, paramKey);
            request.bindLifecycle(this);
            // The response type makes the parser produce BaseObjectDataResult with an ArrayList of
            // TrackerSendReceiveBean as data, which onResult casts to ArrayList.
            request.responseType = new BeanResultTypeToken().getType();
            request.callback = new ResultCallback() {
                @Override
                public void onError(Exception e) {
                    String message = e.getMessage();
                    // A network or parsing error only shows its message. sendReceiveBeans stays
                    // null, so returning to this day retries the request.
                    showMessage(message);
                }

                @Override
                public void onResult(Object o) {
                    BaseObjectDataResult baseObjectDataResult = (BaseObjectDataResult) o;
                    if (baseObjectDataResult.result.isSuccess()) {
                        ArrayList<TrackerSendReceiveBean> list = new ArrayList<>();
                        // The cache list is assigned before the emptiness check. A successful
                        // empty reply therefore marks the day as loaded and it is not requested
                        // again.
                        bean.sendReceiveBeans = list;
                        ArrayList localList = (ArrayList) baseObjectDataResult.data;
                        if(!StringUtils.isListEmpty(localList)) {
                            bean.sendReceiveBeans.addAll(localList);
                            beanList.addAll(bean.sendReceiveBeans);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A failed result leaves sendReceiveBeans null, so the next visit to this
                        // day sends the request again.
                        showMessage(baseObjectDataResult.result.message);
                    }
                }
            };
            request.execute();
        }
    }


    @Override
    public final CellTitleBar getReturnFlagPosition() {
        // titleBar is only assigned in initData, so this returns null if called before initData
        // runs.
        return titleBar;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final int setRootView() {
        return R.layout.trakersendreceive_sub_page;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For example, with 3 days and index 2, nextDate makes index 3, which is clamped back to 2
        // with a message and no reload. lastDate at index 0 likewise clamps back to 0.
        switch (id) {
            case R.id.lastDate:
                index -= 1;
                if (index < 0) {
                    index = 0;
                    showMessage(getString(R.string.wash_This_is_the_last_data));
                } else {
                    loadDayItem(datas.get(index));
                }
                break;
            case R.id.nextDate:
                index += 1;
                // Both ends of the list show the same last-data message, and the day on screen
                // stays as it was.
                if (index >= datas.size()) {
                    index = datas.size() - 1;
                    showMessage(getString(R.string.wash_This_is_the_last_data));
                } else {
                    loadDayItem(datas.get(index));
                }
                break;
        }
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }
}
