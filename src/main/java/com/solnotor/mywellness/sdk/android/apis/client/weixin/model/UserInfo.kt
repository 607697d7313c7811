/*
 * Carries a weixin user profile: the openid and unionid identifiers, nickname, sex as an Int,
 * province, city, country, the headimgurl picture and the privilege strings.
 */
package com.solnotor.mywellness.sdk.android.apis.client.weixin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields default to null, so absent keys give null.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
  @Json(name = "openid")
  val openid: String? = null,
  @Json(name = "nickname")
  val nickname: String? = null,
  @Json(name = "sex")
  val sex: Int? = null,
  @Json(name = "province")
  val province: String? = null,
  @Json(name = "city")
  val city: String? = null,
  @Json(name = "country")
  val country: String? = null,
  @Json(name = "headimgurl")
  val headimgurl: String? = null,
  @Json(name = "privilege")
  val privilege: List<String>? = null,
  @Json(name = "unionid")
  val unionid: String? = null
)
