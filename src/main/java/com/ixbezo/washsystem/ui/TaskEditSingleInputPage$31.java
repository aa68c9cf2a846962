package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.HttpCallback;
import app.util3.DeviceInfo2;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import ui.listener.ListSelectClickListener;
import request.HttpRequest;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

public final class TaskEditSingleInputPage$31 implements View.OnClickListener {
	public final TaskEditSingleInputPage page;

	public TaskEditSingleInputPage$31(TaskEditSingleInputPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		CipherUtil.decodeXorUtf8(new byte[]{});
		HttpRequest request = HttpRequest.newSecure();
		request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
		request.bindLifecycle(page);
		String requestId = request.requestId;
		HttpCallback callback = new HttpCallback<BaseObjectDataResult<ArrayList<StringIdTag>>>(new TaskEditSingleInputPage$31$2().getType()) {
			@Override
			public final void onFailure(Exception e) {
				BaseActivity activity = TaskEditSingleInputPage$31.this.page;
				activity.showMessage(e);
				activity.dismissLoading(requestId);
			}

			@Override
			public final void onSuccess(Object o) {
				BaseObjectDataResult result = (BaseObjectDataResult) o;
				boolean success = result.result.isSuccess();
				TaskEditSingleInputPage page = TaskEditSingleInputPage$31.this.page;
				if (success) {
					ArrayList data = (ArrayList) result.data;

					TextView colorText = page.colorText;
					ArrayList<StringIdTag> dataList = new ArrayList<>();
					String selectedText = ActionHandler.getTrimmedLabel(colorText);
					for (int i = 0; i < data.size(); i++) {
						StringIdTag entity = (StringIdTag) data.get(i);
						boolean selected = TextUtils.equals(selectedText, entity.idString);
						entity.setSelected(selected);
						dataList.add(entity);
					}
					DialogBuilder dialog = new DialogBuilder();
					BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(page.getcontext())
							.inflate(R.layout.custom_brick_square, null);
					layout.setPadding(5, 0, 5, 0);
					layout.setHeaderText(CipherUtil.decodeXorUtf8(new byte[]{}));

					EditText searchEt = layout.findViewById(R.id.serch_et);//搜索文本框
					TextView addBtn = layout.findViewById(R.id.add_brick);//添加按钮
					RecyclerView recyclerView = layout.findViewById(R.id.rv_brick);//内容展示
					addBtn.setBackgroundResource(R.drawable.add_brick);
					SelectableItemAdapter adapter = new SelectableItemAdapter(dataList, 3);
					addBtn.setText(R.string.add);

					addBtn.setOnClickListener(new SingleInputAddClickListener(page, dataList, adapter, colorText));
					searchEt.setHint(page.getString(R.string.color_search_hint));
					searchEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					searchEt.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
					searchEt.setVisibility(View.VISIBLE);


					recyclerView.setLayoutManager(new GridLayoutManager(page.getcontext(), 3));

					BrickLinearLayout.ButtonRowViews buttonRow = layout.addTwoButtonRow();
					recyclerView.postDelayed(new BrickListSetupRunnable(recyclerView, adapter, searchEt), 300L);
					recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
					buttonRow.setAllClickListeners(new CloseDialogClick(dialog));
					buttonRow.setRightText(AppUpdater.getContext().getString(R.string.confirm), new ColorConfirmClickListener(colorText, dialog,
							dataList));
					dialog.contentView = layout;

					DialogBuilder.DialogParams params = ActionHandler.createPopup();
					params.windowAnimations = R.style.dialog_left_window_anim;
					params.gravity = Gravity.RIGHT;

					dialog.params = params;
					dialog.showDialog(page, null, false);
					return;
				}
				page.showMessage(result.result.message);

			}
		};
		RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), request, callback, null, true);
	}
}
