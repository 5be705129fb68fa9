/*
 * Delegates the departure from the analysis instruments menu criteria to the menu handler:
 * triggering this action runs the handler's clear.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the analysis instruments menu.
 */
public class ClearAction extends AbstractReefDbAction<AnalysisInstrumentsMenuUIModel, AnalysisInstrumentsMenuUI, AnalysisInstrumentsMenuUIHandler> {

    public ClearAction(AnalysisInstrumentsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // Nothing is done here beyond the call; the handler decides which criteria are reset.
        getHandler().clear();
    }
}
