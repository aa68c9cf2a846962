/*
 * Shows dialogs that split a quantity among selected employees, sends the result through
 * RequestInfo, and offers resource, network and drawable helpers. Entry methods show a
 * HeadUpDialog of crafts and their GxBean entries; its button collects the selected beans,
 * validates them, then opens an editable split pre-filled by autoCalc or a confirmation. These
 * shared bean objects feed the adapters, the split and the request, so the numbers a user types
 * are what gets sent. Dialog submits show the server message and, on success, clear the beans and
 * call the callback; the submitWaitDetail methods post without any dialog.
 */
package com.ixbezo.washsystem.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.HeadUpDialog;
import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;
import com.ixbezo.washsystem.zenterix.EmpAutoHandler;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.ProcessDetailEntity;
import com.ixbezo.washsystem.entity.ResultVo;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and no instance state. Each dialog method takes the UIInteract host,
 * which supplies the context and shows messages. The request code inside the dialogs casts the
 * host's getcontext() result to DialogControllerable, so that context must implement the interface
 * or a ClassCastException is thrown when a request starts.
 */
public class UICommonLogic {

    /**
     * Public mutable static holding the resource identifier R.id.tag_todo_text_watcher, so any
     * class can read or reassign it.
     */
    public static int id = R.id.tag_todo_text_watcher;

    /**
     * Companion static holding R.id.tag_todo_text_watcher2; like the field above, it is public and
     * not final.
     */
    public static int id2 = R.id.tag_todo_text_watcher2;

    /**
     * Resolves a string resource through the application-wide context kept by ContextKeeper, so no
     * Activity is needed, but ContextKeeper must already hold a context when this is called.
     */
    public static String getString(int id) {
        return ContextKeeper.getContext().getResources().getString(id);
    }

    /**
     * Resolves a color resource to its packed ARGB int through the same ContextKeeper context that
     * getString uses.
     */
    public static int getColor(int id) {
        return ContextKeeper.getContext().getResources().getColor(id);
    }

    /**
     * Returns true only when a ConnectivityManager exists, there is an active network, and that
     * network reports itself available. Either of the first two missing yields false. The lookup
     * goes through the application context, so any Context, including an Activity, can be passed
     * in.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * Splits max as evenly as possible across every bean and writes the share into both quantity
     * and rawQuantity. Each bean first gets max / len; the max % len leftover pieces then go one
     * each to consecutive beans from a random start index, wrapping to 0. Example: max 10 over 3
     * beans gives 3 each with 1 left; with start 2 the result is 3, 3, 4. len is the divisor, so
     * the list must not be empty; every caller in this class checks for that before calling.
     */
    public static void autoCalc(int max, ArrayList<GxBean> ordinaryList) {
        int len = ordinaryList.size();

        // Integer division and remainder: 7 pieces over 2 beans give singleAverage 3 and last 1,
        // and the sum of all shares always returns to max.
        int singleAverage = max / len;
        int last = max % len;
        // Overwrites whatever quantities the beans held before, including values the user typed
        // earlier, so a call always restarts from an even split.
        for (int i = 0; i < ordinaryList.size(); i++) {
            GxBean pieceBean = ordinaryList.get(i);
            pieceBean.quantity = singleAverage;
            pieceBean.rawQuantity = singleAverage;
        }


        // A random start in [0, len) keeps the extra pieces from always landing on the first
        // beans. With len 3, last 2 and start 2, the indexes visited are 2 and then 0.
        int start = random3(0, len);
        for (int i = 0; i < last; i++) {
            int index = start + i;
            // Because last is always smaller than len, a single subtraction brings the index back
            // into range, and no bean receives more than one extra piece.
            if (index >= len)
                index -= len;
            GxBean pieceBean = ordinaryList.get(index);
            pieceBean.quantity++;
            pieceBean.rawQuantity++;
        }
    }

    /**
     * Uses the entity's EndQuantity as the total to split across the beans.
     */
    private static void autoCalc(AverageEntity item, ArrayList<GxBean> mBeanListForPiece) {
        autoCalc(item.EndQuantity, mBeanListForPiece);
    }

    /**
     * Returns true when every entity has the same EndQuantity. It collects the distinct values
     * seen so far and stops as soon as a second one appears. An empty list leaves same at true.
     * Example: quantities 5, 5, 7 collect {5}, then still {5}, then {5, 7}, so the loop breaks and
     * returns false.
     */
    public static boolean isModelQuantitySameWithAverageEntity(ArrayList<AverageEntity> sameProcessEntityList) {
        ArrayList<Integer> tmpResult = new ArrayList<>();
        boolean same = true;
        for (int i = 0; i < sameProcessEntityList.size(); i++) {
            int quantity = sameProcessEntityList.get(i).EndQuantity;
            boolean hasExist = false;
            for (int k = 0; k < tmpResult.size(); k++) {
                // The Integer read from tmpResult is unboxed for this comparison, so values are
                // compared numerically rather than by object identity.
                if (tmpResult.get(k) == quantity) {
                    hasExist = true;
                    break;
                }
            }
            if (!hasExist)
                tmpResult.add(quantity);
            // Re-evaluated after every entity, so the result reflects the distinct count at the
            // moment the loop stops.
            same = tmpResult.size() == 1;
            if (!same)
                break;
        }
        return same;
    }

