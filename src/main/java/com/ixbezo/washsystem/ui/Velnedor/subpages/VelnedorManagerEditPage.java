/*
 * Activity that creates or edits one main record with its child repair rows. A non-empty embGuid
 * makes bindViews load the record from the server and take the first main item. Otherwise it
 * builds a blank main item with three blank child rows. refreshViews copies the main item's rows
 * into sonItems, which repairAdapter displays, and then refetches responsible-party data for the
 * current task. Each selector is launched through RouteBuilder with a request code from 20 to 27.
 * onActivityResult matches the code and writes the choice into the page fields, into mainItem, or
 * into the child row that openSelector remembered. Submit checks the form, asks for confirmation,
 * and posts the page fields with the checked main items.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import app.dialog.ActionHandler;

import app.util3.DateUtils;
import app.util3.ViewBinder;
import app.util2.StringUtils;
import app.request.HttpRequest;
import app.date.DateFormatType;
import ui.spinner.DateTextBinder;
import router.RouteNavigator;
import navigation.RouteBuilder;
import dialog.ActionDialog;
import callback.ResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorEmp;
import com.ixbezo.washsystem.entity.velnedor.VelnedorGetResponsibleData;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerData;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemAdapter;
import com.ixbezo.washsystem.ui.PageCallback;
import com.ixbezo.washsystem.view.CellTitleBar;

import theme.ThemeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.StringIdTag;

/**
 * State is split in two places. The page fields hold factory and workshop ids and names, which the
 * submit request sends as they are. mainItem holds the client, the task, the memo, the style
 * number, the pictures and the child rows.
 */
@Route(path = "/tools/velnedor/manager/impl")
public class VelnedorManagerEditPage extends ArouterActivity {

    /**
     * Set from the intent by the generated syringe. A non-empty value puts bindViews into edit
     * mode; an empty or null value starts a new record.
     */
    @Autowired
    public String embGuid ;

    public CellTitleBar titleBar;
    public TextView taskInfoView;
    public TextView clientNameView;//客户
    public EditText memoEdit;
    public EditText styleNoEdit;
    public TextView factoryView;//工厂
    public TextView dateView;
    public TextView workShopView;
    public RecyclerView recyclerView;
    /**
     * Displays sonItems. bindViews hands it this page and the handler.
     */
    public VelnedorRepairItemAdapter repairAdapter;//返修单 列表项目

    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    //记录下 main的引用。
    public VelnedorManagerMainlistItem mainItem;
    /**
     * The list that repairAdapter displays. It is final, so refreshViews clears and refills this
     * same instance rather than replacing it, and the adapter never needs a new list.
     */
    public final ArrayList<VelnedorManagerSonListItem> sonItems = new ArrayList<>();

    /**
     * Set from the loaded main item in edit mode, or from the factory selector result (request
     * 20). The submit request sends it.
     */
    public String factoryId;

    /**
     * The display name that goes with factoryId. It is updated at the same points and sent on
     * submit.
     */
    public String factoryName;

    /**
     * Starts as an empty string. It is replaced from the loaded main item or from the workshop
     * selector result (request 22).
     */
    public String shopId = "";

