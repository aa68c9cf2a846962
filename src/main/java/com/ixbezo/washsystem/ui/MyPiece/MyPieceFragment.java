/*
 * Shows piece counts under a four-tab segment control. Tabs 0 and 2 show the piece list or its
 * grouped form, both loaded by pieceLoader, while tabs 1 and 3 load a date-based detail list
 * through detailLoader. selectedIndex holds the current tab and decides which loader a query
 * refreshes and whether the filter row or the confirm button shows. onPostCreateView relies on the
 * views found in initViews. Tapping the user name requests the list of users to pick from.
 */
package com.ixbezo.washsystem.ui.MyPiece;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.callback.ListCallback;
import app.loadmore.HeaderedListHelper;
import app.loadmore.ListHelper;
import com.google.gson.reflect.TypeToken;
import app.request.HttpRequest;
import com.ixbezo.washsystem.ui.craftover.clickcomponent.Clickable;
import com.ixbezo.washsystem.ui.craftover.clickcomponent.SingleClickControl;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MyPieceAdapter;
import com.ixbezo.washsystem.adapter.MyPieceGroupAdapter;
import com.ixbezo.washsystem.entity.MyPieceManager;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.Velnedor.fragment.ResponseHandler;
import com.ixbezo.washsystem.ui.craftover.adapter.NewEmpSubmitByDateListAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

