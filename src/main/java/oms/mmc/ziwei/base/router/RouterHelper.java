/*
 * Wraps ARouter navigation in static calls that build a Postcard for a route path and can attach a
 * Bundle, transition animations or a caller callback. Most overloads route the postcard through
 * navigateWithCallback, which navigates from the context held by ContextHolder and forwards each
 * routing event to the caller's callback when one is given. The overloads that return Object catch
 * any exception, print it and return null. A null result therefore covers both a failed build and
 * whatever postcard.navigation itself returns. Only the Activity overload with a request code
 * skips the wrapper and lets exceptions propagate.
 */
package oms.mmc.ziwei.base.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import oms.mmc.fast.base.util.ContextHolder;

public class RouterHelper {

    /**
     * Fills the router-injected fields of thiz; call it before reading those fields.
     */
    public static void inject(@NonNull final Object thiz) {
        ARouter.getInstance().inject(thiz);
    }

    @Nullable
    public static Object navigation(@NonNull final String path) {
        try {
            final Postcard postcard = ARouter.getInstance().build(path);
            return navigateWithCallback(postcard, null);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Applies the bundle first, then the enter and exit animation resources for the transition.
     */
    public static Object navigation(@NonNull final String path, final int enterAnim, int exitAnim, @NonNull final Bundle bundle) {
        try {
            final Postcard postcard = ARouter.getInstance().build(path).with(bundle).withTransition(enterAnim, exitAnim);
            return navigateWithCallback(postcard, null);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;

    }

    public static Object navigation(@NonNull final String path, final int enterAnim, int exitAnim, @NonNull final Bundle bundle, @NonNull final NavigationCallback callback) {
        try {
            final Postcard postcard = ARouter.getInstance().build(path).with(bundle).withTransition(enterAnim, exitAnim);
            return navigateWithCallback(postcard, callback);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static Object navigation(@NonNull final String path, @NonNull final Bundle bundle) {
        try {
            final Postcard postcard = ARouter.getInstance().build(path).with(bundle);
            return navigateWithCallback(postcard, null);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public static Object navigation(@NonNull final String path, @NonNull final Bundle bundle, @NonNull final NavigationCallback callback) {
        try {
            final Postcard postcard = ARouter.getInstance().build(path).with(bundle);
            return navigateWithCallback(postcard, callback);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static Object navigation(@NonNull final String path, @NonNull final NavigationCallback callback) {
        try {
            final Postcard postcard = ARouter.getInstance().build(path);
            return navigateWithCallback(postcard, callback);
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Navigates from the given Activity so the result comes back to it under requestCode; unlike
     * the other overloads it has no try/catch and no callback.
     */
    public static void navigation(@NonNull final Activity activity, @NonNull final String path, final int requestCode,
                                  @NonNull final Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    // --------------------------------------------------------------------------------------------------------------------------------

    private static Object navigateWithCallback(Postcard postcard, final NavigationCallback navigationCallback) {
        // Uses the shared context from ContextHolder rather than a caller-supplied one, which is
        // why these overloads take no Context argument.
        final Context context = ContextHolder.getInstance().getContext();
        // A NavCallback is always passed; each override forwards to navigationCallback only when
        // it is non-null, so a null callback just drops the events.
        return postcard.navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                if (navigationCallback != null) {
                    navigationCallback.onArrival(postcard);
                }
            }

            @Override
            public void onFound(Postcard postcard) {
                // Runs NavCallback's own handling before forwarding the event to the caller.
                super.onFound(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onFound(postcard);
                }
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onInterrupt(postcard);
                }
            }

            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                if (navigationCallback != null) {
                    navigationCallback.onLost(postcard);
                }
            }
        });
    }

}
