/*
 * Variant of the child record row that, after the base binding, appends the record's action text
 * to the date line and gives that tail a colour span and an underline.
 */
package com.ixbezo.washsystem.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProcessDetailChildEntity;

public class WaitDetailFoldContentAdapter extends WaitDetailContentAdapter {
	@Override
	public final void convert(BaseViewHolder helper, ProcessDetailChildEntity item) {
		super.convert(helper, item);
		// A record without action text keeps the plain base row.
		if (TextUtils.isEmpty(item.actionText)) {
			return;
		}
		TextView txtDate = helper.getView(R.id.txt_date);
		// This reads back the text the base class put in the date view, so it only works after
		// super.convert has run.
		String sDate = txtDate.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(ColorResolver.formatPrefix(sDate).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.actionText).toString());
		ForegroundColorSpan redSpan = new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(2131099812));
		// Both spans start at sDate.length() + 1 and run to the end of the builder; with a
		// 16-character date they start at index 17.
		builder.setSpan(redSpan, sDate.length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new UnderlineSpan(), sDate.length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtDate.setText(builder);
	}
}
