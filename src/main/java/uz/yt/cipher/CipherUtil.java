/*
 * Derives a 32-byte shared secret from a sender's elliptic-curve private key and a receiver's
 * certificate, and turns such a key plus a CipherInfo into an initialised Bouncy Castle buffered
 * cipher. makeSharedSecretKey takes the curve spec and scalar d from the private key, builds the
 * receiver's public point with that curve's a, b and p, multiplies it by d through ECMath and
 * hashes the fixed-width X coordinate. The six-argument makeBlockCipher checks that both
 * certificates name the same curve, derives the key and hands it to the three-argument overload.
 * That overload picks an S-box for the engine, wraps the IV, chooses the feedback mode and calls
 * init. makePaddedBlockCipher repeats those steps with PKCS7 padding, and ecDomainParametersMatch
 * is a non-throwing form of the curve-name check; all members are static and share no state.
 */
package uz.yt.cipher;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.modes.CFBBlockCipher;
import org.bouncycastle.crypto.modes.GCFBBlockCipher;
import org.bouncycastle.crypto.modes.GOFBBlockCipher;
import org.bouncycastle.crypto.modes.OFBBlockCipher;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithSBox;
import org.bouncycastle.jcajce.provider.digest.SHA256;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.math.ec.ECCurve;

import uz.yt.cipher.dto.CipherInfo;
import uz.yt.cipher.dto.KeyExchange;
import uz.yt.cipher.exception.DomainParametersMismatchException;
import uz.yt.crypt.engine.GOST28147Engine;
import uz.yt.crypt.math.ECMath;
import uz.yt.crypt.signature.alg2.dto.YTECPoint;
import uz.yt.pkix.asn1.yt.ECOzDSTNamedCurves;
import uz.yt.pkix.jcajce.provider.asymmetric.ozdst.alg2.YTECOzDSTPrivateKey;
import uz.yt.pkix.jcajce.provider.asymmetric.ozdst.alg2.YTECOzDSTPublicKey;
import uz.yt.pkix.jcajce.provider.asymmetric.ozmst.alg2.YTECOzMSTPrivateKey;
import uz.yt.pkix.jcajce.provider.asymmetric.ozmst.alg2.YTECOzMSTPublicKey;

/**
 * Класс, предназначеный для создания шифровальной среды (KeyExchange, CipherEngine, StreamMode) и криптографии.<br/>
 */
public class CipherUtil {

    /**
     * Returns a two-element array with the key's curve parameters at index 0 and its private
     * scalar d at index 1, for either of the two accepted private key classes. makeSharedSecretKey
     * casts the entries back to ECNamedCurveSpec and BigInteger, so changing their order or types
     * here breaks that caller. Any other PrivateKey, and also null since instanceof is false for
     * it, ends in IllegalArgumentException.
     */
    private static Object[] getECNamedCurveSpecD(PrivateKey key) {

        if (key instanceof YTECOzMSTPrivateKey) {
            YTECOzMSTPrivateKey k = (YTECOzMSTPrivateKey) key;
            return new Object[]{k.getParams(), k.getD()};
        } else if (key instanceof YTECOzDSTPrivateKey) {
            YTECOzDSTPrivateKey k = (YTECOzDSTPrivateKey) key;
            return new Object[]{k.getParams(), k.getD()};
        } else {
            throw new IllegalArgumentException("PrivateKey is not ECOzDSTPrivateKey nor ECOzMSTPrivateKey");
        }
    }

