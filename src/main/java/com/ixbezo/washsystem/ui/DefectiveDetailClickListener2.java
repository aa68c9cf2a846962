/*
 * Shows a full-screen detail dialog for a tapped defective record on DefectivePage. It fills the
 * inflated layout's text views from the Defective item. It also builds an image list from the
 * item's Pics field and shows it in a NineGridView, where tapping an image opens a photo preview
 * from the page's fragment. The close button and the title bar's back icon both dismiss the
 * dialog. Each tap builds a new DialogBuilder and view tree, and nothing is kept between taps.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.Defective;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import app.error.ViewHelper;
import app.util2.StringUtils;
import app.dialog.ActionHandler;
import app.gallery.PhotoPicker;
import header.HeaderInflater;
import app.util3.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public final class DefectiveDetailClickListener2 extends OnItemClickListener {
    public final DefectivePage page;

    public DefectiveDetailClickListener2(DefectivePage page) {
        this.page = page;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the final index of page.defectiveList returns without a dialog; for a list of 5
        // that is position 4.
        if (position == page.defectiveList.size() - 1) {
            return;
        }

        Defective item = (Defective) adapter.getData().get(position);

        DialogBuilder dialog = new DialogBuilder();

        // The layout is inflated with a null parent, so the root layout params from the XML are
        // not applied.
        View contentView = LayoutInflater.from(page.getcontext()).inflate(R.layout.dialog_defective_modify_show, null);
        LinearLayout mainLayout = (LinearLayout) contentView.findViewById(R.id.dialog_defective_modify_show_main);
        CellTitleBar titlebar = (CellTitleBar) contentView.findViewById(R.id.dialog_defective_modify_show_titlebar);
        TextView tvTotalType = (TextView) contentView.findViewById(R.id.dialog_defective_modify_show_totaltype);
        TextView tvTotalPair = (TextView) contentView.findViewById(R.id.dialog_defective_modify_show_totalpair);
        TextView tvEmployee = (TextView) contentView.findViewById(R.id.dialog_defective_modify_show_operator);
        TextView tvClient = (TextView) contentView.findViewById(R.id.dialog_defective_modify_show_client);
        TextView tvStyleNumber = (TextView) contentView.findViewById(R.id.dialog_defective_modify_show_style);
        TextView tvQuantity = (TextView) contentView.findViewById(R.id.dialog_defective_modify_show_quantity);
        TextView tvDate = (TextView) contentView.findViewById(R.id.dialog_defective_modify_show_date);
        TextView tvNoPicture = (TextView) contentView.findViewById(2131363535);
        NineGridView nineGridView = (NineGridView) contentView.findViewById(R.id.dialog_defective_modify_show_picture);
        Button btnClose = (Button) contentView.findViewById(R.id.dialog_defective_modify_show_confirm);

        // The total-pair field shows the record's problems count.
        tvTotalPair.setText(String.valueOf(item.problems));
        tvDate.setVisibility(View.GONE);
        // Employee text is built only for a non-blank name: the name with a fixed substring
        // removed, then a separator, then the occurrence date. A blank name leaves the field
        // empty.
        String employee = StringUtils.nonBlankOrEmpty(item.EmployeeName);
        String employeeText = "";
        if (!TextUtils.isEmpty(employee)) {
            employeeText = employee.replace(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "") + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})
                    + StringUtils.nonBlankOrEmpty(item.occurrenceDate);
        }
        tvEmployee.setText(employeeText);
        // ViewHelper writes the client name plus a separator, together with the client number,
        // into tvClient.
        ViewHelper.flushToTextView(new StringBuilder().append(item.clientName).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})), item.clientNo,
                tvClient);
        tvStyleNumber.setText(item.StyleName);
        tvQuantity.setText(String.valueOf(item.Quantity));
        // The four detail fields share one look: 16sp text, visible, and a default background from
        // DrawableUtils.
        tvEmployee.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvClient.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvStyleNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvQuantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvEmployee.setVisibility(View.VISIBLE);
        tvClient.setVisibility(View.VISIBLE);
        tvStyleNumber.setVisibility(View.VISIBLE);
        tvQuantity.setVisibility(View.VISIBLE);
        tvEmployee.setBackground(DrawableUtils.createDefaultDrawable());
        tvClient.setBackground(DrawableUtils.createDefaultDrawable());
        tvStyleNumber.setBackground(DrawableUtils.createDefaultDrawable());
        tvQuantity.setBackground(DrawableUtils.createDefaultDrawable());

        btnClose.setOnClickListener(new DialogDismissListener(dialog));

        // The list is declared final so the anonymous adapter below can read it when an image is
        // opened.
        final ArrayList<ImageInfo> images = new ArrayList<>();
        if (!TextUtils.isEmpty(item.Pics)) {
            // Each piece of Pics becomes one image. Its URL is the legacy base URL joined with the
            // piece through ActionHandler.buildString; the big image and the thumbnail share that
            // URL, and the raw piece becomes the uuid. A Pics value that splits into three pieces
            // gives three images.
            String[] parts = item.Pics.split(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                StringBuilder urlBuilder = new StringBuilder().append(Constans.getLegacyBaseUrl());
                String url = ActionHandler.buildString(new byte[]{}, urlBuilder, part);
                ImageInfo info = new ImageInfo();
                info.bigImageUrl = url;
                info.thumbnailUrl = url;
                info.uuid = part;
                images.add(info);
            }
        } else {
            // With no Pics, the no-picture view is shown and the grid gets an empty list.
            tvNoPicture.setVisibility(View.VISIBLE);
        }
        final DefectiveDetailClickListener2 OUTER = this;
        ImageActionBase adapter1 = new ImageActionBase(images) {

            @Override
            public void openImage(int position, Context context) {
                // Preview URLs are gathered in list order, so position points to the same image
                // the user tapped.
                ArrayList<String> urls = new ArrayList<>();

                for (int i = 0; i < images.size(); i++) {
                    ImageInfo info1 = images.get(i);
                    urls.add(info1.bigImageUrl);
                }

                PhotoPicker.Builder builder = HeaderInflater.buildPreview(urls, position, false);
                // The preview starts from the page fragment with request code 36656, so any result
                // comes back to that fragment.
                builder.startFromFragment(OUTER.page.hostActivity, OUTER.page, 36656);
            }
        };
        nineGridView.setMode(3);
        nineGridView.setAdapter(adapter1);
        nineGridView.setMaxSize(3);
        nineGridView.setAdapter(adapter1);

        titlebar.setSubtitle(page.getString(R.string.common_totalcount));
        tvTotalType.setText(page.getString(R.string.common_brand) + app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(R.string.common_page_defectivepiece));
        // The back icon closes the dialog just as the close button does.
        titlebar.backIcon.setOnClickListener(new DialogCloseListener(dialog));

        List<DefectiveInputByDanEntity> infos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            infos.add(new DefectiveInputByDanEntity());
        }

        dialog.contentView = contentView;
        // These are new params rather than the popup preset: the dialog is centered and made full
        // screen.
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.animation_dailog_center2;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        dialog.params = (params);
        dialog.showInContext(page.getcontext());
    }
}
