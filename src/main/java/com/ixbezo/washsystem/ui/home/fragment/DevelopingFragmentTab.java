/*
 * Fragment that inflates frg_developing, hides its title bar and image, and fills tvSum1 with a
 * greeting line built from the stored user and the remembered factory list. On Chinese-locale
 * devices it first sends a HelloWorld request to "mis". On success it appends the returned text,
 * and on error it falls back to the plain greeting. Everything happens from initData through
 * loadHelloWorldInfo; the fragment keeps no other state.
 */
package com.ixbezo.washsystem.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DevelopingFragmentTab extends BSReturnFragment{
    /**
     * Hidden in initData, and hidden again in the non-Chinese success branch.
     */
    protected ImageView ivAd;
    private TextView tvSum;
    /**
     * Gson type for the list of IdTagEntity stored under "REMENBER_FACTORY_LIST".
     */
    Type typeFactory =  new com.google.gson.reflect.TypeToken<ArrayList<IdTagEntity>>(){}.getType();

    protected CellTitleBar ctb;
    /**
     * The argument is stored under the key given as tab_name; onCreate reads the arguments but
     * does not use them.
     */
    public static DevelopingFragmentTab newInstance(String tab_name,String data) {
        DevelopingFragmentTab fragment = new DevelopingFragmentTab();
        Bundle bundle = new Bundle();
        bundle.putString(tab_name, data);
        fragment.setArguments( bundle );
        return fragment;
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void initData(View view) {
        ctb = view.findViewById(R.id.ctb);
        ivAd = view.findViewById(R.id.ivAd);
        // The field tvSum is bound to the view with id tvSum1.
        tvSum = view.findViewById(R.id.tvSum1);
        ivAd.setVisibility(View.GONE);
        ctb.setVisibility(View.GONE);
        loadHelloWorldInfo();
    }

    @Override
    public String getPageName() {
        return getString(R.string.app_name);
    }
    @Override
    public boolean isSendReturnFlag() {
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frg_developing, container, false);
    }
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    /**
     * The factory name is the desc of the first entry whose Id equals the stored
     * "system_user_name", or "" when none matches. It fills the third argument of headlogininfo,
     * after employee name and craft name.
     */
    @SuppressLint("RestrictedApi")
    public void loadHelloWorldInfo(){
        if(DeviceUtil.isZh(getcontext())){
            RequestInfo.instance("mis")
                    .method( "HelloWorld")
                    .put("sIMEI", DeviceUtil.getTelephoneDeviceID(getcontext()))
                    .put("sVersion", DeviceUtil.getVersionName(getcontext()))
                    .put("sLanguage", DeviceUtil.getLang())
                    .build()
                    .execute(new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                        @Override
                        public void onError(Exception e) {
                            // On a failed request the plain greeting is shown, so the line is
                            // still filled.
                            String headlogininfo = getcontext().getString(R.string.headlogininfo);
                            UserEntity userInfo = SPUtil.getUser();
                            ArrayList<IdTagEntity> remenberFactoryList = (ArrayList<IdTagEntity>)SPUtil.getObject(typeFactory,"REMENBER_FACTORY_LIST");
                            String factoryName = "";
                            String system_user_name = SPUtil.getString("system_user_name");
                                for (IdTagEntity entity : remenberFactoryList) {
                                if(TextUtils.equals(entity.Id,system_user_name)){
                                    factoryName = entity.desc;
                                    break;
                                }
                                }
                            String format = String.format(headlogininfo, userInfo.employeeName, userInfo.craftName,factoryName );
                            tvSum.setText(format);
                        }

                        @Override
                        public void onResponse(RealStringResultEntity realStringResultEntity) {
                            // Only status 1 changes the text; any other status leaves tvSum as the
                            // layout set it.
                            if(realStringResultEntity.result.status == 1){
                                String data = realStringResultEntity.data;
                                ArrayList<IdTagEntity> remenberFactoryList = (ArrayList<IdTagEntity>)SPUtil.getObject(typeFactory,"REMENBER_FACTORY_LIST");
                                String system_user_name = SPUtil.getString("system_user_name");
                                String factoryName = "";
                                for (IdTagEntity entity : remenberFactoryList) {
                                    if(TextUtils.equals(entity.Id,system_user_name)){
                                        factoryName = entity.desc;
                                        break;
                                    }
                                }
                                String headlogininfo = getcontext().getString(R.string.headlogininfo);
                                UserEntity userInfo = SPUtil.getUser();
                                String format = String.format(headlogininfo, userInfo.employeeName, userInfo.craftName,factoryName );
                                // The outer branch already required isZh on getcontext(), so the
                                // else branch runs only when this check, on ContextKeeper's
                                // context, disagrees.
                                if(DeviceUtil.isZh(ContextKeeper.getContext())) {
                                    // The server text is appended right after the formatted line,
                                    // with no separator.
                                    tvSum.setText(format + data);
                                } else {
                                    ivAd.setVisibility(View.GONE);
                                    tvSum.setText(format);
                                }
                            }
                        }
                    }, null, new SuperNetworkConfig() {
                        // All three timeouts are 2000 in SuperNetworkConfig's units, and a failed
                        // connection is not retried.
                        @Override
                        public long connectTimeout() {
                            return 2000;
                        }
                        @Override
                        public long readTimeout() {
                            return 2000;
                        }
                        @Override
                        public boolean retryOnConnectionFailure() {
                            return false;
                        }
                        @Override
                        public long writeTimeout() {
                            return 2000;
                        }
                    });
            return;
        }
        // Non-Chinese path: no request is made, and the greeting comes only from stored data.
        ArrayList<IdTagEntity> remenberFactoryList = (ArrayList<IdTagEntity>)SPUtil.getObject(typeFactory,"REMENBER_FACTORY_LIST");
        String factoryName = "";
        String system_user_name = SPUtil.getString("system_user_name");
        for (IdTagEntity entity : remenberFactoryList) {
            if(TextUtils.equals(entity.Id,system_user_name)){
                factoryName = entity.desc;
                break;
            }
        }
        String headlogininfo = getcontext().getString(R.string.headlogininfo);
        UserEntity userInfo = SPUtil.getUser();
        String format = String.format(headlogininfo, userInfo.employeeName, userInfo.craftName,factoryName );
        tvSum.setText(format);

    }
    public static final String TAB_NAME2 = "DevelopingFragmentTab";
}
