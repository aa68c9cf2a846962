/*
 * Holds one chat message and derives from it the sender side, where its media lives and whether a
 * voice clip was played. The sender side comes from comparing sUserId with the logged-in user from
 * SPUtil. getUrl resolves media from a local path, then the cache directory, then the legacy
 * server. The heard flag is kept in memory and also recorded through a greenDAO session as a
 * VoicePersist row keyed by content. Equality and hashing use mid alone, so two objects with the
 * same mid count as one message in sets and maps.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import com.quatatia.washsystem.db.VoicePersistDao;
import com.ixbezo.washsystem.application.WashWaterApplication;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.realm.VoicePersist;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.util.SPUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoSession;

public class BaseMessage {
	public String addTime;
	@Deprecated
	public long addTime_;
	public String content;
	public int downloadStatus;

	public int infoLength;
	public String localUrl;
	public String mid;
	public String no;
	public String sUserId;
	public String sUserName;
	public int direction;
	public int sendStatus;
	/**
	 * 用户判断语音是否听过
	 */
	public boolean isVoiceHeard = false;

	/**
	 * type holds a MessageType code, and its default of 0 matches Type_COMMAND. getUrl builds a
	 * server address only for Type_IMAGE and Type_VOICE.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 消息的结构类型
	 */
	public int type = 0;


	public int getChatType() {
		// Returns ChatType.ChatSend (0) when the current user sent the message, otherwise
		// ChatType.ChatReceive (1).
		return isMessageSend()?ChatType.ChatSend:ChatType.ChatReceive;
	}
	public boolean isMessageSend() {
		// TextUtils.equals treats two nulls as equal, so a message with no sUserId counts as sent
		// when the stored user also has no employeeGuid.
		return TextUtils.equals(SPUtil.getUser().employeeGuid, sUserId);
	}

	public String getUrl() {
		// Lookup order: a non-empty localUrl wins, then a file named by content in the cache
		// directory, then a server address for image and voice messages. Any other type with no
		// local copy yields null.
		if(!TextUtils.isEmpty(localUrl)){
			return localUrl;
		}else {
			File file = new File(FileUtil.getCacheDir(),content);
			if(file.exists()){
				return file.getAbsolutePath();
			}else{
				if (this.type == MessageType.Type_IMAGE) {
					// For example, an image whose content is "a.jpg" and which has no cached copy
					// resolves to the legacy base URL followed by "/uploadFile/a.jpg".
					return Constans.getLegacyBaseUrl() + "/uploadFile/" + content;
				} else if (this.type == MessageType.Type_VOICE) {
					return Constans.getLegacyBaseUrl() + "/uploadFile/" + content;
				}else {
					return null;
				}
			}
		}
	}

	/**
	 * Hashes mid only, consistent with equals, so messages that compare equal land in the same
	 * bucket.
	 */
	@Override
	public int hashCode() {
		return mid.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BaseMessage that = (BaseMessage) o;
		return mid.equals(that.mid);
	}

	public interface SendStatus {
		/**
		 * 聊天内容的默认状态
		 */
		int SUCCESS = 0x0000;
		/**
		 * 消息发送失败
		 */
		int FAIL = 0x0001;
		/**
		 * 进行中
		 */
		public final static int INPROGRESS = 0x0002;
	}


	public interface DownloadStatus {
		/**
		 * 下载中
		 */
		public final static int DOWNLOADING = 0x0000; //下载中
		/**
		 * 下载成功
		 */
		public final static int SUCCESSED   = 0x0001; //下载成功
		/**
		 * 下载失败
		 */
		public final static int FAILED      = 0x0002;//下载失败
		/**
		 * 等待下载
		 */
		public final static int PENDING     = 0x0003; //等待下载
		/**
		 * 处理中
		 */
		public final static int INPROGRESS  = 0x0004; //下载进行中

	}

	/**
	 * 消息类型变量
	 */
	public interface MessageType {
		/**
		 * 命令
		 */
		public final static int Type_COMMAND = 0;
		/**
		 * 图片
		 */
		public final static int Type_IMAGE = 5;
		/**
		 * 语音
		 */
		public final static int Type_VOICE = 4;

		public final static int Type_TEXT = 6;
		/**
		 * 视频
		 */
		public final static int Type_VIDEO = 7;
		/**
		 * 定位
		 */
		public final static int Type_LOCATION = 8;
		/**
		 * 文件
		 */
		public final static int Type_FILE = 9;

	}


	public boolean isVoiceHeard() {
		return isVoiceHeard;
	}

	/**
	 * 接消息---发消息
	 */
	public interface ChatType {
		public int ChatReceive = 1;
		public int ChatSend = 0;
	}

	/**
	 * Sets the in-memory flag first, then inserts a VoicePersist row for this content only when
	 * isVoiceHeardByDb finds none, so repeated calls add no duplicate rows.
	 */
	public void setVoiceHeard() {
		this.isVoiceHeard = true;
		final VoicePersist voicePersist = isVoiceHeardByDb();
		if(voicePersist == null) {
			AbstractDaoSession session = WashWaterApplication.getSession();
			VoicePersist persist = new VoicePersist();
			persist.fileContent = this.content;
			session.insert(persist);
		}
	}
	public VoicePersist isVoiceHeardByDb() {
		AbstractDaoSession session = WashWaterApplication.getSession();
		// Matches rows whose FileContent equals this message's content and returns the first
		// match, or null when there is none. The heard state therefore follows the content value,
		// and messages with the same content share it.
		List<VoicePersist> list = session.queryBuilder(VoicePersist.class).where(VoicePersistDao.Properties.FileContent.eq(this.content)).build().list();
		if(list == null || list.size() == 0) {
			return null;
		}else {
			return list.get(0);
		}
	}

	/**
	 * extraStr is not read. The sender is filled from the current user's employeeGuid.
	 */
	public static BaseMessage getMineMessage(String extraStr) {
		BaseMessage message = new BaseMessage();
		message.sUserId = SPUtil.getUser().employeeGuid;
		message.sUserName = SPUtil.getUser().employeeName;
		return message;
	}
}
