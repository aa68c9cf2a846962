/*
 * Shared list adapter with three display modes chosen at construction. Modes 0 and 1 render
 * selectable tag chips from IdTagEntity items in item_check_res, coloured and outlined by
 * selection state; the article constructor fixes mode 2, which renders ArticleModel items as small
 * article views with an image, title, source and click listener.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.widget.TextView;

import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util2.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.news.ArticlePage;
import com.ixbezo.washsystem.view.ArticleClickListener;
import com.ixbezo.washsystem.view.SmallArticleView;

import java.util.ArrayList;

public final class MultiModeTagAdapter extends BaseQuickAdapter {
    /**
     * 0 and 1 draw tags; any other value takes the article branch in convert.
     */
    public final int mode;
    public final BaseLoadingEnjectActivity activity;

    public MultiModeTagAdapter(BaseLoadingEnjectActivity activity, ArrayList data, int mode) {
        super(R.layout.item_check_res, data);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 2 needs the ArticlePage host, since the article branch casts activity to it.
     */
    public MultiModeTagAdapter(ArticlePage activity, ArrayList data) {
        super(R.layout.smallarticle, data);
        mode = 2;
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        switch (mode) {
            case 0:
                convertTags(helper, (IdTagEntity) item);
                break;
            case 1:
                convertTags(helper, (IdTagEntity) item);
                break;
            default:
                ArticleModel model = (ArticleModel) item;
                SmallArticleView sav = helper.getView(R.id.origin);
                ((ArticlePage) activity).imageLoader.getClass();
                AppUtils.loadImage(sav.getContext(), Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + model.pName, sav.imageView);
                sav.titleView.setText(model.title);
                sav.subtitleView.setText(model.origin);
                sav.setOnClickListener(new ArticleClickListener(sav, model));
                break;
        }
    }

    private void convertTags(BaseViewHolder helper, IdTagEntity item) {
        TextView tvText = (TextView) helper.getView(R.id.textCheckBox);
        tvText.setText(item.getString());
        tvText.setTextSize(17);
        // The cast checks the host type: mode 0 needs a ReworkSetAddNewPage and mode 1 a
        // ReworkSetFragment, otherwise a ClassCastException is thrown.
        BaseLoadingEnjectActivity context = mode == 0 ? (ReworkSetAddNewPage) activity : (ReworkSetFragment) activity;
        tvText.setTextColor(context.getResources().getColor(item.isSelected() ? R.color.dart_brown :
                R.color.line_gray));

        // Selected tags use colorPrimary for both colour arguments, unselected ones
        // text_border_color and dart_brown.
        ViewHelper.setStrokedBackground(tvText, item.isSelected() ? R.color.colorPrimary : R.color.text_border_color,
                ColorResolver.resolve(item.isSelected() ? R.color.colorPrimary : R.color.dart_brown), 1, 50);
    }
}
