package com.calsalor.yiyoushuo.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @des: 事件类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EventTypeDef {
    /**
     * Numbering has gaps: there is no 10 to 15, 26 to 31 or 42 to 47. Names follow the number, not
     * the position. From 39 on, the names drop the "Event" suffix. An unlisted value is not among
     * these constants.
     */
    int firstEvent = 1;         //评论
    int secondEvent = 2;        //举报
    int thirdEvent = 3;         //第三方登录
    int fourthEvent = 4;        //赞
    int fifthEvent = 5;         //A评论B
    int sixthEvent = 6;         //B回复A
    int seventhEvent = 7;       //A赞B的评论
    int eighthEvent = 8;        //B赞A的评论
    int ninthEvent = 9;         //赞B回复
    int sixteenthEvent = 16;    //A赞B的回复
    int seventeenthEvent = 17;  //B赞A的回复
    int eighteenthEvent = 18;   //关注对方
    int nineteenthEvent = 19;   //取消对方
    int twentiethEvent = 20;    //被对方取消
    int twentyFirstEvent = 21;  //被对方关注
    int twentySecondEvent = 22; //A向B发私信
    int twentyThirdEvent = 23;  //A向B回复私信
    int twentyFourthEvent=24;  //B向A发私信
    int twentyFifthEvent=25;    //B向A回复私信
    int thirtySecondEvent=32;   //评分
    int thirtyThirdEvent=33;    //修改评分
    int thirtyFourthEvent=34;   //下载游戏
    int thirtyFifthEvent=35;    //安装游戏
    int thirtySixthEvent=36;    //开始游戏
    int thirtySeventhEvent=37;  //升级游戏登陆
    int thirtyEighthEvent=38;   //注册登陆
    int thirtyNinth=39;         //投稿
    int fortieth=40;            //领取礼包
    int fortyFirst=41;          //进详情页
    int fortyEighth=48;         //新UGC评论
    int fortyNinth=49;          //新UGC评论回复
    int fiftieth=50;            //新UGC点赞
}
