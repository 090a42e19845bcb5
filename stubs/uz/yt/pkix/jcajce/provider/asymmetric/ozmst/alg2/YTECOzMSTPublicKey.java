// Stand-in for the maker's uz.yt.pkix library, which no registry serves: an O'z MST public
// key held by BouncyCastle's EC key; getParams() returns the ECNamedCurveSpec of the spec given.
package uz.yt.pkix.jcajce.provider.asymmetric.ozmst.alg2;

import java.security.spec.ECPublicKeySpec;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class YTECOzMSTPublicKey extends BCECPublicKey {

    public YTECOzMSTPublicKey(ECPublicKeySpec spec) {
        super("ECOzMST", spec, BouncyCastleProvider.CONFIGURATION);
    }

}
