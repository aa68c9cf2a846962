/*
 * Builds form screens in a vertical LinearLayout by adding rows in code: labelled inputs, check
 * boxes, text "spinner" rows, button bars, headers, dividers and list sections. Each add method
 * appends to this layout, or to a child found through parentOf, so the order of calls is the order
 * on screen. The find methods wrap rows already present in an inflated layout, locating children
 * by id, by position or by type. Most build and find methods return small holder objects, and
 * callers bind text and listeners through them afterwards. The binding helpers set any initial
 * text or checked state before they attach a watcher or listener, so preset values are not
 * reported back.
 */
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

/**
 * A vertical LinearLayout with 15 dp side padding. It serves as both a row factory and a lookup
 * helper for form screens, and its nested holder classes carry the views of each row back to the
 * caller.
 */
public class BrickLinearLayout  extends LinearLayout {
    //region setting
    public final int sectionHeight = 34;
    /**
     * Used as a minimum width rather than a fixed width, so longer labels still grow.
     */
    public final int labelWidth = 70;
    public final int padding = 5;
    public final int rowMargin=2;
    //endregion
    public static final int ZERO = 0;

    /** The object kept on view under key (see setTag), or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(int key, View view) {
        // The cast is unchecked, so asking for the wrong T fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) view.getTag(key);
    }

    /**
     * Stores object under key with View.setTag(int, Object), which expects key to be an
     * application resource id. Read it back with getObject and the same key.
     */
    public static <T> void setTag(int key, View view, T object) {
        view.setTag(key, object);
    }
    /**
     * Appends a row holding a label and a NiceSpinnerExt to this layout. The returned
     * SelectSectionViews holds no fields, so callers get no handle on the created label or
     * spinner.
     */
    private SelectSectionViews getSelectSection() {
        // 0) 容器
        SelectSectionViews views= new SelectSectionViews();
        LinearLayout row = new LinearLayout(getContext());
        // The row wraps its height, so the 34 dp children decide how tall it is.
        LayoutParams rowLP = new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        row.setOrientation(HORIZONTAL);
        //label.
        TextView label = new TextView(getContext());
        // The label has a fixed height of sectionHeight and a minimum width of labelWidth, so
        // labels line up across rows.
        LayoutParams labelLP = new LayoutParams(WRAP_CONTENT, dpToPx(sectionHeight));
        label.setGravity( Gravity.CENTER);
        label.setMinWidth(dpToPx(labelWidth));
        labelLP.gravity = Gravity.CENTER_VERTICAL;

        //spinner.
        NiceSpinnerExt spinner = new NiceSpinnerExt(getContext());
        // With weight 1, the spinner takes the space the label leaves. The 2 dp top and bottom
        // margins make this row 38 dp tall.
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
        // A null editText is ignored. Otherwise the initial text goes in first, with the cursor
        // placed at its end, and the watcher is attached last so the preset text does not reach
        // the listener.
        if (editText != null) {

            // An empty or null ap leaves the current text untouched instead of clearing it.
            if (!TextUtils.isEmpty(ap)) {
                editText.setText(ap);
                editText.setSelection(ap.length());
            }

            if(!TextUtils.isEmpty(hint))
                editText.setHint(hint);

            // Text changes go through TrimTextWatcher to listener.
            TrimTextWatcher watcher=new TrimTextWatcher(listener);
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Attaches a watcher that turns every edit into a listener call. Text that becomes empty calls
     * onCleared, and any other text calls onChanged with the raw string.
     */
    public final void bindEmptyEditText(EditText editText, ValueListener listener) {
        if (editText != null) {

            // TextUtils.isEmpty("") is true, so this block and the hint branch below never run,
            // and the field's existing text and hint are kept.
            if (!TextUtils.isEmpty("")) {
                editText.setText("");
                editText.setSelection(0);
            }

            if(!TextUtils.isEmpty(""))
                editText.setHint("");

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A null listener makes the watcher a no-op instead of throwing on each
                    // keystroke.
                    if (listener == null) return;
                    // Text is not trimmed here, so a lone space counts as a value and is passed to
                    // onChanged.
                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        listener.onCleared();
                    } else {
                        listener.onChanged(s.toString());
                    }
                }
            };
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * Callback for text or check changes. onChanged receives the new value, and onCleared marks
     * that the input became empty.
     */
    public interface ValueListener<T> {
        void onChanged(T value);
        void onCleared();
    }




    /**
     * Returned by getSelectSection and holds no views.
     */
    public static final class SelectSectionViews {
    }

    /**
     * 多行输入：第一/第二输入行的容器、输入框、标签
     */
    public static final class MultiInputViews {
        /**
         * The input half of the row in getMultiInputSection. label here is the unit text after the
         * input, not the row title.
         */
        public RowViews firstRow; // label=firstLabel, input=firstInput
        public RowViews secondRow; // label=secondLabel, input=secondInput
        /**
         * The leading label of the whole multi-input row.
         */
        public TextView title;
    }

    /**
     * Adds a 1 dp full-width line coloured ThemeValues.marginMedium. addLine() draws the same line
     * through addColoredDivider.
     */
    public final void addDivider() {
        View v = new View(getContext());
        LayoutParams lp = new LayoutParams(MATCH_PARENT, dpToPx(1));
        v.setBackgroundColor(ThemeValues.marginMedium);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(v,lp);
    }
    /**
     * Appends a label and value row of plain TextViews to this layout. The returned holder has
     * title, value and layout filled in, so the caller can set text later.
     */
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
        // The colour is read through AppUpdater.getContext() rather than this view's context.
        label.setTextColor(AppUpdater.getContext().getResources().getColor(R.color.colorAp));

        // This uses the literal 70, the same value as labelWidth, so changing labelWidth does not
        // affect this row.
        label.setMinWidth(dpToPx(70));
        labelLp.gravity = Gravity.CENTER_VERTICAL;

        //value.
        TextView value = new TextView(context);
        // With weight 1, the value fills the rest of the row. Gravity.LEFT on its layout params
        // sits on the row's horizontal axis, so it has no visible effect in this row.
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

        // The params are set on the row itself and addView(row) is used without params, so rowLp
        // still applies.
        row.setLayoutParams(rowLp);
        this.addView(row);
        return views;
    }


