/*
 * Turns an integer function code into what the app shows for it: an Activity class to launch, a
 * new Fragment, or a string resource for its title. Two static ArrayMaps are filled once in the
 * static initializer. They pair codes with Activity classes and with title strings. getFragment
 * builds fragments through a switch over the same Function constants. getIntent looks the code up
 * in the Activity map, falls back to MockPage when there is no entry, and adds the code and
 * display flags as extras. No ClassMaps key is also a getFragment case label, so a code served by
 * getFragment gets MockPage from getIntent.
 */
package com.ixbezo.washsystem.ui.base;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.zenterix.ZenteRixPage;
import com.ixbezo.washsystem.ui.BorrowListPage;
import com.ixbezo.washsystem.ui.CargosPicFragment;
import com.ixbezo.washsystem.ui.CashListPage;
import com.ixbezo.washsystem.ui.CheckCancel.CheckCancelFragment;
import com.ixbezo.washsystem.ui.CheckPlan.CheckPlanFragment;
import com.ixbezo.washsystem.ui.ChemicalMakePage;
import com.ixbezo.washsystem.ui.ChemicalPreparePage;
import com.ixbezo.washsystem.ui.ChemicalSearchPage;
import com.ixbezo.washsystem.ui.ChemicalTakePage;
import com.ixbezo.washsystem.ui.ClearSubmitListPage;
import com.ixbezo.washsystem.ui.CraftListQuery;
import com.ixbezo.washsystem.ui.CraftOverDetailPageNew;
import com.ixbezo.washsystem.ui.CraftViewPageNew;
import com.ixbezo.washsystem.ui.DayView.DayViewFragment;
import com.ixbezo.washsystem.ui.DefectivePage;
import com.ixbezo.washsystem.ui.DefineCraft.DefineCraftFragment;
import com.ixbezo.washsystem.ui.DelPieceListPage;
import com.ixbezo.washsystem.ui.DeliveryManage.DeliveryManage;
import com.ixbezo.washsystem.ui.DriverTotal.DriverTotalFragment;
import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackFragment;
import com.ixbezo.washsystem.ui.Velnedor.VelnedorImplPage;
import com.ixbezo.washsystem.ui.EveryDayDone.EveryDayDoneManage;
import com.ixbezo.washsystem.ui.EveryDaySent.EveryDaySentManage;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;
import com.ixbezo.washsystem.ui.GetToDoCraftPage1New;
import com.ixbezo.washsystem.ui.GetToDoCraftPage2New;
import com.ixbezo.washsystem.ui.GoodSearch.GoodSearchPage;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderFragment;
import com.ixbezo.washsystem.ui.MakePlan.MakePlanFragment;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcess;
import com.ixbezo.washsystem.ui.MakeProcess.MakeProcessList;
import com.ixbezo.washsystem.ui.MockPage;
import com.ixbezo.washsystem.ui.MonthRaw.MonthRawFragment;
import com.ixbezo.washsystem.ui.MonthView.NewMonthViewFragment;
import com.ixbezo.washsystem.ui.MyDefectivePage;
import com.ixbezo.washsystem.ui.MyPiece.MyPieceFragment;
import com.ixbezo.washsystem.ui.MyRepair.MyRepairFragement;
import com.ixbezo.washsystem.ui.MyWage.MyWageFragment;
import com.ixbezo.washsystem.ui.NewSendSaveFragment;
import com.ixbezo.washsystem.ui.OpenControlFragment;
import com.ixbezo.washsystem.ui.OrderList.OrderListFragment;
import com.ixbezo.washsystem.ui.OrderPricePage;
import com.ixbezo.washsystem.ui.PieceAVGPage;
import com.ixbezo.washsystem.ui.PieceSearchPage;
import com.ixbezo.washsystem.ui.PieceWagePage;
import com.ixbezo.washsystem.ui.PlaceOrder.PlaceOrderFragment;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment;
import com.ixbezo.washsystem.ui.ProcessCardPhotoQuery;
import com.ixbezo.washsystem.ui.ProcessMonthly.ProcessMonthlyFragment;
import com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossFragment;
import com.ixbezo.washsystem.ui.PuxiListPage;
import com.ixbezo.washsystem.ui.QuickSumbitFragment;
import com.ixbezo.washsystem.ui.RawList.RawListPage;
import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderFragment;
import com.ixbezo.washsystem.ui.RepairInput.RepairInputFragment;
import com.ixbezo.washsystem.ui.RepairQuery.RepairQueryFragement;
import com.ixbezo.washsystem.ui.ReworkQuery.ReworkQueryPage;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActivity;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSumbitPage;
import com.ixbezo.washsystem.ui.ScheduleTask.ScheduleTaskPage;
import com.ixbezo.washsystem.ui.SelfSubmit.SelfSubmitFragment;
import com.ixbezo.washsystem.ui.SendControlFragment;
import com.ixbezo.washsystem.ui.SoonDeliveryFragment;
import com.ixbezo.washsystem.ui.StocksPreview.StocksPreviewPage;
import com.ixbezo.washsystem.ui.StocksView.StocksViewPage;
import com.ixbezo.washsystem.ui.SuperSubmitPage;
import com.ixbezo.washsystem.ui.TallyManage.TallyManageFragment;
import com.ixbezo.washsystem.ui.TallyManage.TallyQueryFragment;
import com.ixbezo.washsystem.ui.TaskSplit.TaskSplitFragment;
import com.ixbezo.washsystem.ui.TotalSubmission.TotalSubmissionFragment;
import com.ixbezo.washsystem.ui.VIPClientFragment;
import com.ixbezo.washsystem.ui.ViewPlan.ViewPlanFragment;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputFragment;
import com.ixbezo.washsystem.ui.chemicalusage.model.ChemicalUsageManagerPage;
import com.ixbezo.washsystem.ui.claimsend.ClaimSendPage;
import com.ixbezo.washsystem.ui.contract.ContractQueryNew;
import com.ixbezo.washsystem.ui.contracttool.ContractToolsImplPage;
import com.ixbezo.washsystem.ui.defective.DefectiveInputPage;
import com.ixbezo.washsystem.ui.driverUnsend.DriverUnSendFragment;
import com.ixbezo.washsystem.ui.driverinput.DriverInputNewTempPage;
import com.ixbezo.washsystem.ui.driverinput.ReceiptInputPage;
import com.ixbezo.washsystem.ui.fistschedure.FirstScheduleNew;
import com.ixbezo.washsystem.ui.fragment.BalanceManage;
import com.ixbezo.washsystem.ui.fragment.ClientManage;
import com.ixbezo.washsystem.ui.fragment.DanQueryDeliveryFragement;
import com.ixbezo.washsystem.ui.fragment.DepStaff.DepStaff;
import com.ixbezo.washsystem.ui.fragment.DriverDeliveryListFragement;
import com.ixbezo.washsystem.ui.fragment.DriverReceivedFragement;
import com.ixbezo.washsystem.ui.fragment.ManufactureDetail;
import com.ixbezo.washsystem.ui.fragment.ManufactureQuery;
import com.ixbezo.washsystem.ui.fragment.ProcessLevelQuery;
import com.ixbezo.washsystem.ui.fragment.ProcessListQuery;
import com.ixbezo.washsystem.ui.fragment.ProcessSendQuery;
import com.ixbezo.washsystem.ui.fragment.ProcessStocksQuery;
import com.ixbezo.washsystem.ui.fragment.ProductTransfer;
import com.ixbezo.washsystem.ui.fragment.SearchSdqQuery;
import com.ixbezo.washsystem.ui.fragment.SendBanDetail;
import com.ixbezo.washsystem.ui.fragment.SettlementQuery;
import com.ixbezo.washsystem.ui.fragment.StaffManage;
import com.ixbezo.washsystem.ui.fragment.commu.OverTimeFragment;
import com.ixbezo.washsystem.ui.fragment.commu.ReceiveFragement;
import com.ixbezo.washsystem.ui.fragment.commu.ReworkFragement;
import com.ixbezo.washsystem.ui.fragment.commu.SendFragement;
import com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQuery;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQueryNew;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPage;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;
import com.ixbezo.washsystem.ui.guntestt.ScannerPage;
import com.ixbezo.washsystem.ui.incomedept.IncomeDeptInputPage;
import com.ixbezo.washsystem.ui.incomedept.IncomeDeptPage;
import com.ixbezo.washsystem.ui.liaodaninput.ChemicalInputPage;
import com.ixbezo.washsystem.ui.netincome.NetIncomePage;
import com.ixbezo.washsystem.ui.outputvalue.OutputValuePage;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;
import com.ixbezo.washsystem.ui.processcard.ProcessCardPhotoQueryDetailPage;
import com.ixbezo.washsystem.ui.productquery.ProductionQueryManagerPage;
import com.ixbezo.washsystem.ui.receiveNotice.PickNoticeManage;
import com.ixbezo.washsystem.ui.receiveNotice.ReceNoticeManage;
import com.ixbezo.washsystem.ui.receiveview.ReceiveViewFragment;
import com.ixbezo.washsystem.ui.receiveview.SendViewFragment;

