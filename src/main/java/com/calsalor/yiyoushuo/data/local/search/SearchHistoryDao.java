/*
 * Keeps past search texts in the shared database file and hands them out wrapped in an
 * ApiResponse, the same wrapper remote results use. Texts are added only when new, read largest id
 * first, removed one at a time by id, or cleared all at once. Each operation catches and prints
 * its own exceptions and runs helper.d() in finally.
 */
package com.calsalor.yiyoushuo.data.local.search;

import android.content.Context;

import com.calsalor.yiyoushuo.business.download.DownloadPaths;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

import io.github.yedaxia.sqliteutils.c;
import io.github.yedaxia.sqliteutils.e;
import io.github.yedaxia.sqliteutils.g;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {

    private e helper;
    private g<SearchHistory> dao;

    public SearchHistoryDao(Context context) {
        helper = new e(context, DownloadPaths.databaseFile);
        dao = c.a(helper, SearchHistory.class);
        dao.a();
    }

    /**
     * The response is always marked ok: a failed query comes back from queryAll as null and is
     * turned into an empty list here, so callers never receive null data.
     */
    public ApiResponse<List<SearchHistory>> getHistory() {
        ApiResponse<List<SearchHistory>> response = new ApiResponse<>();
        response.setOk(true);
        List<SearchHistory> searchHistories = queryAll();
        if (searchHistories == null) {
            response.setData(new ArrayList<>());
        } else {
            response.setData(searchHistories);
        }
        return response;
    }


    public void clearHistory() {
        try {
            dao.d();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
    }

    private List<SearchHistory> queryAll() {
        try {
            // Only the ordering argument is set, "id desc", so rows come back with the largest id
            // first.
            return dao.a(null, null, null, null, null, "id desc");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.d();
        }
        return null;
    }

    public void removeById(SearchHistory sh) {
        if (sh != null) {
            try {
                dao.a("id = ?", new String[]{sh.getId()});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.d();
            }
        }
    }

    public void addIfAbsent(SearchHistory sh) {
        if (sh != null) {
            try {
                // Matches the exact text, so a repeated text is skipped without error; searching
                // "abc" twice leaves one row.
                SearchHistory existedOne = dao.d("text = ?", sh.getText());
                if (existedOne == null) {
                    dao.a(sh);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                helper.d();
            }
        }
    }
}
