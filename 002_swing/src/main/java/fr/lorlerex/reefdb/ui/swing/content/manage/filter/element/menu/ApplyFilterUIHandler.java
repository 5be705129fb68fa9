package fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

/**
 * Controller of the saved filter chooser: it offers the stored filters of the menu's filter
 * type; a menu without a filter type does not show it.
 */
public class ApplyFilterUIHandler extends AbstractReefDbUIHandler<AbstractReferentialMenuUIModel<?>, ApplyFilterUI> {

    /**
     * The chooser shows only when the menu has a filter type, and only then is its combo filled,
     * from the stored filters of that type.
     */
    @Override
    public void afterInit(ApplyFilterUI ui) {
        initUI(ui);
        Integer filterTypeId = getModel().getFilterTypeId();
        ui.setVisible(filterTypeId != null);
        if (filterTypeId != null) {
            ui.getFilterCombo().setData(getContext().getContextService().getFilters(filterTypeId));
        }
    }
}
