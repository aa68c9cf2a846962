/*
 * Shows a paged list of pending craft items fetched with "GetPublicCraftList", filtered by a
 * keyword, a "doing" checkbox and, when the intent extra way is 1, an "all" checkbox. reload
 * resets paging and bumps requestGeneration, so responses to older requests are dropped. The
 * loading flag keeps only one page request running at a time, and onLoadMore appends the next
 * page. Tapping an item opens SumbitTodoPageOld either directly or through an options dialog,
 * depending on the stored user's clickActionTodoCraftItem. A WaitRefureshEvent then removes the
 * item that was last opened. On the first resume the page asks for storage and camera permissions.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.adapter.WaitAdapter;
import com.ixbezo.washsystem.api.ApiClient;
import com.ixbezo.washsystem.entity.CraftDataListEntityDefaultClose;
import com.ixbezo.washsystem.entity.CraftDateEntityDefaultClose;
import com.ixbezo.washsystem.entity.GetCraftEntityDefaultClose;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.modle.event.WaitRefureshEvent;
import callback.ResponseCallback;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.util.SPUtil;
import app.util3.DeviceInfo2;
import app.util2.StringUtils;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

public class GetToDoCraftPage1 extends BaseLoadingEnjectActivity
    implements AdapterView.OnItemClickListener, OnLoadMoreListener {
  EditText queryEditText;
  Button queryButton;
  Button scanButton;

  TextView numberText;
  ImageView arrowImage;
  TextView refreshText;
  ListView listView;
  ProgressBar progressBar;
  ImageView successImage;
  TextView loadMoreText;

  SwipeToLoadLayout swipeLayout;
  CellTitleBar titleBar;
  CheckBox doingCheckBox;
  CheckBox allCheckBox;

  /**
   * The same list is given to the adapter; each successful page is appended to it and reload
   * clears it.
   */
  private List<CraftDataListEntityDefaultClose> craftList;
  private WaitAdapter adapter;
  private int pageSize = 10;
  /**
   * 1-based page number sent as iPageIndex, advanced only after a successful page.
   */
  private int pageIndex = 1;
  /**
   * Captured only in reload, so text typed later without pressing query does not change the pages
   * loaded by load-more.
   */
  private java.lang.String keyword = "";
  /**
   * Set while a page request is outstanding, so requestList ignores further calls until the
   * response or the failure arrives.
   */
  private boolean loading = false;
  /**
   * Bumped on every reload so responses to earlier requests are ignored.
   */
  private int requestGeneration = 0;
  /**
   * Server total shown after the "/" in the title bar; the refresh event subtracts from it for
   * display only.
   */
  private int totalQuantity;

  /**
   * Preference key for the remembered state of the "all" checkbox; it is only assigned when way is
   * 1.
   */
  java.lang.String allCheckKey;

  private Context context;

  private void onFilterChanged() {
    reload();
  }

  /**
   * The generation is bumped and loading cleared together: a new request can start at once, and
   * the outstanding one, whose captured generation no longer matches, is dropped when it answers.
   * Without the bump its rows would be appended to the freshly cleared list.
   */
  private void reload() {
    pageIndex = 1;
    keyword = queryEditText.getText().toString();
    craftList.clear();
    adapter.notifyDataSetChanged();
    requestGeneration++;
    loading = false;
    requestList();
  }

  @Override
  public int setRootView() {
    // Keeps the soft keyboard closed when the page opens, even though the query field exists.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    return R.layout.ac_wait;
  }

  @Override
  public void bindViews(Bundle savedInstanceState) {
    context = this;
    ApiClient.setListeners(null, null);
    tag = GetToDoCraftPage.class.getName();
    swipeLayout.setOnLoadMoreListener(this);
    swipeLayout.a(false);
    swipeLayout.b(true);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    queryEditText = (EditText) findViewById(R.id.et_query);
    queryButton = (Button) findViewById(R.id.btn_query);
    scanButton = (Button) findViewById(R.id.btn_scan);
    numberText = (TextView) findViewById(R.id.tv_number);
    arrowImage = (ImageView) findViewById(R.id.ivArrow);
    refreshText = (TextView) findViewById(R.id.tvRefresh);
    listView = (ListView) findViewById(R.id.swipe_target);
    progressBar = (ProgressBar) findViewById(R.id.progressbar);
    successImage = (ImageView) findViewById(R.id.ivSuccess);
    loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
    swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
    titleBar = (CellTitleBar) findViewById(R.id.ctb);
    doingCheckBox = (CheckBox) findViewById(R.id.cbDoing);
    allCheckBox = (CheckBox) findViewById(R.id.cbIsALL);
    setOnclick(new int[] {R.id.btn_query, R.id.btn_scan});

    // An existing list is kept rather than replaced, so the adapter and the callbacks share one
    // instance.
    if (craftList == null) {
      craftList = new ArrayList<>();
    }
    adapter = new WaitAdapter(this);
    adapter.setList(craftList);
    listView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);

    // The checkboxes are set up before the first request, because requestList reads their checked
    // state and visibility.
    initCheckBoxes();
    // load list
    requestList();
  }

  private void initCheckBoxes() {
    doingCheckBox.setText(getString(R.string.doing));
    // The state is set before the listener is attached, so this initial setChecked does not
    // trigger a reload.
    doingCheckBox.setChecked(false);
    doingCheckBox.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onFilterChanged();
          }
        });
    doingCheckBox.setVisibility(View.VISIBLE);

    // way 1 shows the persisted "all" checkbox, way 2 hides the "doing" checkbox, and any other
    // value only changes the "doing" setup above.
    int way = getIntent().getIntExtra("way", 0);
    if (way == 1) {
      allCheckBox.setText(getString(R.string.all));
      allCheckKey = "initCbstringIsAll";
      // Restores the last state saved by the listener below, defaulting to unchecked.
      boolean defaultAllCheck = SPUtil.getBoolean(allCheckKey, false);
      allCheckBox.setChecked(defaultAllCheck);
      allCheckBox.setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              // Saved before reloading, so the next visit with way 1 starts with the same filter.
              SPUtil.putBoolean(allCheckKey, Boolean.valueOf(isChecked));
              onFilterChanged();
            }
          });

      allCheckBox.setVisibility(View.VISIBLE);
    } else if (way == 2) {
      doingCheckBox.setVisibility(View.GONE);
    }
  }

  private void requestList() {
    if (loading) {
      return;
    }
    loading = true;
    // The generation is captured now, so the callbacks can tell whether a reload has happened
    // since this request was sent.
    final int generation = requestGeneration;
    UserEntity user = SPUtil.getUser();
    Intent in = getIntent();
    in.getIntExtra("way", 0);
    SuperRequestInfo b = SuperRequestInfo.gen().method("GetPublicCraftList");
    b.put("iCraftCode", user.craftCode);
    b.put("iPageIndex", pageIndex);
    b.put("sKeyWord", keyword);
    b.put("iUserId", user.employeeID);
    // iColorFlag is 1 when "doing" is checked and 0 otherwise.
    b.put("iColorFlag", doingCheckBox.isChecked() ? 1 : 0);
    // iCraftID is sent only while the "all" checkbox is visible: checked sends the user's
    // craftCode, unchecked sends 0.
    if (allCheckBox.getVisibility() == View.VISIBLE) {
      b.put("iCraftID", allCheckBox.isChecked() ? user.craftCode : 0);
    }
    b.build()
        .execute(
            new ResponseCallback<GetCraftEntityDefaultClose>(GetCraftEntityDefaultClose.class) {
              @Override
              public void onSuccess(GetCraftEntityDefaultClose getCraftEntity) {
                // A response from before the latest reload is ignored, and the loading flag it
                // would clear belongs to the newer request.
                if (generation != requestGeneration) {
                  return;
                }
                loading = false;
                if (getCraftEntity.result.status == 1) {
                  CraftDateEntityDefaultClose data = getCraftEntity.data;
                  // The page advances only on success, so after a failure the next load-more asks
                  // for the same page again.
                  pageIndex += 1;
                  totalQuantity = data.TotalQuantity;
                  // The title shows the server's Total and TotalQuantity, for example "25/340".
                  titleBar.tvRight.setText(data.Total + "/" + totalQuantity);
                  titleBar.tvRight.setVisibility(View.VISIBLE);

                  List<CraftDataListEntityDefaultClose> list = data.list;
                  craftList.addAll(list);
                  adapter.setList(craftList);
                  adapter.notifyDataSetChanged();
                  swipeLayout.d(false);
                  // Load-more stays possible while fewer rows than Total are held; with Total 25,
                  // pages of 10 give 10, 20 and then 25, which ends it.
                  swipeLayout.b(craftList.size() != data.Total);
                } else {
                  showTestMessage(getCraftEntity.result.message);
                  swipeLayout.d(false);
                }
              }

              @Override
              public void onFailure(Exception error) {
                if (generation != requestGeneration) {
                  return;
                }
                showMessage(new Throwable(error).toString());
                loading = false;
                swipeLayout.d(false);
              }
            },
            this);
  }

  private CraftDataListEntityDefaultClose selectedItem = null;

  @Subscribe
  public void unRefureshEvent(WaitRefureshEvent event) {
    // When rows are present and an item was opened, only that item is removed locally; otherwise
    // the next page is requested.
    if (!StringUtils.isEmpty(craftList) && selectedItem != null) {
      craftList.remove(selectedItem);
    } else {
      requestList();
    }
    // The event data must be an Integer; with totalQuantity 100 and event data 8 the title reads
    // "<rows>/92".
    titleBar.tvRight.setText(craftList.size() + "/" + (totalQuantity - (Integer) event.data));

    adapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_scan:
        // scan barcode
        Intent in = new Intent(this, CustomViewFinderScannerActivity.class);
        startActivityForResult(in, 1);
        break;

      case R.id.btn_query:
        reload();
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    CraftDataListEntityDefaultClose item =
        adapter.getList().get(position);
    UserEntity userInfo = SPUtil.getUser();
    // Without a stored user the page opens straight to the url variant of the submit page.
    if (userInfo == null) {
      openSubmitPageWithUrl(position, item);
      return;
    }
    // 0 shows the options dialog, 1 and 2 open the submit page with or without the url, and any
    // other value does nothing.
    int clickActionTodoCraftItem = userInfo.clickActionTodoCraftItem;
    if (clickActionTodoCraftItem == 0) {
      showSubmitOptions(item, position);
    } else if (clickActionTodoCraftItem == 1) {
      openSubmitPageWithUrl(position, item);
    } else if (clickActionTodoCraftItem == 2) {
      openSubmitPage(position, item);
    }
  }

  @Deprecated
  private void showSubmitOptions(CraftDataListEntityDefaultClose item, int position) {
    if (item != null) {
      // The item is highlighted while the dialog is open and cleared again in the dismiss
      // listener.
      item.setSelected(true);
      adapter.notifyDataSetChanged();
    }
    java.lang.String[] modelDP =
        new java.lang.String[] {
          getString(R.string.exactsumbit), getString(R.string.intimesumbit), getString(R.string.cancel)
        };
    List<IdTagEntityCommon> modleList = new ArrayList<>();
    for (int i = 0; i < modelDP.length; i++) {
      // The ids are the indexes "0", "1" and "2", which match the positions handled by the touch
      // listener below.
      modleList.add(new IdTagEntityCommon("" + i, modelDP[i]));
    }
    RecyclerView view = new RecyclerView(context);
    view.setLayoutManager(new LinearLayoutManager(context));
    view.setAdapter(
        new BaseRawObjectListAdapter(modleList) {

          @Override
          public void convertItem(
              Object item, TextView tvContent, TextView tvTag, TextView tvLeftBtn, TextView
              tvRightBtn,
              TextView tvDesc, TextView tvRow) {
            // tvContent is passed as the background view, so the selector drawable is applied to
            // the text view itself.
            onBindView(item, tvContent, tvTag, tvLeftBtn, tvRightBtn, tvDesc, tvRow, null, tvContent);
          }

          public void onBindView(
              Object item,
              TextView tvContent,
              TextView tvTag,
              TextView tvLeftBtn,
              TextView tvRightBtn,
              TextView tvDesc,
              TextView tvRow,
              View line,
              View bg) {
            IdTagEntityCommon desc = (IdTagEntityCommon) item;
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvContent.setText(desc.desc);
            tvContent.setGravity(Gravity.CENTER);
            bg.setBackgroundResource(R.drawable.slt_home_tab_top);
          }

          public boolean isShowLine() {
            return true;
          }

          public boolean isShowOneItem() {
            return true;
          }
        });

    final DialogBuilder dialog1 = new DialogBuilder();
    dialog1.contentView = view;
    // The dialog is sized to the full screen width and height.
    dialog1.params = new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), DeviceInfo2.getScreenHeight());
    dialog1.showDialog(
            context,
            new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                if (item != null) {
                  item.setSelected(false);
                  adapter.notifyDataSetChanged();
                }
              }
            }, false);
    view.addOnItemTouchListener(
        new com.chad.library.adapter.base.listener.OnItemClickListener() {
          @Override
          public void onSimpleItemClick(BaseQuickAdapter adapter, View view1, int position1) {
            // Position 0 opens the page with the url, 1 opens it without, and 2 only closes the
            // dialog.
            switch (position1) {
              case 0:
                openSubmitPageWithUrl(position, item);
                dialog1.dismissDialog();
                break;

              case 1:
                openSubmitPage(position, item);
                dialog1.dismissDialog();
                break;

              case 2:
                dialog1.dismissDialog();
                break;
            }
          }
        });
  }

  private void openSubmitPage(int position, CraftDataListEntityDefaultClose item) {
    Intent intent = new Intent(this, SumbitTodoPageOld.class);
    intent.putExtra("bean", craftList.get(position));
    // "---" is passed in place of an operation url.
    intent.putExtra("url", "---");
    // Remembered so that a later WaitRefureshEvent can remove this item from the list.
    selectedItem = item;
    showActivityForResult(intent, 1);
  }

  private void openSubmitPageWithUrl(int position, CraftDataListEntityDefaultClose item) {
    Intent intent = new Intent(this, SumbitTodoPageOld.class);
    intent.putExtra("bean", craftList.get(position));
    // Here a missing way extra counts as 1, so the "GetPublicOperationData" url is added unless
    // the caller passed another value.
    int way = getIntent().getIntExtra("way", 1);
    if (way == 1) {
      intent.putExtra("url", "GetPublicOperationData");
    }
    selectedItem = item;
    showActivityForResult(intent, 1);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    // Unlike the plain query field, a scan result reloads the list at once, using the scanned text
    // as the keyword.
    queryEditText.setText(data.getStringExtra("result"));
    reload();
  }

  /**
   * Ensures the permission request runs once per page instance, not on every resume.
   */
  private boolean permissionsRequested;

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on the first resume only, so the system prompt closing does not ask again.
    if (!permissionsRequested) {
      permissionsRequested = true;
      requestPermissions();
    }
  }

  private void requestPermissions() {
    new RxPermissions(this)
        .request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)
        .doOnNext(
            new Consumer<Boolean>() {
              @Override
              public void accept(Boolean granted)
                  throws Exception {
                // RxPermissions emits true only when all requested permissions are granted. On
                // refusal, the positive button closes this page and the negative button just
                // closes the dialog.
                if (!granted) {
                  Log.w(tag, "no permission");
                  new MaterialDialog.Builder(GetToDoCraftPage1.this)
                      .title(getString(R.string.kindNotice))
                      .content(getString(R.string.requestcameralightpermission))
                      .negativeText(R.string.cancel)
                      .positiveText(R.string.submit)
                      .positiveColor(getResources().getColor(R.color.colorAccent))
                      .onPositive(
                          new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(
                                @NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                              dialog.dismiss();
                              showMessage(getString(R.string.appquitwithoutpermission));
                              GetToDoCraftPage1.this.finish();
                            }
                          })
                      .onNegative(
                          new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(
                                @NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                              dialog.dismiss();
                            }
                          })
                      .show();
                }
              }
            })
        .subscribe();
  }

  @Override
  public void onLoadMore() {
    // requestList is posted to the layout's message queue rather than called inside the load-more
    // callback.
    swipeLayout.post(
        new Runnable() {
          @Override
          public void run() {
            requestList();
          }
        });
  }

  @Override
  public CellTitleBar getReturnFlagPosition() {
    return titleBar;
  }

  @Override
  public java.lang.String getPageName() {
    // The title comes from a string resource, not from the way extra.
    return getString(R.string.gonggongtijiao);
  }

  @Override
  public boolean isSendReturnFlag() {
    return true;
  }

  @Override
  public boolean isShowReturnFlag() {
    return true;
  }
}
