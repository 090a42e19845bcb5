// Stand-in for the maker's uz.yt.pkix library, which no registry serves: an O'z DST private
// key held by BouncyCastle's EC key; getParams() returns the ECNamedCurveSpec of the spec given.
package uz.yt.pkix.jcajce.provider.asymmetric.ozdst.alg2;

import java.security.spec.ECPrivateKeySpec;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class YTECOzDSTPrivateKey extends BCECPrivateKey {

    public YTECOzDSTPrivateKey(ECPrivateKeySpec spec) {
        super("ECOzDST", spec, BouncyCastleProvider.CONFIGURATION);
    }

}
