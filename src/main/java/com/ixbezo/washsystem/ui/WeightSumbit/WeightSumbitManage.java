/*
 * Registers the weight-submit flow under its router path as a CreateFlowBasicManage and supplies
 * its fragment routes and tab titles; both lists are empty, so no fragment or tab is declared.
 */
package com.ixbezo.washsystem.ui.WeightSumbit;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixbezo.washsystem.ui.base.CreateFlowBasicManage;

import java.util.Arrays;
import java.util.List;

@Route(path = "/func/weightsubmit/")
/**
 * 称重提交，维护所有fragment
 */
public class WeightSumbitManage extends CreateFlowBasicManage {
    @Override
    public final List<String> getFragmentRoutes() {
        return Arrays.asList();
    }

    @Override
    public final List<String> getTabTitles() {
        return Arrays.asList();
    }


}
