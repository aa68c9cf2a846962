/*
 * Builds the home screen: an advertisement image, three navigation cells, a two-article preview, a
 * list of job postings and a greeting banner loaded from the server. initData binds the views and
 * then runs the section setups in a fixed order. Each section sends its own request and fills its
 * views when the result arrives. The job list adapter shares the hireItems list with search, which
 * clears it, fetches, appends and then notifies the adapter. onResume rebuilds the title bar every
 * time, onNewIntent reruns the whole setup, and the title bar's right action picks a login-related
 * page from the remembered factory list.
 */
package com.ixbezo.washsystem.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.constant.LoginConstantCompact;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.ui.base.BaseEnjectActivity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.login.AskFactoryNewUserPage;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.news.ArticlePage;
import com.ixbezo.washsystem.ui.news.FactoryPage;
import com.ixbezo.washsystem.ui.news.HirePage;
import com.ixbezo.washsystem.ui.news.NewsMinePage;
import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.ui.raw.FactorySelectPage;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.ArticleHomeView;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;

/**
 * The layout comes from setRootView, and views are looked up in initData, not in the empty
 * bindViews.
 */
public class WasherHomePage extends BaseLoadingEnjectActivity {

    public LinearLayout main_content;
    public FloatingActionButton fbtn;
    protected CellTitleBar ctb;
    protected ImageView ivAd;
    public ArticleHomeView ahv;
    private TextView tvSum;
    private BaseQuickAdapter adapter;
    /**
     * The adapter is given this list by reference, so search changes it in place and never
     * replaces it; a new list object would leave the adapter showing the old one.
     */
    private final ArrayList<HireItem> hireItems = new ArrayList<>();
    public RecyclerView rcvJobList;

    /**
     * One loader serves the advertisement, the article preview and every job row.
     */
    GlideImageLoader imageLoader = new GlideImageLoader();

    /**
     * A Gson TypeToken keeps the ArrayList<IdTagEntity> element type despite erasure, so
     * fromNewsToFactory can read the stored factory list back as typed entries.
     */
    Type typeFactory = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public String getPageName() {
        return getString(R.string.app_name);
    }

