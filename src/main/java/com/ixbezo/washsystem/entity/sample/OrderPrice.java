/*
 * Wraps a result made of two parts: data holds a Total and a list of ListBean records, and result
 * holds a status code and a message. All fields are private and are reached only through paired
 * getters and setters. These accessors store and return references exactly as given, with no
 * copying or checks. The nested classes are static, so each one can be built without an outer
 * OrderPrice instance.
 */
package com.ixbezo.washsystem.entity.sample;

import com.ixbezo.washsystem.entity.BaseResult;

import java.util.List;

public class OrderPrice extends BaseResult {

    /**
     * Null until setData is called, because no constructor fills it.
     */
    private DataBean data;
    /**
     * Null until setResult is called; when set, it holds the status code and message.
     */
    private ResultBean result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class DataBean {

        /**
         * Total is stored as given and is never derived from or checked against the list's size,
         * so the two can differ.
         */
        private int Total;
        private List<ListBean> list;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        /**
         * Returns the stored list itself, so any change made through it shows up in this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Describes one record made of many independent fields. Every field has a getter and
         * setter that read and write it directly, and none of the setters validates a value or
         * relates it to another.
         */
        public static class ListBean {

            /**
             * Unset int and double fields read as 0 and 0.0, and unset String and Object fields
             * read as null. A stored 0 therefore cannot be told apart from a value that was never
             * set.
             */
            private int Additional;
            private String Brand;
            private int CheckCraft;
            private int ClassID;
            private String ClassName;
            private String ClientCodeNo;
            private String ClientGuid;
            private String ClientName;
            private String ClientNo;
            /**
             * DateforFirst, DateforOrder and DateforSample are declared as Object, like handTime
             * and IndemnityReason. Readers must check the runtime type before using them as dates
             * or text, while OrderPriceItem declares the same names as String.
             */
            private Object DateforFirst;
            private Object DateforOrder;
            private Object DateforSample;
            /**
             * DiscountAmount, IndemnityAmount and unitprice are doubles here. OrderPriceItem
             * declares DiscountAmount and IndemnityAmount as int, so copying them across needs a
             * narrowing cast that drops the fraction, turning 12.75 into 12.
             */
            private double DiscountAmount;
            /**
             * FirstFlag, PriceFlag, touflag and isTask are ints whose allowed values are not
             * limited here, whereas signFlag is a String.
             */
            private int FirstFlag;
            /**
             * FirstQuantity, quantity, realSend, defective and Storage are kept separately, and
             * nothing here keeps them consistent with one another.
             */
            private int FirstQuantity;
            private int ID;
            private double IndemnityAmount;
            private Object IndemnityReason;
            private String ModeGuid;
            private String ModeName;
            private String OrderGuid;
            private int PriceFlag;
            /**
             * ProofNo is an int, while taskNo, ClientNo and ReceiveNo are Strings.
             */
            private int ProofNo;
            private String ReceiveGuid;
            private String ReceiveName;
            private String ReceiveNo;
            private String SendCraftStyle;
            private String SendGuid;
            private String SendName;
            /**
             * SettlementDate is text while SettlementMonth and SettlementYear are ints, and
             * setting one of them does not update the others.
             */
            private String SettlementDate;
            private int SettlementMonth;
            private int SettlementState;
            private int SettlementYear;
            private int Storage;
            private String StyleGuid;
            private String StyleName;
            private String Supplier;
            private String acceptTime;
            private String addTime;
            private String craftList;
            private String craftStyle;
            private int defective;
            private Object handTime;
            private int isTask;
            private String overTime;
            private String processRemarks;
            private String processTime;
            private int quantity;
            private int realSend;
            private String sendRemarks;
            private String sendTime;
            private String signFlag;
            private String taskNo;
            private int taskState;
            private String taskTime;
            private int touflag;
            private double unitprice;
            private String userGuid;
            private String userName;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getTaskState() {
                return taskState;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }

            public String getOverTime() {
                return overTime;
            }

            public void setOverTime(String overTime) {
                this.overTime = overTime;
            }

            public String getCraftList() {
                return craftList;
            }

            public void setCraftList(String craftList) {
                this.craftList = craftList;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getSendCraftStyle() {
                return SendCraftStyle;
            }

            public void setSendCraftStyle(String SendCraftStyle) {
                this.SendCraftStyle = SendCraftStyle;
            }

            public String getSendName() {
                return SendName;
            }

            public void setSendName(String SendName) {
                this.SendName = SendName;
            }

            public String getSendGuid() {
                return SendGuid;
            }

            public void setSendGuid(String SendGuid) {
                this.SendGuid = SendGuid;
            }

            public String getSendRemarks() {
                return sendRemarks;
            }

            public void setSendRemarks(String sendRemarks) {
                this.sendRemarks = sendRemarks;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getReceiveName() {
                return ReceiveName;
            }

            public void setReceiveName(String ReceiveName) {
                this.ReceiveName = ReceiveName;
            }

            public String getReceiveGuid() {
                return ReceiveGuid;
            }

            public void setReceiveGuid(String ReceiveGuid) {
                this.ReceiveGuid = ReceiveGuid;
            }

            public String getProcessRemarks() {
                return processRemarks;
            }

            public void setProcessRemarks(String processRemarks) {
                this.processRemarks = processRemarks;
            }

            public String getProcessTime() {
                return processTime;
            }

            public void setProcessTime(String processTime) {
                this.processTime = processTime;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public String getOrderGuid() {
                return OrderGuid;
            }

            public void setOrderGuid(String OrderGuid) {
                this.OrderGuid = OrderGuid;
            }

            public String getStyleGuid() {
                return StyleGuid;
            }

            public void setStyleGuid(String StyleGuid) {
                this.StyleGuid = StyleGuid;
            }

            public String getClientGuid() {
                return ClientGuid;
            }

            public void setClientGuid(String ClientGuid) {
                this.ClientGuid = ClientGuid;
            }

            public int getCheckCraft() {
                return CheckCraft;
            }

            public void setCheckCraft(int CheckCraft) {
                this.CheckCraft = CheckCraft;
            }

            public int getAdditional() {
                return Additional;
            }

            public void setAdditional(int Additional) {
                this.Additional = Additional;
            }

            public String getModeGuid() {
                return ModeGuid;
            }

            public void setModeGuid(String ModeGuid) {
                this.ModeGuid = ModeGuid;
            }

            public String getModeName() {
                return ModeName;
            }

            public void setModeName(String ModeName) {
                this.ModeName = ModeName;
            }

            public int getIsTask() {
                return isTask;
            }

            public void setIsTask(int isTask) {
                this.isTask = isTask;
            }

            public String getClientNo() {
                return ClientNo;
            }

            public void setClientNo(String ClientNo) {
                this.ClientNo = ClientNo;
            }

            public int getStorage() {
                return Storage;
            }

            public void setStorage(int Storage) {
                this.Storage = Storage;
            }

            public String getTaskNo() {
                return taskNo;
            }

            public void setTaskNo(String taskNo) {
                this.taskNo = taskNo;
            }

            public int getRealSend() {
                return realSend;
            }

            public void setRealSend(int realSend) {
                this.realSend = realSend;
            }

            public String getTaskTime() {
                return taskTime;
            }

            public void setTaskTime(String taskTime) {
                this.taskTime = taskTime;
            }

            public String getReceiveNo() {
                return ReceiveNo;
            }

            public void setReceiveNo(String ReceiveNo) {
                this.ReceiveNo = ReceiveNo;
            }

            public int getFirstQuantity() {
                return FirstQuantity;
            }

            public void setFirstQuantity(int FirstQuantity) {
                this.FirstQuantity = FirstQuantity;
            }

            /**
             * Returns the stored Object unchanged; a caller that needs a String must cast or
             * convert it, and null means it was never set.
             */
            public Object getDateforFirst() {
                return DateforFirst;
            }

            public void setDateforFirst(Object DateforFirst) {
                this.DateforFirst = DateforFirst;
            }

            public Object getDateforSample() {
                return DateforSample;
            }

            public void setDateforSample(Object DateforSample) {
                this.DateforSample = DateforSample;
            }

            public int getSettlementState() {
                return SettlementState;
            }

            public void setSettlementState(int SettlementState) {
                this.SettlementState = SettlementState;
            }

            public Object getDateforOrder() {
                return DateforOrder;
            }

            public void setDateforOrder(Object DateforOrder) {
                this.DateforOrder = DateforOrder;
            }

            public String getSettlementDate() {
                return SettlementDate;
            }

            public void setSettlementDate(String SettlementDate) {
                this.SettlementDate = SettlementDate;
            }

            public int getSettlementMonth() {
                return SettlementMonth;
            }

            public void setSettlementMonth(int SettlementMonth) {
                this.SettlementMonth = SettlementMonth;
            }

            public int getSettlementYear() {
                return SettlementYear;
            }

            public void setSettlementYear(int SettlementYear) {
                this.SettlementYear = SettlementYear;
            }

            public String getUserGuid() {
                return userGuid;
            }

            public void setUserGuid(String userGuid) {
                this.userGuid = userGuid;
            }

            public String getStyleName() {
                return StyleName;
            }

            public void setStyleName(String StyleName) {
                this.StyleName = StyleName;
            }

            public String getClientName() {
                return ClientName;
            }

            public void setClientName(String ClientName) {
                this.ClientName = ClientName;
            }

            public int getTouflag() {
                return touflag;
            }

            public void setTouflag(int touflag) {
                this.touflag = touflag;
            }

            public int getFirstFlag() {
                return FirstFlag;
            }

            public void setFirstFlag(int FirstFlag) {
                this.FirstFlag = FirstFlag;
            }

            public double getDiscountAmount() {
                return DiscountAmount;
            }

            public void setDiscountAmount(double DiscountAmount) {
                this.DiscountAmount = DiscountAmount;
            }

            public double getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(double unitprice) {
                this.unitprice = unitprice;
            }

            public Object getIndemnityReason() {
                return IndemnityReason;
            }

            /**
             * Accepts any Object, so the type that later reads of IndemnityReason see depends
             * entirely on what was passed here.
             */
            public void setIndemnityReason(Object IndemnityReason) {
                this.IndemnityReason = IndemnityReason;
            }

            public double getIndemnityAmount() {
                return IndemnityAmount;
            }

            public void setIndemnityAmount(double IndemnityAmount) {
                this.IndemnityAmount = IndemnityAmount;
            }

            public Object getHandTime() {
                return handTime;
            }

            public void setHandTime(Object handTime) {
                this.handTime = handTime;
            }

            public int getDefective() {
                return defective;
            }

            public void setDefective(int defective) {
                this.defective = defective;
            }

            public String getSignFlag() {
                return signFlag;
            }

            public void setSignFlag(String signFlag) {
                this.signFlag = signFlag;
            }

            public int getProofNo() {
                return ProofNo;
            }

            public void setProofNo(int ProofNo) {
                this.ProofNo = ProofNo;
            }

            public String getSupplier() {
                return Supplier;
            }

            public void setSupplier(String Supplier) {
                this.Supplier = Supplier;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getBrand() {
                return Brand;
            }

            public void setBrand(String Brand) {
                this.Brand = Brand;
            }

            public int getPriceFlag() {
                return PriceFlag;
            }

            public void setPriceFlag(int PriceFlag) {
                this.PriceFlag = PriceFlag;
            }

            public String getClientCodeNo() {
                return ClientCodeNo;
            }

            public void setClientCodeNo(String ClientCodeNo) {
                this.ClientCodeNo = ClientCodeNo;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public int getClassID() {
                return ClassID;
            }

            public void setClassID(int ClassID) {
                this.ClassID = ClassID;
            }

            public String getCraftStyle() {
                return craftStyle;
            }

            public void setCraftStyle(String craftStyle) {
                this.craftStyle = craftStyle;
            }
        }
    }

    /**
     * Until the setters are called, status reads as 0 and message as null.
     */
    public static class ResultBean {

        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
