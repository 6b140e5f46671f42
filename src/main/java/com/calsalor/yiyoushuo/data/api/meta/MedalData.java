/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

public class MedalData implements Serializable {
}
