/*
 * Uploads images for a rich editor. Each URI gets its own background task that shrinks the file
 * unless it is a GIF, then uploads it through the image API. On the main thread the task reports
 * either the returned URL with width and height, or the error message, to the supplied callback.
 * Tasks are kept by URI so the one-argument a can cancel one.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.net.Uri;
import android.os.AsyncTask;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.remote.api.ImageApi;
import com.calsalor.yiyoushuo.data.remote.api.ImageServiceImpl;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.util.FileUtils;
import com.github.yedaxia.richeditor.b;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RichEditorImageUploader implements b {
	private Map<Uri, AsyncTask> taskMap;
	private ImageApi uploader;
	private ImageCompressor compressor;

	public RichEditorImageUploader() {
		taskMap = new HashMap<>();
		uploader = new ImageServiceImpl();
		compressor = new ImageCompressor(AppEnvironment.cacheDir);
	}

	@Override
	public void a(Uri uri, b.a_2 callback) {
		ImageUploadTask task = new ImageUploadTask(uploader, compressor, callback);
		taskMap.put(uri, task);
		// The serial executor runs uploads one at a time in request order. A second request for
		// the same URI replaces the map entry, so only the newer task can be cancelled.
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, uri);
	}

	@Override
	public void a(Uri uri) {
		AsyncTask task = taskMap.get(uri);
		if (task != null) {
			// A cancelled AsyncTask skips onPostExecute, so no result is reported for this URI.
			task.cancel(true);
			taskMap.remove(uri);
		}
	}

	private static class ImageUploadTask extends AsyncTask<Uri, Object, Object> {
		private ImageApi uploader;
		private ImageCompressor compressor;
		private b.a_2 callback;
		private Uri uri;
		private File compressedFile;
		private File file;

		ImageUploadTask(ImageApi uploader, ImageCompressor compressor, b.a_2 callback) {
			this.uploader = uploader;
			this.compressor = compressor;
			this.callback = callback;
		}

		@Override
		protected Object doInBackground(Uri... voids) {
			return uploadImage(voids);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResponse((ApiResponse<ImageEntry>) result);
		}

		protected ApiResponse uploadImage(Uri... uris) {
			uri = uris[0];
			File file = new File(uris[0].getPath());

			if (!"gif".equalsIgnoreCase(FileUtils.getExtension(file))) {
				// ".jpg" is appended to this name, so photo.jpg becomes thumb_photo.jpg.jpg in the
				// cache directory. Small images come back as the source file itself, and a null
				// result falls back to it.
				File compressed = compressor.compressImage(file, "thumb_" + file.getName());
				if (compressed != null) {
					file = compressed;
				}
			}

			compressedFile = file;
			return uploader.uploadImage(false, file, null);
		}

		protected void handleResponse(ApiResponse<ImageEntry> apiResponse) {
			super.onPostExecute(apiResponse);
			if (apiResponse.isOk()) {
				int degree = ImageUtils.readPictureDegree(compressedFile);
				int[] widthAndHeight = ImageUtils.getImageSize(compressedFile);
				// For a 90 or 270 degree orientation, width and height are passed swapped.
				if (degree == 90 || degree == 270) {
					callback.a(uri, ApiEndpoints.encodedRawUrl(apiResponse.getData().getUrl()),
							widthAndHeight[1], widthAndHeight[0]);
				} else {
					callback.a(uri, ApiEndpoints.encodedRawUrl(apiResponse.getData().getUrl()),
							widthAndHeight[0], widthAndHeight[1]);
				}
			} else {
				callback.a(uri, apiResponse.getErrorMsg());
			}
		}
	}
}
