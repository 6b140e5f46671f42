package com.calsalor.yiyoushuo.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @des: banner位置
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PositionDef {
    /**
     * Names and values do not line up: firstPosition is 3 and fourthPosition is 0. Always compare
     * by value.
     */
    int firstPosition = 3;  //发现banner
    int secondPosition = 2; //直播banner
    int thirdPosition = 1;  //游戏榜banner
    int fourthPosition = 0; //游戏banner
    int fifthPosition = 4; // 首页push
    int sixthPosition = 6; // 首页图片双列落地页
    int seventhPosition = 5; // 首页push 最后一篇
    int eighthPosition = 7;
}
