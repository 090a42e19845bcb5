// Stand-in for the maker's uz.yt.pkix library, which no registry serves: an O'z MST private
// key held by BouncyCastle's EC key; getParams() returns the ECNamedCurveSpec of the spec given.
package uz.yt.pkix.jcajce.provider.asymmetric.ozmst.alg2;

import java.security.spec.ECPrivateKeySpec;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class YTECOzMSTPrivateKey extends BCECPrivateKey {

    public YTECOzMSTPrivateKey(ECPrivateKeySpec spec) {
        super("ECOzMST", spec, BouncyCastleProvider.CONFIGURATION);
    }

}
