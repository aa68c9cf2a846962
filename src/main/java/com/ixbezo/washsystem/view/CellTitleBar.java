/*
 * Builds a title bar by inflating a layout and wiring its back icon, title, subtitle, input and
 * action texts and icons, plus an extra text view added in code. XML attributes decide which parts
 * start out visible. Many public fields are aliases of the same few views, so using any alias
 * changes the shared view. Clicking the title or the back icon finishes the hosting Activity until
 * another listener replaces that behaviour. showUserInfo builds the info line from UserSession
 * data.
 */
package com.ixbezo.washsystem.view;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.resource.AttrIds;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CellTitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * The views read from the layout. The fields from ivBack to ivRight2 are other names that the
     * constructor assigns to these same objects.
     */
    public final ImageView backIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView inputText;
    public final TextView actionText;
    public final ImageView leftIcon;
    public final ImageView actionIcon;
    public final ImageView extraIcon;
    public final TextView infoText;
    public final ImageView ivBack;
    public final ImageView finishButton;
    public final TextView tvLeft;
    public final TextView tvTitle;
    public final TextView titleView;
    public final TextView tvRight;
    public final TextView rightView;
    public final TextView tvRight2;
    public final ImageView ivRight;
    public final ImageView ivRight1;
    public final ImageView pictureButton;
    public final ImageView pictureView;
    public final ImageView rightButton;
    public final ImageView ivRight2;
    /**
     * Created in code rather than in the layout. It starts hidden and is appended as the last
     * child of the inflated root.
     */
    public final TextView titleExtra;

    public CellTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent and added to this frame further down. getCtbLayout can be
        // overridden, but the layout must have a LinearLayout root and every ctb_ id used here.
        View view = LayoutInflater.from(context).inflate(getCtbLayout(), null);
        backIcon = view.findViewById(R.id.ctb_btnLeft);
        titleText = view.findViewById(R.id.ctb_textLeft);
        subtitleText = view.findViewById(R.id.ctb_subtitle);
        inputText = view.findViewById(R.id.ctb_input);
        actionText = view.findViewById(R.id.ctb_action);
        leftIcon = view.findViewById(R.id.ctb_leftIcon);
        actionIcon = view.findViewById(R.id.ctb_actionIcon);
        extraIcon = view.findViewById(R.id.ctb_extraIcon);
        infoText = view.findViewById(R.id.ctb_textInfo);
        titleExtra = new TextView(context);
        titleExtra.setVisibility(View.GONE);
        ((LinearLayout) view).addView(titleExtra, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Chained assignment: each name on the left refers to the same view object.
        ivBack = finishButton = backIcon;
        tvLeft = titleText;
        tvTitle = titleView = subtitleText;
        tvRight = rightView = actionText;
        tvRight2 = inputText;
        ivRight = ivRight1 = pictureButton = pictureView = rightButton = actionIcon;
        ivRight2 = extraIcon;
        addView(view);
        // attrs is null when the bar is created in code; then every part keeps the visibility set
        // in the layout.
        if (attrs != null) {
            // Indexes 0, 1, 2, 4 and 5 give the back drawable, the left icon drawable, the
            // subtitle, the action text and the input text; index 3 is not read. Each part becomes
            // visible only when its value is present and non-empty.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.layoutAttrs);
            Drawable backBtnResourceId = typedArray.getDrawable(0);
            Drawable leftIconResourceId = typedArray.getDrawable(1);
            String actionStr = typedArray.getString(4);
            String subTitle = typedArray.getString(2);
            String inputStr = typedArray.getString(5);
            typedArray.recycle();
            if (backBtnResourceId != null) {
                backIcon.setImageDrawable(backBtnResourceId);
                backIcon.setVisibility(View.VISIBLE);
            }
            if (leftIconResourceId != null) {
                // The left icon receives the drawable as its background, not as its image.
                leftIcon.setBackgroundDrawable(leftIconResourceId);
                leftIcon.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(actionStr)) {
                actionText.setText(actionStr);
                actionText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(inputStr)) {
                inputText.setText(inputStr);
                inputText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(subTitle)) {
                subtitleText.setText(subTitle);
                subtitleText.setVisibility(View.VISIBLE);
            }
        }
        // Both start with this view's onClick, which finishes the Activity.
        titleText.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        int padding;
        // In the layout editor the padding is computed from the display density directly: 5dp at
        // density 2.0 gives 5 × 2.0 + 0.5 = 10.5, truncated to 10 px.
        if (isInEditMode()) {
            float density = getContext().getResources().getDisplayMetrics().density;
            padding = (int) (5.0f * density + 0.5f);
        } else {
            padding = DeviceInfo2.dpToPx(5.0F);
        }
        titleText.setPadding(0, padding, 0, padding);
        inputText.setPadding(0, padding, 0, padding);
        // The action text gets padding only on its right and bottom edges.
        actionText.setPadding(0, 0, padding, padding);
        subtitleText.setPadding(0, padding, 0, padding);
    }


    /**
     * Removes only the title's listener; the back icon still finishes the Activity.
     */
    public final void clearClickListener() {
        titleText.setOnClickListener(null);
    }

    /**
     * Makes the back icon a 40dp square with 8dp of vertical padding, and removes the title's
     * padding. The params object is changed in place.
     */
    public final void shrinkBackIcon() {
        backIcon.setPadding(0, DeviceInfo2.dpToPx(8.0F), 0, DeviceInfo2.dpToPx(8.0F));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) backIcon.getLayoutParams();
        lp.width = DeviceInfo2.dpToPx(40.0F);
        lp.height = DeviceInfo2.dpToPx(40.0F);
        titleText.setPadding(0, 0, 0, 0);
    }

    /**
     * Replaces the default finish-on-click for both views. switchToReturnMode restores it for the
     * back icon only.
     */
    public final void setClickListener(OnClickListener onClick) {
        titleText.setOnClickListener(onClick);
        backIcon.setOnClickListener(onClick);
    }

    public final void setSubtitle(String content) {
        subtitleText.setText(content);
    }

    public final void setSubtitleVisible(boolean visible) {
        subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showBackIcon() {
        backIcon.setVisibility(View.VISIBLE);
    }

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Changes the existing params in place without calling setLayoutParams, so the 1dp left margin
     * appears at the next layout pass.
     */
    public final void setTitleMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        lp.leftMargin = DeviceInfo2.dpToPx(1);
    }

    public final void setActionIconDefault() {
        actionIcon.setImageResource(R.drawable.ic_scan);
    }

    public final void setExtraIcon(int resId) {
        extraIcon.setImageResource(resId);
    }

    /**
     * The same string becomes both the text and the hint, so the hint shows only after the text is
     * cleared.
     */
    public final void setInputHint(String hint) {
        inputText.setText(hint);
        inputText.setHint(hint);
    }

    public final void setInputClickListener(OnClickListener onClick) {
        inputText.setOnClickListener(onClick);
    }

    /**
     * Both focus flags are set even when the view is being hidden.
     */
    public final void setInputVisible(boolean visible) {
        inputText.setVisibility(visible ? View.VISIBLE : View.GONE);
        inputText.setFocusableInTouchMode(true);
        inputText.setFocusable(true);
    }

    public final void showActionText() {
        actionText.setVisibility(View.VISIBLE);
        actionText.setFocusableInTouchMode(true);
        actionText.setFocusable(true);
    }

    /**
     * Looks up the saved tag list and the stored tag id, takes the desc of the first entry whose
     * Id matches, and uses an empty name when none matches. The info text is made visible first,
     * so with no current user it shows whatever text it already had.
     */
    public final void showUserInfo() {
        infoText.setVisibility(View.VISIBLE);
        Type listType = new TypeToken<ArrayList<IdTagEntity>>() {
        }.getType();
        CipherUtil.decodeXorUtf8(new byte[]{});
        ArrayList<IdTagEntity> tagList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
        String tagId = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        String tagName = "";
        for (IdTagEntity entity : tagList) {
            if (TextUtils.equals(entity.Id, tagId)) {
                tagName = entity.desc;
                break;
            }
        }
        // The format string is read through AppUpdater's context instead of this view's context.
        Context context = AppUpdater.getContext();
        String formatString = context.getString(R.string.text_start_login_info_v2);
        UserEntity currentUser = UserSession.getCurrentUser();
        if (currentUser != null) {
            // The format arguments are the employee name, the craft name and the tag name, in that
            // order.
            String content = String.format(formatString, currentUser.employeeName, currentUser.craftName, tagName);
            infoText.setText(content);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the title and back icon ids are handled. The cast requires the bar to sit in an
        // Activity context; any other context throws ClassCastException.
        int id = v.getId();
        if (id == R.id.ctb_textLeft || id == R.id.ctb_btnLeft) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Called from the constructor before any subclass fields are set, so an override must not
     * depend on them.
     */
    public int getCtbLayout() {
        return R.layout.layout_activity_custom_title;
    }

    public final void ensureBackIconVisible() {
        backIcon.setVisibility(VISIBLE);
    }

    /**
     * Writes to the same view as setSubtitle, but also makes it visible.
     */
    public final void setCenterText(String text) {
        subtitleText.setText(text);
        subtitleText.setVisibility(View.VISIBLE);
    }

    /**
     * The right-side setters return this, so calls can be chained.
     */
    public final CellTitleBar setRightText(String text) {
        actionText.setText(text);
        return this;
    }

    public final CellTitleBar setRightTextVisible(boolean visible) {
        actionText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public final CellTitleBar setRightTextAction(OnClickListener onClick) {
        actionText.setOnClickListener(onClick);
        return this;
    }

    /**
     * The second right-side text is the inputText view, the same object as tvRight2.
     */
    public final CellTitleBar setRightText2(String text) {
        inputText.setText(text);
        return this;
    }

    public final CellTitleBar setRightText2Visible(boolean visible) {
        inputText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public final CellTitleBar setRightText2Action(OnClickListener onClick) {
        inputText.setOnClickListener(onClick);
        return this;
    }

    public final CellTitleBar setRight1Icon(int resId) {
        actionIcon.setImageResource(resId);
        actionIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public final CellTitleBar setRight2Icon(int resId) {
        extraIcon.setImageResource(resId);
        extraIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public final CellTitleBar setRight2IconVisible(boolean visible) {
        extraIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows the back icon again and puts back the finish-on-click behaviour that setClickListener
     * may have replaced.
     */
    public final void switchToReturnMode() {
        ensureBackIconVisible();
        backIcon.setOnClickListener(this);
    }

    public final void showLoginInfo() {
        showUserInfo();
    }

    /**
     * Returns actionIcon, the view that ivRight, ivRight1, pictureButton, pictureView and
     * rightButton all point to.
     */
    public final ImageView getImageView() {
        return actionIcon;
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    public final void setTitleExtraVisibly(int visibility) {
        titleExtra.setVisibility(visibility);
    }

    public final void setTitleExtra(int resId) {
        titleExtra.setText(resId);
    }

    public final void setTitleExtraOnClickListener(OnClickListener onClick) {
        titleExtra.setOnClickListener(onClick);
    }

    public final void setTitleExtraBackground(Drawable background) {
        titleExtra.setBackground(background);
    }

    /**
     * Returns the LinearLayout params given when titleExtra was added in the constructor, unless
     * setTitleExtraLayoutParam has replaced them.
     */
    public final LinearLayout.LayoutParams getTitleExtraLayoutParam() {
        return (LinearLayout.LayoutParams) titleExtra.getLayoutParams();
    }

    public final void setTitleExtraLayoutParam(LinearLayout.LayoutParams params) {
        titleExtra.setLayoutParams(params);
    }

    /**
     * Applies padding to the left and right only; the top and bottom stay at 0.
     */
    public final void setTitleExtraPadding(int padding) {
        titleExtra.setPadding(padding, 0, padding, 0);
    }
}
