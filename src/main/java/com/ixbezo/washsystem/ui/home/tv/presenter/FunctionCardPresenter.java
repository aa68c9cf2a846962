/*
 * Builds and fills leanback ImageCardView cards for function list entries. onCreateViewHolder sets
 * the shared static background colors and inflates a focusable card. onBindViewHolder writes an
 * item's name and title, centres and tints the text, and picks the main image. onUnbindViewHolder
 * clears the card's images. setCacheDir should be called before binding, because its directory is
 * handed to the image fetcher.
 */
package com.ixbezo.washsystem.ui.home.tv.presenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.quatatia.util.GlideHomeIcomImageFetcher;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;

import java.io.File;

public class FunctionCardPresenter extends Presenter {
    /**
     * Both colors are static, so every presenter instance shares them. They stay 0 until
     * onCreateViewHolder first runs.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;
    private static final int CARD_WIDTH = 313;
    private static final int CARD_HEIGHT = 176;
    private File cacheDir;

    /**
     * Uses one color for the card body and its info area so the two read as a single block.
     */
    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        view.setBackgroundColor(color);
        view.setInfoAreaBackgroundColor(color);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object item) {
        // The item must be a FunctionSubListItemDesc; any other type throws ClassCastException
        // here.
        FunctionSubListItemDesc itemDesc = (FunctionSubListItemDesc) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;

        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        cardView.setTitleText(itemDesc.FunctionName);
        //设置文本居中
        TextView titleView = cardView.findViewById(R.id.title_text);
        if(titleView != null) {
            titleView.setTextColor(Color.WHITE);
            titleView.setGravity(Gravity.CENTER);
        }
        TextView conetentView = cardView.findViewById(R.id.content_text);
        if(conetentView != null) {
            conetentView.setTextColor(Color.parseColor("#FFCCCCCC"));
        }

        cardView.setContentText(itemDesc.FunctionTitle);
        ImageView mainImageView = cardView.getMainImageView();
        // The bundled icon is set first so a recycled card does not keep showing the previous
        // item's picture while the fetch below is pending.
        cardView.setMainImage(viewHolder.view.getContext().getResources().getDrawable(R.drawable.icon));
        mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Items with an ID of 990 or more keep a bundled upgrade icon and skip the remote fetch.
        // For example, ID 990 takes this branch and ID 989 is fetched.
        if(itemDesc.ID >= 990) {
            cardView.setMainImage(viewHolder.view.getContext().getResources().getDrawable(R.drawable.upgrade_icon));
        } else {
            // cacheDir is null here unless setCacheDir was called first.
            GlideHomeIcomImageFetcher.loadImageFitCenerWithLocalCheck(viewHolder.view.getContext(), itemDesc.iconUrl(),cacheDir,mainImageView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // These are parsed again on every card creation, but the values never change, so each run
        // reassigns the same colors.
        sDefaultBackgroundColor = Color.parseColor("#FF37474F");
        sSelectedBackgroundColor = Color.parseColor("#FF00BCD4");

        ImageCardView cardView = (ImageCardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.function_card_view, parent, false);

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        updateCardBackgroundColor(cardView, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Drops both drawables so an unbound card does not hold on to the last item's images.
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }

    public void setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
    }
}
