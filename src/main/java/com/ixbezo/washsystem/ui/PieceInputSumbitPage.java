/*
 * Runs a screen where workers' piece counts are entered and submitted for one task's crafts. A
 * sticky TaskSeachSubmbitEvent supplies the employees, crafts, an optional method name and a
 * submit template. onEvent flattens every employee's gx entries into gxBeans, builds the list
 * adapter and title, and wires the submit button, so it must run before any submission. Counts are
 * typed in directly, or in ratio mode they come from per-worker speed, hour and other factors that
 * split the smallest EndQuantity. submitQuantities checks the total, sends one request, and on
 * success posts a sticky WaitRefureshEvent and finishes.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatatia.view.DialogBuilder;
import com.quatatia.view.FlowListChooseView;
import com.quatatia.view.RatioInputView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.InputConfirmAdapter;
import com.ixbezo.washsystem.adapter.JijianAdapter;
import com.ixbezo.washsystem.adapter.JijianAdapter2;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CountPreDetailEntity;
import com.ixbezo.washsystem.entity.RequestInfo;
import com.ixbezo.washsystem.entity.sample.RatioStructure;
import com.ixbezo.washsystem.event.TaskSeachSubmbitEvent;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.UIUtil;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.InputDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PieceInputSumbitPage extends BaseLoadingEnjectActivity
        implements JijianAdapter.OnSubItemClickListener
{
    RecyclerView recyclerView;
    Button commitButton;
    CellTitleBar titleBar;
    BrickLinearLayout brickLayout;
    /**
     * Set from the event. Each entry's gx list is appended to gxBeans, and the whole list backs
     * the RecyclerView adapter.
     */
    private ArrayList<NewCraftEntity> employeeInfos=null;
    private ArrayList<CountPreDetailEntity.TCraftInfo> craftInfos;
    /**
     * Flat list of every entry that the adapter callbacks, both dialogs, submission and onDestroy
     * all work on. onEvent appends to it without clearing it first.
     */
    private ArrayList<GxBean> gxBeans=new ArrayList<>();
    private JijianAdapter adapter;
    private UIUtil inputHelper;
    private BrickLinearLayout.DescButton submitDesc;
    /**
     * When non-empty, this name is the request method, "sSumbitInfo" is sent, and the total only
     * has to be between 1 and totalQuantity. When empty, "SubmitWork" is used and a non-zero total
     * must equal totalQuantity exactly.
     */
    private String methodName;
    /**
     * Format template that String.format fills with one copy of the submitted total per craft.
     */
    private String submitInfo="";
    /**
     * Smallest EndQuantity across the crafts. Only buildTitle sets it, so it stays 0 until onEvent
     * has run.
     */
    private int totalQuantity=0;
    /**
     * isAddLimit defaults to true and turns on the total checks in submitQuantities. isInRatioMode
     * defaults to false and chooses ratio dialogs over plain number input.
     */
    private boolean isAddLimit, isInRatioMode;

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.gv_name_count);
        commitButton = findViewById(R.id.btn_commit);
        titleBar = findViewById(R.id.ctb);
        brickLayout = findViewById(R.id.brr);
        // The description text and click handler of this submit button are filled in only by
        // onEvent, and only when there is at least one craft.
        submitDesc = brickLayout.addDescAndButton(50, "", getString(R.string.submit), Gravity.CENTER,
                getResources().getColor(R.color.btn_green_noraml), getResources().getColor(R.color.black),
                getResources().getColor(R.color.super_light_gray)
        ).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        // Routes btn_commit to onClick. That button is hidden below, so the visible submit path is
        // submitDesc's button.
        setOnclick(new int[]{R.id.btn_commit});
        inputHelper = new UIUtil(this);

        isInRatioMode = getIntent().getBooleanExtra("isInRatioMode", false);
        isAddLimit = getIntent().getBooleanExtra("isAddLimit", true);

        // Hides the layout's own commit button and title bar, leaving the brick layout as the only
        // action area.
        commitButton.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        brickLayout.setPadding(0, 0, 0, 0);
    }

    //显示比例窗口
    private void bindRatioDialog(final InputDialog dialog, final RatioInputView view,
            final GxBean bean)
    {
        // Loads the bean's ratio factors into the dialog, keeps them in sync as the user types,
        // and decides on close whether the bean counts as selected.
        view.tvName.setText(bean.employeeName);
        // Creates a ratio lazily so the watchers and buttons below always have an object to write
        // into.
        if (bean.ratio==null)
            bean.ratio=new RatioStructure();
        view.etSpeed.setText(""+bean.ratio.speed);
        view.etHour.setText(""+bean.ratio.hour);
        view.etOthers.setText(""+bean.ratio.others);
        // Preview only: the product of the three factors, e.g. speed 2, hour 8, others 1.5 shows
        // 24.0. The stored share is computed later by distributeRatios.
        double quatity=bean.ratio.speed*bean.ratio.hour* bean.ratio.others;
        view.tvQuantity.setText(""+quatity);
        // Only speed and hour get a decimal number keyboard here; etOthers keeps whatever input
        // type its view defines.
        view.etSpeed.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.etHour.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Writes the parsed value straight into bean.ratio. Empty or unparsable text such as "."
        // returns early, so the previous value stays in the bean. Text such as "1." parses to 1.0.
        view.etHour.addTextChangedListener(new TextWatcher() {
                                          @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                                          }

                                          @Override public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                                          }

                                          @Override public void afterTextChanged(Editable s) {
                                              String c = s.toString().trim();
                                              if (!TextUtils.isEmpty(c)) {
                                                  double h;
                                                  try {
                                                      h =Double.parseDouble(c);
                                                  } catch (NumberFormatException e) {
                                                      return;
                                                  }
                                                  bean.ratio.hour=h;
                                                  updateRatioQuantity(view, bean);
                                              }
                                          }
                                      }

        );
        // Same parse-and-store logic as the hour watcher, applied to speed.
        view.etSpeed.addTextChangedListener(new TextWatcher() {
                                          @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                                          }

                                          @Override public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                                          }

                                          @Override public void afterTextChanged(Editable s) {
                                              String c = s.toString().trim();
                                              if (!TextUtils.isEmpty(c)) {
                                                  double h;
                                                  try {
                                                      h = Double.parseDouble(c);
                                                  } catch (NumberFormatException e) {
                                                      return;
                                                  }
                                                  bean.ratio.speed=h;
                                                  updateRatioQuantity(view, bean);
                                              }
                                          }
                                      }

        );
        // Same parse-and-store logic again, applied to others.
        view.etOthers.addTextChangedListener(new TextWatcher() {
                                          @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                                          }

                                          @Override public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                                          }

                                          @Override public void afterTextChanged(Editable s) {
                                              String c = s.toString().trim();
                                              if (!TextUtils.isEmpty(c)) {
                                                  double h;
                                                  try {
                                                      h = Double.parseDouble(c);
                                                  } catch (NumberFormatException e) {
                                                      return;
                                                  }
                                                  bean.ratio.others=h;
                                                  updateRatioQuantity(view, bean);
                                              }
                                          }
                                      }

        );
        // Keeps whatever factors were typed and marks the bean selected, so showConfirmDialog
        // picks it up. Redrawing the adapter shows the new state.
        view.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bean.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });

        view.btnSkip.setText(R.string.buyong);
        // Clears the factors and deselects the bean, which keeps it out of the ratio split.
        view.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bean.ratio.reset();
                bean.setSelected(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Refreshes the preview after any factor changes, using the same product as the initial
     * display.
     */
    private void updateRatioQuantity(RatioInputView view, GxBean bean) {
        double quatity=bean.ratio.speed*bean.ratio.hour* bean.ratio.others;
        view.tvQuantity.setText(""+quatity);

    }

    /**
     * Delivered on the main thread, including when the event was posted before this screen
     * subscribed. The local ratioMode reads the same extra and default as isInRatioMode, so both
     * submit paths take the same branch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TaskSeachSubmbitEvent ev) {
        employeeInfos =ev.employeeInfo;
        craftInfos =ev.craftInfo;
        methodName=ev.methodName;
        submitInfo=ev.sSumbitInfo;
        // Gathers every employee's entries into one list, so one employee can contribute several
        // rows to gxBeans.
        if (!StringUtils.isEmpty(employeeInfos)) {
            for (int i=0;i<employeeInfos.size();i++) {
                gxBeans.addAll(employeeInfos.get(i).gx);
            }
        }
        boolean ratioMode=getIntent().getBooleanExtra("isInRatioMode", false);
        // JijianAdapter2 is stored in a JijianAdapter field, so both adapters share the
        // OnSubItemClickListener wiring that sends row clicks to onCheckChange.
        adapter=ratioMode?new JijianAdapter(employeeInfos,this):new JijianAdapter2(employeeInfos,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.notifyDataSetChanged();

        // buildTitle also sets totalQuantity, which the ratio split and the submit checks depend
        // on.
        String title= buildTitle();
        titleBar.tvTitle.setVisibility(View.VISIBLE);
        titleBar.setCenterText(title);
        // The click handler is attached only when there is at least one craft. With no crafts the
        // button does nothing, and submitQuantities, which reads craftInfos, cannot be reached
        // through it.
        if (submitDesc != null && !StringUtils.isEmpty(craftInfos)) {
            submitDesc.tvDesc.setText(craftInfos.get(0).getDialogTitle());
            submitDesc.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ratioMode) {
                        showConfirmDialog();
                    }else {
                        submitQuantities(gxBeans);
                    }
                }
            });
        }
        //加了这个则跳转过来时就不会再读取数据了
        EventBus.getDefault().removeStickyEvent(ev);
    }

    /**
     * Produces "TaskNo - A-B-C (min)" from the crafts, and as a side effect stores that minimum in
     * totalQuantity. Example: EndQuantity values 120, 100 and 110 give "(100)" and totalQuantity
     * 100. With no crafts it returns "" and leaves totalQuantity untouched.
     */
    @NonNull private String buildTitle() {
        StringBuffer sb=new StringBuffer();
        if (!StringUtils.isEmpty(craftInfos)) {
            CountPreDetailEntity.TCraftInfo first= craftInfos.get(0);
            sb.append(first.TaskNo);
            sb.append(" - ");
            int totalEndCount=first.EndQuantity;
            for (int i = 0 ; i < craftInfos.size() ; i++) {
                CountPreDetailEntity.TCraftInfo info= craftInfos.get(i);
                sb.append(info.CraftCodeName);
                if (i != craftInfos.size() - 1) {
                    sb.append("-");
                }
                // The task can only be completed up to the craft with the fewest finished pieces,
                // so the minimum is what is shared out.
                totalEndCount=Math.min(totalEndCount,info.EndQuantity);
            }
            totalQuantity=totalEndCount;
            sb.append(" (");
            sb.append(totalEndCount);
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Handler for the hidden btn_commit. It branches on the field isInRatioMode exactly as the
     * submitDesc handler does.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {
            if (isInRatioMode){
                showConfirmDialog();
            }else {
                submitQuantities(gxBeans);
            }
        }
    }

    /**
     * Ratio-mode confirmation. It needs a non-empty employee list and at least one selected bean.
     * It fills each bean's quantity from its ratio, then shows an editable list whose confirm
     * button submits exactly those beans.
     */
    private void showConfirmDialog() {
        if (StringUtils.isEmpty(employeeInfos)) {
            showMessage(getResources().getString(R.string.select));
            return;
        }
        ArrayList<GxBean> list =StringUtils.getSelected(gxBeans);
        if (StringUtils.isEmpty(list)) {
            showMessage(getResources().getString(R.string.select));
            return;
        }
        // Runs every time the dialog opens, so quantities typed by hand in an earlier dialog are
        // replaced by the computed shares.
        distributeRatios(list);
        final FlowListChooseView chooseView = new FlowListChooseView(this,null);
        chooseView.contentLayout.setVisibility(View.VISIBLE);
        // Builds the same task and craft text and minimum as buildTitle, but puts the total on a
        // second line after the totalcount label instead of in brackets.
        if (!StringUtils.isEmpty(craftInfos)) {
            StringBuffer sb = new StringBuffer();
            CountPreDetailEntity.TCraftInfo first = craftInfos.get(0);
            sb.append(first.TaskNo);
            sb.append(" - ");
            int totalEndCount = first.EndQuantity;
            for (int i = 0 ; i < craftInfos.size() ; i++) {
                CountPreDetailEntity.TCraftInfo info = craftInfos.get(i);
                sb.append(info.CraftCodeName);
                if (i != craftInfos.size() - 1) {
                    sb.append("-");
                }
                totalEndCount = Math.min(totalEndCount, info.EndQuantity);
            }
            sb.append("\r\n").append(getString(R.string.totalcount)).append(totalEndCount);
            chooseView.titleText.setText(sb.toString());
        }
        chooseView.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        chooseView.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage(chooseView.titleText.getText().toString());
            }
        });
        // Tapping a row opens a number prompt that overrides that worker's share. Empty input sets
        // 0. Other input is cut toward zero by the int cast, e.g. "12.7" becomes 12. The sum is
        // not re-balanced here; submitQuantities checks it.
        final InputConfirmAdapter confirmAdapter=new InputConfirmAdapter(list);
        confirmAdapter.onclick=new InputConfirmAdapter.OnClick() {
            @Override
            public void onClick(View view, final GxBean data) {
                inputHelper.showInputDialog(getString(R.string.plsinput), data.employeeName, InputType.TYPE_CLASS_NUMBER,
                        new UIUtil.ButtonActionListener() {
                            @Override
                            public void onSure(CharSequence des) {
                                if (des.length() == 0) {
                                    data.ratio.quatity=0;
                                    data.employeeCount = "" + data.ratio.quatity;
                                }else {
                                    data.ratio.quatity = (int)Double.parseDouble(String.valueOf(des));
                                    data.employeeCount = "" + data.ratio.quatity;
                                }

                                confirmAdapter.notifyDataSetChanged();
                                inputHelper.closeAllDialogAndPopupWindow();
                            }

                            @Override
                            public void onCancel(CharSequence des) {
                                inputHelper.closeAllDialogAndPopupWindow();
                            }
                        });
            }
        };
        chooseView.recyclerView.setAdapter(confirmAdapter);
        // The dialog is shown before the buttons are configured. Every later call only changes
        // views or attaches listeners on chooseView.
        final DialogBuilder dialogBuilder= new DialogBuilder();
        dialogBuilder.contentView = chooseView;
        dialogBuilder.showLoading(this);
        chooseView.hiddenView.setVisibility(View.GONE);
        chooseView.confirmButton.setText(R.string.submit);
        chooseView.confirmButton.setTextSize(17f);
        chooseView.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismissDialog();
            }
        });
        chooseView.emptyView.setVisibility(View.GONE);
        chooseView.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismissDialog();
            }
        });
        // Submits only the selected beans, not all of gxBeans, and closes the dialog whether the
        // submit succeeds or not.
        chooseView.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuantities(list);
                dialogBuilder.dismissDialog();
            }
        });
        chooseView.titleBar.setCenterText(getString(R.string.sure_to_sumbit));
        chooseView.setPadding(20, 20, 20, 20);
    }

    /**
     * Splits totalQuantity (the smallest EndQuantity) among the selected workers by weight, where weight =
     * hour * speed * others. Every row but the last gets its rounded share. The last row gets
     * whatever is left, so the shares always add up to totalQuantity. Example: totalQuantity 100 and
     * three workers with weight 1 each give ratios of 1/3, so the rows get 33, 33 and then 100 -
     * 66 = 34. Returns the total weight.
     */
    private double distributeRatios(ArrayList<GxBean> list) {
        // First pass: each bean's weight is the product of its three factors, summed into the
        // total.
        double totoalValue=0;
        for (int i=0;i<list.size();i++) {
            GxBean b=list.get(i);
            // Beans without a ratio get no weight and no share, and keep their existing
            // employeeCount.
            if (b.ratio==null)continue;
            double hour=b.ratio.hour;
            double speed=b.ratio.speed;
            double other=b.ratio.others;
            b.ratio.temQuatity=hour*speed* other;
            totoalValue+=b.ratio.temQuatity;
        }

        // Running sum of the rounded shares given so far, used to size the final share.
        int lastQuantity=0;
        for (int i=0;i<list.size();i++) {
            GxBean b=list.get(i);
            if (b.ratio==null)continue;

            // If every weight is 0, the total is 0 and each ratio becomes NaN. Math.round(NaN) is
            // 0, so the earlier rows get 0 and the last row gets all of totalQuantity.
            b.ratio.ratio=b.ratio.temQuatity/totoalValue;
            if (i==list.size()-1) {
                // Taking the remainder here absorbs rounding drift. With weights 1 and 2 and a
                // total of 10, the first row gets round(3.33) = 3 and the last gets 7.
                b.ratio.quatity=totalQuantity-lastQuantity;
                b.employeeCount = "" + b.ratio.quatity;
            }else {
                b.ratio.quatity = (int)Math.round(totalQuantity*b.ratio.ratio);
                b.employeeCount = "" + b.ratio.quatity;
                lastQuantity+=b.ratio.quatity;
            }
        }
        return totoalValue;
    }

    /**
     * Turns each entry with a positive count into a "guid||name||count;;" record, validates the
     * sum against totalQuantity, and sends one request with the craft IDs.
     */
    private void submitQuantities(ArrayList<GxBean> list) {
        if (StringUtils.isEmpty(list) || StringUtils.isEmpty(list)) {
            showMessage(getResources().getString(R.string.select));
            return;
        }
        StringBuilder selectIdStr = new StringBuilder();
        int realLimit=0;
        for (int i = 0 ; i < list.size() ; i++) {
            GxBean data = list.get(i);
            // Empty counts and counts of 0 or less are skipped. The count must parse as an
            // integer, which holds for the values set in this class.
            if (!TextUtils.isEmpty(data.employeeCount) && Integer.parseInt(data.employeeCount) > 0) {
                selectIdStr.append(data.employeeGuid).append("||").append(data.employeeName).append("||").append(data.employeeCount).append(
                        ";;");
                realLimit+=Integer.parseInt(data.employeeCount);
            }
        }

        if (isAddLimit) {
            // Example with totalQuantity 100 and no method name: a sum of 90 is rejected with
            // ":90", and a sum of 0 passes this check but then stops at the noSelect message. With
            // a method name, any sum from 1 to 100 passes.
            if (TextUtils.isEmpty(methodName) && realLimit!=0 && realLimit !=totalQuantity) {
                showMessage(getResources().getString(R.string.inputError) + ":" + realLimit);
                return;
            }else if (!TextUtils.isEmpty(methodName) && (realLimit==0||realLimit >totalQuantity)) {
                showMessage(getResources().getString(R.string.inputError) + ":" + realLimit);
                return;
            }
        }

        String selectIds = selectIdStr.toString();
        // Reached when no entry had a positive count.
        if (TextUtils.isEmpty(selectIds)) {
            showMessage(getResources().getString(R.string.noSelect));
            return;
        }
        boolean useNewCom=hasMethodName();
        RequestInfo imputParamBuilder =RequestInfo.gen()
                .method(useNewCom ? methodName : "SubmitWork")
                ;
        // Craft IDs joined by commas, in craftInfos order, e.g. "5,8".
        StringBuffer sb= new StringBuffer();
        for (int i = 0 ; i < craftInfos.size() ; i++) {
            sb.append(craftInfos.get(i).ID);
            if (i != craftInfos.size() - 1) {
                sb.append(",");
            }
        }
        imputParamBuilder.put("sProcessID", sb.toString());
        imputParamBuilder.put("lstEmployee", selectIds);
        if (useNewCom) {
            // One argument per craft, each the same total as a string. With two crafts and a total
            // of 90, String.format gets ("90", "90").
            Object[] objs=new Object[craftInfos.size()];
            for (int i = 0 ; i < objs.length ; i++) {
                objs[i]=realLimit+"";
            }
            imputParamBuilder.put("sSumbitInfo", String.format(submitInfo, objs));
        }
        // The response is cast to BaseResult. A network error only shows the exception text and
        // keeps the screen open.
        imputParamBuilder.build().execute(new ResponseCallback(BaseResult.class) {
            @Override
            public void onResponse(Object response) {
                handleResult((BaseResult) response);
            }

            @Override
            public void onError(Exception ex) {
                showMessage(new Throwable(ex).toString());
            }

            public void handleResult(BaseResult result) {
                // A status of 1 means success. Any other status shows the server message and
                // leaves the input as it was, so the user can retry.
                if (result.result.status == 1) {
                    showMessage(result.result.message);
                    WaitRefureshEvent ev = new WaitRefureshEvent();
                    // Clears selection and ratios on every flattened entry, including ones that
                    // were not submitted.
                    clearSelection(gxBeans);
                    EventBus.getDefault().postSticky(ev);
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    showMessage(result.result.message);
                }
            }
        }, this);
    }

    /**
     * A non-empty methodName switches submission to the custom method and sends the submit info.
     */
    private boolean hasMethodName() {
        return !TextUtils.isEmpty(methodName);
    }

    /**
     * Unlike GxBean.reset in onDestroy, this only deselects each entry and drops its ratio,
     * leaving employeeCount as it is.
     */
    private void clearSelection(ArrayList<GxBean> list) {
        if (!StringUtils.isEmpty(list)) {
            for (int i = 0 ; i < list.size() ; i++) {
                GxBean b = list.get(i);
                b.setSelected(false);
                b.ratio=null;
            }
        }
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * Row-click callback from the adapter. Ratio mode opens the factor dialog for the bean.
     * Otherwise a number prompt opens, prefilled with the current count, with "0" shown as empty.
     */
    @Override
    public void onCheckChange(final GxBean b, TextView viewById) {
        if (isInRatioMode){
            RatioInputView ratioInputView=new RatioInputView(this,null);
            InputDialog.Builder builder = new InputDialog.Builder(this);
            builder.customView(ratioInputView);
            InputDialog dialog = builder.show();
            bindRatioDialog(dialog, ratioInputView, b);
            dialog.show(ratioInputView);
        }else {
            String quatity = b.employeeCount;
            if (TextUtils.equals(quatity, "0")) {
                quatity = "";
            }
            inputHelper.showInputDialogWithText("请输入", b.employeeName, quatity, InputType.TYPE_CLASS_NUMBER,
                    new UIUtil.ButtonActionListener() {
                        @Override
                        public void onSure(CharSequence des) {
                            // Empty input leaves the previous count. "0" sets 0. Anything else is
                            // stored as typed.
                            if (des.length() != 0 && !TextUtils.equals(des, "0")) {
                                b.employeeCount =String.valueOf(des);
                            }else if (TextUtils.equals(des, "0")) {
                                b.employeeCount = "0";
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel(CharSequence des) {
                            // Cancelling sets the count to "0", which makes submitQuantities skip
                            // this entry.
                            b.employeeCount = "0";
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Resets every gathered entry before the base teardown, so the entry objects keep no state
        // from this screen.
        for (int i=0;i<gxBeans.size();i++) {
            gxBeans.get(i).reset();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * These three flags are read by the base activity, which decides how the return button and
     * flag are handled.
     */
    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnButton() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return false;
    }

    /**
     * Layout resource that supplies the views looked up in initData.
     */
    @Override
    public int setRootView() {
        return R.layout.pg_taskserachforworksumbit;
    }

}
