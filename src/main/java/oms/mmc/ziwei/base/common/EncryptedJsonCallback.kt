/*
 * `encryption=yes` protocol (shared with the stand-in server; a transport encoding, not a secret):
 * a request that carries the parameter encryption=yes is answered with a body that is the standard
 * Base64 (RFC 4648 alphabet, with padding; line breaks allowed) of the UTF-8 JSON text of the
 * result. Without that parameter the body is the JSON text itself. The client reads a body that
 * starts with '{' or '[' (after white space) as JSON and Base64-decodes any other body first.
 */
package oms.mmc.ziwei.base.common

import android.util.Base64
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * An OkGo callback that reads the body as described at the top of this file and converts the
 * JSON with Gson into T; also usable as a converter. T is the type argument a subclass gives
 * (`object : EncryptedJsonCallback<Bean>()`), or the Type passed to the constructor.
 * Subclasses give onSuccess; onError, onCacheSuccess and the rest keep OkGo's defaults.
 */
abstract class EncryptedJsonCallback<T> : AbsCallback<T> {

    private val type: Type?

    constructor() {
        type = null
    }

    constructor(type: Type) {
        this.type = type
    }

    @Throws(Throwable::class)
    override fun convertResponse(response: okhttp3.Response): T? {
        val text = response.use { it.body()?.string() } ?: return null
        val json = decode(text)
        if (json.isEmpty()) {
            return null
        }
        return Gson().fromJson<T>(json, type ?: typeArgument())
    }

    private fun decode(body: String): String {
        val trimmed = body.trim()
        if (trimmed.isEmpty() || trimmed.startsWith("{") || trimmed.startsWith("[")) {
            return trimmed
        }
        return String(Base64.decode(trimmed, Base64.DEFAULT), Charsets.UTF_8).trim()
    }

    /** The T of the subclass that extends EncryptedJsonCallback directly. */
    private fun typeArgument(): Type {
        var cls: Class<*> = javaClass
        while (cls.superclass != EncryptedJsonCallback::class.java) {
            cls = cls.superclass
        }
        return (cls.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }
}
