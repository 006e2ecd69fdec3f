package unnamed

/**
 * An AES-GCM result as stored for fingerprint login: the ciphertext (tag at its end) and the IV
 * that decrypting it needs. Saved as JSON in biometric_prefs/ciphertext_wrapper.
 */
data class EncryptedPayload2(val ciphertext: ByteArray, val initializationVector: ByteArray)
