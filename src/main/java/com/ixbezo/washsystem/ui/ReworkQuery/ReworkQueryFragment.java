/*
 * Lists rework records returned by "GetTaskReworkList", filtered by the keyword in the query box,
 * with checkFlag fixed at "0". initData looks up the views and builds the adapter, then
 * initPageRequest ties the adapter to an UnPageLizeRequest; the first newRequest starts only after
 * the item callback is set. The query button, a scanned code and an OK result for CODE_NEWADD or
 * CODE_DETAIL_PAGE each start a fresh request. Every load reads the keyword again, puts a header
 * row in front of the first data rows, appends the results and switches the adapter's load-more
 * state. An item's operate action previews its pictures.
 */
package com.ixbezo.washsystem.ui.ReworkQuery;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkQueryListAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.ui.pageLize.UnPageLizable;
import com.ixbezo.washsystem.ui.pageLize.UnPageLizeRequest;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;
import me.iwf.photopicker.PhotoPreview;

/**
 * 返工入库交互界面
 */
public class ReworkQueryFragment extends BSReturnFragment implements DialogControllerable {

    /**
     * Trimmed text of etQuery, read again at the start of each load and sent as sKeyWord.
     */
    protected String mSkeWord = "";
    /**
     * Built in initPageRequest from llHeader, mAdapter and plv, so those must be set first; every
     * refresh goes through its newRequest.
     */
    private UnPageLizeRequest pageRequest;
    protected ReworkQueryListAdapter mAdapter;
    /**
     * Request codes checked in onActivityResult; any other code, such as the scanner's 1, goes to
     * the scan branch.
     */
    public static final int CODE_DETAIL_PAGE=4655;
    public static final int CODE_NEWADD=4664;
    private CellTitleBar ctbTitle;
    private EditText etQuery;
    private FrameLayout llHeader;
    private RecyclerView plv;
        /**
         * Must run after mAdapter is created, because the adapter instance is handed to the
         * request when the request is built.
         */
        private void initPageRequest() {
            pageRequest = new UnPageLizeRequest<ReworkSet>(llHeader, new UnPageLizable() {


                @Override
                public void loadData(boolean showDialog, final UnPageLizeRequest pageRequest) {
                    mSkeWord = etQuery.getText().toString().trim();
                    loadObjectDataWithNoToast(showDialog, new TypeToken<BaseObjectDataResult<ArrayList<ReworkSet>>>() {
                    }.getType(),getMethod(), new OnObjectComeWithError<ArrayList<ReworkSet>>() {
                        @Override
                        public void onError(Exception e) {
                            // A failed call shows the error and marks the adapter's load-more as
                            // failed.
                            showMessage(e);
                            mAdapter.loadMoreFail();
                        }
                        @Override
                        public void setRequestMap(BSReturnFragment referenceObject, Map<String, Object> map) {
                            map.put("sKeyWord", mSkeWord==null?"":mSkeWord);
                            // checkFlag is always sent as "0".
                            map.put("checkFlag","0");
                        }
                        @Override
                        public void onListCome() {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        }
                        @Override
                        public void onListCome(ArrayList<ReworkSet> resultList) {
                            // A null list leaves the adapter and the header untouched.
                            if(null == resultList) return;
                            // The header row is added only while the request's list size is 0,
                            // that is, before any rows are in it.
                            if (pageRequest.listSize() == 0) {
                                pageRequest.addHeaderPartData(new Tablizable() {
                                    @Override
                                    public String getColumn1() {
                                        return getString(R.string.client)+"\n"+getString(R.string.kuanhao);
                                    }

                                    @Override
                                    public String getColumn2() {
                                        return getString(R.string.responsor)+"\n"+getString(R.string.quantity);
                                    }

                                    @Override
                                    public String getColumn3() {
                                        return getString(R.string.reworkdate)+"\n"+getString(R.string.danhao);
                                    }

                                    // There is no fourth header text, so the header fills three
                                    // columns.
                                    @Override
                                    public String getColumn4() {
                                        return null;
                                    }
                                    @Override
                                    public int getItemType() {
                                        return 0;
                                    }



                                });
                            }
                            if (!DataUtil.isArrayEmpty(resultList)) {
                                // Each returned item goes into both the raw list and the shown
                                // list, with one call per item for the shown list.
                                pageRequest.addTablizeIntoRawList(resultList);
                                for (int i = 0; i < resultList.size(); i++) {
                                    final ReworkSet item = resultList.get(i);
                                    pageRequest.addTablizeIntoList(item);

                                }
                                mAdapter.notifyDataSetChanged();
                                // After a non-empty page, load-more is completed and re-enabled;
                                // an empty page marks it ended instead.
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(true);

                            } else {
                                mAdapter.loadMoreEnd();
                            }



                        }

                    });
                }

                @Override
                public void resetOutterViarbles(UnPageLizeRequest pageRequest) {
                }
            }, mAdapter, plv);
            pageRequest.init(getcontext());
        }


