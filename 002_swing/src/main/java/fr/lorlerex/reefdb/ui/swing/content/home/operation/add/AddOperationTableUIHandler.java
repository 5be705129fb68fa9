package fr.lorlerex.reefdb.ui.swing.content.home.operation.add;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Controller of the dialog that adds several sampling operations at once: the number and the
 * name prefix make the operations (named prefix + rank), which can then be edited in its table.
 * Validating keeps them in the model; cancelling (or closing the dialog) empties it.
 */
public class AddOperationTableUIHandler extends AbstractReefDbTableUIHandler<SamplingOperationDTO, OperationsTableRowModel, AddOperationTableUIModel, AddOperationTableUI> {

    @Override
    public void beforeInit(AddOperationTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new AddOperationTableUIModel());
    }

    @Override
    public void afterInit(AddOperationTableUI ui) {
        initUI(ui);
        initTable(ui.getAddOperationTable(), null);
        // A change to either field rebuilds the whole list, so edits already made in the table are
        // lost.
        getModel().addPropertyChangeListener(AddOperationTableUIModel.PROPERTY_NB_OPERATION, event -> updateOperations());
        getModel().addPropertyChangeListener(AddOperationTableUIModel.PROPERTY_OPERATION_NAME_PREFIX, event -> updateOperations());
        // Closing the window counts as cancel, so the caller adds nothing.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                cancel();
            }
        });
        // Starts with one operation; the change fires the listener above, which builds it.
        getModel().setNbOperation(1);
        ui.pack();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return OperationsTableUIHandler.newOperationColumns();
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        return getContext().getReferentialService().getSamplingEquipments(StatusFilter.ACTIVE);
    }

    /** Makes the number of operations asked for, named with the prefix and their rank. */
    private void updateOperations() {
        // Commits a pending edit before the rows it belongs to are replaced.
        stopEditing();
        // A null count gives no operations, and so does a count below 1. With prefix "St" and
        // count 3, the names are St1, St2 and St3; with no prefix, they are 1, 2 and 3.
        int count = getModel().getNbOperation() == null ? 0 : getModel().getNbOperation();
        String prefix = getModel().getOperationNamePrefix() == null ? "" : getModel().getOperationNamePrefix();
        List<SamplingOperationDTO> operations = new ArrayList<>();
        for (int rank = 1; rank <= count; rank++) {
            SamplingOperationDTO operation = ReefDbBeanFactory.newSamplingOperationDTO();
            operation.setName(prefix + rank);
            operations.add(operation);
        }
        getModel().setBeans(operations);
    }

    public void cancel() {
        stopEditing();
        // Emptied before dispose, so the caller, once the modal dialog returns, finds no
        // operations to add.
        getModel().setBeans(Collections.emptyList());
        getUI().dispose();
    }

    public void valid() {
        stopEditing();
        // Keeps the beans, so the caller adds them all.
        getUI().dispose();
    }
}
