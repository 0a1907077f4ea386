/*
 * Appends a fixed text to the file at a fixed path when run, so the write can be handed to a
 * thread or executor. IO errors are printed, not thrown.
 */
package app.util2;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class FileAppendTask implements Runnable {

    public final String path;

    public final String text;

    public FileAppendTask(String path, String text) {
        super();
        this.path = path;
        this.text = text;
    }

    @Override
    public void run() {
        BufferedWriter bw = null;
        try {
            // The true flag opens the file in append mode, and a missing file is created.
            bw = new BufferedWriter(new FileWriter(path, true));
            bw.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
