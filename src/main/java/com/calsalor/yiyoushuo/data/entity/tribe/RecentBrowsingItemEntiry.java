/*
 * Declares an IEntry type with no fields or methods of its own.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class RecentBrowsingItemEntiry implements IEntry {
}
