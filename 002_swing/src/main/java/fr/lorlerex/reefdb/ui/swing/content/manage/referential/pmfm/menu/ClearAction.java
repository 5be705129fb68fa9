/*
 * Only calls PmfmMenuUIHandler.clear, whose clearCriteria override sets name, parameter, matrix,
 * fraction, method and unit back to null.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the criteria of the PMFMs menu.
 */
public class ClearAction extends AbstractReefDbAction<PmfmMenuUIModel, PmfmMenuUI, PmfmMenuUIHandler> {

    public ClearAction(PmfmMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().clear();
    }
}
