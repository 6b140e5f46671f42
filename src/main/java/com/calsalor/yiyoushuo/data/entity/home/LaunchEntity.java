/*
 * Declares no fields; it only marks a type as an IEntry.
 */
package com.calsalor.yiyoushuo.data.entity.home;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class LaunchEntity implements IEntry {
}
