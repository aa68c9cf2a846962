package com.ixbezo.washsystem.ui.fragment.DepStaff;

import app.util2.AppUtils;

import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.view.BrickLinearLayout;

public final class ChooseViewCallback implements View.OnClickListener {
    public final DepStaff owner;

    public ChooseViewCallback(DepStaff depStaff) {
        this.owner = depStaff;
    }

    @Override
    public final void onClick(View view) {
        DepStaff depStaff = this.owner;
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout brickLinearLayout =
                (BrickLinearLayout) LayoutInflater.from(depStaff.getcontext()).inflate(R.layout.bricklayout_attendance, null);
        brickLinearLayout.setPadding(5, 0, 5, 0);
        ImageView imageView = (ImageView) brickLinearLayout.findViewById(R.id.ivPic1);
        ImageView imageView2 = (ImageView) brickLinearLayout.findViewById(R.id.ivBack);
        Button button = (Button) brickLinearLayout.findViewById(R.id.btnCancel);
        ((TextView) brickLinearLayout.findViewById(R.id.title)).setText(R.string.titleAttendance);
        String currentServer = Constans.getCurrentServer();
        AppUtils.loadImage(depStaff.getcontext(), DeviceInfo2.formatPair(currentServer, true), imageView);
        AppUtils.loadImage(depStaff.getcontext(), DeviceInfo2.formatPair(currentServer, false), imageView2);
        button.setOnClickListener(new CloseDialogListener(dialogBuilder));
        dialogBuilder.contentView = brickLinearLayout;
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(-1, -1);
        dialogParams.windowAnimations = R.style.ScaleAnimationFromMiddle;
        dialogParams.gravity = Gravity.CENTER;
        dialogBuilder.params = dialogParams;
        dialogBuilder.showDialog(depStaff.getcontext(), null, false);
    }
}
