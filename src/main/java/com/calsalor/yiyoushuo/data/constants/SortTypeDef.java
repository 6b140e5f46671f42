/*
 * Sort kind codes 0 to 3. Because of source retention the annotation serves as documentation only
 * and is gone at runtime.
 */
package com.calsalor.yiyoushuo.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @des: 排序类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SortTypeDef {
    int  firstKind=0;   //最新发布
    int  secondKind=1;  //最多点赞
    int  thirdKind=2;   //最多评论
    int  fourthKind=3;  //最多转发
}