    /**
     * The workshop name that goes with shopId. It starts empty and is sent on submit.
     */
    public String workShop = "";
    //当前选中的子项
    public VelnedorManagerSonListItem focusedSonItem ;
    /**
     * The cell that opened the current selector, so the chosen text can be shown in it. Codes 23,
     * 24 and 25 clear it after handling.
     */
    public TextView focusedView;
    /**
     * Department and employee lists for mainItem's task. It is null while a reload is pending or
     * after a failed one, and openSelector then falls back to empty lists.
     */
    public VelnedorGetResponsibleData responsibleData;
    /**
     * Sets responsibleData to null first, then requests it for mainItem.taskNo. Only a successful
     * response sets it again, so callers see null until the callback arrives. mainItem must be
     * non-null when this is called.
     */
    public final void reloadResponsibleData(){
        responsibleData = null;
        HttpRequest request = HttpRequest.newSecure();
        
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        String rawR=app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});

        // Every request on this page passes the data value first and the decoded constant second.
        request.putParam(mainItem.taskNo, rawR);

        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as
        // BaseObjectDataResult<VelnedorGetResponsibleData>. onResult casts to that same type.
        request.responseType = new TypeToken<BaseObjectDataResult<VelnedorGetResponsibleData>>() {}.getType();
        request.callback = new ResultCallback() {
            @Override
            public void onError(Exception error) {
                String message = error.getMessage();
                // On a network or parse error, only a message is shown and responsibleData stays
                // null.
                showMessage(message);
            }

            @Override
            public void onResult(Object result) {
                BaseObjectDataResult<VelnedorGetResponsibleData> data = (BaseObjectDataResult<VelnedorGetResponsibleData>) result;
                // The HTTP call can succeed while the server still reports failure. Only a success
                // result stores the data.
                if (data.result.isSuccess()) {
                    //记录下
                    responsibleData = data.data;
                } else {
                    // On a server-side failure, the server's message is shown and responsibleData
                    // stays null.
                    showMessage(data.result.message);
                }
            }
        };
        request.execute();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.cell_titlebar);
        dateView = findViewById(R.id.edit_date);
        factoryView = findViewById(R.id.edit_factory);
        workShopView = findViewById(R.id.edit_shop);
        taskInfoView = findViewById(R.id.local_task_info);
        styleNoEdit = findViewById(R.id.edit_style);

        Button add = findViewById(R.id.add_pic);
        recyclerView = findViewById(R.id.recyclerview);
        Button submit = findViewById(R.id.submit);
        clientNameView = findViewById(R.id.edit_task);
        memoEdit = findViewById(R.id.edit_memo);
    }

    public static final int DEFAULT_FLAG = 0;
    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // The adapter is built over the sonItems field itself. Later refreshes change that list
        // and then call notifyDataSetChanged.
        repairAdapter = new VelnedorRepairItemAdapter(R.layout.adapter_velnedor_item,sonItems);
        repairAdapter.editPage = this;
        repairAdapter.editPageAlt = this;
        repairAdapter.handler = handler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(repairAdapter);
        // Edit mode loads the main and child lists by embGuid before anything is shown. Create
        // mode builds the objects locally and shows them at once.
        if(!TextUtils.isEmpty(embGuid)){
            //编辑模式，需要先加载主数据。
            HttpRequest request = HttpRequest.newSecure();
            
            request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            String rawR = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
            // The request is looked up by the injected embGuid.
            request.putParam(embGuid, rawR);
            request.responseType = new TypeToken<BaseObjectDataResult<VelnedorManagerData>>() {}.getType();
            request.callback = new ResultCallback() {
                @Override
                public void onError(Exception error) {
                    String message = error.getMessage();
                    showMessage(message);
                }

                @Override
                public void onResult(Object result) {
                    BaseObjectDataResult<VelnedorManagerData> data = (BaseObjectDataResult<VelnedorManagerData>) result;
                    if (data.result.isSuccess()) {
                        VelnedorManagerData temp = data.data;
                        // The response carries main items and child items as separate lists. Both
                        // go through autoFilterSonsToMain before the first main item is taken.
                        List<VelnedorManagerMainlistItem> sourceMains = temp.mainlist ;
                        VelnedorManagerMainlistItem.autoFilterSonsToMain(sourceMains,temp.sonList);
                        //拿到返回对象，将 本地主要数据进行绑定
                        mainItem = sourceMains.get(0);
                        //设置下必要的 成员变量。
                        dateView.setText(mainItem.embDate);
                        // Shows the loaded workshop and factory values in their selector views.
                        workShopView.setText(mainItem.workShop);
                        factoryView.setText(mainItem.embFactory);

                        // Copies the server values into the page fields that submit sends. If the
                        // user changes neither selector, the same factory and workshop are sent
                        // back.
                        factoryId = mainItem.factoryId;
                        shopId = mainItem.shopId;
                        factoryName = mainItem.embFactory;
                        workShop = mainItem.workShop;

                        mainItem.mockTaskIfNeeded();
                        // Shows the newly loaded main item in the header and the list.
                        refreshViews();

                    } else {
                        // If loading fails, mainItem stays null and no refresh runs.
                        showMessage(data.result.message);
                    }
                }
            };
            request.execute();
        }else {
            //默认模式，先构造一个对象
            mainItem = VelnedorManagerMainlistItem.maker();
            // This local list is not the sonItems field. It becomes mainItem's sublist, and
            // refreshViews copies it into the field.
            ArrayList<VelnedorManagerSonListItem> sonItems = new ArrayList<>();
            // A new record starts with three blank child rows. For example, three maker() items
            // give three rows in the list.
            for(int i = 0 ; i< 3 ;i++){
                VelnedorManagerSonListItem temp = VelnedorManagerSonListItem.maker();
                sonItems.add(temp);
            }
            // Attaches the blank rows to the new main item before refreshViews reads them.
            mainItem.setSubList(sonItems);
            refreshViews();
        }

        int[] needClick = {};
        setOnclick(needClick);
        //填充必要的成员变量信息
        RequestMaster.getAllClients(new ClientListCallback(this, null));

        //通用属性绑定
        clientNameView.setOnClickListener(new ClientPickClickListener(this));

        // A separate request that runs in both modes. Its decoded constant serves as both the
        // request key and the first argument to RequestHelper.execute.
        String rawR=app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request=HttpRequest.newSecure();
        request.setRequestKey(rawR);
        request.bindLifecycle(this);
        // PageCallback is given the list-of-StringIdTag response type and the number 2. What it
        // does with the result is left to that class.
        PageCallback requestCallback=new PageCallback(this,new TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>>() {}.getType(),2);
        RequestHelper.execute(rawR, request,requestCallback,null,true);


    }

    /**
     * Clears sonItems first so that repeated calls never add rows twice. In create mode, calling
     * it twice still shows three rows.
     */
    public final void refreshViews(){
        sonItems.clear();

            if(mainItem != null){
                VelnedorTask tempTask = mainItem.getVelnedorTask();
                // With no task attached the text is empty, and the next lines then hide the task
                // info view.
                String text = (tempTask == null)? "" : tempTask.danInfo();
                clientNameView.setText(mainItem.clientName);
                taskInfoView.setText(text);
                taskInfoView.setVisibility( TextUtils.isEmpty(text)? View.GONE :View.VISIBLE);

                //更新下 rowIndex
                repairAdapter.rowIndex = mainItem.taskQty;

                List<VelnedorManagerSonListItem> list = mainItem.getSubList();
                // A null or empty sublist leaves sonItems empty, so the list shows no rows.
                if(!StringUtils.isListEmpty(list)){
                    sonItems.addAll( list);
                }
                // The setter and getter lambdas read the mainItem field each time they run, not
                // the object that was current when they were made. After mainItem is replaced,
                // they read and write the new item.
                ViewBinder.bind(R.id.tag_binder,memoEdit, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),mainItem.embMemo,value -> mainItem.embMemo = value,() -> mainItem.embMemo,handler);
                // Same binding for the style number that the task query in onClick reads back from
                // styleNoEdit.
                ViewBinder.bind(R.id.tag_binder,styleNoEdit, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),mainItem.styleNo,value -> mainItem.styleNo = value,() -> mainItem.styleNo,handler);

            }
        // Responsible data depends on mainItem.taskNo, so it is fetched again on every refresh.
        reloadResponsibleData();
        //不管是不是，都要刷新一下。
        repairAdapter.notifyDataSetChanged();
    }

    @Override
    public final String getPageName() {
        return app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_velnedor_manager_edit;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Dispatches by view id. Selectors return through onActivityResult: factory 20, workshop 22,
     * task choice 26, pictures 27.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.query_task:{
                // The style number typed by the user is the search term for the task lookup.
                String temp = styleNoEdit.getText().toString();
                // An empty style number shows a prompt and sends no request.
                if(TextUtils.isEmpty(temp) ){
                    showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }else if(TextUtils.equals(temp,app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})) || TextUtils.equals(temp,app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))){
                    //下面 不需要继续处理
                }else{
                    //需要拉取任务单
                    String req = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                    HttpRequest request = HttpRequest.newSecure();
                    request.setRequestKey(req);
                    request.bindLifecycle(this);
                    String rawE_C=app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                    // The lookup uses both the current client guid and the typed style number.
                    request.putParam(mainItem.clientGuid,rawE_C);
                    String rawE=app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                    request.putParam(temp,rawE);

                    request.responseType = new TypeToken<BaseObjectDataResult<ArrayList<VelnedorTask>>>() {}.getType();
                    request.callback = new ResultCallback() {
                        @Override
                        public void onError(Exception error) {
                            // A failed lookup clears the task and client from mainItem and from
                            // the screen, so a task from an earlier query does not stay attached.
                            // The same reset runs when the server reports failure.
                            String message = error.getMessage();
                            showMessage(message);

                            //任务没找到需要重置下。
                            repairAdapter.rowIndex = mainItem.taskQty;
                            mainItem.putVelnedorTask(null);
                            clientNameView.setText("");
                            mainItem.clientName = "";
                            mainItem.clientGuid = "";
                            mainItem.clientNo = "";
                            taskInfoView.setText("");
                            taskInfoView.setVisibility(View.GONE);
                            // With the task gone, the responsible-party data for it is fetched
                            // again.
                            reloadResponsibleData();
                        }

                        @Override
                        public void onResult(Object result) {
                            BaseObjectDataResult<ArrayList<VelnedorTask>> data = (BaseObjectDataResult<ArrayList<VelnedorTask>>) result;
                            if (data.result.isSuccess()) {
                                ArrayList<VelnedorTask> requestList= data.data;
                                // An empty result only shows a message and mainItem is left as it
                                // was. More than one match opens a picker with the whole list, and
                                // that choice comes back as request 26.
                                if(StringUtils.isListEmpty(requestList)){
                                    showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                                }else if(requestList.size() == 1){
                                    //直接就是设置了
                                    VelnedorTask temp = requestList.get(0);
                                    // With exactly one match, it is attached at once. clientName
                                    // and taskQty are read only after putVelnedorTask, so they
                                    // show whatever that call sets.
                                    mainItem.putVelnedorTask(temp);
                                    //更新下。
                                    String text = temp.danInfo();
                                    taskInfoView.setText( text);
                                    repairAdapter.rowIndex = mainItem.taskQty;
                                    
                                    taskInfoView.setVisibility(TextUtils.isEmpty(text)? View.GONE : View.VISIBLE);
                                    clientNameView.setText(mainItem.clientName);
                                    //处理好了。
                                    reloadResponsibleData();
                                }else {
                                    //需要打开一个选择器。
                                    RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),
                                                    app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                                                    , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                                            .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "")
                                            .withObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) ,requestList)
                                            .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , false)
                                            .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 1)
                                            .navigation(VelnedorManagerEditPage.this,26);

                                }
                            } else {
                                // On a server-side failure, the task and client are reset the same
                                // way as in onError.
                                showMessage(data.result.message);
                                //任务没找到需要重置下。
                                repairAdapter.rowIndex = mainItem.taskQty;
                                mainItem.putVelnedorTask(null);
                                clientNameView.setText("");
                                mainItem.clientName = "";
                                mainItem.clientGuid = "";
                                mainItem.clientNo = "";
                                taskInfoView.setText("");
                                taskInfoView.setVisibility(View.GONE);
                                reloadResponsibleData();
                            }
                        }
                    };
                    // The callback runs later. Until then the screen keeps the previous task.
                    request.execute();
                }
            }
                break;
            case R.id.edit_date:{
                TextView view = (TextView) v;
                // The picker starts from the field's current text, parsed as year-month-day.
                // Submit reads the date straight from this view's text, so no field stores it
                // separately.
                DateUtils.bindDatePicker(DateUtils.parseDate(view.getText().toString().trim(),
                        DateFormatType.YEAR_MONTH_DAY), view, new DateTextBinder(v))
                        .show(getSupportFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }
                break;
            case R.id.edit_shop:
                // Workshop selector, passed the current shopId. The choice comes back as request
                // 22.
                RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                                , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), shopId)
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) ,app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , false)
                        .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                        .navigation(this,22);
                break;
            case R.id.edit_factory:{
                // Factory selector, passed the current factoryId. The choice comes back as request
                // 20.
                RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                                , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), this.factoryId)
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , false)
                        .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true)
                        .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                        .navigation(this, 20);}
                break;
            case R.id.add_pic:{
                // The pictures page needs mainItem, which is still null while an edit-mode load is
                // pending or after it failed.
                if(mainItem== null){
                    return;
                }
                // Opens the pictures page with the record's guid and mainItem.infoInAction(). The
                // result comes back as request 27 and replaces embPics.
                RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), mainItem.embGuid)
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),mainItem.infoInAction())
                        .navigation(this,27);
            }
            break;
            case R.id.submit:
                // Only date and factory are checked here. A non-empty hint is shown and the submit
                // stops.
                String item_1 = StringUtils.firstEmptyViewHint(new TextView[]{dateView, factoryView});
                if(!TextUtils.isEmpty( item_1)){
                    showMessage(item_1);
                    return;
                }
                //确认提交数据！
                ArrayList<VelnedorManagerMainlistItem> legalList = VelnedorManagerMainlistItem.getCheckEllegalList(Collections.singletonList(mainItem));
                if(StringUtils.isListEmpty(legalList)){
                    showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }

                // Confirmation dialog. Action 1 only closes it; action 2 closes it and sends the
                // data.
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
                builder.setTitle(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                builder.message = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                builder.skinManager = ThemeHelper.getSkinManager(this);
                builder.addAction(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissDialogListener());
                builder.addAction(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                    @Override
                    public final void onClick(ActionDialog dialog) {
                        //接口请求 提交数据！
                        dialog.dismiss();

                        HttpRequest request = HttpRequest.newSecure();
                        
                        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.bindLifecycle(VelnedorManagerEditPage.this);
                        String rawR = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                        // The date is taken from the view's text. Shop and factory values come
                        // from the page fields, not from mainItem.
                        request.putParam(dateView.getText().toString(), rawR);
                        String rawE = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                        request.putParam(shopId, rawE);
                        String rawE_B = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                        request.putParam(factoryId, rawE_B);
                        String rawE_A = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                        request.putParam(factoryName, rawE_A);
                        String rawE_B_C = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                        request.putParam(workShop, rawE_B_C);
                        String rawR_E = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                        // Sends the serialized checked list, legalList, rather than mainItem
                        // itself.
                        request.putParam(VelnedorManagerMainlistItem.submitInfo(legalList), rawR_E);

                        request.bindLifecycle(VelnedorManagerEditPage.this);

                        request.responseType = new TypeToken<BaseResult>() {}.getType();
                        // ClearCheckCallback handles the response. It receives this page and the
                        // same legalList that was sent.
                        request.callback = new ClearCheckCallback(new ClearCheckAction(VelnedorManagerEditPage.this, legalList));
                        request.execute();
                    }
                });
                // Nothing is sent until the user picks the second action.
                builder.create().show();
                break;

        }
    }

    /**
     * Called for a child-row cell. The cell's tag chooses the selector: 1 for item, 2 for
     * department, 3 for person. The row and the cell are saved for onActivityResult. The tag must
     * be an Integer, or the unboxing cast fails.
     */
    public final void openSelector(TextView source, Object selected){
        VelnedorManagerSonListItem object = (VelnedorManagerSonListItem) selected;
        int tag = (int) source.getTag();
        this.focusedView = source;
        this.focusedSonItem = object;
        // Hides the keyboard and moves focus to the cell, so an edit text does not keep focus
        // while the selector is open.
        hideSoftInput();
        source.requestFocus();
        // Item selector, passed the row's current itemId as text. The result comes back as request
        // 23.
        if (tag == 1){
            //项目选择
            RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                            , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), object.itemId+"")
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , false)
                    .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 3)
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), true)
                    .navigation(this
                            , 23);



        }else if(tag == 2){
            // Department choices come from responsibleData. Before it has loaded, an empty list is
            // passed. The result comes back as request 24.
            ArrayList list = responsibleData == null ? new ArrayList<>() : responsibleData.dept;
            RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                            , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), object.responCode+"")
                    .withObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), list)
                    .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , false)
                    .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                    .navigation(this, 24);
        }else if(tag == 3){
            // Only employees of the row's current department are offered. The list is empty when
            // responsibleData has not loaded or that department has nobody.
            ArrayList<com.ixbezo.washsystem.entity.StringIdTag> temp = responsibleData == null ? new ArrayList<>()
                    : VelnedorEmp.findEmpInDept(responsibleData.empList,object.responCode+ "");
            if( StringUtils.isListEmpty(temp)){
                // With no candidates, the department name is shown with a decoded suffix and no
                // selector opens.
                showMessage(object.responDept+app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }else {
                RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                                , app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), object.responId+"")
                        .withObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),temp)
                        .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) , false)
                        .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 2)
                        .navigation(this, 25);
            }

        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled selector changes nothing. Codes 20 to 26 also need
     * a SerializationService, though only 26 parses with it; code 27 does not check for it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            SerializationService service = ActionHandler.getService(SerializationService.class);
            switch (requestCode) {
                case 20://工厂
                    if(service != null){
                        // The chosen text and its id come back as two string extras.
                        String  TEXT = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String factoryId = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        // The local variable shadows the field, hence this.factoryId.
                        this.factoryId = factoryId;
                        this.factoryName = TEXT;
                        factoryView.setText(TEXT);
                    }
                    break;
                case 22: {//车间
                    if(service != null){
                        // The workshop choice comes back the same way as the factory choice, as a
                        // text extra and an id extra.
                        String  TEXT = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String shopId = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        //更新下
                        this.shopId = shopId;
                        this.workShop = TEXT;
                        workShopView.setText(TEXT);
                    }
                }
                break;
                case 23: {//项目选择
                    if(service != null){
                        String  TEXT = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String id = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        //更新下
                        if(focusedSonItem != null){
                            // An empty id becomes 0. Anything else goes through Integer.parseInt,
                            // so "12" gives 12 and non-numeric text would throw.
                            focusedSonItem.itemId = TextUtils.isEmpty(id)?0:Integer.parseInt(id);
                            focusedSonItem.itemName = TEXT;
                            focusedView.setText(TEXT);
                        }
                    }
                    // Cleared whether or not a row was updated.
                    focusedView = null;

                }
                break;
                case 24: {//部门选择
                    if(service != null){
                        String  TEXT = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String id = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        //更新下
                        if(focusedSonItem != null){
                            // The department id is converted the same way as the item id: an empty
                            // id becomes 0.
                            focusedSonItem.responCode = TextUtils.isEmpty(id)?0:Integer.parseInt(id);
                            focusedSonItem.responDept = TEXT;
                            if(focusedView!=null){
                                focusedView.setText(TEXT);
                            }
                            //置空员工等
                            focusedSonItem.responEmp = "";
                            // Changing department clears the person, because openSelector tag 3
                            // filters employees by department. For example, switching responCode
                            // from 5 to 7 resets responId to 0 and the person name to empty.
                            focusedSonItem.responId = 0;
                            focusedView = null;
                            // Redraws the list so the cleared person cell shows no name.
                            repairAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
                case 25: {//负责人
                    if(service != null){
                        String  TEXT = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String id = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        //更新下
                        if(focusedSonItem != null){
                            // Sets the chosen person on the row; an empty id becomes 0.
                            focusedSonItem.responId = TextUtils.isEmpty(id)?0:Integer.parseInt(id);
                            focusedSonItem.responEmp = TEXT;
                            // The person cell is refreshed through the adapter, not through
                            // focusedView.
                            repairAdapter.notifyDataSetChanged();
                        }
                    }
                    focusedView = null;
                }
                break;
                case 26:
                    if(service != null){
                        // The task picker returns its choice as one serialized string. An empty
                        // string is ignored and the current task is kept.
                        String  Data = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        if(!TextUtils.isEmpty(Data)){
                            // The anonymous TypeWrapper keeps the generic list type for the parse.
                            // A null parse result is replaced with an empty list below.
                            ArrayList<VelnedorTask> temp = service. parseObject(Data, new TypeWrapper<ArrayList<VelnedorTask>>() {}.getType());
                            if(temp == null){
                                temp = new ArrayList<>();
                            }
                            //任务实体类也准备好了
                            boolean isEmpty = StringUtils.isListEmpty(temp);
                            // Only the first entry is used. An empty list detaches the task and
                            // hides the task info.
                            VelnedorTask selected    = !isEmpty? temp.get(0):null;
                            mainItem.putVelnedorTask(selected);

                            //设置显示
                            String text = !isEmpty?temp.get(0).danInfo():"";
                            taskInfoView.setText(text);
                            taskInfoView.setVisibility( !isEmpty?View.VISIBLE:View.GONE);

                            // Copies taskQty again after the task changes, then shows the client
                            // that comes with the new task.
                            repairAdapter.rowIndex = mainItem.taskQty;
                            clientNameView.setText(mainItem.clientName);
                            // The new task changes which responsible parties apply, so they are
                            // fetched again.
                            reloadResponsibleData();
                        }
                    }
                    break;
                case 27:
                    if(mainItem != null){
                        String temp = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        // Replaces embPics with the returned string. If the extra is absent,
                        // embPics becomes null.
                        mainItem.embPics = temp;
                    }
                    break;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The caller receives RESULT_OK on back, even when nothing was submitted.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Static, so it holds no reference to the page. It only closes the dialog it is given.
     */
    public static final class DismissDialogListener implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {

        @Override
        public final void onClick(ActionDialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Pairs the page with the list that was submitted, so ClearCheckCallback can reach both when
     * the response arrives.
     */
    public static final class ClearCheckAction {
        public final VelnedorManagerEditPage page;
        public final ArrayList<VelnedorManagerMainlistItem> items;

        public ClearCheckAction(VelnedorManagerEditPage page, ArrayList<VelnedorManagerMainlistItem> items) {
            this.page = page;
            this.items = items;
        }
    }
}
