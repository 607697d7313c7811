/*
 * Converts between SDK models from the wellness backend and the app's local entities, with one
 * extension function per source type. Enum conversions match facility, action and logbook types
 * case by case and fall back to a fixed default for anything unmatched. Class conversions replace
 * missing nullable fields with empty strings, zeros or false, so the local entities can hold
 * non-null values. Several mappers call each other: the training summary builds
 * GenericPhysicalProperty objects and flattens them through toPhysicalPropertyValue, the coach
 * mapper reuses the facility conversion, and heart-rate samples come from measurements both inside
 * toTrainingActivity and in the list version that adds band colors. Some outputs are stamped with
 * the current time, so converting the same input twice gives different timestamps.
 */
package app.mapper

import android.content.Context
import androidx.core.content.ContextCompat
import formatting.DateFormatter
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricCategoryTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricRecord
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricSubCategoryTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.GenericPhysicalProperty
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.core.model.CategoryData
import com.solnotor.mywellness.sdk.android.core.model.CoachData
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.sdk.android.core.model.NamedListData
import com.solnotor.mywellness.sdk.android.core.model.ProfileData
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneData
import com.solnotor.mywellness.sdk.android.core.model.UserData
import com.solnotor.mywellness.sdk.android.training.model.HeartRateMeasurement
import com.solnotor.mywellness.sdk.android.training.model.LogbookItem
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType
import com.solnotor.mywellness.sdk.android.training.model.TrainingActivityData
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummaryData
import com.solnotor.mywellness.sdk.android.training.model.UserAction
import com.solnotor.mywellness.sdk.android.training.model.UserActionTypes
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import resources.R
import entities.Biometric
import entities.Category
import entities.Coach
import entities.LeaderboardEntry
import entities.NamedList
import entities.TimeZoneInfo
import entities.TrainingSummary
import measures.PhysicalPropertyDetail
import measures.PhysicalPropertyValue
import training.HeartRateSample
import training.TrainingActivity
import java.util.Calendar
import java.util.Date
import utils.DateUtils2

/**
 * Mapper functions that convert SDK models to local model entities
 * and vice versa.
 */



/* ********************************   ENUM MAPPERS   ******************************** */



fun FacilityItem.FacilityType.toFacilityTypes(): FacilityTypes {
    // Maps the local facility type to the SDK constant of the same name. PrivateClub is matched
    // explicitly, and the else branch also yields PrivateClub, so any constant not listed here
    // becomes a private club on the SDK side.
    when (this) {
        FacilityItem.FacilityType.Private -> return FacilityTypes.Private
        FacilityItem.FacilityType.HomeEquipmentReseller -> return FacilityTypes.HomeEquipmentReseller
        FacilityItem.FacilityType.SchoolAndUniversity -> return FacilityTypes.SchoolAndUniversity
        FacilityItem.FacilityType.MilitaryUniformService -> return FacilityTypes.MilitaryUniformService
        FacilityItem.FacilityType.PublicAuthority -> return FacilityTypes.PublicAuthority
        FacilityItem.FacilityType.HotelAndResort -> return FacilityTypes.HotelAndResort
        FacilityItem.FacilityType.CorporateClub -> return FacilityTypes.CorporateClub
        FacilityItem.FacilityType.SportClubAndAssociation -> return FacilityTypes.SportClubAndAssociation
        FacilityItem.FacilityType.Spa -> return FacilityTypes.Spa
        FacilityItem.FacilityType.MedicalAndHealth -> return FacilityTypes.MedicalAndHealth
        FacilityItem.FacilityType.Residential -> return FacilityTypes.Residential
        FacilityItem.FacilityType.Cruise -> return FacilityTypes.Cruise
        FacilityItem.FacilityType.ManagementCompanyAndContract -> return FacilityTypes.ManagementCompanyAndContract
        FacilityItem.FacilityType.LeisureClub -> return FacilityTypes.LeisureClub
        FacilityItem.FacilityType.BoutiqueFitnessStudio -> return FacilityTypes.BoutiqueFitnessStudio
        FacilityItem.FacilityType.TGEmployeeAndAgent -> return FacilityTypes.TGEmployeeAndAgent
        FacilityItem.FacilityType.LeasingCompany -> return FacilityTypes.LeasingCompany
        FacilityItem.FacilityType.OutdoorPlace -> return FacilityTypes.OutdoorPlace
        FacilityItem.FacilityType.PrivateClub -> return FacilityTypes.PrivateClub
        else -> {
            return FacilityTypes.PrivateClub
        }
    }
}

