package com.ixbezo.washsystem.entity;

/**
 * Flat record of one work-flow sheet. Fields prefixed c1_ to c21 are grouped by the numbered
 * sections marked below, and the unprefixed fields describe the order and its requirements. Nearly
 * every value is a String, so counts and quantities arrive as text and must be parsed before any
 * arithmetic.
 */
public class WorkFlowRealEntity extends BaseEntity {
	/**
	 * keyId and levelFlag are the only int fields, and both read 0 until set.
	 */
	public int keyId;

	public String f_gd;
	public String sendDate;
	public String cbkh;

	public String dhkh;
	public String recorder;
	public String f_zg;

	public int levelFlag;

	public String f_bb;
	public String f_rb;

	public String ks;
	public String clientGuid;
	public String clientName;

	public String inputDate;
	public String ybkh;
	public String f_endDate;

	public String c1_jm;//钍夹
	public String c1_pt;//披条
	public String c1_lt;//拉头
	public String c1_czws;//穿纸位置
	public String c1_emp;
	public String c1_mb;//模板

	public String c1_cz;//穿纸
	public String c1_sz;//手拧
	public String c1_sc;//上彩
	public String c1_yy;
	public String c1_mbbh;

//缝合
	public String c2_jm;//钍夹
	public String c2_ws;//尾数
	public String c2_emp;
	public String c2_sc;//上彩
	public String c2_sz;//手拧
	public String c2_ld;
	public String c2_gj;
//贴底纸
	public String c3_jmpd;
	public String c3_mlb;

	public String c3_ws;
	public String c3_ws1;
	public String c3_szh;

	public String c3_szmpd;
	public String c3_fmpd;
	public String c3_emp;
//粘身号
	public String c4_jzxh;//加字菜号
	public String c4_xcd;//选城堆
	public String c4_ws;//尾数
	public String c4_ws2;//尾数2
	public String c4_sz;//手拧
	public String c4_dq;//底牵
	public String c4_emp;
//车电车
	public String c5_cdpp;//插电拼
	public String c5_ws;//尾数
	public String c5_qtbc;//其他补充
	public String c5_zdxh;//总吊线号
	public String c5_zdts;//总吊条数
	public String c5_emp;
//切面
	public String c6_emp;
	public String c6_ws;//尾数
	public String c6_ld;//劳顶
	public String c6_gj;//菇针
	public String c6_qps;//切泡沙
	public String c6_qtbc;//其他补充
	public String c6_qy;//切雨

//磨皱
	public String c7_3dyz;//3道一皱
	public String c7_ws;//尾数
	public String c7_syz;//双一皱
	public String c7_yjyz;//一加一皱
	public String c7_jyzws;//加一皱尾数
	public String c7_szz;//三正皱
	public String c7_mt;//磨头
	public String c7_jjy;//加减一
	public String c7_jyz;//加一皱
	public String c7_emp;

//模优化泡上袜
	public String c8_yj;//一加
	public String c8_chj;//草花机
	public String c8_js;//加素
	public String c8_sz1;//手拧1
	public String c8_sz2;//手拧2
	public String c8_gy;//勾优
	public String c8_cdpp;
	public String c8_emp;

//缩洗
	public String c9_emp;
	public String c9_ts;//条数
	public String c9_qtbc;
	public String c9_z;//缩洗针
	public String c9_hgy;//烘干油
	public String c9_p;//泡料

//强上脂外来
	public String c10_qtbc;//其它补充
	public String c10_rlwd;//熨裂位置
	public String c10_frlwd;//防熨裂位置
	public String c10_fz1;//防皱
	public String c10_fz2;//防皱
	public String c10_emp;

//洗唛工机段裳
	public String c11_ds;//段裳
	public String c11_jm;//贴唛
	public String c11_gj;//骨机
	public String c11_qy;//穿雨
	public String c11_sz;//手拧
	public String c11_ws1;//尾数1
	public String c11_ws2;//尾数2
	public String c11_ld1;//劳顶1
	public String c11_ld2;//劳顶2
	public String c11_emp;

//定型
	public String c12_djz;//定针
	public String c12_jzxh;//加字号
	public String c12_xjyzl;//已洗衣针数


	public String c12_btt;//不通条
	public String c12_emp;
	public String c12_mj;//喷汁
	//QC
	public String c13;
	public String c14;
//745串字幼衣(整组)
	public String c15_ps;//拍水
	public String c15_sjbljgys;//实际不良加工缺陷
	public String c15_ml1;//串弦
	public String c15_ml2;//画线
	public String c15_ml3;//毛裙
	public String c15_ml4;//打圈

//846串字幼衣(尾期)
	public String c16_sjbljgys;//实际不良加工缺陷
	public String c16_s1;//串弦
	public String c16_s2;//画线
	public String c16_s3;//3孔+小孔
	public String c16_s4;//特殊处理1
	public String c16_wclch;//按脚
	public String c16_emp;

	//审纸
	public String c17_emp;
	public String c17_fz1;//防皱
	public String c17_fz2;//防皱2
	public String c17_sjrlwd;//实际熨裂位置
	public String c17_dsrlwd;//调试熨裂位置
	public String c17_sjbljgys;//实际不良加工缺陷

	//缩水首件检查表
	public String c18_ml1;//梭线
	public String c18_ml2;//砂轮车
	public String c18_ml3;//3孔+小孔

	public String c18_content1;
	public String c18_content2;
	public String c18_content3;

	public String c18_w1;//尾数1
	public String c18_w2;//尾数2
	public String c18_w3;//尾数3

	//上水首件检查表
	public String c19_emp;
	public String c19_ds1;//调试1
	public String c19_ds2;//调试2
	public String c19_ls;//拎水
	public String c19_xssyyy;//下水使用硬衣
	public String c19_yygm;//硬衣规模

	//上水首件检查表
	public String c20_emp;/*生成者*/
	public String c20_ds1;//调试1
	public String c20_ds2;//调试2
	public String c20_ls;//拎水
	public String c20_xssyyy;//下水使用硬衣
	public String c20_yygm;//硬衣规模
	public String c20_bl;/*不良加工缺陷*/
	public String c20_ps;/*不良加工缺陷*/
	//ACC
	public String c21;
	public String c_all;

	public String f_dssf;//调试说明
	public String f_kjy;//孔加油
	public String f_mlgs;//毛裙工序
	public String f_cpsf;//成品说明
	public String title2;//成品要求
	public String gylc;//工艺路程
	public String instructions;
	public String lyr;
	public String maker;
	public String f_gby;//鼓边样
	public String f_cc;/*基准尺寸*/
	public String bz;/*备注*/
	public String title1;/*工艺要求*/
	/**
	 * acceptQty holds a quantity as a String, so parse it before comparing or summing.
	 */
	public String acceptQty;/*通知量*/
}
