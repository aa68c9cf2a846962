/*
 * Shows each CraftGxEntity as a row with a craft title rendered from escaped HTML and a detail
 * line built from craftCodeNameList through DataUtil.getHtmlText.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.dubbo.registry.common.util.StringEscapeUtils;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftGxEntity;
import com.ixbezo.washsystem.util.DataUtil;

public class ProcessAdapter extends BaseListAdapter<CraftGxEntity> {

	public static class ViewHolder {
		TextView		tvTitle;
		LinearLayout	llTop;
		View 			vLine;
		TextView		tvTitleContent;
	}

	public ProcessAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The layout is inflated only when no recycled view is passed in, and its children are
		// cached in a ViewHolder tag so later binds skip findViewById.
		if (convertView == null) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_wait_process, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.llTop = (LinearLayout) view.findViewById(R.id.llTop);
			viewHolder.vLine = view.findViewById(R.id.vLine);
			viewHolder.tvTitleContent = (TextView) view.findViewById(R.id.tv_title_content);
			convertView = view;
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CraftGxEntity list = mList.get(position);
		// 所做工序名称
		Spanned crashTitle = Html.fromHtml(StringEscapeUtils.unescapeHtml(list.craftTitle));
		viewHolder.tvTitle.setText(crashTitle);

		// 绿色工序具体明细
		String craftCodeNameList = list.craftCodeNameList;
		viewHolder.tvTitleContent.setText(DataUtil.getHtmlText(craftCodeNameList));

		return convertView;
	}
}
