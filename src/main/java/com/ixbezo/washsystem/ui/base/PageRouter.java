/*
 * Maps numeric menu ids to the page activity each one opens and to a title string resource, and
 * turns an id into a launch Intent. All three tables are static and are filled once when the class
 * is first loaded, so they are ready before any call to createIntent. createIntent looks the id up
 * in pageClasses and falls back to MockPage when no page is registered for it. It then adds
 * extras: the id itself, a true flag, and for a few ids one more flag or number. An id can have a
 * title but no page, such as 1, and still yields a working Intent, which targets MockPage.
 */
package com.ixbezo.washsystem.ui.base;

import android.app.Activity;
import android.content.Intent;

import androidx.collection.ArrayMap;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.zenterix.ZenteRixPage;
import com.ixbezo.washsystem.ui.BorrowListPage;
import com.ixbezo.washsystem.ui.CashListPage;
import com.ixbezo.washsystem.ui.ChemicalSearchPage;
import com.ixbezo.washsystem.ui.ClearSubmitListPage;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;
import com.ixbezo.washsystem.ui.CraftViewPageNew;
import com.ixbezo.washsystem.ui.DelPieceListPage;
import com.ixbezo.washsystem.ui.Velnedor.VelnedorImplPage;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;
import com.ixbezo.washsystem.ui.GetToDoCraftPage1New;
import com.ixbezo.washsystem.ui.GetToDoCraftPage2New;
import com.ixbezo.washsystem.ui.GoodSearch.GoodSearchPage;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcess;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcessList;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.OrderPricePage;
import com.ixbezo.washsystem.ui.PieceAVGPage;
import com.ixbezo.washsystem.ui.PieceSearchPage;
import com.ixbezo.washsystem.ui.PuxiListPage;
import com.ixbezo.washsystem.ui.RawList.RawListPage;
import com.ixbezo.washsystem.ui.ReworkQuery.ReworkQueryPage;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSumbitPage;
import com.ixbezo.washsystem.ui.ScheduleTask.ScheduleTaskPage;
import com.ixbezo.washsystem.ui.StocksPreview.StocksPreviewPage;
import com.ixbezo.washsystem.ui.StocksView.StocksViewPage;
import com.ixbezo.washsystem.ui.SuperSubmitPage;
import com.ixbezo.washsystem.ui.WeightSumbit.WeightSumbitManage;
import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUsageManagerPage;
import com.ixbezo.washsystem.ui.claimsend.ClaimSendPage;
import com.ixbezo.washsystem.ui.contracttool.ContractToolsImplPage;
import com.ixbezo.washsystem.ui.driverinput.DriverInputNewTempPage;
import com.ixbezo.washsystem.ui.driverinput.ReceiptInputPage;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPage;
import com.ixbezo.washsystem.ui.guntestt.ScannerPage;
import com.ixbezo.washsystem.ui.incomedept.IncomeDeptInputPage;
import com.ixbezo.washsystem.ui.incomedept.IncomeDeptPage;
import com.ixbezo.washsystem.ui.liaodaninput.ChemicalInputPage;
import com.ixbezo.washsystem.ui.netincome.NetIncomePage;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;
import com.ixbezo.washsystem.ui.productquery.ProductionQueryManagerPage;

/**
 * Every member is static, so callers use the tables and createIntent without an instance. The
 * public maps are mutable, so a put made anywhere else changes the result of createIntent for
 * every caller.
 */
public final class PageRouter {
    // Menu id to the page it opens.
    public static final ArrayMap<Integer, Class> pageClasses = new ArrayMap<>();
    // Menu id to its title string resource.
    public static final ArrayMap<Integer, Integer> titleResIds = new ArrayMap<>();

    // Menu icon drawable resources.
    public static final int[] iconResIds = {2131231096, 2131231107, 2131231114, 2131231115, 2131231116, 2131231117, 2131231118,
            2131231119, 2131231120, 2131231097, 2131231098, 2131231099, 2131231100, 2131231101, 2131231102, 2131231103,
            2131231104, 2131231105, 2131231106, 2131231108, 2131231109, 2131231110, 2131231111, 2131231112, 2131231113};

