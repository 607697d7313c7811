// Stand-in for the equipment maker's NFC SDK: the callback of the welcome handshake. No handshake
// runs here, so it is never called.
package measurement

class NfcWelcomeCallback
