package com.calsalor.yiyoushuo.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @des: 点击操作类型
 */
//  0浏览 1点赞 8删除 9举报 10转发 3手机号 4QQ 5微信
//  11去登陆 18进游戏 19游戏详情页 20进入直播间

@Retention(RetentionPolicy.SOURCE)
public @interface ActionTypeDef {
    /**
     * Field order does not follow the numbers. For example, thirdAction is 8 and sixthAction is 3,
     * so always compare by value.
     */
    int firstAction = 0;    //浏览
    int secondAction = 1;   //点赞
    int thirdAction = 8;    //删除
    int fourthAction = 9;   //举报
    int fifthAction = 10;    //转发
    int sixthAction = 3;     //手机号
    int seventhAction = 4;   //QQ
    int eighthAction=5;      //微信
    int ninthAction=11;     //去登陆
    int tenthAction=18;     //进游戏
    int eleventhAction=19;  //游戏详情页
    int twelfthAction=20;   //直播间
}
