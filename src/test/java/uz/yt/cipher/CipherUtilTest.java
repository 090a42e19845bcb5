/*
 * Checks CipherUtil against expectations computed independently. The shared key is compared with
 * SHA-256 of the X coordinate taken straight from BouncyCastle's curve table, and a party on
 * another curve drives the domain check and the mismatch exception. Further tests cover round
 * trips and distinct ciphertexts for every engine and mode, PKCS7 padding lengths, and the exact
 * IllegalArgumentException messages for missing or bad arguments. Parties come from
 * CipherUtilExample.makeParty, data passes through its process helper, and the fixed KEY and IV
 * let ciphers be built without key agreement.
 */
package uz.yt.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static uz.yt.cipher.CipherUtilExample.CURVE;
import static uz.yt.cipher.CipherUtilExample.makeParty;
import static uz.yt.cipher.CipherUtilExample.process;
import static uz.yt.cipher.dto.KeyExchange.ECDH_SHA256_X;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import uz.yt.cipher.CipherUtilExample.Party;
import uz.yt.cipher.dto.CipherEngine;
import uz.yt.cipher.dto.CipherInfo;
import uz.yt.cipher.dto.StreamMode;
import uz.yt.cipher.dto.StreamModeInfo;
import uz.yt.cipher.exception.DomainParametersMismatchException;
import uz.yt.pkix.jcajce.provider.YTX509Certificate;

public class CipherUtilTest {

    /**
     * These parties are built once per class with random private keys; OTHER_CURVE uses
     * CryptoPro-B, so its domain parameters differ from those of the other two.
     */
    private static final Party SENDER = makeParty(CURVE, true);
    private static final Party RECEIVER = makeParty(CURVE, false);
    private static final Party OTHER_CURVE = makeParty("GostR3410-2001-CryptoPro-B", false);

    private static final byte[] TEXT = "Hello, world".getBytes();
    /**
     * KEY and IV are 32 non-zero bytes each, the size and content that the validation tests
     * require.
     */
    private static final byte[] KEY = Hex.decode("0102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f20");
    private static final byte[] IV = Hex.decode("6465666768696a6b6c6d6e6f707172737475767778797a7b7c7d7e7f80818283");

    private static CipherInfo cipherInfo(StreamMode mode, byte[] iv) {
        return new CipherInfo(CipherEngine.GOST28147_E_A, new StreamModeInfo(mode, iv));
    }

