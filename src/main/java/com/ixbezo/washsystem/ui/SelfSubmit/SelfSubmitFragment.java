/*
 * Screen for loading a task by typed or scanned number and submitting crafts for it. The search
 * click resets the page, requests the task, fills the header and the done list, and groups the
 * task's crafts into CraftStruct tags under one MockTaskCraftV2 shown in rvMake. Four action
 * buttons then work on selectedData: Confirm and Print look up craft employees, Save posts the
 * joined codes directly, and the action button confirms and submits through ScanSubmitCallback.
 * resetPage clears this shared state and hides every button. A button therefore shows only after a
 * lookup succeeds, which is also when taskModel is set.
 */
package com.ixbezo.washsystem.ui.SelfSubmit;

import app.base.BaseDataFragment;

import app.util2.StringUtils;

import com.ixbezo.washsystem.view.ListDividerDecoration;

import app.request.HttpRequest;

import callback.ResponseCallback;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.adapter.SimpleMakeProcessAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.ResultVo;
import com.ixbezo.washsystem.entity.SelfSubmit.SelfSubmitModel;
import com.ixbezo.washsystem.entity.SelfSubmitCraftModel;
import com.ixbezo.washsystem.entity.SelfSubmitTaskModel;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.CraftGridAdapter;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.ui.FooterAddRunnable;
import com.ixbezo.washsystem.ui.Refreshable;
import com.ixbezo.washsystem.ui.ResponseHandler;
import com.ixbezo.washsystem.ui.SelectedGxCollector;
import com.ixbezo.washsystem.ui.SubmitClickListener4;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.imageupload.ColorResolver;

import com.quatatia.view.DialogBuilder;

import app.dialog.ActionHandler;

import app.crypto.CipherUtil;

import app.task.RequestHelper;

import provider.ContextProvider;

