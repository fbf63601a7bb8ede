/*
 * Holds the names and CREATE VIEW statements for seven views over AC_VOUCHER, each returning every
 * voucher column plus the name and child group of the debit ledger and of the credit ledger. Each
 * statement joins LEDGER_MASTER twice, once through DR_LEDGER_ID and once through CR_LEDGER_ID,
 * and keeps only rows whose IS_ACTIVE is 'Y'; six of them also narrow the rows by VCH_TYPE. The
 * strings are only text here, so a caller must execute them, and each fragment starts or ends with
 * a space so the joined SQL keeps its tokens apart.
 */
package px.accounts.v3.tables.viw;

public interface V__AcVch {

    /**
     * Names the unfiltered view; the other six constants name the per-type views and equal the
     * names written literally in their statements.
     */
    String VIEW_AC_VOUCHER = "VIEW_AC_VOUCHER";
    String VIEW_PAYMENT = "PAYMENT";
    String VIEW_RECEIPT = "RECEIPT";
    String VIEW_JOURNAL = "JOURNAL";
    String VIEW_CR_NOTE = "CR_NOTE";
    String VIEW_DR_NOTE = "DR_NOTE";
    String VIEW_CONTRA = "CONTRA";

    /**
     * Because both joins are inner joins, a voucher whose debit or credit ledger id has no
     * LEDGER_MASTER row is left out of this view and of every per-type view.
     */
    String Q_VIEW_AC_VOUCHER
            = " CREATE VIEW " + VIEW_AC_VOUCHER
            + " AS "
            + " SELECT VCH.*,"
            + "  LM.LEDGER_NAME AS DR_LEDGER_NAME,"
            + "  LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP,"
            + "  LM2.LEDGER_NAME AS CR_LEDGER_NAME,"
            + "  LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP"
            + "  FROM AC_VOUCHER VCH"
            + "  INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID"
            + "  INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID"
            + "  WHERE VCH.IS_ACTIVE = 'Y'"
            + " ";

    /**
     * The view name here is literal rather than built from VIEW_PAYMENT, as in the other per-type
     * statements, so a renamed constant must be matched by hand in its statement.
     */
    String Q_PAYMENT
            = " CREATE VIEW PAYMENT"
            + " AS "
            + " SELECT VCH.*,"
            + "  LM.LEDGER_NAME AS DR_LEDGER_NAME,"
            + "  LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP,"
            + "  LM2.LEDGER_NAME AS CR_LEDGER_NAME,"
            + "  LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP"
            + "  FROM AC_VOUCHER VCH"
            + "  INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID"
            + "  INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID"
            + "  WHERE VCH.VCH_TYPE = 'PAYMENT' AND VCH.IS_ACTIVE = 'Y'"
            + " ";

    String Q_RECEIPT
            = " CREATE VIEW RECEIPT"
            + " AS "
            + " SELECT VCH.*,"
            + "  LM.LEDGER_NAME AS DR_LEDGER_NAME,"
            + "  LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP,"
            + "  LM2.LEDGER_NAME AS CR_LEDGER_NAME,"
            + "  LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP"
            + "  FROM AC_VOUCHER VCH"
            + "  INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID"
            + "  INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID"
            + "  WHERE VCH.VCH_TYPE = 'RECEIPT' AND VCH.IS_ACTIVE = 'Y'"
            + " ";

    String Q_JOURNAL
            = " CREATE VIEW JOURNAL"
            + " AS "
            + " SELECT VCH.*,"
            + "  LM.LEDGER_NAME AS DR_LEDGER_NAME,"
            + "  LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP,"
            + "  LM2.LEDGER_NAME AS CR_LEDGER_NAME,"
            + "  LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP"
            + "  FROM AC_VOUCHER VCH"
            + "  INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID"
            + "  INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID"
            + "  WHERE VCH.VCH_TYPE = 'JOURNAL' AND VCH.IS_ACTIVE = 'Y'"
            + " ";

    /**
     * The filter value 'CREDIT NOTE' differs from the view name CR_NOTE; a voucher stored with
     * VCH_TYPE 'CR_NOTE' would not appear here.
     */
    String Q_CR_NOTE
            = " CREATE VIEW CR_NOTE"
            + " AS "
            + " SELECT VCH.*,"
            + "  LM.LEDGER_NAME AS DR_LEDGER_NAME,"
            + "  LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP,"
            + "  LM2.LEDGER_NAME AS CR_LEDGER_NAME,"
            + "  LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP"
            + "  FROM AC_VOUCHER VCH"
            + "  INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID"
            + "  INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID"
            + "  WHERE VCH.VCH_TYPE = 'CREDIT NOTE' AND VCH.IS_ACTIVE = 'Y'"
            + " ";

    /**
     * Likewise this view matches VCH_TYPE 'DEBIT NOTE', not the text of its name DR_NOTE.
     */
    String Q_DR_NOTE
            = " CREATE VIEW DR_NOTE"
            + " AS "
            + " SELECT VCH.*,"
            + "  LM.LEDGER_NAME AS DR_LEDGER_NAME,"
            + "  LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP,"
            + "  LM2.LEDGER_NAME AS CR_LEDGER_NAME,"
            + "  LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP"
            + "  FROM AC_VOUCHER VCH"
            + "  INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID"
            + "  INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID"
            + "  WHERE VCH.VCH_TYPE = 'DEBIT NOTE' AND VCH.IS_ACTIVE = 'Y'"
            + " ";

    String Q_CONTRA
            = " CREATE VIEW CONTRA"
            + " AS "
            + " SELECT VCH.*,"
            + "  LM.LEDGER_NAME AS DR_LEDGER_NAME,"
            + "  LM.CHILD_GROUP_ID AS DR_LEDGER_GROUP,"
            + "  LM2.LEDGER_NAME AS CR_LEDGER_NAME,"
            + "  LM2.CHILD_GROUP_ID AS CR_LEDGER_GROUP"
            + "  FROM AC_VOUCHER VCH"
            + "  INNER JOIN LEDGER_MASTER LM ON VCH.DR_LEDGER_ID = LM.ID"
            + "  INNER JOIN LEDGER_MASTER LM2 ON VCH.CR_LEDGER_ID = LM2.ID"
            + "  WHERE VCH.VCH_TYPE = 'CONTRA' AND VCH.IS_ACTIVE = 'Y'"
            + " ";
}
