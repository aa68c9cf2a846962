/*
 * Captures the full generic type BaseObjectDataResult<ArrayList<StringIdTag>> so the response
 * parser can build typed StringIdTag lists.
 */
package com.ixbezo.washsystem.ui.base.picker;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;

class ObjectDataResultTypeToken extends TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>> {
}