import dialog.ConfirmDialog;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class SelfSubmitFragment extends BaseDataFragment {
    public EditText multiEdt;
    public TextView multiTask;
    public Button multiSearch;

    public TextView multiName;
    public TextView multiCode;


    public Button ButtonConfirm;
    public Button ButtonPrint;
    public Button ButtonSave;
    public Button ButtonAction;

    public RecyclerView rvMake;

    public LinearLayout llSumUp;
    public LinearLayout contentView;


    public CellTitleBar clientName;
    public RecyclerView chooseTask;
    public CraftSubmitAdapter adapterDone;
    /**
     * Done submissions from the last lookup. adapterDone holds this same list, so it is cleared
     * and refilled in place, never replaced.
     */
    public final ArrayList<SelfSubmitCraftModel> lstDone = new ArrayList<>();

    /**
     * Task from the last successful lookup. resetPage sets it to null, and it is assigned before
     * the buttons that read it are made visible.
     */
    public SelfSubmitTaskModel taskModel;
    public SimpleMakeProcessAdapter adapterAll;
    /**
     * Backing list of adapterAll. initViews reassigns it before building the adapter, and every
     * later change happens in place so the adapter still sees it.
     */
    public ArrayList<MockTaskCraftV2> dataAll = new ArrayList<>();
    /**
     * Every craft of the loaded task as converted entities. Each button narrows this list by
     * selection, and three of them also by color flag, before sending.
     */
    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> selectedData = new ArrayList<>();

    /**
     * When crafts are grouped, the first match in a craft string is parsed with Integer.parseInt.
     * A match must therefore be a valid int, or the lookup response handler throws
     * NumberFormatException.
     */
    public final Pattern pat = Pattern.compile(CipherUtil.decodeXorUtf8(new byte[]{}));

    /**
     * Keeps, in order, the entities whose ColorFlag is 0 or below, always in a new list. A null or
     * empty input gives an empty list. Example: flags 0, 2, -1 keep the first and third entries.
     */
    public static ArrayList filterByColorFlag(SelfSubmitFragment fragment, ArrayList selectedData) {
        ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> data = new ArrayList<>();
        if (StringUtils.isListEmpty(selectedData)) {
            return data;
        }
        for (TaskCraftInfo.DataEntity.CraftInfoEntity craftInfoEntity : (ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity>)selectedData) {

            if (craftInfoEntity.ColorFlag <= 0) {
                data.add(craftInfoEntity);
            }
        }

        return data;
    }

    @Override
    public final String getExtraValue() {
        return getResources().getString(2131952297);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return clientName;
    }

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }
    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }
    @Override
    public final void onContentClick(View view) {
    }

    @Override
    public final void setupViews(View view) {
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // The layout is inflated with no parent when the base class asks for a fallback view.
        return inflater.inflate(2131558983, null);
    }

    /**
     * Binds views and sets up both lists and three button listeners. It ends with resetPage, so
     * every action button starts hidden until a task loads.
     */
    @Override
    public final void initViews(View contentView) {
        multiEdt = contentView.findViewById(2131362374);
        multiName = contentView.findViewById(2131363550);
        multiTask = contentView.findViewById(2131363619);
        multiCode = contentView.findViewById(2131363505);
        multiSearch = contentView.findViewById(2131362104);
        rvMake = contentView.findViewById(2131363102);
        Button button_open_camera = contentView.findViewById(2131362108);
        llSumUp = contentView.findViewById(2131362758);
        ButtonConfirm = contentView.findViewById(2131362101);
        ButtonPrint = contentView.findViewById(2131362099);
        ButtonSave = contentView.findViewById(2131362102);
        ButtonAction = contentView.findViewById(2131362095);
        this.contentView = contentView.findViewById(2131362707);
        clientName = contentView.findViewById(2131362208);
        chooseTask = contentView.findViewById(2131363110);

        multiEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This hint is also shown as the error message whenever a search finds the input empty.
        multiEdt.setHint(2131952333);
        dataAll = new ArrayList<>();
        UserEntity user = UserSession.getCurrentUser();
        adapterAll = new SimpleMakeProcessAdapter(2131558681, dataAll);
        List<MockTaskCraftV2> items = new ArrayList<>();
        new Handler();
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        rvMake.setLayoutManager(layoutManager);
        rvMake.setAdapter(adapterAll);

        // ====== 初始化已选工序Adapter和Recycler ======
        adapterDone = new CraftSubmitAdapter(2131558707, lstDone);
        LinearLayoutManager doneLm = new LinearLayoutManager(hostActivity);
        chooseTask.setLayoutManager(doneLm);
        chooseTask.addItemDecoration(new ListDividerDecoration(hostActivity, ThemeValues.lineWidth));
        chooseTask.setAdapter(adapterDone);


        // 为按钮设置点击事件监听器
        setClickListeners(contentView, new int[]{});
        String presetCode = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));

        multiCode.setMaxLines(10);
        clientName.leftIcon.setVisibility(LinearLayout.GONE);

        // 默认隐藏主要内容区，等任务加载后才显示
        this.contentView.setVisibility(LinearLayout.GONE);
        // performClick calls onClick directly, so a preset code starts its search here, before the
        // listeners below are attached and before the resetPage at the end of this method.
        if (TextUtils.isEmpty(presetCode) == false) {
            multiEdt.setText(presetCode);
            multiSearch.performClick();
        }
        ButtonConfirm.setText(2131952198);
        ButtonPrint.setText(2131952288);
        ButtonSave.setText(2131953176);
        // Only craft-code-piece users can confirm. A null user gets the same refusal message. The
        // selection is filtered to selected entries and then to those with ColorFlag at most 0.
        ButtonConfirm.setOnClickListener(v -> {
            UserEntity user1 = UserSession.getCurrentUser();
            if (user1 != null &&  user1.isCraftCodePiece()) {
                ArrayList preciseCraftData = selectedData;

                preciseCraftData = StringUtils.filterSelected(preciseCraftData);
                preciseCraftData = filterByColorFlag( SelfSubmitFragment.this, preciseCraftData);
                if (StringUtils.isListEmpty(preciseCraftData)) {
                    SelfSubmitFragment.this.showMessage(2131951945);
                } else if (StringUtils.isListEmpty(preciseCraftData)) {
                    SelfSubmitFragment.this.showMessage(2131951824);
                } else {
                    // taskModel is set whenever this button is visible. A quantity of 0 or less
                    // skips the employee request without any message.
                    if (this.taskModel.quantity > 0) {
                        RequestMaster.getCraftEmployees(new
                                ResponseHandler(SelfSubmitFragment.this, preciseCraftData), (ContextProvider) getcontext());
                    }
                }
            } else {
                SelfSubmitFragment.this.showMessage(getString(2131953207));
            }
        });

        // Print makes the same user check and applies the same filters as Confirm, but has no
        // quantity check. The employee list it gets back drives a full-screen dialog.
        ButtonPrint.setOnClickListener(v -> {
            UserEntity user1 = UserSession.getCurrentUser();
            if (user1 != null &&  user1.isCraftCodePiece()) {
                ArrayList preciseCraftData = selectedData;

                preciseCraftData = StringUtils.filterSelected(preciseCraftData);
                preciseCraftData = filterByColorFlag( SelfSubmitFragment.this, preciseCraftData);
                if (StringUtils.isListEmpty(preciseCraftData)) {
                    SelfSubmitFragment.this.showMessage(2131951945);
                } else {
                    // The anonymous callback below can capture only an effectively final variable,
                    // and preciseCraftData is reassigned above, so it is copied first.
                    ArrayList finalPreciseCraftData = preciseCraftData;
                    RequestMaster.getCraftEmployees(new ResponseCallback(){
                        @Override
                        public final void onSuccess(Object o) {
                            List craftEntities = (List) o;
                            Handler mhandler = handler;
                            // Handed to SubmitClickListener4. Its refresh clears the input and
                            // resets the page, the same ending as a successful Save.
                            Refreshable refreshable1 = new Refreshable() {
                                @Override
                                public void refresh() {
                                    multiEdt.setText("");
                                    resetPage();
                                }
                            };


                            SelfSubmitTaskModel currentTask = SelfSubmitFragment.this.taskModel;
                            DialogBuilder dialogp = new DialogBuilder();

                            BrickLinearLayout layoutList1 = new BrickLinearLayout(SelfSubmitFragment.this.getcontext(), null);

                            layoutList1.setPadding(0, 0, 0, 0);
                            ArrayList preciseCraftData = finalPreciseCraftData;
                            // Title text for the dialog's top row, built from the filtered crafts
                            // and the current task. The row's right side carries the dup string
                            // and the submit click listener.
                            String crafts = UICommonLogic.getDialogTitle(preciseCraftData, currentTask);

                            String dup = UICommonLogic.getString(2131952197);
                            int color_black = UICommonLogic.getColor(2131099729);
                            int color_textButton = UICommonLogic.getColor(2131099706);
                            int color_b8b8b8 = UICommonLogic.getColor(2131100714);
                            BrickLinearLayout.TextPair pairB = layoutList1.addPairRow(50, color_black, color_textButton, color_b8b8b8, crafts, dup);
                            int contentColor = ColorResolver.getColor(2131099706);
                            pairB.left.setTextColor(contentColor);
                            pairB.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            //   5.2 BrickLinearLayout 中间的横线
                            layoutList1.addDivider();
                            // 5.3 BrickLinearLayout 一行左边是工序列表
                            RecyclerView rvCraftpair = layoutList1.addRecyclerView(null, 1);

                            LinearLayoutManager layoutManagerb = new LinearLayoutManager(SelfSubmitFragment.this.getcontext());
                            rvCraftpair.setLayoutManager(layoutManagerb);


                            CraftGridAdapter adapterb;
                            // The grid adapter gets 17 on normal screens and 15 on small ones,
                            // along with the fragment's handler.
                            if (!DeviceInfo2.isSmallScreen()) {

                                adapterb = new CraftGridAdapter(craftEntities, 17, mhandler);
                            } else {
                                adapterb = new CraftGridAdapter(craftEntities, 15, mhandler);
                            }
                            // The footer is added by a runnable posted 400 ms later on the list
                            // view, not at once.
                            rvCraftpair.postDelayed(new FooterAddRunnable(rvCraftpair, adapterb), 400);
                            pairB.setRightClickListener(new SubmitClickListener4(craftEntities, SelfSubmitFragment.this, currentTask, preciseCraftData, refreshable1, dialogp));
                            dialogp.contentView = layoutList1;

                            DialogBuilder.DialogParams paramsp = new DialogBuilder.DialogParams();
                            paramsp.windowAnimations = 2132018660;

                            paramsp.gravity = Gravity.CENTER;
                            paramsp.makeFullScreen();
                            dialogp.params = paramsp;
                            // The same employee list is passed to the adapter, the submit listener
                            // and the SelectedGxCollector, so all three work on one list.
                            dialogp.showFullScreen(SelfSubmitFragment.this.getcontext(), new SelectedGxCollector(craftEntities));
                        }

                        @Override
                        public final void onError(Exception e) {

                        }
                    }, (ContextProvider) getcontext());
                }
            } else {
                SelfSubmitFragment.this.showMessage(2131953207);
            }
        });
        // Save has no user check. Any user can submit the selected, flag-filtered crafts for the
        // loaded task, and a successful result resets the input and the page.
        ButtonSave.setOnClickListener(v -> {
            ArrayList preciseCraftData = selectedData;

            preciseCraftData = StringUtils.filterSelected(preciseCraftData);
            preciseCraftData = filterByColorFlag( SelfSubmitFragment.this, preciseCraftData);
            if (StringUtils.isListEmpty(preciseCraftData)) {
                SelfSubmitFragment.this.showMessage(2131951945);
            } else {
                //拼接工序编号
                StringBuilder processCode = new StringBuilder();
                // The separator is added only between codes. Example: codes A, B and C give A,
                // separator, B, separator, C, with nothing after C.
                for (int i = 0; i < preciseCraftData.size(); i++) {
                    processCode.append(((TaskCraftInfo.DataEntity.CraftInfoEntity) preciseCraftData.get(i)).code);
                    if (i != preciseCraftData.size() - 1) {
                        processCode.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                //开始做提交工作
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(SelfSubmitFragment.this);
                // taskModel is non-null here because Save is shown only after a lookup sets it.
                request.putParamRaw(this.taskModel.taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
                UserEntity user2 = UserSession.getCurrentUser();
                // With no logged-in user the craft code sent is 0.
                request.putParamRaw(user2 != null ? user2.craftCode : 0, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(processCode.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw("", CipherUtil.decodeXorUtf8(new byte[]{}));

                RequestHelper<ResultVo> helper = new RequestHelper<>(request);
                helper.requestWithLoading(new ResponseCallback(ResultVo.class) {
                    @Override
                    public final void onSuccess(Object o) {
                        BaseResult baseResult = (ResultVo) o;
                        SelfSubmitFragment.this.showMessage(baseResult.result.message);
                        if (baseResult.result.isSuccess()) {
                            multiEdt.setText("");
                            resetPage();
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        // Wrapping in a new Throwable makes the shown text start with the
                        // Throwable class name, followed by the original exception's toString.
                        SelfSubmitFragment.this.showMessage(new Throwable(e).toString());
                    }
                }, SelfSubmitFragment.this, null);
            }
        });

        // Hides the summary and all action buttons and empties the lists until a search succeeds.
        resetPage();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment. The Print
     * dialog passes it to the grid adapter.
     */
    public final Handler handler = new Handler();


    /**
     * Empties selectedData, dataAll and lstDone in place so their adapters keep the same lists,
     * and notifies both adapters. It also nulls taskModel, blanks the header texts and hides the
     * summary and all four buttons.
     */
    public final void resetPage() {

        this.selectedData.clear();
        this.dataAll.clear();
        adapterAll.notifyDataSetChanged();

        taskModel = null;

        this.multiCode.setText("");
        this.multiName.setText("");
        this.multiTask.setText("");
        this.lstDone.clear();
        adapterDone.notifyDataSetChanged();
        this.llSumUp.setVisibility(LinearLayout.GONE);
        ButtonConfirm.setVisibility(LinearLayout.GONE);
        ButtonPrint.setVisibility(LinearLayout.GONE);
        ButtonSave.setVisibility(LinearLayout.GONE);
        ButtonAction.setVisibility(LinearLayout.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This method acts only on request code 1, the scanner started from the camera click. The
        // scanned text goes into the input, and a search then runs.
        if (requestCode == 1 && data != null) {
            ColorResolver.setTextFromIntent(new byte[]{}, data, multiEdt);
            multiSearch.performClick();
        }
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the clicked view id. One id finishes the host activity, the search id
        // loads a task, the camera id opens the scanner, and the action id confirms and submits.
        int id = v.getId();
        if (id == 2131362609) {
            this.hostActivity.finish();
            return;
        } else if (id == 2131362104) {
            // Resetting first means an empty input or a failed lookup leaves no stale task on
            // screen, and the buttons stay hidden.
            resetPage();
            String barcode = ActionHandler.getTrimmedText(SelfSubmitFragment.this.multiEdt);
            if (TextUtils.isEmpty(barcode)) {
                SelfSubmitFragment.this.showMessage(SelfSubmitFragment.this.multiEdt.getHint().toString().trim());
                return;
            }
            lstDone.clear();
            adapterDone.notifyDataSetChanged();
            TypeToken<BaseObjectDataResult<SelfSubmitModel>> type = new TypeToken<BaseObjectDataResult<SelfSubmitModel>>() {
            };
            // The TypeToken supplies the full generic type BaseObjectDataResult<SelfSubmitModel>,
            // which erasure would otherwise lose when the response is parsed.
            this.requestTypedObject(true, type.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {


                @Override
                public final void fillParams(HashMap map) {
                    map.put(CipherUtil.decodeXorUtf8(new byte[]{}), barcode);
                    UserEntity user3 = UserSession.getCurrentUser();
                    map.put(CipherUtil.decodeXorUtf8(new byte[]{}), user3 != null ? user3.craftCode : 0);
                }

                @Override
                public final void onSuccess(Object o) {
                    BaseObjectDataResult<SelfSubmitModel> data = (BaseObjectDataResult<SelfSubmitModel>) o;
                    // On a failed result only the message is shown, and the page stays as it was
                    // reset.
                    if (data.result.isSuccess() == false) {
                        SelfSubmitFragment.this.showMessage(data.result.message);
                        return;
                    }
                    // taskInfo must hold at least one entry, and only the first is used.
                    taskModel = data.data.taskInfo.get(0);
                    multiCode.setText(taskModel.getShortString());
                    multiName.setText(StringUtils.fromHtml(SelfSubmitFragment.this.taskModel.craftStyle));
                    if (TextUtils.isEmpty(SelfSubmitFragment.this.taskModel.craftStyle)) {
                        multiName.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(SelfSubmitFragment.this.taskModel.getShortString())) {
                        multiCode.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isListEmpty(data.data.doneInfo)) {
                        lstDone.addAll(data.data.doneInfo);
                    }
                    adapterDone.notifyDataSetChanged();

                    multiTask.setText(taskModel.taskNo);
                    ArrayList<SelfSubmitCraftModel> crafts = data.data.craftInfo;
                    llSumUp.setVisibility(LinearLayout.VISIBLE);
                    ButtonConfirm.setVisibility(LinearLayout.VISIBLE);
                    ButtonPrint.setVisibility(LinearLayout.VISIBLE);
                    ButtonSave.setVisibility(LinearLayout.VISIBLE);
                    ButtonAction.setVisibility(LinearLayout.VISIBLE);
                    // 非工序计件用户隐藏完成和打印按钮
                    UserEntity user2 = UserSession.getCurrentUser();
                    // A null user also hides both buttons, which matches the refusal in their
                    // click handlers.
                    if (user2 == null || !user2.isCraftCodePiece()) {
                        ButtonConfirm.setVisibility(LinearLayout.GONE);
                        ButtonPrint.setVisibility(LinearLayout.GONE);
                    }

                    TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
                    for (SelfSubmitCraftModel c : crafts) {
                        selectedData.add(c.toCraftInfoEntity());
                    }
                    // 封装成 MockTaskCraftV2
                    ArrayList<MockTaskCraftV2> wrapperList = new ArrayList<>();
                    // A blank entity wraps all the groups in one MockTaskCraftV2, so the whole
                    // task is a single item in rvMake.
                    TaskCraftInfo.DataEntity.CraftInfoEntity craftEntity = new TaskCraftInfo.DataEntity.CraftInfoEntity();
                    ArrayList tmp = new ArrayList<CraftStruct>();
                    ArrayList tmp1 = selectedData;
                    ArrayList<CraftStruct> crafts2 = tmp;
                    if (!StringUtils.isListEmpty(tmp1)) {
                        // Each craft is either given a matched number and a name with that number
                        // removed, or its own name and 0. Crafts that share a name fall into one
                        // group.
                        for (int i = 0; i < tmp1.size(); i++) {
                            // -----------------------------------------------------------------
                            // 第一部分：将单条工序解析为“名称”和“排序数字”
                            // -----------------------------------------------------------------
                            TaskCraftInfo.DataEntity.CraftInfoEntity item = (TaskCraftInfo.DataEntity.CraftInfoEntity) tmp1.get(i);
                            String craftCodename = item.getString();

                            String str2 = null;
                            String name = null;
                            int start = 0;

                            Matcher matcher = pat.matcher(craftCodename);
                            if (matcher.find()) {
                                // group() 方法会提取出具体的字符串
                                str2 = matcher.group();
                                // 1. 提取并转换为 int，作为可以直接排序的数字
                                start = Integer.parseInt(str2);
                                // 2. 将字符串中匹配到的部分替换为空
                                String noNumber = String.copyValueOf(craftCodename.toCharArray());
                                // replaceAll treats the matched text as a regex and removes every
                                // occurrence. Example: a match of 12 in a string holding 12 twice
                                // removes both.
                                name = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{34},
                                        new StringBuilder().append(noNumber.replaceAll(str2, "")));

                            } else {
                                // 使用工序的 name 作为名称，数字默认为 0
                                name = item.name;

                            }

                            // -----------------------------------------------------------------
                            // 第二部分：查找分组，创建或更新分组信息
                            // -----------------------------------------------------------------

                            CraftStruct craftStruct = null;

                            // Linear search by tag name. TextUtils.equals counts two nulls as
                            // equal, so crafts with a null name share one group.
                            if (!StringUtils.isListEmpty(crafts2)) {
                                for (int j = 0; j < crafts2.size(); j++) {
                                    if (TextUtils.equals(name, crafts2.get(j).tagName)) {
                                        craftStruct = crafts2.get(j);
                                        break;
                                    }
                                }
                            }

                            // A new group starts with both bounds at this craft's number, and
                            // later members widen the range. Example: numbers 5, 2 and 9 give a
                            // start of 2 and an end of 9.
                            if (craftStruct == null) {
                                craftStruct = new CraftStruct(1, name);
                                crafts2.add(craftStruct);
                                craftStruct.startIndex = start;
                                craftStruct.endIndex = start;
                            } else {
                                craftStruct.startIndex = Math.min(start, craftStruct.startIndex);
                                craftStruct.endIndex = Math.max(start, craftStruct.endIndex);
                            }

                            craftStruct.addCraft(item);
                            // Only crafts already selected are recorded as the group's selection.
                            if (item.isSelected()) {
                                craftStruct.setSelectedCraftInfoWhenHaveSubItems(item);
                            }

                            // confirmType runs after every addition, so it sees each partial
                            // membership of the group as well as the final one.
                            craftStruct.confirmType();

                        }
                    }

                    MockTaskCraftV2 entity = new MockTaskCraftV2(craftEntity, crafts2);
                    wrapperList.add(entity);
                    // dataAll gets exactly one wrapper, since resetPage emptied it at the start of
                    // the search.
                    dataAll.addAll(wrapperList);

                    adapterAll.notifyDataSetChanged();
                    // ====== 显示工序信息区域 ======
                    contentView.setVisibility(LinearLayout.VISIBLE);
                }
            });

        } else if (id == 2131362108) {
            // Request code 1 is the one onActivityResult checks before taking the scanned text.
            this.startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
        } else if (id == 2131362095) {
            // This button filters by selection only, not by color flag, and makes no user check,
            // unlike Confirm and Print.
            ArrayList preciseCraftData = StringUtils.filterSelected(selectedData);
            if (StringUtils.isListEmpty(preciseCraftData)) {
                SelfSubmitFragment.this.showMessage(2131951945);
                return;
            }
            ConfirmDialog.ConfirmDialogBuilder confirmBuilder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
            confirmBuilder.setTitle(2131952707);
            confirmBuilder.setMessage(2131952083);
            confirmBuilder.cancelable = false;
            confirmBuilder.canceledOnTouchOutside = false;
            confirmBuilder.setNegativeText(2131953183);
            confirmBuilder.setPositiveText(2131951879);
            confirmBuilder.onNegative = new DismissListener();
            confirmBuilder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public final void onClick(@NonNull ConfirmDialog dialog) {
                    // Codes are joined with the same rule as Save, separator only between items,
                    // and become ScanSubmitCallback's craft list.
                    StringBuilder processCode = new StringBuilder();
                    for (int i = 0; i < preciseCraftData.size(); i++) {
                        processCode.append(((TaskCraftInfo.DataEntity.CraftInfoEntity) preciseCraftData.get(i)).code);
                        if (i != preciseCraftData.size() - 1) {
                            processCode.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }

                    String param = processCode.toString();
                    String path = CipherUtil.decodeXorUtf8(new byte[]{});
                    ScanSubmitCallback destination = new ScanSubmitCallback(SelfSubmitFragment.this, param);
                    SelfSubmitFragment.this.requestObject(true, path, destination);
                    // The dialog closes as soon as the request starts. Messages and navigation are
                    // left to ScanSubmitCallback.
                    dialog.dismiss();
                }
            };
            confirmBuilder.show();
        }


    }
}
