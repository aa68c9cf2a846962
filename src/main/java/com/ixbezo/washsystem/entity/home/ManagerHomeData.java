/*
 * Holds the manager home page's summary figures and flattens them into an ordered list of card
 * items typed by MultiItemEntity. toCardList appends cards in a fixed order: a bar built from
 * serialized detail rows, a four-cell table from a pair of summary entries, up to three grouped
 * tables built from NewHomeBasic figures, a four-entry grid menu, and finally a picker wrapper
 * over the wait, schedule and finish data. The wrapper is created on the first call that has any
 * of those three and is kept in a field. Later calls reuse it, and
 * getSelectedDeptManagerWaitFinishData reads its current selection. Each card is added only when
 * its own inputs are present, so missing figures drop just that card.
 */
package com.ixbezo.washsystem.entity.home;

import app.util2.StringUtils;

import label.ClientLabelBinder;

import app.util3.UserSession;
import app.util3.ThemeValues;

import app.json.GsonHolder;

import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.craftover.ProfClientModel;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.home.viewdata.HomeBarData;
import com.ixbezo.washsystem.entity.home.viewdata.HomeUniqe;
import com.ixbezo.washsystem.entity.newhome.BossGridMenuData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;
import com.ixbezo.washsystem.entity.newhome.NewHomeBasic;
import com.ixbezo.washsystem.entity.newhome.NewHomeProListItem;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.NewManagerHomePickWrapper;
import com.ixbezo.washsystem.entity.newhome.RSDetailItem;
import com.ixbezo.washsystem.entity.newhome.TapableText;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ManagerHomeData {
    /**
     * Stays null until toCardList sees at least one of wait, schedule or finish as non-null. After
     * that it is reused on every later call.
     */
    private NewManagerHomePickWrapper wrapper;

    public NewHomeBasic rework ;
    public NewHomeBasic stock ;
    public NewHomeBasic stock_first ;
    public NewHomeBasic stock_no ;
    public NewHomeBasic over ;
    public NewHomeBasic diff ;
    public ArrayList<NewHomeRsInfo> rsInfo;
    public ArrayList<RSDetailItem> rsDetailInfo;
    public ArrayList<ProfClientModel<NewHomeProListItem>> prolist_2026;
    public DeptManagerWaitFinishData wait;
    public DeptManagerWaitFinishData schedule;
    public DeptManagerWaitFinishData finish;

    /**
     * Returns null until toCardList has created the wrapper. After that it delegates to the
     * wrapper's current selection.
     */
    public DeptManagerWaitFinishData getSelectedDeptManagerWaitFinishData(){
        if(wrapper == null) return null;
        return wrapper.getSelectedDeptManagerWaitFinishData();
    }

/**
 * Appends to the caller's list and never removes anything, so items already in the list stay ahead
 * of the new cards. Card order follows the order of the blocks below.
 */
public void toCardList(ArrayList<MultiItemEntity> list){
    if(!StringUtils.isListEmpty(rsDetailInfo)) {
        HomeBarData data = new HomeBarData();
        data.group = true;
        // The detail rows reach the bar card as one JSON string from the shared Gson instance, not
        // as objects.
        data.json = GsonHolder.getGson().toJson(rsDetailInfo);
        list.add(data);
    }
    // Only a list of exactly two entries builds this table. One entry or three entries skip it
    // without any error.
    if(!StringUtils.isListEmpty(rsInfo)&&rsInfo.size()==2){
        GroupTable groupTable = GroupTable.cornerTapable(ThemeValues.getDimenAlt(R.color.c3_new));
        groupTable.hGap = 5;
        groupTable.marginLeft = 5;
        groupTable.marginRight = 5;
        groupTable.marginTop = 5;
        // Index 1 feeds the cells keyed nr and ns, and index 0 feeds the pr and ps cells.
        // Reversing rsInfo would swap which data appears under those keys.
        NewHomeRsInfo out = rsInfo.get(1);
        NewHomeRsInfo locals = rsInfo.get(0);
        TapableText nr = out.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), true,HomeUniqe.GetHome1_nr);
        TapableText ns = out.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), false,HomeUniqe.GetHome1_ns);
        TapableText pr = locals.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), true,HomeUniqe.GetHome1_pr);
        TapableText ps = locals.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), false,HomeUniqe.GetHome1_ps);
        // Only the last cell is given an explicit corner fill here. It uses the same colour as the
        // table.
        ps.normalCornerWithFillColor(ThemeValues.getDimenAlt(R.color.c3_new));

        groupTable.addTexts(Arrays.asList(nr,ns,pr,ps));
        list.add(groupTable);
    }

    // stock is part of this check even though this card shows only over and diff. A null stock
    // therefore also hides this card.
    if(stock != null&&diff!=null&&over!=null) {
        GroupTable staff = GroupTable.cornerTapable(ThemeValues.getDimenAlt(R.color.ok));
        staff.hGap = 5;
        staff.marginLeft = 5;
        staff.marginRight = 5;
        staff.marginTop = 5;
        UserEntity user = UserSession.getCurrentUser();
        // Falls back to 0 when no user is in the session, so the title is still built with a
        // number.
        int cutting_total = user == null ? 0 : user.SearchDay;
        NewHomeBasic out = over;
        StringBuilder builder = new StringBuilder();
        ClientLabelBinder.appendWithNumber(new byte[]{}, builder, cutting_total);
        String overTitle = a_2.g(new byte[]{}, builder);
        TapableText over_ = out.toTapableTextInManagerHomePage(overTitle, ThemeValues.getDimenAlt(R.color.ok), ThemeValues.largeTextSize, HomeUniqe.GetHome2_over_2026);
        NewHomeBasic balanceout = diff;
        // The local named diff shadows the field diff until the end of this block. The field is
        // still reached through balanceout.
        TapableText diff = balanceout.toTapableTextInManagerHomePage(CipherUtil.decodeXorUtf8(new byte[]{}), ThemeValues.getDimenAlt(R.color.ok), ThemeValues.largeTextSize, HomeUniqe.GetHome2_balance_2026);
        staff.addTexts(Arrays.asList(over_, diff));
        list.add(staff);
    }
    if(stock!=null&&rework != null){
        int color = ThemeValues.getDimenAlt(R.color.wa);
        GroupTable staff = GroupTable.cornerTapable(color);
        staff.hGap = 5;
        staff.marginLeft = 5;
        staff.marginRight = 5;
        staff.marginTop = 5;
        TapableText stock1 = stock.toTapableTextInManagerHomePage(CipherUtil.decodeXorUtf8(new byte[]{}), color,ThemeValues.largeTextSize, HomeUniqe.GetHome2_stock_2026);
        TapableText rework1 =  rework.toTapableTextInManagerHomePage(CipherUtil.decodeXorUtf8(new byte[]{}), color,ThemeValues.largeTextSize, HomeUniqe.GetHome3_rework_2026);
        staff.addTexts(Arrays.asList(stock1, rework1));
        list.add(staff);
    }
    if(stock_no!=null&&stock_first!=null){
        int color = ThemeValues.getDimenAlt(R.color.c1_new);
        GroupTable staff = GroupTable.cornerTapable(color);
        staff.hGap = 5;
        staff.marginLeft = 5;
        staff.marginRight = 5;
        staff.marginTop = 5;
        // The cell named first comes from stock_no and the one named no comes from stock_first.
        // Each HomeUniqe key matches its source field, not the local name.
        TapableText first = stock_no.toTapableTextInManagerHomePage(CipherUtil.decodeXorUtf8(new byte[]{}),color,ThemeValues.largeTextSize,HomeUniqe.GetManagerHome_stock_no_2026);
        TapableText no =  stock_first.toTapableTextInManagerHomePage(CipherUtil.decodeXorUtf8(new byte[]{}),color,ThemeValues.largeTextSize,HomeUniqe.GetManagerHome_stock_first_2026);
        staff.addTexts(Arrays.asList(first,no));
        list.add(staff);
    }
    //4个菜单
    ArrayList<StringIdTag> menus = new ArrayList<>();
    // The loop below gives each entry its 1-based position as a string id. With four strings that
    // is "1" through "4".
    String[] strings = new String[]{CipherUtil.decodeXorUtf8(new byte[]{}),
            CipherUtil.decodeXorUtf8(new byte[]{}),
            CipherUtil.decodeXorUtf8(new byte[]{}),
            CipherUtil.decodeXorUtf8(new byte[]{})};
    for (int i = 0; i < strings.length; i++) {
        menus.add(new StringIdTag(String.valueOf(i + 1), strings[i]));
    }
    BossGridMenuData pick = new BossGridMenuData(menus);
    list.add(pick);

    // The wrapper needs only one of the three to be non-null. The nulls are passed to maker as
    // they are, together with 3 and prolist_2026.
    if(wait!=null||schedule!=null||finish!=null){
        if(wrapper == null){
            // Creation happens only while wrapper is null. Later changes to wait, schedule, finish
            // or prolist_2026 therefore never reach an existing wrapper through this method.
            wrapper = NewManagerHomePickWrapper.maker(schedule, wait, finish,3,prolist_2026);
            wrapper.marginLeft = 5;
            wrapper.marginTop = 5;
            wrapper.marginRight = 5;
        }
        list.add(wrapper);
    }

    // This runs whenever a wrapper exists from any call, even one where it was not added to this
    // list. It resets the selection to index 0 against the list just built.
    if(wrapper != null)
        wrapper.setSelectedIndex(0,list);
}
}
