/*
 * Runs the contexts screen: afterInit links the table model to the screen model, fills the filter
 * combos and the table, then listens in both directions. A change of the single selected row makes
 * showFilters copy that context's location and PMFM filters into the screen model. A change of
 * either filter property makes setFilter write it back into the selected context and mark its row
 * modified. The adjusting flag keeps the first path from setting off the second.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.context;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist.ManageContextsListTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.context.contextslist.ManageContextsListTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

/**
 * Controller of the contexts screen: the table shows copies of the stored contexts; the filters
 * of the selected one (one of each type, chosen among the saved filters) are shown and changed
 * below it. The screen is modified and valid as its table is.
 */
public class ManageContextsUIHandler extends AbstractReefDbUIHandler<ManageContextsUIModel, ManageContextsUI> implements CloseableUI {

    private static final Log LOG = LogFactory.getLog(ManageContextsUIHandler.class);

    /** Set while the filters of the selected context are shown. */
    private boolean adjusting;

    @Override
    public void beforeInit(ManageContextsUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageContextsUIModel());
    }

    @Override
    public void afterInit(ManageContextsUI ui) {
        initUI(ui);
        ManageContextsUIModel model = getModel();
        ManageContextsListTableUIModel tableModel = ui.getManageContextsListTableUI().getModel();
        model.setManageContextsListTableUIModel(tableModel);
        // The screen's modify flag is copied from the table's on each change.
        tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_MODIFY, event -> model.setModify(tableModel.isModify()));
        // A validity change in the table reruns the screen validator rather than copying the flag.
        tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());

        loadFilters();
        tableModel.setBeans(getContext().getContextService().getContexts().stream().map(context -> (ContextDTO) context.clone()).collect(Collectors.toList()));
        // Registered after setBeans, so only later selection changes reach showFilters.
        tableModel.addPropertyChangeListener(AbstractReefDbTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> showFilters(tableModel.getSingleSelectedRow()));
        model.addPropertyChangeListener(ManageContextsUIModel.PROPERTY_LOCATION_FILTER, event -> setFilter(FilterTypeValues.LOCATION, model.getLocationFilter()));
        model.addPropertyChangeListener(ManageContextsUIModel.PROPERTY_PMFM_FILTER, event -> setFilter(FilterTypeValues.PMFM, model.getPmfmFilter()));
        // Starts with no context selected and empty filter properties.
        showFilters(null);

        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
    }

    /** Offers the saved filters of each type in their combo. */
    public void loadFilters() {
        getUI().getLocationFilterCombo().setData(getContext().getContextService().getFilters(FilterTypeValues.LOCATION.getFilterTypeId()));
        getUI().getPmfmFilterCombo().setData(getContext().getContextService().getFilters(FilterTypeValues.PMFM.getFilterTypeId()));
    }

    /** Shows the context of the row and its filters (none without row). */
    private void showFilters(ManageContextsListTableRowModel row) {
        ContextDTO context = row == null ? null : row.getBean();
        // The setters below fire listeners that reach setFilter, which returns at once while this
        // is set; otherwise merely selecting a row would rewrite its filters and mark it modified.
        // The finally clears the flag even if a listener throws.
        adjusting = true;
        try {
            getModel().setSelectedContext(context);
            getModel().setLocationFilter(getFilter(context, FilterTypeValues.LOCATION));
            getModel().setPmfmFilter(getFilter(context, FilterTypeValues.PMFM));
        } finally {
            adjusting = false;
        }
    }

    private static FilterDTO getFilter(ContextDTO context, FilterTypeValues filterType) {
        if (context == null || context.getFilters() == null) {
            return null;
        }
        // Takes the first filter of the given type id, e.g. the location one of a context holding
        // one location and one PMFM filter; null when the context, its list or a match is missing.
        return context.getFilters().stream().filter(filter -> filterType.getFilterTypeId().equals(filter.getFilterTypeId())).findFirst().orElse(null);
    }

    /** The selected context holds the given filter (none for null) as its filter of the type. */
    private void setFilter(FilterTypeValues filterType, FilterDTO filter) {
        ManageContextsListTableRowModel row = getModel().getManageContextsListTableUIModel().getSingleSelectedRow();
        if (adjusting || row == null) {
            return;
        }
        // Keeps the filters of other types, drops those of this type, then adds the new one. A
        // context holding location A and PMFM B, given location C, ends with PMFM B and location
        // C; given null, with PMFM B only. A null list starts empty.
        List<FilterDTO> filters = row.getBean().getFilters() == null ? new ArrayList<>() : row.getBean().getFilters().stream()
                .filter(held -> !filterType.getFilterTypeId().equals(held.getFilterTypeId())).collect(Collectors.toList());
        if (filter != null) {
            filters.add(filter);
        }
        row.getBean().setFilters(filters);
        // A modified row is one SaveAction writes.
        row.setModify(true);
    }

    public SwingValidator<ManageContextsUIModel> getValidator() {
        return getUI().getValidator();
    }

    @Override
    public boolean quitUI() {
        try {
            // The quit action decides whether the screen may close, with SaveAction as the save it
            // may run; an exception is logged and false keeps the screen open.
            return new QuitScreenAction<>(this, false, SaveAction.class).prepareAction();
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage(), e);
        }
        return false;
    }
}
