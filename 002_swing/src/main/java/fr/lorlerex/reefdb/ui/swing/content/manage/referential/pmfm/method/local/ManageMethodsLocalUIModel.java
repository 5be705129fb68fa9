/*
 * Gives the generic local referential model its one type-specific piece: newReferential creates
 * blank MethodDTO instances through ReefDbBeanFactory.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local methods table.
 */
public class ManageMethodsLocalUIModel extends AbstractReferentialLocalUIModel<MethodDTO> {

    @Override
    protected MethodDTO newReferential() {
        return ReefDbBeanFactory.newMethodDTO();
    }
}
