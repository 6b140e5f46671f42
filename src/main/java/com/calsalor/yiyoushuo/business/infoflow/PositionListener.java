/*
 * Callback interface that receives an int position through onPositionChanged.
 */
package com.calsalor.yiyoushuo.business.infoflow;

public interface PositionListener {
  void onPositionChanged(int position);
}
