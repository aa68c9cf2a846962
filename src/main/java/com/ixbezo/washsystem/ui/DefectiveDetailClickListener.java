/*
 * Opens a full-screen detail dialog for a tapped defect in DefectiveSearchPage's list. It inflates
 * a layout and fills its text fields from the Defective: problems, employee with date, client,
 * style and quantity. It turns the Pics string into ImageInfo entries shown in a NineGridView, and
 * wires a button and the title bar's back icon to close the dialog. Tapping an image starts a
 * preview from the page fragment, passing every big-image URL and the tapped index.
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
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.Defective;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.gallery.PhotoPicker;
import header.HeaderInflater;
import app.error.ViewHelper;
import app.util2.StringUtils;
import app.util3.DrawableUtils;

import java.util.ArrayList;

public final class DefectiveDetailClickListener extends OnItemClickListener {
    public final DefectiveSearchPage page;

    public DefectiveDetailClickListener(DefectiveSearchPage defectiveSearchPage) {
        this.page = defectiveSearchPage;
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        final DefectiveSearchPage defectiveSearchPage = this.page;
        // When position equals defectives.size() - 1, nothing opens; with five entries, a tap at
        // index 4 is ignored. The check uses the page's list, while the item below is read from
        // the adapter's data.
        if (position == defectiveSearchPage.defectives.size() - 1) return;
        final Defective defective = (Defective) baseQuickAdapter.getData().get(position);
        final DialogBuilder dialogBuilder = new DialogBuilder();
        // Inflated with a null parent, so no container applies the root's layout attributes; the
        // dialog params set below decide its size.
        View rootView = LayoutInflater.from(defectiveSearchPage.getcontext()).inflate(2131559010, null);
        final LinearLayout linearLayout = (LinearLayout) rootView.findViewById(2131362783);
        CellTitleBar cellTitleBar = (CellTitleBar) rootView.findViewById(2131362208);
        TextView titleText = (TextView) rootView.findViewById(2131363496);
        TextView problemsText = (TextView) rootView.findViewById(2131363557);
        TextView employeeDateText = (TextView) rootView.findViewById(2131363394);
        TextView clientText = (TextView) rootView.findViewById(2131363397);
        TextView styleText = (TextView) rootView.findViewById(2131363401);
        TextView quantityText = (TextView) rootView.findViewById(2131363402);
        TextView extraText = (TextView) rootView.findViewById(2131363403);
        TextView emptyPicsText = (TextView) rootView.findViewById(2131363535);
        NineGridView nineGridView = (NineGridView) rootView.findViewById(2131362966);
        Button button = (Button) rootView.findViewById(2131362040);
        // String.valueOf renders a null problems value as "null" instead of throwing.
        problemsText.setText(String.valueOf(defective.problems));
        extraText.setVisibility(View.GONE);
        String employeeName = StringUtils.nonBlankOrEmpty(defective.EmployeeName);
        // An empty employee name leaves this field blank even when a date exists; otherwise the
        // cleaned name is followed by a separator and the date.
        employeeDateText.setText(TextUtils.isEmpty(employeeName) ? "" : employeeName.replace(CipherUtil.decodeXorUtf8(new byte[]{}), "") + CipherUtil.decodeXorUtf8(new byte[]{}) + StringUtils.nonBlankOrEmpty(defective.occurrenceDate));
        ViewHelper.flushToTextView(new StringBuilder().append(defective.clientName).append(CipherUtil.decodeXorUtf8(new byte[]{})), defective.clientNo, clientText);
        styleText.setText(defective.StyleName);
        quantityText.setText(String.valueOf(defective.Quantity));
        // The four info fields get the same size, visibility and background; change them together
        // so they stay consistent.
        employeeDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        clientText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        styleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        quantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        employeeDateText.setVisibility(View.VISIBLE);
        clientText.setVisibility(View.VISIBLE);
        styleText.setVisibility(View.VISIBLE);
        quantityText.setVisibility(View.VISIBLE);
        employeeDateText.setBackground(DrawableUtils.createDefaultDrawable());
        clientText.setBackground(DrawableUtils.createDefaultDrawable());
        styleText.setBackground(DrawableUtils.createDefaultDrawable());
        quantityText.setBackground(DrawableUtils.createDefaultDrawable());
        button.setOnClickListener(new DismissClickListener(dialogBuilder));
        ArrayList imageInfos = new ArrayList();
        // Each name in Pics becomes one image whose big and thumbnail URLs are the same, legacy
        // base URL plus name, and whose uuid is the name; a Pics value holding two names yields
        // two images.
        if (!TextUtils.isEmpty(defective.Pics)) {
            for (String picName : defective.Pics.split(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                StringBuilder urlBuilder = new StringBuilder();
                String url = ActionHandler.appendDecoded(
                    new byte[]{},
                    urlBuilder.append(Constans.getLegacyBaseUrl()),
                    picName);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = url;
                imageInfo.thumbnailUrl = url;
                imageInfo.uuid = picName;
                imageInfos.add(imageInfo);
            }
        } else {
            // With no Pics, the empty-state text is shown and the grid gets an empty list.
            emptyPicsText.setVisibility(View.VISIBLE);
        }
        // A final local lets the anonymous adapter below capture the list.
        final ArrayList images = imageInfos;
        ImageActionBase imageActionBase = new ImageActionBase(images) {
            @Override
            public final void openImage(int index, Context context) {
                // URLs are collected in the same order as images, so the tapped index points at
                // the same picture in the preview.
                ArrayList urls = new ArrayList();
                for (int i = 0; i < images.size(); i++) urls.add(images.get(i).bigImageUrl);
                int none = PhotoPicker.REQUEST_CODE;
                final PhotoPicker.Builder builder = HeaderInflater.buildPreview(urls, index, false);
                BaseActivityFragment fragment = DefectiveDetailClickListener.this.page;
                builder.startFromFragment(fragment.hostActivity, fragment, 36656);
            }
        };
        nineGridView.setMode(3);
        nineGridView.setAdapter(imageActionBase);
        nineGridView.setMaxSize(3);
        nineGridView.setAdapter(imageActionBase);
        cellTitleBar.setSubtitle(defectiveSearchPage.getString(2131952187));
        titleText.setText(defectiveSearchPage.getString(2131952173) + CipherUtil.decodeXorUtf8(new byte[]{}) + defectiveSearchPage.getString(2131952398));
        // The back icon closes the same dialog as the button above.
        cellTitleBar.backIcon.setOnClickListener(new CloseClickListener(dialogBuilder));
        ArrayList entities = new ArrayList();
        for (int i = 0; i < 4; i++) entities.add(new DefectiveInputByDanEntity());
        dialogBuilder.contentView = rootView;
        // Animation, centring and full-screen size are set before the params are assigned and the
        // dialog is shown.
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
        dialogParams.windowAnimations = 2132018660;
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.makeFullScreen();
        dialogBuilder.params = dialogParams;
        dialogBuilder.showInContext(defectiveSearchPage.getcontext());
    }
}
