// Stand-in for the fitness machine SDK's user data: what a machine or scale is told of its user
// (height in cm, gender, age in years); unknown parts are left out.
package com.solnotor.sdk.fitnessmachineservice.model.user

data class UserData(val height: Int?, val gender: Gender?, val age: Int?) {
    /** Values as the Bluetooth User Data Service's Gender characteristic writes them. */
    enum class Gender(val code: Int) { MALE(0), FEMALE(1), UNSPECIFIED(2) }
}
