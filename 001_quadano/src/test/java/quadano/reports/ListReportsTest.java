package quadano.reports;

import static org.junit.jupiter.api.Assertions.*;

import com.dordatix.desktop.print.util.ListPrint;

import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Test;

import px.quadano.models.Books;
import px.quadano.models.VoucherMaster;

/**
 * The list reports as PrintPreview.showList fills them: the beans the screens list and the
 * parameters they pass, from the .jasper files the build compiles in info/print.
 */
class ListReportsTest {

    static String text(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                sb.append(((JRPrintText) e).getFullText()).append('|');
            }
        }
        return sb.toString();
    }

    static JasperPrint fill(String report, List<?> beans, String... params) {
        HashMap map = new HashMap();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return new ListPrint(beans).getJasper("../info/print/" + report + ".jasper", map);
    }

    /** The voucher lists: sale date-wise, sale returns date-wise and the day book with its totals. */
    @Test
    void voucherListsFillFromVouchersWithTheirDatesAndTotals() {
        VoucherMaster v = new VoucherMaster();
        v.setVoucherType("SALE");
        v.setVoucherNo("S-0042");
        v.setLongdate(43200000L);
        v.setLedgerName("Ravi Books");
        v.setBillNo("B-7");
        v.setTotalQnty(3);
        v.setItemTotal(800);
        v.setItemDiscount(50);
        v.setTotalAmount(750);
        v.setDiscount(10);
        v.setAdjustment(0.5);
        v.setOtherChargeAmount(20);
        v.setGrandTotal(759.5);
        String range = "From 01-12-2026 to 17-12-2026|";
        String sale = text(fill("001_sale_datewise", List.of(v), "DATE_FROM", "01-12-2026", "DATE_TO", "17-12-2026"));
        assertTrue(sale.startsWith("SALE DATEWISE|" + range), sale);
        assertTrue(sale.endsWith("|S-0042|Ravi Books|800.00|50.00|750.00|10.00|0.50|20.00|759.50|"), sale);
        String sr = text(fill("rpt_sr_datewise", List.of(v), "DATE_FROM", "01-12-2026", "DATE_TO", "17-12-2026"));
        assertTrue(sr.contains(range) && sr.endsWith("|S-0042|Ravi Books|B-7|800.00|50.00|750.00|10.00|0.50|20.00|759.50|"), sr);
        String day = text(fill("001_daybook", List.of(v), "DATE_FROM", "01-12-2026", "DATE_TO", "17-12-2026",
                "s_qnty", "3", "s_item_total", "800.00", "s_discount", "60.50", "s_grand_total", "759.50"));
        assertTrue(day.contains("S-0042|SALE|Ravi Books|3|750.00|60.00|759.50|"), day);
        assertTrue(day.contains("SALE|3|800.00|60.50|759.50|"), day);
    }

    @Test
    void itemListFillsFromBooksWithItsHeadline() {
        Books book = new Books();
        book.setIsbn("9788129116000");
        book.setTitle("Gitanjali");
        book.setAuthor("Tagore");
        book.setPublisher("Rupa");
        book.setCategory("POETRY");
        book.setCurrency("Rs");
        book.setPrice(250);
        book.setClosingStock(12);
        HashMap map = new HashMap();
        map.put("HEADLINE", "ITEM LIST");
        JasperPrint print = new ListPrint(List.of(book)).getJasper("../info/print/001_item_list.jasper", map);
        assertEquals("ITEM LIST|ISBN/CODE|TITLE|AUTHOR|PUBLISHER|CATEGORY|CURRENCY|PRICE|STOCK|"
                + "9788129116000|Gitanjali|Tagore|Rupa|POETRY|Rs|250.00|12|", text(print));
    }
}
