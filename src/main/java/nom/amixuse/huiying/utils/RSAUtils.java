/*
 * Encrypts data with an RSA public key read from a PEM stream; loadPublicKey supplies the key that
 * encryptData needs.
 */
package nom.amixuse.huiying.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Reads a PEM public key ("-----BEGIN PUBLIC KEY-----", Base64 body, end line).
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder body = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Header, footer and any other dash-led lines are skipped; the rest are joined without
            // line breaks into one Base64 string.
            if (!line.startsWith("-----")) {
                body.append(line.trim());
            }
        }
        reader.close();
        byte[] der = Base64.decode(body.toString(), Base64.DEFAULT);
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure, as in a BEGIN
        // PUBLIC KEY block.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 bytes in one call;
        // longer data throws.
        return cipher.doFinal(data);
    }
}
