package app.util3;

import android.content.Context;
import android.widget.Toast;

import app.crypto.CipherUtil;

/** Tells the user on the main thread that no installed app opens the file type. */
public final class Config implements Runnable {
    public final int type;
    public final String mimeType;
    public final Context context;

    public Config(int type, String mimeType, Context context) {
        this.type = type;
        this.mimeType = mimeType;
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, CipherUtil.decodeXorUtf8(new byte[]{}) + mimeType, Toast.LENGTH_SHORT).show();
    }
}
