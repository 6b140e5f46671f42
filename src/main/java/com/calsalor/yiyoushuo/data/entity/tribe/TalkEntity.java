/*
 * Holds one talk-page response as fastjson parses it: banners, one PK item, hot tribes, hot users
 * and a page of posts, with paging fields beside them. Each accessor pair is bound by @JSONField
 * to its JSON key. The post list is read from the key list rather than postList.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.discover.BannerEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;

import java.util.List;

public class TalkEntity implements IEntry {

    private List<BannerEntity> banners;
    /**
     * A single PK item, not a list; it is parsed through PKItemEntity's own key mappings.
     */
    private PKItemEntity pkData;
    private List<TribeItemEntity> hotTribes;
    private List<UserListItemEntity> hotUsers;
    private List<RecentBrowsingItemEntiry> recentBrowsingItemEntiries;
    private List<TribePostEntry> postList;
    /**
     * In the paging fields, hasMore is an int here, unlike the boolean in TribePosts, so it is
     * read as a number. totalCount is a long, while page and totalPage are ints.
     */
    private int page;
    private int hasMore;
    private int totalPage;
    private long totalCount;

    @JSONField(name = "banners")
    public List<BannerEntity> getBanners() {
        return banners;
    }

    @JSONField(name = "banners")
    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    @JSONField(name = "pkData")
    public PKItemEntity getPkData() {
        return pkData;
    }

    @JSONField(name = "pkData")
    public void setPkData(PKItemEntity pkData) {
        this.pkData = pkData;
    }

    @JSONField(name = "hotTribes")
    public List<TribeItemEntity> getHotTribes() {
        return hotTribes;
    }

    @JSONField(name = "hotTribes")
    public void setHotTribes(List<TribeItemEntity> hotTribes) {
        this.hotTribes = hotTribes;
    }

    @JSONField(name = "hotUsers")
    public List<UserListItemEntity> getHotUsers() {
        return hotUsers;
    }

    @JSONField(name = "hotUsers")
    public void setHotUsers(List<UserListItemEntity> hotUsers) {
        this.hotUsers = hotUsers;
    }

    /**
     * The JSON key is list, not postList; both annotations must keep this name or the posts will
     * not be read.
     */
    @JSONField(name = "list")
    public List<TribePostEntry> getPostList() {
        return postList;
    }

    @JSONField(name = "list")
    public void setPostList(List<TribePostEntry> postList) {
        this.postList = postList;
    }

    @JSONField(name = "page")
    public int getPage() {
        return page;
    }

    @JSONField(name = "page")
    public void setPage(int page) {
        this.page = page;
    }

    @JSONField(name = "hasMore")
    public int getHasMore() {
        return hasMore;
    }

    @JSONField(name = "hasMore")
    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    @JSONField(name = "totalPage")
    public int getTotalPage() {
        return totalPage;
    }

    @JSONField(name = "totalPage")
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @JSONField(name = "totalCount")
    public long getTotalCount() {
        return totalCount;
    }

    @JSONField(name = "totalCount")
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
