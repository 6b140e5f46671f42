/*
 * Shows one QQ group row. bindData casts the data to a Pair of char sequences and writes the first
 * item to the name view and the second to the number view. The views are bound in the constructor.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.ixingfei.helper.ftxd.R;

public class QQGroupVH extends BindableViewHolder {
    @BindView(R.id.introduce_tab_qqgroup_name)
    TextView mQQNameTv;
    @BindView(R.id.introduce_tab_qqgroup_number)
    TextView mQQNumberTv;

    public QQGroupVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /***
     *
     * @param data QQ群数据.first是群名,second是群号
     */
    @Override
    public void bindData(int position, Object data, Object extra) {
        // The cast checks only for Pair; the element types are checked later, when first and
        // second are read as CharSequence.
        Pair<CharSequence, CharSequence> mQQNumber = (Pair<CharSequence, CharSequence>) data;
        mQQNameTv.setText(mQQNumber.first);
        mQQNumberTv.setText(mQQNumber.second);
    }
}
