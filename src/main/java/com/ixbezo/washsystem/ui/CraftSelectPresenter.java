/*
 * Feeds a ChooseDialog for picking a process on a SuperSubmitPage: the title, a CraftSelectAdapter
 * over the page's cachedList, and a three-column grid. Picking an item does not use the clicked
 * item itself. It reads the page's submitPopup selection and copies the first selected craft's
 * employees into the page's tempList, then refreshes listPopup. The page is the only shared state,
 * and this presenter writes into its tempList and drives its listPopup.
 */
package com.ixbezo.washsystem.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import selection.SelectableItem2;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;

import java.util.ArrayList;

public final class CraftSelectPresenter extends ChooseDialog.ChooseProvider<CraftList2>{
        public final SuperSubmitPage page;

        public CraftSelectPresenter(SuperSubmitPage page){
            super();
            this.page = page;
        }
        @Override
        public final String getTitle() {
            return page.getString(R.string.msg_select_process);
        }

        @Override
        public final BaseSearchableRawObjectListAdapterExt<CraftList2> createAdapter() {
            return new CraftSelectAdapter(page.cachedList);
        }

        @Override
        public final RecyclerView.LayoutManager createLayoutManager(){
            return new GridLayoutManager(page, 3);
        }

        @Override
        public final void onConfirm(){

        }

        @Override
        public final void applySelection(ArrayList beansRaw) {
        ArrayList<CraftList2> beans = beansRaw;
        }

        @Override
        public final void onItemSelected(SelectableItem2 item){
            CraftList2 bean = (CraftList2)item;
            //下面处理工序相关的内容

            ArrayList<? extends SelectableItem2> crafts = page.submitPopup.selectedItems;
            // When nothing is selected, the employee list is emptied and refreshed, but the popup
            // is not shown.
            if(StringUtils.isListEmpty(crafts)){
                page.tempList.clear();
                page.listPopup.refresh();
            } else {
                // Only the first selected craft supplies employees, and any further selections are
                // ignored. The cast requires selectedItems to hold CraftList2 entries.
                CraftList2 bean2 = (CraftList2)crafts.get(0);
                // The list is cleared before addAll so that employees from a previously chosen
                // craft do not pile up with the new ones.
                page.tempList.clear();
                page.tempList.addAll(bean2.employeelist);

                page.listPopup.refresh();

                // The popup is shown only after refresh, so it opens with the new craft's
                // employees already in place.
                page.listPopup.show(page);
            }
        }
    }
