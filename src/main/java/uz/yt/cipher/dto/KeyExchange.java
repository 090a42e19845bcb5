package uz.yt.cipher.dto;

/**
 * Алгоритм обмена ключами.<br/>
 */
public enum KeyExchange {

    /**
     * ECDH, общий ключ - SHA-256 от X-координаты общей точки.<br/>
     */
    ECDH_SHA256_X

}
