package com.ixbezo.washsystem.entity;

/**
 * 内部包含字段用于比较是否相等
 */
public interface CompareString {

    /**
     * @return 相等比较字串
     */
    String getCompareString();
}
