/*
 * Loads the list of items sent on one day for a chosen date, hour and one of four segments, and
 * reloads it whenever any of these inputs changes. onBeforeInit finds the views and fills the hour
 * from the current user. It then wires the date picker, the previous/next day controls and the
 * segment control, and builds a MultiItemListHelper whose attach callback checks the hour and
 * sends the request. EveryDaySentLoadCallback reads dateText and segmentIndex from this fragment
 * when it builds the request parameters, so both must hold the wanted values before each refresh.
 * A date change, a segment click or a StoreRefresh event each ends in listLoader.refresh().
 */
package com.ixbezo.washsystem.ui.EveryDaySent;

import app.core.AppUpdater;

import app.loadmore.ListAttachCallback;
import app.loadmore.MultiItemListHelper;

import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import app.date.DateFormatType;

import app.crypto.CipherUtil;

import app.dialog.ActionHandler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.EveryDaySentManageAdapter;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.everydaysend.EveryDaySendItem;
import com.ixbezo.washsystem.view.CellTitleBar;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Route(path = "/home/boss/everydaysent")
public class EveryDaySentFragment extends BSArouterFragment
{
    public TextView dateText;
    public RecyclerView recyclerView;
    public CellTitleBar titleBar;
    public EditText hourEdit;

    public EveryDaySentManageAdapter adapter;
    /**
     * Paging helper; its attach callback runs on each refresh and is the only place the request is
     * built and the hour is checked.
     */
    public MultiItemListHelper listLoader;

    public final DateFormatType dateFormat = DateFormatType.YEAR_MONTH_DAY;
    public SegmentControl segmentControl;
    public LinearLayout tipLayout;
    public FrameLayout loadMoreContainer;

    /**
     * Index of the segment clicked among the four labelled segments. EveryDaySentLoadCallback
     * splits it into two request flags, and the header row uses it for its third column title.
     */
    public int segmentIndex =0;

    @Override
    public final String getExtraValue()
    {
        return null;
    }

    @Override
    public final boolean isDeliveryManage()
    {
        return true;
    }

