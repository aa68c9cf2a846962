/*
 * A task row at level 2 of an expandable multi-type list; its child rows are built up front and
 * added later. genHiddenItems fills hiddenItems with a remark row, then picture or craft-process
 * rows, then receive and send record sections with fold actions, reading the user session for
 * craft visibility. autoLoadList then adds those rows as sub-items, so genHiddenItems must run
 * first. The per-side expanded flags, the cached gxGroups and the pics-keyed thumbnail cache
 * persist between rebuilds. autoIndex() numbers whichever record list genHiddenItems last stored
 * in record.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.core.AppUpdater;

import app.util3.UserSession;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.boss.GxGroup;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.Toggleable;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;

import com.google.gson.annotations.SerializedName;

import app.crypto.CipherUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReceiveSendTaskListNew extends AbstractExpandableItem<MultiItemEntity> implements Tablizable, Serializable, Toggleable,MultiItemEntity {
    public String tNo;
    public String cNo;
    public String sName;
    public String sFlag;
    public int pFlag;
    public String cFlag;
    public int tq;
    public String rDate;
    public ArrayList<ReceiveItem> record;
    public ArrayList<ReworkRsEntity> rs;
    public String pics;

    public ArrayList<NewGxBean> gx;

    public int parentIndex;
    public int subIndex;

    /**
     * Flipped by toggleState and read through getToggleState; it starts out false.
     */
    private boolean isShow=false;

    /**
     * Any record list longer than this is shown folded. With 4 or more records the list folds,
     * while 3 are always shown in full.
     */
    private static final int RECORD_FOLD_THRESHOLD = 3;

    public int parentIndexInRealList;




    /**
     * Rebuilt in place by each genHiddenItems call and copied into the sub-items by autoLoadList.
     */
    public ArrayList<MultiItemEntity> hiddenItems;


    @Override
    public void toggleState() {
        isShow = !isShow;
    }

    @Override
    public boolean getToggleState() {
        return isShow;
    }

    //点击折叠时的工序细节
    public ArrayList<GxGroup> gxGroups;
    /**
     * Gson fills these from the JSON keys "rece" and "send".
     */
    @SerializedName("rece")
    public ArrayList<ReceiveItem> receRecords;
    @SerializedName("send")
    public ArrayList<ReceiveItem> sendRecords;

    /**
     * Java serialization skips transient fields, and Gson's default settings do too, so the
     * thumbnail cache is rebuilt after either one.
     */
    private transient String thumbPicKey;
    private transient ArrayList<PictureEntity> thumbPicList;

    public boolean recRecordsExpanded;
    public boolean sendRecordsExpanded;

    /**
     * Calls chain() on each bean in gx before the row toggles; it does nothing when gx is null or
     * empty.
     */
    @Override
    public void preToggleData() {
        if (!StringUtils.isListEmpty(gx)) {
            for (int i = 0; i < gx.size(); i++) {
                NewGxBean bean = gx.get(i);
                bean.chain();
            }
        }
    }

    public void genHiddenItems(boolean willShowPicsAndGx) {
        ArrayList<MultiItemEntity> items = hiddenItems;
        // Reuses the existing list by clearing it, so any holder of the old reference sees the new
        // rows.
        if (items == null)
            this.hiddenItems = items = new ArrayList<>();
        else
            items.clear();

        if (sFlag != null && !TextUtils.isEmpty(sFlag.trim()))
            items.add(ReceiveRemarkModel.introModel(sFlag.trim()));

        // A null user means no craft-process rows are added in either branch.
        UserEntity userEntity = UserSession.getCurrentUser();
        if (willShowPicsAndGx) {
            if (!thumbPics().isEmpty()) {
                ReceivePicStripModel m = new ReceivePicStripModel();
                m.parent = this;
                items.add(m);
            }
            if (userEntity != null && userEntity.showCraftProgress() && !StringUtils.isListEmpty(gx)) {
                appendGxRows(items);
            }
        } else {
            // In list mode a process header is added when pFlag is 1 (to show its button) or when
            // gx has entries. showDesc and the group rows follow only when gx is non-empty; with
            // pFlag 1 and no gx you get just the header.
            if (userEntity != null && userEntity.showCraftProgress()) {
                ReceiveIntroModel gxModel = ReceiveIntroModel.introModel(
                        AppUpdater.getContext().getString(2131952396));
                gxModel.parent = this;
                gxModel.showBtn = pFlag == 1;
                if (gxModel.showBtn || !StringUtils.isListEmpty(gx)) {
                    items.add(gxModel);
                }
                if (!StringUtils.isListEmpty(gx)) {
                    gxModel.showDesc = true;
                    appendGxRows(items);
                }
            }
        }

        boolean willShowRecRecord;
        ArrayList<ReceiveItem> recRecords;
        // Picks the primary section. In picture mode receRecords is used unless it is empty, then
        // sendRecords; the side is "receive" only when receRecords had entries. Otherwise
        // sendRecords is preferred, and the side is "receive" only when sendRecords is empty. For
        // example, in picture mode with no rece and 2 send records, the primary becomes the send
        // list, labelled send.
        if (willShowPicsAndGx) {
            recRecords = StringUtils.isListEmpty(receRecords)
                    ? sendRecords : receRecords;
            willShowRecRecord = !StringUtils.isListEmpty(receRecords);
        } else {
            recRecords = StringUtils.isListEmpty(sendRecords) ? receRecords : sendRecords;
            willShowRecRecord = StringUtils.isListEmpty(sendRecords);
        }
        // Exposes the chosen list to autoIndex(); it is null when both sources are null.
        record = recRecords;
        // Writes isRece into each shared ReceiveItem, so the same objects show the side of their
        // last marking.
        markRecordSide(recRecords, willShowRecRecord);
        if (!StringUtils.isListEmpty(recRecords)) {
            appendRecordRows(items, willShowRecRecord, recRecords);
        }

        // The other side goes second. It is skipped when empty, or when it is the very list
        // already used as primary, which happens after a fallback, so no section appears twice.
        ArrayList<ReceiveItem> secondary;
        boolean secondaryIsFromRec;
        if (willShowPicsAndGx) {
            secondary = sendRecords;
            secondaryIsFromRec = false;
        } else {
            secondary = receRecords;
            secondaryIsFromRec = true;
        }
        if (!StringUtils.isListEmpty(secondary) && secondary != recRecords) {
            markRecordSide(secondary, secondaryIsFromRec);
            appendRecordRows(items, secondaryIsFromRec, secondary);
        }
    }

    /**
     * Adds each hidden row as a sub-item; nothing is cleared first, so calling it twice adds the
     * rows twice.
     */
    public void autoLoadList() {
        if (StringUtils.isListEmpty(hiddenItems)) return;
        for (int i = 0; i < hiddenItems.size(); i++) {
            addSubItem(hiddenItems.get(i));
        }
    }

    private static void markRecordSide(ArrayList<ReceiveItem> recordItems, boolean fromRec) {
        if (StringUtils.isListEmpty(recordItems)) return;
        for (int i = 0; i < recordItems.size(); i++) {
            recordItems.get(i).isRece = fromRec;
        }
    }

    /**
     * Adds a section header with its description shown and no button. It then adds the records, or
     * only the item from ActionHandler.getFromEnd(1, ...) when the section is folded and not
     * expanded, and finally a fold action when the list is long. For example, 5 unexpanded records
     * give a header, one record, and an action whose text is formatted with 5.
     */
    private void appendRecordRows(List<MultiItemEntity> items, boolean fromRec, ArrayList<ReceiveItem> recordItems) {
        ReceiveIntroModel recModel = ReceiveIntroModel.introModel(AppUpdater.getContext().getResources().getString(
                fromRec ? 2131953111 : 2131952248));
        recModel.parent = this;
        recModel.showDesc = true;
        recModel.showBtn = false;
        items.add(recModel);
        boolean expanded = fromRec ? recRecordsExpanded : sendRecordsExpanded;
        boolean needFold = recordItems.size() > RECORD_FOLD_THRESHOLD;
        if (needFold && !expanded) {
            // Casts the helper's result to MultiItemEntity, so that helper must return one of the
            // given ReceiveItem objects.
            items.add((MultiItemEntity) ActionHandler.getFromEnd(1, recordItems));
        } else {
            items.addAll(recordItems);
        }
        if (needFold) {
            String actionText = expanded
                    ? AppUpdater.getContext().getString(fromRec ? 2131952269 : 2131952270)
                    : String.format(
                    AppUpdater.getContext().getString(fromRec ? 2131953264 : 2131953265),
                    recordItems.size());
            // The action keeps the full record count and the expanded state it was built with, and
            // points back to this task through host.
            RecordActionItem action = RecordActionItem.of(actionText, fromRec, recordItems.size(), expanded);
            action.host = this;
            items.add(action);
        }
    }

    /**
     * A single record gets index -1; otherwise records are numbered from 1, so 3 records get 1, 2
     * and 3. Null or empty lists are left alone.
     */
    public static void autoIndex(ArrayList<ReceiveItem> records) {
        if (StringUtils.isListEmpty(records)) return;
        int count = records.size();
        if (count == 1) {
            records.get(0).index = -1;
        } else {
            for (int i = 0; i < count; i++) {
                records.get(i).index = i + 1;
            }
        }
    }

    public void autoIndex() {
        autoIndex(record);
    }

    private void appendGxRows(List<MultiItemEntity> items) {
        if (gxGroups == null) {
            gxGroups = GxGroup.of(gx);
        }
        // Each group adds its own rows, getting back this task and the label for that group's fold
        // action.
        for (GxGroup group : gxGroups) {
            items.addAll(group.rows(this, foldActionText(group)));
        }
    }

    /**
     * Expanded groups get a fixed label; collapsed ones get a label formatted with their detail
     * count, for example 4.
     */
    private String foldActionText(GxGroup group) {
        return group.expanded
                ? AppUpdater.getContext().getString(2131952305)
                : AppUpdater.getContext().getString(2131952307, group.details.size());
    }

    /**
     * Splits pics into trimmed, non-blank entries and caches them. A null pics counts as an empty
     * key. A later call with the same key returns the same list object, and a new key refills that
     * object in place instead of creating another one.
     */
    public ArrayList<PictureEntity> thumbPics() {
        String key = pics != null ? pics : "";
        if (thumbPicList != null && key.equals(thumbPicKey)) {
            return thumbPicList;
        }
        if (thumbPicList == null) {
            thumbPicList = new ArrayList<>();
        } else {
            thumbPicList.clear();
        }
        String[] paths = key.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        for (String p : paths) {
            String t = p.trim();
            if (!TextUtils.isEmpty(t)) {
                PictureEntity e = new PictureEntity();
                e.filePath = t;
                thumbPicList.add(e);
            }
        }
        thumbPicKey = key;
        return thumbPicList;
    }

    /**
     * Builds a new list on each call from thumbPics. A path that starts with the decoded prefix
     * loses its first two characters, and each entry becomes the legacy base URL, a separator and
     * the path.
     */
    public ArrayList<String> fullPicUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (PictureEntity e : thumbPics()) {
            String rel = e.filePath;
            if (rel.startsWith(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                rel = rel.substring(2);
            }
            urls.add(Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + rel);
        }
        return urls;
    }


    @Override
    public String getColumn1() {
        // Falls back to tNo alone when cNo is null or empty.
        if (TextUtils.isEmpty(cNo)) {
            return tNo;
        } else {
            return cNo + CipherUtil.decodeXorUtf8(new byte[]{}) + tNo;
        }
    }

    @Override
    public String getColumn2() {
        return sName + CipherUtil.decodeXorUtf8(new byte[]{}) + String.valueOf(tq);
    }

    @Override
    public String getColumn3() {
        return String.valueOf(tq);
    }

    @Override
    public String getColumn4() {
        return rDate;
    }

    @Override
    public String toString() {
        return CipherUtil.decodeXorUtf8(new byte[]{}) + tNo + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + cNo + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + sName + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + pFlag +
                CipherUtil.decodeXorUtf8(new byte[]{}) + tq +
                CipherUtil.decodeXorUtf8(new byte[]{}) + rDate + '\'' +
                CipherUtil.decodeXorUtf8(new byte[]{}) + sFlag +
                '\'' + '}';
    }

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * Always level 2 in the expandable hierarchy, whatever the row's contents.
     */
    @Override
    public int getLevel() {
        return 2;
    }

}
