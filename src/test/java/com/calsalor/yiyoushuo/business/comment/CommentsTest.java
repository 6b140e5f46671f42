/*
 * Runs the comment detail, reply list, quick reply and write-comment pages under Robolectric. Each
 * test logs a user in with FeedHost.login, seeds comments and replies through CommentApi, starts a
 * page from a blank opener activity, and advances the AppHost for a fixed time before taking the
 * top activity. Checks cover both what the page shows and what the server returns through the same
 * API afterwards. The server comes from StandInServer.shared() and is not reset between tests, so
 * data one test creates is still there in the next.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalor.yiyoushuo.AppHost;
import com.calsalor.yiyoushuo.FeedHost;
import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.app.HoApplication;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.business.login.SnsLoginActivity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplys;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.form.CommentReplyForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.commonsware.cwac.richedit.RichEditText;
import com.ixingfei.helper.ftxd.R;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.ServerState;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The comment pages against the stand-in server, started the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoApplication.class, qualifiers = "w360dp-h6000dp")
public class CommentsTest {

    /**
     * Static so it keeps counting across test instances; each ++items gives a fresh target key
     * such as "subject-1" or "post-2", so lists seeded by an earlier test never show up in a later
     * one against the shared server.
     */
    private static int items;
    private ServerState state;
    private Application app;
    private AppHost host;
    /** The page the comment pages are started from. */
    private Activity opener;
    /**
     * Used only by the helpers, both to seed comments and replies before a page opens and to read
     * back what a page posted.
     */
    private final CommentApi api = new CommentApi();

    @BeforeClass
    public static void startServer() {
        // before the application reads the hosts
        StandInServer.shared();
    }

    @Before
    public void setUp() {
        state = StandInServer.shared().state();
        app = RuntimeEnvironment.getApplication();
        host = new AppHost();
        // setup() takes the blank activity through create, start and resume, so the pages started
        // from it open the way they do from a running screen.
        opener = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void detailShowsTheHtmlAndRepliesPageByPageAndLikes() {
        // User 10002 owns the comment and 10001 writes the replies, so the detail header shows
        // 10002's name, 小鱼儿, apart from the repliers.
        FeedHost.login(10002);
        // The HTML covers a link whose text must come out inline ("开服 攻略"), a sized image that
        // must produce an iv_html_img view, and a second paragraph.
        String id = comment(0, "5479", "<p>开服 <a href=\"http://x.cn/a\">攻略</a></p>"
                + "<p><img src=\"http://x.cn/1.png\" width=\"200\" height=\"100\"/></p><p>第二段</p>");
        FeedHost.login(10001);
        // Twelve replies exceed the first page: 第1楼 to 第10楼 are shown at once and 第11楼 is not, so
        // the last two can only come from loading the next page.
        for (int i = 1; i <= 12; i++) {
            reply(id, null, "第" + i + "楼");
        }

        RichCommentDetailActivity.start(opener, Long.parseLong(id), 5479, 0);
        Activity page = open();
        // Waiting for 第10楼 first means the text snapshot below is taken after the first page of
        // replies has arrived.
        assertTrue(host.shows(page, "第10楼"));
        List<String> texts = texts(page);
        assertTrue(texts.contains("小鱼儿"));
        assertTrue(texts.contains("开服 攻略"));
        assertTrue(texts.contains("第二段"));
        assertNotNull(page.findViewById(R.id.iv_html_img));
        assertTrue(texts.toString(), texts.contains("第10楼"));
        assertFalse(texts.contains("第11楼"));

        ((RecyclerView) page.findViewById(R.id.iRecyclerView)).smoothScrollBy(0, 40);
        assertTrue(host.shows(page, "第12楼"));

        TextView praise = (TextView) page.findViewById(R.id.tv_praise);
        praise.performClick();
        // The like count is checked on the server and on the label together; the comment is new,
        // so a single tap must give exactly 1 in both.
        assertTrue(host.holds(() -> comment(id).getLikeCount() == 1 && "1".equals(praise.getText().toString())));
    }

    @Test
    public void detailRepliesToTheCommentOrAReplyAndRefusesEmptyOrLoggedOut() {
        FeedHost.login(10002);
        String id = comment(2, "subject-" + (++items), "<p>话题</p>");
        reply(id, null, "沙发");
        FeedHost.login(10001);
        RichCommentDetailActivity.start(opener, Long.parseLong(id), 0, 2);
        Activity page = open();
        assertTrue(host.shows(page, "沙发"));
        EditText input = (EditText) page.findViewById(R.id.et_content);

        // Sending with nothing typed must only toast; the reply count stays at 1, the seeded 沙发.
        page.findViewById(R.id.tv_send_msg).performClick();
        run(300);
        assertEquals("回复内容不能为空哦～", ShadowToast.getTextOfLatestToast());
        assertEquals(1, replies(id).getList().size());

        // Tapping a reply targets its author, 10002's 小鱼儿, which shows in the hint and is stored
        // as the reply's replyUser.
        textView(page, "沙发").performClick();
        assertEquals("回复@小鱼儿", input.getHint().toString());
        input.setText("同意");
        page.findViewById(R.id.tv_send_msg).performClick();
        assertTrue(host.shows(page, "回复 @小鱼儿: 同意"));
        assertEquals("小鱼儿", replies(id).getList().get(1).getReplyUser());
        // the reply after it goes to the comment again
        input.setText("再说");
        page.findViewById(R.id.tv_send_msg).performClick();
        // Index 2 is the third reply (沙发, 同意, 再说); its empty replyUser shows the target went back
        // to the comment after the one reply.
        run(500);
        String replyUser = replies(id).getList().get(2).getReplyUser();
        assertTrue(replyUser, replyUser == null || replyUser.isEmpty());

        // With the user cleared, a send opens the login page and posts nothing, so the count stays
        // at 3.
        UserManager.getInstance().clearUser();
        input.setText("再来");
        page.findViewById(R.id.tv_send_msg).performClick();
        run(100);
        assertTrue(host.top() instanceof SnsLoginActivity);
        assertEquals(3, replies(id).getList().size());
    }

    @Test
    public void repliesPageAndQuickReplyAnswerWithTheReplyToName() {
        FeedHost.login(10002);
        // 10002 writes the comment and 10001 the first reply, so the reply-to label switches from
        // 小鱼儿 to 游说君 when 一楼 is tapped.
        String id = comment(1, "post-" + (++items), "<p>楼主</p>");
        FeedHost.login(10001);
        reply(id, null, "一楼");
        FeedHost.login(10002);
        CommentReplysActivity.start(opener, id);
        Activity page = open();
        TextView replyTo = (TextView) page.findViewById(R.id.tv_to_reply);
        assertTrue(host.shows(page, "楼主"));
        assertEquals("回复@小鱼儿: ", replyTo.getText().toString());

        EditText input = (EditText) page.findViewById(R.id.et_content);
        // Two spaces count as empty here, so the page trims before checking.
        input.setText("  ");
        page.findViewById(R.id.tv_send_msg).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        textView(page, "一楼").performClick();
        assertEquals("回复@游说君: ", replyTo.getText().toString());
        input.setText("二楼");
        page.findViewById(R.id.tv_send_msg).performClick();
        assertTrue(host.shows(page, "回复 @游说君: 二楼"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // Only commentId is set on the config; the quick reply then lands in the same reply list,
        // third after 一楼 and 二楼.
        CommentConfig config = new CommentConfig();
        config.commentId = id;
        QuickReplyActivity.start(opener, config, 1);
        Activity quick = open();
        EditText quickInput = (EditText) quick.findViewById(R.id.et_content);
        quickInput.setText(" ");
        quick.findViewById(R.id.iv_toolbar_right).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        quickInput.setText("三楼");
        quick.findViewById(R.id.iv_toolbar_right).performClick();
        run(800);
        assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("三楼", replies(id).getList().get(2).getContent());
    }

    @Test
    public void writingACommentWithAPictureAddsItToThePostsComments() throws Exception {
        FeedHost.login(10001);
        String post = "post-" + (++items);
        WriteCommentActivity.start(opener, post, 1);
        FragmentActivity page = (FragmentActivity) open();

        page.findViewById(R.id.tv_send_post).performClick();
        run(300);
        // The empty check runs before anything is sent, so the toast appears after a short run.
        assertEquals("内容不能为空哦！", ShadowToast.getTextOfLatestToast());

        List<RichEditText> paragraphs = new ArrayList<>();
        // The editor's paragraphs are RichEditText views nested inside rich_editor; the first one
        // takes the text.
        collect(page.findViewById(R.id.rich_editor), RichEditText.class, paragraphs);
        RichEditText paragraph = paragraphs.get(0);
        paragraph.requestFocus();
        paragraph.setText("图文评论");
        File picture = new File(app.getCacheDir(), "pick.png");
        // Writes a real 64×48 PNG into the app's cache directory with the JVM's ImageIO, so the
        // editor has a readable file to insert.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        // The first fragment of the page receives a result carrying the one ImageItem directly,
        // without going through the picker screen.
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(1, 1004, new Intent().putExtra("extra_result_items",
                new ArrayList<>(Collections.singletonList(item))));
        run(1000);

        page.findViewById(R.id.tv_send_post).performClick();
        // The post needs the long run; the page finishing is the sign it went through, and the
        // newest comment on the post is then read back.
        run(2500);
        assertTrue(page.isFinishing());
        Comments comments = api.getCommentsByKey(false, post, 1, 1, null).getData();
        String html = comments.getList().get(0).getContent();
        assertTrue(html, html.contains("<p>图文评论</p>"));
        assertTrue(html, html.contains("<img src=\""));
    }

    // ---------------------------------------------------------------- helpers

    /** Posts a comment as the logged-in user, the way the write page does. */
    private String comment(int type, String target, String html) {
        ApiResponse<CommentItemEntity> response = api.postComment(false, target, html, "", 0, type, null);
        assertTrue(response.getErrorMsg(), response.isOk());
        return response.getData().getId();
    }

    /**
     * Reads the comment back through the reply list, which carries the comment itself beside its
     * replies.
     */
    private CommentItemEntity comment(String id) {
        return replies(id).getComment();
    }

    private void reply(String commentId, String replyId, String text) {
        assertTrue(api.postCommentReply(false, new CommentReplyForm(commentId, replyId, text), null).isOk());
    }

    private CommentReplys replies(String commentId) {
        return api.getCommentReplys(false, commentId, 1, 100, null).getData();
    }

    /** The page the app started last, once its first page has loaded. */
    private Activity open() {
        run(1500);
        return host.top();
    }

    private void run(long ms) {
        host.run(ms);
    }

    private List<String> texts(Activity page) {
        return host.texts(page);
    }

    /**
     * Returns the first TextView, in depth-first order, whose whole text equals the given string;
     * partial matches do not count.
     */
    private static TextView textView(Activity page, String text) {
        List<TextView> views = new ArrayList<>();
        collect(page.getWindow().getDecorView(), TextView.class, views);
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("not on screen: " + text);
    }

    /**
     * Walks the tree depth first and adds a parent before its children, so out lists matches in
     * on-screen tree order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
