/*
 * Shows a toast chosen by a type code. Code 0 picks one of three messages for a file name using
 * MediaUtils' chooser checks and shows it in the context passed as extra. Any other code shows a
 * prefix followed by the HTTP response's status message on a PhoneInitActivity. As a Runnable, it
 * can be posted to the main handler, where toasts are shown.
 */
package app.util3;

import android.content.Context;
import android.widget.Toast;

import app.crypto.CipherUtil;
import okhttp3.MediaType;
import okhttp3.Response;

import com.ixbezo.washsystem.ui.tvAutoLogin.phone.page.PhoneInitActivity;

public final class ToastTask implements Runnable {

    public final int type;

    public final Object subject;

    public final Object extra;

    public ToastTask(int type, Object subject, Object extra) {
        this.type = type;
        this.subject = subject;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object subject = this.subject;
        switch (this.type) {
            case 0: {
                // subject is the file name, extra the context to show the toast in
                String name = (String) subject;
                // The type match is tested first, so a name that passes both checks gets the first
                // message; the keyword check only decides among the remaining names.
                boolean isPdf = MediaUtils.matchesChooserType(name);
                Context context = (Context) this.extra;
                if (isPdf) {
                    Toast.makeText(context, CipherUtil.decodeXorUtf8(new byte[0]), Toast.LENGTH_SHORT).show();
                } else if (MediaUtils.containsChooserKeyword(name)) {
                    Toast.makeText(context, CipherUtil.decodeXorUtf8(new byte[0]), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, CipherUtil.decodeXorUtf8(new byte[0]), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                MediaType pattern = PhoneInitActivity.pattern;
                PhoneInitActivity phoneInitActivity = (PhoneInitActivity) subject;
                // Here extra has to be an okhttp Response and subject the activity, or the casts
                // throw ClassCastException.
                Toast.makeText(phoneInitActivity, CipherUtil.decodeXorUtf8(new byte[0]) + ((Response) this.extra).message(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
