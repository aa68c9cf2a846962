package com.ixbezo.washsystem.view;

import static app.util2.ScreenUtils.dpToPx;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.InputType;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.UnClickCheckBoxNew;
import com.ixbezo.washsystem.R;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.ThemeValues;

import org.angmarch.views.Stringext.NiceSpinnerExt;

public class BrickLinearLayout  extends LinearLayout {
    //region setting
    public final int sectionHeight = 34;
    public final int labelWidth = 70;
    public final int padding = 5;
    public final int rowMargin=2;
    //endregion
    public static final int ZERO = 0;
    private SelectSectionViews getSelectSection() {
        // 0) 容器
        SelectSectionViews views= new SelectSectionViews();
        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLP = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        row.setOrientation(HORIZONTAL);
        //label.
        TextView label = new TextView(getContext());
        LayoutParams labelLP = new LayoutParams(WRAP_CONTENT, dpToPx(sectionHeight));
        label.setGravity( Gravity.CENTER);
        label.setMinWidth(dpToPx(labelWidth));
        labelLP.gravity = Gravity.CENTER_VERTICAL;

        //spinner.
        NiceSpinnerExt spinner = new NiceSpinnerExt(getContext());
        LayoutParams spinnerLp = new LayoutParams(MATCH_PARENT, dpToPx(sectionHeight));
        spinnerLp.setMargins(0,dpToPx(rowMargin),0,dpToPx(rowMargin));
        spinnerLp.weight= 1f;
        spinnerLp.gravity = Gravity.CENTER_VERTICAL;

        row.addView(label, labelLP);
        row.addView(spinner, spinnerLp);

        this.addView(row,rowLP);
        return views;
    }

    /**
     * 绑定输入框：初始文本、提示与文本变化回调
     */
    public static void bindEditText(
            EditText editText,
            String hint,
            String ap,
            ValueListener listener
    ) {
        if (editText != null) {

            if (!TextUtils.isEmpty(ap)) {
                editText.setText(ap);
                editText.setSelection(ap.length());
            }

            if(!TextUtils.isEmpty(hint))
                editText.setHint(hint);

            TrimTextWatcher watcher=new TrimTextWatcher(listener);
            editText.addTextChangedListener(watcher);
        }
    }

