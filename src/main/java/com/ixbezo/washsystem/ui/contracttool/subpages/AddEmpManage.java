/*
 * Screen for submitting employee codes together with a chosen manager tag. initData looks up the
 * views, sets up a three-column checkbox grid over managers and eight blank input rows, and, if a
 * user session exists, sends a request keyed by the user's craftCode. Tapping the selector opens a
 * routed picker with request code 12, and onActivityResult keeps the first tag it returns in
 * tempTag. SubmitClickListener checks the employee string, tempTag.extraField and the managers
 * string in turn, then asks for confirmation before sending all of them along with tempTag.name.
 */
package com.ixbezo.washsystem.ui.contracttool.subpages;

import app.dialog.ActionHandler;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import router.RouteNavigator;
import navigation.RouteBuilder;
import app.util2.StringUtils;
import app.util3.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EditTextBean;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.DynamicTack.ResultCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.contracttool.adapter.CheckboxAdapter;
import com.ixbezo.washsystem.ui.contracttool.adapter.EditTextAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import android.widget.Toast;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;
import dialog.ActionDialog;

public class AddEmpManage extends BaseLoadingEnjectActivity {
    public static final int defaultValue = 0;

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public CellTitleBar titleBar;

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    /**
     * The same list instance goes to CheckboxAdapter in initData and is read at submit time
     * through ManagerBean.toManagers; final so that reference never changes.
     */
    public final ArrayList<ManagerBean> managers = new ArrayList<>();

    public TextView managerSelectorView;

    /**
     * Left empty; all view lookups and wiring happen in initData instead.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    public RecyclerView managerList;
    public Button submitButton;

    public CheckboxAdapter managerAdapter;
    public RecyclerView empInputList;

    /**
     * Set by the generated injector; because execute receives its negation, the default false
     * keeps the cached request and true skips the cache.
     */
    @Autowired
    public boolean notUseCacheRequest;

    /**
     * Holds the eight blank entries made in initData; EditTextBean.getEmpList turns them into the
     * employee string that submit validates and sends.
     */
    public final ArrayList<EditTextBean> empEditTexts = new ArrayList<>();
    public final ArrayList<StringIdTag> tempTags = new ArrayList<>();
    /**
     * Starts as an empty tag, is set to null when a picker result for request 12 arrives, then to
     * the first parsed entry if there is one; submit needs its extraField to be non-empty.
     */
    public StringIdTag tempTag = new StringIdTag();


    @Override
    public void onClick(View v) {
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_add_emp_manage;
    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        // The views must be looked up before the adapters and listeners below use them.
        titleBar = findViewById(R.id.abTitleBar);
        managerSelectorView = findViewById(R.id.tv_current_order);
        managerList = findViewById(R.id.recyclerView);
        submitButton = findViewById(R.id.btn_ok);
        empInputList = findViewById(R.id.recyclerView2);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getcontext(), 3);
        managerList.setLayoutManager(gridLayoutManager);
        managerAdapter = new CheckboxAdapter(managers);
        managerList.setAdapter(managerAdapter);

        // Eight label/value pairs give exactly eight input rows.
        for (int i = 0; i < 8; i++) {
            empEditTexts.add(new EditTextBean("",""));
        }
        EditTextAdapter editTextAdapter = new EditTextAdapter(R.layout.layout_edit_text_wlabel_item,empEditTexts);
        empInputList.setAdapter(editTextAdapter);

