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
        LayoutInflater.from(context).inflate(R.layout.layout_article_home_view, this);
        coverImage = findViewById(R.id.cover_image);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.label);
        badgeIcon = findViewById(R.id.icon);
        textContainer = findViewById(R.id.text_container);
        imageContainer = findViewById(R.id.image_container);
        setCardBackgroundColor(ThemeValues.normalBackground);
        setRadius(DeviceInfo2.dpToPx(8.0F));
    }
}
