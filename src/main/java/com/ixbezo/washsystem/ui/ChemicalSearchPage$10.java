package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.CraftPlanModel;
import com.ixbezo.washsystem.entity.GetLorneNixListNew;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.crypto.CipherUtil;
import app.util2.AppUtils;
import helper.CollectionUtil;
import ui.listener.ListSelectClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChemicalSearchPage$10 implements View.OnClickListener{

    @Override
    public final void onClick(View view) {
        BaseLoadingEnjectActivity.ObjectDataCallback back=new BaseLoadingEnjectActivity.ObjectDataCallback(){

            @Override
            public void onException(Exception exception) {
                page.showMessage(exception);
            }

            @Override
            public void fillParams(HashMap<String, String> params) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}),taskNo.taskNoTemp);
            }

            @Override
            public void onResult(Object baseObjectDataResult) {
                final GetLorneNixListNew result=(GetLorneNixListNew) baseObjectDataResult;
                if(result!=null){
                    if(result.taskInfo!=null){
                        taskInfoView.setText(result.taskInfo.getString());
                    }
                    if(!CollectionUtil.isListEmpty(result.craftInfo)){

                        final ArrayList<CraftPlanModel> listValues=result.craftInfo;
                        ChemicalSearchAdapter craftAdapter=new ChemicalSearchAdapter(page,listValues);
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(page.getcontext());
                        layoutManager.y(2);
                        sheetPanel.list.setLayoutManager(layoutManager);
                        sheetPanel.list.addOnItemTouchListener(new ListSelectClickListener<>());
                        sheetPanel.list.setAdapter(craftAdapter);
                        sheetPanel.footer.setVisibility(View.GONE);
                        taskNo.craftInfo=result.craftInfo;
                    }
                    if(!CollectionUtil.isListEmpty(result.picInfo)){
                        final ArrayList<PictureEntity> picInfos=result.picInfo;
                        final ImageView picMain=layout.findViewById(R.id.activity_dialog_sheet_layout_mmx);
                        AppUtils.loadImage(page.getcontext(),picInfos.get(0).getUrl(),picMain);
                        picMain.setOnClickListener(new PictureClickListener(this,picInfos));
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        };
        page.loadObjectData(true,new ChemicalSearchPage$10$2().getType(),CipherUtil.decodeXorUtf8(new byte[]{}),back);
    }

    public final ChemicalSearchPage page;
    public final TextView taskInfoView;
    public final BrickLinearLayout.ListSectionViews sheetPanel;

    public final ChemicalTaskNo taskNo;


    public final BrickLinearLayout layout;

    public ChemicalSearchPage$10(ChemicalSearchPage page, TextView taskInfoView, BrickLinearLayout.ListSectionViews sheetPanel, ChemicalTaskNo taskNo, BrickLinearLayout layout) {
        this.page=page;
        this.taskInfoView=taskInfoView;
        this.sheetPanel=sheetPanel;
        this.taskNo=taskNo;
        this.layout=layout;
    }
}