fun FacilityTypes?.toFacilityItemType(): FacilityItem.FacilityType {
    // Matches on the enum's string form rather than on the constant, which also lets a null
    // receiver through: null?.toString() is null, equals none of the branches and falls to the
    // else. PrivateClub has no branch of its own and is reached only through that else, together
    // with null and any SDK constant not listed. For example, a null facility type becomes
    // FacilityItem.FacilityType.PrivateClub.
    return when (this?.toString()) {
        FacilityTypes.Private.toString() -> FacilityItem.FacilityType.Private
        FacilityTypes.HomeEquipmentReseller.toString() -> FacilityItem.FacilityType.HomeEquipmentReseller
        FacilityTypes.SchoolAndUniversity.toString() -> FacilityItem.FacilityType.SchoolAndUniversity
        FacilityTypes.MilitaryUniformService.toString() -> FacilityItem.FacilityType.MilitaryUniformService
        FacilityTypes.PublicAuthority.toString() -> FacilityItem.FacilityType.PublicAuthority
        FacilityTypes.HotelAndResort.toString() -> FacilityItem.FacilityType.HotelAndResort
        FacilityTypes.CorporateClub.toString() -> FacilityItem.FacilityType.CorporateClub
        FacilityTypes.SportClubAndAssociation.toString() -> FacilityItem.FacilityType.SportClubAndAssociation
        FacilityTypes.Spa.toString() -> FacilityItem.FacilityType.Spa
        FacilityTypes.MedicalAndHealth.toString() -> FacilityItem.FacilityType.MedicalAndHealth
        FacilityTypes.Residential.toString() -> FacilityItem.FacilityType.Residential
        FacilityTypes.Cruise.toString() -> FacilityItem.FacilityType.Cruise
        FacilityTypes.ManagementCompanyAndContract.toString() -> FacilityItem.FacilityType.ManagementCompanyAndContract
        FacilityTypes.LeisureClub.toString() -> FacilityItem.FacilityType.LeisureClub
        FacilityTypes.BoutiqueFitnessStudio.toString() -> FacilityItem.FacilityType.BoutiqueFitnessStudio
        FacilityTypes.TGEmployeeAndAgent.toString() -> FacilityItem.FacilityType.TGEmployeeAndAgent
        FacilityTypes.LeasingCompany.toString() -> FacilityItem.FacilityType.LeasingCompany
        FacilityTypes.OutdoorPlace.toString() -> FacilityItem.FacilityType.OutdoorPlace
        else -> FacilityItem.FacilityType.PrivateClub
    }
}

/*******************************   CLASS MAPPERS   ******************************** */



