/*
 * Carries what a BindableViewHolder needs for one row: a view type, the data, an optional extra
 * and an optional click listener. The setters return this so they can be chained.
 */
package com.calsalor.yiyoushuo.ui.common.viewholder;

/**
 * 创建view holder 所需数据
 */
public class AdapterItem {

    public Object mData;

    public int mViewType;

    /**
     * The extra is passed to bindData alongside the data; LoadMoreFooterVH expects a LoadMoreState
     * here.
     */
    public Object mExtra;

    public OnItemClickListener mListener;

    public AdapterItem(int type) {
        mViewType = type;
    }

    public AdapterItem(int type, Object data) {
        mViewType = type;
        mData = data;
    }

    public AdapterItem(int type, Object data, Object extra) {
        mViewType = type;
        mData = data;
        mExtra = extra;
    }

    public AdapterItem setData(Object data) {
        this.mData = data;
        return this;
    }

    public AdapterItem setExtra(Object extra) {
        this.mExtra = extra;
        return this;
    }

    public AdapterItem setListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }
}
