/*
 * Builds the left-hand menu of function classes for the current user. It first prepares a cache
 * directory, then registers a factory so that each page row gets a list fragment. Only when a user
 * with a non-empty function code is logged in does it load, classify, and extend the function
 * list: it appends entries parsed from an asset file, or a built-in fallback class if reading
 * fails. Each resulting class is stored in functionsById under its classID and shown as one page
 * row. The factory later reads that map and cacheDir.
 */
package app.functionmenu;

import app.util2.StringUtils;

import app.util3.UserSession;

import app.crypto.CipherUtil;

import text.TextAppender;


import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;

import com.ixbezo.washsystem.entity.FunctionSubDesc;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.entity.UserEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能种类的菜单列表Fragment
 */
public class FunctionMenuFragment extends BrowseSupportFragment {
    public ArrayObjectAdapter rowAdapter;
    public ArrayList<NewFunctionDesc> functionList;
    /**
     * Keyed by classID. If two classes share an id, the later one overwrites the earlier, so both
     * headers open the same page.
     */
    public final HashMap<Long, NewFunctionDesc> functionsById = new HashMap<>();
    /**
     * Handed to every list fragment through the factory and then to the card presenters.
     */
    public File cacheDir;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up header and brand
        setHeadersState(BrowseSupportFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        // Reads a color from a fixed resource id through the fragment's context.
        setBrandColor(ContextCompat.getColor(getContext(), 2131099746));

        String storageState = Environment.getExternalStorageState();
        String dirName = CipherUtil.decodeXorUtf8(new byte[]{});
        File externalDir;
        // If the storage state differs from the decoded constant, the app's internal cache
        // directory is the base; otherwise the external storage root is used.
        if(!storageState.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            externalDir = new File(getContext().getCacheDir(), dirName);
        }else{
            externalDir = new File(Environment.getExternalStorageDirectory(), dirName);
        }
        cacheDir = new File(externalDir, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Creates the whole directory chain, including missing parents, before any page fragment
        // gets cacheDir.
        cacheDir.mkdirs();

        // Set fragment factory so we can supply fragments instances to the BrowseSupportFragment.
        getMainFragmentRegistry().registerFragment(PageRow.class, new FunctionFragmentFactory(this));

        // 这是BrowseSupportFragment的主ListRow adapter
        rowAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowAdapter);
        String _functionCode;
        // A list assigned before onCreate is kept and added to; only a null list is replaced.
        if(functionList == null) functionList = new ArrayList<>();
        // 只有当前用户有功能代码时才显示功能列表
        ArrayList<NewFunctionDesc> shownFunctions = null;
        //////////////////// 下面都是创建Function相关的原始数据项 ////////////////////
        UserEntity usr = UserSession.getCurrentUser();
        // With no user, or an empty function code, shownFunctions stays null and the menu has no
        // rows.
        if(usr != null
                && !TextUtils.isEmpty(_functionCode = usr.functionCode)){
            ArrayList<NewFunctionDesc> fundescs = NewFunctionDesc.loadFunctionInfo();
            //classify
            StringBuilder codeBuilder = new StringBuilder();
            // TextAppender adds the user's function code to the builder, then the decoded constant
            // is appended. The combined string is passed with the loaded descriptions and
            // functionList to the classifier, and functionList becomes the list that is displayed.
            TextAppender.append(new byte[]{86}, codeBuilder, _functionCode);
            NewFunctionDesc.actionHasClassfiedFunctions(codeBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{86})).toString(), fundescs, functionList);

            // 把新功能加到现有功能列表中
            ArrayList<NewFunctionDesc> fcs = functionList;
            Context activity = getActivity();
            String json = null;
            {
                StringBuilder sb = new StringBuilder();
                try {
                    InputStream is = activity.getAssets().open(CipherUtil.decodeXorUtf8(new byte[]{}));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String line;
                    // readLine drops line breaks, so the whole asset is joined into one string
                    // with no separators.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    is.close();
                    json = sb.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(json != null){
                ArrayList<NewFunctionDesc> fc2 = NewFunctionDesc.getNewFunctionDescsByJsonString(json);
                // A parsed list that is null or empty adds nothing, and no fallback is added
                // either.
                if(!StringUtils.isListEmpty(fc2)){
                    fcs.addAll(fc2);
                }
            }else {
                // The fallback is one class holding one sub-class, subID 1, which has two items
                // with IDs 990 and 991. The class is registered under classID 999999999 in the
                // loop below.
                NewFunctionDesc fd = new NewFunctionDesc();
                fd.classID = 999999999;
                fd.className = CipherUtil.decodeXorUtf8(new byte[]{});
                fd.classList = new ArrayList<>();
                FunctionSubDesc fs = new FunctionSubDesc();
                fs.subID = 1;
                fs.subName = CipherUtil.decodeXorUtf8(new byte[]{});
                fs.sublist = new ArrayList<>();
                FunctionSubListItemDesc flid_fm = new FunctionSubListItemDesc();
                flid_fm.ID = 990;
                flid_fm.FunctionName = CipherUtil.decodeXorUtf8(new byte[]{});
                flid_fm.FunctionTitle = CipherUtil.decodeXorUtf8(new byte[]{});
                flid_fm.FunctionMemo = CipherUtil.decodeXorUtf8(new byte[]{});
                fs.sublist.add(flid_fm);
                FunctionSubListItemDesc flid_pm = new FunctionSubListItemDesc();
                flid_pm.ID = 991;
                flid_pm.FunctionName = CipherUtil.decodeXorUtf8(new byte[]{});
                flid_pm.FunctionTitle = CipherUtil.decodeXorUtf8(new byte[]{});
                flid_pm.FunctionMemo = CipherUtil.decodeXorUtf8(new byte[]{});
                fs.sublist.add(flid_pm);
                fd.classList.add(fs);
                fcs.add(fd);
            }
            shownFunctions = functionList;
        }
        if(shownFunctions != null) {
            for (NewFunctionDesc functionDesc : shownFunctions) {
                long classId = functionDesc.classID;
                // Stores the mapping before the row is added, so the factory can resolve this
                // header id when the page is created.
                functionsById.put(classId, functionDesc);
                HeaderItem classfiedfunctionHeader = new HeaderItem(classId, functionDesc.className);
                // A PageRow's content comes from the registered fragment factory, not from a row
                // adapter.
                PageRow classfiedfunction = new PageRow(classfiedfunctionHeader);
                rowAdapter.add(classfiedfunction);
            }
        }
    }

}
