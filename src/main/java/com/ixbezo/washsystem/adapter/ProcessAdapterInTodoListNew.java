/*
 * Shows each StorageGxBeanNew as a single indented title line in the bean's own text colour. The
 * bean's string is appended to CraftCodeName, and the separate content line stays hidden.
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
import com.ixbezo.washsystem.entity.StorageGxBeanNew;
import com.ixbezo.washsystem.util.DeviceUtil;

public class ProcessAdapterInTodoListNew extends BaseListAdapter<StorageGxBeanNew> {

	public static class ViewHolder {
		TextView		tvTitle;
		LinearLayout	llTop;
		View 			vLine;
		TextView		tvTitleContent;
	}

	public ProcessAdapterInTodoListNew(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The simply layout is inflated once per new row, and its views are cached in the tag for
		// recycled rows.
		if (convertView == null)
		{
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_wait_process_simply, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.llTop = (LinearLayout) view.findViewById(R.id.llTop);
			viewHolder.vLine = view.findViewById(R.id.vLine);
			viewHolder.tvTitleContent = (TextView) view.findViewById(R.id.tv_title_content);
			convertView = view;
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		StorageGxBeanNew sgbn = mList.get(position);

		// Colour, size and visibility are set on every bind because a recycled view still carries
		// the previous row's values.
		viewHolder.tvTitleContent.setTextColor(sgbn.getTextColor());
		viewHolder.tvTitleContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		viewHolder.tvTitleContent.setVisibility(View.GONE);


		String content = sgbn.getString();

		// The content is joined with a dash only when it is not empty: CraftCodeName "A" with
		// content "B" shows "A-B", and with empty content it shows just "A".
		viewHolder.tvTitle.setText(sgbn.CraftCodeName+(TextUtils.isEmpty(content)?"":("-"+content)));
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.tvTitle.getLayoutParams();
		// A 20dp left indent, converted to pixels for the current screen density.
		lp.leftMargin = DeviceUtil.dip2px(20);
		viewHolder.tvTitle.setTextColor(sgbn.getTextColor());
		viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

		return convertView;
	}

}
