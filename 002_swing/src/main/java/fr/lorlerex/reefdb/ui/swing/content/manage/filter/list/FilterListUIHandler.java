package fr.lorlerex.reefdb.ui.swing.content.manage.filter.list;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Controller of the filters list: the saved filters of the list's type, searched by the one
 * chosen in its combo (all of them without one); a filter's name is required.
 */
public class FilterListUIHandler extends AbstractReefDbTableUIHandler<FilterDTO, FilterListRowModel, FilterListUIModel, FilterListUI> {

    @Override
    public void beforeInit(FilterListUI ui) {
        super.beforeInit(ui);
        // The model is set in beforeInit, ahead of the UI's own setup, so it is there once that
        // setup starts.
        ui.setContextValue(new FilterListUIModel());
    }

    @Override
    public void afterInit(FilterListUI ui) {
        initUI(ui);
        initTable(ui.getTable(), null);
        // The combo writes the chosen filter into the model's "filter" property, which search
        // reads as its criterion.
        ui.getFiltersCombo().setBean(getModel());
        ui.getFiltersCombo().setProperty(FilterListUIModel.PROPERTY_FILTER);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The table has a single column: the filter name.
        return Collections.singletonList(new ReefDbColumn(FilterDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true));
    }

    /** Offers the stored filters of the list's type in the combo. */
    public void loadFilters() {
        // Uses the model's filter type; it must be set before this is called.
        getUI().getFiltersCombo().setData(getContext().getContextService().getFilters(getModel().getFilterTypeId()));
    }

    /** Shows copies of the chosen filter, or of all the stored filters of the list's type without one. */
    public void search() {
        FilterListUIModel model = getModel();
        // With a criterion, each stored filter must have an id, as getId().equals is called on it.
        // The rows hold clones, so table edits change copies, not the filters the service
        // returned.
        getModel().setBeans(getContext().getContextService().getFilters(model.getFilterTypeId()).stream()
                .filter(filter -> model.getFilter() == null || filter.getId().equals(model.getFilter().getId()))
                .map(filter -> (FilterDTO) filter.clone())
                .collect(Collectors.toList()));
    }

    /** Empties the criterion (the filters shown stay). */
    public void clear() {
        // Only the combo selection is reset here.
        getUI().getFiltersCombo().setSelectedItem(null);
    }
}
