package uz.yt.cipher.dto;

/**
 * Режим шифрования, превращающий блочный шифр в поточный.<br/>
 */
public enum StreamMode {

    CFB,
    OFB,
    SIC,
    GOFB,
    GCFB

}
