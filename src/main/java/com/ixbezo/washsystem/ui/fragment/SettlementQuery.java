/*
 * Shows a settlement report as a paged table, filtered by a client search keyword and by a start
 * and end month. createAdapter builds the rows: an entry with neither taskNo nor ClientNo is drawn
 * as a totals line, and any other entry as a four-column client line with an expandable detail
 * view built lazily in bindFooter. createDataHolder supplies a PagedListLoader that copies
 * searchKeyword and the two date texts into every request and refreshes the adapter after each
 * reply. onPostCreateView wires the query button, the client picker and the date pickers. The
 * query button starts a fresh load, and scrolling to the end asks the same loader for the next
 * page.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.SettlementOnlyEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.ImagePreviewAdapter;
import com.ixbezo.washsystem.view.NineGridView;
import com.ixbezo.washsystem.view.SettlementItemView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import label.ClientLabelBinder;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util2.StringUtils;
import header.HeaderInflater;
import form.ParamUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.UserSession;
import app.error.ViewHelper;

public class SettlementQuery extends BaseLegacyRecyclerPage {
    public static final int INITIAL_PAGE = 0;

    public CellTitleBar titleBar;
    public TextView startTimeView;
    public TextView endTimeView;
    public Button queryButton;
    public RecyclerView recyclerView12;
    public TextView pickerView;
    public LinearLayout containerLayout;
    public final ArrayList<ClientModel> clientModels = new ArrayList<>();
    /**
     * Read by fillParams on every request; starting as an empty literal means a query made before
     * any client is chosen still sends this parameter.
     */
    public String searchKeyword = "";

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList items) {
        // containerLayout is passed as it stands when this runs, so it is null if the adapter is
        // created before initViews has bound it.
        BaseQuickAdapter<SettlementOnlyEntity, BaseViewHolder> adapter= new BaseRawObjectListAdapterOld<SettlementOnlyEntity>(R.layout.report_list_item_settlement, items, getActivity(),containerLayout, null) {
            @Override
            public final void bindFooter(SettlementOnlyEntity object, FrameLayout rowView, LinearLayout flag) {
                // The detail view is kept as the first child of rowView. getChildAt(0) returns
                // null for a row that has never been bound, which triggers the one-time build
                // below, while a recycled row reuses its existing view.
                SettlementItemView settlementItemView = (SettlementItemView) rowView.getChildAt(0);

                // 首次使用时创建并初始化条目视图
                if (settlementItemView == null) {
                    Context context = mContext;
                    settlementItemView = new SettlementItemView(context);
                    ArrayList imageList = settlementItemView.imageInfos = new ArrayList<>();
                    settlementItemView.imageUrls = new ArrayList<>();
                    // The item layout is inflated into settlementItemView itself, so the
                    // findViewById lookups that follow search only this detail view.
                    LayoutInflater.from(context).inflate(2131559191, settlementItemView);
                    settlementItemView.contentLayout = (LinearLayout) settlementItemView.findViewById(2131362789);
                    TextView labelView = (TextView) settlementItemView.findViewById(2131363448);
                    settlementItemView.titleText = (TextView) settlementItemView.findViewById(2131362324);
                    settlementItemView.subtitleText = (TextView) settlementItemView.findViewById(2131363505);
                    settlementItemView.compensationLayout = (LinearLayout) settlementItemView.findViewById(2131362763);
                    TextView tipView = (TextView) settlementItemView.findViewById(2131363544);
                    settlementItemView.compensationText = (TextView) settlementItemView.findViewById(2131362368);
                    NineGridView nineGridView = settlementItemView.imageGrid = (NineGridView) settlementItemView.findViewById(2131362963);
                    // The image adapter and settlementItemView.imageInfos are given the same list
                    // object, imageList.
                    settlementItemView.imageAdapter = new ImagePreviewAdapter(settlementItemView, imageList);
                    nineGridView.setMode(3);
                    settlementItemView.imageGrid.setAdapter(settlementItemView.imageAdapter);
                    settlementItemView.imageGrid.setMaxSize(3);
                    // Full width and wrap-content height let the detail grow with its content;
                    // adding it here is what lets getChildAt(0) find it on the next bind.
                    rowView.addView(settlementItemView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }

                // The totals entry cannot be expanded: its detail stays hidden, and any listener
                // left on the recycled flag view by another row is removed.
                if (TextUtils.isEmpty(object.taskNo) && TextUtils.isEmpty(object.ClientNo)) {
                    settlementItemView.setVisibility(View.GONE);
                    flag.setOnClickListener(null);
                } else {
                    // A new toggle listener is bound on every bind, so the flag acts on the
                    // current entry and row rather than the ones it held before recycling.
                    flag.setOnClickListener(new SettlementToggleClickListener(object, rowView));
                    rowView.setVisibility(View.VISIBLE);
                    // Visibility follows the entry's isShow flag, so each entry keeps its own
                    // expanded or collapsed state when views are recycled.
                    settlementItemView.setVisibility(object.isShow ? View.VISIBLE : View.GONE);

                    // Data is set on every bind, not only on creation, because a reused view may
                    // still hold another entry.
                    settlementItemView.setData(object);
                }
            }

            @Override
            public final void convertItem(SettlementOnlyEntity data, TextView a, TextView b, TextView c, TextView d, TextView e, TextView f) {
                SettlementOnlyEntity entity = data;
                // Uses the same totals test as bindFooter, so the summary text and the
                // non-expandable footer always go together.
                if (TextUtils.isEmpty(entity.taskNo) && TextUtils.isEmpty(entity.ClientNo)) {
                    StringBuilder titleBuilder = new StringBuilder();
                    HeaderInflater.appendString(R.string.report_total_realCount, titleBuilder);
                    // The summary is assembled in this order: real count, total amount, then
                    // discount and indemnity joined together, then the additional amount, each
                    // value placed after its label and a decoded separator.
                    String title = titleBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(entity.realCount).toString();
                    title = StringUtils.joinObjects(title, getString(R.string.report_total_amount) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.amount);
                    String separator = CipherUtil.decodeXorUtf8(new byte[]{});
                    StringBuilder discountBuilder = new StringBuilder();
                    HeaderInflater.appendString(R.string.common_discountAbroadMoneyBelong, discountBuilder);
                    String discount = discountBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(entity.DiscountAmount).toString();
                    StringBuilder indemnityBuilder = new StringBuilder();
                    HeaderInflater.appendString(R.string.common_indemnityAbroadMoneyBelong, indemnityBuilder);
                    String remark = title + separator + StringUtils.joinObjects(discount, indemnityBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(entity.IndemnityAmount).toString()) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.report_total_additional) + CipherUtil.decodeXorUtf8(new byte[]{}) + entity.additional;
                    // On a totals row, column a carries the client-not-selected label and column b
                    // the whole summary.
                    a.setText(getString(R.string.report_client_not_seleted) + CipherUtil.decodeXorUtf8(new byte[]{}));
                    b.setText(remark);
                    b.setVisibility(View.VISIBLE);
                    a.setVisibility(View.VISIBLE);
                    // Only a and b stay visible on a totals row, so only those two views get
                    // weights.
                    c.setVisibility(View.GONE);
                    d.setVisibility(View.GONE);
                    setWeights(new View[]{a, b}, new int[]{});
                } else {
                    a.setVisibility(View.VISIBLE);
                    b.setVisibility(View.VISIBLE);
                    c.setVisibility(View.VISIBLE);
                    d.setVisibility(View.VISIBLE);
                    // Builds columns a to c in one chain. Each helper receives the text built so
                    // far, one field and a target view: year, month and ClientName go with a,
                    // taskNo and ClientNo with b, and realCount and unitprice with c.
                    ClientLabelBinder.appendAndSet(ViewHelper.flushToTextView(ViewHelper.flushToTextView(new StringBuilder().append(entity.SettlementYear).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(entity.SettlementMonth).append(CipherUtil.decodeXorUtf8(new byte[]{})), entity.ClientName, a).append(entity.taskNo).append(CipherUtil.decodeXorUtf8(new byte[]{})), entity.ClientNo, b).append(entity.realCount).append(CipherUtil.decodeXorUtf8(new byte[]{})), entity.unitprice, c);
                    // Column d holds only the amount, matching the last header.
                    d.setText(entity.amount);
                    setWeights(new View[]{a, b, c, d}, new int[]{});
                }
            }

            // not in BaseRawObjectListAdapterOld
            public final void initHeaderViews(TextView title, TextView content, TextView size, TextView amount, TextView extra) {
                // Header weights use the same four-view layout as the data rows; the extra view
                // gets none.
                setWeights(new View[]{title, content, size, amount}, new int[]{});
            }

            @Override
            public final String[] getTableHeaders() {
                // Four headers, in the same order as the columns a to d that convertItem fills.
                return new String[]{
                    getString(R.string.report_indicator_settlementYearMonth) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.report_garmentClient),
                    getString(R.string.report_client) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.tag_no),
                    getString(R.string.report_total_realCount) + CipherUtil.decodeXorUtf8(new byte[]{}) + getString(R.string.report_indicator_unitPrice),
                    getString(R.string.report_indicator_amount)
                };
            }

            @Override
            public final boolean isSelectable() {
                // Rows cannot be selected, and createItemClickListener returns null, so the only
                // action on a row is the flag toggle set in bindFooter.
                return false;
            }

            // not in BaseRawObjectListAdapterOld
            public final boolean isEditable() {
                return false;
            }

            // not in BaseRawObjectListAdapterOld
            public final boolean isHeaderEnabled() {
                return true;
            }

            // not in BaseRawObjectListAdapterOld
            public final int getLimit() {
                return 15;
            }
        };

        // Load-more passes false to send, unlike the query button, which resets the loader first
        // and passes true.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                dataHolder.send(false);
            }
        });

        return adapter;
    }

    @Override
    public final void initViews(View contentView) {
        // These fields are returned by createRecyclerView and getTitleBar and used in
        // onPostCreateView, so they must be bound before any of those run.
        titleBar = contentView.findViewById(R.id.titleBar);
        startTimeView = contentView.findViewById(R.id.startTimeView);
        RelativeLayout startPickerLayout = contentView.findViewById(R.id.startPickerLayout);
        endTimeView = contentView.findViewById(R.id.endTimeView);
        RelativeLayout endPickerLayout = contentView.findViewById(R.id.endPickerLayout);
        queryButton = contentView.findViewById(R.id.query);
        recyclerView12 = contentView.findViewById(R.id.rv);
        LinearLayout headerLayout = contentView.findViewById(R.id.header);
        pickerView = contentView.findViewById(R.id.picker);
        containerLayout = contentView.findViewById(R.id.container);
        ((LinearLayout) contentView.findViewById(2131362711)).setPadding(DeviceInfo2.dpToPx(6.0F), 0, DeviceInfo2.dpToPx(6.0F), 0);

        super.initViews(rootView);
    }

    @Override
    public final PagedListLoader createDataHolder() {
        // Every request built by this loader gets its parameters from fillParams, and after each
        // reply onResultHandled refreshes the list.
        return new PagedListLoader(this) {
            @Override
            public final void fillParams(RequestBuilder request, HashMap params) {
                // searchKeyword is read when each request is built, so a change made between pages
                // also applies to the next page.
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchKeyword);
                // The start and end texts are sent exactly as displayed in their views, in
                // whatever form the date pickers wrote them.
                ParamUtils.putText(startTimeView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
                ParamUtils.putText(endTimeView, params, CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onParamsAdded(String url, RequestBuilder params) {
                // The request URL is shown to the user as a message.
                showMessage(url);
            }

            @Override
            public final void onResultHandled(RequestBuilder params, boolean shouldRefresh) {
                adapter.notifyDataSetChanged();
                // loadMoreComplete ends the current load-more cycle so the adapter can ask for
                // another page.
                adapter.loadMoreComplete();
                if(shouldRefresh) {
                    // When the loader reports shouldRefresh, load-more is switched off on the
                    // adapter.
                    adapter.setEnableLoadMore(false);
                }
            }
        };
    }

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.report_submit_hint);
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_base_page, null);
    }

    @Override
    public final RecyclerView createRecyclerView() {
        // Returns the view bound in initViews, so the result is null if this is called earlier.
        return recyclerView12;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final Type type() {
        // A TypeToken subclass is needed because a plain Class cannot carry the generic argument
        // SettlementOnlyEntity.
        return new SettlementListTypeToken().getType();
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final com.chad.library.adapter.base.listener.OnItemClickListener createItemClickListener() {
        return null;
    }

    @Override
    public final void onPostCreateView(View rootView) {
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset and then notify clear the shown rows before send(true) fetches the first
                // page with the current keyword and dates.
                dataHolder.reset();
                adapter.notifyDataSetChanged();
                dataHolder.send(true);
            }
        });

        pickerView.setVisibility(View.VISIBLE);
        pickerView.setHint(R.string.common_inputClient);

        // The full client list is requested when the view is created, and the reply goes to
        // SettlementClientCallback together with this page.
        RequestMaster.getAllClients(new SettlementClientCallback(this, null));

        pickerView.setOnClickListener(new ClientChooserClickListener(this));

        final SimpleDateFormat df = DateUtils.fullFormat;
        // 开始时间默认为上个月
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Because of clear followed by setTimeInMillis, the calendar starts from the current
        // moment; its hour is then replaced by the user's timeHour when a user is logged in.
        calendar.setTimeInMillis(System.currentTimeMillis());
        UserEntity userEntity = UserSession.getCurrentUser();
        if (userEntity != null) {
            calendar.set(Calendar.HOUR_OF_DAY, userEntity.timeHour);
        }
        // Relies on Calendar leniency: in January the month becomes -1, which resolves to December
        // of the previous year. Example: 15 March at 10:42 with timeHour 8 gives 15 February at
        // 08:00, seconds unchanged; 31 March rolls past February into early March.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.MINUTE, 0);

        long fromTime = calendar.getTimeInMillis();
        long toTime = DateUtils.getTodayStart(true);

        startTimeView.setHint(R.string.report_startDate);
        endTimeView.setHint(R.string.common_endDate);

        // Both pickers use YEAR_MONTH, with fromTime and toTime passed as the starting values for
        // their views.
        DateUtils.showDatePickerWithType(fromTime, startTimeView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH);
        DateUtils.showDatePickerWithType(toTime, endTimeView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH);

        // The loader is set through a static method, so it applies to every NineGridView,
        // including the detail grids built later in bindFooter.
        NineGridView.setImageLoader(new ImageLoader());
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }
}
