/*
 * Renders the detail records of one repair in the three-column list inside the detail dialog.
 * convert fills the three text columns from a RepairQueryDetailModel and styles them. When the
 * record has pictures it also shows a thumbnail of the first one, which opens a preview of all of
 * them when tapped. createTitles builds the header texts from string resources, and
 * bindHeaderViews gives the header the same 1:1:2 weights as the rows. The callback field links
 * back to the fragment.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.AppUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import header.HeaderInflater;
import text.TextAppender;
import app.util3.DrawableUtils;
import app.util3.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.Base3ColumnWithPicBtnListAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;

import java.util.ArrayList;

public final class RepairDetailAdapter extends Base3ColumnWithPicBtnListAdapter {
    public final RepairDetailCallback callback;

    public RepairDetailAdapter(RepairDetailCallback callback, ArrayList list, Context context) {
        super(list, context);
        this.callback = callback;
    }

    /**
     * Lets PicPreviewClickListener reach mContext from outside the adapter.
     */
    public static Context getContext(RepairDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final int getBgColor() {
        return R.color.oddWhite;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        RepairQueryDetailModel detail = (RepairQueryDetailModel) item;
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        LinearLayout llFourButtons = helper.getView(R.id.llFourButtons);

        ImageView ivPic = helper.getView(R.id.iv_pic);

        tv1.setText(detail.getColumn1());
        tv2.setText(detail.getColumn2());
        tv3.setText(detail.getColumn3());

        tv1.setGravity(Gravity.CENTER);
        tv2.setGravity(Gravity.CENTER);
        tv3.setGravity(Gravity.CENTER);

        // Weights go to tv1, tv2 and the button row, not tv3. The row's wide third slot therefore
        // lines up with the header's third column, weighted 2.
        setWeights(new View[]{tv1, tv2, llFourButtons}, new int[]{1, 1, 2});

        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        // Only the first two columns and the button row get the default background drawable.
        tv1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        tv2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        llFourButtons.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());

        ivPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Records without pictures hide the thumbnail. The click listener is still set below, but
        // a GONE view gets no taps.
        if (TextUtils.isEmpty(detail.pics)) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            String pics = detail.pics;
            // Only the first split part is shown as the thumbnail. Its URL is the legacy base URL,
            // then a decoded segment, then that part.
            String[] picsArray = pics.split(CipherUtil.decodeXorUtf8(new byte[]{}));

            ImageLoader imageLoader = callback.fragment.imageLoader;
            Context context = mContext;
            String url = Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + picsArray[0];
            AppUtils.loadImage(context, url, ivPic);
        }
        // The listener is set again on every bind, so a recycled view previews the record it now
        // shows.
        ivPic.setOnClickListener(new PicPreviewClickListener(this, detail));
    }

    @Override
    public final String[] createTitles() {
        // The first two titles are each built in a StringBuilder from string resources with short
        // byte sequences appended by helpers; the third title is a single resource.
        StringBuilder column1Builder = new StringBuilder();
        HeaderInflater.appendString(2131951856, column1Builder);
        String column1 = TextAppender.appendAndBuild(new byte[]{112}, column1Builder, R.string.colour);
        StringBuilder column2Builder = new StringBuilder();
        HeaderInflater.appendString(R.string.string_client_name, column2Builder);
        ViewHelper.appendBytesAndResource(new byte[]{80}, column2Builder, R.string.customer);
        String column2 = TextAppender.appendAndBuild(new byte[]{112}, column2Builder, R.string.str_obtain_count);

        return new String[]{
                column1,
                column2,
                AppUpdater.getContext().getString(R.string.dimension_repair)
        };
    }

    @Override
    public final void bindHeaderViews(TextView tv1, TextView tv2, TextView tv3) {
        // Header columns get 1:1:2 weights to match the row layout set in convert.
        setWeights(new View[]{tv1, tv2, tv3}, new int[]{1, 1, 2});
    }
}