/**
 * 根据功能号构造出相对应的Activity跳转到该功能号到界面上
 */

public class NavRanCreator {
    /**
     * Keys are Function codes and values are the Activity classes that getIntent hands to the
     * Intent constructor. ArrayMap keeps keys in a sorted array of hashes and finds them by binary
     * search, so lookups cost O(log n) and use less memory than a HashMap. Integer keys are
     * autoboxed from the int constants. The static block fills this map, and getIntent only reads
     * it.
     */
    public static ArrayMap<Integer, Class> ClassMaps = new ArrayMap<>();
    /**
     * Maps a function code to an R.string id for its label. It covers more codes than ClassMaps,
     * including codes that getFragment serves and codes with no page in this class, such as 修改工序_8
     * and 比例计件_25. ArrayMap.get returns null for a missing key, not 0.
     */
    public static ArrayMap<Integer, Integer> namesMap = new ArrayMap<>();

    static {
        //功能号与页面的映射
        ClassMaps.put(Function.产量查询_9, ProductionQueryManagerPage.class);
        // The static block runs once, when the class is initialized, and the JVM serializes that
        // step. Both maps are therefore full before any static method here can run. Putting a key
        // a second time keeps only the last value, so each code points to one Activity.
        ClassMaps.put(Function.化工查询_10, RawListPage.class);
        ClassMaps.put(Function.耗材查询_149,GoodSearchPage.class);
        ClassMaps.put(Function.借支查询_11, BorrowListPage.class);
        ClassMaps.put(Function.现金查询_12, CashListPage.class);
        ClassMaps.put(Function.收账查询_13, IncomeDeptPage.class);
        ClassMaps.put(Function.收账录入_133, IncomeDeptInputPage.class);
        // Codes 14, 40 and 42 open three related pages. getIntent also gives them the "way" extra
        // with the values 0, 1 and 2, in that order.
        ClassMaps.put(Function.待处理_14, GetToDoCraftPage.class);
        ClassMaps.put(Function.工序确认_80, CraftViewPageNew.class);
        ClassMaps.put(Function.已完成_15, CraftOverDetailPageNew.class);
        ClassMaps.put(Function.工序计件_16, PieceAVGPage.class);
        ClassMaps.put(Function.计件查询_19, PieceSearchPage.class);
        ClassMaps.put(Function.制定工序_21, MakeProcessList.class);
        ClassMaps.put(Function.工单定价_26, OrderPricePage.class);
        ClassMaps.put(Function.普洗查询_32, PuxiListPage.class);
        ClassMaps.put(Function.清除提交_33, ClearSubmitListPage.class);
        ClassMaps.put(Function.计件删除_34, DelPieceListPage.class);
        ClassMaps.put(Function.临时录单_37,DriverInputNewTempPage.class);
        ClassMaps.put(Function.样板录入_47,ProcessCardInputPageNew.class);
        ClassMaps.put(Function.公共提交_40, GetToDoCraftPage1New.class);
        // 审查工序_41 opens MakeProcess, while 制定工序_21 opens MakeProcessList. getIntent adds
        // isVerify=true for 41 only.
        ClassMaps.put(Function.审查工序_41, MakeProcess.class);
        ClassMaps.put(Function.查看漏单_42, GetToDoCraftPage2New.class);
        ClassMaps.put(Function.超级提交_51, SuperSubmitPage.class);
        // Code 3 opens ChemicalInputPage as an Activity. Code 94 (化工录入) has no entry here;
        // getFragment serves it as ChemicalInputFragment. The two codes are separate.
        ClassMaps.put(Function.料单录入_3, ChemicalInputPage.class);
        ClassMaps.put(Function.料单查询_7, ChemicalSearchPage.class);
        ClassMaps.put(Function.扫码计件_82,ScanToSumbitPage.class);
        ClassMaps.put(Function.扫码枪_141, ScannerPage.class);
        ClassMaps.put(Function.领取送货单_93, ClaimSendPage.class);
        ClassMaps.put(Function.合计分数_105, ZenteRixPage.class);
        ClassMaps.put(Function.化工用量_106, ChemicalUsageManagerPage.class);
        // 进度任务_107, together with 109 and 130 below, is launched by getIntent with showLoginInfo
        // set to false instead of the default true.
        ClassMaps.put(Function.进度任务_107, ScheduleTaskPage.class);
        ClassMaps.put(Function.库存大屏_109,StocksViewPage.class);
        ClassMaps.put(Function.结账产值_130, NetIncomePage.class);
        ClassMaps.put(Function.返工卡查询_102, ReworkQueryPage.class);
        ClassMaps.put(Function.返工卡提交_104, ReworkSumbitPage.class);
        ClassMaps.put(Function.定色录单_127, ReceiptInputPage.class);
        ClassMaps.put(Function.大单预览_132, StocksPreviewPage.class);
        ClassMaps.put(Function.承包工具_145,ContractToolsImplPage.class);
        ClassMaps.put(Function.修色管理_146, VelnedorImplPage.class);

        //功能号与名称资源的映射
        namesMap.put(Function.大货拍照_1, R.string.good_recv);
        namesMap.put(Function.收货_4, R.string.receive);
        namesMap.put(Function.发货_5, R.string.send);
        namesMap.put(Function.库存_6, R.string.storage);
        namesMap.put(Function.料单查询_7, R.string.ChemicalSearch);
        namesMap.put(Function.修改工序_8, R.string.change_craft_sequence);
        namesMap.put(Function.产量查询_9, R.string.production);
        namesMap.put(Function.化工查询_10, R.string.chemicals);
        namesMap.put(Function.借支查询_11, R.string.loans);
        namesMap.put(Function.现金查询_12, R.string.cash);
        namesMap.put(Function.收账查询_13, R.string.income_debt);
        namesMap.put(Function.待处理_14, R.string.main_wait);
        namesMap.put(Function.已完成_15, R.string.main_complete);
        namesMap.put(Function.工序计件_16, R.string.craftpeice);
        namesMap.put(Function.计件查询_19, R.string.main_query);
        namesMap.put(Function.制定工序_21, R.string.makeprocess);
        namesMap.put(Function.返工查询_24, R.string.fandan_query);
        namesMap.put(Function.比例计件_25, R.string.ratioinput);
        namesMap.put(Function.工单定价_26, R.string.gongdandingjia);
        namesMap.put(Function.化工库存_31, R.string.chemicalstockquery);
        namesMap.put(Function.普洗查询_32, R.string.puxiquery);
        namesMap.put(Function.普洗查询_32, R.string.puxiquery);
        namesMap.put(Function.清除提交_33, R.string.clearinputext);
        namesMap.put(Function.计件删除_34, R.string.clearjijian);
        namesMap.put(Function.收货列表_35, R.string.sheetlist);
        namesMap.put(Function.发收发室_36, R.string.listnosend);
        namesMap.put(Function.临时录单_37,R.string.tempinput);
        namesMap.put(Function.送货列表_38,R.string.deliverylist);
        namesMap.put(Function.叠加开单_39,R.string.taskquery);
        namesMap.put(Function.公共提交_40, R.string.gonggongtijiao);
        namesMap.put(Function.审查工序_41, R.string.verifyprocess);
        namesMap.put(Function.查看漏单_42, R.string.sendednotfinished);
        namesMap.put(Function.样板拍照_43, R.string.workprocess_takephoto);
        namesMap.put(Function.样板查询_44, R.string.workprocessquery);
        namesMap.put(Function.结算报表_45, R.string.jiesuanbaobiao);
        namesMap.put(Function.产量转移_46, R.string.producttransfer);
        namesMap.put(Function.样板录入_47, R.string.processcard);
        namesMap.put(Function.计件工资_49, R.string.jijiangongzi);
        namesMap.put(Function.超级提交_51, R.string.supersumbit);
        namesMap.put(Function.成本查看_52, R.string.costpreview);
        namesMap.put(Function.成本报价_有权限_53, R.string.COSTREPORT);
        namesMap.put(Function.次品查询_54, R.string.defectivelist);
        namesMap.put(Function.送货产值_55, R.string.outputvalue);
        namesMap.put(Function.合同管理_60,R.string.ContractView);
        namesMap.put(Function.料单开单_64,R.string.ChemicalMake);
        namesMap.put(Function.料单准备_65,R.string.ChemicalPrepare);
        namesMap.put(Function.料单领取_66,R.string.ChemicalTake);
        namesMap.put(Function.外发管理_68,R.string.OutManage);
        namesMap.put(Function.提交计件_69,R.string.SubmitWork);
        namesMap.put(Function.查水电汽_74,R.string.SearchSdq);
        namesMap.put(Function.送货控制_76,R.string.SendControl);
        namesMap.put(Function.开货控制_77,R.string.OpenControl);
        namesMap.put(Function.进行中_78,R.string.Working);
        namesMap.put(Function.做送货单_79,R.string.SaveSend);
        namesMap.put(Function.工序确认_80,R.string.craftView);
        namesMap.put(Function.超期工单_81,R.string.OverTime);
        namesMap.put(Function.扫码计件_82,R.string.ScanCode);
        namesMap.put(Function.客户管理_83, R.string.clientmanage);
        namesMap.put(Function.员工管理_84, R.string.StaffManage);
        namesMap.put(Function.查看差数_85, R.string.BalanceManage);
        namesMap.put(Function.全厂数据_86, R.string.FactoryData);
        namesMap.put(Function.次品录入_87,R.string.defectiveinput);
        namesMap.put(Function.加急进行_88, R.string.FirstSchedule);
        namesMap.put(Function.样板评级_89, R.string.ProcessLevel);
        namesMap.put(Function.样板送板_90, R.string.ProcessSend);
        namesMap.put(Function.样板库存_91, R.string.ProcessStocks);
        namesMap.put(Function.送板清单_92, R.string.ProcessList);
        namesMap.put(Function.领取送货单_93, R.string.ClaimSend);
        namesMap.put(Function.化工录入_94,R.string.ChemicalInput);
        namesMap.put(Function.收货概况_95,R.string.ReceiveView);
        namesMap.put(Function.送货概况_96,R.string.SendView);
        namesMap.put(Function.每日收送_97, R.string.DayView);
        namesMap.put(Function.工序定义_98, R.string.DefineCraft);
        namesMap.put(Function.跟单管理_99, R.string.VIPClient);
        namesMap.put(Function.每月收送_100,R.string.MonthView);
        namesMap.put(Function.每月化工_101,R.string.MonthRaw);
        namesMap.put(Function.返工卡查询_102, R.string.ReworkQuery);
        namesMap.put(Function.返工卡制定_103, R.string.ReworkSet);
        namesMap.put(Function.返工卡提交_104, R.string.ReworkSubmit);
        namesMap.put(Function.合计分数_105, R.string.FocusPiece);
        namesMap.put(Function.化工用量_106, R.string.chemicalusage);
        namesMap.put(Function.进度任务_107, R.string.ScheduleTask);
        namesMap.put(Function.快速提交_108, R.string.QuickSumbit);
        namesMap.put(Function.库存大屏_109, R.string.StocksView);
        namesMap.put(Function.回单管理_110, R.string.DeliveryManage);
        namesMap.put(Function.管辖人员_111, R.string.DepStaff);
        namesMap.put(Function.审核撤销_112, R.string.CheckCancel);
        namesMap.put(Function.点数管理_113, R.string.TallyManage);
        namesMap.put(Function.打印收货单_114, R.string.IxdeNix);
        namesMap.put(Function.自选提交_115,R.string.SelfSubmit);
        namesMap.put(Function.计划制定_116, R.string.MakePlan);
        namesMap.put(Function.计划看板_117, R.string.ViewPlan);
        namesMap.put(Function.计划确认_118, R.string.CheckPlan);
        namesMap.put(Function.部门修色_119, R.string.MyRepair);
        namesMap.put(Function.修色录入_120, R.string.RepairInput);
        namesMap.put(Function.修色查询_121, R.string.RepairQuery);
        namesMap.put(Function.我的计件_122, R.string.MyPiece);
        namesMap.put(Function.我的工资_123, R.string.MyWage);
        namesMap.put(Function.部门次品_124, R.string.MyDefective);
        namesMap.put(Function.总数提交_126, R.string.TotalSubmission);
        namesMap.put(Function.定色录单_127, R.string.ReceiptInput);
        namesMap.put(Function.待送货单_128, R.string.SoonDelivery);
        namesMap.put(Function.动态跟踪_129, R.string.DynamicTack);
        namesMap.put(Function.结账产值_130, R.string.NetIncome);
        namesMap.put(Function.拆分单_131, R.string.TaskSplit);
        namesMap.put(Function.大单预览_132, R.string.StocksPreview);
        namesMap.put(Function.收账录入_133, R.string.IncomeInput);
        namesMap.put(Function.下单人_134, R.string.PlaceOrder);
        namesMap.put(Function.制衣下单_135, R.string.MakeOrder);
        namesMap.put(Function.下单情况_136, R.string.OrderList);
        namesMap.put(Function.司机接单_137, R.string.ReceiveOrder);
        namesMap.put(Function.样板统计_138, R.string.ProcessMonthly);
        namesMap.put(Function.收发日历_139, R.string.EveryDaySent);
        namesMap.put(Function.部门报表_140, R.string.EveryDayDone);
        namesMap.put(Function.扫码枪_141, R.string.scanner);
        namesMap.put(Function.收货指示_142, R.string.PickNotice);
        namesMap.put(Function.接货指示_143, R.string.ReceNotice);
        namesMap.put(Function.损益表_144, R.string.profitloss);
        namesMap.put(Function.承包工具_145,R.string.ContractTool);
        namesMap.put(Function.修色管理_146,R.string.Velnedor);
        namesMap.put(Function.司机统计_147,R.string.DriverTotal);
        namesMap.put(Function.耗材录入_148,R.string.GoodInput);
        namesMap.put(Function.耗材查询_149,R.string.GoodSearch);
        // This entry sits at the end of the block, but ArrayMap orders entries by key hash, not by
        // when they were put. Integer.hashCode is the int value itself, so iteration over namesMap
        // runs in ascending code order: 1, 3, 4, 5 and so on. Where a put sits in this block
        // changes neither lookups nor iteration.
        namesMap.put(Function.料单录入_3,R.string.weightinput);
    }