    /**
     * Builds the receiver's public point as a YTECPoint carrying its affine X and Y plus the curve
     * coefficients a, b and the prime p. The curve is looked up in ECOzDSTNamedCurves by the
     * sender key's curve name rather than read from the certificate. A certificate key of any
     * other class throws IllegalArgumentException.
     */
    private static YTECPoint getYTECPoint(ECNamedCurveSpec ecParams, X509Certificate cert) {

        ECDomainParameters ecP =
                ECOzDSTNamedCurves.getByName(ecParams.getName());

        BigInteger a = ecP.getCurve().getA().toBigInteger();
        BigInteger b = ecP.getCurve().getB().toBigInteger();
        // The cast requires a prime-field curve; a curve of another kind throws ClassCastException
        // before the certificate's key is examined.
        BigInteger p = ((ECCurve.Fp) ecP.getCurve()).getQ();

        if (cert.getPublicKey() instanceof YTECOzMSTPublicKey) {
            YTECOzMSTPublicKey key = (YTECOzMSTPublicKey) cert.getPublicKey();
            return new YTECPoint(key.getQ().getAffineXCoord().toBigInteger(),
                    key.getQ().getAffineYCoord().toBigInteger(), a, b, p);
        } else if (cert.getPublicKey() instanceof YTECOzDSTPublicKey) {
            YTECOzDSTPublicKey key = (YTECOzDSTPublicKey) cert.getPublicKey();
            return new YTECPoint(key.getQ().getAffineXCoord().toBigInteger(),
                    key.getQ().getAffineYCoord().toBigInteger(), a, b, p);
        } else {
            throw new IllegalArgumentException("Certificate.PublicKey is not " +
                    "ECOzDSPublicKey nor ECOzMSTPublicKey");
        }

    }

    /**
     * Вычисляет общий секретный ключ по закрытому ключу отправителя и сертификату получателя.<br/>
     *
     * @param senderPrivateKey     - Закрытый ключ отправителя.<br/>
     * @param receiverCertificate  - Сертификат получателя с открытым ключом того же типа, что и закрытый ключ отправителя.<br/>
     * @param keyExchange          - Алгоритм обмена ключами.<br/>
     * @return Общий секретный ключ размером 32 байта (SHA-256 от X-координаты общей точки).<br/>
     */
    public static byte[] makeSharedSecretKey(
            PrivateKey senderPrivateKey,
            X509Certificate receiverCertificate,
            KeyExchange keyExchange
    ) {
        // Null arguments fail here with a named message instead of failing later inside the curve
        // lookup or the switch.
        if (senderPrivateKey == null)
            throw new IllegalArgumentException("senderPrivateKey is null");

        if (receiverCertificate == null)
            throw new IllegalArgumentException("receiverCertificate is null");

        if (keyExchange == null)
            throw new IllegalArgumentException("keyExchange is null");

        // -----------------------------------------

        Object[] o = getECNamedCurveSpecD(senderPrivateKey);

        // Entry order follows getECNamedCurveSpecD: curve parameters first, scalar second.
        ECNamedCurveSpec ecParams = (ECNamedCurveSpec) o[0];
        BigInteger d = (BigInteger) o[1];

        YTECPoint xy = getYTECPoint(ecParams, receiverCertificate);

        // d * (x, y)
        YTECPoint sxy = ECMath.multiply(d, xy);

        // toByteArray gives big-endian two's complement, so X can come out as 33 bytes when its
        // top bit is set (an extra leading zero sign byte) or fewer than 32 bytes when it has
        // leading zero bytes.
        byte[] xraw = sxy.getX().toByteArray();

        byte[] x32 = new byte[32];

        // Normalises X to exactly 32 bytes: extra leading bytes are dropped and short values are
        // right-aligned over zero fill. For a 33-byte array the copy uses source offset 1,
        // destination 0, length 32; for a 31-byte array it uses source 0, destination 1, length
        // 31, leaving x32[0] zero. Only the low 32 bytes of a longer value are kept.
        System.arraycopy(xraw, xraw.length > x32.length ? xraw.length - x32.length : 0,
                x32, xraw.length < x32.length ? x32.length - xraw.length : 0,
                xraw.length < x32.length ? xraw.length : x32.length);

        // -----------------------------------------

        switch (keyExchange) {
            // ECDH_SHA256_X is the only accepted exchange; the SHA-256 digest of x32 is what makes
            // the returned key 32 bytes, the length the cipher factories require.
            case ECDH_SHA256_X:
                SHA256.Digest digest = new SHA256.Digest();
                digest.update(x32);
                return digest.digest();
            default:
                // Any other KeyExchange constant is rejected here, after the point multiplication
                // has already been done.
                throw new IllegalArgumentException("KeyExchange " + keyExchange.name() + " is not supported");
        }

    }

