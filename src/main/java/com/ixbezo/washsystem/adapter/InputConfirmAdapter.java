/*
 * Binds GxBean rows into four text columns. These are the employee name, a ratio string built from
 * speed, hour and others joined by decoded separators, the ratio as a percentage, and the employee
 * count with a resource suffix. A tap on a row is passed to the optional onclick callback with
 * that row's bean.
 */
package com.ixbezo.washsystem.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.GxBean;

import java.text.DecimalFormat;
import java.util.List;

import app.core.AppUpdater;
import app.crypto.CipherUtil;

public class InputConfirmAdapter extends BaseItemDraggableAdapter {
    /**
     * One formatter, whose pattern comes from CipherUtil, is shared by every bind.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(CipherUtil.decodeXorUtf8(new byte[]{}));

    /**
     * Read at click time, so it can be set or replaced after rows are bound; while it is null,
     * taps are ignored.
     */
    public OnClick onclick;

    protected InputConfirmAdapter() {
        super(null);
    }

    public InputConfirmAdapter(List list) {
        super(list);
    }

    /** Told when a confirm row is tapped. */
    public interface OnClick {
        void onClick(View v, GxBean gxBean);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        final GxBean gxBean = (GxBean) obj;
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onClick(v, gxBean);
                }
            }
        });
        TextView textView = baseViewHolder.getView(2131363394);
        TextView textView2 = baseViewHolder.getView(2131363397);
        TextView textView3 = baseViewHolder.getView(2131363401);
        TextView textView4 = baseViewHolder.getView(2131363402);
        textView.setText(gxBean.employeeName);
        // With a null ratio, only the name is written and columns two to four are left as they
        // were.
        if (gxBean.ratio != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(gxBean.ratio.speed);
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            sb.append(gxBean.ratio.hour);
            sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            sb.append(gxBean.ratio.others);
            textView2.setText(sb.toString());
            // The ratio is scaled by 100 before formatting: 0.25 becomes 25.0, which is formatted
            // with DECIMAL_FORMAT and then given the decoded suffix.
            textView3.setText(DECIMAL_FORMAT.format(gxBean.ratio.ratio * 100.0d) + CipherUtil.decodeXorUtf8(new byte[]{}));
            textView4.setText(gxBean.employeeCount + AppUpdater.getContext().getString(2131953245));
        }
        // The count color and the 17sp size are set whether or not a ratio exists.
        textView4.setTextColor(AppUpdater.getContext().getResources().getColor(2131099745));
        textView.setTextSize(17.0f);
        textView2.setTextSize(17.0f);
        textView3.setTextSize(17.0f);
        textView4.setTextSize(17.0f);
    }
}