    /**
     * Each constant name ends with digits that mostly match its value. getFragment uses many of
     * these constants as case labels, and Java rejects a switch with two equal case labels. So two
     * constants used there must not share a value, or the class fails to compile. Negative values
     * let some detail pages have their own code beside a positive code with the same digits.
     */
    public interface Function {
        int 大货拍照_1 = 1;
        int 库存_6 = 6;
        int 料单录入_3 = 3;
        int 我的工资_123 = 123;
        int 我的计件_122 = 122;
        int 修色查询_121 = 121;
        int 修色录入_120 = 120;
        int 部门修色_119 = 119;
        int 计划确认_118 = 118;
        int 计划看板_117 = 117;
        int 点数管理_113 = 113;
        int 审核撤销_112 = 112;
        int 管辖人员_111 = 111;
        int 回单管理_110 = 110;
        /**
         * 返工查询_24 reaches ReworkFragement through getFragment. 返工卡查询_102 reaches ReworkQueryPage
         * through ClassMaps. They are distinct codes with distinct pages.
         */
        int 返工查询_24 = 24;
        int 返工卡查询_102 = 102;
        int 返工卡制定_103 = 103;
        int 返工卡提交_104 = 104;
        int 超级提交_51 = 51;
        int 超期工单_81 = 81;
        int 成本查看_52 = 52;
        int 成本报价_有权限_53 = 53;
        int 工单定价_26 = 26;
        int 工序定义_98 = 98;
        int 工序确认_80 = 80;
        int 工序计件_16 = 16;
        int 已完成_15 = 15;
        int 次品录入_87 = 87;
        int 次品查询_54 = 54;
        int 发货_5 = 5;
        int 现金查询_12 = 12;
        int 库存大屏_109 = 109;
        int 开货控制_77 = 77;
        int 收货_4 = 4;
        int 收账查询_13 = 13;
        int 收货列表_35 = 35;
        int 叠加开单_39 = 39;
        int 收发日历_139 = 139;
        int 部门报表_140 = 140;
        int 接货指示_143 = 143;
        int 收货指示_142 = 142;
        int 公共提交_40 = 40;
        int 发收发室_36 = 36;
        int 司机接单_137 = 137;
        int 样板拍照_43 = 43;
        /**
         * The value is -44, not 44. getFragment sends -44 to ManufactureDetail and 44 to
         * ManufactureQuery. The _44 suffix matches the positive twin, not this value. No namesMap
         * entry exists for -44.
         */
        int 样板查询详情_44 = -44;
        int 样板查询_44 = 44;
        int 送板清单_92 = 92;
        int 加急进行_88 = 88;
        int 定色录单_127 = 127;
        int 客户管理_83 = 83;
        int 查看差数_85 = 85;
        int 审查工序_41 = 41;
        int 查看漏单_42 = 42;
        int 扫码计件_82 = 82;
        int 拆分单_131 = 131;
        int 提交计件_69 = 69;
        int 损益表_144 = 144;
        int 收账录入_133 = 133;
        int 收货概况_95 = 95;
        int 样板统计_138 = 138;
        int 样板评级_89 = 89;
        int 样板送板_90 = 90;
        /**
         * -46 reaches SendBanDetail in getFragment. Positive 46 is 产量转移_46, which opens
         * ProductTransfer. Shared digits here do not mean the two pages are related.
         */
        int 样板送版操作_46 = -46;
        int 样板库存_91 = 91;
        int 样板录入_47 = 47;
        /**
         * -45 opens ProcessCardPhotoQueryDetailPage, the detail page that goes with code 43's
         * ProcessCardPhotoQuery. Positive 45 (结算报表) opens SettlementQuery.
         */
        int 样板拍照详情_45 = -45;
        int 查水电汽_74 = 74;
        int 合同管理_60 = 60;
        int 合计分数_105 = 105;
        int 下单人_134 = 134;
        int 进度任务_107 = 107;
        int 外发管理_68 = 68;
        int 制定工序_21 = 21;
        int 制衣下单_135 = 135;
        int 全厂数据_86 = 86;
        int 司机统计_147 = 147;
        int 承包工具_145 = 145;
        int 修色管理_146 = 146;
        int 送货概况_96 = 96;
        int 送货控制_76 = 76;
        int 送货列表_38 = 38;
        int 送货产值_55 = 55;
        int 进行中_78 = 78;
        int 做送货单_79 = 79;
        int 清除提交_33 = 33;
        int 扫码枪_141 = 141;
        int 料单查询_7 = 7;
        int 料单开单_64 = 64;
        int 料单准备_65 = 65;
        int 料单领取_66 = 66;
        int 领取送货单_93 = 93;
        int 比例计件_25 = 25;
        int 化工用量_106 = 106;
        int 结账产值_130 = 130;
        int 化工录入_94 = 94;
        int 化工查询_10 = 10;

