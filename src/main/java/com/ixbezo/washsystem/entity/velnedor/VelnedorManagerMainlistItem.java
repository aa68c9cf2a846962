/*
 * Represents one main row that also serves as an expandable, selectable table row holding child
 * rows. The child list and the chosen task live in a private map rather than in fields.
 * autoFilterSonsToMain fills each row's child list by matching embGuid, autoLoadList adds those
 * children as sub-items, and putVelnedorTask copies task fields into the row. Two parallel rule
 * sets exist: legal, info and clearAndReset, and their Operator variants, which check and
 * serialize different fields. Static helpers filter a batch by either rule, join rows into one
 * submit string, or reset every row of a batch.
 */
package com.ixbezo.washsystem.entity.velnedor;

import selectable.SelectableItem;

import android.text.TextUtils;

import app.util2.StringUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class VelnedorManagerMainlistItem extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity, Tablizable, SelectableItem {
    public String addTime;
    public String clientGuid;
    public String clientName;
    public String embAmt;
    public String embDate;
    public String embFactory;
    public String embGuid;
    public String embMemo;
    public String embPics;
    public String embQty;
    public String factoryId;
    public int flag;
    public String sendTime;
    public String shopId;
    public String styleNo;
    public String taskNo;
    /**
     * Task quantity copied from the chosen task; it is 0 when no task is set.
     */
    public int taskQty;
    public String workShop;
    public String clientNo;

    /**
     * A new row gets a random UUID as embGuid, the key autoFilterSonsToMain matches child rows on.
     */
    public static VelnedorManagerMainlistItem maker() {
        VelnedorManagerMainlistItem item = new VelnedorManagerMainlistItem();
        item.embGuid = UUID.randomUUID().toString();
        return item;
    }

    /**
     * Holds the child-row list and the chosen task under decoded string keys; getSubList creates
     * the child entry on demand.
     */
    private final HashMap<String, Object> map = new HashMap<>();

    /**
     * Every main row reports item type 2 here and level 2 below.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 2;
    }

    /**
     * Adds the stored child rows as expandable sub-items and does nothing when that list is absent
     * or empty, so the list must be set first, for example by autoFilterSonsToMain.
     */
    public void autoLoadList() {
        ArrayList<VelnedorManagerSonListItem> list = (ArrayList<VelnedorManagerSonListItem>) map.get(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (StringUtils.isListEmpty(list)) {
            return;
        } else {
            for (int j = 0; j < list.size(); j++) {
                VelnedorManagerSonListItem s = list.get(j);
                addSubItem(s);
            }
        }
    }

    /**
     * Keeps the children whose legal() is true, in order. Null or empty input gives an empty list,
     * never null.
     */
    public ArrayList<VelnedorManagerSonListItem> getLegalVelnedorManagerSonListItems(ArrayList<VelnedorManagerSonListItem> list) {
        ArrayList<VelnedorManagerSonListItem> results = new ArrayList<>();
        if (!StringUtils.isListEmpty(list)) {
            for (VelnedorManagerSonListItem item : list) {
                if (item.legal()) {
                    results.add(item);
                }
            }
        }
        return results;
    }
    /**
     * Same filter, using each child's legalOperator().
     */
    public ArrayList<VelnedorManagerSonListItem> getLegalVelnedorManagerSonListItemsOperator(ArrayList<VelnedorManagerSonListItem> list) {
        ArrayList<VelnedorManagerSonListItem> results = new ArrayList<>();
        if (!StringUtils.isListEmpty(list)) {
            for (VelnedorManagerSonListItem item : list) {
                if (item.legalOperator()) {
                    results.add(item);
                }
            }
        }
        return results;
    }

    /**
     * When nothing is stored, creates and stores an empty list, so later additions stay attached
     * to this row.
     */
    public ArrayList<VelnedorManagerSonListItem> getSubList() {
        ArrayList<VelnedorManagerSonListItem> list = (ArrayList<VelnedorManagerSonListItem>) map.get(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (list == null) {
            list = new ArrayList<>();
            map.put(CipherUtil.decodeXorUtf8(new byte[]{}), list);
        }
        return list;
    }

    /**
     * Replaces the stored list. A null argument is stored as is, and the next getSubList then
     * makes a new empty list.
     */
    public void setSubList(ArrayList<VelnedorManagerSonListItem> list) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), list);
    }

    /**
     * Gives the row a new embGuid, clears the task, style and memo, and leaves exactly one new
     * child made by VelnedorManagerSonListItem.maker(). The old children are no longer reachable
     * through getSubList.
     */
    private void clearAndReset() {
        embGuid = UUID.randomUUID().toString();
        putVelnedorTask(null);
        styleNo = "";
        embMemo = "";
        ArrayList<VelnedorManagerSonListItem> subList = new ArrayList<>();
        subList.add(VelnedorManagerSonListItem.maker());
        setSubList(subList);
    }

    /**
     * Same reset as clearAndReset, but embMemo keeps its value.
     */
    private void clearAndResetOperator() {
        embGuid = UUID.randomUUID().toString();
        putVelnedorTask(null);
        ArrayList<VelnedorManagerSonListItem> subList = new ArrayList<>();
        subList.add(VelnedorManagerSonListItem.maker());
        setSubList(subList);
        styleNo = "";
    }

    public void styleNoToclientNo(){

    }

    /**
     * Returns the rows that pass legal(), in input order, without changing the input.
     */
    public static ArrayList<VelnedorManagerMainlistItem> getCheckEllegalList(List<VelnedorManagerMainlistItem> data) {
        ArrayList<VelnedorManagerMainlistItem> result = new ArrayList<>();
        for (VelnedorManagerMainlistItem item : data) {
            if (item.legal()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Same as above, using legalOperator().
     */
    public static ArrayList<VelnedorManagerMainlistItem> checkEllegalOperator(List<VelnedorManagerMainlistItem> data) {
        ArrayList<VelnedorManagerMainlistItem> result = new ArrayList<>();
        for (VelnedorManagerMainlistItem item : data) {
            if (item.legalOperator()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Resets every row in place; see clearAndReset.
     */
    public static void clearCheckEllegalList(ArrayList<VelnedorManagerMainlistItem> data) {
        for (VelnedorManagerMainlistItem item : data) {
            item.clearAndReset();
        }
    }

    /**
     * Resets every row in place; see clearAndResetOperator.
     */
    public static void clearCheckEllegalListOperator(ArrayList<VelnedorManagerMainlistItem> data) {
        for (VelnedorManagerMainlistItem item : data) {
            item.clearAndResetOperator();
        }
    }




    /**
     * For each main row, collects every child whose embGuid equals the row's, keeping child order,
     * and stores it as a new list that replaces any earlier one. A row with no match gets an empty
     * list. TextUtils.equals treats two nulls as equal, so a row and a child that both lack
     * embGuid also match. The work grows with main rows times children.
     */
    public static void autoFilterSonsToMain(List<VelnedorManagerMainlistItem> main, List<VelnedorManagerSonListItem> multiSons) {
        for (VelnedorManagerMainlistItem item : main) {
            ArrayList<VelnedorManagerSonListItem> sublist = new ArrayList<>();
            for (VelnedorManagerSonListItem s : multiSons) {
                if (TextUtils.equals(item.embGuid, s.embGuid)) {
                    sublist.add(s);
                }
            }
            item.map.put(CipherUtil.decodeXorUtf8(new byte[]{}), sublist);
        }
    }

    /**
     * Splits embPics on a decoded pattern (split takes a regular expression) and turns each part
     * into a full URL with buildFullUrl(s, false). Null or empty embPics gives an empty list.
     */
    public ArrayList<String> getPics() {
        if (TextUtils.isEmpty(embPics)) return new ArrayList<>();
        return new ArrayList<String>() {{
            for (String s : embPics.split(CipherUtil.decodeXorUtf8(new byte[]{})))
                add(Constans.buildFullUrl(s, false));
        }};
    }

    /**
     * Stores the task and copies its task number, client number, client name, client guid and
     * quantity into fields. Null clears these to empty strings and 0. StyleName, sendTime and
     * SendCraftStyle are not copied.
     */
    public void putVelnedorTask(VelnedorTask task) {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), task);
        taskNo = task == null ? "" : task.taskNo;
        clientNo = task == null ? "" : task.ClientNo;
        clientName = task == null ? "" : task.ClientName;
        clientGuid = task == null ? "" : task.ClientGuid;
        taskQty = task == null ? 0 : task.quantity;
    }

    /**
     * Clears the stored task, the task number and the quantity, then sets styleNo and clientNo to
     * decoded strings; clientName and clientGuid keep their values.
     */
    public void putVelnedorTaskZha() {
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), null);
        taskNo = "";
        clientNo = "";
        taskQty = 0;
        styleNo = CipherUtil.decodeXorUtf8(new byte[]{});
        clientNo = CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Returns null when no task is stored.
     */
    public VelnedorTask getVelnedorTask() {
        return (VelnedorTask) map.get(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * Null or empty workShop yields an empty string; otherwise a decoded prefix is followed by the
     * workshop.
     */
    private String getWorkShop() {
        return TextUtils.isEmpty(workShop) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + workShop;
    }

    private String getFactory() {
        return TextUtils.isEmpty(embFactory) ? "" : embFactory;
    }

    /**
     * Uses the same split as getPics but converts only the first part.
     */
    public String getFirstPic() {
        if (TextUtils.isEmpty(embPics)) return "";
        String[] bgS = embPics.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        return Constans.buildFullUrl(bgS[0], false);
    }

    /**
     * Builds the first column from the date, workshop, style and client name, plus the task number
     * with a decoded prefix when one is set. A null field is appended as the text "null".
     */
    @Override
    public String getColumn1() {
        return new StringBuilder().append(embDate)
                .append(getWorkShop())
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(styleNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(clientName)
                .append(TextUtils.isEmpty(taskNo) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo).toString();
    }

    /**
     * Builds the same text as getColumn1.
     */
    public String getColumn1Operator() {
        return new StringBuilder().append(embDate)
                .append(getWorkShop())
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(styleNo)
                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(clientName)
                .append(TextUtils.isEmpty(taskNo) ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + taskNo).toString();
    }

    /**
     * Joins the factory (empty when unset), embQty and embAmt with decoded strings; string
     * concatenation renders a null quantity or amount as "null".
     */
    @Override
    public String getColumn2() {
        return getFactory() +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                embQty +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                embAmt;
    }

    /**
     * Builds the same text as getColumn2.
     */
    public String getColumn2Operator() {
        return getFactory() +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                embQty +
                CipherUtil.decodeXorUtf8(new byte[]{}) +
                embAmt;
    }

    /**
     * The third and fourth columns are always empty for main rows.
     */
    @Override
    public String getColumn3() {
        return "";
    }

    @Override
    public String getColumn4() {
        return "";
    }

    /**
     * Selection flag for SelectableItem; it does not appear in info or submit output.
     */
    private boolean isSelected;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /** The row's display text, its first column. */
    @Override
    public String getString() {
        return getColumn1();
    }

    /**
     * A row where zha() holds needs only one legal child; any other row also needs taskNo and
     * clientNo. For a row where zha() is false, taskNo "T1", clientNo "C1" and one legal child
     * give true, while zero legal children give false.
     */
    public boolean legal() {
        ArrayList<VelnedorManagerSonListItem> mzns = getSubList();
        ArrayList<VelnedorManagerSonListItem> ems = getLegalVelnedorManagerSonListItems(mzns);
        if (zha()) {
            return !StringUtils.isListEmpty(ems);
        }
        if (TextUtils.isEmpty(taskNo) || TextUtils.isEmpty(clientNo)) return false;
        if (StringUtils.isListEmpty(ems)) return false;
        return true;
    }

    /**
     * The operator rule needs styleNo, clientName and at least one child passing legalOperator;
     * the task number is not checked.
     */
    public boolean legalOperator() {
        ArrayList<VelnedorManagerSonListItem> mzns = getSubList();
        ArrayList<VelnedorManagerSonListItem> ems = getLegalVelnedorManagerSonListItemsOperator(mzns);
        if (TextUtils.isEmpty(styleNo)) return false;
        if (TextUtils.isEmpty(clientName)) return false;
        if (StringUtils.isListEmpty(ems)) return false;
        return true;
    }

    /**
     * True when clientNo equals either of two decoded strings.
     */
    public boolean zha() {
        return TextUtils.equals(clientNo, CipherUtil.decodeXorUtf8(new byte[]{})) ||
                TextUtils.equals(clientNo, CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * When client name, task number and client number are all set, builds a task from the row's
     * own fields and stores it, replacing any stored task, so getVelnedorTask returns one.
     * putVelnedorTask then writes the same values back. Otherwise nothing changes.
     */
    public void mockTaskIfNeeded() {
        if (!TextUtils.isEmpty(clientName) && !TextUtils.isEmpty(taskNo) && !TextUtils.isEmpty(clientNo)) {
            VelnedorTask task = new VelnedorTask();
            task.ClientName = clientName;
            task.ClientGuid = clientGuid;
            task.ClientNo = clientNo;
            task.quantity = taskQty;
            task.taskNo = taskNo;
            task.StyleName = StyleName;
            task.sendTime = sendTime;
            task.SendCraftStyle = SendCraftStyle;
            putVelnedorTask(task);
        }
    }

    /**
     * Copied into the task by mockTaskIfNeeded; putVelnedorTask does not set it.
     */
    public String StyleName;
    public String SendCraftStyle;

    /**
     * Serializes the row as embGuid, client guid, client name, task number, quantity, client
     * number and memo, each followed by a decoded string. Then comes the info() of each legal
     * child, with a decoded string between children and none after the last. A null field appears
     * as "null".
     */
    public String info() {
        StringBuffer builder = new StringBuffer();
        builder.append(embGuid);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(clientGuid);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(clientName);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(taskNo);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(taskQty);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(clientNo);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(embMemo);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        ArrayList<VelnedorManagerSonListItem> sonData = getSubList();
        ArrayList<VelnedorManagerSonListItem> ems = getLegalVelnedorManagerSonListItems(sonData);
        for (int k = 0; k < ems.size(); k++) {
            builder.append(ems.get(k).info());
            if (k < ems.size() - 1)
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return builder.toString();
    }

    /**
     * Serializes guid, client guid, client name and styleNo, then the infoOperator text of each
     * child passing legalOperator, joined in the same way.
     */
    public String infoOperator() {
        StringBuffer builder = new StringBuffer();
        builder.append(embGuid);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(clientGuid);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(clientName);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        builder.append(styleNo);
        builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));

        ArrayList<VelnedorManagerSonListItem> sonData = getSubList();
        ArrayList<VelnedorManagerSonListItem> ems = getLegalVelnedorManagerSonListItemsOperator(sonData);
        for (int k = 0; k < ems.size(); k++) {
            builder.append(ems.get(k).infoOperator());
            if (k < ems.size() - 1)
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return builder.toString();
    }

    /**
     * Joins the info() of every row with a decoded string between rows; an empty list gives an
     * empty string. Rows are not filtered here; getCheckEllegalList does that.
     */
    public static String submitInfo(ArrayList<VelnedorManagerMainlistItem> list) {
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            VelnedorManagerMainlistItem item = list.get(i);
            builder.append(item.info());
            if (i < list.size() - 1)
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return builder.toString();
    }

    /**
     * Same join, over infoOperator().
     */
    public static String submitInfoOperator(ArrayList<VelnedorManagerMainlistItem> list) {
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            VelnedorManagerMainlistItem item = list.get(i);
            builder.append(item.infoOperator());
            if (i < list.size() - 1)
                builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        return builder.toString();
    }

    /**
     * Joins date plus workshop, style, client name, task number and quantity with a decoded string
     * through StringUtils.join.
     */
    public String infoInAction() {
        return StringUtils.join(CipherUtil.decodeXorUtf8(new byte[]{}), embDate + getWorkShop(), styleNo, clientName, taskNo, embQty);
    }

}
