package com.calsalor.yiyoushuo.data.constants;

/**
 * @des: 展示样式
 */
public @interface ModeTypeDef {
    int firstMode = 0;//单图
    int secondMode = 1;//双图
    int thirdMode = 2;//三图
    int fourthMode = 3;//四图
}
