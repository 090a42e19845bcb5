package uz.yt.cipher;

import uz.yt.crypt.engine.GOST28147Engine;

/**
 * Блочный шифр ГОСТ 28147-89; ключ и блок подстановки берёт из ParametersWithSBox.<br/>
 */
public class GOST28147BlockCipher extends GOST28147Engine {
}
