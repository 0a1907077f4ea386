/*
 * Collects written bytes in memory across the chunks of a ChunkList, so bytes already written are
 * never recopied as the stream grows. Both write methods fill the current chunk before allocating
 * another, which keeps every chunk but the last full. toByteArray relies on that to join whole
 * earlier chunks with the used prefix of the last one. close does nothing, so writing may continue
 * after it.
 */
package app.bytes;

import java.io.IOException;
import java.io.OutputStream;

public class ChunkedByteStream extends OutputStream {
    public final ChunkList buffer;

    public ChunkedByteStream(int chunkSize) {
        this.buffer = new ChunkList(chunkSize);
    }


    @Override
    public void write(byte[] chunk, int offset, int len) {
        ChunkList buffer = this.buffer;
        int end = offset + len;
        if (offset < 0 || len < 0 || end > chunk.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }
        int newSize = buffer.totalSize + len;

        if (buffer.current != null) {
            int copyCount = Math.min(len, buffer.current.length - buffer.currentPos);
            // On this first copy end - len equals offset; in the second copy below it skips the
            // bytes already placed here.
            System.arraycopy(chunk, end - len, buffer.current, buffer.currentPos, copyCount);
            len -= copyCount;
            buffer.currentPos += copyCount;
            buffer.totalSize += copyCount;
        }

        if (len > 0) {
            // totalSize already counts the bytes copied above, so newSize - totalSize is exactly
            // the remainder. The new chunk therefore holds all of it. Example: chunkSize 8, 3
            // bytes free, len 10: 3 are copied, then a chunk of max(8, 7) = 8 takes the other 7.
            buffer.allocate(newSize);
            int copyCount = Math.min(len, buffer.current.length - buffer.currentPos);
            System.arraycopy(chunk, end - len, buffer.current, buffer.currentPos, copyCount);
            buffer.currentPos += copyCount;
            buffer.totalSize += copyCount;
        }
    }

    public byte[] toByteArray() {
        ChunkList buffer = this.buffer;
        byte[] newArray = new byte[buffer.totalSize];
        if (buffer.currentIndex == -1) {
            return newArray;
        }
        int pos = 0;
        // Every chunk before the current one was filled completely before the next was allocated,
        // so its whole length is copied.
        for (int i = 0; i < buffer.currentIndex; i++) {
            int len = buffer.chunks[i].length;
            System.arraycopy(buffer.chunks[i], 0, newArray, pos, len);
            pos += len;
        }
        System.arraycopy(buffer.chunks[buffer.currentIndex], 0, newArray,
                pos, buffer.currentPos);
        return newArray;
    }

    @Override
    public void close() throws IOException {
        //nothing to do
    }

    @Override
    public void write(int oneByte) {
        ChunkList buffer = this.buffer;
        byte b = (byte) oneByte;
        // A new chunk is requested only when there is none yet or the current one is full. The new
        // chunk then has chunkSize bytes, or 1 byte if chunkSize is 0.
        if (buffer.current == null || buffer.currentPos == buffer.current.length) {
            buffer.allocate(buffer.totalSize + 1);
        }
        buffer.current[buffer.currentPos] = b;

        buffer.currentPos++;
        buffer.totalSize++;
    }

    @Override
    public String toString() {
        // new String(byte[]) decodes with the platform default charset.
        return new String(toByteArray());
    }
}
