/*
 * Turns a home-screen payload of status counters, period summaries, a monthly table and a
 * department list into an ordered list of multi-type adapter items. toHomeCardList adds blocks in
 * a fixed order: an optional detail bar, a two-period comparison table, an overdue/stock pair, a
 * received/sent pair for one matched total entry, the monthly table via fourToCardV2, an
 * outsourced line, department rows three to a table, and a twelve-entry grid menu. Each block
 * except the menu is added only when its source field is present or non-empty, so missing data
 * drops that block and leaves the rest in place. The item list is returned wrapped together with
 * this object.
 */
package com.ixbezo.washsystem.entity.newhome;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import app.imageupload.ColorResolver;

import label.ClientLabelBinder;

import app.util3.LogHelper;
import app.util3.UserSession;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.ixbezo.washsystem.entity.HomeBarData;
import com.ixbezo.washsystem.entity.InputItemListDesc;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UiResult;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.home.viewdata.HomeUniqe;

import app.crypto.CipherUtil;

import app.json.GsonHolder;

import config.constants.StringConstants;


import span.TextCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class BossHomeData {
    public NewHomeBasic diff; //未回
    public NewHomeBasic sent; //回出
    public NewHomeBasic over; //逾期
    public NewHomeBasic stock; //库存
    public NewHomeBasic out; //委外
    public NewHomeBasic rework; //重做
    public NewHomePick pick; //取货
    public NewHomePick delivery; //送货

    /**
     * Row 0 acts as the header row of the monthly table: fourToCardV2 takes every other row's
     * month parameters from four.get(0).getYearMonth(j).
     */
    public ArrayList<NewHomeFour> four;
    /**
     * Rendered three departments per table row; a shortfall in the last row is padded with blank
     * cells.
     */
    public ArrayList<NewHomeFull> dept;

    /**
     * Blocks are appended to one list in the order written below, so moving a block changes its
     * position among the returned items.
     */
    public UiResult<MultiItemEntity, BossHomeData> toHomeCardList() {
        ArrayList<MultiItemEntity> result = new ArrayList<>();
        // The detail bar is made from the whole rsDetailInfo list serialized to JSON, and only
        // when that list has entries.
        if (!StringUtils.isListEmpty(rsDetailInfo)) {
            result.add(HomeBarData.itemMaker(true, GsonHolder.getGson().toJson(rsDetailInfo), 0));
        }

        ThemeValues.getDimenAlt(2131100731);

        if (!StringUtils.isListEmpty(rsInfo)) {
            // The comparison needs exactly two periods, index 0 earlier and index 1 current; one
            // or three entries skip the table entirely.
            if (rsInfo.size() == 2) {
                GroupTable table = GroupTable.cornerTapable(ThemeValues.largeTextSize, 5, ThemeValues.lineWidth);
                table.hGap = 5;
                table.marginLeft = table.marginRight = table.marginTop = 5;

                NewHomeRsInfo curr = rsInfo.get(1);
                NewHomeRsInfo before = rsInfo.get(0);

                // Each period yields two cells, distinguished by the true/false flag, and they are
                // added as nr, ns, pr, ps so the current period's pair comes first.
                TapableText nr = curr.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), true, HomeUniqe.GetHome1_nr);
                TapableText ns = curr.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), false, HomeUniqe.GetHome1_ns);
                TapableText pr = before.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), true, HomeUniqe.GetHome1_pr);
                TapableText ps = before.toTapableText(CipherUtil.decodeXorUtf8(new byte[]{}), false, HomeUniqe.GetHome1_ps);
                table.addTexts(Arrays.asList(nr, ns, pr, ps));
                result.add(table);
            }
        }


        int singleTitleFontSize = ThemeValues.smallTextSize;
        int singleValueFontSize = ThemeValues.largeTextSize;

        // Both counters must be present; if either is null the whole overdue/stock pair is
        // skipped.
        if (stock != null && over != null) {
            GroupTable table = GroupTable.cornerTapable(ThemeValues.getDimenAlt(2131099823));
            table.hGap = 5;
            table.marginLeft = table.marginRight = table.marginTop = table.marginBottom = 5;
            table.strokeColor = ThemeValues.lineWidth;

            // With no logged-in user searchday stays 0, and that value is still written into the
            // overdue cell's label.
            int searchday = 0;
            UserEntity uiu = UserSession.getCurrentUser();
            if (uiu != null) {
                searchday = uiu.SearchDay;
            }
            StringBuilder builder = new StringBuilder();
            ClientLabelBinder.appendWithNumber(new byte[]{}, builder, searchday);
            String searchdayStr = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);

            TapableText t1 = over.toTapableTextInHomePage(searchdayStr, ThemeValues.getDimenAlt(2131099823), singleValueFontSize, HomeUniqe.GetHome2_over_2026);

            TapableText t2 = stock.toTapableTextInHomePage(CipherUtil.decodeXorUtf8(new byte[]{}), ThemeValues.getDimenAlt(2131099820), singleValueFontSize, HomeUniqe.GetHome2_stock_2026);

            table.addTexts(Arrays.asList(t1, t2));
            result.add(table);
        }

        if (!StringUtils.isListEmpty(totalInfo)) {
            // first entry whose date matches
            NewHomeRsInfo matchedInfo = null;
            for (NewHomeRsInfo info : totalInfo) {
                if (CipherUtil.decodeXorUtf8(new byte[]{}).equals(info.date)) {
                    matchedInfo = info;
                    break;
                }
            }

            // If no totalInfo entry matched, matchedInfo stays null and the received/sent pair is
            // not added.
            if (matchedInfo != null) {
                GroupTable table = GroupTable.cornerTapable(ThemeValues.getDimenAlt(2131100672));
                table.hGap = 5;
                table.marginLeft = table.marginRight = table.marginTop = table.marginBottom = 5;
                table.strokeColor = ThemeValues.lineWidth;
                int receFillColor = ThemeValues.getDimenAlt(2131099820);
                int sendFillColor = ThemeValues.getDimenAlt(2131099823);
                int textColor = ThemeValues.largeTextSize;

                // Both cells wrap the same matched entry; this one shows the rece value followed
                // by primaryText, while the send cell below puts primaryText before its value.
                TapableText receText = TapableText.boldUnitWithSource(matchedInfo, 30).normalCornerWithFillColor(receFillColor);
                receText.text = StringUtils.buildSpannable(Arrays.asList(
                        new TextCell(true, 16, CipherUtil.decodeXorUtf8(new byte[]{}), textColor, receFillColor),
                        new TextCell(false, 16, matchedInfo.rece + StringConstants.primaryText, textColor, receFillColor)));
                receText.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                receText.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                JsonObject receParams = new JsonObject();
                receParams.addProperty(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                receParams.addProperty(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                // The whole totalInfo list, not only the matched entry, is serialized into the tap
                // parameters, so the tapped cell carries every period.
                receParams.addProperty(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(totalInfo));
                receText.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), receParams.toString());

                TapableText sendText = TapableText.boldUnitWithSource(matchedInfo, 30).normalCornerWithFillColor(sendFillColor);
                TextCell sendTitle = new TextCell(true, 16, CipherUtil.decodeXorUtf8(new byte[]{}), textColor, sendFillColor);
                String sendValue = new StringBuilder().append(StringConstants.primaryText).append(matchedInfo.send).toString();
                sendText.text = StringUtils.buildSpannable(Arrays.asList(sendTitle,
                        new TextCell(false, 16, sendValue, textColor, sendFillColor)));
                sendText.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                sendText.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                JsonObject sendParams = new JsonObject();
                sendParams.addProperty(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                sendParams.addProperty(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                sendParams.addProperty(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(totalInfo));
                sendText.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), sendParams.toString());

                table.addTexts(Arrays.asList(receText, sendText));
                result.add(table);
            }
        }

        // The monthly table sits between the received/sent pair and the outsourced line.
        fourToCardV2(result, four);

        // The outsourced line is a single description item showing out.amt followed by
        // secondaryText.
        if (out != null) {
            result.add(InputItemListDesc.itemMaker(
                    StringUtils.buildSpannable(Arrays.asList(new TextCell(true, 16, CipherUtil.decodeXorUtf8(new byte[]{}), singleTitleFontSize, singleValueFontSize),
                                    new TextCell(false, 14, out.amt + StringConstants.secondaryText, singleTitleFontSize, singleValueFontSize))
                    )));
        }


        if (dept != null && dept.size() > 0) {
            int gap = 5;
            int length = dept.size();
            // countGroup is the number of three-cell rows, rounded up: 7 departments give ceil(7 /
            // 3.0) = 3 tables, the last with one real cell and two blanks.
            int countGroup = (int) Math.ceil(length * 1.0f / 3);
            for (int i = 0; i < countGroup; ++i) {
                GroupTable table = GroupTable.tableTapable(ThemeValues.getDimenAlt(2131100672));
                table.hGap = gap;
                table.marginLeft = table.marginRight = gap;
                table.marginBottom = 0;
                // Only the first department row has no top margin; later rows sit gap (5) below
                // the previous one.
                table.marginTop = i == 0 ? 0 : gap;
                ArrayList<TapableText> texts = new ArrayList<>();
                int column = 3;
                for (int j = 0; j < column; ++j) {
                    int index = i * 3 + j;
                    if (index < length) {
                        NewHomeFull item = dept.get(index);
                        texts.add(item.toTapableText(StringConstants.primaryText, StringConstants.tertiaryText, StringConstants.secondaryText, HomeUniqe.GetHome4_output_2026));
                    } else {
                        // A blank placeholder with no source keeps the row at three cells, and
                        // doNotShowBackgroudWhenNoText is set so the empty slot draws no
                        // background.
                        TapableText item = TapableText.boldUnitWithSource(null, 30).normalCornerWithFillColor(ThemeValues.getDimenAlt(2131100729));
                        item.doNotShowBackgroudWhenNoText = true;
                        texts.add(item);
                    }
                }

                table.addTexts(texts);
                result.add(table);
            }
        }


        ArrayList<StringIdTag> menu = new ArrayList<>();
        // The menu ids are the strings "1" to "12" from i + 1; the loop bound of 12 must match
        // ff's length, since a shorter array would throw ArrayIndexOutOfBoundsException.
        String[] ff = new String[]{CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}),
                CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}),
                CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})};
        for (int i = 0; i < 12; ++i) {
            menu.add(new StringIdTag(String.valueOf(i + 1), ff[i]));
        }
        BossGridMenuData gridData = new BossGridMenuData(menu);
        result.add(gridData);

        return UiResult.create(result, this);
    }

    /**
     * Works in two passes: first each NewHomeFour row becomes four middleware cells (a label
     * column and three month columns), then each group becomes one table row. Row 0 and column 0
     * serve as headers, so only cells with i != 0 and j != 0 get a method and a param; row 2,
     * column 3, for example, gets row 2's getUrl() and the month from row 0's getYearMonth(3).
     */
    private void fourToCardV2(ArrayList<MultiItemEntity> result, ArrayList<NewHomeFour> four) {
        if (!StringUtils.isListEmpty(four)) {
            int len = four.size();
            ArrayList<ArrayList<NewHomeFourMiddleWare>> group = new ArrayList<>(len);
            for (int i = 0; i < len; ++i) {
                NewHomeFour f = four.get(i);
                ArrayList<NewHomeFourMiddleWare> subs = new ArrayList<>();
                for (int j = 0; j < 4; ++j) {
                    NewHomeFourMiddleWare middleware = new NewHomeFourMiddleWare();
                    if (i != 0 && j != 0) {
                        middleware.method = f.getUrl();
                        middleware.param = four.get(0).getYearMonth(j);
                    }
                    middleware.name = f.getColumnString(j);
                    // For header cells param was never assigned here, so monthCn is whatever the
                    // middleware holds by default; otherwise desc joins the row's Item text with
                    // the column's month.
                    String monthCn = middleware.param;
                    middleware.desc = ActionHandler.concat(new byte[]{90}, ColorResolver.newBuilder(four.get(i).Item), monthCn);
                    subs.add(middleware);
                }
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), subs.toString());
                group.add(subs);
            }
            final int firstTdWeight = 3;
            final int dateTdWeight = 5;
            // Column weights make the label column narrower: a four-cell row splits 3 : 5 : 5 : 5,
            // out of 18.
            for (int i = 0; i < group.size(); ++i) {
                GroupTable table = GroupTable.tableTapable(ThemeValues.getDimenAlt(2131100672));
                table.marginLeft = table.marginRight = 5;
                table.minHeight = 20;
                ArrayList<TapableText> texts = new ArrayList<>();
                ArrayList<NewHomeFourMiddleWare> subs = group.get(i);
                for (int j = 0; j < subs.size(); ++j) {
                    NewHomeFourMiddleWare ware = subs.get(j);
                    // descColor alternates by row parity, giving odd rows and even rows different
                    // theme values.
                    int descColor = i % 2 == 1 ? ThemeValues.largeTextSize : ThemeValues.getDimenAlt(2131099821);
                    int titleColor = ThemeValues.smallTextSize;
                    boolean fullBg = false;
                    // Header row and header column get fullBg, which is used both for
                    // unitWithSource and as the first flag of the cell's TextCell.
                    if (i == 0 || j == 0) {
                        fullBg = true;
                    }
                    TapableText td = TapableText.unitWithSource(ware, 10, fullBg);
                    td = td.nonCorner(titleColor, descColor);
                    td.text = StringUtils.buildSpannable(Collections.singletonList(new TextCell(fullBg, 16, ware.name, titleColor, ThemeValues.largeTextSize)));
                    td.weight = j == 0 ? firstTdWeight : dateTdWeight;
                    // Tap parameters and the URL are attached only when ware.clickable() holds;
                    // the other cells stay display-only.
                    if (ware.clickable()) {
                        td.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), 1);
                        td.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), ware.param);
                        td.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        td.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), ware.desc);
                        td.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), ware.desc + CipherUtil.decodeXorUtf8(new byte[]{}) + ware.name);
                        td.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), ware.method);
                        td.extraInfoParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        td.withUrl(ware.method);
                    }
                    texts.add(td);
                }
                table.addTexts(texts);
                result.add(table);
            }
        }
    }

    public ArrayList<NewHomeProListItem> prolist;
    public String raw;
    /**
     * Used only when it holds exactly two entries, the earlier period first.
     */
    public ArrayList<NewHomeRsInfo> rsInfo;
    /**
     * Searched for the first entry with a matching date, and also serialized whole into the
     * received/sent tap parameters.
     */
    public ArrayList<NewHomeRsInfo> totalInfo;
    public ArrayList<RSDetailItem> rsDetailInfo;
}
