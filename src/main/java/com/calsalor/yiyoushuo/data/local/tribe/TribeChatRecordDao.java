/*
 * Stores one chat timestamp per id in the shared database file. The constructor makes two setup
 * calls on the typed handle, a() then b(), before any lookup can run. findById and recordFirstChat
 * each work through that handle, print and swallow any exception, and run helper.d() in finally.
 */
package com.calsalor.yiyoushuo.data.local.tribe;

import android.content.Context;

import com.calsalor.yiyoushuo.business.download.DownloadPaths;
import com.calsalor.yiyoushuo.util.DateTimeUtils;

import io.github.yedaxia.sqliteutils.c;
import io.github.yedaxia.sqliteutils.e;
import io.github.yedaxia.sqliteutils.g;

import java.util.Date;

public class TribeChatRecordDao {
    private Context context;
    private e helper;
    private g<TribeChatRecord> dao;

    public TribeChatRecordDao(Context context) {
        this.context = context;
        helper = new e(context, DownloadPaths.databaseFile);
        dao = c.a(helper, TribeChatRecord.class);
        dao.a();
        dao.b();
    }


    public TribeChatRecord findById(String id) {
        try {
            return dao.d("id = ?", id);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
        return null;
    }

    /**
     * Inserts a row for an unseen id and otherwise replaces the stored time, so the value kept is
     * the time of the latest call, formatted by DateTimeUtils.formatDate.
     */
    public void recordFirstChat(String id) {
        try {
            TribeChatRecord existedOne = dao.d("id = ?", id);
            String now = DateTimeUtils.formatDate(new Date());
            if (existedOne == null) {
                TribeChatRecord tribeChatRecord = new TribeChatRecord(id, now);
                dao.a(tribeChatRecord);
            } else {
                existedOne.setFirstChatTime(now);
                dao.a(existedOne, "id = ?", id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
    }
}
