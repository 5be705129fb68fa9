/*
 * Supplies the pmfm search menu to the shared filter element logic and sets the pmfm type on the
 * panel's double list.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUI;

/**
 * Controller of a FilterElementPmfmUI: the pmfms found by its PmfmMenuUI.
 */
public class FilterElementPmfmUIHandler extends AbstractFilterElementUIHandler<PmfmDTO, FilterElementPmfmUI, PmfmMenuUI> {

    @Override
    protected PmfmMenuUI createNewReferentialMenuUI() {
        return new PmfmMenuUI((ApplicationUI) getUI());
    }

    @Override
    public void afterInit(FilterElementPmfmUI ui) {
        // Set before super.afterInit, so the type is already on the double list when the shared
        // setup runs.
        getUI().getFilterDoubleList().setBeanType(PmfmDTO.class);
        super.afterInit(ui);
    }
}
