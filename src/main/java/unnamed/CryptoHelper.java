/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of a
 * string.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoHelper {
    // AES of the Base64 text with the key
    public static String decrypt(String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must encode to 16, 24 or 32 bytes, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        // trim drops whitespace around the Base64 text before decoding.
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), UTF_8);
    }
}
