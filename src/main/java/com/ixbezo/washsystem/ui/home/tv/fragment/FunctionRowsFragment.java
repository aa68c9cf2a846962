/*
 * Leanback rows screen for a single function class. It builds one horizontal ListRow per
 * sub-class, with a header taken from the sub-class id and name and a card for each item, all
 * drawn by one FunctionCardPresenter that shares the image cache directory. Clicking a card posts
 * its item to the default EventBus. Both setData (or newInstance) and setCacheDir must run before
 * onCreate, because createRows reads those fields only at that point.
 */
package com.ixbezo.washsystem.ui.home.tv.fragment;

import android.os.Bundle;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.ixbezo.washsystem.entity.FunctionSubDesc;
import com.ixbezo.washsystem.entity.FunctionSubListItemDesc;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.ui.home.tv.presenter.FunctionCardPresenter;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FunctionRowsFragment extends RowsSupportFragment {

    /**
     * Class data to display; it is read once in onCreate and later changes are not reflected in
     * the rows.
     */
    private NewFunctionDesc mFunctionClassData;
    /**
     * Image cache directory handed to the card presenter; it stays null unless setCacheDir is
     * called before onCreate.
     */
    private File cacheDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rows are built and the adapter is set before the click listener is installed.
        createRows();
        setupEventListeners();
    }

    private void createRows() {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(
                new ListRowPresenter());

        // A single presenter instance draws the cards of every row, so they all use the same cache
        // directory.
        FunctionCardPresenter cardPresenter = new FunctionCardPresenter();
        cardPresenter.setCacheDir(cacheDir);

        // With no data or an empty class list, an empty row adapter is still set, so the screen
        // shows no rows.
        if(mFunctionClassData!=null) {
            if(mFunctionClassData.classList!=null&&mFunctionClassData.classList.size()>0) {
                //分区分组
                for (FunctionSubDesc subClass:mFunctionClassData.classList) {
                    HeaderItem gridHeader = new HeaderItem(subClass.subID, subClass.subName);

                    ArrayObjectAdapter cardAdapter = new ArrayObjectAdapter(
                            cardPresenter);

                    // A sub-class with a null or empty item list still gets a row, showing its
                    // header with no cards.
                    if(subClass.sublist!=null&&subClass.sublist.size()>0) {
                        //分区分组包含的数据列表
                        for (FunctionSubListItemDesc item:subClass.sublist
                             ) {
                            cardAdapter.add(item);
                        }
                    }

                    rowAdapter.add(new ListRow(gridHeader, cardAdapter));
                }

            }
        }

        setAdapter(rowAdapter);
    }

    public void setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The data is kept only in the field and not in the fragment's arguments Bundle.
     */
    public static FunctionRowsFragment newInstance(NewFunctionDesc data){
        FunctionRowsFragment frag=new FunctionRowsFragment();
        frag.setData(data);
        return frag;
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Clicks on any other kind of object are ignored.
                if (item instanceof FunctionSubListItemDesc) {
                    FunctionSubListItemDesc data = (FunctionSubListItemDesc) item;
                    // The clicked item object itself is posted as the event.
                    EventBus.getDefault().post(data);
                }
            }
        });
    }

    public void setData(NewFunctionDesc data){
        mFunctionClassData=data;
    }
}
