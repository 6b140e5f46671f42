/*
 * Builds a vertical bar from an inflated Toolbar followed by a one-pixel divider, with a fading
 * title switcher and back and share icons. Taps on the title, back and share views go to one
 * optional ToolbarClickListener, and do nothing until one is set. setTitle drives the switcher,
 * and the hide methods blank the icons while keeping their space.
 */
package com.calsalor.yiyoushuo.ui.fragment.info.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixingfei.helper.ftxd.R;

public class InfoTooBar extends LinearLayout{
	private Toolbar toolbar;
	private TextSwitcher titleSwitcher;
	private ToolbarClickListener clickListener;
	public InfoTooBar(Context context) {
		this(context, null);
	}

	public InfoTooBar(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public InfoTooBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
			setOrientation(VERTICAL);
			// Inflated with attachToRoot false and added explicitly further down, before the
			// divider, so the toolbar sits above the line in this vertical layout.
			toolbar = (Toolbar) LayoutInflater.from(context).inflate(R.layout.layout_info_titlebar, this, false);
			titleSwitcher = (TextSwitcher) toolbar.findViewById(R.id.ts_title);
			// The switcher calls this factory for each of its two child views; every title view is
			// single-line, centered and set to scroll as a marquee.
			titleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
				@Override
				public View makeView() {

					final TextView t = new TextView(context);
					t.setTextAppearance(context,R.style.WebTitle);
					t.setSingleLine(true);
					FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
					t.setLayoutParams(l);
					t.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					// A marquee scrolls only once its TextView is selected, so selection is posted
					// after a fixed delay and the text holds still until then.
					t.postDelayed(new Runnable() {
						@Override
						public void run() {
							t.setSelected(true);
						}
					}, 1738);
					return t;
				}
			});
			titleSwitcher.setInAnimation(context, android.R.anim.fade_in);
			titleSwitcher.setOutAnimation(context, android.R.anim.fade_out);
			ImageView backView = (ImageView) toolbar.findViewById(R.id.iv_back);
			ImageView shareView = (ImageView) toolbar.findViewById(R.id.iv_share);
			titleSwitcher.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(clickListener != null){
						clickListener.onTitleClick(view);
					}
				}
			});
			// The back icon reports through onSendClick; the listener may be set or replaced at
			// any time because each handler checks it for null.
			backView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(clickListener != null){
						clickListener.onSendClick(view);
					}
				}
			});
			shareView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(clickListener != null){
						clickListener.onShareClick(view);
					}
				}
			});
			addView(toolbar);
			View splitView = new View(context);
			splitView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_split_line));
			// The height is 1 raw pixel rather than dp, so the line is a single pixel at any
			// density.
			splitView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
			addView(splitView);
	}
	public Toolbar getToolbar(){
		return toolbar;
	}
	public void setTitle(String title){
		// TextSwitcher puts the text on the hidden child and fades it in, so repeated calls
		// alternate between the two factory views.
		titleSwitcher.setText(title);
	}
	public void hideBackButton(){
		// INVISIBLE rather than GONE keeps the icon's space, so the title does not shift.
		toolbar.findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
	}
	public void hideShareButton(){
		toolbar.findViewById(R.id.iv_share).setVisibility(View.INVISIBLE);
	}
	public void setToolbarClickListener(ToolbarClickListener listener){
		this.clickListener = listener;
	}

	public interface ToolbarClickListener{
		void onSendClick(View view);
		void onTitleClick(View view);
		void onShareClick(View view);
	}

}
