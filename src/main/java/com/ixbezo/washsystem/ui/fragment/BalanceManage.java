/*
 * Shows a balance report as a three-column table and reloads it from a set of filter views.
 * onPostCreateView sets the hints, the two month date pickers, the client selector and the confirm
 * button. Confirm resets the ObjectLoader and sends a request whose parameters fillParams reads
 * from the search box, the month views and the client selected in the shared clients list.
 * Responses are parsed with the type from type() and drawn by the adapter from createAdapter,
 * which the loader redraws after each result. loadClients requests the client list, and
 * ClientSelectDialog gets that same list object through getSelectedClients.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.BalanceModel;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseRecyclerPage;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.request.ObjectLoader;
import app.request.RequestBuilder;
import text.TextAppender;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import header.HeaderInflater;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class BalanceManage extends BaseRecyclerPage
{
    /**
     * Filter views read by fillParams on every request; the two date views get their pickers in
     * onPostCreateView.
     */
    public TextView dateStartView, dateEndView, clientFilterView;
    public EditText searchInput;
    public Button confirmButton;
    public RecyclerView recyclerView10;
    public static final int INDEX_ZERO = 0;
    public LinearLayout layoutEmpty;
    /**
     * Created empty in onPostCreateView before the first loadClients call; while it is empty, a
     * click on the client filter reloads clients instead of opening the dialog.
     */
    public ArrayList<ClientModel> clients;

    /**
     * Request method name for the base page, decoded from bytes by CipherUtil.
     */
    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
        // The extra value is the page's title string; shouldAttachExtra returns true for it.
        return getString(R.string.title_balance_manage);
    }

    public CellTitleBar titleBar;

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void initViews(View contentView)
    {
        // Every field that later callbacks use (fillParams, onPostCreateView, createRecyclerView,
        // getTitleBar) is assigned here.
        titleBar = contentView.findViewById(R.id.titleBar);
        dateStartView = contentView.findViewById(R.id.input1);
        RelativeLayout layout1 = contentView.findViewById(R.id.content1);
        dateEndView = contentView.findViewById(R.id.input2);
        clientFilterView = contentView.findViewById(R.id.input3);
        RelativeLayout layout3 = contentView.findViewById(R.id.content3);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        recyclerView10 = contentView.findViewById(R.id.recyclerView10);
        LinearLayout layout5 = contentView.findViewById(R.id.content5);

        RelativeLayout layout2 = contentView.findViewById(R.id.content2);
        searchInput = contentView.findViewById(R.id.et_searchKeyWord);
        TextView tv1 = contentView.findViewById(R.id.tv1);
        TextView tv2 = contentView.findViewById(R.id.tv2);
        layoutEmpty = contentView.findViewById(R.id.layoutEmpty);
        // The base initViews is called only after every field above is assigned.
        super.initViews(rootView);
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated without a parent view group.
        return inflater.inflate(R.layout.fragment_balance_manage_v3, null);
    }

    @Override
    public final Type type() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which erasure
        // would otherwise lose, so Gson parses the response as a list result of BalanceModel.
        return new TypeToken<NewBaseSimpleListResult<BalanceModel>>() {
        }.getType();
    }

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList data) {

        // Table adapter over the page's data list; layoutEmpty is handed to it along with the
        // data.
        return new BaseRawObjectListAdapter<BalanceModel>(data, getcontext(), layoutEmpty) {
            @Override
            public final void convertItem(BalanceModel row, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                // Column1
                tv1.setText(row.getTv1Span());
                // Only the first three cells carry data: tv4 and tv5 are hidden and tv6 is left as
                // the base adapter set it.
                tv1.setGravity(Gravity.CENTER);

                // Column2
                tv2.setText(row.getTv2Span());

                // Column3
                tv3.setText(row.getTv3Span());
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv1.setPadding(0, 0, 0, 0);
                tv2.setPadding(0, 0, 0, 0);
                tv3.setPadding(0, 0, 0, 0);

                // The first cell is the only clickable part of a row; it gets a fresh holder bound
                // to this fragment together with the row.
                tv1.setOnClickListener(new TaskDiffClickListener(new BalanceRowHolder(BalanceManage.this), row));
                // The 3:1:1 proportions here match those in bindFooter, so data rows and footer
                // cells line up.
                applyWeights(new View[]{tv1, tv2, tv3}, new int[]{3, 1, 1});
            }

            // older-version hook, no counterpart in BaseRawObjectListAdapter
            public final void bindFooter(TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
                applyWeights(new View[]{tv1, tv2, tv3}, new int[]{3, 1, 1});
            }

            // older-version hook, no counterpart in BaseRawObjectListAdapter
            public final boolean isMultiLine() {
                return true;
            }

            @Override
            public final String[] getColumnTitles() {
                // Each of the three titles is assembled from string resources in its own
                // StringBuilder; the array order matches the cells filled in convertItem.
                String[] titles = new String[3];
                StringBuilder name = new StringBuilder();
                HeaderInflater.appendString(R.string.header_weight, name);
                ViewHelper.appendBytesAndResource(new byte[]{112}, name, R.string.header_client);
                titles[0] = TextAppender.appendDecodedAndBuild(new byte[]{}, name, R.string.label_name);

                StringBuilder line1 = new StringBuilder();
                HeaderInflater.appendString(R.string.report_section_credit_line, line1);
                titles[1] = TextAppender.appendDecodedAndBuild(new byte[]{}, line1, R.string.lbl_last_year_balance);

                StringBuilder line2 = new StringBuilder();
                HeaderInflater.appendString(R.string.lbl_current_site, line2);
                titles[2] = TextAppender.appendDecodedAndBuild(new byte[]{}, line2, R.string.lbl_current_period_new);
                return titles;
            }

            @Override
            public final void convert(BaseViewHolder helper, BalanceModel item) {
                super.convert(helper, item);
                // The value is used as the row container's minimum height: 30 dp converted to
                // pixels by DeviceInfo2, set after the base binding runs.
                int paddingDp = 30;
                int paddingPx = DeviceInfo2.dpToPx((float) paddingDp);
                LinearLayout l = helper.getView(R.id.llContainer);
                l.setMinimumHeight(paddingPx);

            }
        };
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        // With no item listener, the first-cell listener set in convertItem is the only row click.
        return null;
    }

    @Override
    public final RecyclerView createRecyclerView() {
        // Returns the view looked up in initViews.
        return recyclerView10;
    }

    /**
     * Content clicks need no handling on this page.
     */
    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final ObjectLoader createDataHolder() {
        // Request holder for the report; fillParams builds the query from whatever the filter
        // views hold at send time.
        return new ObjectLoader(BalanceManage.this) {
            @Override
            public final void fillParams(RequestBuilder loader, HashMap params) {
                String searchKey = CipherUtil.decodeXorUtf8(new byte[]{});
                // The search text goes into the parameters trimmed, under a decoded key.
                ViewHelper.putTrimmedText( searchInput, params,searchKey);
               ArrayList<ClientModel> chosenClients= StringUtils.filterSelected(clients);
                // Only the first selected client's Column1 is sent. With none selected, an empty
                // id is still put, so the key is present on every request.
                String chosenClientId = StringUtils.isListEmpty(chosenClients)?"":chosenClients.get(0).Column1;
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), chosenClientId);

                String monthStart =  CipherUtil.decodeXorUtf8(new byte[]{});
                // Both month bounds are copied into the parameters from the date views by
                // HeaderInflater.
                HeaderInflater.putDateText( dateStartView, params,monthStart);
                String monthEnd = CipherUtil.decodeXorUtf8(new byte[]{});
                HeaderInflater.putDateText( dateEndView, params,monthEnd);
            }

            @Override
            public final void onResultHandled(RequestBuilder loader, boolean success) {
                // The list is redrawn after every result, whether or not it succeeded.
                BalanceManage.this.adapter.notifyDataSetChanged();
            }

            @Override
            public final void onParamsAdded(String message, RequestBuilder loader)
            {
                // Messages from the loader are shown through the fragment.
                BalanceManage.this.showMessage(message);
            }
        };
    }

    @Override
    public final void onPostCreateView(View view) {
        // Starting timestamps for the two pickers: start of the current month and start of the
        // next day, as DateUtils computes them.
        long startTs = DateUtils.getMonthStart();
        long endTs = DateUtils.getNextDayStart();
        dateStartView.setHint(R.string.hint_start_month);
        dateEndView.setHint(R.string.hint_end_month);
        DateUtils.showDatePicker(startTs, dateStartView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endTs, dateEndView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    // The holder is reset and the list redrawn before send(true) starts a new
                    // request with the current filter values.
                    dataHolder.reset();
                    adapter.notifyDataSetChanged();
                    dataHolder.send(true);
                }
            });
        searchInput.setHint(R.string.hint_input_client);

        // The list must exist before loadClients and before the click handler below reads it.
        clients = new ArrayList<>();
        loadClients(null);
        clientFilterView.setVisibility(View.VISIBLE);
        clientFilterView.setHint(R.string.hint_select_client);
        clientFilterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // While clients is empty, a click only fetches clients, so the user has to
                    // click again to choose one.
                    if(StringUtils.isListEmpty(clients)) {
                        loadClients(null);
                    } else if (!StringUtils.isListEmpty(clients)){
                        // 弹出客户选择弹窗
                        new ClientSelectDialog(new ClientChooser() {
                            @Override
                            public final void syncClients(Runnable call) {
                                // When the dialog asks for a fresh list, its runnable is passed on
                                // to the callback as onFinish.
                                loadClients(call);
                            }
                            @Override
                            public final void onClientsChosen(String key, ArrayList chosen) {
                                // The label shows the first chosen client's name or is cleared;
                                // fillParams reads the selection from clients, not from this text.
                                if (StringUtils.isListEmpty(chosen)) {
                                    clientFilterView.setText("");
                                } else {
                                    ClientModel selected = (ClientModel) chosen.get(0);
                                    clientFilterView.setText(selected.ClientName);
                                }
                            }
                            @Override
                            public final ArrayList<ClientModel> getSelectedClients() {
                                // The dialog gets the fragment's own list object, not a copy.
                                return clients;
                            }
                        }, getResources().getString(2131951943)).show(getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
                    } else {
                        loadClients(null);
                    }
                }
            });
    }

    @Override
    public final boolean shouldAttachExtra() {return true;}

    public final void loadClients(final Runnable onFinish) {
        // Each call starts a new all-clients request; the callback gets this fragment and the
        // optional onFinish, which is null for the reloads in this class.
        RequestMaster.getAllClients(new BalanceClientCallback(BalanceManage.this,onFinish));
    }

}
