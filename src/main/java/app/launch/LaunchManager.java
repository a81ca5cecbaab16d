/*
 * Holds one shared manager that shows a guide image either as a full-screen LaunchActivity or as a
 * LaunchDialog, and reports the outcome to registered LaunchToolsCallback listeners. showGuide
 * reads the stored LaunchData for a type and makes sure its image is in LaunchImageCache,
 * downloading it with OkGo when absent. It then calls show, which picks the presentation from the
 * data's own guideType. Missing data, a failed download, an already-seen image or a finishing
 * activity fire the matching notify method with false, and a dismissed dialog fires it with true.
 * The MessageHandler given to showGuide is kept for later retrieval through getMessageHandler.
 */
package app.launch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import app.launch.guide.DialogManager;
import app.launch.guide.LaunchData;
import app.launch.guide.LaunchDataManager;
import app.launch.guide.LaunchImageCache;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velviria.core.action.handler.DefaultMessageHandler;
import com.velviria.core.action.handler.MessageHandler;
import com.velviria.core.launch.R;
import com.velviria.core.share.ui.LaunchActivity;
import com.velviria.core.share.ui.LaunchDialog;

import java.util.HashMap;
import java.util.Map;

import oms.mmc.utils.WebUtils;

public class LaunchManager {
	/**
	 * Created lazily by getInstance and never replaced afterwards.
	 */
	private static LaunchManager instance;
	public final static int TYPE_ACT = 1;
	public final static int TYPE_DIALOG = 2;
	/**
	 * A zero-length array used only as the monitor for creating the instance.
	 */
	private final static int[] LOCK = new int[0];

	private LaunchCallback launchCallback;
	private DialogCallback dialogCallback;
	/**
	 * Listeners keyed by a caller-chosen string; registering again with an existing key replaces
	 * the earlier listener.
	 */
	private Map<String, LaunchToolsCallback> launchToolsCallbacks = new HashMap<>();
	/**
	 * Set on each showGuide call; getMessageHandler fills it with a default if it is read before
	 * any call.
	 */
	private MessageHandler messageHandler;

	private LaunchManager() {
	}

	/**
	 * Returns the handler from the latest showGuide call, or creates a DefaultMessageHandler once
	 * and keeps it.
	 */
	public MessageHandler getMessageHandler() {
		if (messageHandler == null) {
			messageHandler = new DefaultMessageHandler();
		}
		return messageHandler;
	}

	public DialogCallback getOnDialogCallback() {
		return dialogCallback;
	}

	public LaunchCallback getOnLaunchCallback() {
		return launchCallback;
	}

