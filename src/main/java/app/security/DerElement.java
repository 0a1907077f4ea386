/*
 * One decoded DER element, holding its tag and content bytes, with conversion of an INTEGER to
 * BigInteger.
 */
package app.security;

import java.io.IOException;
import java.math.BigInteger;

public class DerElement {

    public final int tagByte;
    public final int tagNumber;
    public final byte[] content;

    public DerElement(int tagByte, int length, byte[] content) {
        this.tagByte = tagByte;
        tagNumber = tagByte & 0x1f;
        this.content = content;
    }

    /**
     * Low tag bits 0x02 mean INTEGER. Content is read as signed big-endian, so {0x00, 0xFF} gives
     * 255 and {0xFF} gives -1.
     */
    public BigInteger toBigInteger() throws IOException {
        if (tagNumber != 0x02) {
            throw new IOException("Invalid DER: object is not integer");
        }
        return new BigInteger(content);
    }
}
