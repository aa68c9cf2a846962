/*
 * Checks that toHomeCardList on a BossHomeData with only a stock block set returns exactly one
 * card, a BossGridMenuData, without failing on the blocks left unset.
 */
package com.ixbezo.washsystem.entity.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossHomeDataTest {

    @Test
    public void homeWithStockButNoOverdueBlockStillBuildsItsCards() {
        BossHomeData home = new BossHomeData();
        // Every other block, including the overdue one, is left at its default.
        home.stock = new NewHomeBasic();

        ArrayList<MultiItemEntity> cards = home.toHomeCardList().items;
        assertEquals(1, cards.size());
        assertTrue(cards.get(0) instanceof BossGridMenuData);
    }
}
