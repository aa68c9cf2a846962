/*
 * Shows one function class as a stack of rows. Each sub-class becomes a headed row of cards, and
 * each card is one sub-list item. The description and cache directory must be set before onCreate
 * runs, and clicks on cards are published through the item click listener.
 */
package app.functionmenu;

import android.os.Bundle;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.ixbezo.washsystem.ui.home.tv.presenter.FunctionCardPresenter;

import com.ixbezo.washsystem.entity.FunctionSubDesc;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.entity.NewFunctionDesc;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能界面的ListFragment，每个功能对应一个ListPage
 */
public class FunctionListFragment extends RowsSupportFragment {
    /**
     * Set by the fragment factory; if it is null, the page stays empty.
     */
    public NewFunctionDesc functionDesc;
    /**
     * Passed to the card presenter, so it must be assigned before onCreate.
     */
    public File cacheDir;
    public FunctionListFragment(){
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        // One presenter instance is shared by every row, so all cards use the same cache
        // directory.
        FunctionCardPresenter functionItemPresenter = new FunctionCardPresenter();
        functionItemPresenter.setCacheDir(this.cacheDir);
        if(functionDesc != null){
            ArrayList<FunctionSubDesc> classList = functionDesc.classList;
            if(classList != null){
                for(FunctionSubDesc functionSubDesc : classList){
                    // The sub-class id and name become the row header. For example, subID 1 gives
                    // a header with id 1.
                    HeaderItem sublayerHeader = new HeaderItem(functionSubDesc.subID, functionSubDesc.subName);
                    ArrayObjectAdapter listRowAdapterSub = new ArrayObjectAdapter(functionItemPresenter);
                    ArrayList<FunctionSubListItemDesc> sublist = functionSubDesc.sublist;

                    // A sub-class with a null item list still adds a row, but that row is empty.
                    if(sublist != null){
                        for(FunctionSubListItemDesc listItemDesc : sublist){
                            listRowAdapterSub.add(listItemDesc);
                        }
                    }
                    rowsAdapter.add(new ListRow(sublayerHeader, listRowAdapterSub));
                }
            }
        }

        // 把外层adapter添加到Rows中.
        setAdapter(rowsAdapter);

        // Adapter部分即设置完成.
        // 设置点击监听事件
        setOnItemViewClickedListener(new FunctionItemClickListener());
    }
}
