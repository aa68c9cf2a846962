/*
 * Static helpers that append decoded text and a number to a builder, set the visibility of two
 * views in a row holder, and send a command over a DeviceConnect.
 */
package android.support.v4.media.session;

import com.chad.library.adapter.base.BaseViewHolder;

import app.crypto.CipherUtil;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

import java.io.IOException;

public final class c_2 {

    public static String d(byte[] data, StringBuilder builder, int value) {
        // Decodes the bytes and then appends the number; the returned text includes anything the
        // builder held before.
        builder.append(CipherUtil.decodeXorUtf8(data));
        builder.append(value);
        return builder.toString();
    }

    public static void g(BaseViewHolder holder, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        holder.getView(firstId).setVisibility(firstVisibility);
        holder.getView(secondId).setVisibility(secondVisibility);
    }

    public static void h(String command, DeviceConnect connect) throws IOException, InterruptedException {
        // IOException and InterruptedException from the write pass straight to the caller.
        connect.write(command);
    }
}
