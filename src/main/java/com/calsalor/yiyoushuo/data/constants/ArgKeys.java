/*
 * Central list of string keys, each value prefixed arg_ and grouped under the block comments above
 * them. As interface fields they are implicitly public static final compile-time constants, so
 * callers inline the literal. Changing a value therefore needs a rebuild of every class that uses
 * it, and two constants with the same value would address the same entry.
 */
package com.calsalor.yiyoushuo.data.constants;

public interface ArgKeys {
    /**
     * game name
     */
    String gameName = "arg_game_name";

    /**
     * ugc id
     */
    String ugcId = "arg_ugc_id";

    /**
     * cp id
     */
    String cpId = "arg_cp_id";
    /**
     * cp name
     */
    String cpName = "arg_cp_name";

    /**
     * Every value in this interface is distinct. A new key must not reuse an existing string, or
     * two arguments would overwrite each other in any map holding both.
     */
    String pagePath = "arg_page_path";

    String subjectId = "arg_subject_id";

    String publishType = "arg_publish_type";

    String publishInfo = "arg_publish_info";

    String hotTopic = "arg_hot_topic";

    /**
     * pk 活动id
     */
    String pkId = "arg_pk_id";

    /**
     * pk 支持类型
     */
    String pkSupportType = "arg_pk_support_type";
    /**
     * pk 支持方 1. 支持  0. 反对 -1 两个都不支持
     */
    String pkSupportPositive = "arg_pk_support_positive";

    /**
     * search types
     */
    String searchTypes = "arg_search_types";

    /**
     * search keywords
     */
    String searchKeyword = "arg_search_keyword";

    /**
     * search substring maching string
     */
    String machingText = "arg_maching_text";

    /**
     * common search model config
     */
    String searchConfig = "arg_search_config";

    /**
     * picture prev
     */
    String imageUrls = "arg_image_urls";
    String imagePosition = "arg_image_position";
    String previewFixedHeight= "arg_preview_fixed_height";


    /**
     * web
     */
    String webTitle = "arg_web_title";

    /**
     * webUrl and webTitle differ only after the shared arg_web_ part, so a new web key must keep
     * that suffix unique.
     */
    String webUrl = "arg_web_url";

    String gameType = "arg_game_type";

    /**
     * comment
     */
    String commentObjectId = "arg_comment_object_id";
    /**
     * commentType, replyCommentId and the keys that follow sit in the comment group. commentId
     * further down uses its own value, arg_comment_id.
     */
    String commentType = "arg_comment_type";
    String replyCommentId = "arg_reply_comment_id";
    String newReplys = "arg_new_replys";
    String userId = "arg_user_id";
    String showKeyboard = "arg_show_keyboard";

    /**
     * 是否新用户
     */
    String new19 = "arg_new_19";
    /**
     * 默认选择哪个tab
     */
    String detailTab = "arg_detail_tab";
    /**
     * app下载相关
     */
    String autoDownload = "arg_auto_download";
    /**
     * startWithProtocol and thirdPartyStartProtocol are two separate keys with different values.
     */
    String startWithProtocol = "arg_start_with_protocol";
    /**
     * 跳转开屏页
     */
    String splashAutoClose = "arg_splash_auto_close";

    /**
     * 评过分
     */
    String hasEverSubmitScore = "arg_has_ever_submit_score";

    /**
     * 第三方应用拉起的协议
     */
    String thirdPartyStartProtocol = "arg_3rd_party_start_protocol";
    /**
     * 兑换结果
     */
    String giftResult = "arg_gift_result";
    /**
     * 领取礼包后的跳转
     */
    String urlDownloadApp = "arg_url_download_app";
    /**
     * 礼包 refer 字符串传递
     */
    String giftReferInfoKeys = "arg_keys_gift_refer_info";
    /**
     * giftName and giftCodePrefixDec extend the gift group. giftReferInfoKeys above puts keys
     * before gift in its value, unlike the others.
     */
    String giftName = "arg_gift_name";
    String giftCodePrefixDec = "arg_gift_code_prefix_dec";
    /**
     * 单独抽出来的广告页面, mobile adv
     */
    String adWindow = "arg_ad_window";
    /**
     * app info
     */
    String packageName = "arg_package_name";
    /**
     * Each of these download details gets its own key alongside packageName, so each one is stored
     * and read separately.
     */
    String apkIcon = "arg_apk_icon";
    String downloadUrl = "arg_download_url";
    String downloadStatus = "arg_download_status";
    String downloadErrorType = "arg_download_error_type";
    String downloadFilePath = "arg_download_file_path";
    /**
     * 已下载进度
     */
    String downloadSoFar = "arg_download_so_far";
    /**
     * 总长度
     */
    String downloadTotal = "arg_download_total";

    /**
     * 部落id
     */
    String tribeId = "arg_tribe_id";
    /**
     * Tribe ids, names, types and a whole entity use separate values. tribeEntity is distinct from
     * tagEntity below.
     */
    String tribeType = "arg_tribe_type";
    String commentId = "arg_comment_id";
    String tribeName = "arg_tribe_name";
    String tribeEntity = "arg_tribe_entity";
    String userListType = "arg_user_list_type";
    String messageType = "arg_message_type";
    String discoverModelId = "arg_discover_model_id";
    String discoverModelTitle = "arg_discover_model_title";
    /**
     * 以游戏为tag的版块
     */
    String discoverTagGame = "arg_discover_tag_game";
    String postId = "arg_post_id";
    String newPost = "arg_new_post";
    String tagEntity = "arg_tag_entity";
    String tagId = "arg_tag_id";
    String tagName = "arg_tag_name";
    String tagNameList = "arg_tag_name_list";
    String tagList = "arg_tag_list";
    String tagType = "arg_tag_type";

    String titleHeight = "arg_title_height";

    /**
     * game detail
     */
    String gameId = "arg_game_id";
    /**
     * gameInfo, gameBaseInfo and gameDetailInfo are three separate keys, not one key with
     * variants.
     */
    String gameInfo = "arg_game_info";
    String gameBaseInfo = "arg_game_base_info";
    String gameDetailInfo = "arg_game_detail_info";
    String gameGuideId = "arg_game_guide_id";
    String gameMyScore = "arg_game_my_score";
}
