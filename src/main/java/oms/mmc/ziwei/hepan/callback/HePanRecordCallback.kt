/*
 * Parses a record-list HTTP response into ResultModel<HePanRecordModel> for OkGo, then flattens
 * each record's attributes into typed fields. Gson reads the body stream into the generic model.
 * Each record's attributes "list" array of key/value objects is then walked, and matching keys are
 * copied into that record's fields. Subclasses such as RecordListCallback supply only onSuccess
 * and receive records that are already filled in.
 */
package oms.mmc.ziwei.hepan.callback

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.ResultModel
import com.lzy.okgo.callback.AbsCallback
import okhttp3.Response
import oms.mmc.ziwei.hepan.bean.HePanRecordModel

abstract class HePanRecordCallback : AbsCallback<ResultModel<HePanRecordModel>>() {

    // Copies the key/value pairs of each record's attributes "list" into the record's fields
    override fun convertResponse(response: Response): ResultModel<HePanRecordModel>? {
        response.body()?.let { body ->
            response.use {
                val type = object : TypeToken<ResultModel<HePanRecordModel>>() {}.type
                val gson = GsonUtils.getGson()
                val reader = JsonReader(body.charStream())
                val result: ResultModel<HePanRecordModel> = gson.fromJson(reader, type)
                // Records without attributes, without a "list" array or with an empty one keep the
                // fields exactly as Gson set them.
                result.list?.forEach { item ->
                    item.attributes?.let {
                        it.getAsJsonArray("list")?.let {
                            if (it.size() > 0) {
                                it.forEach {
                                    if (it.isJsonObject) {
                                        it.asJsonObject.let {
                                            // Each object must carry both "key" and "value"; if
                                            // either is missing, get returns null and the string
                                            // conversion throws.
                                            val key = it.get("key").asString
                                            val value = it.get("value").asString
                                            // Keys not listed here are ignored, and a later
                                            // duplicate key overwrites an earlier one. Timezones
                                            // that are not integers fall back to 8, so "abc" gives
                                            // 8 while "-5" gives -5.
                                            when (key) {
                                                "name_a" -> item.name_a = value
                                                "gender_a" -> item.gender_a = value
                                                "birthday_a" -> item.birthday_a = value
                                                "calendar_type_a" -> item.calendar_type_a = value
                                                "default_hour_a" -> item.default_hour_a = value
                                                "timezone_a" -> item.timezone_a = value.toIntOrNull() ?: 8
                                                "name_b" -> item.name_b = value
                                                "gender_b" -> item.gender_b = value
                                                "birthday_b" -> item.birthday_b = value
                                                "calendar_type_b" -> item.calendar_type_b = value
                                                "default_hour_b" -> item.default_hour_b = value
                                                "timezone_b" -> item.timezone_b = value.toIntOrNull() ?: 8
                                                "relation" -> item.relation = value
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return result
            }
        }
        // Reached only when the response has no body.
        return null
    }
}
