package fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element.FilterElementPmfmUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.edit.EditPmfmDialogUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.edit.EditPmfmDialogUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the pmfms table: the strategy's pmfms are chosen in the pmfms element panel,
 * ordered with Up and Down, and their analysis department and flags edited in the table or, for
 * the selected rows at once, in the edit dialog.
 */
public class PmfmsTableUIHandler extends AbstractReefDbTableUIHandler<PmfmStrategyDTO, PmfmsTableRowModel, PmfmsTableUIModel, PmfmsTableUI> {

    @Override
    public void beforeInit(PmfmsTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new PmfmsTableUIModel());
    }

    @Override
    public void afterInit(PmfmsTableUI ui) {
        initUI(ui);
        initTable(ui.getPmfmsTable(), ui.getTableBlockLayer());
        // Column 0 is the pmfm itself: it is chosen through Add, never typed in the table.
        getTable().getColumnExt(0).setEditable(false);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(PmfmStrategyDTO.PROPERTY_PMFM, "reefdb.property.pmfm", PmfmDTO.class, true),
                new ReefDbColumn(PmfmStrategyDTO.PROPERTY_ANALYSIS_DEPARTMENT, "reefdb.property.analyst", DepartmentDTO.class, false),
                new ReefDbColumn(PmfmStrategyDTO.PROPERTY_SURVEY, "reefdb.property.survey", Boolean.class, false),
                new ReefDbColumn(PmfmStrategyDTO.PROPERTY_SAMPLING, "reefdb.property.samplingOperation", Boolean.class, false),
                new ReefDbColumn(PmfmStrategyDTO.PROPERTY_GROUPING, "reefdb.program.pmfm.edit.grouping", Boolean.class, false),
                new ReefDbColumn(PmfmStrategyDTO.PROPERTY_UNIQUE, "reefdb.program.pmfm.edit.unique", Boolean.class, false));
    }

    /** The analysis department column offers the departments. */
    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // Returned for any column, whatever its property; only active departments are offered.
        return getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ACTIVE);
    }

    /** Adds the pmfms chosen in the pmfms element panel to the strategy. */
    public void addPmfms() {
        stopEditing();
        FilterElementPmfmUI pmfms = new FilterElementPmfmUI(getUI());
        // The element panel starts empty; nothing is added when the dialog returns null.
        List<PmfmDTO> chosen = pmfms.getHandler().showInDialog(getTable(), t("reefdb.program.pmfm.new.tip"), new ArrayList<>());
        if (chosen != null) {
            getModel().addPmfms(chosen);
        }
    }

    /** Removes the selected pmfms from the strategy. */
    public void removePmfms() {
        stopEditing();
        getModel().removeSelectedPmfms();
    }

    /** Moves the selected pmfm up. */
    public void upPmfm() {
        stopEditing();
        // Needs a single selected row that is not the first, which upAllowed guards. The moved row
        // is selected again so the selection follows the pmfm.
        selectRow(getModel().move(getModel().getSingleSelectedRow(), -1));
    }

    /** Moves the selected pmfm down. */
    public void downPmfm() {
        stopEditing();
        // Needs a single selected row that is not the last, which downAllowed guards.
        selectRow(getModel().move(getModel().getSingleSelectedRow(), 1));
    }

    /** Edits the analysis department and flags of the selected pmfms in the edit dialog (from those of the first). */
    public void editPmfm() {
        // Copied so that later selection changes don't alter the rows being written.
        List<PmfmsTableRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        if (rows.isEmpty()) {
            return;
        }
        stopEditing();
        EditPmfmDialogUI dialog = new EditPmfmDialogUI(getUI());
        // The dialog starts from the first selected pmfm's values; every selected row gets the
        // result.
        dialog.getHandler().init(rows.get(0).getBean());
        dialog.setLocationRelativeTo(getTable());
        // The model is read right after, which relies on the dialog blocking until Validate or
        // Cancel disposes it.
        dialog.setVisible(true);
        EditPmfmDialogUIModel edited = dialog.getModel();
        if (edited.isModify()) {
            for (PmfmsTableRowModel row : rows) {
                int index = getModel().getRows().indexOf(row);
                // Written through the table model so each cell follows the normal edit path;
                // columns 1 to 5 follow the order of getColumns.
                getTable().getModel().setValueAt(edited.getAnalysisDepartment(), index, 1);
                getTable().getModel().setValueAt(edited.isSurvey(), index, 2);
                getTable().getModel().setValueAt(edited.isSampling(), index, 3);
                getTable().getModel().setValueAt(edited.isGrouping(), index, 4);
                getTable().getModel().setValueAt(edited.isUnique(), index, 5);
            }
        }
    }
}
