/*
 * Looks up one key in a Java properties file, loading the file again on every getValue call.
 */
package fxapp.utils.filez;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertyReader {

    private String fileName;

    public PropertyReader(String fileName) {
        this.fileName = fileName;
    }

    public String getValue(String property) {
        String txt = "";
        Properties prop = new Properties();
        try {
            try (FileInputStream in = new FileInputStream(fileName)) {
                prop.load(in);
            }
            // getProperty yields null when the key is absent, while an IOException leaves the
            // empty-string default.
            txt = prop.getProperty(property);

        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return txt;
    }
}
