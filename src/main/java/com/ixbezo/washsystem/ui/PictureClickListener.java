package com.ixbezo.washsystem.ui;

import android.view.View;

import com.ixbezo.washsystem.entity.PictureEntity;

import java.util.ArrayList;

import app.gallery.PhotoPicker;
import preview.PreviewLauncher;

public final class PictureClickListener implements View.OnClickListener {
    public final ChemicalSearchPage$10$PictureCallback parent;
    public final ArrayList pictures;

    public PictureClickListener(ChemicalSearchPage$10$PictureCallback parent, ArrayList pictures) {
        this.parent = parent;
        this.pictures = pictures;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> urls = new ArrayList();
        int i = 0;
        while (i < pictures.size()) {
            urls.add(((PictureEntity) pictures.get(i)).getUrl());
            ++i;
        }
        int requestCode = PhotoPicker.REQUEST_CODE;
        PreviewLauncher.newBuilder(urls, 0, false).startForResult(parent.this$0.page.getcontext(), 36656);
    }
}
