/*
 * Gson type token for the raw BaseObjectDataResult type, with no type argument for its data.
 */
package com.ixbezo.washsystem.ui.WeightSumbit.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

class DataResultTypeToken extends TypeToken<BaseObjectDataResult> {
}
