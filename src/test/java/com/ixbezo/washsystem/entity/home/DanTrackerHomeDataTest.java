/*
 * Checks that DanTrackerHomeData.toCardList starts with a GroupTable of four tappable cells built
 * from the two rsInfo entries, the second entry's data first and the first entry's last. It also
 * checks that BossHomeData builds a first card of the same size from the same list.
 */
package com.ixbezo.washsystem.entity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.newhome.BossHomeData;
import com.ixbezo.washsystem.entity.newhome.NewHomeRsInfo;
import com.ixbezo.washsystem.entity.newhome.TapableText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DanTrackerHomeDataTest {

    @Test
    public void inOutCardShowsTodayAndYesterdayFigures() {
        NewHomeRsInfo yesterday = new NewHomeRsInfo();
        yesterday.rece = 3;
        yesterday.send = 4;
        NewHomeRsInfo today = new NewHomeRsInfo();
        today.rece = 5;
        today.send = 6;

        DanTrackerHomeData dan = new DanTrackerHomeData();
        // rsInfo holds yesterday and then today; the card reverses that order.
        dan.rsInfo = new ArrayList<>(Arrays.asList(yesterday, today));
        ArrayList<MultiItemEntity> cards = new ArrayList<>();
        dan.toCardList(cards);
        List<TapableText> cells = ((GroupTable) cards.get(0)).getTexts();
        assertEquals(4, cells.size());
        // dataSource points to the entry itself, checked by identity; cells 1 and 2 are not
        // checked.
        assertSame(today, cells.get(0).dataSource.get());
        assertSame(yesterday, cells.get(3).dataSource.get());

        BossHomeData boss = new BossHomeData();
        boss.rsInfo = dan.rsInfo;
        assertEquals(4, ((GroupTable) boss.toHomeCardList().items.get(0)).getTexts().size());
    }
}
