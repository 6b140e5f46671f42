/*
 * Builds tag lists from the network and from SpCache. Every successful network list gets a new
 * selected tag prepended before it is stored. NetGetTagsKey holds the last network list as
 * received, and LocalGetTagsKey holds the merged list that keeps the cached order. Video tags use
 * NetVideoTagsKey. loadTags prefers the cache, loadVideoTags tries the network first, and
 * mergeTags reconciles the two general lists.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.entity.home.Tags;
import com.calsalor.yiyoushuo.data.local.SpCache;
import com.calsalor.yiyoushuo.data.remote.api.HomeApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TagCacheHelper {

    /**
     * Returns the same response object, changed in place. On a usable network result, that list is
     * merged into the cached local one. Otherwise the result is rebuilt from the two cached lists,
     * and if that gives anything, the response is marked ok even though the network call failed.
     * If neither path yields a non-empty list, the response comes back untouched.
     */
    static ApiResponse<Tags> mergeTags(SpCache localCache, ApiResponse<Tags> response) {
        List<TagEntity> tagList, netTags, localTags;

        //合并缓存
        if (response.isOk() && !response.isEmptyResult()) {
            tagList = response.getData().getTags();
            TagEntity tagEntity = new TagEntity();
            tagEntity.setSelected(true);
            tagEntity.setTagName("推荐");

            // The tag is prepended to the network list itself, so both the merge and the
            // NetGetTagsKey copy include it.
            tagList.add(0, tagEntity);
            netTags = tagList;
            localTags = localCache.getList("LocalGetTagsKey", TagEntity.class);

            // A null or empty merge result skips the store and falls through to the cache-only
            // path below.
            tagList = mergeTagLists(netTags, localTags);
            if (ListUtils.isNotEmpty(tagList)) {
                localCache.putList("NetGetTagsKey", netTags);
                localCache.putList("LocalGetTagsKey", tagList);

                Tags finalTags = new Tags();
                finalTags.setTags(tagList);
                response.setData(finalTags);
                return response;
            }

            //网络错误或者返回数据为空
        }

        // Reached after a failed or empty network reply, or when the merge above produced nothing.
        // Only LocalGetTagsKey is rewritten here.
        netTags = localCache.getList("NetGetTagsKey", TagEntity.class);
        localTags = localCache.getList("LocalGetTagsKey", TagEntity.class);
        tagList = mergeTagLists(netTags, localTags);
        if (ListUtils.isNotEmpty(tagList)) {
            localCache.putList("LocalGetTagsKey", tagList);

            Tags finalTags = new Tags();
            finalTags.setTags(tagList);
            response.setData(finalTags);
            response.setOk(true);
            //其他情况下，不更新显示
        }

        return response;
    }

    /**
     * Keeps the local entries whose id still appears in the network list, in local order and as
     * the local objects, so their selected state survives. Then it appends network entries whose
     * id is not in the local list. Example: network ids [1,2,3] and local [3,1,4] give [3,1,2],
     * because 4 is dropped and 2 is appended. Returns null if either list is null; two empty lists
     * give an empty list.
     */
    private static List<TagEntity> mergeTagLists(List<TagEntity> netTags, List<TagEntity> localTags) {
        List<TagEntity> tagList;
        boolean found;
        if (netTags == null || localTags == null) {
            return null;
        }

        tagList = new ArrayList<>();

        //保留网络列表中仍存在的本地TAG
        for (TagEntity newTagEntity : localTags) {
            for (TagEntity oldTagEntity : netTags) {
                if (oldTagEntity.getTagId() == newTagEntity.getTagId()) {
                    tagList.add(newTagEntity);
                    break;
                }
            }
        }

        //把新网络TAG合并进来
        for (TagEntity newTagEntity : netTags) {
            found = false;
            for (TagEntity oldTagEntity : localTags) {
                if (newTagEntity.getTagId() == oldTagEntity.getTagId()) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                tagList.add(newTagEntity);
            }
        }

        return tagList;
    }

    /**
     * Cache-first. When LocalGetTagsKey holds tags, only the selected ones are returned in a new
     * ok response and the network is not called. Otherwise it requests tags, prepends a selected
     * tag, stores the list under both keys and returns just the selected entries. A failed network
     * response is returned as it came.
     */
    public static ApiResponse<Tags> loadTags(SpCache localCache, HomeApi remoteSource) {
        ApiResponse<Tags> response;
        List<TagEntity> tags = new ArrayList<>();
        List<TagEntity> localTags = localCache.getList("LocalGetTagsKey", TagEntity.class);
        Logger.info("HomeFragment", "doRequest:");

        //本地有缓存的TAG时直接使用其中选中的TAG
        if (ListUtils.isNotEmpty(localTags)) {
            for (TagEntity tagEntity : localTags) {
                if (tagEntity.isSelected()) {
                    tags.add(tagEntity);
                }
            }

            response = new ApiResponse<>();
            response.setOk(true);
            Tags data = new Tags();
            data.setTags(tags);
            response.setData(data);
        } else {
            //加载网络数据
            response = remoteSource.getTags(false, 0, null);
            //加载网络失败时，不合并本地TAG数据
            if (response.isOk() && !response.isEmptyResult()) {
                List<TagEntity> newReceivedTagList = response.getData().getTags();
                // An ok reply with an empty list still gets its data replaced by an empty Tags.
                if (ListUtils.isNotEmpty(newReceivedTagList)) {
                    TagEntity tagEntity = new TagEntity();
                    tagEntity.setSelected(true);
                    tagEntity.setTagName("推荐");

                    //插入到列表的开始位置
                    newReceivedTagList.add(0, tagEntity);
                    localCache.putList("NetGetTagsKey", newReceivedTagList);
                    localCache.putList("LocalGetTagsKey", newReceivedTagList);

                    tags.clear();
                    for (TagEntity tag : newReceivedTagList) {
                        if (tag.isSelected()) {
                            tags.add(tag);
                        }
                    }
                }

                Tags data = new Tags();
                data.setTags(tags);
                response.setData(data);
            }
        }
        return response;
    }

    /**
     * Network-first counterpart that passes 1 instead of 0 as the second getTags argument and
     * caches under NetVideoTagsKey. On failure it returns the selected cached tags in a new ok
     * response. With no cache, the failed response is returned unchanged.
     */
    public static ApiResponse<Tags> loadVideoTags(SpCache localCache, HomeApi remoteSource) {
        ApiResponse<Tags> response;
        List<TagEntity> tags = new ArrayList<>();
        //加载网络数据
        response = remoteSource.getTags(false, 1, null);
        //加载成功时缓存网络TAG
        if (response.isOk() && !response.isEmptyResult()) {
            List<TagEntity> newReceivedTagList = response.getData().getTags();
            if (ListUtils.isNotEmpty(newReceivedTagList)) {
                TagEntity tagEntity = new TagEntity();
                tagEntity.setSelected(true);
                tagEntity.setTagName("推荐");

                //插入到列表的开始位置
                newReceivedTagList.add(0, tagEntity);
                localCache.putList("NetVideoTagsKey", newReceivedTagList);

                tags.clear();
                for (TagEntity tag : newReceivedTagList) {
                    if (tag.isSelected()) {
                        tags.add(tag);
                    }
                }
            }

            Tags data = new Tags();
            data.setTags(tags);
            response.setData(data);
        } else {
            List<TagEntity> localTags = localCache.getList("NetVideoTagsKey", TagEntity.class);
            Logger.info("HomeFragment", "doRequest:");

            //网络失败时使用缓存中选中的TAG
            if (ListUtils.isNotEmpty(localTags)) {
                for (TagEntity tagEntity : localTags) {
                    if (tagEntity.isSelected()) {
                        tags.add(tagEntity);
                    }
                }

                response = new ApiResponse<>();
                response.setOk(true);
                Tags data = new Tags();
                data.setTags(tags);
                response.setData(data);
            }
        }
        return response;
    }
}
