/*
 * Lays out up to five weighted TextViews in a row inside llTop, as one table row of a Tangram
 * cell. init inflates tv1 to tv5 once and keeps them in textViews in column order. Each bind
 * method reads a different model (GroupTable, TablizedMultible, TablizedArrayMap, or the cell
 * extras in postBindView). Each one sets outer margins or height on llTop, shows the first N
 * columns, hides the rest with GONE, and sets per-column text, weight, spacing and background.
 * cellInited makes the cell the click handler and registers with the scroll support service.
 * Column taps bound in postBindView are posted as EventTableTextClick on the default EventBus.
 */
package com.ixbezo.washsystem.ui.home.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.datastructure.RanArrayMap;
import com.quatatia.datastructure.TablizedArrayMap;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.newhome.TapableText;
import com.ixbezo.washsystem.ui.home.event.EventTableTextClick;
import com.ixbezo.washsystem.ui.home.support.SampleScrollSupport;
import com.ixbezo.washsystem.ui.home.view.listener.ContainerStyle;
import com.ixbezo.washsystem.ui.home.view.listener.MultiTextConfig;
import com.ixbezo.washsystem.ui.home.view.listener.TablizedMultible;
import com.ixbezo.washsystem.ui.home.view.listener.TablizedMultibleSpan;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.structure.view.ITangramViewLifeCycle;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TablizedMultiTextView extends FrameLayout implements ITangramViewLifeCycle, SampleScrollSupport.IScrollListener {
    
    private BaseCell cell;
    
    public TablizedMultiTextView(Context context) {
        super(context);
        init();
    }
    
    public TablizedMultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public TablizedMultiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Holds tv1 to tv5 in column order. Every binder indexes it by column, so its five entries cap
     * how many columns can show.
     */
    ArrayList<TextView> textViews = new ArrayList<>();
    
    private LinearLayout llTop;
    private TextView tv1, tv2, tv3, tv4, tv5;
    
    private void init() {
        inflate(getContext(), R.layout.item_tablized_multicolumn_text, this);
        llTop = findViewById(R.id.llTop);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        textViews.add(tv1);
        textViews.add(tv2);
        textViews.add(tv3);
        textViews.add(tv4);
        textViews.add(tv5);
    }
    
    public void clear() {
        for (TextView tv : textViews) {
            // Only visible columns become INVISIBLE, so they keep their space in the row; columns
            // that are already GONE stay collapsed.
            if(tv.getVisibility() == View.VISIBLE) {
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 绑定对象
     */
    @Deprecated
    public void bindModelWithHomeTableText(GroupTable model) {
        // 列数为0，不做任何是事情
        if (model.getColumn() <= 0) {
            return;
        }
        
        
        // Model margins are in dp and are applied to llTop, the inner row, not to this
        // FrameLayout.
        FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) llTop.getLayoutParams();
        p1.leftMargin = DeviceUtil.dip2px(model.marginLeft);
        p1.topMargin = DeviceUtil.dip2px(model.marginTop);
        p1.rightMargin = DeviceUtil.dip2px(model.marginRight);
        p1.bottomMargin = DeviceUtil.dip2px(model.marginBottom);
        llTop.setLayoutParams(p1);
        llTop.setMinimumHeight(DeviceUtil.dip2px(model.minHeight));
        
        // 绑定TextView
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            // Visibility follows the text list, not getColumn. With three texts, tv1 to tv3 show
            // and tv4 and tv5 are GONE; texts beyond the fifth are ignored.
            boolean b = i < model.getTexts().size();
            tv.setVisibility(b ? View.VISIBLE : View.GONE);
            if (b) {
                // 获得文字对象引用
                TapableText tp = model.getTexts().get(i);
                
                // 绑定文字间距
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // The last visible column gets no right margin, so hGap appears only between
                // columns; three texts give two gaps.
                p.rightMargin = i == model.getTexts().size() - 1 ? 0 : DeviceUtil.dip2px(model.hGap);
                tv.setLayoutParams(p);
                
                // 绑定文字大小
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                
                // 绑定文字
                SpannableString text = tp.text;
                tv.setText(text);
                
                // 绑定背景
                boolean doNotShowBackgroudWhenNoText = tp.doNotShowBackgroudWhenNoText;
                // 设置间距
                tv.setLineSpacing(1, 1);
                GradientDrawable gradientDrawable = null;
                // 开启显示背景的为true或者，显示背景为false，但是文字不为空，则显示背景
                if (!doNotShowBackgroudWhenNoText || (text != null && text.length() != 0) || !TextUtils.isEmpty(text)) {
                    gradientDrawable = ViewUtil.getGradientDrawable(tp.getFillColor(), 1, DeviceUtil.dip2px(model.getRoundCorderPx()), model.getStrokeColor());
                }
                // When doNotShowBackgroudWhenNoText is set and the text is empty, gradientDrawable
                // stays null and the column's background is removed.
                tv.setBackgroundDrawable(gradientDrawable);
                
                // The tag holds this column's TapableText; hidden columns get their tag cleared in
                // the else branch.
                tv.setTag(tp);
                // The weight comes from each text object, so the row's space is shared by weight;
                // weights 1 and 2 give shares of one third and two thirds.
                p.weight = tp.weight;
                tv.setLayoutParams(p);
            }
            else {
                tv.setTag(null);
            }
        }
    }
    
    public void bindModelWithNewManagerHomePickWrapper(TablizedMultible model) {
        MultiTextConfig multiTextConfig = model.getMultiTextConfig();
        ContainerStyle c = model.getContainerStyle();
        int col = multiTextConfig.column;
        // Unlike the other binders, this one changes nothing when column is zero, negative or
        // above five, so an earlier binding stays on screen.
        if (col > 0 && col <= textViews.size()) {
        
            FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) llTop.getLayoutParams();
            p1.leftMargin = DeviceUtil.dip2px(c.marginLeft);
            p1.topMargin = DeviceUtil.dip2px(c.marginTop);
            p1.rightMargin = DeviceUtil.dip2px(c.marginRight);
            p1.bottomMargin = DeviceUtil.dip2px(c.marginBottom);
            llTop.setLayoutParams(p1);
            
            // 绑定TextView
            for (int i = 0; i < textViews.size(); i++) {
                TextView tv = textViews.get(i);
                // Here the column count, not the length of a text list, decides which columns
                // show.
                boolean b = i < col;
                tv.setVisibility(b ? View.VISIBLE : View.GONE);
                if (b) {
                    int fillColor = model.getSelectedFillColor(i);
                    boolean state = model.getSelectedState(i);
                    int selectedTextColor = model.getSelectedTextColor(i);
                    String showText = model.getShowText(i);
                    
                    // 绑定文字间距
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    p.rightMargin = i == col - 1 ? 0 : DeviceUtil.dip2px(multiTextConfig.hGap);
                    tv.setLayoutParams(p);
                    // A selected column uses the model's text color, or white when it is 0; an
                    // unselected column uses se_hei. Because 0 means unset, fully transparent
                    // black cannot be chosen.
                    tv.setTextColor(state ? (selectedTextColor == 0 ? AppColors.getColor(R.color.white) : selectedTextColor) : AppColors.se_hei);
                    
                    // The fill has the same fallback: 0 becomes the blue config color when
                    // selected, and unselected columns are always super_light_gray.
                    tv.setBackground(ViewUtil.getGradientDrawable(state ? (fillColor == 0 ? AppColors.getColor(R.color.qmui_config_color_blue) : fillColor) : AppColors.super_light_gray));
                    tv.getPaint().setFakeBoldText(true);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tv.setText(showText);
                    // Every column gets weight 1, so the row is split evenly; with col 4, each
                    // column takes a quarter.
                    p.weight = 1;
                    tv.setLayoutParams(p);
                    
                    // The tag here is the Integer column index, whereas postBindView tags a String
                    // and bindModelWithHomeTableText a TapableText.
                    tv.setTag(i);
                }
                else {
                    tv.setTag(null);
                }
            }
        }
    }

    public void bindModelWithTablizedArrayMap(TablizedArrayMap model, int textColor, int bgColor, boolean bold, boolean doNotShowBackgroundWhenNoText) {
        // 列数为0，不做任何是事情
        if (model.getIntValue("column") <= 0) {
            return;
        }
        
        // The column value only gates this bind; the number of columns shown comes from
        // getShowTexts.
        FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) llTop.getLayoutParams();
        p1.leftMargin = DeviceUtil.dip2px(model.getIntValue("marginLeft"));
        p1.topMargin = DeviceUtil.dip2px(model.getIntValue("marginTop"));
        p1.rightMargin = DeviceUtil.dip2px(model.getIntValue("marginRight"));
        p1.rightMargin = DeviceUtil.dip2px(model.getIntValue("marginRight"));
        p1.bottomMargin = DeviceUtil.dip2px(model.getIntValue("marginBottom"));
        llTop.setLayoutParams(p1);
        
        ArrayList<String> showTexts = model.getShowTexts();
        // showTextWeights is read at the same index as showTexts. It needs at least as many
        // entries, and each value is unboxed into p.weight.
        ArrayList<Integer> showTextWeights = model.getShowTextWeights();
        
        // 绑定TextView
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            boolean b = i < showTexts.size();
            tv.setVisibility(b ? View.VISIBLE : View.GONE);
            if (b) {
                // 获得文字
                String t = showTexts.get(i);
    
                // 获得文字占的权重
                Integer integer = showTextWeights.get(i);
    
                // 绑定文字间距
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tv.getLayoutParams();
                p.rightMargin = i == showTexts.size() - 1 ? 0 : DeviceUtil.dip2px(model.getIntValue("hGap"));
                tv.setLayoutParams(p);
    
                // 绑定文字大小
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                // 文字内容
                tv.setText(t);
                
                // 是否加粗
                tv.getPaint().setFakeBoldText(bold);
    
                // 设置文字间距
                tv.setLineSpacing(1, 1);
                
                // 绑定文字颜色
                tv.setTextColor(textColor);
    
                // 绑定背景
                GradientDrawable gradientDrawable = null;
                // The background is left off only when the flag is set and the text is null or
                // empty.
                if (!doNotShowBackgroundWhenNoText || !TextUtils.isEmpty(t)) {
                    // 开启显示背景的为true或者，显示背景为false，但是文字不为空，则显示背景
                    gradientDrawable = ViewUtil.getGradientDrawable(bgColor);
                }
                tv.setBackgroundDrawable(gradientDrawable);
    
                p.weight = integer;
                tv.setLayoutParams(p);
            }
            else {
                // Only hidden columns get their tag cleared; visible columns keep whatever tag an
                // earlier bind set.
                tv.setTag(null);
            }
        }
    }
    
    public void bindModelWithTablizedMultibleSpan(TablizedMultibleSpan tablizedMultibleSpan) {
    }
    
    @Override
    public void cellInited(BaseCell cell) {
        // The cell becomes the click listener for the whole row; each column gets its own listener
        // in postBindView.
        setOnClickListener(cell);
        this.cell = cell;
        ServiceManager serviceManager = this.cell.serviceManager;
        if(serviceManager != null) {
            SampleScrollSupport scrollSupport = serviceManager.getService(SampleScrollSupport.class);
            scrollSupport.register(this);
        }
    }
    
    @Deprecated
    @Override
    public void postBindView(BaseCell cell) {
        int position = cell.pos;
        Card card = cell.parent;
        if (card != null) {
        }
        
        ArrayList<String> texts = new ArrayList<>();
        ArrayList<Integer> weights = new ArrayList<>();
        ArrayList<Integer> fillColors = new ArrayList<>();
        ArrayList<Integer> isBold = new ArrayList<>();
        ArrayList<String> methods = new ArrayList<>();
        ArrayList<RanArrayMap> paramsM = new ArrayList<>();
        
        // paramsCount is the number of parameter slots per column. At 0, no method names or
        // parameter maps are collected, and no column posts a click event.
        int paramsCount = cell.extras.getIntValue("paramsCount");
        
        // 获得最小高度
        int minHeight = cell.extras.getIntValue("minHeight");
        // 0 is treated as unset and leaves llTop's current minimum height.
        if(minHeight != 0 ){
            llTop.setMinimumHeight(DeviceUtil.dip2px(minHeight));
        }
    
        // i is advanced inside the first key, so the keys use 1 to 5: text1, weight1, fillColor1
        // and bold1 belong to the first column.
        for (int i = 0; i < 5; ) {
            texts.add(cell.extras.getString("text" + (++i)));
            weights.add(cell.extras.getIntValue("weight" + (i)));
            fillColors.add(cell.extras.getIntValue("fillColor" + (i)));
            isBold.add(cell.extras.getIntValue("bold" + (i)));
            
            // 收集方法名
            if(paramsCount != 0) {
                methods.add(cell.extras.getString("method" + (i)));
                RanArrayMap<String, String> paramsTemp = new RanArrayMap<>(paramsCount);
                // j is advanced inside the value key. With paramsCount 2, the first column reads
                // 1param1 with 1paramName1 and 2param1 with 2paramName1, and keeps only pairs
                // where both name and value are non-empty.
                for (int j = 0; j < paramsCount;) {
                    // 获得值
                    String s = cell.extras.getString((++j + "param" + i));
        
                    // 获得键
                    String s1 = cell.extras.getString((j + "paramName" + i));
        
                    if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s)) {
                        paramsTemp.put(s1, s);
                    }
                }
                paramsM.add(paramsTemp);
            }
        }
        
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            
            // paramsM is empty exactly when paramsCount is 0; otherwise it holds one map per
            // column, matching textViews by index.
            RanArrayMap<String, String> tStrings = DataUtil.isArrayEmpty(paramsM) ? null : (RanArrayMap<String, String>) paramsM.get(i);
            tv.setText(texts.get(i));
            tv.setTag(texts.get(i));
            // A fill color of 0 falls back to se_bai.
            tv.setBackground(ViewUtil.getGradientDrawable(fillColors.get(i) == 0 ? AppColors.se_bai : fillColors.get(i)));
            int weight = weights.get(i);
            // Weight 0 hides the column, so a column shows only when it has a non-zero weight,
            // whatever its text.
            tv.setVisibility(weight == 0 ? View.GONE : View.VISIBLE);
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tv.getLayoutParams();
            p.weight = weight;
            tv.getPaint().setFakeBoldText(isBold.get(i) == 1);
            
            // The description key uses the zero-based index (desc0 for the first column), while
            // the other keys here use one-based numbers.
            final String desco = cell.extras.getString("desc" + i + "");
            final String s = DataUtil.isArrayEmpty(methods) ? "" : methods.get(i);
            final RanArrayMap params = tStrings;
            // Each bind replaces the previous listener. It posts only when the column's text,
            // method name and params are all present, sending the description and the text joined
            // by a newline.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set above to this column's text, so the listener reads it from
                    // the view instead of holding the texts list.
                    String text = (String) v.getTag();
    
                    if (!TextUtils.isEmpty(text)
                            && !TextUtils.isEmpty(s)
                            && params != null) {
                        EventTableTextClick eventTableTextClick = EventTableTextClick.makerWithoutSpan(desco + "\n" + text, s, params);
                        EventBus.getDefault().post(eventTableTextClick);
                    }
                }
            });
        }
    }
    
    @Override
    public void postUnBindView(BaseCell cell) {
       
    }
    
    public int dip2px(float f) {
        // Adds 0.5 before truncating to round; at density 3.0, 0.5 dp gives 1.5 + 0.5 = 2.0, so 2
        // px.
        return (int) (f * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
    
    public ArrayList<TextView> getTextViews() {
        return textViews;
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
        // Also applies the height to llTop, the row that holds the columns, so the visible content
        // grows with the frame.
        llTop.setMinimumHeight(minHeight);
    }

    public GradientDrawable getDefaultTablizeGd() {
        int color = getContext().getResources().getColor(R.color.white);
        return getGradientDrawable(color);
    }
    
    public GradientDrawable getGradientDrawable(int color) {
        // dip2px(0) is always 0, so this drawable has square corners, a white default fill and a
        // one-pixel bg_cash stroke.
        int cornerRadius = dip2px(0);
        int stroke = getContext().getResources().getColor(R.color.bg_cash);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(cornerRadius);
        gd.setStroke(1, stroke);
        return gd;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
