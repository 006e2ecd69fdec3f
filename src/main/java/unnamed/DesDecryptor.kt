package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey

/** DES decryption of Base64 text with [key] (the Redis password is saved this way). */
class DesDecryptor(key: SecretKey) {
    var cipher: Cipher? = Cipher.getInstance("DES").apply { init(Cipher.DECRYPT_MODE, key) }

    fun decryptBase64(encrypted: String): String {
        val bytes = Base64.decode(encrypted, Base64.DEFAULT)
        return String(cipher!!.doFinal(bytes), Charsets.UTF_8)
    }
}
