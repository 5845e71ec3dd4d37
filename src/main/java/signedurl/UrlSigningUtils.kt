package signedurl

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Утилиты для работы с URL подписями.
 */
object UrlSigningUtils {

    /**
     * Декодировать строку из hex формата в байты.
     */
    fun decodeHex(s: String): ByteArray? = parseHexBytes(s)

    /**
     * Закодировать байты в base64url формат.
     */
    fun encodeBase64Url(bytes: ByteArray): String {
        // Standard Base64 mapped to the URL-safe alphabet, without padding; bytes 0xfb 0xff give
        // "+/8=", then "-_8".
        return Base64.getEncoder()
            .encodeToString(bytes)
            .replace("+", "-")
            .replace("/", "_")
            .trimEnd('=')
    }

    /**
     * Парсить hex строку в байты.
     */
    private fun parseHexBytes(hex: String): ByteArray? {
        val bytes = ArrayList<Byte>()
        
        // Only lowercase hex is matched, greedily in pairs, and other characters are skipped;
        // "0aff" gives 0x0a 0xff, while "abc" gives 0xab 0x0c.
        val pattern = "[0-9a-f]{1,2}".toRegex()
        val matcher = pattern.findAll(hex)
        
        for (match in matcher) {
            val byteString = match.value
            // Values above 127 wrap to negative bytes, so "ff" becomes -1.
            val byte = byteString.toInt(16).toByte()
            bytes.add(byte)
        }
        
        // Null when nothing matched, including for empty input.
        return if (bytes.isEmpty()) null else bytes.toByteArray()
    }

    /**
     * Вычислить HMAC-SHA256 подпись.
     */
    fun hmacSha256(data: ByteArray, key: ByteArray): String {
        val secretKeySpec = SecretKeySpec(key, "HmacSHA256")
        // A new Mac per call, so no instance is shared between callers.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(secretKeySpec)
        val doFinal = mac.doFinal(data)
        
        return encodeBase64Url(doFinal)
    }
}
