/*
 * Resolves module service providers through router paths and caches them in a map keyed by each
 * interface's class name. There is a single lazily created instance. Each typed getter checks the
 * cache first and calls `RouterHelper.navigation` only on a miss. `initModules` calls `init` only
 * on providers already fetched by a getter, so getters must run before it for a provider to be
 * initialized.
 */
package oms.mmc.ziwei.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

import oms.mmc.ziwei.base.router.RouterHelper
import oms.mmc.ziwei.service.qian.QianService
import oms.mmc.ziwei.service.home.HomeService
import oms.mmc.ziwei.service.userprofile.UserProfileService
import oms.mmc.ziwei.service.yunshi.YunShiService
import oms.mmc.ziwei.service.mingpan.MingPanService
import oms.mmc.ziwei.service.hepan.HePanService

class ServiceManager private constructor() {
    /**
     * Values may be null, because a failed router lookup is stored too.
     */
    private val serviceMap: HashMap<String, IProvider?> = HashMap()


    companion object {
        // The instance is created on first access, inside a synchronized lazy block. The map's own
        // reads and writes are not synchronized.
        @JvmStatic
        val mInstance: ServiceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceManager()
        }
    }

    val userProfileService: UserProfileService? @JvmName("userProfileServiceProperty") get() = getUserProfileService()
    val mainService: HomeService? @JvmName("mainServiceProperty") get() = getMainService()
    val hepanService: HePanService? @JvmName("hepanServiceProperty") get() = getHepanService()
    val ziWeiCoreService: MingPanService? @JvmName("ziWeiCoreServiceProperty") get() = getZiWeiCoreService()
    val yunShiService: YunShiService? @JvmName("yunShiServiceProperty") get() = getYunShiService()
    val yaoQianService: QianService? @JvmName("yaoQianServiceProperty") get() = getYaoQianService()

    fun initModules(context: Context) {
        // Values are copied into a list before any `init` runs. If an `init` triggered a getter
        // that added to `serviceMap`, iterating the map directly would throw
        // `ConcurrentModificationException`.
        val iterator = serviceMap.keys.iterator()
        val providerList = mutableListOf<IProvider?>()
        while (iterator.hasNext()) {
            providerList.add(serviceMap[iterator.next()])
        }

        providerList.forEach {
            if (it != null) {

                // Null entries, from lookups that returned nothing, are skipped.
                it.init(context)
            }
        }
    }

    fun getUserProfileService(): UserProfileService? {
        val provider: UserProfileService?
        val key = UserProfileService::class.java.name
        // `containsKey` is used instead of a null check so a null lookup result is cached and
        // never retried.
        if (serviceMap.containsKey(key)) {
            provider = serviceMap[key] as UserProfileService?
        } else {
            // The cast is to a nullable type, so a null result passes. An object of another type
            // throws `ClassCastException` here, before anything is cached.
            provider = RouterHelper.navigation("/userprofile/main") as UserProfileService?
            serviceMap[key] = provider
        }
        return provider
    }

    fun getMainService(): HomeService? {
        val provider: HomeService?
        val key = HomeService::class.java.name
        if (serviceMap.containsKey(key)) {
            provider = serviceMap[key] as HomeService?
        } else {
            // Same cache-then-route pattern as above, keyed by `HomeService`'s class name under
            // the path "/main/main".
            provider = RouterHelper.navigation("/main/main") as HomeService?
            serviceMap[key] = provider
        }
        return provider
    }

    fun getHepanService(): HePanService? {
        val provider: HePanService?
        val key = HePanService::class.java.name
        if (serviceMap.containsKey(key)) {
            provider = serviceMap[key] as HePanService?
        } else {
            // Same pattern as above, with `HePanService` under "/hepan/main".
            provider = RouterHelper.navigation("/hepan/main") as HePanService?
            serviceMap[key] = provider
        }
        return provider
    }

    fun getZiWeiCoreService(): MingPanService? {
        val provider: MingPanService?
        val key = MingPanService::class.java.name
        if (serviceMap.containsKey(key)) {
            provider = serviceMap[key] as MingPanService?

        } else {
            // Same pattern as above, with `MingPanService` under "/ziweicore/main".
            provider = RouterHelper.navigation("/ziweicore/main") as MingPanService?
            serviceMap[key] = provider
        }
        return provider
    }

    fun getYunShiService(): YunShiService? {
        val provider: YunShiService?
        val key = YunShiService::class.java.name
        if (serviceMap.containsKey(key)) {
            provider = serviceMap[key] as YunShiService?
        } else {
            // Same pattern as above, with `YunShiService` under "/yunshi/main".
            provider = RouterHelper.navigation("/yunshi/main") as YunShiService?
            serviceMap[key] = provider
        }
        return provider
    }

    fun getYaoQianService(): QianService? {
        val provider: QianService?
        val key = QianService::class.java.name
        if (serviceMap.containsKey(key)) {
            provider = serviceMap[key] as QianService?
        } else {
            // Same pattern as above. Here the cache key is `QianService`'s class name, while the
            // route is "/huangdaxian/main".
            provider = RouterHelper.navigation("/huangdaxian/main") as QianService?
            serviceMap[key] = provider
        }
        return provider
    }

}
