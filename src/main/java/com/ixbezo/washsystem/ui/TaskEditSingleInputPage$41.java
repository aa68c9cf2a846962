package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;

import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.HashMap;
import java.util.List;

public final class TaskEditSingleInputPage$41 implements View.OnClickListener {
	public final TaskEditSingleInputPage page;

	public final BrickLinearLayout.RowViews row;

	public final DialogBuilder dialog;

	public final ChooseDialog chooseDialog;

	public final ClientModel client;

	public TaskEditSingleInputPage$41(TaskEditSingleInputPage page, BrickLinearLayout.RowViews row, DialogBuilder dialog, ChooseDialog chooseDialog, ClientModel client) {
		this.page = page;
		this.row = row;
		this.dialog = dialog;
		this.chooseDialog = chooseDialog;
		this.client = client;
	}

	@Override
	public final void onClick(View view) {
		String name = ActionHandler.getTrimmedText(row.input);
		if (TextUtils.isEmpty(name)) {
			page.showMessage(R.string.task_add_factory_hint);
		} else {
			page.loadObjectData(true, new TaskEditSingleInputPage$41$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
				@Override
				public final void fillParams(HashMap map) {
					String key = CipherUtil.decodeXorUtf8(new byte[]{});
					ClientModel model = client;
					map.put(key, model.Column1);
					map.put(CipherUtil.decodeXorUtf8(new byte[]{}), model.ClientName);
					map.put(CipherUtil.decodeXorUtf8(new byte[]{}), name);
				}

				@Override
				public final void onResult(Object o) {
					FactoryEntity factory = (FactoryEntity) o;
					dialog.dismissDialog();
					ChooseDialog target = chooseDialog;
					List data = target.adapter.getData();
					if (StringUtils.isListEmpty(data)) {
						data.add(factory);
					} else {
						data.add(0, factory);
					}

					target.toggleSelection(factory, page.factoryPicker);
					target.adapter.notifyDataSetChanged();
				}
			});
		}
	}
}
