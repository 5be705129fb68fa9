package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local;

import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractOpenReplaceReferentialAction;

/**
 * Replaces the selected local analysis instrument by another one in all the data.
 */
public class OpenReplaceAnalysisInstrumentAction extends AbstractOpenReplaceReferentialAction<AnalysisInstrumentDTO, AnalysisInstrumentsLocalUIModel, AnalysisInstrumentsLocalUI, AnalysisInstrumentsLocalUIHandler> {

    public OpenReplaceAnalysisInstrumentAction(AnalysisInstrumentsLocalUIHandler handler) {
        // The type is used to list the candidate replacements and to cast the dialog's choice.
        super(handler, AnalysisInstrumentDTO.class);
    }
}
