/*
 * Presents three DeptManagerWaitFinishData sections and a list of client models as one list entry
 * with four selectable tabs. When the tab changes, it swaps the rows it contributes to a
 * caller-owned adapter list. Tab 0 shows the client models, 1 wait, 2 schedule and 3 finish; fill
 * colours, labels and the selected section follow this mapping. setSelectedIndex removes the rows
 * recorded in vertualList from the given list, then fillVertualListByIndex builds, records and
 * appends the new tab's rows. Pass the same list instance on each call so the recorded rows can be
 * found and removed.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util2.StringUtils;

import com.ixbezo.washsystem.ui.home.phone.view.listener.ContainerStyle;
import com.ixbezo.washsystem.ui.home.phone.view.listener.MultiTextConfig;

import app.util3.ThemeValues;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.craftover.ProfClientModel;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.List;

public class NewManagerHomePickWrapper implements MultiItemEntity {
    public DeptManagerWaitFinishData schedule;
    public DeptManagerWaitFinishData wait;
    public DeptManagerWaitFinishData finish;
    public int itemType;
    public ArrayList<ProfClientModel<NewHomeProListItem>> prolist;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int hGap;
    /**
     * Starts at 0, so the client-model tab is active until setSelectedIndex is called.
     */
    private int selectedIndex;
    /**
     * Rows this entry last appended to the caller's list, kept so they can be removed before
     * another tab's rows are added.
     */
    private final ArrayList<MultiItemEntity> vertualList = new ArrayList<>();


    /**
     * Copies the section's tablizedText rows into a new list; a null or empty tablizedText gives
     * an empty list.
     */
    private ArrayList<GroupTable> outToCells(DeptManagerWaitFinishData list) {
        ArrayList<GroupTable> output = new ArrayList<>();
        if (!StringUtils.isListEmpty(list.tablizedText)) {
            output.addAll(list.tablizedText);
        }
        return output;
    }

    /**
     * removeAll matches by equals, so every entry in the caller's list equal to a recorded row is
     * dropped; nothing happens when no rows are recorded.
     */
    private void removeOldItemsFromVertualList(List<MultiItemEntity> enetities) {
        if (!StringUtils.isListEmpty(vertualList)) {
            enetities.removeAll(vertualList);
        }
    }

    /**
     * Private, so instances come from maker. All three sections must be non-null because autoDesc
     * is called on each here.
     */
    private NewManagerHomePickWrapper(DeptManagerWaitFinishData schedule, DeptManagerWaitFinishData wait, DeptManagerWaitFinishData finish, int itemType, ArrayList<ProfClientModel<NewHomeProListItem>> prolist) {
        this.schedule = schedule;
        this.wait = wait;
        this.finish = finish;
        this.itemType = itemType;
        this.prolist = prolist;
        selectedIndex = 0;
        // Each section gets its description from two encoded strings, a count of 3, its own colour
        // and the large text size; these colours match what getSelectedFillColor returns for tabs
        // 1 to 3.
        wait.autoDesc(CipherUtil.decodeXorUtf8(new byte[]{80, 120, 60, 117, 65, 55, 88, -57, -101, -85, -89, -53, -34, -30, -102, -37, 27, -126, 87, -29 , -78, -18, 77, -18}), CipherUtil.decodeXorUtf8(new byte[]{83, 11, 51, 21, 33, 59, 96, -61, -94, -87}), 3, ThemeValues.getDimenAlt(R.color.blue_xuxianlightblue_yinglian), ThemeValues.largeTextSize);
        schedule.autoDesc(CipherUtil.decodeXorUtf8(new byte[]{69, 69, 92, 69, 107, 61, 30, -30, -98, -85}), CipherUtil.decodeXorUtf8(new byte[]{65, 105, 79, 123, 111, 110, 20, -62}), 3, ThemeValues.getDimenAlt(R.color.yellow_xuxian), ThemeValues.largeTextSize);
        finish.autoDesc(CipherUtil.decodeXorUtf8(new byte[]{64, 114, 69, 112, 83, 40, 75, 33, -36, -26, -71, 41, 119, 103}), CipherUtil.decodeXorUtf8(new byte[]{65, 105, 79, 123, 111, 110, 20, -62}), 3, ThemeValues.getDimenAlt(R.color.green_xian), ThemeValues.largeTextSize);
    }

    public static NewManagerHomePickWrapper maker(DeptManagerWaitFinishData schedule, DeptManagerWaitFinishData wait, DeptManagerWaitFinishData finish, int itemType, ArrayList<ProfClientModel<NewHomeProListItem>> prolist) {
        return new NewManagerHomePickWrapper(schedule, wait, finish, itemType, prolist);
    }

    /**
     * Flattens each client model into a header row followed by one row per item. For example,
     * models with 2 and 0 items give header, item, item, header: 4 rows.
     */
    private ArrayList<GroupTable> prolistToCells(ArrayList<ProfClientModel<NewHomeProListItem>> list) {
        ArrayList<GroupTable> output = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProfClientModel<NewHomeProListItem> profClientModel = list.get(i);
            GroupTable head = profClientModel.toGroupTable();
            output.add(head);
            ArrayList<NewHomeProListItem> items = profClientModel.list;
            if (!StringUtils.isListEmpty(items)) {
                for (NewHomeProListItem newHomeProListItem : items) {
                    GroupTable cell = newHomeProListItem.toGroupTable();
                    output.add(cell);
                }
            }
        }
        return output;
    }

    /**
     * The four margins come from the public fields, and the last argument to ContainerStyle.maker
     * is fixed at 0.
     */
    public ContainerStyle getContainerStyle() {
        return ContainerStyle.maker(marginLeft, marginRight, marginTop, marginBottom, 0);
    }

    /**
     * Uses hGap and the column count from showColumnCount (4), with the flag fixed to false.
     */
    public MultiTextConfig getMultiTextConfig() {
        return MultiTextConfig.maker(hGap, showColumnCount(), false);
    }

    /**
     * Indices outside 0 to 3 return -1 instead of a colour.
     */
    public int getSelectedFillColor(int idx) {
        switch (idx) {
            case 0:
                return ThemeValues.getDimenAlt(R.color.textColor_lightblue);
            case 1:
                return ThemeValues.getDimenAlt(R.color.blue_xuxianlightblue_yinglian);
            case 2:
                return ThemeValues.getDimenAlt(R.color.yellow_xuxian);
            case 3:
                return ThemeValues.getDimenAlt(R.color.green_xian);
            default:
                return -1;
        }
    }

    /**
     * Every tab index from 0 to 3 returns the same ThemeValues.largeTextSize value; other indices
     * return -1.
     */
    public int getSelectedTextColor(int idx) {
        switch (idx) {
            case 0:
            case 1:
            case 2:
            case 3:
                return ThemeValues.largeTextSize;
            default:
                return -1;
        }
    }

    public boolean getSelectedState(int idx) {//idx是0,1,2,3，代表当前的index是不是active
        return idx == selectedIndex;
    }

    /**
     * Labels for the four tabs come from encoded strings; any other index gets the decoding of an
     * empty array.
     */
    public String getShowText(int idx) {
        switch (idx) {
            case 0:
                return CipherUtil.decodeXorUtf8(new byte[]{74, 29, 78, 18});
            case 1:
                return CipherUtil.decodeXorUtf8(new byte[]{-67, 17, -83, 15, -76, 33, -26, 25});
            case 2:
                return CipherUtil.decodeXorUtf8(new byte[]{-101, -8, -84, -32, -103, -31});
            case 3:
                return CipherUtil.decodeXorUtf8(new byte[]{-82, 97, -76, 109, -91, 107, -82, 63});
            default:
                return CipherUtil.decodeXorUtf8(new byte[]{});
        }
    }

    /**
     * Kept at 4 to match the tab indices 0 to 3 handled by the switch methods in this class.
     */
    public int getShowTextCount() {
        return 4;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int showColumnCount() {
        return 4;
    }

    /**
     * Removal must come before filling, because fillVertualListByIndex clears vertualList and the
     * old rows could then no longer be found and removed from the caller's list.
     */
    public void setSelectedIndex(int idx, List<MultiItemEntity> enetities) {
        selectedIndex = idx;
        removeOldItemsFromVertualList(enetities);
        fillVertualListByIndex(selectedIndex, enetities);
    }


    /**
     * Tab 0 has no section and returns null, as does any index above 3.
     */
    public DeptManagerWaitFinishData getSelectedDeptManagerWaitFinishData() {
        switch (selectedIndex) {
            case 1:
                return wait;
            case 2:
                return schedule;
            case 3:
                return finish;
            default:
                return null;
        }
    }

    /**
     * Clears the record without touching the caller's list, so calling this directly instead of
     * through setSelectedIndex leaves earlier rows in place. New rows are appended to the end of
     * the list.
     */
    public void fillVertualListByIndex(int idx, List<MultiItemEntity> list) {
        vertualList.clear();
        ArrayList<GroupTable> vertualItms = null;
        switch (idx) {
            case 0:
                vertualItms = prolistToCells(prolist);
                break;
            case 1:
                vertualItms = outToCells(wait);
                break;
            case 2:
                vertualItms = outToCells(schedule);
                break;
            case 3:
                vertualItms = outToCells(finish);
                break;
            default:
                vertualItms = outToCells(null);
                break;
        }
        // With no rows, the record stays empty and the caller's list is left unchanged.
        if (StringUtils.isListEmpty(vertualItms)) {
            return;
        }
        vertualList.addAll(vertualItms);
        list.addAll(vertualList);

    }
}