fun TrainingSummaryData.toTrainingSummary(): TrainingSummary {
    // Wraps each summary metric in a GenericPhysicalProperty with a fixed type and unit, then
    // flattens it with toPhysicalPropertyValue. A null source count gives a null value there,
    // which becomes 0.0, so a missing metric and a real zero look the same in the result. Average
    // speed is multiplied by 3.6, e.g. 2.5 m/s becomes 9.0 km/h, while pace is passed on
    // unchanged.
    return TrainingSummary(
        move = GenericPhysicalProperty()
            .withValue(moves?.toDouble())
            .withType(PhysicalPropertyTypes.Move)
            .withUnit(MeasurementUnitTypes.Move)
            .toPhysicalPropertyValue(),
        calories = GenericPhysicalProperty()
            .withValue(calories?.toDouble())
            .withType(PhysicalPropertyTypes.Calories)
            .withUnit(MeasurementUnitTypes.Kcal)
            .toPhysicalPropertyValue(),
        duration = GenericPhysicalProperty()
            .withValue(duration?.toDouble())
            .withType(PhysicalPropertyTypes.Duration)
            .withUnit(MeasurementUnitTypes.Sec)
            .toPhysicalPropertyValue(),
        movements = GenericPhysicalProperty()
            .withValue(movements?.toDouble())
            .withType(PhysicalPropertyTypes.Move)
            .withUnit(MeasurementUnitTypes.Move)
            .toPhysicalPropertyValue(),
        restDuration = GenericPhysicalProperty()
            .withValue(restDuration?.toDouble())
            .withType(PhysicalPropertyTypes.Duration)
            .withUnit(MeasurementUnitTypes.Sec)
            .toPhysicalPropertyValue(),
        horizontalDistance = GenericPhysicalProperty()
            .withValue(horizontalDistance?.toDouble())
            .withType(PhysicalPropertyTypes.HDistance)
            .withUnit(MeasurementUnitTypes.Meter)
            .toPhysicalPropertyValue(),
        averageSpeed = GenericPhysicalProperty()
            // m/s to km/h
            .withValue(averageSpeed * 3.6)
            .withType(PhysicalPropertyTypes.AvgSpeed)
            .withUnit(MeasurementUnitTypes.Km_h)
            .toPhysicalPropertyValue(),
        pauseDuration = GenericPhysicalProperty()
            .withValue(pauseDuration?.toDouble())
            .withType(PhysicalPropertyTypes.Duration)
            .withUnit(MeasurementUnitTypes.Sec)
            .toPhysicalPropertyValue(),
        verticalDistance = GenericPhysicalProperty()
            .withValue(verticalDistance?.toDouble())
            .withType(PhysicalPropertyTypes.HDistance)
            .withUnit(MeasurementUnitTypes.Meter)
            .toPhysicalPropertyValue(),
        pace = GenericPhysicalProperty()
            .withValue(pace)
            .withType(PhysicalPropertyTypes.Pace)
            .withUnit(MeasurementUnitTypes.MinKm)
            .toPhysicalPropertyValue(),
        footSteps = GenericPhysicalProperty()
            .withValue(footSteps?.toDouble())
            .withType(PhysicalPropertyTypes.FootSteps)
            .withUnit(MeasurementUnitTypes.Number)
            .toPhysicalPropertyValue()
    )
}

