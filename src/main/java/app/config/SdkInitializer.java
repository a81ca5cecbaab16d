/*
 * Starts the app's third-party services from one shared AppConfig and runs the main activity's
 * startup work. setAppConfig must come first: while the config is null, initApplication does
 * nothing and initMainActivity only shows a toast. initApplication sets up, in this order, the
 * OkGo HTTP client, the Unicorn customer-service SDK with a Glide image loader, push, log settings
 * and the login message handler. initMainActivity then requests online data, may show launch
 * guides, uploads info and runs the app check. initLogPick reports the current user, logged in or
 * not, to LogManager.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.velviria.talvavan.login.core.LoginMsgClick;
import com.velviria.talvavan.login.core.LoginMsgHandler;
import com.velviria.talvavan.login.http.HttpConfig;
import com.velviria.talvavan.login.http.TalvavanUserInFo;
import com.velviria.push.core.PushManager;
import com.velviria.push.core.util.DeviceTokenUtil;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import app.launch.LaunchManager;
import app.module.log.core.LogManager;
import app.module.log.core.model.UserAddEvent.LogUserBuilder;
import app.module.log.core.setting.LogSettings;
import oms.mmc.online.OnlineData;
import oms.mmc.util.AppChecker;
import oms.mmc.util.DebugConfig;
import oms.mmc.util.DeviceUtils;

public class SdkInitializer {

    private SdkInitializer() {
    }

    /**
     * Holder idiom: the JVM creates the instance lazily and only once, when getInstance first
     * touches this class.
     */
    private static class InstanceHolder {
        private static final SdkInitializer instance = new SdkInitializer();
    }

    public static SdkInitializer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * initApplication and initMainActivity check this for null; the private helpers they call
     * assume it is already set.
     */
    public AppConfig appConfig;
    /**
     * When false, initMainActivity skips showGuides; set it through setHandleLaunch before
     * initMainActivity runs.
     */
    private boolean handleLaunch = true;

    public void destroyMainActivity(Activity activity) {
        // This only cancels the LaunchManager singleton; nothing else is torn down here.
        LaunchManager.getInstance().cancel();
    }

    public void initApplication(Application application) {
        // Every helper below dereferences appConfig, so without a config the whole setup is
        // skipped silently.
        if (appConfig == null) return;
        configureHttp(application);
        initUnicorn(application);
        initPush(application);
        initLogSettings(application);
        initMessageHandler(application);
    }

    public void initLogPick(Activity activity) {
        LogUserBuilder logUserBuilder;
        // A logged-in user produces two events: a user link event, then a user add event with
        // profile data. A guest produces only the user add event, keyed by the device id.
        if (LoginMsgHandler.getMsgHandler().isLogin()) {
            TalvavanUserInFo userInFo = LoginMsgHandler.getMsgHandler().getUserInFo();
            LogManager.getInstance().userLink()
                    .putAppUserId(userInFo.getUserId())
                    .putPhone(userInFo.getPhone())
                    .build().logConvertJson();

            // Birthday and gender go through String.valueOf, so they are logged in their string
            // form whatever type the user info holds.
            logUserBuilder = LogManager.getInstance().userAdd()
                    .putAppUserId(userInFo.getUserId())
                    .putPhoneNumber(userInFo.getPhone())
                    .putUserName(userInFo.getNickName())
                    .putUserBirthday(String.valueOf(userInFo.getBirthday()))
                    .putUserGender(String.valueOf(userInFo.getGender()))
                    .putUserMail(userInFo.getEmail());
        } else {
            // Guests have no account, so the device's unique id is sent as the app user id.
            logUserBuilder = LogManager.getInstance().userAdd().putAppUserId(DeviceUtils.getUniqueId(activity));
        }
        // Both branches end here: the push device token is added, then the user add event is built
        // and logged.
        logUserBuilder.putUserTokenUmeng(DeviceTokenUtil.getDeviceToken(activity)).build().logConvertJson();
    }

    public void initMainActivity(Activity activity, OnlineData.OnlineDataCallback calback) {
        if (appConfig == null) {
            Toast.makeText(activity, "请设置应用参数", Toast.LENGTH_LONG).show();
            return;
        }
        // Uses appId_V1 and passes the caller's callback straight through.
        OnlineData.getInstance().requestOnlineData(activity, appConfig.getAppId_V1(), calback);
        if (handleLaunch) {
            showGuides(activity);
        }
        HttpConfig.uploadInfo(activity);
        AppChecker.check(activity);
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    private void showGuides(final Activity activity) {
        final LaunchManager manager = LaunchManager.getInstance();
        // Guide 1 is loaded and shown right away. Guide 2 is shown only once its download
        // completes, and a failed or empty download shows nothing.
        manager.loadData(activity, 1);
        manager.showGuide(activity, 1, appConfig.getHandler());
        manager.loadData(activity, 2, new LaunchManager.DownloadCallback() {
            @Override
            public void showGuide() {
                manager.showGuide(activity, 2, appConfig.getHandler());
            }

            @Override
            public void downloadFailOrNull() {

            }
        });
    }

    private void configureHttp(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("[MMCHttp][Linghit]");
        // Request and response bodies are logged only when DebugConfig.Debug is on.
        loggingInterceptor.setPrintLevel(DebugConfig.Debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // Read, write and connect each time out after 15 seconds.
        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        // Cookies go to a store built from the application context.
        builder.cookieJar(new CookieJarImpl(new com.lzy.okgo.cookie.b.b_2(application)));
        // OkGo gets this client with caching off and no retries. It also adds the channel and
        // appId_V1 as common parameters to its requests.
        OkGo.getInstance().init(application).setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .addMMCCommonParams(appConfig.getChannel(), appConfig.getAppId_V1()).setRetryCount(0);
    }

    private void initLogSettings(Application application) {
        LogSettings.getSetting().init(application, appConfig.getLogPickNum(), appConfig.getAppId_V1());
        // This runs after init, so uploading ends up off whatever init configured.
        LogSettings.getSetting().setUpload(false);
    }

    private void initMessageHandler(Application application) {
        LoginMsgHandler.getMsgHandler().setMsgClick(new LoginMsgClick());
        LoginMsgHandler.getMsgHandler().init(application);
    }

    private void initUnicorn(final Application application) {
        // Unicorn gets the Qiyu key and an image loader that delegates asynchronous loads to
        // Glide.
        Unicorn.init(application, appConfig.getQiyuKey(), null, new UnicornImageLoader() {
            @Override
            public Bitmap loadImageSync(String s, int i, int i1) {
                return null;
            }

            @Override
            public void loadImage(String uri, int width, int height, final ImageLoaderListener imageLoaderListener) {
                // without a valid size, load the image at its original size
                if (width <= 0 || height <= 0) {
                    // For example, a width of 0 with a height of 300 makes both SIZE_ORIGINAL, so
                    // one bad dimension discards the other as well.
                    width = height = Target.SIZE_ORIGINAL;
                }
                // The application context is used, so the load is not bound to any activity's
                // lifecycle.
                Glide.with(application)
                        .asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>(width, height) {
                                  @Override
                                  public void onLoadFailed(Drawable errorDrawable) {
                                      super.onLoadFailed(errorDrawable);
                                      if (imageLoaderListener != null) {
                                          // The listener receives null instead of the error, so
                                          // callers learn only that loading failed.
                                          imageLoaderListener.onLoadFailed(null);
                                      }
                                  }

                                  @Override
                                  public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                      // Nothing is reported when Glide delivers a null bitmap or
                                      // when no listener was given.
                                      if (imageLoaderListener != null && resource != null) {
                                          imageLoaderListener.onLoadComplete(resource);
                                      }
                                  }
                              }
                        );
            }
        });

    }

    private void initPush(Application application) {
        PushManager pushHelper = PushManager.getInstance();
        // The handler is set before register, so it is already in place for messages that arrive
        // after registration.
        pushHelper.setCustomerMsgHandler(appConfig.getHandler());
        pushHelper.register(application, null);
    }

    /**
     * Returns this so the call can be chained after getInstance().
     */
    public SdkInitializer setHandleLaunch(boolean handleLaunch) {
        this.handleLaunch = handleLaunch;
        return this;
    }
}
