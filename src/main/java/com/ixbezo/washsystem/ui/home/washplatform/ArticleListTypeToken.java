/*
 * Captures the nested generic type of a wrapped simple list of ArticleModel, which WasherHomePage
 * uses for its article list request.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;

class ArticleListTypeToken extends TypeToken<BaseObjectDataResult<BaseSimpleListData<ArticleModel>>> {}
