/*
 * Shows a searchable, expandable list of rework sets awaiting submission, loaded by a
 * MultiItemListHelper that ties a ReworkSubmitLoader to the ReworkSubmitAdapter, the container and
 * the RecyclerView. A refresh can start from the search button, from a bar code passed in the
 * fragment arguments, or from a short code scanned with the camera scanner. Tapping a rework set,
 * or scanning a long code that resolves to a detail, opens ReworkSubmitDetailPage under request
 * code 4655. An OK result from that page, or from request code 4664, reloads the list. initViews
 * creates the pager, so it must run before any refresh.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkSubmitAdapter;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.HashMap;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.loadmore.MultiItemListHelper;
import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import app.util3.UserSession;
import java.util.ArrayList;

public class ReworkSubmitFragment extends BaseDataFragment {
    public CellTitleBar titleBar;
    public EditText codeInput;
    public ReworkSubmitAdapter adapter;
    public FrameLayout contentContainer;
    public RecyclerView recyclerView;
    public MultiItemListHelper pager;

    public String keyword = "";

    public static final int defaultCode = 0;

    @Override
    public final void initViews(View view) {
        // Initialize UI components
        this.titleBar = view.findViewById(R.id.tv_title);
        this.codeInput = view.findViewById(R.id.et_code_input);
        this.contentContainer = view.findViewById(R.id.fl_container);
        this.recyclerView = view.findViewById(R.id.rv_list);


        // Routes btn_search taps to onClick, which reloads the list.
        this.setClickListeners(view, new int[]{R.id.btn_search});

        // The title bar is hidden, although its input hint and click handler are still configured
        // below.
        this.titleBar.setVisibility(View.GONE);

        this.adapter = new ReworkSubmitAdapter();
        // Rows can expand, and clicks on their sub-views reach the listener set further down.
        adapter.expandable = true;

        // The pager is built before the argument and scan paths below, because both of them call
        // refresh().
        this.pager = new MultiItemListHelper<>(this.contentContainer, new ReworkSubmitLoader(this), this.adapter, this.recyclerView);
        this.pager.setup(getcontext());

        // The title bar action opens the list of submitted reworks

        this.titleBar.setInputHint(getString(R.string.scan_btn_hint));
        this.titleBar.setInputVisible(true);

        this.titleBar.setInputClickListener(v -> {
            Intent intent = new Intent(ReworkSubmitFragment.this.getHostActivity(), ReworkSubmitOverFragment.class);
            this.startActivityWithExtras(getHostActivity(), intent);
        });

        view.findViewById(R.id.iv_scanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 starts the scanner. onActivityResult treats every code other than
                // 4664 and 4655 as a scan result.
                startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
            }
        });

        this.adapter.listener = new MultiTypeItemSubClick() {
            @Override
            public void subViewClickClick(Tablizable model, View view) {
                // Only ReworkSet rows open the detail page; any other row type in the multi-type
                // list is ignored.
                if (!(model instanceof ReworkSet)) return;
                ReworkSet info = (ReworkSet) model;
                Intent intent = new Intent(getHostActivity(), ReworkSubmitDetailPage.class);
                // Passes the set's reID and taskNo with a true flag. ReworkSubmitOverFragment
                // opens the same page with false.
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), info.reID);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), info.taskNo);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                getHostActivity();
                // 4655 is matched in onActivityResult, so an OK result from the detail page
                // reloads this list.
                startActivityForResultWithExtras(4655, intent);
            }
        };

        // Without arguments barCode is an empty string. A non-empty code from the arguments fills
        // the input and starts a search straight away.
        String barCode = this.getArguments() == null ? "" : this.getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (!TextUtils.isEmpty(barCode)) {
            this.codeInput.setText(barCode);
            this.pager.refresh();
        }
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_rework_detail, null);
    }

    @Override
    public final void onPostCreateView(View view) {
        // Set subtitle for title bar
        titleBar.setSubtitle(getString(R.string.title_submit_rework));
    }

    @Override
    public final boolean isDeliveryManage() {
        return false;
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4664 is handled like 4655: only RESULT_OK reloads the list, and any other result code
        // leaves it unchanged.
        if (requestCode == 4664) {
            if (resultCode == Activity.RESULT_OK) {
                pager.refresh();
            }
        } else if (requestCode == 4655) {
            if (resultCode == Activity.RESULT_OK) {
                pager.refresh();
            }
        } else {
            // A scan that returns no data intent is ignored silently, while an intent with empty
            // text shows the scanner message.
            if (data == null) {
                return;
            }
            String result = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (TextUtils.isEmpty(result)) {
                showMessage(getString(R.string.scanner_message));
            } else if (result.length() <= 9) {
                this.codeInput.setText(result);
                this.pager.refresh();
            } else {
                // Longer codes start with a 9-character prefix followed by the rework number
                String deliveryNo = result.substring(0, 9);
                // Example: scanning "D00000001R42" gives deliveryNo "D00000001" and reworkNo
                // "R42".
                String reworkNo = result.replace(deliveryNo, "");
                // Looks up the rework set detail by rework number and delivery number together
                // with the current user's craft code. On success it opens the detail page.
                this.requestTypedObjectWithError(true, new TypeToken<BaseObjectDataResult<ReworkSetDetail>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectErrorCallback() {
                    @Override
                    public void onError(Exception ex) {
                        ReworkSubmitFragment.this.showMessage(ex);
                    }

                    @Override
                    public void fillParams(HashMap param) {
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), reworkNo);
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), deliveryNo);
                        UserEntity user = UserSession.getCurrentUser();
                        // With no logged-in user, an empty string is sent in place of the craft
                        // code.
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : Integer.valueOf(user.craftCode));
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ReworkSetDetail info = (ReworkSetDetail) result;
                        Intent forResultIntent = new Intent(ReworkSubmitFragment.this.getHostActivity(), ReworkSubmitDetailPage.class);
                        // The detail travels as Gson JSON along with both numbers and the true
                        // flag. Request code 4655 makes an OK result reload the list, the same as
                        // for a tapped row.
                        forResultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), GsonHolder.getGson().toJson(info));
                        forResultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), reworkNo);
                        forResultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), deliveryNo);
                        forResultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                        ReworkSubmitFragment.this.getHostActivity();
                        startActivityForResultWithExtras(4655, forResultIntent);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_search) {
            pager.refresh();
        }
    }

    /**
     * Gson type token for a response that wraps a list of ReworkSet. Subclassing TypeToken keeps
     * the generic type available at runtime.
     */
    public static final class ReworkListType extends TypeToken<BaseObjectDataResult<ArrayList<ReworkSet>>> {
        public ReworkListType() {
        }
    }
}
