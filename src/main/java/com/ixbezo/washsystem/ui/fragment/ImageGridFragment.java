/*
 * Fragment that shows a text list and a nine-image grid. After the view is built, it finds its
 * widgets and attaches a TextAdapter over titleItems to a vertical RecyclerView. It splits the
 * argument string stored under EXTRA_DATA_KEY and sends the first piece as an id in a secure
 * request whose DetailLoadCallback receives the adapter. The grid's ImageActionBase reads
 * imageItems, and tapping an image starts HeaderInflater with every big-image URL and the tapped
 * position under request code 36656. titleItems and imageItems are mutable lists that the adapters
 * read by reference.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import app.base.BaseActivityFragment;
import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import app.util3.UserSession;
import header.HeaderInflater;
import app.request.HttpRequest;
import app.task.RequestHelper;

import java.util.ArrayList;

public class ImageGridFragment extends BaseDataFragment {
    public static final int TYPE_COUNT;
    public CellTitleBar titleBar;
    public Button firstButton;
    public Button secondButton;
    public RecyclerView recyclerView;
    public RecyclerView secondRecyclerView;
    public TextView hintText;
    public NineGridView nineGridView;
    /**
     * Created in onPostCreateView and null until that method runs.
     */
    public ImageActionBase imageAdapter;
    public TextAdapter textAdapter;
    /**
     * Backing list handed to TextAdapter by reference; because it is final, the adapter always
     * sees this same instance.
     */
    public final ArrayList<String> titleItems = new ArrayList();
    /**
     * Backing list for the grid adapter and the source of URLs when an image is opened.
     */
    public final ArrayList<ImageInfo> imageItems = new ArrayList();

    static {
        TYPE_COUNT = 0;
    }

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final String getExtraValue() {
        return "";
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return this.titleBar;
    }

    @Override
    public final void initViews(View contentView) {
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated with a null parent, so no parent layout params are applied to the root view.
        return inflater.inflate(2131559195, null);
    }

    @Override
    public final void onPostCreateView(View view) {
        // Views are looked up on rootView, so the base class must already have set it before this
        // method runs.
        this.titleBar = (CellTitleBar)this.rootView.findViewById(2131362209);
        this.firstButton = (Button)this.rootView.findViewById(2131362068);
        this.recyclerView = (RecyclerView)this.rootView.findViewById(2131363301);
        LinearLayout secondTitleBar = (LinearLayout)this.rootView.findViewById(2131362826);
        TextView titleText = (TextView)this.rootView.findViewById(2131363636);
        this.nineGridView = (NineGridView)this.rootView.findViewById(2131362965);
        this.secondButton = (Button)this.rootView.findViewById(2131362045);
        // The second button gets a stroked background that uses the same theme value in both
        // colour positions and a 10dp dimension.
        this.secondButton.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(ThemeValues.paddingSmall, 1, DeviceInfo2.dpToPx(10.0F), ThemeValues.paddingSmall));
        this.secondRecyclerView = (RecyclerView)this.rootView.findViewById(2131363136);
        this.hintText = (TextView)this.rootView.findViewById(2131363587);
        this.titleBar.setSubtitle("");
        this.textAdapter = new TextAdapter(this, this.titleItems);
        this.recyclerView.setAdapter(this.textAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        // getArguments() must be non-null and must hold a string under EXTRA_DATA_KEY, or the
        // split call throws a NullPointerException. Only the first piece of the split is sent.
        String extra = this.getArguments().getString(BaseActivityFragment.EXTRA_DATA_KEY);
        String[] dataInfo = extra.split(CipherUtil.decodeXorUtf8(new byte[0]));
        this.requestTypeList(this.textAdapter, dataInfo[0]);
        // Called through the class, so the loader is set on NineGridView as a whole before the
        // adapter is attached.
        NineGridView.setImageLoader(new ImageLoader());
        this.imageAdapter = new ImageActionBase(this.imageItems) {
            @Override
            public final void openImage(int position, Context context) {
                ImageGridFragment imageGridFragment = ImageGridFragment.this;
                ArrayList arrayList = imageGridFragment.imageItems;
                // Collects each item's bigImageUrl in order, so the tapped position points to the
                // same entry in the new list.
                ArrayList arrayList2 = new ArrayList();
                for(int arrayindex = 0; arrayindex < arrayList.size(); ++arrayindex) {
                    ImageInfo data = (ImageInfo)arrayList.get(arrayindex);
                    arrayList2.add(data.bigImageUrl);
                }

                // Started from the host activity with this fragment and request code 36656, so any
                // result comes back under that code.
                HeaderInflater.build(arrayList2, position, false).start(imageGridFragment.hostActivity, imageGridFragment, 36656);
            }
        };
        this.nineGridView.setAdapter(this.imageAdapter);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    /**
     * Maps a type code to one of five strings shifted by one: -1 gives the first, 0 the second,
     * and 3 the fifth. Any other value falls outside the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String getTypeName(int type) {
        String[] typeNames = new String[]{this.getString(2131952483), this.getString(2131952488), this.getString(2131952489), this.getString(2131952485), this.getString(2131952484)};
        return typeNames[type + 1];
    }

    public final void requestTypeList(TextAdapter textAdapter, String sdqId) {
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest req = HttpRequest.newSecure();
        String decodeAnyEncodedString = CipherUtil.decodeXorUtf8(new byte[0]);
        req.setRequestKey(decodeAnyEncodedString);
        req.bindLifecycle(this);
        String decodeAnyEncodedString2 = CipherUtil.decodeXorUtf8(new byte[0]);
        // Each parameter pairs a value with a name decoded at call time; if no user is logged in,
        // 0 is sent as the craft code instead of failing.
        req.putParamRaw(user != null ? user.craftCode : 0, decodeAnyEncodedString2);
        req.putParamRaw(sdqId, CipherUtil.decodeXorUtf8(new byte[0]));
        RequestHelper req2 = new RequestHelper<>(req);
        // The callback gets the generic response type from ManufactureDetailType and the
        // TextAdapter passed as an argument, which is not necessarily this.textAdapter.
        DetailLoadCallback callback = new DetailLoadCallback(this, (new ManufactureDetailType()).getType(), textAdapter);
        req2.requestWithLoading(callback, null, null);
    }

    /**
     * Renders title strings as single-line rows. The first row is 18sp and bold, later rows are
     * 15sp, and rows containing either of two resource strings followed by a suffix are also bold.
     * An empty string hides the title and shows the bottom line instead.
     */
    public static final class TextAdapter extends BaseRawObjectListAdapterExt {
        public final ImageGridFragment fragment;

        public TextAdapter(ImageGridFragment fragmentValue, ArrayList data) {
            super(data);
            this.fragment = fragmentValue;
        }

        public final boolean useSingleLine() {
            return true;
        }

        @Override
        public final void bindItem(int position, Object item, TextView singleLineTitle, TextView singleLineLeftText, TextView doubleLineTopLeftText, TextView doubleLineTopMiddleText, TextView doubleLineTopRightText, TextView doubleLineBottomMiddleText, View bottomLine) {
            String bean = (String)item;
            if(position == 0) {
                singleLineTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            } else {
                singleLineTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            }

            // setFlags replaces every paint flag, so anti-alias is set each time; this also clears
            // bold left on a recycled row by an earlier position.
            singleLineTitle.getPaint().setFlags(position == 0 ? Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
            // This check can only add bold and never removes it, so row 0 stays bold either way.
            if(bean.contains(this.fragment.getString(2131953287) + CipherUtil.decodeXorUtf8(new byte[0])) || bean.contains(this.fragment.getString(2131952543) + CipherUtil.decodeXorUtf8(new byte[0]))) {
                singleLineTitle.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            singleLineTitle.setPadding(0, 0, 0, 0);
            singleLineTitle.setText(bean);
            singleLineTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // An empty string hides the title and shows bottomLine, and any other text does the
            // reverse, so each row shows exactly one of the two.
            singleLineTitle.setVisibility(TextUtils.isEmpty(bean) ? View.GONE : View.VISIBLE);
            bottomLine.setVisibility(TextUtils.isEmpty(bean) ? View.VISIBLE : View.GONE);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item) {
            String entity = (String)item;
            // The base convert runs first; afterwards the container's minimum height is set to
            // 20dp for text rows and 0 for empty ones.
            super.convert(holder, entity);
            LinearLayout layout = (LinearLayout)holder.getView(2131362805);
            layout.setMinimumHeight(DeviceInfo2.dpToPx(TextUtils.isEmpty(entity) ? 0.0F : 20.0F));
        }
    }
}