    static {
        // Runs once, when the class is loaded. Lookups go by key, so the order of these puts has
        // no effect. A later put with an existing key replaces the earlier value.
        pageClasses.put(9, ProductionQueryManagerPage.class);
        pageClasses.put(10, RawListPage.class);
        // ArrayMap finds a key by its hash, not by insertion position, so 149 placed between 10
        // and 11 is found like any other id.
        pageClasses.put(149, GoodSearchPage.class);
        pageClasses.put(11, BorrowListPage.class);
        pageClasses.put(12, CashListPage.class);
        pageClasses.put(13, IncomeDeptPage.class);
        pageClasses.put(133, IncomeDeptInputPage.class);
        // Besides opening GetToDoCraftPage, id 14 is the one id that createIntent handles in its
        // first branch, where it adds an int extra of 0.
        pageClasses.put(14, GetToDoCraftPage.class);
        pageClasses.put(80, CraftViewPageNew.class);
        pageClasses.put(15, CraftOverDetailPageNew.class);
        pageClasses.put(16, PieceAVGPage.class);
        pageClasses.put(19, PieceSearchPage.class);
        pageClasses.put(21, MakeProcessList.class);
        pageClasses.put(26, OrderPricePage.class);
        pageClasses.put(32, PuxiListPage.class);
        pageClasses.put(33, ClearSubmitListPage.class);
        pageClasses.put(34, DelPieceListPage.class);
        pageClasses.put(37, DriverInputNewTempPage.class);
        pageClasses.put(47, ProcessCardInputPageNew.class);
        // Ids 40, 41 and 42 open three different pages. In createIntent their switch cases add, in
        // turn, an int 1, a boolean true and an int 2.
        pageClasses.put(40, GetToDoCraftPage1New.class);
        pageClasses.put(41, MakeProcess.class);
        pageClasses.put(42, GetToDoCraftPage2New.class);
        pageClasses.put(51, SuperSubmitPage.class);
        // Id 3 opens ChemicalInputPage; its title is put at the very end of the block, which is
        // harmless because both maps are read by key.
        pageClasses.put(3, ChemicalInputPage.class);
        pageClasses.put(7, ChemicalSearchPage.class);
        pageClasses.put(82, ScanToSumbitPage.class);
        pageClasses.put(141, ScannerPage.class);
        pageClasses.put(93, ClaimSendPage.class);
        pageClasses.put(105, ZenteRixPage.class);
        pageClasses.put(106, ChemicalUsageManagerPage.class);
        // Ids 107, 109 and 130 are the three ids that take the final else in createIntent and get
        // a false boolean extra.
        pageClasses.put(107, ScheduleTaskPage.class);
        pageClasses.put(109, StocksViewPage.class);
        pageClasses.put(130, NetIncomePage.class);
        pageClasses.put(102, ReworkQueryPage.class);
        pageClasses.put(104, ReworkSumbitPage.class);
        pageClasses.put(127, ReceiptInputPage.class);
        pageClasses.put(132, StocksPreviewPage.class);
        pageClasses.put(145, ContractToolsImplPage.class);
        pageClasses.put(146, VelnedorImplPage.class);
        // Last page entry. Only ids registered above open a real page; any other id, including
        // many that have a title below, opens MockPage.
        pageClasses.put(150, WeightSumbitManage.class);
        // Titles start here. This table has keys that pageClasses lacks: 1, 4, 5 and 6 have a
        // title but no page, so createIntent sends them to MockPage.
        titleResIds.put(1, Integer.valueOf(2131952297));
        titleResIds.put(4, Integer.valueOf(2131952930));
        titleResIds.put(5, Integer.valueOf(2131953058));
        titleResIds.put(6, Integer.valueOf(2131953142));
        titleResIds.put(7, Integer.valueOf(2131951627));
        titleResIds.put(8, Integer.valueOf(2131951902));
        titleResIds.put(9, Integer.valueOf(2131952828));
        titleResIds.put(10, Integer.valueOf(2131951926));
        titleResIds.put(11, Integer.valueOf(2131952505));
        titleResIds.put(12, Integer.valueOf(2131951888));
        titleResIds.put(13, Integer.valueOf(2131952388));
        titleResIds.put(14, Integer.valueOf(2131952541));
        titleResIds.put(15, Integer.valueOf(2131952537));
        titleResIds.put(16, Integer.valueOf(2131952132));
        titleResIds.put(19, Integer.valueOf(2131952540));
        titleResIds.put(21, Integer.valueOf(2131952545));
        // Ids 24 and 25 are titled but absent from pageClasses, so they are further ids that route
        // to MockPage.
        titleResIds.put(24, Integer.valueOf(2131952249));
        titleResIds.put(25, Integer.valueOf(2131952926));
        titleResIds.put(26, Integer.valueOf(2131952290));
        titleResIds.put(31, Integer.valueOf(2131951929));
        titleResIds.put(32, Integer.valueOf(2131952910));
        titleResIds.put(32, Integer.valueOf(2131952910));
        titleResIds.put(33, Integer.valueOf(2131951995));
        titleResIds.put(34, Integer.valueOf(2131951996));
        titleResIds.put(35, Integer.valueOf(2131953103));
        titleResIds.put(36, Integer.valueOf(2131952498));
        titleResIds.put(37, Integer.valueOf(2131953206));
        titleResIds.put(38, Integer.valueOf(2131952181));
        titleResIds.put(39, Integer.valueOf(2131953203));
        titleResIds.put(40, Integer.valueOf(2131952293));
        titleResIds.put(41, Integer.valueOf(2131953263));
        titleResIds.put(42, Integer.valueOf(2131953070));
        titleResIds.put(43, Integer.valueOf(2131953309));
        titleResIds.put(44, Integer.valueOf(2131953310));
        titleResIds.put(45, Integer.valueOf(2131952413));
        titleResIds.put(46, Integer.valueOf(2131952829));
        titleResIds.put(47, Integer.valueOf(2131952821));
        titleResIds.put(49, Integer.valueOf(2131952415));
        titleResIds.put(51, Integer.valueOf(2131953180));
        titleResIds.put(52, Integer.valueOf(2131952116));
        titleResIds.put(53, Integer.valueOf(2131951621));
        titleResIds.put(54, Integer.valueOf(2131952175));
        titleResIds.put(55, Integer.valueOf(2131952745));
        titleResIds.put(60, Integer.valueOf(2131951633));
        titleResIds.put(64, Integer.valueOf(2131951625));
        titleResIds.put(65, Integer.valueOf(2131951626));
        titleResIds.put(66, Integer.valueOf(2131951628));
        titleResIds.put(68, Integer.valueOf(2131951674));
        titleResIds.put(69, Integer.valueOf(2131951714));
        titleResIds.put(74, Integer.valueOf(2131951705));
        titleResIds.put(76, Integer.valueOf(2131951707));
        titleResIds.put(77, Integer.valueOf(2131951672));
        titleResIds.put(78, Integer.valueOf(2131951722));
        titleResIds.put(79, Integer.valueOf(2131951702));
        titleResIds.put(80, Integer.valueOf(2131952121));
        titleResIds.put(81, Integer.valueOf(2131951675));
        titleResIds.put(82, Integer.valueOf(2131951703));
        titleResIds.put(83, Integer.valueOf(2131952013));
        titleResIds.put(84, Integer.valueOf(2131951711));
        titleResIds.put(85, Integer.valueOf(2131951620));
        titleResIds.put(86, Integer.valueOf(2131951645));
        titleResIds.put(87, Integer.valueOf(2131952173));
        titleResIds.put(88, Integer.valueOf(2131951647));
        titleResIds.put(89, Integer.valueOf(2131951686));
        titleResIds.put(90, Integer.valueOf(2131951689));
        titleResIds.put(91, Integer.valueOf(2131951690));
        titleResIds.put(92, Integer.valueOf(2131951687));
        titleResIds.put(93, Integer.valueOf(2131951629));
        titleResIds.put(94, Integer.valueOf(2131951624));
        titleResIds.put(95, Integer.valueOf(2131951696));
        titleResIds.put(96, Integer.valueOf(2131951708));
        titleResIds.put(97, Integer.valueOf(2131951635));
        titleResIds.put(98, Integer.valueOf(2131951637));
        titleResIds.put(99, Integer.valueOf(2131951720));
        titleResIds.put(100, Integer.valueOf(2131951661));
        titleResIds.put(101, Integer.valueOf(2131951660));
        titleResIds.put(102, Integer.valueOf(2131951699));
        titleResIds.put(103, Integer.valueOf(2131951700));
        titleResIds.put(104, Integer.valueOf(2131951701));
        titleResIds.put(105, Integer.valueOf(2131951648));
        titleResIds.put(106, Integer.valueOf(2131951930));
        titleResIds.put(107, Integer.valueOf(2131951704));
        titleResIds.put(108, Integer.valueOf(2131951692));
        titleResIds.put(109, Integer.valueOf(2131951713));
        titleResIds.put(110, Integer.valueOf(2131951638));
        titleResIds.put(111, Integer.valueOf(2131951639));
        titleResIds.put(112, Integer.valueOf(2131951622));
        titleResIds.put(113, Integer.valueOf(2131951716));
        titleResIds.put(114, Integer.valueOf(2131951685));
        titleResIds.put(115, Integer.valueOf(2131951706));
        titleResIds.put(116, Integer.valueOf(2131951656));
        titleResIds.put(117, Integer.valueOf(2131951721));
        titleResIds.put(118, Integer.valueOf(2131951623));
        titleResIds.put(119, Integer.valueOf(2131951664));
        titleResIds.put(120, Integer.valueOf(2131951697));
        titleResIds.put(121, Integer.valueOf(2131951698));
        titleResIds.put(122, Integer.valueOf(2131951663));
        titleResIds.put(123, Integer.valueOf(2131951665));
        titleResIds.put(124, Integer.valueOf(2131951662));
        titleResIds.put(126, Integer.valueOf(2131951719));
        titleResIds.put(127, Integer.valueOf(2131951694));
        titleResIds.put(128, Integer.valueOf(2131951710));
        titleResIds.put(129, Integer.valueOf(2131951641));
        titleResIds.put(130, Integer.valueOf(2131951666));
        titleResIds.put(131, Integer.valueOf(2131951718));
        titleResIds.put(132, Integer.valueOf(2131951712));
        titleResIds.put(133, Integer.valueOf(2131951651));
        titleResIds.put(134, Integer.valueOf(2131951683));
        titleResIds.put(135, Integer.valueOf(2131951655));
        titleResIds.put(136, Integer.valueOf(2131951673));
        titleResIds.put(137, Integer.valueOf(2131951695));
        titleResIds.put(138, Integer.valueOf(2131951688));
        titleResIds.put(139, Integer.valueOf(2131951644));
        titleResIds.put(140, Integer.valueOf(2131951643));
        // Id 141 opens ScannerPage and matches none of the per-id branches in createIntent, so its
        // Intent carries only the two extras added for every id.
        titleResIds.put(141, Integer.valueOf(2131953026));
        titleResIds.put(142, Integer.valueOf(2131951682));
        titleResIds.put(143, Integer.valueOf(2131951693));
        titleResIds.put(144, Integer.valueOf(2131952830));
        titleResIds.put(145, Integer.valueOf(2131951632));
        titleResIds.put(146, Integer.valueOf(2131951642));
        titleResIds.put(147, Integer.valueOf(2131951640));
        titleResIds.put(148, Integer.valueOf(2131951649));
        titleResIds.put(149, Integer.valueOf(2131951650));
        // 150 is the highest key in either table; in pageClasses it opens WeightSumbitManage.
        titleResIds.put(150, Integer.valueOf(2131953346));
        titleResIds.put(3, Integer.valueOf(2131953296));
    }