    public final void bindEmptyEditText(EditText editText, ValueListener listener) {
        if (editText != null) {

            if (!TextUtils.isEmpty("")) {
                editText.setText("");
                editText.setSelection(0);
            }

            if(!TextUtils.isEmpty(""))
                editText.setHint("");

            final ValueListener valueListener = listener;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (valueListener == null) return;
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        valueListener.onCleared();
                    } else {
                        valueListener.onChanged(s.toString());
                    }
                }
            };
            editText.addTextChangedListener(watcher);
        }
    }

    public interface ValueListener<T> {
        void onChanged(T value);
        void onCleared();
    }




    public static final class SelectSectionViews {
    }

    /**
     * 多行输入：第一/第二输入行的容器、输入框、标签
     */
    public static final class MultiInputViews {
        public RowViews firstRow; // label=firstLabel, input=firstInput
        public RowViews secondRow; // label=secondLabel, input=secondInput
        public TextView title;
    }

    public final void addDivider() {
        View v = new View(getContext());
        LayoutParams lp = new LayoutParams(MATCH_PARENT, dpToPx(1));
        v.setBackgroundColor(ThemeValues.marginMedium);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(v,lp);
    }
    public TitleValueViews getSelectSectionCmmon() {
        // 0) 容器
        TitleValueViews views = new TitleValueViews();
        Context context = this.getContext();
        LinearLayout row = new LinearLayout(context);
        LayoutParams rowLp = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        row.setOrientation(HORIZONTAL);

        //label.
        TextView label = new TextView(context);
        LayoutParams labelLp = new LayoutParams(WRAP_CONTENT, dpToPx(sectionHeight));
        label.setGravity(android.view.Gravity.CENTER);
        label.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.colorAp));

        label.setMinWidth(dpToPx(70));
        labelLp.gravity = Gravity.CENTER_VERTICAL;

        //value.
        TextView value = new TextView(context);
        LayoutParams valueLp = new LayoutParams(MATCH_PARENT, dpToPx(sectionHeight));
        valueLp.setMargins(0,dpToPx(2),0,dpToPx(2));
        valueLp.weight= 1f;
        valueLp.gravity = Gravity.LEFT;
        //just reset.
        value.setPadding(0, 0, 0, 0);
        value.setPadding(dpToPx(5), 0, dpToPx(2), 0);

        row.addView(label, labelLp);
        row.addView(value, valueLp);

        views.title = label;
        views.value = value;
        views.layout = row;

        row.setLayoutParams(rowLp);
        this.addView(row);
        return views;
    }


    public static final class TitleValueViews{
        public LinearLayout layout;
        public TextView title;
        public TextView value;
    }

    //标题+列表区块。
    public static final class ListSectionViews{
        public LinearLayout layout;
        public TextView titleView;
        public FrameLayout container;
        public RecyclerView list;
        public TextView footer;
        public final void setTitleSize(){
            if(titleView!=null){
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }

        public final void centerList(){
            if(container!=null){
                FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) list.getLayoutParams();
                lp.gravity= Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                list.setLayoutParams(lp);
            }
        }


    }

    public final ListSectionViews findListSection(int id){
        ListSectionViews views=new ListSectionViews();
        LinearLayout layout=findViewById(id);
        int count =layout.getChildCount();
        for(int i=0;i<count;i++){
            View v=layout.getChildAt(i);
            if(v instanceof TextView){
                views.titleView=(TextView)v;
            }else if(v instanceof FrameLayout){
                views.container=(FrameLayout) v;
                for (int j=0;j<views.container.getChildCount();j++){
                    View u=views.container.getChildAt(j);
                    if(u instanceof RecyclerView){
                        views.list=(RecyclerView)u;
                    }else if(u instanceof TextView){
                        views.footer=(TextView)u;
                    }
                }
            }
        }
        views.layout=layout;
        return views;
    }


    public static final class ThreeButtonRowViews extends ButtonRowViews{
        public LinearLayout middleLayout;
        public TextView  middleText;

    }

    public final ThreeButtonRowViews addThreeButtonRow(int layoutHeight, int textHeight) {
        ThreeButtonRowViews views = new ThreeButtonRowViews();

        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLp = new LayoutParams(MATCH_PARENT, dpToPx(layoutHeight));
        rowLp.gravity = Gravity.CENTER_VERTICAL;
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(ZERO, dpToPx(padding), ZERO, ZERO);

        LinearLayout layout1 = new LinearLayout(getContext());
        LayoutParams lp1 = new LayoutParams(ZERO, dpToPx(-2));
        row.setOrientation(LinearLayout.HORIZONTAL);
        lp1.weight = 1;
        lp1.gravity = Gravity.CENTER_VERTICAL;
        layout1.setGravity(Gravity.CENTER_HORIZONTAL);


        LinearLayout layout2 = new LinearLayout(getContext());
        LayoutParams lp2 = new LayoutParams(ZERO, dpToPx(-2));
        row.setOrientation(LinearLayout.HORIZONTAL);
        lp2.weight = 1;
        lp2.gravity = Gravity.CENTER_VERTICAL;
        layout2.setGravity(Gravity.CENTER_HORIZONTAL);

        // 3) 初始化中间按钮容器
        LinearLayout layoutE = new LinearLayout(getContext());
        LayoutParams lpE = new LayoutParams(ZERO, dpToPx(-2)); // 宽度与左右一致
        layoutE.setOrientation(LinearLayout.HORIZONTAL);
        lpE.weight = 1;
        lpE.gravity = Gravity.CENTER_VERTICAL;
        layoutE.setGravity(Gravity.CENTER_HORIZONTAL);


        // 左按钮
        TextView leftButton = new TextView(getContext());
        LayoutParams leftButtonLp = new LayoutParams(dpToPx(100), dpToPx(textHeight));
        leftButton.setBackgroundColor(ThemeValues.paddingSmall);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setText(R.string.cancel);
        leftButton.setTextColor(ThemeValues.largeTextSize);

        // 中间按钮
        TextView middleButton = new TextView(getContext());
        LayoutParams middleButtonLp = new LayoutParams(dpToPx(100), dpToPx(textHeight));
        middleButton.setBackgroundColor(ThemeValues.borderColor);
        middleButton.setGravity(Gravity.CENTER);
        middleButton.setText(R.string.cancel);
        middleButton.setTextColor(ThemeValues.largeTextSize);

        // 右按钮
        TextView rightButton = new TextView(getContext());
        LayoutParams rightButtonLp = new LayoutParams(dpToPx(100), dpToPx(textHeight));
        rightButton.setBackgroundColor(ThemeValues.strokeWidth);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setText(R.string.confirm);
        rightButton.setTextColor(ThemeValues.largeTextSize);

        layout1.addView(leftButton, leftButtonLp);
        layoutE.addView(middleButton,middleButtonLp);
        layout2.addView(rightButton, rightButtonLp);

        row.addView(layout1, lp1);
        row.addView(layoutE,lpE);
        row.addView(layout2, lp2);

        views.leftLayout = layout1;
        views.rightLayout = layout2;
        views.middleLayout=layoutE;

        views.leftText = leftButton;
        views.rightText = rightButton;
        views.middleText = middleButton;

        this.addView(row, rowLp);
        rowLp.bottomMargin = dpToPx(3);

        return views;
    }

    //for buttonRow
    public static class ButtonRowViews {
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
        public TextView leftText;
        public TextView rightText;

        public final void setLeftText(String text, OnClickListener listener) {
            leftText.setText(text);
            leftText.setGravity(Gravity.CENTER);
            leftLayout.setOnClickListener(listener);
            leftText.setOnClickListener(listener);
        }
        public final void setRightText(String text, OnClickListener listener) {
            rightText.setText(text);
            rightLayout.setOnClickListener(listener);
        }

        public final void setLeftOnlyText(String text, OnClickListener listener){
            rightLayout.setVisibility(GONE);
            setLeftText(text,listener);
        }

        /** 同时为两项设置点击监听 */
        public final void setAllClickListeners(OnClickListener listener) {
            leftLayout.setOnClickListener(listener);
            leftText.setOnClickListener(listener);
        }
        /** 同时为两项设置点击监听 */
        public final void setRightClickListeners(OnClickListener listener) {
            rightLayout.setOnClickListener(listener);
            rightText.setOnClickListener(listener);
        }
    }

    public final ButtonRowViews findTwoButtonRow() {
        // 按 ID 级联查找
        ButtonRowViews vRes = new ButtonRowViews();
        LinearLayout row =findViewById(R.id.dlf);
        vRes.leftLayout = row.findViewById(R.id.f2);
        vRes.rightLayout = row.findViewById(R.id.f3);
        vRes.leftText = vRes.leftLayout.findViewById(R.id.f11);
        vRes.rightText = vRes.rightLayout.findViewById(R.id.f12);
        return vRes;
    }

    public static final class TextPair{
        //region
        public TextView left;
        public TextView right;
        //endregion

        public final void setRightClickListener(OnClickListener listener){
            right.setOnClickListener(listener);
        }

    }
    public static final class RowViews{
        public LinearLayout layout;
        public TextView label;
        public EditText input;
        public CheckBox checkBox;

        public final void setEditGravity(int gravity){
            input.setGravity(gravity);
            LinearLayout.LayoutParams lp= (LayoutParams) input.getLayoutParams();
            lp.gravity=gravity;
            input.setLayoutParams(lp);

        }

        public final void setEditBackground(){
            if(input!=null)
                input.setBackgroundResource(R.drawable.spinner_bg);
        }

        public final void bindPasswordInput(String inputHint, String labelText, String ap, ValueListener listener) {
            if(input!=null && inputHint!=null){
                EditText et=(EditText) input;
                et.setHint(inputHint);
            }
            if(label!=null){
                label.setText(labelText);
            }
            if (input!=null) {
                byte[] ap2 =new byte[]{};
                if (TextUtils.equals(ap, CipherUtil.decodeXorUtf8(ap2)))
                    ap = "";
                ((EditText) input).setText(ap);
                ((EditText) input).setSelection(ap.length());
                ((EditText) input).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                IntegerTextWatcher2 watcher = new IntegerTextWatcher2(listener);
                ((EditText) input).addTextChangedListener(watcher);
            }
        }

        public final void setDefaultPadding() {
            if (input != null) {
                input.setPadding(dpToPx(5), 0, dpToPx(5), 0);
            }
        }

        public final void bindNumberInput(String inputHint, String labelText, String ap, ValueListener listener) {
            if(label!=null){
                label.setText(labelText);
            }
            if (input!=null) {
                if(!TextUtils.isEmpty(labelText)){
                    ((EditText) input).setHint(labelText);
                }
                byte[] ap2 =new byte[]{};

                if (TextUtils.equals(ap, CipherUtil.decodeXorUtf8(ap2)))
                    ap = "";
                ((EditText) input).setText(ap);
                ((EditText) input).setSelection(ap.length());
                ((EditText) input).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                DecimalTextWatcher2 watcher = new DecimalTextWatcher2(RowViews.this,listener);
                ((EditText) input).addTextChangedListener(watcher);
            }
            if(input!=null && !TextUtils.isEmpty(inputHint)){
                //hint
                EditText et=(EditText) input;
                et.setHint(inputHint);
            }

        }

        /**
         * 设置输入框文本并绑定回调
         * @param inputHint 输入框提示
         * @param labelText 标签文本
         * @param ap 初始文本
         * @param listener 文本变化回调
         */
        public final void bindTextInput(String inputHint,String labelText, String ap,
                          ValueListener listener) {
            if(label!=null){
                label.setText(labelText);
            }

            SimpleTextWatcher watcher=null;
            if(input!=null){
                    EditText e=(EditText) input;
                    if (!TextUtils.isEmpty(ap)) {
                        e.setText(ap);
                        e.setSelection(ap.length());
                    }

                if(!TextUtils.isEmpty(labelText))
                    e.setHint(labelText);

                watcher=new SimpleTextWatcher(listener);

                e.addTextChangedListener(watcher);

            }

            if(input!=null && !TextUtils.isEmpty(inputHint)){
                //hint
                EditText et=(EditText) input;
                et.setHint(inputHint);
            }

        }




        public final void bindCheck(String labelText,boolean b, String checkText, ValueListener listener) {
            if(label!=null){
                label.setText(labelText);
                label.setTextColor(ThemeValues.smallTextSize);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            if(!TextUtils.isEmpty(checkText)){
                checkBox.setText(checkText);
                checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            checkBox.setChecked(b);
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(listener));
        }

    }

    public final TitleValueViews findTitleValueRow(int id ){
        TitleValueViews views=new TitleValueViews();
        LinearLayout row =this.findViewById(id);

        TextView label = (TextView) row.getChildAt(0);
        TextView value = (TextView) row.getChildAt(1);
        views.title=label;
        views.value=value;
        views.layout=row;
        return views;
    }

    public final ButtonRowViews addTwoButtonRow() {
        ButtonRowViews views = new ButtonRowViews();
        // 1) 根容器
        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLp = new LayoutParams(MATCH_PARENT, dpToPx(70));
        rowLp.gravity = Gravity.CENTER_VERTICAL;
        row.setGravity( Gravity.CENTER_VERTICAL);
        row.setOrientation(HORIZONTAL);
        row.setPadding(ZERO, dpToPx(padding), ZERO, ZERO);

        LinearLayout layout1 = new LinearLayout(getContext());
        LayoutParams lp1 = new LayoutParams(ZERO, dpToPx(-2));
        row.setOrientation(HORIZONTAL);
        lp1.weight=1;
        lp1.gravity = Gravity.CENTER_VERTICAL;
        layout1.setGravity( Gravity.CENTER_HORIZONTAL);



        LinearLayout layout2 = new LinearLayout(getContext());
        LayoutParams lp2 = new LayoutParams(ZERO, dpToPx(-2));
        row.setOrientation(HORIZONTAL);
        lp2.weight=1;
        lp2.gravity = Gravity.CENTER_VERTICAL;
        layout2.setGravity( Gravity.CENTER_HORIZONTAL);

        // 左按钮
        TextView leftButton = new TextView(getContext());
        LayoutParams leftButtonLp = new LayoutParams(dpToPx(100), dpToPx(50));
        leftButton.setBackgroundColor(ThemeValues.paddingSmall);
        leftButton.setGravity(Gravity.CENTER);
        leftButton.setText(R.string.cancel);
        leftButton.setId(R.id.f11);
        leftButton.setTextColor(ThemeValues.largeTextSize);

        // 右按钮
        TextView rightButton = new TextView(getContext());
        LayoutParams rightButtonLp = new LayoutParams(dpToPx(100), dpToPx(50));
        rightButton.setBackgroundColor(ThemeValues.strokeWidth);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setText(R.string.confirm);
        rightButton.setId(R.id.f12);
        rightButton.setTextColor(ThemeValues.largeTextSize);

        layout1.addView(leftButton, leftButtonLp);
        layout2.addView(rightButton, rightButtonLp);

        row.addView(layout1, lp1);
        row.addView(layout2, lp2);

        views.leftLayout=layout1;
        views.rightLayout=layout2;

        views.leftText=leftButton;
        views.rightText=rightButton;

        this.addView(row,rowLp);
        rowLp.bottomMargin=dpToPx(3);

        return views;
    }

    public MultiInputViews getMultiInputSection() {
        // 0) 容器
        MultiInputViews views= new MultiInputViews();
        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLP = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        row.setOrientation(HORIZONTAL);
        //label.
        TextView label = new TextView(getContext());
        LayoutParams labelLP = new LayoutParams(WRAP_CONTENT, dpToPx(sectionHeight));
        label.setGravity(Gravity.CENTER);
        label.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.colorAp));
        label.setMinWidth(dpToPx(labelWidth));
        labelLP.gravity = Gravity.CENTER_VERTICAL;

        //wrap input.
        RowViews rowViews= new RowViews();
        LinearLayout layoutInput=new LinearLayout(getContext());
        LayoutParams layoutInputLp=new LayoutParams(ZERO,dpToPx(sectionHeight));
        layoutInputLp.weight=1;
        layoutInputLp.gravity=Gravity.CENTER_VERTICAL;

        //input.
        EditText et=new EditText(getContext());
        LayoutParams etLp=new LayoutParams(MATCH_PARENT,dpToPx(sectionHeight));
        etLp.weight=1;
        etLp.gravity = Gravity.CENTER_VERTICAL;
        et.setPadding(dpToPx(padding),ZERO,dpToPx(2),ZERO);

        //unit label
        TextView label2=new TextView(getContext());
        LayoutParams label2Lp=new LayoutParams(WRAP_CONTENT,dpToPx(sectionHeight));
        label2Lp.gravity = Gravity.CENTER_VERTICAL;
        label2.setGravity(Gravity.CENTER_VERTICAL);


        RowViews secondRowViews=new RowViews();
        LinearLayout layoutInput2=new LinearLayout(getContext());
        LayoutParams layoutInput2Lp=new LayoutParams(ZERO,dpToPx(sectionHeight));
        layoutInput2Lp.weight=1;
        layoutInput2Lp.gravity=Gravity.CENTER_VERTICAL;

        //input.
        EditText et2=new EditText(getContext());
        LayoutParams et2Lp=new LayoutParams(MATCH_PARENT,dpToPx(sectionHeight));
        et2Lp.weight=1;
        et2Lp.gravity = Gravity.CENTER_VERTICAL;
        et2.setPadding(dpToPx(padding),ZERO,dpToPx(2),ZERO);

        //unit label
        TextView label3=new TextView(getContext());
        LayoutParams label3Lp=new LayoutParams(WRAP_CONTENT,dpToPx(sectionHeight));
        label3Lp.gravity = Gravity.CENTER_VERTICAL;
        label3.setGravity(Gravity.CENTER_VERTICAL);


        layoutInput.addView(et,etLp);
        layoutInput.addView(label2,label2Lp);
        rowViews.layout=layoutInput;
        rowViews.label=label2;
        rowViews.input=et;


        layoutInput2.addView(et2,et2Lp);
        layoutInput2.addView(label3,label3Lp);
        row.addView(label,labelLP);
        row.addView(layoutInput,layoutInputLp);
        row.addView(layoutInput2,layoutInput2Lp);

        secondRowViews.layout=layoutInput2;
        secondRowViews.label=label3;
        secondRowViews.input=et2;

        views.firstRow=rowViews;
        views.secondRow=secondRowViews;
        views.title=label;

        this.addView(row,rowLP);
        return views;
    }

    public final FocusNavEditText addSearchInput(String hint) {
        FocusNavEditText view=new FocusNavEditText(getContext());
        LayoutParams lp=new LayoutParams(MATCH_PARENT,dpToPx(40));
        lp.gravity=Gravity.CENTER_HORIZONTAL;
        lp.leftMargin=dpToPx(20);
        lp.topMargin=dpToPx(3);
        lp.rightMargin=dpToPx(20);
        view.setHint(hint);
        this.addView(view,lp);
        view.setBackgroundResource(R.drawable.spinner_bg);
        return view;
    }

    public final void addColoredDivider(@ColorInt int color){
        View v=new View(getContext());
        LayoutParams lp=new LayoutParams(MATCH_PARENT,dpToPx(1));
        this.addView(v,lp);
        v.setBackgroundColor(color);
    }
    public final TextView addGravityText(int gravity, String text){
        TextView view=new TextView(getContext());
        LayoutParams lp=new LayoutParams(WRAP_CONTENT,dpToPx(sectionHeight));
        view.setMinWidth(dpToPx(labelWidth));
        lp.gravity=gravity;
        this.addView(view,lp);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    public final TextView addTextView(String text, int textSize, int bgColor ){
        TextView view=new TextView(getContext());
        LayoutParams lp=new LayoutParams(MATCH_PARENT,WRAP_CONTENT);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize );
        int padding=dpToPx(5);
        view.setPadding(padding,padding,padding,padding);
        this.addView(view,lp);
        view.setBackgroundColor(bgColor);
        return view;
    }

    public final TextView addTextViewWithMinHeight(String text, int textSize, int bgColor ){
        TextView view=new TextView(getContext());
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize );
        LayoutParams lp=new LayoutParams(MATCH_PARENT,WRAP_CONTENT);
        int padding=dpToPx(5);
        view.setPadding(padding,padding,padding,padding);
        view.setMinHeight(dpToPx(sectionHeight + 10));
        this.addView(view,lp);
        view.setBackgroundColor(bgColor);
        return view;
    }

    public final RecyclerView addRecyclerView(RecyclerView.LayoutManager layoutManager, int weight){
        RecyclerView recyclerView = new RecyclerView(getContext(), null);
        LayoutParams recyclerViewLp=new LayoutParams(MATCH_PARENT,weight==-1?WRAP_CONTENT:0);
        if(weight!=-1){
            recyclerViewLp.weight=weight;
        }
        this.addView(recyclerView,recyclerViewLp);

        if(layoutManager!=null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        return recyclerView;
    }

    public final void addColoredHeader(String text,@ColorInt int textColor, @ColorInt int bgColor){
        TextView header=new TextView(getContext());
        LayoutParams headerLp=new LayoutParams(MATCH_PARENT,dpToPx(50));
        header.setGravity(Gravity.CENTER);
        header.setText(text);
        header.setTextColor(textColor);
        header.setBackgroundColor(bgColor);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        this.addView(header,headerLp);
    }
    public BrickLinearLayout(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        int val = dpToPx(15);
        this.setPadding(val, 0, val, 0);
    }

    public final void addHeader(int height, String text){
        TextView header=new TextView(getContext());
        LayoutParams headerLp=new LayoutParams(MATCH_PARENT,dpToPx(height));
        header.setGravity(Gravity.CENTER);
        header.setText(text);
        header.setTextColor(getResources().getColor(R.color.colorAp));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        this.addView(header,headerLp);
    }
    public final void addDefaultHeader(String text){
        addHeader(50,text);
    }

    public final RowViews addMultilineInputRow(int height) {
        // 添加单行输入行，再改为多行输入
        RowViews r = addSingleLineInputRow();
        for (View v : new View[]{r.label}) {
            if (v == null) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            LayoutParams edit = (LayoutParams) lp;
            edit.height = dpToPx(height);
        }
        for (View v : new View[]{r.input, null, r.checkBox}) {
            if (v == null) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            LayoutParams edit = (LayoutParams) lp;
            edit.height = dpToPx(height);
        }

        r.input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        r.input.setGravity(Gravity.TOP);
        r.input.setSingleLine(false);
        r.input.setHorizontallyScrolling(false);
        return r;
    }

    public final RowViews findEditRow(int id ){
        RowViews views=new RowViews();
        LinearLayout row =this.findViewById(id);
        int count=row.getChildCount();
        for(int i=0;i<count;++i){
            View v = row.getChildAt(i);
            if(v instanceof EditText){
                views.input=(EditText) v;
            }else if(v instanceof TextView){
                views.label=(TextView) v;
            }
        }
        views.layout=row;
        return views;
    }

    public final RowViews findOwnEditRow(){
        RowViews views=new RowViews();
        views.layout=this;
        for(int i=0;i<getChildCount();++i){
            View v = getChildAt(i);
            if(v instanceof EditText){
                views.input=(EditText) v;
            }else if(v instanceof TextView){
                views.label=(TextView) v;
            }
        }
        return views;
    }
    public final RowViews findCheckBoxRow(){

        RowViews res=new RowViews();
        LinearLayout row2= findViewById(R.id.dlt);
        res.layout=row2;
        for(int i=0;i<row2.getChildCount();++i){
            View v=row2.getChildAt(i);
            if(v instanceof CheckBox){
                res.checkBox=(CheckBox)v;
            }else if(v instanceof TextView){
                res.label=(TextView)v;
            }
        }
        return res;
    }

    public final RowViews findCheckBox(int id){
        RowViews res=new RowViews();
        res.checkBox=findViewById(id);
        return res;
    }

    public final TextView addPairRowWithTextSize(int textSize, int rightBgColor, int rightTextColor, int mainColor, String leftText, String rightText){
        TextView left=new TextView(getContext());
        left.setMinWidth(dpToPx(labelWidth));
        left.setGravity(Gravity.CENTER);
        left.setText(leftText);
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        RelativeLayout.LayoutParams leftLp=new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);
        left.setLayoutParams(leftLp);

        //right
        TextView right2=new TextView(getContext());
        right2.setMinWidth(dpToPx(labelWidth));
        right2.setText(rightText);
        right2.setGravity(Gravity.CENTER);
        right2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        right2.setBackgroundColor(rightBgColor);
        right2.setTextColor(rightTextColor);
        RelativeLayout.LayoutParams rightLp2=new RelativeLayout.LayoutParams(WRAP_CONTENT,dpToPx(sectionHeight));
        rightLp2.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightLp2.addRule(RelativeLayout.CENTER_VERTICAL);
        right2.setLayoutParams(rightLp2);

        RelativeLayout r=new RelativeLayout(getContext());
        r.addView(left);
        r.addView(right2);
        LayoutParams topLp=new LayoutParams(MATCH_PARENT,dpToPx(sectionHeight + 10));
        int pad=dpToPx(5);
        r.setPadding(pad,pad,pad,pad);
        this.addView(r,topLp);
        r.setBackgroundColor(mainColor);
        return right2;
    }

    public final TextPair addPairRow(int minHeight, int rightBgColor, int bottomColor, int mainColor, String leftText, String rightText){
        TextPair textPair=new TextPair();
        TextView left=new TextView(getContext());
        left.setMinWidth(dpToPx(labelWidth));
        left.setGravity(Gravity.CENTER);
        left.setText(leftText);
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams leftLp=new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);

        left.setLayoutParams(leftLp);

        //right
        TextView right2=new TextView(getContext());
        right2.setMinWidth(dpToPx(labelWidth));
        right2.setText(rightText);
        right2.setGravity(Gravity.CENTER);
        right2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17 );
        right2.setBackgroundColor(rightBgColor);
        right2.setTextColor(bottomColor);
        RelativeLayout.LayoutParams rightLp2=new RelativeLayout.LayoutParams(WRAP_CONTENT,dpToPx(sectionHeight));
        rightLp2.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightLp2.addRule(RelativeLayout.CENTER_VERTICAL);
        right2.setLayoutParams(rightLp2);


        RelativeLayout r=new RelativeLayout(getContext());
        r.addView(left);
        r.addView(right2);
        LayoutParams topLp=new LayoutParams(MATCH_PARENT,WRAP_CONTENT);
        r.setMinimumHeight(dpToPx(minHeight));
        this.addView(r,topLp);
        r.setBackgroundColor(mainColor);

        textPair.left=left;
        textPair.right=right2;
        return textPair;
    }

    public final TextPair addBorderedPairRow(int rightTextColor, int mainColor, String leftText, String rightText){
        TextPair textPair=new TextPair();
        TextView left=new TextView(getContext());
        left.setMinWidth(dpToPx(labelWidth));
        left.setGravity(Gravity.CENTER);
        left.setText(leftText);
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams leftLp=new RelativeLayout.LayoutParams(WRAP_CONTENT,WRAP_CONTENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftLp.addRule(RelativeLayout.CENTER_VERTICAL);
        left.setLayoutParams(leftLp);

        //right
        TextView right2=new TextView(getContext());
        right2.setMinWidth(dpToPx(labelWidth));
        right2.setText(rightText);
        right2.setGravity(Gravity.CENTER);
        right2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17 );
        right2.setTextColor(rightTextColor);
        right2.setBackgroundResource(R.drawable.spinner_bg);
        RelativeLayout.LayoutParams rightLp2=new RelativeLayout.LayoutParams(WRAP_CONTENT,dpToPx(sectionHeight));
        rightLp2.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightLp2.addRule(RelativeLayout.CENTER_VERTICAL);
        right2.setLayoutParams(rightLp2);

        RelativeLayout r=new RelativeLayout(getContext());
        r.addView(left);
        r.addView(right2);
        LayoutParams topLp=new LayoutParams(MATCH_PARENT,WRAP_CONTENT);
        r.setMinimumHeight(dpToPx(50));
        this.addView(r,topLp);
        r.setBackgroundColor(mainColor);

        textPair.left=left;
        textPair.right=right2;
        return textPair;
    }

    public final CellTitleBar addCellTitleBar(String title){
        CellTitleBar bar=new CellTitleBar(getContext(), null);
        this.addView(bar,new LayoutParams(MATCH_PARENT,WRAP_CONTENT));
        bar.setTitle(title);
        return bar;
    }

    @Deprecated
    public final RowViews findLegacyRow(){
        RowViews views=new RowViews();
        LinearLayout row =this.findViewById(R.id.explain_field);
        TextView label = (TextView) row.getChildAt(0);
        EditText et = (EditText) row.getChildAt(1);

        views.label=label;
        views.input=et;
        views.layout=row;
        return views;
    }

    public final void setHeaderText(String resultRecovery) {
        TextView header=findViewById(R.id.sub);
        header.setGravity(Gravity.CENTER);
        header.setText(resultRecovery);
        header.setTextColor(getResources().getColor(R.color.colorAp));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    public final RowViews addSingleLineInputRow(){
        RowViews views=new RowViews();
        // 0) 容器
        int paddingWidth = padding;
        int labelWidth2 = labelWidth;
        int height = sectionHeight;

        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLp = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        row.setOrientation(HORIZONTAL);
        //label.
        TextView label = new TextView(getContext());
        LayoutParams labelLP = new LayoutParams(WRAP_CONTENT, dpToPx(height));
        label.setGravity(Gravity.CENTER);
        label.setMinWidth(dpToPx(labelWidth2));
        label.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.colorAp));
        labelLP.gravity = Gravity.CENTER_VERTICAL;
        // 2) 输入框
        EditText edit = new FocusNavEditText(getContext());
        edit.setFocusable(true);
        LayoutParams editLp = new LayoutParams(MATCH_PARENT, dpToPx(height));
        editLp.setMargins(0, dpToPx(rowMargin), 0, dpToPx(rowMargin));
        editLp.weight = 1f;
        editLp.gravity = Gravity.CENTER_VERTICAL;
        edit.setPadding(dpToPx(paddingWidth), 0, dpToPx(2), 0);

        row.addView(label, labelLP);
        row.addView(edit, editLp);
        views.label=label;
        views.input=edit;
        views.layout= row;
        this.addView(row,rowLp);
        views.input.setInputType(InputType.TYPE_CLASS_TEXT);
        return views;
    }
    public final RowViews addClickableCheckBoxRow(){
        RowViews views =new RowViews();
        // 0) 容器
        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLP = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        row.setOrientation(HORIZONTAL);
        //label.
        TextView label = new TextView(getContext());
        LayoutParams labelLP = new LayoutParams(WRAP_CONTENT, dpToPx(sectionHeight));
        label.setMinWidth(dpToPx(labelWidth));
        label.setGravity(Gravity.CENTER);
        labelLP.gravity = Gravity.CENTER_VERTICAL;
        // 2) 复选框
        CheckBox checkBox =new CheckBox(getContext());
        LayoutParams checkBoxLP = new LayoutParams(dpToPx(60), dpToPx(sectionHeight));
        checkBoxLP.setMargins(0, dpToPx(rowMargin), 0, dpToPx(rowMargin));
        checkBoxLP.weight = 1f;
        checkBoxLP.gravity = Gravity.CENTER_VERTICAL;

        row.addView(label, labelLP);
        row.addView(checkBox, checkBoxLP);

        views.label=label;
        views.checkBox=checkBox;
        views.layout=row;
        this.addView(row, rowLP);
        return views;
    }
    public final RowViews addCheckBoxRow(){
        RowViews views =new RowViews();
        // 0) 容器
        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLP = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        row.setOrientation(HORIZONTAL);
        //label.
        TextView label = new TextView(getContext());
        LayoutParams labelLP = new LayoutParams(WRAP_CONTENT, dpToPx(sectionHeight));
        label.setMinWidth(dpToPx(labelWidth));
        label.setGravity(Gravity.CENTER);
        labelLP.gravity = Gravity.CENTER_VERTICAL;
        // 2) 不可点击的复选框
        CheckBox checkBox =new UnClickCheckBoxNew(getContext());
        LayoutParams checkBoxLP = new LayoutParams(dpToPx(60), dpToPx(sectionHeight));
        checkBoxLP.setMargins(0, dpToPx(rowMargin), 0, dpToPx(rowMargin));
        checkBoxLP.weight = 1f;
        checkBoxLP.gravity = Gravity.CENTER_VERTICAL;

        row.addView(label, labelLP);
        row.addView(checkBox, checkBoxLP);

        views.label=label;
        views.checkBox=checkBox;
        views.layout=row;
        this.addView(row, rowLP);
        return views;
    }

}
