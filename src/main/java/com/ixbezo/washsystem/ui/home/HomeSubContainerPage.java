/*
 * Activity reached through ARouter at "/home/sub/" that shows one detail list for a home-screen
 * entry. It needs extrasString filled before bindViews runs. bindViews parses that JSON, shows its
 * text1 and text2 as a header, then switches on its "url" value to pick one of eight endpoints,
 * each with its own response type. Each endpoint's callback builds a matching adapter for the
 * shared RecyclerView when the result succeeds, and shows the server message when it fails. The
 * parsed extras, the adapter field and subTitle are shared between bindViews and those later
 * callbacks; the GetHome2_over callback reads qty from extras after bindViews has returned.
 */
package com.ixbezo.washsystem.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHome1Data;
import com.ixbezo.washsystem.entity.newhome.NewHomeFull;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The route path is the only way this class names itself to ARouter. Callers must pass the page
 * arguments as a JSON string under the extrasString key, which the generated injector copies into
 * the field below.
 */
@Route(path = "/home/sub/")
public class HomeSubContainerPage extends ArouterActivity {

    /**
     * Answers false for every instance of this page, whatever the extras say.
     */
    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Raw JSON page arguments. This class reads the keys text1, text2, url, detail_id, dataType
     * and qty from it. It stays null when the caller sent nothing, and bindViews then stops right
     * after binding the views.
     */
    @Autowired
    public String extrasString;
    /**
     * Parsed form of extrasString, assigned in bindViews. It has to stay assigned after bindViews
     * returns, because the GetHome2_over result callback reads qty from it later.
     */
    public JSONObject extras;

    private CellTitleBar ctb;
    /**
     * Given a vertical LinearLayoutManager only after a non-empty url is found; each successful
     * endpoint result replaces its adapter.
     */
    private RecyclerView rcv;


    private TextView tvHeader;
    /**
     * Header strip above the list; it gets the default table background once extras parse to a
     * non-null object.
     */
    private LinearLayout llTop;

    /**
     * Hands the base activity the title bar bound from R.id.ctb, so it is null until bindViews has
     * run.
     */
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public int setRootView() {
        // The layout must contain the ids ctb, rcv, llTop, title and subTitle, since bindViews
        // looks each one up and uses it without a null check.
        return R.layout.pg_newhome_subcontainer;
    }

    @Override
    public String getPageName() {
        // Uses the app name string resource as the page name, so every instance reports the same
        // name.
        return getString(R.string.app_name);
    }

    /**
     * Holds whichever adapter the last successful result built; a failed result leaves it and the
     * list unchanged.
     */
    private BaseQuickAdapter adapter;

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // Views are bound before extras are parsed, so title, subTitle and llTop exist even when
        // the page has no arguments.
        ctb = findViewById(R.id.ctb);
        rcv = findViewById(R.id.rcv);
        llTop = findViewById(R.id.llTop);

        title = findViewById(R.id.title);
        subTitle = findViewById(R.id.subTitle);


        // fastjson's parseObject gives null for null input, which is why the null check below
        // guards the rest of the method.
        extras = JSON.parseObject(extrasString);
        if (extras == null) {
            // With no parsed extras, the header text keeps whatever the layout defines and no data
            // is requested.
            return;
        }
        String text1 = extras.getString("text1");
        String text2 = extras.getString("text2");
        title.setText(text1);
        subTitle.setText(text2);
        // TextUtils.isEmpty treats null as empty, so a missing text1 or text2 key hides that line.
        // For example, text1 "A" with no text2 shows only the title.
        title.setVisibility(TextUtils.isEmpty(text1) ? View.GONE : View.VISIBLE);
        subTitle.setVisibility(TextUtils.isEmpty(text2) ? View.GONE : View.VISIBLE);

