/*
 * Prints a compiled Jasper report for the given vchType to the default printer with no dialog,
 * either right away or when Ctrl+P is pressed on a pane. Each print() first resolves the report
 * file path through the print-setup database. It then fills the report with the stored params via
 * JasperLoader and sends the result to the JasperReports print-service exporter. The fileName,
 * absoluteFile and directory fields are rewritten by loadDefaultDocument on every print call, so
 * they only hold values after a print has started.
 */
package com.dordatix.desktop.print.ui;

import com.dordatix.desktop.print.util.Default_Printer;
import com.dordatix.desktop.print.util.JasperLoader;

import fxapp.sqlite.config.Db__PrintSetup;
import fxapp.ui.action.Nodes;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;

import javafx.scene.layout.GridPane;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;

public class SilentPrint {

    /**
     * Report parameters passed to every fill; the same map object is reused by each print.
     */
    private final HashMap params;
    private final String filePatterns;
    private final String vchType;
    private String fileName;
    private String absoluteFile;
    private String directory;

    public SilentPrint(String vchType, String filePattern, HashMap params) {
        this.vchType = vchType;
        this.filePatterns = filePattern;
        this.params = params;

    }

    /**
     * Makes the pane focusable so it can receive key events, then registers print() as its Ctrl+P
     * action through Nodes; nothing prints until the key is pressed.
     */
    public void print(GridPane pane) {
        pane.setFocusTraversable(true);
        Nodes node = new Nodes(pane);
        node.setKey__CTRL_P(() -> print());
    }

    /**
     * Only printer and Jasper export errors are caught here and written to standard output; the
     * unchecked exceptions that JasperLoader throws when a fill fails pass through to the caller.
     */
    public void print() {
        try {
            loadDefaultDocument();
            JasperLoader loader = new JasperLoader(absoluteFile);
            JasperPrint print = loader.getJasper(params);
            PrinterJob job = PrinterJob.getPrinterJob();
            PrintService service = Default_Printer.getDefaultPrinter();
            job.setPrintService(service);
            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            // Requests A4 paper and a single copy.
            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(1));
            // Prints to that service with those attributes, with no print dialog.
            SimplePrintServiceExporterConfiguration conf = new SimplePrintServiceExporterConfiguration();
            conf.setPrintService(service);
            conf.setPrintRequestAttributeSet(printRequestAttributeSet);
            conf.setDisplayPrintDialog(false);
            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            exporter.setExporterInput(new SimpleExporterInput(print));
            exporter.setConfiguration(conf);
            exporter.exportReport();
        } catch (PrinterException | JRException e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Builds the path as working directory + /info/print/ + name + .jasper; for example, a working
     * directory of /opt/app and a stored name of sale give /opt/app/info/print/sale.jasper.
     */
    private void loadDefaultDocument() {
        String app_dir = System.getProperty("user.dir");
        directory = app_dir + "/info/print/";
        Db__PrintSetup ps=new Db__PrintSetup();
        fileName = ps.getFileName(vchType);
        absoluteFile = directory + fileName + ".jasper";

    }
}
