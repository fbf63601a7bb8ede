/*
 * Declares an enum with no constants, so it has no values.
 */
package com.dordatix.desktop.print.util;

public enum PrintParameters {
    ;

}
