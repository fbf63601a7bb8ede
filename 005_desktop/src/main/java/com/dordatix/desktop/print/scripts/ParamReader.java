/*
 * Jasper scriptlet that lets report expressions read a stored print parameter by name. It creates
 * a fresh Db__PrintParam for each lookup.
 */
package com.dordatix.desktop.print.scripts;

import fxapp.sqlite.config.Db__PrintParam;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class ParamReader extends JRDefaultScriptlet {

    @Override
    public void afterPageInit() throws JRScriptletException {
        text = "";
    }

    public String getParamValue(String paramName) {
        return new Db__PrintParam().getValue(paramName);
    }

    String text = "";
}
