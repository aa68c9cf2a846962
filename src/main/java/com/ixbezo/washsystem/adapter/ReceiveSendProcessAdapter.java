/*
 * Shows a ListView of craft process steps, one row per NewCraftGxEntity, with the craft code name
 * as the title and the entity's own text as the detail, both in the entity's colour. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewCraftGxEntity;
import com.ixbezo.washsystem.util.DeviceUtil;

public class ReceiveSendProcessAdapter extends BaseListAdapter<NewCraftGxEntity> {


	public ReceiveSendProcessAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when none is recycled; otherwise the holder stored in its tag
		// is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.item_storage_process, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tvTitleContent = (TextView) convertView
					.findViewById(R.id.tvHurry);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewCraftGxEntity craftGxEntity = mList.get(position);
		String hurry = craftGxEntity.getString();
		holder.tvTitleContent.setText(hurry);
		// The dash appears only when detail text exists: code A1 with detail 2h shows "A1-" then
		// "2h", while an empty detail shows just "A1".
		holder.tvTitle.setText(craftGxEntity.craftCodeName + (TextUtils.isEmpty(hurry) ? "" : "-"));
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvTitle.getLayoutParams();
		// The margin is written into the existing layout params object on each bind.
		layoutParams.leftMargin = DeviceUtil.dip2px(20);
		holder.tvTitle.setTextColor(craftGxEntity.getTextColor());
		holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

		holder.tvTitleContent.setTextColor(craftGxEntity.getTextColor());
		holder.tvTitleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
		return convertView;
	}

	public static class ViewHolder {
		LinearLayout llTop;
		TextView tvTitle;
		View vLine;
		TextView tvTitleContent;
	}
}
