/*
 * An activity that collects selected employees and selected average entries and submits them
 * together as a "PieceSubmit" request. bindViews reads an AverageResultVo from the "bean" extra,
 * restores remembered selections into its craft list through EmpAutoHandler, gathers every craft's
 * gx beans into gxBeans and shows the crafts in a JijianAdapter3ForPieceAvg. A tap on the upload
 * button saves the selections if the remember box is checked, then submit builds the two request
 * strings; the submitting flag keeps a second tap from sending while a request is running. On
 * success it clears the selections, posts a RefreshEvent and finishes.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.JijianAdapter;
import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;
import com.ixbezo.washsystem.zenterix.EmpAutoHandler;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import callback.ResponseCallback;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.modle.event.RefreshEvent;
import com.ixbezo.washsystem.entity.AverageResultVo;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PieceAvdDetailPage  extends BaseLoadingEnjectActivity{
    Button submitButton;
    RecyclerView recyclerView;
    CellTitleBar titleBar;
    EditText hiddenEdit;
    /**
     * Source of the IDList; only the entries StringUtils reports as selected are sent.
     */
    private ArrayList<AverageEntity> averageEntities;
    private List<NewCraftEntity> craftEntities;
    /**
     * Starts as the "order" extra, but submit resets it and rebuilds it from the selected entries
     * before sending.
     */
    private String idList;
    private String commList;
    private UnClickCheckBoxNew rememberCheckBox;
	@Override
	public int setRootView() {
		return R.layout.activity_piece_avg_detail_page;
	}

	@Override
	public boolean isSendReturnFlag() {
		return false;
	}

	@Override
	public boolean isShowReturnFlag() {
		return true;
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void bindViews(Bundle savedInstanceState) {
        TextView totalView = (TextView)findViewById(R.id.total);
        BrickLinearLayout bottomlayout = (BrickLinearLayout)findViewById(R.id.bottomlayout);
        submitButton = (Button)findViewById(R.id.cakeUpload);
        recyclerView = (RecyclerView)findViewById(R.id.rv_data);
        titleBar = (CellTitleBar)findViewById(R.id.titlebar);
        hiddenEdit = (EditText)findViewById(R.id.invisibleedit);
        hiddenEdit.setVisibility(View.GONE);
        rememberCheckBox = (UnClickCheckBoxNew)findViewById(R.id.highestSetting);
        rememberCheckBox.setText("记住选择人员");
        // With no stored value the box starts checked.
        rememberCheckBox.setChecked(SPUtil.getBoolean("TAG_PIECE_AVG_PIECEAVG",true));
        rememberCheckBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The listener flips the checked state itself; unchecking also wipes any saved
                // selections at once, not only on the next submit.
                rememberCheckBox.setChecked(!rememberCheckBox.isChecked());
                if(!rememberCheckBox.isChecked())
                {
                    EmpAutoHandler.saveCraftSelections(new ArrayList<>());
                }
                SPUtil.putBoolean("TAG_PIECE_AVG_PIECEAVG",rememberCheckBox.isChecked());
            }
        });
        setOnclick(new int[]{R.id.cakeUpload});
        Intent intent = getIntent();
        // The "bean" extra must be present, since its fields are read right away.
        AverageResultVo vo = (AverageResultVo) intent.getSerializableExtra("bean");
        averageEntities = vo.totalProcess;
        craftEntities = vo.List;
        // Saved selections are restored before the adapter is built, so the list shows them from
        // the start.
        EmpAutoHandler.restoreCraftSelections(craftEntities);
        idList = intent.getStringExtra("order");
        if(!StringUtils.isEmpty(craftEntities))
        {
            for (int j = 0; j < craftEntities.size(); j++) {
                // ArrayList.addAll copies references, so gxBeans holds the same GxBean objects as
                // craftEntities and any selection set on them is seen by getSrc.
                gxBeans.addAll(craftEntities.get(j).gx);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        JijianAdapter adapter = new JijianAdapter3ForPieceAvg(craftEntities);
        recyclerView.setAdapter(adapter);
	}
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }
    private ArrayList<GxBean> gxBeans = new ArrayList<>();
    /**
     * Joins each selected bean as guid||name||0 with ";" between them and drops the trailing ";":
     * two selected beans give "e1||n1||0;e2||n2||0". With nothing selected it returns an empty
     * string.
     */
    public String getSrc(ArrayList<GxBean> gxSelected)
    {
        String s = "";
        for (int i = 0; i < gxSelected.size(); i++) {
            GxBean gxBean = gxSelected.get(i);
            if (gxBean.isSelected()) {
                s = s + gxBean.employeeGuid + "||" + gxBean.employeeName + "||0;";
            }
        }
        if (s.endsWith(";"))
        {
            return s.substring(0, s.length() - 1);
        }
        else
        {
            return s;
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cakeUpload:
			// The selection is saved on a submit tap only when the remember box is checked.
			if (rememberCheckBox.isChecked()) {
				EmpAutoHandler.saveCraftSelections(craftEntities);
			}
			submit();
			break;
		default:
			break;
		}
	}

    @Override
    public void onDestroy() {
        // Resets every gathered bean when the page closes, so the shared objects do not carry this
        // page's state.
        for (int j = 0; j < gxBeans.size(); j++) {
            gxBeans.get(j).reset();
        }
        super.onDestroy();
    }

    private boolean submitting = false;
    private void submit(){
        // Every exit path below sets submitting back to false, or the page would stop submitting.
        if(submitting)return;
        submitting = true;
        idList = "";
        commList = "";
        commList  = getSrc(gxBeans);
        if(TextUtils.isEmpty(commList))
        {
            showMessage(getResources().getString(R.string.pleaseselectemployee));
            submitting = false;
            return;
        }
        ArrayList<AverageEntity>entities = StringUtils.getSelectedItems(averageEntities);
        // Selected entries with ID 3 and 7 give "3,7"; no comma follows the last one.
        for(int i = 0;i<entities.size();i++)
        {
            idList = idList+entities.get(i).ID;
            if(i!=entities.size()-1) {
                idList+=",";
            }
        }
        if(TextUtils.isEmpty(idList))
        {
            showMessage(getString(R.string.pleaseinputprocess));
            submitting = false;
            return;
        }
        // The button stays disabled and marked selected until the callback answers.
        submitButton.setClickable(false);
        submitButton.setSelected(true);
        SuperRequestInfo info = SuperRequestInfo.gen().method("PieceSubmit");
        info.put("IDList", idList);
        info.put("CommList", commList);
        info.build()
                .execute(new ResponseCallback<BaseResult>(BaseResult.class) {
                    @Override
                    public void onError(Exception e) {
                        // On a failed call the button is re-enabled with no message shown.
                        submitButton.setClickable(true);
                        submitButton.setSelected(false);
                        submitting = false;
                    }

                    @Override
                    public void onResponse(BaseResult response) {
                        ResultEntity resultEntity = response.result;
                        if(resultEntity.status==1)
                        {
                            // Selections are cleared before finishing, so saved or shared beans
                            // are not left selected.
                            for (int i = 0; i < gxBeans.size(); i++) {
                                gxBeans.get(i).setSelected(false);
                            }
                            showMessage(R.string.problesubmitsuccess);
                            EventBus.getDefault().post(new RefreshEvent());
                            finish();
                        }
                        else
                        {
                            showMessage(resultEntity.message);
                        }
                        // Runs for both success and a non-1 status, so the user can retry after an
                        // error message.
                        submitButton.setClickable(true);
                        submitButton.setSelected(false);
                        submitting = false;
                    }
                },this);
    }
}
