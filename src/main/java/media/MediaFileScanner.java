/*
 * Lists the regular files directly inside one directory and keeps those whose mime type passes the
 * shared selection config's media-type, allow-list and gif rules. Each kept non-empty file becomes
 * a LocalMedia with an id, size, dimensions, duration and folder data. createMediaFolder sorts
 * that list with MediaComparator and wraps it in a LocalMediaFolder described by its first item.
 * The config is read from SelectionConfigHolder's shared instance on every scan, so its settings
 * decide what is kept.
 */
package media;

import app.net.NetUtils;
import app.util2.AppUtils;

import mediainfo.MediaSize;
import com.luck.picture.lib.utils.SdkVersionUtils;
import mediautil.MediaComparator;
import mediautil.MediaMetadataUtils;
import selector.SelectionConfig;
import selector.SelectionConfigHolder;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

public final class MediaFileScanner {
	/**
	 * Returns null when the path is empty, the directory is missing or nothing passes the filters.
	 * Otherwise the folder's name, cover path, mime type and bucket id come from the first item
	 * after sorting, and the total is the list size.
	 */
	public static LocalMediaFolder createMediaFolder(Context context, String dirPath) {
		ArrayList<LocalMedia> medias = scanMediaFiles(context, dirPath);
		if (medias != null && medias.size() > 0) {
			Collections.sort(medias, new MediaComparator());
			LocalMedia firstMedia = medias.get(0);
			LocalMediaFolder folder = new LocalMediaFolder();
			folder.setFolderName(firstMedia.getParentFolderName());
			folder.setFirstImagePath(firstMedia.getPath());
			folder.setFirstMimeType(firstMedia.getMimeType());
			folder.setBucketId(firstMedia.getBucketId());
			folder.setFolderTotalNum(medias.size());
			folder.setData(medias);
			return folder;
		}
		return null;
	}

	public static ArrayList<LocalMedia> scanMediaFiles(Context context, String dirPath) {
		// An empty or null path gives null, while a missing directory gives an empty list;
		// createMediaFolder treats both the same.
		if (TextUtils.isEmpty(dirPath)) return null;
		ArrayList<LocalMedia> result = new ArrayList<>();
		File dir = new File(dirPath);
		if (dir.exists()) {
			// Subdirectories are filtered out and never entered, so only the top level is scanned.
			File[] files = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File file) {
					return !file.isDirectory();
				}
			});
			// listFiles returns null when the path is not a directory or cannot be read, which
			// also yields an empty list.
			if (files != null) {
				SelectionConfig config = SelectionConfigHolder.getInstance().getConfig();
				MessageDigest digest = null;
				// If MD5 is unavailable the digest stays null and ids fall back to modification
				// seconds.
				try { digest = MessageDigest.getInstance("MD5"); }
				 catch (NoSuchAlgorithmException e) { e.printStackTrace(); }
				for (File file : files) {
					String mime = MediaMetadataUtils.getMimeType(file.getAbsolutePath());
					// mediaType 1, 2 and 3 restrict files to image, video and audio mime types.
					// Any other value applies no family filter. A non-empty allow list narrows the
					// family further, and a null or empty list accepts the whole family.
					if (config.mediaType == 1) {
						if (!NetUtils.isImageMime(mime)) continue;
						if (config.imageMimeTypes != null && config.imageMimeTypes.size() > 0 && !config.imageMimeTypes.contains(mime)) continue;
					} else if (config.mediaType == 2) {
						if (!NetUtils.isVideoMime(mime)) continue;
						if (config.videoMimeTypes != null && config.videoMimeTypes.size() > 0 && !config.videoMimeTypes.contains(mime)) continue;
					} else if (config.mediaType == 3) {
						if (!NetUtils.isAudioMime(mime)) continue;
						if (config.audioMimeTypes != null && config.audioMimeTypes.size() > 0 && !config.audioMimeTypes.contains(mime)) continue;
					}
					// The gif rule applies whatever the mediaType is.
					if (!config.allowGif && NetUtils.isGifMime(mime)) continue;
						String path = file.getAbsolutePath();
						long size = file.length();
						// Zero-length files are skipped, and so is any file whose length reads as
						// 0.
						if (size > 0) {
							long id;
							if (digest != null) {
								// digest() resets the MessageDigest, so one instance can be reused
								// for every file. The id is the low 64 bits of the MD5 of the path
								// bytes, so the same path always gives the same id.
								digest.update(path.getBytes());
								id = new BigInteger(1, digest.digest()).longValue();
							} else {
								id = file.lastModified() / 1000L;
							}
							long bucketId = AppUtils.toLongSafe(dir.getName().hashCode());
							// Milliseconds divided by 1000, so this holds seconds and is stored as
							// the date-added time.
							long modifiedMs = file.lastModified() / 1000L;
							long duration = 0L; int w = 0; int h = 0;
							// The width, height and duration come from the metadata helper for the
							// file's family; images keep a duration of 0.
							if (NetUtils.isVideoMime(mime)) {
								MediaSize ms = MediaMetadataUtils.getVideoSize(context, path);
								w = ms.width; h = ms.height; duration = ms.duration;
							} else if (NetUtils.isAudioMime(mime)) {
								MediaSize ms = MediaMetadataUtils.getAudioSize(context, path);
								w = ms.width; h = ms.height; duration = ms.duration;
							} else {
								MediaSize ms = MediaMetadataUtils.getImageSize(context, path);
								w = ms.width; h = ms.height;
							}
							// 音视频时长为0时跳过
							if ((NetUtils.isVideoMime(mime) || NetUtils.isAudioMime(mime)) && duration == 0) continue;
							LocalMedia item = new LocalMedia();
							item.setId(id);
							item.setPath(path); item.setRealPath(path);
							item.setFileName(file.getName()); item.setParentFolderName(dir.getName());
							// chooseModel records the configured mediaType, not the family detected from the
							// mime.
							item.setDuration(duration); item.setChooseModel(config.mediaType);
							item.setMimeType(mime); item.setWidth(w); item.setHeight(h);
							item.setSize(size); item.setBucketId(bucketId); item.setDateAddedTime(modifiedMs);
							// The sandbox path is set to the real path only when
							// SdkVersionUtils.isQ() is true; otherwise it is null.
							item.setSandboxPath(SdkVersionUtils.isQ() ? path : null);
							result.add(item);
						}
					}
				}
			}
			return result;
		}
	}
