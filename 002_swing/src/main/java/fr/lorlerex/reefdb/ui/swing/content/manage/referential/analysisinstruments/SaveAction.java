/*
 * Binds the shared referential save to analysis instruments; the class given to the base is the
 * type under which the referential service saves the changed and removed instruments.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialSaveAction;

/**
 * Saves the local analysis instruments.
 */
public class SaveAction extends AbstractReferentialSaveAction<AnalysisInstrumentDTO, ReferentialAnalysisInstrumentsUIModel, ReferentialAnalysisInstrumentsUI, ReferentialAnalysisInstrumentsUIHandler> {

    public SaveAction(ReferentialAnalysisInstrumentsUIHandler handler) {
        super(handler, AnalysisInstrumentDTO.class);
    }
}
