/*
 * Groups four lists of detail rows for a stock preview: receives, sends, process steps and tasks,
 * each of which stays null until assigned.
 */
package com.ixbezo.washsystem.entity.stockspreview;

import java.util.ArrayList;

public class StocksPreviewDetailData
{
    public ArrayList<StocksPreviewReceive> dtReceive;
    public ArrayList<StocksPreviewSend> dtSend;
    public ArrayList<StocksPreviewProcess> dtProcess;
    public ArrayList<StocksPreviewTask> dtTask;
}
