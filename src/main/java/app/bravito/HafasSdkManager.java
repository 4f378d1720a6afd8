/*
 * Prepares the HAFAS kernel's working directory and starts the kernel on a new-thread scheduler.
 * initialize picks a path when it is called: if an earlier start set the initialized field, it
 * returns a completed Completable. Otherwise, if the preferences flag is unset, it first wipes
 * hafas_dir, recreates plan and plan.next, and copies the bundled plan_eurail assets into them. It
 * sets the flag only after every copy finishes, and only then runs the kernel calls. Because the
 * flag is persisted, later app launches skip the copy.
 */
package app.bravito;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.analytics.CrashReporter;

import android.content.Context;
import android.content.res.AssetManager;

import de.hafas.android.a_2;
import de.hafas.jni.HLibHafasKernel;

import app.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui2.Logger;

import app.scheduler.AppSchedulerProvider;

import streams.StreamUtilsHolder;

public class HafasSdkManager {

	/**
	 * Set from the kernel start's boolean result, so a false result makes the next initialize
	 * attempt startKernel again.
	 */
	private boolean initialized;

	private Context context;
	private AppSchedulerProvider scheduler;
	private CrashReporter logSink;
	private HafasPreferences preferences;

	public HafasSdkManager(Context context, HafasPreferences preferences, CrashReporter logSink) {
		this.context = context;
		this.preferences = preferences;
		this.logSink = logSink;
		this.scheduler = AppSchedulerProvider.getInstance();
	}

	private Completable copyAssetsCompletable() {
		return copyAssetFiles().ignoreElements();
	}

	private Observable<File> copyAssetFiles() {
		// The directory check and asset listing run here, when startKernel is called, not when the
		// returned stream is subscribed.
		String baseDir = getBaseDirectory();
		ensureDirectory(baseDir);

		AssetManager assetManager = context.getAssets();
		List<AssetFile> files = new ArrayList<>();
		try {
			// The pooldir entry sits at the root, giving asset path plan_eurail/pooldir and
			// destination hafas_dir/pooldir.
			files.add(new AssetFile(File.separator, "pooldir"));
			for (String member : Arrays.asList(assetManager.list("plan_eurail/plan"))) {
				// A member "x" becomes asset plan_eurail/plan/x, copied to hafas_dir/plan/x.
				files.add(new AssetFile("/plan" + File.separator, member));
			}
			for (String member : Arrays.asList(assetManager.list("plan_eurail/plan.next"))) {
				files.add(new AssetFile("/plan.next" + File.separator, member));
			}
		} catch (IOException e) {
			// A listing failure is only logged, so the copy continues with whatever entries were
			// collected before it.
			Logger.errorWithCause(e, "Failed to get asset file list.");
		}

		// The order matters: delete the old tree, recreate the plan folders, then copy. The flag
		// is marked only on normal completion, so a copy error leaves it unset and the next start
		// copies again.
		return deleteDirectory(baseDir)
				.andThen(createDirectoriesCompletable())
				.andThen(
						emitAssetFiles(assetManager, baseDir, files)
						.doOnNext(f -> logSavedFile(f))
						.doOnComplete(() -> this.markSdkInitialized())
				);
	}

	private Completable createDirectoriesCompletable() {
		return Completable.fromAction(() -> this.createPlanDirectories());
	}

	private void createPlanDirectories() {
		// These must exist again after deleteDirectory removes the whole tree, because files are
		// copied straight into them.
		final File planDir = new File(getBaseDirectory() + "/plan");
		if (!planDir.exists()) {
			planDir.mkdirs();
		}
		final File planNextDir = new File(getBaseDirectory() + "/plan.next");
		if (!planNextDir.exists()) {
			planNextDir.mkdirs();
		}
	}

	private static void logSavedFile(File f) {
		Logger.verbose("Saved file: %s", f.getAbsolutePath());
	}

	private static void deleteDirectoryTree(String dir, CompletableEmitter emitter) {
		FileUtils.deleteRecursively(new File(dir));
		emitter.onComplete();
	}

	private static void copyAssetsTo(List<AssetFile> files, AssetManager assetManager, String baseDir, ObservableEmitter<File> emitter) {
		if (files != null) {
			for (AssetFile fileName : files) {
				try {
					InputStream inputStream = assetManager.open("plan_eurail" + fileName.relativeDir + fileName.fileName);
					File fileCopy = new File(baseDir + fileName.relativeDir, fileName.fileName);
					try {
						StreamUtilsHolder.copy(inputStream, fileCopy);
					} finally {
						// The asset stream is closed even when the copy throws.
						inputStream.close();
					}

					Logger.verbose("Emitting item: %s", fileCopy.getAbsolutePath());
					emitter.onNext(fileCopy);
				} catch (IOException e) {
					Logger.errorWithCause(e, "Failed to copy asset file: %s", fileName);

					emitter.onError(e);
				}
			}
		}
		emitter.onComplete();
	}

	private Observable<File> emitAssetFiles(AssetManager assetManager, String baseDir, List<AssetFile> files) {
		return Observable.create(e -> copyAssetsTo(files, assetManager, baseDir, e));
	}

	private class AssetFile {

		private final String relativeDir;
		private final String fileName;

		public AssetFile(String relativeDir, String fileName) {
			this.relativeDir = relativeDir;
			this.fileName = fileName;
		}

	}

	private Completable deleteDirectory(String dir) {
		return Completable.create(emitter -> deleteDirectoryTree(dir, emitter));
	}

	private String getBaseDirectory() {
		return context.getFilesDir() + "/hafas_dir" ;
	}

	private File ensureDirectory(String dirPath) {
		final File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	private void markSdkInitialized() {
		preferences.setSdkInitialized(73);
	}

	private Completable startKernel() {
		// The preferences flag decides whether the assets must be copied before the kernel starts.
		if (!preferences.isSdkInitialized()) {
			return copyAssetsCompletable().andThen(initializeHafasKernelAsync(getBaseDirectory()));
		} else {
			return initializeHafasKernelAsync(getBaseDirectory());
		}
	}

	private Completable initializeHafasKernelAsync(String baseDir) {
		return Completable.create(e -> initializeHafasKernel(baseDir, e));
	}

	private void initializeHafasKernel(String baseDir, CompletableEmitter e) {
		// The three kernel calls run in this order on the scheduler thread, with the log listener
		// registered before the kernel is given its directory.
		a_2.b();
		a_2.c(new HafasLogListener());
		HLibHafasKernel.g(baseDir);
		this.initialized = HLibHafasKernel.f(1, false);
		Logger.debug("HAFAS initialized. Version: %s", HLibHafasKernel.c().a(-2));

		e.onComplete();
	}

	private Completable initializeIfNeeded() {
		return initialized ? Completable.complete() : startKernel();
	}

	/**
	 * synchronized guards only the choice of Completable, not the work, which runs later on a new
	 * thread once subscribed.
	 */
	public synchronized Completable initialize() {
		return initializeIfNeeded().subscribeOn(scheduler.newThreadScheduler());
	}

	private class HafasLogListener implements za.a_2 {

		@Override
		public void a(String msgType, String msg) {
			// With both parts present the combined text goes to the crash reporter; if either is
			// null only a bare event is recorded. Both cases also write to the local error log.
			if (msgType != null && msg != null) {
				final String unifiedMsg = String.format("%s: %s", msgType, msg);
				if (logSink != null) {
					logSink.recordError(new HafasLogEvent(), unifiedMsg);
				}
			} else {
				if (logSink != null) {
					logSink.logError(new HafasLogEvent());
				}
			}

			Logger.error(msgType + ": " + msg);
		}

	}

}
