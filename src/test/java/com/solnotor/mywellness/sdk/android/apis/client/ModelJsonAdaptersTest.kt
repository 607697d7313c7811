/*
 * Checks that the app's Moshi setup reads backend JSON into the SDK models through their generated
 * adapters. It covers a logbook list, the rejection of a required field that is missing or null,
 * and the use of a declared default when a key is absent. All three tests take their adapters from
 * the one shared moshi instance, so a change to its builder reaches each of them.
 */
package com.solnotor.mywellness.sdk.android.apis.client

import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.training.model.LogbookExercise
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The backend's JSON read through the models' generated adapters, as the app's Moshi finds them. */
class ModelJsonAdaptersTest {

    // Built as app/network/ApiClient builds it: a type with no generated adapter goes to the Kotlin reflection factory.
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(KotlinJsonAdapterFactory()).build()

    @Test
    fun logbookBodyIsReadThroughTheGeneratedAdapters() {
        // Kotlin erases List<LogbookExercise> at runtime, so the parameterized type is built by
        // hand; Moshi uses it to find the element adapter.
        val type = Types.newParameterizedType(List::class.java, LogbookExercise::class.java)
        val adapter = moshi.adapter<List<LogbookExercise>>(type)
        // The body has an unknown key holding a nested object and no pictureUrl key, so the test
        // shows that unknown keys are skipped and that an absent nullable field stays null.
        val body = """[{"physicalActivityId":"pa-1","doneOn":"2026-03-02T10:15:00Z","name":"Run",
            "position":2,"unknownKey":{"x":1},
            "properties":[{"name":"distance","value":5.5,"unitOfMeasure":"Kilometers"}]}]"""

        val exercise = adapter.fromJson(body)!!.single()

        // The adapter's toString names its class. KotlinJsonAdapterFactory would also parse this
        // body, by reflection, so only this check tells the two paths apart.
        assertTrue(moshi.adapter(LogbookExercise::class.java).toString().contains("GeneratedJsonAdapter(LogbookExercise)"))
        assertEquals("pa-1", exercise.physicalActivityId)
        // doneOn goes through the Rfc3339DateJsonAdapter registered for Date, so the expected
        // value is the body's instant as epoch milliseconds.
        assertEquals(Date(1772446500000L), exercise.doneOn)
        assertEquals(2, exercise.position)
        assertNull(exercise.pictureUrl)
        // The JSON gives no key for the fourth constructor argument, so it is expected to be null.
        assertEquals(LogbookExercise.Property("distance", 5.5, "Kilometers", null), exercise.properties!!.single())
    }

    @Test
    fun aRequiredFieldMissingOrNullIsRejected() {
        val adapter = moshi.adapter(ValidatePasswordBody::class.java)
        // The unknown key "extra" is ignored rather than rejected.
        assertEquals(ValidatePasswordBody("s3cret"), adapter.fromJson("""{"password":"s3cret","extra":1}"""))
        // The messages must match exactly. A missing key reports the enclosing object's path "$",
        // while an explicit null reports the key's own path "$.password".
        for ((body, message) in listOf("{}" to "Required value 'password' missing at $",
                """{"password":null}""" to "Non-null value 'password' was null at $.password")) {
            try {
                adapter.fromJson(body)
                // fail throws AssertionError, not JsonDataException, so a body that is wrongly
                // accepted is not caught below and fails the test.
                fail("accepted $body")
            } catch (e: JsonDataException) {
                assertEquals(message, e.message)
            }
        }
    }

    @Test
    fun anAbsentKeyWithADeclaredDefaultTakesItThroughTheDefaultsConstructor() {
        val adapter = moshi.adapter(Product::class.java)
        val product = adapter.fromJson("""{"id":"p-1","name":"Ten classes","isTrial":false}""")!!
        assertEquals(listOf("p-1", "Ten classes", false), listOf(product.id, product.name, product.isTrial))
        assertTrue(product.permissions.isEmpty())
        try {
            // An explicit null is not the same as an absent key: the declared default is not used,
            // and the non-null property rejects the null.
            adapter.fromJson("""{"id":"p-1","permissions":null}""")
            fail("accepted a null permissions")
        } catch (e: JsonDataException) {
            assertEquals("Non-null value 'permissions' was null at $.permissions", e.message)
        }
    }
}
