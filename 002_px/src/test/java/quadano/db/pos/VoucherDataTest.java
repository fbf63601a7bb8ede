/*
 * Checks that vouchers written the way the entry screens write them come back correctly through
 * the loaders, list queries, summaries, stock figures and the daybook. One Derby database for
 * company 902 is built once by CheckTables, with a currency row, and all tests write into it. The
 * helpers book, master and addLine create an item, a voucher master, and a line with its master
 * totals and stock changes. Tests date their vouchers on separate days (10, 20 to 21, 30 to 31),
 * so each half-open range sees only its own data.
 */
package quadano.db.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import fxapp.conf.Application;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.quadano.inv.master.Book_Loader;
import px.quadano.inv.stock.StockUpdater;
import px.quadano.models.Books;
import px.quadano.models.Currency;
import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import px.quadano.pos.vchitems.InvVoucher_Loader;
import px.quadano.pos.vchmaster.VchMaster_Loader;
import px.quadano.tables.check.CheckTables;
import quadano.db.book.stock.StockReconcile;
import quadano.db.book.stock.StockStatement;
import quadano.db.pos.purchase.Purchase_ListLoader;
import quadano.db.pos.sale.SaleItemSummery;
import quadano.db.pos.sale.Sale_ListLoader;
import quadano.db.pos.vchMaster.DaybookDB;
import quadano.db.pos.vchMaster.VoucherMaster_Save;

/**
 * Vouchers saved as the entry screens save them (DbUpdater, StockUpdater), read back by the loaders.
 * Each test keeps to its own day, so the tests share one database.
 */
class VoucherDataTest {

    /**
     * Static, so JUnit gives the whole class one folder and the tests share one database.
     */
    @TempDir
    static Path tmp;

    static final long DAY = 86_400_000L;

    @BeforeAll
    static void start() {
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 902;
        Application.FISCAL_YEAR = "2024-25";
        // Deleting the version file makes CheckTables run its full check instead of treating the
        // schema as already current.
        new File("info/files/db_version_902_2024-25.txt").delete();
        new CheckTables().check();
        Currency rs = new Currency();
        rs.setId(1);
        rs.setSymbol("Rs");
        rs.setInr(1);
        new DbUpdater().insert(rs);
    }

    @Test
    void savedVoucherIsReadBackAndListedByDate() {
        long book = book(0);
        VoucherMaster purchase = master("PURCHASE", 10 * DAY);
        purchase.setBillNo("B-7");
        purchase.setBillDate("05-06-2024");
        // Purchase lines: 4 at 50 with 5 off each gives amount 180 and discount 20, and 1 at 20
        // gives 20. The master therefore has item total 220, discount 20 and grand total 200.
        addLine(purchase, book, "I", 4, 50, 5);
        addLine(purchase, book, "I", 1, 20, 0);
        VoucherMaster sale = master("SALE", 10 * DAY + 5);
        // Sale: 2 at 100 with 10 off gives item total 200, discount 20 and grand total 180.
        addLine(sale, book, "O", 2, 100, 10);
        // Dated exactly 11 * DAY, the excluded end of the ranges below, so it must stay out of
        // every day-10 result.
        addLine(master("PURCHASE", 11 * DAY), book, "I", 1, 10, 0);

        VoucherMaster back = new VchMaster_Loader().byId(purchase.getId()).get();
        assertEquals("CASH B-7 05-06-2024 220.0 20.0 200.0", text(back));
        // reopened and saved again, as the entry screen does: nothing stored is lost
        new DbUpdater().save(back);
        assertEquals("CASH B-7 05-06-2024 220.0 20.0 200.0", text(new VchMaster_Loader().byId(purchase.getId()).get()));

        List<InvVoucher> lines = new InvVoucher_Loader().loadByMasterID(purchase.getId());
        // Sorted, so the check does not depend on the order in which the loader returns lines.
        assertEquals(List.of("BOOK 0 I 1 0.0 20.0 CASH", "BOOK 0 I 4 5.0 180.0 CASH"), lines.stream()
                .map(l -> l.getName() + " " + l.getIo_type() + " " + l.getQnty() + " " + l.getDiscount_amount()
                + " " + l.getAmount() + " " + l.getLedger_Name()).sorted().collect(Collectors.toList()));

        assertEquals(List.of(purchase.getId()), ids(new Purchase_ListLoader().byDate(10 * DAY, 11 * DAY).get()));
        List<VoucherMaster> sales = new Sale_ListLoader().byDate(10 * DAY, 11 * DAY);
        assertEquals(List.of(sale.getId()), ids(sales));
        assertEquals("CASH 200.0 20.0 180.0", sales.get(0).getLedgerName() + " " + sales.get(0).getItemTotal() + " "
                + sales.get(0).getItemDiscount() + " " + sales.get(0).getGrandTotal());
        // summaries keep to the range, and count the per-unit discount once per unit
        assertEquals(List.of("2 5 200.0"), new Purchase_ListLoader().byPartySummery(10 * DAY, 11 * DAY).stream()
                .map(m -> m.getTotalItem() + " " + m.getTotalQnty() + " " + m.getTotalAmount()).collect(Collectors.toList()));
        // Expects billed minus discount to equal the amount for the one sold item, whose stored
        // net amount is 180.
        InvVoucher sold = new SaleItemSummery().byDate("O", 10 * DAY, 11 * DAY).get(0);
        assertEquals(sold.getBilledAmount() - sold.getDiscount_amount(), sold.getAmount());
    }

