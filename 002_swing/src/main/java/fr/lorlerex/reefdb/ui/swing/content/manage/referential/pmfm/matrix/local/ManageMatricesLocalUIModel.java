/*
 * Supplies the base local model with a new matrix from ReefDbBeanFactory each time it asks for a
 * new referential; everything else is inherited.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local matrices table.
 */
public class ManageMatricesLocalUIModel extends AbstractReferentialLocalUIModel<MatrixDTO> {

    @Override
    protected MatrixDTO newReferential() {
        return ReefDbBeanFactory.newMatrixDTO();
    }
}
