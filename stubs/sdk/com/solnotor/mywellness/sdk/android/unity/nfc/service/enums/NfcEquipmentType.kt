// Stand-in for the equipment maker's NFC SDK (sdk.android.unity.nfc): the kind of machine a tag
// handshake reports. CONNECTED machines keep a live connection to the phone; STANDALONE ones only
// report their number.
package com.solnotor.mywellness.sdk.android.unity.nfc.service.enums

enum class NfcEquipmentType(private val connected: Boolean) {
    CONNECTED(true),
    STANDALONE(false);

    fun isConnected(): Boolean = connected
}
