/*
 * Layout codes 0 to 3 for list items. Being source-retained, the annotation is checked by nothing
 * at runtime.
 */
package com.calsalor.yiyoushuo.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @des: view展现方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ViewTypeDef {
    int firstView = 0;  //独占一行
    int secondView = 1; //与后一个同占一行
    int thirdView = 2;  //与后两个同占一行
    int fourthView = 3; //与后三个同占一行
}
