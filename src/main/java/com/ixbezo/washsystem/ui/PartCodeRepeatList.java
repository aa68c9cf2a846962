/*
 * Shows a searchable list of part codes for the current user's craft, loaded from "GetqrList"
 * using the keyword typed in or scanned into the search field. The query button and a successful
 * scan both call loadCraftInfo, which empties the shared craftList, sends the request and appends
 * the response to that same list so the adapter sees it. Tapping a row leads to a reprint flow: a
 * confirm dialog, then "GetqrInfo", then the printing dialog. Manager users first get a chooser
 * that also offers editing the code quantity, which is sent through "EditcodeQty" and patched into
 * the tapped entity on success.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.PartCodeEntity;
import com.ixbezo.washsystem.entity.PartCodeQrCodeEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Fragment page; views are looked up in initData, and the adapter and click handling are set up
 * from there once the views exist.
 */
@Deprecated
public class PartCodeRepeatList extends BSReturnFragment {
    EditText et;
    Button btnQuery;
    TextView tvInfo;

    RecyclerView rcv;
    CellTitleBar ctb;

    TextView tvCancel;
    RelativeLayout rlCancel;
    TextView tvSubmit;
    RelativeLayout rlSubmit;

    Button btn_scan;
    LinearLayout llQuery;
    LinearLayout llBtns;


    /**
     * Backing list for the adapter; it is cleared and refilled in place rather than replaced, so
     * the adapter keeps pointing at this same instance.
     */
    private final ArrayList<PartCodeEntity> craftList=new ArrayList<>();
    private BaseQuickAdapter<PartCodeEntity, BaseViewHolder> adapter ;

