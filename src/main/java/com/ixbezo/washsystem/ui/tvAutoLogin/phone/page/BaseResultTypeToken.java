/*
 * Subclass that keeps the BaseResult type argument so Gson can read it through getType.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.BaseResult;

class BaseResultTypeToken extends TypeToken<BaseResult> {
    public BaseResultTypeToken() {}
}