        //修改工序功能号
        int 修改工序_8 = 8;
        //生产记录功能号
        int 产量查询_9 = 9;
        //产量转移功能号
        int 产量转移_46 = 46;
        //普洗查询功能号
        int 普洗查询_32 = 32;
        //使用的是旧功能号
        @Deprecated
        int 化工库存_31 = 31;
        //借支功能号
        int 借支查询_11 = 11;
        //获取待处理工单
        int 待处理_14 = 14;
        //点数查询功能号为负数
        int 点数查询_m133 = -133;

        /**
         * 下单情况_136, 下单人_134 and 制衣下单_135 all resolve through getFragment to OrderListFragment,
         * PlaceOrderFragment and MakeOrderFragment. None of them has a ClassMaps entry.
         */
        int 下单情况_136 = 136;
        int 临时录单_37 = 37;
        int 动态跟踪_129 = 129;
        int 员工管理_84 = 84;
        int 大单预览_132 = 132;
        int 待送货单_128 = 128;
        int 快速提交_108 = 108;
        int 总数提交_126 = 126;
        int 打印收货单_114 = 114;
        int 每日收送_97 = 97;
        int 每月化工_101 = 101;
        int 每月收送_100 = 100;
        int 结算报表_45 = 45;
        int 耗材录入_148 = 148;
        int 耗材查询_149 = 149;
        int 自选提交_115 = 115;
        int 计件删除_34 = 34;
        int 计件工资_49 = 49;
        int 计件查询_19 = 19;
        int 计划制定_116 = 116;
        int 跟单管理_99 = 99;
        int 部门次品_124 = 124;
    }