//我的片数主界面
public class MyPieceFragment extends BaseDataFragment {
    /**
     * Id of the user chosen in the picker; an empty string means no user is chosen, which is also
     * what UserPickClickListener sets when nothing is selected.
     */
    public String selectedUserId = "";
    public LinearLayout actionLayout;
    public EditText workNoEdit;
    public EditText clientEdit;
    public TextView userNameText;
    public CellTitleBar titleBar;
    public TextView startDateText;
    public TextView endDateText;
    public SegmentControl segmentControl;
    public FrameLayout contentFrame;
    public RecyclerView recyclerView;
    public ListHelper pieceLoader;
    public HeaderedListHelper detailLoader;
    public MyPieceAdapter pieceAdapter;
    public MyPieceGroupAdapter groupAdapter;
    public SingleClickControl selectionModel;
    public Button confirmButton;
    public NewEmpSubmitByDateListAdapter dateAdapter;

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_my_piece, container, false);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void initViews(View parent) {
        LinearLayout rootLayout = parent.findViewById(2131362633);
        actionLayout = parent.findViewById(R.id.ll_action);
        titleBar = parent.findViewById(R.id.ctb_my_piece);
        startDateText = parent.findViewById(R.id.tv_my_piece_date1);
        endDateText = parent.findViewById(R.id.tv_my_piece_date2);
        workNoEdit = parent.findViewById(R.id.et_my_piece_orderno);
        clientEdit = parent.findViewById(R.id.et_my_piece_client);
        userNameText = parent.findViewById(R.id.tv_my_piece_username);
        confirmButton = parent.findViewById(R.id.btn_my_piece_confirm);
        Button queryButton = parent.findViewById(R.id.btn_my_piece_query);
        contentFrame = parent.findViewById(R.id.fl_my_piece);
        RelativeLayout rl = parent.findViewById(R.id.rl);
        recyclerView = parent.findViewById(R.id.rv_my_piece);

        userNameText.setHint(R.string.y_select_one_person);
        segmentControl = parent.findViewById(R.id.sc_my_piece);
    }

    @Override
    public final void onPostCreateView(View parent){
        // The four labels map to indices 0 to 3, which switchMode and the visibility rules below
        // test.
        segmentControl.setText(getString(R.string.all_piece), getString(R.string.all_piece_detatil)
                , getString(R.string.sub_wash_detail), CipherUtil.decodeXorUtf8(
                new byte[]{}
        ));
        segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext())?16:14);

        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The tab is stored before switching because the query button later reuses
                // selectedIndex to reload the same mode.
                selectedIndex = index;

                // Tabs 1 and 3 hide the filter row and show the confirm button, and every other
                // tab does the reverse, so exactly one of the two is visible.
                actionLayout.setVisibility((selectedIndex == 1 || selectedIndex == 3)?View.GONE:View.VISIBLE);
                confirmButton.setVisibility((selectedIndex == 1 || selectedIndex == 3)?View.VISIBLE:View.GONE);
                switchMode(selectedIndex);
            }
        });

        long date1 = DateUtils.getTodayStart(true);
        long date2 = DateUtils.getNextDayStart();

        startDateText.setHint(R.string.select_start_date);
        endDateText.setHint(R.string.select_end_date);

        DateUtils.showDatePicker(date1, startDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(
                new byte[]{}
        ));
        DateUtils.showDatePicker(date2, endDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(
                new byte[]{}
        ));

        pieceAdapter = new MyPieceAdapter();
        groupAdapter = new MyPieceGroupAdapter();
        groupAdapter.presenter = new PieceGroupClickListener(this);
        pieceLoader = new ListHelper(contentFrame, new MyPieceCallback(this), pieceAdapter, recyclerView);
        // groupAdapter takes its rows from pieceLoader.toggledItems, so this must come after
        // pieceLoader is built; tabs 0 and 2 share one loader and differ only in the adapter set
        // on the RecyclerView.
        groupAdapter.setNewData(pieceLoader.toggledItems);
        pieceLoader.setup(getcontext());
        selectionModel = new SingleClickControl();
        dateAdapter = new NewEmpSubmitByDateListAdapter(false);
        Handler handler = new Handler();
        // pieceLoader and detailLoader share contentFrame and recyclerView; switchMode sets up or
        // refreshes only the loader for the current tab.
        detailLoader = new HeaderedListHelper(contentFrame, new DetailListCallback(this), dateAdapter, recyclerView);
        // onContentClick handles clicks on these three ids.
        setClickListeners(parent, new int[]{R.id.tv_my_piece_username, R.id.btn_my_piece_query, R.id.btn_my_piece_confirm});

        // The screen opens on tab 1, and the same visibility and switchMode steps the segment
        // listener runs on a tap are applied directly here.
        selectedIndex = 1;
        segmentControl.setSelectedIndex(selectedIndex);
        actionLayout.setVisibility((selectedIndex == 1 || selectedIndex == 3)?View.GONE:View.VISIBLE);
        confirmButton.setVisibility((selectedIndex == 1 || selectedIndex == 3)?View.VISIBLE:View.GONE);

        switchMode(selectedIndex);
    }

    @Override
    public final void onContentClick(View v){
        int id = v.getId();
        if (id == R.id.btn_my_piece_query) {
            switchMode(selectedIndex);
        } else if (id == R.id.tv_my_piece_username) {
            // Requests the list of users for the picker; ResponseHandler is given the type for a
            // list of MyPieceManager, and the request is bound to this fragment's lifecycle.
            String key = CipherUtil.decodeXorUtf8(new byte[]{});
            ResponseHandler handler = new ResponseHandler(this, new TypeToken<ArrayList<MyPieceManager>>() {
            }.getType(), 2);

            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            RequestHelper.execute(key, request, handler, null, true);
        } else if (id == R.id.btn_my_piece_confirm) {
            // Confirm calls the detail loader's callback directly with true; if the loader has no
            // callback, nothing happens.
            app.callback.ListCallback listener = detailLoader.callback;
            if (listener != null) {
                listener.onLoad(true, detailLoader);
            }
        }
    }

    /**
     * Clears the previous selection, then loads the given tab. Indices 1 and 3 set up and refresh
     * detailLoader; index 0 shows pieceAdapter, and any other index shows groupAdapter, before
     * pieceLoader refreshes.
     */
    public final void switchMode(int index) {

        // Each item is unmarked before the list is cleared, so the item objects no longer report a
        // click after the switch.
        ArrayList<Clickable> selectedItems = selectionModel.allList;
        if (!StringUtils.isListEmpty(selectedItems)) {
            for (Clickable item : selectedItems) {
                item.setHasClick(false);
            }
        }

        selectedItems = selectionModel.allList;
        if (!StringUtils.isListEmpty(selectedItems)) {
            selectedItems.clear();
        }

        if (index == 1 || index == 3) {
            detailLoader.setup(hostActivity, false);
            detailLoader.refresh();
        } else {
            // After the adapter swap, notifyDataSetChanged redraws the rows it already holds until
            // pieceLoader.refresh reloads.
            recyclerView.setAdapter(index == 0 ? pieceAdapter : groupAdapter);
            recyclerView.getAdapter().notifyDataSetChanged();
            pieceLoader.refresh();
        }
    }

    /**
     * Current segment index from 0 to 3; it starts at DEFAULT_INDEX, but onPostCreateView sets it
     * to 1.
     */
    public int selectedIndex = DEFAULT_INDEX;
    public static final int DEFAULT_INDEX = 0;
}
