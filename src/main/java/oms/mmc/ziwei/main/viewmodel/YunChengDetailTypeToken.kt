/*
 * Captures the generic YunChengDetailBean type at runtime for the daily request's converter.
 */
package oms.mmc.ziwei.main.viewmodel

import com.google.gson.reflect.TypeToken

import oms.mmc.ziwei.base.bean.YunChengDetailBean

internal class YunChengDetailTypeToken : TypeToken<YunChengDetailBean>()
