/*
 * Binds each ClaimSendEntity to a claim_send_fragment_item row. A row whose entity already has a
 * driver gets no selectable checkbox, a highlight colour and a bold accent-coloured tail that
 * starts at the sender name. Other rows show their selection state through the checkbox and the
 * text colour. A click listener built on each bind passes taps to SendItemClickListener along with
 * the entity and the holder.
 */
package com.ixbezo.washsystem.ui.claimsend;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClaimSendEntity;
import app.util3.ThemeValues;

import java.util.List;

public final class ClaimSendAdapter extends BaseQuickAdapter<ClaimSendEntity, BaseViewHolder> {
    public final ClaimSendPage page;

    public ClaimSendAdapter(ClaimSendPage page, List<ClaimSendEntity> data) {
        super(R.layout.claim_send_fragment_item, data);
        this.page = page;
    }

    @Override
    public void convert(BaseViewHolder helper, ClaimSendEntity item) {
        UnClickCheckBox checkBox = helper.getView(R.id.claim_send_fragment_checkbox);
        TextView name = helper.getView(R.id.claim_send_fragment_name);
        TextView info = helper.getView(R.id.claim_send_fragment_info);
        final boolean hasSender = item.hasDriver();
        // INVISIBLE, not GONE, keeps the checkbox's space, so rows with and without a driver stay
        // aligned.
        checkBox.setVisibility(hasSender ? View.INVISIBLE : View.VISIBLE);
        // A row with a driver is never shown checked, even if its entity is still marked selected.
        checkBox.setChecked(!hasSender && item.isSelected());
        int emphasisColor = ThemeValues.selectedColor;
        int defaultColor = ThemeValues.normalColor;
        int highlightedColor = ThemeValues.highlightColor;
        String leftText = item.leftColumnText();
        CharSequence displayName = leftText;
        if (item.hasDriver()) {
            // Colour and embolden the sender name at the end of the text
            int start = leftText.lastIndexOf(item.sendNameForDisplay());
            // lastIndexOf finds the final occurrence. For "A-12 Li Li" with name "Li", start is 8,
            // so only the trailing "Li" is styled. If the name is absent, start is -1 and the
            // plain text is used.
            if (start >= 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(displayName);
                builder.setSpan(new ForegroundColorSpan(ThemeValues.accentColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                displayName = builder;
            }
        }
        name.setText(displayName);
        info.setText(item.rightColumnText());
        // A row with a driver gets highlight, otherwise a selected row gets emphasis, otherwise
        // default. The accent span overrides this colour only over the sender part.
        int color = hasSender ? highlightedColor : (item.isSelected() ? emphasisColor : defaultColor);
        name.setTextColor(color);
        info.setTextColor(color);
        // The listener is rebuilt on every bind so a recycled row never reports the entity it
        // showed before.
        helper.getConvertView().setOnClickListener(new SendItemClickListener(this, item, helper));
    }
}
