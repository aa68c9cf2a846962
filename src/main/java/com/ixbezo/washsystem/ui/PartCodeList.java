/*
 * A fragment for looking up part codes and requesting QR codes for them. The user types a keyword
 * or scans one with the scanner activity. The "SearchForQrCode" request fills craftList, which
 * backs the RecyclerView adapter. Tapping a row that has a nonzero quantity opens a grade-choice
 * dialog, then a confirmation dialog. Confirming sends an "AddCode" request, and the returned
 * PartCodeQrCodeEntity is handed to a printing dialog. initData must run before any query, because
 * loadCraftInfo uses the adapter that initAdapter creates there.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.PartCodeEntity;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Marked deprecated. It sends its back flag through the ctb title bar, because isSendReturnFlag
 * returns true.
 */
@Deprecated
public class PartCodeList extends BSReturnFragment {
    /**
     * A result with this request code and RESULT_OK reruns the search. The scanner uses request
     * code 1 instead, so the two codes must stay different for onActivityResult to tell them
     * apart.
     */
    public static final int REQUEST_CODE_RELOAD = 48304;
    CellTitleBar ctb;
    EditText et;
    Button btnQuery, btn_scan;
    TextView tvInfo;
    RecyclerView rcv;
    TextView tvCancel;
    RelativeLayout rlCancel;
    TextView tvSubmit;
    RelativeLayout rlSubmit;
    LinearLayout llQuery, llBtns;
    EditText et_craft;
    Button btnRework;
    /**
     * This is the one list backing the adapter. loadCraftInfo clears and refills it in place, so
     * the adapter always holds this same instance.
     */
    private final ArrayList<PartCodeEntity> craftList = new ArrayList<>();
    private BaseQuickAdapter<PartCodeEntity, BaseViewHolder> adapter;
    /**
     * Needs rcv to be bound already, which is why initData calls this after its findViewById
     * calls.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<PartCodeEntity, BaseViewHolder>(R.layout.item_make_process_noblod,craftList) {
            @Override
            public void convert(BaseViewHolder helper, PartCodeEntity item) {
                TextView tvTitle = helper.getView(R.id.tvTitle);
                FlexboxLayout fll = helper.getView(R.id.fll);
                View llNum = helper.getView(R.id.vLine);
                fll.setVisibility(View.GONE);
                llNum.setVisibility(View.VISIBLE);
                tvTitle.setText(item.getString());
                // A row is drawn red when all three grade quantities are zero. These are the same
                // rows the click handler refuses to open.
                tvTitle.setTextColor(getResources().getColor(item.largeQty == 0 && item.mediumQty == 0 && item.smallQty == 0 ? R.color.google_red : R.color.black));
                // Padding is applied only when the bottom padding is still zero, so a recycled row
                // or an already padded layout keeps what it has.
                if (tvTitle.getPaddingBottom() == 0) {
                    int padding = DeviceUtil.dip2px(15);
                    tvTitle.setPadding(0, padding, 0, padding);
                }
                tvTitle.setTextSize(17);
                tvTitle.setGravity(Gravity.CENTER);
            }
        };
        rcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is craftList.
                PartCodeEntity instance = (PartCodeEntity) adapter.getData().get(position);
                // A row with no quantity in any grade shows a hint instead of the grade dialog.
                if(instance.smallQty == 0 && instance.mediumQty == 0 && instance.largeQty == 0){
                    showMessage(getString(R.string.hint_nopartrule));
                }else{
                    showRuleChooseDialog(adapter, position, instance);
                }
            }
        });
    }
    @Override
    public String getPageName() {
        return getString(R.string.PartCode);
    }
    @Override
    public void initData(View view) {
        ctb = (CellTitleBar) view.findViewById(R.id.ctb);
        et = (EditText) view.findViewById(R.id.et);
        btnQuery = (Button) view.findViewById(R.id.btnQuery);
        btn_scan = (Button) view.findViewById(R.id.btn_scan);
        tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        rlCancel = (RelativeLayout) view.findViewById(R.id.rlCancel);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        rlSubmit = (RelativeLayout) view.findViewById(R.id.rlSubmit);
        llQuery = (LinearLayout) view.findViewById(R.id.llQuery);
        llBtns = (LinearLayout) view.findViewById(R.id.llBtns);
        et_craft = (EditText) view.findViewById(R.id.et_craft);
        btnRework = (Button) view.findViewById(R.id.btnRework);
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCraftInfo();
            }
        });
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomViewFinderScannerActivity.class);
                // Request code 1 matches the branch in onActivityResult, which expects result code
                // 1 and a "result" extra.
                startActivityForResult(intent, 1);
            }
        });
        btnQuery.setText(R.string.wait_query);
        tvCancel.setText(R.string.cancel);
        tvSubmit.setText(R.string.average_next);
        llBtns.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        initAdapter();
        et_craft.setVisibility(View.GONE);
    }

    /**
     * Clears the list and notifies the adapter before the request, so old rows disappear even when
     * the request returns nothing. It then sends the keyword and the user's craft code to
     * "SearchForQrCode".
     */
    private void loadCraftInfo() {
        craftList.clear();
        adapter.setNewData(craftList);
        adapter.notifyDataSetChanged();
        tvInfo.setText("");
        et.clearFocus();
        hideSoftInput();
        // Read once into a local variable so the anonymous request callback can capture it.
        String sTaskNo = et.getText().toString();
        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<PartCodeEntity>>() {
            }.getType(), "SearchForQrCode", new OnListCome<PartCodeEntity>() {

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                map.put("sKeyWord", sTaskNo);
                UserEntity user = SPUtil.getUserSafely();
                // Falls back to an empty string when no user is stored, so the iCraftID key is
                // always sent.
                map.put("iCraftID",user == null?"":user.craftCode);
            }

            @Override
            public void onNoListDataCome() {

            }

            @Override
            public void onListCome(List<PartCodeEntity> list) {
                // On an empty result nothing is appended, and the list stays cleared from the
                // start of loadCraftInfo.
                if (DataUtil.isArrayEmpty(list)) {
                    return;
                }
                // Rows are appended to the same list the adapter holds, so notifyDataSetChanged is
                // enough to show them.
                craftList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorHappen(Exception ex) {

            }
        }, true);
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent view group.
        return inflater.inflate(R.layout.pg_processformulate, null);
    }

    @Override
    public void widgetClick(View view) {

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RELOAD && resultCode == Activity.RESULT_OK) {
            loadCraftInfo();
            return;
        }

        if (requestCode == 1 && resultCode == 1 && data != null) {
            String result = data.getStringExtra("result");
            et.setText(result);
            loadCraftInfo();
        }
    }

    private void print(PartCodeQrCodeEntity entity, TextView tvJiName) {
    }
    //打印二维码
    private void showPrintingDialog(PartCodeQrCodeEntity entity) {
        HeadUpDialog dialog = new HeadUpDialog();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_chemical_qrcode_printing, null);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_next = (Button) view.findViewById(R.id.btn_next);
        TextView dTvJiName = (TextView) view.findViewById(R.id.tvJiName);
        dTvJiName.setText(R.string.printing);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dTvJiName.setText(R.string.printing);
                print(entity, dTvJiName);
            }
        });

        // The width is the full screen width and the height wraps the content.
        view.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.customView(view).showWay(new HeadUpDialog.ShowWay(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT).leftIn().center());
        dialog.show(getActivity(), null);
        print(entity, dTvJiName);
    }
    //选择档级
    private void showRuleChooseDialog(BaseQuickAdapter adapter, int position, PartCodeEntity instance) {
        HeadUpDialog dialog = new HeadUpDialog();

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_chemical_guige, null);
        SegmentTabLayout dTl = (SegmentTabLayout) view.findViewById(R.id.tl);
        TextView dTvJiName = (TextView) view.findViewById(R.id.tvJiName);
        EditText dEtJiQuantity = (EditText) view.findViewById(R.id.etJiQuantity);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnNext = (Button) view.findViewById(R.id.btn_next);

        final String[] titles = new String[]{
                getString(R.string.daji),
                getString(R.string.zhongji),
                getString(R.string.xiaji)
        };
        // Captured when the dialog opens, so later edits to the field never change these stored
        // quantities.
        final int[] quantitiesTmp = new int[]{instance.largeQty, instance.mediumQty, instance.smallQty};

        // Limits the field to digits, although the parse below still has to handle empty text.
        dEtJiQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        dTl.setTabData(titles);
        dTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dTvJiName.setText(titles[position]);
                dEtJiQuantity.setText("" + quantitiesTmp[position]);
                // Moves the cursor to the end of the prefilled number. For example, a quantity of
                // 12 gives a selection index of 2.
                dEtJiQuantity.setSelection((quantitiesTmp[position] + "").length());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current tab index is used to index both titles and quantitiesTmp.
                int currentTab = dTl.getCurrentTab();
                int realQuantity;
                try {
                    // The trimmed text is parsed. Empty text or a number beyond the int range
                    // throws NumberFormatException, and the dialog stays open.
                    realQuantity = Integer.parseInt(dEtJiQuantity.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // empty or out-of-range quantity: stay in the dialog
                    return;
                }
                // Passes both the typed quantity and the stored quantity for the chosen grade. The
                // grade dialog is passed along so it can be closed once the code is created.
                showConfirmGenQrCodeDialog(currentTab, dialog, instance, titles[currentTab], realQuantity, quantitiesTmp[currentTab]);
            }
        });

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.customView(view).showWay(new HeadUpDialog.ShowWay(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT).pushUp().center());
        // The third argument to show is an extra option whose effect isn't visible here.
        dialog.show(getActivity(), null, true);
        // The label and the field are filled directly for tab 0 here. This matches what the tab
        // listener does when a tab is selected.
        dTl.setCurrentTab(0);
        dTvJiName.setText(titles[0]);
        dEtJiQuantity.setText("" + quantitiesTmp[0]);
        dEtJiQuantity.setSelection((quantitiesTmp[0] + "").length());
    }
    /**
     * autoDismiss(false) keeps the confirmation open until the request succeeds or the user
     * presses cancel. The message joins the grade title and the typed quantity with no separator,
     * for example a title followed by "5".
     */
    private void showConfirmGenQrCodeDialog(int position, HeadUpDialog dialog, PartCodeEntity item, String gradeName, int realQuantity, int itemQuantity) {
        String message = String.format("确认使用 %s\" \"生成二维码吗 ? ", gradeName + realQuantity);
        new MaterialDialog.Builder(mContext)
                .title(R.string.confirm_noerror)
                .content(message)
                .negativeText(R.string.cancel)
                .positiveText(R.string.submit)
                .positiveColor(getResources().getColor(R.color.colorAccent))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog qrcodeDialog, @NonNull DialogAction which) {
                        loadObjectData(true, new TypeToken<BaseObjectDataResult<PartCodeQrCodeEntity>>() {
                        }.getType(), "AddCode", new OnObjectCome<PartCodeQrCodeEntity>() {


                            @Override
                            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
                                UserEntity userOrNotify = SPUtil.getUserOrNotify();
                                // The fields are joined with "||" in a fixed order: typed
                                // quantity, task number, user id, employee name, craft code, craft
                                // name, 1-based grade index, and stored quantity. For example, the
                                // medium tab at position 1 sends 2 as the grade index. Each user
                                // field is replaced by "" when no user is returned.
                                String qrCodeInfo = DataUtil.chainWithDIYNullReplacedWithEmptyString("||", realQuantity
                                        , item.taskNo, userOrNotify == null ? "" : userOrNotify.userId
                                        , userOrNotify == null ? "" : userOrNotify.employeeName, userOrNotify == null ? "" : userOrNotify.craftCode
                                        , userOrNotify == null ? "" : userOrNotify.craftName, position + 1, itemQuantity);
                                map.put("qrCodeInfo", qrCodeInfo);
                            }

                            @Override
                            public void onListCome(PartCodeQrCodeEntity obj) {
                                // On success both dialogs close before the printing dialog opens
                                // for the returned entity.
                                dialog.dismiss();
                                qrcodeDialog.dismiss();
                                showPrintingDialog(obj);
                            }
                        });
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel closes only the confirmation, so the grade dialog stays open for
                        // another choice.
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false).show();
    }
}
