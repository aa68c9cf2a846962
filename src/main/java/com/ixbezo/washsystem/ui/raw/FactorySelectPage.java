/*
 * Activity that lists stored IdTagEntity records as selectable servers and commits the user's
 * choice before moving on to LoginPage. initData loads the list from UserSession and copies it
 * without duplicates into factoryList. It shows that list through an anonymous
 * FactorySelectAdapter whose rows attach a TagSelectClickListener, and it wires up the confirm
 * button. On confirm, the chosen Id is stored, with a logout first when it differs from the stored
 * Id, and the entry is moved to the front of factoryList before the list is saved.
 */
package com.ixbezo.washsystem.ui.raw;

import app.util2.StringUtils;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.PrefsUtil;
import app.util3.UserSession;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.FactorySelectAdapter;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FactorySelectPage extends BaseLoadingEnjectActivity {
    public TextView hintText;
    public CellTitleBar titleBar;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public FactorySelectAdapter adapter;
    public Button confirmButton;
    /**
     * Runtime generic type of the stored list; it is passed to UserSession.getObject so that an
     * ArrayList<IdTagEntity> can be rebuilt.
     */
    public final Type listType=new TypeToken<ArrayList<IdTagEntity>>(){}.getType();
    /**
     * Backing list shared with the adapter. It is filled in initData and reordered in place on
     * confirm, so the adapter always sees this same instance.
     */
    public final ArrayList<IdTagEntity> factoryList=new ArrayList<>();

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final int setRootView() {
        return R.layout.fragment_spinner_pro;
    }

    @Override
    public final void bindViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {

        // bindViews is empty, so the views are looked up here, and these fields stay null until
        // initData runs.
        findViewById(R.id.flagLayout).setVisibility(View.GONE);
        titleBar = findViewById(R.id.titleBar);
        hintText = findViewById(R.id.hintText);
        contentLayout=findViewById(R.id.contentLayout);
        recyclerView=findViewById(R.id.recyclerView);
        confirmButton=findViewById(R.id.confirmButton);
        findViewById(R.id.screen).setVisibility(View.GONE);

        ArrayList<IdTagEntity> raw=(ArrayList<IdTagEntity>)UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}),listType);
        if(!StringUtils.isListEmpty(raw)) {
            for (int i = 0; i < raw.size(); i++) {
                IdTagEntity current = raw.get(i);
                // contains uses IdTagEntity.equals, so duplicates are dropped under that equality
                // while the first-seen order is kept; the deduplicated list is then written back.
                if (!factoryList.contains(current))
                    factoryList.add(current);
            }
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}),factoryList);
        }

        titleBar.backIcon.setVisibility(View.GONE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        hintText.setTextColor(getResources().getColor(R.color.color_theme_light));
        hintText.setText(2131951767);
        hintText.setGravity(Gravity.CENTER);
        contentLayout.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        contentLayout.setVisibility(View.GONE);

        adapter=new FactorySelectAdapter(R.layout.list_item_tag, factoryList) {
            @Override
            public final void convertItem(Object rawItem, View itemView, ImageView check, TextView textView) {
                IdTagEntity current=(IdTagEntity) rawItem;
                // A selected row shows the agree_selected icon in the theme color; any other row
                // shows the enter icon in the check-text color.
                check.setImageResource(current.isSelected()?R.mipmap.agree_selected:R.mipmap.enter);
                textView.setText(current.desc);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(FactorySelectPage.this.getResources().getColor(current.isSelected()?R.color.color_theme_light:R.color.color_txt_check));
                itemView.setBackground(DrawableUtils.createStrokedDrawable(ContextKeeper.getContext().getResources().getColor(2131100731), 1, DeviceInfo2.dpToPx(0.0F),
                        ContextKeeper.getContext().getResources().getColor(2131099703)));
                // A new listener is created on each bind and holds the page and this row's entity.
                itemView.setOnClickListener(new TagSelectClickListener(FactorySelectPage.this,current));
                itemView.setFocusable(true);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setFocusable(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scan stops at the first selected entry. Resetting to null on each pass
                // leaves filed null when nothing is selected, which shows choose_hint and aborts.
                IdTagEntity filed=null;
                for(int i=0;i<factoryList.size();i++)
                {
                    filed=factoryList.get(i);
                    if(filed.isSelected())
                        break;
                    filed=null;
                }
                if(filed==null)
                {
                    showMessage(R.string.choose_hint);
                    return;
                }
                String current= UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
                // TextUtils.equals treats two nulls as equal, so logout runs only when the stored
                // Id and the chosen Id differ, including when nothing was stored yet.
                if(!TextUtils.equals(current,filed.Id))
                {
                    PrefsUtil.logout();
                }
                UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}),filed.Id);
                // Moves the choice to index 0: [A, B selected, C] becomes [B, A, C]. The list is
                // empty after removal only if it held just the choice, and add then restores it
                // alone.
                int index=factoryList.indexOf(filed);
                if(index>=0)
                    factoryList.remove(filed);
                if(factoryList.size()==0)
                    factoryList.add(filed);
                else
                    factoryList.add(0,filed);
                UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}),factoryList);
                // The list is saved before the switch, so LoginPage can read the reordered list.
                skipActivity(FactorySelectPage.this,LoginPage.class);
            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return this.titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final String getPageName() {
        return this.getString(R.string.choose_hint);
    }

}
