/*
 * Builds an RSA public key from Base64 text and encrypts bytes with it using PKCS#1 v1.5 padding.
 */
package app.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RsaUtil {

    public static PublicKey getPublicKey(String key) throws Exception { // Base64 编码的 X.509 公钥
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    public static byte[] encrypt(byte[] data, PublicKey publicKey) throws Exception { // 公钥加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Encrypts in a single block, so doFinal throws for data longer than the key size in bytes
        // minus 11, for example 245 bytes with a 2048-bit key.
        return cipher.doFinal(data);
    }
}
