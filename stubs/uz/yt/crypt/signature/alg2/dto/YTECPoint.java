// Stand-in for the maker's uz.yt.crypt library, which no registry serves: an affine point (x, y)
// on the curve y^2 = x^3 + ax + b over GF(p).
package uz.yt.crypt.signature.alg2.dto;

import java.math.BigInteger;

public class YTECPoint {

    private final BigInteger x, y, a, b, p;

    public YTECPoint(BigInteger x, BigInteger y, BigInteger a, BigInteger b, BigInteger p) {
        this.x = x;
        this.y = y;
        this.a = a;
        this.b = b;
        this.p = p;
    }

    public BigInteger getX() {
        return x;
    }

    public BigInteger getY() {
        return y;
    }

    public BigInteger getA() {
        return a;
    }

    public BigInteger getB() {
        return b;
    }

    public BigInteger getP() {
        return p;
    }

}
