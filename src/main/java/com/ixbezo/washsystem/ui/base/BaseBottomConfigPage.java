/*
 * Hosts several PageFragment pages in one content container and switches between them with a row
 * of bottom tab cells. Subclasses supply, from the launching Intent, the image and title resources
 * for each tab, the pages, and how many tabs to display. initData either adds only the default
 * page with the tab row hidden, or adds one page per displayed tab in a single transaction and
 * then shows the default one through selectTab. currentPage tracks the visible page so activity
 * results can be forwarded to it.
 */
package com.ixbezo.washsystem.ui.base;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.PageFragment;
import com.ixbezo.washsystem.view.CellImageTextVertical;
import com.ixbezo.washsystem.view.CellTitleBar;

//会有多种页面，且用下面的功能入口来切换显示不同page页面的界面
public abstract class BaseBottomConfigPage extends BaseLoadingEnjectActivity {

    /**
     * Indexed by tab position; initData reads one entry for each displayed tab, so the array needs
     * at least getDisplayCount entries.
     */
    protected abstract int[] getImageResIds(Intent intent);

    protected abstract int[] getTitleResIds(Intent intent);

    /**
     * Pages share the tab indexes; the array must also hold the entry at the "default" extra's
     * index, which is the page shown first.
     */
    protected abstract PageFragment[] createPages(Intent intent);

    LinearLayout contentLayout;

    LinearLayout buttonContainer;

    LinearLayout rootLayout;

    @Override
    public int setRootView() {
        return R.layout.activity_boss_page;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {

    }

    PageFragment[] pages;

    @Override
    public void initData(Bundle savedInstanceState) {
        contentLayout = (LinearLayout) findViewById(R.id.frContent);
        buttonContainer = (LinearLayout)findViewById(R.id.llBtnContainer);
        rootLayout = (LinearLayout)findViewById(R.id.llRoot);

        Intent intent = getIntent();
        int[] imageResIds = getImageResIds(intent);
        int[] titleResIds = getTitleResIds(intent);
        pages = createPages(intent);
        // Launch options: the "isShowReturnFlag" value goes into each page's arguments only when
        // true, "isShoufa" is always passed and defaults to true, and "default" picks the first
        // visible page, defaulting to 0.
        boolean isHideBottom = intent.getBooleanExtra("isHideBottom", false);
        boolean isHideNot = intent.getBooleanExtra("isShowReturnFlag", false);
        boolean isShoufa = intent.getBooleanExtra("isShoufa",true);
        int defaultIndex = intent.getIntExtra("default",0);
        // With the bottom hidden, only the default page is added, untagged, and no tab listeners
        // are set, so no other page can be reached from this screen.
        if(isHideBottom ) { //隐藏底部，只显示默认页面

            buttonContainer.setVisibility(View.GONE);
            PageFragment fragment = pages[defaultIndex];
            Bundle bundle = new Bundle();
            if(isHideNot){
                bundle.putBoolean("isShowReturnFlag",isHideNot);
            }
            bundle.putBoolean("isShoufa",isShoufa);
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.frContent, fragment);
            transaction.show(fragment);
            // Set here because selectTab never runs on this path, and onActivityResult needs a
            // current page to forward to.
            currentPage = fragment;
            transaction.commit();
            return;
        }

        int count = buttonContainer.getChildCount();
        int displayCount = getDisplayCount(intent);
        // The layout must provide a cell for every title; for example, 4 cells and 5 titles stops
        // here with no page added and currentPage left null.
        if(count < titleResIds.length) {
            showTestMessage("");
            return;
        }
        tabViews = new CellImageTextVertical[displayCount];

        for (int i = 0; i < displayCount; i++) {
            CellImageTextVertical view = (CellImageTextVertical) buttonContainer.getChildAt(i);
            tabViews[i] = view;
        }
        // Cells beyond the displayed count are hidden; with 5 cells and a display count of 3,
        // cells 3 and 4 are gone.
        if (displayCount < count) {
            for (int i = displayCount; i < count; i++) {
                buttonContainer.getChildAt(i).setVisibility(View.GONE);

            }
        }

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (int i = 0; i < tabViews.length; i++) {
            // The tag is fixed per index, so after the activity is recreated the same page is
            // found again under it.
            String pageTag = "BaseBottomConfigPage:page" + i;
            PageFragment restored = (PageFragment) fragmentManager.findFragmentByTag(pageTag);
            if (restored != null) {
                // Reuse the page the system restored instead of adding a second copy.
                pages[i] = restored;
            } else {
            PageFragment fragment = pages[i];
            Bundle bundle = new Bundle();
            if(isHideNot){
                bundle.putBoolean("isShowReturnFlag",isHideNot);
            }
            bundle.putBoolean("isShoufa",isShoufa);
            fragment.setArguments(bundle);
            transaction.add(R.id.frContent, fragment, pageTag);
            }
            final int tabIndex = i;
            tabViews[i].label.setText(titleResIds[i]);
            tabViews[i].setImageResource(imageResIds[i]);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tabIndex);
                }
            });
        }

        // The adds are committed before selectTab queues its own show/hide transaction, so that
        // transaction runs against pages already added.
        transaction.commit();
        selectTab(defaultIndex);
    }

    PageFragment currentPage;
    private CellImageTextVertical[] tabViews;

    public abstract int getDisplayCount(Intent intent);

    /**
     * Marks only the tab at index as selected and, in one transaction, shows its page, hides every
     * other displayed page and makes it currentPage; an index outside the tabs leaves all
     * displayed pages hidden and currentPage unchanged.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (int i = 0; i < tabViews.length; i++) {

            PageFragment fragment = pages[i];

            if (i == index) {
                currentPage = fragment;
                transaction.show(fragment);

            } else {
                transaction.hide(fragment);
            }
        }

        transaction.commit();
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return false;
    }

    /**
     * Results reach the activity and then only the visible page; hidden pages get nothing, and
     * nothing is forwarded while currentPage is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(currentPage!=null) {
            currentPage.onActivityResult(requestCode, resultCode, data);
        }
    }
}
