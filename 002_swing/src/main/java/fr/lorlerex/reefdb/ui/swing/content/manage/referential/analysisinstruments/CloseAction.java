/*
 * Binds the shared close-screen action to the analysis instruments screen's model, view and
 * handler types, adding no behaviour of its own.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.reefdb.ui.swing.action.CloseScreenAction;

/**
 * Leaves the analysis instruments screen.
 */
public class CloseAction extends CloseScreenAction<ReferentialAnalysisInstrumentsUIModel, ReferentialAnalysisInstrumentsUI, ReferentialAnalysisInstrumentsUIHandler> {

    public CloseAction(ReferentialAnalysisInstrumentsUIHandler handler) {
        super(handler);
    }
}
