// Stand-in for the maker's uz.yt.pkix library, which no registry serves: an O'z DST public
// key held by BouncyCastle's EC key; getParams() returns the ECNamedCurveSpec of the spec given.
package uz.yt.pkix.jcajce.provider.asymmetric.ozdst.alg2;

import java.security.spec.ECPublicKeySpec;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class YTECOzDSTPublicKey extends BCECPublicKey {

    public YTECOzDSTPublicKey(ECPublicKeySpec spec) {
        super("ECOzDST", spec, BouncyCastleProvider.CONFIGURATION);
    }

}
