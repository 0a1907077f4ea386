package app.util2;

import com.selvotra.utils.exception.IORuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static app.util.AppUtils.requireNonNull;

public class StreamUtils {
  /**
   * Copies all bytes from in to out, flushing after each write.
   *
   * @param in  source
   * @param out target
   * @return the number of bytes copied
   * @throws IORuntimeException if reading or writing fails
   */
  public static long copy(InputStream in, OutputStream out) throws IORuntimeException {
    // The streams are not closed here; the caller owns both.
    requireNonNull(in);
    requireNonNull(out);
    // A long count keeps copies over 2 GB from overflowing.
    long count = 0L;

    byte[] buffer = new byte[1024 * 8];

    int read;

    try {
      while (true) {
        read = in.read(buffer);
        if (read == -1) {
          break;
        }
        out.write(buffer, 0, read);
        count += read;//计算字节流的总数。
        // Flushing each chunk pushes data through a buffered target as it is copied, at the cost
        // of one flush per read of up to 8 KB.
        out.flush();

      }
      return count;
    } catch (IOException e) {
      // Bytes written before the failure stay in out.
      throw new IORuntimeException(e);
    }

  }
}
