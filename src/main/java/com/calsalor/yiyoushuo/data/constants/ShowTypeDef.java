/*
 * Constants 0 to 3 for display styles. RetentionPolicy.SOURCE drops every use of this annotation
 * at compile time.
 */
package com.calsalor.yiyoushuo.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @des: 展示样式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShowTypeDef {
    int firstShow = 0;//单图
    int secondShow = 1;//双图
    int thirdShow = 2;//三图
    int fourthShow = 3;//四图
}
