/*
 * Renders the rows of a repair's detail popup as text columns plus a picture thumbnail, on top of
 * the shared three-column list adapter. convert fills each row from a RepairQueryDetailModel. It
 * sizes the first two text columns and the picture layout with the same weights that
 * bindHeaderViews gives the headers, and attaches a RepairPicClickListener that opens the full
 * picture set. createTitles builds the three header strings from string resources.
 */
package com.ixbezo.washsystem.ui.RepairQuery;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import header.HeaderInflater;
import text.TextAppender;
import app.util2.AppUtils;
import app.util3.DrawableUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.Base3ColumnWithPicBtnListAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;
import app.core.AppUpdater;

import java.util.ArrayList;

public final class RepairQueryDetailAdapter extends Base3ColumnWithPicBtnListAdapter {
    public final RepairQueryDetailCallback owner;

    @Override
    public final boolean isRepairPage() {
        return true;
    }

    public RepairQueryDetailAdapter(final RepairQueryDetailCallback repairQueryDetailCallback, final ArrayList objects, final Context context) {
        super(objects, context);
        owner = repairQueryDetailCallback;
    }

    /**
     * Static accessor for the base adapter's context; RepairPicClickListener uses it to start the
     * photo viewer.
     */
    public static Context getContext(RepairQueryDetailAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        RepairQueryDetailModel model = (RepairQueryDetailModel)obj;
        TextView c1 = holder.getView(R.id.text_view1);
        TextView c2 = holder.getView(R.id.text_view2);
        TextView c3 = holder.getView(R.id.text_view3);
        LinearLayout c4 = holder.getView(R.id.layout_view4);
        ImageView icon = (ImageView) holder.getView(R.id.image_item_view);

        c1.setText(model.getColumn1());
        c2.setText(model.getColumn2());
        c3.setText(model.getColumn3());

        c1.setGravity(Gravity.CENTER);
        c2.setGravity(Gravity.CENTER);
        c3.setGravity(Gravity.CENTER);

        // Weights 1, 1 and 2 sum to 4, so the last column takes 2/4, half the row width, matching
        // the header weights so the columns line up.
        setWeights(new View[]{c1, c2, c4}, new int[]{1,1, 2});

        c1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        c2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        c3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        c1.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        c2.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
        c4.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());

        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Rows without pictures remove the thumbnail from the layout with GONE.
        if (TextUtils.isEmpty(model.pics)) {
            icon.setVisibility(View.GONE);
        } else {
            // 复用的行可能之前被隐藏
            icon.setVisibility(View.VISIBLE);
            // Only the first name of the split string is loaded as the thumbnail; the click
            // listener below opens the whole list.
            String[] allPics = model.pics.split(CipherUtil.decodeXorUtf8(new byte[]{}));
            Context context = mContext;
            String baseUrl = Constans.getLegacyBaseUrl();;
            String imgURL = allPics[0];
            String url = baseUrl + CipherUtil.decodeXorUtf8(new byte[]{}) + imgURL;
            AppUtils.loadImage(context, url, icon);
        }

        // A new listener is set for every bound row, replacing the one left from the model the
        // recycled row showed before.
        icon.setOnClickListener(new RepairPicClickListener(this, model));
    }

    @Override
    public final @ColorRes int getBgColor() {
        return R.color.colorGray;
    }

    @Override
    public final void bindHeaderViews(TextView headView1, TextView headView2, TextView headView3) {
        setWeights(new View[]{headView1, headView2, headView3}, new int[]{ 1,  1, 2});
    }

    @Override
    public final String[] createTitles() {
        // Exactly three titles, one for each header view passed to bindHeaderViews.
        String[]a=new String[3];

        StringBuilder sb = new StringBuilder();
        HeaderInflater.appendResource(R.string.repair_return_first_column, sb);

        // The first title combines the first-column text already in sb with the second-column
        // resource.
        a[0]=TextAppender.build(new byte[]{112}, sb, R.string.repair_return_second_column);

        StringBuilder sb2 = new StringBuilder();
        HeaderInflater.appendResource(R.string.repair_return_third_column, sb2);
        // The second title starts from the third- and fourth-column resources collected in sb2
        // before one more resource is added.
        ViewHelper.appendBytesAndResource(new byte[]{80}, sb2, R.string.repair_return_fourth_column);

        a[1] =TextAppender.build(new byte[]{112}, sb2, 2131952419);

        // The last header comes straight from the application context's resources, without a
        // builder.
        a[2] =AppUpdater.getContext().getString(R.string.repair_return_fifth_column);
        return a;
    }

}
