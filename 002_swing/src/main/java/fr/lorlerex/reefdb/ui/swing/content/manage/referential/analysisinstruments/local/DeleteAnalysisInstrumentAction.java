/*
 * Binds the shared delete action to the local analysis instruments table. It runs only with a
 * selection and removes the selected rows from the model, leaving the store as it is until Save.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local;

import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractDeleteReferentialAction;

/**
 * Deletes the selected local analysis instruments.
 */
public class DeleteAnalysisInstrumentAction extends AbstractDeleteReferentialAction<AnalysisInstrumentDTO, AnalysisInstrumentsLocalUIModel, AnalysisInstrumentsLocalUI, AnalysisInstrumentsLocalUIHandler> {

    public DeleteAnalysisInstrumentAction(AnalysisInstrumentsLocalUIHandler handler) {
        super(handler);
    }
}