	/**
	 * The outer null check avoids locking once the instance exists; the inner check stops two
	 * threads that both passed the outer check from creating two managers.
	 */
	public static LaunchManager getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new LaunchManager();
				}
			}
		}
		return instance;
	}

	public void cancel() {
		LaunchDataManager.cancel();
		DialogManager.close();
	}

	public void loadData(Activity ctx, int type) {
		loadData(ctx, type, false, null);
	}

	public void loadData(Activity ctx, int type, DownloadCallback callback) {
		loadData(ctx, type, false, callback);
	}

	/**
	 * Fetching is left entirely to LaunchDataManager.reqData; the shorter overloads pass
	 * relevancyDate false, and the first also passes a null callback.
	 */
	public void loadData(Activity ctx, int type, boolean relevancyDate, DownloadCallback callback) {
		LaunchDataManager.reqData(ctx, type, relevancyDate, callback);
	}

	/**
	 * Maps the type to the once-only flag: activity guides (1) may repeat, dialog guides (2) show
	 * each image URL once; any other type throws before anything is loaded.
	 */
	public void showGuide(Activity activity, int type, MessageHandler handler) {
		boolean relevancyDate;
		switch (type) {
		case TYPE_ACT:
			relevancyDate = false;
			break;
		case TYPE_DIALOG:
			relevancyDate = true;
			break;
		default:
			throw new IllegalArgumentException("动态启动图类型只能为1或者2");
		}
		showGuide(activity, type, relevancyDate, handler);
	}

	public void showGuide(final Activity activity, final int type, final boolean relevancyDate, MessageHandler handler) {
		// A null handler is replaced before being stored, so the field set here is never null.
		if (handler == null) {
			handler = new DefaultMessageHandler();
		}
		this.messageHandler = handler;
		// A null result means nothing is stored for this type, and listeners get the false outcome
		// in the else branch.
		final LaunchData data = LaunchDataManager.getData(activity, type);
		if (data != null) {
			final LaunchImageCache cache = new LaunchImageCache(activity);
			// A cached image is shown at once with no network request.
			boolean isExist = cache.isImageExist(data.imgUrl);
			if (isExist) {
				show(activity, data, relevancyDate);
			} else {
				Request<Bitmap, ? extends Request> request = OkGo.get(data.imgUrl);
				// The tag identifies this download to OkGo, which can cancel requests by tag.
				request.tag("LoadLocalNetData");
				request.execute(new BitmapCallback() {
					@Override
					public void onSuccess(Response<Bitmap> response) {
						// If the activity is finishing, the reply is dropped and no listener is
						// notified.
						if (WebUtils.isFinishing(activity)) {
							return;
						}
						Bitmap bitmap = response.body();
						// A null body is not cached, but show still runs.
						if (bitmap != null) {
							new LaunchImageCache(activity).saveImage(data.imgUrl, bitmap);
						}
						show(activity, data, relevancyDate);
					}

					@Override
					public void onError(Response<Bitmap> response) {
						super.onError(response);
						// The captured type, not data.guideType, decides which listener method is
						// told of the failure.
						if (type == TYPE_ACT) {
							notifyOnLaunchActivityFinish(false);
						} else if (type == TYPE_DIALOG) {
							notifyOnLaunchDialogFinish(false);
						}
					}
				});
			}
		} else {
			if (type == TYPE_ACT) {
				notifyOnLaunchActivityFinish(false);
			} else if (type == TYPE_DIALOG) {
				notifyOnLaunchDialogFinish(false);
			}
		}
	}

	/**
	 * The branch is chosen by data.guideType, not by the type showGuide was called with; a
	 * guideType other than 1 or 2 does nothing and notifies no listener.
	 */
	public void show(Activity activity, LaunchData data, boolean relevancyDate) {
		if (data.guideType == TYPE_ACT) {//TYPE_ACT

			if (relevancyDate) {//trueの場合、同じ画像は一度だけ表示する
				String key = data.imgUrl.replace("/", "_").replace(":", "&");
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
				if (sp.getBoolean(key, false)) {
					notifyOnLaunchActivityFinish(false);
					return;
				} else {
					// The flag is written before the screen starts, so the image counts as seen
					// from this point on.
					sp.edit().putBoolean(key, true).apply();
				}
			}

			Intent intent = new Intent(activity, LaunchActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("action", data.action);
			intent.putExtra("actioncontent", data.actionContent);
			intent.putExtra("img_url", data.imgUrl);
			intent.putExtra("show_time", data.showTime);
			// This branch notifies no listener itself once the activity is started.
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else if (data.guideType == TYPE_DIALOG) {

			// A finishing activity cannot host the dialog, so listeners are told it was not shown.
			if (!activity.isFinishing()) {
				if (relevancyDate) {//trueの場合、同じ画像は一度だけ表示する
					String key = data.imgUrl.replace("/", "_").replace(":", "&");
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
					if (sp.getBoolean(key, false)) {
						notifyOnLaunchDialogFinish(false);
						return;
					} else {
						sp.edit().putBoolean(key, true).apply();
					}
				}
				LaunchDialog dialog = new LaunchDialog(activity, data);
				dialog.show();
				// Dismissal, by any means, reports the dialog as shown.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						notifyOnLaunchDialogFinish(true);
					}
				});
			} else {
				notifyOnLaunchDialogFinish(false);
			}
		}
	}

	/**
	 * Walks the listeners in HashMap order, so the order in which they are called is not fixed.
	 */
	public void notifyOnLaunchActivityFinish(boolean isShowOut) {
		for (Map.Entry<String, LaunchToolsCallback> entry : launchToolsCallbacks.entrySet()) {
			if (entry != null) {
				entry.getValue().onLaunchActivityFinish(isShowOut);
			}
		}
	}

	public void notifyOnLaunchDialogFinish(boolean isShowOut) {
		for (Map.Entry<String, LaunchToolsCallback> entry : launchToolsCallbacks.entrySet()) {
			LaunchToolsCallback cb = entry.getValue();
			cb.onLaunchDialogFinish(isShowOut);
		}
	}

	/**
	 * Returns this so the setters can be chained.
	 */
	public LaunchManager setOnLaunchCallback(LaunchCallback launchCallback) {
		this.launchCallback = launchCallback;
		return this;
	}

	public LaunchManager setOnDialogCallback(DialogCallback dialogCallback) {
		this.dialogCallback = dialogCallback;
		return this;
	}

	public void registerLaunchToolsCallback(String key, LaunchToolsCallback callback) {
		launchToolsCallbacks.put(key, callback);
	}

	/**
	 * An unknown key is ignored.
	 */
	public void unRegisterLaunchToolsCallback(String key) {
		if (launchToolsCallbacks.containsKey(key)) {
			launchToolsCallbacks.remove(key);
		}
	}

	public interface DownloadCallback {
		void showGuide();
		void downloadFailOrNull();
	}

	public interface LaunchCallback {
		void show(int type);

		void dimiss(int type);

		void click(int type);
	}

	public interface DialogCallback {
		void onDialogShow(int type, LaunchData data);

		void onDialogClick(int type, LaunchData data);

		void onDialogDismiss(int type, LaunchData data);
	}

	public interface LaunchToolsCallback {
		void onLaunchActivityFinish(boolean isShowOut);

		void onLaunchDialogFinish(boolean isShowOut);
	}
}
