/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.calsalor.yiyoushuo.app.b;

public class EventPlaceholderB {
}
