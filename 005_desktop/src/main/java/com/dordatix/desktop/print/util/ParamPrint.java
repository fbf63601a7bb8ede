/*
 * Fills a Jasper report file against a fresh database connection, then prints it without a dialog,
 * returns the filled print, or wraps it in a Swing viewer. printSilent reports failures in a
 * dialog and returns normally. getJasper shows a dialog and then throws, so callers of getJasper
 * and getJRViewer have to handle those exceptions. Every fill opens a new connection and stores it
 * in conn, and getJasper also keeps the last print in jasperPrint.
 */
package com.dordatix.desktop.print.util;

import app.db2.conn.DbConnection;

import java.awt.HeadlessException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.util.HashMap;

import javafx.embed.swing.SwingNode;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;

public class ParamPrint {
	 
   Connection conn;
   
   /**
    * Fill and printer errors are shown in a dialog and then swallowed, so the caller gets no
    * signal of whether anything was printed.
    */
   public void printSilent(String ReportFileName, HashMap params) {
		try {
			 conn = new DbConnection().db();
            PrinterJob job = PrinterJob.getPrinterJob();

            PrintService service = Default_Printer.getDefaultPrinter();
            job.setPrintService(service);

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(MediaSizeName.ISO_A4);
            printRequestAttributeSet.add(new Copies(1));
            JasperPrint print = JasperFillManager.fillReport(ReportFileName, params, conn);
            // The false argument suppresses the print dialog, so the job is sent without asking
            // the user.
            JasperPrintManager.printReport(print,false);

        } catch (JRException e) {
			JOptionPane.showMessageDialog(null, e.toString());
        } catch (PrinterException e) {
			JOptionPane.showMessageDialog(null, "" + e.toString());
        }
	}
	
    /**
     * On failure a dialog is shown, then an unchecked exception is thrown and no print is
     * returned.
     */
    public JasperPrint getJasper(String ReportfileName, HashMap hm) {
        try {
        	conn = new DbConnection().db();
            jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, conn);
        } catch (JRException e) {
        	JOptionPane.showMessageDialog(null, e);
        	throw new IllegalStateException("Error: " + e.toString(), e);
        } catch (HeadlessException e) {
        	JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
        	throw e;
        }
        return jasperPrint;
    }

    public JRViewer getJRViewer(String ReportfileName, HashMap hm) {
        JRViewer jRV = new JRViewer(getJasper(ReportfileName, hm));
        return jRV;
    }

    public SwingNode getReport() {
        SwingNode node=new SwingNode();
        return node;
    }

    JasperPrint jasperPrint = null;

}
