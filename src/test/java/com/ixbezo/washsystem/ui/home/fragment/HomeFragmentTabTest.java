/*
 * Opens HomeFragmentTab in a host activity with the GetHomeInfo answer already stored in
 * preferences and marked as fetched, then checks the cards it builds from that answer. setUp
 * primes the preferences with a user and a factory, and tearDown clears both the in-memory key set
 * and the user so each test starts clean. One test reads a full answer and checks the ten cards in
 * order, with their texts and links. The other reads a refused answer and checks that the server
 * message is the only text shown.
 */
package com.ixbezo.washsystem.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util3.UserSession;

import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.newhome.NewHomePickWrapper;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.listener.Toastable;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTabTest {

    @Before
    public void setUp() {
        // the app's start leaves a text under the (hidden, here empty) preference name that the
        // server lookup reads as a flag
        UserSession.edit2().clear().commit();
        UserEntity user = new UserEntity();
        user.employeeName = "Li";
        // SearchDay 14 is the 14 in the first text of the second card.
        user.SearchDay = 14;
        SPUtil.putUser(user);
        // The stored factory list and the user name both name factory f01.
        SPUtil.putString("REMENBER_FACTORY_LIST", "[{\"Id\":\"f01\",\"desc\":\"Main plant\"}]");
        SPUtil.putString("system_user_name", "f01");
    }

    @After
    public void tearDown() {
        // keyArrayInMem outlives a test, so the GetHomeInfo mark set by openWithCachedAnswer is
        // removed here.
        RanRequestMaster.keyArrayInMem.clear();
        SPUtil.clearUserInfo();
    }

    /** A host that shows messages, as the app's home page does. */
    public static class Host extends FragmentActivity implements Toastable {
        /**
         * Every message the tab shows lands here, in order, so a test can assert on the exact
         * texts.
         */
        final List<String> messages = new ArrayList<>();

        @Override public void showMessage(int id) { messages.add(getString(id)); }
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void showMessage(Exception e) { messages.add(e.getMessage()); }
        @Override public void showLongMessage(String message) { messages.add(message); }
        @Override public void showLongMessage(Exception e) { messages.add(e.getMessage()); }
    }

    /** Opens the home tab the way the home pager does (no container), with GetHomeInfo already answered this session. */
    private static HomeFragmentTab openWithCachedAnswer(String answer) {
        // The key is marked as fetched and the answer is stored under the same name, GetHomeInfo.
        RanRequestMaster.keyArrayInMem.add("GetHomeInfo");
        SPUtil.putString("GetHomeInfo", answer);
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        HomeFragmentTab tab = new HomeFragmentTab();
        // commitNow runs the add before returning, so the test reads the tab after it has handled
        // the answer.
        activity.getSupportFragmentManager().beginTransaction().add(tab, "home").commitNow();
        return tab;
    }

    private static List<String> texts(Object row) {
        List<String> texts = new ArrayList<>();
        for (TapableText text : ((GroupTable) row).getTexts()) {
            // A cell without text becomes null, so padding cells show up in the list.
            texts.add(text.text == null ? null : text.text.toString());
        }
        return texts;
    }

    @Test
    public void homeCardsShowIncomeStockDepartmentsAndTodaysProduction() {
        HomeFragmentTab tab = openWithCachedAnswer("{\"result\":{\"status\":1},\"data\":{"
                + "\"rsInfo\":[{\"date\":\"2026-12-16\",\"rece\":5,\"send\":3},{\"date\":\"2026-12-17\",\"rece\":8,\"send\":2}],"
                + "\"over\":{\"qty\":12,\"dan\":2},\"stock\":{\"qty\":40,\"dan\":6},"
                + "\"four\":[{\"Item\":\"Wage\",\"aaa\":\"2026-10\",\"bbb\":\"2026-11\",\"ccc\":\"2026-12\"},"
                + "{\"Item\":\"Wash\",\"aaa\":\"100\",\"bbb\":\"200\",\"ccc\":\"300\",\"id\":\"7\"}],"
                + "\"dept\":[{\"name\":\"Wash\",\"qty\":10,\"amt\":\"1.5\"},{\"name\":\"Dry\",\"qty\":4,\"amt\":\"2\"},"
                + "{\"name\":\"Iron\",\"qty\":1,\"amt\":\"0\"},{\"name\":\"Pack\",\"qty\":7,\"amt\":\"3\"}],"
                + "\"prolist\":[{\"taskNo\":\"T1\",\"clientNo\":\"C1\"},{\"taskNo\":\"T2\",\"clientNo\":\"C2\"}]}}");

        assertEquals(View.GONE, tab.rlLoading.getVisibility());
        ArrayList<?> cards = tab.multiItemEntities;
        // Ten cards: receipts and deliveries, the over and stock totals, the two wage rows, two
        // department rows, the switch, the production title and two orders.
        assertEquals(10, cards.size());
        // today first, then yesterday; receipts before deliveries
        assertEquals(List.of("今日收8", "昨日收5", "今日送2", "昨日送3"), texts(cards.get(0)));
        // The receipts card's first cell links to GetHome1.
        assertEquals("GetHome1", ((GroupTable) cards.get(0)).getTexts().get(0).getUrl());
        // Card 1 joins the over qty 12 and dan 2, then the stock qty 40 and dan 6, each set inside
        // fixed text.
        assertEquals(List.of("12超过14天货2", "40库存6"), texts(cards.get(1)));
        // wage table: a month row, then per process one row whose cells open that column's month
        assertEquals(List.of("Wage", "2026-10", "2026-11", "2026-12"), texts(cards.get(2)));
        assertEquals(List.of("Wash", "100", "200", "300"), texts(cards.get(3)));
        TapableText november = ((GroupTable) cards.get(3)).getTexts().get(2);
        assertEquals("2026-11", november.extraInfo.getValue("1param"));
        assertEquals("Wash 2026-11", november.extraInfo.getValue("desc"));
        // The month row's cells carry no 1param.
        assertNull(((GroupTable) cards.get(2)).getTexts().get(2).extraInfo.getValue("1param"));
        // departments three to a row, the last row padded with empty cells
        assertEquals(List.of("1.5元10条Wash", "2元4条Dry", "0元1条Iron"), texts(cards.get(4)));
        assertEquals("3元7条Pack", texts(cards.get(5)).get(0));
        assertNull(texts(cards.get(5)).get(1));
        assertTrue(((GroupTable) cards.get(5)).getTexts().get(2).doNotShowBackgroudWhenNoText);
        // today's production: the switch, its title row, then one row per order
        assertTrue(cards.get(6) instanceof NewHomePickWrapper);
        // Each order row starts with clientNo then taskNo, C1 + T1; card 7 is the title row.
        assertEquals("C1T1", texts(cards.get(8)).get(0));
        assertEquals("C2T2", texts(cards.get(9)).get(0));
    }

    @Test
    public void refusedHomeAnswerShowsTheServerMessageAndNoCards() {
        HomeFragmentTab tab = openWithCachedAnswer("{\"result\":{\"status\":0,\"message\":\"no rights\"}}");

        assertTrue(tab.multiItemEntities.isEmpty());
        // With status 0 no card is built, and the server's message is the one text shown to the
        // host.
        assertEquals(List.of("no rights"), ((Host) tab.getActivity()).messages);
    }
}