    /**
     * Request code that makes onActivityResult reload the list when a started screen returns
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_REFRESH = 8304;
    private void initAdapter() {
        adapter= new BaseQuickAdapter<PartCodeEntity, BaseViewHolder>(R.layout.item_make_process_noblod, craftList) {
            @Override
            public void convert(BaseViewHolder helper, PartCodeEntity item) {
                TextView tvTitle=helper.getView(R.id.tvTitle);
                FlexboxLayout fll=helper.getView(R.id.fll);
                View view_line=helper.getView(R.id.vLine);
                // Each row shows only the title and divider; the flex area is hidden on every
                // bind, including for recycled views.
                fll.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);

                tvTitle.setText(item.getString2());
                // Padding is applied only while the bottom padding is still zero, so a view that
                // already has it is not padded again. For example, dip2px(15) comes to 45px at a
                // density of 3, giving 45px above and below.
                if(tvTitle.getPaddingBottom()==0){
                    int padding= DeviceUtil.dip2px(15);
                    tvTitle.setPadding(0,padding,0,padding);
                }
                tvTitle.setTextSize(17);
                tvTitle.setGravity(Gravity.CENTER);
            }
        };
        rcv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcv.setAdapter(adapter);
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The entity is read from the adapter's data at the tapped position before any
                // dialog opens, so the runnables and dialogs work on that object.
                final PartCodeEntity entity = (PartCodeEntity) adapter.getData().get(position);
                if(isManage()) {
                    // items and runnables are parallel lists matched by index: reprint, change
                    // quantity, cancel. The cancel entry has a null runnable.
                    ArrayList<String> items = new ArrayList<>();
                    ArrayList<Runnable> runnables = new ArrayList<>();
                    items.add(getString(R.string.repeatprint) + getString(R.string.barcode));
                    items.add(getString(R.string.changebarcodetiaoshu));
                    items.add(getString(R.string.cancel));
                    runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            showConfirmGenQrCodeDialog(position, entity);
                        }
                    });
                    runnables.add(new Runnable() {
                        @Override
                        public void run() {
                            showChangeQuantityDialog(entity);
                        }
                    });
                    runnables.add(null);
                    showChoosDialog(null,items,runnables);
                }else{
                    showConfirmGenQrCodeDialog(position, entity);
                }

            }
        });
    }

    private void loadCraftInfo() {
        // The old results are removed before the request, so the list stays empty if the call
        // fails or returns no rows, because both of those callbacks do nothing.
        craftList.clear();
        adapter.setNewData(craftList);
        adapter.notifyDataSetChanged();

        tvInfo.setText("");
        et.clearFocus();
        hideSoftInput();
        // The keyword is read once here, and setRequestMap later uses this captured value.
        final String sTaskNo = et.getText().toString();

        loadDirectList(true, new TypeToken<NewBaseSimpleListResult<PartCodeEntity>>() {
        }.getType(), "GetqrList", new BSReturnFragment.OnListCome<PartCodeEntity>() {
            @Override
            public void onListCome(List<PartCodeEntity> data) {
                if (!DataUtil.isArrayEmpty(data)){
                    craftList.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void setRequestMap(BSReturnFragment fragment, Map<String, Object> body) {
                body.put("sKeyWord", sTaskNo);
                UserEntity userEntity = SPUtil.getUserSafely();
                // With no stored user the craft id is sent as 0.
                body.put("craftId", userEntity == null ? 0 : userEntity.craftCode);
            }

            @Override
            public void onErrorHappen(Exception ex) {

            }

            @Override
            public void onNoListDataCome() {

            }
        },true);
    }

    @Override
    public String getPageName() {
        return getString(R.string.CodeList);
    }

    @Override
    public boolean isSendReturnFlag() {
        // Tells the base fragment to place its return control, using the title bar returned below.
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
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
        // et_craft and btnRework are fields declared further down in the class. et_craft is hidden
        // at the end of initData.
        et_craft = (EditText) view.findViewById(R.id.et_craft);
        btnRework = (Button) view.findViewById(R.id.btnRework);
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCraftInfo();
            }
        });
        // Starts the scanner with request code 1, and onActivityResult expects result code 1 for
        // that request.
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
            }
        });


        btnQuery.setText(R.string.wait_query);
        tvCancel.setText(R.string.cancel);
        tvSubmit.setText(R.string.average_next);
        llBtns.setVisibility(View.GONE);
        tvInfo.setVisibility(View.GONE);
        // Must run after rcv has been found above, because it sets the layout manager and adapter
        // on it.
        initAdapter();
        et_craft.setVisibility(View.GONE);
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.pg_processformulate, null);
    }

    @Override
    public void widgetClick(View v) {

    }
    /**
     * Returns false when no user is stored, so such users get the plain reprint path.
     */
    public boolean isManage(){
        UserEntity user= SPUtil.getUserSafely();
        return user!=null&&user.isManageOrPugong();
    }
    EditText et_craft;
    Button btnRework;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK) {
            loadCraftInfo();
        } else if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                String s = data.getStringExtra("result");
                et.setText(s);
                loadCraftInfo();
            }
        }
    }

    private void showChangeQuantityDialog(final PartCodeEntity entity){
        final HeadUpDialog show=new HeadUpDialog();
        // A one-element array so the anonymous input callbacks can update the value the submit
        // handler later reads. It starts at the current codeQty.
        final int[] newQty={entity.codeQty};
        BrickLinearLayout view1= new BrickLinearLayout(mContext,null);
        view1.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(),ViewGroup.LayoutParams.WRAP_CONTENT));
        view1.addTitleText(getString(R.string.edit));
        // The field starts empty when codeQty is 0, and otherwise shows the number, such as "12".
        view1.addTextInputSection(60).bindIntegerPart(
                getString(R.string.quantity),
                getString(R.string.quantity),
                entity.codeQty!=0?(entity.codeQty+""):"",
                new BrickLinearLayout.InputCallback<Integer>() {
                    @Override
                    public void afterTextChangedNull() {
                        newQty[0]=0;
                    }
            @Override
            public void afterTextChanged(Integer data) {
                newQty[0]=data;
            }
        });

        // The left button only closes the dialog. The right button submits, and the dialog closes
        // only after a successful result.
        view1.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBaseResultData(true, "EditcodeQty", new BSReturnFragment.OnObjectCome<BaseResult>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> body) {
                        // Sends whatever the input last wrote in this dialog, so a cleared field
                        // submits 0.
                        body.put("codeQty",newQty[0]);
                        body.put("codeGuid",entity.codeGuid);
                    }
                    @Override
                    public void onListCome(BaseResult data) {
                        // On success the entity is changed locally and the list is redrawn, with
                        // no reload from the server. On failure the dialog stays open with the
                        // typed value.
                        if(data.result.isSuccess()){
                            entity.codeQty=newQty[0];
                            show.dismiss();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        // The dialog is 80% of the screen width, for example 864px on a 1080px-wide screen, with
        // wrap-content height, and it slides in from the left to the centre.
        show.customView(view1).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8),ViewGroup.LayoutParams.WRAP_CONTENT).leftIn().center()).show(mContext,null);
    }

    private void showConfirmGenQrCodeDialog(int pos, final PartCodeEntity item) {
        String content = getString(R.string.repeatprint) ;
        // autoDismiss(false) keeps the dialog open after button presses, so each callback closes
        // it itself. The positive path closes only once "GetqrInfo" has returned data.
        new MaterialDialog.Builder(mContext).title(R.string.confirm_noerror).content(content).negativeText(R.string.cancel).positiveText(R.string.submit).positiveColor(getResources().getColor(R.color.colorAccent)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                loadObjectData(true, new TypeToken<BaseObjectDataResult<PartCodeQrCodeEntity>>() {
                }.getType(), "GetqrInfo", new BSReturnFragment.OnObjectCome<PartCodeQrCodeEntity>() {
                    @Override
                    public void setRequestMap(BSReturnFragment fragment, Map<String, Object> body) {
                        UserEntity user = SPUtil.getUserSafely();
                        body.put("codeGuid", item.codeGuid);
                        // With no stored user, iCraftID is sent as an empty string, while the list
                        // query sends 0 in the same case.
                        body.put("iCraftID",user!=null?user.craftCode:"");
                    }

                    @Override
                    public void onListCome(PartCodeQrCodeEntity data) {
                        // The confirm dialog is closed before the printing dialog opens, so only
                        // one is on screen at a time.
                        dialog.dismiss();
                        showPrintingDialog(data);
                    }
                });
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).autoDismiss(false).show();
    }

    private void showPrintingDialog(final PartCodeQrCodeEntity data) {
        final HeadUpDialog show=new HeadUpDialog();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_chemical_qrcode_printing, null);
        final TextView dTvJiName=(TextView)view.findViewById(R.id.tvJiName);
        TextView btn_cancel=(Button)view.findViewById(R.id.btn_cancel);
        TextView btn_next=(Button)view.findViewById(R.id.btn_next);

        // The status text is set to the printing message when the dialog opens, and reset to it on
        // every "next" press before print runs again.
        dTvJiName.setText(R.string.printing);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        // "next" repeats the print with the same data object fetched earlier, with no new request.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dTvJiName.setText(R.string.printing);
                print(data, dTvJiName);
            }
        });

        view.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(),ViewGroup.LayoutParams.WRAP_CONTENT));
        show.customView(view).showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT).leftIn().center()).show(getActivity(),null);
        // The first print runs as soon as the dialog is shown, without waiting for a button press.
        print(data, dTvJiName);
    }

    // Printing is not implemented on this page.
    private void print(PartCodeQrCodeEntity data, TextView dTvJiName) {
    }
}
