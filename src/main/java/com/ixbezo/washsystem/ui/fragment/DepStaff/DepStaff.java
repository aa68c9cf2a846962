/*
 * Shows a keyword-filtered staff list loaded page by page through the "DepStaffList" request, and
 * lets the user add, revoke and configure staff from dialogs. Adding collects up to eight names
 * and a duty, then sends them as one comma-joined "DepStaffsAdd" request. Tapping a row opens a
 * bottom menu that either revokes the employee with "DepStaffUpdateValid" or opens a phone-login
 * dialog submitted as "DepStaffUpdateLogin". That dialog's device field can be filled by a barcode
 * scanner, whose result returns through onActivityResult with request code 1 and is written into
 * the shared tvUserDeviceInfo field. After each successful change the inherited request is reset,
 * the adapter notified and the list loaded again.
 */
package com.ixbezo.washsystem.ui.fragment.DepStaff;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.http.RawGenericDirectPageQueryer;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.impl.StringSelectableImpl;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingDirectListFragment;
import com.ixbezo.washsystem.ui.fragment.model.StaffModel;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * 员工管理
 */
public class DepStaff extends BaseLoadingDirectListFragment {
    public static int id = R.id.tag_todo_text_watcher;
    /**
     * View fields bound in initData from the staffmanage layout; they stay null until then, and
     * the click listeners set up in initWidget read them. tvChooseManager is bound to the
     * tv_date_end view.
     */
    CellTitleBar ctb;
    TextView tvDateStart;
    TextView tvChooseManager;
    Button btnQuery;
    RecyclerView rcv;
    LinearLayout llroot;
    RelativeLayout rlEmployee;
    EditText etQuery;
    TextView tvInfo;
    TextView tvType;


    /**
     * Left empty; every click in this screen goes through listeners attached in initWidget or
     * inside the dialogs.
     */
    @Override
    public void widgetClick(View v) {
    }

    /**
     * Server method name for the staff list, handed to the base class; the keyword for each call
     * is added in the setRequestMap of getRequest.
     */
    @Override
    public String method() {
        return "DepStaffList";
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can parse
     * the response as a list result of StaffModel rows rather than an erased raw type.
     */
    @Override
    public Type type() {
        return new TypeToken<NewBaseSimpleListResult<StaffModel>>() {
        }.getType();
    }

    @Override
    public String getPageName() {
        return getString(R.string.StaffManage);
    }

    @Override
    public void initData(View view) {
        // Every lookup runs before super.initData, so these fields are already set if the base
        // setup calls overrides such as getRcv or getReturnFlagPosition.
        ctb = (CellTitleBar) mRootView.findViewById(R.id.ctbTitle);
        tvDateStart = (TextView) mRootView.findViewById(R.id.tv_date_start);
        tvChooseManager = (TextView) mRootView.findViewById(R.id.tv_date_end);
        btnQuery = (Button) mRootView.findViewById(R.id.btn_query);
        rcv = (RecyclerView) mRootView.findViewById(R.id.swipeToLoadLayout);
        llroot = (LinearLayout) mRootView.findViewById(R.id.llroot);
        rlEmployee = (RelativeLayout) mRootView.findViewById(R.id.rl_employee);
        etQuery = (EditText) mRootView.findViewById(R.id.etQuery);
        tvInfo = (TextView) mRootView.findViewById(R.id.tvInfo);
        tvType = (TextView) mRootView.findViewById(R.id.tvType);
        // tvHint stays a local: it is only made visible and given its warning text here and is not
        // used again.
        TextView tvHint = (TextView) mRootView.findViewById(R.id.tvHint);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.redalerttobanphont);
        super.initData(view);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the base
        // class decides where the view is attached.
        View v = inflater.inflate(R.layout.staffmanage, container, false);
        return v;
    }

