package com.ixbezo.washsystem.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.entity.WorkFlowEntity;

import java.util.ArrayList;

public final class WorkFlowItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final CashListPage page;

        public WorkFlowItemClickListener(CashListPage page) {
            this.page = page;
        }

        @Override
        public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ArrayList<String> photos = new ArrayList<>();
            for (int i = 0; i < page.workFlowLoader.items.size(); i++) {
                photos.add(((WorkFlowEntity) page.workFlowLoader.items.get(i)).fullUrl(false));
            }
            int requestCode = c6.n_2.a;
            c6.n_2.a_2 builder = new c6.n_2.a_2();
            builder.c(photos);
            builder.b(position);
            builder.d(false);
            builder.a();
            builder.e(page);
        }
    }
