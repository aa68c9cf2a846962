/*
 * Static helpers for files under app or external storage: create and empty directories, read a
 * file into bytes or Base64, write bytes to a file, and locate and prune a lazily chosen cache
 * directory. getCacheDir decides the cache location once and keeps it in the shared static
 * cacheDir field, which getCachePath and other callers reuse. Most read and write failures are
 * caught and printed, so callers usually learn of them only through a null or empty result.
 */
package com.ixbezo.washsystem.util;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
	
	/**
	 * mkdirs also creates missing parents; exceptions are printed and swallowed, so callers cannot
	 * tell whether the directory now exists.
	 */
	public static void createDir(String dirPath) {
		try {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件夹里面所有文件
	 * 
	 * @param f
	 *            (rootDir)
	 */
	public static void deleteAllFiles(File f) {
		// listFiles returns null for a plain file or an unreadable path, so on a file this method
		// deletes nothing, and a root directory passed in is emptied but kept.
		File files[] = f.listFiles();
		if (files != null) {

			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					// Children are removed first because File.delete fails on a non-empty
					// directory.
					deleteAllFiles(files[i]);
					try {
						files[i].delete();
					} catch (Exception e) {
					}
				}
				else {
					if (files[i].exists()) {
						deleteAllFiles(files[i]);
						try {
							files[i].delete();
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	public static String fileToBase64(String path) {
		
		// Starting from an empty array means a read failure yields the Base64 of zero bytes rather
		// than null.
		byte[] data = new byte[0];
		try {
			data = fileToByteArray(path);
		} catch (IOException e) {
		}
		// 返回Base64编码过的字节数组字符串
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] fileToByteArray(String filePath) throws IOException {
		
		File file = new File(filePath);
		// A missing file throws FileNotFoundException, an IOException, from this constructor; it
		// propagates to the caller, and fileToBase64 catches it.
		FileInputStream fis = new FileInputStream(file);
		int len = (int) file.length();
		byte[] data = new byte[len];
		
		fis.read(data);// 读取文件所有内容到字节数组中
		fis.close();
		return data;
	}

	public static byte[] getFileBytes(String filePath){
		// Null and empty paths, missing paths and directories all give null; so do read errors,
		// which are only printed.
		if(filePath == null || filePath.length() == 0){
			return null;
		}
		
		File imgFile = new File(filePath);
		try	{
			if(imgFile.isFile()) {
				
				int size = (int) imgFile.length();
				byte[] bytes = new byte[size];
				BufferedInputStream buf = new BufferedInputStream(
						new FileInputStream(imgFile));
				 buf.read(bytes, 0, size);
				 buf.close();
				 return bytes;
			}
		}catch(FileNotFoundException e)	{
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static File cacheDir;
	
	public static File getCacheDir(){
		Context ctx = ContextKeeper.getContext();

		// The location is chosen once per process and cached in the static field; later calls
		// return it without re-checking storage state or recreating a deleted directory.
		if (cacheDir == null) {
			// External cache is used when storage is mounted or built in, but getExternalCacheDir
			// can still return null, in which case the internal cache directory is used; either
			// way a quatatia subfolder is appended.
			if ("mounted".equals(Environment.getExternalStorageState())
					|| !Environment.isExternalStorageRemovable()) {
				File cacheRootDir = ctx.getExternalCacheDir();
				if(cacheRootDir != null){
					cacheDir = new File(cacheRootDir, "quatatia");
				}else{
					cacheDir = new File(ctx.getCacheDir(), "quatatia");
				}
			} else {
				cacheDir = new File(ctx.getCacheDir(), "quatatia");
			}
			//如果缓存文件夹不存在则创建该文件夹
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		
		return cacheDir;
	}
	
	public static String getCachePath() {
		return getCacheDir().getPath();
	}

	public static void clearOldCacheFiles(File cacheDir, int expireInDays) {
		if(cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()){
			
			// Example: expireInDays 7 gives 7*24*3600 = 604800 seconds, times 1000L = 604800000 ms
			// before now; only plain files last modified earlier are removed, and subdirectories
			// are left alone.
			long expiredThreshold = System.currentTimeMillis() - expireInDays * 24 * 3600 * 1000L;
			
			
			File[] files = cacheDir.listFiles();
			if(files != null){
				for(File file : files) {
					if(file.isFile() && file.lastModified() < expiredThreshold){
						file.delete();
					}
				}
			}
			
		}
	}

	public static String writeBytesToFile(String dirPath, String fileName, byte[] bytes){
		
		// Writes only when external storage reports MEDIA_MOUNTED; otherwise returns null without
		// touching dirPath.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			
			String filePath = dirPath + "/" + fileName;
			try{

				createDir(dirPath);

				File file = new File(filePath);
				deleteAllFiles(file);
				if(!file.exists()){
					file.createNewFile();
				}

				// A FileOutputStream opened without append replaces any existing contents, and the
				// finally block closes it even when write throws.
				FileOutputStream fout = new FileOutputStream(file);
				try {
					fout.write(bytes);
				} finally {
					fout.close();
				}
				// Returns the joined path string as built above; any exception while creating or
				// writing lands in the catch and yields null.
				return filePath;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return null;
	}
}