    @Override
    public void initWidget(View mRootView) {
        etQuery.setHint(R.string.keyword);

        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset, notify, then load with true: the adapter hears about the reset before new
                // data arrives. The same three steps are repeated after successful edits further
                // down, and the add dialog reaches them by calling performClick on this button.
                request.reset();
                adapter.notifyDataSetChanged();
                request.loadData(true);
            }
        });

        // The second right-hand text of the title bar is the only entry point to the add-staff
        // dialog.
        ctb.setRightText2Visible(true).setRightText2(getString(R.string.addpugong)).setRightText2Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddClientDialog();
            }
        });

        // Both date views are hidden because this page filters only by the keyword sent as
        // sKeyWord.
        tvDateStart.setVisibility(View.GONE);
        tvChooseManager.setVisibility(View.GONE);
    }

    /**
     * Builds the add-staff dialog. Each of the eight name inputs writes into its own holder in
     * baseSeletables, the duty input writes into client.duty, and the submit button reads both to
     * fill the "DepStaffsAdd" request.
     */
    private void showAddClientDialog() {
        final HeadUpDialog dialog = new HeadUpDialog();
        final BrickLinearLayout v = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.d_staffmanager, null);
        // setPadding takes raw pixels, so this is 5 px on each side, not dp.
        v.setPadding(5, 0, 5, 0);
        v.findTitleText(getString(R.string.addpugong), R.id.tvTitle);
        final StaffModel client = new StaffModel();
        getString(R.string.name);
        final ArrayList<StringSelectableImpl> baseSeletables = new ArrayList<>();
        // Exactly eight holders, one per EditText in the texts array below. The binding loop
        // indexes this list by the same position, so both counts must stay equal or get(finalI)
        // goes out of range.
        for (int i = 0; i < 8; i++) {
            baseSeletables.add(new StringSelectableImpl());
        }
        EditText tv1 = (EditText) v.findViewById(R.id.tv1);
        EditText tv2 = (EditText) v.findViewById(R.id.tv2);
        EditText tv3 = (EditText) v.findViewById(R.id.tv3);
        EditText tv4 = (EditText) v.findViewById(R.id.tv4);
        EditText tv5 = (EditText) v.findViewById(R.id.tv5);
        EditText tv6 = (EditText) v.findViewById(R.id.tv6);
        EditText tv7 = (EditText) v.findViewById(R.id.tv7);
        EditText tv8 = (EditText) v.findViewById(R.id.tv8);
        TextView tvRight = (TextView) v.findViewById(R.id.tvRight);
        tvRight.setText(getString(R.string.barcodenew));
        tvRight.setTextColor(AppColors.se_juse);
        // The right-hand text opens the barcode dialog instead of taking part in the form.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBarCode();
            }
        });

        EditText[] texts = {tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8};
        for (int i = 0; i < texts.length; i++) {
            // The loop index is copied into a final local so the anonymous callback can capture
            // which holder it updates.
            final int finalI = i;
            v.bindTextPart(texts[i], "", "", new BrickLinearLayout.InputCallback<String>() {
                @Override
                public void afterTextChangedNull() {
                    // A cleared field stores an empty string, so the emptiness checks on submit
                    // treat it as unfilled rather than keeping the old text.
                    baseSeletables.get(finalI).content = "";
                }

                @Override
                public void afterTextChanged(String s) {
                    baseSeletables.get(finalI).content = s;
                }
            });
        }


        String dutyHint = getString(R.string.zhiwu);
        final BrickLinearLayout.InputSection dutypart = v.addTextInputSectionWithParentId(R.id.duty, true);

        final BrickLinearLayout.SpinnerSectionCommon departSection = v.getSelectSectionCmmonWithParentId(R.id.depart);

        final BrickLinearLayout.SpinnerSectionCommon managerSection = v.getSelectSectionCmmonWithParentId(R.id.manager);

        // The department and manager sections are fetched but hidden, and nothing here reads or
        // sets their values.
        departSection.parent.setVisibility(View.GONE);
        managerSection.parent.setVisibility(View.GONE);


        dutypart.bindTextPart(dutyHint, dutyHint, client.duty, new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChangedNull() {
                client.duty = "";
            }

            @Override
            public void afterTextChanged(String s) {
                client.duty = s;
            }
        });


        // Left button only closes. Right button validates, builds the request and sends it.
        v.addSumbitSectionById(R.id.llBtns).bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one of the eight names must be non-empty. If all are blank, the name
                // prompt is shown and nothing is sent.
                boolean bFlag = false;
                for (int i = 0; i < baseSeletables.size(); i++) {
                    if (!TextUtils.isEmpty(baseSeletables.get(i).content)) {
                        bFlag = true;
                        break;
                    }
                }
                if (bFlag) {
                    // checkEts returns an error text for the duty field; a non-empty return stops
                    // the submit and is shown as the message.
                    String error = DataUtil.checkEts(new TextView[]{dutypart.inputEt});
                    if (!TextUtils.isEmpty(error)) {
                        showMessage(error);
                        return;
                    }

                    //构造请求
                    loadBaseResultData(true, "DepStaffsAdd", new BSReturnFragment.OnObjectCome<BaseResult>() {
                        @Override
                        public void setRequestMap(BSReturnFragment fragment, Map<String, Object> requestMap) {
                            // Keeps only non-empty names, in field order, then joins them with
                            // commas. Example: "A" in field 1 and "B" in field 3 give "A,B". A
                            // comma is appended only when i is not the last index, so there is no
                            // trailing comma.
                            List<StringSelectableImpl> vv = new ArrayList<>();
                            for (int i = 0; i < baseSeletables.size(); i++) {
                                if (!TextUtils.isEmpty(baseSeletables.get(i).content)) {
                                    vv.add(baseSeletables.get(i));
                                }
                            }

                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < vv.size(); i++) {
                                builder.append(vv.get(i).content);
                                if (i != vv.size() - 1) {
                                    builder.append(",");
                                }
                            }

                            requestMap.put("lstEmployeeName", builder.toString());
                            requestMap.put("sDuty", DataUtil.getText(client.duty));
                            UserEntity userOrNotify = SPUtil.getUserOrNotify();
                            // craftCode falls back to an empty string when no stored user is
                            // returned.
                            requestMap.put("craftCode", userOrNotify != null ? userOrNotify.craftCode : "");
                        }

                        @Override
                        public void onListCome(BaseResult result) {
                            // On success the dialog closes and btnQuery.performClick reuses the
                            // reset-and-reload path. On failure the dialog stays open so the input
                            // can be corrected.
                            if (result.result.isSuccess()) {
                                showLongMessage(result.result.message);
                                dialog.dismiss();
                                btnQuery.performClick();
                            } else {
                                showLongMessage(result.result.message);
                            }
                            // Runs on success and on failure alike: the cache entry for each of
                            // the four keys in RanRequestMaster is cleared. The set holds distinct
                            // literals, so its iteration order does not matter.
                            HashSet<String> hs = new HashSet<>();
                            hs.add("GetPieceEmployee");
                            hs.add("craftList2s");
                            hs.add("WorkEmployee");
                            hs.add("OperatorsFromGetOperatorListGetPieceEmployee");
                            for (String item : hs) {
                                RanRequestMaster.clearCacheWithKey(item);
                            }
                        }
                    });
                } else {
                    showMessage(R.string.name);
                }
            }
        });
        dialog.customView(v).showWay(new HeadUpDialog.ShowWay(-1, -1).pushUp().center()).show(getcontext(), null, false);
    }

    /**
     * 展示条形码信息
     */
    private void showBarCode() {
        final HeadUpDialog dialog = new HeadUpDialog();
        // The inflated layout is cast to BrickLinearLayout and then held as a plain View, so only
        // View methods are used on it here.
        View v = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.d_gendan_barcode, null);
        v.setPadding(5, 0, 5, 0);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        ImageView iv = (ImageView) v.findViewById(R.id.iv);
        ImageView ivIos = (ImageView) v.findViewById(R.id.ivIos);
        View btnCancel = (Button) v.findViewById(R.id.btnCancel);


        GlideImageLoader imgLoader = new GlideImageLoader();


        tvTitle.setText(R.string.scanbarcodebelow);

        // The same server value is passed twice to DeviceUtil.getAndroidBarcodeImg, with true for
        // iv and false for ivIos, and Glide loads each result into its image.
        String companyId = Constans.getCurrentServer();

        imgLoader.onDisplayImage(getcontext(), iv, DeviceUtil.getAndroidBarcodeImg(companyId, true));
        imgLoader.onDisplayImage(getcontext(), ivIos, DeviceUtil.getAndroidBarcodeImg(companyId, false));


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.customView(v).showWay(new HeadUpDialog.ShowWay(-1, -1).pushUp().center()).show(getcontext(), null, false);
    }

    /**
     * The base class gets the list, the title bar and the return-flag setting from these three
     * overrides.
     */
    @Override
    public RecyclerView getRcv() {
        return rcv;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public RawGenericDirectPageQueryer getRequest() {
        // A new pager is built on each call. Errors are shown as messages, and each successful
        // page only notifies the adapter, because the rows live in the list the base class owns.
        return new RawGenericDirectPageQueryer<ClientManageEntity>(this) {

            @Override
            public void onError(String message, RawGenericDirectPageQueryer request) {
                showMessage(message);
            }

            @Override
            public void onSuccess(RawGenericDirectPageQueryer request, boolean clear) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void setRequestMap(RawGenericDirectPageQueryer request, Map<String, Object> requestMap) {
                // The keyword is read when each request is built, so the text current at that
                // moment is sent. Example: " ab " is sent as "ab", and an empty field sends "".
                requestMap.put("sKeyWord", etQuery.getText().toString().trim());
            }
        };
    }

    /**
     * Shared between the phone-login dialog and onActivityResult: it is set when that dialog opens
     * so a scanned barcode can be written into it, and it is reset to null after a successful
     * submit so a later scan result is dropped.
     */
    private TextView tvUserDeviceInfo;

    @Override
    public BaseQuickAdapter getAdapter(ArrayList list) {
        // Each row uses only two of the six cells: tv1 shows craft name plus duty, tv2 shows
        // employee name plus phone, and tv3 to tv6 are hidden.
        return new BaseRawObjectListAdapter<StaffModel>(R.layout.item_cash_simply_morecolumn, list, getcontext(), null) {
            @Override
            public void convertItem(StaffModel entity, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
                ArrayList<TextView> tvs = new ArrayList<>();
                tvs.add(tv1);
                tvs.add(tv2);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);

                ArrayList<String> showInfos = new ArrayList<>();
                String vv21 = entity.craftName;
                // The duty goes on a second line only when present. Example: craftName "Wash" and
                // duty "Lead" give "Wash\nLead"; an empty duty leaves "Wash".
                if (!TextUtils.isEmpty(entity.duty)) {
                    vv21 += "\n" + entity.duty;
                }
                showInfos.add(vv21);


                String tel = entity.getTel();
                String vv22 = entity.employeeName;
                if (!TextUtils.isEmpty(tel)) {
                    vv22 += "\n" + tel;
                }
                showInfos.add(vv22);


                // tvs and showInfos both hold two entries in the same order, so index i pairs each
                // cell with its text.
                for (int i = 0; i < tvs.size(); i++) {
                    tvs.get(i).setText(showInfos.get(i));
                    // dip2px(0) gives a zero corner radius for the drawn border.
                    int radius = DeviceUtil.dip2px(0);
                    int bodyColor = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
                    // Border colour shows validity: manage_line when isValid is 0, white
                    // otherwise, over the bg_cash body colour with a 1-wide stroke.
                    int line = ContextKeeper.getContext().getResources().getColor(entity.isValid == 0 ? R.color.manage_line : R.color.white);
                    tvs.get(i).setBackgroundDrawable(ViewUtil.getGradientDrawable(line, 1, radius, bodyColor));
                    tvs.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tvs.get(i).setGravity(Gravity.CENTER);
                }
                // Name text turns red when canLogin is 0 and stays black otherwise.
                tv2.setTextColor(entity.canLogin == 0 ? AppColors.se_google_red : AppColors.se_hei);
            }
        };
    }


    @Override
    public com.chad.library.adapter.base.listener.OnItemClickListener getOnItemClick() {
        // Each row tap builds a new three-option bottom menu. The option order fixes the switch
        // cases below: 0 revokes, 1 edits phone login, 2 cancels.
        return new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int p) {
                StaffModel data = (StaffModel) adapter.getItem(p);
                String[] optionGroups = {getString(R.string.cancelauth), getString(R.string.setempcanusephone), ContextKeeper.getContext().getString(R.string.cancel)};
                ArrayList<IdTagEntityCommon> showItems = new ArrayList<>();
                for (int i = 0; i < optionGroups.length; i++) {
                    // Ids are the string form of the index, "0" to "2", matching each option's
                    // position.
                    IdTagEntityCommon idTag = new IdTagEntityCommon(String.valueOf(i), optionGroups[i]);
                    showItems.add(idTag);
                }

                final HeadUpDialog dialog = new HeadUpDialog();

                RecyclerView rcv = new RecyclerView(getcontext());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getcontext());
                rcv.setLayoutManager(linearLayoutManager);

                // Row styling is done in bindItem; convertItem has an empty body.
                BaseQuickAdapter baseQuickAdapter = new BaseRawObjectListAdapterOld<IdTagEntityCommon>(showItems) {
                    @Override
                    public void convertItem(IdTagEntityCommon item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {

                    }

                    @Override
                    public void bindItem(IdTagEntityCommon item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, BaseViewHolder holder) {
                        View llroot = holder.getConvertView();
                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        tv1.setText(item.desc);
                        tv1.setGravity(Gravity.CENTER);
                        llroot.setBackgroundResource(R.drawable.slt_home_tab_top);
                    }

                    @Override
                    public boolean isSelectable() {
                        return true;
                    }

                    public boolean isShowLine() {
                        return true;
                    }


                };

                rcv.setAdapter(baseQuickAdapter);
                baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The switch uses the adapter position, so reordering optionGroups
                        // requires changing these cases too.
                        switch (position) {
                            case 0:
                                // The menu is closed first so that only the confirmation dialog is
                                // on screen.
                                dialog.dismiss();
                                // autoDismiss(false) means neither button closes the dialog by
                                // itself, so each callback calls dismiss explicitly.
                                new MaterialDialog.Builder(getcontext())
                                        .title(R.string.sumbit_confirm)
                                        .content(R.string.cancelatuemp)
                                        .negativeText(R.string.cancel)
                                        .positiveText(R.string.submit)
                                        .positiveColor(getResources().getColor(R.color.colorAccent))
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // Sends iValid 0 for this employee's guid. On
                                                // success the list goes through the same reset,
                                                // notify and load(true) steps as the query button.
                                                RequestInfo
                                                        .instance()
                                                        .method("DepStaffUpdateValid")
                                                        .put("sEmployeeGuid", data.employeeGuid)
                                                        .put("iValid", 0)
                                                        .build()
                                                        .execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {

                                                            @Override
                                                            public void onError(Exception e) {
                                                                showMessage(e);
                                                            }

                                                            @Override
                                                            public void onResponse(BaseResult response) {
                                                                showMessage(response.result.message);
                                                                if (response.result.isSuccess()) {
                                                                    request.reset();
                                                                    // DepStaff.this is needed because onItemClick's
                                                                    // adapter parameter hides the fragment's adapter
                                                                    // field.
                                                                    DepStaff.this.adapter.notifyDataSetChanged();
                                                                    request.loadData(true);
                                                                }
                                                            }
                                                        }, (DialogControllerable) getcontext());
                                                // Here dialog is the MaterialDialog parameter, not
                                                // the menu, so the confirmation closes right after
                                                // the request is sent without waiting for the
                                                // response.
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
                                break;
                            case 1:
                                dialog.dismiss();
                                // Phone-login dialog for the tapped employee. It is prefilled from
                                // data, and the scanner can replace the device text.
                                final HeadUpDialog showPhoneUse = new HeadUpDialog();
                                final BrickLinearLayout v = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.dialog_deptstaff_phoneuse, null);
                                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                                tvTitle.setText(String.format(getString(R.string.setsbusephone), data.employeeName));

                                RadioGroup rg = (RadioGroup) v.findViewById(R.id.rg);
                                tvUserDeviceInfo = (TextView) v.findViewById(R.id.tvUserDeviceInfo);//用户设备信息
                                EditText etPhone = (EditText) v.findViewById(R.id.etPhone);

                                Button btnClose = (Button) v.findViewById(R.id.btnClose);
                                Button btnChuquan = (Button) v.findViewById(R.id.btn_scan);
                                //确认修改
                                Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);

                                tvUserDeviceInfo.setText(data.imei);
                                etPhone.setText(data.getTel());
                                // canLogin 1 preselects rbZaizhi; any other value preselects
                                // rbOffDuty.
                                rg.check(data.canLogin == 1 ? R.id.rbZaizhi : R.id.rbOffDuty);

                                tvUserDeviceInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both this view and the scan button start the scanner
                                        // with request code 1; the scanned text arrives in
                                        // onActivityResult.
                                        startActivityForResult(new Intent(getcontext(), CustomViewFinderScannerActivity.class), 1);
                                    }
                                });

                                btnChuquan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(new Intent(getcontext(), CustomViewFinderScannerActivity.class), 1);

                                    }
                                });

                                btnClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPhoneUse.dismiss();
                                    }
                                });

                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Device info and phone must both pass checkEts, and then
                                        // the trimmed phone must be exactly 11 characters.
                                        // Example: 10 digits are rejected, and inner spaces count
                                        // toward the length.
                                        String error = DataUtil.checkEts(new TextView[]{tvUserDeviceInfo, etPhone});
                                        if (!TextUtils.isEmpty(error)) {
                                            showMessage(error);
                                            return;
                                        }

                                        if (etPhone.getText().toString().trim().length() != 11) {
                                            showMessage(getString(R.string.phonemustbeelevenbits));
                                            return;
                                        }


                                        loadBaseResultDataCommon(true, "DepStaffUpdateLogin", new com.ixbezo.washsystem.ui.OnObjectCome<BaseResult>() {
                                            @Override
                                            public void setRequestMap(Map<String, Object> requestMap) {
                                                requestMap.put("sEmployeeGuid", data.employeeGuid);
                                                // iCanLogin is 1 only when rbZaizhi is checked and 0
                                                // for any other choice.
                                                requestMap.put("iCanLogin", rg.getCheckedRadioButtonId() == R.id.rbZaizhi ? 1 : 0);
                                                requestMap.put("mobile", etPhone.getText().toString().trim());
                                                requestMap.put("imei", tvUserDeviceInfo.getText().toString().trim());
                                            }

                                            @Override
                                            public void onListCome(BaseResult result) {
                                                showMessage(result.result.message);
                                                if (result.result.isSuccess()) {
                                                    // On success the shared field is cleared before the
                                                    // list reloads, which here uses loadData(false), and
                                                    // the dialog closes. On failure it stays open with
                                                    // the message shown.
                                                    tvUserDeviceInfo = null;
                                                    request.reset();
                                                    DepStaff.this.adapter.notifyDataSetChanged();
                                                    request.loadData(false);
                                                    showPhoneUse.dismiss();
                                                }
                                            }
                                        });
                                    }
                                });


                                // Width is 90% of the screen truncated to int, for example 1080 px
                                // gives 972.
                                showPhoneUse.customView(v).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.9), -2).pushUp().center()).show(getcontext(), null, false);
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });


                // The option menu is shown at the bottom at full screen width.
                dialog.customView(rcv).showWay(new HeadUpDialog.ShowWay(DeviceUtil.getScreenWidth(), -2).pushUp().bottom()).show(getcontext(), null);
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (null == data || null == tvUserDeviceInfo) {
                    return;
                }
                String barcode = data.getStringExtra("rawBarcodeString");
                tvUserDeviceInfo.setText(barcode);
                break;
        }
    }
}
