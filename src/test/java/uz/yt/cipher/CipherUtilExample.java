/*
 * Builds two key pairs on one named curve, one with the OzDST key classes and one with the OzMST
 * ones, then drives CipherUtil end to end. It checks that the two certificates share domain
 * parameters and derives the shared key from each side. It encrypts the command-line text from the
 * sender's side and decrypts it from the receiver's, then repeats the round trip with the padded
 * cipher made from the derived key. CipherUtilTest reuses CURVE, makeParty and process. Decryption
 * works only because both sides pass the same CipherInfo, with the same engine, mode and IV.
 */
package uz.yt.cipher;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import uz.yt.cipher.dto.CipherEngine;
import uz.yt.cipher.dto.CipherInfo;
import uz.yt.cipher.dto.KeyExchange;
import uz.yt.cipher.dto.StreamMode;
import uz.yt.cipher.dto.StreamModeInfo;
import uz.yt.pkix.asn1.yt.ECOzDSTNamedCurves;
import uz.yt.pkix.jcajce.provider.YTX509Certificate;
import uz.yt.pkix.jcajce.provider.asymmetric.ozdst.alg2.YTECOzDSTPrivateKey;
import uz.yt.pkix.jcajce.provider.asymmetric.ozdst.alg2.YTECOzDSTPublicKey;
import uz.yt.pkix.jcajce.provider.asymmetric.ozmst.alg2.YTECOzMSTPrivateKey;
import uz.yt.pkix.jcajce.provider.asymmetric.ozmst.alg2.YTECOzMSTPublicKey;

/**
 * Пример вызывающей стороны CipherUtil: ключи отправителя и получателя, общий ключ, шифрование и
 * расшифровка.<br/>
 * Аргументы: шифр, режим, текст, например: GOST28147_E_A SIC "Hello, world".<br/>
 */
public class CipherUtilExample {

    static final String CURVE = "GostR3410-2001-CryptoPro-A";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Закрытый ключ стороны и сертификат её открытого ключа.<br/>
     */
    static class Party {
        final PrivateKey privateKey;
        final X509Certificate certificate;

        Party(PrivateKey privateKey, X509Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }
    }

    /**
     * Makes a key pair on the named curve with d random in [1, n-1].
     */
    static Party makeParty(String curveName, boolean ozdst) {
        BigInteger n = ECOzDSTNamedCurves.getByName(curveName).getN();
        BigInteger d;
        // Rejection sampling: a draw of n.bitLength() random bits is uniform in [0, 2^bitLength -
        // 1], and zero or any value of n or more is drawn again. With n = 10 (4 bits), the draws 0
        // and 10 to 15 are rejected. Because n is at least 2^(bitLength-1), more than half of all
        // draws are kept.
        do {
            d = new BigInteger(n.bitLength(), RANDOM);
        } while (d.signum() == 0 || d.compareTo(n) >= 0);
        return makeParty(curveName, d, ozdst);
    }

    /**
     * Makes the key pair d, Q = d * G on the named curve, with the OzDST key classes when ozdst is
     * true and the OzMST ones otherwise.
     */
    static Party makeParty(String curveName, BigInteger d, boolean ozdst) {
        ECDomainParameters domain = ECOzDSTNamedCurves.getByName(curveName);
        ECNamedCurveSpec spec = new ECNamedCurveSpec(curveName, domain.getCurve(), domain.getG(),
                domain.getN(), domain.getH());
        // normalize() must come before the affine coordinates are read, since BouncyCastle's
        // getAffineXCoord refuses a point not in normal form; d is not range-checked here.
        ECPoint q = domain.getG().multiply(d).normalize();

        ECPrivateKeySpec privateSpec = new ECPrivateKeySpec(d, spec);
        ECPublicKeySpec publicSpec = new ECPublicKeySpec(new java.security.spec.ECPoint(
                q.getAffineXCoord().toBigInteger(), q.getAffineYCoord().toBigInteger()), spec);

        if (ozdst) return new Party(new YTECOzDSTPrivateKey(privateSpec),
                new YTX509Certificate(new YTECOzDSTPublicKey(publicSpec)));
        return new Party(new YTECOzMSTPrivateKey(privateSpec),
                new YTX509Certificate(new YTECOzMSTPublicKey(publicSpec)));
    }

