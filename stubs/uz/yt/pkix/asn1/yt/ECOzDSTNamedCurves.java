// Stand-in for the maker's uz.yt.pkix library, which no registry serves. No package serves the
// O'z DSt curves, so the names are those of BouncyCastle's GOST R 34.10-2001 table, e.g.
// "GostR3410-2001-CryptoPro-A".
package uz.yt.pkix.asn1.yt;

import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;

public class ECOzDSTNamedCurves {

    public static ECDomainParameters getByName(String name) {
        X9ECParameters parameters = ECGOST3410NamedCurves.getByNameX9(name);
        return parameters == null ? null : new ECDomainParameters(parameters);
    }

}
