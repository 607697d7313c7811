/*
 * Builds and caches one instance per feature interface, choosing each concrete class at run time
 * from a string resource that holds its fully qualified name. Each public getter passes its
 * interface's class name as the cache key and a resource id to getOrCreate, which returns the
 * cached object or loads the class reflectively, stores it and calls onCreate on it. The clear,
 * release and getFacilityName methods remove entries through evict, so the next getter builds and
 * initialises a new instance. All state lives in the companion's single map, shared by every
 * caller in the process.
 */
package app.reflection.registry

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.auth.logout.data.LogoutInterface
import com.solnotor.mywellness.v2.features.classes.shared.data.CalendarEventInterface
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.services.book.data.ServiceBookingInterface
import com.solnotor.mywellness.v2.features.services.details.data.ServiceDetailsInterface
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface
import com.solnotor.mywellness.v2.features.thirdparties.apps.data.ThirdPartiesAppsInterface
import com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data.LifestylesAppsInterface

class InterfaceRegistry {

    companion object ReflectionFactory {

        /**
         * Keyed by the requested interface's class name, not the implementation's, so each getter
         * owns exactly one slot even if two resources name the same class.
         */
        private val interfaces: MutableMap<String, FeatureModule> = mutableMapOf()

        /**
         * Keys are computed once from the interface classes; each getter and its clearer use the
         * same key, or clearing would miss the cached entry.
         */
        private val homeName = HomeInterface::class.java.name
        private val facilityAreaName = FacilityAreaInterface::class.java.name
        private val myMovementName = MyMovementInterface::class.java.name
        private val otherName = OtherInterface::class.java.name
        private val facilityName = FacilityInterface::class.java.name
        private val serviceDetailsName = ServiceDetailsInterface::class.java.name
        private val serviceBookingName = ServiceBookingInterface::class.java.name
        private val calendarEventName = CalendarEventInterface::class.java.name
        private val splashName = SplashInterface::class.java.name
        private val logoutName = LogoutInterface::class.java.name
        private val thirdPartiesAppsName = ThirdPartiesAppsInterface::class.java.name
        private val lifestylesAppsName = LifestylesAppsInterface::class.java.name

        /**
         * The resource value must name a class with an accessible no-argument constructor that
         * implements both FeatureModule and HomeInterface, or instantiation or a
         * ClassCastException fails the call.
         */
        fun getHomeInterface(context: Context): HomeInterface =
            getOrCreate(context, homeName, R.string.mywellness_factory_home_interface)

        fun clearHomeInterface() =
            evict(homeName)

        fun getFacilityAreaInterface(context: Context): FacilityAreaInterface =
            getOrCreate(context, facilityAreaName, R.string.mywellness_factory_facility_area_interface)

        fun clearFacilityAreaInterface() =
            evict(facilityAreaName)

        fun getMyMovementInterface(context: Context): MyMovementInterface =
            getOrCreate(context, myMovementName, R.string.mywellness_factory_mymovement_interface)

        fun clearMyMovementInterface() =
            evict(myMovementName)

        fun getOtherInterface(context: Context): OtherInterface =
            getOrCreate(context, otherName, R.string.mywellness_factory_other_interface)

        fun clearOtherInterface() =
            evict(otherName)

        fun getFacilityInterface(context: Context): FacilityInterface =
            getOrCreate(context, facilityName, R.string.mywellness_factory_facility_interface)

        fun clearFacilityInterface() =
            evict(facilityName)

        fun getServiceDetailsInterface(context: Context): ServiceDetailsInterface =
            getOrCreate(context, serviceDetailsName, R.string.mywellness_factory_service_details_interface)

        fun clearServiceDetailsInterface() =
            evict(serviceDetailsName)

        fun getServiceBookingInterface(context: Context): ServiceBookingInterface =
            getOrCreate(context, serviceBookingName, R.string.mywellness_factory_service_booking_interface)

        fun clearServiceBookingInterface() =
            evict(serviceBookingName)

        fun getCalendarEventInterface(context: Context): CalendarEventInterface =
            getOrCreate(context, calendarEventName, R.string.mywellness_factory_calendar_event_interface)

        fun clearCalendarEventInterface() =
            evict(calendarEventName)

        fun getSplashInterface(context: Context): SplashInterface =
            getOrCreate(context, splashName, R.string.mywellness_factory_splash_interface)

        fun clearSplashInterface() =
            evict(splashName)

        fun getLogoutInterface(context: Context): LogoutInterface =
            getOrCreate(context, logoutName, R.string.mywellness_factory_logout_interface)

        fun clearLogoutInterface() =
            evict(logoutName)

        fun getThirdPartiesAppsInterface(context: Context): ThirdPartiesAppsInterface =
            getOrCreate(
                context,
                thirdPartiesAppsName,
                R.string.mywellness_factory_third_parties_app_interface
            )

        fun clearThirdPartiesAppsInterface() =
            evict(thirdPartiesAppsName)

        fun getLifestylesAppsInterface(context: Context): LifestylesAppsInterface =
            getOrCreate(
                context,
                lifestylesAppsName,
                R.string.mywellness_factory_lifestyles_app_interface
            )

        fun clearLifestylesAppsInterface() =
            evict(lifestylesAppsName)

        /** The registry itself, for callers that reach it as InterfaceRegistry.factory. */
        val factory: ReflectionFactory get() = this

        /**
         * These delegate to the get and clear methods above and share their cache slots, so create
         * and get return the same object until it is cleared.
         */
        fun createSplashInterface(context: Context): SplashInterface = getSplashInterface(context)

        fun createFacilityInterface(context: Context): FacilityInterface = getFacilityInterface(context)

        fun createCalendarEventInterface(context: Context): CalendarEventInterface = getCalendarEventInterface(context)

        fun releaseCalendarEventInterface() = clearCalendarEventInterface()

        fun releaseLogoutInterface() = clearLogoutInterface()

        /** Drops the cached facility interface (the view models call it from onCleared). */
        fun getFacilityName() = clearFacilityInterface()

        /** Drops every cached interface; the next getter creates a fresh one. */
        fun clear() {
            Log.d("ReflectionFactory", "clear all")
            // Only the cache is emptied; removed instances get no callback, and objects already
            // handed out stay in use by whoever holds them.
            interfaces.clear()
        }

        fun release() = clear()

        @Suppress("UNCHECKED_CAST")
        private fun <T> instantiate(name: String): T {
            // Class.forName loads by fully qualified name and throws ClassNotFoundException if the
            // resource text names no class on the classpath.
            val clazz: Class<*> = Class.forName(name)
            // Class.newInstance needs an accessible no-argument constructor; the cast is unchecked
            // here, so a type mismatch surfaces later, where the concrete type is known.
            return clazz.newInstance() as T
        }

        private fun evict(name: String) {
            Log.d("ReflectionFactory", "clear $name")
            // Removing an absent key has no effect, so clearing twice or before any get changes
            // nothing.
            interfaces.remove(name)
        }

        // Returns the cached instance for [type], or instantiates the class whose name is stored in [res] and caches it.
        private fun <T : FeatureModule> getOrCreate(context: Context, type: String, res: Int): T =
            if (interfaces.containsKey(type)) {
                interfaces[type] as T
            } else {
                // The class name is resolved through this context's resources each time the slot
                // is empty.
                val name = context.getString(res)
                val instance: T = instantiate(name)
                // Stored before onCreate runs, so a getter for the same interface called from
                // inside onCreate gets this instance instead of building another.
                interfaces[type] = instance

                // The first context passed for this interface is the one given to onCreate; later
                // callers' contexts are not used until the entry is cleared.
                instance.onCreate(context)

                instance
            }
    }
}
