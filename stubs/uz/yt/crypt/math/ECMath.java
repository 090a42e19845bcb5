// Stand-in for the maker's uz.yt.crypt library, which no registry serves: scalar multiplication
// handed on to BouncyCastle's prime-field point arithmetic.
package uz.yt.crypt.math;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import uz.yt.crypt.signature.alg2.dto.YTECPoint;

public class ECMath {

    /**
     * Returns k * point on the point's curve.
     */
    public static YTECPoint multiply(BigInteger k, YTECPoint point) {
        ECCurve curve = new ECCurve.Fp(point.getP(), point.getA(), point.getB());
        ECPoint result = curve.createPoint(point.getX(), point.getY()).multiply(k).normalize();
        return new YTECPoint(result.getAffineXCoord().toBigInteger(), result.getAffineYCoord().toBigInteger(),
                point.getA(), point.getB(), point.getP());
    }

}
