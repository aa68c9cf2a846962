/*
 * Copies the "craftIn" string from the launching intent's extras into a GetToDoNewSumPage. The
 * field keeps its current value when there are no extras or no such key.
 */
package com.ixbezo.washsystem.ui.home.gettodo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GetToDoNewSumPage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a GetToDoNewSumPage; any other object throws
    // ClassCastException.
    GetToDoNewSumPage substitute = (GetToDoNewSumPage)target;
    substitute.craftIn = substitute.getIntent().getExtras() == null ? substitute.craftIn : substitute.getIntent().getExtras().getString("craftIn", substitute.craftIn);
  }
}
