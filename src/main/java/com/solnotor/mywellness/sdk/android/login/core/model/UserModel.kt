/*
 * A mutable bean filled field by field, with two static converters. fromUserProfileResult copies
 * the profile reply's e-mail, names, nickname and picture URL into a new model.
 * toCreateEndUserInput copies every field except pictureUrl into the account-creation input.
 */
package com.solnotor.mywellness.sdk.android.login.core.model

import com.solnotor.mywellness.sdk.android.core.service.application.input.CreateUserInput
import java.util.Date

/**
 * The user the sign-up screens fill in step by step (credentials, profile, body measures,
 * consents); the login service turns it into the account-creation input. Serializable: the card
 * sign-in hands it back in its result intent.
 */
class UserModel : java.io.Serializable {
    /**
     * Non-null with a blank default; a null profile e-mail is also mapped to blank.
     */
    var email: String = ""
    var password: String = ""
    var firstName: String? = null
    var lastName: String? = null
    var nickname: String? = null
    var phoneNumber: String? = null
    var gender: String? = null
    var dateOfBirth: Date? = null
    /**
     * No unit is fixed here; measurementSystemMetric, true by default, travels with height and
     * weight into the creation input.
     */
    var height: Double? = null
    var weight: Double? = null
    var measurementSystemMetric: Boolean = true
    var pictureUrl: String? = null
    var pictureContent: String? = null
    /**
     * The consents are nullable, so unanswered (null) stays distinct from false and is copied as
     * is.
     */
    var acceptPolicyTermCondition: Boolean? = null
    var acceptSensitiveDataProcessing: Boolean? = null
    var acceptMarketingTermCondition: Boolean? = null
    var isoCountryCode: String? = null

    companion object {
        /** The user as the profile reply gives it. */
        @JvmStatic
        fun fromUserProfileResult(profile: app.user.response.UserProfileResponse): UserModel = UserModel().apply {
            email = profile.email ?: ""
            firstName = profile.firstName
            lastName = profile.lastName
            nickname = profile.nickName
            pictureUrl = profile.pictureUrl
        }

        @JvmStatic
        fun toCreateEndUserInput(model: UserModel): CreateUserInput = CreateUserInput().apply {
            email = model.email
            password = model.password
            firstName = model.firstName
            lastName = model.lastName
            nickName = model.nickname
            phoneNumber = model.phoneNumber
            gender = model.gender
            birthDate = model.dateOfBirth
            height = model.height
            weight = model.weight
            measurementSystemMetric = model.measurementSystemMetric
            pictureContent = model.pictureContent
            acceptPolicyTermCondition = model.acceptPolicyTermCondition
            acceptSensitiveDataProcessing = model.acceptSensitiveDataProcessing
            acceptMarketingTermCondition = model.acceptMarketingTermCondition
            isoCountryCode = model.isoCountryCode
        }
    }
}
