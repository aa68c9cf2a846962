/*
 * Turns a home-page response into adapter items, appended in a fixed order to the caller's list.
 * The order is a bar holding the detail info as JSON, then a table of four tappable texts from
 * rsInfo, then a table pairing the over and stock summaries, then a header followed by every day
 * row. Each block is added only when its source data is present. The over-summary title uses the
 * current user's SearchDay, or 0 when there is no user.
 */
package com.ixbezo.washsystem.entity.home;

import app.util2.StringUtils;

import label.ClientLabelBinder;

import app.util3.UserSession;
import app.util3.ThemeValues;

import app.json.GsonHolder;

import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.DayViewItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.home.viewdata.HomeBarData;
import com.ixbezo.washsystem.entity.home.viewdata.HomeUniqe;
import com.ixbezo.washsystem.entity.newhome.NewHomeBasic;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.RSDetailItem;
import com.ixbezo.washsystem.entity.newhome.TapableText;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class DanTrackerHomeData {
    public ArrayList<NewHomeRsInfo> rsInfo;
    public NewHomeBasic stock;
    public NewHomeBasic over;
    public ArrayList<DayViewItem> rslist;
    public ArrayList<RSDetailItem> rsDetailInfo;

    public void toCardList(ArrayList<MultiItemEntity> ret){

        if (!StringUtils.isListEmpty(rsDetailInfo)){
            HomeBarData bar = new HomeBarData();
            bar.group = true;
            // The detail list travels inside the bar item as a JSON string rather than as objects.
            bar.json = GsonHolder.getGson().toJson(rsDetailInfo);
            ret.add(bar);
        }

        if (!StringUtils.isListEmpty(rsInfo)){
            // The table is built only when rsInfo has exactly two entries, so any other non-empty
            // size adds nothing.
            if (rsInfo.size() ==2)  {
                GroupTable rsTable = GroupTable.cornerTapable(ThemeValues.getDimenAlt(2131099822));
                rsTable.hGap = 5;
                rsTable.marginLeft = 5;
                rsTable.marginRight = 5;
                rsTable.marginTop = 5;

                // Index 1 supplies the first two texts and index 0 the last two, each source
                // giving one text with the flag true and one with false, so list order sets table
                // order.
                NewHomeRsInfo toRS = rsInfo.get(1);
                NewHomeRsInfo outRs = rsInfo.get(0);
                TapableText nr = toRS.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), true, HomeUniqe.GetClientHomeRS_nr);
                TapableText ns = toRS.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), false, HomeUniqe.GetClientHomeRS_ns);
                TapableText pr = outRs.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), true, HomeUniqe.GetClientHomeRS_pr);
                TapableText ps = outRs.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), false, HomeUniqe.GetClientHomeRS_ps);
                rsTable.addTexts(Arrays.asList(nr, ns, pr, ps));
                ret.add(rsTable);
            }

        }

        //商家未返数据bar
        if (!(this.stock == null || this.over == null)) {
            GroupTable tableBar = GroupTable.cornerTapable(ThemeValues.getDimenAlt(2131099823));
            tableBar.hGap = 5;
            tableBar.marginLeft = 5;
            tableBar.marginRight = 5;
            tableBar.marginTop = 5;
            tableBar.marginBottom = 5;
            UserEntity user = UserSession.getCurrentUser();
            int searchDay = 0 ;
            if (user != null){
                searchDay = user.SearchDay;
            }
            // Copied to a local because the TapableText named over, declared below, shadows the
            // field from its own initializer on; stock is read through this.stock for the same
            // reason.
            NewHomeBasic clientOverInfo = over;
            StringBuilder titleBuilder = new StringBuilder();
            ClientLabelBinder.appendWithNumber(new byte[]{}, titleBuilder, searchDay);
            String overTitle = a_2.g(new byte[]{}, titleBuilder);
            int overColor = ThemeValues.getDimenAlt(2131099823);
            TapableText over = clientOverInfo.toTapableTextInManagerHomePage(overTitle, overColor, ThemeValues.largeTextSize,  HomeUniqe.GetClientOver_2026);
            TapableText stock = this.stock.toTapableTextInManagerHomePage(CipherUtil.decodeXorUtf8(new byte[]{}), ThemeValues.getDimenAlt(2131099820), ThemeValues.largeTextSize,  HomeUniqe.GetClientStock_2026);
            tableBar.addTexts(Arrays.asList(over, stock));
            ret.add(tableBar);
        }



        if (!StringUtils.isListEmpty(rslist)) {
            // The header is added only together with a non-empty rslist, directly before its rows.
            ret.add(DayViewItem.getHeaderViewItem());
            ret.addAll(rslist);
        }
    }

}
