package security.hash;

/**
 * Something that can give its hash as text.
 */
public interface HashProvider {

    String getHash();
}
