/*
 * Carries a game rating made of review text, a game id and a numeric score. It converts them into
 * request parameters under the keys gameId, content and score.
 */
package com.calsalor.yiyoushuo.data.remote.form;

import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

public class GameScoreForm {
    //内容
    private String content;
    //游戏id
    private long gameId;
    //评分
    private float score;

    public GameScoreForm(String content, long gameId, float score) {
        this.content = content;
        this.gameId = gameId;
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        // gameId is boxed to Long and score to Float, so both stay numbers in the map. The
        // signature step reads them through toString, so 4.5f is signed as "4.5".
        params.put("gameId", Long.valueOf(gameId));
        params.put("content", content);
        // A score left at 0 still becomes "0", which is non-empty text, so the signing filter
        // keeps it.
        params.put("score", score);
        return params;
    }
}
