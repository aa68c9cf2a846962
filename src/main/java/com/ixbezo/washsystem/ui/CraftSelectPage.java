/*
 * Activity that lets the user pick a craft department from a grid. initData binds the views and
 * attaches a DepartAdapter to the departs list, and gives the adapter a reference back to this
 * page. Each onResume rebuilds departs from the current user's craftList string. It splits the
 * string into entries, splits each entry into an id and a name, then redraws the grid. The page
 * finishes itself when a CloseDept event arrives.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.LogHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import app.crypto.CipherUtil;

import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.DepartAdapter;
import com.ixbezo.washsystem.entity.CloseDept;
import com.ixbezo.washsystem.entity.DepartEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.home.phone.NewHomePage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

 public class CraftSelectPage extends ArouterActivity {
    public RecyclerView departRecycler;
    public CellTitleBar titleBar;
    public ArrayList<DepartEntity> departs = null;

    @NonNull
    public Class getHomeClass() {
        return NewHomePage.class;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // The back icon is hidden, in line with isShowReturnFlag returning false.
        titleBar.backIcon.setVisibility(View.GONE);
    }

    @Override
    public final String getPageName() {
        return getString(R.string.crafSelectPage);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public void onClick(View v) {




    }


    @Override
    public final int setRootView() {
        return R.layout.page_craftselect;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        departRecycler=findViewById(R.id.recyclerview);
        titleBar=findViewById(R.id.ctbTitle);
        departs=new ArrayList<>();
        // Two columns on small screens, three on all others.
        departRecycler.setLayoutManager(new GridLayoutManager(this, DeviceInfo2.isSmallScreen()?2:3));
        // The adapter keeps this same departs instance, so onResume has to clear and refill it;
        // assigning a new list would leave the adapter showing the old one.
        DepartAdapter departAdapter = new DepartAdapter(R.layout.list_item_dept,departs);
        departRecycler.setAdapter(departAdapter);
        departAdapter.selectPage = this;
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // CloseDept is the only event that closes this page; every other event goes only to the
        // base handler.
        if(event instanceof CloseDept)
        {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared first, so a resume with no user or an empty craftList shows an empty grid
        // instead of old entries.
        departs.clear();
        UserEntity user = UserSession.getCurrentUser();
        if(user!=null)
        {
            String craftList = user.craftList;
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),craftList);

            if(!TextUtils.isEmpty(craftList))
            {
                String[] split = craftList.split(CipherUtil.decodeXorUtf8(new byte[]{}));
                for(int i =0 ;i<split.length;i++)
                {
                    String s = split[i];
                    // Each entry must hold the numeric id first and the name second. Example: an
                    // entry split into 12 and Dyeing gives departId 12 and label Dyeing.
                    String[] split1 = s.split(CipherUtil.decodeXorUtf8(new byte[]{}));
                    DepartEntity depart = new DepartEntity();
                    departs.add(depart);
                    depart.depart = split1[1];
                    depart.departId = Integer.parseInt(split1[0]);
                }
            }
        }
        // Redraws once, after the whole list has been rebuilt.
        departRecycler.getAdapter().notifyDataSetChanged();
    }



}