        @NonNull
        public String getMethod() {
            return "GetTaskReworkList";
        }

        @Override
    public void initData(View v) {
        ctbTitle = v.findViewById(R.id.ctbTitle);
        etQuery = v.findViewById(R.id.etQuery);
        llHeader =  v.findViewById(R.id.llHeader);
        plv =  v.findViewById(R.id.recycler_view);
        // The title bar is hidden, although initWidget still sets its text and a right-hand action
        // is attached below.
        ctbTitle.setVisibility(View.GONE);


        // Only btn_query is routed through onClick; btn_scan gets its own listener below.
        setOnclick(v,new int[]{
                        R.id.btn_query
                });
        ctbTitle.setRightText2(getString(R.string.main_complete)).setRightText2Visible(true).setRightText2Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),ReworkQueryOverFragment.class);
                showActivity(getActivity(),intent);
            }
        });

            mAdapter = new ReworkQueryListAdapter();
            mAdapter.expandable = true;
            mAdapter.showButton = false;
            mAdapter.altLabel = false;
            initPageRequest();

        v.findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(mContext, CustomViewFinderScannerActivity.class);
                // Request code 1 matches neither constant, so onActivityResult treats the reply as
                // a scan and reads its "result" extra.
                startActivityForResult(ii, 1);
            }
        });

        mAdapter.callback = (new MultiTypeItemClick() {
            @Override
            public void operateClick(Tablizable item) {
                // Only ReworkSet items carry pictures to preview; other Tablizable rows are
                // ignored.
                if(!(item instanceof ReworkSet))return;
                String pic = ((ReworkSet)item).pic;
                // pic is split on commas and each part becomes the prefix plus "/uploadFile/" plus
                // the part, so "a.jpg,b.jpg" yields two URLs; a null pic would throw here.
                String[] urls = pic.split(",");
                String urlPrefix = Constans.getPicUrlPrefix();

                ArrayList<String > list = new ArrayList<>();
                for (int i=0;i<urls.length;i++)
                {
                    String url = urls[i];
                    String picUrl=Constans.getPicUrlPrefix()+"/uploadFile/"+url;
                    list.add(picUrl);
                }

                // The preview opens at the first picture without a delete button; mContext must be
                // an Activity for the cast to work.
                PhotoPreview.builder()
                        .setPhotos(list)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start((Activity) mContext);

            }

            @Override
            public void picClick(Tablizable item) {
                if(item instanceof ReworkSet)
                {

                }
                else
                    return;

            }
        });




        // The first load starts only after the adapter, the request and the callback are all in
        // place.
        pageRequest.newRequest();
    }

    @Override
    public void initRightsDrawer(LayoutInflater inflater, LinearLayout llDrawer) { }

    @Override
    public View initView(LayoutInflater inflater) {
        View  view = inflater.inflate(R.layout.pg_reworksubmit, null);
        return view;
    }

    @Override
    public void initWidget(View v) {
        ctbTitle.setCenterText(getString(R.string.storage));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // OK results from the new-add or detail page refresh the list; other result codes for
            // those two pages do nothing.
            if(requestCode == CODE_NEWADD){
                if(resultCode == Activity.RESULT_OK){
                    pageRequest.newRequest();
                    return;
                }
            }else if(requestCode == CODE_DETAIL_PAGE){
                if(resultCode == Activity.RESULT_OK){
                    pageRequest.newRequest();
                    return;
                }
            }else{
                // Any other request code is taken as a scan: when data is present, the scanned
                // text replaces the query and a new search runs; null data is ignored.
                if (data == null) return;
                etQuery.setText(data.getStringExtra("result"));
                pageRequest.newRequest();
                return;
            }
    }

    @Override
    public void onClick(View v) {
        // Starts a fresh request, which rereads the keyword from etQuery.
        if(v.getId() == R.id.btn_query)
        {
            pageRequest.newRequest();
        }
    }


    public void setText(TextView tv, String text)
    {
        tv.setText(text);
    }


    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        // getReturnFlagPosition hands back the title bar, which initData hides.
        return ctbTitle;
    }

    @Override
    public boolean isUserDrawer() {
        return false;
    }

    @Override
    public void widgetClick(View v) { }

}
