/*
 * Saves which employees are selected in each craft as JSON in the user session, and later restores
 * them onto a freshly loaded craft list by matching craft names and employee guids. Both methods
 * first read a saved boolean setting that defaults to true. When that setting is off, saving
 * writes an empty list and restoring does nothing. Callers save after the user changes selections
 * and restore after crafts load.
 */
package com.ixbezo.washsystem.zenterix;

import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.util3.LogHelper;
import app.util3.UserSession;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EmpAutoHandler {
    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public static void saveCraftSelections(List<NewCraftEntity> list) {
        // With the setting off, an empty list overwrites any earlier selections, so a later
        // restore finds nothing.
        if (!UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), true)) {
            UserSession.edit2().putString(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(new ArrayList())).commit();
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            NewCraftEntity newCraftEntity = list.get(i);
            // Only selected gx are kept; crafts with none selected are left out of the saved list
            // entirely.
            List selected = StringUtils.filterSelected(newCraftEntity.gx);
            if (!StringUtils.isListEmpty(selected)) {
                // The copy carries just the craft name and its selected beans, not the other
                // fields of the entity.
                NewCraftEntity newCraftEntity2 = new NewCraftEntity();
                newCraftEntity2.craftName = newCraftEntity.craftName;
                newCraftEntity2.gx = selected;
                arrayList.add(newCraftEntity2);
            }
        }
        UserSession.edit2().putString(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(arrayList)).commit();
    }

    public static void restoreCraftSelections(List<NewCraftEntity> list) {
        if (UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), true)) {
            try {
                List<NewCraftEntity> saved = (List) GsonHolder.getGson().fromJson(UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{})), new TypeToken<ArrayList<NewCraftEntity>>() {
                }.getType());
                // No saved crafts logs a warning and leaves every current selection as it is.
                if (StringUtils.isListEmpty(saved)) {
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    return;
                }
                for (int i = 0; i < saved.size(); i++) {
                    NewCraftEntity newCraftEntity = saved.get(i);
                    String craftName = newCraftEntity.craftName;
                    // All of a saved craft's guids are lowercased and joined with a separator into
                    // one text for the lookup below.
                    StringBuffer guids = new StringBuffer();
                    List<GxBean> savedGx = newCraftEntity.gx;
                    for (int i2 = 0; i2 < savedGx.size(); i2++) {
                        guids.append(savedGx.get(i2).employeeGuid.toLowerCase());
                        if (i2 != savedGx.size() - 1) {
                            guids.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }
                    String guidText = guids.toString();
                    // Mark the saved employees as selected in the first craft with the same name
                    for (int i3 = 0; i3 < list.size(); i3++) {
                        NewCraftEntity current = list.get(i3);
                        // Craft names are compared with TextUtils.equals, so two null names also
                        // count as a match.
                        if (TextUtils.equals(current.craftName, craftName)) {
                            List<GxBean> gx = current.gx;
                            for (int i4 = 0; i4 < gx.size(); i4++) {
                                GxBean gxBean = gx.get(i4);
                                // A case-insensitive substring test against the joined text: an
                                // employee is selected when its guid appears anywhere in it. Every
                                // other employee of that craft is unselected, not left as it was.
                                gxBean.setSelected(guidText.contains(gxBean.employeeGuid.toLowerCase()));
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.gson.JsonParseException e) {
                // A parse failure is only printed; the current list keeps whatever selections it
                // already had.
                e.printStackTrace();
            }
        }
    }
}
