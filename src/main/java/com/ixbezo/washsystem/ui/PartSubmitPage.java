/*
 * Lets a user scan a part's QR code and record piece-work quantities per employee for each process
 * of that part. The scan result sets codeGuid, loadGxInfos fetches the part through "GetqrInfo"
 * into partEntity and refills gxs, and a flexbox list shows one tag per process. Tapping a process
 * whose balanceQty is 0 loads its existing piece records into empJiJians and shows them read-only.
 * Tapping an open process lets one employee submit, while a long press runs an even split over
 * several chosen employees. The employee dialogs work on clones of the cached emps list, and each
 * successful "AddcodePiece" call reloads the part so the balances shown stay current.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.PartJijianAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.EmployeeEntity;
import com.ixbezo.washsystem.entity.GxJijianEntity;
import com.ixbezo.washsystem.entity.MixedTwoLevelEntity;
import com.ixbezo.washsystem.entity.PartCodeGxBean;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.Stringable;
import listitem.ListItemText;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

@Deprecated
public class PartSubmitPage extends BSReturnFragment {
    /**
     * Backing list handed to gxadapter; it is refilled in place and followed by
     * notifyDataSetChanged, because the adapter keeps this same list instance and a reassigned
     * list would never be displayed.
     */
    ArrayList<PartCodeGxBean> gxs = new ArrayList<>();
    /**
     * Employee list cached from loadEmps; the dialogs clone its entries through copyComposeEmps
     * instead of editing them directly.
     */
    ArrayList<SearchEmployeeEntity> emps = new ArrayList<>();
    /**
     * Part loaded for the last scanned code; null until the first GetqrInfo response, after which
     * the dialogs read its codeGuid, clientNo and codeQty.
     */
    PartCodeQrCodeEntity partEntity = null;
    /**
     * Existing piece records of one process; the click handlers clear it and loadManageJijians
     * then appends to it.
     */
    List<GxJijianEntity> empJiJians = new ArrayList<>();
    /**
     * Result of GetTakeEmployee; its first entry decides which employee copyComposeEmps marks as
     * the default selection.
     */
    List<EmployeeEntity> liaodanEmps = new ArrayList<>();

    private CellTitleBar mCtb;
    BaseQuickAdapter<PartCodeGxBean, BaseViewHolder> gxadapter;
    private RecyclerView mRcv;
    private TextView mTvInfo;
    private TextView mTvScan;

    /**
     * Code read from the scanner, reused by every reload that follows a successful submit.
     */
    private String codeGuid;

    @Override
    public String getPageName() {
        return getString(R.string.PartSubmit);
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return mCtb;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pg_part_sumbit, null);
    }

    @Override
    public void initData(View view) {
        // Views are bound before initAdapter, which needs mRcv, and before any scan result can
        // reach initTextInfoArea.
        mCtb = (CellTitleBar) view.findViewById(R.id.ctb);
        mTvScan = (TextView) view.findViewById(R.id.tvScan);
        mTvInfo = (TextView) view.findViewById(R.id.tvInfo);
        mRcv = (RecyclerView) view.findViewById(R.id.rcv);

        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 here is the one onActivityResult matches.
                startActivityForResult(new Intent(mContext, CustomViewFinderScannerActivity.class), 1);
            }
        });

        initAdapter();
        // Preloads employees with no follow-up step, so later clicks usually find emps filled and
        // skip a fetch.
        loadEmps(null);
    }

    private void initTextInfoArea() {
        // partEntity is null only before a scan succeeds; the text then falls back to empty.
        if (partEntity == null) {
            mTvInfo.setText("");
        } else {
            mTvInfo.setText(partEntity.toString());
        }
        mTvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 1 is handled, so a cancelled scan leaves
        // the current part on screen.
        if (1 == requestCode && 1 == resultCode) {
            codeGuid = data.getStringExtra("result");
            // Shows the HUD because this load is user-started; the reloads after a submit pass
            // false.
            loadGxInfos(codeGuid, true);
        }
    }

    public boolean isAllowChange(){
        return true;
    }

    /**
     * Fetches the work employees through RequestMaster; runnable is the caller's next step and
     * runs only from onResponse, so on an error the follow-up dialog never opens.
     */
    private void loadEmps(Runnable runnable) {
        RequestMaster.GetWorkEmployeeByGetPieceEmployee(new SuperObjectCallback<List<SearchEmployeeEntity>>() {
            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(List<SearchEmployeeEntity> response) {
                // An empty response keeps whatever list was cached before instead of wiping it.
                if (!DataUtil.isArrayEmpty(response)) {
                    emps.clear();
                    emps.addAll(response);
                }
                if (runnable != null) {
                    runnable.run();
                }

            }
        }, this);
    }

    private void loadGxInfos(String codeGuid, boolean isShowHud) {
        loadObjectData(isShowHud, new TypeToken<BaseObjectDataResult<PartCodeQrCodeEntity>>() {
                }.getType(), "GetqrInfo",
                new OnObjectCome<PartCodeQrCodeEntity>() {
                    @Override
                    public void setRequestMap(BSReturnFragment bsPage, Map<String, Object> params) {
                        // With no stored user the craft id falls back to 0.
                        UserEntity userEntity = SPUtil.getUserSafely();
                        // isAllowChange returns true, so iCraftID is sent on every load.
                        if (isAllowChange()) {
                            params.put("iCraftID", userEntity!=null? userEntity.craftCode:0);
                        }
                        params.put("codeGuid", codeGuid);
                    }

                    @Override
                    public void onListCome(PartCodeQrCodeEntity obj) {
                        // The part is stored before initTextInfoArea runs, since that method reads
                        // partEntity; the process tags are then rebuilt from its gx list.
                        partEntity = obj;
                        initTextInfoArea();
                        gxs.clear();
                        gxs.addAll(partEntity.gx);
                        gxadapter.notifyDataSetChanged();
                    }
                });
    }

    private void initAdapter() {
        // Each process is drawn as a bordered tag whose text color reflects its remaining balance.
        gxadapter = new BaseQuickAdapter<PartCodeGxBean, BaseViewHolder>(R.layout.item_part_chemical_detail, gxs) {
            @Override
            public void convert(BaseViewHolder holder, PartCodeGxBean entity) {
                LinearLayout ll = holder.getView(R.id.llSuper);
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(entity.craftCodeName);
                // 10dp padding around each tag so neighboring tags in the flexbox do not touch.
                int p = DeviceUtil.dip2px(10);
                ll.setPadding(p, p, p, p);
                tv.setBackground(ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white),
                        1, 15, ContextKeeper.getContext().getResources().getColor(R.color.bg_cash)));
                // Processes with balanceQty 0 appear gray and open ones black, matching the branch
                // the click handlers take.
                tv.setTextColor(getResources().getColor(entity.balanceQty == 0 ? R.color.gray : R.color.black));
            }
        };
        // FlexboxLayoutManager wraps the process tags across as many rows as needed.
        mRcv.setLayoutManager(new FlexboxLayoutManager(mContext));
        mRcv.setAdapter(gxadapter);
        mRcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                // Long press: a process with balanceQty 0 shows its piece records, an open one
                // goes to the even-split flow starting with showQuantityAverageInput.
                PartCodeGxBean entity = (PartCodeGxBean) adapter.getData().get(position);
                if (entity.balanceQty == 0) {
                    // When the employee cache is empty it is fetched first and the next step runs
                    // from that callback, so the dialogs see a filled emps list.
                    if (DataUtil.isArrayEmpty(emps)) {
                        loadEmps(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared right before loading because loadManageJijians appends
                                // rather than replaces.
                                empJiJians.clear();
                                loadManageJijians(entity, new Runnable() {
                                    @Override
                                    public void run() {
                                        showManageSumbitDialog(entity);
                                    }
                                });
                            }
                        });
                    } else {
                        empJiJians.clear();
                        loadManageJijians(entity, new Runnable() {
                            @Override
                            public void run() {
                                showManageSumbitDialog(entity);
                            }
                        });
                    }
                } else {
                    if (DataUtil.isArrayEmpty(emps)) {
                        loadEmps(new Runnable() {
                            @Override
                            public void run() {
                                showQuantityAverageInput(entity);
                            }
                        });
                    } else {
                        // Employees are already cached, so the quantity dialog opens at once.
                        showQuantityAverageInput(entity);
                    }
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tap: the closed-process branch matches the long press, but an open process goes
                // to single-employee submit after GetTakeEmployee fills liaodanEmps.
                PartCodeGxBean entity = (PartCodeGxBean) adapter.getData().get(position);
                if (entity.balanceQty == 0) {
                    if (DataUtil.isArrayEmpty(emps)) {
                        loadEmps(new Runnable() {
                            @Override
                            public void run() {
                                empJiJians.clear();
                                loadManageJijians(entity, new Runnable() {
                                    @Override
                                    public void run() {
                                        showManageSumbitDialog(entity);
                                    }
                                });
                            }
                        });
                    } else {
                        empJiJians.clear();
                        loadManageJijians(entity, new Runnable() {
                            @Override
                            public void run() {
                                showManageSumbitDialog(entity);
                            }
                        });
                    }
                } else {
                    if (DataUtil.isArrayEmpty(emps)) {
                        loadEmps(new Runnable() {
                            @Override
                            public void run() {
                                // GetTakeEmployee must finish before showChooseEmp, because
                                // copyComposeEmps reads liaodanEmps to pick the default employee.
                                GetTakeEmployee(entity, new Runnable() {
                                    @Override
                                    public void run() {
                                        showChooseEmp(entity);
                                    }
                                });
                            }
                        });
                    } else {
                        GetTakeEmployee(entity, new Runnable() {
                            @Override
                            public void run() {
                                showChooseEmp(entity);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads the take employees for the scanned code and this process into liaodanEmps. The list is
     * cleared first so a failed or empty lookup leaves no default from an earlier process; each
     * callback shown runs runnable, so the chooser opens whether the lookup returns a list,
     * nothing or an error.
     */
    private void GetTakeEmployee(PartCodeGxBean entity, Runnable runnable) {
        liaodanEmps.clear();
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<EmployeeEntity>>() {
                }.getType(), "GetTakeEmployee",
                new OnListCome<EmployeeEntity>() {
                    @Override
                    public void onErrorHappen(Exception e) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onListCome(List<EmployeeEntity> list) {
                        // Appended after the clear above, so the list holds only this lookup's
                        // result.
                        liaodanEmps.addAll(list);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onNoListDataCome() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment bsPage, Map<String, Object> params) {
                        // Uses the scanned codeGuid field together with the process's craftCode.
                        params.put("codeGuid", codeGuid);
                        params.put("craftCode", entity.craftCode);
                    }
                }, false, new OnErrorHappen() {
                    @Override
                    public void onErrorHappen() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }

    /**
     * Appends the piece records of the process to empJiJians, then runs runnable on a list or an
     * empty result; onErrorHappen does nothing, so no dialog follows a failed request.
     */
    private void loadManageJijians(PartCodeGxBean entity, Runnable runnable) {
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<GxJijianEntity>>() {
                }.getType(), "GetcodePieceList",
                new OnListCome<GxJijianEntity>() {
                    @Override
                    public void onListCome(List<GxJijianEntity> list) {
                        // A null or empty list adds nothing, and showManageSumbitDialog then
                        // returns without showing.
                        if (!DataUtil.isArrayEmpty(list)) {
                            empJiJians.addAll(list);
                        }
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onNoListDataCome() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void setRequestMap(BSReturnFragment bsPage, Map<String, Object> params) {
                        // Reads partEntity.codeGuid; a process can only be clicked after
                        // partEntity is set, since gxs is filled solely from it.
                        params.put("codeGuid", partEntity.codeGuid);
                        params.put("processId", entity.processId);
                    }

                    @Override
                    public void onErrorHappen(Exception e) {

                    }
                }, true);
    }

    /**
     * Clone of the employee matching the first take-employee entry, set by copyComposeEmps and
     * read by showChooseEmp and showEmpSumbitDialog; null when nothing matched.
     */
    SearchEmployeeEntity enDefaultSelect = null;
    /**
     * Multi-select dialog for the even split: employees grouped by craft, each tap toggling
     * selection, and the allocation button passing the selected clones to showListAfterCalc.
     */
    private void showChooseEmpsAverageDialog(PartCodeGxBean entity) {
        ArrayList<MixedTwoLevelEntity<SearchEmployeeEntity>> twoLevelEmps = new ArrayList<>();
        ArrayList<SearchEmployeeEntity> realCheckedList = new ArrayList<>();
        // twoLevelEmps drives the grouped list while realCheckedList holds the same clones flat,
        // so selections toggled in the adapter are visible to filterSelected.
        copyComposeEmps(twoLevelEmps, realCheckedList, entity);

        HeadUpDialog dialog = new HeadUpDialog();
        BrickLinearLayout ly = new BrickLinearLayout(mContext, null);
        ly.setPadding(0, DeviceUtil.dip2px(5), 0, DeviceUtil.dip2px(5));

        // Header shows the total entered in the previous dialog, the part's clientNo and the
        // process name.
        ly.addDesc(getString(R.string.pieceemp) + "(" +
                        entity.totalQuantity + "-" + partEntity.clientNo + "-" + entity.craftCodeName
                        + ")",
                Gravity.CENTER, getResources().getColor(R.color.super_light_gray));

        View rcv1 = ly.addRecyclerView(null, 0);
        ly.addLine();
        RecyclerView rcv = ly.addRecyclerView(new androidx.recyclerview.widget.LinearLayoutManager(mContext), 1);
        rcv1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rcv1.setMinimumWidth(DeviceUtil.dip2px(40));

        PartJijianAdapter adapter = new PartJijianAdapter((List) twoLevelEmps, new PartJijianAdapter.AbstractOnSubItemClick() {
            @Override
            public void onCheckChange(SearchEmployeeEntity emp, TextView textView, PartJijianAdapter adapter) {
                // Each tap flips the selection; a selected row shows its quantity under the name
                // and turns the accent color.
                emp.setSelected(!emp.isSelected());
                textView.setText(!emp.isSelected() ? emp.getString() : emp.getString() + "-\r\n" + emp.quantity);
                textView.setTextColor(ContextKeeper.getContext().getResources().getColor(!emp.isSelected() ? R.color.black : R.color.colorAccent));
            }
        });
        adapter.setHasCheckbox(false);
        rcv.setAdapter(adapter);
        BrickLinearLayout.SubmitSection submitSection = ly.addSumbitSection();

        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitSection.bindRight(getString(R.string.allocation), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clones marked selected by the toggle above are split.
                ArrayList<SearchEmployeeEntity> selectedEmps = DataUtil.filterSelected(realCheckedList);
                if (DataUtil.isArrayEmpty(selectedEmps)) {
                    showMessage(R.string.noSelect);
                    return;
                }
                // totalQuantity was set by showQuantityAverageInput; a value of 0 is refused again
                // here.
                if (entity.totalQuantity == 0) {
                    showMessage(R.string.quantityhint);
                    return;
                }
                // This dialog is passed on so a successful submit in the next dialog closes it as
                // well.
                showListAfterCalc(entity, selectedEmps, dialog);
            }
        });
        dialog.customView(ly);

        dialog.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen()
                .outCancel(false).outCancel(true));
        dialog.show(mContext);
    }

    private void showManageSumbitDialog(PartCodeGxBean entity) {
        HeadUpDialog dialog = new HeadUpDialog();

        // With no records the method returns before anything is inflated, and the HeadUpDialog
        // created above is never shown.
        if (DataUtil.isArrayEmpty(empJiJians)) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_part_jijian, null);
        TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        TextView tvCraftStyle = (TextView) view.findViewById(R.id.tvCraftStyle);
        TextView btnAdd = (TextView) view.findViewById(R.id.btnAdd);
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv);

        LinearLayout llBtns = (LinearLayout) view.findViewById(R.id.llBtns);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rlCancel);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        RelativeLayout rlSubmit = (RelativeLayout) view.findViewById(R.id.rlSubmit);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);

        RelativeLayout rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);
        // rlTop is visible because isAllowChange returns true.
        rlTop.setVisibility(isAllowChange() ? View.VISIBLE : View.GONE);
        tvDesc.setText(isAllowChange()?getString(R.string.clickchangelongtodelete):"");
        // The hint text is set but the view is hidden either way.
        tvDesc.setVisibility(View.GONE);

        rcv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(mContext));
        // Rows bind empJiJians directly, which loadManageJijians filled just before this dialog
        // was requested.
        rcv.setAdapter(new BaseQuickAdapter<GxJijianEntity, BaseViewHolder>(R.layout.item_piecesearch_clientno, empJiJians) {
            @Override
            public void convert(BaseViewHolder holder, GxJijianEntity entity) {
                TextView tv1 = holder.getView(R.id.tv1);
                TextView tv2 = holder.getView(R.id.tv2);
                tv1.setText(entity.EmployeeName);
                tv2.setText("" + entity.Quantity);
                GradientDrawable gradientDrawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1, DeviceUtil.dip2px(0), ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
                tv1.setBackgroundDrawable(gradientDrawable);
                tv2.setBackgroundDrawable(gradientDrawable);
            }
        });

        // Header shows the process name and the part's codeQty.
        tvInfo.setText(getString(R.string.piecedetail) + "(" + entity.craftCodeName + " - " + partEntity.codeQty + ")"
        );
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvSubmit.setText(R.string.submit);
        tvCancel.setText(R.string.cancel);

        // Read-only view: add and submit are hidden and the cancel button is relabelled to close,
        // so its only action dismisses the dialog.
        btnAdd.setVisibility(View.GONE);
        rlSubmit.setVisibility(View.GONE);
        tvCancel.setText(R.string.close);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shown full screen, sliding in from the left, against the hosting activity.
        dialog.customView(view).showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).leftIn().center()).show(getActivity(), null);

    }

    /**
     * Argument order is corner radius, stroke color, stroke width, then fill color. The call in
     * showListAfterCalc passes 15dp, AppColors.se_b, 1dp, AppColors.se_btn_y.
     */
    public static GradientDrawable getDrawable(int corner, int sid, int swidth, int bgCid) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgCid);
        gd.setCornerRadius(corner);
        // setStroke takes the width first and the color second, which is why swidth comes before
        // sid.
        gd.setStroke(swidth, sid);
        return gd;
    }

    /**
     * Splits entity.totalQuantity over emps: each gets the integer quotient, then the remainder is
     * handed out one unit each to consecutive employees from a random start, wrapping at the end.
     * Example: 10 over 3 gives av 3 and am 1; with sp 2 the employee at index 2 gets 4, so 3 + 3 +
     * 4 = 10. The list must not be empty, since its size is the divisor.
     */
    private void autoCalc(PartCodeGxBean entity, ArrayList<SearchEmployeeEntity> emps) {
        int totalQty = entity.totalQuantity;
        int empC = emps.size();
        int av = totalQty / empC;
        int am = totalQty % empC;
        for (int i = 0; i < emps.size(); i++) {
            SearchEmployeeEntity em = emps.get(i);
            em.quantity = av;
        }
        // The wrap below subtracts empC only once, so it relies on sp lying in 0 to empC - 1; am,
        // the remainder, is smaller than empC for a non-negative total.
        int sp = UICommonLogic.random3(0, empC);
        for (int i = 0; i < am; i++) {
            int mp = i + sp;
            if (mp >= empC) {
                mp = mp - empC;
            }
            SearchEmployeeEntity em = emps.get(mp);
            em.quantity += 1;
        }
    }

    /**
     * First step of the even split: asks for the total to distribute, prefilled with the remaining
     * balance, before any employees are chosen.
     */
    private void showQuantityAverageInput(PartCodeGxBean entity) {
        HeadUpDialog dialog = new HeadUpDialog();
        BrickLinearLayout ly = new BrickLinearLayout(mContext, null);
        ly.setPadding(0, DeviceUtil.dip2px(5), 0, DeviceUtil.dip2px(5));
        ly.addDesc(getString(R.string.SubmitWork) + "-" + partEntity.clientNo + "-" + entity.craftCodeName,
                Gravity.CENTER, getResources().getColor(R.color.super_light_gray));
        // Writes into the shared process bean, so totalQuantity carries the last value entered
        // into the later dialogs.
        entity.totalQuantity = entity.balanceQty;
        ly.addTextInputSection(90)
                .bindIntegerPart(
                        getString(R.string.quantityhint),
                        getString(R.string.quantity), entity.totalQuantity == 0 ? "" : "" + entity.totalQuantity,
                        new BrickLinearLayout.InputCallback<Integer>() {
                            @Override
                            public void afterTextChangedNull() {
                                // A cleared field counts as 0, which the next button refuses.
                                entity.totalQuantity = 0;
                            }

                            @Override
                            public void afterTextChanged(Integer val) {
                                entity.totalQuantity = val;
                            }
                        });

        BrickLinearLayout.SubmitSection submitSection = ly.addSumbitSection();

        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitSection.bindRight(getString(R.string.average_next), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalQuantity = entity.totalQuantity;
                // Accepts 1 to balanceQty; with a balance of 12, typing 15 is refused, and typing
                // 0 or leaving the field empty is refused too.
                if (totalQuantity == 0) {
                    showMessage(R.string.piecequantity);
                    return;
                } else if (totalQuantity > entity.balanceQty) {
                    showMessage(getString(R.string.piecequantitybeyondbarcodequantity));
                    return;
                }
                // The employee dialog opens before this one is dismissed.
                showChooseEmpsAverageDialog(entity);
                dialog.dismiss();
            }
        });
        dialog.customView(ly);

        // Width is 80 percent of the screen; height follows the content.
        dialog.showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).pushUp().center()
                .outCancel(false).outCancel(true));
        dialog.show(mContext, null, true);
    }

    /**
     * show 可编辑的修改录入
     *
     * @param entity
     */
    private void showEmpSumbitDialog(SearchEmployeeEntity emp, PartCodeGxBean entity, HeadUpDialog cancelTopDialog, boolean isSumbitAfterChange, Runnable onCanceled) {
        HeadUpDialog dialog = new HeadUpDialog();

        BrickLinearLayout ly = new BrickLinearLayout(mContext, null);
        // Sized to the screen width so the input row lays out before the dialog shrinks it to 80
        // percent.
        ly.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        ly.addTitleText(entity.craftCodeName + "-" + emp.employeeName);
        // Each opening resets this clone's quantity to the full balance, discarding earlier edits
        // to it.
        emp.quantity = entity.balanceQty;
        // Opening a different employee than the preselected one clears that default's selection
        // and quantity, so the default no longer carries the full balance.
        if (enDefaultSelect != null && !TextUtils.equals(enDefaultSelect.employeeGuid, emp.employeeGuid)) {
            enDefaultSelect.setSelected(false);
            enDefaultSelect.quantity = 0;
        }
        // The field starts with the full balance; a cleared field sets the quantity to 0.
        ly.addTextInputSection(60)
                .bindIntegerPart(getString(R.string.piecequantity),
                        getString(R.string.piecequantity), emp.quantity + "",
                        new BrickLinearLayout.InputCallback<Integer>() {
                            @Override
                            public void afterTextChangedNull() {
                                emp.quantity = 0;
                            }

                            @Override
                            public void afterTextChanged(Integer val) {
                                emp.quantity = val;
                            }
                        });
        ly.addSumbitSection()
                .bindLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .bindRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs first on confirm, before any request; the callers shown pass null.
                        if (onCanceled != null) {
                            onCanceled.run();
                        }
                        if (isSumbitAfterChange) {
                            // Builds a single record of employeeGuid, employeeName and quantity
                            // joined with ":", the same per-employee format the batch submit in
                            // showListAfterCalc uses.
                            String value =
                                    DataUtil.chainWithDIYNullReplacedWithEmptyString(":", emp.employeeGuid, emp.employeeName, emp.quantity);
                            loadBaseResultData(true, "AddcodePiece", new OnObjectCome<BaseResult>() {
                                @Override
                                public void setRequestMap(BSReturnFragment bsPage, Map<String, Object> params) {
                                    params.put("codeGuid", partEntity.codeGuid);
                                    params.put("processId", entity.processId);
                                    params.put("pieceInfo", value);
                                }

                                @Override
                                public void onListCome(BaseResult obj) {
                                    // Only success reloads the part and closes this dialog and the
                                    // chooser; the server message is shown either way.
                                    if (obj.result.isSuccess()) {
                                        loadGxInfos(codeGuid, false);
                                        dialog.dismiss();
                                        cancelTopDialog.dismiss();
                                    }
                                    showMessage(obj.result.message);
                                }
                            });
                        } else {
                            // Without submit-after-change, confirm just closes, leaving the
                            // entered quantity on the clone.
                            dialog.dismiss();
                        }
                    }
                });
        dialog.customView(ly)
                .showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .leftIn().center())
                .show(mContext, null, true);
    }

    /**
     * Edits an employee's quantity on a copy and applies it on confirm
     * @param emp
     * @param adapter
     */
    private void showItemChangeDialog(SearchEmployeeEntity emp, BaseQuickAdapter adapter){
        HeadUpDialog dialog = new HeadUpDialog();
        // Edits go to a clone, so cancelling leaves the listed employee unchanged.
        SearchEmployeeEntity tempEmp = emp.clone();

        BrickLinearLayout ly = new BrickLinearLayout(mContext, null);
        ly.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        ly.addTitleText(getString(R.string.main_entry));
        ly.addTextInputSection(60)
                .bindIntegerPart(getString(R.string.quantity),
                        getString(R.string.quantity), tempEmp.quantity==0?"":(""+tempEmp.quantity),
                        new BrickLinearLayout.InputCallback<Integer>() {
                            @Override
                            public void afterTextChangedNull() {
                                tempEmp.quantity = 0;
                            }

                            @Override
                            public void afterTextChanged(Integer val) {
                                tempEmp.quantity = val;
                            }
                        });
        ly.addSumbitSection()
                .bindLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .bindRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm copies the quantity back; an employee set to 0 is unselected but
                        // stays in the list, so its 0 still counts in the sum check of
                        // showListAfterCalc.
                        emp.quantity = tempEmp.quantity;
                        emp.setSelected(emp.quantity>0?true:false);
                        // Refreshing the adapter makes the grid show the new quantity.
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
        dialog.customView(ly)
                .showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .pushUp().center())
                .show(mContext, null, true);

    }

    /**
     * Single-employee submit: lists the cloned employees grouped by craft and opens
     * showEmpSumbitDialog for the tapped one.
     */
    private void showChooseEmp(PartCodeGxBean entity) {
        ArrayList<MixedTwoLevelEntity<SearchEmployeeEntity>> twoLevelEmps = new ArrayList<>();
        ArrayList<SearchEmployeeEntity> realCheckedList = new ArrayList<>();

        copyComposeEmps(twoLevelEmps, realCheckedList, entity);

        HeadUpDialog dialog = new HeadUpDialog();
        BrickLinearLayout ly = new BrickLinearLayout(mContext, null);
        ly.setPadding(0, DeviceUtil.dip2px(5), 0, DeviceUtil.dip2px(5));
        // The header row is built but hidden.
        ly.addDescAndButton(entity.craftCodeName + getString(R.string.clickemptosubmit), "", Gravity.CENTER,
                getResources().getColor(R.color.btn_green_noraml),
                getResources().getColor(R.color.black),
                getResources().getColor(
                        R.color.super_light_gray)
        ).setVisibility(View.GONE);

        View rcv1 = ly.addRecyclerView(null, 0);
        ly.addLine();
        RecyclerView rcv = ly.addRecyclerView(new androidx.recyclerview.widget.LinearLayoutManager(mContext), 1);
        rcv1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rcv1.setMinimumWidth(DeviceUtil.dip2px(40));

        PartJijianAdapter adapter = new PartJijianAdapter((List) twoLevelEmps, new PartJijianAdapter.OnSubItemClickListener() {
            @Override
            public void onCheckChange(SearchEmployeeEntity emp, TextView tv) {
                // The chooser itself is passed as cancelTopDialog, so a successful submit closes
                // both dialogs.
                showEmpSumbitDialog(emp, entity, dialog, true, null);
            }
        });
        adapter.setHasCheckbox(false);
        rcv.setAdapter(adapter);
        BrickLinearLayout.SubmitSection submitSection = ly.addSumbitSection();

        submitSection.bindLeft(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only the close button remains; submission happens in the per-employee dialog.
        submitSection.rightParent.setVisibility(View.GONE);
        dialog.customView(ly);

        dialog.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen()
                .outCancel(false).outCancel(true));
        dialog.show(mContext);

        // open the submit dialog for the pre-selected employee
        if(enDefaultSelect!=null){
            // When a default employee was matched, its submit dialog opens after 400 ms, posted on
            // a view of the chooser, so it appears over the chooser after that has been shown.
            rcv1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showEmpSumbitDialog(enDefaultSelect, entity, dialog, true, null);
                }
            }, 400);
        }
    }

    /**
     * Shows the computed split in a two-column grid, lets each quantity be edited, and sends all
     * shares in one AddcodePiece call after a sum check and a confirmation.
     */
    private void showListAfterCalc(PartCodeGxBean entity, ArrayList<SearchEmployeeEntity> selectedEmps, HeadUpDialog cancelTopDialog) {
        // Runs before the rows are built so they show the computed shares.
        autoCalc(entity, selectedEmps);
        HeadUpDialog dialog = new HeadUpDialog();
        BrickLinearLayout ly = new BrickLinearLayout(mContext, null);
        ly.setPadding(0, DeviceUtil.dip2px(5), 0, DeviceUtil.dip2px(5));

        ly.addTitleText(getString(R.string.SubmitWork) + "(" + entity.totalQuantity + "-" + partEntity.clientNo + "-" + entity.craftCodeName + ")");
        ly.addDesc(getString(R.string.piecedistri),
                Gravity.CENTER, getResources().getColor(R.color.super_light_gray));
        View rcv1 = ly.addRecyclerView(null, 0);
        ly.addLine();
        // Grid of two employees per row.
        RecyclerView rcv = ly.addRecyclerView(new androidx.recyclerview.widget.GridLayoutManager(mContext, 2), 1);
        rcv1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rcv1.setMinimumWidth(DeviceUtil.dip2px(40));
        // The adapter holds selectedEmps itself, so edits made in showItemChangeDialog are exactly
        // what gets submitted.
        rcv.setAdapter(new BaseQuickAdapter<SearchEmployeeEntity, BaseViewHolder>(R.layout.item_piecesearch_clientno, selectedEmps) {
            @Override
            public void convert(BaseViewHolder holder, SearchEmployeeEntity entity) {
                TextView tv1 = holder.getView(R.id.tv1);
                TextView tv2 = holder.getView(R.id.tv2);
                tv1.setText(entity.employeeName);
                tv1.setTextSize(17);
                tv2.setBackground(PartSubmitPage.getDrawable(DeviceUtil.dip2px(15), AppColors.se_b,
                        DeviceUtil.dip2px(1), AppColors.se_btn_y));
                // The cast assumes tv2's parent in item_piecesearch_clientno is a LinearLayout.
                LinearLayout.LayoutParams params =
                        ((LinearLayout.LayoutParams) tv2.getLayoutParams());
                params.bottomMargin = DeviceUtil.dip2px(1);
                params.rightMargin = DeviceUtil.dip2px(1);
                params.topMargin = DeviceUtil.dip2px(1);
                tv2.setText("" + entity.quantity);
                tv2.setTextSize(17);
            }
        });

        // Tapping a share opens an editor on a copy of that employee.
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchEmployeeEntity emp = (SearchEmployeeEntity) adapter.getData().get(position);
                showItemChangeDialog(emp, adapter);
            }
        });

        BrickLinearLayout.SubmitSection submitSection = ly.addSumbitSection();

        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitSection.bindRight(getString(R.string.submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isArrayEmpty(selectedEmps)) {
                    showMessage(R.string.noSelect);
                    return;
                }
                if (entity.totalQuantity == 0) {
                    showMessage(R.string.quantityhint);
                    return;
                }
                int allQ = 0;
                for (int i = 0; i < selectedEmps.size(); i++) {
                    allQ += selectedEmps.get(i).quantity;
                }
                // The shares must add up to the total exactly; a total of 10 split 4, 3, 3 with
                // one 3 changed to 5 sums to 12 and is refused.
                if (allQ != entity.totalQuantity) {
                    showMessage(R.string.choosequantity);
                    return;
                }

                // A modal confirmation that cannot be cancelled by touching outside stands before
                // the request.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.notice)
                        .content(R.string.confirm_noerror)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .positiveText(R.string.sure)
                        .negativeText(R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog confirmDialog, @NonNull DialogAction which) {
                                // pieceInfo lists each employee as guid:name:quantity with "||"
                                // between entries and none after the last, so three employees give
                                // two separators.
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < selectedEmps.size(); i++) {
                                    SearchEmployeeEntity ent = selectedEmps.get(i);
                                    sb.append(DataUtil.chainWithDIY(":", ent.employeeGuid, ent.employeeName, ent.quantity));
                                    if (i != selectedEmps.size() - 1) {
                                        sb.append("||");
                                    }
                                }
                                loadBaseResultData(true, "AddcodePiece", new OnObjectCome<BaseResult>() {
                                    @Override
                                    public void setRequestMap(BSReturnFragment bsPage, Map<String, Object> params) {
                                        params.put("codeGuid", partEntity.codeGuid);
                                        params.put("processId", entity.processId);
                                        params.put("pieceInfo", sb.toString());
                                    }

                                    @Override
                                    public void onListCome(BaseResult obj) {
                                        // On success the part reloads without a HUD, and both this
                                        // list and the multi-select dialog close.
                                        if (obj.result.isSuccess()) {
                                            loadGxInfos(codeGuid, false);
                                            dialog.dismiss();
                                            cancelTopDialog.dismiss();
                                        }
                                        showMessage(obj.result.message);
                                    }
                                });
                            }
                        }).show();
            }
        });
        dialog.customView(ly);

        dialog.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen()
                .outCancel(false).outCancel(true));
        dialog.show(mContext);
    }

    /**
     * Fills twoLevelEmps with craft groups and copyEmps with the same clones in emps order, and
     * marks the default employee. Example: crafts A, B, A give group A holding the first and third
     * employees and group B holding the second.
     */
    private void copyComposeEmps(ArrayList<MixedTwoLevelEntity<SearchEmployeeEntity>> twoLevelEmps,
                                 ArrayList<SearchEmployeeEntity> copyEmps,
                                 PartCodeGxBean entity) {
        // Reset so a default from an earlier process does not carry over.
        enDefaultSelect = null;
        // Only the first take employee is considered; an empty lookup leaves no default.
        EmployeeEntity em = DataUtil.isArrayEmpty(liaodanEmps)?null:liaodanEmps.get(0);
        for (int i = 0; i < emps.size(); i++) {
            SearchEmployeeEntity emp = emps.get(i).clone();
            String fString = emp.craftName;
            // The clone whose guid equals that take employee gets the full balance; if several
            // match, the last one remains the default.
            if(em!=null&&TextUtils.equals(emp.employeeGuid, em.employeeGuid)){
                emp.quantity=entity.balanceQty;
                enDefaultSelect = emp;
            }
            copyEmps.add(emp);
            MixedTwoLevelEntity sub = null;
            // Linear search for an existing group labelled with this craft name; groups keep
            // first-seen order.
            for (int j = 0; j < twoLevelEmps.size(); j++) {
                MixedTwoLevelEntity two = twoLevelEmps.get(j);
                if (TextUtils.equals(fString, two.getString())) {
                    sub = two;
                    break;
                }
            }
            if (sub == null) {
                sub = new MixedTwoLevelEntity<>();
                // The label returns the craft name captured for this group, which the search above
                // compares against.
                sub.label = new ListItemText() {
                    @Override
                    public String getString() {
                        return fString;
                    }
                };
                twoLevelEmps.add(sub);
            }
            (sub.subs).add(emp);
        }
    }

    /**
     * True when isAllowChange is false or the stored user's position is 2; since isAllowChange
     * returns true, only the position decides, and a missing user gives false.
     */
    public boolean isManage(){
        UserEntity entity = SPUtil.getUserSafely();
        boolean isLeader = entity!=null?(entity.position == 2):false;
        return !isAllowChange()||isLeader;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
