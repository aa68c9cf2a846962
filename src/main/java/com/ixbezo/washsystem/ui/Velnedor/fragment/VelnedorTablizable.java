package com.ixbezo.washsystem.ui.Velnedor.fragment;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.entity.listener.Tablizable;

public final class VelnedorTablizable implements Tablizable {
    public final VelnedorOperatorFragment$6$ResultHandler holder;

    public VelnedorTablizable(VelnedorOperatorFragment$6$ResultHandler holder) {
        this.holder = holder;
    }

    @Override
    public final String getColumn1() {
        StringBuilder builder = new StringBuilder();
        VelnedorOperatorFragment$6$ResultHandler holder = this.holder;
        StringBuilder text = builder.append(holder.this$0.fragment.selectedName).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(holder.this$0.fragment.tvStartDate.getText().toString()).append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(holder.this$0.fragment.tvEndDate.getText().toString());
        return androidx.appcompat.graphics.drawable.a_2.g(new byte[]{83}, text);
    }

    @Override
    public final String getColumn2() {
        return "";
    }

    @Override
    public final String getColumn3() {
        return "";
    }

    @Override
    public final String getColumn4() {
        return "";
    }

    @Override
    public final int getItemType() {
        return 0;
    }
}
