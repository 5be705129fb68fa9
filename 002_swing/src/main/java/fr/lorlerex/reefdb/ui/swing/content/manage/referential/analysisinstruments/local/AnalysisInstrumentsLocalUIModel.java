/*
 * Gives the local table its new-row bean, a fresh analysis instrument from the bean factory, to
 * which the base's addNewRow then sets the local status.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.analysisinstruments.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local analysis instruments table.
 */
public class AnalysisInstrumentsLocalUIModel extends AbstractReferentialLocalUIModel<AnalysisInstrumentDTO> {

    @Override
    protected AnalysisInstrumentDTO newReferential() {
        return ReefDbBeanFactory.newAnalysisInstrumentDTO();
    }
}
