/*
 * Holds the editable state of a task's receive form, between the server data that fills it and the
 * payloads sent back. loadFrom runs first: it keeps the first task info, copies the receive
 * records sorted latest first, makes the first of them the edit target, and copies server values
 * into the loaded* fields and the text fields. Once choice lists exist, matchClient, resolveStyle
 * and applyDriverSelection mark the entries that match those loaded values. buildReceiveData and
 * buildTaskData prefer the user's picks and fall back to the loaded values. Pictures live in
 * serverPics and uploadedPics, and stripPics reflects both only after rebuildStripPics.
 */
package com.ixbezo.washsystem.entity;

import app.util2.StringUtils;

import app.imageupload.ColorResolver;

import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;

import app.crypto.CipherUtil;

import androidx.appcompat.graphics.drawable.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class TeSiPForm {

    public TaskInfo serverTaskInfo;
    public TaskReceInfo editTarget;
    public ArrayList<TaskReceInfo> receList = new ArrayList<>();
    public String taskNo = "";
    /**
     * True only when there are records beyond the first one, which is the edit target after
     * loadFrom sorts.
     */
    public boolean shouldShowReceRecords() { return receList != null && receList.size() > 1; }

    /**
     * The loaded* fields keep the server's values. Pickers are matched against them later, and
     * submission falls back to them when nothing was picked.
     */
    public String loadedClientGuid = "";
    public int loadedClassID, loadedSmallClassID;
    public String loadedClassName = "", loadedSmallClassName = "", loadedModeGuid = "", loadedModeName = "", loadedFactoryGuid = "",loadedDriverGuid = "", loadedReceivDate = "";
    public ClientModel client;
    public FactoryEntity factory;
    public GetStyleItem cate;
    public GetStyleItem cateSub;
    /**
     * These three lists are final and refilled in place, so outside references to them stay valid.
     * stripPics holds the server pictures followed by the uploaded ones.
     */
    public final ArrayList<ImageInfo> serverPics   = new ArrayList<>();
    public final ArrayList<ImageInfo> uploadedPics = new ArrayList<>();
    public final ArrayList<ImageInfo> stripPics    = new ArrayList<>();
    public ArrayList<DriverEntity> drivers = new ArrayList<>();
    public IdTagEntityCommon mode;

    public String receiveNo = "";
    public String quantityText = "";
    public String receivDate = "";
    public String bed = "", craftCode = "", remarks = "", color = "", factoryName = "", unitPriceText = "", weightText = "", wgtPerText = "";
    public boolean urgent = false;

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * A null simpleInfo, or one without task info, still resets taskNo, the records, the edit
     * target and the pictures. It then returns before the loaded and text fields, which keep their
     * earlier values.
     */
    public void loadFrom(SimpleTaskInfoListData simpleInfo, String taskNo, String imageBaseUrl, String otherMsg) {
        this.taskNo = taskNo == null ? "" : taskNo;
        serverTaskInfo = (simpleInfo == null || StringUtils.isListEmpty(simpleInfo.taskInfo)) ? null : simpleInfo.taskInfo.get(0);
        receList = TaskReceInfo.copyOf(simpleInfo == null ? null : simpleInfo.receInfo);
        // Sorting before taking index 0 makes the edit target the record with the latest date.
        TaskReceInfo.sortMostRecentFirst(receList);
        editTarget = receList.isEmpty() ? null : receList.get(0);
        loadServerPics(simpleInfo == null ? null : simpleInfo.picInfo, imageBaseUrl, otherMsg);
        rebuildStripPics();
        if (serverTaskInfo == null) return;
        loadedClientGuid = orEmpty(serverTaskInfo.getClientGuid()).trim();
        loadedClassID = serverTaskInfo.ClassID;
        loadedSmallClassID = serverTaskInfo.SmallClassID;
        loadedClassName = orEmpty(serverTaskInfo.ClassName).trim();
        loadedSmallClassName = orEmpty(serverTaskInfo.SmallClassName).trim();
        loadedModeGuid = orEmpty(serverTaskInfo.ModeGuid);
        loadedModeName = orEmpty(serverTaskInfo.ModeName);
        loadedReceivDate = this.editTarget!=null?orEmpty(editTarget.receivDate):"";
        urgent = serverTaskInfo.getFirstFlag()==1;
        color = orEmpty(serverTaskInfo.Brand);
        bed = orEmpty(serverTaskInfo.processRemarks);
        craftCode = orEmpty(serverTaskInfo.getClientNo());
        remarks   = orEmpty(serverTaskInfo.signFlag);
        // Zero becomes empty text so the field shows blank. The *Value getters pass the server
        // value as the parse fallback.
        unitPriceText = serverTaskInfo.unitprice == 0 ? "" : String.valueOf(serverTaskInfo.unitprice);
        weightText = serverTaskInfo.Weight == 0 ? "" : String.valueOf(serverTaskInfo.Weight);
        wgtPerText = serverTaskInfo.WgtPer == 0 ? "" : String.valueOf(serverTaskInfo.WgtPer);
        // Quantity comes from the edit target when there is one, otherwise from the task itself.
        // Receive number, factory and driver are set only from a record.
        if (editTarget != null) {
            receiveNo = orEmpty(editTarget.ReceiveNo);
            factoryName = orEmpty(editTarget.factoryName);
            loadedFactoryGuid = orEmpty(editTarget.factoryGuid);
            loadedDriverGuid = orEmpty(editTarget.DriverGuid);
            quantityText = editTarget.quantity == 0 ? "" : String.valueOf(editTarget.quantity);
        } else {
            int q = serverTaskInfo.getQuantity();
            quantityText = q == 0 ? "" : String.valueOf(q);
        }
    }

    public ArrayList<String> previewUrls() {
        ArrayList<String> r = new ArrayList<>();
        if (stripPics == null) return r;
        for (ImageInfo info : stripPics)
            if (info != null) r.add(info.bigImageUrl);
        return r;
    }
    /**
     * The set drops duplicate uuids but keeps first-seen order, with server pictures before
     * uploaded ones. For example, server [a, b] and uploaded [b, c] give a, b, c joined with the
     * CipherUtil string.
     */
    public String fileNameList() {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        appendNames(names, serverPics);
        appendNames(names, uploadedPics);
        if (names.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (StringUtils.isBlank(name)) continue;
            if (sb.length() > 0) sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            sb.append(name.trim());
        }
        return sb.toString();
    }

    public void loadServerPics(List<PictureEntity> pics, String imageBaseUrl, String otherMsg) {
        serverPics.clear();
        if (pics == null) return;
        String base = imageBaseUrl == null ? "" : imageBaseUrl;
        // Entries that are null or have an empty path are skipped, so serverPics can end up
        // shorter than pics.
        for (int i = 0; i < pics.size(); i++) {
            PictureEntity e = pics.get(i);
            if (e == null || e.filePath == null || e.filePath.length() == 0) continue;
            String path = e.filePath.trim();
            // Drop the two-character prefix for the file name and full-size URL
            String uuid = path.startsWith(CipherUtil.decodeXorUtf8(new byte[]{})) ? path.substring(2) : path;
            ImageInfo info = new ImageInfo();
            // The thumbnail keeps the full trimmed path, while the uuid and the big image URL use
            // the shortened one.
            info.thumbnailUrl = base + path;
            info.bigImageUrl = a_2.f(base, uuid);
            info.uuid = uuid;
            info.otherMsg = otherMsg;
            serverPics.add(info);
        }
    }

    /**
     * Matches Column1 against the loaded client guid, ignoring case; the first hit is marked
     * selected and stored. With no match the result is null, but the client field keeps any
     * earlier value.
     */
    public ClientModel matchClient(List<ClientModel> clients) {
        if (StringUtils.isBlank(loadedClientGuid) || clients == null) return null;
        for (int i = 0; i < clients.size(); i++) {
            ClientModel cc = clients.get(i);
            if (cc != null && cc.Column1 != null && cc.Column1.equalsIgnoreCase(loadedClientGuid)) {
                cc.setSelected(true);
                client = cc;
                return cc;
            }
        }
        return null;
    }

    /**
     * Unlike matchClient, this compares case-sensitively and leaves the factory field untouched.
     */
    public FactoryEntity findFactoryByGuid(List<FactoryEntity> factories, String factoryGuid) {
        if (factories == null || factories.isEmpty() || StringUtils.isBlank(factoryGuid)) return null;
        for (int i = 0; i < factories.size(); i++) {
            FactoryEntity f = factories.get(i);
            if (f != null && factoryGuid.equals(f.factoryGuid)) return f;
        }
        return null;
    }

    public FactoryEntity pickFactory(List<FactoryEntity> factories) {
        return factory = (factories == null || factories.isEmpty()) ? null : factories.get(0);
    }

    /**
     * The sub-category is searched only when a category is set, either by this call or an earlier
     * one. When no choice matches, a GetStyleItem is built from the loaded ID and name, provided
     * the ID is nonzero and the name not blank; otherwise the field stays as it was.
     */
    public void resolveStyle(List<GetStyleItem> cateChoices, List<GetStyleItem> subChoices) {
        if (cateChoices != null)
            for (int i = 0; i < cateChoices.size(); i++) {
                GetStyleItem c = cateChoices.get(i);
                if (c != null && c.classID == loadedClassID) { c.setSelected(true); cate = c; break; }
            }
        if (cate != null && subChoices != null)
            for (int s = 0; s < subChoices.size(); s++) {
                GetStyleItem sc = subChoices.get(s);
                if (sc != null && sc.classID == loadedSmallClassID) { sc.setSelected(true); cateSub = sc; break; }
            }
        if (cate == null && loadedClassID != 0 && !StringUtils.isBlank(loadedClassName))
            cate = new GetStyleItem(loadedClassID, loadedClassName, 0);
        if (cateSub == null && loadedSmallClassID != 0 && !StringUtils.isBlank(loadedSmallClassName))
            cateSub = new GetStyleItem(loadedSmallClassID, loadedSmallClassName, 1);
    }

    /**
     * The loaded driver guid may hold several guids split by the CipherUtil string. Each trimmed
     * guid selects the first driver with that EmployeeGuid, ignoring case. The method returns true
     * whenever a guid was loaded, even with no choices or no match, and never changes the drivers
     * list.
     */
    public boolean applyDriverSelection(List<DriverEntity> driverChoices) {
        if (StringUtils.isBlank(loadedDriverGuid)) return false;
        String[] gs = loadedDriverGuid.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (driverChoices != null)
            for (int i = 0; i < gs.length; i++) {
                String g = gs[i];
                if (StringUtils.isBlank(g)) continue;
                for (int j = 0; j < driverChoices.size(); j++) {
                    DriverEntity e = driverChoices.get(j);
                    if (e != null && g.trim().equalsIgnoreCase(e.EmployeeGuid)) { e.setSelected(true); break; }
                }
            }
        return true;
    }

    /**
     * Weight is wgtPer times the parsed quantity, rounded up. For example, 0.5 and quantity 7 give
     * 3.5, stored as "4". A quantity of 0 gives weight 0 and empty text.
     */
    public String applyWgtPer(double wgtPer) {
        wgtPerText = wgtPer == 0.0 ? "" : String.valueOf(wgtPer);
        int weight = (int) Math.ceil(wgtPer * quantityValue());
        weightText = weight == 0 ? "" : String.valueOf(weight);
        return weightText;
    }

    public ReceiveInfo buildReceiveData() {
        ReceiveInfo info = new ReceiveInfo();
        info.employeeID = driverIds();
        info.employeeName = driverNames();
        info.quantity = quantityText;
        info.keyId = keyId();
        info.taskNo = taskNo;
        info.date = receivDateForSubmit();
        // A blank receive number is replaced by the CipherUtil string; otherwise it is trimmed.
        info.receiveNo = StringUtils.isBlank(receiveNo) ? CipherUtil.decodeXorUtf8(new byte[]{}) : receiveNo.trim();
        info.factoryGuid = factoryGuidForSubmit();
        info.factoryName = factoryNameForSubmit();
        return info;
    }

    public EditMobileTaskData buildTaskData() {
        EditMobileTaskData data = new EditMobileTaskData();
        // ID is the edit target's keyId, or 0 when there is no edit target.
        data.ID = idValue();
        data.TaskNo = taskNo;
        data.ClientName = clientNameForSubmit();
        data.Quantity = quantityValue();
        data.SignFlag = remarks;
        data.CraftStyle = serverTaskInfo == null ? "" : orEmpty(serverTaskInfo.craftStyle);
        data.SendCraftStyle = serverTaskInfo == null ? "" : orEmpty(serverTaskInfo.sendCraftStyle);
        data.AcceptTime = receivDateForSubmit();
        data.ProcessRemarks = bed;
        data.ClientGuid = clientGuidForSubmit();
        data.ModeGuid = modeGuidForSubmit();
        data.ModeName = modeNameForSubmit();
        data.StyleName = styleNameForSubmit();
        data.ClientNo = craftCode;
        data.ClassID = cate == null ? 0 : cate.classID;
        data.ClassName = cate == null ? "" : orEmpty(cate.className);
        data.SmallClassID = cateSub == null ? 0 : cateSub.classID;
        data.SmallClassName = cateSub == null ? "" : orEmpty(cateSub.className);
        data.FirstFlag = urgent ? 1 : 0;
        data.UnitPrice = unitPriceValue();
        data.Weight = weightValue();
        data.WgtPer = wgtPerValue();
        data.Brand = color;
        data.sFileNameList = fileNameList();
        return data;
    }


    /**
     * The ids flag picks EmployeeGuid over EmployeeName. Null entries are skipped in both modes,
     * and null values become empty but keep their slot, so the id string and the name string list
     * drivers in the same positions.
     */
    private static String joinDrivers(List<DriverEntity> drivers, boolean ids) {
        if (drivers == null || drivers.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < drivers.size(); i++) {
            DriverEntity e = drivers.get(i);
            if (e == null) continue;
            if (sb.length() > 0) sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            String v = ids ? e.EmployeeGuid : e.EmployeeName;
            sb.append(v == null ? "" : v);
        }
        return sb.toString();
    }
    public String driverIds()   { return joinDrivers(drivers, true); }
    public String driverNames() { return joinDrivers(drivers, false); }

    public String receivDateForDisplay() {
        return StringUtils.formatDateTime(loadedReceivDate);
    }
    /**
     * A date typed into receivDate wins, then the date loaded from the edit target, otherwise
     * empty text.
     */
    public String receivDateForSubmit() {
        if (!StringUtils.isBlank(receivDate)) return StringUtils.formatDateTime(receivDate);
        return StringUtils.isBlank(loadedReceivDate) ? "" : StringUtils.formatDateTime(loadedReceivDate);
    }

    /**
     * A chosen factory wins; otherwise the factory name text is used, which loadFrom fills from
     * the edit target.
     */
    public String factoryNameForSubmit() {
        if (factory != null) return orEmpty(factory.factoryName);
        return factoryName;
    }
    /**
     * Falls back to the edit target's factory guid, or to empty text when there is no edit target.
     */
    public String factoryGuidForSubmit() {
        if (factory != null) return orEmpty(factory.factoryGuid);
        return editTarget == null ? "" : orEmpty(editTarget.factoryGuid);
    }
    public String clientNameForSubmit() {
        return client == null ? "" : orEmpty(client.ClientName);
    }
    /**
     * Without a matched client the loaded guid is still sent, while clientNameForSubmit gives
     * empty text.
     */
    public String clientGuidForSubmit() {
        return client == null ? orEmpty(loadedClientGuid) : orEmpty(client.Column1);
    }
    public int quantityValue() {
        return StringUtils.parseIntSafe(quantityText);
    }
    public String modeNameForSubmit() {
        return mode == null ? orEmpty(loadedModeName) : orEmpty(mode.desc);
    }

    public String modeGuidForSubmit() {
        return mode == null ? orEmpty(loadedModeGuid) : orEmpty(mode.Id);
    }
    public boolean modeMatches(String guid) {
        return !StringUtils.isBlank(loadedModeGuid) && loadedModeGuid.equalsIgnoreCase(guid);
    }
    public double unitPriceValue() { return StringUtils.parseDoubleSafe(unitPriceText, serverUnitPrice()); }
    /**
     * The cast truncates, so 12.9 becomes 12.
     */
    public int weightValue() { return (int) StringUtils.parseDoubleSafe(weightText, serverWeight()); }
    public double wgtPerValue() { return StringUtils.parseDoubleSafe(wgtPerText, serverWgtPer()); }

    public int idValue() {

        return editTarget == null ? 0 : (editTarget.keyId);

    }
    public String keyId() {
        return String.valueOf(idValue());
    }

    /**
     * The edited quantity takes the place of the first record's quantity. For example,
     * quantityText "4" with records [5, 3, 2] gives 4 + 5 = 9.
     */
    public int totalQuantity() {
        int base = TaskReceInfo.sumQuantityExceptFirst(receList);
        return quantityValue() + base;
    }

    public double serverUnitPrice() { return serverTaskInfo == null ? 0 : serverTaskInfo.unitprice; }
    public int serverWeight() { return serverTaskInfo == null ? 0 : serverTaskInfo.Weight; }
    public double serverWgtPer() { return serverTaskInfo == null ? 0 : serverTaskInfo.WgtPer; }

    /**
     * Keeps the server style name unless the category or sub-category differs from the loaded IDs,
     * or the server name is blank; then it joins the two class names. For example, loaded 3/7 with
     * sub-category 8 picked gives the joined names. Without both picks the raw name is returned.
     */
    public String styleNameForSubmit() {
        String raw = serverTaskInfo == null ? "" : orEmpty(serverTaskInfo.getStyleName());
        if (cate == null || cateSub == null) return raw;
        if (cate.classID != loadedClassID || cateSub.classID != loadedSmallClassID || StringUtils.isBlank(raw))
            return cate.className + cateSub.className;
        return raw;
    }
    /**
     * Both texts are empty when no category is set. The picker text uses getString, while the
     * summary uses className.
     */
    public String stylePickerText() {
        if (cate == null) return "";
        return cate.getString() + (cateSub == null ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + cateSub.getString());
    }
    public String styleSummaryText() {
        if (cate == null) return "";
        return cate.className + (cateSub == null ? "" : CipherUtil.decodeXorUtf8(new byte[]{}) + cateSub.className);
    }


    /**
     * Null entries are skipped. Each added picture takes otherMsg, and stripPics is rebuilt
     * afterwards.
     */
    public void addUploadedPics(List<ImageInfo> success, String otherMsg) {
        if (success == null) return;
        for (int i = 0; i < success.size(); i++) {
            ImageInfo info = success.get(i);
            if (info == null) continue;
            info.otherMsg = otherMsg;
            uploadedPics.add(info);
        }
        rebuildStripPics();
    }

    public void rebuildStripPics() {
        stripPics.clear();
        stripPics.addAll(serverPics);
        stripPics.addAll(uploadedPics);
    }

    /**
     * Matches on bigImageUrl in both source lists. stripPics stays as it is until rebuildStripPics
     * runs.
     */
    public void removePicsByPreviewUrl(List<String> removed) {
        if (removed == null || removed.isEmpty()) return;
        removeByPreviewUrl(serverPics, removed);
        removeByPreviewUrl(uploadedPics, removed);
    }

    /**
     * Keeps only pictures that have a big image URL. A missing uuid is filled in on the picture
     * object itself, using a_2.g on text appended by ColorResolver, so the caller's items change
     * too.
     */
    public static ArrayList<ImageInfo> prepareForUpload(ArrayList<ImageInfo> src) {
        ArrayList<ImageInfo> dst = new ArrayList<>();
        if (src == null) return dst;
        for (int i = 0; i < src.size(); i++) {
            ImageInfo p = src.get(i);
            if (p == null || p.bigImageUrl == null || p.bigImageUrl.length() == 0) continue;
            if (p.uuid == null || p.uuid.length() == 0) {
                StringBuilder builder = new StringBuilder();
                ColorResolver.appendTo(builder);
                p.uuid = a_2.g(new byte[]{}, builder);
            }
            dst.add(p);
        }
        return dst;
    }

    /**
     * Adds only non-blank uuids, trimmed.
     */
    private static void appendNames(LinkedHashSet<String> out, List<ImageInfo> pics) {
        if (pics == null) return;
        for (int i = 0; i < pics.size(); i++) {
            ImageInfo p = pics.get(i);
            if (p != null && !StringUtils.isBlank(p.uuid)) out.add(p.uuid.trim());
        }
    }

    private static void removeByPreviewUrl(ArrayList<ImageInfo> pics, List<String> removed) {
        Iterator<ImageInfo> it = pics.iterator();
        while (it.hasNext()) if (removed.contains(it.next().bigImageUrl)) it.remove();
    }
}
