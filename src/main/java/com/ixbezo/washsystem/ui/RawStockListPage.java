/*
 * Lists raw stock rows (name and quantity) loaded through the base list page with the
 * "GetRawStockList" method, filtered by a start date, an end date and one chosen client. initData
 * finds the views, runs the base setup, builds both date pickers and the client dialog, hides the
 * unused query controls, and then starts the first load. Each time a request is built,
 * setRequestMap reads the current picker and dialog selections, so those objects must exist before
 * any load. Loaded rows go to a searchable two-column adapter with a header row, and text typed
 * into craftEdit filters it. The client list is fetched during setup, and again when the client
 * field is tapped while the list is still empty.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseEntity;
import com.ixbezo.washsystem.entity.ClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import selection.SelectableItem2;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.model.ListItem2;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingListPage;
import com.ixbezo.washsystem.util.ColorRes;
import com.ixbezo.washsystem.util.DateCancelListener;
import com.ixbezo.washsystem.util.DateConfirmListener;
import com.ixbezo.washsystem.util.DatePicker;
import app.util3.DrawableUtils;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class RawStockListPage extends BaseLoadingListPage<RawStockListPage.RawStockEntity> {
    LinearLayout rootLayout;
    CellTitleBar titleBar;
    LinearLayout controlLayout;
    RelativeLayout startDateLayout;
    TextView startDateView;
    RelativeLayout endDateLayout;
    TextView endDateView;
    LinearLayout queryLayout;
    EditText queryEdit;
    RelativeLayout employeeLayout;
    TextView employeeView;
    LinearLayout timeLayout;
    Button queryButton;
    RecyclerView listView;
    EditText conditionEdit;
    EditText craftEdit;
    TextView totalView;

    DatePicker startPicker;
    DatePicker endPicker;
    boolean isFirstLoad = true;
    /**
     * Passed as the second argument to both DatePicker constructors in initDatePickers.
     */
    boolean isSelectMode = false;
    /**
     * Shared backing list for the client dialog's adapter. loadClients appends server results to
     * it without clearing it, and the employeeView click handler uses its emptiness to choose
     * between showing the dialog and fetching.
     */
    ArrayList<ClientModel> clientEntities = new ArrayList<>();
    /**
     * Its selectedItems supplies the client filter for every request, and only the first entry is
     * read.
     */
    ChooseDialog clientPicker;

    /**
     * One stock row parsed from the response described by type(). The select field stores the
     * selection flag that SelectableItem2 requires.
     */
    public class RawStockEntity extends BaseEntity implements SelectableItem2 {
        public String RawGuid;
        public String RawName;
        public double Quantity;

        @Override
        public String getString() {
            return StringUtils.join(RawName, Quantity);
        }

        @Override
        public boolean isSelected() {
            return select;
        }

        public boolean select;
        @Override
        public void setSelected(boolean isSelect) {
            select = isSelect;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type
     * BaseSimpleListResult<RawStockEntity> available at runtime for parsing, which a plain class
     * literal would lose to erasure.
     */
    @Override
    public Type type() {
        return new TypeToken<BaseSimpleListResult<RawStockEntity>>() {
        }.getType();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public RecyclerView getRcv() {
        return listView;
    }

    @Override
    public RawGenericPageTotalQueryer<RawStockEntity> getRequest() {
        // Builds the query object whose callbacks fill the request parameters and react to
        // results. list and adapter here are fields of the base page.
        return new RawGenericPageTotalQueryer<RawStockEntity>(this) {
            @Override
            public void setRequestMap(RawGenericPageTotalQueryer listDecorationProvider, Map<String, Object> paramsMap) {
                // Dates are read from the pickers at request time, so every load or reload sends
                // whatever is selected at that moment.
                paramsMap.put("sStartDate", startPicker.getSelectedDate());
                paramsMap.put("EndDate", endPicker.getSelectedDate());
                ArrayList<ClientModel> selected = clientPicker.selectedItems;
                // With no selection, both client parameters are sent as empty strings. Otherwise
                // only the first selected client is used, which matches the dialog's single-select
                // setting.
                ClientModel clientLastSelected = StringUtils.isEmpty(selected) ? null : selected.get(0);
                paramsMap.put("sClientName", clientLastSelected != null ? clientLastSelected.ClientName : "");
                // The client id is taken from the model's Column1 field.
                paramsMap.put("sClientGuid", clientLastSelected != null ? clientLastSelected.Column1 : "");
            }

            @Override
            public void onError(String message, RawGenericPageTotalQueryer listDecorationProvider) {
                showMessage(message);
            }

            @Override
            public void onSuccess(RawGenericPageTotalQueryer listDecorationProvider, boolean isLastPage) {
                // Refreshes the rows and shows the loaded row count as the title bar's right text,
                // for example "37" after 37 rows. It then ends the load-more indicator and turns
                // load-more off once the last page arrives.
                adapter.notifyDataSetChanged();
                titleBar.setRightText("" + list.size());
                adapter.loadMoreComplete();
                if (isLastPage) {
                    adapter.setEnableLoadMore(false);
                }
            }
        };
    }

    /**
     * 创建一个适配器，用于和Recyclerview绑定
     * 在这里处理数据绑定到页面时候的每一条数据的排列显示方式
     */
    @Override
    public BaseQuickAdapter<RawStockEntity, BaseViewHolder> getAdapter(final ArrayList<RawStockEntity> data) {
        BaseSearchableRawObjectListAdapterExt searchAdapter = new BaseSearchableRawObjectListAdapterExt<RawStockEntity>(data) {
            @Override
            public void bindText(int helperPosition, RawStockEntity object, TextView tv1, BaseViewHolder helper) {
                // Each row layout has six columns, but only the first two carry data here: name in
                // col1 and quantity in col2.
                TextView tv2 = helper.getView(R.id.col2), tv3 = helper.getView(R.id.col3), tv4 = helper.getView(R.id.col4), tv5 = helper.getView(R.id.col5), tv6 = helper.getView(R.id.col6);
                tv2.setVisibility(View.VISIBLE);
                tv1.setText(helperPosition + 1 + ".  " + object.getString());
                tv1.setText(object.RawName);
                tv2.setText("" + object.Quantity);
                // The absence of a background serves as a first-bind marker, so text size,
                // backgrounds, right-aligned quantity and hiding of columns 3 to 6 are applied
                // once per view. Recycled views keep these settings when they are rebound.
                if (tv1.getBackground() == null) {
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

                    tv1.setBackground(DrawableUtils.createDefaultDrawable());
                    tv2.setBackground(DrawableUtils.createDefaultDrawable());
                    tv2.setGravity(Gravity.RIGHT);
                    tv3.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv6.setVisibility(View.GONE);
                }
            }

            public boolean isShowLine() {
                return false;
            }

            public boolean isShowOneItem() {
                return false;
            }
        };
        // The header uses the item_cash layout, whose ids are tv1 to tv6 rather than col1 to col6.
        // Only the name and quantity headings stay visible, so they line up with the two visible
        // row columns.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_cash, null);
        TextView tv1 = headerView.findViewById(R.id.tv1);
        TextView tv2 = headerView.findViewById(R.id.tv2);
        TextView tv3 = headerView.findViewById(R.id.tv3);
        TextView tv4 = headerView.findViewById(R.id.tv4);
        TextView tv5 = headerView.findViewById(R.id.tv5);
        TextView tv6 = headerView.findViewById(R.id.tv6);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
        tv1.setText(R.string.name2);
        tv2.setText(R.string.quantity);
        if (tv1.getBackground() == null) {
            tv1.setBackground(DrawableUtils.createDefaultDrawable());
            tv2.setBackground(DrawableUtils.createDefaultDrawable());
        }
        searchAdapter.addHeaderView(headerView);
        // Text typed into craftEdit filters the loaded rows through the adapter. initData later
        // gives this field a quick-search hint.
        searchAdapter.bindSearchEdittext(craftEdit);
        return searchAdapter;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public String method() {
        return "GetRawStockList";
    }

    @Override
    public String getPageName() {
        return getString(R.string.chemicalquery);
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.pg_weight_query;
    }

    @Override
    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClick() {
        return null;
    }

    @Override
    public boolean isPagize() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are looked up before super.initData(), so these fields are already set if the base
        // setup calls the overrides that return them, such as getRcv().
        titleBar = this.findViewById(R.id.ctb);
        startDateView = this.findViewById(R.id.tv_date_start);
        startDateLayout = this.findViewById(R.id.rl_start);
        endDateView = this.findViewById(R.id.tv_date_end);
        endDateLayout = this.findViewById(R.id.rl_end);
        queryEdit = this.findViewById(R.id.et_query);
        employeeView = this.findViewById(R.id.tv_employee);
        employeeLayout = this.findViewById(R.id.rl_employee);
        queryButton = this.findViewById(R.id.btn_query);
        conditionEdit = this.findViewById(R.id.etCondition);
        craftEdit = this.findViewById(R.id.et_craft);
        listView = this.findViewById(R.id.lv_order);
        totalView = this.findViewById(R.id.tv_total);
        rootLayout = this.findViewById(R.id.llRoot);
        controlLayout = findViewById(R.id.llControl);
        queryLayout = findViewById(R.id.llQuery);
        timeLayout = findViewById(R.id.llTime);

        setOnclick(R.id.btn_query);
        // Runs the base setup after the fields above are set, so overrides such as getRcv() and
        // getReturnFlagPosition() return real views.
        super.initData(savedInstanceState);

        // The pickers and the client dialog have to exist before the load below, because
        // setRequestMap reads startPicker, endPicker and clientPicker.selectedItems.
        initDatePickers(isSelectMode);
        setupClientPicker();

        titleBar.setRightText("");
        queryEdit.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        queryLayout.setVisibility(View.GONE);

        // Resets the request and loads straight away, so the list appears on entry with the
        // pickers' starting dates and no client filter.
        request.reset();
        request.loadData(true);
        totalView.setVisibility(View.GONE);

        craftEdit.setHint(R.string.quick_search);
    }

    /**
     * Wires the client field, builds a single-select, full-screen dialog anchored at the bottom
     * over clientEntities, and starts a fetch so the clients are usually ready by the first tap.
     */
    private void setupClientPicker() {
        employeeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after clients have arrived. Before that, a tap only starts
                // another fetch, and a further tap is needed once it completes.
                if (!StringUtils.isEmpty(clientEntities)) {
                    clientPicker.show(RawStockListPage.this);
                } else {
                    loadClients();
                }
            }
        });

        clientPicker = new ChooseDialog<>(this, new ChooseDialog.ChooseProvider<ClientModel>() {

            @Override
            public BaseSearchableRawObjectListAdapterExt createAdapter() {
                // The adapter is bound directly to clientEntities, so calling refresh after
                // loadClients appends entries makes the new clients visible.
                return new BaseSearchableRawObjectListAdapterExt<ClientModel>(clientEntities) {
                    @Override
                    public void bindText(int helperPosition, ClientModel object, TextView tv1, BaseViewHolder helper) {
                        tv1.setText(object.getString());
                        // A selected client is drawn with the selected background state, the
                        // selected text colour and bold text. Every other client uses the normal
                        // colour and regular weight.
                        tv1.setSelected(object.isSelected());
                        tv1.setBackgroundResource(R.drawable.slt_home_tab_top);
                        tv1.setTextColor(object.isSelected() ? ColorRes.selectedTextColor : ColorRes.normalTextColor);
                        tv1.setTextSize(17);
                        tv1.getPaint().setFakeBoldText(object.isSelected());
                    }

                    public boolean isShowOneItem() {
                        return true;
                    }
                };
            }

            @Override
            public String getTitle() {
                return getResources().getString(R.string.chooseclient1);
            }

            @Override
            public void onConfirm() {
            }

            // An empty selection clears the shown name and closes any open menu; otherwise the
            // first item's ClientName is shown. Requests read clientPicker.selectedItems, not this
            // text.
            @Override
            public void applySelection(ArrayList selectedList) {
                if (StringUtils.isEmpty(selectedList)) {
                    dismissMenu();
                    employeeView.setText("");
                } else {
                    ClientModel selected = (ClientModel) selectedList.get(0);
                    employeeView.setText(selected.ClientName);
                }
            }

            @Override
            public void onItemSelected(SelectableItem2 rawEntity) {

            }

            // Only one client can be chosen, and choosing one closes the dialog.
            public boolean isMultiSelect() {
                return false;
            }

            public boolean isCloseOnSelect() {
                return true;
            }

            public boolean isSearchable() {
                return false;
            }

            public boolean isCancelable() {
                return true;
            }

            public boolean isShowDivider() {
                return false;
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                // Clients are laid out three per row.
                return new GridLayoutManager(RawStockListPage.this, 3);
            }

            public void onShow() {

            }

            public void onDismiss() {
            }
        });
        DialogBuilder.DialogParams clientPickerParams = new DialogBuilder.DialogParams();
        clientPickerParams.gravity = Gravity.BOTTOM;
        clientPickerParams.makeFullScreen();
        clientPicker.setParams(clientPickerParams);
        loadClients();
    }

    /**
     * Both pickers start in mode 0 at the current year and show their choice in their target text
     * views. Confirm and cancel only call dismissMenu, so choosing a date does not reload the list
     * by itself.
     */
    private void initDatePickers(boolean isSelectMode2) {
        // The third argument is true for the start picker and false for the end picker, and
        // otherwise the two are set up the same way.
        startPicker = new DatePicker(this, isSelectMode2, true);
        startPicker.setMode(0);
        startPicker.setTargetView(startDateView);
        startPicker.setTitle(getResources().getString(R.string.complete_select_start_time));
        startPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        startPicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        startPicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                return true;
            }
        });

        // Both the start date text and its enclosing layout open the start picker, and each first
        // closes any open menu.
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenu();
                startPicker.show();
            }
        });

        endPicker = new DatePicker(this, isSelectMode2, false);
        endPicker.setMode(0);
        endPicker.setTargetView(endDateView);
        endPicker.setTitle(getResources().getString(R.string.complete_select_start_time));
        endPicker.setYear(Calendar.getInstance().get(Calendar.YEAR));
        endPicker.setOnCancelListener(new DateCancelListener() {
            @Override
            public void onCancel() {
                dismissMenu();
            }
        });
        endPicker.setOnConfirmListener(new DateConfirmListener() {
            @Override
            public boolean onConfirm() {
                dismissMenu();
                return true;
            }
        });

        startDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenu();
                startPicker.show();
            }
        });

        endDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenu();
                endPicker.show();
            }
        });
    }

    /**
     * On status 1, appends every client from the response to clientEntities and refreshes the
     * dialog. Any other status shows the server's message, and a transport error shows the
     * exception wrapped in a Throwable as text.
     */
    private void loadClients() {
        ApiClient.queryAllClients(new ResponseCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onResponse(AllClientEntity response) {
                if (response.result.status == 1) {
                    ArrayList<ClientModel> fromServer = response.data.clientList;
                    clientEntities.addAll(fromServer);
                    clientPicker.refresh();
                } else {
                    showMessage(response.result.message);
                }
            }

            @Override
            public void onError(Exception error) {
                showMessage(new Throwable(error).toString());
            }
        });
    }

    /**
     * Restarts the query from the beginning with the current dates and client filter, in the same
     * way as the first load in initData.
     */
    public void onClick() {
        request.reset();
        request.loadData(true);
    }
}
