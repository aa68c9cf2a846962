/*
 * Asks a yes/no question on the shared page_login layout and opens the next page based on the
 * answer. initData finds the views and fills tagList with two IdTagEntity options, preselecting
 * the first. It binds them to a BaseQuickAdapter that draws each row as a radio button with its
 * own IdTagSelectClickListener. On confirm, the selected option's Id is compared with a decoded
 * constant, NEWS_USER_FLAG is passed to ColorResolver.joinTrimmed with the inverse of that result,
 * and either AskFactoryNewUserPage or AskNewsNewUserPage opens. The other overrides return fixed
 * values that switch off the base activity's return flag, recovery-mode check, re-login check and
 * automatic background change.
 */
package com.ixbezo.washsystem.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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
import app.imageupload.ColorResolver;
import app.util2.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.StableIdGenerator;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;
import prefs.PrefKeys;
import ui.listener.IdTagSelectClickListener;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public class AskFactoryUserPage extends BaseLoadingEnjectActivity {

    /**
     * The same list instance is given to the adapter and read by the confirm handler, so the
     * selection state set on its entries is what the button acts on.
     */
    public final ArrayList<IdTagEntity> tagList = new ArrayList<>();
    /**
     * The IdentityHashMap keys entries by reference rather than by equals, so two options with
     * equal content are still told apart when ids are handed out in getItemId.
     */
    public final StableIdGenerator idGenerator = new StableIdGenerator(new IdentityHashMap<IdTagEntity, Long>());
    public TextView titleView;
    public RecyclerView recyclerView;
    public Button button0;
    public BaseQuickAdapter adapter;

    @Override
    public final int setRootView() {
        return com.ixbezo.washsystem.R.layout.page_login;
    }

    /**
     * The base class gets no page name and no title bar from this page.
     */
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
        titleView = findViewById(com.ixbezo.washsystem.R.id.tvTitle);
        recyclerView = findViewById(com.ixbezo.washsystem.R.id.rvc);
        button0 = findViewById(com.ixbezo.washsystem.R.id.btnStart0);
        TextView tvCode = findViewById(com.ixbezo.washsystem.R.id.tvCode);
        // The title is styled and then hidden with GONE, which also frees its space in the layout.
        titleView.setText(getString(com.ixbezo.washsystem.R.string.tips_new_user));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setVisibility(View.GONE);

        tagList.add(new IdTagEntity(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.main_operation_yes)));
        tagList.add(new IdTagEntity(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.main_operation_no)));
        // Preselecting the first option gives the confirm button something to act on before any
        // row is tapped.
        tagList.get(0).setSelected(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
        (adapter = new BaseQuickAdapter<IdTagEntity, BaseViewHolder>(R.layout.item_radio, tagList) {
            @Override
            protected void convert(BaseViewHolder helper, IdTagEntity item) {
                RadioButton radio = helper.getView(R.id.checkbox);
                TextView tv = helper.getView(R.id.tvDesc);
                radio.setText(item.desc);
                radio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Both the checked and the selected state mirror the entity on every bind, so
                // recycled rows never keep a previous item's look.
                radio.setChecked(item.isSelected());
                radio.setSelected(item.isSelected());
                // A fresh listener is made on each bind so a recycled row always acts on its
                // current item.
                radio.setOnClickListener(new IdTagSelectClickListener<>(this, item));
            }

            @Override
            public long getItemId(int position) {
                // Subtracting the header count turns an adapter position into an index into
                // getData(); with one header, position 1 maps to data index 0.
                return idGenerator.getStableId(position - getHeaderLayoutCount(), getData());
            }
        }).setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        button0.setText(R.string.sure);
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<IdTagEntity> temp = StringUtils.filterSelected(tagList);
                // With nothing selected the click is ignored and no page opens.
                if (temp.size() == 0) return;
                // Only the first selected entry decides the route.
                boolean isNewUser = TextUtils.equals(temp.get(0).Id , CipherUtil.decodeXorUtf8(new byte[]{}));
                // The inverse of the match is passed, so a matching Id sends false with the key.
                ColorResolver.joinTrimmed(PrefKeys.NEWS_USER_FLAG, !isNewUser);
                if(isNewUser)
                    skipActivity(AskFactoryUserPage.this, AskFactoryNewUserPage.class);
                else
                    skipActivity(AskFactoryUserPage.this, AskNewsNewUserPage.class);
            }
        });
    }



    @Override
    public final boolean autoChangeBackground() {
        return false;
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
        return false;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    /**
     * The inherited click hook does nothing here; the button and the rows use the listeners set in
     * initData.
     */
    @Override
    public void onClick(View v) {

    }
}
