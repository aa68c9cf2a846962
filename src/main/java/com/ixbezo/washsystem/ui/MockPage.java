/*
 * Hosts one fragment picked by an integer page key from the launching intent and relays Bluetooth
 * callbacks from BaseBTPPage to that fragment. initData hides the back button and top bar, reads
 * the key together with title, name and mode extras, maps the key to a new fragment through a
 * switch, attaches the arguments and adds the fragment to flContainer under a fixed tag. When the
 * activity is recreated, it finds the fragment the FragmentManager restored by that tag instead of
 * building a new one. currentFragment is the state shared by all the Bluetooth overrides. It stays
 * null for an unknown key, and then only an error message is shown.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivityFragment;
import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util3.LogHelper;

import clientallot.ClientAllotFragment;

import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.CheckPlan.CheckPlanFragment;
import com.ixbezo.washsystem.ui.DayView.DayViewFragment;
import com.ixbezo.washsystem.ui.DefineCraft.DefineCraftFragment;
import com.ixbezo.washsystem.ui.DeliveryManage.DeliveryManage;
import com.ixbezo.washsystem.ui.DriverTotal.DriverTotalFragment;
import com.ixbezo.washsystem.ui.DynamicTack.DynamicTackFragment;
import com.ixbezo.washsystem.ui.EveryDayDone.EveryDayDoneManage;
import com.ixbezo.washsystem.ui.EveryDaySent.EveryDaySentFragment;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderFragment;
import com.ixbezo.washsystem.ui.MakePlan.MakePlanFragment;
import com.ixbezo.washsystem.ui.MonthRaw.MonthRawFragment;
import com.ixbezo.washsystem.ui.MonthView.NewMonthViewFragment;
import com.ixbezo.washsystem.ui.MyPiece.MyPieceFragment;
import com.ixbezo.washsystem.ui.MyRepair.MyRepairFragement;
import com.ixbezo.washsystem.ui.MyWage.MyWageListFragment;
import com.ixbezo.washsystem.ui.PlaceOrder.PlaceOrderFragment;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment;
import com.ixbezo.washsystem.ui.ProcessMonthly.ProcessMonthlyFragment;
import com.ixbezo.washsystem.ui.ProfitLoss.ProfitLossFragment;
import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderFragment;
import com.ixbezo.washsystem.ui.RepairInput.RepairInputFragment;
import com.ixbezo.washsystem.ui.RepairQuery.RepairQueryFragment;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActivity;
import com.ixbezo.washsystem.ui.SelfSubmit.SelfSubmitFragment;
import com.ixbezo.washsystem.ui.TallyManage.TallyManageFragment;
import com.ixbezo.washsystem.ui.TallyManage.TallyQueryFragment;
import com.ixbezo.washsystem.ui.TaskSplit.TaskSplitFragment;
import com.ixbezo.washsystem.ui.TotalSubmission.TotalSubmissionFragment;
import com.ixbezo.washsystem.ui.ViewPlan.ViewPlanFragment;
import com.ixbezo.washsystem.ui.base.PageRouter;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputFragment;
import com.ixbezo.washsystem.ui.contract.ContractListFragment;
import com.ixbezo.washsystem.ui.defective.DefectiveInputPage;
import com.ixbezo.washsystem.ui.driverUnsend.DriverUnSendFragment;
import com.ixbezo.washsystem.ui.fistschedure.FirstScheduleNew;
import com.ixbezo.washsystem.ui.fragment.BalanceManage;
import com.ixbezo.washsystem.ui.fragment.ClientManage;
import com.ixbezo.washsystem.ui.fragment.DanQueryDeliveryFragement;
import com.ixbezo.washsystem.ui.fragment.DefectStopFragment;
import com.ixbezo.washsystem.ui.fragment.DepStaff.DepStaff;
import com.ixbezo.washsystem.ui.fragment.DriverDeliveryListFragement;
import com.ixbezo.washsystem.ui.fragment.DriverReceivedFragement;
import com.ixbezo.washsystem.ui.fragment.ImageGridFragment;
import com.ixbezo.washsystem.ui.fragment.ImageUploadFragment;
import com.ixbezo.washsystem.ui.fragment.ManualFactureFragment;
import com.ixbezo.washsystem.ui.fragment.ProcessLevelQueryControl;
import com.ixbezo.washsystem.ui.fragment.ProcessListFragment;
import com.ixbezo.washsystem.ui.fragment.ProcessSendFragment;
import com.ixbezo.washsystem.ui.fragment.ProductTransfer;
import com.ixbezo.washsystem.ui.fragment.SearchSdqQuery;
import com.ixbezo.washsystem.ui.fragment.SettlementQuery;
import com.ixbezo.washsystem.ui.fragment.StaffManage;
import com.ixbezo.washsystem.ui.fragment.commu.CommuFragment;
import com.ixbezo.washsystem.ui.fragment.commu.CommuSignFragment;
import com.ixbezo.washsystem.ui.fragment.commu.OverTimeFragment;
import com.ixbezo.washsystem.ui.fragment.commu.ReworkFragement;
import com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentNew;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQuery;
import com.ixbezo.washsystem.ui.fragment.cost.CostReportQueryNew;
import com.ixbezo.washsystem.ui.goodInput.GoodInputFragment;
import com.ixbezo.washsystem.ui.outputvalue.OutputValueFragment;
import com.ixbezo.washsystem.ui.processcard.ProcessCardPhotoQueryDetailPage;
import com.ixbezo.washsystem.ui.receiveNotice.PickNoticeManage;
import com.ixbezo.washsystem.ui.receiveNotice.ReceNoticeManage;
import com.ixbezo.washsystem.ui.receiveview.ReceiveViewFragment;
import com.ixbezo.washsystem.ui.receiveview.SendViewFragment;
import com.ixbezo.washsystem.view.CellTitleBar;
import lornenix.LorneNixFragment;

//作用：继承自BaseBTPPage是为了能让fragment调用连接蓝牙的扫描界面，本页面只用一个空布局占位，根据intent中传入的页面key创建对应的fragment
public class MockPage extends BaseBTPPage {

    /**
     * Back button from the layout, hidden in initData.
     */
    public View hiddenView;
    /**
     * Top bar from the layout, hidden in initData.
     */
    public LinearLayout hiddenLayout;
    /**
     * The hosted fragment. It is null until initData runs and stays null when the page key matches
     * no case. The Bluetooth callbacks below check its interfaces.
     */
    public androidx.fragment.app.Fragment currentFragment;

    /**
     * A copy of the current configuration is changed rather than the resources' own object, and
     * the new context replaces the base. This way every sp text size in this activity and its
     * fragment ignores the system font size.
     */
    @Override
    public final void attachBaseContext(Context context) {
        //固定字体缩放比例，不随系统设置变化
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0F;
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

    /**
     * Auto-search for Bluetooth devices happens only when the hosted fragment implements
     * BTP.BTEnable and returns true. With no fragment, or one without that interface, the answer
     * is false.
     */
    @Override
    public final boolean isAutoSearchBTDevices() {
        if (currentFragment != null && currentFragment instanceof BTP.BTEnable)
            return ((BTP.BTEnable) currentFragment).isAutoBTEnabled();
        return false;
    }

    /**
     * The base class handles the failure first, then the fragment is told if it implements
     * BTP.OnBTPConnect. Other fragments never hear of it.
     */
    @Override
    public final void onConnectFail(String ex) {
        super.onConnectFail(ex);
        if (currentFragment != null && currentFragment instanceof BTP.OnBTPConnect)
            ((BTP.OnBTPConnect) currentFragment).onConnectFail(ex);
    }

    /**
     * Same order as onConnectFail: base class first, then the fragment if it implements
     * BTP.OnBTPConnect.
     */
    @Override
    public final void onConnectSuccess() {
        super.onConnectSuccess();
        if (currentFragment != null && currentFragment instanceof BTP.OnBTPConnect)
            ((BTP.OnBTPConnect) currentFragment).onConnectSuccess();
    }

    /**
     * This layout supplies the flContainer, btnBack, top_bar and bottom_bar ids that initData
     * looks up.
     */
    @Override
    public final int setRootView() {
        return R.layout.activity_mock;
    }

    /**
     * The activity has no clickable views of its own; clicks are handled inside the hosted
     * fragment.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * No CellTitleBar is reported, since the top bar is hidden and the fragment draws its own UI.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    /**
     * Return-flag sending stays off for this host.
     */
    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    /**
     * Left empty because every view lookup happens in initData.
     */
    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    /**
     * The activity reports no name of its own. The name extra from the intent is passed to the
     * fragment's arguments instead.
     */
    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout hiddenLayout2 = findViewById(R.id.flContainer);
        hiddenView = findViewById(R.id.btnBack);
        hiddenLayout = findViewById(R.id.top_bar);
        LinearLayout bottom_bar = findViewById(R.id.bottom_bar);
        // Hiding the back button and top bar leaves the container to the fragment; the bottom bar
        // is looked up but left as the layout sets it.
        hiddenView.setVisibility(View.GONE);
        hiddenLayout.setVisibility(View.GONE);
        //获取上个页面传递的intent
        Intent intent = getIntent();
        //获取跳转页面的key 每一个对应的都是一个fragment
        int page = intent.getIntExtra(CipherUtil.decodeXorUtf8(new byte[]{}), -1);
        String title = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        String title2 = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        String pageName = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        boolean isSetPage = intent.getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);

        FragmentManager manager = getSupportFragmentManager();
        // On recreation the FragmentManager re-adds the saved fragment by itself, and adding a new
        // one would stack a duplicate in the container. The early return also skips super.initData
        // and the argument setup below.
        if (savedInstanceState != null) {
            currentFragment = manager.findFragmentByTag(CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        ArrayMap<Integer, Class> pageMap = PageRouter.pageClasses;
        //这里拼装fragment
        switch (page) {
            case 1:
                currentFragment = new TaskPicturePage();
                break;
            case 4:
                currentFragment = new CommuFragment();
                break;
            case 5:
                //胶纸信息
                currentFragment = new CommuSignFragment();
                break;
            case 6:
                //暂存查询
                currentFragment = new StorageFragmentNew();
                break;
            case 24:
                currentFragment = new ReworkFragement();
                break;
            case 35:
                currentFragment = new DriverReceivedFragement();
                break;
            case 36:
                currentFragment = new DriverUnSendFragment();
                break;
            case 38:
                currentFragment = new DriverDeliveryListFragement();
                break;
            case 39:
                currentFragment = new DanQueryDeliveryFragement();
                break;
            case 43:
                currentFragment = new StatementQueryPage();
                break;
            case 44:
                currentFragment = new ManualFactureFragment();
                break;
            case 45://结算
                currentFragment = new SettlementQuery();
                break;
            case 46:
                currentFragment = new ProductTransfer();
                break;
            case 49:
                currentFragment = new PieceWagePage();
                break;
            case 52:
                currentFragment = new CostReportQuery();
                break;
            case 53://成本利润核算
                currentFragment = new CostReportQueryNew();
                break;
            case 54://次品记录
                currentFragment = new DefectivePage();
                break;
            case 55:
                currentFragment = new OutputValueFragment();
                break;
            case 60:
                currentFragment = new ContractListFragment();
                break;
            case 64:
                currentFragment = new ChemicalMakePage();
                break;
            case 65:
                currentFragment = new ChemicalListPage();
                break;
            case 66:
                currentFragment = new ChemicalReportPage();
                break;
            case 69:
                currentFragment = new CraftListQuery();
                break;
            case 74:
                currentFragment = new SearchSdqQuery();
                break;
            case 76:
                //胶纸发货选保存人
                currentFragment = new SendControlSavePage();
                break;
            case 77:
                //开启打开
                currentFragment = new OpenControlSendPage();
                break;
            case 79:
                //点击胶纸发货 是否打开
                currentFragment = new SendSaveCommuPage();
                break;
            case 81:
                //加班查询
                currentFragment = new OverTimeFragment();
                break;
            case 83:
                currentFragment = new ClientManage();
                break;
            case 84://员工管理
                currentFragment = new StaffManage();
                break;
            case 85:
                currentFragment = new BalanceManage();
                break;
            case 87:
                currentFragment = new DefectiveInputPage();
                break;
            case 88://首排
                currentFragment = new FirstScheduleNew();
                break;
            case 89://工序等级
                currentFragment = new ProcessLevelQueryControl();
                break;
            case 90://工序
                currentFragment = new ProcessSendFragment();
                break;
            case 91://不良报停
                currentFragment = new DefectStopFragment();
                break;
            case 92:
                currentFragment = new ProcessListFragment();
                break;
            case 94://化料录入
                currentFragment = new ChemicalInputFragment();
                break;
            case 95://接收查询
                currentFragment = new ReceiveViewFragment();
                break;
            case 96://发货查询
                currentFragment = new SendViewFragment();
                break;
            case 97://日结
                currentFragment = new DayViewFragment();
                break;
            case 98://工艺码编辑
                currentFragment = new DefineCraftFragment();
                break;
            case 99://VIP客户
                currentFragment = new VIPClientFragment();
                break;
            case 100://月结
                currentFragment = new NewMonthViewFragment();
                break;
            case 101://化料原料入库
                currentFragment = new MonthRawFragment();
                break;
            case 103://料率
                // ReworkSetActivity must be a Fragment subclass despite its name, or this
                // assignment to currentFragment would not compile.
                currentFragment = new ReworkSetActivity();
                break;
            case 108:
                currentFragment = new BarcodeScanPage();
                break;
            case 110://送货管理
                currentFragment = new DeliveryManage();
                break;
            case 111://班组人员
                currentFragment = new DepStaff();
                break;
            case 112://生产任务
                currentFragment = new LorneNixFragment();
                break;
            case 113: //理货
                currentFragment = new TallyManageFragment();
                break;
            case 114://接收凭证打印
                currentFragment = new IxdeNixFragment();
                break;
            case 115://国先理货
                currentFragment = new SelfSubmitFragment();
                break;
            case 116://钉板计划
                currentFragment = new MakePlanFragment();
                break;
            case 117://钉板计划单查询
                currentFragment = new ViewPlanFragment();
                break;
            case 118://工序完成录入
                currentFragment = new CheckPlanFragment();
                break;
            case 119:
                currentFragment = new MyRepairFragement();
                break;
            case 120:
                currentFragment = new RepairInputFragment();
                break;
            case 121:
                //1081维修记录
                currentFragment = new RepairQueryFragment();
                break;
            case 122:
                //我的件薪
                currentFragment = new MyPieceFragment();
                break;
            case 123:
                //工资查询
                currentFragment = new MyWageListFragment();
                break;
            case 124:
                //次品记录
                currentFragment = new DefectiveSearchPage();
                break;
            case 126://理货提交
                currentFragment = new TotalSubmissionFragment();
                break;
            case 128:
                currentFragment = new SendListPage();
                break;
            case 129:
                currentFragment = new DynamicTackFragment();
                break;
            case 131:
                currentFragment = new TaskSplitFragment();
                break;
            case 134:
                currentFragment = new PlaceOrderFragment();
                break;
            case 135:
                currentFragment = new MakeOrderFragment();
                break;
            case 136:
                currentFragment = new ClientAllotFragment();
                break;
            case 137:
                currentFragment = new ReceiveOrderFragment();
                break;
            case 138:
                currentFragment = new ProcessMonthlyFragment();
                break;
            case 139://日发货
                currentFragment = new EveryDaySentFragment();
                break;
            case 140://日结信息
                currentFragment = new EveryDayDoneManage();
                break;
            case 142://提货送达单
                currentFragment = new PickNoticeManage();
                break;
            case 143://收货送达单
                currentFragment = new ReceNoticeManage();
                break;
            case 144:
                currentFragment = new ProfitLossFragment();
                break;
            case 147:
                currentFragment = new DriverTotalFragment();
                break;
            case 148:
                currentFragment = new GoodInputFragment();
                break;
            // Negative keys are ordinary cases like the positive ones; -46, -45, -44 and -133 each
            // open their own fragment.
            case -46://工单拍照上传
                currentFragment = new ImageUploadFragment();
                break;
            case -45:
                currentFragment = new ProcessCardPhotoQueryDetailPage();
                break;
            case -44://照片网格
                currentFragment = new ImageGridFragment();
                break;
            case -133://外包理货查询
                currentFragment = new TallyQueryFragment();
                break;
            // An unknown key clears currentFragment so the null check after super.initData reports
            // the error.
            default:
                currentFragment = null;
                break;
        }
        // Runs after the fragment is chosen but before the null check, so base setup happens even
        // for an unknown key. It does not run on recreation because of the early return.
        super.initData(savedInstanceState);
        // For an unknown key the user sees msg_random_error, nothing is added, and the activity
        // stays open with an empty container.
        if (currentFragment == null) {
            showMessage(getString(R.string.msg_random_error));
            return;
        }
        // The chosen fragment's class name is logged as a warning, which shows which page a given
        // key opened.
        String fmClass = currentFragment.getClass().getName();
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), fmClass);
        // The resolved key is written back into this activity's intent, so later getIntent reads
        // inside the activity or fragment see it.
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), page);
        boolean isSetPage1 = intent.getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        String subList = intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

        Bundle bundle = new Bundle();
        // The mode flag and data string are put only when the flag is true. Otherwise the fragment
        // finds neither key in its arguments.
        if (isSetPage1) {
            bundle.putBoolean(BaseActivityFragment.EXTRA_MODE_KEY, isSetPage1);
            bundle.putString(BaseActivityFragment.EXTRA_DATA_KEY, subList);
        }
        //给fragment绑定参数
        bundle.putString(CipherUtil.decodeXorUtf8(new byte[]{}), title);
        bundle.putString(CipherUtil.decodeXorUtf8(new byte[]{}), pageName);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), isSetPage);
        bundle.putString(CipherUtil.decodeXorUtf8(new byte[]{}), title2);
        // Arguments must be attached before the transaction, because setArguments throws once the
        // fragment is added and its state saved.
        currentFragment.setArguments(bundle);

        FragmentTransaction trans = manager.beginTransaction();
        // This tag is what findFragmentByTag looks up on recreation. The two must stay equal, or a
        // restored activity is left with a null currentFragment and no Bluetooth relaying.
        trans.add(R.id.flContainer, currentFragment, CipherUtil.decodeXorUtf8(new byte[]{}));
        trans.show(currentFragment);
        // commit is asynchronous, so the fragment's view is created after initData returns, not
        // inside this method.
        trans.commit();
    }

}
