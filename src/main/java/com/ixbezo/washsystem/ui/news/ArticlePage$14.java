package com.ixbezo.washsystem.ui.news;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;

class ArticlePage$14 extends TypeToken<BaseSimpleListResult<ArticleModel>> {
    public ArticlePage$14() {
    }
}
