/*
 * Declares spinner items that can report a title and body text.
 */
package app.resource;

import spinner.NiceSpinnerItem;

/**
 * 定义最基础的接口，获取标题和正文。
 */
public interface TitledContent extends NiceSpinnerItem {
    String getTitle();
    String getContent();
}
