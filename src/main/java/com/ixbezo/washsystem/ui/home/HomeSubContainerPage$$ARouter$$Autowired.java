/*
 * Reads the "extrasString" entry from the launching intent's extras into
 * HomeSubContainerPage.extrasString. The field keeps its current value when the intent has no
 * extras bundle or no such key. It also fetches ARouter's SerializationService.
 */
package com.ixbezo.washsystem.ui.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeSubContainerPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeSubContainerPage substitute = (HomeSubContainerPage)target;
    substitute.extrasString = substitute.getIntent().getExtras() == null ? substitute.extrasString : substitute.getIntent().getExtras().getString("extrasString", substitute.extrasString);
  }
}
