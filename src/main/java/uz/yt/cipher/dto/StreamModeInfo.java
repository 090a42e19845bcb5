package uz.yt.cipher.dto;

/**
 * Режим шифрования и его вектор инициализации.<br/>
 */
public class StreamModeInfo {

    private final StreamMode mode;
    private final byte[] iv;

    /**
     * @param mode - Режим шифрования.<br/>
     * @param iv   - Вектор инициализации (32 байта).<br/>
     */
    public StreamModeInfo(StreamMode mode, byte[] iv) {
        this.mode = mode;
        this.iv = iv;
    }

    public StreamMode getMode() {
        return mode;
    }

    public byte[] getIV() {
        return iv;
    }

}
