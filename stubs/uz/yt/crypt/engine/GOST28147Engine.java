// Stand-in for the maker's uz.yt.crypt library, which no registry serves: BouncyCastle's
// GOST 28147-89 engine, whose getSBox knows all the S-box names that CipherUtil asks for.
package uz.yt.crypt.engine;

public class GOST28147Engine extends org.bouncycastle.crypto.engines.GOST28147Engine {
}
