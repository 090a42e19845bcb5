package uz.yt.cipher.dto;

/**
 * Шифр ГОСТ 28147-89 с одним из блоков подстановки (S-box).<br/>
 */
public enum CipherEngine {

    GOST28147_E_Test,
    GOST28147_E_A,
    GOST28147_E_B,
    GOST28147_E_C,
    GOST28147_E_D,
    GOST28147_D_Test,
    GOST28147_D_A

}