    /**
     * Holder for a label and value row. It is filled by getSelectSectionCmmon or
     * findTitleValueRow.
     */
    public static final class TitleValueViews{
        public LinearLayout layout;
        public TextView title;
        public TextView value;
    }

    //标题+列表区块。
    public static final class ListSectionViews{
        /**
         * Filled by findListSection from an existing layout. Any field stays null if no matching
         * child was found.
         */
        public LinearLayout layout;
        public TextView titleView;
        public FrameLayout container;
        public RecyclerView list;
        public TextView footer;
        public final void setTitleSize(){
            if(titleView!=null){
                // Sets the title to 18 sp. It does nothing when no title TextView was found.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }

        public final void centerList(){
            if(container!=null){
                // The guard checks container, but the cast uses list. It relies on list being a
                // direct child of a FrameLayout so its params are FrameLayout.LayoutParams.
                FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) list.getLayoutParams();
                lp.gravity= Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                list.setLayoutParams(lp);
            }
        }


    }

    /**
     * Wraps an inflated list block found by id. Direct TextView children become titleView, and a
     * FrameLayout child becomes container, which is then searched for a RecyclerView list and a
     * TextView footer. When several children match, the last one wins. An id that is not found
     * makes layout null, and getChildCount then throws.
     */
    public final ListSectionViews findListSection(int id){
        ListSectionViews views=new ListSectionViews();
        LinearLayout layout=findViewById(id);
        int count =layout.getChildCount();
        for(int i=0;i<count;i++){
            View v=layout.getChildAt(i);
            // Only direct children are checked. A TextView nested deeper than the FrameLayout
            // level is not seen.
            if(v instanceof TextView){
                views.titleView=(TextView)v;
            }else if(v instanceof FrameLayout){
                views.container=(FrameLayout) v;
                for (int j=0;j<views.container.getChildCount();j++){
                    View u=views.container.getChildAt(j);
                    // RecyclerView is a ViewGroup, not a TextView, so the two branches cannot both
                    // match one child.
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


    /**
     * Adds a middle button holder to the left and right pair of ButtonRowViews.
     */
    public static final class ThreeButtonRowViews extends ButtonRowViews{
        public LinearLayout middleLayout;
        public TextView  middleText;

    }

    /**
     * Appends a row of three equal buttons. Each holder has weight 1 and zero width, so each gets
     * a third of the row, and each button inside is 100 dp wide. layoutHeight sets the row height
     * and textHeight sets each button's height, both in dp. For example, (70, 50) gives a 70 dp
     * row with 50 dp buttons, and the row's 5 dp top padding comes out of the 70.
     */
    public final ThreeButtonRowViews addThreeButtonRow(int layoutHeight, int textHeight) {
        ThreeButtonRowViews views = new ThreeButtonRowViews();

        LinearLayout row = new LinearLayout(getContext());
        LayoutParams rowLp = new LayoutParams(MATCH_PARENT, dpToPx(layoutHeight));
        rowLp.gravity = Gravity.CENTER_VERTICAL;
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(ZERO, dpToPx(padding), ZERO, ZERO);

        LinearLayout layout1 = new LinearLayout(getContext());
        // A width of ZERO together with weight 1 is what splits the row evenly.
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
        // Background and text colours come from ThemeValues fields and are used as colour ints
        // whatever their names.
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

        // Each button sits in its own holder, so the holder and the button can both take the
        // click.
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

        // bottomMargin is changed on the same params object after addView. It takes effect because
        // the row keeps a reference to rowLp and reads it on the next layout pass.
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

        /**
         * Sets the left text and sends clicks on both the holder and the text to listener. The
         * holder is wider than the 100 dp button, so taps beside the button count too.
         */
        public final void setLeftText(String text, OnClickListener listener) {
            leftText.setText(text);
            leftText.setGravity(Gravity.CENTER);
            leftLayout.setOnClickListener(listener);
            leftText.setOnClickListener(listener);
        }
        /**
         * Only the holder gets the listener here. Unlike setLeftText, nothing is set on rightText
         * itself.
         */
        public final void setRightText(String text, OnClickListener listener) {
            rightText.setText(text);
            rightLayout.setOnClickListener(listener);
        }

        /**
         * Hides the right holder with GONE so it takes no weight, which lets the left holder
         * spread over the whole row before its text and listener are set.
         */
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

    /**
     * Finds an inflated two-button row by id cascade: the row R.id.dlf, then the holders R.id.f2
     * and R.id.f3 inside it, then the texts R.id.f11 and R.id.f12 inside each holder. Any missing
     * id leads to a NullPointerException at the next lookup.
     */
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

    /**
     * Left and right texts of a pair row, returned by addPairRow and addBorderedPairRow.
     */
    public static final class TextPair{
        //region
        public TextView left;
        public TextView right;
        //endregion

        public final void setRightClickListener(OnClickListener listener){
            right.setOnClickListener(listener);
        }

    }
    /**
     * Holder for one label plus input or check box row. Which fields are set depends on the
     * builder or finder, and the rest stay null. The bind methods fill these views with text,
     * hints and listeners.
     */
    public static final class RowViews{
        public LinearLayout layout;
        public TextView label;
        public EditText input;
        public CheckBox checkBox;

        /**
         * Sets both text gravity and layout gravity. The cast requires input to sit directly in a
         * LinearLayout, as it does in rows built by this class.
         */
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

        /**
         * Sets hint and label, then fills the input with ap, limits it to signed whole numbers,
         * and attaches an IntegerTextWatcher2. The watcher is added after setText, so the initial
         * value is not reported to listener.
         */
        public final void bindPasswordInput(String inputHint, String labelText, String ap, ValueListener listener) {
            if(input!=null && inputHint!=null){
                EditText et=input;
                et.setHint(inputHint);
            }
            if(label!=null){
                label.setText(labelText);
            }
            if (input!=null) {
                // If ap matches the value CipherUtil.decodeXorUtf8 gives for ap2, the input starts
                // empty.
                byte[] ap2 =new byte[]{};
                if (TextUtils.equals(ap, CipherUtil.decodeXorUtf8(ap2)))
                    ap = "";
                input.setText(ap);
                // Places the cursor after the initial text.
                input.setSelection(ap.length());
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                IntegerTextWatcher2 watcher = new IntegerTextWatcher2(listener);
                input.addTextChangedListener(watcher);
            }
        }

        public final void setDefaultPadding() {
            if (input != null) {
                input.setPadding(dpToPx(5), 0, dpToPx(5), 0);
            }
        }

        /**
         * Like bindPasswordInput, but the input accepts decimal numbers and uses a
         * DecimalTextWatcher2 that also receives this holder. labelText becomes the hint first,
         * and inputHint replaces it at the end when inputHint is not empty.
         */
        public final void bindNumberInput(String inputHint, String labelText, String ap, ValueListener listener) {
            if(label!=null){
                label.setText(labelText);
            }
            if (input!=null) {
                if(!TextUtils.isEmpty(labelText)){
                    input.setHint(labelText);
                }
                byte[] ap2 =new byte[]{};

                if (TextUtils.equals(ap, CipherUtil.decodeXorUtf8(ap2)))
                    ap = "";
                input.setText(ap);
                input.setSelection(ap.length());
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The watcher is attached after setText, so the preset number is not reported to
                // listener.
                DecimalTextWatcher2 watcher = new DecimalTextWatcher2(RowViews.this,listener);
                input.addTextChangedListener(watcher);
            }
            // This runs last so that a given inputHint wins over the labelText hint set earlier.
            if(input!=null && !TextUtils.isEmpty(inputHint)){
                //hint
                EditText et=input;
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

            // The label and the initial text are set before the SimpleTextWatcher is attached. An
            // empty or null ap leaves the existing text unchanged. The hint falls back to
            // labelText unless inputHint is given.
            SimpleTextWatcher watcher=null;
            if(input!=null){
                    EditText e=input;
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
                EditText et=input;
                et.setHint(inputHint);
            }

        }




        /**
         * Styles the label, sets the check text when one is given, then sets the checked state
         * before attaching the listener, so b itself is not reported. checkBox must be set, for
         * example by addCheckBoxRow or findCheckBoxRow, or this throws NullPointerException.
         */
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

    /** Sets the text of this layout's title view with the given id. */
    public final TextView findTitleText(String text, int id) {
        // Throws NullPointerException if no TextView with this id is found in this layout.
        TextView title = this.findViewById(id);
        title.setText(text);
        return title;
    }

    /** Binds an input (of this layout or any other, not built by a section) like InputSection.bindTextPart. */
    public static EditText bindTextPart(EditText input, String hint, String value, final InputCallback<String> callback) {
        // The trimmed text reaches callback as a String, and empty text calls
        // afterTextChangedNull.
        return bindInput(input, hint, value, textWatcher(callback));
    }

    /** Reports the trimmed text as it is (see ParsingWatcher). */
    private static ParsingWatcher<String> textWatcher(InputCallback<String> callback) {
        // Identity parse. Because it never throws NumberFormatException, only empty text leads to
        // afterTextChangedNull.
        return new ParsingWatcher<String>(callback) {
            @Override
            String parse(String text) {
                return text;
            }
        };
    }

    /**
     * Shared by the text, integer and decimal binders. The hint is always set, even to null, while
     * a non-empty value is set with the cursor at its end. The watcher is attached last so the
     * initial value does not fire it.
     */
    private static EditText bindInput(EditText input, String hint, String value, TextWatcher watcher) {
        input.setHint(hint);
        if (!TextUtils.isEmpty(value)) {
            input.setText(value);
            input.setSelection(value.length());
        }
        input.addTextChangedListener(watcher);
        return input;
    }

    /**
     * Wraps an inflated row whose first two children are TextViews. Other child types throw
     * ClassCastException, and fewer than two children leave value null.
     */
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

    /**
     * Appends a 70 dp row of two equal holders, each centring a 100 by 50 dp button. The buttons
     * get the ids R.id.f11 and R.id.f12, which are the ids findTwoButtonRow looks for inside its
     * holders.
     */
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
        // Zero width with weight 1 gives each holder half of the row.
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
        // Set after addView on the shared params object, so it applies at the next layout pass.
        rowLp.bottomMargin=dpToPx(3);

        return views;
    }

    /**
     * Appends one row holding a title label and two equal input groups. Each group is an EditText
     * followed by a unit TextView and is returned as a RowViews. Each group takes half of the
     * width left over after the title.
     */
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
        // Each group uses zero width and weight 1, so the two groups split the space equally.
        LayoutParams layoutInputLp=new LayoutParams(ZERO,dpToPx(sectionHeight));
        layoutInputLp.weight=1;
        layoutInputLp.gravity=Gravity.CENTER_VERTICAL;

        //input.
        EditText et=new EditText(getContext());
        // Inside a group, the EditText uses weight 1 so the wrap-content unit label keeps its
        // natural width at the end.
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
        // label is the unit text after the input, not the row title, which is views.title.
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

    /**
     * Adds a 40 dp field with 20 dp side margins and a 3 dp top margin, and returns it so
     * addSearchBox can change its height.
     */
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

    /**
     * Adds a 1 dp full-width line in color. addLine uses it with either the theme colour or a
     * given colour.
     */
    public final void addColoredDivider(@ColorInt int color){
        View v=new View(getContext());
        LayoutParams lp=new LayoutParams(MATCH_PARENT,dpToPx(1));
        this.addView(v,lp);
        v.setBackgroundColor(color);
    }
    /**
     * The gravity sits on the layout params, so it positions this wrap-content view within the
     * vertical layout. The text inside stays vertically centred.
     */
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

    /**
     * Adds a full-width, wrap-height text block with 5 dp padding. textSize is in sp.
     */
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

    /**
     * Same as addTextView, plus a minimum height of sectionHeight + 10, which is 44 dp, so short
     * text still gets a full row.
     */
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

    /**
     * A weight of -1 means wrap-content height. Any other value gives height 0 with that weight,
     * so the list shares the space left over. For example, weight 1 with no other weighted
     * children fills the rest of the layout. A null layoutManager is skipped and must be set
     * before the list can show items.
     */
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

    /**
     * Adds a 50 dp full-width centred header at 17 sp with the given colours.
     */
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
    /**
     * Forces vertical orientation and 15 dp side padding, overriding any set in XML attributes.
     */
    public BrickLinearLayout(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        int val = dpToPx(15);
        this.setPadding(val, 0, val, 0);
    }

    /**
     * height is in dp. The text colour is R.color.colorAp.
     */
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

    /**
     * Builds a normal single-line row, then raises the label and input heights to height dp and
     * switches the input to top-aligned, wrapping text.
     */
    public final RowViews addMultilineInputRow(int height) {
        // 添加单行输入行，再改为多行输入
        RowViews r = addSingleLineInputRow();
        // The layout params of label and input belong to the LinearLayout row, so the cast holds.
        for (View v : new View[]{r.label}) {
            if (v == null) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            LayoutParams edit = (LayoutParams) lp;
            edit.height = dpToPx(height);
        }
        // The row from addSingleLineInputRow has no check box, so that slot is null and is skipped
        // along with the explicit null.
        for (View v : new View[]{r.input, null, r.checkBox}) {
            if (v == null) continue;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            LayoutParams edit = (LayoutParams) lp;
            edit.height = dpToPx(height);
        }

        // setSingleLine(false) and setHorizontallyScrolling(false) come after setInputType so that
        // lines still break and wrap.
        r.input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        r.input.setGravity(Gravity.TOP);
        r.input.setSingleLine(false);
        r.input.setHorizontallyScrolling(false);
        return r;
    }

    /**
     * Searches only direct children of the row with this id. EditText is tested before TextView
     * because EditText is itself a TextView. When several children match, the last one wins. An id
     * that is not found throws at getChildCount.
     */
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

    /**
     * Same search as findEditRow, but over this layout's own direct children, and layout is this.
     */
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
    /**
     * Finds the row R.id.dlt. CheckBox is tested first because a CheckBox is also a TextView. Any
     * other TextView child becomes the label.
     */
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

    /**
     * Only checkBox is filled in, so label-based binders such as bindCheck skip the label.
     */
    public final RowViews findCheckBox(int id){
        RowViews res=new RowViews();
        res.checkBox=findViewById(id);
        return res;
    }

    /**
     * Adds a 44 dp RelativeLayout row with the left text pinned to the start and a coloured right
     * text pinned to the end, both centred vertically, and returns only the right view. textSize
     * is in sp.
     */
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

    /**
     * Same layout as addPairRowWithTextSize, but the row wraps its height with a minimum of
     * minHeight dp, the text is fixed at 17 sp, and bottomColor sets the right text colour. Both
     * texts are returned in a TextPair.
     */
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

    /**
     * Like addPairRow, but the right text uses the spinner_bg drawable instead of a colour, and
     * the row's minimum height is 50 dp.
     */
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

    /**
     * The title is set after the bar is attached to this layout.
     */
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

    /**
     * Styles the inflated R.id.sub TextView like the built headers: centred, colorAp, 17 sp.
     */
    public final void setHeaderText(String resultRecovery) {
        TextView header=findViewById(R.id.sub);
        header.setGravity(Gravity.CENTER);
        header.setText(resultRecovery);
        header.setTextColor(getResources().getColor(R.color.colorAp));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    /**
     * The basic labelled text input row. It holds a label of at least labelWidth and a focusable
     * FocusNavEditText with weight 1, both sectionHeight tall, and the input is set to plain text.
     * addMultilineInputRow starts from this row.
     */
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
        // The 5 dp left and 2 dp right padding keep text off the input's edges.
        edit.setPadding(dpToPx(paddingWidth), 0, dpToPx(2), 0);

        row.addView(label, labelLP);
        row.addView(edit, editLp);
        views.label=label;
        views.input=edit;
        views.layout= row;
        this.addView(row,rowLp);
        // The input type is set last, after the row is attached.
        views.input.setInputType(InputType.TYPE_CLASS_TEXT);
        return views;
    }
    /**
     * A labelled row with a normal, user-toggleable CheckBox 60 dp wide that also takes the
     * remaining weight.
     */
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
    /**
     * Same layout as addClickableCheckBoxRow, but uses UnClickCheckBoxNew in place of a plain
     * CheckBox.
     */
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


    //region sections built in code (submit bar, input/choose/check sections, description rows)
    public interface InputCallback<T> {
        void afterTextChanged(T value);
        void afterTextChangedNull();
    }

    /**
     * Falls back to this layout when parentId is not found, so sections never end up detached.
     */
    private ViewGroup parentOf(int parentId) {
        ViewGroup group = findViewById(parentId);
        return group != null ? group : this;
    }

    /**
     * A horizontal row centred vertically. A height above 0 is in dp, and 0 or less means wrap
     * content, which is how the list section uses it.
     */
    private LinearLayout addRow(ViewGroup target, int height) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        target.addView(row, new LayoutParams(MATCH_PARENT, height > 0 ? dpToPx(height) : WRAP_CONTENT));
        return row;
    }

    /**
     * Fills the row's height and keeps at least labelWidth, so description columns line up across
     * sections.
     */
    private TextView addDescView(LinearLayout row) {
        TextView desc = new TextView(getContext());
        desc.setGravity(Gravity.CENTER);
        desc.setMinWidth(dpToPx(labelWidth));
        desc.setTextColor(getResources().getColor(R.color.colorAp));
        row.addView(desc, new LayoutParams(WRAP_CONTENT, MATCH_PARENT));
        return desc;
    }

    /**
     * A new params object on each call, with zero width, weight 1 and full height, so the input
     * fills whatever the description leaves.
     */
    private static LayoutParams fillWeight() {
        LayoutParams lp = new LayoutParams(ZERO, MATCH_PARENT);
        lp.weight = 1f;
        lp.gravity = Gravity.CENTER_VERTICAL;
        return lp;
    }

    /** A row of a label (desc) and one input view; the chain setters style the input. */
    @SuppressWarnings("unchecked")
    public abstract static class Section<S extends Section<S>> {
        public LinearLayout parent;
        public TextView desc;

        protected abstract TextView inputView();

        /**
         * Hides the description with GONE so the input takes the full row width.
         */
        public final S shutOffDesc() {
            desc.setVisibility(GONE);
            return (S) this;
        }

        public final S descTextSize(int sp) {
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            return (S) this;
        }

        public final S inputRoundRect() {
            inputView().setBackgroundResource(R.drawable.bg_roundrect_foncol);
            return (S) this;
        }

        public final S inputPaddingLeft(int dp) {
            TextView v = inputView();
            v.setPadding(dpToPx(dp), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
            return (S) this;
        }

        public final S spinnerGravity(int gravity) {
            inputView().setGravity(gravity);
            return (S) this;
        }

        /**
         * Also sets the row's gravity. The cast works because inputView was added to the row with
         * LinearLayout params.
         */
        public final S inputGravity(int gravity) {
            parent.setGravity(gravity);
            LayoutParams lp = (LayoutParams) inputView().getLayoutParams();
            lp.gravity = gravity;
            inputView().setLayoutParams(lp);
            return (S) this;
        }

        public final S inputTextSize(int sp) {
            inputView().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            return (S) this;
        }

        public final S inputType(int type) {
            inputView().setInputType(type);
            return (S) this;
        }

        /**
         * Lets the input wrap onto several lines. The row height stays fixed unless it was built
         * with wrap content.
         */
        public final S inputTextWrap() {
            inputView().setSingleLine(false);
            inputView().setHorizontallyScrolling(false);
            return (S) this;
        }
    }

    /**
     * The text or check box variant of Section. buildInputSection sets exactly one of inputEt and
     * inputCb, and inputView returns whichever is set.
     */
    public static final class InputSection extends Section<InputSection> {
        public EditText inputEt;
        public CheckBox inputCb;

        @Override
        protected TextView inputView() {
            return inputEt != null ? inputEt : inputCb;
        }

        /**
         * Calls BrickLinearLayout.bindInput, so the hint, the initial value and the watcher are
         * applied in that order.
         */
        private void bindText(String descText, String hint, String value, TextWatcher watcher) {
            desc.setText(descText);
            bindInput(inputEt, hint, value, watcher);
        }

        /**
         * The text is reported after trimming, and empty text calls afterTextChangedNull.
         */
        public final InputSection bindTextPart(String descText, String hint, String value, final InputCallback<String> callback) {
            desc.setText(descText);
            BrickLinearLayout.bindTextPart(inputEt, hint, value, callback);
            return this;
        }

        public final InputSection bindIntegerPart(String descText, String hint, String value, final InputCallback<Integer> callback) {
            // The input type is set before the value goes in, so the number keyboard applies
            // straight away.
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            bindText(descText, hint, value, new ParsingWatcher<Integer>(callback) {
                @Override
                Integer parse(String text) {
                    // Trimmed text that is not a whole number, or one outside the int range such
                    // as "99999999999", throws NumberFormatException, and ParsingWatcher turns
                    // that into afterTextChangedNull.
                    return Integer.parseInt(text);
                }
            });
            return this;
        }

        public final InputSection bindDecimalPart(String descText, String hint, String value, final InputCallback<Double> callback) {
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            bindText(descText, hint, value, new ParsingWatcher<Double>(callback) {
                @Override
                Double parse(String text) {
                    // Text such as "." or "1.2.3" throws NumberFormatException and is reported as
                    // afterTextChangedNull, while " 3.5 " is trimmed first and reported as 3.5.
                    return Double.parseDouble(text);
                }
            });
            return this;
        }

        /**
         * The checked state is set before the listener, so the initial value is not reported. Each
         * later toggle passes the new state to afterTextChanged. A null callback is ignored.
         */
        public final InputSection bindCheckablePart(String descText, boolean checked, String checkText, final InputCallback<Boolean> callback) {
            desc.setText(descText);
            inputCb.setText(checkText);
            inputCb.setChecked(checked);
            inputCb.setOnCheckedChangeListener((button, isChecked) -> {
                if (callback != null) callback.afterTextChanged(isChecked);
            });
            return this;
        }
    }

    /** Parses the trimmed text; empty or unparsable text reports afterTextChangedNull. */
    abstract static class ParsingWatcher<T> implements TextWatcher {
        final InputCallback<T> callback;

        ParsingWatcher(InputCallback<T> callback) {
            this.callback = callback;
        }

        abstract T parse(String text);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (callback == null) return;
            // Trimming means input made only of spaces counts as empty.
            String text = s == null ? "" : s.toString().trim();
            if (text.isEmpty()) {
                callback.afterTextChangedNull();
                return;
            }
            // Only NumberFormatException is caught, so a parse that throws anything else still
            // propagates.
            try {
                callback.afterTextChanged(parse(text));
            } catch (NumberFormatException e) {
                callback.afterTextChangedNull();
            }
        }
    }

    /**
     * A row whose input is a plain TextView used as a selector. The caller fills it through
     * setText, and a text watcher reports each change.
     */
    public static final class SpinnerSectionCommon extends Section<SpinnerSectionCommon> {
        public TextView spinner;

        @Override
        protected TextView inputView() {
            return spinner;
        }

        public final SpinnerSectionCommon bindTextPart(String descText, String hint, String value, final InputCallback<String> callback) {
            desc.setText(descText);
            spinner.setHint(hint);
            spinner.setText(value);
            // A null callback attaches no watcher. The initial value is set first, so it is not
            // reported.
            if (callback != null) {
                spinner.addTextChangedListener(textWatcher(callback));
            }
            return this;
        }
    }

    /**
     * Uses the default row height of sectionHeight.
     */
    public final InputSection addTextInputSection() {
        return addTextInputSection(sectionHeight);
    }

    public final InputSection addTextInputSection(int height) {
        return buildInputSection(this, height, null);
    }

    /**
     * Builds into the child with parentId, or into this layout if none is found. showDesc false
     * hides the description.
     */
    public final InputSection addTextInputSectionWithParentId(int parentId, boolean showDesc) {
        InputSection section = buildInputSection(parentOf(parentId), sectionHeight, null);
        if (!showDesc) section.desc.setVisibility(GONE);
        return section;
    }

    public final InputSection addCheckSection() {
        return buildInputSection(this, sectionHeight, new CheckBox(getContext()));
    }

    public final InputSection addUnclickCheckSection() {
        return buildInputSection(this, sectionHeight, new UnClickCheckBoxNew(getContext()));
    }

    /**
     * Order matters here: the row is added to target first, then the description, then the input,
     * so desc always sits before the input. A non-null checkBox becomes the input. Otherwise a new
     * FocusNavEditText with 5 dp left and 2 dp right padding is created.
     */
    private InputSection buildInputSection(ViewGroup target, int height, CheckBox checkBox) {
        InputSection section = new InputSection();
        section.parent = addRow(target, height);
        section.desc = addDescView(section.parent);
        if (checkBox != null) {
            section.inputCb = checkBox;
            section.parent.addView(checkBox, fillWeight());
        } else {
            section.inputEt = new FocusNavEditText(getContext());
            section.inputEt.setPadding(dpToPx(padding), 0, dpToPx(2), 0);
            section.parent.addView(section.inputEt, fillWeight());
        }
        return section;
    }

    public final SpinnerSectionCommon addChooseSectionCommon() {
        return buildChooseSection(this);
    }

    public final SpinnerSectionCommon getSelectSectionCmmonWithParentId(int parentId) {
        return buildChooseSection(parentOf(parentId));
    }

    /**
     * The row is sectionHeight tall and holds a description plus a TextView padded like the text
     * inputs.
     */
    private SpinnerSectionCommon buildChooseSection(ViewGroup target) {
        SpinnerSectionCommon section = new SpinnerSectionCommon();
        section.parent = addRow(target, sectionHeight);
        section.desc = addDescView(section.parent);
        section.spinner = new TextView(getContext());
        section.spinner.setGravity(Gravity.CENTER_VERTICAL);
        section.spinner.setPadding(dpToPx(padding), 0, dpToPx(2), 0);
        section.parent.addView(section.spinner, fillWeight());
        return section;
    }

    /** Bottom bar of up to three buttons; centre one shown only in TriSubmitSection. */
    public static class SubmitSection {
        public LinearLayout leftParent;
        public LinearLayout centerParent;
        public LinearLayout rightParent;
        public TextView left;
        public TextView center;
        public TextView right;

        /**
         * Text is changed only when not null, so the resource label from addSubmitButton stays
         * otherwise. The same listener goes to the holder and the button, so taps on either work.
         */
        private SubmitSection bind(LinearLayout holder, TextView button, String text, OnClickListener listener) {
            if (text != null) button.setText(text);
            holder.setOnClickListener(listener);
            button.setOnClickListener(listener);
            return this;
        }

        public final SubmitSection bindLeft(OnClickListener listener) {
            return bind(leftParent, left, null, listener);
        }

        public final SubmitSection bindLeft(String text, OnClickListener listener) {
            return bind(leftParent, left, text, listener);
        }

        public final SubmitSection bindRight(OnClickListener listener) {
            return bind(rightParent, right, null, listener);
        }

        public final SubmitSection bindRight(String text, OnClickListener listener) {
            return bind(rightParent, right, text, listener);
        }

        /**
         * Makes the centre button visible, since buildSubmitSection hides it.
         */
        public final SubmitSection bindCenter(String text, OnClickListener listener) {
            centerParent.setVisibility(VISIBLE);
            return bind(centerParent, center, text, listener);
        }

        /**
         * Hides the right and centre holders so the left holder spreads over the whole bar.
         */
        public final SubmitSection bindOnlyOneButton(String text, OnClickListener listener) {
            rightParent.setVisibility(GONE);
            centerParent.setVisibility(GONE);
            return bindLeft(text, listener);
        }
    }

    public static final class TriSubmitSection extends SubmitSection {
    }

    /**
     * A two-button bar with the centre holder hidden.
     */
    public final SubmitSection addSumbitSection() {
        return buildSubmitSection(this, new SubmitSection());
    }

    public final SubmitSection addSumbitSectionById(int parentId) {
        return buildSubmitSection(parentOf(parentId), new SubmitSection());
    }

    /**
     * Turns the centre holder back on after buildSubmitSection has hidden it.
     */
    public final TriSubmitSection addSumbitSectionTri() {
        TriSubmitSection section = buildSubmitSection(this, new TriSubmitSection());
        section.centerParent.setVisibility(VISIBLE);
        return section;
    }

    /**
     * Adds a 70 dp row with left, centre and right holders in that order. Each button is the first
     * child of its holder. The centre holder is hidden with GONE by default so the default bar
     * shows two buttons.
     */
    private <S extends SubmitSection> S buildSubmitSection(ViewGroup target, S section) {
        LinearLayout row = addRow(target, 70);
        row.setPadding(ZERO, dpToPx(padding), ZERO, ZERO);
        section.leftParent = addSubmitButton(row, ThemeValues.paddingSmall, R.string.cancel);
        section.centerParent = addSubmitButton(row, ThemeValues.borderColor, R.string.confirm);
        section.rightParent = addSubmitButton(row, ThemeValues.strokeWidth, R.string.confirm);
        section.left = (TextView) section.leftParent.getChildAt(0);
        section.center = (TextView) section.centerParent.getChildAt(0);
        section.right = (TextView) section.rightParent.getChildAt(0);
        section.centerParent.setVisibility(GONE);
        return section;
    }

    /**
     * The holder centres a 100 by 50 dp button and takes an equal share of the row through
     * fillWeight.
     */
    private LinearLayout addSubmitButton(LinearLayout row, int bgColor, int textId) {
        LinearLayout holder = new LinearLayout(getContext());
        holder.setGravity(Gravity.CENTER);
        TextView button = new TextView(getContext());
        button.setBackgroundColor(bgColor);
        button.setGravity(Gravity.CENTER);
        button.setText(textId);
        button.setTextColor(ThemeValues.largeTextSize);
        holder.addView(button, new LayoutParams(dpToPx(100), dpToPx(50)));
        row.addView(holder, fillWeight());
        return holder;
    }

    /** A description beside an action button. */
    public static final class DescButton {
        public LinearLayout parent;
        public TextView tvDesc;
        public TextView btnAdd;

        public final void bindAddButton(OnClickListener listener) {
            btnAdd.setOnClickListener(listener);
        }

        public final DescButton descTextColor(@ColorInt int color) {
            tvDesc.setTextColor(color);
            return this;
        }

        public final DescButton descGravity(int gravity) {
            tvDesc.setGravity(gravity);
            return this;
        }
    }

    /**
     * height is in dp, as in addRow. The description takes the free width, and the button wraps
     * its text and is sectionHeight tall. A null or empty buttonText hides the button with GONE,
     * so the description fills the row.
     */
    public final DescButton addDescAndButton(int height, String descText, String buttonText, int gravity,
                                             int buttonColor, int textColor, int bgColor) {
        DescButton views = new DescButton();
        views.parent = addRow(this, height);
        views.parent.setBackgroundColor(bgColor);
        views.tvDesc = new TextView(getContext());
        views.tvDesc.setGravity(gravity);
        views.tvDesc.setText(descText);
        views.tvDesc.setTextColor(textColor);
        views.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        views.parent.addView(views.tvDesc, fillWeight());
        views.btnAdd = new TextView(getContext());
        views.btnAdd.setGravity(Gravity.CENTER);
        views.btnAdd.setText(buttonText);
        views.btnAdd.setTextColor(ThemeValues.largeTextSize);
        views.btnAdd.setBackgroundColor(buttonColor);
        views.btnAdd.setPadding(dpToPx(padding), 0, dpToPx(padding), 0);
        if (TextUtils.isEmpty(buttonText)) views.btnAdd.setVisibility(GONE);
        LayoutParams buttonLp = new LayoutParams(WRAP_CONTENT, dpToPx(sectionHeight));
        buttonLp.gravity = Gravity.CENTER_VERTICAL;
        views.parent.addView(views.btnAdd, buttonLp);
        return views;
    }

    /** A title beside an add button in the theme's primary color. */
    public final DescButton addTitleAndButton(int height, String descText, String buttonText, int gravity,
                                              int textColor, int bgColor) {
        // Same as addDescAndButton, with the button coloured ThemeValues.primaryColor.
        return addDescAndButton(height, descText, buttonText, gravity, ThemeValues.primaryColor, textColor, bgColor);
    }

    public final LinearLayout addDescAndButton(String descText, String buttonText, int gravity,
                                               int buttonColor, int textColor, int bgColor) {
        // Uses a height of sectionHeight + 10, which is 44 dp, and returns only the row.
        return addDescAndButton(sectionHeight + 10, descText, buttonText, gravity, buttonColor, textColor, bgColor).parent;
    }

    /** A description above a list, with a mask text shown while the list is empty. */
    public static final class DescribleListSection {
        public LinearLayout parent;
        public TextView desc;
        public FrameLayout fr;
        public RecyclerView rcv;
        public View rcvMask;

        public final DescribleListSection setDescText(String text) {
            desc.setText(text);
            return this;
        }

        public final DescribleListSection setDescTextSize(int sp) {
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            return this;
        }

        public final DescribleListSection rcvCenterInFrameLayout() {
            // The cast holds because rcv was added to fr with FrameLayout params.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rcv.getLayoutParams();
            lp.gravity = Gravity.CENTER;
            rcv.setLayoutParams(lp);
            return this;
        }
    }

    public final DescribleListSection addDescribleListWithEmptyLayerWithParentId(int parentId) {
        DescribleListSection section = new DescribleListSection();
        // A height of 0 makes addRow wrap content, so the row grows with the list.
        section.parent = addRow(parentOf(parentId), 0);
        section.desc = addDescView(section.parent);
        section.fr = new FrameLayout(getContext());
        section.rcv = new RecyclerView(getContext());
        section.fr.addView(section.rcv, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        TextView mask = new TextView(getContext());
        mask.setGravity(Gravity.CENTER);
        // Added after the list, so within the frame it is drawn on top of the list.
        section.fr.addView(mask, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        section.rcvMask = mask;
        section.parent.addView(section.fr, fillWeight());
        return section;
    }

    public final void addLine() {
        addColoredDivider(ThemeValues.marginMedium);
    }

    public final void addLine(@ColorInt int color) {
        addColoredDivider(color);
    }

    /**
     * An empty view dp tall, used as vertical spacing.
     */
    public final void addSpace(int dp) {
        this.addView(new View(getContext()), new LayoutParams(MATCH_PARENT, dpToPx(dp)));
    }

    public final TextView addTitleText(CharSequence text) {
        return addTitleTextWithGravity(text, 50, Gravity.CENTER);
    }

    public final TextView addTitleText(CharSequence text, int height) {
        return addTitleTextWithGravity(text, height, Gravity.CENTER);
    }

    /**
     * Defaults to a 50 dp centred title, then overrides its colours.
     */
    public final TextView addTitleText(CharSequence text, @ColorInt int textColor, @ColorInt int bgColor) {
        TextView title = addTitleText(text);
        title.setTextColor(textColor);
        title.setBackgroundColor(bgColor);
        return title;
    }

    public final TextView addTitleTextWithGravity(CharSequence text, int height, int gravity) {
        TextView title = new TextView(getContext());
        title.setGravity(gravity);
        title.setText(text);
        title.setTextColor(getResources().getColor(R.color.colorAp));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        this.addView(title, new LayoutParams(MATCH_PARENT, dpToPx(height)));
        return title;
    }

    public final void initTitleText(int id, String text) {
        findTitleText(text, id);
    }

    public final TextView addTextRow(CharSequence text, int textSize, @ColorInt int bgColor) {
        // addTextViewWithMinHeight takes a String and would lose any spans. Setting the original
        // CharSequence again keeps styled text, and a null text becomes "".
        TextView view = addTextViewWithMinHeight(text == null ? "" : text.toString(), textSize, bgColor);
        view.setText(text);
        return view;
    }

    public final TextView addTextWrapHeight(String text, int textSize, int gravity) {
        // A background of 0 is a fully transparent colour int.
        TextView view = addTextView(text, textSize, 0);
        view.setGravity(gravity);
        return view;
    }

    public final TextView addDescWrapHeight(String text, int textSize, @ColorInt int bgColor) {
        return addTextView(text, textSize, bgColor);
    }

    public final TextView addDesc(String text, int gravity, @ColorInt int bgColor) {
        // The text is fixed at 16 sp, and the row has the 44 dp minimum height.
        TextView view = addTextViewWithMinHeight(text, 16, bgColor);
        view.setGravity(gravity);
        return view;
    }

    public final EditText addSearchBox(int height, String hint) {
        FocusNavEditText view = addSearchInput(hint);
        // Replaces the default 40 dp height on the same params object before the first layout.
        view.getLayoutParams().height = dpToPx(height);
        return view;
    }

    /** A clickable search row: a label and a hint-coloured prompt. */
    public final LinearLayout addSearchBar(int textSize, @ColorInt int labelColor, @ColorInt int bgColor,
                                           @ColorInt int hintColor, String labelText, String hintText) {
        LinearLayout row = addRow(this, sectionHeight + 10);
        row.setBackgroundColor(bgColor);
        // addDescView sets colorAp, and the next lines override it with labelColor.
        TextView label = addDescView(row);
        label.setText(labelText);
        label.setTextColor(labelColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        TextView hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setText(hintText);
        hint.setTextColor(hintColor);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        row.addView(hint, fillWeight());
        return row;
    }
    //endregion

}
