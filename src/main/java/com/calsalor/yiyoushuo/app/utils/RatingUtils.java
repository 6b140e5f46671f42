package com.calsalor.yiyoushuo.app.utils;

public class RatingUtils {
	/**
	 * 将分数转换为 星星
	 * 8.5 以上 5 星
	 * 6.5 - 8.5 4 星
	 * 4.5 - 6.5: 3 星
	 * 2.5 - 4.5: 2 星
	 * 2.5 以下：1 星
	 * @param score 分数 0-10
	 * @return 星星
	 */
	@Deprecated
	static public int ratingToStars(float score) {
		// Lower bounds are inclusive, e.g. exactly 8.5 gives 5. Negative scores give 1.
		if (score >= 8.5) {
			return 5;
		}

		if (score >= 6.5) {
			return 4;
		}

		if (score >= 4.5) {
			return 3;
		}

		if (score >= 2.5) {
			return 2;
		}

		return 1;
	}

	/**
	 * 获得弥补精度之后的分数
	 * 取整后除以2
	 */
	public static float roundToHalf(float rating) {
		// Clamped to 0–10, then halved to 0–5 in 0.5 steps. 7.4 gives 3.5; 7.5 rounds up to 8 and
		// gives 4.0.
		if (rating < 0) rating = 0;
		if (rating > 10) rating = 10;

		return (Math.round(rating) * 1f / 2);
	}
}
