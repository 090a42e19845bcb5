package uz.yt.cipher.exception;

/**
 * Открытые ключи отправителя и получателя лежат на разных кривых.<br/>
 */
public class DomainParametersMismatchException extends RuntimeException {

    public DomainParametersMismatchException(String message) {
        super(message);
    }

}
