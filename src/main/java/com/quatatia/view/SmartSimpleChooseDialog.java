package com.quatatia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.ItemClickable;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.listener.StringSelectable;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;

/**
 * Shows a chooser of selectable items in a dialog. The constructor builds a SmartChooseView, wires
 * its adapter, layout and buttons to the Config callbacks, and installs it as the custom view;
 * show then sizes and places the window. Cancel calls config.onReset and confirm calls
 * config.onSure, each followed by dismiss, and every dismissal reports to config.onDismiss. Item
 * taps go to config.onItemClick unless the item declares itself unclickable.
 */
public class SmartSimpleChooseDialog<T extends StringSelectable> extends HeadUpDialog {
    public Context context;
    public SmartChooseView chooseView;

    public Config<T> config;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    public SmartSimpleChooseDialog(Context context, Config config, BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        this.config = config;
        this.adapter = adapter;
        chooseView = new SmartChooseView(context, null);

        // With a null config the view is built but left unconfigured and never passed to
        // customView.
        if (config == null) {
            return;
        }

        chooseView.searchLayout.setVisibility(View.GONE);
        // As ChooseController sets the view up; SmartChooseView has no separator lines, so the
        // line flags have nothing to show or hide.
        chooseView.titleBar.setVisibility(config.isShowTitleBar() ? View.VISIBLE : View.GONE);
        chooseView.setTitle(config.getTitle());
        chooseView.countText.setVisibility(View.GONE);
        chooseView.listView.setAdapter(adapter);

        if (!config.isShowCancelButton()) {
            chooseView.cancelButton.setVisibility(View.GONE);
        }

        chooseView.setChooseListener(new SmartChooseView.ChooseListener() {
            @Override
            public void onCancel() {
                config.onReset(adapter, chooseView);
                dismiss();

            }

            @Override
            public void onConfirm() {
                config.onSure(adapter, chooseView);
                dismiss();
            }
        });

        if (layoutManager == null) {
            // Defaults to a three-column grid.
            layoutManager = new GridLayoutManager(context, 3);
        }
        chooseView.listView.setLayoutManager(layoutManager);

        chooseView.listView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                T t = (T)adapter.getItem(position);
                // Items that implement ItemClickable can opt out of taps; all other items reach
                // onItemClick.
                if(t instanceof ItemClickable && !((ItemClickable) t).isItemClickable())
                {
                    return;
                }
                config.onItemClick(position, t, adapter, chooseView);
            }
        });

        customView(chooseView);
    }

    @Override
    public HeadUpDialog customView(View view) {
        return super.customView(view);
    }

    @Override
    public HeadUpDialog showWay(ShowWay showWay) {
        return super.showWay(showWay);
    }

    @Override
    public SmartSimpleChooseDialog<T> show(Context context) {
        this.context = context;
        // Nothing is shown unless a ShowWay has been set.
        if (showWay == null) return this;

        int screenHeight = DeviceUtil.getScreenHeight();
        int screenWidth = DeviceUtil.getScreenWidth();

        // With no bound view, h and location stay 0, so yh is 0.
        int h = 0;
        int[] location = {0, 0};

        if(showWay.bindView != null)
        {
            showWay.bindView.getLocationOnScreen(location);
            h = showWay.bindView.getHeight();
        }
        int y = location[1];
        int yh = y + h;

        // space left between the bottom of the bound view and the bottom of the screen
        int space_with_top = screenHeight - yh;

        // The dialog is built once and reused, so the content size is fixed by the first show.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.TransparentFullScreen);
            if (showWay.bindView == null) {
                dialog.setContentView(customView, new ViewGroup.LayoutParams(showWay.width, showWay.height));
            } else {
                // Takes the space below the view unless a fixed height fits within it;
                // WRAP_CONTENT is negative, so it needs its own check. Example: a 2000 screen with
                // the view bottom at 800 leaves 1200; a height of 500 gives 500, while 1500 or
                // WRAP_CONTENT gives 1200.
                int space = showWay.height == ViewGroup.LayoutParams.WRAP_CONTENT || space_with_top <= showWay.height ? space_with_top : showWay.height;
                dialog.setContentView(customView, new ViewGroup.LayoutParams(showWay.width, space));
            }
        }

        Window dialogWindow = dialog.getWindow();
        // The keyboard stays hidden either way; windows that are not full screen also pan to keep
        // the focused field visible.
        dialogWindow.setSoftInputMode(showWay.isFullScreen ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 解决底部出现空隙问题
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.gravity = showWay.isFullScreen ? Gravity.BOTTOM : showWay.gravity;
        lp.dimAmount = 0.5f;

        // This assignment replaces all existing window flags with dim-behind alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(lp);

        // Set on every show, replacing any earlier listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (config != null) config.onDismiss(adapter, chooseView);
            }
        });

        if (showWay.bindView != null) {
            lp.x = 0;
            // Places the dialog's top edge at the bound view's bottom, measured from the screen
            // top through LEFT|TOP gravity.
            lp.y = yh;
            lp.width = showWay.width;
            lp.height = showWay.height == ViewGroup.LayoutParams.WRAP_CONTENT || space_with_top <= showWay.height ? space_with_top : showWay.height;

            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
            dialogWindow.setWindowAnimations(R.style.anim_bottom_up_down_bottom);

            Logger.w("bindView", new Object[]{y, screenHeight, screenWidth});
            Logger.w("bindView", new Object[]{lp.x, lp.y, lp.width, lp.height});
        } else {
            dialogWindow.setWindowAnimations(showWay.animRes);
            lp.width = showWay.width;
            lp.height = showWay.height;
        }

        // lp is the window's own attributes object, so the x, y, width and height set after
        // setAttributes are pushed to the window here.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(showWay.outCancel);
        dialog.show();
        return this;
    }
}
