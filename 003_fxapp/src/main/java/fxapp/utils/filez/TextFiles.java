/*
 * Reads or overwrites a whole text file as one string through Commons IO, printing any IOException
 * instead of throwing it.
 */
package fxapp.utils.filez;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class TextFiles {

    private String filename;

    public TextFiles(String filename) {
        this.filename = filename;
    }

    public String getFileContent() {
        try {
            return FileUtils.readFileToString(new File(filename));
        } catch (IOException ex) {
            System.out.println("" + ex.toString());
        }
        // This line is reached only when reading fails, so a failure looks the same as an empty
        // file.
        return "";
    }

    public void setFileContent(String str) {
        try {
            File f=new File(filename);
            FileUtils.writeStringToFile(f, str);
        } catch (IOException ex) {
            System.out.println("" + ex.toString());
        }
    }
}
