/*
 * ListView adapter that shows TitledContent items as delivery rows made of a title, a content text
 * and two bordered buttons. getView reuses rows through a view holder kept in the view tag. Title
 * and content are rendered from HTML, and a text view is hidden when its string is empty. When a
 * DeliveryItemHandler was supplied, both buttons are recoloured, given click listeners, and the
 * left button is then hidden.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatatia.view.BorderTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.fragment.DriverDeliveryListFragement;

import app.imageupload.ColorResolver;
import app.resource.TitledContent;
import app.core.AppUpdater;
import app.util2.StringUtils;

public class DriverDeliveryAdapter extends ArrayBackedAdapter<TitledContent> {

    /**
     * May be null. The button styling in getView is applied only when it is set.
     */
    public final DriverDeliveryListFragement.DeliveryItemHandler listener;

    public DriverDeliveryAdapter(Activity context, DriverDeliveryListFragement.DeliveryItemHandler callback) {
        // activity is the field getView uses as the context for inflating rows.
        this.activity = context;
        this.listener = callback;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DriverDeliveryViewHolder holder;
        // A null convertView means a new row, so the views are looked up once and cached in a
        // holder stored as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.driver_delivery_item, null);
            holder = new DriverDeliveryViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_content);
            holder.leftButton = convertView.findViewById(R.id.btn_left);
            holder.rightButton = convertView.findViewById(R.id.btn_right);
            holder.contentView = convertView.findViewById(0x7f0a076f);
            convertView.setTag(holder);
        } else {
            // The tag was set when the row was first created, so recycled rows skip the
            // findViewById lookups.
            holder = (DriverDeliveryViewHolder) convertView.getTag();
        }
        // The cast assumes every entry in items is a TitledContent.
        TitledContent titledContent = (TitledContent) items.get(position);
        String s = titledContent.getTitle();
        // TextUtils.isEmpty is true for both null and "", so a row without a title hides its title
        // view.
        boolean flag = TextUtils.isEmpty(s);
        if (!flag) {
            holder.titleView.setText(StringUtils.fromHtml(s));
        }
        // Visibility is set on every bind, because a recycled row may come from an item whose
        // title was present or missing.
        holder.titleView.setVisibility(flag ? View.GONE : View.VISIBLE);
        DriverDeliveryListFragement.DeliveryItemHandler callback = listener;
        s = titledContent.getContent();
        // The same test is repeated for the content text, reusing s and flag.
        flag = TextUtils.isEmpty(s);
        if (!flag) {
            holder.contentView.setText(StringUtils.fromHtml(s));
        }
        // When the content is empty the view is hidden and its text is left unchanged.
        holder.contentView.setVisibility(flag ? View.GONE : View.VISIBLE);
        // The button colours, listeners and left-button visibility are changed only when a handler
        // exists. Otherwise the buttons keep the state from inflation or from an earlier bind of
        // the recycled row.
        if (callback != null) {
            holder.leftButton.setTextColor(AppUpdater.getContext().getResources().getColor(0x7f060035));
            // Both colour fields are assigned before applyStyle is called, and applyStyle runs
            // once per button after both are set.
            holder.leftButton.strokeColor = ColorResolver.resolve(0x7f060035);
            holder.leftButton.fillColor = ColorResolver.resolve(0x7f06043b);
            holder.leftButton.applyStyle();
            holder.rightButton.setTextColor(AppUpdater.getContext().getResources().getColor(0x7f060035));
            holder.rightButton.strokeColor = ColorResolver.resolve(0x7f060035);
            holder.rightButton.fillColor = ColorResolver.resolve(0x7f06043b);
            holder.rightButton.applyStyle();
            // New listeners are created on each bind and replace the ones from the row's previous
            // item.
            holder.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BorderTextView textView = (BorderTextView) view;
                }
            });
            holder.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    BorderTextView button = (BorderTextView) v;
                }
            });
            // With a handler present, the left button always ends up hidden even though it was
            // just styled.
            holder.leftButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Cached view references for one row, stored as the row view's tag.
     */
    public static final class DriverDeliveryViewHolder {
        public TextView titleView;
        public TextView contentView;
        public BorderTextView leftButton;
        public BorderTextView rightButton;

    }
}
