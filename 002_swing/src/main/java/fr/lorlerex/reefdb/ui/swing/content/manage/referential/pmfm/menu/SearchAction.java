/*
 * Button action of the PMFM search menu. doAction hands straight over to PmfmMenuUIHandler.search,
 * so the filtering itself is changed in that handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Searches the PMFMs that meet the menu's criteria.
 */
public class SearchAction extends AbstractReefDbAction<PmfmMenuUIModel, PmfmMenuUI, PmfmMenuUIHandler> {

    public SearchAction(PmfmMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        getHandler().search();
    }
}
