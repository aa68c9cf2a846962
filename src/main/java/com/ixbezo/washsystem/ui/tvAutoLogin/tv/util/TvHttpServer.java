/*
 * Runs a small HTTP server on the given port, through which a phone can sign this device in. serve
 * routes on the exact URI and method. A GET route only announces that a phone connected. A POST
 * route checks a secret parameter, reads a JSON body and passes it to handleLoginRequest. That
 * method records the account through addRecentTag, merges and selects tags through updateTags, and
 * posts an EventAutoTvLogin. Results are kept in UserSession and announced on the default
 * EventBus. Any other request gets NOT_FOUND.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.tv.util;

import prefs.PrefKeys;
import app.crypto.CipherUtil;
import http.HttpServer;
import app.imageupload.ColorResolver;
import app.json.GsonHolder;
import app.util2.StringUtils;
import app.util3.UserSession;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.EventAutoTvLogin;
import com.ixbezo.washsystem.entity.EventPhoneConnected;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class TvHttpServer extends HttpServer {
    public final FragmentActivity activity;
    /**
     * Starts empty for each server instance and is never loaded from storage, so what addRecentTag
     * saves holds only logins this instance received, newest first.
     */
    public final ArrayList<IdTagEntity> tagList; // 最近登录的记录列表
    /**
     * Gson needs this TypeToken subclass to keep the element type at runtime; updateTags uses it
     * to read the saved list back as ArrayList<IdTagEntity>.
     */
    public final Type listType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();
    /**
     * When this is null, every login POST is answered with FORBIDDEN, because the check below
     * needs both values to be non-null.
     */
    public final String secretKey;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public TvHttpServer(int port, FragmentActivity activity, String secretKey) {
        super(port);
        this.activity = activity;
        this.tagList = new ArrayList<>();
        this.secretKey = secretKey;
    }

    @Override
    public final Response serve(Request request) {
        String uri = request.uri;
        Method method = request.method;
        // Subscribers are notified before the reply is built; the reply carries nothing taken from
        // the request.
        if (CipherUtil.decodeXorUtf8(new byte[]{}).equals(uri) && Method.GET.equals(method)) {
            EventBus.getDefault().post(EventPhoneConnected.itemMaker());
            return createResponse(Response.Status.OK, CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        // 这个是用于登录的请求
        else if (CipherUtil.decodeXorUtf8(new byte[]{}).equals(uri) && Method.POST.equals(method)) {
            try {
                Map<String, String> params = request.getParams();
                String secret = params.get(CipherUtil.decodeXorUtf8(new byte[]{}));
                // 校验密钥
                if (secret != null && secretKey != null
                        && MessageDigest.isEqual(secret.getBytes(StandardCharsets.UTF_8), secretKey.getBytes(StandardCharsets.UTF_8))) {
                    // parseBody fills this map, and the JSON is read from it under a key from
                    // CipherUtil. A missing key gives null, which makes JSONObject throw inside
                    // handleLoginRequest, where the exception is caught.
                    Map<String, String> files = new HashMap<>();
                    request.parseBody(files);
                    String jsonData = files.get(CipherUtil.decodeXorUtf8(new byte[]{}));
                    // handleLoginRequest catches its own exceptions and returns quietly on
                    // incomplete data, so this route answers OK whenever the secret matches,
                    // whether or not a login event was posted.
                    handleLoginRequest(jsonData);

                    return createResponse(Response.Status.OK, CipherUtil.decodeXorUtf8(new byte[]{}),
                            CipherUtil.decodeXorUtf8(new byte[]{}));
                } else {
                    // Reached when the secret is missing or different; the body is never parsed in
                    // this case.
                    return createResponse(Response.Status.FORBIDDEN, CipherUtil.decodeXorUtf8(new byte[]{}),
                            CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Exceptions from getParams or parseBody end here, with the exception message
                // appended to the response text.
                return createResponse(Response.Status.INTERNAL_ERROR, CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage());
            }
        }

        // Every other URI and method pair, including a GET on the login URI.
        return createResponse(Response.Status.NOT_FOUND, CipherUtil.decodeXorUtf8(new byte[]{}),
                CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    // 对比已保存的tag列表与传过来的StringIdTag列表，名字不同则更新，不存在则添加；再按tagName选中对应的tag并保存
    public final void updateTags(String tagName, String address, ArrayList<StringIdTag> tagList) {
        // Works on a copy of the saved list, so saved entries missing from the incoming list are
        // kept; a null or empty saved list leaves the copy empty.
        ArrayList<IdTagEntity> testList = new ArrayList<>();
        ArrayList<IdTagEntity> oldTestList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
        if (!StringUtils.isListEmpty(oldTestList)) {
            testList.addAll(oldTestList);
        }
        // The parameter tagList hides the field of the same name, so this walks the incoming
        // StringIdTag list. Matching is by code only. An incoming code that repeats one appended
        // earlier in this loop updates that entry instead of adding a second one.
        for (int i = 0; i < tagList.size(); i++) {
            StringIdTag stringIdTag = tagList.get(i);
            IdTagEntity foundTag = null;
            for (int j = 0; j < testList.size(); j++) {
                IdTagEntity tag = testList.get(j);
                if (TextUtils.equals(stringIdTag.idString, tag.getCode())) {
                    foundTag = tag;
                    if (!TextUtils.equals(stringIdTag.name, tag.getName())) {
                        tag.setName(stringIdTag.name);
                    }
                    break;
                }
            }
            if (foundTag == null) {
                testList.add(stringIdTag.toIdTagEntity());
            }
        }

        // The first CipherUtil marker found in tagName picks the separator. If neither marker is
        // present, the method returns before saving anything, and the merge above is dropped.
        String separator = "";
        if (tagName.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            separator = CipherUtil.decodeXorUtf8(new byte[]{});
        } else if (tagName.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            separator = CipherUtil.decodeXorUtf8(new byte[]{});
        }
        if (TextUtils.isEmpty(separator)) {
            return;
        }
        // split reads the separator as a regular expression; "name<sep>code" gives [name, code].
        // With nothing after the separator, the array has one element, and reading index 1 throws
        // to the caller.
        String[] tagNameArr = tagName.split(separator);
        String name = tagNameArr[0];
        String code = tagNameArr[1];


        // The first entry whose code or name matches wins, so a name match alone can select an
        // entry that has a different code.
        int selectIndex = -1;
        for (int i = 0; i < testList.size(); i++) {
            IdTagEntity tag = testList.get(i);
            if (TextUtils.equals(code, tag.getCode()) || TextUtils.equals(name, tag.getName())) {
                selectIndex = i;
                break;
            }
        }
        IdTagEntity currentTag;
        // With no match, a new entity is built from the parsed code and name and appended.
        // Otherwise the matched entity keeps its own code, and only its desc is replaced.
        if (selectIndex < 0) {
            currentTag = new IdTagEntity(code, name);
            testList.add(currentTag);
        } else {
            currentTag = testList.get(selectIndex);
            currentTag.desc = name;
        }
        currentTag.other = address;
        // Selection compares Id, so every entry that shares currentTag's Id is marked, and all
        // others are cleared.
        for (int i = 0; i < testList.size(); i++) {
            IdTagEntity tag = testList.get(i);
            tag.setSelected(TextUtils.equals(currentTag.Id, tag.Id));
        }
        // The chosen address and Id are stored apart from the list. The merged list is then saved
        // and RELOAD_TAGS is set to false.
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), currentTag.other);
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), currentTag.Id);
        UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), testList);
        ColorResolver.setFlag(PrefKeys.RELOAD_TAGS, false);
    }

    public final void handleLoginRequest(String jsonData) {
        try {
            // optString returns an empty string for a missing key, so absent fields fail the
            // emptiness check below instead of throwing.
            JSONObject jsonObject = new JSONObject(jsonData);

            activity.getSharedPreferences(CipherUtil.decodeXorUtf8(new byte[]{}), FragmentActivity.MODE_PRIVATE).edit();

            String areaName = jsonObject.optString(CipherUtil.decodeXorUtf8(new byte[]{}));
            String areaCode = jsonObject.optString(CipherUtil.decodeXorUtf8(new byte[]{}));
            String userName = jsonObject.optString(CipherUtil.decodeXorUtf8(new byte[]{}));
            String pwd = jsonObject.optString(CipherUtil.decodeXorUtf8(new byte[]{}));
            String tagAddress = jsonObject.optString(CipherUtil.decodeXorUtf8(new byte[]{}));
            String tagsJson = jsonObject.optString(CipherUtil.decodeXorUtf8(new byte[]{}));

            // tagAddress is the only field that may be empty; a default from CipherUtil replaces
            // it when calling updateTags. Invalid data returns without posting any event.
            boolean isValid = !TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(tagsJson);
            if (!isValid) {
                return;
            }

            // The account is recorded before the tags are parsed, so it stays in the recent list
            // even if parsing or updateTags throws later.
            addRecentTag(userName, pwd);
            Type tagListType = new TypeToken<ArrayList<StringIdTag>>() {}.getType();
            // This local tagList hides the field. Malformed tag JSON makes Gson throw, and then no
            // login event is posted.
            ArrayList<StringIdTag> tagList = GsonHolder.getGson().fromJson(tagsJson, tagListType);
            // The area name and code are joined into one string here, and updateTags splits it
            // again to pick the current tag.
            updateTags(areaName + CipherUtil.decodeXorUtf8(new byte[]{}) + areaCode, TextUtils.isEmpty(tagAddress) ? CipherUtil.decodeXorUtf8(new byte[]{}) : tagAddress, tagList);
            Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            EventAutoTvLogin eventAutoTvLogin = EventAutoTvLogin.itemMaker(userName, pwd);
            eventAutoTvLogin.factoryName = areaName;
            eventAutoTvLogin.factoryId = areaCode;
            // Posted after updateTags returns, including when updateTags returned early without
            // saving.
            EventBus.getDefault().post(eventAutoTvLogin);
        } catch (Exception e) {
            // Failures are only printed; serve still reports success to the phone.
            e.printStackTrace();
        }
    }

    // 将该账号记录移到列表首位，再保存到UserSession里
    public final void addRecentTag(String userName, String pwd) {
        // This entity carries the two values for the match below and then becomes the new head of
        // the list.
        IdTagEntity fakeIdTagEntity = new IdTagEntity(pwd, userName);
        int findIndex = -1;
        // Both values are compared ignoring case. A saved record for "Amy" whose password differs
        // only in letter case is removed, and the new record goes to index 0, so repeated logins
        // of one account keep a single entry.
        for (int i = 0; i < tagList.size(); i++) {
            if (TextUtils.equals(tagList.get(i).desc.toLowerCase(), fakeIdTagEntity.desc.toLowerCase())
                    && TextUtils.equals(tagList.get(i).Id.toLowerCase(), fakeIdTagEntity.Id.toLowerCase())) {
                findIndex = i;
                break;
            }
        }
        if (findIndex >= 0) {
            tagList.remove(findIndex);
        }
        if (tagList.size() == 0) {
            tagList.add(fakeIdTagEntity);
        } else {
            tagList.add(0, fakeIdTagEntity);
        }
        // The whole list is written after each call and replaces whatever was stored under that
        // key.
        UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), tagList);
    }
}
