/*
 * Shrinks a photo into a JPEG in the output directory, with the target size and a size budget
 * chosen from its aspect ratio and pixel count, or returns the source file unchanged when it is
 * already small. compressImage reads the source's rotation and size and picks the target
 * dimensions and a KB budget. compressAndSave then decodes a subsampled bitmap, rotates it by the
 * degree that was read, and re-encodes it at falling JPEG quality until it fits the budget. The
 * instance holds no state besides the output directory.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
	private File outputDir;

	public ImageCompressor(File outputDir) {
		this.outputDir = outputDir;
	}

	public File compressImage(File image, String compressName) {
		// A null name falls back to the current time in milliseconds. ".jpg" is always appended,
		// so a name that already ends in .jpg gets a second one.
		final String targetFilePath =
				outputDir.getAbsolutePath() + File.separator +
						(compressName != null ? compressName : System.currentTimeMillis()) + ".jpg";

		final String sourceFilePath = image.getAbsolutePath();

		int degree = ImageUtils.readPictureDegree(image);
		int outWidth;
		int outHeight;
		int[] widthAndHeight = ImageUtils.getImageSize(image);
		outWidth = widthAndHeight[0];
		outHeight = widthAndHeight[1];

		final int MAX_PIC_WIDTH_BYCAMERA = 1664;

		// Odd sides are rounded up to even before any ratio is taken, e.g. a 3001 x 4000 photo is
		// treated as 3002 x 4000.
		if (outWidth % 2 == 1) {
			outWidth += 1;
		}
		if (outHeight % 2 == 1) {
			outHeight += 1;
		}

		int lessSide;
		int largeSide;
		if (outWidth > outHeight) {
			lessSide = outHeight;
			largeSide = outWidth;
		} else {
			lessSide = outWidth;
			largeSide = outHeight;
		}

		// The short-to-long ratio picks the branch: above 0.5625 (9:16) is a normal photo, above
		// 0.5 up to 0.5625 is a wide one, and 0.5 or less is a long image.
		double setRatio = (double) lessSide / largeSide;
		// 期望生成的图片大小(kb)
		double genSizeKB;

		if (setRatio <= 1 && setRatio > 0.5625) {//正常
			// Example: a 1000 x 1200 file of 300 KB has ratio 0.83 and a long side under 1664, so
			// its budget is 1000*1200/1664^2*150, about 65 KB. The same image under 150 KB (whole
			// KB) is returned untouched.
			if (largeSide < MAX_PIC_WIDTH_BYCAMERA) {
				if (image.length() / 1024 < 150) {        //小于150kb 不调节大小
					return image;
				}
				genSizeKB = lessSide * largeSide / Math.pow(MAX_PIC_WIDTH_BYCAMERA, 2) * 150;
				if (genSizeKB < 60) {
					genSizeKB = 60;//最小至少60kb
				}
			} else if (largeSide >= MAX_PIC_WIDTH_BYCAMERA && largeSide < 2495 * 2) {//长边缩小一半
				// In this branch outWidth and outHeight keep the source orientation; the branches
				// below put the short side in outWidth and the long side in outHeight.
				boolean landscape = outWidth > outHeight;
				// Example: a portrait 3000 x 4000 has ratio 0.75 and lands here, giving 1500 x
				// 2000 and a budget of 1500*2000/2495^2*300, about 145 KB.
				outWidth = (landscape ? largeSide : lessSide) / 2;
				outHeight = (landscape ? lessSide : largeSide) / 2;
				genSizeKB = outWidth * outHeight / Math.pow(2495, 2) * 300;
				if (genSizeKB < 60) {
					genSizeKB = 60;
				}
			} else if (largeSide >= 2495 * 2 && largeSide < 2560 * 4) {//长边缩小至0.25倍
				outWidth = lessSide / 4;
				outHeight = largeSide / 4;
				genSizeKB = outWidth * outHeight / Math.pow(2560, 2) * 300;
				if (genSizeKB < 100) {
					genSizeKB = 100;//最小至少100kb
				}
			} else {
				// Only long sides of 10240 and up reach this branch. The divisor is whole steps of
				// 1280, so 12800 divides both sides by 10.
				int scaleNum = largeSide / 1280 == 0 ? 1 : largeSide / 1280;
				outWidth = lessSide / scaleNum;
				outHeight = largeSide / scaleNum;
				genSizeKB = outWidth * outHeight / Math.pow(2560, 2) * 300;
				if (genSizeKB < 100) {
					genSizeKB = 100;//最小至少100kb
				}
			}
		} else if (setRatio <= 0.5625 && setRatio > 0.5) {
			// Wide images with a long side under 1280 and a size under 200 KB are returned as they
			// are.
			if (largeSide < 1280 && image.length() / 1024 < 200) {
				return image;
			}
			int scaleNum = largeSide / 1280 == 0 ? 1 : largeSide / 1280;
			outWidth = lessSide / scaleNum;
			outHeight = largeSide / scaleNum;
			genSizeKB = outWidth * outHeight / 3.6864E6 * 400;
			if (genSizeKB < 100) {
				genSizeKB = 100;
			}
		} else {//长图
			// Example: 1000 x 4000 has ratio 0.25, so the reference long side is 1280/0.25 = 5120.
			// ceil(4000/5120) = 1 keeps the full size, and the budget is 4e6/(5120*1280)*500,
			// about 305 KB.
			int scaleNum = (int) Math.ceil(largeSide / (1280 / setRatio));
			outWidth = lessSide / scaleNum;
			outHeight = largeSide / scaleNum;
			genSizeKB = outWidth * outHeight / (1280 / setRatio * 1280) * 500;
			if (genSizeKB < 100) {
				genSizeKB = 100;
			}
		}
		// The budget is truncated to whole KB before it is passed on.
		return compressAndSave(sourceFilePath, targetFilePath, outWidth, outHeight, degree, (long) genSizeKB);
	}

	private File compressAndSave(String source, String dest, int reqWidth,
								 int reqHeight, int degree, long expectSize) {
		// The bitmap is decoded first, then rotated by the orientation that was read, then
		// encoded. The rotation is drawn into the pixels themselves.
		Bitmap bitmap = decodeSampledBitmap(source, reqWidth, reqHeight);
		Bitmap rotatedBitmap = rotateBitmap(degree, bitmap);
		File target = saveJpeg(dest, rotatedBitmap, expectSize);
		return target;
	}

	private Bitmap decodeSampledBitmap(String filePath, int reqWidth,
									   int reqHeight) {
		Bitmap result = null;
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call returns no bitmap and only fills in outWidth and
		// outHeight.
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize;
		int outHeight = options.outHeight;
		int outWidth = options.outWidth;
		if (outHeight > reqHeight || outWidth > reqWidth) {
			inSampleSize = 1;
			int halfHeight = outHeight / 2;
			int halfWidth = outWidth / 2;
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		} else {
			inSampleSize = 1;
		}
		options.inSampleSize = inSampleSize;
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		// Calculate ratios of height and width to requested height and width
		final int heightRatio =
				(int) Math.ceil((float) options.outHeight
						/ (float) reqHeight);
		final int widthRatio =
				(int) Math.ceil((float) options.outWidth
						/ (float) reqWidth);

		// Use the larger ratio as inSampleSize value
		if (heightRatio > 1 || widthRatio > 1) {
			// The sample size actually used is the larger of the rounded-up source-to-requested
			// ratios whenever either exceeds 1. For example, 3000 x 4000 asked for 1500 x 2000
			// gives 2. BitmapFactory rounds other values down to a power of two.
			if (heightRatio > widthRatio) {
				options.inSampleSize = heightRatio;
			} else {
				options.inSampleSize = widthRatio;
			}
		}
		options.inJustDecodeBounds = false;
		result = BitmapFactory.decodeFile(filePath, options);
		return result;
	}

	/**
	 * quality is a size limit in KB, not a JPEG quality. Returns null when the directory cannot be
	 * created or the file cannot be written.
	 */
	private File saveJpeg(String filePath, Bitmap bitmap, long quality) {
		// The directory is everything before the last '/', so the path must contain one.
		File dir = new File(filePath.substring(0, filePath.lastIndexOf("/")));
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return null;
			}
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		int options = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
		// Quality starts at 90 and drops by 6 while the size in whole KB exceeds the budget. Once
		// it reaches 6 the loop stops, and that encoding is written even if it is still over
		// budget. Because of the integer division, a 150 KB budget accepts anything under 151*1024
		// bytes.
		while (stream.toByteArray().length / 1024 > quality) {
			if (options <= 6) {
				options = 6;
				break;
			}
			stream.reset();
			options -= 6;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
		}
		FileOutputStream fos = null;
		try {
			// A write failure returns null; the rich editor uploader falls back to the source file
			// when it gets null.
			fos = new FileOutputStream(filePath);
			fos.write(stream.toByteArray());
			fos.flush();
			fos.close();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		File target = new File(filePath);
		return target;
	}

	//旋转图片
	private Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// createBitmap with this matrix fits the rotated bounds, so a 90 or 270 degree turn swaps
		// width and height.
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
