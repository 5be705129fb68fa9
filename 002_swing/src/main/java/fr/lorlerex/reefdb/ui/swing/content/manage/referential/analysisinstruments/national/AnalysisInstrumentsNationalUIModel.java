package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.national;

import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIModel;

/**
 * Model of the national analysis instruments table.
 */
public class AnalysisInstrumentsNationalUIModel extends AbstractReferentialTableUIModel<AnalysisInstrumentDTO> {
}
