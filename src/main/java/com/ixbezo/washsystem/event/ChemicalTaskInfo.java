/*
 * Plain data holder for one task record, with order and sample dates, client and style
 * identifiers, quantities, unit price, discount and indemnity amounts, settlement fields and many
 * integer flags. Every field is public and has no validation.
 */
package com.ixbezo.washsystem.event;

public class ChemicalTaskInfo {
	public int ID;
	public String taskNo;

	public String DateforOrder;
	public String DateforSample;
	public String taskTime;
	public String acceptTime;
	public String processTime;
	public String sendTime;
	public int ProofNo;

	public String ClientGuid;
	public String ClientCodeNo;
	public String ClientNo;
	public String ClientName;
	public String StyleGuid;
	public String StyleName;
	public int SmallClassID;
	public int ClassID;
	public String ClassName;
	public int Storage;
	public int quantity;
	public int totalReviceQuantity;
	public double unitprice;
	public int Additional;
	public String addTime;
	public String ModeGuid;
	public String ModeName;
	public int isTask;
	public int taskState;
	public String Brand;
	public double DiscountAmount;
	public double IndemnityAmount;
	public String IndemnityReason;
	public String OrderGuid;
	public int OrderQuantity;
	public String SendCraftStyle;
	public String craftStyle;
	public int realSend;
	public int backQuantity;
	public int CheckCraft;
	public int sendFlag;
	public String signFlag;
	public String processRemarks;
	public int SettlementState;
	public String SettlementMonth;
	public String SettlementDate;
	public String SettlementYear;
	public int touflag;
	public String handPics;
	public String Supplier;
	public int PriceFlag;
	public int defective;
	public String DateforFirst;
	public int FirstFlag;
	public int FirstQuantity;
	public int badQuantity;
	public int priceCheck;
	/**
	 * Joins task number, client number, client name, quantity and craft style with " - ". A null
	 * string prints as "null", so fields T1, C2, Name, 5 and a null craft style give "T1 - C2 -
	 * Name - 5 - null".
	 */
	@Override
	public String toString() {
		return taskNo+" - "+ClientNo+" - "+ClientName+" - "+quantity+" - "+craftStyle;
	}
}