    /**
     * Holds 25 drawable ids in order: icons[0] is icon_1 and icons[24] is icon_25, so index i
     * holds icon_(i+1). Nothing in this class ties an index to a function code. An index of 25 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    public static int[] icons = {
            R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4, R.drawable.icon_5,
            R.drawable.icon_6, R.drawable.icon_7, R.drawable.icon_8, R.drawable.icon_9, R.drawable.icon_10,
            R.drawable.icon_11, R.drawable.icon_12, R.drawable.icon_13, R.drawable.icon_14, R.drawable.icon_15,
            R.drawable.icon_16, R.drawable.icon_17, R.drawable.icon_18, R.drawable.icon_19, R.drawable.icon_20,
            R.drawable.icon_21, R.drawable.icon_22, R.drawable.icon_23, R.drawable.icon_24, R.drawable.icon_25};

    /**
     * Returns a newly built Fragment on every call for a matching code; nothing is cached, so two
     * calls with the same code give two instances. Codes without a case return null. That includes
     * every ClassMaps key, such as 9 or 14, and any unknown value.
     */
    public static androidx.fragment.app.Fragment getFragment(int Code){
        switch (Code){
            case Function.大货拍照_1:
                return new CargosPicFragment();
            // The literal 83 equals Function.客户管理_83, so this case matches the same code. It would
            // not follow the constant if that constant's value changed.
            case 83:
                return new ClientManage();
            case Function.送货产值_55:
                return new OutputValuePage();
            case Function.料单领取_66:
                return new ChemicalTakePage();
            case Function.料单准备_65:
                return new ChemicalPreparePage();
            case Function.料单开单_64:
                return new ChemicalMakePage();
            case Function.库存_6:
                return new StorageFragmentNew();
            case Function.收货_4:
                return new ReceiveFragement();
            case Function.发货_5:
                return new SendFragement();
            case Function.收货列表_35:
                return new DriverReceivedFragement();
            case Function.送货列表_38:
                return new DriverDeliveryListFragement();
            case Function.叠加开单_39:
                return new DanQueryDeliveryFragement();
            // -133 opens TallyQueryFragment. Positive 133 (收账录入) goes through ClassMaps to
            // IncomeDeptInputPage. 113 (点数管理) opens TallyManageFragment further down.
            case Function.点数查询_m133:
                return new TallyQueryFragment();
            case Function.发收发室_36:
                return new DriverUnSendFragment();
            case Function.开货控制_77:
                return new OpenControlFragment();
            case Function.送货控制_76:
                return new SendControlFragment();
            case Function.返工查询_24:
                return new ReworkFragement();
            case Function.做送货单_79:
                return new NewSendSaveFragment();
            case Function.合同管理_60:
                return new ContractQueryNew();
            case Function.制衣下单_135:
                return new MakeOrderFragment();
            case Function.下单人_134:
                return new PlaceOrderFragment();
            case Function.下单情况_136:
                return new OrderListFragment();
            case Function.司机接单_137:
                return new ReceiveOrderFragment();
            case Function.计件工资_49:
                // 计件工资_49 returns PieceWagePage here, while 工序计件_16 and 计件查询_19 open PieceAVGPage
                // and PieceSearchPage as Activities through getIntent.
                return new PieceWagePage();

            case Function.查水电汽_74:
                return new SearchSdqQuery();
            case Function.超期工单_81:
                return new OverTimeFragment();
            case Function.提交计件_69:
                return new CraftListQuery();
            case Function.员工管理_84:
                return new StaffManage();
            case Function.查看差数_85:
                return new BalanceManage();
            case Function.跟单管理_99:
                return new VIPClientFragment();
            case Function.成本查看_52:
                return new CostReportQuery();
            case Function.成本报价_有权限_53:
                return new CostReportQueryNew();
            case Function.次品录入_87:
                return new DefectiveInputPage();
            case Function.次品查询_54:
                return new DefectivePage();
            case Function.样板拍照_43:
                return new ProcessCardPhotoQuery();
            case Function.样板拍照详情_45:
                return new ProcessCardPhotoQueryDetailPage();
            case Function.样板查询_44:
                return new ManufactureQuery();
            // Detail pages use negative codes, so a caller reaches them only by passing the
            // negative value. None of them has a title entry in namesMap.
            case Function.样板查询详情_44:
                return new ManufactureDetail();
            case Function.样板送版操作_46:
                return new SendBanDetail();
            case Function.结算报表_45:
                return new SettlementQuery();
            // This is positive 46. The case for -46 above returns SendBanDetail, so the sign alone
            // decides which page is built.
            case Function.产量转移_46:
                return new ProductTransfer();
            case Function.样板统计_138:
                return new ProcessMonthlyFragment();
            case Function.加急进行_88:
                return new FirstScheduleNew();
            case Function.样板评级_89:
                return new ProcessLevelQuery();
            case Function.样板送板_90:
                return new ProcessSendQuery();
            case Function.样板库存_91:
                return new ProcessStocksQuery();
            case Function.送板清单_92:
                return new ProcessListQuery();
            case Function.化工录入_94:
                return new ChemicalInputFragment();
            case Function.收货概况_95:
                return new ReceiveViewFragment();
            case Function.送货概况_96:
                return new SendViewFragment();
            case Function.每日收送_97:
                return new DayViewFragment();
            case Function.工序定义_98:
                return new DefineCraftFragment();
            case Function.回单管理_110:
                return new DeliveryManage();
            case Function.管辖人员_111:
                return new DepStaff();
            case Function.审核撤销_112:
                return new CheckCancelFragment();
            case Function.点数管理_113:
                return new TallyManageFragment();
            case Function.打印收货单_114:
                return new IxdeNixFragment();
            case Function.自选提交_115:
                return new SelfSubmitFragment();
            case Function.计划制定_116:
                return new MakePlanFragment();
            case Function.计划看板_117:
                return new ViewPlanFragment();
            case Function.计划确认_118:
                return new CheckPlanFragment();
            case Function.部门修色_119:
                return new MyRepairFragement();
            case Function.修色录入_120:
                return new RepairInputFragment();
            case Function.修色查询_121:
                return new RepairQueryFragement();
            case Function.我的计件_122:
                return new MyPieceFragment();
            case Function.我的工资_123:
                return new MyWageFragment();
            case Function.部门次品_124:
                return new MyDefectivePage();
            case Function.总数提交_126:
                return new TotalSubmissionFragment();
            case Function.待送货单_128:
                return new SoonDeliveryFragment();
            case Function.动态跟踪_129:
                return new DynamicTackFragment();
            case Function.拆分单_131:
                return new TaskSplitFragment();
            case Function.司机统计_147:
                return new DriverTotalFragment();
            case Function.耗材录入_148:
                return new GoodInputFragment();
            case Function.损益表_144:
                return new ProfitLossFragment();
            case Function.收货指示_142:
                return new PickNoticeManage();
            case Function.接货指示_143:
                return new ReceNoticeManage();
            // The braces only add a scope around the case body. The return still leaves the
            // method, so no case falls through to the next.
            case Function.收发日历_139:{
                return new EveryDaySentManage();
            }
            case Function.部门报表_140:{
                return new EveryDayDoneManage();
            }
            case Function.每月收送_100:{
                return new NewMonthViewFragment();
            }
            case Function.每月化工_101:{
                return new MonthRawFragment();
            }
            case Function.返工卡制定_103:{
                return new ReworkSetActivity();
            }
            case Function.快速提交_108:{
                return new QuickSumbitFragment();
            }

            // Any code not listed falls here and returns null. That includes the deprecated
            // 化工库存_31, which has a title in namesMap but no page in either route.
            default:
                return null;
        }
    }

