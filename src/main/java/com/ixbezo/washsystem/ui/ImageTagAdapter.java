/*
 * One adapter class serves two pages, and the constructor fixes the mode. Mode 0, used by
 * TaskEditSingleInputPage, binds ImageInfo rows as thumbnails loaded with Glide. Mode 1, used by
 * ChemicalInputPage, binds IdTagEntity rows as tags coloured by selection. The page is stored as
 * BaseBTPPage and cast back to its page type inside convert, so each branch's cast relies on the
 * constructor that set the mode.
 */
package com.ixbezo.washsystem.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qr.demo.BaseBTPPage;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.liaodaninput.ChemicalInputPage;

import app.error.ViewHelper;
import app.imaging.ImageTransform;
import app.imageupload.ColorResolver;

import java.util.ArrayList;
import java.util.List;

public final class  ImageTagAdapter extends BaseQuickAdapter
{
    /**
     * 0 for image rows and 1 for tag rows; convert treats any value other than 0 as tag rows.
     */
    public final int mode;

    public final BaseBTPPage page;

    public ImageTagAdapter(TaskEditSingleInputPage taskEditSingleInputPage, List data) {
        super(R.layout.layout_item_image_view, data);
        this.mode = 0;
        this.page = taskEditSingleInputPage;
    }

    public ImageTagAdapter(ChemicalInputPage invitePage, ArrayList idTagList) {
        super(R.layout.item_id_tag, idTagList);
        this.mode = 1;
        this.page = invitePage;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        switch (mode)
        {
            case 0:
                ImageInfo imageInfo = (ImageInfo) item;
                ImageView image = helper.getView(R.id.iv);
                ImageView remove = helper.getView(R.id.iv_remove);
                // The remove icon is hidden, so no image row here offers removal.
                remove.setVisibility(View.GONE);
                // Glide is bound to the page so loads follow its lifecycle; the thumbnail is
                // centre-cropped and shows unfold48_var until it has loaded.
                com.bumptech.glide.Glide.with((TaskEditSingleInputPage) page)
                        .load(imageInfo.thumbnailUrl).diskCacheStrategy(ImageTransform.DEFAULT).centerCrop().placeholder(R.drawable.unfold48_var).into(image);
               return;
            default:
                IdTagEntity idTagEntity = (IdTagEntity) item;
                TextView tv_name = helper.getView(R.id.tv);
                tv_name.setText(idTagEntity.getString());

                tv_name.setTextSize(12.0F);
                // Selected tags use stroke_ffffff text on a primaryColor fill and stroke;
                // unselected tags use text_secondary text on bg_light with a stroke_ffffff stroke.
                tv_name.setTextColor(((ChemicalInputPage)page).getResources().getColor(idTagEntity.isSelected() ? R.color.stroke_ffffff : R.color.text_secondary));
                int colorStroke = idTagEntity.isSelected() ? R.color.primaryColor : R.color.stroke_ffffff;
                int colorBackground = !idTagEntity.isSelected() ? R.color.bg_light : R.color.primaryColor;
                ViewHelper.setStrokedBackground(tv_name, colorBackground, ColorResolver.resolveColor(colorStroke), 1, 50);
                return;
        }
    }
}
