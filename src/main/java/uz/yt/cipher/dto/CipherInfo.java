package uz.yt.cipher.dto;

/**
 * Параметры для шифрования: шифр и режим шифрования.<br/>
 */
public class CipherInfo {

    private final CipherEngine cipherEngine;
    private final StreamModeInfo streamModeInfo;

    /**
     * @param cipherEngine   - Шифр.<br/>
     * @param streamModeInfo - Режим шифрования и вектор инициализации.<br/>
     */
    public CipherInfo(CipherEngine cipherEngine, StreamModeInfo streamModeInfo) {
        this.cipherEngine = cipherEngine;
        this.streamModeInfo = streamModeInfo;
    }

    public CipherEngine getCipherEngine() {
        return cipherEngine;
    }

    public StreamModeInfo getStreamModeInfo() {
        return streamModeInfo;
    }

}
