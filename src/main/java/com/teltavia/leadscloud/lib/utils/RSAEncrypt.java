/*
 * Encrypts a string with a fixed RSA public key stored as Base64 text and returns the ciphertext
 * as Base64. Each call rebuilds the key and the cipher, so calls share no state.
 */
package com.teltavia.leadscloud.lib.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具
 */
public class RSAEncrypt {

    public final static String KEY_ALGORITHM_RSA = "RSA";
    public final static String TRANSFORMATION = "RSA/None/PKCS1Padding";
    public final static String ENCODING = "UTF-8";
    private final static int KEY_SIZE = 1024;

    // 公钥
    private final static String publicKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbledRr8x3LQFTGS6uP4zns57Gw0Yn/1nJb1BqwdabfYa8yv7w6W7uFWExcI7jUaWDi/CUYTjV2IivDMLMN+ujzl9cah86NGRuI0LFOTm9m6cWQPXRhcQ+SXAfBEgMWxGbSr+GR0B+e6CEiPh1XlEfpUpNfNy7DbH8VhtpDnl06QIDAQAB";

    /**
     * 公钥加密
     */
    public static String encryptByPublicKey(String data) throws Exception {
        // 取公钥，生成密钥
        byte[] publicKeyBytes = Base64.decode(publicKeyString, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        // X509EncodedKeySpec expects the decoded bytes to be a DER SubjectPublicKeyInfo structure.
        // KeyFactory turns it into a public key, and a malformed key string makes this throw.
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(KEY_ALGORITHM_RSA).generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // doFinal encrypts the whole input as a single RSA block, so input longer than one block
        // minus the PKCS#1 padding makes it throw. Base64.DEFAULT wraps its output with line
        // breaks.
        return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT);
    }
}
