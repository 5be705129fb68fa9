/*
 * Action of the units menu that takes its handler at construction and, when run, hands all the
 * work to that handler's clear.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the units menu.
 */
public class ClearAction extends AbstractReefDbAction<ReferentialUnitsMenuUIModel, ReferentialUnitsMenuUI, ReferentialUnitsMenuUIHandler> {

    public ClearAction(ReferentialUnitsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
