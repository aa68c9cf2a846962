/*
 * Screen for editing one operator record, made of a main item and its child rows, optionally
 * opened with an embGuid. When embGuid is set, bindViews requests the stored record, merges its
 * child list into the first main item and fills the header views; otherwise it builds a local main
 * item with three blank child rows. refreshViews copies the main item's child rows into sonItems,
 * the same list the adapter displays. Header values are picked on other pages opened for a result,
 * and onActivityResult writes the picks for request codes 22, 26, 27 and 23 back into the fields
 * and mainItem. Submitting checks the date and the operators, asks for confirmation, then posts
 * the record with shop, workshop, task number and operator data.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import app.dialog.ActionHandler;
import app.dialog.ViewHolderBinder;

import helper.ChooseViewHelper;
import app.util3.DateUtils;
import app.util3.UserSession;

import app.util2.StringUtils;

import app.request.HttpRequest;

import app.date.DateFormatType;

import dialog.ActionDialog;

import theme.ThemeHelper;

import router.RouteNavigator;

import navigation.RouteBuilder;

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
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerData;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerMainlistItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorManagerSonListItem;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.Velnedor.adapter.VelnedorRepairItemOperatorAdapter;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/tools/velnedor/operator/impl")
public class VelnedorOperatorEditPage extends ArouterActivity {
    public static final int DEFAULT_VALUE = 0;
    @Autowired
    public String embGuid;
    public RecyclerView recyclerView;
    public TextView shopView;
    public TextView dateView;
    public VelnedorRepairItemOperatorAdapter adapter;
    /**
     * Shared by reference with the adapter built in bindViews, so it is only ever cleared and
     * refilled in place, never replaced.
     */
    public final ArrayList<VelnedorManagerSonListItem> sonItems = new ArrayList<>();
    public TextView itemNameView;
    public EditText clientNoEdit;
    /**
     * Both start non-null and are updated from the loaded record or the workshop picker (request
     * code 22); submission sends them as they stand.
     */
    public String shopId = "";
    public String workShop = "";
    public TextView danInfoView;
    /**
     * Target row and label for the item-picker result (request code 23); itemNameView must be set
     * whenever currentSonItem is, because that result writes into both.
     */
    public VelnedorManagerSonListItem currentSonItem;
    public VelnedorManagerMainlistItem mainItem;
    public CellTitleBar titleBar;
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    public TextView clientNameView;

    @Override
    public final int setRootView() {
        return R.layout.page_action_editor;
    }

    @Override
    public final String getPageName() {
        return app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Rebuilds the displayed rows from mainItem's sub list and rebinds the client chooser; it
     * needs adapter and the views to exist already, so it is only called from bindViews after the
     * adapter is created. A null mainItem still clears the list, leaving it empty.
     */
    public final void refreshViews() {
        sonItems.clear();
        if (mainItem != null) {
            ArrayList<VelnedorManagerSonListItem> list = mainItem.getSubList();
            // An empty or missing sub list leaves sonItems empty rather than failing.
            if (!StringUtils.isListEmpty(list)) {
                sonItems.addAll(list);
            }

            clientNameView.setText(mainItem.clientName);

            // The first callback does nothing; the second runs when a task is chosen, stores it on
            // mainItem and then shows mainItem.clientName, so the name reflects what
            // putVelnedorTask set.
            ChooseViewHelper.bindChooser(2131363320, clientNoEdit, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), mainItem.styleNo, (k, v, viewHolder, pos) -> {

            }, (data, tv, viewHolder, pos) -> {
                VelnedorTask task = (VelnedorTask) data;
                mainItem.putVelnedorTask(task);

                String danInfo = task.danInfo();
                danInfoView.setText(danInfo);
                // The order-info line is hidden whenever the chosen task yields empty text.
                danInfoView.setVisibility(TextUtils.isEmpty(danInfo) ? View.GONE : View.VISIBLE);

                tv.setText(mainItem.clientName);
            }, handler);

        }
        // Required because sonItems was changed in place; without it the list would keep showing
        // the old rows.
        adapter.notifyDataSetChanged();

    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.actBar);
        dateView = findViewById(R.id.txtDate);

        shopView = findViewById(R.id.txtWorkshop);
        danInfoView = findViewById(R.id.txtDan);
        clientNoEdit = findViewById(R.id.edtclientNo);
        Button pickOrder = findViewById(R.id.btnPickOrderOperator);
        recyclerView = findViewById(R.id.recyclerview);
        Button submit = findViewById(R.id.btnSubmitOperator);
        clientNameView = findViewById(R.id.txtClientNameValue);
        TextView numTxt = findViewById(R.id.txtNum);
        numTxt.setVisibility(View.GONE);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        adapter = new VelnedorRepairItemOperatorAdapter(R.layout.list_item_velnedor_repair, sonItems);
        adapter.editPageAlt = this;
        adapter.editPage = this;
        adapter.handler = handler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String actionString;
        // A non-empty embGuid means an existing record is edited and must be fetched; otherwise a
        // new record is set up locally.
        if (!TextUtils.isEmpty(embGuid)) {
            actionString = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
            HttpRequest request = HttpRequest.newSecure();
            request.setRequestKey(actionString);
            request.bindLifecycle(this);
            String guidKey = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
            request.putParam(embGuid, guidKey);
            request.responseType = new TypeToken<BaseObjectDataResult<VelnedorManagerData>>() {
            }.getType();
            request.callback = new ResultCallback() {
                @Override
                public final void onError(Exception e) {
                    showMessage(e.getMessage());
                }

                @Override
                public final void onResult(Object o) {
                    BaseObjectDataResult result = (BaseObjectDataResult) o;
                    if (result.result.isSuccess()) {
                        VelnedorManagerData data = (VelnedorManagerData) result.data;
                        List<VelnedorManagerMainlistItem> parent = data.mainlist;
                        // Child rows arrive as a separate list and are attached to their main
                        // entries before the first main entry is taken; the response must carry at
                        // least one main entry, since get(0) throws on an empty list.
                        VelnedorManagerMainlistItem.autoFilterSonsToMain(parent, data.sonList);
                        mainItem = parent.get(0);

                        dateView.setText(mainItem.embDate);
                        shopView.setText(mainItem.workShop);

                        shopId = mainItem.shopId;
                        workShop = mainItem.workShop;

                        // These two calls run before getVelnedorTask so the task read next
                        // reflects any adjustment they make.
                        mainItem.styleNoToclientNo();

                        mainItem.mockTaskIfNeeded();
                        VelnedorTask task = mainItem.getVelnedorTask();
                        String danInfo = task == null ? "" : task.danInfo();
                        danInfoView.setText(danInfo);
                        // Here visibility follows whether a task exists, while elsewhere it
                        // follows whether danInfo is empty.
                        danInfoView.setVisibility(task == null ? View.GONE : View.VISIBLE);

                        // Called last, once mainItem and the header fields are set, so the chooser
                        // and the list bind to the loaded record.
                        refreshViews();
                    } else {
                        showMessage(result.result.message);
                    }
                }
            };
            request.execute();
        } else {
            // A new record starts with three blank child rows, so the list shows three rows to
            // fill in.
            VelnedorManagerMainlistItem item = VelnedorManagerMainlistItem.maker();
            ArrayList<VelnedorManagerSonListItem> sons = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                VelnedorManagerSonListItem son = VelnedorManagerSonListItem.maker();
                sons.add(son);
            }
            item.setSubList(sons);
            mainItem = item;
            refreshViews();
        }
        // Routes taps on these four views to onClick.
        setOnclick(R.id.txtDate, R.id.txtWorkshop
                , R.id.btnPickOrderOperator, R.id.btnSubmitOperator);

        //加载数据
        RequestMaster.getAllClients(new OperatorClientListCallback(this, null));

        clientNameView.setOnClickListener(new OperatorClientPickListener(this));

        String orderPath = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(orderPath);
        request.bindLifecycle(this);
        // The result handler receives this page and expects a list of StringIdTag entries in the
        // response.
        RequestHelper.execute(orderPath, request, new ResultHandler(VelnedorOperatorEditPage.this, new TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>>() {
        }.getType(), 1), null, true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtDate: {
                DateFormatType type = DateFormatType.YEAR_MONTH_DAY;
                TextView dateText = (TextView) v;
                // The current text is parsed as year-month-day to preset the picker, and the
                // picked date is written back into the same text view.
                DateUtils.bindDatePicker(DateUtils.parseDate(dateText.getText().toString().trim(), type), dateText, new ViewHolderBinder(v))
                        .show(getSupportFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }
            break;
            case R.id.txtWorkshop: {
                RouteNavigator navigator = RouteNavigator.getInstance();
                // Opens the workshop picker with the current shopId and request code 22; the
                // chosen shop and id come back in onActivityResult.
                RouteBuilder.build(new byte[]{}, navigator)
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), shopId)
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), false)
                        .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 4).navigation(this, 22);
            }
            break;
            case R.id.btnPickOrderOperator: {
                // Nothing is loaded yet, so there is no embGuid or info to pass.
                if (mainItem == null) {
                    return;
                }
                RouteNavigator navigator = RouteNavigator.getInstance();
                // Request code 27; the page receives mainItem's embGuid and infoInAction() and
                // returns JSON that is stored into embPics.
                RouteBuilder.build(new byte[]{}, navigator)
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), mainItem.embGuid)
                        .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), mainItem.infoInAction())
                        .navigation(this, 27);
            }
            break;
            case 2131362078: {
                // Looks up tasks for the typed client number; an empty number shows a message and
                // sends no request.
                String clientNo = clientNoEdit.getText().toString();
                if (TextUtils.isEmpty(clientNo)) {
                    showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }
                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                String clientGuidKey = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                // The query carries both mainItem.clientGuid and the typed client number.
                request.putParam(mainItem.clientGuid, clientGuidKey);
                request.putParam(clientNo, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                request.responseType = new TypeToken<BaseObjectDataResult<ArrayList<VelnedorTask>>>() {
                }.getType();
                request.callback = new ResultCallback() {
                    @Override
                    public final void onError(Exception e) {
                        // On failure every client field and the order info are cleared so no stale
                        // task from an earlier lookup stays on the record.
                        showMessage(e.getMessage());
                        mainItem.putVelnedorTask(null);
                        mainItem.clientName = "";
                        mainItem.clientGuid = "";
                        mainItem.clientNo = "";
                        clientNameView.setText("");
                        danInfoView.setText("");
                        danInfoView.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onResult(Object o) {
                        BaseObjectDataResult result = (BaseObjectDataResult) o;
                        if (result.result.isSuccess()) {
                            ArrayList data = (ArrayList) result.data;
                            // Three outcomes: no tasks shows a message, exactly one task is
                            // applied directly, and two or more open a chooser page with request
                            // code 26.
                            if (StringUtils.isListEmpty(data)) {
                                showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                                return;
                            }
                            if (data.size() == 1) {
                                VelnedorTask task = (VelnedorTask) data.get(0);
                                mainItem.putVelnedorTask(task);
                                String danInfo = task.danInfo();
                                danInfoView.setText(danInfo);
                                danInfoView.setVisibility(TextUtils.isEmpty(danInfo) ? View.GONE : View.VISIBLE);
                                clientNameView.setText(mainItem.clientName);
                                return;
                            }
                            // With more than one task, the whole list is handed to the chooser and
                            // the pick is applied in onActivityResult case 26.
                            RouteNavigator navigator = RouteNavigator.getInstance();
                            RouteBuilder.build(new byte[]{}, navigator)
                                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                                    .withString(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "")
                                    .withObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), data)
                                    .withBoolean(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), false)
                                    .withInt(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 1)
                                    .navigation(VelnedorOperatorEditPage.this, 26);
                            return;
                        }
                        // A non-success result clears the client fields in the same way as
                        // onError.
                        showMessage(result.result.message);
                        mainItem.putVelnedorTask(null);
                        mainItem.clientName = "";
                        mainItem.clientGuid = "";
                        mainItem.clientNo = "";
                        clientNameView.setText("");
                        danInfoView.setText("");
                        danInfoView.setVisibility(View.GONE);
                    }
                };
                request.execute();
            }
            break;
            case R.id.btnSubmitOperator: {
                //检查公共字段
                String msg = StringUtils.firstEmptyViewHint(dateView);
                if (!TextUtils.isEmpty(msg)) {
                    showMessage(msg);
                    return;
                }

                // checkEllegalOperator works on a list, so the single main item is wrapped; a null
                // or empty result means there are no operators to submit and submission stops.
                List<VelnedorManagerMainlistItem> items = Collections.singletonList(mainItem);
                ArrayList operators = VelnedorManagerMainlistItem.checkEllegalOperator(items);
                if (StringUtils.isListEmpty(operators)) {
                    showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }

                // The record is only posted after confirmation: action 1 just dismisses, action 2
                // dismisses and sends the request.
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
                builder.setTitle(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                builder.message = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
                builder.skinManager = ThemeHelper.getSkinManager(this);
                builder.addAction(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DialogDismissListener());
                builder.addAction(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                    @Override
                    public final void onClick(ActionDialog d) {
                        d.dismiss();
                        // getUserOrNotify can return null, in which case an empty duty value is
                        // sent instead.
                        UserEntity user = UserSession.getUserOrNotify();
                        HttpRequest request = HttpRequest.newSecure();
                        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParam(dateView.getText().toString(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParam(shopId, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParam("", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParam(user != null ? user.duty : "", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParam(workShop, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParam(mainItem.taskNo, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        // The operator list from the check above is serialized by
                        // submitInfoOperator and sent as one value.
                        request.putParam(VelnedorManagerMainlistItem.submitInfoOperator(operators), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));


                        request.bindLifecycle(VelnedorOperatorEditPage.this);
                        request.responseType = new TypeToken<BaseResult>() {
                        }.getType();
                        // The save callback gets the page and the submitted operator list through
                        // SaveAction.
                        request.callback = new OperatorSaveCallback(new SaveAction(VelnedorOperatorEditPage.this, operators));
                        request.execute();
                    }
                });
                builder.create().show();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Cases 22, 26 and 23 run only when a SerializationService provider is found, though
            // only case 26 uses it to parse.
            SerializationService service = ActionHandler.findProvider(SerializationService.class);

            switch (requestCode) {
                case 22: {
                    if (service != null) {
                        String shop = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String shopId = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        // The local shopId shadows the field, hence the explicit this for both
                        // fields.
                        this.workShop = shop;
                        this.shopId = shopId;
                        shopView.setText(shop);
                    }
                }
                break;
                case 27: {
                    if (mainItem != null) {
                        String json = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        // The returned JSON string is kept on mainItem as-is, without parsing.
                        mainItem.embPics = json;
                    }
                }
                break;
                case 26: {
                    if (service != null) {
                        String json = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        // An empty answer leaves the current task and views unchanged.
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        // VelnedorTaskListType keeps the generic element type so the JSON becomes
                        // a list of VelnedorTask objects.
                        ArrayList<VelnedorTask> list = service.parseObject(json, new VelnedorTaskListType().getType());
                        // A null parse result is treated like an empty list, which clears the task
                        // and blanks the order info, client number and client name.
                        list = list == null ? new ArrayList<>() : list;
                        boolean listEmpty = StringUtils.isListEmpty(list);
                        // Only the first task of the list is used; for example, a two-task answer
                        // applies list.get(0) and ignores the second.
                        mainItem.putVelnedorTask(listEmpty ? null : list.get(0));
                        danInfoView.setText(listEmpty ? "" : list.get(0).danInfo());
                        danInfoView.setVisibility(listEmpty ? View.GONE : View.VISIBLE);
                        clientNoEdit.setText(listEmpty ? "" : list.get(0).ClientNo);
                        clientNameView.setText(listEmpty ? "" : mainItem.clientName);
                    }
                }
                break;
                case 23: {
                    if (service != null) {
                        String name = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String id = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

                        if (currentSonItem != null) {
                            // An empty id becomes 0, so id "15" gives itemId 15 and "" gives 0;
                            // parseInt throws on any non-numeric text.
                            currentSonItem.itemId = !TextUtils.isEmpty(id) ? Integer.parseInt(id) : 0;
                            currentSonItem.itemName = name;
                            itemNameView.setText(name);
                        }
                    }
                    // Cleared after every item-picker answer, even when no service was found, so
                    // each pick needs its label set again.
                    itemNameView = null;
                }
                break;
            }
        }
    }

    /**
     * Pairs this page with the submitted list so OperatorSaveCallback can reach both after the
     * save request returns.
     */
    public static final class SaveAction {
        public final VelnedorOperatorEditPage page;
        public final ArrayList<VelnedorManagerMainlistItem> items;

        public SaveAction(VelnedorOperatorEditPage page, ArrayList<VelnedorManagerMainlistItem> items) {
            this.page = page;
            this.items = items;
        }
    }
}
