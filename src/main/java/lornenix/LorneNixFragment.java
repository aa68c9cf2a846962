/*
 * Drives a task lookup screen where the user types or scans a code, searches for the matching
 * task, views its pictures and then submits or confirms that task. A search sends a secure request
 * carrying the typed code and the current user's craftCode and hands the response to
 * ResultHandler. Scans come back through onActivityResult, which writes the result into the input
 * box and triggers the same search. loadTask fetches the details of an item picked from the list
 * dialog. reset returns the screen to its initial state after a successful submit or confirm. The
 * shared state is items, imageInfos, task and querying.
 */
package lornenix;

import app.base.BaseDataFragment;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.request.HttpRequest;
import app.request.RequestCallback;
import app.task.RequestHelper;
import app.util3.ImageLoader;
import app.util3.UserSession;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatia.view.ChooseDialog;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import header.HeaderInflater;

//任务页面
public class LorneNixFragment extends BaseDataFragment {

    public final static int DEFAULT_INDEX = 0;

    /**
     * Backs the LorneNixItemAdapter that LorneNixListCallbacks creates, so the dialog list shows
     * whatever this list holds when it is drawn.
     */
    public final ArrayList<GetLorneNixListItem> items = new ArrayList<>();
    /**
     * Backs the picture grid's adapter; every search and every reset clears it and re-attaches the
     * adapter so the grid redraws empty.
     */
    public final ArrayList<ImageInfo> imageInfos = new ArrayList<>();

    public EditText edit, remarkEdit;
    public Button search, confirmBtn,submitButton;
    public TextView descTv, dateTv, labelTv, status_tv,extraView;
    public CellTitleBar title;
    public LinearLayout contentLayout;
    public TextView hintTv;

    public NineGridView pictureNineGrid,pictureNineGrid2;

    public BrickLinearLayout brickLayout;
    public LinearLayout infoLayout;
    public String lastInput;
    public ImageActionBase adapter;//关联到pictureNineGrid

    public ChooseDialog listMenu = null;

    /**
     * The handle and confirm buttons return without doing anything while this is null, and both
     * read its taskNo.
     */
    public TaskEntity task;
    /**
     * Set to true once a search request is sent; while it stays true, further search clicks return
     * before building a request.
     */
    public boolean querying = false;

    public LorneNixFragment() {

    }


    @Override
    public View createFallbackView(LayoutInflater inflater) {
        // The layout is inflated with no parent view.
        return inflater.inflate(R.layout.fragment_task, null);
    }

