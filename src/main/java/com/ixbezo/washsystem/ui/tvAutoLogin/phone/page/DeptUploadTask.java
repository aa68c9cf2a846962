/*
 * Posts a department choice to the server as a JSON body and reports the outcome on the activity's
 * UI thread. run builds parent and child department tags from the two id/name pairs. It packs
 * their names and ids, the remark and the Gson-serialized tag list into a JSONObject, then sends
 * it through the activity's shared OkHttp client to a URL that ends in the activity's token. The
 * call blocks, so run must not be on the main thread; DeptSubmitConsumer gives it its own thread.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import app.json.GsonHolder;

import app.crypto.CipherUtil;

import app.util3.ToastTask;

import com.ixbezo.washsystem.entity.StringIdTag;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DeptUploadTask implements Runnable {

    public final PhoneInitActivity activity;
    public final String remark;
    public final String firstId;
    public final String firstName;
    public final String secondId;
    public final String secondName;
    public final ArrayList selectedTags;

    public DeptUploadTask(PhoneInitActivity activity,
                          String remark,
                          String firstId,
                          String firstName,
                          String secondId,
                          String secondName,
                          ArrayList selectedTags) {
        this.activity = activity;
        this.remark = remark;
        this.firstId = firstId;
        this.firstName = firstName;
        this.secondId = secondId;
        this.secondName = secondName;
        this.selectedTags = selectedTags;
    }

    @Override
    public final void run() {
        PhoneInitActivity activity = this.activity;
        StringIdTag parent = StringIdTag.deptMaker(firstId, firstName);
        StringIdTag deptTag = StringIdTag.deptMaker(secondId, secondName);
        String remark = this.remark;
        String token = activity.token;
        ArrayList tags = this.selectedTags;

        try {
            JSONObject obj = new JSONObject();
            obj.put(CipherUtil.decodeXorUtf8(new byte[]{}), parent.name);
            obj.put(CipherUtil.decodeXorUtf8(new byte[]{}), parent.idString);
            obj.put(CipherUtil.decodeXorUtf8(new byte[]{}), deptTag.name);
            obj.put(CipherUtil.decodeXorUtf8(new byte[]{}), deptTag.idString);
            obj.put(CipherUtil.decodeXorUtf8(new byte[]{}), remark);
            // The tag list is turned into a JSON string first, so this field holds text, not a
            // nested array.
            obj.put(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(tags));

            String url = activity.serverAddress + CipherUtil.decodeXorUtf8(new byte[]{}) + token;
            String jsonStr = obj.toString();

            RequestBody body = RequestBody.create(jsonStr, PhoneInitActivity.pattern);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("POST", body);
            Request r = builder.build();
            // execute blocks until the response arrives; transport failures throw IOException and
            // land in the outer catch.
            Response res = activity.client.newCall(r).execute();
            // This try acts like try-with-resources: the response is closed whether handling
            // succeeds or throws, and a failing close is attached as suppressed rather than hiding
            // the first error.
            try {
                if (res.isSuccessful()) {
                    activity.runOnUiThread(() -> activity.setStatus(CipherUtil.decodeXorUtf8(new byte[]{}), true));
                } else {
                    // A non-success HTTP status goes, together with the response, to a ToastTask
                    // run on the UI thread.
                    activity.runOnUiThread(new ToastTask(1, activity, res));
                }
            } catch (Throwable th1) {
                try {
                    res.close();
                } catch (Throwable th2) {
                    th1.addSuppressed(th2);
                }
                throw th1;
            }
            res.close();
        } catch (Exception e1) {
            // Any failure, including building the JSON, is shown on the UI thread with the
            // exception message appended to a fixed prefix.
            e1.printStackTrace();
            activity.runOnUiThread(() -> activity.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}) + e1.getMessage()));
        }
    }
}
