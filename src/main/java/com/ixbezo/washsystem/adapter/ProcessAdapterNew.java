/*
 * Shows each GxBeanNew as a row with an HTML-rendered craft title and a detail line from
 * craftCodeNameList, using the same item_wait_process layout as the CraftGxEntity adapter.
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
import com.ixbezo.washsystem.entity.GxBeanNew;
import com.ixbezo.washsystem.util.DataUtil;

public class ProcessAdapterNew extends BaseListAdapter<GxBeanNew> {

	public static class ViewHolder {
		LinearLayout llTop;
		View vLine;
		TextView tvTitle;
		TextView tvTitleContent;
	}

	public ProcessAdapterNew(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A new row is inflated only when none is offered for recycling, and its views are kept in
		// a ViewHolder tag so later binds reuse them.
		if (convertView == null)
		{
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_wait_process, null);
			vh = new ViewHolder();
			vh.llTop = (LinearLayout) view.findViewById(R.id.llTop);
			vh.vLine = view.findViewById(R.id.vLine);
			vh.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			vh.tvTitleContent = (TextView) view.findViewById(R.id.tv_title_content);
			convertView = view;
			view.setTag(vh);
		}
		else
		{
			vh = (ViewHolder) convertView.getTag();
		}
		GxBeanNew gbn = mList.get(position);
		// 所做工序名称
		Spanned craftTitle = Html.fromHtml(StringEscapeUtils.unescapeHtml(gbn.craftTitle));
		vh.tvTitle.setText(craftTitle);
		// 绿色工序具体明细
		String craftCodeNameList = gbn.craftCodeNameList;
		vh.tvTitleContent.setText(DataUtil.getHtmlText(craftCodeNameList));
		vh.tvTitleContent.setText(DataUtil.getHtmlText(craftCodeNameList));

		return convertView;
	}
}
