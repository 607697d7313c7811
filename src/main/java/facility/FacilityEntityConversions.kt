/*
 * Converts backend facility models into the app's stored entities: a facility's public profile, a
 * staff member, featured classes and workouts of the day. Each missing text field becomes an empty
 * string, and a missing hasCustomApp becomes false. Dates and coordinates are copied unchanged.
 * The functions share no state and can be called in any order.
 */
package facility

import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.StaffDetails
import com.solnotor.mywellness.sdk.android.core.model.WorkoutOfTheDay
import com.solnotor.mywellness.sdk.android.training.model.FacilityTraining
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import model.FacilityStaff
import model.FeaturedClass
import model.Wod

/** The stored forms of what FacilityRemoteApi fetches; each is stamped with the time it is saved. */
fun toFacilityPublicProfileEntity(item: Facility): FacilityPublicProfile =
    FacilityPublicProfile(
        facilityId = item.id.orEmpty(), name = item.name.orEmpty(), chainId = item.chainId.orEmpty(),
        address = item.address.orEmpty(), city = item.city.orEmpty(), province = item.province.orEmpty(),
        country = item.country.orEmpty(), pictureUrl = item.pictureUrl.orEmpty(), loginDomain = item.loginDomain.orEmpty(),
        hasCustomApp = item.hasCustomApp == true, joinCode = item.joinCode.orEmpty(),
        facilitySettings = item.settings.orEmpty(), phone = item.phoneNumber.orEmpty(),
        latitude = item.latitude, longitude = item.longitude, contactLine1 = item.email.orEmpty(),
        description = item.description.orEmpty(), website = item.website.orEmpty(), attributes = item.attributes.orEmpty()
    )

/**
 * Name and photo come from the nested profile, so a staff record without a profile gives empty
 * first name, last name and photo, while the id still comes from the staff record itself.
 */
fun toFacilityStaffEntity(item: StaffDetails): FacilityStaff =
    FacilityStaff(item.id.orEmpty(), item.profile?.firstName.orEmpty(), item.profile?.lastName.orEmpty(), item.profile?.photoUrl.orEmpty())

/**
 * Every class gets the caller's facilityId rather than a value read from the training. The output
 * keeps the input's order and size, and startDate is copied unchanged.
 */
fun toFeaturedClassEntities(items: List<FacilityTraining>, facilityId: String): List<FeaturedClass> =
    items.map { FeaturedClass(it.id.orEmpty(), facilityId, it.name.orEmpty(), it.pictureUrl.orEmpty(), it.sourceAppId.orEmpty(), it.startDate) }

/**
 * Keeps the input's order and size; the reply's pictureUrl is stored as imageUrl.
 */
fun toWodEntities(items: List<WorkoutOfTheDay>): List<Wod> =
    items.map { Wod(it.id.orEmpty(), name = it.name.orEmpty(), description = it.description.orEmpty(), imageUrl = it.pictureUrl.orEmpty(), createdDate = it.createdDate) }
