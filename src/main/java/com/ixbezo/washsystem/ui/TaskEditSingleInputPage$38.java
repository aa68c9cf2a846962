package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TaskEditSingleInputPage$38 implements View.OnClickListener {
	public final TaskEditSingleInputPage page;

	public final BrickLinearLayout.RowViews row;

	public final DialogBuilder dialog;

	public final ArrayList items;

	public final SelectableItemAdapter adapter;

	public TaskEditSingleInputPage$38(TaskEditSingleInputPage page, BrickLinearLayout.RowViews row, DialogBuilder dialog, ArrayList items, SelectableItemAdapter adapter) {
		this.page = page;
		this.row = row;
		this.dialog = dialog;
		this.items = items;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		String name = ActionHandler.getTrimmedText(row.input);
		if (TextUtils.isEmpty(name)) {
			page.showMessage(R.string.driver_add_hint);
		} else {
			page.loadObjectData(true, new TaskEditSingleInputPage$38$2().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
				@Override
				public final void fillParams(HashMap map) {
					map.put(CipherUtil.decodeXorUtf8(new byte[]{}), name);
				}

				@Override
				public final void onResult(Object o) {
					StringIdTag tag = (StringIdTag) o;
					dialog.dismissDialog();
					RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
					ArrayList list = items;
					Iterator iterator;
					if (StringUtils.isListEmpty(list)) {
						list.add(tag);
					} else {
						iterator = list.iterator();

						while (iterator.hasNext()) {
							StringIdTag selection = (StringIdTag) iterator.next();
							selection.setSelected(false);
						}

						list.add(0, tag);
					}

					tag.setSelected(true);
					adapter.notifyDataSetChanged();
				}
			});
		}
	}
}
