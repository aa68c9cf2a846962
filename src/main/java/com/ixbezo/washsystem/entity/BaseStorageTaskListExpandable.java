/*
 * Task row in an expandable multi-type list, shown as four table columns and able to build its own
 * child rows. `genHiddenItems` fills `hiddenItems` in display order: an optional remark, a button
 * group, process-step group rows for users who see craft progress, then receive records and send
 * records. Record lists longer than three fold down to their last entry plus an expand or collapse
 * action. `autoLoadList` then adds those rows as sub-items, so it must run after `genHiddenItems`,
 * and flipping the expanded flags only takes effect on the next rebuild.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.core.AppUpdater;

import selection.SelectableItem2;
import listitem.ListItemText;

import app.util3.UserSession;

import androidx.appcompat.graphics.drawable.a_2;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.GxGroup;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseStorageTaskListExpandable extends AbstractExpandableItem<MultiItemEntity>
        implements ListItemText, Serializable, Tablizable, Toggleable, SelectableItem2 {
    public String tNo;
    public String cNo;
    public String sName;
    public String cName;
    public int qty;
    public int send;
    public String aTime;
    public String lastGx;
    public int bal;
    public int fFlag;
    public String sFlag;
    public String oFlag;
    public int pFlag;
    /**
     * View toggle flipped by `toggleState()`. It is separate from the selection flag `_isSlect`.
     */
    private boolean isShow = false;
    public boolean _isSlect = false;
    @Deprecated
    public int parentIndexInRealList;
    @Deprecated
    public int parentIndex;
    @Deprecated
    public int subIndex;

    /**
     * Raw process steps. `preToggleData` chains them, and `appendGxRows` groups them into
     * `gxGroups`.
     */
    public ArrayList<NewGxBean> gx;
    /**
     * Built from `gx` only while null, so rebuilds reuse the same groups and keep each group's
     * `expanded` state. Assigning a new `gx` alone does not regroup.
     */
    public ArrayList<GxGroup> gxGroups;

    @SerializedName("slist")
    public ArrayList<ReceiveItem> sendRecords;    //送版记录list
    @SerializedName("rlist")
    public ArrayList<ReceiveItem> receRecords;    //领版记录list

    /**
     * Read by `appendRecordRows` to choose between the full record list and the folded view. They
     * take effect when `genHiddenItems` runs again.
     */
    public boolean sendRecordsExpanded;
    public boolean recRecordsExpanded;

    @Override
    public int getItemType() {
        return 2;
    }
    /**
     * Rows produced by `genHiddenItems` and handed to `addSubItem` by `autoLoadList`.
     */
    public ArrayList<MultiItemEntity> hiddenItems;

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public String getColumn1() {
        return cNo;
    }

    public String getColumn1ReworkSet() {
        // Joins client number, client name, task number and quantity with decoded separators. The
        // built text is passed to `a_2.g`, and that call's result is returned.
        StringBuilder sb = new StringBuilder()
                .append(cNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(cName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(tNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(qty);
        return a_2.g(new byte[]{}, sb);
    }

    @Override
    public String getColumn2() {
        return sName;
    }

    public String getColumn2ReworkSet() {
        // Joins style name and accept time with a decoded separator before passing the text to
        // `a_2.g`.
        StringBuilder sb = new StringBuilder()
                .append(sName)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(aTime);
        return a_2.g(new byte[]{}, sb);
    }

    @Override
    public String getColumn3() {
        // With nothing sent, only the quantity shows; qty 120 and send 0 give "120". Otherwise qty
        // 120 and send 30 give "120", a separator, then "30".
        if (send == 0) {
            return String.valueOf(qty);
        } else {
            return qty + CipherUtil.decodeXorUtf8(new byte[]{}) + send;
        }
    }

    @Override
    public String getColumn4() {
        // Balance joined to accept time. A null `aTime` is printed as "null".
        return bal+CipherUtil.decodeXorUtf8(new byte[]{}) +aTime;
    }

    @Override
    public String getString() {
        return this.toString();
    }

    @Override
    public String toString() {
        return StringUtils.joinTrimmed(sName, cNo, tNo);
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    public boolean notShowLastGx() {
        // True for null, empty or whitespace-only `lastGx`, so blank text counts as absent.
        return lastGx == null || TextUtils.isEmpty(lastGx.trim());
    }

    @Override
    public void preToggleData() {
        // A null or empty step list is skipped. Otherwise every step is chained in index order
        // before the toggle.
        if (!StringUtils.isListEmpty(gx)) {
            for (int i = 0; i < gx.size(); i++) {
                gx.get(i).chain();
            }
        }
    }

    @Override
    public boolean isSelected() {
        return _isSlect;
    }

    @Override
    public void setSelected(boolean isSlect) {
        _isSlect = isSlect;
    }

    public boolean showGxTextImpl() {
        UserEntity user = UserSession.getCurrentUser();
        // Text is shown only when `lastGx` is non-blank, a user is logged in, and that user's
        // `showCraftProgress()` is true.
        return !notShowLastGx() && user != null && user.showCraftProgress();
    }

    public void autoLoadList() {
        // Reads `hiddenItems` as built by `genHiddenItems`. A null or empty list adds no
        // sub-items.
        if (!StringUtils.isListEmpty(hiddenItems)) {
            for (int i = 0; i < hiddenItems.size(); i++) {
                addSubItem(hiddenItems.get(i));
            }
        }
    }

    /**
     * Record lists with more than 3 entries, so 4 or more, become foldable.
     */
    private static final int RECORD_FOLD_THRESHOLD = 3;

    public void genHiddenItems() {
        // Reuses the existing list when present, so every rebuild starts from empty and keeps the
        // same list instance.
        if (hiddenItems == null) {
            hiddenItems = new ArrayList<>();
        } else {
            hiddenItems.clear();
        }

        // The remark row appears only for a non-blank `sFlag`, and it is given the trimmed text.
        if (sFlag != null && !TextUtils.isEmpty(sFlag.trim())) {
            hiddenItems.add(ReceiveRemarkModel.introModel(sFlag.trim()));
        }

        // The button row keeps a reference to this task as its parent, which lets its handlers
        // reach the task.
        ButtonGroupItem<BaseStorageTaskListExpandable> btn = new ButtonGroupItem<>(this);
        hiddenItems.add(btn);

        UserEntity user = UserSession.getCurrentUser();
        // Step rows require a non-empty `gx` and a current user whose `showCraftProgress()` is
        // true.
        if (!StringUtils.isListEmpty(gx) && user != null && user.showCraftProgress()) {
            appendGxRows();
        }

        // Receive records are added before send records, which sets their order on screen.
        appendRecordRows(receRecords, true);
        appendRecordRows(sendRecords, false);
    }

    private void appendGxRows() {
        if (gxGroups == null) {
            gxGroups = GxGroup.of(gx);
        }
        for (GxGroup group : gxGroups) {
            hiddenItems.addAll(group.rows(this, foldActionText(group)));
        }
    }

    /**
     * Adds nothing, not even a section title, for a null or empty list. Otherwise it marks each
     * record's section, then adds a title, the records, and an action row if the list is foldable.
     * With 5 receive records not expanded, it adds the title, only the last record, and an expand
     * action formatted with 5. With 3 records it adds the title and all 3, with no action.
     */
    private void appendRecordRows(ArrayList<ReceiveItem> records, boolean isRece) {
        if (StringUtils.isListEmpty(records)) {
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            // Marks each record with its section so its row knows which list it belongs to.
            records.get(i).isRece = isRece;
        }
        boolean expanded = isRece ? recRecordsExpanded : sendRecordsExpanded;
        boolean foldable = records.size() > RECORD_FOLD_THRESHOLD;
        String sectionTitle = AppUpdater.getContext().getResources()
                .getString(isRece ? R.string.receReceiveList : R.string.receSendList);
        hiddenItems.add(ReceiveIntroModel.introModel(sectionTitle));
        if (!foldable || expanded) {
            hiddenItems.addAll(records);
        } else {
            // folded: only the last record is shown
            hiddenItems.add((MultiItemEntity) ActionHandler.getFromEnd(1, records));
        }

        if (foldable) {
            // The expand text is formatted with the total record count. The collapse text takes no
            // argument.
            String action = expanded
                    ? AppUpdater.getContext().getString(isRece ? R.string.receReceiveListCollapse : R.string.receSendListCollapse)
                    : String.format(AppUpdater.getContext().getString(isRece ? R.string.receReceiveListExpand : R.string.receSendListExpand), records.size());
            RecordActionItem action2 = RecordActionItem.of(action, isRece, records.size(), expanded);
            // Links the action row back to this task so the fold state can be changed on it.
            action2.host = this;
            hiddenItems.add(action2);
        }
    }

    private String foldActionText(GxGroup group) {
        // Expanded groups get the hide text. Collapsed groups get the show text, formatted with
        // the number of entries in `group.details`.
        if (group.expanded) {
            return AppUpdater.getContext().getString(R.string.boss_gx_fold_hide);
        }
        return AppUpdater.getContext().getString(R.string.boss_gx_fold_show, group.details.size());
    }
}