    @Override
    public final CellTitleBar getTitleBar()
    {
        return titleBar;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.main, null);
    }

    @Override
    public final void onBeforeInit()
    {
        LinearLayout timeHourLayout = rootView.findViewById(R.id.every_day_tip_layout);
        titleBar = rootView.findViewById(R.id.cell_title);
        RelativeLayout searchLayout = rootView.findViewById(R.id.search_layout);
        dateText = rootView.findViewById(R.id.date_text);
        hourEdit = rootView.findViewById(R.id.hour_text);

        LinearLayout directionLayout = rootView.findViewById(R.id.every_day_search_direction_tip_layout);
        loadMoreContainer = rootView.findViewById(R.id.content_body);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        RecyclerView detailRecyclerView = rootView.findViewById(R.id.content_detail_list);
        segmentControl = rootView.findViewById(R.id.segment_control);
        tipLayout = rootView.findViewById(R.id.content_input);

        segmentControl.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);

        // The hour field starts from the signed-in user's timeHour; with no user it keeps whatever
        // the layout gives it.
        UserEntity user = UserSession.getCurrentUser();
        if (user != null)
        {
            hourEdit.setText(String.valueOf(user.timeHour));
        }

        // The picker opens on the start of yesterday; picking a date rewrites dateText in
        // dateFormat and reloads the list.
        long defaultDate = DateUtils.getYesterdayStart();
        dateText.setHint(R.string.everyday_start_date_tip);
        DateUtils.showDatePickerWithListener(
                defaultDate,
                dateText,
                getParentFragmentManager(),
                CipherUtil.decodeXorUtf8(new byte[]{}),
                dateFormat,
                millis ->
                {
                    dateText.setText(DateUtils.formatDate(millis, dateFormat));
                    listLoader.refresh();
                });

        // Both ids are handled in onClick: btn_one_day_ago moves the date back one day, and the
        // direction tip layout moves it forward one day.
        setClickListeners(rootView, new int[]{R.id.every_day_search_direction_tip_layout, R.id.btn_one_day_ago});

        adapter = new EveryDaySentManageAdapter();

        listLoader = new MultiItemListHelper<>(
                loadMoreContainer,
                new ListAttachCallback()
                {
                    @Override
                    public void attach(MultiItemListHelper l)
                    {
                        String dateStr = dateText.getText().toString().trim();
                        String hourStr = ActionHandler.getTrimmedText(hourEdit);
                        // An empty hour, or one outside 0 to 23, shows the field's hint as the
                        // message and returns without a request. For example, "7" passes and "24"
                        // stops at the range check.
                        if (TextUtils.isEmpty(hourStr))
                        {
                            showMessage(hourEdit.getHint().toString().trim());
                            return;
                        }
                        int hour = Integer.parseInt(hourStr);
                        if (hour < 0 || hour > 23)
                        {
                            showMessage(hourEdit.getHint().toString().trim());
                            return;
                        }
                        // Gson needs a TypeToken subclass to keep the generic
                        // ArrayList<EveryDaySendItem> type when it parses the response.
                        Type responseType = new TypeToken<ArrayList<EveryDaySendItem>>()
                        {}.getType();
                        String url = CipherUtil.decodeXorUtf8(new byte[]{} );
                        // The hour text is handed to the callback as its type argument; the date
                        // and segment are read from this fragment while parameters are filled.
                        requestTypedObjectNoCache(true, responseType, url,
                                new EveryDaySentLoadCallback(EveryDaySentFragment.this, l, hourStr));
                    }
                },
                adapter, recyclerView
        );

        segmentControl.setText(
                CipherUtil.decodeXorUtf8(new byte[]{} ),
                CipherUtil.decodeXorUtf8(new byte[]{} ),
                CipherUtil.decodeXorUtf8(new byte[]{} ),
                CipherUtil.decodeXorUtf8(new byte[]{})
        );
        // Segment text size is 16 when DeviceInfo2.endsWithLanguage returns true for the app
        // context, otherwise 14.
        int textSize = DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16:14;
        segmentControl.setTextSize(textSize);
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener()
        {
            @Override
            public void onSegmentControlClick(int index)
            {
                // The index is stored before refresh because the callback reads segmentIndex when
                // it fills the request parameters.
                segmentIndex=index;
                listLoader.refresh();
            }
        });

        // The field and the control are both set to 1 so that the first request and the
        // highlighted segment agree. This runs before the loader is set up and first refreshed.
        segmentIndex=1;
        segmentControl.setSelectedIndex(1);
        listLoader.setup(getcontext());
        listLoader.refresh();
    }

    @Override
    public final void onPostCreateView(View rootView)
    {
    }

    @Override
    public final void onContentClick(View view)
    {

    }

    @Override
    public final void onClick(View view)
    {
        int id = view.getId();
        DateFormatType format = dateFormat;

        if (id == R.id.btn_one_day_ago)
        {
            String dateStr = dateText.getText().toString().trim();
            // 86,400,000 ms is 24 hours, so the parsed date moves back one day before it is
            // reformatted and the list reloads.
            long time = DateUtils.parseDate(dateStr, format) - 86400000L;
            dateText.setText(DateUtils.formatDate(time, format));
            listLoader.refresh();
        }
        else if (id == R.id.every_day_search_direction_tip_layout)
        {
            // Same 24-hour step, forward, driven by the direction tip layout.
            long time = DateUtils.parseDate(dateText.getText().toString().trim(), format) + 86400000L;
            dateText.setText(DateUtils.formatDate(time, format));
            listLoader.refresh();
        }
    }

    @Override
    @Subscribe
    public void onEvent(Object event)
    {
        // A StoreRefresh posted on the event bus reloads the list; any other event is ignored.
        if (event instanceof StoreRefresh)
        {
            listLoader.refresh();

        }
    }


    @Override
    public final boolean shouldAttachExtra()
    {
        return false;
    }
}