    @Test
    void stockOfTheBookFollowsItsActiveLines() {
        // Opening stock is 10. The sale's two lines take out 3 and 2, the purchase brings in 5,
        // and the PROFORMA line's N/A type moves no stock.
        long book = book(10);
        VoucherMaster sale = master("SALE", 20 * DAY);
        addLine(sale, book, "O", 3, 10, 0);
        InvVoucher second = addLine(sale, book, "O", 2, 10, 0);
        addLine(master("PURCHASE", 21 * DAY), book, "I", 5, 10, 0);
        addLine(master("PROFORMA", 21 * DAY), book, "N/A", 7, 10, 0);
        // a line deleted on the entry screen
        second.setIs_active("N");
        new DbUpdater().update(second);
        // Mirrors the screen's deletion: the deactivated line's 2 units come back off outward,
        // leaving 10 opening, 5 in, 3 out and closing 10 + 5 - 3 = 12.
        new StockUpdater().updateOutward(2, book, true);
        assertEquals("10 5 3 12", stock(book));

        // Recomputing the stock from the book's lines must give the same four figures as the
        // step-by-step updates.
        new StockReconcile().reconcile(book);
        assertEquals("10 5 3 12", stock(book));
        StockStatement statement = new StockStatement();
        assertEquals(12, statement.getIOQnty(book, 0, Long.MAX_VALUE));
        // The end is exclusive, so the day-21 purchase and PROFORMA drop out: 10 opening minus the
        // 3 sold gives 7.
        assertEquals(7, statement.getIOQnty(book, 0, 21 * DAY));
    }

