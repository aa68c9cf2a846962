/*
 * One process row in a part-code job, with its codes and quantity counters.
 */
package com.ixbezo.washsystem.entity;

public class PartCodeGxBean extends BaseSeletable implements Cloneable{

    public String craftCode = "";
    public String craftCodeName = "";
    public int keyId;//工序编码
    public int processId;

    public int totalQuantity;//生码数量
    public int endQty;//已完成数量
    public int codeQty;//已生成数量
    public int balanceQty;//剩余数量
    public String UserID;

    @Override
    public PartCodeGxBean clone() {
        try {
            return (PartCodeGxBean)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getString() {
        return null;
    }
}
