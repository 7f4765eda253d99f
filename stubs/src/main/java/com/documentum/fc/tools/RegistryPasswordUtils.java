// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.tools;

import com.documentum.fc.common.DfException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts with AES-GCM under a key fixed in this class, as Base64 of a random nonce and the
 * ciphertext. GCM authenticates, so a string that encrypt did not make fails to decrypt.
 */
public final class RegistryPasswordUtils {

	private static final SecretKeySpec KEY = new SecretKeySpec(
			"stand-in-dfc-key".getBytes(StandardCharsets.UTF_8), "AES");
	private static final int NONCE_LENGTH = 12;

	private RegistryPasswordUtils() {
	}

	public static String encrypt(String password) throws DfException {
		try {
			byte[] nonce = new byte[NONCE_LENGTH];
			new SecureRandom().nextBytes(nonce);
			byte[] sealed = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(password.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(ByteBuffer.allocate(nonce.length + sealed.length).put(nonce).put(sealed).array());
		} catch (GeneralSecurityException e) {
			throw new DfException("Could not encrypt the password", e);
		}
	}

	public static String decrypt(String encrypted) throws DfException {
		try {
			byte[] all = Base64.getDecoder().decode(encrypted);
			byte[] nonce = new byte[NONCE_LENGTH];
			System.arraycopy(all, 0, nonce, 0, NONCE_LENGTH);
			byte[] plain = cipher(Cipher.DECRYPT_MODE, nonce).doFinal(all, NONCE_LENGTH, all.length - NONCE_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | RuntimeException e) {
			throw new DfException("Could not decrypt the password", e);
		}
	}

	private static Cipher cipher(int mode, byte[] nonce) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, KEY, new GCMParameterSpec(128, nonce));
		return cipher;
	}
}
