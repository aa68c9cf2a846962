/*
 * Builds styled text by splitting a string on a delimiter and placing items[i] after segment i.
 * Each appended piece's start offset is recorded in its values array, and spans are then applied
 * over those ranges according to the item's class. ScalarItem pieces get colour, size and click
 * spans, and the first clickable view gets a shared ClickMovementMethod. SentinelItemB pieces get
 * a SpannableMultiSpan carrying the whole text. The result is null when nothing is appended. Items
 * passed in are modified: their values are overwritten and a linked ViewItem may receive a
 * maxCount.
 */
package app.util3;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.crypto.CipherUtil;
import model.BaseItem;
import model.ScalarItem;
import model.SentinelItemA;
import model.SentinelItemB;
import model.SentinelItemC;
import model.ViewItem;
import movement.ClickMovementMethod;
import spans.ItemClickSpan;
import spans.SpannableMultiSpan;
import spantext.SpanHelper;

/**
 * 按分隔符切开文本，把各段与传入的条目拼接，并为条目加上颜色、字号与点击等样式.
 */
public final class SpannableBuilder extends SpanHelper {

    /**
     * 拼接文本并设置样式.
     *
     * @param text  以分隔符切开的文本，第 i 段之后接 items[i]
     * @param items 插入各段之间的条目
     * @return 拼好的文本，无内容时为 null
     */
    public static SpannableStringBuilder buildSpannable(String text, ScalarItem... items) {
        // String.split treats the delimiter as a regular expression and drops trailing empty
        // parts. Text ending with the delimiter therefore yields fewer segments, and items at
        // indexes at or beyond the segment count are never appended.
        String[] delims = text.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        HashMap<String, SpanHelper.Range> firstItem = new HashMap<>();
        HashMap<String, SpanHelper.Range> startEndItem = new HashMap<>();
        String mType = TextUtils.isEmpty(null) ? "" : null;
        StringBuilder sender = new StringBuilder(mType);
        StringBuilder previewBuilder = new StringBuilder();
        StringBuilder last_msg = new StringBuilder();
        List<BaseItem> itemCommon = new ArrayList<BaseItem>();
        List<BaseItem> insertBegin = new ArrayList<BaseItem>();
        if (!TextUtils.isEmpty(null)) {
            last_msg.append((String) null);
        }
        if (delims == null || delims.length == 0) {
            return null;
        }
        // For example, segments ["Total ", " due"] with one item labelled "12" build "Total 12
        // due". The first segment gets offset 0, the item 6, and the second segment 8.
        for (int i = 0; i < delims.length; i++) {
            String split = delims[i];
            // Segments are wrapped as ScalarItem too, so they pass through the ScalarItem branch
            // below and are styled only as their own fields allow.
            BaseItem summary = new ScalarItem(split);
            // An empty segment, such as one before a leading delimiter, is skipped, but the item
            // at the same index is still appended.
            if (!TextUtils.isEmpty(split)) {
                summary.values = new int[]{sender.length()};
                sender.append(split);
                itemCommon.add(summary);
            }
            // A null item or one with an empty label adds nothing, and continue moves on to the
            // next segment.
            if (i < items.length) {
                ScalarItem item = items[i];
                if (item == null || TextUtils.isEmpty(item.label))
                    continue;
                // values is replaced, not extended, so passing the same item object twice keeps
                // only its last offset.
                item.values = new int[]{sender.length()};
                sender.append(item.label);
                itemCommon.add(item);
            }
        }
        // 有前缀时，所有已记录的位置都要后移前缀的长度
        if (previewBuilder.length() > 0) {
            sender.insert(0, previewBuilder);
            if (!itemCommon.isEmpty()) {
                for (BaseItem item : itemCommon) {
                    if (item.values != null && item.values.length != 0) {
                        for (int index = 0; index < item.values.length; index++) {
                            int n = previewBuilder.length() + item.values[index];
                            item.values[index] = n;
                        }
                    }
                }
            }
            if (!startEndItem.isEmpty()) {
                Set<Map.Entry<String, SpanHelper.Range>> entries = startEndItem.entrySet();
                for (Map.Entry<String, SpanHelper.Range> entry : entries) {
                    SpanHelper.Range value = entry.getValue();
                    value.start += previewBuilder.length();
                }
            }
        }
        if (!firstItem.isEmpty()) {
            startEndItem.putAll(firstItem);
        }

        if (!insertBegin.isEmpty()) {
            itemCommon.addAll(insertBegin);
        }

        // Reached when every segment and item label was empty.
        if (sender.length() == 0) {
            return null;
        }
        if (itemCommon.isEmpty()) {
            return new SpannableStringBuilder(sender.toString());
        }
        // last_msg holds the full built text; it is passed to each link span as fullText.
        if (last_msg.length() == 0) {
            last_msg.append(sender);
        }
        String lastMsg = last_msg.toString();

        SpannableStringBuilder ssb = new SpannableStringBuilder(sender);
        boolean setOnclick = false;
        for (BaseItem item : itemCommon) {
            String str = item.label;
            int[] values = item.values;
            if (TextUtils.isEmpty(str) || values == null || values.length == 0) {
                continue;
            }
            int scanevlen = str.length();
            if (item instanceof ScalarItem) {
                ScalarItem vi = (ScalarItem) item;
                ViewItem item_view = vi.item;
                if (null != item_view) {
                    // The item's colour is copied into the linked ViewItem's maxCount only when
                    // that field is still 0.
                    if (item_view.maxCount == 0)
                        item_view.maxCount = vi.count;
                }

                for (int span : values) {
                    // count is used as an ARGB colour; 0 means no colour span.
                    if (vi.count != 0) {
                        ForegroundColorSpan cs = new ForegroundColorSpan(vi.count);
                        ssb.setSpan(cs, span, span + scanevlen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (vi.ratio > 0) {
                        // ratio is rounded to a whole size in dip (the true argument), so 14.6
                        // becomes 15. Values of 0 or below add no size span.
                        int spap = Math.round(vi.ratio);
                        AbsoluteSizeSpan spanMute = new AbsoluteSizeSpan(spap, true);
                        ssb.setSpan(spanMute, span, span + scanevlen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (null != item_view) {
                        // 只在第一个可点击条目时设置一次点击处理
                        if (!setOnclick) {
                            TextView textView = item_view.textView;
                            if (textView != null) {
                                // One ClickMovementMethod instance is created lazily and shared by
                                // every view across calls.
                                if (ClickMovementMethod.instance == null)
                                    ClickMovementMethod.instance = new ClickMovementMethod();
                                textView.setMovementMethod(ClickMovementMethod.instance);
                            }
                            setOnclick = true;
                        }
                        ssb.setSpan(new ItemClickSpan(item_view), span, span + scanevlen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (item instanceof SentinelItemA) {
                // 这种条目不支持，直接抛出
                if (values.length > 0) {
                    throw new NullPointerException();
                }
            } else if (item instanceof SentinelItemB) {
                SentinelItemB link = (SentinelItemB) item;
                for (int index : values) {
                    SpannableMultiSpan tmp = new SpannableMultiSpan();
                    tmp.textScale = 0.0F;
                    tmp.backgroundColor = 0;
                    tmp.paddingStart = 0;
                    tmp.paddingEnd = 0;
                    tmp.isIpItem = true;
                    tmp.isWebLink = true;
                    tmp.linesTypeItem = link;
                    tmp.sender = link.label;
                    tmp.fullText = lastMsg;
                    ssb.setSpan(tmp, index, index + scanevlen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (item instanceof ViewItem) {
                ViewItem vi1 = (ViewItem) item;
                if (!setOnclick) {
                    TextView textView = vi1.textView;
                    if (textView != null) {
                        if (ClickMovementMethod.instance == null)
                            ClickMovementMethod.instance = new ClickMovementMethod();
                        textView.setMovementMethod(ClickMovementMethod.instance);
                    }
                    setOnclick = true;
                }

                // Only the first recorded offset receives the click span.
                int span = values[0];
                ssb.setSpan(new ItemClickSpan(vi1), span, span + scanevlen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item instanceof SentinelItemC) {
                int span = values[0];
                ssb.setSpan(null, span, span + scanevlen, 0);
            }
        }
        return ssb;
    }
}
