package app.cipher;

/** The key-store entry CipherUtil registers under "xor"; it holds no state. */
public final class XorCipher {
}
