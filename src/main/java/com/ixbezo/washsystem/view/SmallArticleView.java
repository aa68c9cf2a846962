/*
 * Builds a rounded card by inflating R.layout.view_small_article into itself and exposing its
 * title, subtitle and image views as public fields for callers to fill in; the card itself sets
 * only its background color and corner radius.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ixbezo.washsystem.R;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

public class SmallArticleView extends CardView {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;

    public SmallArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root must come before the lookups below; any id missing from the
        // layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.view_small_article, this);

        subtitleView = findViewById(R.id.tv_tag_subtitle);
        titleView = findViewById(R.id.tv_tag_title);

        imageView = findViewById(R.id.imageView);

        setCardBackgroundColor(ThemeValues.largeTextSize);
        // The 8dp corner radius is converted to pixels for the current density.
        setRadius(DeviceInfo2.dpToPx(8f));
    }
}