    @Test
    void daybookListsEveryTypeInTheRange() {
        long book = book(0);
        List<Long> inRange = new ArrayList<>();
        String[] types = {"SALE", "PURCHASE", "SALE RETURN", "PURCHASE RETURN", "CHALLAN", "PROFORMA", "SALE ORDER"};
        for (int i = 0; i < types.length; i++) {
            // Dates 30 * DAY + i keep the order of the types array, which the daybook's ORDER BY
            // LONGDATE then reproduces.
            VoucherMaster m = master(types[i], 30 * DAY + i);
            addLine(m, book, "N/A", 1, 10, 0);
            inRange.add(m.getId());
        }
        VoucherMaster deleted = master("SALE", 30 * DAY + 100);
        addLine(deleted, book, "N/A", 1, 10, 0);
        // Deleted through VoucherMaster_Save, so it must be absent both from the range and from
        // all().
        new VoucherMaster_Save().Delete(deleted.getId());
        VoucherMaster later = master("SALE", 31 * DAY);
        addLine(later, book, "N/A", 1, 10, 0);

        List<VoucherMaster> day = new DaybookDB().byDate(30 * DAY, 31 * DAY);
        assertEquals(inRange, ids(day));
        assertEquals(List.of(types), day.stream().map(VoucherMaster::getVoucherType).collect(Collectors.toList()));
        assertEquals(10.0, day.get(0).getItemTotal());
        assertEquals(inRange, ids(new DaybookDB().search(30 * DAY, 31 * DAY, "CAS")));
        // Every voucher here uses ledger 1, CASH, so a pattern matching only the SALES ledger
        // finds none.
        assertEquals(List.of(), ids(new DaybookDB().search(30 * DAY, 31 * DAY, "SALES")));
        List<Long> all = ids(new DaybookDB().all());
        assertEquals(true, all.containsAll(inRange) && all.contains(later.getId()) && !all.contains(deleted.getId()));
    }

    static long book(int opening) {
        Books b = new Books();
        b.setId(AutoIncrement.get().getId());
        b.setTitle("BOOK " + opening);
        b.setOpeningStock(opening);
        b.setClosingStock(opening);
        new DbUpdater().insert(b);
        return b.getId();
    }

    /**
     * Ledger 1 is the CASH ledger that the schema check creates. The voucher number joins type and
     * date.
     */
    static VoucherMaster master(String type, long date) {
        VoucherMaster m = new VoucherMaster();
        m.setId(AutoIncrement.get().getId());
        m.setVoucherGroup(type);
        m.setVoucherType(type);
        m.setVoucherNo(type + "/" + date);
        m.setLedgerId(1);
        m.setLongdate(date);
        return m;
    }

    /**
     * As PosComponent.addItem and PosToDb.saveItem: the line, the master's totals, then the stock.
     */
    static InvVoucher addLine(VoucherMaster m, long book, String io, int qnty, double price, double discount) {
        InvVoucher l = new InvVoucher();
        l.setId(AutoIncrement.get().getId());
        l.setMaster_id(m.getId());
        l.setVoucher_type(m.getVoucherType());
        l.setVoucher_no(m.getVoucherNo());
        l.setIo_type(io);
        l.setItem_id(book);
        l.setQnty(qnty);
        l.setPrice(price);
        l.setDiscount_amount(discount);
        // The net line amount is the price less the per-unit discount, times the quantity; for
        // example, (50 - 5) * 4 = 180.
        l.setAmount((price - discount) * qnty);
        m.setTotalItem(m.getTotalItem() + 1);
        m.setTotalQnty(m.getTotalQnty() + qnty);
        // Master totals grow with each line: the item total from the gross price, the item
        // discount per unit, and a grand total equal to the net total, since no charges or
        // adjustments are set.
        m.setItemTotal(m.getItemTotal() + price * qnty);
        m.setItemDiscount(m.getItemDiscount() + discount * qnty);
        m.setTotalAmount(m.getTotalAmount() + l.getAmount());
        m.setGrandTotal(m.getTotalAmount());
        if (new DbUpdater().insert(l) > 0 && new DbUpdater().save(m) > 0) {
            if (io.equals("I")) {
                new StockUpdater().updateInward(qnty, book, true);
            }
            if (io.equals("O")) {
                new StockUpdater().updateOutward(qnty, book, false);
            }
        }
        return l;
    }

    static String text(VoucherMaster m) {
        return m.getLedgerName() + " " + m.getBillNo() + " " + m.getBillDate() + " " + m.getItemTotal() + " "
                + m.getItemDiscount() + " " + m.getGrandTotal();
    }

    static String stock(long book) {
        Books b = new Book_Loader().getById(book);
        return b.getOpeningStock() + " " + b.getInwardStock() + " " + b.getOutwardStock() + " " + b.getClosingStock();
    }

    static List<Long> ids(List<VoucherMaster> list) {
        return list.stream().map(VoucherMaster::getId).collect(Collectors.toList());
    }
}
