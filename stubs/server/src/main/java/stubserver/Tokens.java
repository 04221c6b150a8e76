package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * JWT-shaped tokens (HS256, three dot-separated base64url parts), signed with a key made at start.
 * The app reads the payload (uid, deviceId, exp, iat, sub, and for SMS requests a requestData
 * string holding {"nextSmsTime":N}).
 */
final class Tokens {
    private static final String HEADER = b64(bytes("{\"alg\":\"HS256\",\"typ\":\"JWT\"}"));
    private final byte[] key = new byte[32];
    private final SecureRandom random = new SecureRandom();

    Tokens() {
        random.nextBytes(key);
    }

    String sign(JsonObject payload) {
        payload.addProperty("jti", Long.toHexString(random.nextLong()));
        String body = HEADER + "." + b64(bytes(payload.toString()));
        return body + "." + b64(hmac(body));
    }

    /** The payload of a token this server signed and that has not expired, else null. */
    JsonObject verify(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        // Only the HMAC over the header and payload parts is compared here, and the header's alg
        // value is never read, while JWT libraries check alg against the algorithm they expect.
        byte[] expected = hmac(parts[0] + "." + parts[1]);
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(expected, given)) return null;
        JsonObject payload;
        try {
            JsonElement e = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            payload = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        long exp = J.l(payload, "exp", 0);
        // A token whose exp equals the current second still passes in this stub, whereas the JWT
        // standard has a token rejected at or after its exp time.
        if (exp != 0 && exp < now()) return null;
        return payload;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String b64(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(bytes(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(bytes(s))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
