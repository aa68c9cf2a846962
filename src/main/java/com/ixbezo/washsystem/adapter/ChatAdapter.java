/*
 * Shows chat messages in a ListView, using a sent or received row layout chosen by isMessageSend
 * and caching the row's views in a ViewHolder tag. Each row gets the time, the sender name and a
 * side-specific avatar. It then shows one body by getType: a tappable picture that opens a
 * preview, plain text, or a voice clip with its length and a play listener. Playback state is read
 * from VoicePlayClickListener's static playingUrl and isPlaying, so a row redrawn during playback
 * keeps its animation.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.a.VoicePlayClickListener;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseMessage;
import com.ixbezo.washsystem.util.ImageLoader2;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class ChatAdapter extends BaseAdapter {

    private LayoutInflater inflate;

    private Context mContext;

    public Context getContext() {
		return mContext;
	}

	private ArrayList<BaseMessage> list;

    public ChatAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflate = LayoutInflater.from(mContext);
    }

    /**
     * Stores the reference without notifying; callers need notifyDataSetChanged for the ListView
     * to redraw.
     */
    public void setList(ArrayList<BaseMessage> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returns 0 before setList, so the list may be null until then; getItem and getView assume
        // it is set.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types let the ListView hand back only a recycled row of the same side: 0 for sent
     * and 1 for received, matching the layout picked in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isMessageSend() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BaseMessage message = list.get(position);
        ViewHolder holder = null;
        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip the
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            convertView = inflate.inflate(type == 0 ?
                    R.layout.row_sent_picture : R.layout.row_received_picture, null);
            //时间
            holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            //头像
            holder.iv_userhead = (ImageView) convertView.findViewById(R.id.iv_userhead);
            //用户信息
            holder.tv_userid = (TextView) convertView.findViewById(R.id.tv_userid);

            //发送的图片
            holder.rl_sendPicture = (RelativeLayout) convertView.findViewById(R.id.rl_picture);
            holder.iv_sendPicture = (ImageView) convertView.findViewById(R.id.iv_sendPicture);

            //发送的语音
            holder.iv_voice = (ImageView) convertView.findViewById(R.id.iv_voice);

            //发送的状态
            holder.msg_status = (ImageView) convertView.findViewById(R.id.msg_status);

            //语音时间长度
            holder.tv_voiceLength = (TextView) convertView.findViewById(R.id.tv_length);

            //文本内容
            holder.tv_chatcontent = (TextView) convertView.findViewById(R.id.tv_chatcontent);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //发送消息的时间
        holder.timestamp.setText(message.addTime);
        //消息发送者
        holder.tv_userid.setText(message.sUserName);
        holder.iv_userhead.setImageResource(message.isMessageSend()?R.drawable.right:R.drawable.left);

        //区分类型
        switch (message.getType()) {
            case 5:
                //发送的图片
                holder.rl_sendPicture.setVisibility(View.VISIBLE);
                holder.iv_sendPicture.setVisibility(View.VISIBLE);
                //加载视图
                ImageLoader2.loadImage(holder.iv_sendPicture,message.getUrl());
                //点击看大图
                holder.rl_sendPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> photos = new ArrayList<String>();
                        photos.add(message.getUrl());
                        PhotoPreview.builder()
                                .setPhotos(photos)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start((Activity) mContext);
                    }
                });

                //隐藏语音的视图
                holder.iv_voice.setVisibility(View.GONE);
                //隐藏语音的长度
                holder.tv_voiceLength.setVisibility(View.GONE);
                //隐藏文本
                holder.tv_chatcontent.setVisibility(View.GONE);
                //发送状态  成功失败
                holder.msg_status.setVisibility(View.GONE);

                break;
            case 6:
                //隐藏发送的图片
                holder.rl_sendPicture.setVisibility(View.GONE);
                holder.iv_sendPicture.setVisibility(View.GONE);
                //隐藏语音的视图
                holder.iv_voice.setVisibility(View.GONE);
                //隐藏语音的长度
                holder.tv_voiceLength.setVisibility(View.GONE);

                //显示文本
                holder.tv_chatcontent.setVisibility(View.VISIBLE);
                //发送状态  成功失败
                holder.msg_status.setVisibility(View.GONE);

                //加载文本
                holder.tv_chatcontent.setText(message.content);

                break;
            case 4:
                //隐藏发送的图片
                holder.rl_sendPicture.setVisibility(View.GONE);
                holder.iv_sendPicture.setVisibility(View.GONE);

                //发送的语音
                holder.iv_voice.setVisibility(View.VISIBLE);
                //发送的语音时间长度
                holder.tv_voiceLength.setVisibility(View.VISIBLE);
                //隐藏文本
                holder.tv_chatcontent.setVisibility(View.GONE);

                //设置语音的长度
                if (message.infoLength!=0) {
                    // The length is shown with two apostrophes, so infoLength 12 gives 12''. A
                    // length of 0 clears the text, so a recycled row shows none.
                    holder.tv_voiceLength.setText(+message.infoLength + "''");
                } else {
                    holder.tv_voiceLength.setText("");
                }

                //播放状态显示
                holder.msg_status.setVisibility(message.isVoiceHeard() || message.isMessageSend()?View.GONE:View.VISIBLE);


                //点击播放语音
                VoicePlayClickListener voicePlayClickListener = new VoicePlayClickListener(message, holder.iv_voice, this);
                holder.iv_voice.setOnClickListener(voicePlayClickListener);

                // Compares the shared playing URL with this message's URL, so only the row of the
                // clip being played starts the animation.
                if (VoicePlayClickListener.playingUrl != null &&
                        VoicePlayClickListener.playingUrl.equals(message.getUrl()) &&
                        VoicePlayClickListener.isPlaying) {
                    if (message.isMessageSend()) {
                        holder.iv_voice.setImageResource(R.drawable.voice_to_icon);
                    } else {
                        holder.iv_voice.setImageResource(R.drawable.voice_from_icon);
                    }
                    // The cast needs voice_to_icon and voice_from_icon to be animation drawables.
                    AnimationDrawable voiceAnimation = (AnimationDrawable) holder.iv_voice.getDrawable();
                    voiceAnimation.start();
                } else {
                    // Otherwise the still icon for the side is set, which also replaces any
                    // animation left on a recycled row.
                    if (message.isMessageSend()) {
                        holder.iv_voice.setImageResource(R.drawable.chatto_voice_playing);
                    } else {
                        holder.iv_voice.setImageResource(R.drawable.chatfrom_voice_playing);
                    }
                }
                break;
        }
        holder.timestamp.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Holds the row's views so getView does not call findViewById on each bind.
     */
    public static class ViewHolder {
        private TextView timestamp;
        private ImageView iv_userhead;
        private TextView tv_userid;
        private RelativeLayout rl_sendPicture;
        private ImageView iv_sendPicture;
        private ImageView iv_voice;
        private TextView tv_voiceLength;
        private TextView tv_chatcontent;
        private ImageView msg_status;
    }

}
