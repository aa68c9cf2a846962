/*
 * Shows a list of TitledContent rows, each with a title line, a content line and two bordered
 * buttons, and reuses recycled row views through a ViewHolder kept in the view's tag. Title and
 * content are hidden when empty; otherwise they are shown after passing through
 * DataUtil.getHtmlText. The listener given to the constructor decides the rest. When it reports
 * sub-item operations enabled, both buttons are colored, wired to its left and right callbacks and
 * passed to its afterset hook. When it reports them disabled, the title gets the gray background.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import app.resource.TitledContent;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;

/**
 * List adapter for TitledContent rows: a title, a content line and two bordered buttons. The buttons
 * are styled and wired only when the listener turns sub-item operations on.
 */
public class BaseProcessAdapter extends BaseListAdapter<TitledContent> {
    /**
     * Listener shared with BaseStorageAdapterExt2. It may be null, and then getView neither grays
     * the title nor styles or wires the buttons.
     */
    BaseStorageAdapterExt2.OnItemClick onclick;
    public BaseProcessAdapter(Context context, BaseStorageAdapterExt2.OnItemClick onclick) {
        super(context);
        this.onclick = onclick;
    }

    /**
     * Gate for the gray title background. It always returns true here, so only the listener's
     * isSubItemPerateEnabled decides, and a subclass can override it to turn the gray off.
     */
    public boolean isQianhui() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: the views are looked up once and cached in the
        // holder stored as the tag, so later binds of a recycled row read them back with getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wait_process, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvHurry = convertView.findViewById(R.id.tvHurry);
            holder.tvHurry1 = convertView.findViewById(R.id.tvHurry1);
            holder.tvTitleContent = convertView.findViewById(R.id.tv_title_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TitledContent entity = mList.get(position);

        String title = entity.getTitle();
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title; the
        // old text is not cleared, but the view is GONE.
        boolean isTitleNull = TextUtils.isEmpty(title);
        if (!isTitleNull) {
            holder.tvTitle.setText(DataUtil.getHtmlText(title));

        }
        holder.tvTitle.setVisibility(isTitleNull ? View.GONE : View.VISIBLE);
        //背景加一层灰色
        if(isQianhui()) {
            if (onclick != null) {
                if (!onclick.isSubItemPerateEnabled()) {
                    holder.tvTitle.setBackgroundColor(AppColors.se_qianhui);
                }
            }
        }


        String content = entity.getContent();
        boolean isContentNull = TextUtils.isEmpty(content);
        if (!isContentNull) {
            holder.tvTitleContent.setText(DataUtil.getHtmlText(content));
        }
        holder.tvTitleContent.setVisibility(isContentNull ?View.GONE : View.VISIBLE);
        if(onclick!=null){
            // Buttons are restyled and rewired on every bind, so a recycled row does not keep the
            // colors or click targets of a row bound earlier.
            if(onclick.isSubItemPerateEnabled()){


                holder.tvHurry.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.bg_blue));
                holder.tvHurry.strokeColor = ContextKeeper.getContext().getResources().getColor(R.color.bg_blue);
                holder.tvHurry.fillColor = ContextKeeper.getContext().getResources().getColor(R.color.white);
                holder.tvHurry.applyStyle();

                holder.tvHurry1.setTextColor(ContextKeeper.getContext().getResources().getColor(R.color.bg_blue));
                holder.tvHurry1.strokeColor = ContextKeeper.getContext().getResources().getColor(R.color.bg_blue);
                holder.tvHurry1.fillColor = ContextKeeper.getContext().getResources().getColor(R.color.white);
                holder.tvHurry1.applyStyle();

                // The listeners capture this bind's entity, so a click reports the item currently
                // shown in the row, along with the clicked view cast back to BorderTextView.
                holder.tvHurry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclick.onSubLeftClick(entity, (BorderTextView) v);
                    }
                });
                holder.tvHurry1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclick.onSubRightClick(entity, (BorderTextView) v);
                    }
                });
                // Runs after styling and wiring, so the listener's changes to text, colors or
                // visibility take precedence over the defaults set above.
                onclick.afterset(entity, holder.tvHurry, holder.tvHurry1);
            }
        }
        return convertView;
    }
    /**
     * Caches the row's title, content and both button views; it is filled only when a row is
     * inflated.
     */
    public static class ViewHolder {
        TextView tvTitle;
        BorderTextView tvHurry;
        TextView tvTitleContent;
        BorderTextView tvHurry1;


    }
}