fun UserData.toUserProfile(userExtendedProfileData: ProfileData): UserProfile {
    // Prefers gender, then legacyGender, and falls back to _Undefined only when both are null.
    val userGender = gender ?: legacyGender ?: GenderTypes._Undefined
    val userMeasurementSystem = measurementSystem ?: MeasurementSystemTypes._Undefined
    // Weight and height become properties only when present; a null source leaves the profile
    // field null instead of holding a zero-valued property.
    val userWeight: GenericPhysicalProperty? = if (weight != null)
        GenericPhysicalProperty()
            .withValue(weight)
            .withUnit(MeasurementUnitTypes.Kg)
            .withType(PhysicalPropertyTypes.UserWeight)
    else null
    val userHeight: GenericPhysicalProperty? = if (height != null)
        GenericPhysicalProperty()
            .withValue(height)
            .withUnit(MeasurementUnitTypes.Cm)
            .withType(PhysicalPropertyTypes.UserHeight)
    else null

    // Extended settings are read from the map returned by getData(). Each key below applies its
    // own default, so a missing key yields a default value instead of an error.
    val privacyVisibility = userExtendedProfileData.getData()["mwc_privacy_visibility"]
    // Arguments are positional, so their order must match UserProfile's constructor. Boolean keys
    // are parsed in different ways. mwc_join_expo_challenge is true whenever the key exists,
    // whatever its value. mwc_shealth, mwc_googlefit and mwc_pushnotification_coaches are true
    // only for the text "true" in any case. mwc_disable_smart_ftp accepts only exact "true" or
    // "false", so "TRUE" gives false. zwf_connected becomes null when not numeric. Privacy is
    // PRIVATE only when the stored value equals Privacy.PRIVATE.value and PUBLIC otherwise.
    // weeklyGoal defaults to 16.
    return UserProfile(
        userId,
        firstName ?: "",
        lastName ?: "",
        email ?: "",
        photoUrl ?: "",
        birthDate,
        country ?: "",
        level ?: 0,
        userGender,
        userMeasurementSystem,
        userWeight,
        userHeight,
        language ?: "",
        userExtendedProfileData.getData()
            .containsKey("mwc_join_expo_challenge"),
        (if (userExtendedProfileData.getData()
                .containsKey("mwc_marketing_activities")
        ) {
            // Marketing consent defaults to true when the key is absent. A present value is
            // compared case-insensitively with "true", so "TRUE" gives true and any other text
            // gives false.
            userExtendedProfileData.getData()["mwc_marketing_activities"]
        } else {
            "true"
        }).toBoolean(),
        userExtendedProfileData.getData()["mwc_btleadvertiseid"] ?: "",
        userExtendedProfileData.getData()["mwc_nfcadvertiseid"] ?: "",
        userExtendedProfileData.getData()["mwc_shealth"].toBoolean(),
        userExtendedProfileData.getData()["mwc_googlefit"].toBoolean(),
        weeklyGoal ?: 16,
        userExtendedProfileData.getData()["mwc_user_color"] ?: "",
        lastActivity,
        deviceName ?: "",
        userExtendedProfileData.getData()["mwc_pushnotification_coaches"].toBoolean(),
        userExtendedProfileData.getData()["zwf_connected"]?.toIntOrNull(),
        rank ?: 0,
        userExtendedProfileData.getData()["mwc_bthrband"] ?: "",
        userExtendedProfileData.getData()["mwc_bthrband_name"] ?: "",
        userExtendedProfileData.getData()["mwc_headphones"] ?: "",
        userExtendedProfileData.getData()["mwc_headphones_name"] ?: "",
        if (UserProfile.Privacy.PRIVATE.value == privacyVisibility) UserProfile.Privacy.PRIVATE else UserProfile.Privacy.PUBLIC,
        Calendar.getInstance().time,
        bio ?: "",
        coverUrl ?: "",
        userExtendedProfileData.getData()["mwc_disable_smart_ftp"]?.toBooleanStrictOrNull()
            ?: false,
        userExtendedProfileData.getData()["mwc_active_lifestyle_tracker"] ?: "none"
    )
}

/**
 * Returns null instead of a facility when id or name is null or blank, so callers must handle a
 * missing result. The remaining optional fields fall back to an empty string, 0 or false.
 */
fun FacilityModel.toFacilityItem(): FacilityItem? {
    if (id.isNullOrBlank() || name.isNullOrBlank()) {
        return null
    }

    return FacilityItem().apply {
        // id and name are assigned straight from the source because the guard above has ruled out
        // null for both.
        id = this@toFacilityItem.id
        this.alias = this@toFacilityItem.alias ?: ""
        this.logoUrl = this@toFacilityItem.logoUrl ?: ""
        this.name = this@toFacilityItem.name
        this.address = this@toFacilityItem.address ?: ""
        this.city = this@toFacilityItem.city ?: ""
        this.country = this@toFacilityItem.country ?: ""
        this.postalCode = this@toFacilityItem.postalCode ?: ""
        this.phone = this@toFacilityItem.phone ?: ""
        this.email = this@toFacilityItem.email ?: ""
        this.website = this@toFacilityItem.website ?: ""
        this.description = this@toFacilityItem.description ?: ""
        this.capacity = this@toFacilityItem.capacity ?: 0
        this.timezone = this@toFacilityItem.timezone ?: ""
        this.state = this@toFacilityItem.state ?: ""
        this.isActive = this@toFacilityItem.isActive ?: false
        this.isVisible = this@toFacilityItem.isVisible ?: false
        this.isPrivate = this@toFacilityItem.isPrivate ?: false
        this.pictureUrl = this@toFacilityItem.pictureUrl ?: ""
        this.allowsBooking = this@toFacilityItem.allowsBooking ?: false
        this.allowsCheckIn = this@toFacilityItem.allowsCheckIn ?: false
        this.allowsPayment = this@toFacilityItem.allowsPayment ?: false
        this.hasSauna = this@toFacilityItem.hasSauna ?: false
        this.hasPool = this@toFacilityItem.hasPool ?: false
        this.hasParking = this@toFacilityItem.hasParking ?: false
        this.hasShower = this@toFacilityItem.hasShower ?: false
        this.hasLocker = this@toFacilityItem.hasLocker ?: false
        this.isFavorite = this@toFacilityItem.isFavorite ?: false

        // lastUpdate records the time of conversion, not a value from the source.
        this.lastUpdate = Calendar.getInstance().time
        // A null facilityTypes is passed through toFacilityItemType and becomes PrivateClub.
        this.facilityType = this@toFacilityItem.facilityTypes.toFacilityItemType()
    }
}

