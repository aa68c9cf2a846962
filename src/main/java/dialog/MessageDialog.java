/*
 * Centered, wrap-sized dialog that shows a given message and closes when its confirm button is
 * tapped.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public final class MessageDialog extends Dialog implements View.OnClickListener
{
    @Override
    public final void onClick(View v) {
        // The id checked here is the same view bound as btnConfirm in the constructor, so only
        // that button closes the dialog.
        if (v.getId() == 2131362064) {
            this.dismiss();
        }

    }

    public MessageDialog(Context context, String content) {
        super(context, 2132017497);
        this.setContentView(2131559140);
        View btnConfirm = (TextView) this.findViewById(2131362064);
        TextView tvContent = (TextView) this.findViewById(2131363654);
        tvContent.setText(content);
        btnConfirm.setOnClickListener(this);

        // A value of -2 for width and height means wrap content, so the window sizes itself to its
        // layout.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = -2;
        params.height = -2;
        params.gravity = Gravity.CENTER;
        this.getWindow().setWindowAnimations(2132017501);
        this.getWindow().setAttributes(params);
    }
}