    /**
     * Runs all of input through the cipher and returns what it gives.
     */
    static byte[] process(BufferedBlockCipher cipher, byte[] input) throws InvalidCipherTextException {
        // getOutputSize is an upper bound for processBytes plus doFinal. Fewer bytes can be
        // written, as when padded decryption strips its padding, so the result is cut to the count
        // returned. doFinal may throw InvalidCipherTextException, for instance on bad padding.
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int length = cipher.processBytes(input, 0, input.length, output, 0);
        length += cipher.doFinal(output, length);
        return Arrays.copyOf(output, length);
    }

    public static void main(String[] args) throws Exception {
        // A wrong argument count exits with status 2; an unknown engine or mode name makes valueOf
        // throw IllegalArgumentException.
        if (args.length != 3) {
            System.err.println("Usage: CipherUtilExample <CipherEngine> <StreamMode> <text>");
            System.exit(2);
        }
        CipherEngine cipherEngine = CipherEngine.valueOf(args[0]);
        StreamMode mode = StreamMode.valueOf(args[1]);
        byte[] text = args[2].getBytes(StandardCharsets.UTF_8);

        // Using one party of each key family makes the key agreement cross the OzDST and OzMST
        // classes on the same curve.
        Party sender = makeParty(CURVE, true);
        Party receiver = makeParty(CURVE, false);
        System.out.println("ecDomainParametersMatch: " +
                CipherUtil.ecDomainParametersMatch(sender.certificate, receiver.certificate));

        byte[] senderKey = CipherUtil.makeSharedSecretKey(sender.privateKey, receiver.certificate,
                KeyExchange.ECDH_SHA256_X);
        byte[] receiverKey = CipherUtil.makeSharedSecretKey(receiver.privateKey, sender.certificate,
                KeyExchange.ECDH_SHA256_X);
        System.out.println("shared key (sender):   " + Hex.toHexString(senderKey));
        System.out.println("shared key (receiver): " + Hex.toHexString(receiverKey));

        byte[] iv = new byte[32];
        RANDOM.nextBytes(iv);
        CipherInfo cipherInfo = new CipherInfo(cipherEngine, new StreamModeInfo(mode, iv));

        // Each side passes its own private key and certificate plus the peer's certificate;
        // decryption recovers the text only if both roles reach the same key.
        byte[] encrypted = process(CipherUtil.makeBlockCipher(sender.privateKey, sender.certificate,
                receiver.certificate, KeyExchange.ECDH_SHA256_X, cipherInfo, true), text);
        byte[] decrypted = process(CipherUtil.makeBlockCipher(receiver.privateKey, receiver.certificate,
                sender.certificate, KeyExchange.ECDH_SHA256_X, cipherInfo, false), encrypted);
        System.out.println("ciphertext:        " + Hex.toHexString(encrypted));
        System.out.println("decrypted:         " + new String(decrypted, StandardCharsets.UTF_8));

        // This overload takes the derived key instead of keys and certificates. The ciphertext
        // grows to whole 8-byte blocks with at least one byte of padding, so 12 bytes of text
        // become 16.
        byte[] padded = process(CipherUtil.makePaddedBlockCipher(cipherInfo, senderKey, true), text);
        byte[] unpadded = process(CipherUtil.makePaddedBlockCipher(cipherInfo, receiverKey, false), padded);
        System.out.println("padded ciphertext: " + padded.length + " bytes, " + Hex.toHexString(padded));
        System.out.println("decrypted:         " + new String(unpadded, StandardCharsets.UTF_8));
    }

}
