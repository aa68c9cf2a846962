/*
 * Leanback browse screen for TV that shows one side header per function class and opens a
 * FunctionRowsFragment for the selected class. Classes come from the stored user's function code,
 * matched against the loaded function info. Extra classes are then appended from the "tvfunction"
 * asset, or, when that asset cannot be read, a single built-in system-function entry is added
 * instead. Each header's PageRow id is the class ID, which the registered fragment factory uses to
 * look up the class data in mDataMap and pass it on with the shared image cache directory.
 */
package com.ixbezo.washsystem.ui.home.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Row;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.FunctionSubDesc;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.SPUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvHomeFragment extends BrowseSupportFragment {
    /**
     * Accumulates the parsed classes; it is created lazily and never cleared, so each call to
     * getMyParsedData appends to it again.
     */
    protected ArrayList<NewFunctionDesc> departedList;

    private File customCacheDir;
    //管理所有主要功能模块
    private ArrayObjectAdapter mRowsAdapter;

    /**
     * Keyed by classID; if two classes share an ID, the later put wins, and both headers open the
     * same data.
     */
    private final Map<Long, NewFunctionDesc> mDataMap=new HashMap<Long, NewFunctionDesc>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupUI runs first so the cache directory exists and the page fragment factory is
        // registered before any PageRow is added.
        setupUI();

        loadData();
    }

    private void setupUI() {
        //显示侧边标题栏
        setHeadersState(HEADERS_ENABLED);
        //按下返回键予否移动到侧边可用
        setHeadersTransitionOnBackEnabled(true);
        //连接背景颜色
        setBrandColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        //创建图片缓存目录
        File cacheDir;
        // Without mounted external storage the cache goes under the app's internal cache directory;
        // either way it ends up in 1bt/image_cache.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // Without mounted external storage, the base directory falls under the app's internal
            // cache directory instead.
            cacheDir = new File(getContext().getCacheDir(), "1bt");
        }else{
            File sdCardDirectory = Environment.getExternalStorageDirectory();
            cacheDir = new File(sdCardDirectory, "1bt");
        }
        this.customCacheDir =new File(cacheDir, "image_cache");
        this.customCacheDir.mkdirs();

        // Each PageRow header opens a content fragment built by this factory.
        getMainFragmentRegistry().registerFragment(PageRow.class,new FragmentFactory() {

            @Override
            public Fragment createFragment(Object rowObj) {
                Row row = (Row) rowObj;
                // The header id equals the classID set in loadData; an unknown id yields null
                // data, and the created fragment then shows no rows.
                long index=row.getHeaderItem().getId();

                FunctionRowsFragment fragment=FunctionRowsFragment.newInstance(mDataMap.get(index));
                fragment.setCacheDir(customCacheDir);
                return fragment;
            }
        });
    }

    //在这里做第一次赋值
    private List<NewFunctionDesc> getMyParsedData()
    {
        if(departedList==null) {
            departedList=new ArrayList<>();
        }

        // Without a stored user or with an empty function code, null is returned, so no headers
        // appear and neither the asset nor the built-in entries are added.
        UserEntity yg = SPUtil.getUserSafely();

        if (yg == null) {
            return null;
        }

        String tmpFC = yg.functionCode;

        if(TextUtils.isEmpty(tmpFC)) {
            return null;
        }

        // The user's classified functions are added first, and the asset or built-in classes are
        // appended after them.
        initListPart(tmpFC);

        fillTvMockFunction(departedList);

        return departedList;
    }

    private void fillTvMockFunction(ArrayList<NewFunctionDesc> list) {
        String json = readJsonFromAssets(getActivity());
        // Once the asset text is read, the built-in entry is skipped even if parsing yields no
        // classes.
        if(json!=null){
            ArrayList<NewFunctionDesc> mockFunctions = NewFunctionDesc.getNewFunctionDescsByJsonString(json);
            if(!DataUtil.isArrayEmpty(mockFunctions)){
                list.addAll(mockFunctions);
            }
            return;
        }
        // Built-in fallback: one class holding one sub-group with a single upgrade-check item.
        NewFunctionDesc descNew = new NewFunctionDesc();
        descNew.classID=999999999;
        descNew.className="系统功能";
        descNew.classList=new ArrayList<>();
        FunctionSubDesc funcInnerBet = new FunctionSubDesc();
        funcInnerBet.subID=1;
        funcInnerBet.subName="系统信息";
        funcInnerBet.sublist=new ArrayList<>();
        FunctionSubListItemDesc itemBet = new FunctionSubListItemDesc();
        itemBet.ID=990;
        itemBet.FunctionName="升级检测";
        itemBet.FunctionTitle="检测是否有可用升级，如果有，自动下载并安装";
        itemBet.FunctionMemo="检测是否有可用升级，如果有，自动下载并安装";
        funcInnerBet.sublist.add(itemBet);
        descNew.classList.add(funcInnerBet);
        list.add(descNew);
    }

    private void initListPart(String tmpFC)
    {
        ArrayList<NewFunctionDesc> functionList = NewFunctionDesc.loadFunctionInfo();

        // The code is wrapped in commas, so "12,34" becomes ",12,34,", with every code bounded by
        // a comma on both sides.
        NewFunctionDesc.actionHasClassfiedFunctions("," + tmpFC + ",", functionList, departedList);
    }

    private void loadData(){
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // The adapter is attached before data loading, so the screen has an adapter even when no
        // data is returned.
        setAdapter(mRowsAdapter);

        List<NewFunctionDesc> data = getMyParsedData();

        if (data != null) {

            for (NewFunctionDesc func : data) {
                // The class ID serves both as the header id and as the map key, which is what lets
                // the factory find the data again.
                final long index=func.classID;
                mDataMap.put(index,func);
                final HeaderItem headerItem = new HeaderItem(index,func.className);
                PageRow pageRow = new PageRow(headerItem);
                mRowsAdapter.add(pageRow);
            }
        }
    }

    /**
     * Reads the "tvfunction" asset line by line, or returns null on an IOException such as a
     * missing asset. readLine strips line breaks and the lines are joined with no separator, so
     * the lines "{" and "}" become "{}".
     */
    public String readJsonFromAssets(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        final String aJson = "tvfunction";
        try {
            InputStream inputStream = context.getAssets().open(aJson);
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return stringBuilder.toString();
    }
}
