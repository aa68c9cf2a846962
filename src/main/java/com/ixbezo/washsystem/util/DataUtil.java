/*
 * Static helpers that the rest of the app calls without creating an instance: joining values into
 * separator-delimited strings, searching sorted arrays, building styled SpannableStrings,
 * filtering lists of checkable or selectable items, formatting numbers and dates, and reading,
 * writing and unzipping files. Most methods stand alone, but a few chain together: chain delegates
 * to chainWithNoHanzi, and getYYYYMMDDStringByDate goes through getFullDateOrMonthString to
 * chainWithDIY. In the same way, upzipUtf8 writes bytes through FileUtil and then relies on
 * extract and resolveZipEntry to unpack them, while writeObjInJsonToCacheFile hands its JSON to
 * writeStringInCache. The class keeps no mutable state of its own. Debug-only logging is gated by
 * the static flag RanDebug.mIsDebug, and asset and resource reads go through
 * ContextKeeper.getContext().
 */
package com.ixbezo.washsystem.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.dubbo.registry.common.util.Element;
import com.alibaba.dubbo.registry.common.util.StringEscapeUtils;
import com.google.gson.Gson;
import app.util2.PinyinHelper;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.listener.Selectable;
import com.ixbezo.washsystem.listener.ShaXiCheckable;
import com.ixbezo.washsystem.listener.StringSelectable;
import com.ixbezo.washsystem.listener.StringSelectableExt;
import com.ixbezo.washsystem.ui.chemicalusage.model.GroupIdTag;
import com.ixbezo.washsystem.entity.StocksView.ColorTextGroup;
import com.ixbezo.washsystem.entity.StocksView.ColorTextUnit;
import com.ixbezo.washsystem.util.spanutil.SizeTextGroup;

