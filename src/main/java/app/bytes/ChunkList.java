/*
 * Holds a growing array of byte chunks that a stream fills in order; allocate appends a new chunk,
 * makes it current and doubles the slot array when it is full.
 */
package app.bytes;

public class ChunkList {
    // Filled chunks; chunks[0..currentIndex] are in use.
    public byte[][] chunks;
    public int chunkCount;
    public int currentIndex;
    public int totalSize;
    public int currentPos;
    public byte[] current;

    public final int chunkSize;

    public ChunkList(int chunkSize) {
        chunks = new byte[16][];
        currentIndex = -1;
        this.chunkSize = Math.abs(chunkSize);
    }

    public final void allocate(int desiredSize) {
        // The new chunk is at least chunkSize. Example: chunkSize 1024, totalSize 3000,
        // desiredSize 5000 gives max(1024, 2000) = 2000 bytes.
        int actualSize = Math.max(chunkSize, desiredSize - totalSize);

        current = new byte[actualSize];
        currentIndex++;
        currentPos = 0;
        if (currentIndex >= chunks.length) {
            byte[][] newChunks = new byte[chunks.length << 1][];
            System.arraycopy(chunks, 0, newChunks, 0, chunks.length);
            chunks = newChunks;
        }
        chunks[currentIndex] = current;
        chunkCount++;
    }
}
