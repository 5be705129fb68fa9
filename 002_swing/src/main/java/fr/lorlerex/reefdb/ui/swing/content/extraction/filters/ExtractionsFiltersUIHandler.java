/*
 * Drives the read-only filters table of the extraction screen. showFilters is called when the
 * extractions table's single selection changes; it builds one row per type in
 * ExtractionService.FILTER_TYPES from the selected extraction's bean. editFilter opens a chooser
 * for the selected row's filter type, writes the result into that row's FilterDTO, and marks the
 * extraction row modified so that SaveAction includes it. Two renderers turn the type id into a
 * translated label and the element list into comma-joined text.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.filters;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.reefdb.service.ExtractionService;
import fr.lorlerex.reefdb.ui.swing.content.extraction.filters.period.ExtractionPeriodUI;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.department.element.FilterElementDepartmentUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element.FilterElementLocationUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element.FilterElementPmfmUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.program.element.FilterElementProgramUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the filters table: the selected extraction's filters, one of each type, shown
 * read-only; Edit changes the elements of the selected one, the periods in the periods dialog,
 * the others in the element panel of their type.
 */
public class ExtractionsFiltersUIHandler extends AbstractReefDbTableUIHandler<FilterDTO, ExtractionsFiltersRowModel, ExtractionsFiltersUIModel, ExtractionsFiltersUI> {

    @Override
    public void beforeInit(ExtractionsFiltersUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ExtractionsFiltersUIModel());
    }

    @Override
    public void afterInit(ExtractionsFiltersUI ui) {
        initUI(ui);
        initTable(ui.getExtractionsFiltersTable(), ui.getTableBlockLayer());
        // The table only displays; filters change through editFilter, not by editing cells.
        getModel().setEditable(false);
        // Column 0 holds filterTypeId (see getColumns), and its renderer shows the translated type
        // name instead of the number.
        getTable().getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                return super.getTableCellRendererComponent(table, getFilterTypeLabel((Integer) value), isSelected, hasFocus, row, column);
            }
        });
        getTable().getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Column 1 holds the element list; for example, two periods render as "start -
                // end, start - end".
                String text = ((List<?>) value).stream().map(ExtractionsFiltersUIHandler::getElementText).collect(Collectors.joining(", "));
                return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
            }
        });
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The order here must match the column indexes 0 and 1 used by the renderers in afterInit.
        return Arrays.asList(
                new ReefDbColumn(FilterDTO.PROPERTY_FILTER_TYPE_ID, "reefdb.extraction.filters.type", Integer.class, false),
                new ReefDbColumn(FilterDTO.PROPERTY_ELEMENTS, "reefdb.extraction.filters.elements", List.class, false));
    }

    /** Shows the filters of the extraction of the row (none without row). */
    public void showFilters(ExtractionsTableRowModel extraction) {
        // Stored first so that editFilter knows which extraction row to mark modified; null clears
        // it.
        getModel().setSelectedExtraction(extraction);
        List<FilterDTO> filters = new ArrayList<>();
        // Without a row, setBeans gets an empty list and the table is emptied.
        if (extraction != null) {
            // One row per filter type, in FILTER_TYPES order.
            for (FilterTypeValues filterType : ExtractionService.FILTER_TYPES) {
                filters.add(ExtractionService.getFilter(extraction.getBean(), filterType));
            }
        }
        getModel().setBeans(filters);
    }

    /** Changes the elements of the selected filter, as chosen in the dialog of its type; the extraction is then modified. */
    public void editFilter() {
        ExtractionsFiltersRowModel row = getModel().getSingleSelectedRow();
        ExtractionsTableRowModel extraction = getModel().getSelectedExtraction();
        // Nothing is edited unless both a filter row and an extraction are selected.
        if (row == null || extraction == null) {
            return;
        }
        List<ReefDbBean> elements = chooseElements(row.getBean());
        // Null means the dialog was cancelled, so the filter and the modify flag stay as they
        // were.
        if (elements != null) {
            row.getBean().setElements(elements);
            // SaveAction saves only modified rows, so this flag is what gets the change stored.
            // The repaint refreshes the elements column because the bean changed outside the table
            // model.
            extraction.setModify(true);
            getTable().repaint();
        }
    }

    /** The elements chosen for the filter, or null when the dialog is cancelled. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<ReefDbBean> chooseElements(FilterDTO filter) {
        FilterTypeValues filterType = getFilterType(filter.getFilterTypeId());
        // The dialog works on a copy, so the filter is left untouched if the dialog is cancelled.
        List<ReefDbBean> elements = new ArrayList<>(filter.getElements());
        AbstractFilterElementUIHandler elementHandler;
        switch (filterType) {
            case PERIOD:
                ExtractionPeriodUI periods = new ExtractionPeriodUI(getUI());
                periods.getHandler().init(elements);
                periods.setLocationRelativeTo(getTable());
                periods.setVisible(true);
                // Read after setVisible returns: a copy of the dialog's periods if its model was
                // modified, otherwise null, treated as a cancel.
                return periods.getModel().isModify() ? new ArrayList<>(periods.getModel().getBeans()) : null;
            case PROGRAM:
                elementHandler = new FilterElementProgramUI(getUI()).getHandler();
                break;
            case LOCATION:
                elementHandler = new FilterElementLocationUI(getUI()).getHandler();
                break;
            case DEPARTMENT:
                elementHandler = new FilterElementDepartmentUI(getUI()).getHandler();
                break;
            default:
                // Any type without its own case gets the PMFM element panel.
                elementHandler = new FilterElementPmfmUI(getUI()).getHandler();
                break;
        }
        // Shows the chosen panel in a dialog titled with the type's label and seeded with the
        // copied elements; its result is returned as is.
        return elementHandler.showInDialog(getTable(), getFilterTypeLabel(filter.getFilterTypeId()), elements);
    }

    private static FilterTypeValues getFilterType(Integer filterTypeId) {
        // A linear search by id over FILTER_TYPES; it gives null when no type has that id.
        return ExtractionService.FILTER_TYPES.stream().filter(filterType -> filterType.getFilterTypeId().equals(filterTypeId)).findFirst().orElse(null);
    }

    /** The name of the filter type. */
    private static String getFilterTypeLabel(Integer filterTypeId) {
        switch (getFilterType(filterTypeId)) {
            case PERIOD:
                return t("reefdb.extraction.filters.type.period");
            case PROGRAM:
                return t("reefdb.extraction.filters.type.program");
            case LOCATION:
                return t("reefdb.extraction.filters.type.location");
            case DEPARTMENT:
                return t("reefdb.extraction.filters.type.department");
            default:
                return t("reefdb.extraction.filters.type.pmfm");
        }
    }

    /** The text of an element: a period's dates, a referential's code or label and name. */
    private static String getElementText(Object element) {
        // A period shows its start and end dates joined by " - "; any other element goes through
        // toText.
        if (element instanceof ExtractionPeriodDTO) {
            return ((ExtractionPeriodDTO) element).getStartDate() + " - " + ((ExtractionPeriodDTO) element).getEndDate();
        }
        return toText(element);
    }
}
