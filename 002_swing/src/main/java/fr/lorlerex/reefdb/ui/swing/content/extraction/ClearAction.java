/*
 * Resets two search criteria in the extraction screen's model through their setters, so that
 * listeners see both changes.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the search criteria (the working context stays).
 */
public class ClearAction extends AbstractReefDbAction<ExtractionUIModel, ExtractionUI, ExtractionUIHandler> {

    public ClearAction(ExtractionUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getModel().setExtraction(null);
        getModel().setProgram(null);
    }
}
