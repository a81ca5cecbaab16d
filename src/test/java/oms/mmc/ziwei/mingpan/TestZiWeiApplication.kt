package oms.mmc.ziwei.mingpan

import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import oms.mmc.ziwei.base.contact.ZiWeiContactManager
import oms.mmc.ziwei.host.StandInServer
import java.io.File
import java.net.JarURLConnection

/**
 * The host's part of the start, shared by the tests and the launcher. Robolectric uses this class instead of
 * ZiWeiApplication (its rule: "Test" + the manifest's application class name, same package).
 *
 * On a device, ARouter.init finds the route classes by scanning the APK's dex files; under Robolectric there is no
 * dex. ARouter's release path reads the list of route classes from SharedPreferences SP_AROUTER_CACHE when the
 * stored version matches the package's, so that list is written from the class path before ZiWeiApplication.onCreate
 * runs ARouter.init. Robolectric keeps ARouter's statics between tests, so they are reset first.
 * The stand-in back-end server is brought up once for the whole run, and its store goes back to the seed for each
 * test, as the app's own state does. A device starts each run of the app with empty
 * singletons; Robolectric keeps them from the test before, so those holding the last test's stores (settings, the
 * local record database, the login) are cleared too.
 */
class TestZiWeiApplication : ZiWeiApplication() {
    override fun onCreate() {
        StandInServer.start()
        StandInServer.reset()
        resetArouter()
        seedArouterRouteCache(this)
        resetStoreSingletons()
        super.onCreate()
    }
}

/** Also what a restart of the app gives the record store: its singletons start empty and read the device again. */
internal fun resetStoreSingletons() {
    val db = "com.velviria.talvavan.plugin.talvavan_database"
    for ((name, field) in listOf("com.tencent.mmkv.MMKV" to "defaultInstance", "oms.mmc.ziwei.base.utils.LocalSettings" to "instance",
        "$db.data.db.DatabaseManager" to "instance", "$db.service.impl.ContactService" to "instance", "$db.service.impl.OrderService" to "instance",
        "com.velviria.talvavan.login.core.LoginManager" to "instance")) {
        Class.forName(name).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    ZiWeiContactManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, ZiWeiContactManager())
}

private fun resetArouter() {
    ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    LogisticsCenter.suspend()
}

private const val ROUTES = "com/alibaba/android/arouter/routes"

private fun seedArouterRouteCache(context: Context) {
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
        .putStringSet("ROUTER_MAP", arouterRouteClasses())
        .putString("LAST_VERSION_NAME", info.versionName)
        .putInt("LAST_VERSION_CODE", info.versionCode)
        .commit()
}

/** Names of the classes in com.alibaba.android.arouter.routes on the class path (directories and jars). */
private fun arouterRouteClasses(): Set<String> {
    val names = sortedSetOf<String>()
    val loader = TestZiWeiApplication::class.java.classLoader!!
    for (url in loader.getResources(ROUTES)) {
        val files: List<String> = when (url.protocol) {
            "file" -> File(url.toURI()).list()?.toList().orEmpty()
            "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                .map { it.name }.filter { it.startsWith("$ROUTES/") }.map { it.substringAfterLast('/') }
            else -> emptyList()
        }
        files.filter { it.endsWith(".class") }
            .forEach { names += ROUTES.replace('/', '.') + "." + it.removeSuffix(".class") }
    }
    return names
}
