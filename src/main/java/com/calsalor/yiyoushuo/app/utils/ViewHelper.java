/*
 * Static helpers that bind app data to Android views. They cover styled spans for colored text,
 * nicknames and comment lines; a VIP level badge; a gender icon; like and comment counts; and
 * custom-layout reward toasts. They also use Jsoup to parse HTML into plain text plus image
 * sources or the first link. The class keeps no state of its own between calls.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.app.Application;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.comment.CommentNameSpan;
import com.ixingfei.helper.ftxd.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 设置 View 数据
 */
public class ViewHelper {
	/**
	 * 两个不同颜色的 text
	 */
	static public Spannable colorSpan(String prefix, String suffix, int color) {
		Spannable title;
		// A null prefix yields an empty span even when a suffix is given. Otherwise the color
		// covers only the suffix, e.g. "Score " + "9" colors index 6 to 7.
		if (prefix == null) {
			title = new SpannableString("");
		} else {
			title = new SpannableString(prefix + suffix);
			ForegroundColorSpan purpleSpan = new ForegroundColorSpan(color);
			title.setSpan(purpleSpan, prefix.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return title;
	}


	public static void setVipLevelBadge(TextView view, int vipLevel) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// The badge is always resized to 42 x 12 dp, so the view must already have layout params.
		layoutParams.width = ScreenUtils.dp2px(42);
		layoutParams.height = ScreenUtils.dp2px(12);
		view.setLayoutParams(layoutParams);
		// There are four tiers: 1 or below (negatives included), 2 to 5, 6 to 9, and 10 upward.
		// The first two get 8 dp right padding and the others 5 dp; the text reads e.g. LV7.
		if (vipLevel <= 1) {
			view.setTextColor(AppResources.getColor(R.color.text_color_vip_1));
			view.setBackgroundResource(R.drawable.bg_vip_level_1);
			view.setPadding(0, 0, ScreenUtils.dp2px(8), 0);
		}
		else if (vipLevel < 6) {
			view.setTextColor(AppResources.getColor(R.color.text_color_vip_2_5));
			view.setBackgroundResource(R.drawable.bg_vip_level_2_5);
			view.setPadding(0, 0, ScreenUtils.dp2px(8), 0);
		}
		else if (vipLevel < 10) {
			view.setTextColor(AppResources.getColor(R.color.text_color_vip_6_10));
			view.setBackgroundResource(R.drawable.bg_vip_level_6_10);
			view.setPadding(0, 0, ScreenUtils.dp2px(5), 0);
		}
		else {
			view.setTextColor(AppResources.getColor(R.color.text_color_vip_11_20));
			view.setBackgroundResource(R.drawable.bg_vip_level_11_20);
			view.setPadding(0, 0, ScreenUtils.dp2px(5), 0);
		}
		view.setText(String.format("LV%d", vipLevel));
	}

	public static void setGenderIcon(ImageView ivGender, int genderValue) {
		// Values other than 0, 1 and 2 leave the visibility and image as they were.
		if (genderValue == 0) {
			ivGender.setVisibility(View.GONE);
		} else if (genderValue == 1) {
			ivGender.setVisibility(View.VISIBLE);
			ivGender.setImageResource(R.drawable.ic_label_gender_male);
		} else if (genderValue == 2) {
			ivGender.setVisibility(View.VISIBLE);
			ivGender.setImageResource(R.drawable.ic_label_gender_female);
		}
	}

	/**
	 * 设置点赞数量
	 */
	public static void setLikeState(TextView tvLikeCount, int likeCount, boolean likeActive) {
		tvLikeCount.setSelected(likeActive);
		// Only exactly zero shows the label and negatives go to the formatter, unlike
		// setLikeCount, which treats any count of 0 or less as zero.
		if (likeCount == 0) {
			tvLikeCount.setText("赞");
		} else {
			tvLikeCount.setText(StringUtils.formatCountWithCap(likeCount, 3));
		}
	}

	public static void showRewardToast(TaskRewardEntry entry) {
		Application application = AppEnvironment.app;
		// Nothing is shown without the application context or with a null entry.
		if (application == null || entry == null) return;
		Toast toast = new Toast(application);
		toast.setGravity(Gravity.CENTER, 0, 0);
		View view = View.inflate(application, R.layout.toast_task_reward, null);
		TextView name = (TextView) view.findViewById(R.id.tv_task_name);
		TextView coin = (TextView) view.findViewById(R.id.tv_reward_coin);
		TextView exp = (TextView) view.findViewById(R.id.tv_reward_exp);
		name.setText(entry.getTaskName());
		// The coin and experience rows are hidden at 0 or less; positive values get a plus sign,
		// e.g. 20 shows +20.
		if (entry.getCoin() <= 0) coin.setVisibility(View.GONE);
		else coin.setText(String.format("+%s", entry.getCoin()));
		if (entry.getExp() <= 0) exp.setVisibility(View.GONE);
		else exp.setText(String.format("+%s", entry.getExp()));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	public static void showDoTaskRewardToast(DoTaskData entry) {
		Application application = AppEnvironment.app;
		// Same layout and rules as showRewardToast, only fed from task-completion data.
		if (application == null || entry == null) return;
		Toast toast = new Toast(application);
		toast.setGravity(Gravity.CENTER, 0, 0);
		View view = View.inflate(application, R.layout.toast_task_reward, null);
		TextView name = (TextView) view.findViewById(R.id.tv_task_name);
		TextView coin = (TextView) view.findViewById(R.id.tv_reward_coin);
		TextView exp = (TextView) view.findViewById(R.id.tv_reward_exp);
		name.setText(entry.getTaskName());
		if (entry.getCoin() <= 0) coin.setVisibility(View.GONE);
		else coin.setText(String.format("+%s", entry.getCoin()));
		if (entry.getExp() <= 0) exp.setVisibility(View.GONE);
		else exp.setText(String.format("+%s", entry.getExp()));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 设置点赞数量
	 */
	public static void setLikeCount(TextView tvLikeCount, int likeCount) {
		if (likeCount <= 0) {
			tvLikeCount.setText("赞");
		} else {
			tvLikeCount.setText(String.valueOf(likeCount));
		}
	}

	/**
	 * 设置评论数量
	 */
	public static void setCommentCount(TextView tvCommentCount, int commentCount) {
		if (commentCount <= 0) {
			tvCommentCount.setText("评论");
		} else {
			tvCommentCount.setText(String.valueOf(commentCount));
		}
	}

	public static void setFormattedCount(TextView textView, int count) {
		// Zero or negative counts hide the view. A positive count sets it visible again, so a view
		// hidden by an earlier call reappears.
		if (count <= 0) {
			textView.setVisibility(View.GONE);
			return;
		}
		textView.setVisibility(View.VISIBLE);
		textView.setText(StringUtils.formatCountWithCap(count, 3));
	}

	public static void setCommentText(TextView tvContent, int color, CommentReplyEntity commentEntity) {
		// The entity's user must be non-null. Its nickname may be empty, in which case the line
		// starts with the reply part or the colon.
		String userName = commentEntity.getUser().getNickname();
		SpannableStringBuilder builder = new SpannableStringBuilder();

		if (!TextUtils.isEmpty(userName)) {
			CharSequence csUserName = highlightNickname(userName, color);
			builder.append(csUserName);
		}

		String replyName = commentEntity.getReplyUser();
		if (!TextUtils.isEmpty(replyName)) {
			builder.append(" 回复 ");

			Spannable csReplyName = new SpannableString("@" + replyName);
			csReplyName.setSpan(new CommentNameSpan(color), 0, csReplyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(csReplyName);
		}

		// Example: nickname A, reply user B and content hi give "A 回复 @B: hi", with A bold and
		// colored and @B colored.
		builder.append(": ");

		builder.append(commentEntity.getContent());
		tvContent.setText(builder);
	}

	public static void setReplyText(TextView tvContent, int color, CommentReplyEntity commentEntity) {
		commentEntity.getUser().getNickname();
		SpannableStringBuilder builder = new SpannableStringBuilder();

		// Unlike setCommentText, the author is left out, so the line reads "回复 @B: hi", or ": hi"
		// when there is no reply user.
		String replyName = commentEntity.getReplyUser();
		if (!TextUtils.isEmpty(replyName)) {
			builder.append("回复 ");
			Spannable csReplyName = new SpannableString("@" + replyName);
			csReplyName.setSpan(new CommentNameSpan(color), 0, csReplyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(csReplyName);
		}

		builder.append(": ");
		builder.append(commentEntity.getContent());

		tvContent.setText(builder);
	}

	public static CharSequence highlightNickname(String nickname, @ColorInt int color) {
		// An empty nickname returns null rather than an empty span.
		if (StringUtils.isEmpty(nickname))
			return null;

		Spannable spannable = new SpannableString(nickname);
		// Both spans cover the whole name: a CommentNameSpan built with the given color, and bold
		// style.
		spannable.setSpan(new CommentNameSpan(color), 0, nickname.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannable;
	}

	public static Object[] parseHtmlImages(String content) {
		// Returns two slots: [0] is the document's plain text, and [1] is a String[] of each img
		// src in document order, empty when there are none. An img without src contributes an
		// empty string.
		Object[] parseResult = new Object[2];
		Document doc = Jsoup.parse(content);
		String text = doc.text();
		parseResult[0] = text;
		Elements imgs = doc.select("img");
		if (imgs == null || imgs.size() == 0) {
			parseResult[1] = new String[0];
		} else {
			String[] urls = new String[imgs.size()];
			for (int i = 0; i < imgs.size(); ++i) {
				String src = imgs.get(i).attr("src");
				urls[i] = src;
			}
			parseResult[1] = urls;
		}
		return parseResult;
	}

	public static Object[] parseHtmlFirstLink(String content) {
		// Same shape, but slot 1 holds only the href of the first anchor, or an empty string when
		// the HTML has no anchor.
		Object[] parseResult = new Object[2];
		Document doc = Jsoup.parse(content);
		String text = doc.text();
		parseResult[0] = text;
		Elements links = doc.select("a");
		if (links == null || links.size() == 0) {
			parseResult[1] = "";
		} else {
			String first = links.get(0).attr("href");
			parseResult[1] = first;
		}
		return parseResult;
	}
}
