/*
 * Immutable holder of a token string with an expiry number and a pinned flag, plus two shared
 * sentinel instances, one holding no value and one with the largest expiry.
 */
package app.data;

public class Token {

    public static final Token NULL_TOKEN = new Token(null, 0, false);
    public static final Token EMPTY_TOKEN = new Token("", Long.MAX_VALUE, false);

    private final String value;
    private final long expiresAt;
    private final boolean pinned;

    public Token(String value, long expiresAt, boolean pinned) {
        this.value = value;
        this.expiresAt = expiresAt;
        this.pinned = pinned;
    }


    public String getValue() {
        return value;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Only a null value counts as absent, so EMPTY_TOKEN returns true here.
     */
    public boolean hasValue() {
        return value != null;
    }
}
