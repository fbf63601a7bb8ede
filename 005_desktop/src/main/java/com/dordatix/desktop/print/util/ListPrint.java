/*
 * Fills a Jasper report from an in-memory collection of beans rather than a database. It returns
 * either the filled print or a Swing viewer showing it. getJRViewer goes through getJasper, which
 * also keeps the last filled print in the jasperPrint field.
 */
package com.dordatix.desktop.print.util;

import java.awt.HeadlessException;
import java.util.Collection;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.swing.JRViewer;

public class ListPrint {

    /**
     * Kept as passed, without copying, and wrapped in a new data source on each fill, so the
     * report reflects the collection's contents at fill time.
     */
    Collection<?> beanCollection;

    public ListPrint(Collection<?> beanCollection) {

        this.beanCollection = beanCollection;
    }

    /**
     * Each bean becomes one row, matched to report fields by property name. On failure an
     * unchecked exception is thrown and no print is returned.
     */
    public JasperPrint getJasper(String ReportfileName, HashMap hm) {
        try {
            JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(beanCollection);
            jasperPrint = JasperFillManager.fillReport(ReportfileName, hm, beanColDataSource);
        } catch (JRException e) {
            throw new IllegalStateException("Error: " + e.toString(), e);
        } catch (HeadlessException e) {
            throw e;
        }
        return jasperPrint;
    }

    public JRViewer getJRViewer(String ReportfileName, HashMap hm) {
        // If the fill fails, the exception from getJasper propagates before any viewer is created.
        JRViewer jRV = new JRViewer(getJasper(ReportfileName, hm));
        return jRV;
    }

    JasperPrint jasperPrint = null;

}
