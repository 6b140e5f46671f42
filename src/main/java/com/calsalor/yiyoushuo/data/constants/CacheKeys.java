/*
 * Public static final strings naming cached home page and user data. As compile-time constants
 * they are inlined into callers, so a changed value no longer matches entries written under the
 * old string.
 */
package com.calsalor.yiyoushuo.data.constants;

public class CacheKeys {

    /**
     * 首页Banner
     */
    public static final String homePageBanner = "home_page_banner";
    /**
     * 首页游戏推荐
     */
    public static final String homePageGame = "home_page_game";
    /**
     * 首页发现
     */
    public static final String homeDiscoverData = "home_discover_data";
    /**
     * 首页雷达
     */
    public static final String homeTribeViewHistory = "home_tribe_view_history";
    /**
     * 首页热内容
     */
    public static final String homeTribeRecommendContent = "home_tribe_recommend_content";
    /**
     * 首页热话题
     */
    public static final String homeTribeHotTopic = "home_tribe_hot_topic";
    /**
     * 用户信息
     */
    public static final String userCenterEntity = "user_center_entity";
    /**
     * 首页推荐内容流
     */
    public static final String homeRecGameFlow = "home_rec_game_flow";

}
