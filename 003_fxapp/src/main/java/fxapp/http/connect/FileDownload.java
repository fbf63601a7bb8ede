/*
 * Fetches one remote file over HTTP in two steps that share state. getFileSize sends a HEAD
 * request and stores the expected size. download streams the body to disk and counts the bytes.
 * downloadIsOK compares the two, so it can only be true after getFileSize has run and found a size
 * above zero.
 */
package fxapp.http.connect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file to a local path; the size downloaded so far can be read from another thread.
 */
public class FileDownload {

    public FileDownload setLocation(String localFile) {
        this.location = localFile;
        return this;
    }

    public FileDownload setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The remote size, or 0 when it cannot be had.
     */
    public long getFileSize() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            // Any status other than 200 stores 0. A 200 reply without a length header gives -1,
            // and downloadIsOK then stays false.
            fileSize = conn.getResponseCode() == 200 ? conn.getContentLengthLong() : 0;
            conn.disconnect();
        } catch (IOException | IllegalArgumentException ex) {
            System.out.println("Error: " + ex.toString());
            fileSize = 0;
        }
        return fileSize;
    }

    public boolean download() {
        // The counter resets first, so a progress reader never sees the previous run's total.
        downloaded = 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // A non-200 reply returns before the local file is created or truncated.
            if (conn.getResponseCode() != 200) {
                return false;
            }
            File file = new File(location);
            // Missing parent directories are created; a bare file name has no parent and is
            // written in the working directory.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks and adds each chunk's byte count to downloaded, so another
                // thread sees progress after every chunk.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    downloaded += n;
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException ex) {
            System.out.println("Error: " + ex.toString());
            return false;
        }
    }

    public boolean downloadIsOK() {
        return fileSize > 0 && downloaded == fileSize;
    }

    public long getDownloadedSize() {
        return downloaded;
    }

    String location;
    String url;
    long fileSize;
    /**
     * volatile makes each update from the downloading thread visible to a reader on another
     * thread, such as a UI timer.
     */
    volatile long downloaded;
}