    /**
     *
     * @param context
     * @param mainFunctionCode 功能号
     * @param showLogin 未使用
     * @return 跳转意图
     */
    public static Intent getIntent(Context context, int mainFunctionCode, boolean showLogin) {
        // indexOfKey binary-searches the key's hash and returns a negative number when the key is
        // absent. The position >= 0 check keeps valueAt from being called with a negative index.
        // Example: code 4 (收货) has no ClassMaps entry, so position is negative and destinationPage
        // stays null until the fallback.
        int position = ClassMaps.indexOfKey(mainFunctionCode);
        // Every value put in ClassMaps is a class literal, so null here comes only from a missing
        // key. The fallback below then points the Intent at MockPage, so every input yields an
        // Intent with a concrete class.
        Class destinationPage = position >= 0 ? ClassMaps.valueAt(position) : null;
        if (destinationPage == null) {
            //没找到映射的Activity
            destinationPage = MockPage.class;
        }
        // The explicit Intent names the target class directly; the context supplies only the
        // package, and nothing resolves the target by intent filter.
        Intent intent = new Intent(context, destinationPage);
        // The requested code travels with the Intent in every case, including a MockPage launch,
        // so the destination can tell which code was asked for.
        intent.putExtra("functionCode", mainFunctionCode);
        //默认显示登录信息
        intent.putExtra("showLoginInfo",true);

        // Adds extras for a few codes only. Codes without a case keep just functionCode and
        // showLoginInfo=true. Example: 14 gives GetToDoCraftPage with functionCode 14,
        // showLoginInfo true and way 0.
        switch (mainFunctionCode) {
            case Function.待处理_14://跳转待处理界面
                intent.putExtra("way", 0);
                break;
            case Function.公共提交_40://公共提交
                intent.putExtra("way", 1);
                break;
            case Function.查看漏单_42://查看漏单
                intent.putExtra("way", 2);
                break;
            // Only code 41 gets isVerify. Code 21 opens MakeProcessList and carries no isVerify
            // extra.
            case Function.审查工序_41:
                intent.putExtra("isVerify", true);
                break;
            //这些页面不显示登录信息
            case Function.进度任务_107:
            case Function.库存大屏_109:
            case Function.结账产值_130:
                // putExtra with a key that already exists replaces its value, so this false
                // overrides the earlier default of true. The order matters: if the default were
                // set after this switch, these three pages would get true.
                intent.putExtra("showLoginInfo",false);
                break;



        }
        // The Intent is returned without being started. Example: code 40 gives
        // GetToDoCraftPage1New with functionCode 40, showLoginInfo true and way 1.
        return intent;
    }
}
