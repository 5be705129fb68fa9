/*
 * Supplies the local fractions table with the bean to use for a new fraction row. All other
 * table-model behaviour is inherited.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

/**
 * Model of the local fractions table.
 */
public class ManageFractionsLocalUIModel extends AbstractReferentialLocalUIModel<FractionDTO> {

    /**
     * The parent model decides when to call this. It returns whatever the bean factory creates for
     * a fraction.
     */
    @Override
    protected FractionDTO newReferential() {
        return ReefDbBeanFactory.newFractionDTO();
    }
}
