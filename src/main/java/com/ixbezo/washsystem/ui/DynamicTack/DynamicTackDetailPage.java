/*
 * Activity that shows a paged list of DynamicTack items with search, reply and photo viewing.
 * initData fills keywordEdit from an intent extra and wires the title bar and the adapter's
 * callbacks. It then gives the adapter and RecyclerView to a LoadMoreHelper driven by
 * DynamicTackRequestor and refreshes. The search button, and a RESULT_OK return from the query or
 * reply screen, each call pageLoader.refresh again. DynamicTackLoadCallback reads keywordEdit and
 * this activity's intent while building each request.
 */
package com.ixbezo.washsystem.ui.DynamicTack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.dynamictack.DynamicaTackListAdapter;
import com.ixbezo.washsystem.entity.dynamictack.DynamicTack;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import app.loadmore.LoadMoreHelper;
import imageclick.ImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicTackDetailPage extends BaseLoadingEnjectActivity implements ImageClickListener {
    public RecyclerView recyclerView;
    public DynamicaTackListAdapter listAdapter;
    /**
     * DynamicTackLoadCallback reads this box's trimmed text on each load when the intent's int
     * extra is 0, so its text at refresh time is the filter.
     */
    public EditText keywordEdit;
    /**
     * Holds the paging state (page counter, loaded data and total) that DynamicTackLoadCallback
     * reads and updates.
     */
    public LoadMoreHelper pageLoader;
    public CellTitleBar titleBar;


    @Override
    public final String getPageName() {
        return this.getString(2131952187);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public final int setRootView() {
        return R.layout.dynamic_tack_detail_page;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(2131362208);
        TextView comp = findViewById(R.id.txt_companyname);
        TextView todayNum = findViewById(R.id.txt_orderno);
        keywordEdit = findViewById(R.id.edt_dynamictack);
        Button searchButton = findViewById(R.id.btn_search);
        Button btnSupply = findViewById(R.id.btn_supply);
        TextView dynamicText = findViewById(R.id.txt_dyanmic);
        recyclerView = findViewById(R.id.recyclerview);
        // Only the search button is routed to this activity's onClick.
        setOnclick(new int[]{R.id.btn_search});
        findViewById(R.id.part_supply).setVisibility(View.GONE);
        findViewById(R.id.include_dataitem).setVisibility(View.GONE);
        final String key = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        keywordEdit.setText(key);
        titleBar.setInputHint(this.getString(R.string.dynamictackquery));
        titleBar.setInputVisible(true);
        // Opens DynamicTackPage with the current keyword. Request code 6549 makes onActivityResult
        // refresh the list when the screen returns RESULT_OK.
        titleBar.setInputClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicTackDetailPage.this, DynamicTackPage.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), keywordEdit.getText().toString());
                showActivityForResult(intent, 6549);
            }
        });
        listAdapter = new DynamicaTackListAdapter(this);
        listAdapter.setOnItemClickListener(new DynamicTackItemClickListener());
        listAdapter.listener = new DynamicaTackListAdapter.DynamicTackListener() {
            @Override
            public void onCountClick(DynamicTack item) {
                // Flips one item's expanded state and redraws the whole list. Items from each load
                // start with showUp set to true.
                item.showUp = !item.showUp;
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onActionClick(DynamicTack item) {
                // Opens the reply screen with the item's taskNo and its keyId turned into a
                // string. Request code 8755 refreshes the list on a RESULT_OK return.
                Intent intent = new Intent(DynamicTackDetailPage.this, ReplyDynamicTackPage.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), item.taskNo);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), "" + item.keyId);
                showActivityForResult(intent, 8755);
            }
        };
        // Opens a photo viewer at the tapped index with deletion turned off. The list is cast to
        // ArrayList, so the adapter must pass an ArrayList or the cast throws.
        listAdapter.imageClickListener = new ImageClickListener() {
            @Override
            public void showImages(int position, List data) {
                PhotoPicker.Builder builder = new PhotoPicker.Builder();
                builder.setPhotos((ArrayList) data);
                builder.setIndex(position);
                builder.setShowDelete(false);
                builder.startForResult(DynamicTackDetailPage.this, 36656);
            }
        };
        // The helper is set up with this activity before the first refresh is requested.
        pageLoader = new LoadMoreHelper<>(new DynamicTackRequestor(this), listAdapter, recyclerView);
        pageLoader.setup(this);
        pageLoader.refresh();
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                pageLoader.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the same read-only viewer as the adapter's imageClickListener, for calls made through
     * this activity's ImageClickListener role.
     */
    @Override
    public final void showImages(int position, List data) {
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setPhotos((ArrayList) data);
        builder.setIndex(position);
        builder.setShowDelete(false);
        builder.startForResult(DynamicTackDetailPage.this, 36656);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns refresh the list, so a cancelled query or reply leaves it as it
        // is. Results for 36656 from the photo viewer fall to the default branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6549: {
                    pageLoader.refresh();
                    break;
                }
                case 8755: {
                    pageLoader.refresh();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }
}