fun UserAction.toUserActionPlan(date: Date): UserActionPlan {
    return UserActionPlan().apply {
        // The plan id joins the action id and the formatted day. For example, action "a1" on two
        // different days gives two separate plan ids, so one action can have one plan per day.
        id = "${this@toUserActionPlan.id}_${DateUtils2.formatDate(date)}"
        actionId = this@toUserActionPlan.id
        type =
            when (this@toUserActionPlan.type.toString()) {
                UserActionTypes.Movement.toString() -> UserActionPlan.UserActionType.Movement
                UserActionTypes.Nutrition.toString() -> UserActionPlan.UserActionType.Nutrition
                UserActionTypes.Social.toString() -> UserActionPlan.UserActionType.Social
                else -> UserActionPlan.UserActionType.UNDEFINED
            }
        title = this@toUserActionPlan.title ?: ""
        description = this@toUserActionPlan.description ?: ""
        // Both the stored date and the day lookup below use the start of day, so a time component
        // in date does not affect which day entry is matched.
        this.date = DateUtils2.startOfDay(date)
        // Takes the first day entry that falls on the same calendar day as date. When none
        // matches, userHasToDoActions and timesDone keep whatever defaults UserActionPlan gives
        // them. When one matches, its null fields become true and 0.
        val day = this@toUserActionPlan.days.find { DateUtils2.startOfDay(date) == DateUtils2.startOfDay(it.date) }
        if (day != null) {
            userHasToDoActions = day.userHasToDoActions ?: true
            timesDone = day.timesDone ?: 0
        }
        updatedAt = Calendar.getInstance().time
    }
}

fun GenericPhysicalProperty.toPhysicalPropertyValue(): PhysicalPropertyValue {
    // A null type or unit becomes the text of the matching _Undefined constant and a null value
    // becomes 0.0. This step therefore cannot produce nulls, but it loses the difference between
    // missing and zero.
    return PhysicalPropertyValue(
        this.name?.toString() ?: PhysicalPropertyTypes._Undefined.toString(),
        this.value ?: 0.0,
        this.um?.toString() ?: MeasurementUnitTypes._Undefined.toString()
    )
}

fun PhysicalPropertyValue.toGenericPhysicalProperty(): GenericPhysicalProperty {
    // Reverse of toPhysicalPropertyValue: passes the stored name and unit strings back to the
    // builder and marks the property as not an additional weight. A value that was null before
    // flattening comes back as 0.0.
    return GenericPhysicalProperty()
        .withValue(this.value)
        .withUnit(this.unit)
        .withType(this.name)
        .setAdditionalWeight(false)
}

fun PhysicalProperty.toPhysicalProperty(): GenericPhysicalProperty {
    // Passes type, unit and value to the builder with no defaults, unlike the other
    // physical-property mappers.
    return GenericPhysicalProperty()
        .withType(this.physicalProperty)
        .withUnit(this.unitOfMeasure)
        .withValue(this.value)
}

/**
 * Missing text fields become empty strings and missing numbers 0.0. A missing date is replaced by
 * the current time, and the last argument is the conversion time in every case.
 */
fun BiometricRecord.toBiometricData(): Biometric {
    return Biometric(
        id ?: "",
        source ?: "",
        date ?: Date(),
        value ?: 0.0,
        secondaryValue ?: 0.0,
        origin ?: "",
        label ?: "",
        notes ?: "",
        tag ?: "",
        type?.toString() ?: BiometricTypes._Undefined.toString(),
        category?.toString() ?: BiometricCategoryTypes._Undefined.toString(),
        subCategory?.toString() ?: BiometricSubCategoryTypes._Undefined.toString(),
        isEditable ?: false,
        Date()
    )
}

