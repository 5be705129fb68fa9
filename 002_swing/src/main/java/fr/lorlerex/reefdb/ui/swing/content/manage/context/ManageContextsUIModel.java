/*
 * Holds the state of the contexts screen as bound properties: each setter stores the value and
 * fires its PROPERTY_ name with the old and new values. The handler sets the table model once in
 * afterInit. It listens to the two filter properties to update the selected context, and sets the
 * three selection properties together when the row selection changes.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist.ManageContextsListTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the contexts screen: the model of its table, which makes it modified and valid, the
 * context selected there and the filters of each type it holds.
 */
public class ManageContextsUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_MANAGE_CONTEXTS_LIST_TABLE_U_I_MODEL = "manageContextsListTableUIModel";

    public static final String PROPERTY_SELECTED_CONTEXT = "selectedContext";

    public static final String PROPERTY_LOCATION_FILTER = "locationFilter";

    public static final String PROPERTY_PMFM_FILTER = "pmfmFilter";

    /**
     * The table's own model; the handler copies the screen's modify flag from it.
     */
    private ManageContextsListTableUIModel manageContextsListTableUIModel;

    /**
     * Bean of the single selected row, or null when there is none.
     */
    private ContextDTO selectedContext;

    /**
     * Location-type filter held by the selected context, or null; setting it outside showFilters
     * rewrites that context's filters.
     */
    private FilterDTO locationFilter;

    private FilterDTO pmfmFilter;

    public ManageContextsListTableUIModel getManageContextsListTableUIModel() {
        return manageContextsListTableUIModel;
    }

    public void setManageContextsListTableUIModel(ManageContextsListTableUIModel manageContextsListTableUIModel) {
        ManageContextsListTableUIModel oldValue = this.manageContextsListTableUIModel;
        this.manageContextsListTableUIModel = manageContextsListTableUIModel;
        firePropertyChange(PROPERTY_MANAGE_CONTEXTS_LIST_TABLE_U_I_MODEL, oldValue, manageContextsListTableUIModel);
    }

    public ContextDTO getSelectedContext() {
        return selectedContext;
    }

    public void setSelectedContext(ContextDTO selectedContext) {
        ContextDTO oldValue = this.selectedContext;
        this.selectedContext = selectedContext;
        firePropertyChange(PROPERTY_SELECTED_CONTEXT, oldValue, selectedContext);
    }

    public FilterDTO getLocationFilter() {
        return locationFilter;
    }

    public void setLocationFilter(FilterDTO locationFilter) {
        FilterDTO oldValue = this.locationFilter;
        this.locationFilter = locationFilter;
        firePropertyChange(PROPERTY_LOCATION_FILTER, oldValue, locationFilter);
    }

    public FilterDTO getPmfmFilter() {
        return pmfmFilter;
    }

    public void setPmfmFilter(FilterDTO pmfmFilter) {
        FilterDTO oldValue = this.pmfmFilter;
        this.pmfmFilter = pmfmFilter;
        firePropertyChange(PROPERTY_PMFM_FILTER, oldValue, pmfmFilter);
    }
}
