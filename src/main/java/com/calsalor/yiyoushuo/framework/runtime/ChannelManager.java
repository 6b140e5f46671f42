/*
 * Reads a channel name from the META-INF/channel entry inside the installed APK, falls back to a
 * fixed default, and stores it in SettingPrefs together with a game id taken from the channel's
 * first run of digits. init must run before getChannel and getPresetGameId, because they read
 * those preferences rather than the static fields; before that, getChannel falls back to
 * CHANNEL_PREFIX.
 */
package com.calsalor.yiyoushuo.framework.runtime;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.component.storage.SettingPrefs;
import com.calsalor.yiyoushuo.util.IoUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManager {
    public final static String CHANNEL_PREFIX = "yys";

    /**
     * Matches a whole line of the form channel = value, with optional spaces around each part; the
     * value itself may contain no whitespace.
     */
    private static Pattern CHANNEL_PATTERN = Pattern.compile("^\\s*channel\\s*=\\s*(\\S+)\\s*$");
    /**
     * Takes the first run of digits anywhere in the channel, e.g. ab12cd34 gives 12.
     */
    private static Pattern GAME_ID_PATTERN = Pattern.compile("(\\d+)");  // 预设游戏配置

    private static String channel;

    private static long presetGameId;

    public static void init() {
        loadChannel();
    }

    public static String getChannel() {
        return SettingPrefs.getString("apk_channel", CHANNEL_PREFIX);
    }

    public static long getPresetGameId(){
        return SettingPrefs.getLong("preset_game_id");
    }

    private static void loadChannel() {
        String apkPath = AppEnvironment.appInfo.sourceDir;
        List<String> lines = new ArrayList<>();
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // Only the first entry with this exact name is read, and the loop stops there; an
                // IOException leaves lines empty, so the default channel applies.
                if (entryName.equals("META-INF/channel")) {
                    InputStream is = zipfile.getInputStream(entry);
                    lines.addAll(IoUtils.readLines(is));
                    IoUtils.closeQuietly(is);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (ListUtils.isNotEmpty(lines)) {
            // Every line is checked and nothing stops the loop after a match, so with several
            // channel lines the last one wins.
            for (String line : lines) {
                Logger.info("dev", "channel load: " + line);

                Matcher m = CHANNEL_PATTERN.matcher(line);
                if (m.find()) {
                    channel = m.group(1);
                }
            }
        }

        if (StringUtils.isEmpty(channel)) {
            channel = "gw_5479_yys";
        }

        Logger.info("dev", "设置channel:" + channel);
        SettingPrefs.putString2("apk_channel", channel);

        // 从 channel 中解析预设游戏id
        presetGameId = 0;
        if (StringUtils.isNotEmpty(channel)) {
            Matcher m = GAME_ID_PATTERN.matcher(channel);
            if (m.find()) {
                // presetGameId stays 0 when the channel holds no digits.
                presetGameId = StringUtils.toLongOrDefault(m.group(1), 0);
            }
        }
        SettingPrefs.putLong2("preset_game_id", presetGameId);
    }
}
