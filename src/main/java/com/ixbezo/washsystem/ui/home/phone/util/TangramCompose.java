/*
 * Static helpers for Tangram screens. One reads an entire asset into a byte array and returns null
 * on any failure. The other attaches a card and its cells to the engine as their service manager
 * before handing the cells to the card.
 */
package com.ixbezo.washsystem.ui.home.phone.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.tmall.wireless.tangram3.TangramEngine;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TangramCompose {
    public static byte[] getAssertsFile(Context context, String jsonName) {
        AssetManager am = context.getAssets();
        InputStream is;
        try {
            is = am.open(jsonName);
            // Returns null when the asset cannot be opened, either through this check or through
            // the IOException branch below.
            if (is == null)
                return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(is);
            // The buffer is sized from available() on the freshly opened stream and filled by a
            // single read call.
            byte[] buffer = new byte[bis.available()];
            bis.read(buffer);
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {

                }
            }
        }
        // Reached only when creating or reading the buffered stream threw an IOException.
        return null;
    }
    public static void setCells(TangramEngine engine,Card card, List<BaseCell> cells) {
        for(BaseCell cell : cells) {
            // Every cell and the card get the engine as service manager before setCells runs.
            cell.serviceManager = engine;
        }
        card.serviceManager = engine;
        card.setCells(cells);
    }
}