    @Override
    public void initViews(View mContentView) {


        edit = mContentView.findViewById(R.id.fragment_task2_edit);

        brickLayout = mContentView.findViewById(R.id.fragment_task2_info_layout1);
        infoLayout = mContentView.findViewById(R.id.fragment_task2_info_layout);
        extraView = mContentView.findViewById(R.id.listbottomtextview);

        LinearLayout tophint=mContentView.findViewById(R.id.fragment_task2_tophint);

        brickLayout.setVisibility(View.VISIBLE);
        tophint.setVisibility(View.VISIBLE);

        status_tv=mContentView.findViewById(R.id.status_tv);
        status_tv.setVisibility(View.VISIBLE);
        dateTv = mContentView.findViewById(R.id.fragment_task2_time_tv);
        labelTv = mContentView.findViewById(R.id.fragment_task2_label_tv);
        search = mContentView.findViewById(R.id.fragment_task2_btn_confirm);
        Button scan = mContentView.findViewById(R.id.fragment_task2_btn_scan);
        descTv = mContentView.findViewById(R.id.fragment_task2_desc_tv);
        pictureNineGrid = mContentView.findViewById(R.id.fragment_task2_picture_nine_grid);
        pictureNineGrid2 = mContentView.findViewById(R.id.fragment_task2_picture_nine_grid2);
        submitButton = mContentView.findViewById(R.id.fragment_task2_btn_handle);

        mContentView.findViewById(R.id.gridtip);
        contentLayout = mContentView.findViewById(R.id.fragment_task2_content_layout);
        title = mContentView.findViewById(R.id.fragment_task2_title);
        hintTv = mContentView.findViewById(R.id.fragment_task_tv_edithint);
        remarkEdit = mContentView.findViewById(R.id.fragment_task_ed_remark);
        confirmBtn = mContentView.findViewById(R.id.fragment_task_btn_confirm);
        // The scan, search, confirm and handle buttons all dispatch to onClick through this call.
        setClickListeners(mContentView, new int[]{R.id.fragment_task2_btn_scan,
                R.id.fragment_task2_btn_confirm, R.id.fragment_task_btn_confirm,
                R.id.fragment_task2_btn_handle});
        submitButton.setText(2131951622);
        pictureNineGrid2.setVisibility(View.GONE);
        // Holds a code passed in through the arguments; it is used below to start an automatic
        // search.
        String arg = arguments.getString(CipherUtil.decodeXorUtf8(new byte[]{}));


        NineGridView.setImageLoader(new ImageLoader());
        // Tapping a picture opens a preview of all of imageInfos at the tapped position; its
        // result returns to onActivityResult, which acts only on request code 1.
        adapter = new ImageActionBase(imageInfos){
            @Override
            public void openImage(int position, Context context) {
                HeaderInflater.preview(ImageInfo.get(imageInfos),position,true).start(hostActivity,LorneNixFragment.this,36656);
            }
        };

        pictureNineGrid.setMode(3);
        pictureNineGrid.setAdapter(adapter);
        // The grid holds at most three pictures.
        pictureNineGrid.setMaxSize(3);
        descTv.setMaxLines(10);
        title.leftIcon.setVisibility(View.GONE);


        // This runs last so that the adapter and grid are ready before the simulated search click
        // clears and re-attaches them.
        if(!TextUtils.isEmpty(arg)){
            edit.setText(arg);
            search.performClick();
        }


    }

    @Override
    public CellTitleBar getTitleBar() {
        return title;
    }

    @Override
    public String getExtraValue() {
        return getResources().getString(R.string.task_entry_ext);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 belongs to the scanner started from the scan button. A null intent, such
        // as from a cancelled scan, leaves the input untouched and starts no search.
        if (requestCode == 1) {
            if (data != null) {
                // The scanned result is written into the input box before the search click reads
                // it.
                ColorResolver.setScanResult(new byte[]{},data, edit);
                search.performClick();
            }
        }
    }

    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.fragment_task2_title_leftLayout://返回
                hostActivity.finish();
                break;
            case R.id.fragment_task2_btn_confirm: {//点击查询

                // The input is captured and the grid emptied before the querying check. A click
                // made while a query is in flight still clears the pictures but sends nothing.
                edit.clearFocus();
                lastInput = edit.getText().toString();
                imageInfos.clear();
                pictureNineGrid.setAdapter(adapter);
                String markCode = lastInput;
                if(querying) return;

                // The content area stays hidden until the response handler fills it.
                contentLayout.setVisibility(View.INVISIBLE);
                querying=true;
                UserEntity userEntity = UserSession.getCurrentUser();
                imageInfos.clear();
                HttpRequest httpRequest = HttpRequest.newSecure();
                httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                httpRequest.bindLifecycle(this);
                httpRequest.putParamRaw(markCode, CipherUtil.decodeXorUtf8(new byte[]{}));//设置参数
                String param1=CipherUtil.decodeXorUtf8(new byte[]{});
                int value=0;
                // With no signed-in user, craftCode is sent as 0.
                if(userEntity!=null) value=userEntity.craftCode;
                httpRequest.putParamRaw(value,param1);
                // The response is delivered to ResultHandler while a loading indicator is shown.
                new RequestHelper<TaskEntity>(httpRequest).requestWithLoading(
                        new ResultHandler(this),
                        this,null);
            }

