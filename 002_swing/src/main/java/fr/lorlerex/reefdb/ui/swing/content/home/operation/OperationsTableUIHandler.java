package fr.lorlerex.reefdb.ui.swing.content.home.operation;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.add.AddOperationTableUI;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller of the sampling operations table: the operations of the survey selected in the
 * surveys table; a change of an operation is a change of its survey.
 */
public class OperationsTableUIHandler extends AbstractReefDbTableUIHandler<SamplingOperationDTO, OperationsTableRowModel, OperationsTableUIModel, OperationsTableUI> {

    /** The columns of a sampling operation (here and in the dialog that adds some): its name is required. */
    public static List<ReefDbColumn> newOperationColumns() {
        // Shared with the add dialog so both tables have the same columns; only the name column is
        // required.
        return Arrays.asList(
                new ReefDbColumn(SamplingOperationDTO.PROPERTY_NAME, "reefdb.property.mnemonic", String.class, true),
                new ReefDbColumn(SamplingOperationDTO.PROPERTY_SAMPLING_EQUIPMENT, "reefdb.property.samplingEquipment", SamplingEquipmentDTO.class, false),
                new ReefDbColumn(SamplingOperationDTO.PROPERTY_DEPTH, "reefdb.property.depth", Double.class, false),
                new ReefDbColumn(SamplingOperationDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    @Override
    public void beforeInit(OperationsTableUI ui) {
        super.beforeInit(ui);
        // Set before the UI builds its components, so the model can be read from the context
        // during the build.
        ui.setContextValue(new OperationsTableUIModel());
    }

    @Override
    public void afterInit(OperationsTableUI ui) {
        initUI(ui);
        initTable(ui.getOperationTable(), ui.getTableBlockLayer());
        // Marks the survey row as changed whenever an operation changes, so SaveAction saves it.
        // Clearing the flag here does not clear the survey's flag.
        getModel().addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_MODIFY, event -> {
            if (getModel().isModify() && getModel().getSurvey() != null) {
                getModel().getSurvey().setModify(true);
            }
        });
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return newOperationColumns();
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        // Only active sampling equipment is offered. The column is not checked because equipment
        // is the only column with a value list.
        return getContext().getReferentialService().getSamplingEquipments(StatusFilter.ACTIVE);
    }

    /** Opens the dialog that adds several operations at once, then adds those it gives. */
    public void addSamplingOperations() {
        stopEditing();
        // The dialog is modal, so setVisible blocks until it is disposed; the beans read
        // afterwards are final, and empty on cancel.
        AddOperationTableUI dialog = new AddOperationTableUI(getContext());
        dialog.setModal(true);
        dialog.setLocationRelativeTo(getUI());
        dialog.setVisible(true);
        OperationsTableRowModel last = null;
        for (SamplingOperationDTO operation : dialog.getModel().getBeans()) {
            last = getModel().addOperation(operation);
        }
        // No row is selected when the dialog gives no operations.
        if (last != null) {
            selectRow(last);
        }
    }

    /** Removes the selected operations from the survey. */
    public void removeSamplingOperations() {
        stopEditing();
        // A copy is passed because removing rows changes the selection while it is being read.
        getModel().removeOperations(new ArrayList<>(getModel().getSelectedRows()));
    }

    /** Goes on to the next survey of the surveys table. */
    public void onNext() {
        stopEditing();
        // Editing is stopped first so that a pending cell value is committed before the selection
        // moves to another survey.
        getUI().getParentContainer(HomeUI.class).getSurveysTable().getHandler().selectNextRow();
    }
}