        llTop.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());

        // "url" names the endpoint to load and decides how its rows are laid out
        String url = extras.getString("url");
        // The GetHome1 callback captures dataType, so Java requires it to be assigned exactly once
        // before capture; only that case assigns it.
        int dataType;
        // Only GetHome4_output uses detail_id, sending it as the CraftID request parameter.
        String detail_id = extras.getString("detail_id");
        if (TextUtils.isEmpty(url)) {
            // An empty or missing url leaves the list without a layout manager or adapter.
            return;
        }
        // Set before the switch so every branch's adapter lands on a list that can lay out rows; a
        // url matching no case still gets the manager but no data.
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // String switch on the endpoint name. A url matching no case requests nothing and leaves
        // the list blank.
        switch (url) {
            case "GetHome1":
                // fastjson's getIntValue returns 0 for a missing key, and 0 falls through to the
                // ps list below.
                dataType = extras.getIntValue("dataType");
                // The TypeToken tells the loader the response shape: a wrapper with a result
                // status and a data field of NewHome1Data.
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<NewHome1Data>>(){}.getType(), "GetHome1", new OnObjectCome<BaseObjectDataResult<NewHome1Data>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {

                    }

                    @Override
                    public void onResult(BaseObjectDataResult<NewHome1Data> list) {
                        // Only a successful result reaches the list; list.data is read without a
                        // null check.
                        if (list.result.isSuccess()) {
                            NewHome1Data data = list.data;
                            // dataType picks one of NewHome1Data's four lists: 1 gives nr, 2 gives
                            // ns, 3 gives pr, and any other value gives ps. For example, 2 selects
                            // ns, and 0 or 7 both select ps.
                            ArrayList<NewHomeFull> dnts =
                                    dataType == 1 ? data.nr :
                                            dataType == 2 ? data.ns :
                                                    dataType == 3 ? data.pr :
                                                            data.ps;
                            // Rows are plain NewHomeFull items on a single layout. The views are
                            // looked up by id on every bind, so recycled rows are refilled each
                            // time.
                            adapter = new BaseQuickAdapter<NewHomeFull, BaseViewHolder>(R.layout.item_cash_super_simply_min30, dnts) {
                                @Override
                                public void convert(@NonNull BaseViewHolder helper, NewHomeFull item) {
                                    LinearLayout llTopHeader = helper.getView(R.id.llTopHeader);
                                    TextView tv1 = helper.getView(R.id.tv1);
                                    TextView tv2 = helper.getView(R.id.tv2);
                                    TextView tv3 = helper.getView(R.id.tv3);
                                    TextView tv4 = helper.getView(R.id.tv4);
                                    TextView tv5 = helper.getView(R.id.tv5);
                                    TextView tv6 = helper.getView(R.id.tv6);

                                    // Only tv1 (name) and tv2 (quantity) get text here; tv3 and
                                    // tv4 keep whatever the layout or a previous bind left.
                                    tv1.setText(item.name);
                                    tv2.setText(item.getQtyString());
                                    // The number array lines up one-to-one with the view array, so
                                    // the four views take the entries 1, 1, 0 and 0 in that order.
                                    ViewUtil.tablizeViews(
                                            new View[]{tv1, tv2, tv3, tv4},
                                            new int[]{1, 1, 0, 0}, R.color.se_bai, R.color.bg_cash, 14, false);
                                }
                            };
                            rcv.setAdapter(adapter);
                        } else {
                            // On failure nothing is added to the list, and a message is shown only
                            // when the server sent non-empty text.
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
            case "GetHome2_over":
                // The response data is a flat list of NewHomeOver groups, not a single object.
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<NewHomeOver>>>(){}.getType(), "GetHome2_over", new OnObjectCome<BaseObjectDataResult<ArrayList<NewHomeOver>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {

                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<NewHomeOver>> list) {
                        if (list.result.isSuccess()) {
                            // The count in the label comes from the page arguments, not from the
                            // response.
                            String qty = extras.getString("qty");
                            // Builds the subtitle from the logged-in user's SearchDay and the qty
                            // extra. For example, SearchDay 7 with qty 12 puts 7 after the literal
                            // prefix and (12) after the day text. The subTitle is forced visible
                            // even if text2 had hidden it.
                            subTitle.setText("超过" + SPUtil.getUser().SearchDay + "天(" + qty + ")");
                            subTitle.setVisibility(View.VISIBLE);
                            ArrayList<NewHomeOver> dnts = list.data;


                            ArrayList<Tablizable> items = new ArrayList<>();
                            // Each group has autoLoadList called before it goes into the adapter's
                            // list, so whatever it prepares is ready before the first bind.
                            for (NewHomeOver s : dnts) {
                                s.autoLoadList();
                                items.add(s);
                            }

                            // Only secondary rows are customised here; group rows use
                            // HomeSubMultiItemAdapter's own primary binding.
                            adapter = new HomeSubMultiItemAdapter(items) {
                                @Override
                                public void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                                    // Items that are not NewHomeOverTask return without touching
                                    // the views, so those rows keep their earlier contents.
                                    if (!(item instanceof NewHomeOverTask)) {
                                        return;
                                    }
                                    NewHomeOverTask task=(NewHomeOverTask) item;
                                    // Joins task and card numbers as tNo(cNo). For example, tNo 12
                                    // and cNo 5 show "12(5)".
                                    tv1.setText(task.tNo+"("+task.cNo+")");
                                    tv2.setText(task.name);
                                    tv3.setText(task.getQtyString());

                                    tv1.setGravity(Gravity.CENTER);
                                    tv2.setGravity(Gravity.CENTER);
                                    tv3.setGravity(Gravity.CENTER);
                                    // Here the weight array is 2, 1, 1, 0, so the first column
                                    // gets the largest entry among the four views.
                                    ViewUtil.tablizeViews(new View[]{tv1, tv2, tv3, tv4}, new int[]{2, 1, 1, 0}, R.color.se_bai, R.color.bg_cash, 14, false);
                                }
                            };
                            rcv.setAdapter(adapter);
                        } else {
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
            case "GetHome2_stock":
                // Same loader, with the data typed as a flat list of NewHomeFull rows.
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<NewHomeFull>>>(){}.getType(), "GetHome2_stock", new OnObjectCome<BaseObjectDataResult<ArrayList<NewHomeFull>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {

                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<NewHomeFull>> list) {
                        if (list.result.isSuccess()) {
                            ArrayList<NewHomeFull> dnts = list.data;
                            adapter = new BaseQuickAdapter<NewHomeFull, BaseViewHolder>(R.layout.item_cash_super_simply_min30, dnts) {
                                @Override
                                public void convert(@NonNull BaseViewHolder helper, NewHomeFull item) {
                                    LinearLayout llTopHeader = helper.getView(R.id.llTopHeader);
                                    TextView tv1 = helper.getView(R.id.tv1);
                                    TextView tv2 = helper.getView(R.id.tv2);
                                    TextView tv3 = helper.getView(R.id.tv3);
                                    TextView tv4 = helper.getView(R.id.tv4);
                                    TextView tv5 = helper.getView(R.id.tv5);
                                    TextView tv6 = helper.getView(R.id.tv6);

                                    tv1.setText(item.name);
                                    // Columns are name, the value from getDanString, then
                                    // quantity, matching the three non-zero entries in the array
                                    // below.
                                    tv2.setText(item.getDanString());
                                    tv3.setText(item.getQtyString());
                                    ViewUtil.tablizeViews(
                                            new View[]{tv1, tv2, tv3, tv4},
                                            new int[]{1, 1, 1, 0}, R.color.se_bai, R.color.bg_cash, 14, false);
                                }
                            };
                            rcv.setAdapter(adapter);
                        } else {
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
            case "GetHome2_balance":
                // Renders exactly as GetHome2_stock but has its own adapter code, so a change to
                // one does not reach the other.
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<NewHomeFull>>>(){}.getType(), "GetHome2_balance", new OnObjectCome<BaseObjectDataResult<ArrayList<NewHomeFull>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {

                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<NewHomeFull>> list) {
                        if (list.result.isSuccess()) {
                            ArrayList<NewHomeFull> dnts = list.data;
                            adapter = new BaseQuickAdapter<NewHomeFull, BaseViewHolder>(R.layout.item_cash_super_simply_min30, dnts) {
                                @Override
                                public void convert(@NonNull BaseViewHolder helper, NewHomeFull item) {
                                    LinearLayout llTopHeader = helper.getView(R.id.llTopHeader);
                                    TextView tv1 = helper.getView(R.id.tv1);
                                    TextView tv2 = helper.getView(R.id.tv2);
                                    TextView tv3 = helper.getView(R.id.tv3);
                                    TextView tv4 = helper.getView(R.id.tv4);
                                    TextView tv5 = helper.getView(R.id.tv5);
                                    TextView tv6 = helper.getView(R.id.tv6);

                                    tv1.setText(item.name);
                                    tv2.setText(item.getDanString());
                                    tv3.setText(item.getQtyString());
                                    ViewUtil.tablizeViews(new View[]{tv1, tv2, tv3, tv4},
                                            new int[]{1, 1, 1, 0}, R.color.se_bai, R.color.bg_cash, 14, false);
                                }
                            };
                            rcv.setAdapter(adapter);
                        } else {
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
            case "GetHome3_raw":
                // This endpoint overrides both group and task row binding, unlike GetHome2_over,
                // which changes only task rows.
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<NewHomeOver>>>(){}.getType(), "GetHome3_raw", new OnObjectCome<BaseObjectDataResult<ArrayList<NewHomeOver>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {

                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<NewHomeOver>> list) {
                        if (list.result.isSuccess()) {
                            ArrayList<NewHomeOver> dnts = list.data;
                            ArrayList<Tablizable> items = new ArrayList<>();
                            for (NewHomeOver s : dnts) {
                                s.autoLoadList();
                                items.add(s);
                            }

                            adapter = new HomeSubMultiItemAdapter(items) {
                                @Override
                                public void applyPrimaryStyle(@NonNull BaseViewHolder helper, Tablizable item, int position) {

                                    // Non-group items return early, so task rows never pick up
                                    // this styling.
                                    if (!(item instanceof NewHomeOver)) {
                                        return;
                                    }
                                    NewHomeOver tc = (NewHomeOver) item;
                                    helper.setText(R.id.tv1, tc.name);
                                    helper.setText(R.id.tv2, tc.getAmtString());
                                    // The colour is resolved once per bind and shared by both
                                    // cells' gradient backgrounds.
                                    final int color = AppColors.getColor(R.color.super_light_gray);
                                    helper.getView(R.id.tv1).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
                                    helper.getView(R.id.tv2).setBackgroundDrawable(ViewUtil.getGradientDrawable(color));
                                    helper.getView(R.id.tv1).setVisibility(View.VISIBLE);
                                    helper.getView(R.id.tv2).setVisibility(View.VISIBLE);
                                    helper.getView(R.id.tv3).setVisibility(View.GONE);
                                    helper.getView(R.id.tv4).setVisibility(View.GONE);
                                    helper.getView(R.id.tv5).setVisibility(View.GONE);
                                    ((TextView)helper.getView(R.id.tv1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                                    ((TextView)helper.getView(R.id.tv2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                                    final int se_hei = AppColors.se_hei;
                                    // Both group cells use the same text colour, AppColors.se_hei.
                                    helper.setTextColor(R.id.tv1, se_hei);
                                    helper.setTextColor(R.id.tv2, se_hei);

                                }

                                @Override
                                public void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                                    if (!(item instanceof NewHomeOverTask)) {
                                        return;
                                    }
                                    NewHomeOverTask task=(NewHomeOverTask) item;
                                    tv1.setText(task.name);
                                    tv2.setText(task.getAmtString());

                                    tv1.setGravity(Gravity.CENTER);
                                    tv2.setGravity(Gravity.CENTER);

                                    // Backgrounds are set only when tv1 has none. A recycled view
                                    // that already has one keeps it, and tv2 is assumed to be in
                                    // the same state as tv1.
                                    if(tv1.getBackground()==null){
                                        tv1.setBackground(ViewUtil.getDefaultTablizeGd());
                                        tv2.setBackground(ViewUtil.getDefaultTablizeGd());
                                    }
                                    // Three views with the values 2, 2 and 0, so tv1 and tv2 take
                                    // equal shares and tv3 takes none.
                                    applyWeights(new View[]{tv1,tv2,tv3},new int[]{2,2,0});
                                }
                            };
                            rcv.setAdapter(adapter);
                        } else {
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
            case "GetHome3_amt":
                // Rows show name, quantity and amount, with the widest entry on the name column.
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<NewHomeFull>>>(){}.getType(), "GetHome3_amt", new OnObjectCome<BaseObjectDataResult<ArrayList<NewHomeFull>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {

                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<NewHomeFull>> list) {
                        if (list.result.isSuccess()) {
                            ArrayList<NewHomeFull> dnts = list.data;
                            adapter = new BaseQuickAdapter<NewHomeFull, BaseViewHolder>(R.layout.item_cash_super_simply_min30, dnts) {
                                @Override
                                public void convert(@NonNull BaseViewHolder helper, NewHomeFull item) {
                                    LinearLayout llTopHeader = helper.getView(R.id.llTopHeader);
                                    TextView tv1 = helper.getView(R.id.tv1);
                                    TextView tv2 = helper.getView(R.id.tv2);
                                    TextView tv3 = helper.getView(R.id.tv3);
                                    TextView tv4 = helper.getView(R.id.tv4);
                                    TextView tv5 = helper.getView(R.id.tv5);
                                    TextView tv6 = helper.getView(R.id.tv6);

                                    tv1.setText(item.name);
                                    tv2.setText(item.getQtyString());
                                    tv3.setText(item.getAmtString());
                                    ViewUtil.tablizeViews(
                                            new View[]{tv1, tv2, tv3, tv4},
                                            new int[]{2, 1, 1, 0}, R.color.se_bai, R.color.bg_cash, 14, false);
                                }
                            };
                            rcv.setAdapter(adapter);
                        } else {
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
            // Task rows for this endpoint show only three columns, and the other three are hidden
            // on every bind.
            case "GetHome3_rework":
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<NewHomeOver>>>(){}.getType(), "GetHome3_rework", new OnObjectCome<BaseObjectDataResult<ArrayList<NewHomeOver>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {

                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<NewHomeOver>> list) {
                        if (list.result.isSuccess()) {
                            ArrayList<NewHomeOver> dnts = list.data;
                            ArrayList<Tablizable> items = new ArrayList<>();
                            for (NewHomeOver s : dnts) {
                                s.autoLoadList();
                                items.add(s);
                            }

                            adapter = new HomeSubMultiItemAdapter(items) {
                                @Override
                                public void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                                    if (!(item instanceof NewHomeOverTask)) {
                                        return;
                                    }
                                    NewHomeOverTask task=(NewHomeOverTask) item;
                                    tv1.setText(task.tNo+"("+task.cNo+")");
                                    tv2.setText(task.name);
                                    tv3.setText(task.getQtyString());
                                    // Setting GONE on each bind keeps tv4 to tv6 hidden on these
                                    // rows, whichever earlier row the view was last used for.
                                    tv4.setVisibility(View.GONE);
                                    tv5.setVisibility(View.GONE);
                                    tv6.setVisibility(View.GONE);

                                    tv1.setGravity(Gravity.CENTER);
                                    tv2.setGravity(Gravity.CENTER);
                                    tv3.setGravity(Gravity.CENTER);

                                    if(tv1.getBackground()==null){
                                        tv1.setBackground(ViewUtil.getDefaultTablizeGd());
                                        tv2.setBackground(ViewUtil.getDefaultTablizeGd());
                                        tv3.setBackground(ViewUtil.getDefaultTablizeGd());
                                    }
                                    // Three views with 2, 1 and 1, so the task and card column
                                    // gets twice the share of name or quantity.
                                    applyWeights(new View[]{tv1,tv2,tv3}, new int[]{2,1,1});
                                }

                            };
                            rcv.setAdapter(adapter);
                        } else {
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
            case "GetHome4_output":
                loadRawObjectData(true, new TypeToken<BaseObjectDataResult<ArrayList<NewHomeOver>>>(){}.getType(), "GetHome4_output", new OnObjectCome<BaseObjectDataResult<ArrayList<NewHomeOver>>>() {
                    @Override
                    public void fillParams(HashMap requestMap) {
                        // The only request that carries a parameter. fastjson's getString gives
                        // null for a missing detail_id, so CraftID is then sent as null.
                        requestMap.put("CraftID", detail_id);
                    }

                    @Override
                    public void onResult(BaseObjectDataResult<ArrayList<NewHomeOver>> list) {
                        if (list.result.isSuccess()) {
                            ArrayList<NewHomeOver> dnts = list.data;
                            ArrayList<Tablizable> items = new ArrayList<>();
                            for (NewHomeOver s : dnts) {
                                s.autoLoadList();
                                items.add(s);
                            }

                            adapter = new HomeSubMultiItemAdapter(items) {
                                @Override
                                public void applyPrimaryStyle(@NonNull BaseViewHolder helper, Tablizable item, int position) {

                                    if (!(item instanceof NewHomeOver)) {
                                        return;
                                    }
                                    NewHomeOver tc = (NewHomeOver) item;
                                    TextView tv1 = helper.getView(R.id.tv1);
                                    TextView tv2 = helper.getView(R.id.tv2);
                                    TextView tv3 = helper.getView(R.id.tv3);
                                    TextView tv4 = helper.getView(R.id.tv4);
                                    TextView tv5 = helper.getView(R.id.tv5);
                                    TextView tv6 = helper.getView(R.id.tv6);
                                    tv1.setText(tc.name);
                                    tv2.setText(tc.getQtyString());
                                    tv3.setText(tc.getAmtString());
                                    ViewUtil.tablizeViews(new View[]{tv1, tv2, tv3, tv4, tv5, tv6},
                                            new int[]{1, 1, 1, 0, 0, 0}, R.color.se_bai, R.color.bg_cash, 14, true);
                                }

                                @Override
                                public void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                                    if (!(item instanceof NewHomeOverTask)) {
                                        return;
                                    }
                                    NewHomeOverTask task=(NewHomeOverTask) item;
                                    // These values are replaced a few lines below, so the cell
                                    // text a user sees comes from the later assignments.
                                    tv1.setText(task.tNo+"("+task.cNo+")");
                                    tv2.setText(task.name);

                                    tv1.setGravity(Gravity.CENTER);
                                    tv2.setGravity(Gravity.CENTER);
                                    tv3.setGravity(Gravity.CENTER);
                                    if(tv1.getBackground()==null){
                                        tv1.setBackground(ViewUtil.getDefaultTablizeGd());
                                        tv2.setBackground(ViewUtil.getDefaultTablizeGd());
                                        tv3.setBackground(ViewUtil.getDefaultTablizeGd());
                                    }
                                    // Final cell text puts two values on separate lines in each
                                    // cell: name over quantity in tv1, and price over amount in
                                    // tv2.
                                    tv1.setText(task.name+"\n"+task.getQtyString());
                                    tv2.setText(task.getPriceString()+"\n"+task.getAmtString());

                                    // Task rows pass super_light_gray where the group rows pass
                                    // se_bai, so the two row kinds differ in the colour argument.
                                    ViewUtil.tablizeViews(new View[]{tv1, tv2, tv3, tv4},
                                            new int[]{1, 1, 0, 0}, R.color.super_light_gray, R.color.bg_cash, 14, false);
                                }
                            };
                            rcv.setAdapter(adapter);
                        } else {
                            if (!TextUtils.isEmpty(list.result.message)) {
                                showMessage(list.result.message);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Any click that reaches this handler does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Bound in bindViews. The GetHome2_over callback later rewrites subTitle, so its text can
     * change after the header is first filled.
     */
    private TextView title;
    private TextView subTitle;
}
