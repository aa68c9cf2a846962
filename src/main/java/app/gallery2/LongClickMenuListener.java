/*
 * Builds and shows a bottom sheet on each long press of a photo. The sheet is a vertical layout
 * holding a scrollable row of three factory-built entries, a one-pixel divider, a second row with
 * one delete entry and a footer text button. The entries come from a CraftItemClickListener bound
 * to the same dialog, and the bookmark and delete entries get handlers that hold the pressed
 * ImageView. The whole sheet is rebuilt on every long press.
 */
package app.gallery2;

import com.ixbezo.washsystem.R;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.CipherUtil;

import ui.spinner.ClickHandler;
import ui.spinner.EmployeeSelectListener;

/**
 * Shows a bottom sheet of actions on long-click of a photo.
 **/
public final class LongClickMenuListener implements View.OnLongClickListener {

    public final Context context;

    public LongClickMenuListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onLongClick(View groupLabelView) {
        // The listener must be attached to an ImageView; any other view makes this cast throw
        // ClassCastException.
        ImageView imageView = (ImageView) groupLabelView;
        BottomSheetDialog dialog =
                new BottomSheetDialog(this.context);
        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{})));
        // Entries that take arguments receive them in this order: label text, drawable id, click
        // handler.
        CraftItemClickListener factory = new CraftItemClickListener(this.context, dialog);

        // Row 1: 3 items
        HorizontalScrollView scrollView = new HorizontalScrollView(this.context);
        // Wrapping the row in a HorizontalScrollView lets entries wider than the sheet scroll
        // sideways instead of being clipped.
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row1 = new LinearLayout(this.context);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setPadding(20, 20, 20, 20);

        View item;
        item = (View) factory.apply(new Object[]{});
        row1.addView(item);
        item = (View) factory.apply(new Object[]{CipherUtil.decodeXorUtf8(new byte[]{}), R.drawable.ic_bookmark, new EmployeeSelectListener(2, imageView, this.context)});
        row1.addView(item);
        item = (View) factory.apply(new Object[]{});
        row1.addView(item);
        scrollView.addView(row1);
        layout.addView(scrollView);
        // Divider
        View divider = new View(this.context);
        // MATCH_PARENT width with a height of 1 pixel makes the divider a full-width hairline.
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{})));
        layout.addView(divider);
        // Row 2: 1 item
        HorizontalScrollView scrollView2 = new HorizontalScrollView(this.context);
        scrollView2.setHorizontalScrollBarEnabled(false);
        LinearLayout row2 = new LinearLayout(this.context);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setPadding(20, 20, 20, 20);
        // The confirm dialog gets the pressed image view and the context, so the delete entry acts
        // on this photo.
        ConfirmDialog confirmDialog = new ConfirmDialog(imageView, this.context);
        item = (View) factory.apply(new Object[]{CipherUtil.decodeXorUtf8(new byte[]{}), R.drawable.ic_delete, confirmDialog});
        row2.addView(item);
        scrollView2.addView(row2);
        layout.addView(scrollView2);
        // Footer button
        TextView footer = new TextView(this.context);
        footer.setText(CipherUtil.decodeXorUtf8(new byte[]{}));
        footer.setTextSize(16);
        footer.setGravity(Gravity.CENTER);
        footer.setBackgroundColor(Color.WHITE);
        footer.setPadding(0, 40, 0, 40);
        footer.setOnClickListener(new ClickHandler(dialog, 3));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin separates the footer from the rows above it.
        lp.topMargin = 10;
        layout.addView(footer, lp);

        dialog.setContentView(layout);
        ((View) layout.getParent()).setBackgroundColor(Color.TRANSPARENT);
        dialog.show();
        // Returning true consumes the long press, so the click listener on the same view does not
        // also fire for it.
        return true;
    }
}
