/*
 * Declares one no-argument clear() method for implementing classes to provide.
 */
package com.calsalor.yiyoushuo.business.infoflow;

public interface Clearable {
  void clear();
}
