/*
 * Phone-side screen opened by route with scanned QR content. bindViews fills user and device
 * fields from the session. It deduplicates the stored tags and shows them in a four-column grid.
 * If the QR text has the expected prefix, it extracts a token and server address and sends an
 * asynchronous GET to that server. On send, the inputs are checked, every tag runs in order
 * through PageLoadMapper, and the collected results go to DeptSubmitConsumer on the main thread.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.phone.page;

import ui.spinner.CallbackBinder;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;
import app.util3.UserSession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.view.CellTitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@Route(path = "/tools/tvlogin/scanhandler")
public class PhoneInitActivity extends ArouterActivity {
    /**
     * Static, so it is parsed once when the class loads and shared by every instance.
     */
    public static final MediaType pattern = MediaType.get(CipherUtil.decodeXorUtf8(new byte[]{}));

    public CellTitleBar titleBar;
    public EditText nameEdit, idEdit, userIdEdit, tagEdit, serverEdit;
    public Button sendButton;
    public TextView statusText;
    public RecyclerView recyclerView;

    /**
     * Backing list for both the grid adapter and the send chain. It is cleared and refilled in
     * place, never replaced, so the adapter keeps the same reference.
     */
    public final ArrayList<StringIdTag> tags = new ArrayList<>();

    public final OkHttpClient client = new OkHttpClient();

    /**
     * The element type passed to UserSession.getObject so stored tag lists come back as
     * IdTagEntity objects.
     */
    public final Type listType = new IdTagListTypeToken().getType();

    /** 路由参数：扫到的二维码内容 */
    @Autowired
    public String scannedQrContent;
    /**
     * token and serverAddress stay null until bindViews parses a prefixed QR string.
     * onSendToTvClicked will not send while either is empty.
     */
    public String token;
    public String serverAddress;

    /**
     * PageCountUpdater runs on the activity handler's thread. When there is no handler, the update
     * is dropped.
     */
    public static void postProgress(PhoneInitActivity a, int page, int total) {
        final Handler h = a.handler;
        if (h != null) {
            h.post(new PageCountUpdater(a, page, total));
        }
    }

    /**
     * The three accessors below all return the same handler field.
     */
    public static Handler getHandler(PhoneInitActivity a) {
        return a.handler;
    }

    public static Handler getUiHandler(PhoneInitActivity a) {
        return a.handler;
    }

    public static Handler getPostHandler(PhoneInitActivity a) {
        return a.handler;
    }

    public final void setStatus(String text, boolean ok) {
        statusText.setText(text);
        // The ok flag only chooses between two color resources.
        statusText.setTextColor(getResources().getColor(ok ? 2131099803 : 2131099805));
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        ScrollView scrollView = (ScrollView) findViewById(2131363221);
        titleBar = (CellTitleBar) findViewById(2131362208);
        nameEdit = (EditText) findViewById(2131362338);
        idEdit = (EditText) findViewById(2131362337);
        userIdEdit = (EditText) findViewById(2131362396);
        tagEdit = (EditText) findViewById(2131362395);
        serverEdit = (EditText) findViewById(2131362329);
        sendButton = (Button) findViewById(2131362079);
        TextView btn手机扫码登录到电视 = (TextView) findViewById(2131363504);
        statusText = (TextView) findViewById(2131363445);
        recyclerView = (RecyclerView) findViewById(2131363102);

        EditText[] vs = new EditText[]{nameEdit, idEdit, userIdEdit, tagEdit, serverEdit};
        for (EditText v : vs) {
            ClearTextTouchListener listener = new ClearTextTouchListener(v);
            v.setOnTouchListener(listener);
        }

        // RecyclerView：4 列网格
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter holds tags itself, so changing the grid means refilling tags and notifying
        // the adapter.
        TagListAdapter adapter = new TagListAdapter(this, tags);
        recyclerView.setAdapter(adapter);

        UserEntity currentUser = UserSession.getCurrentUser();
        if (currentUser != null) {
            userIdEdit.setText(currentUser.userId);
        }

        // 如果用户ID的EditText不为空，用户ID对应的设备ID就不应该让编辑,默认使用本地内容
        String trimmedText = ActionHandler.getTrimmedText(userIdEdit);
        String deviceId = "";
        if (!TextUtils.isEmpty(trimmedText)) {
            // Stored entries are matched by desc against the user id. The first match ends the
            // search, and its Id is taken only when non-null.
            ArrayList<IdTagEntity> objects = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
            if (!StringUtils.isListEmpty(objects)) {
                for (int i = 0; i < objects.size(); i++) {
                    IdTagEntity entity = objects.get(i);
                    if (entity != null && TextUtils.equals(trimmedText, entity.desc)) {
                        if (entity.Id != null) {
                            deviceId = entity.Id;
                        }
                        break;
                    }
                }
            }
        }
        // A found device id is filled in and its field hidden. Otherwise the field is cleared and
        // shown with a hint for manual entry.
        if (!TextUtils.isEmpty(deviceId)) {
            tagEdit.setText(deviceId);
            tagEdit.setVisibility(View.GONE);
        } else {
            tagEdit.setText("");
            tagEdit.setHint(CipherUtil.decodeXorUtf8(new byte[]{}));
            tagEdit.setVisibility(View.VISIBLE);
        }

        // “设备名称”和“设备唯一标识”的输入框设为不可编辑
        EditText[] editTexts = new EditText[]{nameEdit, idEdit};
        // Name and id are made read-only and are filled in by code, such as from the remembered
        // selection below.
        for (EditText editText : Arrays.asList(editTexts)) {
            editText.setBackgroundDrawable(null);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setEnabled(false);
        }

        ArrayList<IdTagEntity> objects2 = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
        // 去重处理
        ArrayList<IdTagEntity> deduplicated = new ArrayList<>();
        if (!StringUtils.isListEmpty(objects2)) {
            for (int i = 0; i < objects2.size(); i++) {
                IdTagEntity entity = objects2.get(i);
                // 检查列表中是否已经存在该元素
                if (!deduplicated.contains(entity)) {
                    deduplicated.add(entity);
                }
            }
            // 保存去重后的数据
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), deduplicated);
        }
        tags.clear();
        for (IdTagEntity e : deduplicated) tags.add(e.toStringIdTag());
        // 处理上次选中的设备记录
        if (!StringUtils.isListEmpty(tags)) {
            // The remembered id is compared with each tag's idString. On a match, its id and name
            // are copied into the read-only fields.
            String string = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!TextUtils.isEmpty(string)) {
                Object foundItem = null;
                for (StringIdTag item : tags) {
                    if (TextUtils.equals(item.idString, string)) {
                        foundItem = item;
                        break;
                    }
                }
                if (foundItem != null) {
                    StringIdTag stringIdTag = (StringIdTag) foundItem;
                    idEdit.setText(stringIdTag.idString);
                    nameEdit.setText(stringIdTag.name);
                    showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                // The grid is notified only here, when tags exist and a remembered id is stored.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        sendButton.setOnClickListener((View view) -> onSendToTvClicked(view));

        // finish() does not return from this method. Empty content fails the next check, so the
        // else branch still sets a status before the screen closes.
        if (TextUtils.isEmpty(scannedQrContent)) {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
            finish();
        }

        //判断路由参数是否为正确的二维码格式
        if (!TextUtils.isEmpty(scannedQrContent) && scannedQrContent.startsWith(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            setStatus(CipherUtil.decodeXorUtf8(new byte[]{}), false);
            //替换相关内容后解析
            Uri uri = Uri.parse(scannedQrContent.replace(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})));
            token = uri.getQueryParameter(CipherUtil.decodeXorUtf8(new byte[]{}));
            serverAddress = CipherUtil.decodeXorUtf8(new byte[]{}) + uri.getHost() + CipherUtil.decodeXorUtf8(new byte[]{}) + uri.getPort();

            //构造请求
            Request.Builder httpRequestBuilder = new Request.Builder();
            httpRequestBuilder.url(serverAddress + CipherUtil.decodeXorUtf8(new byte[]{}));
            //get请求
            httpRequestBuilder.method("GET", null);
            Request pRequest = httpRequestBuilder.build();
            // enqueue returns at once and reports to PageCallback off the main thread, so
            // bindViews finishes before any reply.
            client.newCall(pRequest).enqueue(new PageCallback(this));
        } else {
            setStatus(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        }
    }

    public void onSendToTvClicked(View v) {
        try {
            String name = nameEdit.getText().toString();
            String id = idEdit.getText().toString();
            String userId = userIdEdit.getText().toString();
            String deptId = tagEdit.getText().toString();
            String guid = serverEdit.getText().toString();

            //校验token、服务地址
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(serverAddress)) {
                Toast.makeText(this, CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }

            //检查输入框是否有未填写的内容
            String firstEditHint = StringUtils.firstEditHint(new EditText[]{idEdit, nameEdit, userIdEdit, tagEdit, serverEdit});

            // A non-empty hint means some input needs attention. The hint is shown and nothing is
            // sent.
            boolean noEmpty = true;
            if(!TextUtils.isEmpty(firstEditHint)){
                noEmpty = false;
                showMessage(firstEditHint);
            }
            if(noEmpty == false) return;

            // The button is disabled before the chain starts, so further taps do nothing while
            // tags are submitted.
            sendButton.setEnabled(false);
            sendButton.setText(CipherUtil.decodeXorUtf8(new byte[]{}));

            boolean matchesPrefix = scannedQrContent.startsWith(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!matchesPrefix) {
                return;
            }

            String token = this.token;
            if (token == null) {
                Toast.makeText(PhoneInitActivity.this, CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }

            // copy is the tags list itself, not a new list. With no tags, nothing is submitted.
            final ArrayList<StringIdTag> copy = this.tags;
            if (copy == null || copy.isEmpty()) {
                return;
            }
            final int total = copy.size();
            // loaded starts at zero and is shared with PageLoadMapper, together with total, so
            // progress is counted across all tags.
            final AtomicInteger loaded = new AtomicInteger(0);

            PageLoadMapper mapper = new PageLoadMapper(this, loaded, userId, total);
            DeptSubmitConsumer onSuccess = new DeptSubmitConsumer(this, guid, id, name, deptId, userId, copy);
            CallbackBinder onError = new CallbackBinder(this);
            // concatMap subscribes to one tag's inner Observable at a time and keeps tag order.
            // toList emits a single list after all tags finish, or goes to onError on the first
            // failure. Work runs on the io scheduler, and results arrive on the main thread.
            Observable.fromIterable(copy).concatMap(mapper).toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        } catch (Throwable t) {
            // Any Throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override public int setRootView() { return 2131559055; }

    @Override
    public void onClick(View v) {

    }

    /**
     * These overrides turn off recover-mode checking and the return flag, and report an empty page
     * name.
     */
    @Override
    public boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        // This is the title bar found in bindViews, so it is null before bindViews runs.
        return this.titleBar;
    }

    // 重新抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown as it is without
        // needing a throws clause. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
