/*
 * Binds a pinned-section ListView of ItemExt rows of two kinds: numbered type 0 entries, and type
 * 1 section rows on a grey background that stay pinned while scrolling. The position-based
 * bindView looks up the row's views into shared fields and sets its title text. The entity-based
 * bindView then restyles those fields and sends row clicks to the registered CallBack.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.base.RanBaseListAdapter2;
import com.ixbezo.washsystem.entity.ItemExt;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.view.NestedListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Map;

public class SendSaveAdapter extends RanBaseListAdapter2<ItemExt>
		implements PinnedSectionListView.PinnedSectionListAdapter, View.OnClickListener {

	protected BorderTextView tvHurry1;
	protected BorderTextView tvHurry;
	protected TextView tvLastGx;
	protected LinearLayout llHurry;
	protected ImageView ivRight;
	protected TextView tvTitle;
	protected TextView tvTitleNumber;
	protected NestedListView lvProcess;
	protected Map<ItemExt, ArrayList<ItemExt>> reflections;
	private CallBack callBack;

	public SendSaveAdapter(Context context, Map<ItemExt, ArrayList<ItemExt>> reflections) {
		super(context);
		this.reflections = reflections;
	}

	@Override
	public void onClick(View v) {

	}

	public interface CallBack {
		void onSubItemClick(ItemExt entity);
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns ItemExt.type directly, so every type must be 0 or 1 to fit these
		// two slots.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return mList.get(position).type;
	}

	@Override
	public boolean isItemViewTypePinned(int position) {
		// PinnedSectionListView passes a view type here, so every type 1 row is pinned.
		return position == 1;
	}

	@Override
	public int genRootViewId() {
		return R.layout.item_receive;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void bindView(View view, int position) {
		// These fields hold the views of the row being bound and are overwritten on each call, so
		// they are valid only during binding.
		tvTitleNumber = (TextView) view.findViewById(R.id.tv_title_number);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		ivRight = (ImageView) view.findViewById(R.id.iv_right);
		lvProcess = (NestedListView) view.findViewById(R.id.lvProcess);
		tvLastGx = (TextView) view.findViewById(R.id.tvLastGx);
		tvHurry = (BorderTextView) view.findViewById(R.id.tvHurry);
		tvHurry1 = (BorderTextView) view.findViewById(R.id.tvHurry1);
		llHurry = (LinearLayout) view.findViewById(R.id.llHurry);
		ItemExt entity = mList.get(position);
		// Type 0 rows get an index prefix: with indexInList -1 at position 4 the title starts "5 .
		// ", and with indexInList 7 it starts "7 . "; type 1 rows show the text alone.
		tvTitleNumber.setText((entity.type == 0 ? ((entity.indexInList == -1 ? position + 1 : entity.indexInList) + " . ") : "") + entity.text.getString());
		// The fields are assigned before this call because the entity overload reads them.
		super.bindView(view, position);
	}

	@Override
	public void bindView(View view, final ItemExt entity) {
		// Every style is reset on each bind, since recycled rows alternate between both types.
		tvTitle.setVisibility(View.GONE);
		ivRight.setBackgroundColor(ContextKeeper.getContext().getResources().getColor(R.color.white));
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivRight.getLayoutParams();
		layoutParams.leftMargin = 0;
		ivRight.setLayoutParams(layoutParams);
		ivRight.setVisibility(View.GONE);
		tvTitleNumber.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.black));
		tvTitleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		if (entity.type == 1) {
			tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_edittext_color));
		} else {
			tvTitleNumber.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no callback registered, a row click does nothing.
				if (callBack != null) callBack.onSubItemClick(entity);
			}
		});
	}

}
