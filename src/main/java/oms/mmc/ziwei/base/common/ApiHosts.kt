package oms.mmc.ziwei.base.common

import com.talvavan.pay.http.CouponApi

/**
 * The back-end hosts the URL holders (ApiUrls, JieQianUrls, HePanUrls) build on.
 * apiHost: https://api.example, or https://sandbox-api.example while the pay/record API runs in
 * test mode (CouponApi.isCurrentTest()); fslpApiHost: https://api.astro-service.example.
 */
open class ApiHosts {

    val apiHost: String
        get() = getApiHost()

    val fslpApiHost: String
        get() = FSLP_API_HOST

    companion object {
        private const val API_HOST = "https://api.example"
        private const val SANDBOX_API_HOST = "https://sandbox-api.example"
        private const val FSLP_API_HOST = "https://api.astro-service.example"

        fun getApiHost(): String = if (CouponApi.isCurrentTest()) SANDBOX_API_HOST else API_HOST
    }
}
