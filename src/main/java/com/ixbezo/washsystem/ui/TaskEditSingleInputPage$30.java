package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.View;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.TeSiPForm;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.HashMap;

public final class TaskEditSingleInputPage$30 implements View.OnFocusChangeListener {
	public final TaskEditSingleInputPage page;

	public TaskEditSingleInputPage$30(TaskEditSingleInputPage page) {
		this.page = page;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			TaskEditSingleInputPage page = this.page;
			TeSiPForm form = page.form;
			if (form.client != null && !TextUtils.isEmpty(form.craftCode)) {
				page.loadRawObjectData(false, new TaskEditSingleInputPage$30$2().getType(),
						CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
					@Override
					public final void fillParams(HashMap map) {
						String key = CipherUtil.decodeXorUtf8(new byte[]{});
						TaskEditSingleInputPage page = TaskEditSingleInputPage$30.this.page;
						map.put(key, page.form.client.Column1);
						map.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.form.craftCode);
					}

					@Override
					public final void onResult(Object o) {
						BaseObjectDataResult result = (BaseObjectDataResult) o;
						if (result.result.isSuccess()) {
							String data = (String) result.data;
							if (!TextUtils.isEmpty(data)) {
								double wgtPer = Double.parseDouble(data);
								if (wgtPer != 0.0D) {
									TaskEditSingleInputPage$30 self = TaskEditSingleInputPage$30.this;
									String weight = self.page.form.applyWgtPer(wgtPer);
									TaskEditSingleInputPage target = self.page;
									target.wgtPerText.setText(target.form.wgtPerText);
									target.weightEditText.setText(weight);
								}
							}
						}

					}
				});
			}
		}

	}
}
