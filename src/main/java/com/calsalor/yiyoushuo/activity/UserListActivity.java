/*
 * A single activity that shows whichever user list the launching code asks for. Each start method
 * calls newIntent to record the list type, then adds the id that list needs: a user, tribe, PK or
 * post id. While super.onCreate runs, createFragment reads the type, sets the title field and
 * returns the matching fragment. onCreate then shows that title. The fans and follows lists
 * receive only the user id; the PK, tribe and reward lists receive the whole extras bundle.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.social.HotUsersFragment;
import com.calsalor.yiyoushuo.ui.fragment.tribe.PKUsersFragment;
import com.calsalor.yiyoushuo.ui.fragment.tribe.RewardUsersFragment;
import com.calsalor.yiyoushuo.ui.fragment.tribe.TribeUsersFragment;
import com.calsalor.yiyoushuo.ui.fragment.user.UserFansFragment;
import com.calsalor.yiyoushuo.ui.fragment.user.UserFollowsFragment;

/**
 * One screen for every user list; the list type picks the fragment and the title. An empty user
 * id means the logged-in user's own list.
 */
public class UserListActivity extends BaseTitleBarActivity {
    /**
     * List types stored under arg_list_type. createFragment sends any value without its own case,
     * including TYPE_HOT_USERS, to the recommended users list.
     */
    public static final int TYPE_FANS = 1;
    public static final int TYPE_FOLLOWS = 2;
    public static final int TYPE_HOT_USERS = 3;
    public static final int TYPE_PK_SPEAKERS = 4;
    public static final int TYPE_PK_LOOKERS = 5;
    public static final int TYPE_TRIBE_MEMBERS = 6;
    public static final int TYPE_REWARD_USERS = 7;

    /**
     * Used with TYPE_FANS and TYPE_FOLLOWS. A null userId reads back as the empty string, which
     * selects the 我的 titles.
     */
    public static void startForUser(Context context, int type, String userId) {
        Intent intent = newIntent(context, type);
        intent.putExtra("arg_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * The tribe id reaches the fragment only through the forwarded bundle, so it is useful only
     * with types whose branch passes that bundle.
     */
    public static void startForTribe(Context context, int type, String tribeId) {
        Intent intent = newIntent(context, type);
        intent.putExtra("arg_tribe_id", tribeId);
        context.startActivity(intent);
    }

    /**
     * positive picks the left side; supportType is what PKUsersFragment sends as the support
     * type.
     */
    public static void startForPk(Context context, int type, String pkId, boolean positive, int supportType) {
        // The PK id, chosen side and support type all reach PKUsersFragment through the bundle,
        // for both TYPE_PK_SPEAKERS and TYPE_PK_LOOKERS.
        Intent intent = newIntent(context, type);
        intent.putExtra("arg_pk_id", pkId);
        intent.putExtra("arg_pk_support_positive", positive);
        intent.putExtra("arg_pk_support_type", supportType);
        context.startActivity(intent);
    }

    /**
     * arg_post_id is forwarded only by the branches that pass the whole bundle, such as
     * TYPE_REWARD_USERS.
     */
    public static void startForPost(Context context, int type, String postId) {
        Intent intent = newIntent(context, type);
        intent.putExtra("arg_post_id", postId);
        context.startActivity(intent);
    }

    /**
     * Every start method builds its intent here, so a launch through them always carries
     * arg_list_type.
     */
    private static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra("arg_list_type", type);
        return intent;
    }

    /**
     * null until createFragment has run.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is set in createFragment, which super.onCreate calls.
        setToolbarTitle(title);
    }

    @Override
    public Fragment createFragment() {
        Bundle bundle = getIntent().getExtras();
        // Handles an intent with no extras by falling back to the defaults below: no user id and
        // the recommended users list.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A missing or null id becomes "", so the isEmpty checks below never see null.
        String userId = bundle.getString("arg_user_id", "");
        // A missing or unknown type falls to the default case. For example, a type of 0 shows
        // 推荐用户.
        switch (bundle.getInt("arg_list_type", TYPE_HOT_USERS)) {
            case TYPE_FANS:
                title = userId.isEmpty() ? "我的粉丝" : "TA的粉丝";
                return UserFansFragment.newInstance(userId);
            case TYPE_FOLLOWS:
                title = userId.isEmpty() ? "我的关注" : "TA的关注";
                return UserFollowsFragment.newInstance(userId);
            // Speakers and lookers use the same fragment. The bundle still holds arg_list_type, so
            // the two cases differ only in that value and in the title.
            case TYPE_PK_SPEAKERS:
                title = "发言用户";
                return PKUsersFragment.newInstance(bundle);
            case TYPE_PK_LOOKERS:
                title = "围观用户";
                return PKUsersFragment.newInstance(bundle);
            case TYPE_TRIBE_MEMBERS:
                title = "圈子成员";
                return TribeUsersFragment.newInstance(bundle);
            case TYPE_REWARD_USERS:
                title = "打赏用户";
                return RewardUsersFragment.newInstance(bundle);
            default:
                title = "推荐用户";
                return HotUsersFragment.newInstance();
        }
    }
}
