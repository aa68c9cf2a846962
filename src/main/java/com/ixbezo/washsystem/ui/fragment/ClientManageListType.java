package com.ixbezo.washsystem.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ClientManageEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;

/**
 * 客户管理列表类型
 */
class ClientManageListType extends TypeToken<NewBaseSimpleListResult<ClientManageEntity>> {
}
