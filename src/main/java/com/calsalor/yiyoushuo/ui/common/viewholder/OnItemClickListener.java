/*
 * Row click callback that receives the clicked position and that row's data.
 */
package com.calsalor.yiyoushuo.ui.common.viewholder;

public interface OnItemClickListener {

    void onItemClick(int position, Object data);
}