import java.util.Objects;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataUtil
{
    /**
     * Log tag used by the logArray overloads that take no tag and by the per-step trace in the int
     * binarySearchCeil.
     */
    public static final String TAG = DataUtil.class.getSimpleName();
    public static String LCAT = "DataUtil";

    /**
     * Left-pads Integer.toBinaryString with zeros up to numberOfBin characters and never cuts a
     * longer result, so (5, 8) gives "00000101" and (5, 2) gives "101". A negative src yields the
     * full 32-character two's-complement string.
     */
    public static String DecTobin(int src, int numberOfBin)
    {
        // 先转换成二进制字符串
        StringBuilder result = new StringBuilder(Integer.toBinaryString(src));

        //不足位数补0
        while (result.length() < numberOfBin)
            result.insert(0, "0");

        return result.toString();
    }


    /**
     * 向数组中添加非空对象
     * @param list
     */
    public static void addNonEmptyStringToList(ArrayList<String> list, boolean clear, String... strs)
    {
        // Clearing happens before the loop, so with clear set the list ends up holding only this
        // call's strings.
        if(clear)
            list.clear();

        // TextUtils.isEmpty rejects only null and "", so a whitespace-only string such as " " is
        // still added.
        for (String str : strs) {
            if(!TextUtils.isEmpty(str))
                list.add(str);
        }
    }



    /**
     * Keeps the list free of duplicates: inputValue is appended only when the linear scan in
     * contains finds no equal element, so adding 4 to [4, 7] leaves it unchanged.
     */
    public static void addToList(ArrayList<Integer> inputList, int inputValue) {
        int position = contains(inputList, inputValue);
        if (position == -1)
            inputList.add(inputValue);
    }


    /**
     * 这里对数组进行重新赋值的时候，因为没有改变地址所以数组长度始终不变
     * @param arrays
     * @param holder
     * @param <T>
     */
    public static <T> void addToNonNullArray(T[] arrays, T holder)
    {
        // Only the first null slot is filled; if the array has no null slot, holder is not stored
        // anywhere and the method returns normally.
        for(int i=0; i< arrays.length; i++){
            if(arrays[i] == null){
                arrays[i] = holder;
                return;
            }
        }
    }

    /**
     * Elements are appended one after another with no separator between them, and a null array
     * produces the text "null" instead of an exception.
     */
    public static String array2string(Object[] objs)
    {
        if(objs == null) return "null";
        StringBuffer display = new StringBuffer();
        display.append("[");

        for(int i=0; i < objs.length; i++)
            display.append(objs[i]);

        return display.append("]").toString();
    }

    public static String array2string(int[] ints)
    {
        if(ints == null) return "null";
        StringBuffer display = new StringBuffer();
        display.append("[");

        for(int i=0; i < ints.length; i++)
            display.append(ints[i]);

        return display.append("]").toString();
    }

    /**
     * Returns the index of the last element strictly smaller than key, or -1 when a[0] is not
     * smaller; a must be sorted ascending and non-empty. For a = [1, 3, 5], key 4 moves low to 1
     * and then high to 1, and because 3 < 4 it returns 1. Key 10 returns 2, and key 1 returns -1.
     */
    @Deprecated
    public static int binarySearchCeil(long[] a, long key) {
        int low = 0;
        int high = a.length - 1;

        while (low < high) {
            // Rounding mid upward means low = mid always moves low forward, so the loop cannot
            // stall when high is low + 1.
            final int mid = (low + high + 1) >>> 1;
            final long midVal = a[mid];

            if (midVal < key)
                low = mid;
            else
                high = mid - 1;
        }
        if (a[low] < key)
            return high;
        return -1;
    }

    /**
     * Same search over int values as the long overload above, but it also writes low and high to
     * the log on every step.
     */
    @Deprecated
    public static int binarySearchCeil(int[] a, int key) {
        int low = 0;
        int high = a.length - 1;

        while (low < high) {
            final int mid = (low + high + 1) >>> 1;
            final int midVal = a[mid];

            if (midVal < key)
                low = mid;
            else
                high = mid - 1;
            Logger.w(TAG, "lo:" + low + "  hi:" + high);
        }
        if (a[low] < key)
            return high;
        return -1;
    }

    /**
     * Returns the index of the first element strictly greater than key, or -1 when there is none;
     * a must be sorted ascending and non-empty. For a = [1, 3, 5], key 4 returns 2, key 0 returns
     * 0 and key 5 returns -1.
     */
    @Deprecated
    public static int binarySearchFloor(long[] a, long key)
    {
        int low = 0;
        int high = a.length - 1;
        while (low < high) {
            // The unsigned shift also halves correctly when low + high goes past
            // Integer.MAX_VALUE.
            final int mid = (low + high) >>> 1; // 这行代码用通俗的话说：就是(low+high)/2;
            final long midVal = a[mid];
            if (midVal > key)
                high = mid;
            else
                low = mid + 1;
        }
        if (a[high] > key)
            return high;
        return -1;
    }

    /**
     * 在有序数组中查找key，未命中时返回插入点的前一个下标
     * @param inclusive 命中key时是否返回该下标，否则返回前一个下标
     * @param stayInBounds 结果是否限制为不小于0
     */
    public static int binarySearchFloor(long[] a, long key, boolean inclusive, boolean stayInBounds) {
        // On a miss, Arrays.binarySearch returns -(insertionPoint + 1), so -(index + 2) equals
        // insertionPoint - 1, the last element below key. For a = [10, 20, 30], key 25 gives -3
        // and then 1; key 5 gives -1 and then -1, which stayInBounds raises to 0.
        int index = Arrays.binarySearch(a, key);
        if (index < 0) {
            index = -(index + 2);
        } else if (!inclusive) {
            // A hit with inclusive false steps one index back, so key 20 yields 0, and a hit on
            // a[0] yields -1 unless stayInBounds is set. With duplicate keys, the library search
            // does not specify which of the equal indexes it lands on.
            index--;
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * int overload using the same insertion-point arithmetic as the long version.
     */
    public static int binarySearchFloor(int[] a, int key, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(a, key);
        if (index < 0) {
            index = -(index + 2);
        } else if (!inclusive) {
            index--;
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * The list must be sorted by its elements' natural ordering, as Collections.binarySearch
     * requires; the index arithmetic is the same as for arrays.
     */
    public static <T> int binarySearchFloor(List<? extends Comparable<? super T>> list, T key, boolean inclusive, boolean stayInBounds) {
        int index = Collections.binarySearch(list, key);
        if (index < 0) {
            index = -(index + 2);
        } else if (!inclusive) {
            index--;
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * 在有序数组中查找key，未命中时返回插入点下标
     * @param inclusive 命中key时是否返回该下标，否则返回后一个下标
     * @param stayInBounds 结果是否限制为不大于最后一个下标
     */
    public static int binarySearchCeil(long[] a, long key, boolean inclusive, boolean stayInBounds) {
        // ~index equals -index - 1, which is the insertion point, the first element above key. For
        // a = [10, 20, 30], key 25 gives 2, and key 35 gives 3, which stayInBounds lowers to 2.
        int index = Arrays.binarySearch(a, key);
        if (index < 0) {
            index = ~index;
        } else if (!inclusive) {
            // A hit with inclusive false steps to the next index, so key 30 yields 3 unless
            // stayInBounds caps it at 2. On an empty array, stayInBounds returns -1 because the
            // cap is a.length - 1.
            index++;
        }
        if (stayInBounds)
            return Math.min(a.length - 1, index);
        return index;
    }

    /**
     * int overload using the same insertion-point arithmetic as the long version.
     */
    public static int binarySearchCeil(int[] a, int key, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(a, key);
        if (index < 0) {
            index = ~index;
        } else if (!inclusive) {
            index++;
        }
        if (stayInBounds)
            return Math.min(a.length - 1, index);
        return index;
    }

    /**
     * List overload; with stayInBounds the result is capped at list.size() - 1.
     */
    public static <T> int binarySearchCeil(List<? extends Comparable<? super T>> list, T key, boolean inclusive, boolean stayInBounds) {
        int index = Collections.binarySearch(list, key);
        if (index < 0) {
            index = ~index;
        } else if (!inclusive) {
            index++;
        }
        if (stayInBounds)
            return Math.min(list.size() - 1, index);
        return index;
    }

    /**
     * Works in two passes. The first concatenates every text so the SpannableString is created
     * once; the second walks the same elements with a running offset so each element's spans cover
     * exactly its own characters. For the texts "ab" and "cde", the ranges are [0, 2) and [2, 5).
     */
    public static SpannableString buildSpannableString(List<Element> elements)
    {
        StringBuilder text = new StringBuilder();
        for(Element ele : elements)
        {
            text.append(ele.getText());
        }

        SpannableString ss = new SpannableString(text.toString());
        int startIndex = 0;
        int endIndex = 0;
        for(Element ele : elements)
        {
            endIndex = startIndex + ele.getText().length();
            // A size of -1 means no size span. Any other size is treated as dp and converted to
            // pixels with DeviceUtil.dip2px before being passed to AbsoluteSizeSpan.
            if (ele.getSize() != -1)
            {
                ss.setSpan(
                    new AbsoluteSizeSpan(com.ixbezo.washsystem.util.DeviceUtil.dip2px(ele.getSize())),
                    startIndex,
                    endIndex, 0
                );
            }

            // The foreground colour is applied to every element unconditionally, unlike in
            // spannableStringChainWithDIY, which can skip it.
            ss.setSpan(
                new ForegroundColorSpan(ele.getColor()),
                startIndex,
                endIndex, 0
            );

            if (ele.isBold())
            {
                ss.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex, 0
                );
            }

            // Moving startIndex to this element's end keeps the next element's range contiguous.
            startIndex = endIndex;
        }
        return ss;
    }

    /**
     * Reads data as little-endian 16-bit pairs with the low byte first, so bytes 0x34 and 0x12
     * give 0x1234. data must hold at least items * 2 bytes. Masking with 0xff stops negative bytes
     * from being sign-extended before they are combined.
     */
    public static short[] byteArray2ShortArray(byte[] data, int items) {
        short[] retVal = new short[items];
        for (int i = 0; i < retVal.length; i++)
            retVal[i] = (short) ((data[i * 2] & 0xff) | (data[i * 2 + 1] & 0xff) << 8);

        return retVal;
    }

    /**
     * 将字节数组转换为16进制string
     * @param src
     * @return
     */
    public static String bytesToHexString(byte[] src){
        String stmp="";
        String stringtmp = "";
        // Each byte becomes two hex digits followed by a space, so {0x0A, 0xFF} gives "0A FF "
        // with a trailing space. The & 0xFF maps negative bytes to 0..255 first, and the final
        // toUpperCase turns a-f into A-F.
        for (int n=0;n<src.length;n++) {
            stmp=Integer.toHexString(src[n] & 0xFF);
            stringtmp += ((stmp.length()==1)? "0"+stmp : stmp) + " ";
        }

        return stringtmp.toUpperCase();
    }

    public static float ceil(float num)
    {
        // Math.ceil rounds toward positive infinity, so -1.5 becomes -1.0.
        return (float) Math.ceil(num); // 上取整
    }

    /**
     * 通用，条件拼接方法
     * @param param
     * @return
     */
    public static String chain(Object... param)
    {
        // Because this delegates to chainWithNoHanzi, null arguments are dropped, but empty ones
        // still take a " - " slot.
        return DataUtil.chainWithNoHanzi(param);
    }

    /**
     * 将集合中的数据，按照fieldName指定的字段进行拼接
     * @param list
     * @param fieldName 使用反射，获取的字段名
     * @param sparator
     * @param <T>
     * @return
     */
    public static <T> String chainListByFieldName(ArrayList<T> list, String fieldName, String sparator) {
        // Each element is first turned into a map of its fields by reflection, so fieldName must
        // name a field declared directly on the element's class. A name missing from the map
        // appends the text "null".
        ArrayList<Map<String, Object>> list2 = objectListToMapList(list);

        StringBuilder buffer = new StringBuilder();
        if(!isArrayEmpty(list2)) {
            for (int i = 0; i < list2.size(); i ++) {
                Map<String, Object> map = list2.get(i);
                buffer.append(map.get(fieldName));
                if (i != list2.size() - 1) {
                    buffer.append(sparator);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 根据id读取列表，用分隔符分开
     * @param data
     * @param sparator
     * @param <T>
     * @return
     */
    public static <T extends StringIdTag> String chainListById(List<T> data, String sparator) {
        // Reads the public idString field of each item and puts the separator only between items,
        // so an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            stringBuffer.append(data.get(i).idString);
            if (i != data.size() - 1) {
                stringBuffer.append(sparator);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Same joining as chainListById, but over the name field.
     */
    public static <T extends StringIdTag> String chainListByName(List<T> data, String sparator) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            stringBuffer.append(data.get(i).name);
            if (i != data.size() - 1) {
                stringBuffer.append(sparator);
            }
        }
        return stringBuffer.toString();
    }

    public static String chainListWithDIY(String format, ArrayList list) {
        StringBuilder stringBuffer = new StringBuilder();

        ArrayList newList = new ArrayList();

        // Elements that are null or print as an empty string are dropped before joining, so ["a",
        // null, "", "b"] with "," gives "a,b" and leaves no empty slots.
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            String str = String.valueOf(obj);
            if (obj != null && !TextUtils.isEmpty(str)) {
                newList.add(obj);
            }
        }

        // Joining runs over the filtered list, so no separator is doubled and none is left at
        // either end.
        for (int i = 0; i < newList.size(); i++) {
            stringBuffer.append(newList.get(i));
            if (i != newList.size() - 1) {
                stringBuffer.append(format);
            }
        }
        return stringBuffer.toString();
    }

    public static String chainString(String... param)
    {
        StringBuilder sb = new StringBuilder();
        // Null and blank items are skipped after trimming. The " - " after a non-last item is
        // written before it is known whether anything follows, so the check below removes one
        // dangling separator: ("a", "b", " ") builds "a - b - " and returns "a - b".
        for (int i = 0; i < param.length; i++)
        {
            String append = param[i];
            if (append != null && !TextUtils.isEmpty(append.trim()))
            {
                sb.append(append.trim());
                if (i != param.length - 1)
                    sb.append(" - ");
            }
        }
        String result = sb.toString();
        // Removing a single trailing separator is enough, because skipped items append nothing at
        // all.
        if (result.endsWith(" - "))
        {
            result = result.substring(0, result.length() - 3);
        }
        return result;
    }

    public static String chainStringWithNull(String... param)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < param.length; i++)
        {
            String append = param[i];
            // Only null is skipped here; empty and blank strings keep their slot, so ("a", "",
            // "b") gives "a -  - b".
            if (append != null)
            {
                sb.append(append.trim());
                if (i != param.length - 1)
                    sb.append(" - ");
            }
        }
        String result = sb.toString();
        if (result.endsWith(" - "))
        {
            result = result.substring(0, result.length() - 3);
        }
        return result;
    }

    /**
     * List version following the same rules: null items are skipped and empty ones are kept.
     */
    public static String chainStringWithNull(ArrayList<String> param)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < param.size(); i++)
        {
            if (param.get(i) != null)
            {
                sb.append(param.get(i).trim());
                if (i != param.size() - 1)
                    sb.append(" - ");
            }
        }
        String result = sb.toString();
        if (result.endsWith(" - "))
        {
            result = result.substring(0, result.length() - 3);
        }
        return result;
    }

    /**
     * 将传入参数，依次拼接成字符串，分隔符为传入的format
     * @param format
     * @param param
     * @return
     */
    public static String chainWithDIY(String format, Object... param) {
        StringBuilder stringBuffer = new StringBuilder();

        ArrayList newList = new ArrayList();

        // Same filtering and joining as chainListWithDIY, applied to the varargs.
        for (int i = 0; i < param.length; i++) {
            Object obj = param[i];
            String str = String.valueOf(obj);
            if (obj != null && !TextUtils.isEmpty(str)) {
                newList.add(obj);
            }
        }

        for (int i = 0; i < newList.size(); i++) {
            stringBuffer.append(newList.get(i));
            if (i != newList.size() - 1) {
                stringBuffer.append(format);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 将传入参数，依次拼接成字符串，分隔符为传入的format
     * @param format
     * @param param
     * @return
     */
    public static String chainWithDIYNullReplacedWithEmptyString(String format, Object... param) {
        StringBuilder stringBuffer = new StringBuilder();

        ArrayList newList = new ArrayList();

        for (int i = 0; i < param.length; i++) {
            Object obj = param[i];
            String str = String.valueOf(obj);
            // Unlike chainWithDIY, a null or empty argument keeps its position as "", so ("a",
            // null, "b") with "," gives "a,,b". The output therefore always has param.length - 1
            // separators.
            if (obj != null && !TextUtils.isEmpty(str)) {
                newList.add(obj);
            } else {
                newList.add("");
            }
        }

        for (int i = 0; i < newList.size(); i++) {
            stringBuffer.append(newList.get(i));
            if (i != newList.size() - 1) {
                stringBuffer.append(format);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 将非null参数用 " - " 依次拼接
     * @param param
     * @return
     */
    public static String chainWithNoHanzi(Object... param)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < param.length; i++)
        {
            Object append = param[i];
            // Null arguments are skipped entirely, while empty or blank ones are kept as "", so
            // ("a", "", 3) gives "a -  - 3".
            if (append != null)
            {
                String appendStr = String.valueOf(append).trim();

                if(TextUtils.isEmpty(appendStr))
                    appendStr = "";

                sb.append(appendStr);
                if (i != param.length -1)
                    sb.append(" - ");
            }
        }

        String result = sb.toString();
        if (result.endsWith(" - "))
        {
            result = result.substring(0, result.length() - 3);
        }
        return result;
    }

    /**
     * 将传入参数，依次拼接成字符串，分隔符为两个空格
     * @param param
     * @return
     */
    public static String chainWithSpace(Object... param)
    {
        // The two-space separator is written after every non-last argument that is not null, so
        // ("a", 1, "b") gives "a  1  b".
        String format = "  ";
        StringBuilder stringBuffer = new StringBuilder();

        for (int i = 0; i < param.length; i++)
        {
            Object obj = param[i];
            stringBuffer.append(obj);

            if((i != param.length -1 ) && obj != null)
                stringBuffer.append(format);
        }
        return stringBuffer.toString();
    }

    /**
     * 检查输入框数组中，有没有为空的
     * @param ets
     * @return 如果有，返回错误提示内容，如果没有返回null
     */
    public static String checkEtList(ArrayList<EditText> ets)
    {
        // Returns the hint of the first field whose trimmed text is empty, so the hint doubles as
        // the error message. Later empty fields are not reported, and null means every field has
        // text.
        for(int i=0; i< ets.size(); i ++)
        {
            EditText et = ets.get(i);
            if(TextUtils.isEmpty(et.getText().toString().trim()))
                return et.getHint().toString().trim();
        }
        return null;
    }

    /**
     * 检查输入框数组中，有没有为空的
     * @param ets
     * @return 如果有，返回错误提示内容，如果没有返回null
     */
    public static String checkEts(EditText[] ets)
    {
        for(int i=0; i< ets.length; i ++)
        {
            // Array version of the same check: the first empty field's hint is returned.
            EditText et = ets[i];
            if(TextUtils.isEmpty(et.getText().toString().trim()))
                return et.getHint().toString().trim();
        }
        return null;
    }

    /**
     * 检查文本框数组中，有没有为空的
     * @param tvs
     * @return 如果有，返回错误提示内容，如果没有返回null
     */
    public static String checkEts(TextView[] tvs)
    {
        // TextView version of the same check: the first empty view's hint is returned.
        for(int i=0; i< tvs.length; i ++)
        {
            TextView tv = tvs[i];
            if(TextUtils.isEmpty(tv.getText().toString().trim()))
                return tv.getHint().toString().trim();
        }
        return null;
    }

    /**
     * 返回inputValue在数组中的索引，不存在返回-1
     */
    public static int contains(int[] inputList, int inputValue) {

        // Linear scan that returns the first matching index, so with duplicates the earliest one
        // wins.
        for (int i = 0; i < inputList.length; i++) {
            if (inputList[i] == inputValue) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回inputValue在集合中的索引，不存在返回-1
     */
    public static int contains(ArrayList<Integer> inputList, int inputValue) {

        for (int i = 0; i < inputList.size(); i++) {
            if (inputList.get(i).intValue() == inputValue) {
                return i;
            }
        }
        return -1;
    }

    public static int contains(String[] inputList, String inputValue) {

        for (int i = 0; i < inputList.length; i++) {
            // TextUtils.equals treats two nulls as equal, so a null inputValue matches the first
            // null entry.
            if (TextUtils.equals(inputList[i], inputValue)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 显示调试信息
     *
     */
    public static void display(Object[] targets, String desc) {
        // Does nothing unless debugging is on; the text goes to Logger.w with desc used as the
        // tag.
        if (!RanDebug.mIsDebug) return;

        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < targets.length; i++) {
            builder.append(targets[i]);
            builder.append("]");
        }
        String displayWords = builder.append("]").toString();
        Logger.w(desc, displayWords);
    }

    /**
     * 解压主文件
     *
     * @throws IOException
     */
    public static void extract(String src, String desc) throws IOException {
        // A missing source archive returns without creating anything or throwing.
        File mFileSource = new File(src);
        if (!mFileSource.exists())
            return;
        ZipInputStream inStream = new ZipInputStream(new FileInputStream(src));
        try {

        ZipEntry zipEntry;
        String szName = "";
        // Every entry is copied through this one reusable buffer. Each read from ZipInputStream
        // stops at the end of the current entry, so the inner loop writes exactly one entry's
        // bytes.
        byte[] buffer = new byte[8096];
        int len;
        while ((zipEntry = inStream.getNextEntry()) != null) {
            szName = zipEntry.getName();

            // Entries with an empty name are skipped and only closed.
            if (szName.length() > 0) {
                if (zipEntry.isDirectory()) {
                    // Every entry path goes through resolveZipEntry before anything is created, so
                    // an entry such as "../x" makes the method throw IOException instead of
                    // writing outside desc.
                    File folder = resolveZipEntry(desc, szName);
                    folder.mkdirs();
                    if (RanDebug.mIsDebug) {
                        folder.toString();
                    }
                } else {
                    FileOutputStream fos =  null;
                    try {
                        // Folders are created only for directory entries. A file entry whose
                        // parent folder was not made by an earlier entry makes FileOutputStream
                        // throw.
                        fos = new FileOutputStream(resolveZipEntry(desc, szName));

                        while ((len = inStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    } catch (Throwable tr) {
                        throw tr;
                    } finally {
                        // Closing the output in its own try means a failure while closing is only
                        // printed and does not replace an exception thrown during copying.
                        try {
                            if(fos != null)
                                fos.close();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }

            inStream.closeEntry();
        }
        } finally {
            // The outer finally closes the archive stream on every path, including when
            // resolveZipEntry throws.
            inStream.close();
        }
    }

    /**
     * Both paths are made canonical so that "..", "." and symbolic links are resolved before
     * comparing. A target is accepted only if it equals desc or lies below it. Appending
     * File.separator to the prefix stops a sibling such as "/out2/a" from passing as a child of
     * "/out".
     */
    private static File resolveZipEntry(String desc, String szName) throws IOException {
        File base = new File(desc).getCanonicalFile();
        File target = new File(base, szName).getCanonicalFile();
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + szName);
        }
        return target;
    }


    /**
     * 筛选已选项<br/>
     * 仅当某一选项isChecked() == true时，该选项才被添加到选中项列表中
     *
     * @param list 源列表
     * @return
     */
    public static <T> ArrayList<T> filterChecked(List<T> list) {
        // Returns a new list holding, in order, the elements that implement ShaXiCheckable and
        // report isChecked(). Other element types are ignored, and a null or empty input gives an
        // empty list, never null.
        ArrayList<T> check = new ArrayList<>();

        if (list == null || list.size() == 0)
            return check;

        if (null != list && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {

                T single = list.get(i);
                if (single instanceof ShaXiCheckable && ((ShaXiCheckable) single).isChecked()) {
                    check.add(single);
                }
            }
        }
        return check;
    }

    /**
     * 筛选已选项<br/>
     * 仅当某一选项isSelected() == true时，该选项才被添加到选中项列表中
     *
     * @param list 源列表
     * @return
     */
    public static <T> ArrayList<T> filterSelected(List<T> list)
    {
        // Accepts elements implementing either StringSelectable or StringSelectableExt; an element
        // implementing both is tested only through StringSelectable. The result is a new list, and
        // the input is left as it was.
        ArrayList<T> check = new ArrayList<>();

        if (list == null || list.size() == 0) return check;

        for (int i = 0; i < list.size(); i++)
        {

            T single = list.get(i);
            if(single instanceof StringSelectable)
            {
                if (((StringSelectable) single).isSelected())
                    check.add(single);
            } else if(single instanceof StringSelectableExt && ((StringSelectableExt) single).isSelected())
            {
                check.add(single);
            }
        }
        return check;
    }

    /**
     * 筛选出临时选择的select对象，并同步这部分select项到selected中去
     * @param list
     * @return
     */
    public static <T extends BaseSeletable> ArrayList<T> filterTempSelectedAndSyncToSelected(List<T> list) {
        // Besides collecting temp-selected items, this sets every item's selected flag from its
        // temp flag, so items that are not temp-selected end up deselected and the input list's
        // elements are modified.
        ArrayList<T> check = new ArrayList<>();
        if (list == null || list.size() == 0)
            return check;

        for (int i = 0; i < list.size(); i++){
            // Every element must be a BaseSeletable, or this cast throws
            // ClassCastException.
            BaseSeletable item = (BaseSeletable) list.get(i);
            if (item.isTempSelected()) {
                check.add((T) item);// Force type conversion
            }
            // This runs for every item, not only the matched ones, which is what clears earlier
            // selections.
            item.setSelected(item.isTempSelected());
        }
        return check;
    }

    /***
     *
     * @param array
     * @return  在数组中找到最小的元素所在的数组下标
     */
    public static int findMin(int[] array) {
        // Returns the first index of the smallest value, so ties keep the earliest position; an
        // empty array returns 0.
        int pos = 0;
        for (int i = 1; i < array.length; i++)
            if (array[i] < array[pos])
                pos = i;
        return pos;
    }

    /**
     * 根据Float转换为 具备三位一逗号的 String 或者 最大为1（即100%）的百分比
     *
     * @param num          待转换的浮点型数字
     * @param isPercentage 为0时是否追加%
     * @return
     */
    public static char[] floatToStr(Float num, boolean isPercentage) {

        // num must be non-null because it is unboxed. Whole numbers get thousands separators, and
        // anything with a fraction is shown as a truncated percentage. isPercentage only matters
        // for zero, giving "0" or "0%".
        if (num - (int) num.floatValue() == 0) // 是整数的情况下 例如10
        {
            if (num.floatValue() == 0) { // 是0的情况下
                return (0 + (isPercentage ? "%" : "")).toCharArray();
            } else { // 是其他整数 例如10
                String str = String.valueOf((int) num.floatValue());
                int len = str.length();
                // Digits before the first full group of three are copied as they are, and after
                // that a comma comes before every third digit. For 1234567, len is 7 and mod is 1,
                // giving "1,234,567". For 123456, mod is 0, so a comma comes first (",123,456")
                // and is trimmed below.
                int mod = len % 3; // 3的模 例如一千千分位后面是3个0 所以模就是3

                StringBuilder sb = new StringBuilder();
                int count = 0;
                for (int i = 0; i < len; i++) {
                    char ch = str.charAt(i);
                    if (i < mod) { // 小于模的先存起来 例如 10中 第一个直接存起来
                        sb.append(ch);
                    } else {
                        count++;
                        if (count % 3 == 1) {
                            sb.append(",");
                        }
                        sb.append(ch);
                    }
                }

                String result = sb.toString();
                if (result.startsWith(",")) // 如果是以逗号开始的，截一下，例如 10显示结果为 逗号10 这里 把他的逗号给去了
                {
                    result = result.substring(1);
                }
                char[] realRet = result.toCharArray();
                return realRet;
            }
        } else // 非整数情况 例如0.5的情况，转为百分比
        {
            // Multiplying by 100 and calling intValue truncates, so 0.456 becomes 45 and yields
            // "45%", while 1.5 yields "150%".
            int temp = Float.valueOf(num * 100).intValue();
            return (temp + "%").toCharArray();
        }
    }

    /**
     * Cuts the Float.toString text to digital places after the point without rounding. (3.14159f,
     * 2) gives "3.14" and (2.999f, 2) gives "2.99"; Math.min keeps a shorter string such as "1.5"
     * whole.
     */
    public static String floatToString(float aFloat, int digital) {
        String str = Float.toString(aFloat);
        str = str.substring(0, Math.min(str.indexOf(".") + digital + 1, str.length()));
        return str;
    }

    public static String formatDouble2digit(double price) {
        // The "#0.00" pattern always prints at least one integer digit and exactly two decimals,
        // so 0.5 becomes "0.50". DecimalFormat rounds HALF_EVEN and uses the default locale's
        // symbols.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(price);
    }

    public static String formatDouble3digit(double price) {
        // Same as the two-decimal version but with three decimals, so 2.5 becomes "2.500".
        DecimalFormat decimalFormat = new DecimalFormat("#0.000");
        return decimalFormat.format(price);
    }

    /**
     * @param clazz
     * @param size
     * @param <E>
     * @return 获取连个指定长度的数组
     * e.g. DateShelves[] dataShelves = getArray(DateShelves.class, 2);
     */
    public static <E> E[] getArray(Class<E> clazz, int size)
    {
        // Array.newInstance creates an array whose runtime type is clazz[], which is why the
        // unchecked cast to E[] holds; all slots start as null.
        return (E[]) Array.newInstance(clazz, size);
    }

    /**
     * reference getDoubleStr(double num, int numberAfterPoint) 标准保留2位小数时
     *
     * @param num
     * @return
     */
    public static String getDoubleStr(double num) {
        return getDoubleStr(num, 2);
    }

    /**
     * 保留numberAfterPoint位小数
     *
     * @param num
     * @param numberAfterPoint
     * @return
     */
    public static String getDoubleStr(double num, int numberAfterPoint) {
        // Builds a pattern of "0." followed by numberAfterPoint zeros, so 3 gives "0.000" and 1.5
        // prints as "1.500", with the integer part never left blank.
        StringBuffer zeros = new StringBuffer();
        for (int i = 0; i < numberAfterPoint; i++) {
            zeros.append("0");
        }
        String pattern = "0." + zeros;
        return new DecimalFormat(pattern).format(num);
    }

    /**
     * 数据为0时返回空字符串，否则保留2位小数
     * @param d
     * @return
     */
    public static String getDoubleStrReturnEmptyWhenZero(double d) {
        // Only an exact 0 is blanked; 0.001 is not equal to zero and becomes "0.00".
        if(d == 0)
            return "";

        return DataUtil.getDoubleStr(d);
    }

    public static String getDoubleStrReturnEmptyWhenZeroWithDesc(double d, String desc) {
        // Same blank-on-zero rule. Otherwise desc is put directly in front of the number with no
        // space.
        if(d == 0)
            return "";

        return desc + DataUtil.getDoubleStr(d);
    }

    /***
     *
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 根据年月日获取yyyy-MM-dd字符串
     */
    public static String getFullDateOrMonthString(int year, int month, int day)
    {
        // Month and day below 10 get a leading zero, while the year is used as given, so (5, 3, 7)
        // gives "5-03-07". chainWithDIY drops only null or empty parts, and none of these is
        // empty.
        String monthStr = month < 10 ? ("0" + month) : month + "";
        String dayStr = day < 10 ? ("0" + day) : day + "";
        return DataUtil.chainWithDIY("-", year, monthStr, dayStr);
    }

    public static String getFullDateOrMonthString(String year, String month, String day)
    {
        // Integer.parseInt throws NumberFormatException if any part is not a plain integer; "03"
        // parses but " 3" throws.
        return getFullDateOrMonthString(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }

    public static Spanned getHtmlText(String str) {
        // Entities are unescaped first, so markup sent escaped, such as "&lt;b&gt;", becomes real
        // tags before Html.fromHtml renders it.
        str = StringEscapeUtils.unescapeHtml(str);
        return Html.fromHtml(str);
    }

    public static String getImgPath(String imgPath) {
        // A value containing "http:" or "https:" is used as a full URL. Anything else is treated as a file
        // name under /UploadFile/ on the host from Constans.geturl().
        if (imgPath.contains("http:") || imgPath.contains("https:"))
            return imgPath;
        else
            return "http://" + Constans.geturl() + "/UploadFile/" + imgPath;
    }

    public static String getMaxnumString(String attr, int lenght)
    {
        // Null or empty input gives "". Otherwise at most lenght characters are kept from the
        // start, so ("abcdef", 3) gives "abc", and a shorter string is returned unchanged.
        if (TextUtils.isEmpty(attr))
            return "";

        int temLenghth = attr.length();
        if (temLenghth < lenght) {
            return attr;
        } else {
            return attr.substring(0, lenght);
        }
    }

    /**
     * 获取名称的拼音
     *
     * @return
     */
    public static final String getPYs(String name) {
        // Produces "#", then the first letter of each character's pinyin, then "#", then all the
        // full pinyin strings joined together. A character for which PinyinHelper returns an empty
        // string adds no initial.
        StringBuilder pySb = new StringBuilder();
        pySb.append("#");
        int len = name.length() ;
        List<String> pyList = new ArrayList<String>();
        for (int index = 0; index < len; ++index) {
            String hanziStr = name.substring(index, index + 1);
            String nowPinyin = PinyinHelper.toPinyin(hanziStr);
            if (!TextUtils.isEmpty(nowPinyin)) {
                pySb.append(nowPinyin.charAt(0));
            }

            pyList.add(nowPinyin);
        }

        pySb.append("#");
        for (String item : pyList) {
            pySb.append(item);
        }
        return pySb.toString();
    }

    /**
     * 获取范围内的随机数
     *
     * @param start
     * @param end
     * @return
     */
    public static int getRandom(int start, int end)
    {
        // Math.random() lies in [0, 1), so for non-negative values the result runs from start up
        // to end - 1. (3, 7) gives 3 to 6, and start == end always gives start.
        return (int) (start + Math.random() * (end - start));
    }

    /**
     * 将多个ColorTextUnit拼接成带有背景色、前景色、字号和粗体样式的SpannableString
     *
     * @param separator   相邻间文字中间比较丑陋，用separator代替
     * @param colorTextUnits
     * @return
     */
    public static SpannableString getSpannable(String separator, List<ColorTextUnit> colorTextUnits)
    {
        // Merges consecutive units that share a style into runs and paints each run with one span.
        // The method returns null, not an empty span, for a null or empty list, and a null
        // separator defaults to "->".
        if (isArrayEmpty(colorTextUnits))
            return null;

        if(null == separator)
            separator = "->";

        // Each list holds runs of consecutive units that share one value. A run's start and end
        // are unit indexes, both inclusive, and are later mapped to character offsets. Bold is
        // tracked as 1 or 0 in the textSize field of a SizeTextGroup.
        ArrayList<ColorTextGroup> bgColorGroups = new ArrayList<>();
        ArrayList<ColorTextGroup> fgColorGroups = new ArrayList<>();
        ArrayList<SizeTextGroup> sizeGroups = new ArrayList<>();
        ArrayList<SizeTextGroup> typeFaceTags = new ArrayList<>(); // 用来标注正常/斜体之类

        for (int idx = 0; idx < colorTextUnits.size(); idx ++)
        {
            ColorTextUnit colorTextUnit = colorTextUnits.get(idx);
            int bg = colorTextUnit.getCbInt();
            int fg = colorTextUnit.getCfInt();
            int size = colorTextUnit.textSize;
            int styleTag = colorTextUnit.bold ? 1 : 0;

            // 颜色信息归纳
            ColorTextGroup colorTextGroup = lastObject(fgColorGroups);
            // For foreground colours [R, R, G]: index 0 opens a run at 0, index 1 matches and adds
            // nothing, and index 2 closes that run with end 1 and opens a new one at 2, which the
            // last-index step closes with end 2.
            if (colorTextGroup == null) // isArrayEmpty(colorTextUnits)，实际上肯定不满足isArrayEmpty
            {
                ColorTextGroup newGroup = new ColorTextGroup();
                newGroup.color = fg;
                newGroup.start = 0;
                fgColorGroups.add(newGroup);
            } else if (!colorTextGroup.over() && colorTextGroup.color != fg) {
                colorTextGroup.end = idx - 1;

                ColorTextGroup newGroup = new ColorTextGroup();
                newGroup.color = fg;
                newGroup.start = idx;
                fgColorGroups.add(newGroup);
            }
            // 标注最后一颗不一样的子串
            if (idx == colorTextUnits.size() - 1) {
                ColorTextGroup temp = lastObject(fgColorGroups);
                // The last run has no later change to close it, so its end is set here.
                // requireNonNull cannot fail, because index 0 always adds a run.
                Objects.requireNonNull(temp).end = idx;
            }

            // 字体大小信息归纳
            SizeTextGroup sizeTextGroup = lastObject(sizeGroups);
            if (sizeTextGroup == null)
            {
                SizeTextGroup newGroup = new SizeTextGroup();
                newGroup.textSize = size;
                newGroup.start = 0;
                sizeGroups.add(newGroup);
            } else if (!sizeTextGroup.over() && sizeTextGroup.textSize != size) {
                sizeTextGroup.end = idx - 1;

                SizeTextGroup newGroup = new SizeTextGroup();
                newGroup.textSize = size;
                newGroup.start = idx;
                sizeGroups.add(newGroup);
            }
            if (idx == colorTextUnits.size() - 1) {
                SizeTextGroup temp = lastObject(sizeGroups);
                Objects.requireNonNull(temp).end = idx;
            }

            // 字体样式信息归纳
            SizeTextGroup typeFaceTagGroup = lastObject(typeFaceTags);
            if (typeFaceTagGroup == null)
            {
                SizeTextGroup newGroup = new SizeTextGroup();
                newGroup.textSize = styleTag;
                newGroup.start = 0;
                typeFaceTags.add(newGroup);
            } else if (!typeFaceTagGroup.over() && typeFaceTagGroup.textSize != styleTag) {
                typeFaceTagGroup.end = idx - 1;

                SizeTextGroup newGroup = new SizeTextGroup();
                newGroup.textSize = styleTag;
                newGroup.start = idx;
                typeFaceTags.add(newGroup);
            }
            if (idx == colorTextUnits.size() - 1) {
                SizeTextGroup temp = lastObject(typeFaceTags);
                Objects.requireNonNull(temp).end = idx;
            }

            // 背景颜色信息归纳
            ColorTextGroup colorTextGroup2 = lastObject(bgColorGroups);
            // collideWithFormer is true when this unit keeps the previous unit's background or is
            // the first unit, and it decides where the separator goes below.
            boolean collideWithFormer = false;
            if (colorTextGroup2 == null)
            {
                ColorTextGroup newGroup = new ColorTextGroup();
                newGroup.color = bg;
                newGroup.start = 0;
                bgColorGroups.add(newGroup);
                collideWithFormer = true;
            } else if (!colorTextGroup2.over() && colorTextGroup2.color != bg) {
                colorTextGroup2.end = idx - 1;

                ColorTextGroup newGroup = new ColorTextGroup();
                newGroup.color = bg;
                newGroup.start = idx;
                bgColorGroups.add(newGroup);
                collideWithFormer = false;
            } else {
                collideWithFormer = true;// 如果没发生改变，则标注是要和上一个group相碰撞的
            }
            // 标注最后一颗不一样的子串
            if (idx == colorTextUnits.size() - 1) {
                ColorTextGroup temp = lastObject(bgColorGroups);
                Objects.requireNonNull(temp).end = idx;
            }

            // 相邻单元之间插入分隔符：背景未变化时追加到当前单元末尾，否则加到下一单元开头
            if (idx != colorTextUnits.size() - 1)
            {
                // With backgrounds [red, blue, blue], texts A, B, C and separator "->": unit 0
                // becomes "A->". Unit 1 changed colour, so the separator is put in front of unit
                // 2, giving "B" and "->C". The text reads "A->B->C", with each separator inside
                // the background run of A or of C.
                if (collideWithFormer)
                {
                    // The input units' txt fields are rewritten in place, so calling this method
                    // twice on the same list inserts the separators again.
                    colorTextUnit.txt = colorTextUnit.txt + separator;
                } else {
                    ColorTextUnit appending = colorTextUnits.get(idx + 1);
                    appending.txt =  separator + appending.txt;
                }
            }

        }


        // 对需要着色的下标，进行标注
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < colorTextUnits.size(); idx ++)
        {
            ColorTextUnit colorTextUnit = colorTextUnits.get(idx);
            // Character offsets are stored on each unit after the separators were added, so the
            // span ranges below include them.
            colorTextUnit.setStartIndex(sb.length());
            sb.append(colorTextUnit.txt);
            colorTextUnit.setEndIndex(sb.length());
        }

        SpannableString ss = new SpannableString(sb);


        // Each span runs from the start offset of the run's first unit to the end offset of its
        // last unit.
        for (ColorTextGroup proxy : bgColorGroups) {
            int end = proxy.end;
            int start = proxy.start;
            int currColor = proxy.color;
            ss.setSpan(
                    new BackgroundColorSpan(currColor),
                    colorTextUnits.get(start).getStartIndex(),
                    colorTextUnits.get(end).getEndIndex(),
                    /**
                     * SPAN_EXCLUSIVE_EXCLUSIVE  spans will share neither the start nor the end.
                     * SPAN_EXCLUSIVE_INCLUSIVE  the start is exclusive and can not be shared.
                     * but the end is inclusive and can be shared.
                     * SPAN_INCLUSIVE_EXCLUSIVE  start is inclusive and can be shared. but the
                     * end is exclusive and can not be shared.
                     * SPAN_INCLUSIVE_INCLUSIVE:  spans will share both the start and the end.
                     */
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }

        for (ColorTextGroup proxy : fgColorGroups) {
            int end = proxy.end;
            int start = proxy.start;
            int currColor = proxy.color;
            ss.setSpan(
                new ForegroundColorSpan(currColor),
                colorTextUnits.get(start).getStartIndex(),
                colorTextUnits.get(end).getEndIndex(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }

        // 添加字体大小信息
        for (SizeTextGroup proxy : sizeGroups){
            int end = proxy.end;
            int start = proxy.start;
            int currSize = proxy.textSize;
            // AbsoluteSizeSpan with true reads the size as dp instead of pixels.
            ss.setSpan(
                new AbsoluteSizeSpan(currSize, true),
                colorTextUnits.get(start).getStartIndex(),
                colorTextUnits.get(end).getEndIndex(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }

        // 添加字体样式信息
        for (SizeTextGroup proxy : typeFaceTags) {
            int end = proxy.end;
            int start = proxy.start;
            int currFaceTag = proxy.textSize;

            // 0-标注为普通，不需要标注; 1-标注为粗体
            if (currFaceTag == 1) {
                ss.setSpan(
                    new android.text.style.StyleSpan(Typeface.BOLD),
                    colorTextUnits.get(start).getStartIndex(),
                    colorTextUnits.get(end).getEndIndex(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
        }
        return ss;
    }

    public static String getString(String cached) {
        // null, "" and the literal text "null" all become "".
        cached = TextUtils.isEmpty(cached) || TextUtils.equals("null", cached) ? "" : cached;
        return cached;
    }

    /**
     * 读取assets中的文件内容
     * @param fileName
     * @param charset 为空时使用utf-8
     * @return
     */
    public static String getString(String fileName, String charset) {
        // Reads the whole asset with one read into a buffer sized by available(). Any IOException
        // is printed and "" is returned, and the charset defaults to UTF-8 when it is empty.
        String realCharset = TextUtils.isEmpty(charset) ? "utf-8" : charset;
        try {
            InputStream is = ContextKeeper.getContext().getAssets().open(fileName);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            return new String(buffer, realCharset);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 与getString相同，但为空或"null"时返回R.string.none
     * @param cached
     * @return
     */
    public static String getStringWu(String cached) {
        // Uses the same null, "" and "null" test as getString but substitutes the localized
        // R.string.none text.
        cached = TextUtils.isEmpty(cached) || TextUtils.equals("null", cached) ? ContextKeeper.getContext().getString(R.string.none) : cached;
        return cached;
    }

    /**
     * 读取缓存目录中的文件内容，文件不存在时先创建
     * @param fileRelativePath
     * @param charset
     * @return
     */
    public static String getStringFromFileInCache(String fileRelativePath, String charset)
    {
        if(TextUtils.isEmpty(charset))
            charset ="utf-8";

        InputStream is = null;
        try {
            File fileDir = FileUtil.getCacheDir();
            File file = new File(fileDir, fileRelativePath);
            // A missing file is created empty first, so the first read returns "" instead of
            // failing; an IOException also yields "".
            if (!file.exists()) {
                file.createNewFile();
            }

            is = new FileInputStream(file);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            return new String(buffer, charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getText(TextView textView) {
        return textView.getText().toString();
    }

    /**
     * null and "" both come back as "", while other text is returned unchanged.
     */
    public static String getText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 根据Time对象返回 yyyy-MM-dd 格式的时间字符串
     * @param yearMonthDay
     * @return
     */
    public static String getYYYYMMDDStringByDate(Time yearMonthDay) {
        // Time.month counts from 0, so 1 is added before formatting; monthDay already starts at 1.
        return getFullDateOrMonthString(yearMonthDay.year, yearMonthDay.month + 1, yearMonthDay.monthDay);
    }

    /**
     * 任一数组中有选中项时返回true
     * @param lists
     * @return
     */
    public static boolean hasLeastOneArrayNotNull(ShaXiCheckable[]... lists) {
        // Stops at the first array that has a checked element; null or no arrays gives false.
        if (null == lists || lists.length == 0)
            return false;

        boolean hasIt = false;
        for (int i = 0; i < lists.length; i++) {
            if (hasLeastOneElement(lists[i])) {
                hasIt = true;
                break;
            }
        }
        return hasIt;
    }

    /**
     * 是否有选中项
     *
     * @param list 目标list
     * @return 无返回false，有返回true
     */
    public static <T> boolean hasLeastOneElement(T[] list) {
        boolean hasIt = false;

        // Null or empty input returns false, and elements that do not implement ShaXiCheckable
        // never count.
        if (null == list || list.length == 0)
            return hasIt;

        if (null != list && list.length != 0) {
            for (int i = 0; i < list.length; i++) {

                T t = list[i];
                if (t instanceof ShaXiCheckable && ((ShaXiCheckable) t).isChecked()) {
                    hasIt = true;
                    break;
                }

            }
        }
        return hasIt;
    }

    /**
     * 是否有选中项
     *
     * @param list 目标list
     * @return 无返回false，有返回true
     */
    public static <T> boolean hasLeastOneElement(ArrayList<T> list) {
        // Returns true at the first checked ShaXiCheckable and false for null, empty or
        // all-unchecked lists.
        if (null == list || list.size() == 0)
            return false;

        for (int i = 0; i < list.size(); i++) {
            T t = list.get(i);
            if (t instanceof ShaXiCheckable && ((ShaXiCheckable) t).isChecked()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasLeastOneElement2(ShaXiCheckable[] list) {
        boolean hasIt = false;

        if (null == list || list.length == 0)
            return hasIt;

        if (null != list && list.length != 0) {
            for (int i = 0; i < list.length; i++) {

                ShaXiCheckable t = list[i];
                // Every element must be non-null, because isChecked() is called with no instanceof
                // test.
                if (t.isChecked()) {
                    hasIt = true;
                    break;
                }

            }
        }
        return hasIt;
    }

    /**
     * 是否有选中项
     *
     * @param list 目标list
     * @return 无返回false，有返回true
     */
    public static <T> boolean hasLeastOneElementSelected(ArrayList<T> list) {
        boolean hasIt = false;

        if (null == list || list.size() == 0)
            return hasIt;

        if (null != list && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {

                T t = list.get(i);
                // Uses Selectable.isSelected rather than the checked flag used by
                // hasLeastOneElement.
                if ((t instanceof Selectable && ((Selectable) t).isSelected())) {
                    hasIt = true;
                    break;
                }

            }
        }
        return hasIt;
    }

    public static <T> boolean hasNoCheckableObj(T[] list) {
        // The reverse of hasLeastOneElement: true for null or empty input, or when no element is a
        // checked ShaXiCheckable.
        if (null == list || list.length == 0) return true;

        for (int i = 0; i < list.length; i++) {
            T t = list[i];

            if (t instanceof ShaXiCheckable && ((ShaXiCheckable) t).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /***
     *
     * @param datas [[0,1,2],[],[2]]
     * @return true
     */
    public static boolean hasOneArrayEmpty(Object[][] datas) {
        boolean hasEmpty = false;

        // A null or empty outer array counts as having no empty member and returns false.
        // Otherwise the method returns true as soon as any inner array is null or empty.
        if (isArrayEmpty(datas)) {
            return false;
        }

        for (int i = 0; i < datas.length; i++) {
            hasEmpty = isArrayEmpty(datas[i]);
            if (hasEmpty) {
                return hasEmpty;
            }
        }
        return hasEmpty;
    }

    /**
     * 改变尺寸
     *
     * @param bitmap
     * @param w
     * @param h
     * @return 生成缩放过后的图片 这里是微调图片的比例 对于示例图片进行缩放
     */
    public static Bitmap imageScale(Bitmap bitmap, int w, int h)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // The two scale factors are computed separately, so the aspect ratio is not kept: 200x100
        // scaled to 100x100 uses 0.5 and 1.0. The final createBitmap argument turns on filtering.
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return newBm;
    }

    /**
     * 判断字符串是否全是英文字母组成(全大写、小写都有)
     *
     * @param str
     * @return boolean 类型
     */
    public static boolean isAllLetter(String str)
    {
        // Only ASCII letters match, and at least one is required, so "" and "abc1" both give
        // false.
        return str.matches("^[a-zA-Z]+$");
    }

    /**
     * In this check and the similar ones below, null counts as empty.
     */
    public static boolean isArrayEmpty(int[] lists) {
        return null == lists || lists.length == 0;
    }

    public static <T> boolean isArrayEmpty(List<T> lists)
    {
        return null == lists || lists.size() == 0;
    }

    public static boolean isArrayEmpty(Object[] lists)
    {
        return null == lists || lists.length == 0;
    }

    public static boolean isArrayNotEmpty(Object[] lists) {
        return !(null == lists || lists.length == 0);
    }

    public static <T> boolean isArrayNotEmpty(ArrayList<T> list) {
        return null != list && list.size() != 0;
    }

    public static boolean isArrayNull(Object[] list) {
        return null == list || list.length == 0;
    }

    public static boolean isArrayNull(int[] list) {
        return null == list || list.length == 0;
    }

    public static boolean isArrayNull(long[] list) {
        return null == list || list.length == 0;
    }

    /****
     * @param numbersFromAxis
     * @param currentString
     * @return 判断列表中是否包含指定字符串
     */
    public static boolean isListObtainElement(ArrayList<String> numbersFromAxis, String currentString) {
        // TextUtils.equals lets a null entry match a null currentString.
        for (int i = 0; i < numbersFromAxis.size(); i++) {
            if (TextUtils.equals(numbersFromAxis.get(i), currentString))
                return true;
        }
        return false;
    }

    /**
     * @param min
     * @param max
     * @param number
     * @return 给定一点 ，看该点是否在min max 构成的区间内
     */
    public static boolean isNumberInRange(int min, int max, int number) {
        // Both bounds are inclusive, so (1, 5, 5) is true.
        return number >= min && number <= max;
    }

    public static boolean isNumberInRange(long min, long max, long number) {
        return number >= min && number <= max;
    }

    public static boolean isRangeInRange(int start, int end, int start2, int length) {
        // Only the two endpoints of the second range, start2 and start2 + length, are tested
        // against [start, end]. (0, 10, 8, 5) is true because 8 lies inside.
        return isNumberInRange(start, end, start2) || isNumberInRange(start, end, start2 + length);
    }

    public static boolean isRangeInRange(long start, long end, long start2, long length) {
        return isNumberInRange(start, end, start2) || isNumberInRange(start, end, start2 + length);
    }

    public static boolean isWithinDateRange(int minus, String dateStr) {
        // Both dates are parsed with this day-only pattern, so any time of day is not part of the
        // comparison.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        try {
            //将字符串转为时间日期
            Date d1 = sdf.parse(dateStr);
            c1.setTime(d1);

            // Formatting the current time and parsing it back drops the time of day, so both
            // calendars sit at midnight and differ by a whole number of days.
            Date d2 = sdf.parse(sdf.format(System.currentTimeMillis()));
            c2.setTime(d2);

            // Integer division by the milliseconds in a day gives the distance in days in either
            // direction. A date three days away passes for minus 3 and fails for minus 2, and an
            // unparseable dateStr returns false.
            return Math.abs((c1.getTimeInMillis() - c2.getTimeInMillis()) / (1000 * 60 * 60 * 24)) <= minus;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static <T> T lastObject(List<T> list) {
        // Returns null for a null or empty list instead of throwing.
        if (isArrayEmpty(list)) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    @NonNull
    public static <T> StringBuilder listToStr(List<T> hexList) {
        // Wraps the elements in braces and puts a comma before every element, the first one
        // included.
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        for (int i = 0; i < hexList.size(); i ++) {
            sb.append(",").append(hexList.get(i));
        }
        sb.append("}");
        return sb;
    }

    /**
     * @param tag :	 log tag
     * @param target
     * @return 结合Logger和logArray 代替System.out.print...
     */
    public static void logArray(String tag, int[] target)
    {
        // Logs whether or not debugging is on, unlike the byte[] overload below, which checks
        // RanDebug.mIsDebug first.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < target.length; i++) {
            sb.append("  ").append(target[i]);
        }
        Logger.w(tag, sb.toString());
    }

    public static void logArray(String tag, byte[] target)
    {
        if (!RanDebug.mIsDebug) return;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < target.length; i++) {
            sb.append("  ").append(String.valueOf(target[i]));
        }
        Logger.w(tag, sb.toString());
    }

    /**
     * Returns the same two-space-prefixed text it logs, so the int[][] overload can embed it.
     */
    public static String logArray(byte[] target)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < target.length; i++) {
            sb.append("  ").append(String.valueOf(target[i]));
        }
        Logger.w(TAG, sb.toString());
        return sb.toString();
    }

    public static String logArray(int[] target)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < target.length; i++) {
            sb.append("  ").append(target[i]);
        }
        Logger.w(TAG, sb.toString());
        return sb.toString();
    }

    public static String logArray(int[][] target)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        for (int i = 0; i < target.length; i++) {
            // Each row is also logged on its own by logArray(int[]) before the whole grid is
            // logged once more.
            sb.append("  ").append(logArray(target[i])).append("\r\n");
        }
        Logger.w(TAG, sb.toString());
        return sb.toString();
    }

    public static <T> void logArrayList(String tag, ArrayList<T> list)
    {
        StringBuilder sb = listToStr(list);
        Logger.w(tag, sb.toString());
    }

    /**
     * 将实体类的list 转换为map构成的list
     * @param list
     * @param <T>
     * @return
     */
    public static <T> ArrayList<Map<String, Object>> objectListToMapList(ArrayList<T> list) {
        ArrayList<Map<String, Object>> list2 = new ArrayList<>();

        if(isArrayEmpty(list))
            return list2;

        // An IllegalAccessException ends the loop, so the result holds only the maps built before
        // the failing element.
        try {
            for (T t : list) {
                list2.add(objectToMap(t));
            }
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return list2;
    }

    /**
     * 将object对象解析成map对象
     * @param obj
     * @return
     * @throws IllegalAccessException
     */
    public static Map<String, Object> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<String, Object>();
        Class<?> clazz = obj.getClass();
        // getDeclaredFields covers the fields of the runtime class only, private and static ones
        // included, but none inherited from superclasses; setAccessible lets private values be
        // read.
        for (Field field : clazz.getDeclaredFields()) {
            field.setAccessible(true);
            String fieldName = field.getName();
            Object value = field.get(obj);
            map.put(fieldName, value);
        }
        return map;
    }

    public static <T> void removeChecked(ArrayList<T> list) {
        if (null == list || list.size() == 0)
            return;

        // Matches are collected first and removed afterwards, so no removal shifts indexes during
        // the scan. list.remove(Object) deletes the first element equal to each match.
        ArrayList<T> temp = new ArrayList<>();
        if (null != list && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {

                T single = list.get(i);
                if (single instanceof ShaXiCheckable && ((ShaXiCheckable) single).isChecked()) {
                    temp.add(single);
                }
            }
        }

        if (temp.size() != 0) {
            for (int i = 0; i < temp.size(); i++) {
                T temp2 = temp.get(i);
                list.remove(temp2);
            }
        }

        temp.clear();
    }

    public static void removeFromList(ArrayList<Integer> inputList, int inputValue) {
        int position = contains(inputList, inputValue);
        // contains returns a primitive int, so this calls remove(int index) and deletes by
        // position; passing an Integer object would select remove(Object) instead.
        if (position != -1)
            inputList.remove(contains(inputList, inputValue));
    }

    /**
     * 删除尾部的固定格式数据，可将大部分项之间用连接符连接起来
     *
     * @param removed
     * @param str
     * @return
     */
    public static String removeLastOne(StringBuilder removed, String str) {
        String parcel = removed.toString();
        // Removes one trailing occurrence only, so "a,b," with "," gives "a,b" and "a,," gives
        // "a,".
        return parcel.endsWith(str) ? parcel.substring(0, parcel.length() - str.length()) : parcel;
    }

    /**
     * 将已有的数组翻转
     * @param products
     */
    public static void reverse(Object[] products) {
        // Swaps in place from both ends toward the middle, so an odd length leaves the centre
        // element where it is.
        if (RanDebug.mIsDebug) {
            DataUtil.display(products, "before");
        }
        for (int i = 0; i < products.length / 2; i++) {
            Object temp = products[i];
            products[i] = products[products.length - 1 - i];
            products[products.length - 1 - i] = temp;
        }

        if (RanDebug.mIsDebug) {
            DataUtil.display(products, "after");
        }
    }

    /***
     *
     * @param value  四舍五入保留至小数点后三位，
     * 并抹去末尾的0，(ex: 14.000 需要变成  14)
     * @return
     */
    public static String roundUpAndTrimZeros(double value) {
        // Building the BigDecimal from Double.toString uses the decimal text as printed, not the
        // exact binary value. 2.0005 rounds HALF_UP to 2.001, 14.0 becomes "14" and 1.2300 becomes
        // "1.23".
        BigDecimal bd = new BigDecimal(Double.toString(value));
        return bd.setScale(3, RoundingMode.HALF_UP)/*3-为保留3位小数*/.stripTrailingZeros().toPlainString();
        // 这里的toPlainString()相比toString, 不会产生科学计数法
    }

    /**
     * @param separator
     * @param data
     * @return 将data中的文本用separator拼接，并按各元素的信息进行 变色、变大小或 变粗处理
     */
    public static SpannableString spannableStringChainWithDIY(String separator, List<Element> data) {
        if(null == data || data.isEmpty())
        {
            // Null or empty input gives an empty SpannableString, not null, unlike getSpannable.
            return new SpannableString("");
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            Element element = data.get(i);
            sb.append(element.getText());
            if (i != data.size() - 1)
                sb.append(separator);
        }
        SpannableString ss = new SpannableString(sb.toString());
        int startIndex = 0;
        int endIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            Element element = data.get(i);
            // Every element except the last also owns the separator that follows it, so its spans
            // cover the separator too. "ab" and "c" joined by "-" give "ab-c" with ranges [0, 3)
            // and [3, 4).
            endIndex = startIndex + element.getText().length() + (i == data.size() - 1 ? 0 : separator.length());


            if (element.getSize() != -1) {
                ss.setSpan(
                    new AbsoluteSizeSpan(DeviceUtil.dip2px(element.getSize())),
                    startIndex,
                    endIndex,
                    0
                );

            }

            // The foreground span is skipped only when the colour is -1 and the background is also
            // -1; any other combination gets a ForegroundColorSpan.
            if ((element.getColor() != -1 || !Integer.valueOf(element.getColor()).equals(element.getBackgroundColor()))) {
                ss.setSpan(
                        new ForegroundColorSpan(element.getColor()),
                        startIndex,
                        endIndex,
                    0
                );
            }

            // A background of -1 means no background span.
            if (element.getBackgroundColor() != -1) {
                ss.setSpan(
                        new BackgroundColorSpan(element.getBackgroundColor()),
                        startIndex,
                        endIndex,
                    0
                );
            }

            if (element.isBold()) {
                ss.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                    0
                );
            }
            startIndex = endIndex;
        }
        return ss;
    }

    /**
     * 返回数组中被选中的元素构成的数组，data为空时原样返回
     *
     * @param data
     * @param <T>
     * @return
     */
    public static <T> T[] split(T[] data, T[] attach) {
        // Null or empty data is returned as the same reference; otherwise a new array of the
        // checked elements comes back. toArray fills attach when it is large enough and otherwise
        // allocates a new array of attach's runtime type.
        if (data == null || data.length == 0)
            return data;
        ArrayList<T> temp = new ArrayList<T>();
        for (int i = 0; i < data.length; i++) {
            Object o = data[i];
            if (o instanceof ShaXiCheckable && ((ShaXiCheckable) o).isChecked()) {
                temp.add((T) o);
            }
        }
        return temp.toArray(attach);
    }

    /**
     * 返回列表中被选中的元素，list为空时原样返回
     *
     * @param list
     * @param <T>
     * @return
     */
    @Deprecated
    public static <T> ArrayList<T> split(ArrayList<T> list) {
        // A null or empty list is returned as the same reference; otherwise the checked elements
        // come back in a new list.
        if (list == null || list.size() == 0)
            return list;
        ArrayList<T> temp = new ArrayList<T>();
        for (int i = 0; i < list.size(); i++) {
            T o = list.get(i);
            if (o instanceof ShaXiCheckable && ((ShaXiCheckable) o).isChecked()) {
                temp.add(o);
            }
        }
        return temp;
    }

    public static float sqrt(float x) {
        return (float) Math.sqrt(x);
    }

    /**
     * "1,2,3,4,5"字符串数列转成整型数组
     *
     * @param sequenceStr
     * @return
     */
    public static int[] strToIntegerArray(String sequenceStr) {
        String sepr = ",";
        // String.split drops trailing empty parts, so "1,2," gives [1, 2]. "" or "1, 2" throws
        // NumberFormatException, because the parts are not trimmed.
        String[] src = sequenceStr.split(sepr);
        int[] result = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            result[i] = Integer.parseInt(src[i]);
        }
        return result;
    }

    /**
     * 字符串型数组，转换成对应的float数组
     * @param floatStr
     * @return
     */
    public static float[] stringArray2floatArray(String[] floatStr) {
        float[] floats = new float[floatStr.length];
        for (int i = 0; i < floatStr.length; i++) {
            // Each entry is trimmed before parsing, so " 2.5 " parses to 2.5.
            floats[i] = Float.parseFloat(floatStr[i].trim());
        }
        return floats;
    }

    /**
     * 字符串型数组，转换成对应的int数组
     * @param intsStr
     * @return
     */
    public static int[] stringArray2intArray(String[] intsStr) {
        int[] ints = new int[intsStr.length];
        for (int i = 0; i < intsStr.length; i++) {
            // Unlike in the float version, entries are not trimmed, so " 7" throws
            // NumberFormatException.
            ints[i] = Integer.parseInt(intsStr[i]);
        }
        return ints;
    }

    public static ArrayList<String> transferRawPathArrayIntoOkList(String[] paths) {
        ArrayList<String> okList = new ArrayList<>();
        // Each path is passed through getImgPath, and the output keeps the input order.
        for(int i=0; i < paths.length; i ++)
            okList.add(DataUtil.getImgPath(paths[i]));

        return okList;
    }

    public static String transformIntoDepartmentDescs(List<GroupIdTag> list, String separator) {
        ArrayList<GroupIdTag> selecteds = new ArrayList<GroupIdTag>();

        // Only groups whose own isSelected() is true are used; the tags inside them are not
        // inspected.
        for (int i = 0; i < list.size(); i++) {
            GroupIdTag item = list.get(i);
            if (item.isSelected()) {
                selecteds.add(item);
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selecteds.size(); i++) {
            sb.append(selecteds.get(i).desc);
            if (i != selecteds.size() - 1)
                sb.append(separator);
        }
        return sb.toString();
    }

    public static String transformIntoDepartmentIds(List<GroupIdTag> list, String separator) {
        ArrayList<GroupIdTag> selecteds = new ArrayList<GroupIdTag>();

        for (int i = 0; i < list.size(); i++) {
            GroupIdTag item = list.get(i);
            if (item.isSelected()) {
                selecteds.add(item);
            }
        }

        StringBuilder sb = new StringBuilder();
        for(int i=0; i<selecteds.size(); i++)
        {
            sb.append(selecteds.get(i).id);
            if(i != selecteds.size() - 1)
                sb.append(separator);
        }
        return sb.toString();
    }

    /**
     * 将list<GroupIdTag>对象转换成 字符串名称列表
     *
     * @param list
     * @return
     */
    public static String transformIntoDescs(List<GroupIdTag> list, String separator) {
        ArrayList<IdTagEntity> selecteds = new ArrayList<IdTagEntity>();

        // Looks at the tags of every group, whether or not the group itself is selected, and
        // collects the selected tags in group order.
        for (int i = 0; i < list.size(); i++) {
            GroupIdTag item = list.get(i);
            for (IdTagEntity tag : item.getTags()) {
                if (tag.isSelected()) {
                    selecteds.add(tag);
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selecteds.size(); i++) {
            sb.append(selecteds.get(i).desc);
            if (i != selecteds.size() - 1)
                sb.append(separator);
        }
        return sb.toString();
    }

    /**
     * 将list<GroupIdTag>对象转换成 id列表
     * @param list
     * @return
     */
    public static String transformIntoIds(List<GroupIdTag> list, String separator) {
        ArrayList<IdTagEntity> selecteds = new ArrayList<IdTagEntity>();

        // Same traversal as transformIntoDescs, but it joins the Id field of each selected tag.
        for (int i = 0; i < list.size(); i++) {
            GroupIdTag item = list.get(i);
            for (IdTagEntity tag : item.getTags()) {
                if (tag.isSelected()) {
                    selecteds.add(tag);
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selecteds.size(); i++) {
            sb.append(selecteds.get(i).Id);
            if (i != selecteds.size() - 1)
                sb.append(separator);
        }
        return sb.toString();
    }

    public static String trimTrailingZerosFromString(String num) {
        // Trailing zeros are removed only after a decimal point: "12.3400" gives "12.34", "12.000"
        // gives "12", and "1200", which has no point, is unchanged.
        int index = num.indexOf('.');
        if (index == -1)
            return num;
        while (num.length() > index + 1 && num.charAt(num.length() - 1) == '0') {
            num = num.substring(0, num.length() - 1);
        }
        // A point left with no digits after it is dropped as well.
        if (num.length() > index && num.charAt(num.length() - 1) == '.') {
            num = num.substring(0, num.length() - 1);
        }
        return num;
    }


    /**
     * @param fileLocation
     * @param bytes
     * @return 将zip字节写入文件并解压，返回解压后第一个文件的内容
     */
    public static byte[] upzipUtf8(String fileLocation, byte[] bytes) {
        // The bytes are written to data.zip inside fileLocation through FileUtil, and a null
        // result from FileUtil makes the method return null.
        String targetFile = FileUtil.writeBytesToFile(fileLocation, "data.zip", bytes);
        if (fileLocation == null || targetFile == null) {
            return null;
        }

        String fileNameDecompressed = fileLocation + "/" + "tmp";
        File file = new File(fileNameDecompressed);
        FileUtil.deleteAllFiles(file);
        if (!file.exists()) {
            file.mkdir();
        }
        //解压压缩包
        try {
            DataUtil.extract(targetFile, fileNameDecompressed);
            file = new File(fileNameDecompressed);
            if (file.isDirectory()) {
                // listFiles guarantees no order, so when several entries are extracted, "first" is
                // whichever one the file system lists first.
                File[] files = file.listFiles();
                if (files.length > 0) {
                    return FileUtil.getFileBytes(files[0].getAbsolutePath());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // null covers both an IOException and an extraction that left nothing in the folder.
        return null;
    }



    public static boolean writeObjInJsonToCacheFile(String fileName, Object obj, boolean isAppend) {
        // Gson turns obj into JSON text, and writeStringInCache then stores that text under the
        // cache directory.
        Gson gson = new Gson();
        String jsonSaved = gson.toJson(obj);
        return writeStringInCache(fileName, jsonSaved, isAppend);
    }

    /**
     * @param fileName
     * @param jsonSaved
     * @param isAppend
     * @return 将jsonSaved中的数据存入到文件fileName中
     */
    public static boolean writeStringInCache(String fileName, String jsonSaved, boolean isAppend)
    {
        // isAppend chooses between appending and overwriting. The writer is flushed and closed
        // before true is returned, and any IOException yields false.
        File file = new File(FileUtil.getCacheDir(), fileName);
        BufferedWriter bw = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileWriter fw = new FileWriter(file, isAppend);
            bw = new BufferedWriter(fw);
            bw.write(jsonSaved);
            bw.flush();
            bw.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
