/*
 * Form page for creating or renaming one StringIdTag, opened through the router with its model and
 * request settings injected. bindViews builds a header, one name input and Cancel/OK buttons.
 * Typing writes straight into basicDataModel, and OK hands off to SaveClickListener, which checks
 * the input and sends the request. Throughout, basicDataModel.newAdd() decides between the add and
 * update cases.
 */
package com.ixbezo.washsystem.ui.base.picker;

import android.os.Bundle;
import android.view.View;

import app.crypto.CipherUtil;
import app.util3.ThemeValues;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

/**
 * 简单的采用string id结构的数据处理
 */
@Route(path = "/picker/stringidtag/alter")
public class SimpleStringIdTagAlter extends ArouterActivity {

    public BrickLinearLayout brickLayout;

    /**
     * Set in bindViews; SaveClickListener reads its input to check for an empty name.
     */
    public BrickLinearLayout.RowViews nameInputItem;

    /**
     * Parsed from a JSON extra by the generated injector; the input edits its name in place.
     */
    @Autowired
    public StringIdTag basicDataModel;

    /**
     * Parameter names under which the request sends the id and the name.
     */
    @Autowired public String paramNameForId;
    @Autowired public String paramNameForName;

    @Autowired public String addDesc;
    @Autowired public String updateDesc;

    /**
     * Request keys for saving a new record and an existing one.
     */
    @Autowired public String addMethod;
    @Autowired public String updateMethod;

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.pick_简单的数据名字录入页;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        // bindViews uses brickLayout, so this lookup must run before it.
        brickLayout = (BrickLinearLayout) findViewById(R.id.brickLayout);
    }

    @Override
    public void bindViews(Bundle bundle) {
        brickLayout.setPadding(5, 0, 5, 0);
        brickLayout.addColoredHeader(basicDataModel.newAdd() ? addDesc : updateDesc,
                ThemeValues.smallTextSize,
                ThemeValues.toolbarHeight);
        String input = CipherUtil.decodeXorUtf8(new byte[]{});
        nameInputItem = brickLayout.addSingleLineInputRow();
        // The listener keeps basicDataModel.name equal to the field's text, so the save sends what
        // is shown.
        nameInputItem.bindTextInput(
                input,
                input,
                basicDataModel.name,
                new BrickLinearLayout.ValueListener() {
                    @Override
                    public void onChanged(Object o) {
                        String value = (String) o;
                        basicDataModel.name = value;
                    }

                    @Override
                    public void onCleared() {
                        // Clearing stores an empty string rather than null.
                        basicDataModel.name = "";
                    }
                }
        );


        BrickLinearLayout.ButtonRowViews buttons = brickLayout.addTwoButtonRow();
        buttons.setLeftText(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // OK checks the input and saves; Cancel only closes the page, with no result set.
        buttons.setRightText(getString(R.string.ok), new SaveClickListener(this));
    }

    @Override
    public void onClick(View v) {

    }

}
