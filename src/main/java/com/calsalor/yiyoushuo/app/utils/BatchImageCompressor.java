package com.calsalor.yiyoushuo.app.utils;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs every source file through ImageCompressor on a cached thread pool and reports results
 * through CompressCallback. Callbacks fire on worker threads.
 */
public class BatchImageCompressor {
	private final AtomicInteger completedCount = new AtomicInteger();
	private final int count;
	private final File[] sourceFiles;
	private List<File> files;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final ImageCompressor compressor =
			new ImageCompressor(AppEnvironment.cacheDir);

	private CompressCallback callback;

	public BatchImageCompressor(File[] sourceFiles) {
		// A null array counts as empty, and compress() then returns without calling the callback
		// at all.
		this.count = sourceFiles == null ? 0 : sourceFiles.length;
		this.sourceFiles = sourceFiles;
	}

	public void compress(CompressCallback callback) {
		if (count == 0) return;
		this.callback = callback;
		// One null slot per source, so each task can set its result at its own index; tasks write
		// concurrently, so the list is synchronized.
		files = Collections.synchronizedList(new ArrayList<>(Collections.nCopies(count, (File) null)));
		for (int i = 0; i != count; ++i) {
			File file = sourceFiles[i];
			executor.execute(new CompressTask(i, file));
		}
	}

	class CompressTask implements Runnable {
		File file;
		int index;

		CompressTask(int index, File file) {
			this.file = file;
			this.index = index;
		}

		@Override
		public void run() {
			try {
				String name = String.format("%s_%s", index, System.currentTimeMillis());
				File target = compressor.compressImage(file, name);
				files.set(index, target);
				// Only the task that brings the counter up to count calls finish(), so it runs
				// exactly once. A failed task never increments the counter, so after any failure
				// onSuccess is never reached.
				int completed = completedCount.addAndGet(1);
				if (completed == count) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Each failing task reports its own error, so onError can fire more than once.
				// shutdownNow also interrupts the tasks still running.
				if (!executor.isShutdown()) {
					executor.shutdownNow();
				}
				if (callback != null) {
					callback.onError(e);
				}
			}
		}
	}

	private void finish() {
		// Each result sits at its source index, so the order matches the input. An entry can be
		// the untouched source file, because the compressor returns small images as they are.
		if (callback != null) {
			callback.onSuccess(files.toArray(new File[files.size()]));
		}

		if (!executor.isShutdown()) {
			executor.shutdown();
		}
	}

	public interface CompressCallback {
		void onError(Exception e);
		void onSuccess(File[] files);
	}
}
