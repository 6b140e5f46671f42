/*
 * Declares an IEntry type that has no fields or methods of its own.
 */
package com.calsalor.yiyoushuo.data.entity.user;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class MyTribeEntry implements IEntry {
}
