/*
 * Fills the home page's article banner from a list request. fillParams sends three values: a fixed
 * blank one, a value read from the user session, and the device language. onResult reads the
 * returned article list. A failed response leaves the banner untouched, a missing list hides it,
 * and an empty list or a single article changes nothing. With two or more articles, the first
 * supplies the cover image and title, the second supplies the badge icon and subtitle, and each
 * half of the banner gets a handler that opens its own article.
 */
package com.ixbezo.washsystem.ui.home.washplatform;

import android.content.Context;
import android.view.View;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.ArticleHomeView;
import com.ixbezo.washsystem.view.ArticleUrlOpener;

import app.crypto.CipherUtil;
import app.util2.AppUtils;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ArticleBannerCallback implements BaseLoadingEnjectActivity.ObjectCallback {
    public final WasherHomePage page;

    public ArticleBannerCallback(WasherHomePage page) {
        this.page = page;
    }

    @Override
    public void fillParams(HashMap params) {
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
        // The session lookup defaults to an empty string, so this parameter is sent even when the
        // session holds no value.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getLanguage());
    }

    @Override
    public void onResult(Object answerObj) {
        BaseObjectDataResult r = (BaseObjectDataResult) answerObj;

        // This return comes before any view change, so whatever the banner showed before stays on
        // screen after a failure.
        if (!r.result.isSuccess()) {
            return;
        }

        if (r.data == null || ((BaseSimpleListData) r.data).list == null) {
            page.articleHome.setVisibility(View.GONE);
            return;
        }

        ArrayList articleList = ((BaseSimpleListData) r.data).list;

        if (StringUtils.isListEmpty(articleList)) {
            return;
        }

        // Only entries 0 and 1 are read. Any further articles in the list are ignored.
        if (articleList.size() > 1) {
            ArticleHomeView articleHome = page.articleHome;
            ArticleModel imageArticle = (ArticleModel) articleList.get(0);
            ArticleModel textArticle = (ArticleModel) articleList.get(1);
            Context context = articleHome.getContext();
            RatioImageView firstImage = articleHome.coverImage;
            // Each image URL is the base URL, then a decoded path segment, then the article's
            // pName.
            String url = Constans.getBaseUrl()
                    + CipherUtil.decodeXorUtf8(new byte[]{})
                    + imageArticle.pName;
            AppUtils.loadImage(context, url, firstImage);
            articleHome.titleText.setText(imageArticle.title);
            // Since the list holds at least two entries here, textArticle is null only when the
            // list contains a null element.
            if (textArticle != null) {
                AppUtils.loadImage(articleHome.getContext(),
                        Constans.getBaseUrl()
                        + CipherUtil.decodeXorUtf8(new byte[]{})
                        + textArticle.pName, articleHome.badgeIcon);
                articleHome.subtitleText.setText(textArticle.title);
            } else {
                articleHome.badgeIcon.setVisibility(View.GONE);
                articleHome.subtitleText.setVisibility(View.GONE);
            }
            articleHome.imageContainer.setOnClickListener(new ArticleUrlOpener(articleHome, imageArticle));
            // The text half is wired to textArticle even when it is null and its views were hidden
            // above.
            articleHome.textContainer.setOnClickListener(new ArticleUrlOpener(articleHome, textArticle));
        }
    }
}
