/*
 * Offers a second two-option choice on the page_login layout and opens either LoginPage, with a
 * one-entry Bundle, or NewNewsUserRegisterPage. The list, adapter, stable-id lookup and confirm
 * handler work the same way as on AskFactoryUserPage. Here each option also takes a third
 * constructor argument, and no option is set selected in initData. No preference value is passed
 * on confirm, and this page turns the base activity's return flag display on.
 */
package com.ixbezo.washsystem.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.util2.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StableIdGenerator;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;
import ui.listener.IdTagSelectClickListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public class AskNewsNewUserPage extends BaseLoadingEnjectActivity {

    public final ArrayList<IdTagEntity> tagList = new ArrayList<>();
    /**
     * Ids come from entry identity, so each option object keeps its own id across rebinds.
     */
    public final StableIdGenerator idGenerator = new StableIdGenerator(new IdentityHashMap<IdTagEntity, Long>());
    public RecyclerView recyclerView;
    public Button button0;
    public BaseQuickAdapter adapter;

    @Override
    public final int setRootView() {
        // The login layout is reused; the title view is looked up but left as the layout defines
        // it.
        return com.ixbezo.washsystem.R.layout.page_login;
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout llTitle = findViewById(com.ixbezo.washsystem.R.id.llTitle);
        ImageView imIcon = findViewById(com.ixbezo.washsystem.R.id.imIcon);
        TextView tvTitle = findViewById(R.id.tvTitle);
        recyclerView = findViewById(com.ixbezo.washsystem.R.id.rvc);
        button0 = findViewById(com.ixbezo.washsystem.R.id.btnStart0);

        // The first option takes an empty third argument and the second takes an extra string
        // resource, while convert shows only desc.
        tagList.add(new IdTagEntity(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.main_operation_new_user_yes), ""));
        tagList.add(new IdTagEntity(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.main_operation_new_user_has_reg), getString(R.string.main_operation_new_user_has_reg_again_contactor)));
        // Nothing is marked selected here, so confirm does nothing until the user has picked a
        // row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
        (adapter = new BaseQuickAdapter<IdTagEntity, BaseViewHolder>(R.layout.item_radio, tagList) {
            @Override
            protected void convert(BaseViewHolder helper, IdTagEntity item) {
                RadioButton radio = helper.getView(R.id.checkbox);
                TextView tv = helper.getView(R.id.tvDesc);
                radio.setText(item.desc);
                radio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The radio's checked and selected flags follow the entity on every bind, which
                // matters when rows are recycled.
                radio.setChecked(item.isSelected());
                radio.setSelected(item.isSelected());
                radio.setOnClickListener(new IdTagSelectClickListener<>(this, item));
            }

            @Override
            public long getItemId(int position) {
                // The position minus the header count indexes getData(), keeping ids aligned with
                // tagList when headers exist.
                return idGenerator.getStableId(position - getHeaderLayoutCount(), getData());
            }
        }).setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        button0.setText(R.string.sure);
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<IdTagEntity> temp = StringUtils.filterSelected(tagList);
                // No selection means no navigation.
                if (temp.size() == 0) return;
                // Only the first selected entry is compared with the decoded constant.
                boolean isNewUser = TextUtils.equals(temp.get(0).Id , CipherUtil.decodeXorUtf8(new byte[]{}));
                if(isNewUser){
                    // A single string entry built from decoded constants travels with the
                    // LoginPage launch.
                    Bundle b = new Bundle();
                    b.putString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    skipActivity(AskNewsNewUserPage.this, LoginPage.class,b);
                }
                else
                    skipActivity(AskNewsNewUserPage.this, NewNewsUserRegisterPage.class);
            }
        });
    }



    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean isShowReturnFlag() {
        // Unlike the previous question page, this one asks the base activity to show its return
        // flag.
        return true;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
