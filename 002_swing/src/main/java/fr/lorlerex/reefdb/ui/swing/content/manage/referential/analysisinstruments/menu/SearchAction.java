/*
 * Runs the analysis instruments menu search through the menu handler when triggered. The action
 * keeps no state of its own.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the analysis instruments that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<AnalysisInstrumentsMenuUIModel, AnalysisInstrumentsMenuUI, AnalysisInstrumentsMenuUIHandler> {

    public SearchAction(AnalysisInstrumentsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // The matching rules live in the handler; this action only starts the search.
        getHandler().search();
    }
}