    @Test
    public void makeSharedSecretKeyIsSha256OfSharedX() throws Exception {
        // With the receiver's d = 7 and the sender's d, both directions must reach the point 7 * d
        // * G, which is computed below straight from BouncyCastle's table to give the expected
        // key.
        Party receiver = makeParty(CURVE, BigInteger.valueOf(7), false);
        // The shared X of 7 * d * G takes 32 bytes as a signed BigInteger for d = 2, 33 for d = 3
        // and 31 for d = 47, so all three cases of the 32-byte normalisation are covered.
        for (int d : new int[]{2, 3, 47}) {
            Party sender = makeParty(CURVE, BigInteger.valueOf(d), true);
            byte[] key = CipherUtil.makeSharedSecretKey(sender.privateKey, receiver.certificate, ECDH_SHA256_X);
            assertArrayEquals(key, CipherUtil.makeSharedSecretKey(receiver.privateKey, sender.certificate,
                    ECDH_SHA256_X));

            ECPoint shared = ECGOST3410NamedCurves.getByNameX9(CURVE).getG().multiply(BigInteger.valueOf(7L * d));
            // getEncoded gives X as a fixed-length unsigned big-endian field element, so a leading
            // zero is kept and no sign byte is added; the key must equal the hash of exactly these
            // 32 bytes.
            byte[] x = shared.normalize().getAffineXCoord().getEncoded();
            assertEquals(32, x.length);
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(x), key);
        }
    }

    @Test
    public void ecDomainParametersMatchComparesCurvesOfSupportedKeys() {
        assertTrue(CipherUtil.ecDomainParametersMatch(SENDER.certificate, RECEIVER.certificate));
        assertFalse(CipherUtil.ecDomainParametersMatch(SENDER.certificate, OTHER_CURVE.certificate));
        // A null certificate on either side gives false rather than an exception.
        assertFalse(CipherUtil.ecDomainParametersMatch(null, RECEIVER.certificate));
        assertFalse(CipherUtil.ecDomainParametersMatch(SENDER.certificate, null));
        // A plain BouncyCastle key on the same curve is of neither supported type.
        YTX509Certificate plain = new YTX509Certificate(
                new BCECPublicKey("EC", (BCECPublicKey) RECEIVER.certificate.getPublicKey()));
        // Both argument orders give false, so the key type is checked on each side.
        assertFalse(CipherUtil.ecDomainParametersMatch(SENDER.certificate, plain));
        assertFalse(CipherUtil.ecDomainParametersMatch(plain, RECEIVER.certificate));
    }

    @Test
    public void makeBlockCipherFromKeysAndCertificates() throws Exception {
        CipherInfo cipherInfo = cipherInfo(StreamMode.CFB, IV);
        byte[] encrypted = process(CipherUtil.makeBlockCipher(SENDER.privateKey, SENDER.certificate,
                RECEIVER.certificate, ECDH_SHA256_X, cipherInfo, true), TEXT);
        // This only shows that encryption changed the text; the round trip below needs the
        // receiver to reach the same key from the other side.
        assertFalse(Arrays.equals(TEXT, encrypted));
        assertArrayEquals(TEXT, process(CipherUtil.makeBlockCipher(RECEIVER.privateKey, RECEIVER.certificate,
                SENDER.certificate, ECDH_SHA256_X, cipherInfo, false), encrypted));

        // A receiver on another curve fails while the cipher is being made, before any data is
        // processed.
        assertThrows(DomainParametersMismatchException.class, () -> CipherUtil.makeBlockCipher(SENDER.privateKey,
                SENDER.certificate, OTHER_CURVE.certificate, ECDH_SHA256_X, cipherInfo, true));
    }

    @Test
    public void makeBlockCipherRoundTripsEveryEngineAndModeWithDistinctCiphertexts() throws Exception {
        // GCFB differs from CFB only once its key meshing starts, after 1024 bytes.
        byte[] text = new byte[1100];
        // With a constant text, any difference between ciphertexts can come only from the engine
        // and the mode.
        Arrays.fill(text, (byte) 'a');
        Set<String> ciphertexts = new HashSet<>();
        for (CipherEngine engine : CipherEngine.values()) {
            for (StreamMode mode : StreamMode.values()) {
                CipherInfo cipherInfo = new CipherInfo(engine, new StreamModeInfo(mode, IV));
                byte[] encrypted = process(CipherUtil.makeBlockCipher(cipherInfo, KEY, true), text);
                assertArrayEquals(engine + " " + mode, text,
                        process(CipherUtil.makeBlockCipher(cipherInfo, KEY, false), encrypted));
                // Ciphertexts are stored as hex because byte arrays in a HashSet compare by
                // identity, not content.
                ciphertexts.add(Hex.toHexString(encrypted));
            }
        }
        // 7 engines times 5 modes give 35 entries only if every pair yields a distinct ciphertext.
        assertEquals(35, ciphertexts.size());
    }

    @Test
    public void makePaddedBlockCipherRoundsUpToTheBlock() throws Exception {
        // Both stream modes round up the same way, so the padding is added whatever the mode.
        for (StreamMode mode : new StreamMode[]{StreamMode.CFB, StreamMode.SIC}) {
            CipherInfo cipherInfo = cipherInfo(mode, IV);
            // Each pair is {text length, ciphertext length}. 10 bytes get 6 bytes of padding up to
            // 16, and 16 bytes, already whole 8-byte blocks, get a full block of 8 up to 24.
            // Arrays.copyOf cuts the 12-byte TEXT to 10 bytes or extends it with zeros to 16.
            for (int[] lengths : new int[][]{{10, 16}, {16, 24}}) {
                byte[] text = Arrays.copyOf(TEXT, lengths[0]);
                byte[] encrypted = process(CipherUtil.makePaddedBlockCipher(cipherInfo, KEY, true), text);
                assertEquals(lengths[1], encrypted.length);
                // Decrypted without unpadding, the text ends in PKCS7 padding: n bytes of value n.
                byte[] padded = process(CipherUtil.makeBlockCipher(cipherInfo, KEY, false), encrypted);
                for (int i = lengths[0]; i < lengths[1]; i++) assertEquals(lengths[1] - lengths[0], padded[i]);
                // The padded decryptor strips the padding and gives back exactly the text.
                assertArrayEquals(text, process(CipherUtil.makePaddedBlockCipher(cipherInfo, KEY, false), encrypted));
            }
        }
    }

    /**
     * Both makeBlockCipher(cipherInfo, key, ...) and makePaddedBlockCipher reject the arguments.
     */
    private static void assertRejected(String message, CipherInfo cipherInfo, byte[] key) {
        assertRejected(message, () -> CipherUtil.makeBlockCipher(cipherInfo, key, true));
        assertRejected(message, () -> CipherUtil.makePaddedBlockCipher(cipherInfo, key, true));
    }

    private static void assertRejected(String message, ThrowingRunnable call) {
        // The message is compared exactly, so rewording a check in CipherUtil breaks these tests.
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }

    @Test
    public void keyMustBe32NonZeroBytes() {
        CipherInfo cipherInfo = cipherInfo(StreamMode.SIC, IV);
        // There is one case per check: null, then 31 bytes, then 32 zero bytes.
        assertRejected("key is null", cipherInfo, null);
        assertRejected("Invalid key length", cipherInfo, Arrays.copyOf(KEY, 31));
        assertRejected("Bad key value", cipherInfo, new byte[32]);
    }

    @Test
    public void ivMustBe32NonZeroBytes() {
        assertRejected("CipherInfo.StreamModeInfo.IV is null", cipherInfo(StreamMode.SIC, null), KEY);
        assertRejected("Invalid IV length", cipherInfo(StreamMode.SIC, Arrays.copyOf(IV, 31)), KEY);
        assertRejected("Bad IV value", cipherInfo(StreamMode.SIC, new byte[32]), KEY);
    }

    @Test
    public void cipherInfoMustBeComplete() {
        StreamModeInfo streamModeInfo = new StreamModeInfo(StreamMode.SIC, IV);
        assertRejected("CipherInfo is null", null, KEY);
        // Each message names the path of the missing field inside CipherInfo.
        assertRejected("CipherInfo.CipherEngine is null", new CipherInfo(null, streamModeInfo), KEY);
        assertRejected("CipherInfo.StreamModeInfo is null", new CipherInfo(CipherEngine.GOST28147_E_A, null), KEY);
        assertRejected("CipherInfo.StreamModeInfo.Mode is null", cipherInfo(null, IV), KEY);
    }

    @Test
    public void makeSharedSecretKeyRejectsMissingArgumentsAndUnsupportedKeys() {
        assertRejected("senderPrivateKey is null",
                () -> CipherUtil.makeSharedSecretKey(null, RECEIVER.certificate, ECDH_SHA256_X));
        assertRejected("receiverCertificate is null",
                () -> CipherUtil.makeSharedSecretKey(SENDER.privateKey, null, ECDH_SHA256_X));
        assertRejected("keyExchange is null",
                () -> CipherUtil.makeSharedSecretKey(SENDER.privateKey, RECEIVER.certificate, null));
        // A plain BouncyCastle copy of the sender's key, with the same value, is rejected by its
        // type alone.
        BCECPrivateKey plain = new BCECPrivateKey("EC", (BCECPrivateKey) SENDER.privateKey);
        assertRejected("PrivateKey is not ECOzDSTPrivateKey nor ECOzMSTPrivateKey",
                () -> CipherUtil.makeSharedSecretKey(plain, RECEIVER.certificate, ECDH_SHA256_X));
    }

}
