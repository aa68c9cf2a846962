/*
 * Registration screen. initData finds the views and wires their listeners, then shows a QR code of
 * the device id once the image view has its size. It also restores the last chosen group from
 * UserSession and, when that group matches, requests its department list. The group text view
 * opens a right-side department picker over list. The confirm button checks the name and code
 * fields, then sends them with the selected group's code, the chosen department and device data,
 * and moves to LoginPage on success. clickedTag and model carry the choices between these steps.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DepartmentModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import callback.ResultCallback;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import ui.listener.ListSelectClickListener;
import app.request.HttpRequest;
import util.task.CallbackAdapter;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.QrCodeUtils;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class RegisterPage extends BaseLoadingEnjectActivity implements View.OnClickListener {

    public CellTitleBar titleBar;
    public EditText nameInput;
    public EditText codeInput;
    public Button cancelButton;
    /**
     * Backs the department picker's grid. The adapter is built over this same instance each time
     * the picker opens, so it shows whatever the list holds at that moment.
     */
    public final ArrayList<DepartmentModel> list = new ArrayList();
    /**
     * Department whose craftCode and craftName go into the registration request; while null, both
     * are sent as empty strings.
     */
    public DepartmentModel model;
    public TextView textView;
    public TextView textView2;

    /**
     * Group matched from the saved session list in initData. Its code picks the request target for
     * both the department query and the registration; when it is null, the registration calls
     * newPlainFor(null).
     */
    public IdTagEntity clickedTag;
    public ImageView imageView;

    // The decoded value is not used.
    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public RegisterPage() {
        new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType();
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    /**
     * The return flag is placed on the title bar, which is only non-null after initData has
     * assigned titleBar.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean autoChangeBackground() {
        return false;
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_register;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The views must be looked up before any listener below is attached, because the listeners
        // and the delayed runnable read these fields.
        titleBar = findViewById(R.id.titleBar);
        imageView = findViewById(R.id.imageView);
        nameInput = findViewById(R.id.et_card_name);
        cancelButton = findViewById(R.id.bt_cancel);
        codeInput = findViewById(R.id.et_code);
        textView = findViewById(R.id.tv_select_gzzl);
        textView2 = findViewById(R.id.tv_registerText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_determine).setOnClickListener(this);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a popup with the text view's hint as its header and a three-column grid
                // of departments from list. Only the right button stays visible; its
                // DepartmentSelectListener receives this page, the text view and the builder.
                TextView tv = textView;
                DialogBuilder builder = new DialogBuilder();
                BrickLinearLayout linearLayout = new BrickLinearLayout(getcontext(), null);
                linearLayout.setPadding(0, 0, 0, 0);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addDefaultHeader(tv.getHint().toString());

                linearLayout.addDivider();
                GridLayoutManager layoutManager = new GridLayoutManager(getcontext(), 3);
                RecyclerView recyclerView = linearLayout.addRecyclerView(layoutManager, 1);
                recyclerView.setAdapter(new DepartmentOrParentListAdapter(R.layout.item_show_sample, 0, list));
                recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
                BrickLinearLayout.ButtonRowViews views = linearLayout.addTwoButtonRow();
                views.setRightClickListeners(new DepartmentSelectListener(RegisterPage.this, tv, builder));
                views.leftLayout.setVisibility(View.GONE);
                builder.contentView = linearLayout;
                // The popup slides in from the left style and is anchored to the right edge at
                // full screen width.
                DialogBuilder.DialogParams params = ActionHandler.createPopup();
                params.windowAnimations = R.style.dialog_left_in;
                params.gravity = Gravity.RIGHT;
                builder.params = params;
                builder.showDialog(getcontext(), null, false);
            }

        });

        // Delayed by 400 ms so the image view has been laid out and getWidth returns its real
        // width. The view then becomes a square of 20% of that width, e.g. 1000 px wide gives 200
        // x 200, and shows a QR bitmap of the device id created with size 300.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int size = (int) (imageView.getWidth() * 0.2F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                imageView.setLayoutParams(layoutParams);
                String deviceId = DeviceInfo2.getDeviceId(RegisterPage.this);
                imageView.setImageBitmap(QrCodeUtils.createQrBitmap(300, deviceId));
            }
        }, 400);

        titleBar.setInputVisible(true);
        titleBar.setInputHint(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Tapping the title bar's input field starts the barcode scanner with request code 1.
        titleBar.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterPage.this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // The list type token lets UserSession.getObject rebuild an ArrayList of IdTagEntity
        // rather than raw objects; the saved id of the last chosen group is read next.
        Type listForClassGroup = new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType();
        CipherUtil.decodeXorUtf8(new byte[]{});
        ArrayList<IdTagEntity> objectList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listForClassGroup);
        String lastGroup = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        String lastText = "";
        if (!StringUtils.isListEmpty(objectList)) {
            // The labeled loop stops at the first entry whose Id equals the saved id.
            // TextUtils.equals treats two nulls as equal, so a null saved id matches an entry with
            // a null Id.
            FOR:
            for (IdTagEntity item : objectList) {
                if (TextUtils.equals(item.Id, lastGroup)) {
                    lastText = item.desc;
                    clickedTag = item;
                    break FOR;
                }
            }
        }
        // With a saved list present, the matched description is shown, or an empty text when
        // nothing matched. A missing match shows a message and ends initData before any request is
        // made. Without a saved list, both group text views are hidden.
        if (!StringUtils.isListEmpty(objectList)) {
            this.textView2.setText(lastText);
            if (clickedTag == null) {
                showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            HttpRequest request = HttpRequest.newPlainFor(clickedTag.getCode());
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            request.bindLifecycle(this);
            // The reply is parsed as an object result that holds a list of DepartmentModel, and it
            // is handed to CallbackAdapter created with this page and 5.
            request.responseType = new TypeToken<BaseObjectDataResult<ArrayList<DepartmentModel>>>() {
            }.getType();
            request.callback = new CallbackAdapter(this, 5);
            request.execute();
        } else {
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_determine) {
            // firstEditHint checks the name field and then the code field. Any non-empty text it
            // returns is shown and stops the submission.
            String toastText = StringUtils.firstEditHint(new EditText[]{nameInput, codeInput});
            if (!TextUtils.isEmpty(toastText)) {
                showMessage(toastText);
                return;
            }
            HttpRequest request = HttpRequest.newPlainFor(clickedTag == null ? null : clickedTag.getCode());
            request.bindLifecycle(this);
            request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            // Values are trimmed input text. The code field's value is sent twice under separate
            // parameters, and the department fields fall back to empty strings when model is null.
            request.putParam(nameInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(codeInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(codeInput.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(model == null ? "" : model.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(model == null ? "" : model.craftName, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(DeviceInfo2.getDeviceId(getcontext()), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParam(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
            request.responseType = new TypeToken<BaseResult>() {
            }.getType();
            // Every parsed reply shows its message, but only a successful result moves on to
            // LoginPage through skipActivity. Request or parse errors show the described exception
            // instead.
            request.callback = new ResultCallback() {
                @Override
                public void onError(Exception e) {
                    String toastText = ViewHelper.describeException(e);
                    showMessage(toastText);
                }

                @Override
                public void onResult(Object o) {
                    BaseResult result = (BaseResult) o;
                    String prompt = result.result.message;
                    showMessage(prompt);
                    if (result.result.isSuccess()) {
                        skipActivity(RegisterPage.this, LoginPage.class);
                    }
                }
            };
            request.execute();
        }
    }
}
