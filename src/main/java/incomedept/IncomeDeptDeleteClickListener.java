package incomedept;

import android.view.View;

import com.ixbezo.washsystem.adapter.bosscontrol.IncomeDeptAdapter;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.zalritix.ValueBinder;

/** The delete button of an income row: the record is deleted; done -> the page searches again. */
public final class IncomeDeptDeleteClickListener implements View.OnClickListener {
    public final IncomeDeptAdapter adapter;
    public final IncomeDeptEntity data;

    public IncomeDeptDeleteClickListener(IncomeDeptAdapter adapter, IncomeDeptEntity data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteAction != null) {
            adapter.deleteAction.onDeleteBtnClick(data, adapter);
            return;
        }
        BaseLoadingEnjectActivity page = (BaseLoadingEnjectActivity) adapter.helper.target;
        // ValueBinder puts the record's incomeGuid into the request and shows the answer on the page.
        page.loadBaseResultDataCommon(true, "IncomeDel", new ValueBinder(adapter.helper, data, 2));
    }
}
