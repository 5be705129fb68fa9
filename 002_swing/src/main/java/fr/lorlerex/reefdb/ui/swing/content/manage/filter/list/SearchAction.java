package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Shows the filters that meet the criterion of the filters list.
 */
public class SearchAction extends AbstractReefDbAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    public SearchAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        // With no filter chosen, every stored filter of the list's type is shown.
        getHandler().search();
    }
}
