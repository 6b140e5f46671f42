/*
 * Robolectric tests of the video tab and of TagCacheHelper's tag merging. The first test shows the
 * tab as a logged-in user, checks the tags stored under SpCache.netVideoTagsKey, likes a video and
 * checks the server's record, then opens a tag's page in the ViewPager. The second calls
 * TagCacheHelper.mergeTags directly with a local tag list under SpCache.localTagsKey and a built
 * server answer, once successful and once failed, and checks the merged order and what is written
 * back.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.TestApplication;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.entity.home.Tags;
import com.calsalor.yiyoushuo.data.local.SpCache;
import com.calsalor.yiyoushuo.data.remote.api.HomeApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.ixingfei.helper.ftxd.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The video tab: the video tags as tabs, kept locally, the videos of a tag and their likes; and
 * how the tag lists kept locally are merged with the server's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class)
public class VideoListTest {

    private FeedHost host;

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void showsTheTagsAndTheirVideosAndLikesOne() {
        // The like below needs a logged-in user, so the login comes before the tab loads.
        host = FeedHost.home();
        FeedHost.login();
        View screen = host.tab("视频");
        // Waits for a video's author text, which shows only once the tag's videos have arrived.
        host.until(() -> FeedHost.texts(screen).contains("游说官方"));
        assertTrue(FeedHost.texts(screen).containsAll(Arrays.asList("推荐", "攻略", "搞笑", "新游")));
        // The four tags on screen are also kept locally under netVideoTagsKey.
        assertEquals(4, new SpCache(RuntimeEnvironment.getApplication()).getList(SpCache.netVideoTagsKey, TagEntity.class).size());

        // the newest video of all first: 705, liked 5 times
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.iRecyclerView);
        // The like control updates its selection and count at once, from 5 to 6, before the server
        // answers.
        TextView likes = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_praise_count);
        likes.performClick();
        assertTrue(likes.isSelected());
        assertEquals("6", likes.getText().toString());
        // Polls the server's ugcLikes list until the like for 705 is stored, then checks that the
        // video's count there is 6.
        host.until(() -> host.find("ugcLikes", "ugcId", "705") != null);
        assertEquals(6, host.find("videos", "id", 705).getIntValue("likeCount"));

        // a tag's videos only: 攻略 has 702 (880 plays) and not 704 (600 plays)
        ViewPager pager = FeedHost.find(screen, ViewPager.class);
        FeedHost.find(screen, "攻略").performClick();
        // Waits for both the page switch and the tag's videos; the play counts distinguish 702
        // from 704.
        host.until(() -> pager.getCurrentItem() == 1 && FeedHost.texts(page(pager)).contains("880"));
        assertFalse(FeedHost.texts(page(pager)).contains("600"));
    }

    /** The page the pager shows. */
    private static View page(ViewPager pager) {
        // ViewPager lays pages side by side at left = position × width, and child order need not
        // follow item order, so the shown page is found by its left edge; for item 1 that is one
        // pager width.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    @Config(application = TestApplication.class)
    public void theLocalTagOrderIsKeptAndTheServersNewTagsAreAdded() {
        // The merge is tested directly, so no screen is needed.
        host = FeedHost.alone();
        SpCache cache = new SpCache(RuntimeEnvironment.getApplication());
        // Local order: "推荐", "搞笑", "攻略"; the server answers "新游", "攻略".
        cache.putList(SpCache.localTagsKey, Arrays.asList(tag(0, "推荐"), tag(3, "搞笑"), tag(1, "攻略")));
        ApiResponse<Tags> answer = answer(tag(2, "新游"), tag(1, "攻略"));

        List<TagEntity> merged = TagCacheHelper.mergeTags(cache, answer).getData().getTags();
        // The local order is kept for the tags that stay, "搞笑", which the answer lacks, drops out,
        // and the new "新游" is appended.
        assertEquals(Arrays.asList("推荐", "攻略", "新游"), names(merged));
        // The merged list is also written back under localTagsKey.
        assertEquals(names(merged), names(cache.getList(SpCache.localTagsKey, TagEntity.class)));

        // without the server, the lists kept are merged again
        ApiResponse<Tags> failed = new ApiResponse<>();
        failed.setOk(false);
        // A failed answer still yields an ok response, built from the lists kept by the first
        // merge.
        ApiResponse<Tags> offline = TagCacheHelper.mergeTags(cache, failed);
        assertTrue(offline.isOk());
        assertEquals(Arrays.asList("推荐", "攻略", "新游"), names(offline.getData().getTags()));
    }

    private static TagEntity tag(long id, String name) {
        TagEntity tag = new TagEntity();
        tag.setTagId(id);
        tag.setTagName(name);
        // Each tag is marked selected.
        tag.setSelected(true);
        return tag;
    }

    private static ApiResponse<Tags> answer(TagEntity... tags) {
        Tags data = new Tags();
        // The tags are put into a new ArrayList instead of the fixed-size list that Arrays.asList
        // returns.
        data.setTags(new ArrayList<>(Arrays.asList(tags)));
        ApiResponse<Tags> response = new ApiResponse<>();
        response.setOk(true);
        response.setData(data);
        return response;
    }

    private static List<String> names(List<TagEntity> tags) {
        List<String> names = new ArrayList<>();
        for (TagEntity tag : tags) {
            names.add(tag.getTagName());
        }
        return names;
    }
}