fun TrainingActivityData.toTrainingActivity(id: String): TrainingActivity {
    // The id parameter serves both as the activity id and as the activityId of each heart-rate
    // sample, which links the samples to this activity. These samples get no band colors because
    // they do not go through toHeartRateSamples. Missing metadata, property, tag, sample, extra
    // and rating lists become empty collections. pictureUrl has every occurrence of "png" replaced
    // by "jpg", so ".../png/photo.png" becomes ".../jpg/photo.jpg".
    return TrainingActivity(
        id,
        duration,
        name,
        distance,
        points,
        description,
        isPublished,
        performedOn,
        metadata ?: mapOf<String, String>(),
        isFavorite,
        trackerId,
        trackerName,
        externalId,
        propertyList?.items?.map { it.toPhysicalPropertyDetail() } ?: listOf(),
        tags ?: listOf(),
        source,
        stats,
        (heartRateSamples?.map { it.toHeartRateSample(id) } ?: listOf()),
        extraList ?: listOf(),
        ratings ?: listOf(),
        imageUrl,
        trackingType,
        category,
        distanceType,
        thumbnailUrl,
        pictureUrl.replace("png", "jpg"),
        videoUrl,
        createdAt,
        rank,
        sequence,
        score,
        isCompleted
    )
}

fun LogbookItem.toActivity(): Activity {
    // Shadows the type property with its string form so the when below compares names. A type
    // whose text matches none of the listed LogbookItemType names becomes Activity.Type.Undefined.
    val type = type.toString()
    // Arguments are positional. Missing text fields become empty strings and a null property list
    // becomes an empty list.
    return Activity(
        id,
        durationSeconds,
        distanceMeters,
        partitionDate.toInt(),
        performedOn,
        when (type) {
            LogbookItemType.GpsRunning.toString() -> Activity.Type.GpsRunning
            LogbookItemType.GpsCycling.toString() -> Activity.Type.GpsCycling
            LogbookItemType.Workout.toString() -> Activity.Type.Workout
            LogbookItemType.Exercise.toString() -> Activity.Type.Exercise
            LogbookItemType.Lifestyle.toString() -> Activity.Type.Lifestyle
            LogbookItemType.HRWorkout.toString() -> Activity.Type.HRWorkout
            LogbookItemType.SkillAthleticsClass.toString() -> Activity.Type.SkillAthleticsClass
            else -> Activity.Type.Undefined
        },
        name ?: "",
        description ?: "",
        location ?: "",
        imageUrl ?: "",
        thumbnailUrl ?: "",
        properties?.map { it.toPhysicalPropertyDetail() } ?: listOf(),
        source ?: ""
    )
}

fun List<LogbookItem>.toActivities(): List<Activity> {
    // Converts each item in order; an empty list gives an empty list.
    return this.map { it.toActivity() }
}



/* *******************************   EXTENSION MAPPERS   ******************************** */



fun PhysicalProperty.toPhysicalPropertyDetail(): PhysicalPropertyDetail {
    // Text and number fields get empty-string and 0.0 defaults, while physicalProperty and
    // unitOfMeasure are turned into strings with toString and no fallback.
    return PhysicalPropertyDetail(
        this.name ?: "",
        this.targetValue ?: 0.0,
        this.physicalProperty.toString(),
        this.description ?: "",
        this.value ?: 0.0,
        this.unitOfMeasure.toString(),
        this.notes ?: ""
    )
}

fun CoachData.toAddress(): Coach {
    // Builds a Coach from the coach data. phone is copied without a default, while the other text
    // fields fall back to empty strings.
    return Coach().apply {
        userId = this@toAddress.userId ?: ""
        phone = this@toAddress.phone
        role = this@toAddress.role ?: ""
        firstName = this@toAddress.firstName ?: ""
        lastName = this@toAddress.lastName ?: ""
        email = this@toAddress.email ?: ""
        photoUrl = this@toAddress.photoUrl ?: ""
        bio = this@toAddress.bio ?: ""
        title = this@toAddress.title ?: ""
        specialty = this@toAddress.specialty ?: ""
        languages = this@toAddress.languages ?: ""
        nationality = this@toAddress.nationality ?: ""
        // The facility is converted only when present. It may still end up null, because
        // toFacilityItem rejects a blank id or name.
        this@toAddress.facility?.let { facility = it.toFacilityItem() }
        updatedAt = Calendar.getInstance().time
    }
}