        // With no current user, no manager request is sent and managers stays as it was created.
        UserEntity craft = UserSession.getCurrentUser();
        if(craft!=null){
            ResultCallback resultResultCallback2 =  new ResultCallback(AddEmpManage.this,new TypeToken< BaseObjectDataResult<ArrayList<ManagerBean>>>(){}.getType(), craft, 3);

            HttpRequest request2 = HttpRequest.newSecure();
            request2.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request2.bindLifecycle(this);
            // The user's craftCode is the only parameter; the last argument of execute is
            // !notUseCacheRequest.
            request2.putParam(craft.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
            // 使用缓存请求
            RequestHelper.execute(
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    request2,
                    resultResultCallback2,this,!notUseCacheRequest);
        }


        managerSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when managers has entries, so a tap does nothing while the
                // list is empty.
                if(!StringUtils.isListEmpty(managers)) {

                    // Sends the selector's trimmed hint, the current tag's idString (or "" when
                    // tempTag is null), tempTags, false and 4, and starts the route for a result
                    // with request code 12, which onActivityResult checks.
                    RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}),managerSelectorView.getHint().toString().trim())
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}),"")
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), tempTag!=null?tempTag.idString:"")
                            .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), tempTags)
                            .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                            .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                            .navigation(getcontext(), 12);
                }
            }
        });

        // The listener keeps the activity and reads its fields only on click, so it sees the
        // latest inputs and tempTag.
        submitButton.setOnClickListener(new SubmitClickListener(AddEmpManage.this));

    }

    // 操作完成，回调值
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request 12 also needs the serialization provider
        // to be found.
        if (resultCode == RESULT_OK) {
            SerializationService json = ActionHandler.findProvider(SerializationService.class);

            if (requestCode == 12 && json != null) {
                String str = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                // tempTag is cleared before parsing, so a result whose string is empty leaves no
                // selection while the selector keeps its old text.
                tempTag = null;

                if (!TextUtils.isEmpty(str)) {
                    // A null parse becomes an empty list. For example, a two-element list selects
                    // element 0 and shows its name, while an empty list leaves tempTag null and
                    // clears the text.
                    ArrayList<StringIdTag> s = json.parseObject(str, new TypeWrapper<ArrayList<StringIdTag>>() {}.getType());
                    if(s==null){
                        s = new ArrayList<>();
                    }
                    tempTag = StringUtils.isListEmpty(s)?null:s.get(0);
                    managerSelectorView.setText(tempTag ==null ? "" : tempTag.name);
                }
            }
        }

    }

    /**
     * A static nested class, so it reaches the activity only through the explicit field.
     */
    public static final class SubmitClickListener implements View.OnClickListener{
        public final AddEmpManage activity;
        public SubmitClickListener(AddEmpManage activity) {
            this.activity = activity;
        }
        @Override
        public final void onClick(View v) {

            AddEmpManage activity1 = this.activity;

            // 获取人员代码字符串
            String finalEmpList = EditTextBean.getEmpList(activity1.empEditTexts);
            // Empty while no tag is selected, which blocks submit until a picker result with a
            // non-empty extraField arrives.
            String managersovle = activity1.tempTag==null? "":activity1.tempTag.extraField;
            String managers = ManagerBean.toManagers(activity1.managers);

            // Only the first failing check sets the message, in this order: employees, then tag
            // extraField, then managers.
            String ilegaletip = "";
            if (TextUtils.isEmpty(finalEmpList)) {
                ilegaletip = CipherUtil.decodeXorUtf8(new byte[]{});
            } else if (TextUtils.isEmpty(managersovle)) {
                ilegaletip = CipherUtil.decodeXorUtf8(new byte[]{});
            } else if (TextUtils.isEmpty(managers)) {
                ilegaletip = CipherUtil.decodeXorUtf8(new byte[]{});
            }

            // Any message stops the submit after a long toast, so no dialog appears.
            if (!TextUtils.isEmpty(ilegaletip)) {
                Toast.makeText(this.activity.getcontext(), ilegaletip, Toast.LENGTH_LONG).show();
                return;
            }

            ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this.activity.getcontext());
            builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
            builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
            // The first action only closes the dialog and sends nothing.
            builder.addAction(2131951879, 1, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                @Override
                public final void onClick(ActionDialog dialog) {
                    // 直接关闭对话框即可
                    dialog.dismiss();
                }
            });

            com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener action = new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                @Override
                public final void onClick(ActionDialog dialog) {
                    // finalEmpList and managers were captured when the button was clicked, but the
                    // tempTag fields below are read at the time of confirmation.
                    dialog.dismiss();

                    AddEmpManage aam = activity;
                    HttpRequest request = HttpRequest.newSecure();
                    request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.bindLifecycle(aam);
                    request.putParam(managers, CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.putParam(finalEmpList, CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.putParam(aam.tempTag.extraField, CipherUtil.decodeXorUtf8(new byte[]{}));
                    request.putParam(aam.tempTag.name, CipherUtil.decodeXorUtf8(new byte[]{}));
                    app.task.RequestHelper requestRunner = new app.task.RequestHelper(request);
                    // The reply is parsed as BaseObjectDataResult wrapping a ManagerBean list,
                    // with the activity passed as the host.
                    requestRunner.requestWithLoading(new ReplyTaskCallback(aam, new TypeToken<BaseObjectDataResult<ArrayList<ManagerBean>>>(){}.getType(),4),aam,null);

                }
            };
            builder.addAction(2131953183, 2, action);
            // Nothing is sent until the second action is chosen.
            builder.create().show();
        }
    }
}
