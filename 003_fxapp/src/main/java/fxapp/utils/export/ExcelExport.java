/*
 * Keeps the object handed to its constructor in a private field.
 */
package fxapp.utils.export;

public class ExcelExport<M> {

    private M m;

    public ExcelExport(M m) {
        this.m = m;

    }
}