            break;
            case R.id.fragment_task2_btn_scan: {//点击扫码
                Intent intent = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.fragment_task2_btn_handle:
            {
                // The button does nothing without a loaded task; with an empty input it shows the
                // input's hint as the message instead of sending anything.
                if(task==null) return;
                if(HeaderInflater.isEmpty(edit)) {
                    showMessage(edit.getHint().toString());
                    return;
                }


                // The request carries only the current taskNo. The server's message is always
                // shown, and the screen is reset only when the result reports success.
                requestObject(true,CipherUtil.decodeXorUtf8(new byte[]{}),new ObjectCallback() {
                    @Override
                    public void fillParams(HashMap params) {
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),task.taskNo);
                    }

                    @Override
                    public void onSuccess(Object data){

                        // The response is treated as a BaseResult, and its result field supplies
                        // both the message and the success flag.
                        BaseResult baseResult=(BaseResult)data;;
                        String result= baseResult.result.message;
                        showMessage(result);
                        if(baseResult.result.isSuccess()){
                            reset(LorneNixFragment.this);
                        }
                    }
                });
            }
            break;
            case R.id.fragment_task_btn_confirm:
            {
                // The same guards and success handling as the handle button, using a separate
                // request.
                if(task==null) return;

                if(HeaderInflater.isEmpty(edit)) {
                    showMessage(edit.getHint().toString());
                    return;
                }

                requestObject(true,CipherUtil.decodeXorUtf8(new byte[]{}),new ObjectCallback() {
                    @Override
                    public void fillParams(HashMap params) {
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}),task.taskNo);
                    }

                    @Override
                    public void onSuccess(Object data){

                        BaseResult baseResult=(BaseResult)data;;
                        String result= baseResult.result.message;
                        showMessage(result);
                        if(baseResult.result.isSuccess()){
                            reset(LorneNixFragment.this);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public boolean isSpecialFragment() {
        return true;
    }

    @Override
    public void onContentClick(View view) {

    }

    @Override
    public void onPostCreateView(View view) {

    }

    public static void loadTask(LorneNixFragment fragment, GetLorneNixListItem item){
        // Static, so callers such as LorneNixListCallbacks pass the fragment explicitly. The info
        // layout, label and extra text are hidden before the request, and RequestCallback receives
        // the response together with the chosen item.
        String taskNo=item.taskNo;
        fragment.infoLayout.setVisibility(View.GONE);
        fragment.labelTv.setVisibility(View.GONE);
        fragment.extraView.setVisibility(View.GONE);
        UserEntity userEntity = UserSession.getCurrentUser();

        HttpRequest httpRequest = HttpRequest.newSecure();
        httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.bindLifecycle(fragment);
        // craftCode falls back to 0 when no user is signed in, as in the search request.
        httpRequest.putParamRaw(userEntity!=null ? userEntity.craftCode : 0,CipherUtil.decodeXorUtf8(new byte[]{}));//设置参数
        httpRequest.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));//设置参数
        androidx.appcompat.graphics.drawable.a_2.d(httpRequest, CipherUtil.decodeXorUtf8(new byte[]{}), userEntity.employeeGuid, httpRequest)
                .requestWithLoading(
                        new RequestCallback(fragment,item),
                        fragment,null);
    }

    public static void reset(LorneNixFragment fragment)//清空输入框，其它控件也恢复为初始
    {
        fragment.edit.setText("");
        fragment.imageInfos.clear();
        fragment.pictureNineGrid.setAdapter(fragment.adapter);
        fragment.contentLayout.setVisibility(View.INVISIBLE);
        fragment.hintTv.setVisibility(View.GONE);
        fragment.remarkEdit.setVisibility(View.GONE);
        fragment.submitButton.setVisibility(View.GONE);
        fragment.confirmBtn.setVisibility(View.GONE);
        fragment.labelTv.setVisibility(View.GONE);
        fragment.extraView.setVisibility(View.GONE);
    }


}
