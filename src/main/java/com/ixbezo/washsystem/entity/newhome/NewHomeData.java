/*
 * Turns a parsed home-page response into the flat item list of a multi-type adapter.
 * toHomeCardList appends the sections in a fixed order: the monthly rate bar, the two-day
 * receive/send card, the overdue and stock card, and the four-table grid from fourToCardV2. After
 * those come the monthly output line, department cells three per row, and a pick/delivery wrapper.
 * A section is skipped when its data is missing. The wrapper is kept in a field and built only
 * once, and each call resets it to tab 0, which appends the tab's rows after it.
 */
package com.ixbezo.washsystem.entity.newhome;

import com.alibaba.dubbo.registry.common.util.Element;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.HomeBarData;
import com.ixbezo.washsystem.entity.InputItemListDesc;
import com.ixbezo.washsystem.entity.UiResult;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.ui.home.data.HomeUnit;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class NewHomeData {

    public String raw;//是否返回了info中的信息
    public ArrayList<RSDetailItem> rsDetailInfo;//每月的工价信息
    public ArrayList<NewHomeRsInfo> rsInfo;//收入信息
    public NewHomeBasic out;//本月产量
    public NewHomeBasic stock;//库存汇总
    public NewHomeBasic over;//库存超出
    public NewHomeBasic diff;//差异品
    public NewHomeBasic rework;//返工品
    public NewHomeBasic sent;//已送货
    public ArrayList<NewHomeFour>four;//四张表格
    public ArrayList<NewHomeProListItem> prolist;//每日产量
    public ArrayList<NewHomeFull> dept;//各部门的当日产量
    public NewHomePick delivery;//当日送货明细
    public NewHomePick pick;//当日接单明细
    /**
     * Survives across toHomeCardList calls, so later calls reuse the same instance and keep its
     * amount/quantity choice even if pick, delivery or prolist have changed.
     */
    private NewHomePickWrapper wrapper;//当日送货及接单明细

    //one card, one row
    private void fourToCardV2(ArrayList<MultiItemEntity> origin, ArrayList<NewHomeFour> four) {
        // Null or empty input adds no rows.
        if (DataUtil.isArrayEmpty(four)) return;
        ArrayList<ArrayList<NewHomeFourMiddleWare>> fours = new ArrayList<>(four.size());
        for (int i = 0; i < four.size(); i ++) {
            NewHomeFour fo = four.get(i);
            //add 4 cells in one row
            ArrayList<NewHomeFourMiddleWare> _fours = new ArrayList<>();
            for (int j = 0; j < 4; j ++) {
                NewHomeFourMiddleWare f = new NewHomeFourMiddleWare();
                boolean isTitle = i == 0;
                boolean isProName = j == 0;
                if (!isTitle) {
                    if (!isProName) {
                        f.method = fo.getUrl();
                        // The month always comes from the header element, not from fo, so every
                        // row shares the header's columns.
                        f.param = four.get(0).getYearMonth(j);
                    }
                }
                f.name = fo.getColumnString(j);
                String param = f.param;
                // For header and name cells param is still null here, and string concatenation
                // turns it into the text "null".
                f.desc = four.get(i).Item + " " + param;
                _fours.add(f);
            }
            Logger.w("columnobj", _fours.toString());
            fours.add(_fours);
        }
        // Second pass turns the prepared cells into one tappable GroupTable row each, appended to
        // origin in the same order.
        for (int i = 0; i < fours.size(); i ++) {
            GroupTable row = GroupTable.tableTapable(AppColors.getColor(R.color.se_bai));
            row.marginLeft = 5;
            row.marginRight = 5;
            row.minHeight = 20;//最小20,填充剩余
            
            //one row
            ArrayList<NewHomeFourMiddleWare> column = fours.get(i);
            ArrayList<TapableText> total = new ArrayList<>();
            for (int j = 0; j < column.size(); j ++) {
                NewHomeFourMiddleWare f = column.get(j);

                // Despite its name, isEven is true for rows 1, 3, 5 and so on, which get the white
                // background, while rows 0, 2, 4 get the light blue one, giving alternating
                // stripes.
                boolean isEven = i % 2 == 1;
                int bgColor = isEven ? AppColors.se_bai : AppColors.getColor(R.color.hp_manager_blue_middle3);
                int txtColor = AppColors.se_hei;
                // Cells in the header row and in the name column pass true to both unitWithSource
                // and Element.create.
                boolean isTwoRow = i == 0 || j == 0;
                TapableText tap = TapableText.unitWithSource(f, 10, isTwoRow).nonCorner(txtColor, bgColor);
                tap.text = DataUtil.buildSpannableString(Collections.singletonList(Element.create(f.name, 16, txtColor, AppColors.se_bai, isTwoRow)));
                // Gives the name column 3 of 18 weight units and each of the three month columns
                // 5.
                tap.weight = j == 0 ?  3 : 5;
                //set extra param
                tap.extraInfoParam("paramsCount", 1);
                tap.extraInfoParam("1param", f.param);
                tap.extraInfoParam("1paramName", "sYM");
                tap.extraInfoParam("desc", f.desc);
                tap.extraInfoParam("showInfoNextPage", f.desc + "\n" + f.name);
                //add method here in,
                tap.extraInfoParam("method", f.method);
                tap.extraInfoParam("router", "/home/sub/brar");
                tap.withUrl(f.method);

                total.add(tap);
            }
            row.addTexts(total);
            origin.add(row);
        }
    }

    private void preHandle(ArrayList<NewHomeFour> four) {
        ArrayList<NewHomeFour> needToRemove = new ArrayList<>();
        for (int i = 0; i < four.size(); i ++) {
            NewHomeFour h = four.get(i);
            if (h.shouldRemove()) {
                needToRemove.add(h);
            }
        }
        four.removeAll(needToRemove);
    }

    /**
     * Builds every home section in display order and returns the list together with this object.
     */
    public UiResult<MultiItemEntity, NewHomeData> toHomeCardList() {
        ArrayList<MultiItemEntity> result = new ArrayList<>();
        //每月工价
        if (!DataUtil.isArrayEmpty(rsDetailInfo)) {
            // The whole monthly rate list is serialized back to JSON and handed to a single bar
            // item.
            result.add(HomeBarData.itemMaker(true, GsonParser.getGson().toJson(rsDetailInfo), 0));
        }
        boolean showInfoNextPage;
        {
            //收入
            int bg = AppColors.getColor(R.color.white);
            // The card needs exactly two entries, index 0 for yesterday and index 1 for today; any
            // other size, null or empty skips the card.
            if (!DataUtil.isArrayEmpty(rsInfo) && rsInfo.size() == 2) {
                int othColor = AppColors.getColor(R.color.hp_manager_red_dark);
                int fontColor = AppColors.se_bai;
                int roundCornerPx = 5;
                GroupTable twocnt = GroupTable.cornerTapable(fontColor       ,roundCornerPx, AppColors.bg_cash);
                twocnt.hGap = 5;
                twocnt.marginLeft = 5;
                twocnt.marginRight = 5;
                twocnt.marginTop = 5;
                int start = 1;//1为今日，0为昨日
                NewHomeRsInfo today = rsInfo.get(start);
                NewHomeRsInfo yesterday = rsInfo.get(start - 1);

                //今收，昨收
                showInfoNextPage = true;
                String qtyUnit = HomeUnit.qtyUnit;
                String amtUnit = HomeUnit.amtUnit;
                TapableText ty = today.toTapableText("今日收", showInfoNextPage, "GetHome1").withUrl("GetHome1");
                ty.normalCornerWithFillColor(AppColors.getColor(R.color.hp_manager_red_dark));
                TapableText tyd = yesterday.toTapableText("昨日收", showInfoNextPage, "GetHome1").withUrl("GetHome1");
                tyd.normalCornerWithFillColor(AppColors.getColor(R.color.hp_manager_red_dark));
                //今送，昨送
                showInfoNextPage = false;
                TapableText ts = today.toTapableText("今日送", showInfoNextPage, "GetHome1").withUrl("GetHome1");
                ts.normalCornerWithFillColor(AppColors.getColor(R.color.hp_manager_red_dark));
                TapableText tsd = yesterday.toTapableText("昨日送", showInfoNextPage, "GetHome1").withUrl("GetHome1");
                tsd.normalCornerWithFillColor(AppColors.getColor(R.color.hp_manager_red_dark));
                // Cell order is today's receipts, yesterday's receipts, today's deliveries,
                // yesterday's deliveries.
                twocnt.addTexts(Arrays.asList(ty, tyd, ts, tsd));
                result.add(twocnt);
            }
        }
        //超过指定天数货 + 库存货
        if (over != null && stock != null) {
            int bg = AppColors.getColor(R.color.hp_manager_redjuse);
            GroupTable over14days = GroupTable.cornerTapable(bg);
            over14days.hGap = 5;
            over14days.marginLeft = 5;
            over14days.marginRight = 5;
            over14days.marginTop = 5;
            over14days.marginBottom = 5;
            over14days.strokeColor = AppColors.bg_cash;
            NewHomeBasic __over14days = over;
            NewHomeBasic __stock = stock;
            String        qtyUnit       = HomeUnit.qtyUnit;
            String        danUnit       = HomeUnit.danUnit;
            int           fontColor     = AppColors.se_bai;
            // The label uses the user's SearchDay setting, so a value of 14 yields 超过14天货; the tap
            // key and URL are the same string.
            TapableText   over14DaysTxt = __over14days.toTapableTextInHomePage("超过" + SPUtil.getUser().SearchDay + "天货", bg, fontColor, "GetHome2_over").withUrl("GetHome2_over");
            TapableText   stockTxt      = __stock    .toTapableTextInHomePage(     "库存",               AppColors.getColor(R.color.hp_manager_blue_middle2), fontColor, "GetHome2_stock").withUrl("GetHome2_stock");
            over14days.addTexts(Arrays.asList(over14DaysTxt, stockTxt));
            result.add(over14days);
        }
        //各工序薪资
        fourToCardV2(result, four);

        //本月产量
        if (out != null) {
            // Amount and unit are joined as plain text, then shown under a bold title.
            String text = out.amt + HomeUnit.amtUnit;
            int veThemeColor = AppColors.se_hei;
            int bgCol = AppColors.se_bai;
            result.add(InputItemListDesc.itemMaker(DataUtil.buildSpannableString(Arrays.asList(
                    Element.create("本月产量", 16, veThemeColor, bgCol, true),
                    Element.create(text, 14, veThemeColor, bgCol, false)

            ))));
        }

        //各部门当日产量，每行3个
        ArrayList<NewHomeFull> data = dept;
        // Row count is ceil(total / 3). For example, 7 departments give 2.33, which rounds up to 3
        // rows, and the last row holds one real cell plus two padding cells so every row has three
        // cells; an empty list gives 0 rows.
        if (data != null) {
            int total = data.size();
            float integer = 1.0f * total / 3;
            int pager = (int) Math.ceil(integer);
            int capacity = pager;
            for (int i = 0; i < capacity; i++) {
                int bg = AppColors.getColor(R.color.se_bai);
                GroupTable recent = GroupTable.tableTapable(bg);
                recent.hGap = 5;
                recent.marginLeft = 5;
                recent.marginRight = 5;
                // Only the first row has no top margin; later rows get 5 and every row has a
                // bottom margin of 0.
                recent.marginBottom = 0;//下一组填补空缺
                recent.marginTop = i == 0 ? 0 : 5;
                ArrayList<TapableText> cnt = new ArrayList<>();
                for (int j = 0; j < 3; j++) {
                    int index = i * 3 + j;
                    if (index < total) {
                        NewHomeFull full = data.get(index);
                        String qtyUnit = HomeUnit.qtyUnit;
                        String danUnit = HomeUnit.danUnit;
                        String amtUnit = HomeUnit.amtUnit;
                        String getHome4_output = "GetHome4_output";
                        TapableText text = full.toTapableText(qtyUnit, danUnit, amtUnit, getHome4_output);
                        cnt.add(text);
                    } else {
                        int fontSize = 30;
                        // A padding cell has no source and a transparent fill, and
                        // doNotShowBackgroudWhenNoText is set so its empty background is not
                        // drawn.
                        TapableText padding = TapableText.boldUnitWithSource(null, fontSize).normalCornerWithFillColor(AppColors.getColor(R.color.transparent));
                        padding.doNotShowBackgroudWhenNoText = true;
                        cnt.add(padding);
                    }
                }
                recent.addTexts(cnt);
                result.add(recent);
            }
        }

        //当日接单
        if (pick != null || delivery != null || prolist != null) {
            // Created only on the first call where any of the three is non-null.
            if (wrapper == null) {
                wrapper = NewHomePickWrapper.maker(pick, delivery, 4, prolist);
            }
            result.add(wrapper);
        }
        // Switching to tab 0 removes any rows this wrapper had inserted earlier, then appends the
        // prolist rows to the end of result, which is directly after the wrapper when it was just
        // added.
        if (wrapper != null) {
            wrapper.setSelectedIndex(0, result);
        }
        return UiResult.create(result, this);
    }
}
