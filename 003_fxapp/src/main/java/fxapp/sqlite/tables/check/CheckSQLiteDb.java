/*
 * Makes sure the four application tables exist by calling each table class's createTable in turn.
 * Each one returns early when its table is already present, so calling checkDb again creates
 * nothing new.
 */
package fxapp.sqlite.tables.check;

import fxapp.sqlite.tables.create.CompanyDetail;
import fxapp.sqlite.tables.create.PrintParams;
import fxapp.sqlite.tables.create.PrintSetup;
import fxapp.sqlite.tables.create.SoftUser;

public class CheckSQLiteDb
{
        public void checkDb() 
        {
            (new SoftUser()).createTable();
            (new CompanyDetail()).createTable();
            (new PrintSetup()).createTable();
            (new PrintParams()).createTable();
        }
}
