/*
 * Holds a shared, writable default export folder path as a public static string.
 */
package com.dordatix.desktop.export.util;

public class ExportUtils {
    
    public static String EXPORT_DIR= "C:\\Export";
}
