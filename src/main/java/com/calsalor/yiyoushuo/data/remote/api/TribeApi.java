/*
 * Declares the tribe calls: listing and searching tribes and members, joining and leaving, flag
 * and settings updates, posts and post details, rewards and reward users, and PK items with their
 * details and comments. It also covers talks, share data, task rewards, and uploads that take File
 * arrays. As elsewhere, the async flag comes first and the callback comes last; the callback is
 * nullable everywhere except on getTribeDetail.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.api.meta.TribeList;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.PKCommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PKDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PKItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.PostDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.RewardEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.RewardUserEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TalkEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePosts;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeSettingsEntity;
import com.calsalor.yiyoushuo.data.entity.user.MyTribeEntry;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

import java.io.File;

public interface TribeApi {

    /**
     * getTribeItemsPage yields one TribeItemEntity per response and pages by offset and limit,
     * whereas getTribeItems yields an array and takes only an offset.
     */
    ApiResponse<TribeItemEntity> getTribeItemsPage(boolean async, int offset, int limit, @Nullable RequestCallback<TribeItemEntity> callback);

    ApiResponse<MyTribeEntry> getMyTribe(boolean async, int type, int offset, String key, @Nullable RequestCallback<MyTribeEntry> callback);

    ApiResponse<TribeItemEntity[]> getTribeItems(boolean async, int offset, @Nullable RequestCallback<TribeItemEntity[]> callback);

    /**
     * The upload calls differ in their numeric arguments. uploadTribePost takes a long limit and
     * offset, uploadTribeImages a long limit only, and uploadTribeFile a long id. The first two
     * also take token and refer strings.
     */
    ApiResponse uploadTribePost(boolean async, long limit, long offset, String token, String refer, File[] files, @Nullable RequestCallback callback);

    ApiResponse uploadTribeImages(boolean async, long limit, String token, String refer, File[] files, @Nullable RequestCallback callback);

    ApiResponse<TribeItemEntity> getTribeItemsByKey(boolean async, String gameId, int offset, int limit, @Nullable RequestCallback<TribeItemEntity> callback);

    ApiResponse<UserListItemEntity[]> getTribeMembers(boolean async, String id, int offset, @Nullable RequestCallback<UserListItemEntity[]> callback);

    ApiResponse joinTribe(boolean async, String id, @Nullable RequestCallback callback);

    /**
     * Besides offset and limit, this member listing takes a cacheRole boolean; getTribeMembers
     * takes only an id and an offset.
     */
    ApiResponse<UserListItemEntity[]> getTribeMemberList(boolean async, String gameId, boolean cacheRole, int offset, int limit, @Nullable RequestCallback<UserListItemEntity[]> callback);

    /**
     * setTribeFlag takes the flag string and an isSilent boolean. updateTribeFlag instead takes a
     * tribe id and a clearType boolean.
     */
    ApiResponse setTribeFlag(boolean async, String flag, boolean isSilent, @Nullable RequestCallback callback);

    /**
     * Both time values are ints, not longs like the ids and limits in the upload calls.
     */
    ApiResponse<TalkEntity> getTalks(boolean async, int clientTime, int time, @Nullable RequestCallback<TalkEntity> callback);

    ApiResponse<TribeList> getTribeList(boolean async, int type, @Nullable RequestCallback<TribeList> callback);

    /**
     * type and needAlbum are both passed as Strings, alongside the long id and the files.
     */
    ApiResponse uploadTribeFile(boolean async, long id, String type, String needAlbum, File[] files, @Nullable RequestCallback callback);

    /**
     * The result is typed TribePosts but the callback is raw; check is a plain int.
     */
    ApiResponse<TribePosts> getTribePosts(boolean async, String flag, int check, @Nullable RequestCallback callback);

    /**
     * This is the only call here whose callback lacks the nullable mark.
     */
    ApiResponse<TribeDetailEntity> getTribeDetail(boolean async, String id, RequestCallback<TribeDetailEntity> callback);

    ApiResponse updateTribeFlag(boolean async, String tribeId, boolean clearType, @Nullable RequestCallback callback);

    ApiResponse<RewardEntity> getRewards(boolean async, String id, int offset, @Nullable RequestCallback<RewardEntity> callback);

    ApiResponse<TribeSettingsEntity> getTribeSettings(boolean async, String id, @Nullable RequestCallback<TribeSettingsEntity> callback);

    ApiResponse<RewardUserEntity[]> getRewardUsers(boolean async, String id, int offset, @Nullable RequestCallback<RewardUserEntity[]> callback);

    ApiResponse<PostDetailEntity> getPostDetail(boolean async, String id, @Nullable RequestCallback<PostDetailEntity> callback);

    ApiResponse<PKItemEntity[]> getPkItems(boolean async, String id, int offset, @Nullable RequestCallback<PKItemEntity[]> callback);

    ApiResponse leaveTribe(boolean async, String id, @Nullable RequestCallback callback);

    /**
     * PK detail is paged by offset, like getPkItems and getPkComments, and all three are keyed by
     * a string id.
     */
    ApiResponse<PKDetailEntity> getPkDetail(boolean async, String id, int offset, @Nullable RequestCallback<PKDetailEntity> callback);

    ApiResponse<TaskRewardEntry> getTribeTaskReward(boolean async, String id, @Nullable RequestCallback<TaskRewardEntry> callback);

    ApiResponse<PKCommentItemEntity[]> getPkComments(boolean async, String id, int offset, @Nullable RequestCallback<PKCommentItemEntity[]> callback);

    ApiResponse<ShareEntity> getTribeShare(boolean async, String id, @Nullable RequestCallback<ShareEntity> callback);
}
