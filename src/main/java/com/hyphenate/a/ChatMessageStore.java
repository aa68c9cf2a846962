package com.hyphenate.a;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.application.WashWaterApplication;
import com.ixbezo.washsystem.entity.BaseMessage;
import com.ixbezo.washsystem.event.OnMessageArrive;
import com.ixbezo.washsystem.model.DataSource;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The chat screen's message store, kept on the device: one list per task number, saved as JSON in
 * the app's files folder. The open task's list is the one ChatPage's adapter shows; each change
 * is announced with an OnMessageArrive event.
 */
public final class ChatMessageStore {
    private static final String DIR = "chat";
    private static final Gson GSON = new Gson();

    /** Task number of the open chat, or null. */
    private static String currentNo;
    /** Messages of the open chat (the adapter's list). */
    private static final ArrayList<BaseMessage> messages = new ArrayList<>();
    private static boolean paused;

    private ChatMessageStore() {
    }

    /** Opens the chat of the task: loads its saved messages into the shown list and returns that list. */
    public static synchronized ArrayList<BaseMessage> open(String no) {
        if (no == null || !no.equals(currentNo)) {
            currentNo = no;
            messages.clear();
            messages.addAll(load(no));
        }
        return messages;
    }

    /** Sends (stores) one message of the open chat. */
    public static synchronized void send(BaseMessage message) {
        stamp(message);
        messages.add(message);
        save(currentNo, messages);
        announce(0);
    }

    /** Sends (stores) several messages, showing the source's loading text meanwhile. */
    public static synchronized void sendAll(ArrayList<BaseMessage> list, DataSource source) {
        if (source != null) source.showLoading(source.getLoadingText());
        try {
            for (BaseMessage message : list) {
                stamp(message);
                messages.add(message);
            }
            save(currentNo, messages);
        } finally {
            if (source != null) source.dismissLoading();
        }
        announce(0);
    }

    /** The chat screen is shown again: refreshes the list of the task. */
    public static synchronized void resume(String no) {
        paused = false;
        open(no);
        announce(0);
    }

    /** The chat screen goes to the background: saves the list. */
    public static synchronized void pause() {
        paused = true;
        save(currentNo, messages);
    }

    /** The chat screen is closed: saves and forgets the open chat. */
    public static synchronized void close() {
        save(currentNo, messages);
        currentNo = null;
        messages.clear();
    }

    /** Pull to refresh: all saved messages are already shown, so it only ends the refresh. */
    public static synchronized void refresh() {
        announce(1);
    }

    private static void stamp(BaseMessage message) {
        if (message.mid == null) message.mid = UUID.randomUUID().toString();
        if (message.no == null) message.no = currentNo;
        if (message.addTime == null) {
            message.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            message.addTime_ = System.currentTimeMillis();
        }
        message.sendStatus = BaseMessage.SendStatus.SUCCESS;
    }

    private static void announce(int isRefresh) {
        if (paused && isRefresh == 0) return;
        OnMessageArrive event = new OnMessageArrive();
        event.no = currentNo;
        event.total = messages.size();
        event.isRefresh = isRefresh;
        EventBus.getDefault().post(event);
    }

    private static File fileOf(String no) {
        Context context = WashWaterApplication.getContext();
        File dir = new File(context.getFilesDir(), DIR);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, no.replaceAll("[^A-Za-z0-9_-]", "_") + ".json");
    }

    private static ArrayList<BaseMessage> load(String no) {
        if (no == null) return new ArrayList<>();
        File file = fileOf(no);
        if (!file.exists()) return new ArrayList<>();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            ArrayList<BaseMessage> list = GSON.fromJson(reader, new TypeToken<ArrayList<BaseMessage>>() {}.getType());
            return list != null ? list : new ArrayList<BaseMessage>();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static void save(String no, ArrayList<BaseMessage> list) {
        if (no == null) return;
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(fileOf(no)), StandardCharsets.UTF_8)) {
            GSON.toJson(list, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