    /**
     * Returns the certificate key's curve spec for the two accepted public key classes and null
     * for anything else, which lets ecDomainParametersMatch answer false instead of throwing.
     */
    private static ECNamedCurveSpec getECNamedCurveSpec(X509Certificate cert) {

        if (cert.getPublicKey() instanceof YTECOzMSTPublicKey) {
            YTECOzMSTPublicKey key = (YTECOzMSTPublicKey) cert.getPublicKey();
            return (ECNamedCurveSpec) key.getParams();
        } else if (cert.getPublicKey() instanceof YTECOzDSTPublicKey) {
            YTECOzDSTPublicKey key = (YTECOzDSTPublicKey) cert.getPublicKey();
            return (ECNamedCurveSpec) key.getParams();
        } else return null;

    }

    /**
     * Reports whether both certificates carry accepted EC public keys on curves of the same name.
     * Null certificates or other key types give false rather than an exception, unlike the private
     * validate used by makeBlockCipher.
     */
    public static boolean ecDomainParametersMatch(X509Certificate senderCertificate, X509Certificate receiverCertificate) {
        if (senderCertificate == null) return false;
        if (receiverCertificate == null) return false;

        // -----------------------------------------

        ECNamedCurveSpec senderEcParams = getECNamedCurveSpec(senderCertificate);
        if (senderEcParams == null) return false;

        ECNamedCurveSpec receiverEcParams = getECNamedCurveSpec(receiverCertificate);
        if (receiverEcParams == null) return false;

        // Only curve names are compared, not coefficients.
        return senderEcParams.getName().equals(receiverEcParams.getName());
    }

    /**
     * Создание шифрующего блока по закрытому ключу отправителя и сертификату получателя.<br/>
     *
     * @param senderPrivateKey      - Закрытый ключ отправителя.<br/>
     * @param senderCertificate     - Сертификат открытого ключа отправителя.<br/>
     * @param receiverCertificate   - Сертификат открытого ключа получателя.<br/>
     * @param keyExchange           - Алгоритм обмена ключами.<br/>
     * @param cipherInfo            - Параметры для шифрования.<br/>
     * @param forEncryption         - Если true то шифруем false расшифруем.<br/>
     * @return Шифрующий блок.<br/>
     */
    public static BufferedBlockCipher makeBlockCipher(
            PrivateKey senderPrivateKey,
            X509Certificate senderCertificate,
            X509Certificate receiverCertificate,
            KeyExchange keyExchange,
            CipherInfo cipherInfo,
            boolean forEncryption
    ) throws IOException {

        // These null checks are needed here because the certificate validate overload dereferences
        // both certificates without testing them.
        if (senderCertificate == null) throw new IllegalArgumentException("senderCertificate is null");
        if (receiverCertificate == null) throw new IllegalArgumentException("receiverCertificate is null");

        // Both validations run before makeSharedSecretKey, so a curve mismatch or incomplete
        // CipherInfo fails before any elliptic-curve multiplication.
        validate(senderCertificate, receiverCertificate);

        validate(cipherInfo);

        // -----------------------------------------

        byte[] key = makeSharedSecretKey(senderPrivateKey, receiverCertificate, keyExchange);

        // The three-argument overload validates the CipherInfo again and also checks the derived
        // key's length and value.
        return makeBlockCipher(cipherInfo, key, forEncryption);
    }

