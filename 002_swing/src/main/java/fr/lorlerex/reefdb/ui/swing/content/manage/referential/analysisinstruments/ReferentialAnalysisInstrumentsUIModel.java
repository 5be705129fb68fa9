package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local.AnalysisInstrumentsLocalUIModel;

/**
 * Model of the analysis instruments screen.
 */
public class ReferentialAnalysisInstrumentsUIModel extends AbstractReferentialUIModel<AnalysisInstrumentDTO, AnalysisInstrumentsLocalUIModel> {
}
