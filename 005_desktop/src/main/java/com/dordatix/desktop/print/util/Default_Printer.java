package com.dordatix.desktop.print.util;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * The printer that silent print sends to: the system's default print service, or null when the
 * system has none.
 */
public final class Default_Printer {

    private Default_Printer() {
    }

    public static PrintService getDefaultPrinter() {
        return PrintServiceLookup.lookupDefaultPrintService();
    }
}
