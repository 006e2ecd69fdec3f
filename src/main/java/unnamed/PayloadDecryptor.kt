package unnamed

import com.lanredor.arktrader.data.model.EncryptedPayload

/**
 * Turns the licence server's encrypted payload {p1, p2} into its JSON text. No implementation is
 * part of the recovered app (see ServerRepository.decryptor).
 */
interface PayloadDecryptor {
    fun decrypt(payload: EncryptedPayload): String
}
