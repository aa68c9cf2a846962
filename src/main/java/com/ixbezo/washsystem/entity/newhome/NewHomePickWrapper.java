/*
 * Acts as one tab-selector list item for the daily output, delivery and pick sections, and manages
 * the extra table rows it inserts into a caller's item list. setSelectedIndex and setShowAmt
 * remove the rows inserted last time from the given list, rebuild rows for the current tab and
 * append them at the end. Index 0 shows prolist, 1 delivery, 2 pick. The same list must be passed
 * on each call so the old rows can be found and removed.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.alibaba.dubbo.registry.common.util.Element;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewHomePickWrapper implements MultiItemEntity {
    public NewHomePick pick;
    public NewHomePick delivery;
    public int itemType;
    private int selectedIndex;
    private boolean showAmt = false;
    public ArrayList<NewHomeProListItem> prolist;
    /**
     * Holds exactly the rows currently inserted into the caller's list; removal matches these same
     * objects.
     */
    private final ArrayList<MultiItemEntity> vertualList = new ArrayList<>();
    private NewHomePickWrapper(NewHomePick pick, NewHomePick delivery, int itemType, ArrayList<NewHomeProListItem> prolist) {
        this.pick = pick;
        this.delivery = delivery;
        this.itemType = itemType;
        this.prolist = prolist;
        this.selectedIndex = 0;
    }

    public static NewHomePickWrapper maker(NewHomePick pick, NewHomePick delivery, int type, ArrayList<NewHomeProListItem> prolist) {
        return new NewHomePickWrapper(pick, delivery, type, prolist);
    }

    /**
     * Builds a header row with one cell per date (the date plus that day's total), then max
     * further rows, where max is the length of the longest per-date item list. Shorter columns get
     * blank cells, so every row has list.size() cells. For example, dates with 3 and 1 items give
     * a header plus 3 rows, with the second column blank in rows 2 and 3.
     */
    private ArrayList<GroupTable> outToCells(ArrayList<NewHomePickBasic> list, boolean showAmt) {
        ArrayList<GroupTable> result = new ArrayList<>();
        GroupTable outTable = GroupTable.tableTapable(AppColors.getColor(R.color.se_bai));
        outTable.marginLeft = 5;
        outTable.marginRight = 5;
        int max = 0;

        ArrayList<TapableText> total = new ArrayList<>();
        for (int i = 0; i < list.size(); i ++) {
            NewHomePickBasic nha = list.get(i);
            String time = nha.date;
            TapableText outItem;
            max = Math.max(nha.list.size(), max);

            Logger.w("checkOption", "setCell: showAmt==" + showAmt);
            // Shows either the amount or the quantity total, depending on showAmt.
            String txt = time + "\n" + (showAmt ? nha.getAmtString() : nha.getQtyString());
            int se_ThemeColor = AppColors.se_hei;
            int bgCol = AppColors.se_bai;
            boolean bold = true;
            outItem = TapableText.unitWithSource(nha, 20, bold).nonCorner(se_ThemeColor, bgCol);
            outItem.text = DataUtil.buildSpannableString(Collections.singletonList(Element.create(txt, 16, se_ThemeColor, bgCol, bold)));
            outItem.weight = 1;
            total.add(outItem);
        }
        outTable.addTexts(total);
        result.add(outTable);
        for (int i = 0; i < max; i ++) {
            GroupTable outGroup = GroupTable.tableTapable(AppColors.getColor(R.color.se_bai));
            outGroup.marginLeft = 5;
            outGroup.marginRight = 5;

            ArrayList<TapableText> tableTotal = new ArrayList<>();
            for (int j = 0;j < list.size(); j ++) {
                NewHomePickBasic nha = list.get(j);
                ArrayList<NewHomePickBasicItem> nhaList = nha.list;
                TapableText outItem = null;
                // Stays empty when this date has fewer than i + 1 items, giving a blank cell.
                String showInfo = "";
                if (i < nhaList.size()) {
                    NewHomePickBasicItem nhab = nhaList.get(i);
                    showInfo = nhab.name + "\n" + (showAmt ? nhab.getAmtString() : nhab.getQtyString());
                }
                boolean bold = false;
                {

                    int se_ThemeColor = AppColors.se_hei;
                    int bgCol = AppColors.se_bai;
                    // Every cell in the column uses the date entry nha as its source, not the
                    // individual item.
                    outItem = TapableText.unitWithSource(nha, 20, bold).nonCorner(se_ThemeColor, bgCol);
                    outItem.text = DataUtil.buildSpannableString(Collections.singletonList(Element.create(showInfo, 16, se_ThemeColor, bgCol, bold)));
                }
                outItem.weight = 1;
                tableTotal.add(outItem);
            }
            outGroup.addTexts(tableTotal);
            result.add(outGroup);
        }
        return result;
    }

    private ArrayList<GroupTable> prolistToCells(ArrayList<NewHomeProListItem> prolist) {
        ArrayList<GroupTable> result = new ArrayList<>();
        // The header row always comes first, followed by one row per prolist entry in order.
        result.add(NewHomeProListItem.toHeaderGroupTable());
        for (int i = 0; i < prolist.size(); i ++) {
            result.add(prolist.get(i).toGroupTable());
        }
        return result;
    }

    private void removeOldItemsFromVertualList(List<MultiItemEntity> origin) {
        // Nothing has been inserted yet, so there is nothing to remove.
        if (!DataUtil.isArrayEmpty(vertualList)) {
            origin.removeAll(vertualList);
        }
    }

    public void fillVertualListByIndex(int selectedIndex, List<MultiItemEntity> origin) {
        vertualList.clear();
        ArrayList<GroupTable> cells = null;
        if (selectedIndex == 0) {
            // With a null prolist, tab 0 inserts no rows.
            if (prolist != null) {
                cells = prolistToCells(prolist);
            }
        } else if (selectedIndex == 1) {
            boolean showAmt = this.showAmt;
            // Chooses delivery's amount list or quantity list to match the current switch.
            cells = outToCells(showAmt ? delivery.amount : delivery.quantity, showAmt);
        } else if (selectedIndex == 2) {
            boolean showAmt = this.showAmt;
            cells = outToCells(showAmt ? pick.amount : pick.quantity, showAmt);
        }
        // For any other index, or when no cells were built, vertualList stays empty and nothing is
        // inserted.
        if (DataUtil.isArrayEmpty(cells)) return;
        vertualList.addAll(cells);
        // Rows go to the end of origin, not to the wrapper's position.
        origin.addAll(vertualList);
    }

    public boolean prolistSelected() {
        return selectedIndex == 0;
    }

    public boolean deliverySelected() {
        return selectedIndex == 1;
    }

    public boolean pickSelected() {
        return selectedIndex == 2;
    }

    /**
     * Old rows must be removed before refilling, because the fill clears vertualList and would
     * lose track of them.
     */
    public void setSelectedIndex(int selectedIndex, List<MultiItemEntity> origin) {
        this.selectedIndex = selectedIndex;
        removeOldItemsFromVertualList(origin);
        fillVertualListByIndex(this.selectedIndex, origin);
    }

    /**
     * Rebuilds the current tab with the new setting, which only changes the output for tabs 1 and
     * 2.
     */
    public void setShowAmt(boolean showAmt, List<MultiItemEntity> origin) {
        this.showAmt = showAmt;
        removeOldItemsFromVertualList(origin);
        fillVertualListByIndex(this.selectedIndex, origin);
    }

    public boolean getShowAmtState() {
        return this.showAmt;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