    /**
     * Second-stage dialog for self-submit. It splits taskModel.quantity over the selected beans,
     * lets the user edit the numbers, checks on submit that they still add up to
     * taskModel.quantity, and after confirmation sends SelfSubmitProcessOne. On success it clears
     * the beans and dismisses both this dialog and showTop, which is why the top dialog is passed
     * in.
     */
    private static void showListAfterCalcWithSameQuantityListNewForSelfSubmit(SelfSubmitTaskModel taskModel, List<TaskCraftInfo.DataEntity.CraftInfoEntity> sameProcessEntityList, ArrayList<GxBean> mBeanListForPiece, HeadUpDialog showTop, UIInteract mInterActV, Handler handler, UIInteractCallback callback) {
        // Recomputes the split even though the caller already ran autoCalc. The random start may
        // differ, so the numbers shown are this second split.
        autoCalc(taskModel.quantity, mBeanListForPiece);
        HeadUpDialog showSub = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        // The title line uses the craft-list form of getDialogTitle, showing the task number,
        // craft names and quantity; the attached button is the submit trigger bound below.
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, getDialogTitle(sameProcessEntityList, taskModel), getString(R.string.submit), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        brickLinearLayout.addLine();
        RecyclerView rcv = brickLinearLayout.addRecyclerView(new GridLayoutManager(mInterActV.getcontext(), 1), 1);
        // The adapter edits the same GxBean objects held in mBeanListForPiece, so values typed
        // into the list are exactly what the total check and the request read. The handler is
        // handed to the adapter for its own use.
        BaseNumberInputAdapter adapter = new BaseNumberInputAdapter(mBeanListForPiece);
        adapter.handler = handler;
        // The footer and adapter are attached 300 ms later through the RecyclerView's own queue,
        // so the list shows no rows until then.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                //addfooter 滚动增大
                View footView = LayoutInflater.from(rcv.getContext()).inflate(R.layout.v_footer_empty, null);
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getRcvHiddenFooterHeight()));
                adapter.addFooterView(footView);
                rcv.setAdapter(adapter);
            }
        }, 300);
        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects the tap with the noSelect message when the bean list is empty.
                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }

                //taskModel.quantity == 0
                if (taskModel.quantity == 0) {
                    mInterActV.showMessage(R.string.quantityhint);
                    return;
                }

                //验证数量和是否等于总数
                int total = 0;
                // Sums the possibly edited quantities. Example: with a task quantity of 10 and
                // entries 4, 3 and 2, the total of 9 is rejected and the message shows inputError
                // followed by 9.
                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                    total += mBeanListForPiece.get(i).quantity;
                }
                if (total != taskModel.quantity) {
                    mInterActV.showMessage(getString(R.string.inputError) + total);
                    return;
                }

                // The confirmation cannot be closed with back or an outside tap, so the user must
                // choose sure or cancel. Cancel only closes the confirmation and leaves the
                // editable list open with its values.
                new MaterialDialog.Builder(mInterActV.getcontext())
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
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Repeats the emptiness check inside the confirmation callback
                                // before any request is built.
                                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                    mInterActV.showMessage(getString(R.string.select));
                                    return;
                                }

                                // Builds lstEmployee as guid||name||quantity;; for each bean and
                                // skips beans left at 0. Example: g1||E1||4;;g2||E2||6;; with the
                                // trailing separator kept on the last entry.
                                StringBuilder sbEmp = new StringBuilder();
                                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                    GxBean bean = mBeanListForPiece.get(i);
                                    if (bean.quantity > 0) {
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                }
                                String emps = sbEmp.toString();


                                RequestInfo info = RequestInfo.instance().method("SelfSubmitProcessOne");

                                //sSelectCraftCodeList
                                StringBuilder sbCraftCode = new StringBuilder();
                                // Joins the craft codes with commas and no trailing separator;
                                // codes 3 and 5 give 3,5.
                                for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                    sbCraftCode.append(sameProcessEntityList.get(i).code);
                                    if (i != sameProcessEntityList.size() - 1)
                                        sbCraftCode.append(",");
                                }
                                info.put("sTaskNo", taskModel.taskNo);
                                // Looks up the stored user again at submit time; iCraftID falls
                                // back to 0 when no user is stored.
                                UserEntity userEntity = SPUtil.getUserOrNotify();
                                info.put("iCraftID", userEntity != null ? userEntity.craftCode : 0);//工种编号
                                info.put("sSelectCraftCodeList", sbCraftCode.toString());
                                info.put("lstEmployee", emps);
                                // The request runs with the host context cast to
                                // DialogControllerable, the requirement noted on the class.
                                info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void onError(Exception e) {
                                        // A failed request shows the wrapped exception text and
                                        // leaves both dialogs and the bean values unchanged, so
                                        // the user can retry.
                                        mInterActV.showMessage(new Throwable(e).toString());
                                    }

                                    @Override
                                    public void onResponse(BaseResult response) {
                                        // The server message is always shown. Only status 1 clears
                                        // the beans, notifies the caller and closes both dialogs;
                                        // any other status keeps the user's entries in place.
                                        mInterActV.showMessage(response.result.message);
                                        if (response.result.status == 1) {
                                            resetSelected(mBeanListForPiece);
                                            callback.success();
                                            showTop.dismiss();
                                            showSub.dismiss();
                                        }
                                    }
                                }, (DialogControllerable) mInterActV.getcontext());
                            }
                        })
                        .show();
            }
        });
        // The assembled layout becomes the content of the second dialog. showTop is not dismissed
        // here and stays open until a successful submit closes both.
        showSub.customView(brickLinearLayout);
        showSub.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        showSub.show(mInterActV.getcontext());
    }

    /**
     * Second-stage dialog for the scan-code path. It splits the first entity's EndQuantity, lets
     * the user edit the numbers, and submits methodName with an IDList built from every entity and
     * the fromFlag given by the caller. Unlike the self-submit variant, its title lists every
     * entity with its quantity, and it has no zero-quantity check of its own.
     */
    private static void showListAfterCalcWithSameQuantityListNewForScanCode_Submit_2021(ArrayList<AverageEntity> sameProcessEntityList, ArrayList<GxBean> mBeanListForPiece, HeadUpDialog showTop, UIInteract mInterActV, Handler handler, UIInteractCallback callback, String methodName, String fromFlag) {
        // Only the first entity's EndQuantity is split. The caller reaches this method only with
        // one entity, or with several that share the same EndQuantity, so the first entity stands
        // for all of them.
        autoCalc(sameProcessEntityList.get(0), mBeanListForPiece);
        HeadUpDialog showSub = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, getDialogTitle(sameProcessEntityList), getString(R.string.submit), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        brickLinearLayout.addLine();
        RecyclerView rcv = brickLinearLayout.addRecyclerView(new GridLayoutManager(mInterActV.getcontext(), 1), 1);
        // The same bean objects that the picker selected are edited here, so edits are visible to
        // the submit code that reads them below.
        BaseNumberInputAdapter adapter = new BaseNumberInputAdapter(mBeanListForPiece);
        adapter.handler = handler;
        // The adapter and footer are attached 300 ms later on the list's own queue, so the list is
        // empty for that period.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                //addfooter 滚动增大
                View footView = LayoutInflater.from(rcv.getContext()).inflate(R.layout.v_footer_empty, null);
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getRcvHiddenFooterHeight()));
                adapter.addFooterView(footView);
                rcv.setAdapter(adapter);
            }
        }, 300);
        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection is rejected before the total is checked.
                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }


                //验证数量和是否等于总数
                int total = 0;
                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                    total += mBeanListForPiece.get(i).quantity;
                }
                // A zero EndQuantity is not rejected here because the caller already returns early
                // in that case. Example: EndQuantity 20 with entries 10, 6 and 3 shows inputError
                // followed by 19.
                if (total != sameProcessEntityList.get(0).EndQuantity) {
                    mInterActV.showMessage(getString(R.string.inputError) + total);
                    return;
                }

                new MaterialDialog.Builder(mInterActV.getcontext())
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
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Repeats the emptiness check inside the confirmation callback.
                                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                    mInterActV.showMessage(getString(R.string.select));
                                    return;
                                }

                                // Only beans with a positive quantity are listed, each as
                                // guid||name||quantity;; for example g1||E1||10;;g2||E2||10;;.
                                StringBuilder sbEmp = new StringBuilder();
                                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                    GxBean bean = mBeanListForPiece.get(i);
                                    if (bean.quantity > 0) {
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                }
                                String emps = sbEmp.toString();


                                RequestInfo info = RequestInfo.instance().method(methodName);
                                // Each entity becomes a DataUtil.chainWithDIY entry built from
                                // "||", its ID, the constant 1 and its EndQuantity. Entries are
                                // separated by ;; with none after the last.
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                    AverageEntity entity = sameProcessEntityList.get(i);
                                    sb.append(DataUtil.chainWithDIY("||", entity.ID, 1, entity.EndQuantity));
                                    if (i != sameProcessEntityList.size() - 1)
                                        sb.append(";;");
                                }
                                info.put("IDList", sb.toString());
                                info.put("lstEmployee", emps);
                                // fromFlag is forwarded unchanged from the entry method, which
                                // picks it from the user's special setting.
                                info.put("fromFlag", fromFlag);
                                info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void onError(Exception e) {
                                        mInterActV.showMessage(new Throwable(e).toString());
                                    }

                                    @Override
                                    public void onResponse(BaseResult response) {
                                        // The message is shown for every response; status 1 clears
                                        // the beans, calls success and dismisses both dialogs.
                                        mInterActV.showMessage(response.result.message);
                                        if (response.result.status == 1) {
                                            resetSelected(mBeanListForPiece);
                                            callback.success();
                                            showTop.dismiss();
                                            showSub.dismiss();
                                        }
                                    }
                                }, (DialogControllerable) mInterActV.getcontext());
                            }
                        })
                        .show();
            }
        });
        showSub.customView(brickLinearLayout);
        showSub.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        showSub.show(mInterActV.getcontext());
    }

    /**
     * Second-stage dialog for the piece-average path, reached only with a single entity. It splits
     * that entity's EndQuantity, lets the user edit the numbers, rejects a zero EndQuantity or a
     * total that differs from it, and after confirmation submits methodName with the IDs joined by
     * ;; and the caller's fromFlag.
     */
    private static void showListAfterCalcWithSameQuantityListNewForPiceAvg(ArrayList<AverageEntity> sameProcessEntityList, ArrayList<GxBean> mBeanListForPiece, HeadUpDialog showTop, UIInteract mInterActV, Handler handler, UIInteractCallback callback, String methodName, String fromFlag) {
        // Recomputes the split even though the caller has just run autoCalc; the random start may
        // differ from the first split.
        autoCalc(sameProcessEntityList.get(0), mBeanListForPiece);
        HeadUpDialog showSub = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        // The title comes from getDialogTitleInPieceAvg, which yields text only for a single
        // entity, matching how this method is reached.
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, getDialogTitleInPieceAvg(sameProcessEntityList), getString(R.string.submit), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        brickLinearLayout.addLine();
        RecyclerView rcv = brickLinearLayout.addRecyclerView(new GridLayoutManager(mInterActV.getcontext(), 1), 1);
        BaseNumberInputAdapter adapter = new BaseNumberInputAdapter(mBeanListForPiece);
        adapter.handler = handler;
        // Footer and adapter are attached after a 300 ms delay on the list's own queue.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                //addfooter 滚动增大
                View footView = LayoutInflater.from(rcv.getContext()).inflate(R.layout.v_footer_empty, null);
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getRcvHiddenFooterHeight()));
                adapter.addFooterView(footView);
                rcv.setAdapter(adapter);
            }
        }, 300);
        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }

                // Zero is rejected before the total check; otherwise every bean at 0 would give a
                // total of 0 that matches and passes.
                if (sameProcessEntityList.get(0).EndQuantity == 0) {
                    mInterActV.showMessage(R.string.quantityhint);
                    return;
                }

                //验证数量和是否等于总数
                int total = 0;
                // Sums the edited quantities; with EndQuantity 12 and entries 5 and 6, the total
                // of 11 is rejected.
                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                    total += mBeanListForPiece.get(i).quantity;
                }
                if (total != sameProcessEntityList.get(0).EndQuantity) {
                    mInterActV.showMessage(getString(R.string.inputError) + total);
                    return;
                }

                new MaterialDialog.Builder(mInterActV.getcontext())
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
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Repeats the emptiness check once the user confirms.
                                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                    mInterActV.showMessage(getString(R.string.select));
                                    return;
                                }

                                // Beans left at 0 are skipped, so only employees with a positive
                                // share reach lstEmployee.
                                StringBuilder sbEmp = new StringBuilder();
                                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                    GxBean bean = mBeanListForPiece.get(i);
                                    if (bean.quantity > 0) {
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                }
                                String emps = sbEmp.toString();


                                RequestInfo info = RequestInfo.instance().method(methodName);
                                // Only the raw IDs are sent, for example 12;;15, with no quantity
                                // per entity, unlike the scan-code variant.
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                    sb.append(sameProcessEntityList.get(i).ID);
                                    if (i != sameProcessEntityList.size() - 1)
                                        sb.append(";;");
                                }
                                info.put("IDList", sb.toString());
                                info.put("lstEmployee", emps);
                                info.put("fromFlag", fromFlag);
                                info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void onError(Exception e) {
                                        mInterActV.showMessage(new Throwable(e).toString());
                                    }

                                    @Override
                                    public void onResponse(BaseResult response) {
                                        // On status 1 the beans are cleared, the caller is
                                        // notified and both dialogs close; any other status only
                                        // shows the message.
                                        mInterActV.showMessage(response.result.message);
                                        if (response.result.status == 1) {
                                            resetSelected(mBeanListForPiece);
                                            callback.success();
                                            showTop.dismiss();
                                            showSub.dismiss();
                                        }
                                    }
                                }, (DialogControllerable) mInterActV.getcontext());
                            }
                        })
                        .show();
            }
        });
        showSub.customView(brickLinearLayout);
        showSub.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        showSub.show(mInterActV.getcontext());
    }

    /**
     * Entry dialog for self-submitting a task. It restores the last employee selection, shows a
     * picker from the dialog_selfsubmit_manualavg layout, and on btnfp splits taskNoModel.quantity
     * over the selected beans. Wash users whose selection spans two or more duties submit directly
     * with zero quantities; everyone else gets the editable split dialog. Closing the picker
     * clears every bean still selected.
     */
    public static void showPieceAvgInputDialogWithMultiSameListNewForSelfSubmit(UIInteract mInterActV, Handler handler, List<NewCraftEntity> mBeanList, UIInteractCallback callback, List<TaskCraftInfo.DataEntity.CraftInfoEntity> sameProcessEntityList, SelfSubmitTaskModel taskNoModel) {
        //自动选中上次的员工
        EmpAutoHandler.restoreCraftSelections(mBeanList);

        //顶部dialog
        HeadUpDialog showTop = new HeadUpDialog();

        // The inflated layout must contain tvTitle, ucb, btnfp and rcv, which are looked up right
        // after.
        View view = LayoutInflater.from(mInterActV.getcontext()).inflate(R.layout.dialog_selfsubmit_manualavg, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        UnClickCheckBoxNew cbDoing = view.findViewById(R.id.ucb);
        Button btnfp = view.findViewById(R.id.btnfp);
        RecyclerView rcv = view.findViewById(R.id.rcv);

        // The title uses the task number, the craft names and the task quantity from taskNoModel.
        tvTitle.setText(getDialogTitle(sameProcessEntityList, taskNoModel));

        cbDoing.setText(R.string.rememberchooseemp);
        // The remember-choice checkbox state is persisted under TAG_PIECE_AVG_PIECEAVG and
        // defaults to checked when nothing has been stored yet.
        cbDoing.setChecked(SPUtil.getBoolean("TAG_PIECE_AVG_PIECEAVG", true));
        cbDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler flips the checked state itself. Unchecking also saves an empty
                // selection through EmpAutoHandler, and the new state is persisted either way.
                cbDoing.setChecked(!cbDoing.isChecked());
                if (!cbDoing.isChecked())
                    EmpAutoHandler.saveCraftSelections(new ArrayList<>());
                SPUtil.putBoolean("TAG_PIECE_AVG_PIECEAVG", cbDoing.isChecked());
            }
        });

        // A vertical LinearLayoutManager is set at once, while the adapter is attached 400 ms
        // later, so the picker starts empty.
        rcv.setLayoutManager(new LinearLayoutManager(mInterActV.getcontext()));
        JijianAdapter3ForPieceAvg adapter = new JijianAdapter3ForPieceAvg(mBeanList);
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcv.setAdapter(adapter);
            }
        }, 400);
        btnfp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every selected bean across all crafts' gx lists in craft order. These
                // are the same objects that are later split, edited, sent and reset.
                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }
                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }

                // A task quantity of 0 is rejected before splitting, so the split always has
                // something to divide.
                if (taskNoModel.quantity == 0) {
                    mInterActV.showMessage(R.string.quantityhint);
                    return;
                }

                //自动计算后
                UICommonLogic.autoCalc(taskNoModel.quantity, mBeanListForPiece);//自动计算

                // Saves the selection once validation passes, before either submit path runs, so
                // it persists even if the user later cancels.
                EmpAutoHandler.saveCraftSelections(mBeanList); //保存选中员工

                // isWash stays false when no user is stored, which sends the flow to the editable
                // dialog.
                UserEntity user = SPUtil.getUserOrNotify();
                boolean isWash = false;
                if (user != null)
                    isWash = user.isWash();

                // True once the selected beans carry at least two distinct duty values.
                boolean disableGX = UICommonLogic.isDisablePieceWindow(mBeanList);

                // Wash users with mixed duties bypass the editable split; directSubmitInSelfSubmit
                // sends every selected employee with quantity 0.
                if (isWash) {
                    if (disableGX) {
                        UICommonLogic.directSubmitInSelfSubmit(mBeanListForPiece, mInterActV, callback, taskNoModel, sameProcessEntityList);
                        return;
                    }
                }

                // All other cases open the editable split dialog, which recomputes the split
                // itself.
                UICommonLogic.showListAfterCalcWithSameQuantityListNewForSelfSubmit(taskNoModel, sameProcessEntityList, mBeanListForPiece, showTop, mInterActV, handler, callback);
            }
        });

        // The dismiss listener runs however the picker closes, including after a successful
        // submit. It clears quantity, rawQuantity and the selected flag on every bean still
        // selected, so values do not linger in the shared beans.
        showTop.customView(view);
        showTop.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        showTop.show(mInterActV.getcontext(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }
                UICommonLogic.resetSelected(mBeanListForPiece);
            }
        });
    }

    /**
     * Entry dialog for piece-average submission across entities of the same process. It restores
     * the last selection, shows a remember-choice checkbox and the picker, and on the divide
     * button branches on the user's specialHandleInPieceSubmit flag. Special users confirm and
     * submit every selected employee at once with fromFlag 66; others are validated and then get
     * the editable split for one entity, or a confirmation with a direct submit for several, both
     * with fromFlag 44.
     */
    public static void showPieceAvgInputDialogWithMultiSameListNewForPiceAvg(String methodName, UIInteract mInterActV, Handler handler, List<NewCraftEntity> mBeanList, UIInteractCallback callback, ArrayList<AverageEntity> sameProcessEntityList) {
        //自动选中上次的员工
        EmpAutoHandler.restoreCraftSelections(mBeanList);
        //顶部dialog
        HeadUpDialog showTop = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        // The title comes from getDialogTitleInPieceAvg and is empty unless there is exactly one
        // entity.
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, getDialogTitleInPieceAvg(sameProcessEntityList), getString(R.string.divide), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        brickLinearLayout.addLine();

        // The desc view of the section is hidden and only its checkbox is used, cast to
        // UnClickCheckBoxNew.
        BrickLinearLayout.InputSection view = brickLinearLayout.addUnclickCheckSection();
        view.desc.setVisibility(View.GONE);
        UnClickCheckBoxNew cbDoing = (UnClickCheckBoxNew) view.inputCb;
        cbDoing.setText(R.string.rememberchooseemp);
        // Shares the TAG_PIECE_AVG_PIECEAVG setting with the other entry dialogs, so the choice
        // made in one applies to all.
        cbDoing.setChecked(SPUtil.getBoolean("TAG_PIECE_AVG_PIECEAVG", true));
        cbDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbDoing.setChecked(!cbDoing.isChecked());
                if (!cbDoing.isChecked())
                    EmpAutoHandler.saveCraftSelections(new ArrayList<>());
                SPUtil.putBoolean("TAG_PIECE_AVG_PIECEAVG", cbDoing.isChecked());
            }
        });

        // addRecyclerView receives no layout manager here, so a vertical LinearLayoutManager is
        // set on the next line.
        RecyclerView rcv = brickLinearLayout.addRecyclerView(null, 1);
        rcv.setLayoutManager(new LinearLayoutManager(mInterActV.getcontext()));
        JijianAdapter3ForPieceAvg adapter = new JijianAdapter3ForPieceAvg(mBeanList);
        // The picker adapter is attached after 400 ms, leaving the list empty until then.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcv.setAdapter(adapter);
            }
        }, 400);
        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user the tap does nothing.
                UserEntity user = SPUtil.getUserOrNotify();
                if (user == null)
                    return;
                boolean special = user.specialHandleInPieceSubmit();
                // Special users skip every quantity check. Beans are gathered only after
                // confirmation, so the selection at that moment is what gets sent.
                if (special) {
                    new MaterialDialog.Builder(mInterActV.getcontext())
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
                                @SuppressLint("CheckResult")
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Saves the selection before gathering, even if nothing turns
                                    // out to be selected.
                                    EmpAutoHandler.saveCraftSelections(mBeanList); //保存选中员工
                                    ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                                    for (int i = 0; i < mBeanList.size(); i++) {
                                        List<GxBean> beans = mBeanList.get(i).gx;
                                        for (int j = 0; j < beans.size(); j++) {
                                            GxBean beanChild = beans.get(j);
                                            if (beanChild.isSelected()) {
                                                mBeanListForPiece.add(beanChild);
                                                // setQuantity("0") runs on every selected bean,
                                                // since the special flag captured from the enclosing
                                                // tap is true on this branch.
                                                if (special)
                                                    beanChild.setQuantity("0");
                                            }
                                        }
                                    }
                                    if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                        mInterActV.showMessage(R.string.noSelect);
                                        return;
                                    }
                                    // Unlike the split dialogs, every selected bean is written to
                                    // lstEmployee regardless of its quantity.
                                    StringBuilder sbEmp = new StringBuilder();
                                    for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                        GxBean bean = mBeanListForPiece.get(i);
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                    String emps = sbEmp.toString();


                                    RequestInfo info = RequestInfo.instance().method(methodName);
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                        sb.append(sameProcessEntityList.get(i).ID);
                                        if (i != sameProcessEntityList.size() - 1)
                                            sb.append(";;");
                                    }
                                    info.put("IDList", sb.toString());
                                    info.put("lstEmployee", emps);
                                    // This path always sends fromFlag 66, with the IDs joined
                                    // plainly by ;;.
                                    info.put("fromFlag", "66");
                                    info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                        @Override
                                        public void onError(Exception e) {
                                            mInterActV.showMessage(new Throwable(e).toString());
                                        }

                                        @Override
                                        public void onResponse(BaseResult response) {
                                            mInterActV.showMessage(response.result.message);
                                            if (response.result.status == 1) {
                                                resetSelected(mBeanListForPiece);
                                                callback.success();
                                                // Only showTop is dismissed because no second dialog
                                                // was opened on this path.
                                                showTop.dismiss();
                                            }
                                        }
                                    }, (DialogControllerable) mInterActV.getcontext());

                                }
                            })
                            .show();

                } else {
                    // Selected beans get setQuantity("0") before any check runs, so even a tap
                    // that is rejected below has already made that call.
                    ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                    for (int i = 0; i < mBeanList.size(); i++) {
                        List<GxBean> beans = mBeanList.get(i).gx;
                        for (int j = 0; j < beans.size(); j++) {
                            GxBean beanChild = beans.get(j);
                            if (beanChild.isSelected()) {
                                mBeanListForPiece.add(beanChild);
                                beanChild.setQuantity("0");
                            }
                        }
                    }
                    if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                        mInterActV.showMessage(R.string.noSelect);
                        return;
                    }

                    // Zero EndQuantity on the first entity stops the flow before the count check.
                    if (sameProcessEntityList.get(0).EndQuantity == 0) {
                        mInterActV.showMessage(R.string.quantityhint);
                        return;
                    }

                    // Each selected employee must be able to receive at least one piece: 2 pieces
                    // for 3 employees is rejected with rechooseempwhentotalnotequal, while 3 for 3
                    // passes.
                    if (sameProcessEntityList.get(0).EndQuantity < mBeanListForPiece.size()) {
                        mInterActV.showMessage(ContextKeeper.getContext().getString(R.string.rechooseempwhentotalnotequal));
                        return;
                    }
                    // Saves the selection only after all checks have passed on this branch.
                    EmpAutoHandler.saveCraftSelections(mBeanList); //保存选中员工
                    // With one entity the split is computed here and again inside the second
                    // dialog, and the user edits it there; several entities skip the split and go
                    // to a confirmation.
                    if (sameProcessEntityList.size() == 1) {
                        UICommonLogic.autoCalc(sameProcessEntityList.get(0), mBeanListForPiece);
                        UICommonLogic.showListAfterCalcWithSameQuantityListNewForPiceAvg(sameProcessEntityList, mBeanListForPiece, showTop, mInterActV, handler, callback, methodName, "44");
                    } else {//二次确认
                        new MaterialDialog.Builder(mInterActV.getcontext())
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
                                    @SuppressLint("CheckResult")
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Repeats the emptiness check after confirmation.
                                        if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                            mInterActV.showMessage(getString(R.string.select));
                                            return;
                                        }

                                        // Every selected bean is listed with its current quantity
                                        // field, since no split runs on this branch.
                                        StringBuilder sbEmp = new StringBuilder();
                                        for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                            GxBean bean = mBeanListForPiece.get(i);
                                            sbEmp.append(bean.employeeGuid);
                                            sbEmp.append("||");
                                            sbEmp.append(bean.employeeName);
                                            sbEmp.append("||");
                                            sbEmp.append(bean.quantity);
                                            sbEmp.append(";;");
                                        }
                                        String emps = sbEmp.toString();


                                        // Sends plain IDs joined by ;;, the same layout as the
                                        // single-entity dialog.
                                        RequestInfo info = RequestInfo.instance().method(methodName);
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                            sb.append(sameProcessEntityList.get(i).ID);
                                            if (i != sameProcessEntityList.size() - 1)
                                                sb.append(";;");
                                        }
                                        info.put("IDList", sb.toString());
                                        info.put("lstEmployee", emps);
                                        // fromFlag 44 is the same value handed to the
                                        // single-entity dialog above.
                                        info.put("fromFlag", "44");
                                        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                            @Override
                                            public void onError(Exception e) {
                                                mInterActV.showMessage(new Throwable(e).toString());
                                            }

                                            @Override
                                            public void onResponse(BaseResult response) {
                                                mInterActV.showMessage(response.result.message);
                                                // On status 1 the beans are cleared, the caller is
                                                // notified and the picker closes.
                                                if (response.result.status == 1) {
                                                    resetSelected(mBeanListForPiece);
                                                    callback.success();
                                                    showTop.dismiss();
                                                }
                                            }
                                        }, (DialogControllerable) mInterActV.getcontext());
                                    }
                                })
                                .show();
                    }
                }
            }
        });

        showTop.customView(brickLinearLayout);
        showTop.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        // Closing the picker by any route clears every still-selected bean in the shared lists.
        showTop.show(mInterActV.getcontext(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }
                UICommonLogic.resetSelected(mBeanListForPiece);
            }
        });
    }

    /**
     * Entry dialog for the scan-code submit page. It restores the last selection, shows the picker
     * with a remember-choice checkbox, and on divide sets a fromFlag of 77 for special users or 11
     * otherwise. Special users confirm and submit at once; others need a nonzero EndQuantity and
     * then get either the editable split or a direct confirmation, chosen from
     * isModelQuantitySameWithAverageEntity, the entity count and containsDepart(80). Closing the
     * picker clears all selected beans.
     */
    public static void showPieceAvgInputDialogWithMultiSameListNewForScanCode_Submit_2021(String methodName, UIInteract mInterActV, Handler handler, List<NewCraftEntity> mBeanList, UIInteractCallback callback, ArrayList<AverageEntity> sameProcessEntityList) {
        //自动选中上次的员工
        EmpAutoHandler.restoreCraftSelections(mBeanList);
        //顶部dialog
        HeadUpDialog showTop = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        // The title lists every entity's craft with its EndQuantity, using the AverageEntity form
        // of getDialogTitle.
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, getDialogTitle(sameProcessEntityList), getString(R.string.divide), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        brickLinearLayout.addLine();

        BrickLinearLayout.InputSection view = brickLinearLayout.addUnclickCheckSection();
        view.desc.setVisibility(View.GONE);
        UnClickCheckBoxNew cbDoing = (UnClickCheckBoxNew) view.inputCb;
        cbDoing.setText(R.string.rememberchooseemp);
        cbDoing.setChecked(SPUtil.getBoolean("TAG_PIECE_AVG_PIECEAVG", true));
        cbDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbDoing.setChecked(!cbDoing.isChecked());
                if (!cbDoing.isChecked())
                    EmpAutoHandler.saveCraftSelections(new ArrayList<>());
                SPUtil.putBoolean("TAG_PIECE_AVG_PIECEAVG", cbDoing.isChecked());
            }
        });

        // No layout manager is passed to addRecyclerView, so one is set right after.
        RecyclerView rcv = brickLinearLayout.addRecyclerView(null, 1);
        rcv.setLayoutManager(new LinearLayoutManager(mInterActV.getcontext()));
        JijianAdapter3ForPieceAvg adapter = new JijianAdapter3ForPieceAvg(mBeanList);
        // The picker adapter is attached 400 ms later on the list's queue.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcv.setAdapter(adapter);
            }
        }, 400);

        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user the tap does nothing.
                UserEntity user = SPUtil.getUserOrNotify();
                if (user == null)
                    return;
                boolean special = user.specialHandleInPieceSubmit();
                // The flag is fixed per tap and reused by whichever submit path runs below.
                String specialFlag = special ? "77" : "11";

                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        // Special users have setQuantity("0") applied to each selected bean as it
                        // is gathered; other users keep their beans' values.
                        if (beanChild.isSelected()) {
                            mBeanListForPiece.add(beanChild);
                            if (special)
                                beanChild.setQuantity("0");
                        }
                    }
                }
                // Rejects the tap when nothing is selected, before the selection is saved.
                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }


                // Saves the selection before branching, so it is stored even when the user later
                // cancels or a later check fails.
                EmpAutoHandler.saveCraftSelections(mBeanList); //保存选中员工

                if (special) {
                    new MaterialDialog.Builder(mInterActV.getcontext())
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
                                @SuppressLint("CheckResult")
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Repeats the emptiness check inside the confirmation
                                    // callback.
                                    if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                        mInterActV.showMessage(getString(R.string.select));
                                        return;
                                    }

                                    // Every selected bean is listed, whatever its quantity.
                                    StringBuilder sbEmp = new StringBuilder();
                                    for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                        GxBean bean = mBeanListForPiece.get(i);
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                    String emps = sbEmp.toString();


                                    RequestInfo info = RequestInfo.instance().method(methodName);
                                    // Each entity becomes a chainWithDIY entry from "||", its ID,
                                    // the constant 1 and its EndQuantity, separated by ;;.
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                        AverageEntity entity = sameProcessEntityList.get(i);
                                        sb.append(DataUtil.chainWithDIY("||", entity.ID, 1, entity.EndQuantity));
                                        if (i != sameProcessEntityList.size() - 1)
                                            sb.append(";;");
                                    }
                                    info.put("IDList", sb.toString());
                                    info.put("lstEmployee", emps);
                                    // The special path always sends 77 here, because specialFlag
                                    // was chosen from the same flag.
                                    info.put("fromFlag", specialFlag);
                                    info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                        @Override
                                        public void onError(Exception e) {
                                            mInterActV.showMessage(new Throwable(e).toString());
                                        }

                                        @Override
                                        public void onResponse(BaseResult response) {
                                            mInterActV.showMessage(response.result.message);
                                            if (response.result.status == 1) {
                                                resetSelected(mBeanListForPiece);
                                                callback.success();
                                                showTop.dismiss();
                                            }
                                        }
                                    }, (DialogControllerable) mInterActV.getcontext());

                                }
                            })
                            .show();

                } else {
                    // A zero EndQuantity on the first entity stops every non-special path,
                    // including the direct confirmation below.
                    if (sameProcessEntityList.get(0).EndQuantity == 0) {
                        mInterActV.showMessage(R.string.quantityhint);
                        return;
                    }

                    //单条，或数量全相同且不含部门80时进入分配界面，其余直接确认提交
                    boolean sameNum = isModelQuantitySameWithAverageEntity(sameProcessEntityList);
                    boolean numIs1 = sameProcessEntityList.size() == 1;
                    boolean hasDuanma = user.containsDepart(80);
                    // Example: two entities at 20 and 20 for a user without department 80 give
                    // normal; the same for a user with department 80, or quantities 20 and 15,
                    // give the direct confirmation.
                    boolean normal = numIs1 || (sameNum && !hasDuanma);

                    if (!normal) {
                        if (sameProcessEntityList.get(0).EndQuantity == 0) {
                            mInterActV.showMessage(R.string.quantityhint);
                            return;
                        }
                        new MaterialDialog.Builder(mInterActV.getcontext())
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
                                    @SuppressLint("CheckResult")
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Repeats the emptiness check once confirmed.
                                        if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                            mInterActV.showMessage(getString(R.string.select));
                                            return;
                                        }

                                        // Beans are sent with whatever quantity they already hold,
                                        // since no split runs on this branch.
                                        StringBuilder sbEmp = new StringBuilder();
                                        for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                            GxBean bean = mBeanListForPiece.get(i);
                                            sbEmp.append(bean.employeeGuid);
                                            sbEmp.append("||");
                                            sbEmp.append(bean.employeeName);
                                            sbEmp.append("||");
                                            sbEmp.append(bean.quantity);
                                            sbEmp.append(";;");
                                        }
                                        String emps = sbEmp.toString();


                                        RequestInfo info = RequestInfo.instance().method(methodName);
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                            AverageEntity entity = sameProcessEntityList.get(i);
                                            // Same chainWithDIY entry layout as the special path.
                                            sb.append(DataUtil.chainWithDIY("||", entity.ID, 1, entity.EndQuantity));
                                            if (i != sameProcessEntityList.size() - 1)
                                                sb.append(";;");
                                        }
                                        info.put("IDList", sb.toString());
                                        info.put("lstEmployee", emps);
                                        // On this non-special path specialFlag is 11.
                                        info.put("fromFlag", specialFlag);
                                        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                            @Override
                                            public void onError(Exception e) {
                                                mInterActV.showMessage(new Throwable(e).toString());
                                            }

                                            @Override
                                            public void onResponse(BaseResult response) {
                                                mInterActV.showMessage(response.result.message);
                                                if (response.result.status == 1) {
                                                    resetSelected(mBeanListForPiece);
                                                    callback.success();
                                                    showTop.dismiss();
                                                }
                                            }
                                        }, (DialogControllerable) mInterActV.getcontext());
                                    }
                                })
                                .show();
                    } else {
                        // autoCalc runs here and again inside the second dialog; the second dialog
                        // then receives the same fromFlag.
                        UICommonLogic.autoCalc(sameProcessEntityList.get(0), mBeanListForPiece);
                        UICommonLogic.showListAfterCalcWithSameQuantityListNewForScanCode_Submit_2021(sameProcessEntityList, mBeanListForPiece, showTop, mInterActV, handler, callback, methodName, specialFlag);
                    }
                }
            }
        });

        showTop.customView(brickLinearLayout);
        showTop.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        showTop.show(mInterActV.getcontext(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }
                UICommonLogic.resetSelected(mBeanListForPiece);
            }
        });
        // Logs under the scantoSubmit tag after the dialog has been shown.
        Logger.w("scantoSubmit", "show");
    }

    /**
     * Submits a self-submit task without the editable split. After the empty and zero-quantity
     * checks it asks for confirmation and sends SelfSubmitProcessOne with each selected employee
     * at quantity 0, the comma-joined craft codes and the user's craftCode. Success clears the
     * beans and notifies the callback but dismisses no dialog, so the picker stays open until the
     * user closes it.
     */
    private static void directSubmitInSelfSubmit(ArrayList<GxBean> mBeanListForPiece, UIInteract mInterActV, UIInteractCallback callback, SelfSubmitTaskModel model, List<TaskCraftInfo.DataEntity.CraftInfoEntity> craft) {
        if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
            mInterActV.showMessage(R.string.noSelect);
            return;
        }

        //taskModel.quantity == 0
        if (model.quantity == 0) {
            mInterActV.showMessage(R.string.quantityhint);
            return;
        }
        // Confirmation cannot be cancelled by back or an outside tap; cancel only closes it.
        new MaterialDialog.Builder(mInterActV.getcontext())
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
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                            mInterActV.showMessage(getString(R.string.select));
                            return;
                        }

                        // Every selected bean is listed, without the positive-quantity filter used
                        // by the split dialogs.
                        StringBuilder sbEmp = new StringBuilder();
                        for (int i = 0; i < mBeanListForPiece.size(); i++) {
                            GxBean bean = mBeanListForPiece.get(i);
                            sbEmp.append(bean.employeeGuid);
                            sbEmp.append("||");
                            sbEmp.append(bean.employeeName);
                            sbEmp.append("||");
                            // The literal 0 is sent instead of each bean's quantity, so the split
                            // computed by the caller is not transmitted.
                            sbEmp.append(0);
                            sbEmp.append(";;");
                        }
                        String emps = sbEmp.toString();


                        RequestInfo info = RequestInfo.instance().method("SelfSubmitProcessOne");

                        //sSelectCraftCodeList
                        StringBuilder sbCraftCode = new StringBuilder();
                        // Craft codes are comma-joined with no trailing comma.
                        for (int i = 0; i < craft.size(); i++) {
                            sbCraftCode.append(craft.get(i).code);
                            if (i != craft.size() - 1)
                                sbCraftCode.append(",");
                        }
                        info.put("sTaskNo", model.taskNo);
                        UserEntity userEntity = SPUtil.getUserOrNotify();
                        // iCraftID is 0 when no user is stored.
                        info.put("iCraftID", userEntity != null ? userEntity.craftCode : 0);//工种编号
                        info.put("sSelectCraftCodeList", sbCraftCode.toString());
                        info.put("lstEmployee", emps);
                        info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                            @Override
                            public void onError(Exception e) {
                                mInterActV.showMessage(new Throwable(e).toString());
                            }

                            @Override
                            public void onResponse(BaseResult response) {
                                mInterActV.showMessage(response.result.message);
                                if (response.result.status == 1) {
                                    resetSelected(mBeanListForPiece);
                                    callback.success();
                                }
                            }
                        }, (DialogControllerable) mInterActV.getcontext());
                    }
                })
                .show();
    }

    /**
     * Builds the scan-code title: the first entity's TaskNo and ClientNo, then every entity's
     * CraftCodeName with its EndQuantity, joined by ||. Example: T1, C2 and crafts A(10), B(10)
     * give T1-C2-A(10)||B(10). An empty list gives an empty string.
     */
    private static String getDialogTitle(ArrayList<AverageEntity> sameProcessEntityList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sameProcessEntityList.size(); i++) {
            AverageEntity entity = sameProcessEntityList.get(i);
            // Only the first entity contributes the TaskNo-ClientNo- prefix.
            if (i == 0) {
                sb.append(entity.TaskNo);
                sb.append("-");
                sb.append(entity.ClientNo);
                sb.append("-");
            }
            sb.append(entity.CraftCodeName);
            sb.append("(");
            sb.append(entity.EndQuantity);
            sb.append(")");

            if (i != sameProcessEntityList.size() - 1) {
                sb.append("||");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the self-submit title as taskNo, a dash, the craft names joined by ||, then a dash
     * and the quantity. Example: task T1, crafts A and B, quantity 30 give T1-A||B-30. An empty
     * craft list gives just T1- with no quantity.
     */
    public static String getDialogTitle(List<TaskCraftInfo.DataEntity.CraftInfoEntity> craftList, SelfSubmitTaskModel model) {
        StringBuffer sb = new StringBuffer();
        sb.append(model.taskNo);
        sb.append("-");
        for (int i = 0; i < craftList.size(); i++) {
            sb.append(craftList.get(i).getCraftName());
            if (i != craftList.size() - 1)
                sb.append("||");
            else {
                sb.append("-");
                sb.append(model.quantity);
            }
        }
        return sb.toString();
    }

    /**
     * Builds TaskNo-ClientNo-CraftCodeName(EndQuantity) only when exactly one entity is given; any
     * other size, including empty, returns an empty string. Example: T1, C2, A and 12 give
     * T1-C2-A(12).
     */
    private static String getDialogTitleInPieceAvg(ArrayList<AverageEntity> sameProcessEntityList) {
        StringBuffer sb = new StringBuffer();
        if (sameProcessEntityList.size() == 1) {
            for (int i = 0; i < sameProcessEntityList.size(); i++) {
                AverageEntity entity = sameProcessEntityList.get(i);
                sb.append(entity.TaskNo);
                sb.append("-");
                sb.append(entity.ClientNo);
                sb.append("-");
                sb.append(entity.CraftCodeName);
                sb.append("(");
                sb.append(entity.EndQuantity);
                sb.append(")");

                if (i != sameProcessEntityList.size() - 1) {
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Creates a new GradientDrawable with a solid fill, a uniform corner radius and a stroke.
     * Radius and stroke width are in pixels, as GradientDrawable takes them.
     */
    public static GradientDrawable getDrawable(int cornerRadius, int strokeColor, int strokeWidth, int solidColor) {
        // 创建形状对象
        GradientDrawable shape = new GradientDrawable();
        // 写入配置
        shape.setColor(solidColor);  // 填充背景颜色
        shape.setCornerRadius(cornerRadius);  // 设置圆角
        shape.setStroke(strokeWidth, strokeColor);  // 画线、宽度和颜色，设置边框宽度和颜色
        return shape;
    }

    /**
     * Clears quantity, rawQuantity and the selected flag on each bean in place. The beans are the
     * shared objects from the craft lists, so the picker's selection is cleared as well. Runs
     * after every successful dialog submit and on every picker dismissal.
     */
    public static void resetSelected(ArrayList<GxBean> mBeanListForPiece) {
        for (int i = 0; i < mBeanListForPiece.size(); i++) {
            GxBean bean = mBeanListForPiece.get(i);
            bean.quantity = 0;
            bean.rawQuantity = 0;
            bean.setSelected(false);
        }
    }

    /**
     * Single-entity editable split. It splits item.EndQuantity, shows the list titled by
     * item.getDialogTitle(), checks for a nonzero and exact total, asks for confirmation, and
     * sends methodName with either sSumbitInfo or sProcessID, plus lstEmployee and fromFlag.
     * Success clears the beans and closes both dialogs.
     */
    private static void showListAfterCalc(AverageEntity item, ArrayList<GxBean> mBeanListForPiece, HeadUpDialog showTop, UIInteract mInterActV, Handler handler, UIInteractCallback callback, String methodName, boolean calledOnStartSubmitPage, String submitInfo, String fromFlag) {
        autoCalc(item, mBeanListForPiece);

        HeadUpDialog showSub = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, item.getDialogTitle(), getString(R.string.submit), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        brickLinearLayout.addLine();
        RecyclerView rcv = brickLinearLayout.addRecyclerView(new GridLayoutManager(mInterActV.getcontext(), 1), 1);
        BaseNumberInputAdapter adapter = new BaseNumberInputAdapter(mBeanListForPiece);
        adapter.handler = handler;
        // The adapter is attached after 300 ms with no footer view, unlike the other split
        // dialogs.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcv.setAdapter(adapter);
            }
        }, 300);
        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }

                // Zero is rejected before the total check, since all beans at 0 would otherwise
                // match.
                if (item.EndQuantity == 0) {
                    mInterActV.showMessage(R.string.quantityhint);
                    return;
                }

                //验证数量和是否等于总数
                int total = 0;
                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                    total += mBeanListForPiece.get(i).quantity;
                }
                // Example: EndQuantity 8 with entries 3 and 4 shows inputError followed by 7.
                if (total != item.EndQuantity) {
                    mInterActV.showMessage(getString(R.string.inputError) + total);
                    return;
                }

                new MaterialDialog.Builder(mInterActV.getcontext())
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
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                    mInterActV.showMessage(getString(R.string.select));
                                    return;
                                }

                                StringBuilder sbEmp = new StringBuilder();
                                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                    GxBean bean = mBeanListForPiece.get(i);
                                    // Beans left at 0 are skipped in lstEmployee.
                                    if (bean.quantity > 0) {
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                }
                                String emps = sbEmp.toString();


                                RequestInfo info = RequestInfo.instance().method(methodName);
                                // calledOnStartSubmitPage picks which identifier is sent: the
                                // caller's prebuilt submitInfo string, or the entity's own ID.
                                if (calledOnStartSubmitPage)
                                    info.put("sSumbitInfo", submitInfo);
                                else
                                    info.put("sProcessID", item.ID);

                                info.put("lstEmployee", emps);
                                info.put("fromFlag", fromFlag);
                                info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void onError(Exception e) {
                                        mInterActV.showMessage(new Throwable(e).toString());
                                    }

                                    @Override
                                    public void onResponse(BaseResult response) {
                                        // Status 1 clears the beans, notifies the caller and
                                        // closes both dialogs; other statuses only show the
                                        // message.
                                        mInterActV.showMessage(response.result.message);
                                        if (response.result.status == 1) {
                                            resetSelected(mBeanListForPiece);
                                            callback.success();
                                            showTop.dismiss();
                                            showSub.dismiss();
                                        }
                                    }
                                }, (DialogControllerable) mInterActV.getcontext());
                            }
                        })
                        .show();

            }
        });
        showSub.customView(brickLinearLayout);
        showSub.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        showSub.show(mInterActV.getcontext());
    }

    /**
     * Copies the task-level fields (number, client, quantity, style) from TaskEntity and the
     * process fields from entity.itemMajorInfo into a new AverageEntity. EndQuantity, the total
     * the split dialogs in this class divide, is taken from the detail's startQuantity.
     */
    public static AverageEntity toAverageEntity(ProcessDetailAllEntity entity, TaskEntity task) {
        AverageEntity averageEntity = new AverageEntity();
        ProcessDetailEntity detailEntity = entity.itemMajorInfo;
        averageEntity.ID = detailEntity.iD;
        averageEntity.TaskNo = task.taskNo;
        averageEntity.EmployeeName = detailEntity.employeeName;
        averageEntity.CraftCodeName = detailEntity.craftName;
        averageEntity.ClientName = task.clientName;
        averageEntity.ClientNo = task.clientNo;
        averageEntity.Quantity = task.quantity;
        averageEntity.StyleName = task.craftStyle;
        averageEntity.EndQuantity = detailEntity.startQuantity;
        averageEntity.ColorFlag = detailEntity.colorFlag;
        return averageEntity;
    }

    /**
     * Converts each detail in order against the same task; an empty input gives an empty list.
     */
    public static ArrayList<AverageEntity> toAverageEntitys(ArrayList<ProcessDetailAllEntity> list, TaskEntity task) {
        ArrayList<AverageEntity> averageEntities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            averageEntities.add(toAverageEntity(list.get(i), task));
        }
        return averageEntities;
    }

    /**
     * 随机数
     */
    public static int random3(int min, int max) {
        // Returns nanoTime modulo (max - min), shifted by min, which lies in [min, max) for a
        // non-negative nanoTime. max must exceed min, or the modulo divides by zero. Example:
        // random3(0, 3) with nanoTime 1000000007 returns 2.
        int result = (int) (System.nanoTime() % (max - min) + min);
        return result;
    }

    /**
     * Per-craft entry dialog for piece-average. Each craft row holds a two-column grid of number
     * inputs over its gx beans, and the divide button sends the typed quantities after checking
     * for a nonzero EndQuantity and that the selected beans add up to it exactly. It posts
     * methodName with plain ;;-joined IDs and fromFlag 55. No autoCalc or selection restore runs,
     * so quantities start as the beans already hold them.
     */
    public static void showCraftManualInputDialogFromPieceAvgWithSameQuantityList(String methodName, UIInteract mInterActV, Handler handler, List<NewCraftEntity> mBeanList, UIInteractCallback callback, ArrayList<AverageEntity> sameProcessEntityList) {
        //顶部dialog
        HeadUpDialog showTop = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, getDialogTitleInPieceAvg(sameProcessEntityList), getString(R.string.divide), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        brickLinearLayout.addLine();
        RecyclerView rcv = brickLinearLayout.addRecyclerView(null, 1);
        rcv.setLayoutManager(new LinearLayoutManager(mInterActV.getcontext()));
        // Row titles use size 15 on phones and 17 on other devices.
        int titleSize = DeviceUtil.isPhone() ? 15 : 17;
        BaseQuickAdapter adapter = new BaseQuickAdapter<NewCraftEntity, BaseViewHolder>(R.layout.item_craftpieceinput, mBeanList) {
            @Override
            public void convert(BaseViewHolder helper, NewCraftEntity item) {
                TextView tvTitle = helper.getView(R.id.tvTitle);
                RecyclerView rcvInput = helper.getView(R.id.rcvInput);
                tvTitle.setText(item.craftName);
                tvTitle.setTextSize(titleSize);
                // Row views are recycled, so an inner adapter already on rcvInput is reused with
                // the new craft's beans instead of being recreated; the handler is reassigned in
                // both cases.
                BaseNumberInputAdapter adapter1 = (BaseNumberInputAdapter) rcvInput.getAdapter();
                if (adapter1 == null) {
                    adapter1 = new BaseNumberInputAdapter(item.gx);
                    adapter1.handler = handler;
                } else {
                    adapter1.setNewData(item.gx);
                    adapter1.handler = handler;
                }
                // A new two-column GridLayoutManager is set on every bind; mContext is the
                // BaseQuickAdapter's own context field.
                rcvInput.setLayoutManager(new GridLayoutManager(mContext, 2));
                rcvInput.setAdapter(adapter1);
            }
        };
        // The footer and outer adapter are attached 400 ms after setup.
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                //addfooter 滚动增大
                View footView = LayoutInflater.from(rcv.getContext()).inflate(R.layout.v_footer_empty, null);
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getRcvHiddenFooterHeight()));
                adapter.addFooterView(footView);
                rcv.setAdapter(adapter);
            }
        }, 400);
        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collects selected beans across all crafts at tap time; typed quantities live on
                // these same objects.
                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }

                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }

                // A zero EndQuantity is rejected before the total is compared.
                if (sameProcessEntityList.get(0).EndQuantity == 0) {
                    mInterActV.showMessage(R.string.quantityhint);
                    return;
                }

                //验证数量和是否等于总数
                int total = 0;
                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                    total += mBeanListForPiece.get(i).quantity;
                }
                if (total != sameProcessEntityList.get(0).EndQuantity) {
                    // The mismatch message formats the actual total and the expected EndQuantity
                    // into piecetotalcheck, for example 18 against 20.
                    mInterActV.showMessage(String.format(ContextKeeper.getContext().getString(R.string.piecetotalcheck), total, sameProcessEntityList.get(0).EndQuantity));
                    return;
                }

                new MaterialDialog.Builder(mInterActV.getcontext())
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
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                    mInterActV.showMessage(getString(R.string.select));
                                    return;
                                }

                                StringBuilder sbEmp = new StringBuilder();
                                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                    GxBean bean = mBeanListForPiece.get(i);
                                    // Only beans with a positive quantity are sent.
                                    if (bean.quantity > 0) {
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                }
                                String emps = sbEmp.toString();


                                RequestInfo info = RequestInfo.instance().method(methodName);
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                    sb.append(sameProcessEntityList.get(i).ID);
                                    if (i != sameProcessEntityList.size() - 1)
                                        sb.append(";;");
                                }
                                info.put("IDList", sb.toString());
                                info.put("lstEmployee", emps);
                                // This dialog always sends fromFlag 55.
                                info.put("fromFlag", "55");
                                info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void onError(Exception e) {
                                        mInterActV.showMessage(new Throwable(e).toString());
                                    }

                                    @Override
                                    public void onResponse(BaseResult response) {
                                        mInterActV.showMessage(response.result.message);
                                        if (response.result.status == 1) {
                                            resetSelected(mBeanListForPiece);
                                            callback.success();
                                            // Only showTop exists in this flow, so it is the one
                                            // dismissed on success.
                                            showTop.dismiss();
                                        }
                                    }
                                }, (DialogControllerable) mInterActV.getcontext());
                            }
                        })
                        .show();
            }
        });

        showTop.customView(brickLinearLayout);
        showTop.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        // The dismiss listener clears every bean still selected, whatever closed the dialog.
        showTop.showAsFullscreenAndInputMethodAlwaysPanNew(mInterActV.getcontext(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }
                UICommonLogic.resetSelected(mBeanListForPiece);
            }
        }, false);
    }

    /**
     * Variant of the per-craft entry dialog for the scan-to-submit page. Its title lists every
     * entity's craft and quantity, it skips the total check for users in department 80, and it
     * sends IDList entries built by chainWithDIY with fromFlag 22. As in the other per-craft
     * dialog, no split or selection restore runs.
     */
    public static void showCraftManualInputDialogFromPieceAvgWithSameQuantityListInScanToSubmitPage(String methodName, UIInteract mInterActV, Handler handler, List<NewCraftEntity> mBeanList, UIInteractCallback callback, ArrayList<AverageEntity> sameProcessEntityList) {
        //顶部dialog
        HeadUpDialog showTop = new HeadUpDialog();
        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(mInterActV.getcontext(), null);
        brickLinearLayout.setPadding(0, 0, 0, 0);
        BrickLinearLayout.DescButton button = brickLinearLayout.addDescAndButton(50, getDialogTitle(sameProcessEntityList), getString(R.string.divide), Gravity.CENTER, getColor(R.color.btn_green_noraml), getColor(R.color.black), getColor(R.color.super_light_gray)).descTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black)).descGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        brickLinearLayout.addLine();
        RecyclerView rcv = brickLinearLayout.addRecyclerView(null, 1);
        rcv.setLayoutManager(new LinearLayoutManager(mInterActV.getcontext()));

        // Row titles use size 15 on phones and 17 otherwise.
        int titleSize = DeviceUtil.isPhone() ? 15 : 17;
        BaseQuickAdapter adapter = new BaseQuickAdapter<NewCraftEntity, BaseViewHolder>(R.layout.item_craftpieceinput, mBeanList) {
            @Override
            public void convert(BaseViewHolder helper, NewCraftEntity item) {
                TextView tvTitle = helper.getView(R.id.tvTitle);
                RecyclerView rcvInput = helper.getView(R.id.rcvInput);
                tvTitle.setText(item.craftName);
                tvTitle.setTextSize(titleSize);
                // Reuses the recycled row's inner adapter with the new beans, or creates one on
                // first bind.
                BaseNumberInputAdapter adapter1 = (BaseNumberInputAdapter) rcvInput.getAdapter();
                if (adapter1 == null) {
                    adapter1 = new BaseNumberInputAdapter(item.gx);
                    adapter1.handler = handler;
                } else {
                    adapter1.setNewData(item.gx);
                    adapter1.handler = handler;
                }
                rcvInput.setLayoutManager(new GridLayoutManager(mContext, 2));
                rcvInput.setAdapter(adapter1);
            }
        };
        rcv.postDelayed(new Runnable() {
            @Override
            public void run() {
                //addfooter 滚动增大
                View footView = LayoutInflater.from(rcv.getContext()).inflate(R.layout.v_footer_empty, null);
                footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getRcvHiddenFooterHeight()));
                adapter.addFooterView(footView);
                rcv.setAdapter(adapter);
            }
        }, 400);
        button.bindAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }

                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                    mInterActV.showMessage(R.string.noSelect);
                    return;
                }

                // A zero EndQuantity is rejected before the user is looked up.
                if (sameProcessEntityList.get(0).EndQuantity == 0) {
                    mInterActV.showMessage(R.string.quantityhint);
                    return;
                }

                //验证数量和是否等于总数
                UserEntity user = SPUtil.getUserOrNotify();
                // Without a stored user the tap stops silently after the earlier checks have
                // passed.
                if (user == null)
                    return;
                boolean useChuanshushiDept = user.containsDepart(80);
                // Example: EndQuantity 20 with entries 8 and 10 is rejected for a user outside
                // department 80 but submitted as typed for a user in it.
                if (!useChuanshushiDept) {
                    int total = 0;
                    for (int i = 0; i < mBeanListForPiece.size(); i++) {
                        total += mBeanListForPiece.get(i).quantity;
                    }
                    if (total != sameProcessEntityList.get(0).EndQuantity) {
                        mInterActV.showMessage(String.format(ContextKeeper.getContext().getString(R.string.piecetotalcheck), total, sameProcessEntityList.get(0).EndQuantity));
                        return;
                    }
                }


                new MaterialDialog.Builder(mInterActV.getcontext())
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
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (DataUtil.isArrayEmpty(mBeanListForPiece)) {
                                    mInterActV.showMessage(getString(R.string.select));
                                    return;
                                }

                                StringBuilder sbEmp = new StringBuilder();
                                for (int i = 0; i < mBeanListForPiece.size(); i++) {
                                    GxBean bean = mBeanListForPiece.get(i);
                                    // Only beans with a positive quantity are sent.
                                    if (bean.quantity > 0) {
                                        sbEmp.append(bean.employeeGuid);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.employeeName);
                                        sbEmp.append("||");
                                        sbEmp.append(bean.quantity);
                                        sbEmp.append(";;");
                                    }
                                }
                                String emps = sbEmp.toString();


                                RequestInfo info = RequestInfo.instance().method(methodName);
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < sameProcessEntityList.size(); i++) {
                                    AverageEntity entity = sameProcessEntityList.get(i);
                                    // Each entity becomes a chainWithDIY entry from "||", its ID,
                                    // the constant 1 and its EndQuantity.
                                    sb.append(DataUtil.chainWithDIY("||", entity.ID, 1, entity.EndQuantity));
                                    if (i != sameProcessEntityList.size() - 1)
                                        sb.append(";;");
                                }
                                info.put("IDList", sb.toString());
                                info.put("lstEmployee", emps);
                                // This dialog always sends fromFlag 22.
                                info.put("fromFlag", "22");
                                info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void onError(Exception e) {
                                        mInterActV.showMessage(new Throwable(e).toString());
                                    }

                                    @Override
                                    public void onResponse(BaseResult response) {
                                        mInterActV.showMessage(response.result.message);
                                        if (response.result.status == 1) {
                                            resetSelected(mBeanListForPiece);
                                            callback.success();
                                            showTop.dismiss();
                                        }
                                    }
                                }, (DialogControllerable) mInterActV.getcontext());
                            }
                        })
                        .show();
            }
        });

        showTop.customView(brickLinearLayout);
        showTop.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
        showTop.showAsFullscreenAndInputMethodAlwaysPanNew(mInterActV.getcontext(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ArrayList<GxBean> mBeanListForPiece = new ArrayList<>();
                for (int i = 0; i < mBeanList.size(); i++) {
                    List<GxBean> beans = mBeanList.get(i).gx;
                    for (int j = 0; j < beans.size(); j++) {
                        GxBean beanChild = beans.get(j);
                        if (beanChild.isSelected())
                            mBeanListForPiece.add(beanChild);
                    }
                }
                // Clears every still-selected bean when the dialog closes.
                UICommonLogic.resetSelected(mBeanListForPiece);
            }
        }, false);
    }

    /**
     * Submits the caller's selected process details for the current user without any dialog. It
     * builds one sSumbitInfo entry per selected detail and rejects the batch if any start quantity
     * is 0, if nothing is selected, or if any start quantity exceeds the task quantity; otherwise
     * it calls realCommit. Each rejection shows a message and calls callback.fail(), while a
     * missing user returns without calling the callback.
     */
    public static void submitWaitDetail(String methodName, UIInteract mInterActV, ArrayList<ProcessDetailAllEntity> mSelectedList, TaskEntity mEntityTask, UIInteractCommonCallback callback, String fromFlag) {
        UserEntity user = SPUtil.getUserOrNotify();
        if (user == null)
            return;
        //组合cointent
        StringBuilder submitInfo3 = new StringBuilder();
        String submitInfo = "";
        boolean zeroEror = false;
        boolean mutigEror = false;
        for (int i = 0; i < mSelectedList.size(); i++) {
            ProcessDetailAllEntity entity = mSelectedList.get(i);
            if (entity.isSelected()) {
                // Entry layout iD||colorFlag||employeeID||employeeName||startQuantity;; with the
                // current user as employee, for example 12||1||7||E1||30;; with the trailing
                // separator kept.
                submitInfo += entity.itemMajorInfo.iD + "||" + entity.itemMajorInfo.colorFlag + "||" + user.employeeID + "||" + user.employeeName + "||" + entity.itemMajorInfo.startQuantity + ";;";

                String flag = entity.itemMajorInfo.colorFlag == 0 ? ContextKeeper.getContext().getString(R.string.startprocess) : entity.itemMajorInfo.colorFlag == 1 ? ContextKeeper.getContext().getString(R.string.endprocess) : ContextKeeper.getContext().getString(R.string.finished);
                ProcessDetailEntity detailEntity = entity.itemMajorInfo;
                String content = flag + " : " + DataUtil.chain(detailEntity.craftName, user.employeeName, detailEntity.startQuantity);
                // submitInfo3 gets zero: plus the craft name for each selected detail up to and
                // including the first with startQuantity 0; after that zeroEror stays true.
                if (!zeroEror) {
                    zeroEror = entity.itemMajorInfo.startQuantity == 0;
                    submitInfo3.append("zero:");
                    submitInfo3.append(entity.itemMajorInfo.craftName);
                }
                // Likewise greate: plus the craft name is appended until the first detail whose
                // startQuantity exceeds the task quantity, for example 60 against a task of 50.
                if (!mutigEror) {
                    mutigEror = entity.itemMajorInfo.startQuantity > mEntityTask.quantity;
                    submitInfo3.append("greate:");
                    submitInfo3.append(entity.itemMajorInfo.craftName);
                }
            }
        }

        // The zero check runs first; with nothing selected zeroEror stays false and the empty
        // check below shows chooseworkcraft.
        if (zeroEror) {
            mInterActV.showMessage(ContextKeeper.getContext().getString(R.string.inputError) + "  " + submitInfo3);
            callback.fail();
            return;
        }

        if (TextUtils.isEmpty(submitInfo)) {
            mInterActV.showMessage(ContextKeeper.getContext().getString(R.string.chooseworkcraft));
            callback.fail();
            return;
        }

        // Quantities above the task quantity are reported only after the zero and empty checks
        // pass.
        if (mutigEror) {
            mInterActV.showMessage(ContextKeeper.getContext().getString(R.string.choosequantity) + "  " + submitInfo3);
            callback.fail();
            return;
        }

        realCommit(methodName, mInterActV, submitInfo, callback, fromFlag);

    }

    /**
     * Posts submitInfo under sSumbitInfo with an empty lstEmployee. Status 1 calls success(data)
     * and then the no-argument success(); any other status calls fail(). The message is shown
     * after the callback. Here mInterActV itself, not its context, is cast to
     * DialogControllerable.
     */
    private static void realCommit(String methodName, UIInteract mInterActV, String submitInfo, UIInteractCommonCallback callback, String fromFlag) {
        RequestInfo.instance().method(methodName).put("sSumbitInfo", submitInfo).put("lstEmployee", "").put("fromFlag", fromFlag).build().execute(new SuperObjectCallback<ResultVo>(ResultVo.class) {
            @Override
            public void onError(Exception e) {
                // Request failure shows the exception text and reports fail() to the caller.
                mInterActV.showMessage(new Throwable(e).toString());
                callback.fail();
            }

            @Override
            public void onResponse(ResultVo response) {
                if (response.result.status == 1) {
                    callback.success(response.data);
                    callback.success();
                } else
                    callback.fail();
                mInterActV.showMessage(response.result.message);
            }
        }, (DialogControllerable) mInterActV);
    }

    /**
     * Scan-code counterpart of submitWaitDetail. Each selected detail is chained by
     * DataUtil.chainWithDIY from iD, colorFlag and startQuantity, and the joined result goes out
     * as IDList. Validation follows the same order: any zero start quantity, then nothing
     * selected, then any start quantity above the task quantity, each ending with callback.fail().
     */
    public static void submitWaitDetailNewForScanCode_Submit_2021(String methodName, UIInteract mInterActV, ArrayList<ProcessDetailAllEntity> mSelectedList, TaskEntity mEntityTask, UIInteractCommonCallback callback, String fromFlag) {
        UserEntity user = SPUtil.getUserOrNotify();
        if (user == null)
            return;
        //组合cointent
        StringBuilder submitInfo2 = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        boolean zeroEror = false;
        boolean mutigEror = false;

        for (int i = 0; i < mSelectedList.size(); i++) {
            ProcessDetailAllEntity entity = mSelectedList.get(i);
            if (entity.isSelected()) {
                sb.append(DataUtil.chainWithDIY("||", entity.itemMajorInfo.iD, entity.itemMajorInfo.colorFlag, entity.itemMajorInfo.startQuantity));
                if (i != mSelectedList.size() - 1)
                    sb.append(";;");

                String flag = entity.itemMajorInfo.colorFlag == 0 ?
                        ContextKeeper.getContext().getString(R.string.startprocess) :
                        entity.itemMajorInfo.colorFlag == 1 ?
                                ContextKeeper.getContext().getString(R.string.endprocess)
                                : ContextKeeper.getContext().getString(R.string.finished);
                ProcessDetailEntity detailEntity = entity.itemMajorInfo;
                String content = flag + " : " + DataUtil.chain(detailEntity.craftName, user.employeeName, detailEntity.startQuantity);
                // zeroEror and mutigEror latch true on the first offending detail; later details
                // no longer change them.
                if (!zeroEror) {
                    zeroEror = entity.itemMajorInfo.startQuantity == 0;
                }
                if (!mutigEror) {
                    mutigEror = entity.itemMajorInfo.startQuantity > mEntityTask.quantity;
                }
            }
        }

        if (zeroEror) {
            mInterActV.showMessage(ContextKeeper.getContext().getResources().getString(R.string.inputError) + "  " + submitInfo2);
            callback.fail();
            return;
        }

        // The text is taken only after the zero check, so an empty result here means nothing was
        // selected.
        String submitInfo = sb.toString();

        if (TextUtils.isEmpty(submitInfo)) {
            mInterActV.showMessage(ContextKeeper.getContext().getString(R.string.chooseworkcraft));
            callback.fail();
            return;
        }

        if (mutigEror) {
            mInterActV.showMessage(ContextKeeper.getContext().getString(R.string.choosequantity) + "  " + submitInfo2);
            callback.fail();
            return;
        }

        realCommitNewForScanCode_Submit_2021(methodName, mInterActV, submitInfo, callback, fromFlag);
    }

    private static void realCommitNewForScanCode_Submit_2021(String methodName, UIInteract mInterActV, String submitInfo, UIInteractCommonCallback callback, String fromFlag) {
        // Sends the chained entries under IDList with an empty lstEmployee and the caller's
        // fromFlag; as in realCommit, mInterActV itself is cast to DialogControllerable.
        RequestInfo.instance().method(methodName).put("IDList", submitInfo).put("lstEmployee", "").put("fromFlag", fromFlag).build().execute(new SuperObjectCallback<ResultVo>(ResultVo.class) {
            @Override
            public void onError(Exception e) {
                mInterActV.showMessage(new Throwable(e).toString());
                callback.fail();
            }

            @Override
            public void onResponse(ResultVo response) {
                // Success is judged by result.isSuccess() rather than status 1, and only
                // success(data) is called, unlike realCommit.
                if (response.result.isSuccess())
                    callback.success(response.data);
                else
                    callback.fail();
                mInterActV.showMessage(response.result.message);
            }
        }, (DialogControllerable) mInterActV);
    }

    /**
     * Returns true once the selected beans, across all crafts, carry at least two distinct duty
     * values, breaking out of both loops at that point. Example: selected duties A, A, B give true
     * at the third bean; all A, or nothing selected, give false. A null duty counts as a value of
     * its own.
     */
    private static boolean isDisablePieceWindow(List<NewCraftEntity> mBeanList) {
        boolean disable = false;
        ArrayList<String> dutyList = new ArrayList<>();//选中的职务
        for (NewCraftEntity entity : mBeanList) {
            String craftName = entity.craftName;
            List<GxBean> beans = entity.gx;
            for (GxBean bean : beans) {
                String duty = bean.duty;
                if (bean.isSelected()) {
                    if (!dutyList.contains(duty))
                        dutyList.add(duty);
                    disable = dutyList.size() >= 2;
                    if (disable)
                        break;
                }
            }
            if (disable)
                break;
        }
        return disable;
    }
}
