/*
 * Holds display options and callbacks for a SmartChooseView item chooser. The display options are
 * the title, title bar visibility and three divider-line flags, each set through chained setters
 * that return this. The on* methods forward item clicks, reset/confirm and dismiss events to
 * optional callback objects, and each does nothing when its callback is unset. The cancel button
 * flag is fixed at false.
 */
package com.quatatia.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.util.ContextKeeper;

/**
 * 取消按钮默认隐藏（isShowCancelButton 返回 false）
 */
public class Config<T>{

    public boolean showTitleBar=false;
    /**
     * Read from a string resource when the object is built, so ContextKeeper.getContext() must
     * already return a usable context at construction time.
     */
    public String title = ContextKeeper.getContext().getString(R.string.pleasechooose);
 
    public boolean showTopLine=false;
    public boolean showMiddleLine=false;
    public boolean showButtomLine=false;
    public ItemClickConfig itemClickConfig;
    /**
     * Final with no setter, so isShowCancelButton always returns false.
     */
    public final boolean showCancelButton=false;
    public SumbitConfig sumbitConfig;


    public DialogConfig dialogConfig;
    /**
     * getGetTitle and getTitle return the same field; setGetTitle is the only setter for it.
     */
    public String getGetTitle() {
        return title;
    }



    public Config<T> setDialogConfig(DialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
        return this;
    }

    public Config<T> setGetTitle(String getTitle) {
        this.title = getTitle;
        return this;
    }


 

 
    public boolean isShowTopLine() {
        return showTopLine;
    }

    public Config<T> setShowTopLine(boolean showTopLine) {
        this.showTopLine = showTopLine;
        return this;
    }

    public boolean isShowMiddleLine() {
        return showMiddleLine;
    }

    public Config<T> setShowMiddleLine(boolean showMiddleLine) {
        this.showMiddleLine = showMiddleLine;
        return this;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    /**
     * Returns the raw Config type, so any call chained after this one works without T.
     */
    public Config setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
        return this;
    }

    public boolean isShowButtomLine() {
        return showButtomLine;
    }

    public Config<T> setShowButtomLine(boolean showButtomLine) {
        this.showButtomLine = showButtomLine;
        return this;
    }

    public String getTitle() {
        return title;
    }



    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    public Config<T> setItemClickConfig(ItemClickConfig itemClickConfig) {
        this.itemClickConfig = itemClickConfig;
        return this;
    }

    public Config<T> setSumbitConfig(SumbitConfig sumbitConfig) {
        this.sumbitConfig = sumbitConfig;
        return this;
    }

    /**
     * The callback field is stored without a type argument, so the compiler does not check the
     * item type against T; a null callback makes this a no-op.
     */
    public void onItemClick( int position, T item, BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView) {
        if(itemClickConfig==null)return;
        itemClickConfig.onItemClick( position,  item, adapter,  smartChooseView);
    }
    /**
     * Reset and confirm share one sumbitConfig object; when it is null, both are no-ops.
     */
    public void onReset(BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView) {
        if(sumbitConfig==null)return;
        sumbitConfig.onReset(adapter, smartChooseView);
    }
    public void onSure(BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView) {
        if(sumbitConfig==null)return;
        sumbitConfig.onSure(adapter, smartChooseView);
    }

    /**
     * Does nothing unless a DialogConfig has been set.
     */
    public void onDismiss(BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView) {
        if(dialogConfig==null)return;
        dialogConfig.onDismiss(adapter, smartChooseView);
    }


    /**
     * Each callback interface declares its own type parameter, independent of Config's T.
     */
    public interface ItemClickConfig<T> {
        /**
         * @param position 第几个
         * @param item 数据
         */
        void onItemClick(int position, T item,BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView);
    }

    public interface DialogConfig<T> {
        void onDismiss(BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView);
    }


    /**
     * One implementation must handle both the reset and the confirm action.
     */
    public interface SumbitConfig<T> {
        void onReset(BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView);
        void onSure(BaseQuickAdapter<T, BaseViewHolder> adapter, SmartChooseView smartChooseView);
    }
}