    // Builds the intent for a menu id; ids without a page open MockPage.
    public static Intent createIntent(Activity activity, int i) {
        // Holds the resolved page class; it stays null when the id is not registered.
        Class actualClass;
        // indexOfKey returns a negative index when the boxed id is not a key, which the test below
        // uses to tell a registered id from an unknown one.
        int indexOfKey = pageClasses.indexOfKey(Integer.valueOf(i));
        if (indexOfKey >= 0) {
            // valueAt reads by position, which is valid here only because the index was just
            // returned by indexOfKey on the same map.
            actualClass = pageClasses.valueAt(indexOfKey);
        } else {
            actualClass = null;
        }
        // A missing key and a key mapped to null both end here. Example: i = 1 has a title but no
        // page, so indexOfKey is negative, actualClass stays null, and the Intent targets
        // MockPage.
        if (actualClass == null) {
            actualClass = MockPage.class;
        }
        // Builds an explicit Intent for the resolved class. This method only builds it; the caller
        // has to start the activity.
        Intent intent = new Intent(activity, (Class<?>) actualClass);
        // Each Intent carries the menu id as an int extra, so the opened page receives the id it
        // was opened for, MockPage included.
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), i);
        // This true flag is added for every id, before any of the per-id extras below.
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        // Trace for i = 14: the first branch adds int 0, and neither the switch nor the final else
        // runs.
        if (i == 14) {
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
        } else if (i != 107 && i != 109 && i != 130) {
            // Ids that match no case, such as 9, get no further extra and return with only the two
            // common extras.
            switch (i) {
                // i = 40 opens GetToDoCraftPage1New with int 1; the break keeps case 41's extra
                // from also being added.
                case 40:
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 1);
                    break;
                // i = 41 opens MakeProcess and gets a second boolean true on top of the common
                // one.
                case 41:
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                    break;
                // i = 42 opens GetToDoCraftPage2New with int 2, so 14, 40 and 42 carry 0, 1 and 2
                // in turn.
                case 42:
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 2);
                    break;
            }
        } else {
            // Reached only for 107, 109 and 130, which open ScheduleTaskPage, StocksViewPage and
            // NetIncomePage with a false boolean extra.
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        }
        // The result is never null; an unknown id still yields an Intent that targets MockPage.
        return intent;
    }
}