fun Challenge.toChallenge(): LeaderboardEntry {
    // A missing id becomes -1, and the other missing fields become empty strings or 0.0.
    return LeaderboardEntry(
        this.id ?: -1,
        this.name ?: "",
        this.score ?: 0.0,
        this.firstName ?: "",
        this.lastName ?: "",
        this.gender?.toString() ?: "",
        this.pictureUrl ?: "",
        this.facilityName ?: ""
    )
}

fun List<Challenge>?.toChallenges(): List<LeaderboardEntry> {
    // A null list gives an empty list.
    return this?.map { it.toChallenge() } ?: listOf()
}

fun CategoryData.toCategory(): Category {
    // id is converted with toInt() and name is passed as it is; the other optional text fields
    // default to empty strings.
    return Category(id.toInt(), name, description ?: "", iconUrl ?: "", pictureUrl ?: "", code ?: "")
}

fun HeartRateMeasurement.toHeartRateSample(activityId: String): HeartRateSample {
    // The color set here is the measurement's own color or an empty string. toHeartRateSamples may
    // later replace it with a band color.
    return HeartRateSample(
        activityId = activityId,
        heartRate = this.heartRate ?: 0.0,
        label = this.label ?: "",
        color = this.color ?: "",
        duration = this.duration ?: 0.0,
        calories = calories ?: 0.0
    )
}

fun List<HeartRateMeasurement>.toHeartRateSamples(
    activityId: String,
    context: Context
): List<HeartRateSample> {
    // Each sample starts with the measurement's own color; the checks below then overwrite colors
    // by position.
    val heartRateSamples = this.map { it.toHeartRateSample(activityId) }

    // set heart rate bands colors
    if (heartRateSamples.size > 5) {
        // A sample at index i is recolored only when there are at least i+2 samples. For example,
        // six samples color indices 0 to 4 blue, green, yellow, orange and red, while index 5
        // keeps its own color. With three samples, only indices 0 and 1 change. Each color
        // resource is resolved for the given context and turned into a string by
        // DateFormatter.colorIntToHexString.
        heartRateSamples[4].color =
            DateFormatter.colorIntToHexString(ContextCompat.getColor(context, R.color.hr_band_red))
    }
    if (heartRateSamples.size > 4) {
        heartRateSamples[3].color =
            DateFormatter.colorIntToHexString(ContextCompat.getColor(context, R.color.hr_band_orange))
    }
    if (heartRateSamples.size > 3) {
        heartRateSamples[2].color =
            DateFormatter.colorIntToHexString(ContextCompat.getColor(context, R.color.hr_band_yellow))
    }
    if (heartRateSamples.size > 2) {
        heartRateSamples[1].color =
            DateFormatter.colorIntToHexString(ContextCompat.getColor(context, R.color.hr_band_green))
    }
    if (heartRateSamples.size > 1) {
        heartRateSamples[0].color =
            DateFormatter.colorIntToHexString(ContextCompat.getColor(context, R.color.hr_band_blue))
        // The first sample's fillRatio is zeroed only in this branch, so a single sample keeps its
        // fillRatio and color as built.
        heartRateSamples[0].fillRatio = 0.0
    }
    return heartRateSamples
}

fun NamedListData.toNamedList(): NamedList {
    // A missing name becomes an empty string and missing items an empty list.
    return NamedList(this.name ?: "", this.items ?: listOf())
}

fun TimeZoneData.toTimeZone(): TimeZoneInfo {
    // timeZoneId is converted with toInt(). Only name gets a default; displayName and offset are
    // passed on as they are.
    return TimeZoneInfo(timeZoneId.toInt(), name ?: "", displayName, offset)
}
