/*
 * Adapts the shared filter element handler to locations. It builds a location referential menu,
 * types the filter double list with LocationDTO before the base afterInit runs, and then hides the
 * parents of the menu's label and name editors.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu.LocationMenuUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller of a FilterElementLocationUI.
 * 
 */
public class FilterElementLocationUIHandler extends AbstractFilterElementUIHandler<LocationDTO, FilterElementLocationUI,  LocationMenuUI>
{

    /** Logger. */
    private static final Log LOG = LogFactory.getLog(FilterElementLocationUIHandler.class);

    /** {@inheritDoc} */
    @Override
    protected LocationMenuUI createNewReferentialMenuUI() {
        // The cast needs the element UI returned by getUI() to be an ApplicationUI; otherwise it
        // throws ClassCastException.
        return new LocationMenuUI((ApplicationUI)getUI());
    }

    /** {@inheritDoc} */
    @Override
    public void afterInit(FilterElementLocationUI ui) {

        getUI().getFilterDoubleList().setBeanType(LocationDTO.class);

        // The hiding calls below come after this call because they act on the menu returned by
        // getReferentialMenuUI().
        super.afterInit(ui);
        
        // Label not visible for location
        getReferentialMenuUI().getLabelEditor().getParent().setVisible(false);
        // Name not visible for location
        getReferentialMenuUI().getNameEditor().getParent().setVisible(false);
        
    }

}
