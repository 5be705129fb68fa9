package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.service.ReferentialService;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.ReferentialRowModel;

/**
 * Model of the local PMFMs table: a PMFM's qualitative values are some of its parameter's, so a
 * new parameter keeps only those that are its own.
 */
public class PmfmsLocalUIModel extends AbstractReferentialLocalUIModel<PmfmDTO> {

    @Override
    protected PmfmDTO newReferential() {
        return ReefDbBeanFactory.newPmfmDTO();
    }

    @Override
    protected ReferentialRowModel<PmfmDTO> newRow(PmfmDTO pmfm) {
        // Registered on every bean given a row. Each change of its parameter asks the service to
        // keep only that parameter's qualitative values.
        pmfm.addPropertyChangeListener(PmfmDTO.PROPERTY_PARAMETER, event -> ReferentialService.keepParameterValues(pmfm));
        return super.newRow(pmfm);
    }
}
