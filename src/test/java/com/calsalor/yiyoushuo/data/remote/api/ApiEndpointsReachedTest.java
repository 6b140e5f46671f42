/*
 * Calls client methods of several API classes once each against the server that DataLayer.start
 * returns. It then compares the endpoint names that server recorded, in call order, with the
 * expected list. The size taken before the calls lets the test ignore endpoints the server
 * recorded before these calls.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.data.DataLayer;
import com.calsalor.yiyoushuo.data.remote.form.CommentReplyForm;
import com.calsalor.yiyoushuo.data.remote.form.GameScoreForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * Each API method reaches the endpoint its purpose names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ApiEndpointsReachedTest {

    /**
     * Assigned again before each test; its endpoints list is read before and after the calls.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = DataLayer.start();
    }

    @Test
    public void eachMethodReachesItsEndpoint() {
        // Only entries appended after this index are compared, so earlier requests do not change
        // the result.
        int before = server.endpoints().size();
        GameApi games = new GameApi();
        // Return values are not checked here; only which endpoint each call reached matters.
        games.getGameItemsByPage(false, 1, null);
        games.getGameItemsByName(false, "10001", 1, null);
        games.getRecommendedGames(false, 1, null);
        games.getHotGames(false, 1, null);
        games.getGameItemsByKey(false, 1, "com.example.game", null);
        games.getGameItemsByTag(false, 1, 3L, "", null);
        games.getGameUgcs(false, "5479", 1, 10, null);
        games.postGameComment(false, new GameScoreForm("好玩", 5479L, 8f), null);
        HomeApiImpl home = new HomeApiImpl();
        home.getVideoItems(false, 1, "1", null);
        home.getTags(false, 0, null);
        new UgcRemoteSource().getInfoDetail(false, "1", null);
        new CommentApi().postCommentReply(false, new CommentReplyForm("1", "", "同意"), null);
        UserRemoteSource users = new UserRemoteSource();
        users.getUserListByKey(false, "10001", 1, 10, null);
        users.getUserTribePosts(false, "10001", 1, null);

        List<String> reached = server.endpoints();
        // The page lookup and the name lookup both reach myFollowGames, so that name appears
        // twice; the list has one entry per call, in the order the calls were made.
        assertEquals(Arrays.asList("myFollowGames", "myFollowGames", "myUpdateGames", "mySubscribeGames",
                "myInstallGames", "cpHome", "gameUgcList", "submitGameComment", "videoList", "getTags",
                "ugcDetail", "submitCommentReply", "fansUsers", "myPublishPosts"),
                reached.subList(before, reached.size()));
    }
}