    /**
     * Создание шифрующего блока по общему секретному ключу.<br/>
     *
     * @param cipherInfo       - Параметры для шифрования.<br/>
     * @param key              - Общий секретный ключ.<br/>
     * @param forEncryption    - Если true то шифруем false расшифруем.<br/>
     * @return Шифрующий блок.<br/>
     */
    public static BufferedBlockCipher makeBlockCipher(CipherInfo cipherInfo, byte[] key, boolean forEncryption) {

        // After validate, engine, mode info, mode and IV are non-null, so the default branches
        // below can call name() without a null test.
        validate(cipherInfo);

        if (key == null) throw new IllegalArgumentException("key is null");
        // Exactly 32 bytes are required, matching what makeSharedSecretKey returns; a key of 32
        // zero bytes is refused just after.
        if (key.length != 32) throw new IllegalArgumentException("Invalid key length");

        if (Arrays.equals(key, new byte[32])) throw new IllegalArgumentException("Bad key value");
        KeyParameter keyParameter = new KeyParameter(key);

        // -----------------------------------------

        BlockCipher blockCipher;
        // Filled by the engine switch. Each case builds the same block cipher class and differs
        // only in the S-box name passed to GOST28147Engine.getSBox.
        ParametersWithSBox parametersWithSBox;

        // Seven engine constants are handled; any other constant of the enum reaches the default
        // branch and throws.
        switch (cipherInfo.getCipherEngine()) {
            case GOST28147_E_Test:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-Test"));
                break;
            case GOST28147_E_A:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-A"));
                break;
            case GOST28147_E_B:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-B"));
                break;
            case GOST28147_E_C:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-C"));
                break;
            case GOST28147_E_D:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-D"));
                break;
            case GOST28147_D_Test:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("D-Test"));
                break;
            case GOST28147_D_A:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("D-A"));
                break;
            default:
                throw new IllegalArgumentException("CipherEngine " +
                        cipherInfo.getCipherEngine().name() + " is not supported");
        }

        // -----------------------------------------

        byte[] iv = cipherInfo.getStreamModeInfo().getIV();
        // Besides repeating the null test from validate, the IV must be exactly 32 bytes and not
        // all zero.
        if (iv == null) throw new IllegalArgumentException("IV is null");
        if (iv.length != 32) throw new IllegalArgumentException("Invalid IV length");

        if (Arrays.equals(iv, new byte[32])) throw new IllegalArgumentException("Bad IV value");

        // The IV wraps the S-box parameters: the mode takes the IV's first block and passes the
        // S-box and key on to the engine.
        ParametersWithIV parametersWithIV = new ParametersWithIV(parametersWithSBox, iv, 0, blockCipher.getBlockSize());

        // -----------------------------------------

        BufferedBlockCipher streamBlockCipher;

        // CFB and OFB get a feedback width in bits equal to one full block (block size times 8),
        // while SIC, GOFB and GCFB take only the cipher. Each mode is wrapped in a
        // BufferedBlockCipher, which carries input across processBytes calls until doFinal.
        switch (cipherInfo.getStreamModeInfo().getMode()) {
            case CFB:
                streamBlockCipher = new BufferedBlockCipher(
                        new CFBBlockCipher(
                                blockCipher, blockCipher.getBlockSize() * 8));
                break;
            case OFB:
                streamBlockCipher = new BufferedBlockCipher(
                        new OFBBlockCipher(
                                blockCipher, blockCipher.getBlockSize() * 8));
                break;
            case SIC:
                streamBlockCipher = new BufferedBlockCipher(
                        new SICBlockCipher(blockCipher));
                break;
            case GOFB:
                streamBlockCipher = new BufferedBlockCipher(
                        new GOFBBlockCipher(blockCipher));
                break;
            case GCFB:
                streamBlockCipher = new BufferedBlockCipher(
                        new GCFBBlockCipher(blockCipher));
                break;
            default:
                throw new IllegalArgumentException("StreamMode " +
                        cipherInfo.getStreamModeInfo().getMode().name() + " is not supported");
        }

        // -----------------------------------------

        streamBlockCipher.init(forEncryption, parametersWithIV);

        // The cipher is returned already initialised, so callers go straight to processBytes and
        // doFinal. Decryption reverses encryption only when both sides use the same key and an
        // identical CipherInfo, differing only in forEncryption.
        return streamBlockCipher;
    }

    /**
     * Создание шифрующего блока с дополнением PKCS7 по общему секретному ключу.<br/>
     *
     * @param cipherInfo       - Параметры для шифрования.<br/>
     * @param key              - Общий секретный ключ.<br/>
     * @param forEncryption    - Если true то шифруем false расшифруем.<br/>
     * @return Шифрующий блок с дополнением.<br/>
     */
    public static PaddedBufferedBlockCipher makePaddedBlockCipher(CipherInfo cipherInfo, byte[] key, boolean forEncryption) {

        // Same validation, engine choice and IV handling as the unpadded makeBlockCipher; only the
        // wrapper differs, so a change to engines, S-box names or IV rules must be made in both
        // methods.
        validate(cipherInfo);

        if (key == null) throw new IllegalArgumentException("key is null");
        if (key.length != 32) throw new IllegalArgumentException("Invalid key length");

        if (Arrays.equals(key, new byte[32])) throw new IllegalArgumentException("Bad key value");
        KeyParameter keyParameter = new KeyParameter(key);

        // -----------------------------------------

        BlockCipher blockCipher;
        ParametersWithSBox parametersWithSBox;

        // These cases must stay in step with the engine switch in makeBlockCipher so both
        // factories accept the same CipherInfo values.
        switch (cipherInfo.getCipherEngine()) {
            case GOST28147_E_Test:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-Test"));
                break;
            case GOST28147_E_A:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-A"));
                break;
            case GOST28147_E_B:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-B"));
                break;
            case GOST28147_E_C:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-C"));
                break;
            case GOST28147_E_D:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("E-D"));
                break;
            case GOST28147_D_Test:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("D-Test"));
                break;
            case GOST28147_D_A:
                blockCipher = new GOST28147BlockCipher();
                parametersWithSBox = new ParametersWithSBox(keyParameter, GOST28147Engine.getSBox("D-A"));
                break;
            default:
                throw new IllegalArgumentException("CipherEngine " +
                        cipherInfo.getCipherEngine().name() + " is not supported");
        }

        // -----------------------------------------

        byte[] iv = cipherInfo.getStreamModeInfo().getIV();
        if (iv == null) throw new IllegalArgumentException("IV is null");
        // The IV array must be 32 bytes even though ParametersWithIV below takes only its first
        // block-size bytes.
        if (iv.length != 32) throw new IllegalArgumentException("Invalid IV length");

        if (Arrays.equals(iv, new byte[32])) throw new IllegalArgumentException("Bad IV value");

        // Copies bytes 0 up to getBlockSize() of the IV; the remaining bytes of the 32 have no
        // effect on the cipher.
        ParametersWithIV parametersWithIV = new ParametersWithIV(parametersWithSBox, iv, 0, blockCipher.getBlockSize());

        // -----------------------------------------

        PaddedBufferedBlockCipher streamBlockCipher;

        // PKCS7Padding pads encryption output to a whole number of blocks, adding a full block
        // when the input already fills whole blocks. On decryption doFinal checks and strips it,
        // so decrypting this output with the unpadded makeBlockCipher leaves the padding bytes in
        // the plaintext.
        switch (cipherInfo.getStreamModeInfo().getMode()) {
            case CFB:
                streamBlockCipher = new PaddedBufferedBlockCipher(new CFBBlockCipher(
                        blockCipher, blockCipher.getBlockSize() * 8), new PKCS7Padding());
                break;
            case OFB:
                streamBlockCipher = new PaddedBufferedBlockCipher(new OFBBlockCipher(
                        blockCipher, blockCipher.getBlockSize() * 8), new PKCS7Padding());
                break;
            case SIC:
                streamBlockCipher = new PaddedBufferedBlockCipher(new SICBlockCipher(
                        blockCipher), new PKCS7Padding());
                break;
            case GOFB:
                streamBlockCipher = new PaddedBufferedBlockCipher(new GOFBBlockCipher(
                        blockCipher), new PKCS7Padding());
                break;
            case GCFB:
                streamBlockCipher = new PaddedBufferedBlockCipher(new GCFBBlockCipher(
                        blockCipher), new PKCS7Padding());
                break;
            default:
                throw new IllegalArgumentException("StreamMode " +
                        cipherInfo.getStreamModeInfo().getMode().name() + " is not supported");
        }

        // -----------------------------------------

        streamBlockCipher.init(forEncryption, parametersWithIV);

        // Returned initialised for the requested direction, like the unpadded factory.
        return streamBlockCipher;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // -----------------------------------------------------------------------------------------------------------------
    // -----------------------------------------------------------------------------------------------------------------

    // for: senderCertificate and receiverCertificate
    private static ECNamedCurveSpec getECNamedCurveSpec(String name, X509Certificate cert) {

        // Throwing variant of the one-argument getECNamedCurveSpec. name only labels the
        // certificate in the exception message, and validate passes "sender" or "receiver".
        if (cert.getPublicKey() instanceof YTECOzMSTPublicKey) {
            YTECOzMSTPublicKey pk = (YTECOzMSTPublicKey) cert.getPublicKey();
            return (ECNamedCurveSpec) pk.getParams();
        } else if (cert.getPublicKey() instanceof YTECOzDSTPublicKey) {
            YTECOzDSTPublicKey pk = (YTECOzDSTPublicKey) cert.getPublicKey();
            return (ECNamedCurveSpec) pk.getParams();
        } else {
            throw new IllegalArgumentException(name +
                    ".PublicKey is not ECOzDSTPublicKey nor ECOzMSTPublicKey");
        }

    }

    /**
     * Throws IllegalArgumentException if either certificate holds another key type and
     * DomainParametersMismatchException if the two curve names differ. Callers must rule out null
     * certificates first.
     */
    private static void validate(X509Certificate sender, X509Certificate receiver) {

        // for: senderCertificate and receiverCertificate
        ECNamedCurveSpec senderECParams = getECNamedCurveSpec("sender", sender);
        ECNamedCurveSpec receiverECParams = getECNamedCurveSpec("receiver", receiver);

        // Comparison is by curve name only, the same rule ecDomainParametersMatch applies.
        if (!senderECParams.getName().equals(receiverECParams.getName())) {
            throw new DomainParametersMismatchException("sender.PublicKey and " +
                    "receiver.PublicKey have different ECNamedCurveSpec");
        }

    }

    /**
     * Checks only that fields are present, in the order engine, mode info, mode, IV; IV length and
     * content are checked later inside the cipher factories. A null cipherInfo is reported before
     * any getter runs.
     */
    private static void validate(CipherInfo cipherInfo) {

        if (cipherInfo == null) throw new IllegalArgumentException("CipherInfo is null");
        if (cipherInfo.getCipherEngine() == null)
            throw new IllegalArgumentException("CipherInfo.CipherEngine is null");

        if (cipherInfo.getStreamModeInfo() == null)
            throw new IllegalArgumentException("CipherInfo.StreamModeInfo is null");
        if (cipherInfo.getStreamModeInfo().getMode() == null)
            throw new IllegalArgumentException("CipherInfo.StreamModeInfo.Mode is null");
        if (cipherInfo.getStreamModeInfo().getIV() == null)
            throw new IllegalArgumentException("CipherInfo.StreamModeInfo.IV is null");

    }

}
