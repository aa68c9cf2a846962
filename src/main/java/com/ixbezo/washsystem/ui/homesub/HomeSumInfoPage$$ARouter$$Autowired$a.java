package com.ixbezo.washsystem.ui.homesub;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;

import java.util.List;

public final class HomeSumInfoPage$$ARouter$$Autowired$a extends TypeWrapper<List<DeptManagerWaitFinishItem>> {
}