    /**
     * Returns ctb, which stays null until initData has run findViewById.
     */
    @Override
    public CellTitleBar getReturnFlagPosition() {
        return ctb;
    }


    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    /**
     * The order matters: views are looked up before the init methods use them, and initNavArea
     * assigns rcvJobList, which initTheListArea then uses, so the nav area must be set up before
     * the list area.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ctb = (CellTitleBar) findViewById(R.id.ctb);
        ivAd = (ImageView) findViewById(R.id.ivAd);
        ahv = (ArticleHomeView) findViewById(R.id.ahv);
        main_content = (LinearLayout) findViewById(R.id.main_content);
        tvSum = (TextView) findViewById(R.id.tvSum);
        fbtn = (FloatingActionButton) findViewById(R.id.fbtn);

        initAdPart();
        initNavArea();
        initArticleArea();
        initTheListArea();

        loadHelloWorldInfo();

    }

    private void initAdPart() {
        // The current time is added as a query value, so the URL is different on every call and
        // never matches an earlier load keyed by URL.
        imageLoader.onDisplayImage(getcontext(),ivAd, Constans.getPicUrlPrefix() + "/uploadfile/ad1.jpg?times=" + System.currentTimeMillis(),R.drawable.ad_new);
    }
    private void initArticleArea(){
      // Requests "Art_firstList" with an empty function code, the stored version (empty if none)
      // and the device language.
      loadRawObjectData(false,new TypeToken<BaseObjectDataResult<BaseSimpleListData<ArticleModel>>>() {
        }.getType(), "Art_firstList", new OnObjectCome<BaseObjectDataResult<BaseSimpleListData<ArticleModel>>>() {

          @Override
          public void fillParams(HashMap map) {
            map.put("sFunctionCode", "");
            map.put("sVersion", SPUtil.getString("version", ""));
            map.put("sLanguage", DeviceUtil.getLang());
          }

          @Override
          public void onResult(BaseObjectDataResult<BaseSimpleListData<ArticleModel>> result) {
            // When the request fails, nothing changes. When it succeeds but data or the list is
            // null, the preview is hidden. Otherwise the preview is filled only if there are at
            // least two entries, using the first two. With one article the view is left as it was.
            if (result.result.isSuccess()) {
              if (result.data == null ||  result.data.list == null) {
                ahv.setVisibility(View.GONE);
              } else {
                ArrayList list = result.data.list;
                if (!DataUtil.isArrayEmpty(list)) {
                  if(list.size() >1){
                    ahv.setData((ArticleModel) list.get(0),(ArticleModel) list.get(1),imageLoader);
                  }
                }
              }
            }
          }
      });
    }

    /**
     * Runs from onResume, so the title bar is rebuilt whenever the page comes back to the front;
     * clearClickListener runs before the right action is attached.
     */
    private void initHeaderPart() {
        ctb.setCenterText("");
        ctb.setSubtitleVisible(false);
        ctb.tvLeft.setVisibility(View.VISIBLE);
        ctb.setTitleMargin();
        ctb.clearClickListener();
        ctb.setTitle(getString(R.string.washplatform));
        ctb.showBackIcon();
        ctb.setRightText2(getString(R.string.washfactorymanage)).setRightText2Visible(true).setRightText2Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromNewsToFactory();
            }
        });
        ctb.ivBack.setImageResource(R.drawable.logo_xs);
        ctb.shrinkBackIcon();
        ctb.tvLeft.getPaint().setFakeBoldText(true);
        // Removes any click listener from the back image, so tapping the logo shown there does
        // nothing.
        ctb.ivBack.setOnClickListener(null);
    }

    @Override
    public int setRootView() {
        return R.layout.pg_newshome;
    }

    /**
     * Each of the three cells opens its own page through skipActivity; this method also assigns
     * rcvJobList for later use.
     */
    private void initNavArea() {
        CellImageTextHorizontal citArticle = (CellImageTextHorizontal) findViewById(R.id.citArticle);
        CellImageTextHorizontal citFactorys = (CellImageTextHorizontal) findViewById(R.id.citFactorys);
        CellImageTextHorizontal citHireSquare = (CellImageTextHorizontal) findViewById(R.id.citHireSquare);
        rcvJobList = ((RecyclerView) findViewById(R.id.rcvJobList));
        citHireSquare.setLabelTextRes(R.string.washhiresquare);
        citArticle.setLabelTextRes(R.string.publicarticleshare);
        citFactorys.setLabelTextRes(R.string.factorynamelist);

        citHireSquare.setImageResource(R.drawable.menu_one);
        citArticle.setImageResource(R.drawable.menu_two);
        citFactorys.setImageResource(R.drawable.menu_three);
        citHireSquare.setPadding(0,0,0,0);
        citHireSquare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent teacher = new Intent(getcontext(), HirePage.class);
                skipActivity(WasherHomePage.this, teacher);
            }
        });
        citArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent teacher = new Intent(getcontext(), ArticlePage.class);
                skipActivity(WasherHomePage.this, teacher);
            }
        });
        citFactorys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent teacher = new Intent(getcontext(), FactoryPage.class);
                skipActivity(WasherHomePage.this, teacher);
            }
        });
        citHireSquare.applyTitleStyle();
        citArticle.applyTitleStyle();
        citFactorys.applyTitleStyle();
    }

    private void initTheListArea() {
       // convert binds one HireItem to a recycled row, so every view it touches must be set on
       // each call and not only in some branches.
       adapter = new BaseQuickAdapter<HireItem, BaseViewHolder>(R.layout.item_joblist, hireItems) {
            @Override
            public void convert(final BaseViewHolder helper, final HireItem item) {
                final TextView tvJobName = (TextView) helper.getView(R.id.tvJobName);
                final CellImageTextHorizontal citDianzan = (CellImageTextHorizontal) helper.getView(R.id.citDianzan);
                final CellImageTextHorizontal citFavor = (CellImageTextHorizontal) helper.getView(R.id.citFavor);

                TextView tvTime = (TextView) helper.getView(R.id.tvTime);
                TextView tvDetails = (TextView) helper.getView(R.id.tvDetails);
                TextView tvContacts = (TextView) helper.getView(R.id.tvContacts);
                ImageView ivInfo = (ImageView) helper.getView(R.id.ivInfo);

                // isImage chooses how jobDetails is read: as a file name under the server's
                // uploadfile path, or as text. Exactly one of ivInfo and tvDetails is visible per
                // row.
                boolean image = item.isImage();
                if (image) {
                    imageLoader.onDisplayImage(getcontext(), ivInfo, "http://mis." + Constans.getServerHost() + "/uploadfile/" + item.jobDetails);
                }
                ivInfo.setVisibility(image ? View.VISIBLE : View.GONE);

                tvDetails.setText(DataUtil.getStringWu(item.jobDetails));
                tvDetails.setVisibility(image ? View.GONE : View.VISIBLE);

                citFavor.contentLayout.setPadding(0, 0, 0, 0);
                citFavor.setIconSize(14);
                citFavor.setLabelSize(11);
                // A count of zero shows the collect label; any other count shows the number, e.g.
                // collectNum 3 shows "3".
                citFavor.setLabelText(item.collectNum==0 ? ContextKeeper.getContext().getString(R.string.collect): String.valueOf(item.collectNum));
                citFavor.setContentGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                citFavor.setImageResource(item.collState == 1 ? R.drawable.shoucang_selected : R.drawable.shoucang);

                tvTime.setText(item.addTime);
                // The job name goes through getMaxnumString with a limit of 10.
                tvJobName.setText(DataUtil.getMaxnumString(item.jobName, 10));
                tvContacts.setText(item.getPhoneString());
                tvContacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + item.phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                citFavor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends iState "0" when the item is already collected (collState 1), which
                        // cancels it, and "1" otherwise; the local item changes only after the
                        // server reports success.
                        loadBaseResultData(false, "Job_Collection", new OnObjectCome<BaseResult>() {
                            @Override
                            public void fillParams(HashMap map) {
                                map.put("employeeGuid", SPUtil.getUser().employeeGuid);
                                map.put("jobGuid", item.jobGuid);
                                map.put("iState", item.collState == 1 ? "0" : "1");
                            }

                            @Override
                            public void onResult(BaseResult object) {
                                if (object.result.isSuccess()) {
                                    //如果之前是1，表示要取消收藏
                                    item.collState = item.collState == 1 ? 0 : 1;
                                    if(item.collState == 1){
                                        item.collectNum++;
                                    } else {
                                        item.collectNum--;
                                    }
                                    citFavor.setImageResource(item.collState == 1 ? R.drawable.shoucang_selected : R.drawable.shoucang);
                                    citFavor.setLabelText(item.collectNum==0 ? ContextKeeper.getContext().getString(R.string.collect): String.valueOf(item.collectNum));
                                } else {
                                    // On failure the item and the icon stay as they were, and only
                                    // the server message is shown.
                                    showMessage(object.result.message);
                                }
                            }
                        });
                    }
                });
                ivInfo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Builds the same uploadfile URL as convert and opens a one-photo preview
                        // at index 0 with deleting turned off; mContext is the adapter's context,
                        // cast to Activity.
                        String msg = "http://mis." + Constans.getServerHost() + "/uploadfile/" + item.jobDetails;
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(msg);
                        PhotoPreview.builder()
                                .setPhotos(urls)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start((Activity) mContext);
                    }
                });
            }
        } ;
        rcvJobList.setAdapter(adapter);
        rcvJobList.setLayoutManager(new LinearLayoutManager(getcontext()));
        // search runs after the adapter is attached, so its notifyDataSetChanged reaches the
        // adapter shown by the RecyclerView.
        search();
        // The floating button opens NewsMinePage with showActivity, not skipActivity like the
        // navigation cells.
        fbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent teacher = new Intent(getcontext(), NewsMinePage.class);
                showActivity(WasherHomePage.this, teacher);
            }
        });

        // The background image is tiled on both axes behind the job list.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zp_bg);//获取背景图片
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); //在横向纵向上平铺
        rcvJobList.setBackgroundDrawable(drawable);
    }




    /**
     * Clears the shared list before the request and sends no parameters. On success with a null
     * data or list the RecyclerView is hidden. With a non-empty list the entries are appended and
     * the adapter is notified. With an empty list it stays visible and shows nothing.
     */
    private void search() {

        hireItems.clear();
        loadRawObjectData(false,new TypeToken<BaseObjectDataResult<BaseSimpleListData<HireItem>>>() {
        }.getType(), "Job_firstList", new OnObjectCome<BaseObjectDataResult<BaseSimpleListData<HireItem>>>() {
            @Override
            public void fillParams(HashMap map) {

            }

            @Override
            public void onResult(BaseObjectDataResult<BaseSimpleListData<HireItem>> result) {
                if (result.result.isSuccess()) {
                    if (result.data == null ||  result.data.list == null) {
                        rcvJobList.setVisibility(View.GONE);
                    } else {
                        rcvJobList.setVisibility(View.VISIBLE);
                        ArrayList list = result.data.list;
                        if (!DataUtil.isArrayEmpty(list)) {
                            hireItems.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks the user as no longer a news user, then routes on the saved factory list. With none
     * saved it opens AskFactoryNewUserPage with a cancel button. With exactly one it opens
     * LoginPage. With two or more it opens FactorySelectPage.
     */
    public void fromNewsToFactory() {
        SPUtil.putBoolean(LoginConstantCompact.isNewsUser, false);
        ArrayList<IdTagEntity> readData2 = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");

        if (DataUtil.isArrayEmpty(readData2)) {
            Intent intent = new Intent(this, AskFactoryNewUserPage.class);
            intent.putExtra("isShowCancelBtn", true);
            skipActivity(this, intent);
        } else if(readData2.size() == 1){
            skipActivity(this, LoginPage.class);
        } else {
            skipActivity(this, FactorySelectPage.class);
        }
    }

    /**
     * Reruns the full setup with a null bundle, which looks up the views again and sends all the
     * section requests again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        initHeaderPart();
    }

    /**
     * Sends the HelloWorld method to "mis" with the device ID, the app version name and the
     * language, and writes the reply into tvSum.
     */
    public void loadHelloWorldInfo() {
      RequestInfo t = RequestInfo.instance("mis").method("HelloWorld");
      t.put("sIMEI", DeviceUtil.getTelephoneDeviceID(this));
      t.put("sVersion", DeviceUtil.getVersionName(this));
      t.put("sLanguage", DeviceUtil.getLang());
      t.build().execute(new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {

        @Override
        public void onError(Exception e) {
          // ConnectException shows the factory-code message. UnknownHostException shows the
          // no-network message when the device is offline and the factory-code message otherwise.
          // Any other exception shows its own message.
          if (e instanceof ConnectException) {
            showMessage(getString(R.string.erroe_factory_code));
          } else if (e instanceof UnknownHostException) {
            if (!isNetworkAvailable(getcontext())) {
              showMessage(getString(R.string.network_not_available));
            } else {
              showMessage(getString(R.string.erroe_factory_code));
            }
          } else {
            showMessage(e.getMessage());
          }
        }

        @Override
        public void onResponse(RealStringResultEntity result) {
          ResultEntity r = result.result;
          // Status 1 means success. The text becomes a greeting line with the saved employee name,
          // a line break, then the server's data string.
          if (r.status == 1) {
                String data = result.data;

                String name;
                  name = String.format("欢迎您：%1$s", SPUtil.getUser().employeeName);

                tvSum.setText(name +"\n"+data);
            } else {
                    showMessage(r.message);
            }
        }
      },null,new SuperNetworkConfig() {

        // The connect, read and write timeouts are each 2000, and retryOnConnectionFailure returns
        // false for this one request.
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
    }
}
