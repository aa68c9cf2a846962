/*
 * Shows two articles in one rounded card: the first as a cover image with a title, the second as a
 * small icon with a label. The constructor inflates the layout into this card and applies the
 * theme background and the corner radius. setData then loads both images through the given loader
 * and gives each article its own click target.
 */
package com.ixbezo.washsystem.view;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.util.GlideImageLoader;

import app.crypto.CipherUtil;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class ArticleHomeView extends CardView {
    public final RatioImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView badgeIcon;
    public final LinearLayout textContainer;
    public final FrameLayout imageContainer;


    public ArticleHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this card as the parent attaches the layout's views directly, so
        // findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_article_home_view, this);
        coverImage = findViewById(R.id.cover_image);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.label);
        badgeIcon = findViewById(R.id.icon);
        textContainer = findViewById(R.id.text_container);
        imageContainer = findViewById(R.id.image_container);
        // The background colour comes from ThemeValues, and the 8dp radius is converted to pixels
        // by DeviceInfo2.
        setCardBackgroundColor(ThemeValues.normalBackground);
        setRadius(DeviceInfo2.dpToPx(8.0F));
    }

    /** The first article's picture and title, the second's below, each opening its own page. */
    public void setData(ArticleModel first, ArticleModel second, GlideImageLoader imageLoader) {
        // Each image URL is the base URL, a path segment from CipherUtil and the article's pName,
        // joined as plain strings. A null pName becomes the text "null" in the URL.
        imageLoader.onDisplayImage(getContext(), coverImage, Constans.getBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + first.pName);
        titleText.setText(first.title);
        imageLoader.onDisplayImage(getContext(), badgeIcon, Constans.getBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + second.pName);
        subtitleText.setText(second.title);
        // The image area opens the first article and the text area opens the second. Both
        // listeners are replaced on every call, so calling setData again rebinds the card fully.
        imageContainer.setOnClickListener(new ArticleUrlOpener(this, first));
        textContainer.setOnClickListener(new ArticleUrlOpener(this, second));
    }
}
