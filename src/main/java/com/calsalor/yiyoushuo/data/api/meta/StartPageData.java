/*
 * Declares no fields; an instance carries nothing but its type.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

public class StartPageData implements Serializable {
}
