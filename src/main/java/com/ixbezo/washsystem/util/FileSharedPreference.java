/*
 * Keeps per-file JSON records (PdfFileInfo) in named SharedPreferences files keyed by file name,
 * and trims the matching directory by least-recent use. updatePdfLastUsed refreshes a record's
 * timestamp. cleanCacheIfNeeded reads every record in the background, sizes the files that still
 * exist, deletes the oldest until the total is within the threshold, and removes their records.
 * getTargetFile resolves a key to a file inside a directory, creating the directory if needed.
 */
package com.ixbezo.washsystem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.gson.Gson;
import com.ixbezo.washsystem.entity.PdfFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FileSharedPreference {
    /**
     * Built from the external storage root once, when the class loads.
     */
    public static final String pdfLogDirectory = Environment.getExternalStorageDirectory() + "/1zylog/Pdf";
    /**
     * Stores a raw string; apply writes to disk asynchronously.
     */
    public static void editFileShared(Context context, String fileShare, String key, String value) {
       getSharedPreferences(context, fileShare).edit().putString(key, value).apply();
    }

    public static SharedPreferences getSharedPreferences(Context context, String fileShare) {
        return context.getSharedPreferences(fileShare, Context.MODE_PRIVATE);
    }

    /**
     * Clean cache if it exceeds the given threshold (least recently used files are deleted first).
     */
    public static void cleanCacheIfNeeded(Context context, long cacheSizeThreshold, String fileName, String fileDirPath) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                try {
                    SharedPreferences sharedPreferences = getSharedPreferences(context,fileName);
                    Map<String, ?> allEntries = sharedPreferences.getAll();
                    List<PdfFileInfo> pdfFiles = new ArrayList<>();
                    long totalSize = 0;

                    for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                        // Parse stored PdfFileInfo from SharedPreferences
                        PdfFileInfo fileInfo = new Gson().fromJson(entry.getValue().toString(), PdfFileInfo.class);
                        File pdfFile = getTargetFile(entry.getKey(),fileDirPath);
                        if (pdfFile.exists()) {
                            // Sizes come from disk, not from the stored value.
                            fileInfo.fileSize = pdfFile.length(); // Update size
                            // url is replaced with the key so the deletion loop can rebuild the
                            // path and remove the matching record.
                            fileInfo.url = entry.getKey(); // Store the file name as URL
                            pdfFiles.add(fileInfo);
                            totalSize += fileInfo.fileSize;
                        }
                    }

                    // If total size exceeds threshold, delete files
                    if (totalSize > cacheSizeThreshold) {
                        // Sort files by last used time
                        Collections.sort(pdfFiles, (f1, f2) -> Long.compare(f1.lastUsedTime, f2.lastUsedTime));

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        for (PdfFileInfo fileInfo : pdfFiles) {
                            if (totalSize <= cacheSizeThreshold) {
                                break;
                            }
                            File fileToDelete = getTargetFile(fileInfo.url,fileDirPath);
                            // Only a successful delete lowers the total and drops the record; a
                            // failed delete leaves both in place.
                            if (fileToDelete.delete()) {
                                editor.remove(fileInfo.url);
                                totalSize -= fileInfo.fileSize;
                            }
                        }
                        editor.apply(); // Commit changes asynchronously

                    }

                } catch (Exception e) {

                }
                return null;
            }
        }.execute();
    }


    /**
     * Creates the directory as a side effect, even when the caller only checks whether the file
     * exists.
     */
    public static File getTargetFile(String fileName,String pdfDirPath) {
        File pdfDir = new File(pdfDirPath);
        if (!pdfDir.exists()) {
            pdfDir.mkdirs();
        }
        return new File(pdfDir, fileName);
    }

    public static void updatePdfLastUsed(Context context, String key,String fileSharePath) {
        SharedPreferences sharedPreferences = getSharedPreferences(context,fileSharePath);
        Gson gson = new Gson();
        // A missing key yields "", which Gson parses to null, so files without a record are left
        // untouched.
        PdfFileInfo currentPdfFileInfo = gson.fromJson(sharedPreferences.getString(key, ""), PdfFileInfo.class);
        if (currentPdfFileInfo != null) {
            currentPdfFileInfo.lastUsedTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, gson.toJson(currentPdfFileInfo)).apply();
        }
    }

}
