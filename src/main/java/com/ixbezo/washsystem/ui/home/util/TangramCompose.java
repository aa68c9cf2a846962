/*
 * Static helpers for Tangram setup. One reads a whole asset into a byte array. The other attaches
 * a service manager to a card and its cells and then hands the cells to the card.
 */
package com.ixbezo.washsystem.ui.home.util;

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

    /**
     * Returns null when the asset cannot be opened or read. Callers must handle null.
     */
    public static byte[] getAssertsFile(Context context, String assetsFileName) {
        AssetManager am = context.getAssets();
        InputStream is;
        try {
            is = am.open(assetsFileName);
            if (is == null) {
                return null;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        byte[] bytes = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(is);
            // The array is sized from available() and filled by a single read call.
            bytes = new byte[bufferedInputStream.available()];
            bufferedInputStream.read(bytes);
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        finally {
            // Closing the buffered stream also closes the asset stream it wraps. Errors on close
            // are ignored.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                }
                catch (Exception e) {
                }
            }
        }

        return bytes;
    }

    public static void setCells(TangramEngine service, Card card, List<BaseCell> cells) {
        for (BaseCell cell : cells) {
            // The service is assigned to every cell and to the card before setCells, so the cells
            // already carry it when the card receives them.
            cell.serviceManager = service;
        }
        card.serviceManager = service;
        card.setCells(cells);
    }
}
