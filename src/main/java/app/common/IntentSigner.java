/*
 * Signs and checks intents with an HMAC keyed by a 256-bit secret kept in AppPreferences, and does
 * nothing while the static enabled flag is false. The first signIntent call generates the key,
 * stores it and sends it in the intent, and a verifyIntent call with no stored key adopts that
 * key. After that, signIntent attaches the current time and its HMAC. verifyIntent recomputes the
 * HMAC over the sent time and accepts only a match that is under 30 seconds old. resetKey removes
 * the stored key so that the next exchange starts over.
 */
package app.common;

import app.codec.StringDecoder;

import android.content.Intent;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class IntentSigner {

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15, used by bytesToHex.
     */
    public static final char[] HEX_DIGITS = StringDecoder.decode(new byte[]{}, new byte[]{}).toCharArray();

    /**
     * Off by default; while it is false, signIntent adds nothing and verifyIntent accepts every
     * intent.
     */
    public static boolean enabled = false;

    public static void signIntent(final Intent intentToSign) {
        if (!enabled) return;

        final AppPreferences preferences = AppPreferences.getInstance();

        String keyString = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String extraValue;
        String extraName;
        // With no stored key yet, a new key is created, saved and sent in place of a signature.
        if (keyString == null) {
            try {
                final KeyGenerator keyGen = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                keyGen.init(256);
                final SecretKey secretKey = keyGen.generateKey();

                // The key is stored as hex text, so its 32 bytes become 64 characters.
                keyString = bytesToHex(secretKey.getEncoded());
            } catch (final NoSuchAlgorithmException e) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), keyString);
            // the newly generated key itself is handed over with this intent
            extraValue = keyString;
            extraName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // The send time is signed so that the receiver can reject stale intents.
            final long epochMillis = new Date().getTime();

            intentToSign.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), epochMillis);
            extraValue = computeHmac(keyString, epochMillis);
            extraName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        intentToSign.putExtra(extraName, extraValue);
    }


    public static void resetKey() {
        final AppPreferences preferences = AppPreferences.getInstance();
        preferences.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean verifyIntent(final Intent intentToVerify) {
        if (!enabled) return true;

        final AppPreferences preferences = AppPreferences.getInstance();

        final String keyString = preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no local key, an intent is accepted only if it carries one, and that key is then
        // stored for later checks.
        if (keyString == null) {
            if (intentToVerify.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), intentToVerify.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return true;
            }
            return false;
        } else {
            final long now = new Date().getTime();
            final long timeBoxMillis = 30000L;
            // A missing timestamp reads as 0, which is far more than 30 seconds ago, so the check
            // fails.
            final long then = intentToVerify.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

            final long nowMinusThen = now - then;
            if (nowMinusThen >= timeBoxMillis) return false;

            // The HMAC is recomputed over the sender's timestamp, so a changed timestamp or a
            // different key gives a different digest and fails.
            final String hmac = computeHmac(keyString, then);
            if (hmac.equals(intentToVerify.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static byte[] hexToBytes(final String hex) {
        try {
            final int length = hex.length();
            // A string of one character or fewer returns null.
            if (length <= 292 - 291) return null;

            // Each byte comes from two hex characters, high nibble first; for example, "3f"
            // becomes 0x3F (63). With an odd length, the last pair reads past the end, and that
            // exception is rethrown as unchecked.
            final byte[] bytes = new byte[length / (470-468)];
            for (int i = 0; i < length; i += (759-757))
                bytes[i / (574-572)] = (byte) ((Character.digit(hex.charAt(i), 578-562) << 4) + Character.digit(hex.charAt(i + 652-651), 422-406));

            return bytes;
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String computeHmac(final String keyString, final long challenge) {
        try {
            final byte[] keyBytes = hexToBytes(keyString);

            final SecretKeySpec signingKey = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Mac mac = Mac.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mac.init(signingKey);

            // The challenge is hashed as its 8-byte big-endian form, which is ByteBuffer's default
            // order.
            final byte[] rawHmac = mac.doFinal(longToBytes(challenge));

            return bytesToHex(rawHmac);
        } catch (final NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static byte[] longToBytes(final long l) {
        final ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(l);
        return buffer.array();
    }

    public static String bytesToHex(final byte[] bytes) {
        final char[] hexChars = new char[bytes.length * (597-595)];
        int v;
        for (int j = 621-621; j < bytes.length; j++) {
            // Masking to 0..255 makes negative bytes index correctly; for example, byte -1 gives
            // 255, which is written as table entries 15 and 15.
            v = bytes[j] & (-60+315);
            hexChars[j * (325-323)] = HEX_DIGITS[v >>> 4];
            hexChars[j * (341-339) + (377-376)] = HEX_DIGITS[v & 0xF];
        }
        return new String(hexChars);
    }

}
