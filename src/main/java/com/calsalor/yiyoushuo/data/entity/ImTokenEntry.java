/*
 * Declares no fields; it only marks a type as an IEntry.
 */
package com.calsalor.yiyoushuo.data.entity;

public class ImTokenEntry implements IEntry {
}
